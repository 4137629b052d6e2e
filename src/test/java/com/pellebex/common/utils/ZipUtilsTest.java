/*
 * Checks ZipUtils extraction and DownloadUtil downloads on real files in a JUnit temporary folder.
 * The unzip test builds a two-entry archive with java.util.zip, extracts it and reads the files
 * back, then feeds a non-archive path and a missing path to the extractors. The download test
 * serves a body and then a 404 from a local MockWebServer. It gathers the listener's calls into
 * holders and waits with Await.until, because the callbacks arrive asynchronously.
 */
package com.pellebex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * The file side of local books: a book downloaded with progress into the app's folder, and an
 * archive unpacked.
 */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    /**
     * Deleted after each test, so the archives, the extracted files and their directories never
     * outlive a test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        ApiServer.shared();
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void unzipsEveryEntryAndRefusesOtherFiles() throws Exception {
        File zip = mFolder.newFile("书.zip");
        // Closing the stream through try-with-resources writes the zip's central directory;
        // without the close, the archive could not be read.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("第一卷.txt"));
            out.write("第一章 开始".getBytes(StandardCharsets.UTF_8));
            // An entry under a subfolder checks that extraction also creates the intermediate
            // directory.
            out.putNextEntry(new ZipEntry("下/第二卷.txt"));
            out.write("第二章".getBytes(StandardCharsets.UTF_8));
        }
        // This target directory does not exist yet, so a successful unZipFile has to create it.
        File dir = new File(mFolder.getRoot(), "UpZip/书");
        assertTrue(ZipUtils.unZipFile(zip.getPath(), dir.getPath()));
        assertEquals("第一章 开始", new String(Files.readAllBytes(new File(dir, "第一卷.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dir, "下/第二卷.txt").isFile());

        File text = mFolder.newFile("a.zip");
        Files.write(text.toPath(), "not an archive".getBytes(StandardCharsets.UTF_8));
        // A .zip file holding plain text makes both extractors return false rather than throw; so
        // does a path that does not exist.
        assertFalse(ZipUtils.unZipFile(text.getPath(), dir.getPath()));
        assertFalse(ZipUtils.unRarFile(text.getPath(), dir.getPath()));
        assertFalse(ZipUtils.unZipFile(new File(mFolder.getRoot(), "missing.zip").getPath(), dir.getPath()));
    }

    @Test
    public void downloadsWithProgressAndReportsFailures() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // 50000 zero bytes with a 7 in the last slot, so reading that byte back shows the whole
        // body was written, not just the right length.
        byte[] body = new byte[50000];
        body[49999] = 7;
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        server.enqueue(new MockResponse().setResponseCode(404));
        List<Long> progress = new ArrayList<>();
        // AtomicReference holders make the values set by the listener visible to the test thread,
        // which polls them in Await.until.
        AtomicReference<String> done = new AtomicReference<>();
        AtomicReference<String> failed = new AtomicReference<>();
        DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String aid, String cid, String bookUrl, String bookName, String bookZip) {
                done.set(aid + "|" + cid + "|" + bookName + "|" + bookZip);
            }

            @Override
            public void onDownloading(long current, long total) {
                // Every progress call must report the full 50000 as its total.
                assertEquals(50000, total);
                progress.add(current);
            }

            @Override
            public void onDownloadFailed(String err) {
                failed.set(err);
            }
        };
        String url = server.url("/attach/1.txt").toString();
        DownloadUtil.instance().download("5", "2", url, "书.txt", listener);
        Await.until(() -> done.get() != null);
        // The success string is aid|cid|bookName|path, so its fourth piece is the path of the
        // saved file.
        File file = new File(done.get().split("\\|")[3]);
        assertTrue(done.get().startsWith("5|2|书.txt|"));
        assertEquals(50000, file.length());
        assertEquals(7, Files.readAllBytes(file.toPath())[49999]);
        // The final progress value equals the size, so progress ends at 50000 of 50000.
        assertEquals(Long.valueOf(50000), progress.get(progress.size() - 1));

        // The second queued response is a 404, which has to end in onDownloadFailed; the message
        // itself is not checked.
        DownloadUtil.instance().download("6", "2", server.url("/attach/2.txt").toString(), "缺.txt", listener);
        Await.until(() -> failed.get() != null);
        server.shutdown();
    }
}
