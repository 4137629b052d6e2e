/*
 * Calls the community search presenters against the stub server, with rows inserted straight into
 * its Store, and turns each view callback into strings in mResults. Callbacks that list rows add
 * one string per row, and next() waits for the first string and removes it, so results are read in
 * the order they arrive. setUp resets the server and accounts and caches the Store and the
 * "author" user for every test; tearDown signs out and destroys ARouter.
 */
package com.pellebex.community.mvp.presenter;

import static com.pellebex.community.CommunityTests.post;
import static com.pellebex.community.CommunityTests.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.dto.FollowUserDto;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.community.model.dto.AllFileDto;
import com.pellebex.community.model.dto.SearchBookListDto;
import com.pellebex.community.model.dto.SearchFileDto;
import com.pellebex.community.model.dto.SearchUrlDto;
import com.pellebex.community.mvp.contract.AllFileContract;
import com.pellebex.community.mvp.contract.SearchBookListContract;
import com.pellebex.community.mvp.contract.SearchFileContract;
import com.pellebex.community.mvp.contract.SearchInvitationContract;
import com.pellebex.community.mvp.contract.SearchUrlContract;
import com.pellebex.qmlikecommon.model.dto.Tiezi;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The rules the searches rest on: a keyword filters (name or description, title or address),
 * pages hold 10 rows newest first, sorting posts needs VIP, book lists show their books' covers,
 * and a file of another user cannot be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {
    private final List<String> mResults = new ArrayList<>();
    private Store mState;
    private Map<String, Object> mAuthor;

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        TestAccounts.restart();
        mState = ApiServer.shared().state();
        mAuthor = TestAccounts.user("author");
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Waits through Await until a result exists, then removes it so that the next call sees the
     * one after.
     */
    private String next() {
        Await.until(() -> !mResults.isEmpty());
        return mResults.remove(0);
    }

    @Test
    public void filesAndUrlsAreFilteredAndPaged() {
        // Eleven uploads match the keyword 书 by name; the twelfth only matches 红楼 through its
        // description.
        for (int i = 1; i <= 11; i++) {
            upload(mAuthor, "书" + i + ".txt");
        }
        // The description is set on the row that upload returned, which is the row the later 红楼
        // search is expected to find.
        upload(mAuthor, "other.zip").put("descrip", "红楼梦合集");
        SearchFilePresenter files = new SearchFilePresenter(new SearchFileContract.SearchFileView() {
            public void getSearchFilesSuccess(int page, List<SearchFileDto> list) {
                StringBuilder names = new StringBuilder(page + ":");
                for (SearchFileDto f : list) {
                    names.append(' ').append(f.getName()).append('/').append(f.getType());
                }
                mResults.add(names.toString());
            }

            public void getSearchFilesError(String error) {
                mResults.add(error);
            }
        });
        // Eleven matches at 10 a page, newest first, leave only the oldest, 书1.txt, on page 2;
        // page 1 holds ten, so its string splits into 11 pieces with the "1:" prefix.
        files.getSearchFiles("书", 2);
        assertEquals("2: 书1.txt/txt", next());
        files.getSearchFiles("书", 1);
        assertEquals(11, next().split(" ").length);
        // 红楼 is not in the name other.zip, so the file is found through its description, and its
        // type is the extension without the dot.
        files.getSearchFiles("红楼", 1);
        assertEquals("1: other.zip/zip", next());

        mState.insert("weburls", Store.row("uid", mAuthor.get("id"), "title", "书城", "url", "http://a/", "viewtime", "1"));
        mState.insert("weburls", Store.row("uid", mAuthor.get("id"), "title", "新闻", "url", "http://shucheng/", "viewtime", "2"));
        mState.insert("weburls", Store.row("uid", mAuthor.get("id"), "title", "天气", "url", "http://b/", "viewtime", "3"));
        SearchUrlPresenter urls = new SearchUrlPresenter(new SearchUrlContract.SearchUrlView() {
            public void getSearchUrlSuccess(int page, List<SearchUrlDto> list) {
                for (SearchUrlDto url : list) {
                    mResults.add(url.getTitle() + " " + url.getUsername());
                }
            }

            public void getSearchUrlError(String error) {
                mResults.add(error);
            }
        });
        urls.getSearchUrl("sh", 1);
        assertEquals("新闻 author", next());
        urls.getSearchUrl("书", 1);
        assertEquals("书城 author", next());
    }

    @Test
    public void postSortNeedsVipAndBookListsShowCovers() {
        // Only post 11 carries an image URL; that image is the cover expected later for the book
        // list holding tid 11.
        post(mAuthor, 11, "红楼梦", 1, "").put("imageUrls", Arrays.asList("http://img/1.png"));
        post(mAuthor, 12, "红楼梦续", 5, "");
        post(mAuthor, 13, "西游记", 9, "");
        SearchInvitationPresenter posts = new SearchInvitationPresenter(new SearchInvitationContract.SearchInvitationView() {
            public void searchInvitationSuccess(List<Tiezi> list, PageDto page) {
                StringBuilder out = new StringBuilder(page.getPage() + "/" + page.getTotalPage());
                for (Tiezi t : list) {
                    out.append(' ').append(t.getSubject());
                }
                mResults.add(out.toString());
            }

            public void searchInvitationError(String error) {
                mResults.add(error);
            }
        });
        TestAccounts.signIn("reader", false);
        // Sorting by postdate needs no VIP and lists newest first: postdate grows with tid, so 12
        // comes before 11, and 西游记 is left out by the keyword.
        posts.searchInvitation("红楼", 1, "postdate");
        assertEquals("1/1 红楼梦续 红楼梦", next());
        // The same search sorted by replies, run as a non-VIP reader, is refused with the VIP
        // message.
        posts.searchInvitation("红楼", 1, "replies");
        assertEquals("开通vip，即可使用筛选功能", next());
        TestAccounts.signIn("vip", true);
        // As VIP with an empty keyword every post qualifies; sorting by replies 9, 5, 1 puts the
        // author's posts first, and a total of two pages means more than ten posts exist.
        posts.searchInvitation("", 1, "replies");
        // then the operator's posts, which have no replies
        assertTrue(next().startsWith("1/2 西游记 红楼梦续 红楼梦 "));

        // The list whose content is 名著 has one item pointing at tid 11, so its pic list is that
        // post's image; 网文 lacks 古典 in its name and is not returned.
        Map<String, Object> list = mState.insert("booktypes", Store.row("uid", mAuthor.get("id"), "name", "古典书单", "content", "名著"));
        mState.insert("bookitems", Store.row("cid", list.get("id"), "tid", 11, "uid", mAuthor.get("id")));
        mState.insert("booktypes", Store.row("uid", mAuthor.get("id"), "name", "网文", "content", ""));
        SearchBookListPresenter lists = new SearchBookListPresenter(new SearchBookListContract.SearchBookListView() {
            public void getSearchBookListSuccess(int page, List<SearchBookListDto> found) {
                for (SearchBookListDto b : found) {
                    mResults.add(b.getCname() + " " + b.getDescx() + " " + b.getPic());
                }
            }

            public void getSearchBookListError(String error) {
                mResults.add(error);
            }

            public void likeBookListSuccess(FollowUserDto dto, SearchBookListDto book) {
                mResults.add("liked " + dto.getUid());
            }

            public void likeBookListError(String error) {
                mResults.add(error);
            }
        });
        lists.getSearchBookList("古典", 1);
        assertEquals("古典书单 名著 [http://img/1.png]", next());
    }

    @Test
    public void anotherUsersFileCannotBeDeleted() {
        // The file belongs to the author while the reader is signed in, so deletion is refused and
        // the attachments row stays in the Store.
        Map<String, Object> theirs = upload(mAuthor, "红楼梦.txt");
        TestAccounts.signIn("reader", false);
        AllFilePresenter presenter = new AllFilePresenter(new AllFileContract.AllFileView() {
            public void getAllFilesSuccess(AllFileDto dto) {
                mResults.add(dto.getData().size() + " of " + dto.getPage().getTotal());
            }

            public void getAllFilesError(String error) {
                mResults.add(error);
            }

            public void deleteMyFileSuccess(int position) {
                mResults.add("deleted " + position);
            }

            public void deleteMyFileError(String error) {
                mResults.add(error);
            }
        });
        presenter.deleteMyFile(String.valueOf(theirs.get("id")), 0);
        assertEquals("只能删除自己上传的文件", next());
        assertNotNull(mState.get("attachments", theirs.get("id")));
        // The refused delete leaves the listing with both files, so data size and total agree at
        // 2.
        presenter.getAllFiles("all", 1);
        assertEquals("2 of 2", next()); // with the operator's
    }
}
