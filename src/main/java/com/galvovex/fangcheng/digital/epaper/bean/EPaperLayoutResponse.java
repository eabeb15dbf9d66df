package com.galvovex.fangcheng.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getLayoutsDy: the pages (layouts) of one paper on one date, each with its picture,
 * size, articles and the hot areas that link the picture to the articles.
 */
public class EPaperLayoutResponse implements Serializable {
    public String date;
    public List<EpaperLayout> layouts;

    public static class EpaperLayout implements Serializable {
        public int id;
        public String name;
        public String picUrl;
        public int width;
        public int height;
        public List<EPaperPerResponse> list;
        public List<HotLayout> mapping;
    }

    /**
     * One article's area on the page picture: its points as "x%,y%" strings.
     */
    public static class HotLayout implements Serializable {
        public int articleID;
        public List<String> mapping;
    }

    /**
     * Returns null when the text can't be read.
     */
    public static EPaperLayoutResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
