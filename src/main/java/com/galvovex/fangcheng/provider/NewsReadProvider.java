/*
 * Exposes the newsreadlib table of read-news records as a content provider at CONTENT_URI, with a
 * list URI for the whole table and an item URI ending in a numeric row id. The database is opened
 * only while storage permission is granted: onCreate tries once, and each other method retries
 * while the field is still null, so access starts working once permission is present. Without a
 * database, delete and update return 0 and insert and query return null. Changes are announced
 * through the content resolver so cursors returned by query can refresh.
 */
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

public class NewsReadProvider extends ContentProvider {
    public static final String AUTHORITY = "com.galvovex.fangcheng.provider.newsreadprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
            + "/" + "newsreadlib");

    public static final int MATCH_LIST = 1;
    public static final int MATCH_ITEM = 2;

    /**
     * Maps .../newsreadlib to MATCH_LIST and .../newsreadlib/<digits> to MATCH_ITEM; any other URI
     * yields NO_MATCH (-1).
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(
            UriMatcher.NO_MATCH);

    private DBHelper dbHelper;
    private SQLiteDatabase database;

    static {
        URI_MATCHER.addURI(AUTHORITY, "newsreadlib", MATCH_LIST);
        URI_MATCHER.addURI(AUTHORITY, "newsreadlib" + "/#",
                MATCH_ITEM);
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // 有存储权限时打开数据库
        if (PermissionUtil.hasStoragePermission(getContext()) ) {
            if (database == null) {
                dbHelper = new DBHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        if (database == null) {
            return 0;
        }
        int count;
        // On an item URI the row id comes from path segment 1 and is ANDed with any caller
        // selection. For .../newsreadlib/7 with selection "NEWS_READ_ID=3", the clause becomes
        // _id=7 AND (NEWS_READ_ID=3).
        switch (URI_MATCHER.match(uri)) {
            case MATCH_LIST:
                count = database.delete("newsreadlib", selection,
                        selectionArgs);
                break;
            case MATCH_ITEM:
                String id = uri.getPathSegments().get(1);
                count = database.delete("newsreadlib", NewsColumns._ID
                        + "=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection
                        + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // 有存储权限时打开数据库
        if (PermissionUtil.hasStoragePermission(getContext()) ) {
            if (database == null) {
                dbHelper = new DBHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        switch (URI_MATCHER.match(uri)) {
            case MATCH_LIST:
                return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
            case MATCH_ITEM:
                return "vnd.android.cursor.item/vnd.founder.newsreadlib";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues initialValues) {
        // 有存储权限时打开数据库
        if (PermissionUtil.hasStoragePermission(getContext()) ) {
            if (database == null) {
                dbHelper = new DBHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        // Only the list URI accepts inserts. The URI check comes before the database check, so a
        // bad URI throws even without permission.
        if (URI_MATCHER.match(uri) != MATCH_LIST) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (database == null) {
            return null;
        }
        ContentValues values;
        // Copies the caller's values so the defaults added below do not change the caller's
        // object.
        if (initialValues != null) {
            values = new ContentValues(initialValues);
        } else {
            values = new ContentValues();
        }
        // Missing fields get defaults: NEWS_READ_ID becomes 0 and NEWS_READ_TIME the current time
        // in milliseconds. Keys the caller supplied, even with null values, are kept.
        if (values.containsKey(NewsColumns.NEWS_READ_ID) == false) {
            Integer value = 0;
            values.put(NewsColumns.NEWS_READ_ID, value);
        }
        Long now = Long.valueOf(System.currentTimeMillis());

        if (values.containsKey(NewsColumns.NEWS_READ_TIME) == false) {

            values.put(NewsColumns.NEWS_READ_TIME, now);
        }
        long rowId = database.insert("newsreadlib", null, values);
        if (rowId > 0) {
            Uri itemUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(itemUri, null);
            return itemUri;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // 没有存储权限时不打开数据库
        if(!PermissionUtil.hasStoragePermission(getContext())){
            return false;
        }
        dbHelper = new DBHelper(getContext());
        database = dbHelper.getWritableDatabase();
        return database != null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // 有存储权限时打开数据库
        if (PermissionUtil.hasStoragePermission(getContext()) ) {
            if (database == null) {
                dbHelper = new DBHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }
        if (database == null) {
            return null;
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("newsreadlib");
        // Only MATCH_ITEM narrows the query to one row. Any other URI, including an unrecognised
        // one, reads the whole table instead of throwing as the other methods do.
        if (URI_MATCHER.match(uri) == MATCH_ITEM) {
            String id = uri.getPathSegments().get(1);
            builder.appendWhere("_id=" + id);
        }
        // Rows come back in _id order when the caller gives no sort order.
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = NewsColumns._ID;
        }
        Cursor cursor = builder.query(database, projection, selection,
                selectionArgs, null, null, sortOrder);
        // Registers the cursor on the queried URI so the notifyChange calls from insert, update
        // and delete can reach its observers. The cursor is then moved to its first row before it
        // is returned.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        cursor.moveToFirst();
        return cursor;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // 有存储权限时打开数据库
        if (PermissionUtil.hasStoragePermission(getContext()) ) {
            if (database == null) {
                dbHelper = new DBHelper(getContext());
                database = dbHelper.getWritableDatabase();
            }
        }

        if (database == null) {
            return 0;
        }
        int count;
        switch (URI_MATCHER.match(uri)) {
            case MATCH_LIST:
                count = database.update("newsreadlib", values,
                        selection, selectionArgs);
                break;
            // Builds the same _id=<id> AND (selection) clause as delete, so an item update touches
            // at most the row with that id.
            case MATCH_ITEM:
                String id = uri.getPathSegments().get(1);
                count = database.update("newsreadlib", values,
                        NewsColumns._ID
                                + "="
                                + id
                                + (!TextUtils.isEmpty(selection) ? " AND ("
                                + selection + ')' : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
