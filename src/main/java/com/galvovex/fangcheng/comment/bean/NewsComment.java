/*
 * Holds one page of comments as parsed from the comment APIs: lastFileID and rowNumber next to a
 * list of ListEntity rows, each of which may carry an AttachmentEntity with picture addresses.
 * Every class here is Serializable, so a whole page or a single row can go through Java
 * serialization.
 */
package com.galvovex.fangcheng.comment.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments as the comment APIs return it (parsed with Gson).
 */
public class NewsComment implements Serializable {

    /**
     * Gson fills fields by their names, so renaming one stops that key from being read. A key
     * missing from the reply leaves an int at 0 and a boolean at false.
     */
    private int lastFileID;
    private int rowNumber;
    private List<ListEntity> list;

    public int getLastFileID() {
        return lastFileID;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    /**
     * Null when the reply has no list key, so callers must check before iterating.
     */
    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One comment row. Only seven fields have setters; the rest are set by parsing alone. The like
     * result handler writes the server's new count back through setCountPraise.
     */
    public static class ListEntity implements Serializable {
        private int commentID;
        private String content;
        private int countPraise;
        private String createTime;
        private boolean customFlag;
        private String faceUrl;
        private String ipLocation;
        private boolean isHotComment;
        private String parentContent;
        private int parentID;
        private int parentUserID;
        private String parentUserName;
        private int userID;
        private String userName;
        /**
         * Null when the row has no attachment.
         */
        private AttachmentEntity attachment;

        public AttachmentEntity getAttachment() {
            return attachment;
        }

        public int getCommentID() {
            return commentID;
        }

        public String getContent() {
            return content;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean getCustomFlag() {
            return customFlag;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        /**
         * Named getIsHotComment, not isHotComment, and filled from the JSON key isHotComment; a
         * missing key means false.
         */
        public boolean getIsHotComment() {
            return isHotComment;
        }

        public String getParentContent() {
            return parentContent;
        }

        public int getParentID() {
            return parentID;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCustomFlag(boolean customFlag) {
            this.customFlag = customFlag;
        }

        public void setIsHotComment(boolean isHotComment) {
            this.isHotComment = isHotComment;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public static class AttachmentEntity implements Serializable {
            /**
             * Null when the attachment has no pics key.
             */
            private ArrayList<String> pics;

            public ArrayList<String> getPics() {
                return pics;
            }
        }
    }
}
