/*
 * Holds one page of topics: a config of three wording strings and a list of entries, each filled
 * by field name. There is no parse helper here. Whatever builds the bean leaves list or config
 * null when its key is absent. Each entry keeps its flags as the ints the server sent. Only
 * isFollow and interestCount can be changed in place, without parsing the page again.
 */
package com.galvovex.fangcheng.topicPlus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of topics (topic column list, my followed topics) with the column's wording config.
 */
public class TopicListBean implements Serializable {
    private ConfigBean config;
    /**
     * Null, not empty, when the key is absent, so iterate only after a null check.
     */
    private List<ListBean> list;

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ConfigBean implements Serializable {
        private String attention;
        private String hasAttention;
        private String participate;

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }
    }

    public static class ListBean implements Serializable {
        private String imgUrl;
        private int interestCount;
        /**
         * Like isFollow and isTop, an int flag passed through unchanged; callers compare the raw
         * value.
         */
        private int isBigPic;
        private int isFollow;
        private int isTop;
        private String title;
        private int topicCount;
        private int topicID;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public int getTopicID() {
            return topicID;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }
    }
}
