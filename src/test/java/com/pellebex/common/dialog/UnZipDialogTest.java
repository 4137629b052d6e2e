/*
 * Tests UnZipDialog on zip files written into the app's Download folder. The archive's LocalBook
 * is passed through setLocalBook, the dialog is shown in a BigPhotoActivity, and the main looper
 * is idled so unpacking runs. The tests then check the database rows, the unpacked file's text and
 * the next started activity. There is no per-test server reset; each test calls
 * TestAccounts.restart to get a fresh local book database.
 */
package com.pellebex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.moduleutils.utils.file.FileManager;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.ui.activity.BigPhotoActivity;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * An archived book is unpacked by the unzip dialog; its text file is kept as a local book
 * under the archive's record.
 */
@RunWith(RobolectricTestRunner.class)
public class UnZipDialogTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void unpacksTheArchiveIntoLocalBooks() throws Exception {
        // Fresh singletons, so the lookup by URL below finds only this test's rows.
        TestAccounts.restart();
        BigPhotoActivity activity = Robolectric.buildActivity(BigPhotoActivity.class).setup().get();
        // The path is resolved through the app's file config, placing the archive in its Download
        // folder.
        File zip = new File(FileManager.getInstance().getFileConfig().getAppFile("Download" + File.separator + "novel.zip"));
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("novel.txt"));
            out.write("正文".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        LocalBook archive = new LocalBook();
        archive.aid = "3";
        archive.cid = "2";
        archive.bookUrl = "upload/3.zip";
        archive.bookZip = zip.getPath();
        archive.bookName = "novel.zip";
        // The id returned by the save becomes localId, which the unpacked book must carry as
        // parentId.
        archive.localId = String.valueOf(DbLocalBookDao.getInstance().saveLocalBookDeleteOldFile(archive));

        UnZipDialog dialog = new UnZipDialog();
        dialog.setLocalBook(archive);
        dialog.show(activity.getSupportFragmentManager());
        // Idling runs the dialog's posted work, so unpacking is done before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        LocalBook book = DbLocalBookDao.getInstance().getLocalBookByUrl(archive.bookUrl).get(0);
        assertEquals(archive.localId, book.parentId);
        // The unpacked book is named after its entry, without the ".txt" extension.
        assertEquals("novel", book.bookName);
        assertEquals("正文", new String(Files.readAllBytes(new File(book.bookPath).toPath()), StandardCharsets.UTF_8));
        // The dialog removes itself once unpacking is done.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UnZipDialog"));
    }

    @Test
    public void unpackingAgainKeepsOnlyWhatTheArchiveNowHolds() throws Exception {
        TestAccounts.restart();
        BigPhotoActivity activity = Robolectric.buildActivity(BigPhotoActivity.class).setup().get();
        File zip = new File(FileManager.getInstance().getFileConfig().getAppFile("Download" + File.separator + "again.zip"));
        zip.getParentFile().mkdirs();
        // Unlike the first test, this archive is not saved to the database first.
        LocalBook archive = new LocalBook();
        archive.aid = "4";
        archive.bookUrl = "upload/4.zip";
        archive.bookZip = zip.getPath();
        archive.bookName = "again.zip";

        // Two entries unpack to a book list, so the list activity is started.
        write(zip, "a.txt", "b.txt");
        unzip(activity, archive);
        assertEquals("com.pellebex.invitation.ui.activity.BooksActivity", started());
        // the archive now holds one book: the reader opens it, no stale second file is listed
        write(zip, "a.txt");
        // The same archive rewritten with one entry opens straight in the offline reader, so the
        // earlier b.txt is no longer counted.
        unzip(activity, archive);
        assertEquals("com.pellebex.reader.reader.offline.OfflineReaderActivity", started());
    }

    private static void write(File zip, String... names) throws Exception {
        // FileOutputStream truncates, so each call replaces the archive's whole contents.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry holds its own name as text.
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
    }

    private static void unzip(BigPhotoActivity activity, LocalBook archive) {
        UnZipDialog dialog = new UnZipDialog();
        dialog.setLocalBook(archive);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started() {
        // Consumes the oldest started intent not yet read and returns its class name.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
