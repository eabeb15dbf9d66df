package com.galvovex.fangcheng.tvcast.bean;

import java.io.Serializable;

/**
 * One entry of the TV/radio player's list: a channel or a programme item.
 */
public class CastPlayerDataBean implements Serializable {

    public int fileID;
    public int columnID;
    public String title;
    public String url;
    public String pic;
    public String articleTime;
    public boolean ProhibitedPlay;

    public int getFileID() { return fileID; }
    public String getTitle() { return title; }
}
