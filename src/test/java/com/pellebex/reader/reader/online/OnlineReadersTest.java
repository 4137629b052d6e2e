/*
 * Runs three online readers against rows put into the stub server's tables. OnlineReaderActivity
 * reads a "readatt" book, while FemaleReaderActivity and JinJiangOnLineReaderUI read "lianzai"
 * posts. The tests wait with Await.until for content and for the next chapter to be fetched ahead.
 * They then check FileOnLineDao rows, server bookmark tables, the catalogue and bookmark lists,
 * and the resume prompt on a second open. Only the first two tests sign in through TestAccounts.
 */
package com.pellebex.reader.reader.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellebex.common.TestAccounts;
import com.pellebex.common.model.db.FileOnLineDao;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.ui.dialog.ReadDialog;
import com.pellebex.reader.ReaderTests;
import com.pellebex.reader.reader.PageView;
import com.pellebex.reader.reader.comom.CatalogueActivity;
import com.pellebex.reader.reader.female.FemaleBookMarkerUI;
import com.pellebex.reader.reader.female.FemaleReaderActivity;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;
import com.pellebex.stubserver.Store;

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

import java.util.Arrays;
import java.util.Map;

/**
 * The online book reader with its resume prompt, the serial reader with bookmarks, the
 * JinJiang-style reader.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineReadersTest {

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
     * Returns "" while the next page has no content yet, so polling before a load finishes sees an
     * empty string instead of throwing.
     */
    private static String firstLine(android.app.Activity reader) {
        PageView pageView = reader.findViewById(R.id.pageView);
        return pageView.getNextPage().content == null ? "" : pageView.getNextPage().content.get(0).trim();
    }

    /**
     * Inserts three posts under one tid with pids 101, 102 and 103, in title order, all with fid
     * 533. Each post's content opens with its title.
     */
    private static void serial(String tid) {
        String[] titles = {"第一章 春", "第二章 夏", "第三章 秋"};
        for (int i = 0; i < titles.length; i++) {
            ApiServer.shared().state().insert("lianzai", Store.row("tid", tid, "pid", String.valueOf(101 + i),
                    "fid", "533", "author", "作者", "subject", titles[i], "content", titles[i] + "的故事。\n又一段。"));
        }
    }

    @Test
    public void readsAnOnlineBookAndOffersToResume() {
        TestAccounts.signIn("online", false);
        // Puts the online book with aid 7 on the server, holding three chapters.
        ApiServer.shared().state().insert("readatt", Store.row("aid", "7", "pathid", "1", "name", "在线书",
                "content", ReaderTests.chapters(3)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReaderActivity.class)
                .putExtra("EXTRA_AID", "7").putExtra("EXTRA_NAME", "在线书");
        ActivityController<OnlineReaderActivity> controller = Robolectric.buildActivity(OnlineReaderActivity.class, intent).setup();
        OnlineReaderActivity reader = controller.get();
        Await.until(() -> "第1章 开始".equals(firstLine(reader)));
        assertEquals("在线书", ((TextView) reader.findViewById(R.id.tvName)).getText().toString());

        // the next chapter is fetched ahead; once it is kept, the next-chapter button shows it
        Await.until(() -> FileOnLineDao.getInstance().getArtice("7", "", "2", null, 1) != null);
        ReaderTests.click(reader.findViewById(R.id.btn_next_artice));
        Await.until(() -> "第2章 开始".equals(firstLine(reader)));
        ReaderTests.click(reader.findViewById(R.id.iv_add_marks));
        Await.until(() -> "加入书签成功".equals(ShadowToast.getTextOfLatestToast()));
        // After adding the bookmark, it is kept both locally for aid 7 and in the server's
        // "readatt_bookmarks" table.
        assertEquals(1, FileOnLineDao.getInstance().getBookMarks("7", "").size());
        assertEquals(1, ApiServer.shared().state().table("readatt_bookmarks").size());

        // the catalogue lists the chapters and the bookmark
        ReaderTests.click(reader.findViewById(R.id.btn_catalogue));
        // The catalogue is started for a result, so it is built by hand from the recorded intent.
        Intent started = shadowOf(reader).getNextStartedActivityForResult().intent;
        CatalogueActivity catalogue = Robolectric.buildActivity(CatalogueActivity.class, started).setup().get();
        ReaderTests.idle();
        RecyclerView list = catalogue.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("第1章 开始", "第2章 开始", "第3章 开始"), ReaderTests.rows(list, R.id.tvName));
        catalogue.findViewById(R.id.rb_book_mark).performClick();
        ReaderTests.idle();
        // After switching to the bookmark tab, the list holds only the chapter marked, chapter 2.
        assertEquals(Arrays.asList("第2章 开始"), ReaderTests.rows(catalogue.findViewById(R.id.recycler_view), R.id.tvName));
        controller.pause().stop().destroy();

        // opened again: the last chapter read is offered
        OnlineReaderActivity again = Robolectric.buildActivity(OnlineReaderActivity.class, intent).setup().get();
        Await.until(() -> ReaderTests.dialog(again, ReadDialog.class) != null);
        ReadDialog prompt = ReaderTests.dialog(again, ReadDialog.class);
        assertEquals("你上次阅读到在线书", ((TextView) prompt.getDialog().findViewById(R.id.tv_content)).getText().toString());
        prompt.getDialog().findViewById(R.id.btn_continue).performClick();
        Await.until(() -> "第2章 开始".equals(firstLine(again)));
    }

    @Test
    public void readsASerialFromThePostAndKeepsBookmarks() {
        Map<String, Object> user = TestAccounts.signIn("serial", false);
        serial("9");
        // Opening with pid 102 starts the serial at its second chapter, "第二章 夏".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FemaleReaderActivity.class)
                .putExtra("tid", "9").putExtra("pid", "102").putExtra("title", "连载");
        FemaleReaderActivity reader = Robolectric.buildActivity(FemaleReaderActivity.class, intent).setup().get();
        Await.until(() -> "第二章 夏".equals(firstLine(reader)));
        assertEquals("连载", ((TextView) reader.findViewById(R.id.tvName)).getText().toString());

        // turning past the chapter's end shows the next one (fetched ahead)
        PageView pageView = reader.findViewById(R.id.pageView);
        // Await.until reruns this lambda, so each round turns one page forward until chapter 3's
        // title leads the page.
        Await.until(() -> {
            ReaderTests.tap(pageView, 0.9f);
            return "第三章 秋".equals(firstLine(reader));
        });

        ReaderTests.click(reader.findViewById(R.id.btnAddMarks));
        Await.until(() -> "加入书签成功".equals(ShadowToast.getTextOfLatestToast()));
        // The bookmark row is looked up by the signed-in user's id, and it must point at chapter
        // 3's pid, 103.
        Map<String, Object> mark = ApiServer.shared().state().find("lianzai_bookmarks", "uid", String.valueOf(user.get("id")));
        assertEquals("103", mark.get("pid"));

        ReaderTests.click(reader.findViewById(R.id.btnBookmarks));
        // The bookmark list is started with a plain start, not for a result, so it is read with
        // getNextStartedActivity.
        Intent started = shadowOf(reader).getNextStartedActivity();
        FemaleBookMarkerUI marks = Robolectric.buildActivity(FemaleBookMarkerUI.class, started).setup().get();
        RecyclerView list = marks.findViewById(R.id.list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("第三章 秋"), ReaderTests.rows(list, R.id.name));
        // a row is as high as its text: three and more fit one screen
        assertTrue(list.getChildAt(0).getHeight() * 3 < list.getHeight());
        // Clicking the row starts an activity carrying that bookmark's pid.
        ReaderTests.clickRow(list, 0);
        Intent jump = shadowOf(marks).getNextStartedActivity();
        assertEquals("103", jump.getStringExtra("pid"));
    }

    @Test
    public void theJinJiangReaderShowsCatalogueAndContent() {
        serial("5");
        // This reader takes the tid under "mTid" and reads the same "lianzai" posts, here without
        // a signed-in user.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JinJiangOnLineReaderUI.class)
                .putExtra("mTid", "5").putExtra("title", "晋江");
        JinJiangOnLineReaderUI reader = Robolectric.buildActivity(JinJiangOnLineReaderUI.class, intent).setup().get();
        Await.until(() -> "第一章 春".equals(firstLine(reader)));
        // Waits for chapter 2 to be stored before pressing next chapter, as in the online book
        // test.
        Await.until(() -> FileOnLineDao.getInstance().getArtice("5", "", "2", null, 1) != null);
        ReaderTests.click(reader.findViewById(R.id.btn_next_artice));
        Await.until(() -> "第二章 夏".equals(firstLine(reader)));
    }

    @Test
    public void aSerialOfOneChapterOpensAgainFromItsStoredChapter() {
        // A serial of a single post, pid 201.
        ApiServer.shared().state().insert("lianzai", Store.row("tid", "6", "pid", "201", "fid", "533",
                "author", "作者", "subject", "独章", "content", "独章的故事。"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JinJiangOnLineReaderUI.class)
                .putExtra("mTid", "6").putExtra("title", "短篇");
        ActivityController<JinJiangOnLineReaderUI> first = Robolectric.buildActivity(JinJiangOnLineReaderUI.class, intent).setup();
        Await.until(() -> "独章".equals(firstLine(first.get())));
        // The first activity is destroyed before the second opens with the same intent. The second
        // must show the same chapter again.
        first.pause().stop().destroy();

        JinJiangOnLineReaderUI again = Robolectric.buildActivity(JinJiangOnLineReaderUI.class, intent).setup().get();
        Await.until(() -> "独章".equals(firstLine(again)));
    }
}
