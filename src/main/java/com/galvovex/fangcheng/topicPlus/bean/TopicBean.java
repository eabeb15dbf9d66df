/*
 * Request model for posting a discussion to a topic: the text, publish status, topic, user and the
 * URLs of uploaded videos and cover images. Callers fill it through the setters. Only the two URL
 * fields have getters, and every field is also public. Being Serializable, it can be put in an
 * Intent or Bundle.
 */
package com.galvovex.fangcheng.topicPlus.bean;

import java.io.Serializable;

/**
 * A discussion being posted to a topic: its text and the uploaded video and cover URLs.
 */
public class TopicBean implements Serializable {
    public String discussContent;
    /**
     * The only field with no setter; it can be set only through its public field.
     */
    public String discussID;
    public String publishstatus;
    public String topicID;
    public String uid;
    /**
     * Kept as a single String as given; nothing here splits it into separate URLs.
     */
    public String videoPics;
    public String videos;

    public String getVideoPics() {
        return videoPics;
    }

    public String getVideos() {
        return videos;
    }

    public void setDiscussContent(String discussContent) {
        this.discussContent = discussContent;
    }

    public void setPublishstatus(String publishstatus) {
        this.publishstatus = publishstatus;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoPics(String videoPics) {
        this.videoPics = videoPics;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }
}
