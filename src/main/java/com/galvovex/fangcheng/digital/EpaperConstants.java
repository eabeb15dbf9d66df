/*
 * String keys and integer codes shared by the digital newspaper screens: stored-value keys, the
 * single and multi edition types, activity request codes and action codes.
 */
package com.galvovex.fangcheng.digital;

public class EpaperConstants {
    //xml中get参数key
    public static final String EPAPER_ID_KEY = "PER_EPAPER_ID";
    public static final String EPAPER_CODE_KEY = "PER_EPAPER_CODE";
    public static final String GET_EPAPER_LIST_RESPONSE_KEY = "getEpaperList_response";
    public static final String EPAPER_LAYOUT_RESPONSE_KEY = "EPaperLayoutResponse";


    // 单版
    public static final int TYPE_SINGLE = 1;
    // 多版
    public static final int TYPE_MULTI = 2;
    //请求加载版面
    public static final int REQUEST_LOAD_CODE = 2000;
    /**
     * One above REQUEST_LOAD_CODE, so results from the two requests can be told apart.
     */
    public static final int REQUEST_SAVE_CODE = 2001;
    public static final String SELECT_DATA_KEY = "selectData";
    //报网行为激活
    public static final String ACTION_CODE_ONE = "1003";
    //报网数据积累
    public static final String ACTION_CODE_TWO = "1004";
    //报网行为激活(屏蔽态)
    public static final String ACTION_CODE_THREE = "1005";
    public static final String DEFAULT_CODE_ZERO = "0";

    public static final String HAS_ACTIVE_CARD_LIST_KEY = "hasactivecardlist";
}
