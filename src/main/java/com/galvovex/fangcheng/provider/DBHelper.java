/*
 * Defines reader.db at schema version 21 through SQLiteOpenHelper, along with the table names and
 * CREATE statements that CollectProvider and the helper classes share. onCreate builds eleven
 * tables. onUpgrade moves a stored version of 17 through 20 forward one step at a time to 21. It
 * drops and rebuilds every table, losing all data, when the stored version is below 17 or when the
 * steps do not end at the version requested.
 */
package com.galvovex.fangcheng.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.eltetor.AppLogger;

public class DBHelper extends SQLiteOpenHelper {
    public static final String TAG = "DBHelper";
    public static final String DATABASE_NAME = "reader.db";
    /**
     * Must equal the version reached by the last step in onUpgrade. If this were raised with no
     * matching step, the final check would find 21 != newVersion and wipe every table.
     */
    public static final int DATABASE_VERSION = 21;

    public static final String TABLE_COLLECT = "collectlib";
    public static final String TABLE_ACCESS_INFO = "accessinfo";
    public static final String TABLE_COLUMN = "columnlib";
    public static final String TABLE_NEWS = "newslib";
    public static final String TABLE_NEWS_READ = "newsreadlib";
    public static final String TABLE_AUTO_COMPLETE = "autocompletelib";

    public static final String TABLE_NEWS_COLUMN_ATT = "newscolumnattlib";//站点属性表
    public static final String TABLE_NEWS_CLIENT_TEMPLATE = "newsclienttemplatelib";

    public static final String TABLE_NEWS_COMMENT = "newscommentlib";

    public static final String TABLE_PRAISE = "priselib"; // 点赞

    public static final String TABLE_RECOMMEND = "recommendlib";

    public static final String CREATE_PRAISE_TABLE = "CREATE TABLE " + TABLE_PRAISE + " ("
            + "_id integer primary key autoincrement," + "PRISED_NEWSID" + " integer)";

    /**
     * COLLECT_TIME receives epoch milliseconds from CollectProvider. COLLECT_SOURCE has text
     * affinity, so the provider's default 0 is stored as the text '0'.
     */
    public static final String CREATE_COLLECT_TABLE = "CREATE TABLE " + TABLE_COLLECT + " ("
            + "_id integer primary key autoincrement,"
            + "COLLECT_TITLE" + " text,"
            + "COLLECT_ABSTRACT" + " text,"
            + "COLLECT_ICON" + " text,"
            + "COLLECT_MIDDLE" + " text,"
            + "COLLECT_URL" + " text,"
            + "COLLECT_TIME" + " timestamp,"
            + "COLLECT_NEWSID" + " integer,"
            + "COLLECT_SHARE_URL" + " text,"
            + "COLLECT_ATTID" + " integer,"
            + "COLLECT_ACTIVE_TIME" + " text,"
            + "columnId" + " text,"
            + "COLLECT_DATATYPE" + " text,"
            + "COLLECT_EXTRADATA" + " text,"
            + "COLLECT_SOURCE" + " text)";
    public static final String CREATE_ACCESS_INFO_TABLE = "CREATE TABLE " + TABLE_ACCESS_INFO + " ("
            + "_id integer primary key autoincrement,"
            + "USERID" + " text,"
            + "ACCESS_TOKEN" + " text,"
            + "ACCESS_SECRET" + " text,"
            + "ACCESS_TYPE" + " integer)";

    public static final String CREATE_COLUMN_TABLE = "CREATE TABLE " + TABLE_COLUMN + " ("
            + "_id integer primary key autoincrement,"
            + "COLUMN_ID" + " integer,"
            + "COLUMN_NAME" + " text,"
            + "COLUMN_VERSION" + " integer )";

    public static final String CREATE_NEWS_TABLE = "CREATE TABLE " + TABLE_NEWS + " ("
            + "_id integer primary key autoincrement,"
            + "NEWS_ID" + " integer,"
            + "NEWS_COLUMN_ID" + " integer,"
            + "NEWS_TITLE" + " text,"
            + "NEWS_ABSTRACT" + " text,"
            + "NEWS_URL" + " text,"
            + "NEWS_SAMLLPIC_PATH" + " text,"
            + "NEWS_BIGPIC_PATH" + " text,"
            + "NEWS_PUB_TIME" + " text,"
            + "NEWS_COMMENT_COUNTER" + " integer,"
            + "NEWS_IS_READ" + " integer,"
            + "NEWS_VERSION" + " integer)";
    public static final String CREATE_NEWS_READ_TABLE = "CREATE TABLE " + TABLE_NEWS_READ + " ("
            + "_id integer primary key autoincrement,"
            + "NEWS_READ_ID" + " integer,"
            + "NEWS_READ_TIME" + " timestamp)";

    public static final String CREATE_AUTO_COMPLETE_TABLE = "CREATE TABLE " + TABLE_AUTO_COMPLETE + " ("
            + "_id integer primary key autoincrement,"
            + "AUTO_COMPLETE_TYPE" + " integer,"
            + "AUTO_COMPLETE_TEXT" + " text,"
            + "AUTO_COMPLETE_CREATE_TIME" + " timestamp)";

