package com.galvovex.fangcheng.newsdetail.bean;

import java.io.Serializable;

/**
 * A live article handed to the live pages. The ids are kept as strings.
 */
public class SeeLiving implements Serializable {

    public String fileId;
    public String linkID;
    public String title;
    public String content;
    public String publishtime;
    public String liveMode;

    public void setLiveMode(String liveMode) {
        this.liveMode = liveMode;
    }
}
