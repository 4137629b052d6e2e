/*
 * Tests DownloadDialog end to end. UploadDialog first sends a cache file to the server, the
 * returned attachurl forms the download URL, and the dialog with a DownloadCallBack stores the
 * fetched file as a local book. A missing URL ends in an error toast and no stored book. Before
 * each test the server is reset, the app singletons are dropped, a user signs in and a
 * BigPhotoActivity is built to host the dialogs; afterwards the user is signed out and ARouter is
 * destroyed.
 */
package com.pellebex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.constant.HttpConfig;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.model.dto.UploadDto;
import com.pellebex.common.ui.activity.BigPhotoActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * An attachment (uploaded first, as the file list's share does) is downloaded with the progress
 * dialog and kept as a local book; a failed download is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    /**
     * Host activity; its fragment manager shows the dialogs and backs the download callback.
     */
    private BigPhotoActivity mActivity;

    @BeforeClass
    public static void server() {
        // Starts the shared server once for the class.
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ApiServer.shared().reset();
        // Singletons are dropped before signIn so the new AccountInfoManager and database hold
        // only this test's account.
        TestAccounts.restart();
        TestAccounts.signIn("reader", false);
        mActivity = Robolectric.buildActivity(BigPhotoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestAccounts.signOut();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private void download(String url, String name) {
        DownloadDialog dialog = new DownloadDialog(mActivity);
        // aid "7" is what the stored local book must carry, as asserted later.
        dialog.setLoadUrl("7", "2", url, name, new DownloadCallBack(mActivity, mActivity.getSupportFragmentManager()));
        dialog.show();
    }

    @Test
    public void downloadedAttachmentBecomesALocalBook() throws Exception {
        File file = new File(mActivity.getCacheDir(), "book.txt");
        Files.write(file.toPath(), "第一章 开始".getBytes(StandardCharsets.UTF_8));
        // One-element array, because the lambda below can only capture an effectively final
        // variable.
        UploadDto[] uploaded = new UploadDto[1];
        UploadDialog upload = new UploadDialog();
        upload.setPath(file.getPath());
        upload.show(mActivity.getSupportFragmentManager());
        upload.setOnUploadSuccessListener(dto -> uploaded[0] = dto);
        // The upload finishes asynchronously; its result is needed to build the URL.
        Await.until(() -> uploaded[0] != null);

        String url = HttpConfig.BASE_DOWNLOAD_URL + File.separator + uploaded[0].getAttachurl();
        download(url, "book.txt");
        // The download is finished once a book is stored under the URL.
        Await.until(() -> !DbLocalBookDao.getInstance().getLocalBookByUrl(url).isEmpty());
        List<LocalBook> books = DbLocalBookDao.getInstance().getLocalBookByUrl(url);
        LocalBook book = books.get(0);
        assertEquals("7", book.aid);
        assertEquals("book.txt", book.bookName);
        assertEquals("第一章 开始", new String(Files.readAllBytes(book.getBook().toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedDownloadIsReported() {
        // A path under the server's base URL that was never uploaded, so the server answers 404.
        download(ApiServer.shared().baseUrl() + "upload/404.txt", "missing.txt");
        Await.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载失败"));
        assertEquals("下载失败,HTTP 404", ShadowToast.getTextOfLatestToast());
        // Pending main-thread work runs first, so the empty book list cannot come from a save that
        // is still queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DbLocalBookDao.getInstance().getAllBook().size());
    }
}
