/*
 * Holds one related-video entry decoded by Gson, with public fields named after the JSON keys. A
 * static helper turns a JSON array of such entries into a list. The class is Serializable, so
 * entries can be written through Java serialization.
 */
package com.galvovex.fangcheng.smallVideo.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SmallRelatedVideoBean implements Serializable {

    public String relUrl;
    public int relId;
    public int relOrder;
    public int columnID;
    public String columnName;
    /**
     * Integer rather than int, so a missing click count stays null instead of reading as 0.
     */
    public Integer countClick;
    public String publishTime;
    public String allowUserGroupID;
    public int linkID;
    public String fileID;
    public int specialSubArticlsDisplayRule;
    public String pic1;
    public String pic2;
    public String pic3;
    public String source;
    public int articleType;
    public int accessType;
    public String title;
    public String author;
    public String subscriptPic;
    public int tipOffType;
    public String keyword;
    public String subscript;
    public String editor;

    /**
     * TypeToken keeps the ArrayList element type that erasure would otherwise drop, so Gson builds
     * SmallRelatedVideoBean objects. The input must be a JSON array of objects, and malformed JSON
     * makes Gson throw.
     */
    public static List<SmallRelatedVideoBean> arraySmallRelatedBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<SmallRelatedVideoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Only some fields have accessors. The rest are read and written directly, since every field
     * is public.
     */
    public String getRelUrl() {
        return relUrl;
    }

    public void setRelUrl(String relUrl) {
        this.relUrl = relUrl;
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
    }

    public int getRelOrder() {
        return relOrder;
    }

    public void setRelOrder(int relOrder) {
        this.relOrder = relOrder;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }


    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }


    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }


    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
