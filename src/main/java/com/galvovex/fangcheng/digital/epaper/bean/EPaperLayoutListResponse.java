package com.galvovex.fangcheng.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the layout list of one paper issue: its pages.
 */
public class EPaperLayoutListResponse implements Serializable {
    public List<EPaperLayoutResponse.EpaperLayout> layouts;

    /**
     * Returns null when the text can't be read.
     */
    public static EPaperLayoutListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EPaperLayoutListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
