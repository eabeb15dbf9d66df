/*
 * Gson model of one page of a topic's discussions: a config block of display strings and image
 * parameters, and the list of discussions, each with author, counts and attachments.
 * objectFromData is the way in and never throws on malformed JSON. Keys absent from the JSON leave
 * objects null and ints 0, so callers null-check getConfig(), getList() and getAttUrls() and their
 * lists before use.
 */
package com.galvovex.fangcheng.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a topic's discussions (getDiscussListDy, getMyDiscussListDy) with the wording config.
 */
public class TopicDetailDiscussListResponse implements Serializable {
    /**
     * Null when the reply has no "config" key or when parsing failed.
     */
    private ConfigBean config;
    /**
     * Null, not an empty list, when the reply has no "list" key or when parsing failed.
     */
    private List<ListEntity> list;

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A parse failure gives an empty bean, not null.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {
        // Gson matches JSON keys to the field names exactly, including the underscored img_param_
        // names.
        try {
            return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. The fallback bean has null config and null list, so a
        // failed parse looks like an empty page instead of a crash.
        return new TopicDetailDiscussListResponse();
    }

    /**
     * Every value is held as a String exactly as sent, including the ones read as flags or image
     * parameters, so callers convert them where needed.
     */
    public static class ConfigBean implements Serializable {
        private String attention;
        private String govImage;
        private String govName;
        private String hasAttention;
        private String img_param_format;
        private String img_param_global;
        private String img_param_size_more;
        private String img_param_size_one;
        private String img_param_waterMark;
        private String myAttention;
        private String myParticipate;
        private String myTopic;
        private String participate;
        private String talkAbout;
        private String topic;

        public String getAttention() {
            return attention;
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

        public String getImg_param_format() {
            return img_param_format;
        }

        public String getImg_param_global() {
            return img_param_global;
        }

        public String getImg_param_size_more() {
            return img_param_size_more;
        }

        public String getImg_param_size_one() {
            return img_param_size_one;
        }

        public String getImg_param_waterMark() {
            return img_param_waterMark;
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
    }

    /**
     * One discussion. Every field comes from parsing. Only comment count, praise count, content,
     * discussion ID, face URL, nick name and uid have setters, so only those can be changed in
     * place after parsing.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private AttUrlsEntity attUrls;
        private int commentCount;
        private String content;
        private String createTime;
        private int discussID;
        /**
         * Kept as the raw int from the reply; this class gives no meaning to its values.
         */
        private int discussStatus;
        private String faceUrl;
        private String imgUrl;
        private String ipLocation;
        /**
         * Raw int as sent, 0 when the key is absent.
         */
        private int isTop;
        private String nickName;
        private int praiseCount;
        private String reason;
        private String source;
        private String title;
        private int topicID;
        private int uid;

        public int getAid() {
            return aid;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        public int getCommentCount() {
            return commentCount;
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

        public int getDiscussStatus() {
            return discussStatus;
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

        public int getIsTop() {
            return isTop;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public String getReason() {
            return reason;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicID() {
            return topicID;
        }

        public int getUid() {
            return uid;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDiscussID(int discussID) {
            this.discussID = discussID;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        /**
         * Attachments split into three lists, pictures, video cover pictures and videos. Each list
         * is null when its key is absent, so check each one separately.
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
             * One attachment, carrying only its URL.
             */
            public static class PicsEntity implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
