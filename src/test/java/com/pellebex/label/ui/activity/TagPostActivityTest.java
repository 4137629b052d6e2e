/*
 * Covers the posts of one tag, opened through its ARouter route. setUp seeds three posts by one
 * author, two tagged 言情 and one 科幻. A reader likes the tag, which stores it among the user's tags,
 * follows an author from a row, and meets the VIP hint when sorting or when liking a sixteenth
 * tag. A VIP account sorts by 回复最多 without a hint. Server state is checked through the Store, and
 * prompts through the fragment manager.
 */
package com.pellebex.label.ui.activity;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.dialog;
import static com.pellebex.community.CommunityTests.layout;
import static com.pellebex.community.CommunityTests.post;
import static com.pellebex.community.CommunityTests.rowOf;
import static com.pellebex.community.CommunityTests.started;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.label.R;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The posts of a tag (opened by its route, as a profile's tag opens it); the tag is liked
 * (kept among the user's tags, 15 without VIP); sorting needs VIP; authors are followed.
 */
@RunWith(RobolectricTestRunner.class)
public class TagPostActivityTest {
    /**
     * Store of the shared server, fetched after the reset in setUp.
     */
    private Store mState;

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        mState = ApiServer.shared().state();
        Map<String, Object> author = TestAccounts.user("author");
        // The last argument lists a post's tags, so 言情一 and 言情二 belong to 言情 and 科幻 does not; the
        // fourth argument differs per post (1, 9, 20).
        post(author, 1, "言情一", 1, "言情,古风");
        post(author, 2, "言情二", 9, "言情");
        post(author, 3, "科幻", 20, "科幻");
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Opens the screen by route, checks that the route leads to TagPostActivity, and builds the
     * screen from the started Intent.
     */
    private static TagPostActivity open(String tag) {
        ARouter.getInstance().build("/label/TagPostActivity").withString("EXTRA_TAG", tag).navigation();
        Intent intent = started();
        assertEquals(TagPostActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TagPostActivity.class, intent).setup().get();
    }

    @Test
    public void tagPostsLikedFollowedAndSortGated() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        TagPostActivity activity = open("言情");
        View root = activity.getWindow().getDecorView();
        await(activity, "言情一");
        text(root, "标签：言情");
        assertTrue(texts(root, "科幻").isEmpty());

        // Liking the tag stores one tags row named 言情 for the reader.
        tap(text(root, "喜欢"));
        Await.until(() -> "喜欢成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("言情", mState.where("tags", "uid", me.get("id")).get(0).get("tagname"));

        // The follow_btn of the 言情二 row follows its author.
        tap(rowOf(text(root, "言情二")).findViewById(R.id.follow_btn));
        Await.until(() -> mState.where("follows", "uid", me.get("id")).size() == 1);

        // Choosing 回复最多 without VIP shows VipHintDialog; after it is dismissed the label still
        // reads 最新发布, so the sort did not change.
        tap(text(root, "最新发布"));
        tap(text(dialog(activity.getSupportFragmentManager(), "SortListDialog").getWindow().getDecorView(), "回复最多"));
        DialogFragment vip = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VipHintDialog");
        assertNotNull(vip);
        vip.dismiss();
        text(root, "最新发布");

        // Fills the reader's tags to 15, the limit without VIP; liking once more shows the VIP
        // hint and leaves the count at 15.
        mState.table("tags").clear();
        for (int i = 0; i < 15; i++) {
            mState.insert("tags", Store.row("uid", me.get("id"), "tagname", "标签" + i));
        }
        tap(text(root, "喜欢"));
        Await.until(() -> dialog(activity.getSupportFragmentManager(), "VipHintDialog") != null);
        assertEquals(15, mState.where("tags", "uid", me.get("id")).size());
    }

    @Test
    public void aVipSortsTheTagPosts() {
        TestAccounts.signIn("vip", true);
        TagPostActivity activity = open("言情");
        View root = activity.getWindow().getDecorView();
        await(activity, "言情一");
        tap(text(root, "最新发布"));
        tap(text(dialog(activity.getSupportFragmentManager(), "SortListDialog").getWindow().getDecorView(), "回复最多"));
        // A VIP gets no hint, and the label changes to 回复最多.
        assertNull(dialog(activity.getSupportFragmentManager(), "VipHintDialog"));
        await(activity, "回复最多");
        RecyclerView list = ((com.pellebex.common.widget.recycleview.RefreshRecyclerView)
                activity.findViewById(R.id.recyclerView)).getRecyclerView();
        // Lays the screen out on each check until the list shows four rows with 言情二 first.
        Await.until(() -> {
            layout(activity);
            // with the operator's two posts of the tag
            return list.getChildCount() == 4 && texts(list.getChildAt(0), "言情二").size() > 0;
        });
    }
}
