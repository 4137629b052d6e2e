/*
 * Reads and writes the offline reader's three tables in the database opened by DBOpenHelper. A
 * book row is keyed by its file path, but bookmarks and chapters are tied to a book only by
 * book_name, so two files with the same name share both. Each call fetches the writable database
 * again, and the class holds no state of its own.
 */
package com.pellebex.common.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellebex.common.model.db.entity.Book;
import com.pellebex.common.model.db.entity.BookMarks;
import com.pellebex.common.model.db.entity.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线阅读的数据：书（路径、编码）、书签、目录。书签和目录按书名归属。
 */
public class DBHelper {
    private static final DBHelper INSTANCE = new DBHelper();

    public static DBHelper getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        return DBOpenHelper.getInstance().getWritableDatabase();
    }

    /**
     * 按路径保存书（已有则替换）
     */
    public void updateBook(Book book) {
        ContentValues cv = new ContentValues();
        cv.put("book_path", book.getPath());
        cv.put("book_name", book.getBookName());
        cv.put("encoding", book.getEncoding());
        // book_path is the primary key, so CONFLICT_REPLACE drops any old row with the same path
        // and inserts this one.
        db().insertWithOnConflict("offline_book", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveBookMarks(BookMarks bookMarks) {
        ContentValues cv = new ContentValues();
        cv.put("book_name", bookMarks.getBookName());
        cv.put("mark_name", bookMarks.getMarkName());
        cv.put("mark_bytes", bookMarks.getMarkBytes());
        // Plain insert with no unique column, so saving the same mark twice stores two rows.
        db().insert("offline_book_marks", null, cv);
    }

    /**
     * 这本书的书签，按添加顺序
     */
    public List<BookMarks> getBookMarks(String bookName) {
        List<BookMarks> list = new ArrayList<>();
        // ORDER BY id gives insertion order, and the try-with-resources closes the cursor even if
        // reading throws; no match yields an empty list, not null.
        try (Cursor cursor = db().rawQuery("SELECT book_name, mark_name, mark_bytes FROM offline_book_marks WHERE book_name=? ORDER BY id",
                new String[]{bookName})) {
            while (cursor.moveToNext()) {
                BookMarks marks = new BookMarks();
                marks.setBookName(cursor.getString(0));
                marks.setMarkName(cursor.getString(1));
                marks.setMarkBytes(cursor.getInt(2));
                list.add(marks);
            }
        }
        return list;
    }

    /**
     * 用新解析出的目录替换这本书原有的目录
     */
    public void saveChapters(String bookName, List<Chapter> chapters) {
        SQLiteDatabase db = db();
        // The delete and all inserts form one transaction, so if any step throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back to the old chapters.
        db.beginTransaction();
        try {
            // Deleting first makes this a full replace, and an empty list leaves the book with no
            // chapters.
            db.delete("offline_chapter", "book_name=?", new String[]{bookName});
            for (Chapter chapter : chapters) {
                ContentValues cv = new ContentValues();
                cv.put("book_name", bookName);
                cv.put("chapter_name", chapter.getChapterName());
                cv.put("byte_start", chapter.getChapterBytePositionStart());
                db.insert("offline_chapter", null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 这本书的目录，按在文件中的位置
     */
    public ArrayList<Chapter> getChapters(String bookName) {
        ArrayList<Chapter> list = new ArrayList<>();
        // The id tiebreak keeps insertion order at equal offsets: rows saved as B at 500, A at 0,
        // C at 500 come back as A, B, C.
        try (Cursor cursor = db().rawQuery("SELECT chapter_name, byte_start FROM offline_chapter WHERE book_name=? ORDER BY byte_start, id",
                new String[]{bookName})) {
            while (cursor.moveToNext()) {
                list.add(new Chapter(bookName, cursor.getString(0), cursor.getInt(1)));
            }
        }
        return list;
    }
}
