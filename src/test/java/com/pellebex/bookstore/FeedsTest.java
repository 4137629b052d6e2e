/*
 * Tests three bookstore fragments, each hosted in a bare activity through BookstoreTests.host: the
 * followed users' posts, the shared files, and one section's posts. setUp signs in a non-VIP
 * reader and creates a writer. Each test seeds tables of the stub server's Store, then waits for
 * the list's item count before reading rows. The file tests also use the real upload endpoint, the
 * local book table and the downloads rows, which hold the reader's daily count.
 */
package com.pellebex.bookstore;

import static com.pellebex.bookstore.BookstoreTests.host;
import static com.pellebex.bookstore.BookstoreTests.post;
import static com.pellebex.bookstore.BookstoreTests.row;
import static com.pellebex.bookstore.BookstoreTests.state;
import static com.pellebex.bookstore.BookstoreTests.tap;
import static com.pellebex.bookstore.BookstoreTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cybetix.bookstore.R;
import com.pellebex.account.ui.activity.UserInfoMainActivity;
import com.pellebex.bookstore.ui.fragment.BookFriendFragment;
import com.pellebex.bookstore.ui.fragment.DynamicFragment;
import com.pellebex.bookstore.ui.fragment.FileDynamicFragment;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.widget.recycleview.RefreshRecyclerView;
import com.pellebex.invitation.ui.activity.PostDetailActivity;
import com.pellebex.reader.reader.offline.OfflineReaderActivity;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.LocalDate;
import java.util.Map;

