/*
 * Covers the attachment part of the post detail screen: the download button and the online-read
 * button. postWithFile uploads a file as the author through the upload endpoint, ties the new
 * attachment's aid to the post map, and signs out. A download by a reader who is not VIP gets a
 * VIP prompt and writes no downloads row. For a VIP user the file is recorded in the local book
 * table by its URL, counted once on the server, and opened in the offline reader; a second tap
 * reopens the same path without a new count. Online reading opens a single readable file directly,
 * lists several in BooksActivity, and in section 637 requires VIP.
 */
package com.pellebex.invitation.ui.activity;

import static com.pellebex.invitation.PostFixtures.later;
import static com.pellebex.invitation.PostFixtures.nextStarted;
import static com.pellebex.invitation.PostFixtures.open;
import static com.pellebex.invitation.PostFixtures.post;
import static com.pellebex.invitation.PostFixtures.text;
import static com.pellebex.invitation.PostFixtures.upload;
import static com.pellebex.invitation.PostFixtures.vipPrompt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.invitation.PostFixtures;
import com.pellebex.invitation.R;
import com.pellebex.reader.reader.offline.OfflineReaderActivity;
import com.pellebex.reader.reader.online.OnlineReaderActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Downloading the attachment (VIP only, counted by the server; a local copy opens at once) and
 * reading the attachment's files online (an uploaded txt among them; section 637 is VIP only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class PostAttachmentTest {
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
        // Both storage permissions are granted before each test, ahead of any download that writes
        // a local file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        PostFixtures.closeAll();
        TestAccounts.signOut();
    }

    /** A post with an uploaded file as its attachment (a txt is readable online once uploaded). */
    private Map<String, Object> postWithFile(String name, int fid) throws Exception {
        // upload sends the current account's session id, so the author must be signed in before
        // the call.
        TestAccounts.signIn("author", false);
        Map<String, Object> file = upload(name, "第一章 开始\n正文".getBytes(StandardCharsets.UTF_8));
        Map<String, Object> post = post(mStore.userByName("author"), "星河 全本", fid);
        // The attachment's aid is put on the post map. The tests read it back from this map to
        // find the attachments row and to check the reader's EXTRA_AID.
        post.put("aid", file.get("aid"));
        // Signing out here lets each test sign in its own user.
        TestAccounts.signOut();
        return post;
    }

    @Test
    public void downloadsForVipOnlyAndOpensTheLocalCopy() throws Exception {
        Map<String, Object> post = postWithFile("星河.txt", 618);
        TestAccounts.signIn("reader", false);
        PostDetailActivity guest = open(post);
        assertEquals("星河.txt", text(guest, R.id.tv_attach_name));
        guest.findViewById(R.id.tv_download).performClick();
        // The tap by a user who is not VIP shows the VIP prompt, and the server records no
        // download.
        assertEquals("开通vip一键解锁", vipPrompt(guest));
        assertEquals(0, mStore.table("downloads").size());

        TestAccounts.signOut();
        Map<String, Object> vip = TestAccounts.signIn("vip", true);
        PostDetailActivity activity = open(post);
        activity.findViewById(R.id.tv_download).performClick();
        // The download URL is the server base URL followed by the attachment's attachurl. The
        // local book table is polled by that URL until the downloaded copy is recorded.
        String url = ApiServer.shared().baseUrl() + mStore.get("attachments", post.get("aid")).get("attachurl");
        Await.until(() -> !DbLocalBookDao.getInstance().getLocalBookByUrl(url).isEmpty());
        // The single downloads row must belong to the VIP user.
        assertEquals(String.valueOf(vip.get("id")), String.valueOf(mStore.table("downloads").get(0).get("uid")));
        Intent reader = nextStarted();
        assertEquals(OfflineReaderActivity.class.getName(), reader.getComponent().getClassName());

        // After the guard, a second tap must start the offline reader with the same BOOK_PATH and
        // leave one downloads row. The local copy is opened again rather than fetched again.
        later();
        activity.findViewById(R.id.tv_download).performClick();
        Intent again = nextStarted();
        assertEquals(reader.getStringExtra("BOOK_PATH"), again.getStringExtra("BOOK_PATH"));
        assertEquals(1, mStore.table("downloads").size());
    }

    @Test
    public void readsTheUploadedTxtOnlineOrListsSeveral() throws Exception {
        Map<String, Object> post = postWithFile("星河.txt", 618);
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);

        activity.findViewById(R.id.tv_online_read).performClick();
        // The reader starts only after a server round trip. The test waits until an intent is
        // pending before taking it.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent reader = nextStarted();
        assertEquals(OnlineReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(String.valueOf(post.get("aid")), reader.getStringExtra("EXTRA_AID"));
        // With one readable file, the reader gets path id "1" and the post's subject as its name.
        assertEquals("1", reader.getStringExtra("EXTRA_PATH_ID"));
        assertEquals("星河 全本", reader.getStringExtra("EXTRA_NAME"));

        // A second readatt row with path id "2" gives the attachment two readable files. The next
        // tap must then open BooksActivity, with the inserted file at index 1 of BOOKS.
        mStore.insert("readatt", Store.row("aid", post.get("aid"), "pathid", "2", "name", "番外.txt", "content", "番外"));
        later();
        activity.findViewById(R.id.tv_online_read).performClick();
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent list = nextStarted();
        assertEquals(BooksActivity.class.getName(), list.getComponent().getClassName());
        List<LocalBook> books = list.getParcelableArrayListExtra("BOOKS");
        assertEquals("番外.txt", books.get(1).bookName);
        assertEquals("2", books.get(1).pathId);
    }

    @Test
    public void theVipSectionIsReadOnlineByVipOnly() throws Exception {
        // A zip in section 637 is used here. A user who is not VIP gets the VIP prompt and no
        // activity is started. For a VIP user the same tap ends in a toast rather than a reader.
        Map<String, Object> post = postWithFile("星河.zip", 637);
        TestAccounts.signIn("reader", false);
        PostDetailActivity activity = open(post);
        activity.findViewById(R.id.tv_online_read).performClick();
        assertEquals("开通vip一键解锁", vipPrompt(activity));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        TestAccounts.signOut();
        TestAccounts.signIn("vip", true);
        PostDetailActivity vip = open(post);
        vip.findViewById(R.id.tv_online_read).performClick();
        Await.until(() -> "不包含可阅读文件".equals(ShadowToast.getTextOfLatestToast()));
    }
}