    public static final String CREATE_NEWS_COLUMN_ATT_TABLE = "CREATE TABLE " + TABLE_NEWS_COLUMN_ATT + " (" +
            "_id integer primary key autoincrement, "+
            "NEWS_SITEID" + " integer, "+
            "NEWS_COLUMN_ATT_TYPE" + " integer, "+
            "NEWS_COLUMN_ATT_VERSION" + " integer )";

    public static final String CREATE_NEWS_CLIENT_TEMPLATE_TABLE = "CREATE TABLE " + TABLE_NEWS_CLIENT_TEMPLATE + " (" +
            "_id integer primary key autoincrement, "+
            "NEWSTEMPLATE_APP_ID" + " integer, "+
            "NEWSTEMPLATE_SITE_ID" + " integer, "+
            "NEWSTEMPLATE_VERSION" + " long )";

    //评论表
    public static final String CREATE_NEWS_COMMENT_TABLE = "CREATE TABLE " + TABLE_NEWS_COMMENT + " ("
            + "_id integer primary key autoincrement,"
            + "NEWS_COMMENT_ID" + " integer,"
            + "NEWS_COMMENT_CONTENT" + " text,"
            + "NEWS_COMMENT_USERNAME" + " text,"
            + "NEWS_COMMENT_COMMENTTIME" + " text,"
            + "NEWS_COMMENT_GREAT" + " integer,"
            + "NEWS_COMMENT_ARTICLEID" + " text,"
            + "NEWS_COMMENT_ARTICLETITLE" + " text,"
            + "NEWS_COMMENT_ATTR" + " text)";

    /**
     * This is the only statement with IF NOT EXISTS; the upgrade step for version 20 drops the
     * table before running it anyway.
     */
    public static final String CREATE_RECOMMEND_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_RECOMMEND + " ("
            + "_id integer primary key autoincrement,"
            + "REC_ID" + " long, "
            + "REC_DATA" + " text, "
            + "REC_TIME" + " long)";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Allows another file name and version while using the same onCreate and onUpgrade. A version
     * other than 21 affects the final check in onUpgrade.
     */
    public DBHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * SQLiteOpenHelper calls this when the file has no schema, and dropAllTables calls it after
     * dropping. Every other CREATE lacks IF NOT EXISTS, so running this over existing tables would
     * throw.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        AppLogger.e(TAG, "DBHelper执行了onCreate方法");
        db.execSQL(CREATE_COLLECT_TABLE);
        db.execSQL(CREATE_ACCESS_INFO_TABLE);
        db.execSQL(CREATE_COLUMN_TABLE);
        db.execSQL(CREATE_NEWS_TABLE);
        db.execSQL(CREATE_NEWS_READ_TABLE);
        db.execSQL(CREATE_AUTO_COMPLETE_TABLE);
        db.execSQL(CREATE_NEWS_COLUMN_ATT_TABLE);
        db.execSQL(CREATE_NEWS_CLIENT_TEMPLATE_TABLE);
        db.execSQL(CREATE_NEWS_COMMENT_TABLE);

        db.execSQL(CREATE_PRAISE_TABLE);

        db.execSQL(CREATE_RECOMMEND_TABLE);
    }

    /**
     * Trace from a stored version of 18: the comment table is created, praise is rebuilt (19),
     * recommend is rebuilt (20), and oldVersion becomes 21, so nothing more is dropped. A stored
     * version of 10 is wiped and recreated once and then skips every step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 17) {
            dropAllTables(db);
            // The fresh schema already has every column, so jumping to the current version skips
            // the step-wise branches below.
            oldVersion = DATABASE_VERSION;
        }
        if (oldVersion == 17) {
            // Fresh installs get these columns from CREATE_COLLECT_TABLE; only databases still at
            // version 17 need the ALTER.
            db.execSQL("ALTER TABLE " + TABLE_COLLECT + " ADD COLUMN " + "COLLECT_DATATYPE" + " text");
            db.execSQL("ALTER TABLE " + TABLE_COLLECT + " ADD COLUMN " + "COLLECT_EXTRADATA" + " text");
            oldVersion = 18;
        }
        if (oldVersion == 18) {
            db.execSQL(CREATE_NEWS_COMMENT_TABLE);
            oldVersion = 19;
        }
        if (oldVersion == 19) {
            // Dropping before recreating discards every stored praise row.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRAISE);

            db.execSQL(CREATE_PRAISE_TABLE);
            oldVersion = 20;
        }
        if (oldVersion == 20) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECOMMEND);

            db.execSQL(CREATE_RECOMMEND_TABLE);
            oldVersion = 21;
        }
        // This catches a newVersion past the last step, for example 22 with no branch for 21, and
        // drops all data.
        if (oldVersion != newVersion) {
            dropAllTables(db);
        }
    }

    /**
     * IF EXISTS lets this run whatever set of tables is present, and none of the tables declares
     * foreign keys, so the order of the drops does not matter. onCreate then rebuilds the full
     * schema.
     */
    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLLECT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACCESS_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COLUMN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS_READ);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AUTO_COMPLETE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS_COLUMN_ATT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS_CLIENT_TEMPLATE);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWS_COMMENT);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRAISE);

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECOMMEND);
        onCreate(db);
    }

}
