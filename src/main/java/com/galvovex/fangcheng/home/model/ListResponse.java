/*
 * Models a three-level list reply parsed with Gson: a top column with a long version and a list of
 * ColumnList groups, each pairing a column with a list of ListArticles entries. ListArticles holds
 * id, type and position numbers, title, abstract, source, publish times, pic1 to pic3, tag,
 * content URL and count fields, each behind a getter and a setter. Both objectFromData methods
 * return null when Gson throws, so one bad value anywhere in the tree discards the whole result.
 */
package com.galvovex.fangcheng.home.model;

import com.google.gson.annotations.SerializedName;

import com.galvovex.fangcheng.bean.NewColumn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ListResponse implements Serializable {

    public NewColumn column;

    public ArrayList<ColumnList> list;

    /**
     * This is a long, so a value such as 3000000000 parses here, while the same value in the int
     * version of ListArticles fails the whole parse.
     */
    public long version;

    /**
     * Returns null for malformed JSON or an out-of-range number; Gson also gives null for null or
     * empty input.
     */
    public static ListResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, ListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Element type of the outer list, so Gson builds one of these for each element of the JSON
     * array.
     */
    public static class ColumnList implements Serializable {

        public NewColumn column;
        /**
         * Null when the JSON has no list key, so check it before looping.
         */
        public ArrayList<ListArticles> list;

        /**
         * Parses a single group on its own, with the same null-on-failure rule as the outer
         * parser.
         */
        public static ColumnList objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ColumnList.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    public static class ListArticles implements Serializable {

        /**
         * Gson fills these private fields by reflection using the field names, so each JSON key
         * must match its Java name exactly, abstractX being the only exception.
         */
        private int linkID;
        private int columnID;
        private int fileID;
        private int articleType;
        private int position;
        private int version;
        /**
         * An int field whose key is absent reads 0, which cannot be told apart from an explicit 0.
         */
        private int isExclusive;
        private String title;
        /**
         * abstract is a reserved word in Java and cannot be a field name, so this annotation maps
         * abstractX to the JSON key abstract for both reading and writing.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String source;
        private String publishTime;
        private String realPublishTime;
        private int bigPic;
        private String pic1;
        private String pic2;
        private String pic3;
        private int extGroupID;
        private int isTop;
        private String tag;
        private String contentUrl;
        private int isCopyright;
        private int countClickInit;
        private int countClick;
        private int countPraise;
        private int countDiscuss;
        private int discussClosed;
        /**
         * A float, so a fractional value such as 0.25 parses here, while the int count fields next
         * to it reject such a value.
         */
        private float countRatio;
        private int countShare;
        private int countShareClick;
        private int countWxLiteClick;

        /**
         * Each getter returns the stored value as it is; nothing is derived from other fields.
         */
        public int getLinkID() {
            return linkID;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getFileID() {
            return fileID;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getPosition() {
            return position;
        }

        public int getVersion() {
            return version;
        }

        public int getIsExclusive() {
            return isExclusive;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the value read from the JSON key abstract.
         */
        public String getAbstractX() {
            return abstractX;
        }

        public String getSource() {
            return source;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public int getBigPic() {
            return bigPic;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getTag() {
            return tag;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getIsCopyright() {
            return isCopyright;
        }

        public int getCountClickInit() {
            return countClickInit;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getDiscussClosed() {
            return discussClosed;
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

        public int getCountWxLiteClick() {
            return countWxLiteClick;
        }

        public void setLinkID(int linkID) {
            this.linkID = linkID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setIsExclusive(int isExclusive) {
            this.isExclusive = isExclusive;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Changes what Gson writes under the key abstract when this object is serialized.
         */
        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setRealPublishTime(String realPublishTime) {
            this.realPublishTime = realPublishTime;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        public void setPic3(String pic3) {
            this.pic3 = pic3;
        }

        public void setExtGroupID(int extGroupID) {
            this.extGroupID = extGroupID;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setIsCopyright(int isCopyright) {
            this.isCopyright = isCopyright;
        }

        public void setCountClickInit(int countClickInit) {
            this.countClickInit = countClickInit;
        }

        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public void setDiscussClosed(int discussClosed) {
            this.discussClosed = discussClosed;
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

        /**
         * The setters only assign and check neither range nor sign, so a negative count is stored
         * as given.
         */
        public void setCountWxLiteClick(int countWxLiteClick) {
            this.countWxLiteClick = countWxLiteClick;
        }
    }
}
