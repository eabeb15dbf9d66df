/*
 * Groups three lists from one recommended-subscription reply: articles, recommended sub-columns,
 * and those sub-columns' articles, with each element type nested here. Gson decodes every nested
 * bean by matching JSON keys to field names. Each list type has a static parser that returns an
 * empty list instead of null on empty or malformed text. RecSubsBean also carries a local
 * subscribed flag that setIsSubscribed changes, and recSubColumn2NewColumn hands it on as a
 * NewColumn.
 */
package com.galvovex.fangcheng.bean;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Recommended subscription content of a column: its articles, sub-columns and their articles.
 */
public class RecSubColumn implements Serializable {
    /**
     * The three outer lists stay null when their keys are missing; no getter here replaces them.
     */
    public List<RecArticlesBean> recArticles;
    public List<RecSubsBean> recSubs;
    public List<RecSubsArticlesBean> recSubsArticles;

    /**
     * One recommended article with counts, pictures and timing fields; numeric counts read 0 when
     * absent.
     */
    public static class RecArticlesBean implements Serializable {
        public String isCopyright;
        public int articleType;
        public String author;
        public int columnID;
        public String columnName;
        public int countClick;
        public String editor;
        public int fileID;
        public int linkID;
        public String pic1;
        public String publishTime;
        public String recommendedPic;
        public String sharePic;
        public int specialSubArticlsDisplayRule;
        public String title;
        public int videoTime;
        public String videoUrl;
        /**
         * These fields take JSON keys spelled exactly as the field names, since Gson matches by
         * name.
         */
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;
        public String 活动开始时间;
        public String 活动结束时间;
        public String 直播开始时间;
        public String 直播结束时间;
        public String 音频文件;
        public String abstractX;
        public String bigPic;
        public String countRatio;
        public int countShare;
        public int countShareClick;
        public int countWxLiteClick;
        public String endTime;
        public int extGroupID;
        /**
         * isTop is an int here, so Gson parses a JSON string that holds digits, while non-numeric
         * text in this key makes the whole parse throw.
         */
        public int isTop;
        public int position;
        public String startTime;
        public String contentUrl;
        public int countDiscuss;
        public int countPraise;
        public int discussClosed;
        public String pic2;
        public String pic3;
        public String realPublishTime;
        public String tag;
        public String version;
        /**
         * Each element gives a video link and its cover image. The list is null when the key is
         * missing, and getVideos returns it unchanged.
         */
        public List<VideoBean> videos;

