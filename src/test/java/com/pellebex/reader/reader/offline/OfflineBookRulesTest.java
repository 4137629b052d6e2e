/*
 * Checks, under Robolectric with the stub API server, the rules the offline reader applies to text
 * files. The chapter scan finds title lines, records the byte offset where each one starts, and
 * stores them so that a second ChapterFactory reads them back from the database. The page creator
 * fills every page but the last and turns back over the same page starts. An empty file opens with
 * a toast and no chapters, GBK and UTF-8 files are detected and shown, and bookmarks are listed in
 * the order they were added. ReaderTests.setUp and tearDown run around each test.
 */
package com.pellebex.reader.reader.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.pellebex.common.model.db.DBHelper;
import com.pellebex.common.model.db.entity.Book;
import com.pellebex.common.model.db.entity.Chapter;
import com.pellebex.qmreader.R;
import com.pellebex.qmreader.utils.Util;
import com.pellebex.reader.ReaderTests;
import com.pellebex.reader.reader.PageView;
import com.pellebex.reader.reader.dialog.AddBookMarkDialog;
import com.pellebex.stubserver.ApiServer;
import com.pellebex.stubserver.Await;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the offline reader rests on: chapter titles, pages, empty files, charsets, bookmark order. */
@RunWith(RobolectricTestRunner.class)
public class OfflineBookRulesTest {

    /**
     * Obtains the shared stub server once, before any test in the class runs.
     */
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
     * Builds a Book from the file's name and absolute path with the encoding set on it, and pairs
     * it with an OffLinePageCreator drawing on a new PageView in the Robolectric application.
     */
    private static OffLinePageCreator creator(File file, String encoding) {
        Book book = new Book(file.getName(), file.getAbsolutePath());
        book.setEncoding(encoding);
        return new OffLinePageCreator(new PageView(RuntimeEnvironment.getApplication()), book);
    }

    /**
     * Counts only non-blank entries. In the paging test, text lines sit at even indexes with blank
     * entries between them, so ["段落0", "", "段落1", " "] counts as 2.
     */
    private static int lines(List<String> content) {
        int n = 0;
        for (String line : content) {
            n += line.trim().isEmpty() ? 0 : 1;
        }
        return n;
    }

    @Test
    public void chapterTitlesSplitTheBookAtTheirBytes() {
        // The text opens with a preface line that is no title, followed by three title forms:
        // "第一章", "Chapter 2" and "第十二回". Exactly three chapters are expected, so the preface is
        // not one of them.
        String text = "前言\n第一章 相遇\n正文一\nChapter 2 Again\n正文二\n第十二回 别离\n正文三\n";
        File file = ReaderTests.book("titles.txt", text, "UTF-8");
        ChapterFactory factory = new ChapterFactory(creator(file, "UTF-8"));
        List<Chapter> found = new ArrayList<>();
        factory.setLoadCallback(new ChapterFactory.LoadCallback() {
            @Override
            public void onFinishLoad(List<Chapter> chapters) {
                found.addAll(chapters);
            }

            @Override
            public void onNotFound() {
            }

            @Override
            public void currentPercentage(int percentage) {
            }
        });
        // On a first open nothing is stored yet, so the database answer is empty and the scanned
        // chapters arrive later through the callback. That is why the test waits on found.
        assertTrue(factory.getChapterFromDB().isEmpty());
        Await.until(() -> found.size() == 3);
        // In UTF-8 each of these Chinese characters takes 3 bytes. "前言\n" is 7 bytes, "第一章 相遇\n"
        // is 17 and "正文一\n" is 10, so chapter 1 starts at byte 7 and chapter 2 at byte 34.
        int second = "前言\n第一章 相遇\n正文一\n".getBytes(StandardCharsets.UTF_8).length;
        assertEquals("第一章 相遇", found.get(0).getChapterName());
        assertEquals("前言\n".getBytes(StandardCharsets.UTF_8).length, found.get(0).getChapterBytePositionStart());
        assertEquals("Chapter 2 Again", found.get(1).getChapterName());
        // Byte second + 3 = 37 lies past chapter 2's start at 34, so it maps to index 1. Byte 0
        // lies before chapter 1's start at 7, so it maps to -1.
        assertEquals(second, found.get(1).getChapterBytePositionStart());
        assertEquals("第十二回 别离", found.get(2).getChapterName());
        // a byte inside the second chapter belongs to it; the preface to none
        assertEquals(1, factory.getChapterNumber(second + 3));
        assertEquals(-1, factory.getChapterNumber(0));
        // stored: the next open does not scan again
        assertEquals(3, new ChapterFactory(creator(file, "UTF-8")).getChapterFromDB().size());
    }

