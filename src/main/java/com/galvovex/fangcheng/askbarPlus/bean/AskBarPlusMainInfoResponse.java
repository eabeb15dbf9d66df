/*
 * Reads the JSON head of an ask-bar detail page with Gson into a wrapper. Its single "model"
 * object holds the bar's title, image, guest author, time range, ask and interest counts, and
 * follow and publish flags. The wrapper and the nested bean are Serializable, and both offer
 * getters only.
 */
package com.galvovex.fangcheng.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The head of an ask-bar's detail page: its "model" (guest, times, counts, follow state).
 */
public class AskBarPlusMainInfoResponse implements Serializable {

    /**
     * Null when the reply has no "model" key, so callers of getModel should check it.
     */
    private ModelBean model;

    /**
     * Unlike the event beans, nothing is caught here. Malformed JSON throws Gson's
     * JsonSyntaxException to the caller, while null or empty input returns null.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) {

        return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean implements Serializable {
        private int aid;
        private String title;
        private String imgUrl;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        private String authorFace;
        private String beginTime;
        private String endTime;
        private int askCount;
        private int interestCount;
        private int isFollow;
        /**
         * Int fields missing from the JSON read as 0, the same as an explicit 0. beginTime and
         * endTime stay unparsed strings.
         */
        private int publishStatus;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getPublishStatus() {
            return publishStatus;
        }
    }
}
