/*
 * Stores offline reading data in three SQLite tables keyed by a book's URL: book details, chapter
 * ranges and bookmarks. Callers use the one shared instance from getInstance, which opens the
 * writable database from DBOpenHelper once and reuses it for every later call. Books and chapter
 * lists are written as a whole and read back by URL. Bookmarks share one table: a type 1 row holds
 * the single resume position per book, and type 0 rows hold the named bookmarks a user adds. Every
 * read closes its cursor before it returns.
 */
package com.pellebex.reader.reader.offline;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pellebex.common.model.db.DBOpenHelper;
import com.pellebex.reader.reader.bean.Book;
import com.pellebex.reader.reader.bean.OffLineBookMark;
import com.pellebex.reader.reader.bean.OffLineCatalogue;

import java.util.ArrayList;
import java.util.List;

public class OffLineReaderDao {
    private SQLiteDatabase db;
    private static OffLineReaderDao instance;

    /**
     * book_url is the primary key, so a book has at most one row; filtrate stores the boolean as 1
     * or 0.
     */
    public static final String CREATE_BOOK =
            "create table if not exists books " +
                    "(book_url text primary key," +
                    "book_zip text," +
                    "book_path text," +
                    "book_name text," +
                    "book_encoding text," +
                    "book_length integer," +
                    "filtrate integer)";

    /**
     * The type column tells bookmark kinds apart: 1 for the resume position written by
     * saveReadBookMark, 0 for named bookmarks written by saveBookMark.
     */
    public static final String CREATE_BOOKMARKS = "create table if not exists offline_reader_bookmarks " +
            "(id integer primary key autoincrement," +
            "book_url text," +
            "name text," +
            "type integer," +
            "catalogue_index integer," +
            "progress integer)";

    public static final String CREATE_CATALOGUES = "create table if not exists offline_reader_catalogues " +
            "(id integer primary key autoincrement," +
            "book_url text," +
            "name text," +
            "catalogue_index integer," +
            "catalogue_start integer," +
            "catalogue_end integer)";


    private OffLineReaderDao() {
        this.db = DBOpenHelper.getInstance().getWritableDatabase();
    }

    public static OffLineReaderDao getInstance() {
        if (instance == null) {
            synchronized (OffLineReaderDao.class) {
                // The second null check runs inside the lock, so a thread that waited on the lock
                // does not build a second instance.
                if (instance == null) {
                    instance = new OffLineReaderDao();
                }
            }
        }
        return instance;
    }

    /**
     * Works as a full row replacement: SQLite's REPLACE removes any row with the same book_url and
     * then inserts this one. A field left null here, or a book_length of -1, therefore ends up
     * NULL in the stored row instead of keeping its old value.
     */
    public void replaceBook(Book book) {
        ContentValues values = new ContentValues();
        if (book.book_url != null) {
            values.put("book_url", book.book_url);
        }
        if (book.book_zip != null) {
            values.put("book_zip", book.book_zip);
        }
        if (book.book_path != null) {
            values.put("book_path", book.book_path);
        }
        if (book.book_name != null) {
            values.put("book_name", book.book_name);
        }
        if (book.book_length != -1) {
            values.put("book_length", book.book_length);
        }
        if (book.book_encoding != null) {
            values.put("book_encoding", book.book_encoding);
        }
        // filtrate is always put, so values is never empty and the null-column argument to replace
        // is never used.
        values.put("filtrate", book.isFiltrate ? 1 : 0);
        db.replace("books", "book_path", values);
    }

    /**
     * Returns null for a null or empty URL and when no row matches; book_url is the primary key,
     * so only the first row can exist.
     */
    public Book getBook(String book_url) {
        if (TextUtils.isEmpty(book_url)) {
            return null;
        }
        Book book = null;
        Cursor cursor = db.rawQuery("SELECT * FROM books WHERE book_url=?", new String[]{book_url});
        if (cursor.moveToNext()) {
            book = new Book();
            book.book_url = book_url;
            book.book_zip = cursor.getString(cursor.getColumnIndex("book_zip"));
            book.book_path = cursor.getString(cursor.getColumnIndex("book_path"));
            book.book_name = cursor.getString(cursor.getColumnIndex("book_name"));
            book.book_encoding = cursor.getString(cursor.getColumnIndex("book_encoding"));
            book.book_length = cursor.getLong(cursor.getColumnIndex("book_length"));
            book.isFiltrate = cursor.getInt(cursor.getColumnIndex("filtrate")) == 1;
        }
        cursor.close();
        return book;
    }

