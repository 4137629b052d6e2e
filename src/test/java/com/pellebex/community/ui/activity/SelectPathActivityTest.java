/*
 * Tests the folder picker that exports downloaded files. Each test writes files into the app's
 * files directory and wraps them as DownloadFile items backed by a LocalBook. The items go in the
 * "files" extra, and the picker opens on external storage. The test then enters a folder, taps
 * export, and checks the toast and the bytes on disk. Started without the extra, the picker
 * finishes during setup.
 */
package com.pellebex.community.ui.activity;

import static com.pellebex.community.CommunityTests.await;
import static com.pellebex.community.CommunityTests.tap;
import static com.pellebex.community.CommunityTests.tapRow;
import static com.pellebex.community.CommunityTests.text;
import static com.pellebex.community.CommunityTests.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.qmlikecommon.model.dto.DownloadFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The downloaded files handed to the folder picker are copied into the folder chosen there
 * (folders only are listed); without files the picker closes at once, as when its route is opened
 * bare.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPathActivityTest {

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Writes the file, then sets bookZip for ".zip" names and bookPath for the rest. For example,
     * "b.zip" sets only bookZip and "a.txt" sets only bookPath, so both kinds of path reach the
     * export.
     */
    private static DownloadFile downloaded(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        LocalBook book = new LocalBook();
        book.bookName = name;
        if (name.endsWith(".zip")) {
            book.bookZip = file.getPath();
        } else {
            book.bookPath = file.getPath();
        }
        return new DownloadFile(book);
    }

    @Test
    public void selectedFilesAreCopiedIntoTheChosenFolder() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File downloads = RuntimeEnvironment.getApplication().getFilesDir();
        File target = new File(root, "我的书");
        // mkdirs returning true shows the folder is new, so its contents after export come only
        // from the copy.
        assertTrue(target.mkdirs());
        assertTrue(new File(root, "其他").mkdirs());
        // A plain file at the storage root that must not be listed, since the picker shows folders
        // only.
        Files.write(new File(root, "plain.txt").toPath(), new byte[]{1});
        ArrayList<DownloadFile> files = new ArrayList<>();
        files.add(downloaded(downloads, "a.txt", "第一章"));
        files.add(downloaded(downloads, "b.zip", "PK-zip"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPathActivity.class).putExtra("files", files);

        SelectPathActivity activity = Robolectric.buildActivity(SelectPathActivity.class, intent).setup().get();
        View root0 = activity.getWindow().getDecorView();
        await(activity, "其他");
        assertTrue(texts(root0, "plain.txt").isEmpty());
        tapRow(text(root0, "我的书"));
        // The location label shows "手机SD卡/" followed by the path below the storage root.
        await(activity, "手机SD卡/我的书");
        tap(text(root0, "导出到此"));
        assertEquals("导出成功", ShadowToast.getTextOfLatestToast());
        // Each file's bytes arrive unchanged under its own name in the chosen folder.
        assertArrayEquals("第一章".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(target, "a.txt").toPath()));
        assertArrayEquals("PK-zip".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(target, "b.zip").toPath()));
        // The export copies rather than moves: the source remains, and nothing lands at the
        // storage root.
        assertTrue(new File(downloads, "a.txt").exists());
        assertFalse(new File(root, "a.txt").exists());
    }

    @Test
    public void aFileThatCannotBeCopiedIsNotReportedAsExported() throws Exception {
        File downloads = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "我的书").mkdirs());
        ArrayList<DownloadFile> files = new ArrayList<>();
        files.add(downloaded(downloads, "gone.txt", "第一章"));
        // Deleted after being wrapped, so the item names a file that no longer exists. The export
        // must then report "导出失败".
        assertTrue(new File(downloads, "gone.txt").delete());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPathActivity.class).putExtra("files", files);

        SelectPathActivity activity = Robolectric.buildActivity(SelectPathActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(activity, "我的书");
        tapRow(text(root, "我的书"));
        await(activity, "手机SD卡/我的书");
        tap(text(root, "导出到此"));
        assertEquals("导出失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutFilesThePickerCloses() {
        SelectPathActivity activity = Robolectric.buildActivity(SelectPathActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
