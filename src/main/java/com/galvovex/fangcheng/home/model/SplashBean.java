/*
 * Plain serializable holder of string fields, with a getter and a setter for each; it does no
 * parsing or checks of its own.
 */
package com.galvovex.fangcheng.home.model;

import java.io.Serializable;

public class SplashBean implements Serializable {
    /**
     * Every field starts as an empty string, so a getter returns "" rather than null unless a
     * setter was passed null. The fields have package access, so classes in this package can read
     * or write them without the accessors.
     */
    String aid = "";
    String ti = "";
    String id = "";
    String liveMode = "";
    String ty = "";
    String isComment="";
    String isVoteOption="";
    String fileID="";
    String json="";
    String link="";
    String key="";
    String inviteCode="";
    String cid="";
    String topicDetailType="";
    String isUserSubscribe="";
    /**
     * Getters return the stored reference unchanged; no trimming or defaulting happens on read.
     */
    public String getAid() {
        return aid;
    }

    public String getCid() {
        return cid;
    }

    public String getFileID() {
        return fileID;
    }

    public String getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getIsUserSubscribe() {
        return isUserSubscribe;
    }

    public String getIsVoteOption() {
        return isVoteOption;
    }

    public String getJson() {
        return json;
    }

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getLiveMode() {
        return liveMode;
    }

    public String getTi() {
        return ti;
    }

    public String getTopicDetailType() {
        return topicDetailType;
    }

    public String getTy() {
        return ty;
    }

    /**
     * Setters store the value as given, null included, replacing the empty-string default.
     */
    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setIsUserSubscribe(String isUserSubscribe) {
        this.isUserSubscribe = isUserSubscribe;
    }

    public void setIsVoteOption(String isVoteOption) {
        this.isVoteOption = isVoteOption;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLiveMode(String liveMode) {
        this.liveMode = liveMode;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    public void setTopicDetailType(String topicDetailType) {
        this.topicDetailType = topicDetailType;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }
}
