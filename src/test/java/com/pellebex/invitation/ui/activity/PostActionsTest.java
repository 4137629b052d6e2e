/*
 * Exercises three actions on the post detail screen against the server's Store: liking, collecting
 * and following. Each test creates rows directly in the Store, signs in, and opens the post by
 * route. It then taps a view and polls with Await.until until the screen text, a toast or the
 * Store changes. The test then reads the rows the server wrote. later() comes before any repeated
 * tap on the same control, because the app's click listeners drop a tap within 500 ms of the last
 * one.
 */
package com.pellebex.invitation.ui.activity;

import static com.pellebex.invitation.PostFixtures.later;
import static com.pellebex.invitation.PostFixtures.open;
import static com.pellebex.invitation.PostFixtures.post;
import static com.pellebex.invitation.PostFixtures.text;
import static com.pellebex.invitation.PostFixtures.vipPrompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.LinearLayout;

import com.pellebex.common.TestAccounts;
import com.pellebex.invitation.PostFixtures;
import com.pellebex.invitation.R;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Liking (the author gets a message), collecting (50 posts for a user who is not VIP) and
 * following the author and a user who liked the post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PostActionsTest {
    /**
     * Server-side rows that the assertions read. The field is taken from the shared server when
     * each test instance is built.
     */
    private final Store mStore = ApiServer.shared().state();

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        // Resetting the server and restarting the accounts before each test keeps rows and
        // sign-ins from an earlier test out of this one.
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    @After
    public void tearDown() {
        // Destroying the opened screens first, then signing out, leaves no screen from this test
        // active for the next.
        PostFixtures.closeAll();
        TestAccounts.signOut();
    }

    @Test
    public void likesThePostAndTellsTheAuthor() {
        Map<String, Object> author = TestAccounts.user("author");
        Map<String, Object> post = post(author, "好书推荐", 618);
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);

        // The like-count view is also the like button. Its text going from empty likes to "1"
        // shows the tap was counted on screen.
        activity.findViewById(R.id.zan_count).performClick();
        Await.until(() -> "1".equals(text(activity, R.id.zan_count)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", mStore.get("posts", post.get("id")).get("dig"));
        // The message row addressed to the author appears after the like, so it is polled rather
        // than checked at once.
        Await.until(() -> mStore.where("messages", "touid", author.get("id")).size() == 1);

        // A second like after the tap guard must be refused by toast, and post_digs must still
        // hold one row, so a repeated like stores nothing.
        later();
        activity.findViewById(R.id.zan_count).performClick();
        Await.until(() -> "您已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, mStore.table("post_digs").size());
    }

    @Test
    public void collectsUpToTheLimitOfAUserWhoIsNotVip() {
        Map<String, Object> post = post(TestAccounts.user("author"), "好书推荐", 618);
        Map<String, Object> reader = TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);

        activity.findViewById(R.id.shouchang).performClick();
        Await.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, mStore.where("collectposts", "uid", reader.get("id")).size());

        // One collect from the tap plus 49 rows inserted here gives 1 + 49 = 50, the limit for a
        // user who is not VIP. The next collect must be refused.
        for (int i = 0; i < 49; i++) {
            mStore.insert("collectposts", Store.row("uid", String.valueOf(reader.get("id")), "tid", "x" + i));
        }
        // A different post by another author is opened, so the refused collect is a new one and
        // not a repeat of the first.
        Map<String, Object> other = post(TestAccounts.user("writer"), "另一本", 618);
        PostDetailActivity second = open(other);
        second.findViewById(R.id.shouchang).performClick();
        Await.until(() -> vipPrompt(second) != null);
        assertEquals("您当前所在用户组可以收藏50个帖，开通vip即可解锁限制", vipPrompt(second));
        // The refusal shows the VIP prompt and adds no row, so the count stays at 50.
        assertEquals(50, mStore.where("collectposts", "uid", reader.get("id")).size());
    }

    @Test
    public void followsTheAuthorAndAUserWhoLikedThePost() {
        Map<String, Object> author = TestAccounts.user("author");
        Map<String, Object> fan = TestAccounts.user("fan");
        Map<String, Object> post = post(author, "好书推荐", 618);
        // The fan's like is written as a post_digs row before the screen opens, so the
        // liking-users strip must show exactly one user.
        mStore.insert("post_digs", Store.row("uid", String.valueOf(fan.get("id")), "tid", post.get("tid")));
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);
        Await.until(() -> ((LinearLayout) activity.findViewById(R.id.ll_like_users)).getChildCount() == 1);
        assertEquals("fan", text(activity, R.id.tv_like_name));

        activity.findViewById(R.id.btn_follow).performClick();
        Await.until(() -> "已关注".equals(text(activity, R.id.btn_follow)));
        // The first follow row must name the author as fuid; both ids are compared as strings.
        assertEquals(String.valueOf(author.get("id")), String.valueOf(mStore.table("follows").get(0).get("fuid")));

        activity.findViewById(R.id.tv_like_follow).performClick();
        Await.until(() -> "已关注".equals(text(activity, R.id.tv_like_follow)));
        // Following the liking user from the strip adds a second follow row.
        assertEquals(2, mStore.table("follows").size());

        // After the guard, tapping the author's follow button again unfollows. The label returns
        // to the follow text and no row with the author's fuid remains.
        later();
        activity.findViewById(R.id.btn_follow).performClick();
        Await.until(() -> "+关注".equals(text(activity, R.id.btn_follow)));
        assertNull(mStore.find("follows", "fuid", author.get("id")));
    }
}
