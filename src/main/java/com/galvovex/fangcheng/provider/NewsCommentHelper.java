/*
 * Stores, deletes and loads single comments in the newscommentlib table through a DBHelper created
 * by the constructor. Each operation asks the helper for a database, runs one statement and closes
 * that database before returning, so calls do not depend on open() having run first. Rows are
 * keyed by the comment's own COMMENT_ID, not by _ID.
 */
package com.galvovex.fangcheng.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvovex.fangcheng.comment.bean.NewsComment;

public class NewsCommentHelper {
    private DBHelper dbHelper = null;
    private SQLiteDatabase database = null;
    private Context context = null;

    public NewsCommentHelper(Context context) {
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
     * Writes only the ID, content, user name, create time and praise count; the article and
     * attribute columns are not set by this call. SQLiteDatabase.insert returns -1 on failure,
     * which maps to false.
     */
    public boolean insertComment(NewsComment.ListEntity commentBean){
        database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(NewsCommentColumns.COMMENT_ID, commentBean.getCommentID());
        values.put(NewsCommentColumns.COMMENT_CONTENT,commentBean.getContent());
        values.put(NewsCommentColumns.COMMENT_USERNAME,commentBean.getUserName());
        values.put(NewsCommentColumns.COMMENT_TIME,commentBean.getCreateTime());
        values.put(NewsCommentColumns.COMMENT_GREAT,commentBean.getCountPraise());

        long rowId = database.insert("newscommentlib", null, values);
        database.close();
        return rowId > 0;
    }

    public boolean deleteComment(int newsCommentID) {
        database = dbHelper.getWritableDatabase();
        // The id is joined into the WHERE text as a number, so deleteComment(42) deletes with
        // NEWS_COMMENT_ID = 42 and returns true when at least one row matched.
        String where = NewsCommentColumns.COMMENT_ID + " = " + newsCommentID;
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
     * Returns null when no row has the id; otherwise fills the five fields that insertComment
     * writes from the first matching row, looking each column up by name.
     */
    public NewsComment.ListEntity getComment(int newsCommentID) {
        database = dbHelper.getReadableDatabase();
        NewsComment.ListEntity commentBean = new NewsComment.ListEntity();
        String where = NewsCommentColumns.COMMENT_ID + " = " + newsCommentID;
        Cursor cursor = database.query("newscommentlib", NewsCommentColumns.PROJECTION, where, null, null,
                null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            commentBean.setCommentID(cursor.getInt(cursor.getColumnIndex(NewsCommentColumns.COMMENT_ID)));
            commentBean.setContent(cursor.getString(cursor.getColumnIndex(NewsCommentColumns.COMMENT_CONTENT)));
            commentBean.setUserName(cursor.getString(cursor.getColumnIndex(NewsCommentColumns.COMMENT_USERNAME)));
            commentBean.setCreateTime(cursor.getString(cursor.getColumnIndex(NewsCommentColumns.COMMENT_TIME)));
            commentBean.setCountPraise(cursor.getInt(cursor.getColumnIndex(NewsCommentColumns.COMMENT_GREAT)));

        } else {
            commentBean = null;
        }
        if (cursor != null) {
            cursor.close();
        }
        database.close();
        return commentBean;
    }

}
