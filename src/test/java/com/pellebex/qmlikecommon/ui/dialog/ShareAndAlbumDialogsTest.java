/*
 * Shows the share and album dialogs on a bare FragmentActivity host and checks what their controls
 * do. In-app share targets reach the listener or callback, while other targets navigate through
 * ARouter, and AuthTests.navigated returns the intent for a route. The album dialog's input is
 * joined to a CreateAlbumPresenter that talks to the stub server, and the server's store is then
 * checked. Each test starts from a reset server and accounts and a newly built host activity;
 * teardown signs out and destroys the router.
 */
package com.pellebex.qmlikecommon.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.qmlikecommon.R;
import com.pellebex.common.TestAccounts;
import com.pellebex.moduleauth.AuthTests;
import com.pellebex.qmlikecommon.mvp.contract.CreateAlbumContract;
import com.pellebex.qmlikecommon.mvp.presenter.CreateAlbumPresenter;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The share-to-friends sheet and creating an album (by name, as the shopping detail
 * screen joins the dialog to CreateAlbumPresenter; at most 10 albums for a user who is not VIP).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareAndAlbumDialogsTest {

    /**
     * Rebuilt in setUp, so each test's fragments live in a new fragment manager.
     */
    private FragmentActivity mHost;

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        // Debug mode is switched on before the host activity is built.
        ARouter.openDebug();
        mHost = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Idling commits the show transaction, so getDialog returns a live Dialog rather than null.
     */
    private Dialog show(androidx.fragment.app.DialogFragment dialog, String tag) {
        dialog.show(mHost.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog();
    }

    /**
     * The post's share sheet (hidden in the post screen): friend and friend circle go to the
     * listener, fans to their route.
     */
    @Test
    public void postShareSheetHandsInAppTargetsToItsListener() {
        final List<String> chosen = new ArrayList<>();
        ShareWithFriendDialog.OnShareListener listener = new ShareWithFriendDialog.OnShareListener() {
            @Override
            public void shareToFriend() {
                chosen.add("friend");
            }

            @Override
            public void shareToFriendCircle() {
                chosen.add("circle");
            }
        };
        // The builder is kept, and a new dialog is built for every tap.
        ShareWithFriendDialog.Builder sheet = new ShareWithFriendDialog.Builder().setShareTitle("好帖")
                .setShareUrl("https://www.forum.example/read-htm-tid-5.html").setShow(true).setOnShareListener(listener);
        Dialog dialog = show(sheet.build(), "sheet");
        assertEquals("好帖", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.friend).performClick();
        dialog = show(sheet.build(), "sheet");
        dialog.findViewById(R.id.tvCircle).performClick();
        // Both in-app targets reach the listener, in the order they were tapped.
        assertEquals(java.util.Arrays.asList("friend", "circle"), chosen);

        dialog = show(sheet.build(), "sheet");
        // The group button passes the share URL to the fans route as EXTRA_URL and closes the
        // sheet.
        dialog.findViewById(R.id.tvGroup).performClick();
        Intent fans = AuthTests.navigated("/account/MyFansActivity");
        assertEquals("https://www.forum.example/read-htm-tid-5.html", fans.getStringExtra("EXTRA_URL"));
        assertNull(mHost.getSupportFragmentManager().findFragmentByTag("sheet"));
    }

    @Test
    public void sharesAFileWithFollowedFriends() {
        final int[] circle = new int[1];
        // setShow(true) is what makes the in-app buttonLayout row visible.
        ShareToFriendDialog sheet = new ShareToFriendDialog().setTitle("小说.txt")
                .setShareUrl("https://www.forum.example/upload/1.txt").setAid("7").setShow(true);
        // The callback counts friend-circle taps; the sheet does not count them itself.
        sheet.setCallBack(() -> circle[0]++);
        Dialog dialog = show(sheet, "ShareToFriendDialog");
        assertEquals("小说.txt", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonLayout).getVisibility());

        // The friend button passes title, URL and aid as extras to the follow route and removes
        // the sheet.
        dialog.findViewById(R.id.friend).performClick();
        Intent friends = AuthTests.navigated("/account/MyFollowActivity");
        assertEquals("小说.txt", friends.getStringExtra("EXTRA_TITLE"));
        assertEquals("https://www.forum.example/upload/1.txt", friends.getStringExtra("EXTRA_URL"));
        assertEquals("7", friends.getStringExtra("EXTRA_AID"));
        assertNull(mHost.getSupportFragmentManager().findFragmentByTag("ShareToFriendDialog"));

        // the friend circle is the caller's
        dialog = show(sheet, "ShareToFriendDialog");
        dialog.findViewById(R.id.tvCircle).performClick();
        assertEquals(1, circle[0]);

        // without the in-app row only the platforms are offered
        ShareToFriendDialog platforms = new ShareToFriendDialog().setTitle("小说.txt").setShow(false);
        dialog = show(platforms, "platforms");
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonLayout).getVisibility());
        // Tapping a platform and idling removes the sheet from the fragment manager.
        dialog.findViewById(R.id.wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(mHost.getSupportFragmentManager().findFragmentByTag("platforms"));
    }

    @Test
    public void createsAnAlbumByName() {
        Store s = ApiServer.shared().state();
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        final List<String> answers = new ArrayList<>();
        // The view records each answer in the order it arrives, so the size checks tell which
        // reply came back.
        CreateAlbumPresenter presenter = new CreateAlbumPresenter(new CreateAlbumContract.CreateAlbumView() {
            public void createAlbumSuccess() {
                answers.add("ok");
            }

            public void createAlbumNeedVip() {
                answers.add("vip");
            }

            public void createAlbumError(String message) {
                answers.add(message);
            }
        });
        CreateAlbumDialog create = new CreateAlbumDialog();
        // The dialog only hands the typed name to the listener; the presenter makes the server
        // call.
        create.setOnInputDownListener((dialog, name) -> presenter.createAlbum(name));
        Dialog dialog = show(create, "CreateAlbumDialog");
        ((EditText) dialog.findViewById(R.id.input)).setText("旅行");
        dialog.findViewById(R.id.sure).performClick();
        Await.until(() -> answers.size() == 1);
        assertEquals("ok", answers.get(0));
        assertEquals("旅行", s.find("albums", "uid", me.get("id")).get("name"));
        // After success the dialog is gone or no longer showing.
        assertTrue(create.getDialog() == null || !create.getDialog().isShowing());

        // Nine more rows bring the user to 10 albums, the limit for a user who is not VIP.
        for (int i = 2; i <= 10; i++) {
            s.insert("albums", Store.row("uid", String.valueOf(me.get("id")), "name", "专辑" + i));
        }
        // Called directly, without the dialog; the server answers need-VIP and adds no eleventh
        // album.
        presenter.createAlbum("第十一个");
        Await.until(() -> answers.size() == 2);
        assertEquals("vip", answers.get(1));
        assertEquals(10, s.where("albums", "uid", me.get("id")).size());
    }
}
