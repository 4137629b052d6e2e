/*
 * Checks the tag picker reached through its ARouter path: the reader adds two tags through the
 * dialog, taps one to unselect it, and saves. The add helper opens the dialog, types a name and
 * confirms. The save is then checked by the toast and by the tags rows the stub server holds for
 * the user.
 */
package com.pellebex.label.ui.activity;

import static com.pellebex.community.CommunityTests.awaitDialog;
import static com.pellebex.community.CommunityTests.layout;
import static com.pellebex.community.CommunityTests.started;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.label.R;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The tag picker the login screen opens (/label/SelectTagActivity): tags are added (selected),
 * one is unselected, and the selected ones are saved as the user's tags.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBiaoQianActivityTest {

    /**
     * ARouter's destroy needs debug mode, so openDebug is called before it.
     */
    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Each add opens BiaoQianDialog, types the name, confirms, and lays the screen out again so
     * the new tag can be found by its text.
     */
    private static void add(SelectBiaoQianActivity activity, String name) {
        tap(activity.findViewById(R.id.iv_add));
        View dialog = awaitDialog(activity.getSupportFragmentManager(), "BiaoQianDialog");
        ((EditText) dialog.findViewById(R.id.et_content)).setText(name);
        tap(text(dialog, "确定"));
        layout(activity);
    }

    @Test
    public void pickedTagsAreSaved() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        Store s = ApiServer.shared().state();
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        // Navigating by path checks that the route resolves to SelectBiaoQianActivity before the
        // test builds the screen from that Intent.
        ARouter.getInstance().build("/label/SelectTagActivity").navigation();
        Intent intent = started();
        assertEquals(SelectBiaoQianActivity.class.getName(), intent.getComponent().getClassName());
        SelectBiaoQianActivity activity = Robolectric.buildActivity(SelectBiaoQianActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Await.until(() -> activity.findViewById(R.id.iv_add) != null);
        add(activity, "言情");
        add(activity, "古风");
        // Tapping 古风 unselects it, so only 言情 is saved: one row, named 言情.
        tap(text(root, "古风"));

        tap(activity.findViewById(R.id.btn_ok));
        Await.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, s.where("tags", "uid", me.get("id")).size());
        assertEquals("言情", s.where("tags", "uid", me.get("id")).get(0).get("tagname"));
    }
}
