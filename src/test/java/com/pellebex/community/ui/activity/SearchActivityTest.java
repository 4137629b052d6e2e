/*
 * Drives the search screen against the stub server. setUp resets the store and creates an author.
 * Each test seeds posts, files, URLs or book lists for that author and signs a reader in. open()
 * starts the screen with a keyword and jumps the pager to a tab: 0 for posts, 1 for files, 2 for
 * URLs and 3 for book lists, as the tests use them. Assertions read both the adapters or views and
 * the store's tables. Sorting posts and downloading past the daily count depend on whether the
 * account was signed in as VIP.
 */
package com.pellebex.community.ui.activity;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.dialog;
import static com.pellebex.community.CommunityTests.layout;
import static com.pellebex.community.CommunityTests.post;
import static com.pellebex.community.CommunityTests.started;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.rowOf;
import static com.pellebex.community.CommunityTests.tapAround;
import static com.pellebex.community.CommunityTests.tapRow;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static com.pellebex.community.CommunityTests.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.community.R;
import com.pellebex.community.ui.adapter.SearchTieZiAdapter;
import com.pellebex.community.ui.fragment.SearchFileFragment;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * The search screen as the history screen opens it: posts in numbered pages, sorted for VIP
 * only; files downloaded within the daily limit; URLs; book lists liked; users
 * followed. Opening a post, a book list or a profile goes to other modules' screens, tested
 * with those screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private Store mState;
    private Map<String, Object> mAuthor;

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        mState = ApiServer.shared().state();
        mAuthor = TestAccounts.user("红楼作者");
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private SearchActivity open(String keyword, int tab) {
        // The keyword goes in the "content" extra, the same extra the history screen sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("content", keyword);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(tab, false);
        layout(activity);
        return activity;
    }

    /**
     * Walks every fragment in the activity's manager and keeps the last SearchFileFragment it
     * meets. Returns null if none has been created.
     */
    private static SearchFileFragment fileTab(SearchActivity activity) {
        SearchFileFragment files = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            files = f instanceof SearchFileFragment ? (SearchFileFragment) f : files;
        }
        return files;
    }

    /** Waits for the pager row of the post list to show the page, e.g. "1/2". */
    private static void awaitPage(SearchActivity activity, String page) {
        Await.until(() -> {
            layout(activity);
            EditText pager = activity.findViewById(R.id.etPage);
            // The page indicator is the EditText's hint, not its text, in "current/total" form.
            return pager != null && page.equals(String.valueOf(pager.getHint()));
        });
    }

    @Test
    public void postsInNumberedPagesSortedForVipOnly() {
        // Twelve posts match "红楼", and the thirteenth does not. Post 3's fourth argument is 99
        // instead of 3, which would matter only if sorting were allowed.
        for (int i = 1; i <= 12; i++) {
            post(mAuthor, i, "红楼梦第" + i + "回", i == 3 ? 99 : i, "");
        }
        post(mAuthor, 13, "西游记", 500, "");
        TestAccounts.signIn("reader", false);
        SearchActivity activity = open("红楼", 0);
        View root = activity.getWindow().getDecorView();
        await(activity, "红楼梦第12回");
        // With ten rows per page, twelve matches give "1/2" holding 10 rows and then "2/2" holding
        // the remaining 2.
        awaitPage(activity, "1/2");

        // The adapter instance is kept and read again after each page change and search, so its
        // items always reflect the current results.
        SearchTieZiAdapter adapter = (SearchTieZiAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(10, adapter.getItems().size());
        tap(text(root, "下一页"));
        await(activity, "红楼梦第1回");
        awaitPage(activity, "2/2");
        assertEquals(2, adapter.getItems().size());
        // page 1 typed into the pager row
        ((EditText) activity.findViewById(R.id.etPage)).setText("1");
        tap(activity.findViewById(R.id.btnOk));
        awaitPage(activity, "1/2");
        await(activity, "红楼梦第12回");
        // a second search shows its own posts alone
        ((EditText) activity.findViewById(R.id.etSearch)).setText("西游");
        tap(activity.findViewById(R.id.tv_search));
        await(activity, "西游记");
        // A new keyword replaces the list's contents rather than adding to them.
        assertEquals(1, adapter.getItems().size());

        tap(text(root, "排序"));
        tap(text(dialog(activity.getSupportFragmentManager(), "SortListDialog").getWindow().getDecorView(), "回复最多"));
        // A non-VIP choosing a sort gets the VIP hint instead of a reordered list.
        assertNotNull(dialog(activity.getSupportFragmentManager(), "VipHintDialog"));
    }

    @Test
    public void aVipSortsThePosts() {
        for (int i = 1; i <= 4; i++) {
            // The values 1, 99, 3 and 4 go to posts 1 to 4. Sorting by "回复最多" must therefore give
            // posts 2, 4, 3, 1, which the assertions check through positions 0 and 1.
            post(mAuthor, i, "红楼梦第" + i + "回", i == 2 ? 99 : i, "");
        }
        TestAccounts.signIn("vipreader", true);
        SearchActivity activity = open("红楼", 0);
        View root = activity.getWindow().getDecorView();
        await(activity, "红楼梦第4回");
        SearchTieZiAdapter adapter = (SearchTieZiAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        tap(text(root, "排序"));
        tap(text(dialog(activity.getSupportFragmentManager(), "SortListDialog").getWindow().getDecorView(), "回复最多"));
        // A VIP's sort opens no VIP hint.
        assertNull(dialog(activity.getSupportFragmentManager(), "VipHintDialog"));
        // Polled because the sorted list reloads asynchronously.
        Await.until(() -> "红楼梦第2回".equals(adapter.getItems().get(0).getSubject()));
        List<Tiezi> items = adapter.getItems();
        assertEquals(4, items.size());
        assertEquals("红楼梦第4回", items.get(1).getSubject());
    }

    @Test
    public void usersFoundFollowedAndOpened() {
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        // Opened with an empty keyword; the keyword is typed afterwards and the user search is
        // started from the screen.
        SearchActivity activity = open("", 0);
        View root = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("红楼");
        tap(text(root, "搜用户"));
        await(activity, "红楼作者");
        // In user results the post area is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_post).getVisibility());
        tap(rowOf(text(root, "红楼作者")).findViewById(R.id.follow_btn));
        Await.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, mState.where("follows", "uid", me.get("id")).size());
        await(activity, "已关注");
    }

    @Test
    public void filesDownloadWithinTheDailyLimit() {
        // Storage permissions are granted so the download can go ahead. The test is about the
        // server-side count, not a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Map<String, Object> file = upload(mAuthor, "红楼梦.txt");
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        SearchActivity activity = open("红楼", 1);
        tapAround(await(activity, "红楼梦.txt"), R.id.llFile);
        Await.until(() -> mState.where("downloads", "uid", me.get("id")).size() == 1);
        // The recorded download points at the uploaded file's aid.
        assertEquals(file.get("aid"), mState.where("downloads", "uid", me.get("id")).get(0).get("aid"));
        Await.until(() -> ShadowDialog.getLatestDialog() != null);

        // Five more rows for the same user dated today make six downloads today. The next tap
        // shows the VIP hint instead, and the count staying at 6 shows the refused tap recorded
        // nothing.
        for (int i = 0; i < 5; i++) {
            mState.insert("downloads", Store.row("uid", me.get("id"), "aid", "9", "day", LocalDate.now().toString()));
        }
        SearchFileFragment fragment = fileTab(activity);
        tapAround(text(fragment.getView(), "红楼梦.txt"), R.id.llFile);
        Await.until(() -> dialog(fragment.getChildFragmentManager(), "VipHintDialog") != null);
        assertEquals(6, mState.where("downloads", "uid", me.get("id")).size());
    }

    // Following the uploader of one file marks every file of that uploader
    @Test
    public void filesUploaderFollowedOnEveryRow() {
        upload(mAuthor, "红楼梦.txt");
        upload(mAuthor, "红楼梦续.txt");
        TestAccounts.signIn("reader", false);
        SearchActivity activity = open("红楼", 1);
        await(activity, "红楼梦续.txt");
        View root = fileTab(activity).getView();
        tap(texts(root, "关注").get(0));
        // Both rows belong to the same uploader, so one tap must relabel both. Laying out on each
        // poll lets the rows rebind.
        Await.until(() -> {
            layout(activity);
            return texts(root, "已关注").size() == 2;
        });
    }

    @Test
    public void urlsOpenAndTheirCollectorIsFollowed() {
        mState.insert("weburls", Store.row("uid", mAuthor.get("id"), "cid", "1", "title", "红楼梦在线",
                "url", "http://127.0.0.1/hlm", "imgurl", "", "viewtime", "1700000000"));
        // Only the first title contains "红楼"; this second URL checks that non-matching URLs stay
        // out of the results.
        mState.insert("weburls", Store.row("uid", mAuthor.get("id"), "cid", "1", "title", "别的网站",
                "url", "http://127.0.0.1/other", "imgurl", "", "viewtime", "1700000000"));
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        SearchActivity activity = open("红楼", 2);
        await(activity, "红楼梦在线");
        assertTrue(texts(activity.getWindow().getDecorView(), "别的网站").isEmpty());
        tap(text(activity.getWindow().getDecorView(), "关注"));
        Await.until(() -> mState.where("follows", "uid", me.get("id")).size() == 1);
        await(activity, "已关注");
        tapRow(text(activity.getWindow().getDecorView(), "红楼梦在线"));
        // Opening a URL row launches an intent carrying the address in "EXTRA_URL".
        Intent web = started();
        assertEquals("http://127.0.0.1/hlm", web.getStringExtra("EXTRA_URL"));
    }

    @Test
    public void bookListsAreLiked() {
        // insert returns the stored row, including the id the like must refer to.
        Map<String, Object> list = mState.insert("booktypes", Store.row("uid", mAuthor.get("id"), "name", "红楼书单", "content", "古典"));
        Map<String, Object> me = TestAccounts.signIn("reader", false);
        SearchActivity activity = open("红楼", 3);
        await(activity, "红楼书单");
        tap(text(activity.getWindow().getDecorView(), "喜欢"));
        Await.until(() -> "成功添加喜欢书单".equals(ShadowToast.getTextOfLatestToast()));
        // Both ids are compared as strings, so a numeric id and a string cid still match.
        assertEquals(String.valueOf(list.get("id")), String.valueOf(mState.where("booklist_likes", "uid", me.get("id")).get(0).get("cid")));
    }
}
