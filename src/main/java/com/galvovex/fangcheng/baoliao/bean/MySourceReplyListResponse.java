/*
 * Serializable record for one submission with its reply and review fields, built from a JSON array
 * by Gson. Being Serializable lets it travel in a Bundle, where BaoLiaoActivity reads it back
 * under the key "data". The nested AttachmentsBean holds three string lists for pictures, video
 * cover pictures and videos. Several numeric fields are boxed so JSON without them leaves null,
 * while their getters return primitive int.
 */
package com.galvovex.fangcheng.baoliao.bean;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MySourceReplyListResponse implements Serializable {

    private AttachmentsBean attachments;
    /**
     * Public and primitive, unlike the other fields, so it reads as 0 when absent from the JSON.
     */
    public int auditType;
    /**
     * Boxed so a missing JSON key leaves null; getId, getReplyStatus and getUid unbox on return
     * and throw NullPointerException if their field was never set.
     */
    private Integer classifyID;
    private String classifyName;
    private String content;
    private String createTime;
    private Integer id;
    private String phone;
    private String replyAuth;
    private String replyContent;
    private Integer replyStatus;
    private String replyTime;
    private int shStatus;
    private String topic;
    private Integer uid;
    private String userName;

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<MySourceReplyListResponse>
     * at runtime, so Gson builds instances of this class rather than generic maps. Gson returns
     * null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static List<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    public AttachmentsBean getAttachments() {
        return attachments;
    }

    public int getAuditType() {
        return auditType;
    }

    public Integer getClassifyID() {
        return classifyID;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Unboxes id, so the field must be non-null here.
     */
    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getReplyAuth() {
        return replyAuth;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getShStatus() {
        return shStatus;
    }

    public String getTopic() {
        return topic;
    }

    public int getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAttachments(AttachmentsBean attachments) {
        this.attachments = attachments;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public void setClassifyID(Integer classifyID) {
        this.classifyID = classifyID;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Overloaded with setId(int) further down; an int argument picks that version, and both end up
     * storing into the same Integer field.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReplyAuth(String replyAuth) {
        this.replyAuth = replyAuth;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyStatus(Integer replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setShStatus(int shStatus) {
        this.shStatus = shStatus;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Each list stays null when its key is absent from the JSON.
     */
    public static class AttachmentsBean implements Serializable {
        private ArrayList<String> pics;
        private ArrayList<String> videoPics;
        private ArrayList<String> videos;

        public ArrayList<String> getPics() {
            return pics;
        }

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }

        public ArrayList<String> getVideos() {
            return videos;
        }

        public void setPics(ArrayList<String> pics) {
            this.pics = pics;
        }

        public void setVideoPics(ArrayList<String> videoPics) {
            this.videoPics = videoPics;
        }

        public void setVideos(ArrayList<String> videos) {
            this.videos = videos;
        }
    }

    /**
     * Primitive overload; the value is autoboxed into the Integer field, so it can never set null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setReplyStatus(int replyStatus) {
        this.replyStatus = replyStatus;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
