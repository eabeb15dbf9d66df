/*
 * Content provider over the priselib table that does real work only for inserting and querying
 * rows; delete and update report 0 rows and getType returns null. The database is opened in
 * onCreate when storage permission is present and is otherwise opened lazily by insert or query
 * once permission exists.
 */
package com.galvovex.fangcheng.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.galvovex.fangcheng.util.PermissionUtil;

public class PriseProvider extends ContentProvider {
    public static final String AUTHORITY = "com.galvovex.fangcheng.provider.priseprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
            + "/" + "priselib");

    private DBHelper dbHelper;
    private SQLiteDatabase database;

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        // 有存储权限时打开数据库
        if(PermissionUtil.hasStoragePermission(getContext()) ){
            if (database == null) {
                dbHelper = new DBHelper(getContext());
                database = dbHelper
                        .getWritableDatabase();
            }
        }
        // Without a database the insert is skipped and null is returned, which callers can tell
        // apart from the normal result.
        if (database == null) {
            return null;
        }
        // The row id from insert is discarded and no change is notified; the caller's own URI is
        // returned whether or not the row was written.
        database.insert("priselib", null, values);
        return uri;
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
        // The URI path is not examined: every query reads priselib with the given projection and
        // selection and no sort order.
        return database.query("priselib", projection, selection,
                selectionArgs, null, null, null);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
