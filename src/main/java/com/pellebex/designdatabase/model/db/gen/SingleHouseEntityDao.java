/*
 * Persists SingleHouseEntity objects in the SQLite table SINGLE_HOUSE_ENTITY by extending
 * greenDAO's AbstractDao with a Long key. The static table methods create or drop the schema. The
 * two bindValues methods copy an entity's fields into a prepared statement for writing, and the
 * readEntity methods build or refresh an entity from a cursor row. All of them depend on one
 * shared column order: Properties ordinal n is schema column n, statement bind index n + 1 and
 * cursor column offset + n, so adding, removing or moving a field means changing every one of them
 * together. The key is the autoincrement _id, which is copied back into the entity after each
 * insert.
 */
package com.pellebex.designdatabase.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellebex.designdatabase.model.db.entity.SingleHouseEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SINGLE_HOUSE_ENTITY".
 */
public class SingleHouseEntityDao extends AbstractDao<SingleHouseEntity, Long> {

    /**
     * Must match the quoted table name in the SQL strings of createTable and dropTable, which
     * repeat it as literals.
     */
    public static final String TABLENAME = "SINGLE_HOUSE_ENTITY";

    /**
     * Properties of entity SingleHouseEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property; its column is named _id rather than ID, and its ordinal 0 is the
         * cursor offset that readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * PID carries a unique index (see createTable), so no two rows can share the same non-null
         * pid.
         */
        public final static Property Pid = new Property(1, String.class, "pid", false, "PID");
        public final static Property Cid = new Property(2, String.class, "cid", false, "CID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Descrip = new Property(4, String.class, "descrip", false, "DESCRIP");
        public final static Property Imgurl = new Property(5, String.class, "imgurl", false, "IMGURL");
        public final static Property Ifcheck = new Property(6, String.class, "ifcheck", false, "IFCHECK");
        public final static Property Creattime = new Property(7, String.class, "creattime", false, "CREATTIME");
        public final static Property Updatetime = new Property(8, String.class, "updatetime", false, "UPDATETIME");
        public final static Property Imgurl_mini = new Property(9, String.class, "imgurl_mini", false, "IMGURL_MINI");
        public final static Property LocalPath = new Property(10, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * Declared with the primitive boolean type, unlike Flip, which is why its column is NOT
         * NULL and it is always bound and read without a null check.
         */
        public final static Property Background = new Property(11, boolean.class, "background", false, "BACKGROUND");
        public final static Property Left = new Property(12, Float.class, "left", false, "LEFT");
        public final static Property Top = new Property(13, Float.class, "top", false, "TOP");
        public final static Property Scale = new Property(14, Float.class, "scale", false, "SCALE");
        public final static Property Layer = new Property(15, Integer.class, "layer", false, "LAYER");
        public final static Property Flip = new Property(16, Boolean.class, "flip", false, "FLIP");
        public final static Property Rotate = new Property(17, Float.class, "rotate", false, "ROTATE");
    }


    public SingleHouseEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SingleHouseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index. Calling this with true on a
        // database that already has them leaves both in place instead of failing on either
        // statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types follow the field types: String to TEXT, Float to REAL, and Integer and both
        // booleans to INTEGER. Only _id and BACKGROUND carry constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_HOUSE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PID\" TEXT," + // 1: pid
                "\"CID\" TEXT," + // 2: cid
                "\"TITLE\" TEXT," + // 3: title
                "\"DESCRIP\" TEXT," + // 4: descrip
                "\"IMGURL\" TEXT," + // 5: imgurl
                "\"IFCHECK\" TEXT," + // 6: ifcheck
                "\"CREATTIME\" TEXT," + // 7: creattime
                "\"UPDATETIME\" TEXT," + // 8: updatetime
                "\"IMGURL_MINI\" TEXT," + // 9: imgurl_mini
                "\"LOCAL_PATH\" TEXT," + // 10: localPath
                "\"BACKGROUND\" INTEGER NOT NULL ," + // 11: background
                "\"LEFT\" REAL," + // 12: left
                "\"TOP\" REAL," + // 13: top
                "\"SCALE\" REAL," + // 14: scale
                "\"LAYER\" INTEGER," + // 15: layer
                "\"FLIP\" INTEGER," + // 16: flip
                "\"ROTATE\" REAL);"); // 17: rotate
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SINGLE_HOUSE_ENTITY_PID ON \"SINGLE_HOUSE_ENTITY\"" +
                " (\"PID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes IDX_SINGLE_HOUSE_ENTITY_PID together with the table, so no separate index
        // drop is needed. Without ifExists, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_HOUSE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SingleHouseEntity entity) {
        // Clears earlier bindings first because a field left null below is simply not bound.
        // Without this, a null field would keep whatever value an earlier entity bound at that
        // index on the same statement, instead of NULL.
        stmt.clearBindings();
 
