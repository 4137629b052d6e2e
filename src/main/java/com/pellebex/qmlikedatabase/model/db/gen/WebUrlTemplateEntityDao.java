/*
 * Maps WebUrlTemplateEntity objects to WEB_URL_TEMPLATE_ENTITY, which has an autoincrementing _id
 * and seven text columns: CID, TITLE, URL, ATTR, ATTR_VALUE, IMAGE_ATTR and SITE. Unlike the other
 * tables here, it has no unique index, so rows with identical values may coexist. Properties fixes
 * the column order that the bind methods use for statement parameters and the read methods use for
 * cursor columns. The insert row id is written back into the entity, and getKey and hasKey expose
 * it to the base class.
 */
package com.pellebex.qmlikedatabase.model.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pellebex.qmlikedatabase.model.db.entity.WebUrlTemplateEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WEB_URL_TEMPLATE_ENTITY".
 */
public class WebUrlTemplateEntityDao extends AbstractDao<WebUrlTemplateEntity, Long> {

    public static final String TABLENAME = "WEB_URL_TEMPLATE_ENTITY";

    /**
     * Properties of entity WebUrlTemplateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's place in each row, 0 for _id through 7 for SITE. Bind
         * parameters are the ordinal plus 1, and cursor columns are offset plus the ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CID is a plain text column here, with no index or uniqueness rule.
         */
        public final static Property Cid = new Property(1, String.class, "cid", false, "CID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Attr = new Property(4, String.class, "attr", false, "ATTR");
        public final static Property AttrValue = new Property(5, String.class, "attrValue", false, "ATTR_VALUE");
        public final static Property ImageAttr = new Property(6, String.class, "imageAttr", false, "IMAGE_ATTR");
        public final static Property Site = new Property(7, String.class, "site", false, "SITE");
    }


    public WebUrlTemplateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WebUrlTemplateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns are created in the same order as the Properties ordinals, which the
        // positional binding and reading below rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_URL_TEMPLATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" TEXT," + // 1: cid
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT," + // 3: url
                "\"ATTR\" TEXT," + // 4: attr
                "\"ATTR_VALUE\" TEXT," + // 5: attrValue
                "\"IMAGE_ATTR\" TEXT," + // 6: imageAttr
                "\"SITE\" TEXT);"); // 7: site
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, this throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_URL_TEMPLATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebUrlTemplateEntity entity) {
        // The reused statement is cleared first, so any of the eight fields that is null stays
        // unbound and is stored as NULL rather than a value from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound and the database assigns the row id; otherwise the
        // given id is written.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Worked positions: cid is ordinal 1 and goes to parameter 2, and site is ordinal 7 and
        // goes to parameter 8.
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String attr = entity.getAttr();
        if (attr != null) {
            stmt.bindString(5, attr);
        }
 
        String attrValue = entity.getAttrValue();
        if (attrValue != null) {
            stmt.bindString(6, attrValue);
        }
 
        String imageAttr = entity.getImageAttr();
        if (imageAttr != null) {
            stmt.bindString(7, imageAttr);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(8, site);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebUrlTemplateEntity entity) {
        // Same binding as the overload above, for a plain Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(2, cid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String attr = entity.getAttr();
        if (attr != null) {
            stmt.bindString(5, attr);
        }
 
        String attrValue = entity.getAttrValue();
        if (attrValue != null) {
            stmt.bindString(6, attrValue);
        }
 
        String imageAttr = entity.getImageAttr();
        if (imageAttr != null) {
            stmt.bindString(7, imageAttr);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(8, site);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's range; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WebUrlTemplateEntity readEntity(Cursor cursor, int offset) {
        // Every column is checked for NULL, so absent text stays null rather than becoming an
        // empty string. With offset 8, as when this entity's columns follow eight others in a row,
        // id is column 8, url is column 11 and site is column 15.
        WebUrlTemplateEntity entity = new WebUrlTemplateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // attr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // attrValue
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageAttr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // site
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WebUrlTemplateEntity entity, int offset) {
        // Updates the given object in place; each of the eight fields is replaced, with null where
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAttr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttrValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageAttr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WebUrlTemplateEntity entity, long rowId) {
        // After insert, the entity carries the id SQLite chose, so a later update addresses the
        // same row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WebUrlTemplateEntity entity) {
        // Returns null for a null entity rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WebUrlTemplateEntity entity) {
        // True only when the id is non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets this DAO's update calls proceed.
        return true;
    }
    
}
