/*
 * Holds a Gson-parsed reply made of a message, a success flag and a list of submitted entries.
 * Each entry has its content, reply details, submitter info and an optional set of media links.
 * objectFromData is the only parser here; the rest are accessors. Location text is not stored; the
 * application object builds it on request from the two IP fields.
 */
package com.galvovex.fangcheng.home.model;

import com.galvovex.fangcheng.ReaderApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class TipOffListBean implements Serializable {
    private String msg;
    /**
     * Boxed Boolean, so it is null when the key is absent; unboxing it without a check would
     * throw.
     */
    private Boolean success;
    private List<TipOffList> list;

    public List<TipOffList> getList() {
        return list;
    }

    public void setList(List<TipOffList> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * No exception handling: malformed input throws Gson's syntax exception to the caller, and a
     * null or empty string returns null.
     */
    public static TipOffListBean objectFromData(String str) {

        return new Gson().fromJson(str, TipOffListBean.class);
    }

    public static class TipOffList implements Serializable {

        private Integer id;
        private String content;//内容

        private String topic;//标题

        /**
         * Primitive, unlike replyStatus, so an absent key reads as 0 while an absent replyStatus
         * reads as null.
         */
        private int shStatus;

        private Integer replyStatus;

        private String replyContent;//回复内容

        private String createTime;//创建时间

        private String replyTime;//回复时间

        private String phone;//电话

        private int classifyID;

        private String classifyName;

        private String replyAuth;//回复者

        /**
         * Gson fills these public fields only when matching keys exist; otherwise they start as
         * false, null and 0.
         */
        public boolean emptyData;
        public String emptyDataHint;
        public int auditType;

        private Integer uid;

        private String userName;//投稿人

        private String ip;

        private String ipAddress;

        /**
         * Passes ipAddress then ip to the application's formatter, so the result depends on that
         * method; either argument is null when its key is absent.
         */
        public String getIpLocation(){
            return ReaderApplication.getInstace().getIpLocationStr(ipAddress, ip);
        }

        /**
         * Bound to the JSON key attachments; null when the entry has none.
         */
        private AttachmentsBean attachments;

        /**
         * Three independent string lists; any of them is null if its key is missing, so callers
         * should check each one before use.
         */
        public static class AttachmentsBean implements Serializable {
            private List<String> videos;
            private List<String> pics;
            private List<String> videoPics;

            public List<String> getVideos() {
                return videos;
            }

            public void setVideos(List<String> videos) {
                this.videos = videos;
            }

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }

            public List<String> getVideoPics() {
                return videoPics;
            }

            public void setVideoPics(List<String> videoPics) {
                this.videoPics = videoPics;
            }
        }

        public AttachmentsBean getAttachments() {
            return attachments;
        }

        public void setAttachments(AttachmentsBean attachments) {
            this.attachments = attachments;
        }

        /**
         * May return null when the key is missing.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getShStatus() {
            return shStatus;
        }

        public void setShStatus(int shStatus) {
            this.shStatus = shStatus;
        }

        /**
         * Boxed and nullable; unboxing to int without a check throws when the status is missing.
         */
        public Integer getReplyStatus() {
            return replyStatus;
        }

        public void setReplyStatus(Integer replyStatus) {
            this.replyStatus = replyStatus;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getClassifyID() {
            return classifyID;
        }

        public void setClassifyID(int classifyID) {
            this.classifyID = classifyID;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public String getReplyAuth() {
            return replyAuth;
        }

        public void setReplyAuth(String replyAuth) {
            this.replyAuth = replyAuth;
        }

        /**
         * Boxed and nullable, like id.
         */
        public Integer getUid() {
            return uid;
        }

        public void setUid(Integer uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getAuditType() {
            return auditType;
        }

        public void setAuditType(int auditType) {
            this.auditType = auditType;
        }
    }
}