        public String getAbstractX() {
            return abstractX;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getBigPic() {
            return bigPic;
        }

        public String getCountRatio() {
            return countRatio;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public int getCountWxLiteClick() {
            return countWxLiteClick;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getPosition() {
            return position;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getFileID() {
            return fileID;
        }

        public int getLinkID() {
            return linkID;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getVersion() {
            return version;
        }

        public List<VideoBean> getVideos() {
            return videos;
        }

        /** Parses a JSON array of RecArticlesBean; an empty list when the text is no such array. */
        public static ArrayList<RecArticlesBean> arrayRecSubsBeanFromData(String str) {
            try {
                // The anonymous TypeToken subclass keeps the element type, so Gson creates
                // RecArticlesBean objects rather than maps.
                ArrayList<RecArticlesBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<RecArticlesBean>>() {
                }.getType());
                // Null or empty text makes Gson return null, which is turned into an empty list
                // here.
                return list != null ? list : new ArrayList<RecArticlesBean>();
            } catch (Exception e) {
                e.printStackTrace();
                // Malformed text or a shape mismatch also gives an empty list, so callers never
                // receive null.
                return new ArrayList<>();
            }
        }
    }

    /**
     * An article of a recommended sub-column. Several numeric-looking values, such as linkID,
     * countDiscuss and countPraise, are Strings here, and Gson reads a JSON number into such a
     * field as its text.
     */
    public static class RecSubsArticlesBean implements Serializable {
        public String articleType;
        public String columnName;
        public int columnID;
        public String columnImgUrl;
        public String contentUrl;
        public int fileID;
        public String linkID;
        public String discussClosed;
        public String countDiscuss;
        public String countPraise;
        public String pic1;
        public String sharePic;
        public String subDegree;
        public String title;
        public String version;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnImgUrl() {
            return columnImgUrl;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getFileID() {
            return fileID;
        }

        public String getPic1() {
            return pic1;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getSubDegree() {
            return subDegree;
        }

        public String getTitle() {
            return title;
        }

        public String getVersion() {
            return version;
        }

        /** Parses a JSON array of RecSubsArticlesBean; an empty list when the text is no such array. */
        public static ArrayList<RecSubsArticlesBean> arrayBeanFromData(String str) {
            try {
                // Same pattern as the other array parsers: the TypeToken fixes the element type, a
                // null result becomes an empty list below, and so does any exception.
                ArrayList<RecSubsArticlesBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<RecSubsArticlesBean>>() {
                }.getType());
                return list != null ? list : new ArrayList<RecSubsArticlesBean>();
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }
    }

    /**
     * A recommended sub-column with column settings plus subscription data. isUserSubscribe
     * arrives as text from the server, while isSubscribed is a separate boolean that
     * setIsSubscribed changes.
     */
    public static class RecSubsBean implements Serializable {
        public String recommendedPic;
        public int accessType;
        public String allowUserGroupID;
        public String channelType;
        public String colLifeBg;
        public String colRelInitPosition;
        public String colRelType;
        public int columnID;
        public String columnName;
        public int columnShowStyle;
        public String columnStyle;
        public String description;
        public String fullColumn;
        public int hasSubColumn;
        public String imgBigUrl;
        public String imgUrl;
        public String imgUrlUncheck;
        public int isHide;
        public String isUserSubscribe;
        public String keyword;
        public int labelID;
        public int linkAppType;
        public String linkUrl;
        public String linkappAndroidpkg;
        public String linkmpPath;
        public String linkmpUserName;
        public int parentID;
        public int relationid;
        public String showColPubTime;
        public String showColRead;
        public int specialSubArticlsDisplayRule;
        public String subscript;
        public String subscriptPic;
        public int tipOffType;
        public int topCount;
        public int topicDetailType;
        public String version;
        public String colSubRelID;
        public int fileID;
        public String sharePic;
        /**
         * Starts false unless the JSON has an isSubscribed key; updating it does not touch
         * isUserSubscribe.
         */
        public boolean isSubscribed;
        public String subDegree;

        public String getColSubRelID() {
            return colSubRelID;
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

        public int getFileID() {
            return fileID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getSubDegree() {
            return subDegree;
        }

        /**
         * isIsSubscribed and isSubscribed both read the same field.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        /**
         * Changes only this object; nothing here sends the change to the server.
         */
        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        /** Parses a JSON array of RecSubsBean; an empty list when the text is no such array. */
        public static ArrayList<RecSubsBean> arrayRecSubsBeanFromData(String str) {
            try {
                // Gson builds RecSubsBean elements from the TypeToken; null results and exceptions
                // both end in an empty list.
                ArrayList<RecSubsBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<RecSubsBean>>() {
                }.getType());
                return list != null ? list : new ArrayList<RecSubsBean>();
            } catch (Exception e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        /** The NewColumn of a recommended sub-column (ExchangeColumnBean.exchangeNewsColumn). */
        public static NewColumn recSubColumn2NewColumn(RecSubsBean bean) {
            return ExchangeColumnBean.exchangeNewsColumn(bean);
        }
    }

    /**
     * Holds a single rankID decoded from its own JSON reply; it is 0 when the key is missing.
     */
    public static class RecSubsPhaseInfoBean implements Serializable {
        public int rankID;

        public int getRankID() {
            return rankID;
        }

        /** Parses one RecSubsPhaseInfoBean from JSON with Gson, falling back to fastjson; null when both reject it. */
        public static RecSubsPhaseInfoBean objectFromData(String str) {
            try {
                // Null or empty text gives null from Gson without trying fastjson.
                return new Gson().fromJson(str, RecSubsPhaseInfoBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Reached only when Gson threw; a second failure returns null, so callers must
                    // handle null.
                    return JSON.parseObject(str, RecSubsPhaseInfoBean.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return null;
                }
            }
        }
    }

    /**
     * One video entry of an article: its link and cover image, each null when absent.
     */
    public static class VideoBean implements Serializable {
        public String videoUrl;
        public String imageUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
