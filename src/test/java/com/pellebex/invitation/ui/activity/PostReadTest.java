/*
 * Drives the post detail screen under Robolectric against a shared stub API server. It covers
 * serial chapters, reading on the web, book search, the hidden share and AI reading buttons, and a
 * VIP-only forum. Each test seeds rows or settings through the server's Store, signs an account in
 * through TestAccounts, opens the detail with the PostFixtures helpers, and then checks the
 * Intents the screen starts or the prompt it shows. The server is reset and accounts restarted
 * before every test, and open screens are closed and the account signed out after it, so no test
 * sees another's rows or session.
 */
package com.pellebex.invitation.ui.activity;

import static com.pellebex.invitation.PostFixtures.dialog;
import static com.pellebex.invitation.PostFixtures.later;
import static com.pellebex.invitation.PostFixtures.nextStarted;
import static com.pellebex.invitation.PostFixtures.open;
import static com.pellebex.invitation.PostFixtures.post;
import static com.pellebex.invitation.PostFixtures.start;
import static com.pellebex.invitation.PostFixtures.text;
import static com.pellebex.invitation.PostFixtures.vipPrompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.mvp.event.Event;
import com.cybetix.mvp.event.EventManager;
import com.pellebex.common.TestAccounts;
import com.pellebex.invitation.PostFixtures;
import com.pellebex.invitation.R;
import com.pellebex.invitation.ui.dialog.AIReadDialog;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.pellebex.reader.reader.female.FemaleReaderActivity;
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
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

/**
 * Serial chapters, the source on the web and the book searched, share and AI reading (they stay
 * hidden; AI reading is VIP only), and the VIP-only sections of the detail itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PostReadTest {
    /**
     * This is the store of the shared server; each test writes rows here that the screen then
     * loads.
     */
    private final Store mStore = ApiServer.shared().state();

    @BeforeClass
    public static void server() {
        // Calls shared() once before any test, so the server is in place before the first setUp
        // resets it.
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
    public void readsTheSerialChapters() {
        Map<String, Object> post = post(TestAccounts.user("author"), "连载：星河", PostDetailActivity.WOMEN_FID);
        for (int pid = 11; pid <= 13; pid++) {
            // Adds chapters pid 11 to 13 under the post's tid; pid - 10 names them 第1章 to 第3章.
            mStore.insert("lianzai", Store.row("tid", post.get("tid"), "pid", String.valueOf(pid), "fid", "533",
                    "subject", "第" + (pid - 10) + "章", "content", "正文"));
        }
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);
        LinearLayout articles = activity.findViewById(R.id.ll_article);
        // With three chapters the article row holds five children: child 2 opens pid 12, and child
        // 4 opens the full chapter list, as the taps below check.
        assertEquals(5, articles.getChildCount());

        articles.getChildAt(2).performClick();
        Intent chapter = nextStarted();
        assertEquals(FemaleReaderActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals(post.get("tid"), chapter.getStringExtra("tid"));
        assertEquals("12", chapter.getStringExtra("pid"));
        assertEquals("连载：星河", chapter.getStringExtra("title"));

        later();
        articles.getChildAt(4).performClick();
        // The chapter list is built from the Intent that the tap started, so it gets the extras
        // the detail passed.
        ChapterActivity all = Robolectric.buildActivity(ChapterActivity.class, nextStarted()).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // Waits for three adapter items and also three laid-out rows, because
        // findViewHolderForAdapterPosition(2) needs the third row bound; the tall h3000dp screen
        // leaves room for all of them.
        Await.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // Adapter position 2 is the third chapter, so the reader opens pid 13 titled 第3章.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent last = nextStarted();
        assertEquals("13", last.getStringExtra("pid"));
        assertEquals("第3章", last.getStringExtra("title"));
    }

    @Test
    public void readsTheSourceOnTheWebAndSearchesTheBook() {
        Map<String, Object> post = post(TestAccounts.user("author"), "求书《星河》", 618);
        // No account has signed in yet in this test, so tapping web read only shows the login
        // prompt.
        PostDetailActivity guest = open(post);
        guest.findViewById(R.id.tv_web_read).performClick();
        assertEquals("请登陆后使用哦", vipPrompt(guest));

        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);
        activity.findViewById(R.id.tv_web_read).performClick();
        Intent web = nextStarted();
        assertEquals(QmGirlWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("小说分享", web.getStringExtra("EXTRA_TITLE"));
        assertEquals("https://www.forum.example/read-htm-tid-" + post.get("tid") + ".html", web.getStringExtra("EXTRA_URL"));

        // The search button appears only after the detail has loaded, so the test waits for it;
        // its text wraps the book name from 求书《星河》 in 搜索《》.
        Await.until(() -> activity.findViewById(R.id.tv_read_book).getVisibility() == View.VISIBLE);
        assertEquals("搜索《星河》", text(activity, R.id.tv_read_book));
        activity.findViewById(R.id.tv_read_book).performClick();
        Intent search = nextStarted();
        assertEquals("神马搜索", search.getStringExtra("EXTRA_TITLE"));
        // the book name 星河, percent-encoded in the query
        assertTrue(search.getStringExtra("EXTRA_URL").contains("q=%E6%98%9F%E6%B2%B3&"));
    }

    @Test
    public void shareAndAiReadingStayHiddenAndAiReadingIsForVip() {
        Map<String, Object> post = post(TestAccounts.user("author"), "好书推荐", 594);
        // A second post in forum 594 by another user; the VIP's AI reading dialog later lists
        // exactly one item.
        post(TestAccounts.user("writer"), "同版块的另一本", 594);
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);
        // tv_right and tv_ai_read stay GONE even for a signed-in user, so AI reading is reached by
        // posting the UPDATE_AI_READ event instead of a tap.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_ai_read).getVisibility());

        EventManager.post(new Event("UPDATE_AI_READ"));
        Await.until(() -> vipPrompt(activity) != null);
        assertEquals("AI情绪阅读仅限VIP使用，开通VIP即可解锁", vipPrompt(activity));

        // Closes the reader's screen and switches to a VIP account, so the next open builds a
        // fresh detail for that account.
        PostFixtures.closeAll();
        TestAccounts.signOut();
        TestAccounts.signIn("vip", true);
        PostDetailActivity vip = open(post);
        EventManager.post(new Event("UPDATE_AI_READ"));
        Await.until(() -> dialog(vip, AIReadDialog.class) != null);
        LinearLayout items = dialog(vip, AIReadDialog.class).getDialog().findViewById(R.id.ll_list);
        assertEquals(1, items.getChildCount());
    }

    @Test
    public void aVipSectionIsReadByVipOnly() {
        // Marks forum 700 as VIP-only in the server's invitation settings before the post is made
        // there.
        mStore.object("invitation").put("vipForums", Collections.singletonList("700"));
        Map<String, Object> post = post(TestAccounts.user("author"), "会员专区", 700);
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = start(post);
        Await.until(() -> vipPrompt(activity) != null);
        assertEquals("该版块仅限VIP阅读，开通VIP即可查看", vipPrompt(activity));
    }
}
