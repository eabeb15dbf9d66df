/*
 * Declares the PRISED_NEWSID column name alongside the _ID inherited from BaseColumns.
 */
package com.galvovex.fangcheng.provider;

import android.provider.BaseColumns;

public class PrisedColumns implements BaseColumns {
	/**
	 * newsItemID
	 */
	public static final String PRISED_NEWS_ID = "PRISED_NEWSID";
}
