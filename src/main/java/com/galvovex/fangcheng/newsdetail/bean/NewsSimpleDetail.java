package com.galvovex.fangcheng.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The short form of an article (getArticle): id, column, title, lead image and content address.
 */
public class NewsSimpleDetail implements Serializable {

    public int fileID;
    public int columnID;
    public String title;
    public String pic1;
    public String contentUrl;

    /**
     * Any failure, including malformed text, returns null.
     */
    public static NewsSimpleDetail objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsSimpleDetail.class);
        } catch (Exception e) {
            return null;
        }
    }
}
