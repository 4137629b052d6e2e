/*
 * Checks the book stack screen. Which tabs it shows depends on the signed-in account. The
 * good-books list shows seeded posts a batch at a time, ending with an ad row and a refresh row,
 * and the ad's remove button opens the VIP prompt. The helpers find a tab's fragment by its "from"
 * argument and unwrap the RecyclerView inside RefreshRecyclerView. Each test runs between
 * BookstoreTests.setUp and tearDown, which reset the server and the accounts.
 */
package com.pellebex.bookstack;

import static com.pellebex.bookstore.BookstoreTests.post;
import static com.pellebex.bookstore.BookstoreTests.row;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.bookstore.BookstoreTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pellebex.bookstack.ui.activity.QMBookStackActivity;
import com.pellebex.bookstack.ui.adapter.BookStackAdapter;
import com.pellebex.bookstack.ui.fragment.BookStackFragment;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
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
 * The book stack's lists (tabs as the user's uid decides), a batch at a time with "换一批",
 * a book opens its post, the ad's remove button asks for VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class BookStackTest {

    @Before
    public void setUp() {
        BookstoreTests.setUp();
    }

    @After
    public void tearDown() {
        BookstoreTests.tearDown();
    }

    /**
     * Runs the main looper first so the pager's fragments are attached. It then matches on the int
     * "from" argument and fails with an AssertionError naming the value when no list has it.
     */
    private static BookStackFragment tab(QMBookStackActivity activity, int from) {
        BookstoreTests.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookStackFragment && f.getArguments().getInt("from") == from) {
                return (BookStackFragment) f;
            }
        }
        throw new AssertionError("no list " + from);
    }

    private static RecyclerView list(BookStackFragment fragment) {
        // The fragment's layout wraps the list in RefreshRecyclerView, so the inner RecyclerView
        // is taken from it. The id comes from the bookstore module's R.
        return ((RefreshRecyclerView) fragment.getView().findViewById(com.cybetix.bookstore.R.id.recyclerView)).getRecyclerView();
    }

    @Test
    public void goodBooksComeInBatchesAndOpenTheirPost() {
        Map<String, Object> u = TestAccounts.signIn("reader", false);
        // Epoch seconds, the unit the post rows store in postdate.
        long now = System.currentTimeMillis() / 1000;
        // Seeds tids 1 to 7 with dig equal to the tid. 书7 has the most likes, seven, and leads the
        // first batch of six; 书1, with one like, falls to the next batch.
        for (int i = 1; i <= 7; i++) {
            post(i, 618, u, "书" + i, i, now);
        }
        QMBookStackActivity activity = Robolectric.buildActivity(QMBookStackActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // This account gets three tabs, with the good-books tab selected on entry.
        assertEquals(3, tabs.getTabCount());
        assertEquals("精品好书", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        // The good-books list is the fragment whose "from" argument is 2.
        BookStackFragment good = tab(activity, 2);
        RecyclerView list = list(good);
        // six books, then the ad and the "换一批" row
        Await.until(() -> list.getAdapter().getItemCount() == 8);
        // 书7 comes first, as it has the highest dig.
        assertEquals("书7", text(row(list, 0), R.id.tvTitle));
        // the next batch: 书1, then the operator's posts (no likes)
        tap(row(list, 7).findViewById(com.cybetix.qmlikecommon.R.id.btnRefresh));
        Await.until(() -> "书1".equals(text(row(list, 0), R.id.tvTitle)));
        // The count stays 8 after the refresh: six books, the ad and the refresh row again.
        assertEquals(8, list.getAdapter().getItemCount());

        tap(row(list, 0));
        // The book at the top after the refresh is 书1, so its post opens with tid 1.
        Intent intent = BookstoreTests.started();
        assertEquals(1, intent.getIntExtra("EXTRA_TID", 0));

        // Row 6 is the ad row, and btnClearAd is its remove button.
        tap(row(list, 6).findViewById(com.cybetix.qmlikecommon.R.id.btnClearAd));
        assertNotNull(good.getChildFragmentManager().findFragmentByTag("VipHintDialog"));
        // The prompt leaves the ad in place: row 6 still has the TYPE_GDT view type.
        assertEquals(BookStackAdapter.TYPE_GDT, list.getAdapter().getItemViewType(6));
    }

    @Test
    public void laterAccountsGetOnlyTheFreeList() {
        // An earlier user row exists before "later" signs in; with that account, only the free tab
        // shows.
        BookstoreTests.state().insert("users", Store.row("id", 1953951L, "username", "earlier"));
        TestAccounts.signIn("later", false);
        QMBookStackActivity activity = Robolectric.buildActivity(QMBookStackActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // A single tab remains, titled 免费文.
        assertEquals(1, tabs.getTabCount());
        assertEquals("免费文", tabs.getTabAt(0).getText().toString());
    }
}
