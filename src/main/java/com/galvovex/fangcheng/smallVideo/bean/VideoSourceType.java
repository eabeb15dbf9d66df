package com.galvovex.fangcheng.smallVideo.bean;

/**
 *     module:  小视频数据源（可以用来区分sts点播、普通url点播 、直播 以及展示异常的界面）
 */

public enum VideoSourceType {
    /**
     * Inserting a constant before others shifts their ordinal() values.
     */
    TYPE_URL, TYPE_STS, TYPE_LIVE,TYPE_ERROR_NOT_SHOW;
}
