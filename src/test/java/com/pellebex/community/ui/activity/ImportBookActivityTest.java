/*
 * Exercises the book-import screen on Robolectric's external storage. The setup writes a "小说"
 * folder holding one txt book, a zip at the root, and a txt with a Latin name. One test browses
 * into a folder and back up, then scans, selects all and imports, and reads the local-book
 * database to see what was stored. The other adds a zero-byte book and expects the import to stop
 * with an error toast. scan() is the shared path for both.
 */
package com.pellebex.community.ui.activity;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.layout;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.tapRow;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.db.DbLocalBookDao;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Folders of the storage are browsed (in and up), a scan finds the txt/zip books with Chinese
 * names, all are selected and imported as local books, then the collection opens; an empty file
 * stops the import.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportBookActivityTest {
    private File mRoot;

    @Before
    public void setUp() throws Exception {
        ApiServer.shared().reset();
        TestAccounts.restart();
        mRoot = Environment.getExternalStorageDirectory();
        File dir = new File(mRoot, "小说");
        // mkdirs returns false when the folder already exists, so isDirectory lets a folder left
        // from an earlier run pass.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        write(new File(dir, "红楼梦.txt"), "第一回");
        write(new File(mRoot, "西游记.zip"), "PK");
        // A txt without a Chinese name, which the scan must leave out (checked after the scan).
        write(new File(mRoot, "notes.txt"), "no Chinese name");
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Starts a fresh import screen, taps start and waits for the select-all control. That control
     * marks the results as listed. The "扫描完成" toast is checked straight away, so it must be the
     * latest toast at that moment.
     */
    private ImportBookActivity scan() {
        ImportBookActivity activity = Robolectric.buildActivity(ImportBookActivity.class).setup().get();
        tap(await(activity, "开始扫描"));
        await(activity, "全选");
        assertEquals("扫描完成", ShadowToast.getTextOfLatestToast());
        layout(activity);
        return activity;
    }

    /**
     * Labels each stored book " zip" when bookZip is set and " txt" otherwise, so one assertion
     * checks name and kind together. For example, the root zip becomes "西游记.zip zip".
     */
    private static List<String> books() {
        List<String> names = new ArrayList<>();
        for (LocalBook book : DbLocalBookDao.getInstance().getAllBook()) {
            names.add(book.bookName + (book.bookZip != null ? " zip" : " txt"));
        }
        return names;
    }

    @Test
    public void browseScanSelectAllAndImport() {
        ImportBookActivity activity = Robolectric.buildActivity(ImportBookActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        tapRow(await(activity, "小说"));
        await(activity, "红楼梦.txt");
        // Inside the folder, the path label shows that folder's absolute path.
        assertTrue(text(root, new File(mRoot, "小说").getAbsolutePath()).isShown());
        tap(text(root, "上一级"));
        await(activity, "西游记.zip");
        // Finished so the scan below starts from a new activity instead of the browsed one.
        activity.finish();

        activity = scan();
        root = activity.getWindow().getDecorView();
        assertTrue(texts(root, "notes.txt").isEmpty());
        tap(text(root, "全选"));
        tap(text(root, "导入"));
        Await.until(() -> "导入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Two books: the txt from the folder and the zip from the root; "notes.txt" was not
        // offered.
        assertEquals(2, books().size());
        assertTrue(books().toString(), books().contains("红楼梦.txt txt") && books().contains("西游记.zip zip"));
        // A successful import closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFileStopsTheImport() throws Exception {
        // A zero-byte txt is added before scanning, so "全选" includes it. The import then reports
        // "文件已损坏" and the screen stays open.
        write(new File(mRoot, "空白书.txt"), "");
        ImportBookActivity activity = scan();
        tap(text(activity.getWindow().getDecorView(), "全选"));
        tap(text(activity.getWindow().getDecorView(), "导入"));
        Await.until(() -> "文件已损坏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
    }
}
