package com.galvovex.fangcheng.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One sub-column of a special topic: the column and its articles. Gson fills the fields by name.
 */
public class NewsSpecialDataResponse implements Serializable {

    private ColumnEntity column;
    private List<ListEntity> list;

    /**
     * Expects JSON array text; any failure gives an empty list.
     */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
        }.getType();
        try {
            ArrayList<NewsSpecialDataResponse> result = new Gson().fromJson(str, listType);
            return result != null ? result : new ArrayList<NewsSpecialDataResponse>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ColumnEntity implements Serializable {
        public int columnID;
        public String columnName;
        public String columnStyle;
        public String description;
        public String imgUrl;
        public String imgBigUrl;
        public String linkUrl;
        public String keyword;
        public String fullNodeName;
        public int isHide;
        public int topCount;
        public int hasSubColumn;
        public int accessType;
        public String allowUserGroupID;
        public String colLifeBg;
        public String colSubRelID;
        public String importantPeNum;
        public String showColPubTime;
        public String showColRead;
        public String subscript;
        public String subscriptPic;
        public int tipOffType;
        public int topicDetailType;
        public int bulShowMore;

        /**
         * Any failure, including malformed text, returns null.
         */
        public static ColumnEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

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

        public int getIsHide() {
            return isHide;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getTopCount() {
            return topCount;
        }
    }

    /**
     * One article of the sub-column. Its keys vary with the article type and are handed on as they
     * came (NewsAdapter reads them as a string map), so the entity keeps every key with its JSON value.
     */
    public static class ListEntity extends LinkedHashMap<String, JsonElement> {
    }
}
