/*
 * Holds one column's display and behaviour settings in public fields, with getters and setters for
 * only some of them, so that screens can pass a column inside a bundle. Two fields can hold the
 * top count: getColumnTopNum returns columnTopNum unless it is zero, and then returns topCount.
 * NewColumn2ColumnBean hands the whole mapping to ExchangeColumnBean.exchangeNewColumn, so any
 * change to how a server column maps onto these fields belongs there.
 */
package com.galvovex.fangcheng.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column as the screens pass it around (in bundles, so Serializable); built from NewColumn and the other column beans by ExchangeColumnBean.
 */
public class Column implements Serializable {
    public int accessType;
    public String allowUserGroupID;
    public String channelType;
    public String colLifeBg;
    public String colRelInitPosition;
    public String colRelType;
    public int colSubRelID;
    public int columnId;
    public String columnName;
    public String columnStyle;
    public boolean customFlagNotSeekPlayPosition;
    public String description;
    public String fullColumn;
    public int hasSubColumn;
    public int hideContributeDiscuss;
    public int hideContributePraise;
    public int hideContributeRead;
    public String imgBigUrl;
    public String imgUrl;
    public String importantPeNum;
    /**
     * Written through setForbidden. No getter is declared for it, so code reads the field
     * directly.
     */
    public boolean isForbidden;
    public int isHide;
    public String keyLeader;
    public String keyword;
    public int labelID;
    public String linkUrl;
    public int politicsType;
    public int relationid;
    public String reporterID;
    public int showCityPlace;
    public String showColPubTime;
    public String showColRead;
    public String subColumnAlign;
    public String subscript;
    public String subscriptPic;
    public String switchStyle;
    public int tipOffType;
    /**
     * getTopCount returns this value as it stands and never consults columnTopNum, unlike
     * getColumnTopNum.
     */
    public int topCount;
    public int topicDetailType;
    public int videoType;
    /**
     * Zero counts as unset. getColumnTopNum then falls back to topCount, so a top count of 0
     * stored here cannot override a nonzero topCount.
     */
    public int columnTopNum;
    public String contributeStyle;
    public int fileID;
    public String fullNodeName;
    /**
     * Read through isChosencolumn and written through setChosenColumn. Search for those accessor
     * names as well as the field name when tracing its uses.
     */
    public boolean chosenColumn;
    /**
     * Written by setShowcolumn. No getter is declared for it, so code reads the field directly.
     */
    public boolean showcolumn;
    public String columnType;
    public String columnValue;
    public String highColumnImgUrl;
    /**
     * Holds NewColumn's nested tag type. setMyTags stores the caller's list reference, so later
     * changes to that list are visible through this column.
     */
    public ArrayList<NewColumn.myTagsBean> myTags;

    public String getColRelInitPosition() {
        return colRelInitPosition;
    }

    public String getColRelType() {
        return colRelType;
    }

    public int getColSubRelID() {
        return colSubRelID;
    }

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    /**
     * Example: columnTopNum 0 with topCount 3 returns 3, and columnTopNum 2 with topCount 3
     * returns 2.
     */
    public int getColumnTopNum() {
        // One top count: the column lists set topCount, the column parse columnTopNum.
        return columnTopNum != 0 ? columnTopNum : topCount;
    }

    public String getContributeStyle() {
        return contributeStyle;
    }

    public int getFileID() {
        return fileID;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getTopicDetailType() {
        return topicDetailType;
    }

    /**
     * Returns chosenColumn, the field that setChosenColumn writes.
     */
    public boolean isChosencolumn() {
        return chosenColumn;
    }

    public void setColSubRelID(int colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setColumnTopNum(int columnTopNum) {
        this.columnTopNum = columnTopNum;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public void setContributeStyle(String contributeStyle) {
        this.contributeStyle = contributeStyle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    public void setHasSubColumn(int hasSubColumn) {
        this.hasSubColumn = hasSubColumn;
    }

    public void setHighColumnImgUrl(String highColumnImgUrl) {
        this.highColumnImgUrl = highColumnImgUrl;
    }

    public void setImgBigUrl(String imgBigUrl) {
        this.imgBigUrl = imgBigUrl;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMyTags(ArrayList<NewColumn.myTagsBean> myTags) {
        this.myTags = myTags;
    }

    public void setPoliticsType(int politicsType) {
        this.politicsType = politicsType;
    }

    public void setShowColPubTime(String showColPubTime) {
        this.showColPubTime = showColPubTime;
    }

    public void setShowColRead(String showColRead) {
        this.showColRead = showColRead;
    }

    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /**
     * The field behind isChosencolumn.
     */
    public void setChosenColumn(boolean chosen) {
        this.chosenColumn = chosen;
    }

    public void setForbidden(boolean forbidden) {
        this.isForbidden = forbidden;
    }

    /**
     * Writes imgUrl, the field getImgUrl returns. imgBigUrl and highColumnImgUrl are separate
     * fields with their own setters and are left unchanged.
     */
    public void setColumnImgUrl(String url) {
        this.imgUrl = url;
    }

    /** The Column of a server column (same conversion as ExchangeColumnBean.exchangeNewColumn). */
    public static Column NewColumn2ColumnBean(NewColumn column) {
        // There is no null check here, so what a null column produces depends entirely on
        // exchangeNewColumn.
        return ExchangeColumnBean.exchangeNewColumn(column);
    }
}
