/*
 * Keeps one greenDAO DaoSession over a writable SQLite database opened through OpenHelper. The
 * session is created lazily by getInstance and rebuilt whenever AppUtils.getContext returns a
 * different object from the one it was built with.
 */
package com.pellebex.qmlikedatabase.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cybetix.moduleutils.utils.AppUtils;
import com.pellebex.qmlikedatabase.model.db.gen.DaoMaster;
import com.pellebex.qmlikedatabase.model.db.gen.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * greenDAO 数据库 qmlike.db：浏览记录、搜索记录、广告白名单、网站解析模板
 */
public class DbManager {
    private static final String DB_NAME = "qmlike.db";
    private static DbManager sInstance;

    private final Context mContext;
    private final DaoSession mDaoSession;

    private DbManager(Context context) {
        mContext = context;
        // Opening the writable database here runs onCreate the first time the file is created,
        // which creates the tables.
        SQLiteDatabase db = new OpenHelper(context).getWritableDatabase();
        mDaoSession = new DaoMaster(db).newSession();
    }

    /**
     * 应用的 Context 换了（新的进程或新的 Application）时重新打开
     */
    public static synchronized DbManager getInstance() {
        Context context = AppUtils.getContext();
        // The contexts are compared by reference. getInstance is synchronized, so two threads
        // cannot build instances at the same moment.
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new DbManager(context);
        }
        return sInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            // The database version is taken from DaoMaster, so it follows the generated schema.
            super(context, DB_NAME, null, DaoMaster.SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false means the tables are created without IF NOT EXISTS.
            DaoMaster.createAllTables(new StandardDatabase(db), false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
