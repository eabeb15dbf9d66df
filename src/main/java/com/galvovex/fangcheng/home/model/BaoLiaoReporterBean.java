/*
 * Gson model for one reporter entry, with helpers that turn JSON into a single bean or an
 * ArrayList of beans. Both helpers catch every Exception and return an empty bean or an empty list
 * instead of throwing. Several accessors differ from their fields: getFans, getPic, getReportId
 * and getReportName read fansNum, faceUrl, reporterID and name. Because Gson binds by field name,
 * the JSON keys are the field names.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.reflect.TypeToken;

import com.galvovex.fangcheng.util.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 爆料记者的model
 */

public class BaoLiaoReporterBean implements Serializable {

    /**
     * The follow and tip-off states are kept as the strings received, not as booleans.
     */
    private String isFollow;
    private String isTipoff;
    private String msg;

    /**
     * Builds an entry from a name and id only; every other field keeps its default.
     */
    public BaoLiaoReporterBean(String name,int id) {
        this.name = name;
        this.reporterID = id;
    }

    /**
     * Gson uses this no-argument constructor, and objectFromData returns a bean built with it when
     * parsing fails.
     */
    public BaoLiaoReporterBean() {
    }
    private int reporterID;
    private int fansNum;
    private String name;
    private String faceUrl;
    private String status;
    private int contributeNum;
    private String des;
    private String updateTime;
    private String createTime;

    public static ArrayList<BaoLiaoReporterBean> arrayListFromData(String str) {

        try {
            Type listType = new TypeToken<ArrayList<BaoLiaoReporterBean>>() {
            }.getType();

            // Gson returns null for an empty string without raising an exception, so that null is
            // returned as it is.
            return (ArrayList<BaoLiaoReporterBean>) new Gson().fromJson(str, listType);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return new ArrayList<BaoLiaoReporterBean>();
    }

    public static BaoLiaoReporterBean objectFromData(String str) {
        try {
        return new Gson().fromJson(str, BaoLiaoReporterBean.class);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // On any parse failure the caller gets an empty bean, so a null check does not reveal bad
        // input.
        return new BaoLiaoReporterBean();
    }

    public int getContributeNum() {
        return this.contributeNum;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getDes() {
        return this.des;
    }

    public int getFans() {
        return this.fansNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsTipoff() {
        return isTipoff;
    }

    public String getMsg() {
        // An empty or null msg is replaced by a fixed placeholder and stored, so the field changes
        // on the first read and later reads also return the placeholder.
        if (StringUtils.isEmpty(msg)){
            msg = "暂无数据";
        }
        return msg;
    }

    public String getPic() {
        return this.faceUrl;
    }

    public int getReportId() {
        return this.reporterID;
    }

    public String getReportName() {
        return this.name;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setContributeNum(int contributeNum) {
        this.contributeNum = contributeNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFans(int fans) {
        this.fansNum = fans;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsTipoff(String isTipoff) {
        this.isTipoff = isTipoff;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPic(String pic) {
        this.faceUrl = pic;
    }

    public void setReportId(int reportId) {
        this.reporterID = reportId;
    }

    public void setReportName(String reportName) {
        this.name = reportName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
