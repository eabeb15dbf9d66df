/*
 * Models a column-advert JSON response: a message, a success flag and a list of advert entries,
 * all filled by Gson, which sets fields by matching JSON keys to field names. The two static
 * parsers differ in shape: one reads a bare JSON array of entries, the other the whole response
 * object. Neither throws; a parse failure is printed and becomes an empty list or null, so callers
 * must handle those results.
 */
package com.galvovex.fangcheng.adv.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 栏目广告 json 数据
 */
public class ColumenAdvBean implements Serializable {

    private String msg;
    private List<ListBean> list;
    private Boolean success;

    /**
     * Parses a JSON array straight into advert entries, for input without the msg/success wrapper.
     * Only an exception falls back to a new empty ArrayList. Anything Gson returns without
     * throwing is passed back unchanged.
     */
    public static List<ListBean> jsonDataList(String FormatUserJson) {
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type at runtime. With a
            // raw List type, Gson would not know to build ListBean objects for the elements.
            Type type = new TypeToken<List<ListBean>>() {
            }.getType();
            List<ListBean> list = gson.fromJson(FormatUserJson, type);
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<ListBean>();
    }

    /**
     * Parses the full response object. Unlike jsonDataList, it returns null on any parse failure,
     * so callers must null-check before calling the getters.
     */
    public static ColumenAdvBean objectFromData(String json) {
        try {
            Gson gson = new Gson();
            ColumenAdvBean response = gson.fromJson(json, ColumenAdvBean.class);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * May be null when the JSON has no "list" key, because the field then stays unset.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Boxed Boolean, so it is null when "success" is missing. Unboxing it directly into a boolean
     * would then throw NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * One advert entry. Gson fills it from each element of the "list" array, or from each element
     * of the bare array in jsonDataList.
     */
    public static class ListBean implements Serializable {
        /**
         * Public primitive with no accessor. It defaults to 0 when the JSON has no
         * "displayLocation", unlike the boxed fields below, which stay null.
         */
        public int displayLocation;

        /**
         * The Integer fields are boxed, so a missing key stays null rather than 0. Unboxing one
         * that is absent throws.
         */
        private Integer adArticleType;
        private Integer adLinkType;
        private String adSubscript;
        /**
         * Kept as one string; any splitting into separate IDs is left to callers.
         */
        private String adTopicIDs;
        private Integer adTopicType;
        private Integer advID;
        private Integer articleID;
        private Integer articleLinkID;
        private String contentUrl;
        /**
         * Both times stay raw strings; nothing here parses or compares them.
         */
        private String endTime;
        private String imgUrl;
        private Integer isShowTitle;
        private Integer pageTime;
        private Integer sizeScale;
        private String startTime;
        private Integer style;
        private String title;
        private Integer type;
        private Integer videoLoopPlayMode;

        public Integer getAdArticleType() {
            return adArticleType;
        }

        public Integer getAdLinkType() {
            return adLinkType;
        }

        public String getAdSubscript() {
            return adSubscript;
        }

        public String getAdTopicIDs() {
            return adTopicIDs;
        }

        public Integer getAdTopicType() {
            return adTopicType;
        }

        public Integer getAdvID() {
            return advID;
        }

        public Integer getArticleID() {
            return articleID;
        }

        public Integer getArticleLinkID() {
            return articleLinkID;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Integer getIsShowTitle() {
            return isShowTitle;
        }

        public Integer getPageTime() {
            return pageTime;
        }

        public Integer getSizeScale() {
            return sizeScale;
        }

        public String getStartTime() {
            return startTime;
        }

        public Integer getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        public Integer getType() {
            return type;
        }

        public Integer getVideoLoopPlayMode() {
            return videoLoopPlayMode;
        }

        public void setAdArticleType(Integer adArticleType) {
            this.adArticleType = adArticleType;
        }

        public void setAdLinkType(Integer adLinkType) {
            this.adLinkType = adLinkType;
        }

        public void setAdSubscript(String adSubscript) {
            this.adSubscript = adSubscript;
        }

        public void setAdTopicIDs(String adTopicIDs) {
            this.adTopicIDs = adTopicIDs;
        }

        public void setAdTopicType(Integer adTopicType) {
            this.adTopicType = adTopicType;
        }

        public void setAdvID(Integer advID) {
            this.advID = advID;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public void setArticleLinkID(Integer articleLinkID) {
            this.articleLinkID = articleLinkID;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsShowTitle(Integer isShowTitle) {
            this.isShowTitle = isShowTitle;
        }

        public void setPageTime(Integer pageTime) {
            this.pageTime = pageTime;
        }

        public void setSizeScale(Integer sizeScale) {
            this.sizeScale = sizeScale;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStyle(Integer style) {
            this.style = style;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setVideoLoopPlayMode(Integer videoLoopPlayMode) {
            this.videoLoopPlayMode = videoLoopPlayMode;
        }
    }
}
