/*
 * Holds one video article's detail reply, parsed by Gson with field names matching the JSON keys.
 * objectFromData is the entry point and yields null on a parse failure, so callers must check the
 * result. Keys missing from the JSON leave fields null or 0. The nested entities carry the video
 * URLs, image items and related articles; all are Serializable together with the outer class, so
 * the whole reply can be serialized.
 */
package com.galvovex.fangcheng.videoPlayer.bean;

import com.galvovex.fangcheng.bean.AdvBean;
import com.galvovex.fangcheng.bean.CustomizeFieldsBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * getArticle reply for a video article: texts, counters, switches, the video files, related
 * articles, ads and the attachment widgets.
 */
public class VideoDetailResponse implements Serializable {
    private int fileID;
    private String title;
    /**
     * abstract is a Java keyword, so the field has another name and SerializedName maps the JSON
     * key onto it.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String content;
    private String contentUrl;
    private String version;
    private String columnName;
    private String keywords;
    private String tag;
    private String source;
    private String author;
    private String editor;
    private String liability;
    private String reporter;
    private String pic1;
    private String sharePic;
    private String publishtime;
    /**
     * Counters are kept as strings, so they must be parsed before any arithmetic.
     */
    private String countClick;
    private String countDiscuss;
    private String countPraise;
    /**
     * The closed switches stay raw ints with no boolean getter, so callers compare the value
     * themselves, unlike forbidDownload.
     */
    private int shareClosed;
    private int thumbsClosed;
    private int discussClosed;
    private int forbidDownload;
    /**
     * Null when the JSON has no videos key.
     */
    private List<VideosEntity> videos;
    private List<RelatedEntity> related;
    private List<ImagesEntity> images;
    /**
     * Attachment widgets reuse the news detail type; the setter lets them be replaced after
     * parsing.
     */
    private NewsDetailResponse.WidgetsBean widgets;
    public List<AdvBean> adv;
    public List<CustomizeFieldsBean> customizeFields;

    /**
     * Gson's exception on malformed JSON is caught and turned into null; a null or empty str also
     * makes Gson return null.
     */
    public static VideoDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, VideoDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getFileID() { return fileID; }
    public String getTitle() { return title; }
    public String getAbstractX() { return abstractX; }
    public String getContent() { return content; }
    public String getContentUrl() { return contentUrl; }
    public String getVersion() { return version; }
    public String getColumnName() { return columnName; }
    public String getKeywords() { return keywords; }
    public String getTag() { return tag; }
    public String getSource() { return source; }
    public String getAuthor() { return author; }
    public String getEditor() { return editor; }
    public String getLiability() { return liability; }
    public String getReporter() { return reporter; }
    public String getPic1() { return pic1; }
    public String getSharePic() { return sharePic; }
    public String getpublishtime() { return publishtime; }
    public String getCountClick() { return countClick; }
    public String getCountDiscuss() { return countDiscuss; }
    public String getCountPraise() { return countPraise; }
    public int getShareClosed() { return shareClosed; }
    public int getThumbsClosed() { return thumbsClosed; }
    public int getDiscussClosed() { return discussClosed; }
    /** The attachments may not be downloaded when the article says so (forbidDownload 1). */
    public boolean forbidDownload() { return forbidDownload == 1; }
    public List<VideosEntity> getVideos() { return videos; }
    public List<RelatedEntity> getRelated() { return related; }
    public NewsDetailResponse.WidgetsBean getWidgets() { return widgets; }
    public void setWidgets(NewsDetailResponse.WidgetsBean widgets) { this.widgets = widgets; }

    public static class VideosEntity implements Serializable {
        private String videoUrl;

        public String getVideoUrl() { return videoUrl; }
    }

    public static class ImagesEntity implements Serializable {
        public String imageUrl;
        public String summary;
    }

    public static class RelatedEntity implements Serializable {
        private int relId;
        private int columnID;
        private int articleType;
        private String title;
        private String publishTime;

        public int getRelId() { return relId; }
        public int getColumnID() { return columnID; }
        public int getArticleType() { return articleType; }
        public String getTitle() { return title; }
        public String getpublishTime() { return publishTime; }
    }
}