    /**
     * The book's old rows are deleted before anything else, so passing null or an empty list
     * leaves the book with no chapters at all.
     */
    public void replaceCatalogues(String bookUrl, List<OffLineCatalogue> catalogues) {
        db.delete("offline_reader_catalogues", "book_url=?", new String[]{bookUrl});
        ContentValues values = new ContentValues();
        if (catalogues == null) {
            return;
        }
        // One ContentValues is reused across the loop; each pass overwrites the same five keys, so
        // nothing from the previous chapter carries into the next insert.
        for (OffLineCatalogue catalogue : catalogues) {
            values.put("book_url", bookUrl);
            values.put("catalogue_index", catalogue.chapterId);
            values.put("catalogue_start", catalogue.start);
            values.put("catalogue_end", catalogue.end);
            values.put("name", catalogue.chapterName);
            db.insert("offline_reader_catalogues", "name", values);
        }
    }

    /**
     * Returns a list that may be empty but is never null; the query has no ORDER BY, so rows come
     * back in whatever order SQLite returns them.
     */
    public List<OffLineCatalogue> getCatalogues(String book_url) {
        List<OffLineCatalogue> catalogues = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM offline_reader_catalogues WHERE book_url=?", new String[]{book_url});
        while (cursor.moveToNext()) {
            OffLineCatalogue catalogue = new OffLineCatalogue();
            catalogue.chapterId = cursor.getInt(cursor.getColumnIndex("catalogue_index"));
            catalogue.start = cursor.getLong(cursor.getColumnIndex("catalogue_start"));
            catalogue.end = cursor.getLong(cursor.getColumnIndex("catalogue_end"));
            catalogue.chapterName = cursor.getString(cursor.getColumnIndex("name"));
            catalogues.add(catalogue);
        }
        cursor.close();
        return catalogues;
    }

    /**
     * Deleting the book's type 1 row before the insert keeps one resume position per book, so each
     * save overwrites the previous one.
     */
    public void saveReadBookMark(String book_url, int catalogue_index, long progress) {
        db.delete("offline_reader_bookmarks", "book_url=? AND type=1", new String[]{book_url});
        ContentValues values = new ContentValues();
        values.put("book_url", book_url);
        values.put("progress", progress);
        values.put("catalogue_index", catalogue_index);
        values.put("type", 1);
        values.put("name", "");
        db.insert("offline_reader_bookmarks", "name", values);
    }

    /**
     * Returns null for an empty URL or when the book has no saved position; mark_name is always
     * empty for this kind of bookmark.
     */
    public OffLineBookMark getReadBookMark(String book_url) {
        if (TextUtils.isEmpty(book_url)) {
            return null;
        }
        Cursor cursor = db.rawQuery("SELECT * FROM offline_reader_bookmarks WHERE book_url=? AND type=1", new String[]{book_url});
        OffLineBookMark bookMark = null;
        if (cursor.moveToNext()) {
            bookMark = new OffLineBookMark();
            bookMark.book_url = book_url;
            bookMark.mark_name = "";
            bookMark.progress = cursor.getLong(cursor.getColumnIndex("progress"));
            bookMark.catalogue_index = cursor.getInt(cursor.getColumnIndex("catalogue_index"));
            bookMark.type = 1;
        }
        cursor.close();
        return bookMark;
    }

    /**
     * Appends a type 0 row without looking for an existing one, so saving the same spot twice
     * gives two bookmarks.
     */
    public void saveBookMark(String book_url, String mark_name, int catalogue_index, long progress) {
        ContentValues values = new ContentValues();
        values.put("book_url", book_url);
        values.put("progress", progress);
        values.put("catalogue_index", catalogue_index);
        values.put("type", 0);
        values.put("name", mark_name);
        db.insert("offline_reader_bookmarks", "name", values);
    }

    /**
     * An empty URL gives null, while a real URL with no bookmarks gives an empty list, so callers
     * must handle both results.
     */
    public List<OffLineBookMark> getBookMarks(String book_url) {
        if (TextUtils.isEmpty(book_url)) {
            return null;
        }
        Cursor cursor = db.rawQuery("SELECT * FROM offline_reader_bookmarks WHERE book_url=? AND type=0", new String[]{book_url});
        OffLineBookMark bookMark;
        List<OffLineBookMark> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            bookMark = new OffLineBookMark();
            bookMark.book_url = book_url;
            bookMark.mark_name = cursor.getString(cursor.getColumnIndex("name"));
            bookMark.progress = cursor.getLong(cursor.getColumnIndex("progress"));
            bookMark.catalogue_index = cursor.getInt(cursor.getColumnIndex("catalogue_index"));
            bookMark.type = 0;
            list.add(bookMark);
        }
        cursor.close();
        return list;
    }


}
