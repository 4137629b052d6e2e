/*
 * Drives the all-files screen against a shared stub server, checking both the visible rows and the
 * server store's "downloads", "follows" and "attachments" tables. Each test resets the store and
 * accounts and seeds one file uploaded by another user. It then signs a reader in and builds the
 * activity. The tab lists are FileFragments told apart by their "from" argument. They are read
 * only after the pager has switched and a poll has seen their rows load. A non-VIP tap on a file
 * opens the VIP hint and records no download, while a VIP tap records exactly one.
 */
package com.pellebex.community.ui.activity;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.dialog;
import static com.pellebex.community.CommunityTests.layout;
import static com.pellebex.community.CommunityTests.rowOf;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.tapRow;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static com.pellebex.community.CommunityTests.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.community.R;
import com.pellebex.community.ui.fragment.FileFragment;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * All shared files, the followed users' and one's own (tabs 全部 / 我关注 / 我的); downloading
 * needs VIP and counts the download; the uploader is followed; one's own file is deleted by a long
 * press.
 */
@RunWith(RobolectricTestRunner.class)
public class AllFileActivityTest {
    /**
     * The stub server's store, read directly so the assertions check what the server recorded, not
     * only what the screen shows.
     */
    private Store mState;
    private Map<String, Object> mAuthor;

    @Before
    public void setUp() {
        // The server is reset before the accounts restart and before the state is fetched, so
        // mState is this test's fresh store.
        ApiServer.shared().reset();
        TestAccounts.restart();
        mState = ApiServer.shared().state();
        mAuthor = TestAccounts.user("author");
        // Uploaded before anyone signs in, so every test starts with one file that is never the
        // signed-in user's own.
        upload(mAuthor, "红楼梦.txt");
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        // ARouter's destroy only takes effect in debug mode, hence openDebug first. This lets the
        // next test's application initialise the router again.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Picks the FileFragment whose "from" argument matches and that is resumed. The pager can keep
     * other pages' fragments alive, and only the resumed one is the page on screen. Returns null
     * while no such fragment exists, which the polling callers treat as not ready yet.
     */
    private static FileFragment fragment(AllFileActivity activity, int from) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FileFragment && f.getArguments().getInt("from") == from && f.isResumed()) {
                return (FileFragment) f;
            }
        }
        return null;
    }

    private static void page(AllFileActivity activity, int position) {
        ((ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        layout(activity);
    }

    @Test
    public void filesFollowDeleteOwnAndVipGate() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        Map<String, Object> mine = upload(me, "我的书.txt");
        AllFileActivity activity = Robolectric.buildActivity(AllFileActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        await(activity, "我的书.txt");
        tapRow(text(root, "红楼梦.txt"));
        // The hint is looked up in the all-files tab's child fragment manager, so that tab's
        // fragment shows it rather than the activity. No download row may exist for the reader
        // afterwards.
        assertNotNull(dialog(fragment(activity, FileFragment.FROM_ALL).getChildFragmentManager(), "VipHintDialog"));
        assertTrue(mState.where("downloads", "uid", me.get("id")).isEmpty());

        tap(rowOf(text(root, "红楼梦.txt")).findViewById(R.id.follow_btn));
        // The follow is confirmed in the store first, then on the button's label.
        Await.until(() -> mState.where("follows", "uid", me.get("id")).size() == 1);
        await(activity, "已关注");

        page(activity, 1);
        // Polled because the followed tab's list arrives asynchronously. Laying out on each try
        // lets fetched rows attach before they are searched.
        Await.until(() -> {
            layout(activity);
            FileFragment followed = fragment(activity, FileFragment.FROM_MY_FOLLOW);
            return followed != null && !texts(followed.getView(), "红楼梦.txt").isEmpty();
        });
        // The reader follows only the author, so the reader's own file must not appear in the
        // followed tab.
        assertTrue(texts(fragment(activity, FileFragment.FROM_MY_FOLLOW).getView(), "我的书.txt").isEmpty());

        page(activity, 0);
        Await.until(() -> {
            layout(activity);
            FileFragment own = fragment(activity, FileFragment.FROM_MY);
            return own != null && !texts(own.getView(), "我的书.txt").isEmpty();
        });
        View own = fragment(activity, FileFragment.FROM_MY).getView();
        // The own tab holds only the signed-in user's upload, not the author's file.
        assertTrue(texts(own, "红楼梦.txt").isEmpty());
        // A long press on one's own row opens the activity-level ConfirmDialog, and its confirm
        // button starts the delete.
        rowOf(text(own, "我的书.txt")).performLongClick();
        tap(text(dialog(activity.getSupportFragmentManager(), "ConfirmDialog").getWindow().getDecorView(), "确定"));
        Await.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the reader's attachment is removed; the author's upload must still be in the store.
        assertNull(mState.get("attachments", mine.get("id")));
        assertNotNull(mState.find("attachments", "uid", mAuthor.get("id")));
    }

    @Test
    public void aVipDownloadIsCounted() {
        // The second argument true signs in a VIP account, so the same kind of tap that was gated
        // above now downloads. One download row is recorded and a dialog then appears.
        Map<String, Object> me = TestAccounts.signIn("vip", true);
        AllFileActivity activity = Robolectric.buildActivity(AllFileActivity.class).setup().get();
        tapRow(await(activity, "红楼梦.txt"));
        Await.until(() -> mState.where("downloads", "uid", me.get("id")).size() == 1);
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
    }
}
