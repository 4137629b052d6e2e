/*
 * Robolectric tests of the main activity's home tab, run against the stub server through the
 * QmgirlTests and BookstoreTests helpers. setUp seeds an owner account with a 小说 category holding
 * twelve links named 小说站1 to 小说站12, and the paging assertions rely on that seed: pages of ten,
 * with 小说站12 first. Each test then builds the main activity, signing in first where a member is
 * needed, and checks the feed's contents and paging. Other tests check which activity, and which
 * extras, the banner, header, shortcuts, URL categories and recommended-book posts start.
 */
package com.pellebex.qmgirl.ui.fragment;

import static com.pellebex.bookstore.BookstoreTests.row;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.qmgirl.QmgirlTests.follow;
import static com.pellebex.qmgirl.QmgirlTests.next;
import static com.pellebex.qmgirl.QmgirlTests.nextName;
import static com.pellebex.qmgirl.QmgirlTests.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellebex.account.model.dto.WebUrlDto;
import com.pellebex.account.ui.activity.NavigationActivity;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.bookstore.BookstoreTests;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.moduleauth.ui.activity.LoginActivity;
import com.pellebex.moduleauth.ui.activity.SettingActivity;
import com.pellebex.qmgirl.QmgirlTests;
import com.pellebex.qmgirl.R;
import com.pellebex.qmgirl.ui.activity.MainActivityV2;
import com.pellebex.qmgirl.ui.activity.RecommendBookActivity;
import com.pellebex.qmgirl.ui.activity.WebClassifyActivity;
import com.pellebex.qmgirl.ui.activity.WebUrlActivity;
import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;
import com.pellebex.signin.ui.activity.SignInActivity;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;
import com.pellebex.topic.ui.activity.HotTopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The home tab (recommended links, banner, header, shortcuts, URL categories, the
 * recommended-book posts).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Owner of the seeded category and links; a different account from the signed-in user, so
     * member tests can tell other people's links from their own.
     */
    private Map<String, Object> mOwner;
    /**
     * The seeded 小说 category row; its cid becomes the guest's picked tag, and
     * urlCategoriesAndTheirLinks adds the member's own link to it.
     */
    private Map<String, Object> mNovels;

    @Before
    public void setUp() {
        QmgirlTests.setUp();
        mOwner = TestAccounts.user("owner");
        mNovels = QmgirlTests.category(mOwner, "小说");
        // Twelve links give a full first page of ten and a second page of two, which the paging
        // assertions count on.
        for (int i = 1; i <= 12; i++) {
            QmgirlTests.url(mOwner, mNovels, "小说站" + i);
        }
    }

    @After
    public void tearDown() {
        QmgirlTests.tearDown();
    }

    /**
     * Called without tapping a tab, relying on the home fragment being the tab QmgirlTests.tab
     * returns right after the main activity is built.
     */
    private static RefreshRecyclerView feed(MainActivityV2 main) {
        return QmgirlTests.<NewHomeFragmentV2>tab(main).getView().findViewById(R.id.recyclerView);
    }

    /**
     * Counts the adapter's items, not the rows laid out, so items off screen are included.
     */
    private static int count(RefreshRecyclerView list) {
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    /**
     * Items are cast to WebUrlDto, so this fits only lists of URL rows.
     */
    private static String title(RefreshRecyclerView list, int position) {
        return ((WebUrlDto) QmgirlTests.items(list.getRecyclerView()).get(position)).getTitle();
    }

    // A guest sees the links of the picked categories, pages on, refreshes, opens one
    @Test
    public void guestFeedOfPickedCategories() {
        Map<String, Object> games = QmgirlTests.category(mOwner, "游戏");
        QmgirlTests.url(mOwner, games, "游戏站");
        // Picked tags are stored as comma-terminated category ids; only 小说 is picked, so 游戏站 stays
        // out and the feed holds just the twelve novel links.
        CacheHelper.setUrlTag(mNovels.get("cid") + ",");
        MainActivityV2 main = QmgirlTests.main();
        RefreshRecyclerView feed = feed(main);
        assertEquals(10, count(feed));
        assertEquals("小说站12", title(feed, 0));
        // From the assertions, pull(feed, true) appends the next page (10 + 2 = 12) and pull(feed,
        // false) refreshes back to the first ten.
        pull(feed, true);
        assertEquals(12, count(feed));
        pull(feed, false);
        assertEquals(10, count(feed));

        row(feed.getRecyclerView(), 0).performClick();
        Intent web = next();
        assertEquals(QmGirlWebActivity.class.getName(), web.getComponent().getClassName());
        // The browser's EXTRA_URL must equal the url column stored for 小说站12 in the weburls table.
        assertEquals(BookstoreTests.state().find("weburls", "title", "小说站12").get("url"), web.getStringExtra("EXTRA_URL"));
    }

    // Signed in, the recommendations are other people's links, not one's own
    @Test
    public void memberFeedLeavesOutOwnLinks() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        // The member's own link, in a category of their own, must not appear; the counts below
        // cover only the owner's twelve and the operator's links.
        QmgirlTests.url(me, QmgirlTests.category(me, "我的"), "我的站");
        MainActivityV2 main = QmgirlTests.main();
        RefreshRecyclerView feed = feed(main);
        assertEquals(10, count(feed));
        assertEquals("小说站12", title(feed, 0));
        // then the operator's six links
        pull(feed, true);
        // Second page: 12 owner links plus 6 operator links give 18, and 小说站1, the last owner
        // link, sits at index 11 right before the operator's six.
        assertEquals(18, count(feed));
        assertEquals("小说站1", title(feed, 11));
        pull(feed, false);
        assertEquals(10, count(feed));
    }

    // The banner opens its post; the header logs in or opens the settings; the
    // shortcuts open sign-in, hot topics and the site directory
    @Test
    public void bannerHeaderAndShortcuts() {
        // A guest's header shows 登录 and hides the VIP badge, and the avatar leads to
        // LoginActivity.
        MainActivityV2 guest = QmgirlTests.main();
        View home = QmgirlTests.<NewHomeFragmentV2>tab(guest).getView();
        assertEquals("登录", ((TextView) home.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tvVip).getVisibility());
        home.findViewById(R.id.ivAvatar).performClick();
        assertEquals(LoginActivity.class.getName(), nextName());
        // One-element array so the lambda can hand out the Intent it finds; the banner image is
        // tapped again on every poll until a started activity is recorded.
        Intent[] post = new Intent[1];
        Await.until(() -> {
            tap(home.findViewById(R.id.ivImage2));
            return (post[0] = next()) != null;
        });
        assertEquals(PostDetailActivity.class.getName(), post[0].getComponent().getClassName());
        // The post id travels in EXTRA_TID and is read with 0 as default, so a missing extra fails
        // the check.
        assertEquals(101, post[0].getIntExtra("EXTRA_TID", 0));
        home.findViewById(R.id.ivSign).performClick();
        assertEquals(SignInActivity.class.getName(), nextName());
        home.findViewById(R.id.ivChangPei).performClick();
        assertEquals(HotTopicActivity.class.getName(), nextName());
        home.findViewById(R.id.ivWeb).performClick();
        assertEquals(NavigationActivity.class.getName(), nextName());

        // Signing in and building a new main activity gives a header showing the nickname, whose
        // tap now opens SettingActivity instead of the login.
        TestAccounts.signIn("me", false);
        MainActivityV2 member = QmgirlTests.main();
        View mine = QmgirlTests.<NewHomeFragmentV2>tab(member).getView();
        assertEquals("me", ((TextView) mine.findViewById(R.id.tvNickName)).getText().toString());
        mine.findViewById(R.id.tvNickName).performClick();
        assertEquals(SettingActivity.class.getName(), nextName());
    }

    // The URL categories open a category's links; one's own link is deleted by a long press
    @Test
    public void urlCategoriesAndTheirLinks() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        // Adds a link of the signed-in user to the owner's 小说 category, giving it 13 links: the
        // first page shows ten with the member's link on top.
        QmgirlTests.url(me, mNovels, "我收的小说站");
        MainActivityV2 main = QmgirlTests.main();
        QmgirlTests.<NewHomeFragmentV2>tab(main).getView().findViewById(R.id.ivLabelClassify).performClick();
        WebClassifyActivity classify = follow(WebClassifyActivity.class);
        ViewGroup flow = classify.findViewById(R.id.flowView);
        // after the operator's three
        Await.until(() -> flow.getChildCount() == 4);
        tap(flow.getChildAt(3));
        WebUrlActivity links = follow(WebUrlActivity.class);
        RecyclerView list = ((RefreshRecyclerView) links.findViewById(R.id.recyclerView)).getRecyclerView();
        Await.until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("我收的小说站", ((WebUrlDto) QmgirlTests.items(list).get(0)).getTitle());

        // A long press on someone else's link (row 1) opens no ConfirmDialog; only one's own link
        // (row 0) offers deletion.
        row(list, 1).performLongClick();
        assertNull(QmgirlTests.dialog(links, ConfirmDialog.class));
        row(list, 0).performLongClick();
        tap(QmgirlTests.view(QmgirlTests.dialog(links, ConfirmDialog.class), R.id.tvPositive));
        // Confirming removes the weburls row on the stub server, and the list reloads with 小说站12
        // back on top.
        Await.until(() -> BookstoreTests.state().find("weburls", "title", "我收的小说站") == null);
        Await.until(() -> "小说站12".equals(((WebUrlDto) QmgirlTests.items(list).get(0)).getTitle()));
        // the second page, then a pull at the end of the last one: the load ends, the list stays
        pull((RefreshRecyclerView) links.findViewById(R.id.recyclerView), true);
        pull((RefreshRecyclerView) links.findViewById(R.id.recyclerView), true);
        assertEquals(12, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        assertEquals(QmGirlWebActivity.class.getName(), nextName());
    }

    // With the server's setting on, "推书" lists posts; follow the author, open the profile
    // and the post
    @Test
    public void recommendedBooks() {
        Map<String, Object> me = TestAccounts.signIn("me", false);
        // Post 7 by the owner, stamped with the current second so it comes out newest and heads
        // the list ahead of the operator's nine.
        BookstoreTests.post(7, 593, mOwner, "推一本好书", 0, System.currentTimeMillis() / 1000, "http://example.com/a.jpg");
        MainActivityV2 main = QmgirlTests.main();
        View tuishu = QmgirlTests.<NewHomeFragmentV2>tab(main).getView().findViewById(R.id.ivTuiShu);
        assertEquals(View.VISIBLE, tuishu.getVisibility());
        tuishu.performClick();
        RecommendBookActivity books = follow(RecommendBookActivity.class);
        RecyclerView list = ((RefreshRecyclerView) books.findViewById(R.id.recyclerView)).getRecyclerView();
        // the newest first, then the operator's nine
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        View item = row(list, 0);
        // The row's ids are taken from the topic module's R class.
        TextView followButton = item.findViewById(com.pellebex.topic.R.id.btnFollow);
        assertEquals("关注", followButton.getText().toString());
        tap(followButton);
        // Following writes a follows row for me on the stub server; the button text is then read
        // again from a fresh row view until it shows 已关注.
        Await.until(() -> !BookstoreTests.state().where("follows", "uid", me.get("id")).isEmpty());
        Await.until(() -> "已关注".contentEquals(((TextView) row(list, 0).findViewById(com.pellebex.topic.R.id.btnFollow)).getText()));

        tap(row(list, 0).findViewById(com.pellebex.topic.R.id.ivAvatar));
        Intent profile = next();
        assertEquals(UserInfoMainActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the author's id as a string in USER_ID.
        assertEquals(String.valueOf(mOwner.get("id")), profile.getStringExtra("USER_ID"));
        row(list, 0).performClick();
        Intent post = next();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(7, post.getIntExtra("EXTRA_TID", 0));
    }

    // With the setting off there is no "推书" entry
    @Test
    public void recommendedBooksHiddenBySetting() {
        // Setting tuishu to 0 on the stub server before the main activity is built hides the entry
        // that recommendedBooks finds VISIBLE.
        BookstoreTests.state().object("settings").put("tuishu", "0");
        MainActivityV2 main = QmgirlTests.main();
        assertEquals(View.GONE, QmgirlTests.<NewHomeFragmentV2>tab(main).getView().findViewById(R.id.ivTuiShu).getVisibility());
    }
}
