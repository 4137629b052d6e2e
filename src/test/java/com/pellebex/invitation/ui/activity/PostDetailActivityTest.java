/*
 * Reads a post with twelve replies page by page, and replies on the post detail screen. With 12
 * replies, the first page shows 9 rows and "1/2". The next-page tap shows the other 3, with floor
 * numbers continuing from 10. Opening the post also records it in the local post history. The
 * second test checks two things. An empty reply is refused before anything reaches the server. A
 * typed reply is posted and listed, and the input area is hidden.
 */
package com.pellebex.invitation.ui.activity;

import static com.pellebex.invitation.PostFixtures.later;
import static com.pellebex.invitation.PostFixtures.open;
import static com.pellebex.invitation.PostFixtures.post;
import static com.pellebex.invitation.PostFixtures.reply;
import static com.pellebex.invitation.PostFixtures.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellebex.common.TestAccounts;
import com.pellebex.invitation.PostFixtures;
import com.pellebex.invitation.R;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * Reading a post and its replies, page by page (saved to history), and replying.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PostDetailActivityTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    @After
    public void tearDown() {
        PostFixtures.closeAll();
        TestAccounts.signOut();
    }

    @Test
    public void readsThePostAndItsRepliesPageByPage() {
        Map<String, Object> author = TestAccounts.user("author");
        Map<String, Object> fan = TestAccounts.user("fan");
        Map<String, Object> post = post(author, "好书推荐《星河》", 618);
        // Twelve replies from one user, numbered 1 to 12 in insert order.
        for (int i = 1; i <= 12; i++) {
            reply(post, fan, "回复" + i);
        }
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);

        assertEquals("好书推荐《星河》", text(activity, R.id.tv_title));
        assertEquals("author", text(activity, R.id.tv_author));
        assertEquals("全部回复（12）", text(activity, R.id.tv_comment_count));
        LinearLayout comments = activity.findViewById(R.id.ll_comments);
        // 12 replies at 9 per page: page 1 holds 9 and page 2 holds 12 - 9 = 3, so the label reads
        // 1/2.
        assertEquals(9, comments.getChildCount());
        assertEquals("1/2", text(activity, R.id.tv_page));
        // The first entry of history page 1 must be this post's tid, saved when the screen opened.
        assertEquals(post.get("tid"), DatabaseHelper.getPostHistory(1).getEntities().get(0).getTid());

        activity.findViewById(R.id.tv_next_page).performClick();
        // The next page loads asynchronously, so the page label is polled until it reads 2/2.
        Await.until(() -> "2/2".equals(text(activity, R.id.tv_page)));
        LinearLayout page2 = activity.findViewById(R.id.ll_comments);
        assertEquals(3, page2.getChildCount());
        // The first row of page 2 is reply 10 on floor 10, so floors count from the first reply
        // and not from the top of the page.
        assertEquals("回复10", ((TextView) page2.getChildAt(0).findViewById(R.id.tv_reply_content)).getText().toString());
        assertEquals("10楼", ((TextView) page2.getChildAt(0).findViewById(R.id.tv_reply_lou)).getText().toString());
    }

    @Test
    public void repliesAndRefusesAnEmptyReply() {
        Map<String, Object> post = post(TestAccounts.user("author"), "求书", 583);
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);

        // An empty send is refused with a toast at once, with no wait, and the replies table stays
        // empty.
        activity.findViewById(R.id.btnSend).performClick();
        assertEquals("内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, ApiServer.shared().state().table("replies").size());

        // btnEdit opens the input. The guard wait comes before the second tap on btnSend, which
        // would otherwise be dropped.
        activity.findViewById(R.id.btnEdit).performClick();
        ((TextView) activity.findViewById(R.id.comment_input)).setText("我也想看");
        later();
        activity.findViewById(R.id.btnSend).performClick();
        // Polls until the one new reply row is listed. The stored content and the hidden edit
        // layout are checked after that.
        Await.until(() -> ((LinearLayout) activity.findViewById(R.id.ll_comments)).getChildCount() == 1);
        assertEquals("我也想看", ApiServer.shared().state().table("replies").get(0).get("content"));
        assertEquals(View.GONE, activity.findViewById(R.id.editLayout).getVisibility());
    }
}
