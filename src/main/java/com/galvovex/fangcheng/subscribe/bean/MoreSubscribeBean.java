/*
 * Holds the parsed subscription-column reply, read from JSON with Gson. The reply carries both a
 * flat list of columns and a list of groups, and each group pairs a header column with its own
 * columns. SubColsBean is the shared column shape, and its isSubscribed flag can be changed after
 * parsing.
 */
package com.galvovex.fangcheng.subscribe.bean;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of getSubColumnsDy: all subscription columns, plain and sorted into groups.
 */
public class MoreSubscribeBean implements Serializable {
    private boolean success;
    private List<SubColsBean> subCols;
    /**
     * This field is public as well as having a getter, so callers may read or replace the grouped
     * list directly.
     */
    public List<SortSubColsBean> sortSubCols;

    public static MoreSubscribeBean objectFromData(String str) {
        return new Gson().fromJson(str, MoreSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    public static class SortSubColsBean implements Serializable {
        public SortSubColumBean sortSubColum;
        public List<SubColsBean> subCols;

        public SortSubColumBean getSortSubColum() {
            return sortSubColum;
        }

        public List<SubColsBean> getSubCols() {
            return subCols;
        }
    }

    public static class SortSubColumBean implements Serializable {
        public int columnID;
        public String columnName;
        /**
         * The server's subscribe state comes as a string here, separate from any boolean flag.
         */
        public String isUserSubscribe;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }
    }

    public static class SubColsBean implements Serializable {
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public String imgUrl;
        public String isUserSubscribe;
        public String userID;
        /**
         * This field has no getter and is read only through the public field.
         */
        public int isHide;
        /**
         * isSubscribed is a boolean that setIsSubscribed can change locally, apart from the
         * server's isUserSubscribe string. It is false when the JSON does not contain it.
         */
        public boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIsUserSubscribe() {
            return isUserSubscribe;
        }

        public String getUserID() {
            return userID;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }
}
