/*
 * Keeps a time-stamped store of raw recommendation data in the recommendlib table. Rows are
 * written with insertRecommend, counted with getCount, trimmed with deleteOldest, and read back by
 * rank, where rank 1 is the row with the largest REC_TIME. Each method fetches a database from the
 * DBHelper built in the constructor; the insert and delete methods close it afterwards, while the
 * read methods close only their cursor.
 */
package com.galvovex.fangcheng.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RecommendColumnHelper {
    private DBHelper dbHelper = null;
    private SQLiteDatabase database = null;
    private Context context = null;

    public RecommendColumnHelper(Context context) {
        this.context = context;
        dbHelper = new DBHelper(this.context);
    }

    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        if (database != null) {
            database.close();
        }
    }

    /**
     * Any exception, including one from opening the database, is printed and reported as false,
     * the same result as a failed insert returning -1.
     */
    public boolean insertRecommend(int recId, Long recTime, String recData) {
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(RecommendColumns.REC_ID, recId);
            values.put(RecommendColumns.REC_DATA, recData);
            values.put(RecommendColumns.REC_TIME, recTime);
            long rowId = database.insert("recommendlib", null, values);
            database.close();
            return rowId > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean deleteRecommend(int recID) {
        database = dbHelper.getWritableDatabase();
        String where = RecommendColumns.REC_ID + " = " + recID;
        long deleteStatus = database.delete("recommendlib", where, null);

        database.close();
        return deleteStatus > 0;
    }

    /**
     * Deletes every row whose REC_TIME equals the minimum, so two rows sharing the oldest time are
     * both removed. On an empty table min() is NULL, nothing matches and the result is false.
     */
    public boolean deleteOldest() {
        database = dbHelper.getWritableDatabase();
        String where = RecommendColumns.REC_TIME
                + " in (select min(" + RecommendColumns.REC_TIME
                + ") from " + "recommendlib"
                + ")";
        long deleteStatus = database.delete("recommendlib", where, null);
        database.close();
        return deleteStatus > 0;
    }

    public void open() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
        if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Returns REC_DATA of the first row carrying the smallest REC_TIME, or an empty string when
     * the table has no rows.
     */
    public String getEarliestData() {
        database = dbHelper.getReadableDatabase();
        String sql = "select min(" + RecommendColumns.REC_TIME + ") from " + "recommendlib";
        String recData = "";
        Cursor cursor = database.rawQuery("select " + RecommendColumns.REC_DATA + " from " + "recommendlib"
                + " where " + RecommendColumns.REC_TIME + " in (" + sql + ")", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            int index = cursor.getColumnIndex(RecommendColumns.REC_DATA);
            recData = cursor.getString(index);
        }
        if (cursor != null) {
            cursor.close();
        }
        return recData;
    }

    public String getRecData(int punishTag) {
        database = dbHelper.getWritableDatabase();
        String recData = "";
        // LIMIT punishTag OFFSET punishTag-1 skips the newest punishTag-1 rows and the first
        // remaining row is read. punishTag 1 gives the newest row and 3 the third newest, while
        // punishTag 0 gives LIMIT 0, so no row and an empty string.
        String sql = "select * from " + "recommendlib" +
                " order by " + RecommendColumns.REC_TIME + " DESC limit " + punishTag + " OFFSET " + (punishTag - 1);

        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            int index = cursor.getColumnIndex(RecommendColumns.REC_DATA);
            // Appending to the empty string means a NULL REC_DATA comes back as the text "null"
            // rather than as null.
            recData += cursor.getString(index);
        }
        if (cursor != null) {
            cursor.close();
        }

        return recData;
    }

    /**
     * Same ranking as getRecData, but returns the row's _ID, not REC_ID, and returns 0 when the
     * rank is past the last row.
     */
    public int getRecId(int punishTag) {
        database = dbHelper.getWritableDatabase();
        int recId;
        String sql = "select * from " + "recommendlib" +
                " order by " + RecommendColumns.REC_TIME + " DESC limit " + punishTag + " OFFSET " + (punishTag - 1);
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            int index = cursor.getColumnIndex(RecommendColumns._ID);
            recId = cursor.getInt(index);
        } else {
            recId = 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        return recId;
    }

    /**
     * Same ranking again, returning REC_TIME, or 0 when no row has that rank.
     */
    public long getRecTime(int punishTag) {
        database = dbHelper.getWritableDatabase();
        long recTime;
        String sql = "select * from " + "recommendlib" +
                " order by " + RecommendColumns.REC_TIME + " DESC limit " + punishTag + " OFFSET " + (punishTag - 1);
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            int index = cursor.getColumnIndex(RecommendColumns.REC_TIME);
            recTime = cursor.getLong(index);
        } else {
            recTime = 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        return recTime;
    }

    public int getCount() {
        database = dbHelper.getReadableDatabase();
        String sql = "select count(*) from " + "recommendlib";
        // count(*) returns one row even for an empty table, holding 0 there; the long result is
        // narrowed to int.
        Cursor cursor = database.rawQuery(sql, null);
        int count = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Long valueDup = cursor.getLong(0);
            Long value = new Long(valueDup);
            count = value.intValue();
        }
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }
}
