/*
 * Holds one small-video detail record decoded from JSON by Gson, plus nested lists of video
 * attachments and related items. The static arrayVideoDetailFromData turns a JSON array string
 * into a list of these records. Gson fills the private fields by reflection, using each field name
 * as the JSON key, except abstractX, which maps from "abstract". The getters and setters only read
 * and write fields, with no checks or derived values, so every value is exactly what the JSON held
 * or what a caller last set.
 */
package com.galvovex.fangcheng.smallVideo.bean;

import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import com.galvovex.fangcheng.videoPlayer.bean.VideoDetailResponse;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 *     module:  小视频详情的实体类
 */

public class VideoDetailBean implements Serializable {

    /**
     * Parses the text of a JSON array, such as [{"title":"a"},{"title":"b"}], into a two-element
     * list. Gson returns null when str is null or empty, and throws a JsonSyntaxException when the
     * text is malformed or is a single object instead of an array. Callers must handle both cases.
     */
    public static List<VideoDetailBean> arrayVideoDetailFromData(String str) {

        // The anonymous TypeToken subclass keeps the ArrayList<VideoDetailBean> type argument at
        // runtime, which erasure would otherwise drop. Passing ArrayList.class instead would give
        // elements that are Gson maps rather than VideoDetailBean objects, and the first cast
        // would then fail.
        Type listType = new TypeToken<ArrayList<VideoDetailBean>>() {
        }.getType();

        // A fresh Gson with default settings is built on each call. JSON keys with no matching
        // field are ignored. Keys that are absent leave int fields at 0, double fields at 0.0 and
        // String or List fields null.
        return new Gson().fromJson(str, listType);
    }

    //吧原布长字段变成abstract，但是abstract是java中的关键字，所以不能直接赋值给abstract
    @SerializedName("abstract")
    private String abstractX;
    /**
     * Each field below is matched to a JSON key of exactly the same spelling and case, so renaming
     * a field silently stops it from being filled unless a SerializedName annotation keeps the old
     * key.
     */
    private int articleType;
    private String author;
    private int bigPic;
    private String bookRackPic;
    private int closeShareAllArticle;
    private int closeTheStory;
    private int columnID;
    private String columnName;
    private String content;
    private String contentUrl;
    private int countClick;
    private int countClickInit;
    private int countDiscuss;
    private int countPraise;
    /**
     * This is read as a double, so a JSON value such as 0.35 keeps its fraction, whereas an int
     * field given 0.35 would make Gson throw.
     */
    private double countRatio;
    private int countShare;
    private int countShareClick;
    private int countWxLiteClick;
    private int discussClosed;
    private String editor;
    private int extGroupID;
    private int fileID;
    private String fullColumn;
    private int isCopyright;
    private int isExclusive;
    private String keywords;
    private String leadTitle;
    private String liability;
    private int linkID;
    private int liveShowOrder;
    private String modifyTime;
    private int newsType;
    private String pic1;
    private String pic2;
    private String pic3;
    private String picTop;
    /**
     * This is a double like countRatio, so fractional amounts decoded from JSON are kept rather
     * than rejected.
     */
    private double praiseAmount;
    private String praiseDescription;
    private int praiseStatus;
    /**
     * publishTime and the next field, publishtime, are separate fields fed by keys that differ
     * only in letter case. Gson matches case exactly, so a response carrying only "publishtime"
     * leaves publishTime null, and the reverse also holds.
     */
    private String publishTime;
    private String publishtime;
    private String reporter;
    private int shareClosed;
    private String sharePic;
    private String sid;
    private String source;
    private String subTitle;
    private String tag;
    private int thumbsClosed;
    private String title;
    private int version;
    /**
     * The element type comes from the videoPlayer response bean. Java serialization of this record
     * succeeds only if that element type is itself Serializable.
     */
    private List<VideoDetailResponse.ImagesEntity> images;
    /**
     * This is null when the key is missing and empty when the JSON has an empty array, so callers
     * that read an index must check both cases.
     */
    private List<VideoItem> videos;
    /**
     * This is filled from the "related" key with RelatedItem elements. Like videos, it stays null
     * when that key is absent.
     */
    private List<RelatedItem> related;

