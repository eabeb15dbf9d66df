/*
 * Holds one column as decoded from server JSON, with each public field filled by matching its JSON
 * key by name. objectFromData tries Gson first and retries the same text with fastjson only when
 * Gson throws, so a caller gets null when both fail. getMyTags creates and stores an empty list on
 * first use. The nested showPaperBean has its own array parser that never returns null. Fields
 * left out of the JSON stay at their Java defaults, except colSubRelID, which starts as "0".
 */
package com.galvovex.fangcheng.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A column (channel) as the server sends it in getColumnsDy and friends.
 */
public class NewColumn implements Serializable {
    public int accessType;
    public String allowUserGroupID;
    public int bulShowMore;
    public String channelType;
    public String colLifeBg;
    public String colNaviType;
    public String colRelInitPosition;
    public String colRelType;
    public String colSubRelID = "0"; // a column built in code (a reporter's articles) has no related subscription
    public int colSubType;
    /**
     * columnID and columnId are two separate fields. Gson matches keys by exact name, so each one
     * takes only its own spelling, and getColumnID reads columnID alone.
     */
    public int columnID;
    public int columnId;
    public String columnName;
    public int columnProperty;
    public int columnShowStyle;
    public String columnStyle;
    public String contributeJumpType;
    public String contributeJumpValue;
    public int defaultShow;
    public int defaultSwitchPostion;
    public String description;
    public int fixedPosition;
    public String fullColumn;
    public int hasSubColumn;
    public String imgBigUrl;
    public String imgUrl;
    public String imgUrlUncheck;
    public String importantPeNum;
    public int isHide;
    public int isShowRaw;
    public String keyLeader;
    public String keyword;
    public int labelID;
    public int leftSlideFixed;
    public int lifeColumnRowNum;
    public int linkAppType;
    public String linkUrl;
    public String linkappAndroidpkg;
    public String linkmpPath;
    public String linkmpUserName;
    public int parentID;
    public int politicsType;
    public String recommendedPic;
    public int relationid;
    public String reporterID;
    public int showCityPlace;
    public String showColPubTime;
    public String showColRead;
    /**
     * Filled from a JSON array of objects that carry an id; showPaperBean.arrayListFromData parses
     * such an array on its own.
     */
    public ArrayList<showPaperBean> showPaper;
    public String subColumnAlign;
    public String subscript;
    public String subscriptPic;
    public String switchStyle;
    public int tipOffType;
    public int topCount;
    public int topicDetailType;
    public String version;
    public int videoType;
    public int columnUnfoldStyle;
    public String contributeStyle;
    /**
     * These three flags read false when their keys are absent, since a Java boolean defaults to
     * false.
     */
    public boolean isHideContributeDisucssCount;
    public boolean isHideContributePraiseCount;
    public boolean isHideContributeReadCount;
    public String liveAddress;
    public ArrayList<myTagsBean> myTags;
    public String politicalColumnType;
    public String politicalListType;
    public String customColumnName;

    public String getColRelInitPosition() {
        return colRelInitPosition;
    }

    public String getColRelType() {
        return colRelType;
    }

    public String getColSubRelID() {
        return colSubRelID;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public String getContributeStyle() {
        return contributeStyle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean getIsHideContributeDisucssCount() {
        return isHideContributeDisucssCount;
    }

    public boolean getIsHideContributePraiseCount() {
        return isHideContributePraiseCount;
    }

    public boolean getIsHideContributeReadCount() {
        return isHideContributeReadCount;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    /** The user's tags of a follow column; an empty list when there are none. */
    public ArrayList<myTagsBean> getMyTags() {
        // Storing the new list means later calls return the same instance, so tags added to it
        // stay on this column.
        if (myTags == null) {
            myTags = new ArrayList<>();
        }
        return myTags;
    }

    public int getTipOffType() {
        return tipOffType;
    }

    public int getTopicDetailType() {
        return topicDetailType;
    }

    /** A follow column shown unfolded: one column per tag (columnUnfoldStyle 1). */
    public boolean isColumnUnfoldStyle() {
        // Any other value, including the 0 left when the key is missing, counts as not unfolded.
        return columnUnfoldStyle == 1;
    }

    public void setColSubRelID(String colSubRelID) {
        this.colSubRelID = colSubRelID;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setContributeStyle(String contributeStyle) {
        this.contributeStyle = contributeStyle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMyTags(ArrayList<myTagsBean> myTags) {
        this.myTags = myTags;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /** Parses one NewColumn from JSON with Gson, falling back to fastjson; null when both reject it. */
    public static NewColumn objectFromData(String str) {
        try {
            // Gson returns null rather than throwing for null or empty text, so null can come back
            // here without the fastjson attempt.
            return new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when Gson threw, for example on malformed JSON or a value of the wrong
            // type.
            try {
                return JSON.parseObject(str, NewColumn.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Element type of myTags; labelID and tagName are read from keys with the same names.
     */
    public static class myTagsBean implements Serializable {
        public int cid;
        public String createTime;
        public int labelID;
        public String tagName;
        public int tagParentID;
        public String tagPic;
    }

    public static class showPaperBean implements Serializable {
        public int id;

        /** Parses a JSON array of showPaperBean; an empty list when the text is no such array. */
        public static ArrayList<showPaperBean> arrayListFromData(String str) {
            try {
                // The anonymous TypeToken subclass keeps the element type, so Gson builds
                // showPaperBean objects rather than generic maps.
                ArrayList<showPaperBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<showPaperBean>>() {
                }.getType());
                // Empty or null text makes Gson return null, which becomes an empty list so
                // callers can iterate without a check.
                return list != null ? list : new ArrayList<showPaperBean>();
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure also ends in a fresh empty list, so this method never returns
                // null.
                return new ArrayList<>();
            }
        }
    }
}
