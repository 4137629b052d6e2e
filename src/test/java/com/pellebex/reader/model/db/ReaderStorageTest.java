/*
 * Checks three stores of the reader module. A ContentProvider insert and query on the book_note
 * table; an ORMLite DAO for WebCollectionItem from SqliteOpenHelper; and the OffLineReaderDao
 * singleton, which stores a Book and its catalogue under the book's URL. A last test saves reading
 * progress for one book under two pathIds through BookNoteHelper and reads it back.
 */
package com.pellebex.reader.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.j256.ormlite.dao.Dao;
import com.pellebex.reader.model.bean.BookNote;
import com.pellebex.reader.model.bean.WebCollectionItem;
import com.pellebex.reader.reader.bean.Book;
import com.pellebex.reader.reader.bean.OffLineCatalogue;
import com.pellebex.reader.reader.offline.OffLineReaderDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The book ContentProvider, the ORMLite helper and the offline reader DAO. */
@RunWith(RobolectricTestRunner.class)
public class ReaderStorageTest {

    @Test
    public void theProviderInsertsAndQueriesTheTableItNames() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The last path segment names the table the provider works on; the authority is the one
        // the provider is registered under.
        Uri notes = Uri.parse("content://com.pellebex.qmgirl.book/book_note");
        ContentValues values = new ContentValues();
        values.put("aid", "12");
        values.put("title", "第三章");
        values.put("page", 3);
        values.put("pathId", "1");
        Uri row = resolver.insert(notes, values);
        // insert appends the new row id to the URI, and a last segment of "-1" would mean the
        // insert failed.
        assertNotEquals("-1", row.getLastPathSegment());
        // try-with-resources closes the cursor even if an assertion inside fails.
        try (Cursor cursor = resolver.query(notes, null, "aid=?", new String[]{"12"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("第三章", cursor.getString(cursor.getColumnIndex("title")));
            assertEquals(3, cursor.getInt(cursor.getColumnIndex("page")));
            assertEquals("1", cursor.getString(cursor.getColumnIndex("pathId")));
        }
    }

    @Test
    public void ormLiteAndTheOfflineDaoKeepWhatTheyAreGiven() throws Exception {
        Dao<WebCollectionItem, Integer> dao = new SqliteOpenHelper(RuntimeEnvironment.getApplication()).getDao(WebCollectionItem.class);
        WebCollectionItem item = new WebCollectionItem();
        item.setTitle("收藏");
        item.setUrl("https://example.com/");
        dao.create(item);
        assertEquals("https://example.com/", dao.queryForAll().get(0).getUrl());

        Book book = new Book();
        book.book_url = "https://example.com/a.txt";
        book.book_path = "/sdcard/a.txt";
        book.book_name = "a.txt";
        book.book_encoding = "GBK";
        book.book_length = 100;
        // Books are stored and looked up by book_url, so the same URL is the key for both getBook
        // and the catalogue calls.
        OffLineReaderDao.getInstance().replaceBook(book);
        assertEquals("GBK", OffLineReaderDao.getInstance().getBook(book.book_url).book_encoding);
        OffLineCatalogue first = new OffLineCatalogue();
        first.chapterId = 0;
        first.chapterName = "第一章";
        first.start = 0;
        first.end = 60;
        // Catalogues are replaced as a whole list per book URL; here one chapter covering 0–60 is
        // stored.
        OffLineReaderDao.getInstance().replaceCatalogues(book.book_url, Arrays.asList(first));
        List<OffLineCatalogue> catalogues = OffLineReaderDao.getInstance().getCatalogues(book.book_url);
        assertEquals("第一章", catalogues.get(0).chapterName);
        assertEquals(60, catalogues.get(0).end);
    }

    @Test
    public void progressSavedUnderAnotherPathReplacesTheBooksNote() {
        BookNoteHelper.saveBookNote(note("9", "1", 3));
        // The same aid 9 is saved again under pathId 2 with page 7; the lookup by aid 9 and pathId
        // 2 returns page 7.
        BookNoteHelper.saveBookNote(note("9", "2", 7));
        assertEquals(7, BookNoteHelper.getBookNote("9", "2").getPage());
    }

    /**
     * Builds a note whose title is made from the page, so note("9", "1", 3) is titled "第3页".
     */
    private static BookNote note(String aid, String pathId, int page) {
        BookNote note = new BookNote();
        note.setAId(aid);
        note.setPathId(pathId);
        note.setTitle("第" + page + "页");
        note.setPage(page);
        return note;
    }
}
