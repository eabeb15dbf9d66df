/*
 * Holds one topic's main info as Gson fills it by matching JSON keys to these field names, so
 * renaming a field stops that key from being read. A nested block of display strings describes the
 * topic's wording. objectFromData is the way in: it parses a string, and if Gson throws it prints
 * the stack trace and returns a fresh bean whose ints are 0 and whose strings are null.
 * interestCount is the only top-level value with a setter; the others change only by parsing
 * again. Both classes are Serializable, so the whole bean can be written out as one object.
 */
package com.galvovex.fangcheng.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A topic's main info (getTopicInfoDy): title, picture, time span, follow state and wording config.
 */
public class TopicDetailMainInfoResponse implements Serializable {
    /**
     * Stays null when the JSON has no "config" key, so callers read its strings only after a null
     * check.
     */
    private ConfigEntity config;
    private String description;
    private String endTime;
    private String imgUrl;
    /**
     * Gson writes ints straight into the field, so a missing key leaves 0 rather than failing.
     */
    private int interestCount;
    /**
     * Kept as the int the server sent; nothing here maps it to a boolean.
     */
    private int isFollow;
    private int isShowAllTopics;
    private String shareImg;
    private String title;
    /**
     * The key name is matched exactly, including its case.
     */
    private int topicID;

    public ConfigEntity getConfig() {
        return config;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getInterestCount() {
        return interestCount;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsShowAllTopics() {
        return isShowAllTopics;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicID() {
        return topicID;
    }

    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
    }

    /**
     * A parse failure gives an empty bean, not null.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {
        try {
            // A new Gson is built on each call. Malformed JSON throws, and the catch below handles
            // it.
            return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the catch. The empty bean has a null config, 0 for every int and null
        // for every string.
        return new TopicDetailMainInfoResponse();
    }

    /**
     * Static, so Gson can build it without an outer instance. Serializable, because serializing
     * the outer bean also writes this object.
     */
    public static class ConfigEntity implements Serializable {
        private String attention;
        private String description;
        private String govImage;
        private String govName;
        private String hasAttention;
        private String hintWord;
        private String myAttention;
        private String myParticipate;
        private String myTopic;
        private String participate;
        private String talkAbout;
        private String topic;

        public String getAttention() {
            return attention;
        }

        public String getDescription() {
            return description;
        }

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getHintWord() {
            return hintWord;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getTopic() {
            return topic;
        }

        /**
         * Only some strings have setters; description and hintWord can change only by parsing.
         */
        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
    }
}
