/*
 * Implements the ContentProvider operations on SQLite, leaving subclasses to supply the database
 * helper, the URI-to-table mapping through createParams, and the debug flag. Each public entry
 * point calls a private Impl method. That method first calls createParams to get a UriParams, then
 * opens the database through getDatabaseHelper and runs the statement. Change notifications go out
 * only when the URI carries QUERY_NOTIFY=true. When isDebuggable is true, failures are rethrown;
 * otherwise they are logged and the call returns 0 or null.
 */
package com.elmerio.model.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.elmerio.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseContentProvider extends ContentProvider {

    /**
     * Every Impl method calls this with params.dbName, which is "default.db" unless createParams
     * sets another name.
     */
    protected abstract SQLiteOpenHelper getDatabaseHelper(String dbName);

    /**
     * Writes go to params.table with the selection that createParams stored in params.selection.
     * Observers of the request URI are told only if at least one row changed and notification was
     * asked for.
     */
    private int updateImpl(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        UriParams params = createParams(uri, selection, null);

        SQLiteDatabase db = getDatabaseHelper(params.dbName).getWritableDatabase();

        int rows = db.update(params.table, values, params.selection, selectionArgs);
        if (rows != 0 && params.notifyChange) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    /**
     * Inserts every ContentValues inside one transaction and returns how many rows got a positive
     * id. A URI for each new row is queued, and the queue is broadcast only once those rows are
     * committed. That happens either at a yield point or after the final commit.
     */
    private int bulkInsertImpl(Uri uri, ContentValues[] values) {
        UriParams params = createParams(uri, null, null);

        String table = params.table;
        SQLiteDatabase db = getDatabaseHelper(params.dbName).getWritableDatabase();
        ContentResolver resolver = getContext().getContentResolver();

        db.beginTransaction();
        int numInserted = 0;
        // Number of inserts already committed by a yield. If a later step throws, only this many
        // rows survive the rollback, so the result falls back to it.
        int numCommitted = 0;
        List<Uri> pendingUris = new ArrayList<Uri>();
        try {
            for (ContentValues initialValues : values) {
                boolean isReplace = false;
                // _sqlReplace is a control flag, not a column. It is removed from the caller's
                // ContentValues before the write so it never reaches SQLite. A value of true makes
                // this row use REPLACE instead of INSERT.
                if (initialValues.containsKey("_sqlReplace")) {
                    isReplace = initialValues.getAsBoolean("_sqlReplace");
                    initialValues.remove("_sqlReplace");
                }

                long rowId = -1;
                if (isReplace) {
                    rowId = db.replace(table, null, initialValues);
                } else {
                    try {
                        rowId = db.insertOrThrow(table, null, initialValues);
                    } catch (SQLiteConstraintException e) {
                        // In debug mode the wrapped exception is caught again at the outer catch,
                        // and the batch is rolled back. Otherwise rowId stays -1, the row is
                        // skipped, and the loop goes on.
                        if (isDebuggable()) {
                            throw new RuntimeException(e);
                        } else {
                            Logger.error("BaseContentProvider",
                                "Error occurs when bulkInsertImpl:" + e.getMessage());
                        }
                    }
                }
                // If other threads are waiting on the database, this commits the work so far, lets
                // them run and opens a new transaction. It returns true when that happened.
                boolean yielded = db.yieldIfContendedSafely();

                if (rowId > 0) {
                    if (params.notifyChange) {
                        Uri uptUri = ContentUris.withAppendedId(params.contentUri, rowId);
                        pendingUris.add(uptUri);
                    }
                    numInserted++;
                }
                // Example: with five rows and a yield after row 3, numCommitted becomes 3 and the
                // URIs for rows 1 to 3 are sent. If row 5 then throws, the method returns 3.
                if (yielded) {
                    numCommitted = numInserted;
                    for (Uri pendingUri : pendingUris) {
                        resolver.notifyChange(pendingUri, null);
                    }
                    pendingUris.clear();
                }
            }
            // Marked successful only when the whole loop finishes, so endTransaction commits.
            // Otherwise it rolls back to the last yield.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            numInserted = numCommitted;
            pendingUris.clear();
            if (isDebuggable()) {
                throw new RuntimeException(e);
            } else {
                Logger.error("BaseContentProvider",
                    "Error occurs when bulkInsertImpl:" + e.getMessage());
            }
        } finally {
            db.endTransaction();
        }
        // After a commit this sends the URIs still queued. On the failure path the queue was
        // cleared, so no notices are sent for rolled-back rows.
        for (Uri pendingUri : pendingUris) {
            resolver.notifyChange(pendingUri, null);
        }
        return numInserted;
    }

    /**
     * GROUP BY, HAVING and LIMIT come from URI query parameters, e.g. ...?QUERY_LIMIT=10. Reads
     * use params.queryTable, which may differ from the write table. The caller's sortOrder wins
     * over params.sortOrder when it is not null.
     */
    private Cursor queryImpl(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        final String QUERY_GROUP_BY = "QUERY_GROUP_BY";
        final String QUERY_HAVING = "QUERY_HAVING";
        final String QUERY_LIMIT = "QUERY_LIMIT";

        String groupBy = uri.getQueryParameter(QUERY_GROUP_BY);
        String having = uri.getQueryParameter(QUERY_HAVING);
        String limit = uri.getQueryParameter(QUERY_LIMIT);

        UriParams params = createParams(uri, selection, projection);

        SQLiteDatabase db = getDatabaseHelper(params.dbName).getReadableDatabase();

        projection = rewriteProjection(projection, params.table, params.idColumn);

        Cursor res = db.query(params.queryTable, projection, params.selection, selectionArgs,
            groupBy, having, sortOrder != null ? sortOrder : params.sortOrder, limit);
        // Registers the cursor for change notices on the request URI. These are the same URIs that
        // the write methods notify.
        res.setNotificationUri(getContext().getContentResolver(), uri);
        return res;
    }

    private Uri insertImpl(Uri uri, ContentValues initialValues) {
        UriParams params = createParams(uri, null, null);

        boolean isReplace = false;
        String table = params.table;
        if (initialValues.containsKey("_sqlReplace")) {
            isReplace = initialValues.getAsBoolean("_sqlReplace");
            initialValues.remove("_sqlReplace");
        }

        SQLiteDatabase db = getDatabaseHelper(params.dbName).getWritableDatabase();

        long rowId;
        if (isReplace) {
            rowId = db.replace(table, null, initialValues);
        } else {
            try {
                rowId = db.insertOrThrow(table, null, initialValues);
            } catch (SQLiteConstraintException e) {
                if (isDebuggable()) {
                    throw new RuntimeException(e);
                } else {
                    Logger.error("BaseContentProvider",
                        "Error occurs when insertImpl:" + e.getMessage());
                }
                // Falls through to the null return below, the same as a failed replace, which also
                // yields -1.
                rowId = -1;
            }
        }

        if (rowId == -1) {
            return null;
        }

        if (params.notifyChange) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return params.contentUri.buildUpon().appendEncodedPath(String.valueOf(rowId)).build();
    }

    /**
     * Qualifies the id column with its table and aliases it back to _id, e.g. {"_id","username"}
     * with account_info becomes {"account_info._id AS _id","username"}. Other entries pass through
     * unchanged. A null projection stays null, meaning all columns.
     */
    private String[] rewriteProjection(String[] projection, String table, String idColumn) {
        if (projection == null) {
            return null;
        }

        String[] result = new String[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (projection[i].equals(idColumn)) {
                result[i] = table + "." + idColumn + " AS _id";
            } else {
                result[i] = projection[i];
            }
        }

        return result;
    }

    /**
     * Deletes from params.table and notifies only if rows were removed and the URI asked for
     * notification.
     */
    private int deleteImpl(Uri uri, String selection, String[] selectionArgs) {
        UriParams params = createParams(uri, selection, null);
        SQLiteDatabase db = getDatabaseHelper(params.dbName).getWritableDatabase();
        int rows = db.delete(params.table, params.selection, selectionArgs);
        if (rows != 0 && params.notifyChange) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return rows;
    }

    /**
     * 获取查询参数
     *
     * @param uri 查询的Uri
     * @param selection 查询的条件
     * @param selectionArgs 查询条件的参数
     */
    protected UriParams createParams(Uri uri, String selection, String[] selectionArgs) {
        // The base version fills in only notifyChange. Subclasses must set table, queryTable,
        // contentUri, idColumn and selection, which every Impl method relies on.
        UriParams params = new UriParams();
        String NOTIFY = "QUERY_NOTIFY";
        String notify = uri.getQueryParameter(NOTIFY);
        // Only the exact lowercase text "true" turns notification on. "TRUE" or "1" leave it off.
        params.notifyChange = (notify != null) && "true".equals(notify);
        return params;
    }

    /**
     * Decides, for every public entry point, between rethrowing a failure and logging it.
     */
    protected abstract boolean isDebuggable();

    @Override public int bulkInsert(Uri uri, ContentValues[] values) {
        try {
            return bulkInsertImpl(uri, values);
        } catch (Exception e) {
            if (isDebuggable()) {
                throw new RuntimeException(e);
            } else {
                Logger.error("BaseContentProvider",
                    "Error occurs when bulkInsert:" + e.getMessage());
            }
            // Reached mostly when createParams or opening the database fails, since failures
            // inside the insert loop are handled in bulkInsertImpl.
            return 0;
        }
    }

    @Override public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            return deleteImpl(uri, selection, selectionArgs);
        } catch (Exception e) {
            if (isDebuggable()) {
                throw new RuntimeException(e);
            } else {
                Logger.error("BaseContentProvider", "Error occurs when delete:" + e.getMessage());
            }
            return 0;
        }
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        try {
            return insertImpl(uri, values);
        } catch (Exception e) {
            if (isDebuggable()) {
                throw new RuntimeException(e);
            } else {
                Logger.error("BaseContentProvider", "Error occurs when insert:" + e.getMessage());
            }
            return null;
        }
    }

    /**
     * Returns without touching the database. The helper is built on the first getDatabaseHelper
     * call. Declared final, so subclasses cannot add startup work here.
     */
    @Override public final boolean onCreate() {
        // Do nothing here.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
        String sortOrder) {
        try {
            return queryImpl(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            if (isDebuggable()) {
                throw new RuntimeException(e);
            } else {
                Logger.error("BaseContentProvider", "Error occurs when query:" + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Catches only the SQLite, SQL and argument exceptions and rethrows the original rather than a
     * wrapper. Other runtime exceptions propagate even when not debuggable. SQLiteException must
     * stay before SQLException because it is a subclass.
     */
    @Override public int update(Uri uri, ContentValues values, String selection,
        String[] selectionArgs) {
        try {
            return updateImpl(uri, values, selection, selectionArgs);
        } catch (SQLiteException tr) {
            if (isDebuggable()) {
                throw tr;
            } else {
                Logger.error("BaseContentProvider", "Error occurs when update:" + tr.getMessage());
            }
        } catch (IllegalArgumentException tr) {
            if (isDebuggable()) {
                throw tr;
            } else {
                Logger.error("BaseContentProvider", "Error occurs when update:" + tr.getMessage());
            }
        } catch (SQLException tr) {
            if (isDebuggable()) {
                throw tr;
            } else {
                Logger.error("BaseContentProvider", "Error occurs when update:" + tr.getMessage());
            }
        }
        return 0;
    }

    /**
     * Per-call description of the target that createParams builds. Every Impl method reads it
     * after that call.
     */
    public static class UriParams {

        public boolean notifyChange = false;
        public String selection;
        /**
         * Used unless createParams sets another name. Any subclass that leaves it alone gets a
         * database with this name.
         */
        public String dbName = "default.db";
        public Uri contentUri;
        public String table;
        /**
         * The table or expression that queries read. Inserts, updates and deletes use table
         * instead.
         */
        public String queryTable;
        /**
         * Used only when the caller passes no sortOrder.
         */
        public String sortOrder;
        /**
         * The projection entry that rewriteProjection qualifies and aliases to _id.
         */
        public String idColumn;
    }
}
