/*
 * Parses with Gson the JSON of the ask-bars the user follows. The result is a wrapper with a
 * "list" array of read-only entries, each giving a bar's id, title, image, author, time range and
 * follow flag.
 */
package com.galvovex.fangcheng.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The ask-bars the user follows.
 */
public class MyAskBarFollowsBean implements Serializable {

    /**
     * Null when the key is absent. Declared as a List, which Gson fills with an ArrayList.
     */
    private List<ListEntity> list;

    /**
     * Malformed JSON throws to the caller; null or empty input returns null.
     */
    public static MyAskBarFollowsBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAskBarFollowsBean.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        /**
         * aid and isFollow read as 0 when absent from the JSON; beginTime and endTime stay
         * unparsed strings.
         */
        private int aid;
        private String title;
        private String imgUrl;
        private String authorName;
        private String authorDesc;
        private String authorFace;
        private String beginTime;
        private String endTime;
        private int isFollow;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
