/*
 * Parses the recommended-sub-column reply into a success flag and a list of groups, each group
 * holding a list of column entries. objectFromData is the only way in. The outer and group fields
 * are private and read through getters, while the column entries expose public fields and also
 * have getters for some of them.
 */
package com.galvovex.fangcheng.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended sub-columns of a special topic (getRecSubColumnsType), in groups.
 */
public class RecSubColumnsTypeBean implements Serializable {

    /**
     * A primitive boolean, so a reply without the key reads as false, the same as an explicit
     * failure.
     */
    private boolean success;
    /**
     * Null when the key is missing, so callers check it before iterating; the same holds for
     * recSubs in each group.
     */
    private List<RecSubListBean> recSubList;

    /**
     * Any failure, including malformed text, returns null.
     */
    public static RecSubColumnsTypeBean objectFromData(String str) {
        try {
            // Null or empty text also gives null here, without reaching the catch.
            return new Gson().fromJson(str, RecSubColumnsTypeBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean getSuccess() {
        return success;
    }

    public List<RecSubListBean> getRecSubList() {
        return recSubList;
    }

    /**
     * One group of recommended columns; the outer list keeps the groups in reply order.
     */
    public static class RecSubListBean implements Serializable {
        private List<RecSubsBean> recSubs;

        public List<RecSubsBean> getRecSubs() {
            return recSubs;
        }

        public static class RecSubsBean implements Serializable {
            /**
             * Int fields read 0 when their key is missing, and string fields stay null.
             */
            public int columnID;
            public String columnName;
            public String columnStyle;
            public String channelType;
            public String description;
            public String fullColumn;
            public String imgUrl;
            public String imgBigUrl;
            public String imgUrlUncheck;
            public String keyword;
            public String linkUrl;
            public String colLifeBg;
            public String subscript;
            public String subscriptPic;
            public String allowUserGroupID;
            public String showColPubTime;
            public String showColRead;
            /**
             * These flags are plain ints, so an absent key cannot be told apart from a value of 0.
             */
            public int accessType;
            public int hasSubColumn;
            public int isHide;
            public int topCount;
            public int topicDetailType;
            public int politicsType;
            public int videoType;

            /**
             * Each getter returns its field unchanged, so string getters can return null.
             */
            public int getColumnID() {
                return columnID;
            }

            public String getColumnName() {
                return columnName;
            }

            public String getColumnStyle() {
                return columnStyle;
            }

            public String getChannelType() {
                return channelType;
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

            public String getImgUrlUncheck() {
                return imgUrlUncheck;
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

            public int getPoliticsType() {
                return politicsType;
            }

            public int getTopCount() {
                return topCount;
            }
        }
    }
}
