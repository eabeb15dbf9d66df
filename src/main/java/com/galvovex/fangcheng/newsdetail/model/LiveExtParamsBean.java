/*
 * Gson-mapped, serializable holder for one stream record, a list of stream records, a message and
 * a success flag. objectFromData is the only parser. The nested LiveStreamBean and
 * LiveStreamArrayBean use the same 25 field names and differ only in which fields are public and
 * in two string defaults. Gson matches JSON keys to field names directly, so renaming a field
 * changes which key it reads.
 */
package com.galvovex.fangcheng.newsdetail.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class LiveExtParamsBean implements Serializable {
    /**
     * Public and also reachable through its getter and setter. It is null when the JSON has no
     * liveStream key.
     */
    public LiveStreamBean liveStream;
    /**
     * Gson fills this with a list of LiveStreamArrayBean. A missing key leaves null, not an empty
     * list.
     */
    public List<LiveStreamArrayBean> liveStreamArray;
    /**
     * Has no accessor and is read directly; null when the key is absent.
     */
    public String msg;
    /**
     * Private, with a getter and setter. It reads false both when the JSON says false and when it
     * omits the key.
     */
    private boolean success;

    /**
     * Returns null, after printing the stack trace, for any parse failure. It also returns null
     * for null or empty input, because Gson returns null for those.
     */
    public static LiveExtParamsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LiveExtParamsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public LiveStreamBean getLiveStream() {
        return this.liveStream;
    }

    public List<LiveStreamArrayBean> getLiveStreamArray() {
        return this.liveStreamArray;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setLiveStream(LiveStreamBean liveStreamBean) {
        this.liveStream = liveStreamBean;
    }

    public void setLiveStreamArray(List<LiveStreamArrayBean> list) {
        this.liveStreamArray = list;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Single stream record. Here disabled, the three isXxx ints and liveLineImage are public; the
     * other fields sit behind getters and setters. Every string field is null when its key is
     * missing.
     */
    public static class LiveStreamBean implements Serializable {
        /**
         * Primitive ints, so a missing key leaves 0, which cannot be told apart from an explicit 0
         * in the JSON.
         */
        private int applyAudit;
        private int applyUid;
        private String applyUser;
        private String converts;
        private String defaultConvert;
        /**
         * Public here, while LiveStreamArrayBean keeps disabled private; both expose isDisabled.
         */
        public boolean disabled;
        private String hlsUrl;
        /**
         * Int flags, not booleans. A JSON true or false under these keys makes Gson fail, and
         * objectFromData turns that failure into null.
         */
        public int isPhotoLive;
        public int isPlayBack;
        public int isStartLive;
        private String liveLineID;
        public String liveLineImage;
        private String liveLineName;
        private int liveLineSort;
        private int liveLineStatus;
        private int playStatus;
        private int playUid;
        private String playUser;
        /**
         * Unlike in LiveStreamArrayBean, playbackUrl and rtmpUrl have no initializer here, so a
         * missing key leaves null.
         */
        private String playbackUrl;
        private String pushUrl;
        private String rtmpUrl;
        /**
         * Missing key leaves false.
         */
        private boolean showPbUrl;
        /**
         * A long, so numbers beyond the int range, such as 3000000000, parse without overflow.
         */
        private long startTime;
        private String streamID;
        private String title;

        public int getApplyAudit() {
            return this.applyAudit;
        }

        public int getApplyUid() {
            return this.applyUid;
        }

        public String getApplyUser() {
            return this.applyUser;
        }

        public String getConverts() {
            return this.converts;
        }

        public String getDefaultConvert() {
            return this.defaultConvert;
        }

        public String getHlsUrl() {
            return this.hlsUrl;
        }

        /**
         * Returns the raw int as parsed, 0 when the key was absent.
         */
        public int getIsPhotoLive() {
            return this.isPhotoLive;
        }

        public int getIsPlayBack() {
            return this.isPlayBack;
        }

        public int getIsStartLive() {
            return this.isStartLive;
        }

        public String getLiveLineID() {
            return this.liveLineID;
        }

        public String getLiveLineImage() {
            return this.liveLineImage;
        }

        public String getLiveLineName() {
            return this.liveLineName;
        }

        public int getLiveLineSort() {
            return this.liveLineSort;
        }

        public int getLiveLineStatus() {
            return this.liveLineStatus;
        }

        public int getPlayStatus() {
            return this.playStatus;
        }

        public int getPlayUid() {
            return this.playUid;
        }

        public String getPlayUser() {
            return this.playUser;
        }

        public String getPlaybackUrl() {
            return this.playbackUrl;
        }

        public String getPushUrl() {
            return this.pushUrl;
        }

        public String getRtmpUrl() {
            return this.rtmpUrl;
        }

        /**
         * 0 when the key was absent.
         */
        public long getStartTime() {
            return this.startTime;
        }

        public String getStreamID() {
            return this.streamID;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean isDisabled() {
            return this.disabled;
        }

        public boolean isShowPbUrl() {
            return this.showPbUrl;
        }

        public void setApplyAudit(int applyAudit) {
            this.applyAudit = applyAudit;
        }

        public void setApplyUid(int applyUid) {
            this.applyUid = applyUid;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public void setConverts(String converts) {
            this.converts = converts;
        }

        public void setDefaultConvert(String defaultConvert) {
            this.defaultConvert = defaultConvert;
        }

        /**
         * Writes the same public field that callers can also assign directly.
         */
        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public void setIsPhotoLive(int isPhotoLive) {
            this.isPhotoLive = isPhotoLive;
        }

        public void setIsPlayBack(int isPlayBack) {
            this.isPlayBack = isPlayBack;
        }

        public void setIsStartLive(int isStartLive) {
            this.isStartLive = isStartLive;
        }

        public void setLiveLineID(String liveLineID) {
            this.liveLineID = liveLineID;
        }

        public void setLiveLineImage(String liveLineImage) {
            this.liveLineImage = liveLineImage;
        }

        public void setLiveLineName(String liveLineName) {
            this.liveLineName = liveLineName;
        }

        public void setLiveLineSort(int liveLineSort) {
            this.liveLineSort = liveLineSort;
        }

        public void setLiveLineStatus(int liveLineStatus) {
            this.liveLineStatus = liveLineStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public void setPlayUid(int playUid) {
            this.playUid = playUid;
        }

        public void setPlayUser(String playUser) {
            this.playUser = playUser;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public void setShowPbUrl(boolean showPbUrl) {
            this.showPbUrl = showPbUrl;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStreamID(String streamID) {
            this.streamID = streamID;
        }

        public void setTitle(String str) {
            this.title = str;
        }
    }

    /**
     * List element type with the same field names as LiveStreamBean. Here only liveLineImage and
     * playStatus are public, and rtmpUrl and playbackUrl start as empty strings.
     */
    public static class LiveStreamArrayBean implements Serializable {
        private int applyAudit;
        private int applyUid;
        private String applyUser;
        private String converts;
        private String defaultConvert;
        /**
         * Private here, unlike the public disabled in LiveStreamBean.
         */
        private boolean disabled;
        private String hlsUrl;
        /**
         * Same int flags as in LiveStreamBean, but private, so they are reachable only through the
         * getters and setters.
         */
        private int isPhotoLive;
        private int isPlayBack;
        private int isStartLive;
        private String liveLineID;
        public String liveLineImage;
        private String liveLineName;
        private int liveLineSort;
        private int liveLineStatus;
        /**
         * Public here, while LiveStreamBean keeps playStatus private.
         */
        public int playStatus;
        private int playUid;
        private String playUser;
        private String pushUrl;
        private boolean showPbUrl;
        private long startTime;
        private String streamID;
        private String title;
        /**
         * Gson builds this class through its implicit no-argument constructor, so these
         * initializers run first and a missing key leaves "" rather than null. An explicit JSON
         * null still overwrites the default with null.
         */
        private String rtmpUrl = "";
        private String playbackUrl = "";

        public int getApplyAudit() {
            return this.applyAudit;
        }

        public int getApplyUid() {
            return this.applyUid;
        }

        public String getApplyUser() {
            return this.applyUser;
        }

        public String getConverts() {
            return this.converts;
        }

        public String getDefaultConvert() {
            return this.defaultConvert;
        }

        public String getHlsUrl() {
            return this.hlsUrl;
        }

        public int getIsPhotoLive() {
            return this.isPhotoLive;
        }

        public int getIsPlayBack() {
            return this.isPlayBack;
        }

        public int getIsStartLive() {
            return this.isStartLive;
        }

        public String getLiveLineID() {
            return this.liveLineID;
        }

        public String getLiveLineImage() {
            return this.liveLineImage;
        }

        public String getLiveLineName() {
            return this.liveLineName;
        }

        public int getLiveLineSort() {
            return this.liveLineSort;
        }

        public int getLiveLineStatus() {
            return this.liveLineStatus;
        }

        public int getPlayStatus() {
            return this.playStatus;
        }

        public int getPlayUid() {
            return this.playUid;
        }

        public String getPlayUser() {
            return this.playUser;
        }

        /**
         * Returns "" when the key was missing, unless JSON null or setPlaybackUrl replaced the
         * default.
         */
        public String getPlaybackUrl() {
            return this.playbackUrl;
        }

        public String getPushUrl() {
            return this.pushUrl;
        }

        /**
         * Returns "" when the key was missing, unless JSON null or setRtmpUrl replaced the
         * default.
         */
        public String getRtmpUrl() {
            return this.rtmpUrl;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public String getStreamID() {
            return this.streamID;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean isDisabled() {
            return this.disabled;
        }

        public boolean isShowPbUrl() {
            return this.showPbUrl;
        }

        public void setApplyAudit(int applyAudit) {
            this.applyAudit = applyAudit;
        }

        public void setApplyUid(int applyUid) {
            this.applyUid = applyUid;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public void setConverts(String converts) {
            this.converts = converts;
        }

        public void setDefaultConvert(String defaultConvert) {
            this.defaultConvert = defaultConvert;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public void setIsPhotoLive(int isPhotoLive) {
            this.isPhotoLive = isPhotoLive;
        }

        public void setIsPlayBack(int isPlayBack) {
            this.isPlayBack = isPlayBack;
        }

        public void setIsStartLive(int isStartLive) {
            this.isStartLive = isStartLive;
        }

        public void setLiveLineID(String liveLineID) {
            this.liveLineID = liveLineID;
        }

        public void setLiveLineImage(String liveLineImage) {
            this.liveLineImage = liveLineImage;
        }

        public void setLiveLineName(String liveLineName) {
            this.liveLineName = liveLineName;
        }

        public void setLiveLineSort(int liveLineSort) {
            this.liveLineSort = liveLineSort;
        }

        public void setLiveLineStatus(int liveLineStatus) {
            this.liveLineStatus = liveLineStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public void setPlayUid(int playUid) {
            this.playUid = playUid;
        }

        public void setPlayUser(String playUser) {
            this.playUser = playUser;
        }

        /**
         * Passing null replaces the empty-string default, after which getPlaybackUrl returns null.
         */
        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        /**
         * Passing null replaces the empty-string default, after which getRtmpUrl returns null.
         */
        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public void setShowPbUrl(boolean showPbUrl) {
            this.showPbUrl = showPbUrl;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStreamID(String streamID) {
            this.streamID = streamID;
        }

        public void setTitle(String str) {
            this.title = str;
        }
    }
}
