/*
 * Gson model of the reply listing a subscription column's recommended columns: a heading name, a
 * tag, a display style and one entry per recommended column. objectFromData fills it from the
 * reply's JSON, matching JSON keys to the field names below. Keys missing from the JSON leave
 * object fields null, ints 0 and booleans false.
 */
package com.galvovex.fangcheng.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of getRecSubColumns: the recommended columns of a subscription column.
 */
public class RecSubscribeBean implements Serializable {
    private String recName;
    private String recTag;
    private int subShowStyle;
    private List<RecSubColsBean> recSubCols;

    /**
     * A malformed reply makes Gson throw, and nothing here catches it, so the caller gets the
     * exception. TopicDetailDiscussListResponse.objectFromData, by contrast, returns an empty bean
     * on failure.
     */
    public static RecSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, RecSubscribeBean.class);
    }

    public String getRecName() {
        return recName;
    }

    public String getRecTag() {
        return recTag;
    }

    public int getSubShowStyle() {
        return subShowStyle;
    }

    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    public static class RecSubColsBean implements Serializable {
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String imgUrl;
        /**
         * Filled from the JSON key "isSubscribed". Read it through isSubscribed().
         */
        private boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }
    }
}