    @Test
    public void pagesAreFullButTheLastAndTurnBackTheSameWay() {
        // Writes 23 short paragraphs, "段落0" through "段落22". The test relies on them filling more
        // than two pages, which it asserts below.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 23; i++) {
            text.append("段落").append(i).append("\n");
        }
        OffLinePageCreator creator = creator(ReaderTests.book("pages.txt", text.toString(), "UTF-8"), "UTF-8");
        List<List<String>> pages = new ArrayList<>();
        // Each page is copied into a new list, so the recorded pages do not depend on the list the
        // creator returns after later turns.
        pages.add(new ArrayList<>(creator.getCurrContent()));
        // nextPage returns false once no page follows, which ends the loop with the last page
        // recorded.
        while (creator.nextPage()) {
            pages.add(new ArrayList<>(creator.getCurrContent()));
        }
        assertTrue(pages.size() > 2);
        // The first page sets the count for a full page, and every page between the first and the
        // last must match it.
        int full = lines(pages.get(0));
        for (int i = 1; i < pages.size() - 1; i++) {
            assertEquals(full, lines(pages.get(i)));
        }
        assertTrue(lines(pages.get(pages.size() - 1)) < full);
        // Because text lines and blank entries alternate, the last text line on a page with n
        // lines sits at index 2n - 2. With 3 lines that is index 4, and it must hold "段落22".
        assertEquals("段落22", pages.get(pages.size() - 1).get(lines(pages.get(pages.size() - 1)) * 2 - 2).trim());
        // going back shows the same pages again, down to the first
        for (int i = pages.size() - 2; i >= 0; i--) {
            assertTrue(creator.prePage());
            assertEquals(pages.get(i).get(0), creator.getCurrContent().get(0));
        }
        // At the first page there is nothing before it, so prePage returns false.
        assertFalse(creator.prePage());
    }

    @Test
    public void anEmptyFileOpensWithoutPagesOrChapters() {
        OfflineReaderActivity reader = ReaderTests.openOffline(ReaderTests.book("empty.txt", "", "UTF-8")).get();
        // Waits for the "未找到目录" toast that the reader shows when the empty file yields no
        // chapters.
        Await.until(() -> "未找到目录".equals(ShadowToast.getTextOfLatestToast()));
        PageView pageView = reader.findViewById(R.id.pageView);
        // Taps at 0.9 of the view to try a forward turn. The next page must then hold no content,
        // either null or empty.
        ReaderTests.tap(pageView, 0.9f);
        assertTrue(pageView.getNextPage().content == null || pageView.getNextPage().content.isEmpty());
        // With no chapters, the next-chapter button answers with the "该书没有目录" toast.
        ReaderTests.click(reader.findViewById(R.id.btn_next_artice));
        assertEquals("该书没有目录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gbkAndUtf8FilesAreDetectedAndShown() {
        String text = "第一章 风起\n山雨欲来风满楼，城头的旗子猎猎作响。\n";
        // Writes the same text once in each charset and runs the same checks on both files.
        for (String charset : Arrays.asList("GBK", "UTF-8")) {
            File file = ReaderTests.book(charset + ".txt", text, charset);
            String detected = Util.getEncoding(new Book(file.getName(), file.getAbsolutePath()));
            // A file written as GBK is expected to be reported as GB18030, and a UTF-8 file as
            // UTF-8. The charset serves as the assertion message.
            assertEquals(charset, "GBK".equals(charset) ? "GB18030" : "UTF-8", detected);
            PageView pageView = ReaderTests.openOffline(file).get().findViewById(R.id.pageView);
            assertEquals("第一章 风起", pageView.getNextPage().content.get(0).trim());
            // The text line is read at index 2 because index 1 is the blank entry after the title.
            assertEquals("山雨欲来风满楼，城头的旗子猎猎作响。", pageView.getNextPage().content.get(2).trim());
        }
    }

    @Test
    public void bookmarksAreListedInTheOrderTheyWereAdded() {
        OfflineReaderActivity reader = ReaderTests.openOffline(
                ReaderTests.book("marks.txt", ReaderTests.chapters(3), "UTF-8")).get();
        PageView pageView = reader.findViewById(R.id.pageView);
        // Three forward turns, then the first mark. Two back turns follow before the second mark,
        // so the second mark lies at an earlier byte than the first.
        for (int i = 0; i < 3; i++) {
            ReaderTests.tap(pageView, 0.9f);
        }
        addMark(reader, "后面");
        ReaderTests.tap(pageView, 0.1f);
        ReaderTests.tap(pageView, 0.1f);
        addMark(reader, "前面");
        assertEquals(2, DBHelper.getInstance().getBookMarks("marks.txt").size());
        // The stored list keeps the order of insertion, so the later-added mark, at fewer bytes,
        // comes second.
        assertTrue(DBHelper.getInstance().getBookMarks("marks.txt").get(0).getMarkBytes()
                > DBHelper.getInstance().getBookMarks("marks.txt").get(1).getMarkBytes());

        ReaderTests.click(reader.findViewById(R.id.btn_catalogue));
        // The reader starts the catalogue for a result. Robolectric does not launch it, so the
        // test builds it from the recorded intent.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(reader).getNextStartedActivityForResult().intent;
        com.pellebex.reader.reader.comom.CatalogueActivity catalogue =
                org.robolectric.Robolectric.buildActivity(com.pellebex.reader.reader.comom.CatalogueActivity.class, started).setup().get();
        catalogue.findViewById(R.id.rb_book_mark).performClick();
        ReaderTests.idle();
        RecyclerView list = catalogue.findViewById(R.id.recycler_view);
        // The bookmark tab lists names in the order they were added, not by byte position.
        assertEquals(Arrays.asList("后面", "前面"), ReaderTests.rows(list, R.id.tvMarksName));
    }

    /**
     * Opens the add-bookmark dialog, types the name and confirms it.
     */
    private static void addMark(OfflineReaderActivity reader, String name) {
        ReaderTests.click(reader.findViewById(R.id.iv_add_marks));
        AddBookMarkDialog dialog = ReaderTests.dialog(reader, AddBookMarkDialog.class);
        ((EditText) dialog.getDialog().findViewById(R.id.et_input)).setText(name);
        ReaderTests.click(dialog.getDialog().findViewById(R.id.btn_confirm));
    }
}
