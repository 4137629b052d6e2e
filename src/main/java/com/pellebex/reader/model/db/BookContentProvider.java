/*
 * Exposes one SQLite database through a ContentProvider, taking the table name from the last path
 * segment of every Uri. onCreate opens the writable database once and keeps it in db, which query,
 * insert, delete and update all share. Each of them passes its selection, arguments and sort order
 * straight to SQLite.
 */
package com.pellebex.reader.model.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class BookContentProvider extends ContentProvider {

    private static final int DB_VERSION = 2;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        BookOpenHelper openHelper = new BookOpenHelper(getContext(), null, null, DB_VERSION);
        // onCreate reports success only when a database was opened; the other methods assume db is
        // set.
        db = openHelper.getWritableDatabase();
        return db != null;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(tableOf(uri));
        // Strict mode makes SQLiteQueryBuilder check the selection text before running the query.
        builder.setStrict(true);
        Cursor cursor = builder.query(db, strings, s, strings1, null, null, s1);
        return cursor;
    }

    /**
     * Quotes the segment as an SQL identifier and doubles any inner quote: book_note becomes
     * "book_note" and a"b becomes "a""b". A Uri with no path segment yields null as the table
     * name.
     */
    private static String tableOf(Uri uri) {
        String name = uri.getLastPathSegment();
        if (name == null) {
            return null;
        }
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are reported for any Uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        long id = db.insert(tableOf(uri), null, contentValues);
        // SQLiteDatabase.insert returns -1 when the row cannot be inserted, so the returned Uri
        // then ends in /-1.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return db.delete(tableOf(uri), s, strings);
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return db.update(tableOf(uri), contentValues, s, strings);
    }
}
