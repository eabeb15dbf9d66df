package com.galvovex.fangcheng.audio.download;

import java.io.Serializable;

/**
 * One programme offered in the download queue screen, with its size and whether it is queued
 * (state "existQuee") or not ("null").
 */
public class MyDownloadBean implements Serializable {

    public String id;
    public int columnID;
    public String title;
    public String pic;
    public String url;
    public String publishTime;
    public String readCount;
    public String audioTime;
    public String audioSize;
    public long audioSizeLong;
    public String state;

    public String getTitle() { return title; }
    public String getPublishTime() { return publishTime; }
    public String getAudioTime() { return audioTime; }
    public long getAudioSizeLong() { return audioSizeLong; }
}
