/*
 * Sets up the schema for five entity tables. createAllTables runs each table's CREATE statements,
 * and the constructor registers each DAO class so the base class can build one configuration per
 * DAO. newSession passes that configuration map to a DaoSession, which owns the working DAOs.
 */
package com.pellebex.qmlikedatabase.model.db.gen;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true, these calls can run on a database that already holds the tables
        // without failing.
        WebHistoryEntityDao.createTable(db, ifNotExists);
        PostHistoryEntityDao.createTable(db, ifNotExists);
        SearchHistoryEntityDao.createTable(db, ifNotExists);
        WhiteUrlEntityDao.createTable(db, ifNotExists);
        WebUrlTemplateEntityDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, then continues in the
        // constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(WebHistoryEntityDao.class);
        registerDaoClass(PostHistoryEntityDao.class);
        registerDaoClass(SearchHistoryEntityDao.class);
        registerDaoClass(WhiteUrlEntityDao.class);
        registerDaoClass(WebUrlTemplateEntityDao.class);
    }

    public DaoSession newSession() {
        // By default a session uses a per-session identity scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
