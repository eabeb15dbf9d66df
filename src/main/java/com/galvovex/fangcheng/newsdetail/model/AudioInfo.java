/*
 * Mutable value object pairing a news id with an audio name, audio URL and picture URL. All four
 * are set in the constructor and can be replaced one by one through the setters.
 */
package com.galvovex.fangcheng.newsdetail.model;

public class AudioInfo {
    private String newsId;
    private String audioName;
    private String audioUrl;
    private String picUrl;

    /**
     * Stores each argument as given; null values are kept and returned unchanged by the getters.
     */
    public AudioInfo(String newsId, String audioName, String audioUrl, String picUrl) {
        this.newsId = newsId;
        this.audioName = audioName;
        this.audioUrl = audioUrl;
        this.picUrl = picUrl;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
