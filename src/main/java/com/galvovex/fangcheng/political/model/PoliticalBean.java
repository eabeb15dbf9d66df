/*
 * Gson maps the reply's list into PoliticalListchildBean entries whose fields are private and read
 * only through getters. objectFromData catches nothing, so malformed text throws Gson's
 * JsonSyntaxException to the caller, while null or empty text returns null.
 */
package com.galvovex.fangcheng.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of questions to the government (问政): the "list" of the list and search replies.
 */
public class PoliticalBean implements Serializable {

    /**
     * Null when the reply has no list key.
     */
    private List<PoliticalListchildBean> list;

    public static PoliticalBean objectFromData(String str) {

        return new Gson().fromJson(str, PoliticalBean.class);
    }

    public List<PoliticalListchildBean> getList() {
        return list;
    }

    public static class PoliticalListchildBean implements Serializable {
        private int fileID;
        private String title;
        private String content;
        private String region;
        private String askTo;
        private String ipLocation;
        /**
         * currentStatus and evaluation read 0 when their keys are missing.
         */
        private int currentStatus;
        private int evaluation;
        private String createTime;
        private String acceptTime;
        private String answerTime;
        private String evaluateTime;
        private String refuse_log;

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * getRegion and getAskTo turn null into an empty string; the other string getters can
         * still return null.
         */
        public String getRegion() {
            return region == null ? "" : region;
        }

        public String getAskTo() {
            return askTo == null ? "" : askTo;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public int getEvaluation() {
            return evaluation;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public String getRefuse_log() {
            return refuse_log;
        }
    }
}
