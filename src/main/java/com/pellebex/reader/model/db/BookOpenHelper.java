package com.pellebex.reader.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind BookContentProvider (book.db unless a name is given): reading progress
 * rows laid out as BookNoteHelper's book_note table, pathId included from version 2.
 */
public class BookOpenHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "book.db";

    public BookOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name == null ? DB_NAME : name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(BookNoteHelper.CREATE_TABLE);
        db.execSQL(BookNoteHelper.ADD_BOOK_NOTE_PATH_ID);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            db.execSQL(BookNoteHelper.ADD_BOOK_NOTE_PATH_ID);
        }
    }
}
