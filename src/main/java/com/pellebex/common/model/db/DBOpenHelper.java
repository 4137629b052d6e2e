/*
 * Creates and hands out the single SQLiteOpenHelper for the app's database. getInstance builds the
 * helper from the current application Context and builds a new one when that Context object
 * changes, and every DAO then calls getWritableDatabase on it. The first open runs onCreate, which
 * creates the six tables defined here and three defined in OffLineReaderDao, each with "if not
 * exists".
 */
package com.pellebex.common.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cybetix.moduleutils.utils.AppUtils;
import com.pellebex.reader.reader.offline.OffLineReaderDao;

/**
 * 应用的 SQLite 数据库 qmgirl.db：本地书籍（DbLocalBookDao）、离线阅读的书/书签/目录（DBHelper、OffLineReaderDao）、
 * 在线阅读缓存的章节和书签（FileOnLineDao、JinJiangOnLineDao、FemaleDao）
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "qmgirl.db";
    /**
     * Raising this number calls onUpgrade, which is empty, so tables of an existing install stay
     * as they are.
     */
    private static final int DB_VERSION = 1;

    private static final String CREATE_LOCAL_BOOK = "create table if not exists localbook " +
            "(id integer primary key autoincrement," +
            "book_aid text," +
            "book_cid text," +
            "book_url text," +
            "book_zip text," +
            "book_path text," +
            "book_name text," +
            "parentId text)";
    /**
     * Keyed by file path; DBHelper.updateBook relies on this key to replace a book.
     */
    static final String CREATE_BOOK = "create table if not exists offline_book " +
            "(book_path text primary key," +
            "book_name text," +
            "encoding text)";
    static final String CREATE_BOOK_MARKS = "create table if not exists offline_book_marks " +
            "(id integer primary key autoincrement," +
            "book_name text," +
            "mark_name text," +
            "mark_bytes integer)";
    static final String CREATE_CHAPTER = "create table if not exists offline_chapter " +
            "(id integer primary key autoincrement," +
            "book_name text," +
            "chapter_name text," +
            "byte_start integer)";
    /** 在线阅读缓存的章节：帖子或附件（book_id）里某个文件（path_id，没有时为空串）的一章 */
    static final String CREATE_ONLINE_ARTICE = "create table if not exists online_artice " +
            "(book_id text not null," +
            "path_id text not null," +
            "chapter_id text not null," +
            "chapter_name text," +
            "content text," +
            "pre_id text," +
            "next_id text," +
            "primary key (book_id, path_id, chapter_id))";
    /**
     * The unique key lets FileOnLineDao.saveBookMark replace a mark with CONFLICT_REPLACE, and the
     * replacing row gets a new autoincrement id.
     */
    static final String CREATE_ONLINE_BOOK_MARK = "create table if not exists online_book_mark " +
            "(id integer primary key autoincrement," +
            "book_id text not null," +
            "path_id text not null," +
            "chapter_id text not null," +
            "name text," +
            "unique (book_id, path_id, chapter_id))";

    /**
     * Read and written only inside the synchronized getInstance.
     */
    private static DBOpenHelper sInstance;
    private final Context mContext;

    private DBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * 应用的 Context 换了（新的进程或新的 Application）时重新打开
     */
    public static synchronized DBOpenHelper getInstance() {
        Context context = AppUtils.getContext();
        // Compares by identity, so any different Context object leads to a new helper.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new DBOpenHelper(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet.
        db.execSQL(CREATE_LOCAL_BOOK);
        db.execSQL(CREATE_BOOK);
        db.execSQL(CREATE_BOOK_MARKS);
        db.execSQL(CREATE_CHAPTER);
        db.execSQL(CREATE_ONLINE_ARTICE);
        db.execSQL(CREATE_ONLINE_BOOK_MARK);
        // The offline reader's own tables are defined in OffLineReaderDao and live in this same
        // file.
        db.execSQL(OffLineReaderDao.CREATE_BOOK);
        db.execSQL(OffLineReaderDao.CREATE_BOOKMARKS);
        db.execSQL(OffLineReaderDao.CREATE_CATALOGUES);
    }

    /**
     * With DB_VERSION at 1 this is never reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
