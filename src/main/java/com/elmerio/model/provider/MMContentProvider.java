/*
 * Concrete provider for the authority com.elmerio.provider that exposes one SQLite table,
 * account_info. It maps account_info URIs to that table in createParams and logs each public call
 * before handing it to BaseContentProvider. A single lazily created DatabaseHelper at version 1
 * serves all calls. On any version change, DatabaseHelper compares the live table with its create
 * statement and adds the missing columns through ALTER TABLE. shutdown closes and drops the
 * helper, so the next access opens it again.
 */
package com.elmerio.model.provider;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.elmerio.model.provider.contract.AccountContract;
import com.elmerio.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MMContentProvider extends BaseContentProvider {

    private static final String TAG = "TVContentProvider";
    /**
     * Codes 1 and 2 are treated the same in createParams. Only getType tells them apart, returning
     * a type for code 1 alone.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Volatile so that the unlocked first check in getDatabaseHelper sees a fully built helper
     * published by another thread.
     */
    private volatile SQLiteOpenHelper dbHelper = null;


    static {
        // 用户列表
        uriMatcher.addURI("com.elmerio.provider", "account_info", 1);
        uriMatcher.addURI("com.elmerio.provider", "account_info/#/", 2);
        uriMatcher.addURI("com.elmerio.provider", "account_info/*", 1);
        uriMatcher.addURI("com.elmerio.provider", "account_info/#/*", 2);
    }

    /**
     * An empty name throws IllegalArgumentException. Creation uses double-checked locking on the
     * class object, the same lock shutdown uses. The name given on the first call fixes the
     * helper, and later names are ignored. createParams never sets dbName, so in practice it is
     * "default.db".
     */
    @Override protected SQLiteOpenHelper getDatabaseHelper(String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            throw new IllegalArgumentException("database name invalid");
        }
        if (dbHelper == null) {
            synchronized (MMContentProvider.class) {
                if (dbHelper == null) {
                    // Version 1 with a null factory, so default cursors are used. A stored version
                    // other than 1 triggers onUpgrade or onDowngrade.
                    dbHelper = new DatabaseHelper(getContext(), dbName, null, 1);
                }
            }
        }
        return dbHelper;
    }

    @Override public int bulkInsert(Uri uri, ContentValues[] values) {
        Logger.infoWithTag(TAG, "bulkInsert uri=" + uri + " values.length=" + values.length);
        return super.bulkInsert(uri, values);
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        Logger.infoWithTag(TAG,
            "delete uri=" + uri + " selection=" + selection + " selectionArgs=" + Arrays.toString(
                selectionArgs));
        return super.delete(uri, selection, selectionArgs);
    }

    /**
     * Both codes map to account_info. Any id in the path is not added to the selection, so only
     * the caller's selection limits the rows. An unmatched URI throws IllegalArgumentException,
     * which the public wrappers catch or rethrow depending on isDebuggable.
     */
    @Override protected UriParams createParams(Uri uri, String selection, String[] selectionArgs) {
        UriParams params = super.createParams(uri, selection, selectionArgs);

        int code = uriMatcher.match(uri);
        switch (code) {
            case 1:
            case 2:
                params.table = "account_info";
                params.idColumn = "_id";
                params.queryTable = "account_info";
                params.contentUri = AccountContract.AccountInfoUri.ACCOUNT_INFO_URI;
                Logger.infoWithTag(TAG,
                    "getQueryParams uri=" + uri + " match=" + code + " selection=" + params.selection
                        + " idColumn=" + params.idColumn + " table=" + params.table + " id=" + null
                        + " groupBy=" + uri.getQueryParameter("QUERY_GROUP_BY") + " having=" + uri
                        .getQueryParameter("QUERY_HAVING") + " limit=" + uri.getQueryParameter(
                        "QUERY_LIMIT"));
                // The caller's selection is passed through unchanged. dbName keeps its default and
                // sortOrder stays null, so queries use the caller's sort order.
                params.selection = selection;
                break;
            default:
                throw new IllegalArgumentException(
                    "The uri '" + uri + "' is not supported by this ContentProvider");
        }
        return params;
    }

    @Override protected boolean isDebuggable() {
        // Rethrowing on failure is tied to whether the logger is enabled.
        return Logger.isEnabled();
    }

    /**
     * Only code 1 yields a MIME type, the directory type. Code 2 URIs and unmatched URIs get null.
     */
    @Override public String getType(Uri uri) {

        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/account_info";
            default:
                break;
        }
        return null;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        Logger.infoWithTag(TAG, "insert uri=" + uri + " values=" + values);
        return super.insert(uri, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        Logger.infoWithTag(TAG,
            "query uri=" + uri + " selection=" + selection + " selectionArgs=" + Arrays.toString(
                selectionArgs) + " sortOrder=" + sortOrder + " groupBy=" + uri.getQueryParameter(
                "QUERY_GROUP_BY") + " having=" + uri.getQueryParameter("QUERY_HAVING") + " limit="
                + uri.getQueryParameter("QUERY_LIMIT"));
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Takes the same lock as helper creation. After close the field is cleared, so the next
     * getDatabaseHelper call builds a new helper.
     */
    @Override
    @SuppressLint("Override") public void shutdown() {
        synchronized (MMContentProvider.class) {
            if (dbHelper != null) {
                dbHelper.close();
                dbHelper = null;
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Logger.infoWithTag(TAG,
            "update uri=" + uri + " values=" + values + " selection=" + selection
                + " selectionArgs=" + Arrays.toString(selectionArgs));
        return super.update(uri, values, selection, selectionArgs);
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {

        private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
            super(context, name, factory, version);
        }

        /**
         * Called when the database file is first created. "if not exists" lets onUpgrade run this
         * again on an existing table without error.
         */
        @Override public void onCreate(SQLiteDatabase db) {
            Logger.infoWithTag(TAG, "oncreate");
            String createtablesql =
                "create table if not exists account_info (_id INTEGER PRIMARY KEY, " +
                    //用户部分
                    "username TEXT, " +
                    "true_name TEXT, " +
                    "avatar TEXT, " +
                    "cover_url TEXT, " +
                    "birth_day TEXT, " +
                    "age INTEGER, " +
                    "sex INTEGER, " +
                    "credit_score INTEGER, " +
                    "signature TEXT, " +
                    "card TEXT, " +
                    "area_id TEXT, " +
                    "area_name TEXT, " + "email TEXT, " + "coordinate TEXT, " + "address TEXT, "
                    + "last_update INTEGER, " + "distance TEXT, " +
                    // 用户的职业信息
                    "profession_id INTEGER, " + "profession_name TEXT, " +
                    "interestlist TEXT, " +
                    //查看用户的条件
                    "view_sex INTEGER, " + "easemob_uuid TEXT, " + "easemob_username TEXT" + ");";
            db.execSQL(createtablesql);
        }

        /**
         * A downgrade is handled exactly like an upgrade, instead of SQLiteOpenHelper's default of
         * throwing.
         */
        @SuppressLint("Override") @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.infoWithTag(TAG, "onDowngrade");
            onUpgrade(db, oldVersion, newVersion);
        }

        /**
         * Runs onCreate first so the table exists, then adds each column in the statement below
         * that the live table lacks. Columns are only added, never removed or retyped. The diff is
         * made against this copy of the statement, not the one in onCreate.
         */
        @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Logger.infoWithTag(TAG, "onUpgrade");

            if (db == null) {
                return;
            }

            onCreate(db);

            String createTableSql =
                "create table if not exists account_info (_id INTEGER PRIMARY KEY, " +
                    //用户部分
                    "username TEXT, " +
                    "true_name TEXT, " +
                    "avatar TEXT, " +
                    "cover_url TEXT, " +
                    "birth_day TEXT, " +
                    "age INTEGER, " +
                    "sex INTEGER, " +
                    "credit_score INTEGER, " +
                    "signature TEXT, " +
                    "card TEXT, " +
                    "area_id TEXT, " +
                    "area_name TEXT, " + "email TEXT, " + "coordinate TEXT, " + "address TEXT, "
                    + "last_update INTEGER, " + "distance TEXT, " +
                    // 用户的职业信息
                    "profession_id INTEGER, " + "profession_name TEXT, " +
                    "interestlist TEXT, " +
                    //查看用户的条件
                    "view_sex INTEGER, " + "easemob_uuid TEXT, " + "easemob_username TEXT" + ");";

            alterTable(db, "account_info",
                getAlterColumns(db, "account_info", createTableSql));
        }

        /**
         * 根据建表语句与现有表结构比较新添加的列
         *
         * @param db 数据库的句柄
         * @param table 表名
         * @param createSql 创建表的sql语句
         */
        private List<String> getAlterColumns(SQLiteDatabase db, String table, String createSql) {
            if (TextUtils.isEmpty(table) || TextUtils.isEmpty(createSql)) {
                return null;
            }
            if (db == null || !db.isOpen()) {
                return null;
            }
            Cursor cursor = null;

            try {
                String sql = "PRAGMA table_info(" + table + ");";
                cursor = db.rawQuery(sql, null);
            } catch (SQLiteException e) {
            }
            if (cursor == null) return null;

            final int columnCount = cursor.getCount();
            if (columnCount == 0) {
                cursor.close();
                Logger.infoWithTag(TAG, "Table " + table + " does not need alter.");

                return null;
            }

            List<String> columns = new ArrayList<String>();
            final String[] oldColumns = new String[columnCount];
            int nameIndex = cursor.getColumnIndex("name");
            cursor.moveToFirst();
            for (int i = 0; i < columnCount; i++) {
                oldColumns[i] = cursor.getString(nameIndex);
                cursor.moveToNext();
            }

            // Each comma starts a new piece, so column definitions must not contain commas of
            // their own. The first piece is cut after "(" and the last before ")". For example,
            // "... account_info (_id INTEGER PRIMARY KEY" becomes "_id INTEGER PRIMARY KEY", and "
            // easemob_username TEXT);" becomes " easemob_username TEXT".
            String[] newColumns = createSql.split(",");
            String s = newColumns[0];
            if (!TextUtils.isEmpty(s)) {
                int index = s.indexOf("(");
                if (index != -1 && index + 1 < s.length()) {
                    newColumns[0] = s.substring(index + 1);
                }
            }
            s = newColumns[newColumns.length - 1];
            if (!TextUtils.isEmpty(s)) {
                int index = s.indexOf(")");
                if (index != -1) {
                    newColumns[newColumns.length - 1] = s.substring(0, index);
                }
            }

            for (String definition : newColumns) {
                String columnName = definition.trim();
                // Stops at the first piece containing the uppercase text "CONSTRAINT ", so table
                // constraints and anything after them are never compared.
                if (definition.contains("CONSTRAINT ")) {
                    break;
                }
                // The column name is the trimmed text up to its first space, e.g. " username TEXT"
                // gives "username".
                int index = columnName.indexOf(' ');
                if (index != -1) {
                    columnName = columnName.substring(0, index);
                }

                boolean isContain = false;
                for (String oldColumn : oldColumns) {
                    // The comparison is exact and case-sensitive against the trimmed live names.
                    if (columnName.equals(oldColumn.trim())) {
                        isContain = true;
                        break;
                    }
                }
                if (!isContain) {
                    // Adds the untrimmed definition, type included, e.g. " view_sex INTEGER",
                    // which alterTable uses verbatim.
                    columns.add(definition);
                }
            }

            //对于新加的字段进行打印
            Logger.infoWithTag(TAG, "[table]Output change column is " + columns);

            cursor.close();

            return columns;
        }

        /**
         * 根据添加的列修改表的结构
         *
         * @param db 数据库的句柄
         * @param table 表名
         * @param alterColumns 新增的列定义
         */
        private void alterTable(SQLiteDatabase db, String table, List<String> alterColumns) {
            // Runs one ALTER TABLE ... ADD statement per definition, e.g. "ALTER TABLE
            // account_info ADD  view_sex INTEGER". A null or empty list means nothing is changed.
            // A failing statement throws out of onUpgrade.
            if (db == null || TextUtils.isEmpty(table)) {
                return;
            }

            if (alterColumns == null || alterColumns.size() <= 0) {
                return;
            }

            for (String columnName : alterColumns) {
                String sql = "ALTER TABLE " + table + " ADD " + columnName;
                db.execSQL(sql);
            }
        }
    }
}
