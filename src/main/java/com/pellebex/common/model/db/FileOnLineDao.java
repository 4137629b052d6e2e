/*
 * Stores and reads cached online chapters and bookmarks in the online_artice and online_book_mark
 * tables. Every pathId passes through path(), so null and "" address the same rows. FemaleDao and
 * JinJiangOnLineDao delegate here with an empty pathId.
 */
package com.pellebex.common.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.pellebex.common.model.db.entity.BookMark;
import com.pellebex.common.model.db.entity.PageArtice;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线阅读时缓存的章节和书签。一本书由 bookId（附件 aid 或帖子 tid）和 pathId（附件里的文件，没有时为空串）确定。
 */
public class FileOnLineDao {
    private static final FileOnLineDao INSTANCE = new FileOnLineDao();

    public static FileOnLineDao getInstance() {
        return INSTANCE;
    }

    private SQLiteDatabase db() {
        return DBOpenHelper.getInstance().getWritableDatabase();
    }

    /**
     * Turns null into "" so inserts meet path_id's not-null rule and lookups match those rows.
     */
    private static String path(String pathId) {
        return pathId == null ? "" : pathId;
    }

    /**
     * 保存（或替换）一章
     */
    public void saveArtice(PageArtice artice) {
        ContentValues cv = new ContentValues();
        cv.put("book_id", artice.bookId);
        cv.put("path_id", path(artice.pathId));
        cv.put("chapter_id", artice.chapterId);
        cv.put("chapter_name", artice.chapterName);
        cv.put("content", artice.content);
        cv.put("pre_id", artice.preId);
        cv.put("next_id", artice.nextId);
        // The primary key is (book_id, path_id, chapter_id), so saving a chapter again replaces
        // the whole row, including name, content and the neighbour ids.
        db().insertWithOnConflict("online_artice", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 缓存的一章，没有时为 null。title 为目录里的章节名（给出时用它），index 为它在目录中的位置。
     */
    public PageArtice getArtice(String bookId, String pathId, String chapterId, String title, int index) {
        // Returns without querying.
        if (chapterId == null) {
            return null;
        }
        PageArtice artice = null;
        try (Cursor cursor = db().rawQuery("SELECT chapter_name, content, pre_id, next_id FROM online_artice WHERE book_id=? AND path_id=? AND chapter_id=?",
                new String[]{bookId, path(pathId), chapterId})) {
            if (cursor.moveToFirst()) {
                // A non-empty title wins: title "Chapter 3" with cached "ch3" gives "Chapter 3",
                // while null or "" keeps "ch3".
                String name = TextUtils.isEmpty(title) ? cursor.getString(0) : title;
                artice = new PageArtice(bookId, path(pathId), chapterId, name, cursor.getString(1));
                artice.preId = cursor.getString(2);
                artice.nextId = cursor.getString(3);
                // index is not stored but copied from the argument, and isFirstArtice and
                // isLastArtice stay false.
                artice.index = index;
            }
        }
        return artice;
    }

    /**
     * 给一章加书签（同一章只留一个，名称更新为 name）
     */
    public void saveBookMark(String bookId, String pathId, String chapterId, String name) {
        ContentValues cv = new ContentValues();
        cv.put("book_id", bookId);
        cv.put("path_id", path(pathId));
        cv.put("chapter_id", chapterId);
        cv.put("name", name);
        // Replaces any older mark for this chapter, and since the new row gets a new id, the mark
        // then sorts last.
        db().insertWithOnConflict("online_book_mark", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 这本书的书签，先加的在前
     */
    public List<BookMark> getBookMarks(String bookId, String pathId) {
        List<BookMark> list = new ArrayList<>();
        // Ordered by id, which is insertion order except that a re-saved mark moves to the end.
        try (Cursor cursor = db().rawQuery("SELECT chapter_id, name FROM online_book_mark WHERE book_id=? AND path_id=? ORDER BY id",
                new String[]{bookId, path(pathId)})) {
            while (cursor.moveToNext()) {
                BookMark mark = new BookMark();
                mark.chapterId = cursor.getString(0);
                mark.name = cursor.getString(1);
                list.add(mark);
            }
        }
        return list;
    }
}
