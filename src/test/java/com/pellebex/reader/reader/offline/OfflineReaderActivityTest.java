/*
 * Drives OfflineReaderActivity through the ReaderTests helpers against the stub server. The tests
 * cover paging, chapter jumps from the catalogue, bookmarks, night mode and landing on the same
 * page after a reopen. They also check the ARouter paths for three readers, a book whose file does
 * not exist, and a file name containing a percent sign. pickInCatalogue performs the catalogue
 * round trip by hand, since Robolectric records a startActivityForResult without launching it.
 */
package com.pellebex.reader.reader.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.model.cache.CacheHelper;
import com.pellebex.common.model.db.DBHelper;
import com.pellebex.qmreader.R;
import com.pellebex.reader.ReaderTests;
import com.pellebex.reader.reader.PageView;
import com.pellebex.reader.reader.comom.CatalogueActivity;
import com.pellebex.reader.reader.dialog.AddBookMarkDialog;
import com.pellebex.reader.reader.female.FemaleReaderActivity;
import com.pellebex.reader.reader.online.OnlineReaderActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The offline TXT reader. */
@RunWith(RobolectricTestRunner.class)
public class OfflineReaderActivityTest {

    @BeforeClass
    public static void server() {
        ApiServer.shared();
    }

    @Before
    public void setUp() {
        ReaderTests.setUp();
    }

    @After
    public void tearDown() {
        ReaderTests.tearDown();
    }

    /**
     * Reads the first entry of the next page's content, trimmed, which the tests use to tell which
     * page is displayed.
     */
    static String firstLine(PageView pageView) {
        return pageView.getNextPage().content.get(0).trim();
    }

    /** The catalogue the reader opened, built, a row tapped, its answer handed back to the reader. */
    static void pickInCatalogue(OfflineReaderActivity reader, boolean bookmarks, int row) {
        // Expects the reader to have just started an activity for a result, and that activity must
        // be CatalogueActivity.
        Intent started = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(CatalogueActivity.class.getName(), started.getComponent().getClassName());
        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class, started).setup().get();
        ReaderTests.idle();
        // Clicking the bookmark radio button switches the list from chapters to bookmarks, and the
        // idle call lets that reload finish.
        if (bookmarks) {
            catalogue.findViewById(R.id.rb_book_mark).performClick();
            ReaderTests.idle();
        }
        // the list is there: no "目录生成中..." beside it
        assertEquals(View.GONE, catalogue.findViewById(R.id.tv_tip).getVisibility());
        ReaderTests.clickRow(catalogue.findViewById(R.id.recycler_view), row);
        // Clicking a row must finish the catalogue with a result.
        assertTrue(catalogue.isFinishing());
        // Delivers the catalogue's result intent to the reader against the same request intent,
        // then lets the reader act on it.
        shadowOf(reader).receiveResult(started, Activity.RESULT_OK, shadowOf(catalogue).getResultIntent());
        ReaderTests.idle();
    }

    @Test
    public void readsPagesChaptersAndBookmarksAndResumes() {
        // ReaderTests.chapters(3) builds text whose chapters begin with titles of the form "第N章
        // 开始", as the assertions show.
        File file = ReaderTests.book("三章.txt", ReaderTests.chapters(3), "UTF-8");
        ActivityController<OfflineReaderActivity> controller = ReaderTests.openOffline(file);
        OfflineReaderActivity reader = controller.get();
        PageView pageView = reader.findViewById(R.id.pageView);
        assertEquals("三章.txt", ((TextView) reader.findViewById(R.id.tvName)).getText().toString());
        assertEquals("第1章 开始", firstLine(pageView));

        // page forward and back
        ReaderTests.tap(pageView, 0.9f);
        String second = firstLine(pageView);
        assertTrue(second, second.startsWith("这是第1章"));
        ReaderTests.tap(pageView, 0.1f);
        assertEquals("第1章 开始", firstLine(pageView));

        // the chapter list, once scanned, jumps to a chapter
        Await.until(() -> ((android.widget.SeekBar) reader.findViewById(R.id.seekbar_catalogue)).getMax() == 10000);
        assertEquals(3, DBHelper.getInstance().getChapters("三章.txt").size());
        ReaderTests.click(reader.findViewById(R.id.btn_catalogue));
        // Row 2 is the third chapter, so the page must then open on "第3章 开始".
        pickInCatalogue(reader, false, 2);
        assertEquals("第3章 开始", firstLine(pageView));

        // a bookmark here, then back to the start, then the bookmark
        ReaderTests.click(reader.findViewById(R.id.iv_add_marks));
        AddBookMarkDialog dialog = ReaderTests.dialog(reader, AddBookMarkDialog.class);
        ((EditText) dialog.getDialog().findViewById(R.id.et_input)).setText("第三章");
        ReaderTests.click(dialog.getDialog().findViewById(R.id.btn_confirm));
        assertEquals("保存书签成功", ShadowToast.getTextOfLatestToast());
        ReaderTests.click(reader.findViewById(R.id.btn_catalogue));
        pickInCatalogue(reader, false, 0);
        assertEquals("第1章 开始", firstLine(pageView));
        ReaderTests.click(reader.findViewById(R.id.btn_catalogue));
        // The catalogue is opened three times: chapter row 0 returns to the start, then bookmark
        // row 0 goes back to the mark set in chapter 3.
        pickInCatalogue(reader, true, 0);
        assertEquals("第3章 开始", firstLine(pageView));

        // night mode is kept
        ReaderTests.click(reader.findViewById(R.id.iv_mode));
        assertTrue(CacheHelper.getReaderNightMode());
        assertTrue(reader.findViewById(R.id.layout).isSelected());

        // closing and opening again lands on the same page
        ReaderTests.tap(pageView, 0.9f);
        String reading = firstLine(pageView);
        // The first activity goes through pause, stop and destroy before a new one opens the same
        // file. The new one must show the page left off.
        controller.pause().stop().destroy();
        PageView reopened = ReaderTests.openOffline(file).get().findViewById(R.id.pageView);
        assertEquals(reading, firstLine(reopened));
        assertNotEquals("第1章 开始", reading);
    }

    @Test
    public void callersReachTheReadersByTheirRoutes() {
        // Pairs each route path with the reader class it must start. Each route is opened with
        // EXTRA_AID "1".
        String[][] routes = {{"/qmReader/OfflineReaderActivity", OfflineReaderActivity.class.getName()},
                {"/qmReader/OnlineReaderActivity", OnlineReaderActivity.class.getName()},
                {"/qmReader/FemaleReaderActivity", FemaleReaderActivity.class.getName()}};
        for (String[] route : routes) {
            ARouter.getInstance().build(route[0]).withString("EXTRA_AID", "1").navigation();
            ReaderTests.idle();
            assertEquals(route[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aBookWhoseFileIsGoneSaysSoAndCloses() {
        // Opens a path in the cache directory where no file was written.
        ActivityController<OfflineReaderActivity> controller = ReaderTests.openOffline(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "已删除.txt"));
        assertEquals("书籍不存在!!!", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }

    @Test
    public void aFileNameWithAPercentSignOpensUnderThatName() {
        // The name with "%" must appear unchanged in the title, and the book must still open on
        // its first chapter.
        File file = ReaderTests.book("100%好书.txt", ReaderTests.chapters(1), "UTF-8");
        OfflineReaderActivity reader = ReaderTests.openOffline(file).get();
        assertEquals("100%好书.txt", ((TextView) reader.findViewById(R.id.tvName)).getText().toString());
        assertEquals("第1章 开始", firstLine(reader.findViewById(R.id.pageView)));
    }
}
