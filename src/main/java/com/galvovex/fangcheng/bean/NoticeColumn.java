/*
 * Holds a notice column's settings and its article list as decoded from server JSON, with the
 * nested ColumnBean and ListBean matched to JSON keys by field name. objectFromData tries Gson and
 * falls back to fastjson only when Gson throws; it returns null when both fail. Getters hand back
 * fields as stored, so missing keys give null objects or lists and zero numbers.
 */
package com.galvovex.fangcheng.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * A notice (flash/bulletin) column with its articles.
 */
public class NoticeColumn implements Serializable {
    /**
     * Null when the JSON has no column object.
     */
    public ColumnBean column;
    /**
     * Left null when the JSON has no list key; getList returns it unchanged, so callers must check
     * before iterating.
     */
    public List<ListBean> list;

    public ColumnBean getColumn() {
        return column;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** Parses one NoticeColumn from JSON with Gson, falling back to fastjson; null when both reject it. */
    public static NoticeColumn objectFromData(String str) {
        try {
            // Gson gives null instead of throwing for null or empty text, which skips the fallback
            // and returns null directly.
            return new Gson().fromJson(str, NoticeColumn.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Runs only after Gson threw, and parses the same text into the same type with
                // fastjson.
                return JSON.parseObject(str, NoticeColumn.class);
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Column settings of the notice block; numeric flags such as isHide and hasSubColumn read 0
     * when their keys are missing.
     */
    public static class ColumnBean implements Serializable {
        public int accessType;
        public String allowUserGroupID;
        public int articleShowStyle;
        public int articleSize;
        public String articleTitleColor;
        public String bulRollStyle;
        public int bulShowMore;
        public String colLifeBg;
        public String colSubRelID;
        public int columnID;
        public String columnName;
        public String columnStyle;
        public int columnShowStyle;
        public String description;
        public String fullColumn;
        public int hasSubColumn;
        public String imgBigUrl;
        public String imgUrl;
        public int isHide;
        public String keyword;
        public String linkUrl;
        public int noticeType;
        public String showColPubTime;
        public String showColRead;
        public String subscript;
        public String subscriptPic;
        public String topColumnShowSign;
        public String topColumnType;
        public int topCount;

        public int getArticleSize() {
            return articleSize;
        }

        public String getArticleTitleColor() {
            return articleTitleColor;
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

        public String getFullColumn() {
            return fullColumn;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public int getTopCount() {
            return topCount;
        }
    }

    /**
     * One notice article; fileID, linkID and columnID read 0 when absent.
     */
    public static class ListBean implements Serializable {
        public int fileID;
        public int linkID;
        public int articleType;
        public int columnID;
        public String title;
        public String contentUrl;
        public String pic1;
        public int countClick;
        /**
         * isTop is kept as text, and Gson reads a JSON number or boolean in that key into it as
         * its string form.
         */
        public String isTop;
        public String publishTime;
        public String tag;

        public int getCountClick() {
            return countClick;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }
    }
}
