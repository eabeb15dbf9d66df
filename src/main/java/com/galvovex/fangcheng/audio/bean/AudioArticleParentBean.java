package com.galvovex.fangcheng.audio.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Reply of audio/getAudios: the article and whether the call succeeded.
 */
public class AudioArticleParentBean implements Serializable {

    public AudioArticleBean data;
    public boolean success;

    public AudioArticleParentBean(AudioArticleBean data, boolean success) {
        this.data = data;
        this.success = success;
    }

    /** Parses an article reply (the article's own JSON) into its bean; null when it can't be read. */
    public static AudioArticleBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AudioArticleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
