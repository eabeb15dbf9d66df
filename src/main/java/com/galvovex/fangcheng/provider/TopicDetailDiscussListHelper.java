/*
 * Records per-discussion praise counts in the same newscommentlib table that NewsCommentHelper
 * uses, storing the discussion id in COMMENT_ID and the count in COMMENT_GREAT. Because the key
 * column is shared, both helpers match rows by COMMENT_ID alone, whichever helper wrote them. Each
 * method gets its own database from the DBHelper built in the constructor and closes it before
 * returning.
 */
package com.galvovex.fangcheng.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDiscussContentResponse;

public class TopicDetailDiscussListHelper {
    private DBHelper dbHelper = null;
    private SQLiteDatabase database = null;
    private Context context = null;

    public TopicDetailDiscussListHelper(Context context) {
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
     * Only the id and praise count are written; insert returns -1 on failure, which gives false.
     */
    public boolean insertDiscuss(int discussID, int praiseCount) {
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NewsCommentColumns.COMMENT_ID, discussID);
        values.put(NewsCommentColumns.COMMENT_GREAT, praiseCount);

        long rowId = database.insert("newscommentlib", null, values);
        database.close();
        return rowId > 0;
    }

    /**
     * Removes every row whose COMMENT_ID equals discussID, whichever helper wrote it.
     */
    public boolean deleteDiscuss(int discussID) {
        database = dbHelper.getWritableDatabase();
        String where = NewsCommentColumns.COMMENT_ID + " = " + discussID;
        long deleteStatus = database.delete("newscommentlib", where, null);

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
     * Reads the first matching row into a temporary bean and returns its praise count. A missing
     * row returns 0, the same value as a stored count of 0.
     */
    public int getPraiseCount(int discussID) {
        database = dbHelper.getReadableDatabase();
        TopicDiscussContentResponse discussBean = new TopicDiscussContentResponse();
        String where = NewsCommentColumns.COMMENT_ID + " = " + discussID;
        // Queries with the full comment projection although only two columns are read. Columns are
        // found by name, so their order in PROJECTION does not matter here.
        Cursor cursor = database.query("newscommentlib", NewsCommentColumns.PROJECTION, where, null, null,
                null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            discussBean.setDiscussID(cursor.getInt(cursor.getColumnIndex(NewsCommentColumns.COMMENT_ID)));
            discussBean.setPraiseCount(cursor.getInt(cursor.getColumnIndex(NewsCommentColumns.COMMENT_GREAT)));

        } else {
            discussBean = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        database.close();
        if (discussBean != null) {
            int count = discussBean.getPraiseCount();
            return count;
        } else {
            return 0;
        }
    }

    /**
     * Returns null when no row matches; otherwise returns a bean holding only the id and praise
     * count from the first matching row.
     */
    public TopicDetailDiscussListResponse.ListEntity getDiscuss(int newsCommentID) {
        database = dbHelper.getReadableDatabase();
        TopicDetailDiscussListResponse.ListEntity discussBean = new TopicDetailDiscussListResponse.ListEntity();

        String where = NewsCommentColumns.COMMENT_ID + " = " + newsCommentID;
        Cursor cursor = database.query("newscommentlib", NewsCommentColumns.PROJECTION, where, null, null,
                null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            discussBean.setDiscussID(cursor.getInt(cursor.getColumnIndex(NewsCommentColumns.COMMENT_ID)));
            discussBean.setPraiseCount(cursor.getInt(cursor.getColumnIndex(NewsCommentColumns.COMMENT_GREAT)));
        } else {
            discussBean = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        database.close();
        return discussBean;
    }
}
