/*
 * Opens design.db through a SQLiteOpenHelper and wraps the writable database for greenDAO. It then
 * builds a DaoSession with a session-wide identity scope over the SingleHouseEntity table.
 * getInstance keeps one manager per app Context and builds a new one when AppUtils.getContext()
 * returns a different object. Callers reach the table through getSingleHouseEntityDao.
 */
package com.pellebex.designlevel.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cybetix.moduleutils.utils.AppUtils;
import com.pellebex.designdatabase.model.db.gen.DaoSession;
import com.pellebex.designdatabase.model.db.gen.SingleHouseEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * greenDAO 数据库 design.db: the journal's works (SingleHouseEntity).
 */
public class DesignDbManager {
    private static final String DB_NAME = "design.db";
    private static final int SCHEMA_VERSION = 1;
    private static DesignDbManager sInstance;

    private final Context mContext;
    private final DaoSession mDaoSession;

    private DesignDbManager(Context context) {
        mContext = context;
        // getWritableDatabase opens the file on the calling thread, creating it and running
        // onCreate the first time.
        Database db = new StandardDatabase(new OpenHelper(context).getWritableDatabase());
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
        // The session reads and clones this entry, so each DAO it builds needs one in the map;
        // without it the DaoSession constructor throws.
        configs.put(SingleHouseEntityDao.class, new DaoConfig(db, SingleHouseEntityDao.class));
        mDaoSession = new DaoSession(db, IdentityScopeType.Session, configs);
    }

    /**
     * Opened again when the app's Context changes (a new process or Application).
     */
    public static synchronized DesignDbManager getInstance() {
        Context context = AppUtils.getContext();
        // The Context is compared by reference, so any different Context object leads to a new
        // manager and helper over the same file.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new DesignDbManager(context);
        }
        return sInstance;
    }

    public SingleHouseEntityDao getSingleHouseEntityDao() {
        return mDaoSession.getSingleHouseEntityDao();
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            // A null CursorFactory gives the default cursors; with SCHEMA_VERSION at 1, onUpgrade
            // is reached only after the version is raised above 1.
            super(context, DB_NAME, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false asks greenDAO for a plain CREATE TABLE without IF NOT EXISTS; onCreate only
            // runs when the database file is first created.
            SingleHouseEntityDao.createTable(new StandardDatabase(db), false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
