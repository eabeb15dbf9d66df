/*
 * Maps the user-info JSON onto fields through Gson. Each field name is the JSON key, and the
 * nested static classes take the nested objects. Fields missing from the JSON keep Java defaults:
 * 0 for ints and null for objects. The class is Serializable, as every nested class is, so a
 * profile (and its Account subclass) can travel in Intents and Bundles as a whole. Only the fields
 * a user can edit locally have setters. The rest are read-only once parsed.
 */
package com.galvovex.fangcheng.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A user's profile as the user-info endpoints return it: name, avatar, scores, unread counters
 * (interaction), follow counts, reward and subscription summaries.
 */
public class AccountBaseInfo implements Serializable {
    /**
     * Stays 0 when the JSON has no uid, so 0 cannot be told apart from a missing id.
     */
    private int uid;
    private String nickName;
    private String faceUrl;
    private String address;
    private int sex;
    private int scores;
    private int inviteNum;
    private String userDes;
    private String userCover;
    private String relateType;
    private String blockType;
    private InteractionEntity interaction;
    /**
     * These nested types keep their lowercase class names. Each field is null when its key is
     * absent, so callers must check before reading.
     */
    private relateTotalNumBean relateTotalNum;
    private userRewardBean userReward;
    private userSubscribeBean userSubscribe;
    private String mobile;
    private String loginTime;
    /**
     * The field name must match the JSON key exactly as written, or Gson leaves it null.
     */
    private String nac_h5_cookie;

    /**
     * Returns null when parsing fails, and Gson also returns null for null or empty input. Callers
     * must handle a null result either way.
     */
    public static AccountBaseInfo objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getUid() { return uid; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public int getScores() { return scores; }
    public void setScores(int scores) { this.scores = scores; }
    public int getInviteNum() { return inviteNum; }
    public void setInviteNum(int inviteNum) { this.inviteNum = inviteNum; }
    public String getUserDes() { return userDes; }
    public void setUserDes(String userDes) { this.userDes = userDes; }
    public String getUserCover() { return userCover; }
    public void setUserCover(String userCover) { this.userCover = userCover; }
    public String getRelateType() { return relateType; }
    public String getBlockType() { return blockType; }
    public InteractionEntity getInteraction() { return interaction; }
    public relateTotalNumBean getRelateTotalNum() { return relateTotalNum; }
    public userRewardBean getUserReward() { return userReward; }
    public userSubscribeBean getUserSubscribe() { return userSubscribe; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getLoginTime() { return loginTime; }
    public String getNac_h5_cookie() { return nac_h5_cookie; }

    /**
     * Unread counters of the user's message boxes; totalCount is their sum as the server counts it.
     */
    public static class InteractionEntity implements Serializable {
        /**
         * Filled from the server; nothing here recomputes it from the counters below.
         */
        private int totalCount;
        private int commentReply;
        private int activityReply;
        private int askPlusReply;
        private int couponReply;
        private int politicsReply;
        private int tipoffReply;
        private int topicPlusReply;
        private int unRedMsgReply;

        public int getTotalCount() { return totalCount; }
        public int getCommentReply() { return commentReply; }
        public int getActivityReply() { return activityReply; }
        public int getAskPlusReply() { return askPlusReply; }
        public int getCouponReply() { return couponReply; }
        public int getPoliticsReply() { return politicsReply; }
        public int getTipoffReply() { return tipoffReply; }
        public int getTopicPlusReply() { return topicPlusReply; }
        public int getUnRedMsgReply() { return unRedMsgReply; }
    }

    /**
     * Element type of the userGroupInfo list in Account. Only the id has a getter; name is set by
     * Gson but not read here.
     */
    public static class UserGroupInfoEntity implements Serializable {
        private int id;
        private String name;

        public int getId() { return id; }
    }

    public static class relateTotalNumBean implements Serializable {
        /**
         * The counts arrive as strings, so callers must parse them and allow for null.
         */
        public String contributeNum;
        public String fansNum;
        public String followNum;
        public String postNum;
    }

    public static class userRewardBean implements Serializable {
        /**
         * Count and unit are strings with getters. The URL field is public and read directly.
         */
        private String canApplyRewardCount;
        private String rewardUnit;
        public String userRewardUrl;

        public String getCanApplyRewardCount() { return canApplyRewardCount; }
        public String getRewardUnit() { return rewardUnit; }
    }

    public static class userSubscribeBean implements Serializable {
        /**
         * Public fields that Gson fills directly. Id and status are 0 when absent.
         */
        public int id;
        public String name;
        public String faceUrl;
        public int status;
    }
}