    /**
     * The Java name differs from the JSON key only to avoid the reserved word. Because of the
     * annotation, Gson both reads and writes this value under "abstract".
     */
    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public void setBigPic(int bigPic) {
        this.bigPic = bigPic;
    }

    public int getBigPic() {
        return bigPic;
    }

    public void setBookRackPic(String bookRackPic) {
        this.bookRackPic = bookRackPic;
    }

    public String getBookRackPic() {
        return bookRackPic;
    }

    public void setCloseShareAllArticle(int closeShareAllArticle) {
        this.closeShareAllArticle = closeShareAllArticle;
    }

    public int getCloseShareAllArticle() {
        return closeShareAllArticle;
    }

    public void setCloseTheStory(int closeTheStory) {
        this.closeTheStory = closeTheStory;
    }

    public int getCloseTheStory() {
        return closeTheStory;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public int getCountClick() {
        return countClick;
    }

    public void setCountClickInit(int countClickInit) {
        this.countClickInit = countClickInit;
    }

    public int getCountClickInit() {
        return countClickInit;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountRatio(double countRatio) {
        this.countRatio = countRatio;
    }

    public double getCountRatio() {
        return countRatio;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public int getCountShare() {
        return countShare;
    }

    public void setCountShareClick(int countShareClick) {
        this.countShareClick = countShareClick;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public void setCountWxLiteClick(int countWxLiteClick) {
        this.countWxLiteClick = countWxLiteClick;
    }

    public int getCountWxLiteClick() {
        return countWxLiteClick;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditor() {
        return editor;
    }

    public void setExtGroupID(int extGroupID) {
        this.extGroupID = extGroupID;
    }

    public int getExtGroupID() {
        return extGroupID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public int getFileID() {
        return fileID;
    }

    public void setFullColumn(String fullColumn) {
        this.fullColumn = fullColumn;
    }

    public String getFullColumn() {
        return fullColumn;
    }

    public void setImages(List<VideoDetailResponse.ImagesEntity> images) {
        this.images = images;
    }

    public List<VideoDetailResponse.ImagesEntity> getImages() {
        return images;
    }

    public void setIsCopyright(int isCopyright) {
        this.isCopyright = isCopyright;
    }

    public int getIsCopyright() {
        return isCopyright;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setLeadTitle(String leadTitle) {
        this.leadTitle = leadTitle;
    }

    public String getLeadTitle() {
        return leadTitle;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public String getLiability() {
        return liability;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLiveShowOrder(int liveShowOrder) {
        this.liveShowOrder = liveShowOrder;
    }

    public int getLiveShowOrder() {
        return liveShowOrder;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic3(String pic3) {
        this.pic3 = pic3;
    }

    public String getPic3() {
        return pic3;
    }

    public void setPicTop(String picTop) {
        this.picTop = picTop;
    }

    public String getPicTop() {
        return picTop;
    }

    public void setPraiseAmount(double praiseAmount) {
        this.praiseAmount = praiseAmount;
    }

    public double getPraiseAmount() {
        return praiseAmount;
    }

    public void setPraiseDescription(String praiseDescription) {
        this.praiseDescription = praiseDescription;
    }

    public String getPraiseDescription() {
        return praiseDescription;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * This pairs with the publishtime field and not publishTime. Using the wrong accessor of the
     * two returns the other key's value, which may be null.
     */
    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getReporter() {
        return reporter;
    }

    public void setShareClosed(int shareClosed) {
        this.shareClosed = shareClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setThumbsClosed(int thumbsClosed) {
        this.thumbsClosed = thumbsClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The list is stored by reference without a copy, so later changes the caller makes to it show
     * through getVideos.
     */
    public void setVideos(List<VideoItem> videos) {
        this.videos = videos;
    }

    public List<VideoItem> getVideos() {
        return videos;
    }

    public List<RelatedItem> getRelated() {
        return related;
    }

    /**
     * Stores the caller's list by reference, the same as setVideos. A null argument makes
     * getRelated return null.
     */
    public void setRelated(List<RelatedItem> related) {
        this.related = related;
    }

    /**
     * Represents one entry of the videos array: a cover image link, a summary, a video link and an
     * integer attType. All four are copied straight from the JSON keys with the same names.
     */
    public static class VideoItem implements Serializable {
        private String imageUrl;
        private String summary;
        private String videoUrl;
        /**
         * Holds the integer exactly as sent. Nothing in this class converts it to another type, so
         * its meaning is up to whoever reads it.
         */
        private int attType;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getAttType() {
            return attType;
        }

        public void setAttType(int attType) {
            this.attType = attType;
        }
    }

    /**
     * Represents one entry of the related array. Its fields reuse names from the outer class but
     * belong only to this item, because a static nested class cannot reach the outer instance's
     * fields.
     */
    public static class RelatedItem implements Serializable {

        /**
         * Gson ignores accessor names and maps by field name, so these fields read the keys relId,
         * relUrl, relOrder, title and so on, never the suffixed names used by the getters below.
         */
        private int relId;
        private String relUrl;
        /**
         * Holds the JSON value unchanged. The item list itself is not sorted by this field
         * anywhere in the class, so any ordering depends on the order of the JSON array.
         */
        private int relOrder;
        private String title;
        private String publishTime;
        private int articleType;
        private String pic1;
        private String pic2;
        private String pic3;
        private int linkID;
        private int columnID;
        private String columnName;
        private String source;

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public int getRelOrder() {
            return relOrder;
        }

        public void setRelOrder(int relOrder) {
            this.relOrder = relOrder;
        }

        /**
         * Returns this related item's own title, not the enclosing record's title. The trailing 2
         * in the name keeps it apart from the outer getTitle and has no effect on JSON mapping.
         */
        public String getTitle2() {
            return title;
        }

        /**
         * Writes only this item's title field, and Gson still emits it under the key "title" when
         * serializing.
         */
        public void setTitle2(String title) {
            this.title = title;
        }

        /**
         * Reads this item's publishTime. Unlike the outer class, RelatedItem has no separate
         * lower-case publishtime field, so a JSON key spelled that way is ignored here.
         */
        public String getPublishTime2() {
            return publishTime;
        }

        public void setPublishTime2(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getArticleType2() {
            return articleType;
        }

        public void setArticleType2(int articleType) {
            this.articleType = articleType;
        }

        /**
         * Returns the pic1 field. The name is getPic1 followed by the suffix 2, so it does not
         * mean a second picture and does not refer to pic2.
         */
        public String getPic12() {
            return pic1;
        }

        public void setPic12(String pic1) {
            this.pic1 = pic1;
        }

        /**
         * Returns pic2 under the same naming scheme: the field name with a 2 appended.
         */
        public String getPic22() {
            return pic2;
        }

        public void setPic22(String pic2) {
            this.pic2 = pic2;
        }

        /**
         * Returns pic3 under the same naming scheme: the field name with a 2 appended.
         */
        public String getPic32() {
            return pic3;
        }

        public void setPic32(String pic3) {
            this.pic3 = pic3;
        }

        /**
         * Returns this item's linkID field, filled from the JSON key "linkID". A missing key
         * leaves it at 0.
         */
        public int getLinkID2() {
            return linkID;
        }

        public void setLinkID2(int linkID) {
            this.linkID = linkID;
        }

        /**
         * Returns this item's columnID, which defaults to 0 when the key is absent, the same as
         * the outer record's field.
         */
        public int getColumnID2() {
            return columnID;
        }

        public void setColumnID2(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName2() {
            return columnName;
        }

        public void setColumnName2(String columnName) {
            this.columnName = columnName;
        }

        /**
         * Returns the source string of this related entry, or null if the JSON entry had no
         * "source" key.
         */
        public String getSource2() {
            return source;
        }

        public void setSource2(String source) {
            this.source = source;
        }
    }
}
