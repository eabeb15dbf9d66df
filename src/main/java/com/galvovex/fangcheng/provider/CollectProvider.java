package com.galvovex.fangcheng.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvovex.fangcheng.util.PermissionUtil;

public class CollectProvider extends ContentProvider {
    private DBHelper dbHelper;
    private SQLiteDatabase database;
    public static final String AUTHORITY = "com.galvovex.fangcheng.provider.collectprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + DBHelper.TABLE_COLLECT);

    /**
     * Match codes from URI_MATCHER: 1 for the whole table, 2 for a single row.
     */
    public static final int CODE_COLLECTS = 1;
    public static final int CODE_COLLECT_ID = 2;
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // "#" matches only a numeric segment, so collectlib/abc gives NO_MATCH.
        URI_MATCHER.addURI(AUTHORITY, DBHelper.TABLE_COLLECT, CODE_COLLECTS);
        URI_MATCHER.addURI(AUTHORITY, DBHelper.TABLE_COLLECT + "/#", CODE_COLLECT_ID);
    }

    /**
     * With no database this returns 0 before the URI is checked, so an unsupported URI throws only
     * once the database is open.
     */
    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        if (PermissionUtil.hasStoragePermission(getContext()) && database == null) {
            dbHelper = new DBHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        if (database == null) {
            return 0;
        }

        switch (URI_MATCHER.match(uri)) {
            case CODE_COLLECTS:
                count = database.delete(DBHelper.TABLE_COLLECT, selection, selectionArgs);
                break;
            case CODE_COLLECT_ID:
                // Segment 0 is the table name and segment 1 is the row id. The caller's selection
                // is ANDed on in parentheses: collectlib/5 with "COLLECT_NEWSID=?" deletes where
                // "_id=5 AND (COLLECT_NEWSID=?)".
                String collectId = uri.getPathSegments().get(1);
                count = database.delete(DBHelper.TABLE_COLLECT, "_id" + "=" + collectId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);

                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        // Observers are notified on the URI given, even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // Opens the database as a side effect; the MIME type below does not depend on it.
        if (PermissionUtil.hasStoragePermission(getContext()) && database == null) {
            dbHelper = new DBHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }

        switch (URI_MATCHER.match(uri)) {
            case CODE_COLLECTS:
                return "vnd.android.cursor.dir/vnd.founder.collect";
            case CODE_COLLECT_ID:
                return "vnd.android.cursor.item/vnd.founder.collect";

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * Only the collection URI is accepted, and that check comes before the database check, so a
     * bad URI throws even without permission. The caller's values are copied before defaults are
     * added, so the caller's object is not changed.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        if (PermissionUtil.hasStoragePermission(getContext()) && database == null) {
            dbHelper = new DBHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }

        if (URI_MATCHER.match(uri) != CODE_COLLECTS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues values;
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        // Missing columns get defaults: an empty string for text fields, the current time in
        // milliseconds for COLLECT_TIME, and 0 for COLLECT_NEWSID, COLLECT_ATTID and
        // COLLECT_SOURCE.
        Long now = System.currentTimeMillis();
        if (values.containsKey("COLLECT_TITLE") == false) {
            values.put("COLLECT_TITLE", "");
        }
        if (values.containsKey("COLLECT_ABSTRACT") == false) {
            values.put("COLLECT_ABSTRACT", "");
        }
        if (values.containsKey("COLLECT_ICON") == false) {
            values.put("COLLECT_ICON", "");
        }
        if (values.containsKey("COLLECT_MIDDLE") == false) {
            values.put("COLLECT_MIDDLE", "");
        }
        if (values.containsKey("COLLECT_URL") == false) {
            values.put("COLLECT_URL", "");
        }
        if (values.containsKey("COLLECT_TIME") == false) {
            values.put("COLLECT_TIME", now);
        }
        if (values.containsKey("COLLECT_NEWSID") == false) {
            values.put("COLLECT_NEWSID", 0);
        }
        if (values.containsKey("COLLECT_SHARE_URL") == false) {
            values.put("COLLECT_SHARE_URL", "");
        }
        if (values.containsKey("COLLECT_ATTID") == false) {
            values.put("COLLECT_ATTID", 0);
        }
        if (values.containsKey("COLLECT_SOURCE") == false) {
            values.put("COLLECT_SOURCE", 0);
        }
        if (database == null) {
            return null;
        }
        long rowId = database.insert(DBHelper.TABLE_COLLECT, null, values);
        // A positive row id becomes the item URI, for example collectlib/12, and notification goes
        // to that item URI, not to the collection.
        if (rowId > 0) {
            Uri collectUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(collectUri, null);
            return collectUri;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning false leaves dbHelper and database null; every later call retries opening them
        // once permission is present.
        boolean flag = PermissionUtil.hasStoragePermission(getContext());
        if (flag == false) {
            return false;
        }
        boolean success = false;
        dbHelper = new DBHelper(getContext());
        database = dbHelper.getWritableDatabase();
        if (database != null) {
            success = true;
        }
        return success;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PermissionUtil.hasStoragePermission(getContext()) && database == null) {
            dbHelper = new DBHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        if (database == null) {
            return null;
        }
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(DBHelper.TABLE_COLLECT);

        // An unmatched URI falls through to default and queries the whole table, whereas delete
        // and update throw for it.
        switch (URI_MATCHER.match(uri)) {
            case CODE_COLLECTS:
                break;
            case CODE_COLLECT_ID:
                qb.appendWhere("_id" + "=" + uri.getPathSegments().get(1));
                break;

            default:
        }

        String orderBy;
        // With no sort order, rows come back in ascending _id order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id";
        } else {
            orderBy = sortOrder;
        }
        Cursor cursor = qb.query(database, projection, selection, selectionArgs, null, null, orderBy);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        // The cursor is returned already moved to its first row.
        cursor.moveToFirst();
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = 0;
        if (PermissionUtil.hasStoragePermission(getContext()) && database == null) {
            dbHelper = new DBHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        if (database == null) {
            return 0;
        }

        switch (URI_MATCHER.match(uri)) {
            case CODE_COLLECTS:
                count = database.update(DBHelper.TABLE_COLLECT, values, selection, selectionArgs);
                break;
            case CODE_COLLECT_ID:
                // Builds the same "_id=<id> AND (selection)" clause as delete does.
                String collectId = uri.getPathSegments().get(1);
                count = database.update(DBHelper.TABLE_COLLECT, values,
                        "_id" + "=" + collectId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

}
