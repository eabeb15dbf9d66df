/*
 * Converts column metadata parsed from JSON by Gson into the app's Column and NewColumn models,
 * and back again. A ColumnClassifyResponse pairs one parent ColumnBean with a list of ColumnsBean
 * children. The static objectFromData and array...FromData helpers build these beans from a whole
 * JSON string, or from the string stored under one key of a JSON object. The static converters
 * then copy fields one by one between ColumnBean, ColumnsBean, NewColumn, Column and the two
 * recommended-subscription bean types; each builds a new target object and only reads its source.
 * No state is shared between calls, since every parse helper creates its own Gson instance.
 */
package com.galvovex.fangcheng.welcome.beans;

import com.google.gson.reflect.TypeToken;

import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.fangcheng.tvcast.bean.TvNowSvgInfoBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level response: column holds the parent column and columns its children. No constructor sets
 * them, so each stays null until Gson finds the matching key or a setter is called.
 */
public class ColumnClassifyResponse implements Serializable {
    public ColumnBean column;
    public List<ColumnsBean> columns;

    /**
     * Parses a bare JSON array whose elements each carry column and columns keys. The anonymous
     * TypeToken subclass keeps the generic element type available at runtime, so Gson builds
     * ColumnClassifyResponse elements rather than generic maps. Malformed JSON throws Gson's
     * unchecked JsonSyntaxException, which nothing here catches.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str){

        Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Builds a Column from a ColumnBean, copying contributeStyle but not colSubRelID, so this path
     * never parses a number and cannot fail on that field. Compare columnColumnsBean(ColumnBean),
     * which does the reverse on both counts.
     */
    public static Column columnColumnBean(ColumnBean listBean) {
        Column column = new Column();
        column.setContributeStyle(listBean.getContributeStyle());
        column.subscript = listBean.subscript;
        column.setMyTags(listBean.myTags);
        column.labelID = listBean.labelID;
        column.subscriptPic = listBean.subscriptPic;
        column.setColumnId(listBean.getColumnID());
        column.setColumnName(listBean.getColumnName());
        column.setDescription(listBean.getDescription());
        column.setHasSubColumn(listBean.getHasSubColumn());
        column.setColumnStyle(listBean.getColumnStyle());
        column.setLinkUrl(listBean.getLinkUrl());
        column.setTopCount(listBean.getTopCount());
        column.setColumnImgUrl(listBean.getImgUrl());
        column.setIsHide(listBean.getIsHide());
        column.setKeyword(listBean.getKeyword());
        // Column stores fullColumn through its full-node-name setter; the two models name the same
        // value differently.
        column.setFullNodeName(listBean.getFullColumn());

        column.setImgBigUrl(listBean.getImgBigUrl());
        column.setPoliticsType(listBean.getPoliticsType());
        column.setShowColPubTime(listBean.getShowColPubTime());
        column.setShowColRead(listBean.getShowColRead());

        // These three are copied as raw fields with no conversion, so their types must match on
        // both models.
        column.accessType = listBean.accessType;
        column.videoType = listBean.videoType;
        column.allowUserGroupID = listBean.allowUserGroupID;

        // The string flags become ints here, for example hideContributeRead "1" gives true and
        // then 1, while "0" or null gives false and then 0.
        column.hideContributeRead = listBean.getIsHideContributeReadCount() ? 1 : 0;
        column.hideContributeDiscuss = listBean.getIsHideContributeDisucssCount() ? 1 : 0;
        column.hideContributePraise = listBean.getIsHideContributePraiseCount() ? 1 : 0;
        return column;
    }

    /**
     * Same mapping as columnColumnBean, and the parameter is also a ColumnBean. The differences
     * are that contributeStyle is not copied and colSubRelID is parsed into an int, which makes
     * this variant able to throw.
     */
    public static Column columnColumnsBean(ColumnBean listBean) {
        Column column = new Column();
        column.subscript = listBean.subscript;
        column.setMyTags(listBean.myTags);
        column.labelID = listBean.labelID;
        column.subscriptPic = listBean.subscriptPic;
        column.setColumnId(listBean.getColumnID());
        column.setColumnName(listBean.getColumnName());
        column.setDescription(listBean.getDescription());
        column.setHasSubColumn(listBean.getHasSubColumn());
        column.setColumnStyle(listBean.getColumnStyle());
        column.setLinkUrl(listBean.getLinkUrl());
        column.setTopCount(listBean.getTopCount());
        column.setColumnImgUrl(listBean.getImgUrl());
        column.setIsHide(listBean.getIsHide());
        column.setKeyword(listBean.getKeyword());
        column.videoType = listBean.videoType;
        column.setFullNodeName(listBean.getFullColumn());

        column.setImgBigUrl(listBean.getImgBigUrl());
        column.setPoliticsType(listBean.getPoliticsType());
        column.setShowColPubTime(listBean.getShowColPubTime());
        column.setShowColRead(listBean.getShowColRead());
        // colSubRelID is a String on ColumnBean but an int on Column. For example "42" gives 42,
        // while null or non-numeric text such as "12a" makes Integer.parseInt throw
        // NumberFormatException and the whole conversion fails.
        column.setColSubRelID(Integer.parseInt(listBean.colSubRelID));

        column.accessType = listBean.accessType;
        column.allowUserGroupID = listBean.allowUserGroupID;

        column.hideContributeRead = listBean.getIsHideContributeReadCount() ? 1 : 0;
        column.hideContributeDiscuss = listBean.getIsHideContributeDisucssCount() ? 1 : 0;
        column.hideContributePraise = listBean.getIsHideContributePraiseCount() ? 1 : 0;
        return column;
    }

