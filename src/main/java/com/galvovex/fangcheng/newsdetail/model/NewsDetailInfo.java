/*
 * Holds a news item's id, column id, title, detail flag in string and boolean form, current
 * position and list of detail images. The fields can be filled through the constructor or set
 * directly.
 */
package com.galvovex.fangcheng.newsdetail.model;

import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

public class NewsDetailInfo {
    public int newsId;
    public String isNewDetailStr;
    public String newDetailTitle;
    /**
     * Has no getter; it is read through the public field.
     */
    public int columnId;
    public int currentPosition;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray;

    public boolean isNewDetail ;

    public NewsDetailInfo() {
    }

    /**
     * Sets every field except isNewDetail, which is not derived from isNewDetailStr and stays
     * false unless assigned directly.
     */
    public NewsDetailInfo(int newsId, int columnId, String isNewDetailStr, String newDetailTitle,int currentPosition, ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray) {
        this.newsId = newsId;
        this.isNewDetailStr = isNewDetailStr;
        this.newDetailTitle = newDetailTitle;
        this.currentPosition = currentPosition;
        // Stores the caller's list reference, so later changes to that list show through
        // getDetailImgBeanArray.
        this.detailImgBeanArray = detailImgBeanArray;
        this.columnId = columnId;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getDetailImgBeanArray() {
        return detailImgBeanArray;
    }

    public String getNewDetailTitle() {
        return newDetailTitle;
    }

    public int getNewsId() {
        return newsId;
    }


    public boolean isNewDetail() {
        return isNewDetail;
    }

    public String getIsNewDetailStr() {
        return isNewDetailStr;
    }
}
