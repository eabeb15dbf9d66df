/*
 * Holds one article's full detail as parsed by Gson in objectFromData, with nested beans for the
 * image list and the attachment widgets. Callers read most fields directly; related and widgets
 * are private and are read through their getters.
 */
package com.galvovex.fangcheng.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Article detail (article json). Gson fills the fields by name, so each field name is the JSON key
 * it reads, and a missing key leaves 0 or null.
 */
public class NewsDetailResponse implements Serializable {

    public int fileID;
    public int columnID;
    public String title;
    public String attAbstract;
    public String content;
    public long version;
    public String editorVersion;
    public int countPraise;
    public int discussClosed;
    public int shareClosed;
    public int thumbsClosed;
    public String praiseAmount;
    public String praiseDescription;
    /**
     * Gson matches these non-ASCII field names against the JSON keys character for character, so
     * renaming any of them stops its value from being read.
     */
    public String 活动开始时间;
    public String 活动结束时间;
    public String 音频文件;
    public String 音频标题;
    public List<ImagesBean.ImagearrayBean> images;
    /**
     * The element type is a wildcard, so Gson fills this with its default types, reading objects
     * as maps and numbers as doubles.
     */
    private List<?> related;
    private WidgetsBean widgets;

    /**
     * Any failure, including malformed text, returns null.
     */
    public static NewsDetailResponse objectFromData(String str) {
        try {
            // Gson also returns null for null or empty text, so callers get null from this path as
            // well as from the catch.
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public List<?> getRelated() {
        return related;
    }

    public WidgetsBean getWidgets() {
        return widgets;
    }

    /**
     * ImagesBean has no fields of its own; it only nests ImagearrayBean, which is the element type
     * of images.
     */
    public static class ImagesBean implements Serializable {

        public static class ImagearrayBean implements Serializable {
            public String ref;
            public String summary;
            public String title;
            public String sharePic;
            public String imageUrl;
            public int index;

            /**
             * The no-argument constructor lets Gson build entries; the full constructor is for
             * making an image entry in code.
             */
            public ImagearrayBean() {
            }

            public ImagearrayBean(String ref, String summary, String title, String sharePic, String imageUrl, int index) {
                this.ref = ref;
                this.summary = summary;
                this.title = title;
                this.sharePic = sharePic;
                this.imageUrl = imageUrl;
                this.index = index;
            }
        }
    }

    public static class WidgetsBean implements Serializable {
        /** Attachments of the article. */
        public ArrayList<ArrayBean> file;

        public static class ArrayBean implements Serializable {
            public String title;
            public String url;
        }
    }
}