        // Bind indices are one-based, so the field with Properties ordinal n goes to index n + 1;
        // id is ordinal 0, index 1. When id is null, _id stays NULL and on insert SQLite assigns
        // the next autoincrement value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String descrip = entity.getDescrip();
        if (descrip != null) {
            stmt.bindString(5, descrip);
        }
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(6, imgurl);
        }
 
        String ifcheck = entity.getIfcheck();
        if (ifcheck != null) {
            stmt.bindString(7, ifcheck);
        }
 
        String creattime = entity.getCreattime();
        if (creattime != null) {
            stmt.bindString(8, creattime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(9, updatetime);
        }
 
        String imgurl_mini = entity.getImgurl_mini();
        if (imgurl_mini != null) {
            stmt.bindString(10, imgurl_mini);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(11, localPath);
        }
        // Always bound, since the primitive getter cannot be null and the column is NOT NULL: true
        // becomes 1 and false becomes 0.
        stmt.bindLong(12, entity.getBackground() ? 1L: 0L);
 
        Float left = entity.getLeft();
        if (left != null) {
            // Float values are widened to double for the REAL column. Widening is exact, so
            // readEntity's getFloat gives back the same float; for example, 0.75f is stored as
            // 0.75 and read back as 0.75f.
            stmt.bindDouble(13, left);
        }
 
        Float top = entity.getTop();
        if (top != null) {
            stmt.bindDouble(14, top);
        }
 
        Float scale = entity.getScale();
        if (scale != null) {
            stmt.bindDouble(15, scale);
        }
 
        Integer layer = entity.getLayer();
        if (layer != null) {
            // The Integer layer is widened to long; for example, 3 is bound as 3L in the INTEGER
            // column.
            stmt.bindLong(16, layer);
        }
 
        Boolean flip = entity.getFlip();
        if (flip != null) {
            // Flip keeps three states: null leaves the column NULL, true stores 1 and false stores
            // 0, and readEntity maps them back the same way.
            stmt.bindLong(17, flip ? 1L: 0L);
        }
 
        Float rotate = entity.getRotate();
        if (rotate != null) {
            stmt.bindDouble(18, rotate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleHouseEntity entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two bodies must stay identical in indices and null handling, or rows written through one
        // path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(2, pid);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String descrip = entity.getDescrip();
        if (descrip != null) {
            stmt.bindString(5, descrip);
        }
 
        String imgurl = entity.getImgurl();
        if (imgurl != null) {
            stmt.bindString(6, imgurl);
        }
 
        String ifcheck = entity.getIfcheck();
        if (ifcheck != null) {
            stmt.bindString(7, ifcheck);
        }
 
        String creattime = entity.getCreattime();
        if (creattime != null) {
            stmt.bindString(8, creattime);
        }
 
        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(9, updatetime);
        }
 
        String imgurl_mini = entity.getImgurl_mini();
        if (imgurl_mini != null) {
            stmt.bindString(10, imgurl_mini);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(11, localPath);
        }
        stmt.bindLong(12, entity.getBackground() ? 1L: 0L);
 
        Float left = entity.getLeft();
        if (left != null) {
            stmt.bindDouble(13, left);
        }
 
        Float top = entity.getTop();
        if (top != null) {
            stmt.bindDouble(14, top);
        }
 
        Float scale = entity.getScale();
        if (scale != null) {
            stmt.bindDouble(15, scale);
        }
 
        Integer layer = entity.getLayer();
        if (layer != null) {
            stmt.bindLong(16, layer);
        }
 
        Boolean flip = entity.getFlip();
        if (flip != null) {
            stmt.bindLong(17, flip ? 1L: 0L);
        }
 
        Float rotate = entity.getRotate();
        if (rotate != null) {
            stmt.bindDouble(18, rotate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row. The key is that first
        // column, so a NULL _id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SingleHouseEntity readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds constructor argument n, in Properties order; for offset 3, id
        // comes from column 3 and rotate from column 20. Each nullable column is checked with
        // isNull first so that NULL stays null in the entity. Background skips that check because
        // its column is NOT NULL, and any nonzero value gives true.
        SingleHouseEntity entity = new SingleHouseEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descrip
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ifcheck
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // creattime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updatetime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imgurl_mini
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // localPath
            cursor.getShort(offset + 11) != 0, // background
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // left
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // top
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // scale
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // layer
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // flip
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17) // rotate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SingleHouseEntity entity, int offset) {
        // Refreshes an existing instance in place rather than creating one. Every field is
        // overwritten, so a NULL column sets the field to null even if the entity held a value
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescrip(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIfcheck(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreattime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatetime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImgurl_mini(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocalPath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // No null check is needed because BACKGROUND is NOT NULL; a stored 1 gives true and 0
        // gives false.
        entity.setBackground(cursor.getShort(offset + 11) != 0);
        entity.setLeft(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setTop(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setScale(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setLayer(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        // Flip is the only nullable Boolean: NULL gives null, and otherwise any nonzero value
        // means true.
        entity.setFlip(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setRotate(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SingleHouseEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the rowId returned by SQLite for the insert
        // equals the new _id. Writing it into the entity makes hasKey true and getKey return it;
        // for example, rowId 42 sets id 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SingleHouseEntity entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SingleHouseEntity entity) {
        // True once an id is present, whether the caller set it or updateKeyAfterInsert did.
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on these rows, matching them by the _id
        // key.
        return true;
    }
    
}
