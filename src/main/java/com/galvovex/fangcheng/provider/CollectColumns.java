/*
 * Names the columns of a saved-article table and one fixed query projection, so code reading a
 * cursor built from PROJECTION can fetch values by the numeric Index constants instead of looking
 * columns up by name.
 */
package com.galvovex.fangcheng.provider;

import android.provider.BaseColumns;

public class CollectColumns implements BaseColumns {
	/**
	 * 文章标题
	 */
	public static final String TITLE = "COLLECT_TITLE";
	/**
	 * 文章摘要
	 */
	public static final String ABSTRACT = "COLLECT_ABSTRACT";
	/**
	 * 小图
	 */
	public static final String ICON = "COLLECT_ICON";
	/**
	 * 中图
	 */
	public static final String MIDDLE = "COLLECT_MIDDLE";
	/**
	 * 文章链接
	 */
	public static final String URL = "COLLECT_URL";
	/**
	 * 文章时间
	 */
	public static final String TIME = "COLLECT_TIME";
	/**
	 * 文章ID
	 */
	public static final String NEWS_ID = "COLLECT_NEWSID";
	/**
	 * 文章分享链接
	 */
	public static final String SHARE_URL = "COLLECT_SHARE_URL";
	/**
	 * 附件ID
	 */
	public static final String ATT_ID = "COLLECT_ATTID";
	/**
	 * Unlike the other names here this value has no COLLECT_ prefix; the text itself is what gets
	 * stored and queried, so changing it changes which column is read.
	 */
	public static final String COLUMN_ID = "columnId";


	/**
	 * 活动时间
	 */
	public static final String ACTIVE_TIME = "COLLECT_ACTIVE_TIME";
	/**
	 * 文章类型
	 */
	public static final String DATA_TYPE = "COLLECT_DATATYPE";
	/**
	 * 额外数据
	 */
	public static final String EXTRA_DATA = "COLLECT_EXTRADATA";
	/**
	 * 文章视频地址
	 */
	public static final String VIDEO_URL = "COLLECT_VIDEOURL";


	/**
	 * 来源
	 */
	public static final String SOURCE = "COLLECT_SOURCE";
	/**
	 * Each Index constant is a column's position in PROJECTION, counting from _ID (inherited from
	 * BaseColumns) at 0. cursor.getString(TitleIndex) is correct only on a cursor queried with
	 * PROJECTION in this order, so inserting an entry into the array shifts every index after it.
	 */
	public static final int IdIndex = 0;
	public static final int TitleIndex = 1;
	public static final int AbstractIndex = 2;
	public static final int IconIndex = 3;
	public static final int MiddleIndex = 4;
	public static final int UrlIndex = 5;

	public static final int TimeIndex = 6;
	public static final int NewsIdIndex = 7;
	public static final int ShareUrlIndex = 8;
	public static final int AttIdIndex = 9;
	public static final int ColumnIdIndex = 10;
	public static final int ActiveTimeIndex = 11;
	public static final int DataTypeIndex = 12;
	public static final int ExtraDataIndex = 13;
	public static final int VideoUrlIndex = 14;
	public static final int SourceIndex = 15;

	public static final String[] PROJECTION = { //
	_ID, //
	/* 1 */TITLE, //
	/* 2 */ABSTRACT, //
	/* 3 */ICON, //
	/* 4 */MIDDLE, //
	/* 5 */URL, //
	/* 6 */TIME, //
	/* 7 */NEWS_ID, //
	/* 8 */SHARE_URL,//
	/* 9 */ATT_ID,//
	/* 10 */COLUMN_ID,//
	/* 11 */ACTIVE_TIME,//
	/* 12 */DATA_TYPE,//
	/* 13 */EXTRA_DATA//
	};
}
