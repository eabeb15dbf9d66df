/*
 * Gathers column names for several tables (columns, news articles, read records, search
 * auto-complete entries and per-site column order), with one projection array per table. Each
 * group of Index constants gives positions inside its matching projection, so every group restarts
 * at 0 for _ID, which comes from BaseColumns. A cursor must be queried with the matching
 * projection for its Index constants to point at the right columns.
 */
package com.galvovex.fangcheng.provider;

import android.provider.BaseColumns;

public class NewsColumns implements BaseColumns {

    /**
     * 栏目ID
     */
    public static final String COLUMN_ID = "COLUMN_ID";
    /**
     * 栏目名称
     */
    public static final String COLUMN_NAME = "COLUMN_NAME";
    /**
     * 栏目版本号
     */
    public static final String COLUMN_VERSION = "COLUMN_VERSION";


    /**
     * 新闻ID
     */
    public static final String NEWS_ID = "NEWS_ID";
    /**
     * 栏目ID
     */
    public static final String NEWS_COLUMN_ID = "NEWS_COLUMN_ID";
    /**
     * 新闻标题
     */
    public static final String NEWS_TITLE = "NEWS_TITLE";
    /**
     * 文章摘要
     */
    public static final String NEWS_ABSTRACT = "NEWS_ABSTRACT";
    /**
     * 新闻URL
     */
    public static final String NEWS_URL = "NEWS_URL";
    /**
     * 新闻小图
     */
    public static final String NEWS_SMALL_PIC_PATH = "NEWS_SAMLLPIC_PATH";
    /**
     * 新闻大图
     */
    public static final String NEWS_BIG_PIC_PATH = "NEWS_BIGPIC_PATH";
    /**
     * 新闻发布时间
     */
    public static final String NEWS_PUB_TIME = "NEWS_PUB_TIME";
    /**
     * 新闻评论总数量
     */
    public static final String NEWS_COMMENT_COUNTER = "NEWS_COMMENT_COUNTER";
    /**
     * 新闻是否已读
     */
    public static final String NEWS_IS_READ = "NEWS_IS_READ";
    /**
     * 新闻版本号
     */
    public static final String  NEWS_VERSION = "NEWS_VERSION";

    /**
     * 新闻ID
     */
    public static final String NEWS_READ_ID = "NEWS_READ_ID";
    /**
     * 阅读时间
     */
    public static final String NEWS_READ_TIME = "NEWS_READ_TIME";

    /*
    搜索表
     */
    public static final String AUTO_COMPLETE_TYPE = "AUTO_COMPLETE_TYPE";
    /**
     * Auto-complete columns: AUTO_COMPLETE_TYPE above, the text here and the creation time below,
     * filling AUTO_COMPLETE_PROJECTION positions 1 to 3.
     */
    public static final String AUTO_COMPLETE_TEXT = "AUTO_COMPLETE_TEXT";
    public static final String AUTO_COMPLETE_CREATE_TIME = "AUTO_COMPLETE_CREATE_TIME";
    /*
    栏目顺序
     */
    public static final String NEWS_SITE_ID="NEWS_SITEID";
    /**
     * Attention-type and version columns for the per-site table. Together with NEWS_SITE_ID and
     * _ID they make up NEWS_SITE_PROJECTION, which has no Index constants, so its cursors are read
     * by column name or by literal positions 0 to 3.
     */
    public static final String NEWS_COLUMN_ATT_TYPE="NEWS_COLUMN_ATT_TYPE";
    public static final String NEWS_COLUMN_ATT_VERSION="NEWS_COLUMN_ATT_VERSION";

    /**
     * Positions in COLUMN_PROJECTION; for example ColumnNameIndex 2 reads COLUMN_NAME.
     */
    public static final int ColumnRowIdIndex = 0;
    public static final int ColumnIdIndex = 1;
    public static final int ColumnNameIndex = 2;
    public static final int ColumnVersionIndex = 3;

    /**
     * Positions in NEWS_PROJECTION. IdIndex shares the value 0 with the other row-id indexes, and
     * the groups overlap in value, so using one group's index on another table's cursor raises no
     * error but reads a different column.
     */
    public static final int IdIndex = 0;
    public static final int NewsIdIndex = 1;
    public static final int NewsColumnIdIndex = 2;
    public static final int TitleIndex = 3;
    public static final int AbstractIndex = 4;
    public static final int UrlIndex = 5;
    public static final int SmallPicPathIndex = 6;
    public static final int BigPicPathIndex = 7;
    public static final int PubTimeIndex = 8;
    public static final int CommentCounterIndex = 9;
    /**
     * IsReadIndex 10 points at NEWS_IS_READ, the flag kept on the article row itself, which is
     * separate from the rows described by NEWS_READ_PROJECTION.
     */
    public static final int IsReadIndex = 10;
    public static final int VersionIndex = 11;

    /**
     * Positions in NEWS_READ_PROJECTION (the Read constants) and AUTO_COMPLETE_PROJECTION (the
     * Auto constants).
     */
    public static final int ReadRowIdIndex = 0;
    public static final int ReadIdIndex = 1;
    public static final int ReadTimeIndex = 2;
    public static final int AutoRowIdIndex = 0;
    public static final int AutoTypeIndex = 1;
    public static final int AutoTextIndex = 2;
    public static final int AutoCreateTimeIndex = 3;

    /*
    栏目表
     */
    public static final String[] COLUMN_PROJECTION = {
            _ID, //
            /* 1 */COLUMN_ID, //
            /* 2 */COLUMN_NAME, //
            /* 3 */COLUMN_VERSION//版本号
    };

    /*
    文章表
     */
    public static final String[] NEWS_PROJECTION = {
            _ID, //
            /* 1 */NEWS_ID, //
            /* 2 */NEWS_COLUMN_ID, //
            /* 3 */NEWS_TITLE, //
            /* 4 */NEWS_ABSTRACT, //
            /* 5 */NEWS_URL, //
            /* 6 */NEWS_SMALL_PIC_PATH, //
            /* 7 */NEWS_BIG_PIC_PATH, //
            /* 8 */NEWS_PUB_TIME, //
            /* 9 */NEWS_COMMENT_COUNTER, //
            /* 10 */NEWS_IS_READ, //
            /* 11 */NEWS_VERSION//版本号
    };

    /**
     * 已读表
     */
    public static final String[] NEWS_READ_PROJECTION = { //
            _ID, //
            /* 1 */NEWS_READ_ID, //
            /* 2 */NEWS_READ_TIME
    };

    /*
    搜索表
     */
    public static final String[] AUTO_COMPLETE_PROJECTION = {
            _ID, //
            /* 1 */AUTO_COMPLETE_TYPE, //
            /* 2 */AUTO_COMPLETE_TEXT, //
            /* 3 */AUTO_COMPLETE_CREATE_TIME//时间
    };
    /*
    栏目顺序及是否关注
     */
    public static final String[]NEWS_SITE_PROJECTION={
            _ID,//
            NEWS_SITE_ID,//站点ID
            NEWS_COLUMN_ATT_TYPE,
            NEWS_COLUMN_ATT_VERSION
    };

}
