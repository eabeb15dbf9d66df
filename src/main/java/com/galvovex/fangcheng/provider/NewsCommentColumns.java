/*
 * Names the columns of the news-comment table and the projection used to query it, with _ID at
 * position 0 and the eight comment fields following it in the commented order.
 */
package com.galvovex.fangcheng.provider;

import android.provider.BaseColumns;

public class NewsCommentColumns implements BaseColumns {
	/**
	 * 评论ID
	 */
	public static final String COMMENT_ID = "NEWS_COMMENT_ID";
	/**
	 * 评论内容
	 */
	public static final String COMMENT_CONTENT = "NEWS_COMMENT_CONTENT";
	/**
	 * 评论用户名
	 */
	public static final String COMMENT_USERNAME = "NEWS_COMMENT_USERNAME";
	/**
	 * 评论时间
	 */
	public static final String COMMENT_TIME = "NEWS_COMMENT_COMMENTTIME";
	/**
	 * 点赞
	 */
	public static final String COMMENT_GREAT = "NEWS_COMMENT_GREAT";
	/**
	 * 文章ID
	 */
	public static final String COMMENT_ARTICLE_ID = "NEWS_COMMENT_ARTICLEID";
	/**
	 * 文章标题
	 */
	public static final String COMMENT_ARTICLE_TITLE = "NEWS_COMMENT_ARTICLETITLE";
	/**
	 * 评论更多属性
	 */
	public static final String COMMENT_ATTR = "NEWS_COMMENT_ATTR";

	/**
	 * NewsCommentHelper and TopicDetailDiscussListHelper both query the same table with this array
	 * and then look columns up by name, so reordering it does not change what they read.
	 */
	public static final String[] PROJECTION = { //
	_ID, //
	/* 1 */COMMENT_ID, //
	/* 2 */COMMENT_CONTENT, //
	/* 3 */COMMENT_USERNAME, //
	/* 4 */COMMENT_TIME, //
	/* 5 */COMMENT_GREAT,
	/* 6 */COMMENT_ARTICLE_ID,
	/* 7 */COMMENT_ARTICLE_TITLE,
	/* 8 */COMMENT_ATTR //
	};
}
