/*
 * Maps PostHistoryEntity objects to rows of POST_HISTORY_ENTITY: an autoincrementing _id key plus
 * TID, FID, TAG and SUBJECT text columns, with a unique index on TID. Properties fixes each
 * field's column position, and the bind and read methods follow that same order. bindValues writes
 * an entity into an insert or update statement, and readEntity rebuilds one from a cursor row.
 * After an insert, the new row id is written back into the entity, and getKey and hasKey give the
 * base class the key it uses for saving and caching.
 */
package com.pellebex.qmlikedatabase.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellebex.qmlikedatabase.model.db.entity.PostHistoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POST_HISTORY_ENTITY".
 */
public class PostHistoryEntityDao extends AbstractDao<PostHistoryEntity, Long> {

    public static final String TABLENAME = "POST_HISTORY_ENTITY";

    /**
     * Properties of entity PostHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in a row and the last is its SQL name. The
         * key maps to _id, so the id is always read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(1, String.class, "tid", false, "TID");
        public final static Property Fid = new Property(2, String.class, "fid", false, "FID");
        public final static Property Tag = new Property(3, String.class, "tag", false, "TAG");
        public final static Property Subject = new Property(4, String.class, "subject", false, "SUBJECT");
    }


    public PostHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PostHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because of the unique index on TID, inserting a second row with a TID already stored
        // fails with a constraint error. Rows whose TID is null do not clash, because SQLite
        // treats each null as distinct in a unique index. AUTOINCREMENT keeps ids of deleted rows
        // from being handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"POST_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TID\" TEXT," + // 1: tid
                "\"FID\" TEXT," + // 2: fid
                "\"TAG\" TEXT," + // 3: tag
                "\"SUBJECT\" TEXT);"); // 4: subject
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_POST_HISTORY_ENTITY_TID ON \"POST_HISTORY_ENTITY\"" +
                " (\"TID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table throws; dropping the table also removes
        // its TID index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostHistoryEntity entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null field
        // is then simply left unbound and stored as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        // Bind positions are 1-based, one past the Properties ordinal: id goes to 1, and subject,
        // ordinal 4, goes to 5. A null id leaves _id unbound, so SQLite assigns the next row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(3, fid);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(5, subject);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostHistoryEntity entity) {
        // Same binding as the overload above, for a plain Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
 
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(3, fid);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(5, subject);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the key is read from the
        // first of them; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PostHistoryEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL before reading, so an absent value becomes null. With
        // offset 2, for example, id is read from column 2 and subject from column 6.
        PostHistoryEntity entity = new PostHistoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tag
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // subject
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PostHistoryEntity entity, int offset) {
        // Refreshes an existing object in place from the row, overwriting all five fields, with
        // null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubject(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PostHistoryEntity entity, long rowId) {
        // Stores the row id SQLite assigned, so an entity inserted with a null id holds its new
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PostHistoryEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PostHistoryEntity entity) {
        // Only a non-null id counts as having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls run on this table.
        return true;
    }
    
}
