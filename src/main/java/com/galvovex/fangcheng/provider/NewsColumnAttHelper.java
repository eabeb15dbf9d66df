/*
 * Keeps one version number for each pair of site id and attribute type in the newscolumnattlib
 * table. None of the data methods open the database: they use the database field as it stands, so
 * open() must come before any insert, find, delete, update or save, and close() after. close()
 * nulls the field, so a later open() gets a fresh database. saveColumnAtt combines find, update,
 * delete and insert to write a single current row for each pair.
 */
package com.galvovex.fangcheng.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.fangcheng.bean.NewsColumnAttBean;

public class NewsColumnAttHelper {
    private DBHelper dbHelper = null;
    private SQLiteDatabase database = null;
    private Context context = null;

    /**
     * No DBHelper is created here; open() creates it on first use.
     */
    public NewsColumnAttHelper(Context context) {
        this.context = context;
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * Returns true for a positive row id. No duplicate check is made; saveColumnAtt is the path
     * that looks for an existing row first.
     */
    public boolean insertColumnAtt(NewsColumnAttBean column) {
        ContentValues values = new ContentValues();
        values.put("NEWS_SITEID", column.getNewsSiteId());
        values.put("NEWS_COLUMN_ATT_TYPE", column.getNewsColumnAttType());
        values.put("NEWS_COLUMN_ATT_VERSION", column.getNewsColumnAttVersion());
        long count = database.insert(DBHelper.TABLE_NEWS_COLUMN_ATT, null, values);
        return (count > 0);
    }

    public boolean deleteColumnAtt(int siteId, int attType) {
        String whereClause = "NEWS_COLUMN_ATT_TYPE" + " = " + attType +
                " and " +
                "NEWS_SITEID" + " = " + siteId;
        long count = database.delete(DBHelper.TABLE_NEWS_COLUMN_ATT, whereClause, null);
        return (count > 0);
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
     * Reads columns by position (1 = site id, 2 = type, 3 = version), so it relies on that order
     * in NewsColumns.NEWS_SITE_PROJECTION. Returns null when nothing matches.
     */
    public NewsColumnAttBean findColumnAtt(int siteId, int attType) {
        NewsColumnAttBean column = new NewsColumnAttBean();
        String whereClause = "NEWS_COLUMN_ATT_TYPE" + " = " + attType +
                " and " +
                "NEWS_SITEID" + " = " + siteId;
        Cursor cursor = database.query(DBHelper.TABLE_NEWS_COLUMN_ATT, NewsColumns.NEWS_SITE_PROJECTION, whereClause, null, null, null, null);
        if ((cursor == null) || (cursor.getCount() <= 0)) {
            column = null;
        } else {
            cursor.moveToFirst();
            column.setNewsColumnAttType(cursor.getInt(2));
            column.setNewsSiteId(cursor.getInt(1));
            column.setNewsColumnAttVersion(cursor.getInt(3));
        }
        if (cursor != null) {
            cursor.close();
        }
        return column;
    }

    /**
     * Compares the stored version with the version argument, but writes the bean's own version.
     * Example: stored version 3, argument 5, bean version 5, so the row still at version 3 is
     * updated to 5. If that update matches nothing, the pair is deleted and the bean reinserted.
     * When the stored version already equals the argument, nothing is written.
     */
    public void saveColumnAtt(NewsColumnAttBean columnAtt, long version) {
        if(columnAtt == null){
            return;
        }
        NewsColumnAttBean att = findColumnAtt(columnAtt.getNewsSiteId(),columnAtt.getNewsColumnAttType());
        if (att == null) {
            insertColumnAtt(columnAtt);
        } else {
            long t = att.getNewsColumnAttVersion();
            boolean result = false;
            if (t != version) {
                result = updateColumnAttVersion(columnAtt, t);
                if (!result) {
                    result = deleteColumnAtt(att.getNewsSiteId(), att.getNewsColumnAttType());
                    if (result) {
                        insertColumnAtt(columnAtt);
                    }
                }

            }
        }
    }

    /**
     * Example for site 7, type 2, oldVersion 3: the WHERE clause is "NEWS_SITEID = 7 and
     * NEWS_COLUMN_ATT_TYPE = 2 and NEWS_COLUMN_ATT_VERSION = 3". Including the old version means a
     * row holding any other version is left unchanged and false is returned.
     */
    public boolean updateColumnAttVersion(NewsColumnAttBean columnAtt, long oldVersion) {
        ContentValues values = new ContentValues();
        values.put("NEWS_SITEID", columnAtt.getNewsSiteId());
        values.put("NEWS_COLUMN_ATT_TYPE", columnAtt.getNewsColumnAttType());
        values.put("NEWS_COLUMN_ATT_VERSION", columnAtt.getNewsColumnAttVersion());

        String whereClause = "NEWS_SITEID" + " = " + columnAtt.getNewsSiteId() +
                " and " +
                "NEWS_COLUMN_ATT_TYPE" + " = " + columnAtt.getNewsColumnAttType()+
                " and " +
                "NEWS_COLUMN_ATT_VERSION" + " = " + oldVersion;

        long count = database.update(DBHelper.TABLE_NEWS_COLUMN_ATT, values, whereClause, null);
        return (count > 0);
    }
}
