/*
 * Models one JSON reply that carries a page of comments. Gson parses it into a top-level result
 * with success, message, row count and last file ID, plus a list of ListEntity items. Each item
 * holds the comment text and time, the commenter's name, ID and avatar URL, and details of the
 * linked article such as its type, author, publish time and click count. The two user-name getters
 * may overwrite their field before returning it, so reading a name can change the object.
 */
package com.galvovex.fangcheng.memberCenter.beans;

import com.galvovex.fangcheng.util.StringUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class MyComment implements Serializable {

    /**
     * Boxed types stay null when the JSON omits the field, so callers must check them before
     * unboxing.
     */
    private Integer lastFileID;

    private String msg;

    private Integer rowNumber;

    private Boolean success;

    private List<ListEntity> list;

    /**
     * Catches every Exception, so malformed JSON gives null instead of an exception; callers must
     * check the result for null.
     */
    public static MyComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    public Integer getLastFileID() {
        return lastFileID;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getRowNumber() {
        return rowNumber;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setLastFileID(Integer lastFileID) {
        this.lastFileID = lastFileID;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRowNumber(Integer rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }


    /**
     * One comment row. Fields the JSON leaves out stay null. The fields videoImgUrl, author,
     * editor, publishTime and countClick are public and have no accessors, so code reads them
     * directly.
     */
    public static class ListEntity implements Serializable {
        private String content;

        private String createTime;

        private String faceUrl;

        private Integer linkID;

        private Integer source;

        private String userName;

        private Integer userID;

        private Integer articleID;

        private Integer commentID;

        /**
         *稿件类型
         */
        private Integer articleType;

        private String originalContent;

        public String videoImgUrl;

        /**
         * 作者
         */
        public String author;

        public String editor;

        /**
         * 发表时间
         */
        public String publishTime;

        /**
         * 点击数
         */
        public Integer countClick;

        /**
         * 主题
         */
        private String topic;

        private String userName1;

        public Integer getArticleID() {
            return articleID;
        }

        public Integer getArticleType() {
            return articleType;
        }

        public Integer getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public Integer getLinkID() {
            return linkID;
        }

        public String getOriginalContent() {
            return originalContent;
        }

        public Integer getSource() {
            return source;
        }

        public String getTopic() {
            return topic;
        }

        public Integer getUserID() {
            return userID;
        }

        /**
         * When StringUtils.isEmpty reports the name empty, the field is overwritten with "" before
         * it is returned. That stored value then holds for every later read and for serialization.
         */
        public String getUserName() {
            if (StringUtils.isEmpty(userName))
                userName = "";
            return userName;
        }

        /**
         * Same in-place replacement as getUserName, applied to the userName1 field.
         */
        public String getUserName1() {
            if (StringUtils.isEmpty(userName1))
                userName1 = "";
            return userName1;
        }

        public void setArticleID(Integer articleID) {
            this.articleID = articleID;
        }

        public void setArticleType(Integer articleType) {
            this.articleType = articleType;
        }

        public void setCommentID(Integer commentID) {
            this.commentID = commentID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setLinkID(Integer linkID) {
            this.linkID = linkID;
        }

        public void setOriginalContent(String originalContent) {
            this.originalContent = originalContent;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserName1(String userName1) {
            this.userName1 = userName1;
        }
    }
}
