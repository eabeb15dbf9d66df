/*
 * Parses one discussion with Gson by field name: author, text, counts, attachment lists and a
 * small wording config. objectFromData returns Gson's result when it is not null. When Gson
 * returns null (null or empty input) or throws, it returns a new bean with zero counts and null
 * strings, so callers never get null from it. discussID and praiseCount are the only values with
 * setters. Every other field changes only by parsing again.
 */
package com.galvovex.fangcheng.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One discussion with its attachments (getTopicDiscussContentDy) and the topic's wording config.
 */
public class TopicDiscussContentResponse implements Serializable {
    /**
     * Null when the "attUrls" key is absent, and each of its lists can be null on its own. Callers
     * check both levels.
     */
    private AttUrlsEntity attUrls;
    private int commentCount;
    private ConfigEntity config;
    private String content;
    private String createTime;
    private int discussID;
    private String faceUrl;
    private String imgUrl;
    private String ipLocation;
    private String nickName;
    private int praiseCount;
    private String title;
    private int uid;

    public AttUrlsEntity getAttUrls() {
        return attUrls;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDiscussID() {
        return discussID;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIpLocation() {
        return ipLocation;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public void setDiscussID(int discussID) {
        this.discussID = discussID;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    /**
     * A parse failure gives an empty bean, not null.
     */
    public static TopicDiscussContentResponse objectFromData(String str) {
        try {
            TopicDiscussContentResponse response = new Gson().fromJson(str, TopicDiscussContentResponse.class);
            // Gson gives null, not an exception, for null or empty input, so this check is what
            // turns that case into the empty bean below.
            if (response != null) {
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TopicDiscussContentResponse();
    }

    public static class ConfigEntity implements Serializable {
        private String govImage;
        private String govName;
        private String myTopic;

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }

        public String getMyTopic() {
            return myTopic;
        }
    }

    /**
     * All three lists use the same item type, which holds only a url. A list missing from the JSON
     * stays null, not empty.
     */
    public static class AttUrlsEntity implements Serializable {
        private List<PicsEntity> pics;
        private List<PicsEntity> videoPics;
        private List<PicsEntity> videos;

        public List<PicsEntity> getPics() {
            return pics;
        }

        public List<PicsEntity> getVideoPics() {
            return videoPics;
        }

        public List<PicsEntity> getVideos() {
            return videos;
        }

        /**
         * Static nested, so Gson can create it reflectively. Serializable, so the enclosing lists
         * can be written out with the bean.
         */
        public static class PicsEntity implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
