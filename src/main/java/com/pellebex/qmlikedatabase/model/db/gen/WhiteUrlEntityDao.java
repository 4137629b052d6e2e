/*
 * Maps WhiteUrlEntity objects to WHITE_URL_ENTITY, whose columns are an autoincrementing _id, a
 * URL text column kept unique by an index, and a HOST integer that cannot be NULL. The bind
 * methods write fields in Properties order, the read methods rebuild or refresh an entity from a
 * cursor row, and the insert row id is copied back into the entity. HOST is a primitive int, so
 * unlike the other fields it is always bound and always read as a number.
 */
package com.pellebex.qmlikedatabase.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellebex.qmlikedatabase.model.db.entity.WhiteUrlEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WHITE_URL_ENTITY".
 */
public class WhiteUrlEntityDao extends AbstractDao<WhiteUrlEntity, Long> {

    public static final String TABLENAME = "WHITE_URL_ENTITY";

    /**
     * Properties of entity WhiteUrlEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        /**
         * Declared as int.class, matching the NOT NULL HOST column; it has no null state.
         */
        public final static Property Host = new Property(2, int.class, "host", false, "HOST");
    }


    public WhiteUrlEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WhiteUrlEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HOST is NOT NULL, so every row needs a value; the bind methods always supply one. The
        // unique index on URL rejects a second plain insert of the same non-null URL, while NULL
        // URLs do not collide.
        db.execSQL("CREATE TABLE " + constraint + "\"WHITE_URL_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"HOST\" INTEGER NOT NULL );"); // 2: host
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WHITE_URL_ENTITY_URL ON \"WHITE_URL_ENTITY\"" +
                " (\"URL\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its URL index; with ifExists false, a missing table
        // throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHITE_URL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WhiteUrlEntity entity) {
        // Clearing first keeps a null url from carrying over the previous entity's value; it is
        // left unbound and stored as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the database assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        // There is no null check because getHost yields an int, so parameter 3 is always bound,
        // which satisfies the NOT NULL constraint.
        stmt.bindLong(3, entity.getHost());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WhiteUrlEntity entity) {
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
 
        stmt.bindLong(3, entity.getHost());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's range; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WhiteUrlEntity readEntity(Cursor cursor, int offset) {
        // host is read with getInt and no NULL test, since the column is NOT NULL. With offset 1,
        // id is column 1, url column 2 and host column 3.
        WhiteUrlEntity entity = new WhiteUrlEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.getInt(offset + 2) // host
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WhiteUrlEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // As in the constructor path above, HOST is copied straight from the row with no null
        // handling.
        entity.setHost(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WhiteUrlEntity entity, long rowId) {
        // Copies the row id into the entity after insert, so it has a key from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WhiteUrlEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WhiteUrlEntity entity) {
        // True only once the id is set, typically after insert or load.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this table.
        return true;
    }
    
}
