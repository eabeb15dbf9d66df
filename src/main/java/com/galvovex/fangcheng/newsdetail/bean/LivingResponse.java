/*
 * Gson maps a live-list reply onto these classes. main and each element of list share the
 * MainEntity shape: a live article or a report, with its attachments and stream data.
 * LiveStreamBean2LiveStream converts a stream from the live-config bean into
 * MainEntity.LiveStream, so both sources end up in one form. setList lets a caller replace the
 * report list after parsing. Field names are the JSON keys, and any field absent from the reply
 * keeps its Java default.
 */
package com.galvovex.fangcheng.newsdetail.bean;

import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of getLiveListDy: the live article itself (main) and one page of its live reports (list).
 */
public class LivingResponse implements Serializable {
    /**
     * main and list share one type. Which fields are filled depends on whether the entry is the
     * article or a report.
     */
    private MainEntity main;
    private List<MainEntity> list;

    /**
     * Returns null and prints the stack trace when parsing fails. Gson also returns null for null
     * or empty input.
     */
    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Copies the stream of a live-config reply into the stream form the live list uses. */
    public static MainEntity.LiveStream LiveStreamBean2LiveStream(LiveExtParamsBean.LiveStreamBean bean) {
        // Always returns a non-null stream. A null bean gives a blank one: disabled false,
        // liveLineStatus 0 and every string null.
        MainEntity.LiveStream stream = new MainEntity.LiveStream();
        if (bean != null) {
            // disabled and liveLineImage are read as fields on the bean; the rest come through its
            // getters.
            stream.disabled = bean.disabled;
            stream.hlsUrl = bean.getHlsUrl();
            stream.liveLineImage = bean.liveLineImage;
            stream.liveLineStatus = bean.getLiveLineStatus();
            stream.playbackUrl = bean.getPlaybackUrl();
            stream.pushUrl = bean.getPushUrl();
            stream.rtmpUrl = bean.getRtmpUrl();
            stream.streamID = bean.getStreamID();
            stream.title = bean.getTitle();
        }
        return stream;
    }

    public MainEntity getMain() {
        return main;
    }

    /**
     * Null when the reply has no list key, so callers must check before iterating.
     */
    public List<MainEntity> getList() {
        return list;
    }

    /**
     * Replaces the whole list; the previous list is not merged in.
     */
    public void setList(List<MainEntity> list) {
        this.list = list;
    }

    public static class MainEntity implements Serializable {
        /**
         * Public and null when the entry has no articleInfo object.
         */
        public ArticleInfo articleInfo;
        private AttachmentsEntity attachments;
        private String content;
        private String customizeLiveSource;
        private int fileID;
        private String publishTime;
        private String userName;
        private int userType;
        /**
         * Stays 0 when the key is missing.
         */
        private int liveStatus;
        public LiveStream liveStream;
        public String faceUrl;
        /**
         * These int switches are read directly, and each defaults to 0 when absent.
         */
        public int liveDateStyle;
        public int liveJoinCountShow;
        public int liveOverReportType;
        public int reportType;
        public String topImg169;
        public String topImg916;
        public String topImgType;
        /**
         * The field and its element class share the same lowercase name. The list is null when the
         * reply has no such key.
         */
        public ArrayList<liveStreamArray> liveStreamArray;

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCustomizeLiveSource() {
            return customizeLiveSource;
        }

        public int getFileID() {
            return fileID;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public LiveStream getLiveStream() {
            return liveStream;
        }

        public static class ArticleInfo implements Serializable {
            /**
             * abstract is a Java keyword, so the field takes another name, and the annotation maps
             * it back to the JSON key "abstract".
             */
            @SerializedName("abstract")
            public String abstractX;
            public String liveLineStyle;
            public String liveSetDisplayOrder;
            public int realTimeRefresh;
            public int countClick;
            public String praiseAmount;
            public int praiseStatus;
            /**
             * These identifiers are valid Java and are matched verbatim against the JSON keys.
             * Renaming them would stop Gson from filling them.
             */
            public String 直播开始时间;
            public String 直播结束时间;
        }

        public static class AttachmentsEntity implements Serializable {
            /**
             * Each list is null when its key is absent.
             */
            private List<String> pics;
            private List<String> picLinks;
            private List<String> videos;
            private List<String> videoPics;
            /**
             * Boxed Integers, so a missing width or height is null rather than 0. Callers must
             * null-check before unboxing.
             */
            private Integer pic1width;
            private Integer pic1height;

            public List<String> getPics() {
                return pics;
            }

            public List<String> getPicLinks() {
                return picLinks;
            }

            public List<String> getVideos() {
                return videos;
            }

            public List<String> getVideoPics() {
                return videoPics;
            }

            public Integer getPic1width() {
                return pic1width;
            }

            public void setPic1width(Integer pic1width) {
                this.pic1width = pic1width;
            }

            public Integer getPic1height() {
                return pic1height;
            }

            public void setPic1height(Integer pic1height) {
                this.pic1height = pic1height;
            }
        }

        public static class LiveStream implements Serializable {
            /**
             * Filled either by Gson or by LiveStreamBean2LiveStream. All fields are public.
             */
            public boolean disabled;
            public String hlsUrl;
            public String liveLineImage;
            public int liveLineStatus;
            public String playbackUrl;
            public String pushUrl;
            public String rtmpUrl;
            public String streamID;
            public String title;
        }

        /** One line (camera/stream) of a live broadcast. */
        public static class liveStreamArray implements Serializable {
            /**
             * Gson fills these fields by name. The public fields and the accessors below reach the
             * same values.
             */
            public String converts;
            public String defaultConvert;
            public boolean disabled;
            public String hlsUrl;
            public String liveLineID;
            public String liveLineImage;
            public String liveLineName;
            /**
             * The sort value is stored as given; no sorting happens in this class.
             */
            public int liveLineSort;
            public int liveLineStatus;
            public int playStatus;
            public String playbackUrl;
            public String rtmpUrl;

            /**
             * Getters and setters only read and write the matching public fields, so either way of
             * access sees the same value.
             */
            public String getLiveLineID() {
                return liveLineID;
            }

            public int getLiveLineSort() {
                return liveLineSort;
            }

            public void setLiveLineSort(int liveLineSort) {
                this.liveLineSort = liveLineSort;
            }

            public void setLiveLineImage(String liveLineImage) {
                this.liveLineImage = liveLineImage;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }

            public String getLiveLineImage() {
                return liveLineImage;
            }

            public String getLiveLineName() {
                return liveLineName;
            }

            public void setLiveLineName(String liveLineName) {
                this.liveLineName = liveLineName;
            }

            public void setLiveLineID(String liveLineID) {
                this.liveLineID = liveLineID;
            }

            public int getLiveLineStatus() {
                return liveLineStatus;
            }

            public void setLiveLineStatus(int liveLineStatus) {
                this.liveLineStatus = liveLineStatus;
            }

            public String getPlaybackUrl() {
                return playbackUrl;
            }

            public void setPlaybackUrl(String playbackUrl) {
                this.playbackUrl = playbackUrl;
            }

            public String getRtmpUrl() {
                return rtmpUrl;
            }

            public void setRtmpUrl(String rtmpUrl) {
                this.rtmpUrl = rtmpUrl;
            }
        }
    }
}
