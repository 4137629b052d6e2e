/*
 * Maps WebHistoryEntity objects to WEB_HISTORY_ENTITY, a table with an autoincrementing _id and
 * URL and TITLE text columns, with URL unique. Properties gives the column order that both bind
 * overloads and both readEntity overloads follow. A new entity's null id is filled from the row id
 * after insert, and that id is what getKey returns for caching and later updates.
 */
package com.pellebex.qmlikedatabase.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellebex.qmlikedatabase.model.db.entity.WebHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEB_HISTORY_ENTITY".
 */
public class WebHistoryEntityDao extends AbstractDao<WebHistoryEntity, Long> {

    public static final String TABLENAME = "WEB_HISTORY_ENTITY";

    /**
     * Properties of entity WebHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 2 are id, url and title; statement parameters are one higher, so title is
         * bound at 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }


    public WebHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WebHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on URL means a second plain insert of the same URL is rejected. Any
        // number of rows may hold a NULL URL, as SQLite treats nulls as distinct in a unique
        // index. Passing ifNotExists true makes both the table and the index statements skip
        // objects that already exist.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TITLE\" TEXT);"); // 2: title
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WEB_HISTORY_ENTITY_URL ON \"WEB_HISTORY_ENTITY\"" +
                " (\"URL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table drops its URL index too; with ifExists false, a missing table raises
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebHistoryEntity entity) {
        // Bindings are cleared before each use of the reused statement, so a null url or title is
        // left unbound and written as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the database picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebHistoryEntity entity) {
        // Same binding as the overload above, for a plain Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from the first of this entity's columns, mapping NULL to null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WebHistoryEntity readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward in Properties order, so with offset 4, url comes
        // from column 5 and title from column 6.
        WebHistoryEntity entity = new WebHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WebHistoryEntity entity, int offset) {
        // Overwrites every field of the given object, so a NULL column sets that field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WebHistoryEntity entity, long rowId) {
        // Assigns the inserted row's id to the entity and also returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WebHistoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WebHistoryEntity entity) {
        // An entity counts as stored only once its id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls for this entity type.
        return true;
    }
    
}
