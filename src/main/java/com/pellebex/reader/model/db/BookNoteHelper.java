/*
 * Singleton SQLite helper that stores one reading-progress row per book aid in book_note.db. init
 * must run before the static getBookNote, saveBookNote or deleteBookNote, which all use the single
 * helper it creates at version 3. The table is created without pathId, and for any version above 1
 * the column is then added by ALTER TABLE, with failures such as an already existing column only
 * printed.
 */
package com.pellebex.reader.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cybetix.modlulelog.log.QLog;
import com.pellebex.reader.model.bean.BookNote;

/**
 * 阅读进度记录
 * 当前章节第几页
 */
public class BookNoteHelper extends SQLiteOpenHelper {

    public static final String TAB_NAME = "book_note";
    public static final String COL_A_ID = "aid";
    public static final String COL_TITLE = "title";
    public static final String COL_PAGE = "page";
    public static final String COL_PATH_ID = "pathId";
    private static final String DB_NAME = "book_note.db";
    /**
     * Rows that exist when the column is added get pathId '0' from the default.
     */
    static final String ADD_BOOK_NOTE_PATH_ID = "ALTER TABLE " + TAB_NAME + " ADD COLUMN " + COL_PATH_ID + " text DEFAULT '0'";
    /**
     * aid is the primary key, so the table holds at most one row per aid whatever the pathId.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TAB_NAME + "([" + COL_A_ID + "] VARCHAR PRIMARY KEY, [" + COL_TITLE + "]" +
            " VARCHAR, [" + COL_PAGE + "] integer NOT NULL DEFAULT (0))";

    private final int mVersion;

    private static BookNoteHelper mBookNoteHelper;

    private BookNoteHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
        mVersion = version;
        QLog.e("TAG", "BookNoteHelper ");
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // A fresh database passes the current version as both old and new, so with version 3 the
        // pathId column is added right after the table is created.
        createTable(database, mVersion, mVersion);
        QLog.e("TAG", "BookNoteHelper onCreate");
    }

    private void createTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        // IF NOT EXISTS lets onUpgrade run this on an existing table without an error.
        database.execSQL(CREATE_TABLE);
        if (newVersion > 1) {
            // After the column has once been added, SQLite rejects a second ALTER; the exception
            // is printed and the upgrade goes on.
            try {
                QLog.e("TAG", "BookNoteHelper ADD_BOOK_NOTE_PATH_ID");
                database.execSQL(ADD_BOOK_NOTE_PATH_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        QLog.e("BookNoteHelper", "BookNoteHelper onUpgrade");
        createTable(database, oldVersion, newVersion);
    }


    public static void init(Context context) {
        // Later calls keep the first helper and ignore their context.
        if (mBookNoteHelper == null) {
            mBookNoteHelper = new BookNoteHelper(context, 3);
        }
    }

    public static BookNote getBookNote(String bId, String pathId) {
        BookNote info = null;

        Cursor cursor = null;
        try {
            // Before init the helper is null; the NullPointerException is caught below and the
            // method returns null.
            SQLiteDatabase db = mBookNoteHelper.getReadableDatabase();
            String selection = COL_A_ID + "=?" + " AND " + COL_PATH_ID + "=?";
            cursor = db.query(TAB_NAME, null, selection, new String[]{bId, pathId}, null, null, null);
            // aid is the primary key, so at most one row matches; null is returned when no row has
            // both this aid and pathId or when the query fails.
            while (cursor.moveToNext()) {
                info = new BookNote();
                info.setPathId(cursor.getString(cursor.getColumnIndex(COL_PATH_ID)));
                info.setAId(cursor.getString(cursor.getColumnIndex(COL_A_ID)));
                info.setTitle(cursor.getString(cursor.getColumnIndex(COL_TITLE)));
                info.setPage(cursor.getInt(cursor.getColumnIndex(COL_PAGE)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

    public static void saveBookNote(BookNote bookNote) {
        ContentValues cv = new ContentValues();
        cv.put(COL_A_ID, bookNote.getAId());
        cv.put(COL_TITLE, bookNote.getTitle());
        cv.put(COL_PAGE, bookNote.getPage());
        cv.put(COL_PATH_ID, bookNote.getPathId());
        // delete returns a row count, so this check passes whenever the delete returns normally.
        // The insert then replaces any row with the same aid, including one stored under another
        // pathId.
        if (deleteBookNote(bookNote) >= 0) {
            // getReadableDatabase normally hands back the same writable database, which the insert
            // needs.
            SQLiteDatabase db = mBookNoteHelper.getReadableDatabase();
            db.insertWithOnConflict(TAB_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Returns the number of rows removed, 0 or 1 because aid is unique; with a different pathId
     * the row stays.
     */
    public static int deleteBookNote(BookNote bookNote) {
        SQLiteDatabase db = mBookNoteHelper.getReadableDatabase();
        return db.delete(TAB_NAME, COL_A_ID + "=?" + " AND " + COL_PATH_ID + "=?", new String[]{bookNote.getAId(), bookNote.getPathId()});
    }

}
