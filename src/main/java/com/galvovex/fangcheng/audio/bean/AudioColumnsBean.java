/*
 * Models a column reply parsed by Gson: a top-level ColumnBean carrying its programmes as ListBean
 * items, plus a list of child ColumnsBean entries. Three static parsers read either the whole
 * reply, a lone column object, or a bare array of programmes. The object parsers return null on
 * failure, while the array parser returns an empty list. Apart from a few setters on ListBean and
 * one on ColumnBean, the data is read-only once parsed.
 */
package com.galvovex.fangcheng.audio.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of audio/getAudoList: the audio column with its programmes, and its child columns.
 */
public class AudioColumnsBean implements Serializable {

    /**
     * Null when the reply has no column key; Gson leaves missing fields unset.
     */
    private ColumnBean column;
    /**
     * Null, not empty, when the key is missing, so iterate only after a null check.
     */
    private List<ColumnsBean> columns;

    /**
     * Parses the full reply shape; any exception (for instance a text value where an int such as
     * columnID is expected) is printed and gives null.
     */
    public static AudioColumnsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AudioColumnsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * For JSON whose root is the column object itself, without the wrapping reply; it fails to
     * null the same way.
     */
    public static ColumnBean objectFromData2(String str) {
        try {
            return new Gson().fromJson(str, ColumnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The TypeToken keeps the element type, so items become ListBean objects rather than maps. The
     * JSON literal null and any parse error both end in a new empty list, so callers never receive
     * null.
     */
    public static ArrayList<ColumnBean.ListBean> arrayListFromData(String str) {
        try {
            ArrayList<ColumnBean.ListBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<ColumnBean.ListBean>>() {
            }.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public ColumnBean getColumn() { return column; }
    public List<ColumnsBean> getColumns() { return columns; }

    /**
     * The column itself; its list field carries the programmes, and Gson instantiates it as
     * ArrayList because of the declared type.
     */
    public static class ColumnBean implements Serializable {
        private int columnID;
        private int parentID;
        private String columnName;
        private String colLifeBg;
        private String description;
        private String keyword;
        /**
         * countClick and total are declared as String, so quoted text or bare numbers in the JSON
         * both fit.
         */
        private String countClick;
        private String total;
        private int allowShare;
        private int showColPubTime;
        private int showColRead;
        private int childColumnRadio;
        private int singleChildNum;
        private int topCount;
        private ArrayList<ListBean> list;

        public int getColumnID() { return columnID; }
        public int getParentID() { return parentID; }
        public String getColumnName() { return columnName; }
        public String getColLifeBg() { return colLifeBg; }
        public String getDescription() { return description; }
        public String getKeyword() { return keyword; }
        public String getCountClick() { return countClick; }
        public String getTotal() { return total; }
        public int getAllowShare() { return allowShare; }
        public int getShowColPubTime() { return showColPubTime; }
        public int getShowColRead() { return showColRead; }
        /**
         * The only setter in ColumnBean, so showColRead is the one field callers can change after
         * parsing.
         */
        public void setShowColRead(int showColRead) { this.showColRead = showColRead; }
        public int getChildColumnRadio() { return childColumnRadio; }
        public int getSingleChildNum() { return singleChildNum; }
        public int getTopCount() { return topCount; }
        /**
         * Returns the stored list, not a copy; it is null when the column JSON has no list key.
         */
        public ArrayList<ListBean> getList() { return list; }

        /** One programme (audio article) of the column. */
        public static class ListBean implements Serializable {
            private int fileID;
            private int columnID;
            private int articleType;
            private String title;
            private String abstractX;
            private String originColumnName;
            private String pic1;
            private String sharePic;
            private String audioUrl;
            private String audioTime;
            private String audioSize;
            private String audioPoster;
            private String author;
            private String editor;
            private String reporter;
            private String publishTime;
            private String contentUrl;
            /**
             * Here countClick is a String while countDiscuss below is an int, so a non-numeric
             * countDiscuss fails the whole parse while countClick accepts any text.
             */
            private String countClick;
            private int countDiscuss;
            private int version;
            private int discussClosed;
            private int shareClosed;
            private int thumbsClosed;
            /**
             * Defaults to false when absent. Gson reads a boolean from true or false, or from a
             * quoted string via Boolean.parseBoolean, but a bare number such as 1 throws, which
             * makes the enclosing parser return null or an empty list.
             */
            private boolean recall;

            public int getFileID() { return fileID; }
            public void setFileID(int fileID) { this.fileID = fileID; }
            public int getColumnID() { return columnID; }
            public void setColumnID(int columnID) { this.columnID = columnID; }
            public int getArticleType() { return articleType; }
            public void setArticleType(int articleType) { this.articleType = articleType; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getAbstractX() { return abstractX; }
            public String getOriginColumnName() { return originColumnName; }
            public String getPic1() { return pic1; }
            public void setPic1(String pic1) { this.pic1 = pic1; }
            public String getSharePic() { return sharePic; }
            public void setSharePic(String sharePic) { this.sharePic = sharePic; }
            public String getAudioUrl() { return audioUrl; }
            public void setAudioUrl(String audioUrl) { this.audioUrl = audioUrl; }
            public String getAudioTime() { return audioTime; }
            public void setAudioTime(String audioTime) { this.audioTime = audioTime; }
            public String getAudioSize() { return audioSize; }
            public String getAudioPoster() { return audioPoster; }
            public void setAudioPoster(String audioPoster) { this.audioPoster = audioPoster; }
            public String getAuthor() { return author; }
            public void setAuthor(String author) { this.author = author; }
            public String getEditor() { return editor; }
            public void setEditor(String editor) { this.editor = editor; }
            public String getReporter() { return reporter; }
            public void setReporter(String reporter) { this.reporter = reporter; }
            public String getPublishTime() { return publishTime; }
            public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
            public String getContentUrl() { return contentUrl; }
            public void setContentUrl(String contentUrl) { this.contentUrl = contentUrl; }
            public String getCountClick() { return countClick; }
            public int getCountDiscuss() { return countDiscuss; }
            public void setCountDiscuss(int countDiscuss) { this.countDiscuss = countDiscuss; }
            public int getVersion() { return version; }
            public void setVersion(int version) { this.version = version; }
            public int getDiscussClosed() { return discussClosed; }
            public void setDiscussClosed(int discussClosed) { this.discussClosed = discussClosed; }
            public int getShareClosed() { return shareClosed; }
            public void setShareClosed(int shareClosed) { this.shareClosed = shareClosed; }
            public int getThumbsClosed() { return thumbsClosed; }
            public void setThumbsClosed(int thumbsClosed) { this.thumbsClosed = thumbsClosed; }
            public boolean isRecall() { return recall; }
            public void setRecall(boolean recall) { this.recall = recall; }
        }
    }

    /** A child column of the audio column. */
    public static class ColumnsBean implements Serializable {
        private int columnID;
        private String columnName;
        private String colLifeBg;
        private String description;
        private String countClick;
        private String total;
        private String lastPubTime;
        private int allowShare;
        private int showColPubTime;
        private int showColRead;
        private int isHide;

        public int getColumnID() { return columnID; }
        public String getColumnName() { return columnName; }
        public String getColLifeBg() { return colLifeBg; }
        public String getDescription() { return description; }
        public String getCountClick() { return countClick; }
        public String getTotal() { return total; }
        public String getLastPubTime() { return lastPubTime; }
        public int getAllowShare() { return allowShare; }
        public int getShowColPubTime() { return showColPubTime; }
        public int getShowColRead() { return showColRead; }
        public int getIsHide() { return isHide; }
    }
}
