/*
 * Holds a hot-search payload as three lists (articles, topics and words) and parses JSON arrays
 * into topic or word lists with Gson. Each bean is a plain field holder. Gson fills fields by
 * name, so each field name, spelling included, is the JSON key it reads. Both static parsers build
 * the generic list type through a TypeToken, and on any parse failure they print the stack trace
 * and return an empty list. Topic entries are what SearchTopicAdapter renders, and its tap handler
 * parses topicId as an integer.
 */
package com.galvovex.fangcheng.search.bean;

import com.google.gson.reflect.TypeToken;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so instances can go through Java serialization, which also requires
 * every element type in its lists to be serializable.
 */
public class SearchHotBean implements Serializable {

    private List<AudioArticleBean> articleList;
    /**
     * A list of these beans is what SearchTopicAdapter renders, showing at most the first five.
     */
    private List<TopicListBean> topicList;
    private List<WordListBean> wordList;

    public List<AudioArticleBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<AudioArticleBean> articleList) {
        this.articleList = articleList;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    public List<WordListBean> getWordList() {
        return wordList;
    }

    public void setWordList(List<WordListBean> wordList) {
        this.wordList = wordList;
    }

    /**
     * One topic parsed from JSON; int fields missing from the JSON stay 0 and String fields stay
     * null.
     */
    public static class TopicListBean implements Serializable {

        private int articleType;
        private String audioTime;
        private String colLifeBg;
        private String countClick;
        private String description;
        private String editor;
        private String endTime;
        private int expireType;
        private int id;
        /**
         * Passed unchanged to Glide's load() as the topic cover in SearchTopicAdapter.
         */
        private String pic;
        private String reporter;
        private int searchTpye;
        private String startTime;
        /**
         * Shown as the row title, and sent as news_title when the detail screen opens.
         */
        private String title;
        private String topicDetailType;
        /**
         * Kept as a String, so a non-numeric value parses here without error and fails only when
         * the adapter's tap handler calls Integer.valueOf on it.
         */
        private String topicId;
        private String total;

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getAudioTime() {
            return audioTime;
        }

        public void setAudioTime(String audioTime) {
            this.audioTime = audioTime;
        }

        public String getColLifeBg() {
            return colLifeBg;
        }

        public void setColLifeBg(String colLifeBg) {
            this.colLifeBg = colLifeBg;
        }

        public String getCountClick() {
            return countClick;
        }

        public void setCountClick(String countClick) {
            this.countClick = countClick;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEditor() {
            return editor;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getExpireType() {
            return expireType;
        }

        public void setExpireType(int expireType) {
            this.expireType = expireType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getReporter() {
            return reporter;
        }

        public void setReporter(String reporter) {
            this.reporter = reporter;
        }

        public int getSearchTpye() {
            return searchTpye;
        }

        public void setSearchTpye(int searchTpye) {
            this.searchTpye = searchTpye;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopicDetailType() {
            return topicDetailType;
        }

        public void setTopicDetailType(String topicDetailType) {
            this.topicDetailType = topicDetailType;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * A word entry carrying a subset of TopicListBean's fields under the same names, so one JSON
     * object can be read as either type.
     */
    public static class WordListBean implements Serializable {

        private String endTime;
        private int expireType;
        private int id;
        private String pic;
        private int searchTpye;
        private String startTime;
        private String title;
        private String topicId;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getExpireType() {
            return expireType;
        }

        public void setExpireType(int expireType) {
            this.expireType = expireType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getSearchTpye() {
            return searchTpye;
        }

        public void setSearchTpye(int searchTpye) {
            this.searchTpye = searchTpye;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * Parses a JSON array of word objects; on malformed JSON or any other exception it returns a
     * new empty ArrayList instead of throwing.
     */
    public static List<WordListBean> jsonObjDataWordList(String data) {

        try {

            // The anonymous TypeToken subclass keeps List<WordListBean> past type erasure, so Gson
            // builds WordListBean elements rather than generic maps.
            Type type = new TypeToken<List<WordListBean>>() {
            }.getType();
            return new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Works like jsonObjDataWordList but for topic objects: callers get the parsed list, or an
     * empty list when parsing fails.
     */
    public static List<TopicListBean> jsonObjDataTopicList(String data) {

        try {

            Type type = new TypeToken<List<TopicListBean>>() {
            }.getType();
            return new Gson().fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


}
