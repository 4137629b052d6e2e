/*
 * Database helper built on ORMLite whose create, create-if-missing and upgrade steps each loop
 * over the TABLES array. On upgrade, upgradeTable reads the table's current column names through
 * an empty-projection query, compares them with the ORMLite field list for the class, and
 * addColumns issues one ALTER TABLE ADD COLUMN per missing field inside a single transaction.
 * Removed or changed fields are left as they are, and downgrades do nothing.
 */
package com.pellebex.reader.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.utils.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.db.DatabaseType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableInfo;
import com.j256.ormlite.table.TableUtils;
import com.pellebex.reader.model.bean.WebCollectionItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ORMLite helper for pellebex.db. Tables listed in TABLES are created, and on upgrade only missing
 * columns are appended.
 */
public class SqliteOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "SqliteOpenHelper";
    private static final String DATABASE_NAME = "pellebex.db";
    private static final int DATABASE_VERSION = 2;
    /**
     * Adding an entity class here gets it created on a fresh install and, after a version bump, on
     * the next upgrade.
     */
    private static final Class[] TABLES = {WebCollectionItem.class};

    public SqliteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        Log.debug(TAG, "location.db onCreate");
        // 创建所有数据库的表
        createTables(connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.debug(TAG, "location.db onUpgrade");
        // 创建所有新的表
        createTablesIfNotExists(connectionSource);
        // 更新所有已经存在的表
        upgradeTables(sqLiteDatabase, connectionSource);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 创建数据库表
     */
    public static void createTables(ConnectionSource connectionSource) {
        if (TABLES != null && TABLES.length > 0) {
            for (Class table : TABLES) {
                try {
                    // createTable fails on a table that already exists; the error is logged and
                    // the loop goes on to the next class.
                    TableUtils.createTable(connectionSource, table);
                } catch (SQLException e) {
                    Log.error(TAG, "SQLException", e);
                }
            }
        }
    }

    public static void createTablesIfNotExists(ConnectionSource connectionSource) {
        if (TABLES != null && TABLES.length > 0) {
            for (Class table : TABLES) {
                try {
                    TableUtils.createTableIfNotExists(connectionSource, table);
                } catch (SQLException e) {
                    Log.error(TAG, "SQLException", e);
                }
            }
        }
    }

    /**
     * 升级数据库表
     * 根据TABLES判断，在已存在的数据库表后面追加新的字段
     */
    public static void upgradeTables(SQLiteDatabase db, ConnectionSource connectionSource) {
        if (TABLES != null && TABLES.length > 0) {
            for (Class table : TABLES) {
                upgradeTable(db, connectionSource, table);
            }
        }
    }

    public static void upgradeTable(SQLiteDatabase db, ConnectionSource connectionSource, Class clazz) {
        try {
            // TableInfo reads the class's ORMLite annotations to get the table name and the field
            // list.
            TableInfo tableInfo = new TableInfo(connectionSource, null, clazz);
            String tableName = tableInfo.getTableName();
            String[] columnNames = queryColumnNames(db, tableName);
            // When no column names come back, the table is left untouched.
            if (columnNames != null && columnNames.length > 0) {
                FieldType[] fieldTypes = tableInfo.getFieldTypes();
                if (fieldTypes != null && fieldTypes.length > 0) {
                    // For example, existing columns id and title with fields id, title and url
                    // give a list holding only url.
                    List<FieldType> newFieldTypes = findNewFiledTypes(columnNames, fieldTypes);
                    addColumns(db, connectionSource.getDatabaseType(), tableName, newFieldTypes);
                }
            }
        } catch (SQLException e) {
            Log.error(TAG, "SQLException", e);
        }
    }

    public static void addColumns(SQLiteDatabase db, DatabaseType databaseType,
                                  String tableName, List<FieldType> columns) throws SQLException {
        // findNewFiledTypes returns null when either input is empty, and an empty list when the
        // schema already matches; both end here.
        if (columns == null || columns.isEmpty()) {
            Log.debug(TAG, "tableName : " + tableName + " no upgrade columnNames");
            return;
        }
        Log.debug(TAG, "tableName : " + tableName + " upgrade columnNames = " + columns);
        StringBuilder sb = new StringBuilder();
        sb.append("ALTER TABLE ");
        databaseType.appendEscapedEntityName(sb, tableName);
        sb.append(" ADD COLUMN ");
        // The ALTER TABLE prefix with the escaped table name is built once and copied for each
        // column.
        String sqlPrefix = sb.toString();
        List<String> additionalArgs = new ArrayList();
        List<String> statementsBefore = new ArrayList();
        List<String> statementsAfter = new ArrayList();
        List<String> queriesAfter = new ArrayList();
        // All ALTERs share one transaction: if any execSQL throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the columns already added.
        db.beginTransaction();
        try {
            for (FieldType item : columns) {
                sb = new StringBuilder(sqlPrefix);
                String columnDefinition = item.getColumnDefinition();
                // Fields without a column definition get their column text from the database
                // type.
                if (columnDefinition == null) {
                    // 没有字段定义的由数据库类型生成
                    databaseType.appendColumnArg(tableName, sb, item, additionalArgs,
                            statementsBefore, statementsAfter, queriesAfter);
                } else {
                    // A field with an explicit definition is written as its escaped column name
                    // followed by that definition text.
                    databaseType.appendEscapedEntityName(sb, item.getColumnName());
                    sb.append(' ');
                    sb.append(columnDefinition);
                    sb.append(' ');
                }
                Log.debug(TAG, sb.toString());
                db.execSQL(sb.toString());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static String[] queryColumnNames(SQLiteDatabase db, String tableName) {
        // Every row is selected only to read the cursor's column names, which are known without
        // stepping, so an empty table still reports its columns.
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        String[] columns = null;
        if(cursor != null) {
            try {
                columns = cursor.getColumnNames();
            } finally {
                cursor.close();
            }
        }
        return columns;
    }

    public static List<FieldType> findNewFiledTypes(String[] columnNames, FieldType[] fieldTypes) {
        List<FieldType> newFieldTypes = null;
        // Returns null rather than an empty list when either array is null or empty.
        if (columnNames != null && columnNames.length > 0 && fieldTypes != null && fieldTypes.length > 0) {
            newFieldTypes = new ArrayList();
            for (FieldType fieldType : fieldTypes) {
                boolean isNewField = true;
                String columnName = fieldType.getColumnName();
                for (String name : columnNames) {
                    // TextUtils.equals compares case-sensitively and treats two nulls as equal.
                    if (TextUtils.equals(columnName, name)) {
                        isNewField = false;
                        break;
                    }
                }
                if (isNewField) {
                    newFieldTypes.add(fieldType);
                }
            }
        }
        return newFieldTypes;
    }
}
