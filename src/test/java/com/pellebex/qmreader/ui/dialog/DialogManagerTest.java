/*
 * Checks two hints built by DialogManager: the login hint and the VIP renewal hint. Both are found
 * in the FragmentManager under the tag "VipHintDialog". The login hint shows its content, a "登陆"
 * left button and the close icon; tapping its right button calls onRightClicked and dismisses it.
 * The renewal hint with empty content hides tvContent. Its "前往续费" button, handled by
 * VipHintListener, starts BuyVipActivity through ARouter.
 */
package com.pellebex.qmreader.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.R;
import com.pellebex.common.dialog.VipHintDialog;
import com.pellebex.common.dialog.VipHintListener;
import com.pellebex.common.ui.activity.BigPhotoActivity;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The login hint and the VIP renewal hint, with their own button texts; renewal goes to the
 * VIP purchase screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    @After
    public void tearDown() {
        ARouter.openDebug();
        // Destroying ARouter after the test stops its state from reaching other test classes;
        // openDebug comes first because destroy works only in debug mode.
        ARouter.getInstance().destroy();
    }

    private static Dialog shown(FragmentManager fm) {
        // Idling first lets pending fragment transactions run; the method returns null once the
        // dialog has been dismissed and its fragment removed.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag("VipHintDialog");
        return fragment == null ? null : fragment.getDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void loginAndRenewHints() {
        ApiServer.shared();
        // BigPhotoActivity serves only as a FragmentActivity host for the dialogs'
        // FragmentManager.
        BigPhotoActivity activity = Robolectric.buildActivity(BigPhotoActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        List<String> taps = new ArrayList<>();
        DialogManager.showLoginHintDialog(fm, "提示", "登录后才能继续阅读", new VipHintDialog.OnVipHintDialogListener() {
            public void onLeftClicked() {
                taps.add("login");
            }

            public void onRightClicked() {
                taps.add("register");
            }
        });
        Dialog login = shown(fm);
        assertEquals("登录后才能继续阅读", text(login, R.id.tvContent));
        assertEquals("登陆", text(login, R.id.tvLeft));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ivClose).getVisibility());
        login.findViewById(R.id.tvRight).performClick();
        assertEquals("[register]", taps.toString());
        // The right-button tap both calls the listener and dismisses the dialog, so no fragment is
        // left under the tag.
        assertNull(shown(fm));

        // Empty content makes the dialog hide tvContent rather than show a blank line.
        DialogManager.showRenewVipConfirmDialog(fm, "VIP即将到期", "", new VipHintListener(activity));
        Dialog renew = shown(fm);
        assertEquals(View.GONE, renew.findViewById(R.id.tvContent).getVisibility());
        assertEquals("前往续费", text(renew, R.id.tvRight));
        // ARouter is put in debug mode again just before the tap that navigates, after the routing
        // inside BigPhotoActivity's setup.
        ARouter.openDebug();
        renew.findViewById(R.id.tvRight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Navigation resolves to BuyVipActivity; the activity is read from the next started
        // intent's component class name.
        assertEquals("com.pellebex.vip.ui.activity.BuyVipActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
