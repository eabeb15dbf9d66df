/*
 * Plain holder that pairs a site id and a column-list type with the version recorded for that
 * list; it does no parsing, and each field has only a getter and a setter.
 */
package com.galvovex.fangcheng.bean;

/**
 * Cached version of a site's column list of one type (table NEWS_COLUMN_ATT).
 */
public class NewsColumnAttBean {
    private int newsSiteId;
    private int newsColumnAttType;
    /**
     * Kept as a long, so version values beyond the int range fit.
     */
    private long newsColumnAttVersion;

    public int getNewsSiteId() {
        return newsSiteId;
    }

    public void setNewsSiteId(int newsSiteId) {
        this.newsSiteId = newsSiteId;
    }

    public int getNewsColumnAttType() {
        return newsColumnAttType;
    }

    public void setNewsColumnAttType(int newsColumnAttType) {
        this.newsColumnAttType = newsColumnAttType;
    }

    public long getNewsColumnAttVersion() {
        return newsColumnAttVersion;
    }

    public void setNewsColumnAttVersion(long newsColumnAttVersion) {
        this.newsColumnAttVersion = newsColumnAttVersion;
    }
}
