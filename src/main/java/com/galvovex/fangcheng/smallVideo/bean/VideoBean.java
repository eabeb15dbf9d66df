/*
 * Carries one video attachment's URL, summary, image URL and type code, decoded by Gson from JSON
 * whose keys match the field names.
 */
package com.galvovex.fangcheng.smallVideo.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class VideoBean implements Serializable {

    private String videoUrl;
    private String summary;
    private String imageUrl;
    private int attType;

    /**
     * Parses a JSON array into a list of VideoBean. TypeToken keeps the element type that erasure
     * would drop, and Gson fills the private fields by reflection, so no setter runs.
     */
    public static List<VideoBean> arrayRecSubsBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<VideoBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getAttType() {
        return attType;
    }

    public void setAttType(int attType) {
        this.attType = attType;
    }
}
