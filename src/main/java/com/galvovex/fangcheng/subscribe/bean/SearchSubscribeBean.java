/*
 * Gson model of the search reply: a success flag, a message, and the matching columns with their
 * description, logo URL and subscription state. Every field is public and is read directly, since
 * there are no getters.
 */
package com.galvovex.fangcheng.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of subscribe/searchSubColumns: the columns whose name matches the key.
 */
public class SearchSubscribeBean implements Serializable {
    public boolean success;
    public String msg;
    public List<SubColsBean> subCols;

    /**
     * Parse errors are not caught here and reach the caller.
     */
    public static SearchSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, SearchSubscribeBean.class);
    }

    public static class SubColsBean implements Serializable {
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public String imgUrl;
        public boolean isSubscribed;
    }
}
