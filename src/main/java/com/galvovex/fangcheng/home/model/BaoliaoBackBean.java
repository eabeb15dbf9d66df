/*
 * Holds the state of a tip-off form as one Java-serializable object: the text, name, phone, topic,
 * media type, image and video lists, city, a chosen index and category id, city and category
 * option lists, a chosen reporter, and a time and position string. Every field is public, and the
 * getters and setters read and write those same fields, so a value stored either way is seen by
 * both. No setter checks or copies its argument, so lists are kept by reference.
 */
package com.galvovex.fangcheng.home.model;

import com.galvovex.fangcheng.socialHub.bean.CategoryBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 返回的数据
 */

public class BaoliaoBackBean implements Serializable {

    public String baoliaoContent;
    public String name;
    public String phone;

    public String topic;

    public String mediaType;

    public ArrayList<String> mImageList;

    public ArrayList<String> mVideoList;


    public String city;

    /**
     * Plain int with no range check; when unset it reads as 0, the same as a stored 0.
     */
    public int selectIndex;

    public long selectCatID;

    /**
     * Java serialization of this bean succeeds only if the CategoryBean and BaoLiaoReporterBean
     * objects it holds are serializable too.
     */
    public ArrayList<CategoryBean> cityListData;

    public ArrayList<CategoryBean> categoryBeans;

    public BaoLiaoReporterBean selectReporter;

    public String takeTime;

    public String takePosition;


    public ArrayList<String> getInselectImgDataList() {
        return inselectImgDataList;
    }

    public void setInselectImgDataList(ArrayList<String> inselectImgDataList) {
        this.inselectImgDataList = inselectImgDataList;
    }

    public ArrayList<String> getInselectVideoDataList() {
        return inselectVideoDataList;
    }

    public void setInselectVideoDataList(ArrayList<String> inselectVideoDataList) {
        this.inselectVideoDataList = inselectVideoDataList;
    }

    /**
     * Reached both directly and through the getter and setter above; the setter keeps the caller's
     * list, so later changes to that list show up here.
     */
    public ArrayList<String> inselectImgDataList;

    public ArrayList<String> inselectVideoDataList;

    public String getBaoliaoContent() {
        return baoliaoContent;
    }

    public void setBaoliaoContent(String baoliaoContent) {
        this.baoliaoContent = baoliaoContent;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public ArrayList<String> getmImageList() {
        return mImageList;
    }

    public void setmImageList(ArrayList<String> mImageList) {
        this.mImageList = mImageList;
    }

    public ArrayList<String> getmVideoList() {
        return mVideoList;
    }

    public void setmVideoList(ArrayList<String> mVideoList) {
        this.mVideoList = mVideoList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
