/*
 * Column names for the recommendation table and a projection listing _ID, REC_ID, REC_DATA and
 * REC_TIME at positions 0 to 3.
 */
package com.galvovex.fangcheng.provider;

import android.provider.BaseColumns;

public class RecommendColumns implements BaseColumns {
    /**
     * 推荐ID
     */
    public static final String REC_ID = "REC_ID";
    public static final String REC_TIME = "REC_TIME";
    /**
     * 推荐的raw数据
     */
    public static final String REC_DATA = "REC_DATA";

    public static final String[] PROJECTION = { //
    _ID, //
    /* 1 */REC_ID, //
    /* 2 */REC_DATA, //
    /* 3 */REC_TIME, //
    };

}
