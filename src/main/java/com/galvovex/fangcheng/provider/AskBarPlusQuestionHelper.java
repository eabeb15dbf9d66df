/*
 * Keeps a praise count per question in the news comment table, storing the question id in
 * NEWS_COMMENT_ID and the count in NEWS_COMMENT_GREAT. Each data method opens its own database
 * through the shared DBHelper and closes it before returning, so callers need not call open()
 * first. Every one of those methods reassigns the database field, and close() closes whichever
 * database was assigned last, along with the helper.
 */
package com.galvovex.fangcheng.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;

public class AskBarPlusQuestionHelper {
    private DBHelper dbHelper = null;
    private SQLiteDatabase database = null;
    private Context context = null;

    public AskBarPlusQuestionHelper(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context);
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
     * Inserts one row and returns true only when insert gives a positive row id; insert gives -1
     * on failure, and any exception is printed and also yields false. No existing row with the
     * same qid is looked for, so saving the same qid twice adds a second row.
     */
    public boolean saveQuestion(AskBarPlusQuestListResponse.ListEntity quest) {
        boolean result = false;
        try {
            database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("NEWS_COMMENT_ID", quest.getQid());
            values.put("NEWS_COMMENT_GREAT", quest.getPraiseCount());
            long count = database.insert(DBHelper.TABLE_NEWS_COMMENT, null, values);
            database.close();

            result = (count > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Removes every row whose NEWS_COMMENT_ID equals pid and returns true if at least one went.
     * There is no try block, so database errors reach the caller.
     */
    public boolean deleteQuestion(int pid) {
        database = dbHelper.getWritableDatabase();
        String whereClause = "NEWS_COMMENT_ID" + " = " + pid;
        long count = database.delete(DBHelper.TABLE_NEWS_COMMENT, whereClause, null);
        database.close();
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
     * Returns null when no row matches or when anything throws. If several rows share the id, only
     * the first row of the cursor is read.
     */
    public AskBarPlusQuestListResponse.ListEntity findQuestion(int pid) {
        AskBarPlusQuestListResponse.ListEntity quest = null;
        try {
            database = dbHelper.getReadableDatabase();
            quest = new AskBarPlusQuestListResponse.ListEntity();
            String whereClause = "NEWS_COMMENT_ID" + " = " + pid;
            Cursor cursor = database.query(DBHelper.TABLE_NEWS_COMMENT, NewsCommentColumns.PROJECTION, whereClause, null, null, null, null);
            if ((cursor == null) || (cursor.getCount() <= 0)) {
                quest = null;
            } else {
                cursor.moveToFirst();
                quest.setQid(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_ID")));
                quest.setPraiseCount(cursor.getInt(cursor.getColumnIndex("NEWS_COMMENT_GREAT")));
            }
            if (cursor != null) {
                cursor.close();
            }
            database.close();
        } catch (Exception e) {
            quest = null;
            e.printStackTrace();
        }
        return quest;
    }

    /**
     * Sets NEWS_COMMENT_GREAT to remark on every row with this id, and returns true if any row
     * changed. A readable database from SQLiteOpenHelper is normally the writable one; if the
     * update throws, the exception is printed and the result is false.
     */
    public boolean updatePraiseCount(int pid, int remark) {
        boolean result = false;
        try {
            database = dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("NEWS_COMMENT_GREAT", remark);
            String whereClause = "NEWS_COMMENT_ID" + " = " + pid;
            long count = database.update(DBHelper.TABLE_NEWS_COMMENT, values, whereClause, null);

            database.close();
            result = (count > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