/**
 * The followed users' posts (unfollow, open the post or the profile), the shared files
 * (download within the daily limit, then open the local copy) and a section's posts.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    /**
     * The signed-in reader, whose id keys the follows and downloads rows.
     */
    private Map<String, Object> mMe;
    /**
     * The author of the seeded posts and of the uploaded file.
     */
    private Map<String, Object> mWriter;

    @Before
    public void setUp() {
        BookstoreTests.setUp();
        mMe = TestAccounts.signIn("reader", false);
        mWriter = TestAccounts.user("writer");
    }

    @After
    public void tearDown() {
        BookstoreTests.tearDown();
    }

    @Test
    public void followedUsersPostsUnfollowAndOpen() {
        Map<String, Object> stranger = TestAccounts.user("stranger");
        // The reader follows only the writer. The ids here are the raw values from the user maps.
        state().insert("follows", Store.row("uid", mMe.get("id"), "fuid", mWriter.get("id")));
        long now = System.currentTimeMillis() / 1000;
        // Two posts are by the writer, one a minute older than the other, and one is by the
        // stranger. Only the writer's two should be listed, newest first.
        post(7, 618, mWriter, "我关注的人的帖子", 3, now);
        post(8, 618, stranger, "别人的帖子", 3, now);
        post(9, 618, mWriter, "我关注的人的旧帖", 3, now - 60);
        BookFriendFragment fragment = host(new BookFriendFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // A count of 2 means the stranger's post is left out.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertEquals("我关注的人的帖子", text(row, R.id.title));
        // The button reads 已关注 because the follows row exists.
        assertEquals("已关注", text(row, R.id.follow_btn));

        // The row body opens the post, with tid and fid as int extras.
        tap(row.findViewById(R.id.rl_item));
        Intent post = BookstoreTests.started();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(7, post.getIntExtra("EXTRA_TID", 0));
        assertEquals(618, post.getIntExtra("EXTRA_FID", 0));
        // The avatar opens the profile, with the user id as a string extra.
        tap(row.findViewById(R.id.icon));
        Intent profile = BookstoreTests.started();
        assertEquals(UserInfoMainActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(String.valueOf(mWriter.get("id")), profile.getStringExtra("USER_ID"));

        // Tapping the follow button on a followed author removes the server's follows row.
        tap(row.findViewById(R.id.follow_btn));
        Await.until(() -> state().where("follows", "uid", mMe.get("id")).isEmpty());
        // every post of the author reads unfollowed
        Await.until(() -> "关注".equals(text(row(list, 0), R.id.follow_btn)) && "关注".equals(text(row(list, 1), R.id.follow_btn)));
    }

    @Test
    public void sharedFileIsDownloadedThenOpenedFromTheDevice() {
        // Both storage permissions are held, so no permission request interrupts the file flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Uploads through the real multipart endpoint as the writer. The returned attachments row
        // supplies attachurl for the expected download URL.
        Map<String, Object> file = BookstoreTests.upload(mWriter, "好书.txt", "第一章 开始");
        FileDynamicFragment fragment = host(new FileDynamicFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // the new file first, then the operator's older one
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("好书.txt", text(row(list, 0), R.id.tvFileName));

        // The first tap on the file starts its download.
        tap(row(list, 0).findViewById(R.id.llFile));
        // The local book table is looked up by this URL, the download base and attachurl joined by
        // the file separator.
        String url = HttpConfig.BASE_DOWNLOAD_URL + File.separator + file.get("attachurl");
        Await.until(() -> !DbLocalBookDao.getInstance().getLocalBookByUrl(url).isEmpty());
        // Exactly one downloads row is charged to the reader.
        assertEquals(1, state().where("downloads", "uid", mMe.get("id")).size());

        // The second tap finds the local copy and opens it.
        tap(row(list, 0).findViewById(R.id.llFile));
        Intent reader;
        // Drains the started intents until the reader activity appears or none are left. Other
        // activities may have been started before it.
        while ((reader = BookstoreTests.started()) != null
                && !OfflineReaderActivity.class.getName().equals(reader.getComponent().getClassName())) {
        }
        // Null here means the queue ran out without the reader ever being started.
        assertNotNull(reader);
        // The reader receives the path stored for the downloaded book.
        assertEquals(DbLocalBookDao.getInstance().getLocalBookByUrl(url).get(0).bookPath, reader.getStringExtra("BOOK_PATH"));
    }

    @Test
    public void overTheDailyLimitTheVipPromptShows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BookstoreTests.upload(mWriter, "好书.txt", "第一章 开始");
        // Six downloads rows dated today (ISO date from LocalDate.now), with aids x0 to x5, put
        // the reader over the day's limit before the test starts.
        for (int i = 0; i < 6; i++) {
            state().insert("downloads", Store.row("uid", mMe.get("id"), "aid", "x" + i, "day", LocalDate.now().toString()));
        }
        FileDynamicFragment fragment = host(new FileDynamicFragment());
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 0).findViewById(R.id.llFile));
        // The VIP prompt opens in the fragment's child fragment manager.
        Await.until(() -> fragment.getChildFragmentManager().findFragmentByTag("VipHintDialog") != null);
        // The count stays at 6, so the refused tap recorded no download.
        assertEquals(6, state().where("downloads", "uid", mMe.get("id")).size());
    }

    @Test
    public void sectionPostsOpenThePost() {
        long now = System.currentTimeMillis() / 1000;
        // tid 11 is in fid 618 and tid 12 is in 576. The fragment is given 618, so only tid 11 of
        // these two is listed.
        post(11, 618, mWriter, "本版的帖子", 0, now);
        post(12, 576, mWriter, "别的版块", 0, now);
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        // The section goes in under DynamicFragment.FID, before hosting, because host commits the
        // fragment at once with commitNow.
        args.putInt(DynamicFragment.FID, 618);
        fragment.setArguments(args);
        host(fragment);
        // This fragment also wraps its list in RefreshRecyclerView.
        RecyclerView list = ((RefreshRecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getRecyclerView();
        // the new post first, then the operator's older one of the section
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // Row 0 is the new post, so it opens with tid 11 and fid 618.
        tap(row(list, 0));
        Intent post = BookstoreTests.started();
        assertEquals(11, post.getIntExtra("EXTRA_TID", 0));
        assertEquals(618, post.getIntExtra("EXTRA_FID", 0));
    }
}
