/*
 * Parses one page of ask-bar questions from JSON with Gson. The wrapper holds a "list" array of
 * entries; each entry carries the question and its asker, the answer and its answerer, times, IP
 * locations and a praise count. Entries can also be parsed one at a time, and most fields have
 * setters, so an entry can be built or updated in code after parsing.
 */
package com.galvovex.fangcheng.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of the questions asked in an ask-bar, each with its answer.
 */
public class AskBarPlusQuestListResponse implements Serializable {

    /**
     * Null when the reply has no "list" key; an empty JSON array gives an empty list instead.
     */
    private ArrayList<ListEntity> list;

    /**
     * Throws on malformed JSON, since nothing catches Gson's exception. Null or empty input yields
     * null.
     */
    public static AskBarPlusQuestListResponse objectFromData(String str) {

        return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private int qid;
        private String sid;
        private int uid;
        private int askbarID;
        private int askStatus;
        /**
         * Declared as Object, so Gson keeps whatever JSON shape arrives. A number becomes a Double
         * (12 reads as 12.0), text becomes a String, an object becomes a map, and JSON null stays
         * null.
         */
        private Object orderID;
        private String content;
        private String createTime;
        private String ipLocation;
        private String askUserName;
        private String askFaceUrl;
        private String answerName;
        private String answerFaceUrl;
        private String answerContent;
        private String answerTime;
        private String answerIpLocation;
        /**
         * Missing ints such as qid, uid or praiseCount read as 0. Missing strings, including any
         * answer field absent from the JSON, read as null.
         */
        private int praiseCount;

        /**
         * Parses a single entry object instead of the wrapper, with the same null and exception
         * behaviour as the outer parser.
         */
        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setAskbarID(int askbarID) {
            this.askbarID = askbarID;
        }

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
        }

        public void setOrderID(Object orderID) {
            this.orderID = orderID;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public void setIpLocation(String ipLocation) {
            this.ipLocation = ipLocation;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public void setAskUserName(String askUserName) {
            this.askUserName = askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public void setAskFaceUrl(String askFaceUrl) {
            this.askFaceUrl = askFaceUrl;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public void setAnswerFaceUrl(String answerFaceUrl) {
            this.answerFaceUrl = answerFaceUrl;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getAnswerIpLocation() {
            return answerIpLocation;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * Lets the count be replaced in place, e.g. from 3 to 4, without parsing the entry again.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }
    }
}
