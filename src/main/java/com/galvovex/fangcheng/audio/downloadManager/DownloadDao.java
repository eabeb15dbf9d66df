/*
 * Keeps download records in a local SQLite table so that download state outlives the running
 * process. Each method opens a database through the inner helper for its one SQL operation while
 * holding a lock on the DownloadDao class, so calls from different threads and different DAO
 * instances run one at a time. delete, exists and update find rows by the task key, while url is
 * the column declared unique. DownloadInfo fields map to columns one for one, and queryAll
 * rebuilds the objects from the same columns.
 */
package com.galvovex.fangcheng.audio.downloadManager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data operation of download, to mark download status.
 */
class DownloadDao {

    /**
     * Created once per DAO; every method reaches the database through it.
     */
    private DatabaseHelper dbHelper;

    DownloadDao(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    /**
     * Removes every row whose _key equals info.taskKey and reports whether at least one went; a
     * null info, or a key with no row, gives false.
     */
    boolean delete(DownloadInfo info) {
        if (info == null) return false;
        // The lock is on the class, not the instance, so two DAO objects built from different
        // contexts still never touch the database at the same time.
        synchronized (DownloadDao.class) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            int effectedRows = db.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper.KEY_COLUMN + "=?",
                    new String[]{info.taskKey});

            db.close();
            return effectedRows > 0;
        }
    }

    /**
     * Counts rows with the task key and returns true when the count is nonzero; a null info
     * returns false without opening the database.
     */
    boolean exists(DownloadInfo info) {
        if (info == null) return false;
        synchronized (DownloadDao.class) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor cursor = db.rawQuery("select count(" + DatabaseHelper.KEY_COLUMN + ")"
                            + " from " + DatabaseHelper.TABLE_NAME + " where " + DatabaseHelper.KEY_COLUMN + "=?",
                    new String[]{info.taskKey});

            int count = 0;
            // An empty cursor leaves count at 0, which reads as absent.
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
                cursor.close();
            }

            db.close();
            return count != 0;
        }
    }

    /**
     * Writes a full row with SQL REPLACE and returns false only when the write fails. Because url
     * is UNIQUE, saving an info whose url is already stored deletes that older row and inserts a
     * new one with a fresh _id; a null url or fileName breaks a NOT NULL rule, and replace then
     * returns -1.
     */
    boolean save(DownloadInfo info) {
        if (info == null) return false;
        synchronized (DownloadDao.class) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.KEY_COLUMN, info.taskKey);
            values.put(DatabaseHelper.URL_COLUMN, info.url);
            values.put(DatabaseHelper.NAME_COLUMN, info.fileName);
            values.put(DatabaseHelper.PATH_COLUMN, info.savePath);
            values.put(DatabaseHelper.SOURCE_COLUMN, info.source);
            values.put(DatabaseHelper.EXTRAS_COLUMN, info.extras);
            values.put(DatabaseHelper.DOWNLOAD_ID_COLUMN, info.episodeId);
            values.put(DatabaseHelper.CREATE_TIME_COLUMN, info.createTime);
            // The priority field travels in the finishTime column; queryAll reads it back from
            // that same column.
            values.put(DatabaseHelper.FINISH_TIME_COLUMN, info.priority);
            values.put(DatabaseHelper.CONTENT_LENGTH_COLUMN, info.totalBytes);
            values.put(DatabaseHelper.CONTENT_LENGTH2_COLUMN, info.contentLength);
            values.put(DatabaseHelper.STATE_COLUMN, info.status);
            values.put(DatabaseHelper.MEDIA_TIME_COLUMN, info.mediaTime);
            values.put(DatabaseHelper.COLUMN_ID_COLUMN, info.columnId);


            long rowID = db.replace(DatabaseHelper.TABLE_NAME, null, values);

            db.close();
            return rowID != -1;
        }
    }

    /**
     * Reads every row into new DownloadInfo objects, newest createTime first; an empty table, or a
     * null cursor, gives an empty list rather than null.
     */
    List<DownloadInfo> queryAll() {
        synchronized (DownloadDao.class) {
            List<DownloadInfo> infos = new ArrayList<>();

            SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor cursor = db.rawQuery("select * from " + DatabaseHelper.TABLE_NAME + " order by " + DatabaseHelper.CREATE_TIME_COLUMN + " desc", null);
            if (cursor == null) {
                db.close();
                return infos;
            }

            // Column indexes are looked up once before the loop instead of per row; each name here
            // must match one in createTable, since getColumnIndex returns -1 for an unknown name.
            int columnKey = cursor.getColumnIndex(DatabaseHelper.KEY_COLUMN);
            int columnUrl = cursor.getColumnIndex(DatabaseHelper.URL_COLUMN);
            int columnName = cursor.getColumnIndex(DatabaseHelper.NAME_COLUMN);
            int columnSavePath = cursor.getColumnIndex(DatabaseHelper.PATH_COLUMN);
            int columnSource = cursor.getColumnIndex(DatabaseHelper.SOURCE_COLUMN);
            int columnExtras = cursor.getColumnIndex(DatabaseHelper.EXTRAS_COLUMN);
            int columnDownloadID = cursor.getColumnIndex(DatabaseHelper.DOWNLOAD_ID_COLUMN);
            int columnCreateTime = cursor.getColumnIndex(DatabaseHelper.CREATE_TIME_COLUMN);
            int columnFinishTime = cursor.getColumnIndex(DatabaseHelper.FINISH_TIME_COLUMN);
            int columnContentLength = cursor.getColumnIndex(DatabaseHelper.CONTENT_LENGTH_COLUMN);
            int columnContentLength2 = cursor.getColumnIndex(DatabaseHelper.CONTENT_LENGTH2_COLUMN);
            int columnFinishedLength = cursor.getColumnIndex(DatabaseHelper.FINISHED_LENGTH_COLUMN);
            int columnState = cursor.getColumnIndex(DatabaseHelper.STATE_COLUMN);
            int columnMediaTime = cursor.getColumnIndex(DatabaseHelper.MEDIA_TIME_COLUMN);
            int columnID = cursor.getColumnIndex(DatabaseHelper.COLUMN_ID_COLUMN);

            DownloadInfo info;
            while (cursor.moveToNext()) {
                info = new DownloadInfo();
                info.taskKey = cursor.getString(columnKey);
                info.url = cursor.getString(columnUrl);
                info.fileName = cursor.getString(columnName);
                info.savePath = cursor.getString(columnSavePath);
                info.source = cursor.getString(columnSource);
                info.extras = cursor.getString(columnExtras);
                info.episodeId = cursor.getLong(columnDownloadID);
                info.createTime = cursor.getLong(columnCreateTime);
                info.priority = cursor.getLong(columnFinishTime);
                info.totalBytes = cursor.getLong(columnContentLength);
                info.contentLength = cursor.getString(columnContentLength2);
                // size comes from finishedLength, which update writes while a download runs, and
                // DownloadTask.run starts reading from that byte offset.
                info.size = cursor.getLong(columnFinishedLength);
                info.status = cursor.getInt(columnState);
                info.mediaTime = cursor.getString(columnMediaTime);
                info.columnId = cursor.getLong(columnID);
                infos.add(info);
            }

            cursor.close();
            db.close();
            return infos;
        }
    }

    /**
     * Overwrites all columns of the row whose _key equals info.taskKey and returns false when no
     * such row exists, so a task must be saved before its progress can be stored here.
     */
    boolean update(DownloadInfo info) {
        if (info == null) return false;
        synchronized (DownloadDao.class) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.KEY_COLUMN, info.taskKey);
            values.put(DatabaseHelper.URL_COLUMN, info.url);
            values.put(DatabaseHelper.NAME_COLUMN, info.fileName);
            values.put(DatabaseHelper.PATH_COLUMN, info.savePath);
            values.put(DatabaseHelper.SOURCE_COLUMN, info.source);
            values.put(DatabaseHelper.EXTRAS_COLUMN, info.extras);
            values.put(DatabaseHelper.DOWNLOAD_ID_COLUMN, info.episodeId);
            values.put(DatabaseHelper.CREATE_TIME_COLUMN, info.createTime);
            values.put(DatabaseHelper.FINISH_TIME_COLUMN, info.priority);
            values.put(DatabaseHelper.CONTENT_LENGTH_COLUMN, info.totalBytes);
            values.put(DatabaseHelper.CONTENT_LENGTH2_COLUMN, info.contentLength);
            values.put(DatabaseHelper.FINISHED_LENGTH_COLUMN, info.size);
            values.put(DatabaseHelper.STATE_COLUMN, info.status);
            values.put(DatabaseHelper.MEDIA_TIME_COLUMN, info.mediaTime);
            values.put(DatabaseHelper.COLUMN_ID_COLUMN, info.columnId);

            int effectedRows = db.update(DatabaseHelper.TABLE_NAME, values,
                    DatabaseHelper.KEY_COLUMN + "=?",
                    new String[]{info.taskKey});

            return effectedRows > 0;
        }
    }

    /**
     * Opens the database file and creates, or on a version change rebuilds, the single download
     * table.
     */
    private class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Used as the database file name, while TABLE_NAME names the table inside it; both hold
         * the same text.
         */
        private static final String TABLE_NAME_ALT = "download";
        private static final String TABLE_NAME = "download";
        /**
         * SQLiteOpenHelper compares this with the version recorded in the file; a higher value
         * here triggers onUpgrade on the next open.
         */
        private static final int DB_VERSION = 1;

        static final String ID_COLUMN = "_id";
        static final String KEY_COLUMN = "_key";
        static final String URL_COLUMN = "url";
        static final String NAME_COLUMN = "name";
        static final String PATH_COLUMN = "path";
        static final String SOURCE_COLUMN = "source";
        static final String EXTRAS_COLUMN = "extras";
        static final String CREATE_TIME_COLUMN = "createTime";
        static final String FINISH_TIME_COLUMN = "finishTime";
        static final String DOWNLOAD_ID_COLUMN = "downloadId";
        static final String CONTENT_LENGTH_COLUMN = "contentLength"; //Long
        static final String CONTENT_LENGTH2_COLUMN = "contentLength2"; //String
        static final String FINISHED_LENGTH_COLUMN = "finishedLength"; //已下载长度
        static final String STATE_COLUMN = "state";
        static final String MEDIA_TIME_COLUMN = "mediaTime";
        static final String COLUMN_ID_COLUMN = "columnID";


        DatabaseHelper(Context context) {
            super(context, TABLE_NAME_ALT, null, DB_VERSION);
        }

        /**
         * Runs only when the database file does not exist yet.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createTable(db);
        }

        /**
         * Drops the whole table and creates it empty, so every stored download is lost on a
         * version change; no rows are carried over.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE " + TABLE_NAME);
            createTable(db);
        }

        private void createTable(SQLiteDatabase sqLiteDatabase) {
            // IF NOT EXISTS makes a repeat call harmless. SQLite fills _id itself; url must be
            // present and distinct across rows, and name must be present.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                    + "(" + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT"
                    + ", " + KEY_COLUMN + " TEXT"
                    + ", " + URL_COLUMN + " TEXT UNIQUE NOT NULL"
                    + ", " + NAME_COLUMN + " TEXT NOT NULL"
                    + ", " + PATH_COLUMN + " TEXT"
                    + ", " + SOURCE_COLUMN + " TEXT"
                    + ", " + EXTRAS_COLUMN + " TEXT"
                    + ", " + CREATE_TIME_COLUMN + " INTEGER"
                    + ", " + FINISH_TIME_COLUMN + " INTEGER"
                    + ", " + DOWNLOAD_ID_COLUMN + " INTEGER"
                    + ", " + CONTENT_LENGTH_COLUMN + " INTEGER"
                    + ", " + CONTENT_LENGTH2_COLUMN + " TEXT"
                    + ", " + FINISHED_LENGTH_COLUMN + " INTEGER"
                    + ", " + STATE_COLUMN + " INTEGER"
                    + ", " + MEDIA_TIME_COLUMN + " TEXT"
                    + ", " + COLUMN_ID_COLUMN + " INTEGER"
                    + ")");
        }
    }
}
