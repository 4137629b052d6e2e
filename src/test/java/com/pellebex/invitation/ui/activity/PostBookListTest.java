/*
 * Checks adding a post to a book list from the detail screen. Every attempt goes through tipThen,
 * which waits out the tap guard, taps the add-to-list view and picks an option in
 * AddBookTipDialog. Choosing a new list opens AddBookListDialog; confirming a typed name creates a
 * booktypes row for the user and a bookitems row holding the post's tid. Choosing select opens
 * BookListDialog with the user's lists. A user who is not VIP who already has three lists gets a
 * VIP prompt instead of a fourth list.
 */
package com.pellebex.invitation.ui.activity;

import static com.pellebex.invitation.PostFixtures.dialog;
import static com.pellebex.invitation.PostFixtures.later;
import static com.pellebex.invitation.PostFixtures.open;
import static com.pellebex.invitation.PostFixtures.post;
import static com.pellebex.invitation.PostFixtures.vipPrompt;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellebex.common.TestAccounts;
import com.pellebex.invitation.PostFixtures;
import com.pellebex.invitation.R;
import com.pellebex.invitation.ui.dialog.AddBookListDialog;
import com.pellebex.invitation.ui.dialog.BookListDialog;
import com.pellebex.label.ui.dialog.AddBookTipDialog;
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
 * Add the post to a new book list or to one of the user's lists; the number of lists of a
 * user who is not VIP is limited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PostBookListTest {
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
        ApiServer.shared().reset();
        TestAccounts.restart();
    }

    @After
    public void tearDown() {
        PostFixtures.closeAll();
        TestAccounts.signOut();
    }

    /**
     * later() comes first because the add-to-list view may already have been tapped in the same
     * test. The tip dialog must be showing right after the tap, since dialog() is called with no
     * wait.
     */
    private static void tipThen(PostDetailActivity activity, int choice) {
        later();
        activity.findViewById(R.id.tv_add_book_list).performClick();
        dialog(activity, AddBookTipDialog.class).getDialog().findViewById(choice).performClick();
    }

    @Test
    public void addsThePostToANewListAndToAnExistingOne() {
        Map<String, Object> post = post(TestAccounts.user("author"), "好书推荐", 618);
        Map<String, Object> reader = TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);

        tipThen(activity, R.id.newBookList);
        // The create dialog is expected to be up as soon as the new-list option is clicked.
        Dialog create = dialog(activity, AddBookListDialog.class).getDialog();
        ((TextView) create.findViewById(R.id.et_name)).setText("睡前读物");
        create.findViewById(R.id.tv_sure).performClick();
        Await.until(() -> "书单分类添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new list is found by the reader's uid. Its id must be the cid of the bookitems row
        // that holds the post's tid.
        Map<String, Object> type = mStore.find("booktypes", "uid", reader.get("id"));
        assertEquals("睡前读物", type.get("name"));
        assertEquals(post.get("tid"), mStore.find("bookitems", "cid", type.get("id")).get("tid"));

        // A second list is inserted directly in the Store. The select dialog must then show two
        // entries, and the one at index 1 is expected to be this list.
        Map<String, Object> other = mStore.insert("booktypes", Store.row("uid", String.valueOf(reader.get("id")), "name", "古风"));
        tipThen(activity, R.id.select);
        // BookListDialog appears only after the user's lists arrive, so it is polled.
        Await.until(() -> dialog(activity, BookListDialog.class) != null);
        LinearLayout lists = dialog(activity, BookListDialog.class).getDialog().findViewById(R.id.ll_list);
        assertEquals(2, lists.getChildCount());
        lists.getChildAt(1).performClick();
        Await.until(() -> mStore.find("bookitems", "cid", other.get("id")) != null);
    }

    @Test
    public void aUserWhoIsNotVipHasThreeLists() {
        Map<String, Object> post = post(TestAccounts.user("author"), "好书推荐", 618);
        Map<String, Object> reader = TestAccounts.signIn("reader", false);
        // Three lists made directly in the Store reach the limit before the screen opens.
        for (String name : new String[]{"一", "二", "三"}) {
            mStore.insert("booktypes", Store.row("uid", String.valueOf(reader.get("id")), "name", name));
        }
        PostDetailActivity activity = open(post);

        tipThen(activity, R.id.newBookList);
        Dialog create = dialog(activity, AddBookListDialog.class).getDialog();
        ((TextView) create.findViewById(R.id.et_name)).setText("第四个");
        create.findViewById(R.id.tv_sure).performClick();
        Await.until(() -> vipPrompt(activity) != null);
        // The expected prompt text ends with a newline and must match exactly.
        assertEquals("您当前所在的用户组添加功能已经达到上限，开通vip立即解锁全部权限\n", vipPrompt(activity));
        // The refused create leaves the user with three lists.
        assertEquals(3, mStore.where("booktypes", "uid", reader.get("id")).size());
    }
}
