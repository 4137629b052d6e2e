/*
 * Tests RankActivity, whose RankFragments carry the tags "f" plus the page index. The tests seed
 * posts in several sections and check the like and time orders and that a row opens its post. They
 * also check that the today page counts only today's collectposts rows, and that the VIP prompt
 * shows on entry only for a non-VIP account. Each test runs between BookstoreTests.setUp and
 * tearDown.
 */
package com.pellebex.bookstore;

import static com.pellebex.bookstore.BookstoreTests.post;
import static com.pellebex.bookstore.BookstoreTests.row;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.bookstore.BookstoreTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.bookstore.R;
import com.pellebex.bookstore.ui.activity.RankActivity;
import com.pellebex.bookstore.ui.fragment.RankFragment;
import com.pellebex.common.TestAccounts;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The rankings (new books, treasures, today's collected) of the ranking's sections, sorted
 * by likes or by time, open a post; who is not VIP is told on entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Before
    public void setUp() {
        BookstoreTests.setUp();
    }

    @After
    public void tearDown() {
        BookstoreTests.tearDown();
    }

    /**
     * Finds a page's list by its fragment tag, such as "f0" for the first page. Fails with an
     * AssertionError if no RankFragment has that tag.
     */
    private static RecyclerView list(RankActivity activity, int tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RankFragment && ("f" + tab).equals(f.getTag())) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    @Test
    public void rankingIsSortedAndOpensThePost() {
        // A VIP account, so no prompt should appear on entry.
        Map<String, Object> u = TestAccounts.signIn("reader", true);
        long now = System.currentTimeMillis() / 1000;
        // 老书 (fid 618, nine likes, an hour old) and 新书 (fid 576, one like, now) should rank. 别的版块
        // (fid 588) is left out despite its 50 likes.
        post(1, 618, u, "老书", 9, now - 3600);
        post(2, 576, u, "新书", 1, now);
        post(3, 588, u, "别的版块", 50, now);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("VipHintDialog"));

        // with the operator's older posts of those sections (no likes) after them
        RecyclerView list = list(activity, 0);
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        // Ordered by likes, so 老书 with 9 comes before 新书 with 1.
        assertEquals("老书", text(row(list, 0), R.id.tvTitle));
        // The filter sits in the fragment's view, the list's parent, and switches the order to
        // time, which puts 新书 first.
        tap(((View) list.getParent()).findViewById(R.id.tvFilter2));
        Await.until(() -> "新书".equals(text(row(list, 0), R.id.tvTitle)));
        // Reordering keeps the same four items.
        assertEquals(4, list.getAdapter().getItemCount());

        // After the switch to time order, row 1 is 老书, so its post opens with tid 1 and fid 618.
        tap(row(list, 1));
        Intent intent = BookstoreTests.started();
        assertEquals(PostDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("EXTRA_TID", 0));
        assertEquals(618, intent.getIntExtra("EXTRA_FID", 0));
    }

    @Test
    public void todayTabCountsTodaysCollections() {
        Map<String, Object> u = TestAccounts.signIn("reader", true);
        long now = System.currentTimeMillis() / 1000;
        // Three posts in one section, each with no likes, so only collections can order them.
        post(11, 618, u, "收藏一次", 0, now);
        post(12, 618, u, "收藏两次", 0, now);
        post(13, 618, u, "昨天收藏", 0, now);
        // Each pair is {tid, postdate}: tid 11 is collected once today, tid 12 twice, and tid 13
        // once 2 × 86400 = 172800 seconds, two days, earlier.
        for (Object[] c : new Object[][]{{11, now}, {12, now}, {12, now}, {13, now - 2 * 86400}}) {
            BookstoreTests.state().insert("collectposts", Store.row("uid", "9", "tid", String.valueOf(c[0]), "postdate", String.valueOf(c[1])));
        }
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // The pager jumps to page 2 without animation, and the looper runs so that page's fragment
        // is created before it is looked up.
        BookstoreTests.idle();
        RecyclerView list = list(activity, 2);
        // Two rows: tid 13's only collection is outside today, and tid 12, with two collections,
        // comes before tid 11, with one.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("收藏两次", text(row(list, 0), R.id.tvTitle));
        assertEquals("收藏一次", text(row(list, 1), R.id.tvTitle));
    }

    @Test
    public void whoIsNotVipIsToldOnEntry() {
        TestAccounts.signIn("reader", false);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        BookstoreTests.idle();
        // For a non-VIP account the prompt is in the activity's fragment manager once the looper
        // has run.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VipHintDialog"));
    }
}
