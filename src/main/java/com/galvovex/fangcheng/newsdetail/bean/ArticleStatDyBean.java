/*
 * Carries an article's dynamic counters (praise, discussion, share, clicks and related figures) in
 * public fields that Gson fills by matching JSON keys to field names. The getters and setters use
 * those same fields, so direct field access and accessor access always see the same values.
 */
package com.galvovex.fangcheng.newsdetail.bean;

import cn.eltetor.AppLogger;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 评论，分享，
 */

public class ArticleStatDyBean implements Serializable {

    /**
     * sid is the only text field. Every counter stays 0 when its key is missing from the JSON.
     */
    public String sid;
    public int countPraise;
    public int countDiscuss;
    public int countShare;
    public int countClick;
    public int countSumClick;
    /**
     * A float here, while ArticalStatCountBean uses a double, so a very precise ratio loses
     * digits.
     */
    public float countRatio;
    public int countShareClick;
    public int countClickInit;
    public int countWxLiteClick;

    public static ArticleStatDyBean objectFromData(String str) {
        // The raw JSON is logged at debug level under the NewsSimpleDetail tag before parsing.
        AppLogger.d("NewsSimpleDetail", str);

        try {
            // Any exception from Gson is swallowed and turned into null, so callers must
            // null-check the result.
            return new Gson().fromJson(str, ArticleStatDyBean.class);
        } catch (Exception e) {
            return null;
        }

    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountClickInit() {
        return countClickInit;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public float getCountRatio() {
        return countRatio;
    }

    public int getCountShare() {
        return countShare;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public int getCountSumClick() {
        return countSumClick;
    }

    public int getCountWxLiteClick() {
        return countWxLiteClick;
    }

    public String getSid() {
        return sid;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public void setCountClickInit(int countClickInit) {
        this.countClickInit = countClickInit;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public void setCountRatio(float countRatio) {
        this.countRatio = countRatio;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public void setCountShareClick(int countShareClick) {
        this.countShareClick = countShareClick;
    }

    public void setCountSumClick(int countSumClick) {
        this.countSumClick = countSumClick;
    }

    public void setCountWxLiteClick(int countWxLiteClick) {
        this.countWxLiteClick = countWxLiteClick;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