    /**
     * Builds a placeholder NewColumn from an id alone, setting each text field to an empty string
     * instead of null and each numeric flag to 0, so display code reading it gets no null text.
     * Its colSubRelID is empty and not a number, so passing this result to
     * columnColumnsBean(NewColumn) makes Integer.parseInt throw.
     */
    public static NewColumn columnsBean2NewColumn(int ColumnId) {
        NewColumn newColumn = new NewColumn();
        newColumn.columnID = ColumnId;
        newColumn.columnName = "";
        newColumn.description = "";
        newColumn.hasSubColumn = 0;
        // Fixed style literal: every placeholder from this method gets the same columnStyle
        // whatever the id.
        newColumn.columnStyle = "小视频";
        newColumn.linkUrl = "";
        newColumn.channelType = "";
        newColumn.topCount = 0;
        newColumn.imgUrl = "";
        newColumn.isHide = 0;
        newColumn.keyword = "";
        newColumn.fullColumn = "";
        newColumn.version = "";
        newColumn.politicsType = 0;
        newColumn.setColSubRelID("");
        return newColumn;
    }

    /**
     * Maps a ColumnsBean onto a NewColumn, including myTags, labelID and politicsType. Unlike
     * ColumnsBean.ColumnsBean2NewColumn, it leaves contributeStyle, the relation fields, the image
     * variants, the show flags, colSubRelID and videoType as new NewColumn() creates them.
     */
    public static NewColumn columnsBean2NewColumn2(ColumnsBean columnsBean) {
        NewColumn newColumn = new NewColumn();
        newColumn.subscript = columnsBean.subscript;
        newColumn.setMyTags(columnsBean.getMyTags());
        newColumn.labelID = columnsBean.labelID;
        newColumn.subscriptPic = columnsBean.subscriptPic;
        newColumn.columnID = columnsBean.getColumnID();
        newColumn.columnName = columnsBean.getColumnName();
        newColumn.description = columnsBean.getDescription();
        newColumn.hasSubColumn = columnsBean.getHasSubColumn();
        newColumn.columnStyle = columnsBean.getColumnStyle();
        newColumn.linkUrl = columnsBean.getLinkUrl();
        newColumn.channelType = columnsBean.getChannelType();
        newColumn.topCount = columnsBean.getTopCount();
        newColumn.imgUrl = columnsBean.getImgUrl();
        newColumn.isHide = columnsBean.getIsHide();
        newColumn.keyword = columnsBean.getKeyword();
        newColumn.fullColumn = columnsBean.getFullColumn();
        newColumn.version = columnsBean.getVersion();
        newColumn.politicsType = columnsBean.getPoliticsType();

        newColumn.accessType = columnsBean.accessType;
        newColumn.allowUserGroupID = columnsBean.allowUserGroupID;

        return newColumn;
    }

    /**
     * Converts a child ColumnsBean into a ColumnBean that also carries the live and poster fields,
     * colInitSubCount, keyLeader and the three position ints. subscript, myTags, labelID and
     * colSubRelID are not carried over, so on the result they stay null or 0.
     */
    public static ColumnBean columnsBean2TvColumnBean(ColumnsBean columnsBean) {
        ColumnBean tvColumnBean = new ColumnBean();
        tvColumnBean.setColumnID(columnsBean.getColumnID());
        tvColumnBean.setColumnName(columnsBean.getColumnName());
        tvColumnBean.setDescription(columnsBean.getDescription());
        tvColumnBean.setHasSubColumn(columnsBean.getHasSubColumn());
        tvColumnBean.setColumnStyle(columnsBean.getColumnStyle());
        tvColumnBean.setLinkUrl(columnsBean.getLinkUrl());
        tvColumnBean.setChannelType(columnsBean.getChannelType());
        tvColumnBean.setTopCount(columnsBean.getTopCount());
        tvColumnBean.setImgUrl(columnsBean.getImgUrl());
        tvColumnBean.setIsHide(columnsBean.getIsHide());
        tvColumnBean.setKeyword(columnsBean.getKeyword());
        tvColumnBean.setFullColumn(columnsBean.getFullColumn());
        tvColumnBean.setVersion(columnsBean.getVersion());
        tvColumnBean.setLiveAddress(columnsBean.getLiveAddress());
        tvColumnBean.setColInitSubCount(columnsBean.getColInitSubCount());
        // ColumnsBean declares no getters for these three, so the public fields are read directly.
        tvColumnBean.setDefaultShow(columnsBean.defaultShow);
        tvColumnBean.setDefaultSwitchPostion(columnsBean.defaultSwitchPostion);
        tvColumnBean.setFixedPosition(columnsBean.fixedPosition);
        tvColumnBean.setHomePoster(columnsBean.getHomePoster());
        tvColumnBean.setImgBigUrl(columnsBean.getImgBigUrl());
        tvColumnBean.setImgUrlUncheck(columnsBean.getImgUrlUncheck());
        tvColumnBean.setLiveBackground(columnsBean.getLiveBackground());
        tvColumnBean.setPoliticsType(columnsBean.getPoliticsType());
        tvColumnBean.setShowColPubTime(columnsBean.getShowColPubTime());
        tvColumnBean.setShowColRead(columnsBean.getShowColRead());
        tvColumnBean.setKeyLeader(columnsBean.getKeyLeader());
        tvColumnBean.accessType = columnsBean.accessType;
        tvColumnBean.videoType = columnsBean.videoType;
        tvColumnBean.allowUserGroupID = columnsBean.allowUserGroupID;
        return tvColumnBean;
    }


