/*
 * Tests three stores. DbLocalBookDao keeps local books: an archive row and the books unpacked from
 * it, linked by parentId and sharing its URL. DBHelper keeps offline bookmarks and chapters keyed
 * by book name. The online DAOs cache page text and bookmarks keyed by book, page and chapter ids.
 * setUp nulls the DbLocalBookDao singleton so the DAO binds to the current test's application.
 */
package com.pellebex.common.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.common.model.db.entity.BookMark;
import com.pellebex.common.model.db.entity.BookMarks;
import com.pellebex.common.model.db.entity.Chapter;
import com.pellebex.common.model.db.entity.LocalBook;
import com.pellebex.common.model.db.entity.PageArtice;
import com.pellebex.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Downloaded attachments and the readers' storage: local books (an archive and the books
 * unpacked from it), offline bookmarks and chapters, and chapters/bookmarks cached while reading
 * online.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalBookDaoTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.shared();
    }

    @Before
    public void setUp() throws Exception {
        // DbLocalBookDao keeps the database of the app that created it
        Field field = DbLocalBookDao.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void tearDown() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * Every book gets aid "9" and cid "1"; only name, URL, zip, path and parent vary.
     */
    private static LocalBook book(String name, String url, String zip, String path, String parentId) {
        LocalBook book = new LocalBook();
        book.aid = "9";
        book.cid = "1";
        book.bookName = name;
        book.bookUrl = url;
        book.bookZip = zip;
        book.bookPath = path;
        book.parentId = parentId;
        return book;
    }

    @Test
    public void archiveAndUnpackedBooksAreStored() {
        DbLocalBookDao dao = DbLocalBookDao.getInstance();
        String url = "http://host/attach/9.zip";
        // The archive has a zip path but no book path and no parent.
        LocalBook archive = book("小说.zip", url, "/files/Download/小说.zip", null, null);
        archive.localId = String.valueOf(dao.saveLocalBookDeleteOldFile(archive));
        // Unpacked books share the archive's URL and point back to it through parentId.
        dao.saveLocalBook(book("第一卷.txt", url, null, "/files/UpZip/小说/第一卷.txt", archive.localId));
        dao.saveLocalBook(book("第二卷.txt", url, null, "/files/UpZip/小说/第二卷.txt", archive.localId));

        List<LocalBook> shelf = dao.getAllBook();
        // Three rows are stored, but the shelf lists only the archive.
        assertEquals(1, shelf.size());
        assertEquals(archive.localId, shelf.get(0).localId);
        assertEquals("/files/Download/小说.zip", shelf.get(0).bookZip);

        List<LocalBook> unpacked = dao.getLocalBookByUrl(url);
        // A lookup by URL returns the two unpacked books, not the archive.
        assertEquals(2, unpacked.size());
        assertEquals(archive.localId, unpacked.get(0).parentId);
        // The keyword matches part of a book's name.
        assertEquals("第二卷.txt", dao.queryByKeyword("二卷").get(0).bookName);

        // downloading the archive again replaces its row
        long again = dao.saveLocalBookDeleteOldFile(archive);
        assertEquals(1, dao.getAllBook().size());
        assertEquals(String.valueOf(again), dao.getAllBook().get(0).localId);
        assertEquals(url, dao.getLastLocalBook(url).bookUrl);
    }

    @Test
    public void offlineBookmarksAndChaptersBelongToTheirBook() {
        DBHelper helper = DBHelper.getInstance();
        BookMarks mark = new BookMarks();
        mark.setBookName("a.txt");
        mark.setMarkName("开头");
        mark.setMarkBytes(1200);
        helper.saveBookMarks(mark);
        // The byte offset is stored with the bookmark and read back unchanged.
        assertEquals(1200, helper.getBookMarks("a.txt").get(0).getMarkBytes());
        // Bookmarks are filtered by book name, so another book has none.
        assertTrue(helper.getBookMarks("b.txt").isEmpty());

        helper.saveChapters("a.txt", Arrays.asList(new Chapter("a.txt", "第二章", 900), new Chapter("a.txt", "第一章", 0)));
        // Saving again replaces the chapters instead of adding to them: 2 rows, not 4.
        helper.saveChapters("a.txt", Arrays.asList(new Chapter("a.txt", "第一章", 0), new Chapter("a.txt", "第二章", 800)));
        List<Chapter> chapters = helper.getChapters("a.txt");
        assertEquals(2, chapters.size());
        // The second chapter reads back with its new start, 800.
        assertEquals(800, chapters.get(1).getChapterBytePositionStart());
    }

    @Test
    public void onlineChaptersAndBookmarksAreCached() {
        FileOnLineDao files = FileOnLineDao.getInstance();
        files.saveArtice(new PageArtice("9", "p1", "c1", "第一章", "正文一"));
        // A different page id finds nothing and returns null.
        assertNull(files.getArtice("9", "p2", "c1", "第一章", 0));
        PageArtice read = files.getArtice("9", "p1", "c1", "第一章", 3);
        assertEquals("正文一", read.content);
        // The index passed to getArtice is set on the returned page.
        assertEquals(3, read.index);

        // a serial post (no path): stored by one reader, read by the other
        JinJiangOnLineDao.getInstance().saveArtice(new PageArtice("77", "c5", "第五章", "正文五"));
        // A page saved without a page id is found through FileOnLineDao with an empty page id.
        assertEquals("正文五", files.getArtice("77", "", "c5", "第五章", 4).content);

        PageArtice female = new PageArtice("88", "c2", "第二章", "正文二");
        female.preId = "c1";
        // A preId and a nextId of "-1" give hasPre true and hasNext false.
        female.nextId = "-1";
        FemaleDao.getInstance().saveArtice(female);
        PageArtice back = FemaleDao.getInstance().getArtice("88", "c2");
        assertTrue(back.hasPre());
        assertTrue(!back.hasNext());

        files.saveBookMark("9", "p1", "c1", "第一章");
        // The same bookmark saved twice is stored once.
        files.saveBookMark("9", "p1", "c1", "第一章");
        JinJiangOnLineDao.getInstance().saveBookMark("77", "c5", "第五章");
        List<BookMark> marks = files.getBookMarks("9", "p1");
        assertEquals(1, marks.size());
        assertEquals("c1", marks.get(0).chapterId);
        // The bookmark saved through JinJiangOnLineDao is listed under its book's id.
        assertEquals("第五章", JinJiangOnLineDao.getInstance().getBookMarks("77").get(0).name);
    }
}
