/*
 * Stores reminders in one SQLite table through a process-wide SQLiteOpenHelper. Every read goes
 * through queryReminders, which builds a SELECT from a WHERE clause the caller supplies and maps
 * each row to a ReminderBean by column position. saveReminder and deleteReminder write rows keyed
 * by file id. getInstance keeps the first context it is given, and onUpgrade adds the linkId
 * column to tables that lack it.
 */
package com.galvovex.fangcheng.common.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;

import java.util.ArrayList;
import java.util.List;

public class ReminderDbHelper extends SQLiteOpenHelper {

    // Database Name
    private static final String databaseName = "fcgxw_remind_db";
    /**
     * Raising this number runs onUpgrade on devices that hold an older database.
     */
    private static final int databaseVersion = 502;


    // These columns will be part of the create table statement/query
    public static final String createTableSql = "create table "
            + databaseName
            + "(fileId int,title varchar(100),linkId int,alarm varchar(100))";
    /**
     * insertWithOnConflict uses this only when the values are empty; saveReminder always puts
     * four, so it never comes into play there.
     */
    public static final String nullColumnHack = "creation";

    // Table data
    public static final String columnFileId = "fileId";
    public static final String columnTitle = "title";
    public static final String columnLinkId = "linkId";
    public static final String columnAlarm = "alarm";

    /**
     * Created lazily under the class lock by getInstance.
     */
    private static ReminderDbHelper instance;
    private SQLiteDatabase database;
    private final Context context;

    public ReminderDbHelper(Context context) {
        // context, name, factory, version
        super(context, databaseName, null, databaseVersion);
        this.context = context;
    }

    // Singleton
    public static synchronized ReminderDbHelper getInstance() {
        return getInstance(ReaderApplication.getInstace().getApplicationContext());
    }

    /**
     * Only the first call's context is used; later contexts are ignored once the instance exists.
     */
    public static synchronized ReminderDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ReminderDbHelper(context);
        }
        return instance;
    }


    public SQLiteDatabase getDatabase() {
        return getDatabase(false);
    }

    /**
     * getReadableDatabase normally returns a writable handle and falls back to read-only only when
     * it cannot write, so the check below throws when a writable one was required. That exception
     * is not caught here; only an IllegalStateException falls back to the database field.
     */
    public SQLiteDatabase getDatabase(boolean writable) {
        SQLiteDatabase result;

        try {
            result = getReadableDatabase();

            // Check if we want and can write
            if (writable && result.isReadOnly())
                throw new SQLiteReadOnlyDatabaseException("Required writable database, obtained read-only");
        } catch (IllegalStateException e) {
            result = database;
        }

        return result;
    }


    public ReminderBean getReminder(long fileID) {
        // Only the first matching row is returned, and null means no row has this file id.
        List<ReminderBean> list = queryReminders(" WHERE " + columnFileId + " = " + fileID);
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * where is appended directly after the table name, so it must be empty or start with a space,
     * as in " WHERE fileId = 5".
     */
    public List<ReminderBean> queryReminders(String where) {
        // This column order must match the cursor indexes 0 to 3 read below.
        String Projection = columnFileId
                + "," + columnTitle + "," + columnLinkId + "," + columnAlarm;
        String query = "SELECT " + Projection + " FROM " + databaseName + where;

        Cursor cursor = null;
        List<ReminderBean> list = new ArrayList<>();

        try {
            cursor = getDatabase().rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ReminderBean reminderBean = new ReminderBean();
                    reminderBean.setFileId(cursor.getInt(0));
                    reminderBean.setTitle(cursor.getString(1));
                    reminderBean.setLinkID(cursor.getInt(2));
                    reminderBean.setAlarm(cursor.getLong(3));
                    list.add(reminderBean);
                } while (cursor.moveToNext());
            }
        } finally {
            // Runs even if a getter throws, so the cursor is always closed.
            if (cursor != null)
                cursor.close();
        }

        Logger3.d("getNotes", "Query: Retrieval finished!");

        return list;
    }

    public boolean deleteReminder(ReminderBean bean) {
        SQLiteDatabase sqLiteDatabase = getDatabase(true);

        // Deletes every row with this file id. The result is true only when exactly one row went,
        // so zero or duplicate rows give false.
        int count = sqLiteDatabase.delete(databaseName, columnFileId + " = ?", new String[]{String.valueOf(bean.getFileID())});

        return count == 1;
    }

    public List<ReminderBean> getAllReminders() {
        // Rows with file id 0 or no title are left out, so every caller of this list skips them.
        String where = " WHERE " + columnFileId + " IS NOT 0" + " AND " + columnTitle
                + " IS NOT NULL";
        List<ReminderBean> list = queryReminders(where);
        return list;
    }


    public ReminderBean saveReminder(ReminderBean actualNews) {

        // getDatabase() without the flag normally still returns a writable handle, which the
        // delete and insert below need.
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();

        ContentValues driverValues = new ContentValues();
        driverValues.put(columnFileId, actualNews.getFileID());
        driverValues.put(columnTitle, actualNews.getTitle());
        driverValues.put(columnLinkId, actualNews.getLinkID());
        driverValues.put(columnAlarm, actualNews.getAlarm());

        // The table has no unique key, so CONFLICT_REPLACE alone would not stop duplicates.
        // Deleting the file id first, in the same transaction, leaves one row per file.
        database.delete(ReminderDbHelper.databaseName, columnFileId + " = ?",
                new String[]{String.valueOf(actualNews.getFileID())});
        database.insertWithOnConflict(ReminderDbHelper.databaseName, ReminderDbHelper.nullColumnHack,
                driverValues, SQLiteDatabase.CONFLICT_REPLACE);
        // Without this call, endTransaction would roll back both the delete and the insert.
        database.setTransactionSuccessful();
        database.endTransaction();

        return actualNews;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Logger3.e("ReminderDbHelper-onCreate", "Database creation");
        // The table has the same name as the database. The alarm column is declared as text, so
        // SQLite stores the long as text and getLong converts it back.
        database.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldV, int newV) {
        Logger3.e("ReminderDbHelper-onCreate", "Database onUpgradeoldV:" + oldV + "....... newV:" + newV);
        //如果新版本大于旧版本
        if (newV > oldV) {
            // Runs on any version increase and adds linkId with default 0 for rows stored before
            // the column existed, when the table does not have it yet.
            Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + ReminderDbHelper.databaseName + " LIMIT 0", null);
            boolean hasLinkId;
            try {
                // A LIMIT 0 query returns no rows but still reports column names, and
                // getColumnIndex gives -1 when linkId is absent.
                hasLinkId = cursor.getColumnIndex(ReminderDbHelper.columnLinkId) != -1;
            } finally {
                cursor.close();
            }
            if (!hasLinkId)
                sqLiteDatabase.execSQL("ALTER TABLE " + ReminderDbHelper.databaseName + " ADD COLUMN " + ReminderDbHelper.columnLinkId + " INTEGER DEFAULT 0");
        }
    }

}