    /**
     * Parses one JSON object. Gson matches the keys column and columns to the fields of the same
     * names, because no naming annotations are present.
     */
    public static ColumnClassifyResponse objectFromData(String str) {

        return new Gson().fromJson(str, ColumnClassifyResponse.class);
    }

    public ColumnBean getColumn() {
        return column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * One child column as Gson reads it. Gson maps fields to JSON keys by name wherever they are
     * declared, so fields further down such as homePoster and imgBigUrl are filled too. The nested
     * columns list lets a child carry its own ColumnBean sub-columns.
     */
    public static class ColumnsBean implements Serializable{

        public String subscript;
        /**
         * Private, but Gson fills it by reflection all the same. Outside this class it is reached
         * only through getMyTags and setMyTags.
         */
        private ArrayList<NewColumn.myTagsBean> myTags;
        public int labelID;
        public String subscriptPic;
        public int relationid;
        public int columnID;
        public String columnName;
        public String description;
        public int hasSubColumn;
        public String columnStyle;
        public String channelType;
        public int topCount;
        public String imgUrl;
        public String imgUrlUncheck;
        public int isHide;
        public String keyword;
        public String fullColumn;
        public String version;
        public String colNaviType;
        public String linkUrl;
        public String showColRead;
        public String showColPubTime;
        public String colLifeBg;
        public String allowUserGroupID;
        /**
         * Nested object Gson builds from the nowSvgInfo key. None of the converters in this file
         * copy it to another model.
         */
        public TvNowSvgInfoBean nowSvgInfo;
        public int colSubType;
        /**
         * Held as text here. Converters toward Column must parse it into an int, and converters
         * toward NewColumn pass it through unchanged.
         */
        public String colSubRelID;
        /**
         * These four have no setter in this class, so their values come only from deserialization.
         * The hide flags stay as strings and are read through the getIsHide...Count methods.
         */
        private String contributeStyle;
        private String hideContributeRead;
        private String hideContributeDiscuss;
        private String hideContributePraise;
        public List<ColumnBean> columns;
        public String colRelType;
        public String colRelInitPosition;
        public String contributeJumpType;
        public String contributeJumpValue;
        public boolean customFlag;
        public int defaultShow;
        public int defaultSwitchPostion;
        public int fixedPosition;
        public int linkAppType;
        public String linkappAndroidpkg;
        public String linkmpPath;
        public String linkmpUserName;
        public int politicsType;
        public String tvAllowShare;

        public int keyLeader;

        public String getFullColumn() {
            return fullColumn;
        }

        /**
         * Maps a ColumnsBean to a NewColumn, including the relation fields, navigation type,
         * background, colSubType and colSubRelID passed through as a string without parsing. It
         * does not copy myTags, labelID or politicsType, which columnsBean2NewColumn2 does copy.
         */
        public static NewColumn ColumnsBean2NewColumn(ColumnsBean columnsBean) {
            NewColumn newColumn = new NewColumn();
            newColumn.setContributeStyle(columnsBean.getContributeStyle());
            newColumn.subscript = columnsBean.subscript;
            newColumn.subscriptPic = columnsBean.subscriptPic;
            newColumn.relationid = columnsBean.relationid;
            newColumn.colRelType = columnsBean.colRelType;
            newColumn.colRelInitPosition = columnsBean.colRelInitPosition;
            newColumn.columnID = columnsBean.getColumnID();
            newColumn.columnName = columnsBean.getColumnName();
            newColumn.description = columnsBean.getDescription();
            newColumn.columnStyle = columnsBean.getColumnStyle();
            newColumn.linkUrl = columnsBean.getLinkUrl();
            newColumn.channelType = columnsBean.getChannelType();
            newColumn.topCount = columnsBean.getTopCount();
            newColumn.imgUrl = columnsBean.getImgUrl();
            newColumn.isHide = columnsBean.getIsHide();
            newColumn.hasSubColumn = columnsBean.getHasSubColumn();
            newColumn.keyword = columnsBean.getKeyword();
            newColumn.fullColumn = columnsBean.getFullColumn();
            newColumn.version = columnsBean.getVersion();
            newColumn.imgBigUrl = columnsBean.getImgBigUrl();
            newColumn.colNaviType = columnsBean.getColNaviType();
            newColumn.imgUrlUncheck = columnsBean.getImgUrlUncheck();

            newColumn.showColRead = columnsBean.getShowColRead();
            newColumn.showColPubTime = columnsBean.getShowColPubTime();

            newColumn.colSubRelID = columnsBean.getColSubRelID();
            newColumn.colLifeBg = columnsBean.getColLifeBg();
            newColumn.colSubType = columnsBean.getColSubType();

            newColumn.accessType = columnsBean.accessType;
            newColumn.videoType = columnsBean.videoType;
            newColumn.allowUserGroupID = columnsBean.allowUserGroupID;
            return newColumn;
        }

        /**
         * List form of objectFromData for a bare JSON array of child columns, using the same
         * TypeToken technique to keep the element type.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String str){

            Type listType = new TypeToken<ArrayList<ColumnsBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ColumnsBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnsBean.class);
        }

        public String getContributeStyle() {
            return contributeStyle;
        }

        public int getColSubType() {
            return colSubType;
        }

        public void setColSubType(int colSubType) {
            this.colSubType = colSubType;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String homePoster;
        public String liveBackground;
        public String liveAddress;
        public String colSubCount;
        public String colInitSubCount;

        public ArrayList<NewColumn.myTagsBean> getMyTags() {
            return myTags;
        }

        public void setMyTags(ArrayList<NewColumn.myTagsBean> mList) {
            this.myTags = mList;
        }

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        public String imgBigUrl;
        public int accessType;
        public int videoType;

        public List<ColumnBean> getColumns() {
            return columns;
        }

        /**
         * Reads the value under key from an outer JSON object as a string, then parses that string
         * with Gson, so the outer text is parsed twice. A missing key or an outer text that is not
         * a JSON object raises JSONException, which is printed and turned into a null return.
         * Gson's JsonSyntaxException is not a JSONException and still reaches the caller.
         */
        public static ColumnsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ColumnsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Keyed array form. On JSONException the caller gets a new empty list instead of null, so
         * that failure path can be iterated without a null check.
         */
        public static List<ColumnsBean> arrayColumnsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnsBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        public int getKeyLeader() {
            return keyLeader;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        public TvNowSvgInfoBean getNowSvgInfo() {
            return nowSvgInfo;
        }

        public void setNowSvgInfo(TvNowSvgInfoBean nowSvgInfo) {
            this.nowSvgInfo = nowSvgInfo;
        }

        public void setColumns(List<ColumnBean> columns) {
            this.columns = columns;
        }

        /**
         * True only for the exact text "1". Null, "0" or any other text gives false, so an absent
         * key reads as false.
         */
        public boolean getIsHideContributeReadCount() {
            return "1".equals(hideContributeRead);
        }

        public boolean getIsHideContributeDisucssCount() {
            return "1".equals(hideContributeDiscuss);
        }

        public boolean getIsHideContributePraiseCount() {
            return "1".equals(hideContributePraise);
        }

        /**
         * Prints identity, display and subscription fields plus the nested columns list. Tags,
         * labels, access, video, link and contribute fields are left out, so two beans differing
         * only there print alike. Nested entries print as class name and hash, because ColumnBean
         * does not override toString.
         */
        @Override
        public String toString() {
            return "ColumnsBean{" +
                    "columnID=" + columnID +
                    ", columnName='" + columnName + '\'' +
                    ", description='" + description + '\'' +
                    ", hasSubColumn=" + hasSubColumn +
                    ", columnStyle='" + columnStyle + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    ", channelType='" + channelType + '\'' +
                    ", topCount=" + topCount +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", imgUrlUncheck='" + imgUrlUncheck + '\'' +
                    ", isHide=" + isHide +
                    ", keyword='" + keyword + '\'' +
                    ", fullColumn='" + fullColumn + '\'' +
                    ", version='" + version + '\'' +
                    ", homePoster='" + homePoster + '\'' +
                    ", liveBackground='" + liveBackground + '\'' +
                    ", liveAddress='" + liveAddress + '\'' +
                    ", colSubCount='" + colSubCount + '\'' +
                    ", colInitSubCount='" + colInitSubCount + '\'' +
                    ", imgBigUrl='" + imgBigUrl + '\'' +
                    ", colNaviType='" + colNaviType + '\'' +
                    ", colSubRelID=" + colSubRelID +
                    ", showColPubTime='" + showColPubTime + '\'' +
                    ", showColRead='" + showColRead + '\'' +
                    ", colLifeBg='" + colLifeBg + '\'' +
                    ", colSubType=" + colSubType +
                    ", columns=" + columns +
                    '}';
        }

        public String getColNaviType() {
            return colNaviType;
        }

        public void setColNaviType(String colNaviType) {
            this.colNaviType = colNaviType;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public void setColSubRelID(String colSubRelID) {
            this.colSubRelID = colSubRelID;
        }

        public String getColSubRelID() {
            return colSubRelID;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }
    }

    /**
     * One column as Gson reads it, used both as the response's parent column and as the element
     * type of ColumnsBean.columns. Several overloaded static converters here share the names
     * NewColumn2ColumnBean and ColumnBean2NewColumn, and the compiler picks one by the declared
     * type of the argument.
     */
    public static class ColumnBean implements Serializable {

        /**
         * The class has the implicit no-argument constructor, so Gson runs these initializers
         * before applying JSON. A key missing from the JSON therefore leaves 0 or empty text here
         * rather than null.
         */
        public int topicDetailType = 0;
        public String articleNewUpdateTime = "";
        public String columnHomeCover43 = "";

        public String subscript;
        public int columnID;
        public String columnName;
        public String description;
        public int hasSubColumn;
        public String columnStyle;
        public String linkUrl;
        public String channelType;
        public int topCount;
        public String imgUrl;
        public String imgUrlUncheck;
        public int isHide;
        public String keyword;
        public String fullColumn;
        public String version;
        public String homePoster;
        public String liveBackground;
        public String liveAddress;
        public String colSubCount;
        public String colInitSubCount;
        public String showColPubTime;
        public int labelID;
        public String subscriptPic;
        private ArrayList<NewColumn.myTagsBean> myTags;
        public TvNowSvgInfoBean nowSvgInfo;
        /**
         * Among the converters in this file, only the RecSubColumn overload of
         * NewColumn2ColumnBean sets this.
         */
        public int columnShowStyle;
        public int relationid;
        public String colRelInitPosition;
        public String colRelType;
        public String showColRead;
        public String imgBigUrl;
        public String colSubRelID;
        public int colSubType;
        public int accessType;
        public String allowUserGroupID;
        public int fixedPosition;
        public int defaultSwitchPostion;
        public int defaultShow;
        public String colLifeBg;
        public int keyLeader;

        public int getKeyLeader() {
            return keyLeader;
        }

        private String contributeJumpType;
        private String contributeJumpValue;
        public int videoType;
        public int linkAppType;
        public String linkmpUserName;
        public String linkmpPath;
        public String linkappAndroidpkg;

        public int politicsType;
        public int closeShare;
        public String tvAllowShare;

        public String getContributeJumpType() {
            return contributeJumpType;
        }

        public void setContributeJumpType(String contributeJumpType) {
            this.contributeJumpType = contributeJumpType;
        }

        public String getContributeJumpValue() {
            return contributeJumpValue;
        }

        public void setContributeJumpValue(String contributeJumpValue) {
            this.contributeJumpValue = contributeJumpValue;
        }

        /**
         * No setter exists for these in this class, so deserialization alone fills them. They are
         * read through getContributeStyle and the boolean hide getters.
         */
        private String contributeStyle;
        private String hideContributeRead;
        private String hideContributeDiscuss;
        private String hideContributePraise;

        /**
         * Maps a ColumnBean to a NewColumn, copying the image variants and show flags but not
         * myTags, labelID, colSubRelID or videoType. The outer columnsBean2NewColumn(ColumnBean)
         * copies those four but skips imgBigUrl, imgUrlUncheck, showColRead and showColPubTime, so
         * pick the overload by which fields the caller needs.
         */
        public static NewColumn ColumnBean2NewColumn(ColumnBean columnBean) {
            NewColumn newColumn = new NewColumn();
            newColumn.setContributeStyle(columnBean.getContributeStyle());
            newColumn.subscript = columnBean.subscript;
            newColumn.subscriptPic = columnBean.subscriptPic;
            newColumn.columnID = columnBean.getColumnID();
            newColumn.columnName = columnBean.getColumnName();
            newColumn.description = columnBean.getDescription();
            newColumn.columnStyle = columnBean.getColumnStyle();
            newColumn.linkUrl = columnBean.getLinkUrl();
            newColumn.channelType = columnBean.getChannelType();
            newColumn.topCount = columnBean.getTopCount();
            newColumn.imgUrl = columnBean.getImgUrl();
            newColumn.isHide = columnBean.getIsHide();
            newColumn.hasSubColumn = columnBean.getHasSubColumn();
            newColumn.keyword = columnBean.getKeyword();
            newColumn.fullColumn = columnBean.getFullColumn();
            newColumn.version = columnBean.getVersion();
            newColumn.imgBigUrl = columnBean.getImgBigUrl();
            newColumn.imgUrlUncheck = columnBean.getImgUrlUncheck();

            newColumn.showColRead = columnBean.getShowColRead();
            newColumn.showColPubTime = columnBean.getShowColPubTime();

            newColumn.politicsType = columnBean.getPoliticsType();

            newColumn.allowUserGroupID = columnBean.allowUserGroupID;
            newColumn.accessType = columnBean.accessType;
            return newColumn;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        /**
         * Builds a ColumnBean from a RecSubColumn recommendation entry, keeping its relation
         * fields and columnShowStyle. linkUrl, politicsType, videoType, subscript and tags are not
         * set, so they keep their defaults.
         */
        public static ColumnBean NewColumn2ColumnBean(RecSubColumn.RecSubsBean recSubsBean) {
            ColumnBean columnBean = new ColumnBean();
            columnBean.relationid = recSubsBean.relationid;
            columnBean.colRelType = recSubsBean.colRelType;
            columnBean.colRelInitPosition = recSubsBean.colRelInitPosition;
            columnBean.setColumnID(recSubsBean.columnID);
            columnBean.columnShowStyle = recSubsBean.columnShowStyle;
            columnBean.setColumnName(recSubsBean.columnName);
            columnBean.setDescription(recSubsBean.description);
            columnBean.setColumnStyle(recSubsBean.columnStyle);
            columnBean.setChannelType(recSubsBean.channelType);
            columnBean.setTopCount(recSubsBean.topCount);
            columnBean.setImgUrl(recSubsBean.imgUrl);
            columnBean.setIsHide(recSubsBean.isHide);
            columnBean.setHasSubColumn(recSubsBean.hasSubColumn);
            columnBean.setKeyword(recSubsBean.keyword);
            columnBean.setFullColumn(recSubsBean.fullColumn);
            columnBean.setVersion(recSubsBean.version);
            columnBean.setImgBigUrl(recSubsBean.imgBigUrl);
            columnBean.setImgUrlUncheck(recSubsBean.imgUrlUncheck);

            // Concatenating with an empty string turns the source value into text whatever its
            // declared type, for example 1 becomes "1". A null reference would become the four
            // letters null instead of staying null.
            columnBean.setShowColRead("" + recSubsBean.showColRead);
            columnBean.setShowColPubTime("" + recSubsBean.showColPubTime);

            columnBean.allowUserGroupID = recSubsBean.allowUserGroupID;
            columnBean.accessType = recSubsBean.accessType;
            return columnBean;
        }


        public static List<ColumnBean> arrayColumnBeanFromData(String str){

            Type listType = new TypeToken<ArrayList<ColumnBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        public String getContributeStyle() {
            return contributeStyle;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrlUncheck() {
            return imgUrlUncheck;
        }

        public void setImgUrlUncheck(String imgUrlUncheck) {
            this.imgUrlUncheck = imgUrlUncheck;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public void setShowColPubTime(String showColPubTime) {
            this.showColPubTime = showColPubTime;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public void setShowColRead(String showColRead) {
            this.showColRead = showColRead;
        }

        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public int getLinkAppType() {
            return linkAppType;
        }

        public void setLinkAppType(int linkAppType) {
            this.linkAppType = linkAppType;
        }

        public String getLinkmpUserName() {
            return linkmpUserName;
        }

        public void setLinkmpUserName(String linkmpUserName) {
            this.linkmpUserName = linkmpUserName;
        }

        public String getLinkmpPath() {
            return linkmpPath;
        }

        public void setLinkmpPath(String linkmpPath) {
            this.linkmpPath = linkmpPath;
        }

        public String getLinkappAndroidpkg() {
            return linkappAndroidpkg;
        }

        public void setLinkappAndroidpkg(String linkappAndroidpkg) {
            this.linkappAndroidpkg = linkappAndroidpkg;
        }

        public int getPoliticsType() {
            return politicsType;
        }

        public void setPoliticsType(int politicsType) {
            this.politicsType = politicsType;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getHomePoster() {
            return homePoster;
        }

        public void setHomePoster(String homePoster) {
            this.homePoster = homePoster;
        }

        public String getLiveBackground() {
            return liveBackground;
        }

        public void setLiveBackground(String liveBackground) {
            this.liveBackground = liveBackground;
        }

        public String getLiveAddress() {
            return liveAddress;
        }

        public void setLiveAddress(String liveAddress) {
            this.liveAddress = liveAddress;
        }

        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public int getFixedPosition() {
            return fixedPosition;
        }

        public void setFixedPosition(int fixedPosition) {
            this.fixedPosition = fixedPosition;
        }

        public int getDefaultSwitchPostion() {
            return defaultSwitchPostion;
        }

        public void setDefaultSwitchPostion(int defaultSwitchPostion) {
            this.defaultSwitchPostion = defaultSwitchPostion;
        }

        public int getDefaultShow() {
            return defaultShow;
        }

        public void setDefaultShow(int defaultShow) {
            this.defaultShow = defaultShow;
        }

        public void setKeyLeader(int keyLeader) {
            this.keyLeader = keyLeader;
        }

        /**
         * Named TvNowSvgInfo here, while ColumnsBean uses NowSvgInfo. Gson still maps the JSON key
         * nowSvgInfo to the field in both classes.
         */
        public TvNowSvgInfoBean getTvNowSvgInfo() {
            return nowSvgInfo;
        }

        public void setTvNowSvgInfo(TvNowSvgInfoBean tvNowSvgInfo) {
            this.nowSvgInfo = tvNowSvgInfo;
        }

        public ArrayList<NewColumn.myTagsBean> getMyTags() {
            return myTags;
        }

        public void setMyTags(ArrayList<NewColumn.myTagsBean> mList) {
            this.myTags = mList;
        }

        public boolean getIsHideContributeReadCount() {
            return "1".equals(hideContributeRead);
        }

        public boolean getIsHideContributeDisucssCount() {
            return "1".equals(hideContributeDiscuss);
        }
        public boolean getIsHideContributePraiseCount() {
            return "1".equals(hideContributePraise);
        }


        /**
         * Keyed single-object parse with the same failure rules as
         * ColumnsBean.objectFromData(String, String): a JSONException is printed and gives null.
         */
        public static ColumnBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ColumnBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Keyed list parse. On JSONException it returns a fresh empty list, and Gson errors still
         * propagate.
         */
        public static List<ColumnBean> arrayColumnBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ColumnBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        /**
         * Overload for the RecSubColumnsTypeBean entry type. Unlike the RecSubColumn overload, it
         * copies no relation fields, no columnShowStyle and no version.
         */
        public static ColumnBean NewColumn2ColumnBean(RecSubColumnsTypeBean.RecSubListBean.RecSubsBean recSubsBean) {
            ColumnBean columnBean = new ColumnBean();
            columnBean.setColumnID(recSubsBean.columnID);
            columnBean.setColumnName(recSubsBean.columnName);
            columnBean.setDescription(recSubsBean.description);
            columnBean.setColumnStyle(recSubsBean.columnStyle);
            columnBean.setChannelType(recSubsBean.channelType);
            columnBean.setTopCount(recSubsBean.topCount);
            columnBean.setImgUrl(recSubsBean.imgUrl);
            columnBean.setIsHide(recSubsBean.isHide);
            columnBean.setHasSubColumn(recSubsBean.hasSubColumn);
            columnBean.setKeyword(recSubsBean.keyword);
            columnBean.setFullColumn(recSubsBean.fullColumn);
            columnBean.setImgBigUrl(recSubsBean.imgBigUrl);
            columnBean.setImgUrlUncheck(recSubsBean.imgUrlUncheck);

            columnBean.setShowColRead("" + recSubsBean.showColRead);
            columnBean.setShowColPubTime("" + recSubsBean.showColPubTime);
            columnBean.allowUserGroupID = recSubsBean.allowUserGroupID;
            columnBean.accessType = recSubsBean.accessType;
            return columnBean;
        }

        /**
         * Maps the same recommendation entry straight to a NewColumn through its getters. version,
         * showColRead, showColPubTime, colSubRelID and contributeStyle are not set, so they stay
         * as new NewColumn() creates them.
         */
        public static NewColumn ColumnBean2NewColumn(RecSubColumnsTypeBean.RecSubListBean.RecSubsBean recSubsBean) {
            NewColumn newColumn = new NewColumn();
            newColumn.subscript = recSubsBean.subscript;
            newColumn.subscriptPic = recSubsBean.subscriptPic;
            newColumn.columnID = recSubsBean.getColumnID();
            newColumn.columnName = recSubsBean.getColumnName();
            newColumn.description = recSubsBean.getDescription();
            newColumn.columnStyle = recSubsBean.getColumnStyle();
            newColumn.linkUrl = recSubsBean.getLinkUrl();
            newColumn.channelType = recSubsBean.getChannelType();
            newColumn.topCount = recSubsBean.getTopCount();
            newColumn.imgUrl = recSubsBean.getImgUrl();
            newColumn.isHide = recSubsBean.getIsHide();
            newColumn.hasSubColumn = recSubsBean.getHasSubColumn();
            newColumn.keyword = recSubsBean.getKeyword();
            newColumn.fullColumn = recSubsBean.getFullColumn();
            newColumn.imgBigUrl = recSubsBean.getImgBigUrl();
            newColumn.imgUrlUncheck = recSubsBean.getImgUrlUncheck();

            newColumn.politicsType = recSubsBean.getPoliticsType();
            newColumn.allowUserGroupID = recSubsBean.allowUserGroupID;
            newColumn.accessType = recSubsBean.accessType;
            return newColumn;
        }

        /**
         * Reverse mapping from NewColumn. It is the only converter here that copies the
         * linkAppType, linkmpUserName, linkmpPath and linkappAndroidpkg fields onto a ColumnBean.
         * linkUrl, subscript and the tags are not copied.
         */
        public static ColumnBean NewColumn2ColumnBean(NewColumn newColumn) {
            ColumnBean columnBean = new ColumnBean();
            columnBean.setColumnID(newColumn.columnID);
            columnBean.setColumnName(newColumn.columnName);
            columnBean.setDescription(newColumn.description);
            columnBean.setColumnStyle(newColumn.columnStyle);
            columnBean.setChannelType(newColumn.channelType);
            columnBean.setTopCount(newColumn.topCount);
            columnBean.setImgUrl(newColumn.imgUrl);
            columnBean.videoType = newColumn.videoType;
            columnBean.setIsHide(newColumn.isHide);
            columnBean.setHasSubColumn(newColumn.hasSubColumn);
            columnBean.setKeyword(newColumn.keyword);
            columnBean.setFullColumn(newColumn.fullColumn);
            columnBean.setVersion(newColumn.version);
            columnBean.setImgBigUrl(newColumn.imgBigUrl);
            columnBean.setImgUrlUncheck(newColumn.imgUrlUncheck);

            columnBean.setShowColRead(newColumn.showColRead);
            columnBean.setShowColPubTime(newColumn.showColPubTime);

            columnBean.setLinkAppType(newColumn.linkAppType);
            columnBean.setLinkmpUserName(newColumn.linkmpUserName);
            columnBean.setLinkmpPath(newColumn.linkmpPath);
            columnBean.setLinkappAndroidpkg(newColumn.linkappAndroidpkg);

            columnBean.setPoliticsType(newColumn.politicsType);

            columnBean.accessType = newColumn.accessType;
            columnBean.allowUserGroupID = newColumn.allowUserGroupID;

            return columnBean;
        }

        /**
         * Builds a ColumnBean from a Column by reading Column's public fields directly, where the
         * id field is named columnId. version, imgUrlUncheck and linkUrl are not copied.
         */
        public static ColumnBean NewColumn2ColumnBean(Column column) {
            ColumnBean columnBean = new ColumnBean();
            columnBean.setColumnID(column.columnId);
            columnBean.setColumnName(column.columnName);
            columnBean.setDescription(column.description);
            columnBean.setColumnStyle(column.columnStyle);
            columnBean.setChannelType(column.channelType);
            columnBean.setTopCount(column.topCount);
            columnBean.setImgUrl(column.imgUrl);
            columnBean.setIsHide(column.isHide);
            columnBean.videoType = column.videoType;
            columnBean.setHasSubColumn(column.hasSubColumn);
            columnBean.setKeyword(column.keyword);
            columnBean.setFullColumn(column.fullColumn);
            columnBean.setImgBigUrl(column.imgBigUrl);
            columnBean.setShowColRead(column.showColRead);
            columnBean.setShowColPubTime(column.showColPubTime);

            columnBean.setPoliticsType(column.politicsType);

            columnBean.accessType = column.accessType;
            columnBean.allowUserGroupID = column.allowUserGroupID;
            return columnBean;
        }
    }



    /**
     * Outer keyed form. It returns null after printing the trace when the key is missing or the
     * outer text is not a JSON object.
     */
    public static ColumnClassifyResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ColumnClassifyResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Outer keyed list form. A JSONException gives an empty list instead of null, while a Gson
     * parse error is thrown to the caller.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>() {}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
    /**
     * Overload picked for a ColumnBean argument. Next to the other NewColumn builders in this
     * file, it copies myTags, labelID, colSubRelID and videoType but not the image variants or
     * show flags.
     */
    public static NewColumn columnsBean2NewColumn(ColumnBean columnBean) {
        NewColumn newColumn = new NewColumn();
        newColumn.setContributeStyle(columnBean.getContributeStyle());
        newColumn.subscript = columnBean.subscript;
        newColumn.setMyTags(columnBean.getMyTags());
        newColumn.labelID = columnBean.labelID;
        newColumn.subscriptPic = columnBean.subscriptPic;
        newColumn.columnID = columnBean.getColumnID();
        newColumn.columnName = columnBean.getColumnName();
        newColumn.description = columnBean.getDescription();
        newColumn.hasSubColumn = columnBean.getHasSubColumn();
        newColumn.columnStyle = columnBean.getColumnStyle();
        newColumn.linkUrl = columnBean.getLinkUrl();
        newColumn.channelType = columnBean.getChannelType();
        newColumn.topCount = columnBean.getTopCount();
        newColumn.imgUrl = columnBean.getImgUrl();
        newColumn.isHide = columnBean.getIsHide();
        newColumn.keyword = columnBean.getKeyword();
        newColumn.fullColumn = columnBean.getFullColumn();
        newColumn.version = columnBean.getVersion();
        newColumn.politicsType = columnBean.getPoliticsType();

        // Passed through as text, unparsed. A non-numeric value only fails later if the result
        // reaches columnColumnsBean(NewColumn).
        newColumn.setColSubRelID(columnBean.colSubRelID);
        newColumn.accessType = columnBean.accessType;
        newColumn.videoType = columnBean.videoType;
        newColumn.allowUserGroupID = columnBean.allowUserGroupID;
        return newColumn;
    }
    /**
     * Converts a NewColumn into a Column and mirrors columnColumnsBean(ColumnBean), except that
     * contributeStyle is copied here. The hide flags come from NewColumn's boolean getters and are
     * stored as 1 or 0.
     */
    public static Column columnColumnsBean(NewColumn newColumn) {
        Column column = new Column();
        column.setContributeStyle(newColumn.getContributeStyle());
        column.subscript = newColumn.subscript;
        column.setMyTags(newColumn.getMyTags());
        column.labelID = newColumn.labelID;
        column.subscriptPic = newColumn.subscriptPic;
        column.setColumnId(newColumn.columnID);
        column.setColumnName(newColumn.columnName);
        column.setDescription(newColumn.description);
        column.setHasSubColumn(newColumn.hasSubColumn);
        column.setColumnStyle(newColumn.columnStyle);
        column.setLinkUrl(newColumn.linkUrl);
        column.setTopCount(newColumn.topCount);
        column.setColumnImgUrl(newColumn.imgUrl);
        column.setIsHide(newColumn.isHide);
        column.setKeyword(newColumn.keyword);
        column.videoType = newColumn.videoType;
        column.setFullNodeName(newColumn.fullColumn);

        column.setImgBigUrl(newColumn.imgBigUrl);
        column.setPoliticsType(newColumn.politicsType);
        column.setShowColPubTime(newColumn.showColPubTime);
        column.setShowColRead(newColumn.showColRead);
        // newColumn.colSubRelID must hold a decimal integer: "15" gives 15, while null or
        // non-numeric text makes Integer.parseInt throw NumberFormatException. A placeholder from
        // columnsBean2NewColumn(int) therefore cannot be converted here.
        column.setColSubRelID(Integer.parseInt(newColumn.colSubRelID));

        column.accessType = newColumn.accessType;
        column.allowUserGroupID = newColumn.allowUserGroupID;

        column.hideContributeRead = newColumn.getIsHideContributeReadCount() ? 1 : 0;
        column.hideContributeDiscuss = newColumn.getIsHideContributeDisucssCount() ? 1 : 0;
        column.hideContributePraise = newColumn.getIsHideContributePraiseCount() ? 1 : 0;
        return column;
    }
}
