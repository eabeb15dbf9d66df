/*
 * Holds an article's statistics and per-user flags, parsed by Gson from JSON whose keys match the
 * field names exactly. Static helpers parse a single object or a list, either from the whole
 * string or from the text stored under one key of an outer JSON object. Keys missing from the JSON
 * leave the numbers at 0 and sid at null.
 */
package com.galvovex.fangcheng.newsdetail.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章统计数据
 */

public class ArticalStatCountBean implements Serializable {

    private int closeShare;
    private int countClick;
    private int countClickInit;
    private int countDiscuss;
    private int countPraise;
    /**
     * countRatio and statProgress are the only fractional fields; every other counter is an int.
     */
    private double countRatio;
    private int countShare;
    private int countShareClick;
    private int countSumClick;
    private int countWxLiteClick;
    private int isCollect;
    private int isPraise;
    private int isRead;
    private String sid;
    private double statProgress;

    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds ArticalStatCountBean elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>() {
        }.getType();

        // Nothing is caught here, so malformed JSON throws Gson's unchecked JsonSyntaxException to
        // the caller.
        return new Gson().fromJson(str, listType);
    }

    public static ArticalStatCountBean objectFromData(String str) {

        // Also uncaught: malformed input throws to the caller instead of returning null.
        return new Gson().fromJson(str, ArticalStatCountBean.class);
    }

    public int getCloseShare() {
        return closeShare;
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

    public double getCountRatio() {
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

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getSid() {
        return sid;
    }

    public double getStatProgress() {
        return statProgress;
    }

    public void setCloseShare(int closeShare) {
        this.closeShare = closeShare;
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

    public void setCountRatio(double countRatio) {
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

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setStatProgress(double statProgress) {
        this.statProgress = statProgress;
    }

    /**
     * Reads the value stored under key as text and parses it again with Gson. If str is not a JSON
     * object or the key is missing, the JSONException is printed and null is returned. A malformed
     * value under the key still throws from Gson, because only JSONException is caught.
     */
    public static ArticalStatCountBean objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ArticalStatCountBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same two-step parse for a list, but a JSONException gives an empty list instead of
     * null, so callers can iterate on that path without a null check.
     */
    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();

    }

}
