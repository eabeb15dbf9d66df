/*
 * Holds one article record that Gson fills from server JSON by matching keys to field names, with
 * getters and a few setters over those fields. The two static helpers turn a JSON string into a
 * single bean or into a list of beans. Single-object parsing yields null on failure, while list
 * parsing yields an empty list, so callers must handle the two cases differently.
 */
package com.galvovex.fangcheng.audio.bean;

import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One article as the server sends it (audio articles, creations, live items, search hints).
 */
public class AudioArticleBean implements Serializable {

    private int fileID;
    private int linkID;
    private int columnID;
    private String columnName;
    private int articleType;
    private String title;
    private String abstractX;
    private String content;
    private String contentUrl;
    private String pic1;
    private String pic2;
    private String pic3;
    private int bigPic;
    private int isThreeArticleImg;
    private int isTripleGraph;
    private String sharePic;
    private String audioUrl;
    private String audioTime;
    private String audioPoster;
    private String author;
    private String editor;
    private String reporter;
    private String publishTime;
    private String startTime;
    private String endTime;
    private int version;
    private int countClick;
    private int countDiscuss;
    private int countPraise;
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    private int status;
    private String auditResult;
    private String praiseDescription;
    private String topicName;
    private String total;
    private String liveSetDisplayOrder;
    private String videoUrl;
    private String videoImgUrl;
    private String videoUrlLocalPath;
    private String videoImgUrlLocalPath;
    /**
     * Stays null when the JSON has no labels key, because Gson leaves fields it doesn't find at
     * their Java defaults.
     */
    private List<labelsBean> labels;
    /**
     * Reuses the user type nested in DynamicSocialListBean, so a change there changes what this
     * field can hold.
     */
    private DynamicSocialListBean.userInfoBean userInfo;
    /**
     * Public and without accessors, but Gson still reads and writes it like the private fields,
     * because it is non-transient.
     */
    public int titleImageType;

    /**
     * Any parse failure is caught, printed and turned into null, so callers must null-check the
     * result. For example, malformed JSON, or a non-numeric text such as "abc" where an int field
     * like fileID is expected, both give null. A null input string also yields null from Gson.
     */
    public static AudioArticleBean objectFromData2(String str) {
        try {
            return new Gson().fromJson(str, AudioArticleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * AudioArticleBean elements rather than generic maps. A null result (for example from the JSON
     * literal null) and any exception both fall through to a new empty list, so this method never
     * returns null. For example, "[]" returns Gson's own empty list and "[" returns a fresh empty
     * one.
     */
    public static ArrayList<AudioArticleBean> jsonDataArticleList(String str) {
        try {
            ArrayList<AudioArticleBean> list = new Gson().fromJson(str, new TypeToken<ArrayList<AudioArticleBean>>() {
            }.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Filled by Gson through its public fields; it has no accessors.
     */
    public static class labelsBean implements Serializable {
        public int labelID;
        public String labelName;
    }

    public int getFileID() { return fileID; }
    public int getLinkID() { return linkID; }
    public void setLinkID(int linkID) { this.linkID = linkID; }
    public int getColumnID() { return columnID; }
    public String getColumnName() { return columnName; }
    public int getArticleType() { return articleType; }
    public void setArticleType(int articleType) { this.articleType = articleType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAbstractX() { return abstractX; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getContentUrl() { return contentUrl; }
    public String getPic1() { return pic1; }
    public void setPic1(String pic1) { this.pic1 = pic1; }
    public String getPic2() { return pic2; }
    public void setPic2(String pic2) { this.pic2 = pic2; }
    public String getPic3() { return pic3; }
    public void setPic3(String pic3) { this.pic3 = pic3; }
    public int getBigPic() { return bigPic; }
    public void setBigPic(int bigPic) { this.bigPic = bigPic; }
    public int getIsThreeArticleImg() { return isThreeArticleImg; }
    public void setIsThreeArticleImg(int isThreeArticleImg) { this.isThreeArticleImg = isThreeArticleImg; }
    public int getIsTripleGraph() { return isTripleGraph; }
    public String getSharePic() { return sharePic; }
    public String getAudioUrl() { return audioUrl; }
    public void setAudioUrl(String audioUrl) { this.audioUrl = audioUrl; }
    public String getAudioTime() { return audioTime; }
    public String getAudioPoster() { return audioPoster; }
    public String getAuthor() { return author; }
    public String getEditor() { return editor; }
    public String getReporter() { return reporter; }
    public String getPublishTime() { return publishTime; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public int getVersion() { return version; }
    public int getCountClick() { return countClick; }
    public int getCountDiscuss() { return countDiscuss; }
    public int getCountPraise() { return countPraise; }
    public int getDiscussClosed() { return discussClosed; }
    public int getShareClosed() { return shareClosed; }
    public int getThumbsClosed() { return thumbsClosed; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getAuditResult() { return auditResult; }
    public String getPraiseDescription() { return praiseDescription; }
    public String getTopicName() { return topicName; }
    public String getTotal() { return total; }
    public String getLiveSetDisplayOrder() { return liveSetDisplayOrder; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public String getVideoImgUrl() { return videoImgUrl; }
    public void setVideoImgUrl(String videoImgUrl) { this.videoImgUrl = videoImgUrl; }
    public String getVideoUrlLocalPath() { return videoUrlLocalPath; }
    public void setVideoUrlLocalPath(String videoUrlLocalPath) { this.videoUrlLocalPath = videoUrlLocalPath; }
    public String getVideoImgUrlLocalPath() { return videoImgUrlLocalPath; }
    public void setVideoImgUrlLocalPath(String videoImgUrlLocalPath) { this.videoImgUrlLocalPath = videoImgUrlLocalPath; }
    /**
     * Returns the stored list itself, not a copy, so changes made through it change this bean; it
     * may be null (see the field).
     */
    public List<labelsBean> getLabels() { return labels; }
    public void setLabels(List<labelsBean> labels) { this.labels = labels; }
    public DynamicSocialListBean.userInfoBean getUserInfo() { return userInfo; }
    public void setUserInfo(DynamicSocialListBean.userInfoBean userInfo) { this.userInfo = userInfo; }
}
