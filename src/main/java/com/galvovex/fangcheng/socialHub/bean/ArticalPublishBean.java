/*
 * Holds the fields of an article being edited or sent for publishing: title, source, link,
 * pictures, columns, staff names, tag, timing, comment and workflow settings, content and read
 * count. Almost every value is a String, including settings such as closeComment and
 * cancelTimerPublish; picType and isBig are the only non-String scalars. Some fields (flowID,
 * flowNodeID, nextFlowNodeID, proofReading, attachments, hidderTitle) are public and can be read
 * or set directly. All but attachments and hidderTitle also have getters and setters. The class
 * and both nested types implement Serializable, so a whole article can go through Java
 * serialization.
 */
package com.galvovex.fangcheng.socialHub.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ArticalPublishBean implements Serializable {
    /**
     * Public with no getter or setter; read and written only through the field.
     */
    public String hidderTitle;
    private String articalTitle;
    private String articalsource;
    private String linkUrl;
    private String publishStatus;
    /**
     * Image entries that each carry their own position, URL and title, kept apart from the three
     * single-picture fields pic1 to pic3.
     */
    private ArrayList<ImageUrlList> imageUrlLists;
    private String pic1;
    private String pic2;
    private String pic3;

    /**
     * Starts as an empty string rather than null, so getArticalType returns a non-null value
     * unless a caller sets null.
     */
    private String articalType="";
    private String articalAuthor;
    private String articalEditor;
    private String articalPublishColumnId; // 文章所属栏目ID
    private String articalPublishColumnName; // 文章所属栏目
    private String articalRelatedColumnId; // 文章相关栏目ID
    private String articalRelatedColumnName; // 文章相关栏目名字
    private String articalReporter;
    private String articalResponsibilityEditor; // 责任编辑
    private String articalTag;
    private String articalTimedPublish;
    private String articalPublishColumnFullName;

    public String proofReading; // 稿件校阅
    public String flowNodeID;   // 当前流程ID
    private String articalFileID;  // 文章ID

    private String articalAbstract;
    /**
     * Stored as a String like the other settings here, so it stays null until a setter runs.
     */
    private String closeComment;    // 是否关闭评论
    private String cancelTimerPublish;      // 取消定时发布
    private  String  operationType;   // 发布类型
    public String  flowID;   //流程ID
    /**
     * Public list with no accessors. Each element's toString gives a JSON-style object, so
     * printing the list gives a bracketed, comma-separated series of them.
     */
    public ArrayList<attachmentsList> attachments;
    /**
     * Defaults to 0, and isBig to false, when never set; unlike the String fields these have no
     * null state.
     */
    private int picType;

    private boolean isBig;
    private String content;
    public String nextFlowNodeID; // 下一个流程ID
    /**
     * A String rather than a number, so it holds whatever text was set.
     */
    private String  readCount;


    public String getArticalAbstract() {
        return articalAbstract;
    }

    public String getArticalAuthor() {
        return articalAuthor;
    }

    public String getArticalEditor() {
        return articalEditor;
    }

    public String getArticalFileID() {
        return articalFileID;
    }

    public String getArticalPublishColumnFullName() {
        return articalPublishColumnFullName;
    }

    public String getArticalPublishColumnId() {
        return articalPublishColumnId;
    }

    public String getArticalPublishColumnName() {
        return articalPublishColumnName;
    }

    public String getArticalRelatedColumnId() {
        return articalRelatedColumnId;
    }

    public String getArticalRelatedColumnName(){return articalRelatedColumnName;}

    public String getArticalReporter() {
        return articalReporter;
    }

    /**
     * Returns the same value as getArticalResponsibilityEditor; both read
     * articalResponsibilityEditor, which only setArticalResponsibilityEditor writes.
     */
    public String getArticalResponsibility() {
        return articalResponsibilityEditor;
    }
    public String getArticalResponsibilityEditor() {
        return articalResponsibilityEditor;
    }

    public String getArticalTag() {
        return articalTag;
    }

    public String getArticalTimedPublish() {
        return articalTimedPublish;
    }

    public String getArticalTitle() {
        return articalTitle;
    }

    public String getArticalType() {
        return articalType;
    }

    public String getArticalsource() {
        return articalsource;
    }

    public String getCancelTimerPublish() {
        return cancelTimerPublish;
    }

    public String getCloseComment() {
        return closeComment;
    }

    public String getContent() {
        return content;
    }


    public String getFlowID() {
        return flowID;
    }

    public String getFlowNodeID() {
        return flowNodeID;
    }

    public ArrayList<ImageUrlList> getImageUrlLists() {
        return imageUrlLists;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNextFlowNodeID() {
        return nextFlowNodeID;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public int getPicType() {
        return picType;
    }

    public String getProofReading() {
        return proofReading;
    }

    public String getPublishStatus() {
        return publishStatus;
    }


    public String getReadCount() {
        return readCount;
    }

    /**
     * Named isBig and setBig after the boolean field, following the JavaBeans pattern for boolean
     * properties.
     */
    public boolean isBig() {
        return isBig;
    }

    public void setArticalAbstract(String articalAbstract) {
        this.articalAbstract = articalAbstract;
    }

    public void setArticalAuthor(String articalAuthor) {
        this.articalAuthor = articalAuthor;
    }

    public void setArticalEditor(String articalEditor) {
        this.articalEditor = articalEditor;
    }

    public void setArticalFileID(String articalFileID) {
        this.articalFileID = articalFileID;
    }

    public void setArticalPublishColumnFullName(String articalPublishColumnFullName) {
        this.articalPublishColumnFullName = articalPublishColumnFullName;
    }

    public void setArticalPublishColumnId(String articalPublishColumnId) {
        this.articalPublishColumnId = articalPublishColumnId;
    }

    public void setArticalPublishColumnName(String articalPublishColumnName) {
        this.articalPublishColumnName = articalPublishColumnName;
    }

    public void setArticalRelatedColumnId(String articalRelatedColumnId) {
        this.articalRelatedColumnId = articalRelatedColumnId;
    }

    public void setArticalRelatedColumnName(String articalRelatedColumnName) {
        this.articalRelatedColumnName = articalRelatedColumnName;
    }

    public void setArticalReporter(String articalReporter) {
        this.articalReporter = articalReporter;
    }

    public void setArticalResponsibilityEditor(String articalResponsibilityEditor) {
        this.articalResponsibilityEditor = articalResponsibilityEditor;
    }



    public void setArticalTag(String articalTag) {
        this.articalTag = articalTag;
    }

    public void setArticalTimedPublish(String articalTimedPublish) {
        this.articalTimedPublish = articalTimedPublish;
    }

    public void setArticalTitle(String articalTitle) {
        this.articalTitle = articalTitle;
    }

    public void setArticalType(String articalType) {
        this.articalType = articalType;
    }

    public void setArticalsource(String articalsource) {
        this.articalsource = articalsource;
    }

    public void setBig(boolean big) {
        isBig = big;
    }

    public void setCancelTimerPublish(String cancelTimerPublish) {
        this.cancelTimerPublish = cancelTimerPublish;
    }

    public void setCloseComment(String closeComment) {
        this.closeComment = closeComment;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setFlowID(String flowID) {
        this.flowID = flowID;
    }

    public void setFlowNodeID(String flowNodeID) {
        this.flowNodeID = flowNodeID;
    }

    public void setImageUrlLists(ArrayList<ImageUrlList> imageUrlLists) {
        this.imageUrlLists = imageUrlLists;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNextFlowNodeID(String nextFlowNodeID) {
        this.nextFlowNodeID = nextFlowNodeID;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setProofReading(String proofReading) {
        this.proofReading = proofReading;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    /**
     * One image entry; position is a boxed Integer, so it is null until set.
     */
    public static class ImageUrlList implements Serializable{
        private Integer position;
        private String imgUrl;
        private String imgTitle;

        public String getImgTitle() {
            return imgTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Unboxes position to int, so calling this before setPosition, or after setPosition(null),
         * throws NullPointerException.
         */
        public int getPosition() {
            return position;
        }

        public void setImgTitle(String imgTitle) {
            this.imgTitle = imgTitle;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }

    /**
     * Takes title, url and type from MediaListBean.videoListBean and adds thumbTail.
     */
    public static class attachmentsList extends MediaListBean.videoListBean implements Serializable{
        public String thumbTail;

        @Override
        public String toString() {
            // Builds the text by plain concatenation: values are not escaped, and a null field
            // appears as the word null inside quotes, so a null title gives "title":"null".
            return "{"
                + "\"title\":\"" + title + '"'
                + ",\"url\":\"" + url + '"'
                + ",\"type\":\"" + type + '"'
                + ",\"thumbTail\":\"" + thumbTail + '"'
                + '}';
        }
    }
}
