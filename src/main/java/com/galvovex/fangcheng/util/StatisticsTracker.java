/*
 * Sends user-action and playback analytics to up to three backends: GsManager, the statisticssdk
 * StatisticsAgent, and StatisticsManager for a few unfavorite and channel-stay events. Each track
 * method checks that backend's switch, read from ReaderApplication's configBean together with its
 * isAgreePrivacy flag. While the shared initialized flag is still false it runs initSdks; it then
 * builds an optional JSON payload, sends it and logs the SDK's return value under TRACKER_KEY or
 * logTag. Callers reach it through the getInstance singleton, whose constructor runs initSdks
 * once. The page-visit methods keep state between a start call and its end call, so each end call
 * must follow the matching start call on the same track.
 */
package com.galvovex.fangcheng.util;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.getui.gs.sdk.GsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计管理类<br>
 * 封装个推 GsManager、私有 statisticssdk 和广西云 StatisticsManager 三套统计逻辑，
 * 通过 ConfigBean 中的开关字段控制是否上报。
 */
public class StatisticsTracker {
    // ==================== 事件编码常量 ====================
    private static final String EVENT_APP_START = "AS0000";
    /**
     * Each code is passed unchanged as the GsManager event id and repeated in the payload's
     * EventCode field. EVENT_LIKE_CLICK and EVENT_COMMENT_LIKE hold the same value, so when
     * payloads are turned off the two actions reach GsManager as the same id.
     */
    private static final String EVENT_NAV_CLICK = "10001";
    private static final String EVENT_SEARCH_CLICK = "A0013";
    private static final String EVENT_CHANNEL_SWITCH = "20001";
    private static final String EVENT_ARTICLE_CLICK = "20002";
    private static final String EVENT_CHANNEL_REMAIN = "APS0021";
    private static final String EVENT_LIKE_CLICK = "A0021";
    private static final String EVENT_ARTICLE_LIKE = "A0021";
    private static final String EVENT_CANCEL_COLLECT = "A0124";
    private static final String EVENT_SHARE_SUCCESS = "A0022";
    private static final String EVENT_COPY_LINK = "A0030";
    private static final String EVENT_PAGE_REMAIN = "APS0010";
    private static final String EVENT_COMMENT_PUBLISH = "A0023";
    private static final String EVENT_COMMENT_LIKE = "A0021";
    private static final String EVENT_COMMENT_DELETE = "A0123";
    private static final String EVENT_SERVICE_CLICK = "30001";
    private static final String EVENT_SERVICE_PAGE_REMAIN = "APS0007";
    private static final String EVENT_PUSH_OPEN = "40001";

    /** 直播播放埋点参数 */
    public static int LIVE_TIMEOUT = 60;
    /** 电视播放埋点参数 */
    public static int TV_TIMEOUT = 60;
    /** 私有统计埋点日志 tag */
    public static final String TRACKER_KEY = "sichuanmaidian";
    public static final int LIST_PAGE_SIZE = 10;
    public static final int COMMENT_PAGE_SIZE = 10;
    public static final int SEARCH_PAGE_SIZE = 10;
    public static final int FEED_PAGE_SIZE = 10;

    /**
     * Used both as the Logger3 tag and as the prefix of each GsManager log message, so a message
     * reads as this tag followed by an action marker such as -app navClickEvent-.
     */
    protected static String logTag = "com.galvovex.fangcheng.util.p";

    /**
     * volatile lets the double-checked locking in getInstance work: another thread cannot see a
     * non-null reference before the constructor, and its initSdks call, have finished.
     */
    private volatile static StatisticsTracker instance;
    /**
     * Set to true by initSdks as soon as either GsManager or StatisticsAgent initializes, and
     * never set back to false here. Once it is true, the lazy checks in the track methods stop
     * calling initSdks, even if the other backend's switch turns on later.
     */
    private boolean initialized = false;
    /**
     * When false, or when no payload is built, events go to GsManager by code only, without the
     * JSON payload.
     */
    private boolean jsonEventsEnabled = true;

    /** 客户端启动时间戳（用于计算启动时长） */
    private long appStartTime = 0;
    /** 页面访问开始时间戳 */
    private long pageStartTime = 0;
    /**
     * Start time of the second page-visit track, kept apart from pageStartTime so that the two
     * tracks can be open at the same time without overwriting each other's start.
     */
    private long secondaryPageStartTime = 0;
    private long lastActivityTime = 0;

    /**
     * Remembered from the previous trackPageVisit call. An end call reports these values instead
     * of its own arguments, so it always closes the page that the last call opened.
     */
    private String lastSourceId;
    private String lastSourceName;
    private String lastColumnStyle;
    /**
     * Same role as the last* fields, but for trackSecondaryPageVisit only. The two tracks never
     * read each other's fields.
     */
    private String secondarySourceId;
    private String secondarySourceName;
    private String secondaryColumnStyle;
    /**
     * Copied from FenceSetting.open_guangxiyun_maidian by initSdks. It stays false if that config
     * is missing, and it is only refreshed while initialized is still false.
     */
    private boolean guangxiyunTrackingEnabled;

    // ==================== 私有辅助方法 ====================

    private void beginEvent(String eventID, JSONObject jsonObject) {
        if (!jsonEventsEnabled || jsonObject == null) {
            GsManager.getInstance().onBeginEvent(eventID);
        } else {
            GsManager.getInstance().onBeginEvent(eventID, jsonObject);
        }
    }

    private void endEvent(String eventID, JSONObject jsonObject) {
        if (!jsonEventsEnabled || jsonObject == null) {
            GsManager.getInstance().onEndEvent(eventID);
        } else {
            GsManager.getInstance().onEndEvent(eventID, jsonObject);
        }
    }

    private void recordEvent(String eventID, boolean hasJson, JSONObject jsonObject) {
        if (!isGetuiEnabled()) return;
        if (!initialized) initSdks();
        if (!hasJson || jsonObject == null) {
            GsManager.getInstance().onEvent(eventID);
        } else {
            GsManager.getInstance().onEvent(eventID, jsonObject);
        }
        Logger3.e(logTag, "" +logTag+ "onEvent-" + eventID);
    }

    /**
     * Reads the distribution channel from the app manifest's meta-data. It is passed to
     * StatisticsAgent at init and again in the appStart record.
     */
    private String getChannelName() {
        String value = "";
        try {
            // Meta-data key under which the build stores its channel name.
            String appChannelKey = "UMENG_CHANNEL";
            android.content.pm.ApplicationInfo appInfo = ReaderApplication.applicationContext.getPackageManager()
                    .getApplicationInfo(ReaderApplication.applicationContext.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
            // If the key is absent this returns an empty string. If metaData itself is null, the
            // resulting exception is caught below and the fixed fallback name is used.
            value = appInfo.metaData.getString(appChannelKey, "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to read package info, including a missing meta-data bundle, falls back
            // to this fixed channel name instead of an empty string.
            value = "AppChina";
        }
        return value;
    }

    /**
     * Private constructor, reached only through getInstance. initSdks runs here, so creating the
     * instance reads ReaderApplication's config at that moment.
     */
    private StatisticsTracker() {
        initSdks();
    }

    /**
     * 统计管理单例
     */
    public static StatisticsTracker getInstance() {
        // First check skips the lock once the instance exists. The second check inside the lock
        // stops two threads that both saw null from each creating a tracker and running initSdks
        // twice.
        if (instance == null) {
            synchronized (StatisticsTracker.class) {
                if (instance == null) {
                    instance = new StatisticsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Formats the current time in milliseconds, passed to DateUtils.formatTime as a decimal
     * string. Any failure returns an empty string, which is the same value callers send when no
     * timestamp applies.
     */
    private String getTimestampString() {
        try {
            return DateUtils.formatTime("" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ==================== 直播播放 ====================

    /**
     * 记录直播播放事件
     *
     * @param sourceId   直播频道id
     * @param sourceName 直播频道名称
     * @param liveType   直播类型
     * @param totalTime  播放时长
     * @param isEnd      是否播放结束
     */
    public void trackLivePlay(String sourceId, String sourceName, int liveType, int totalTime, boolean isEnd) {
        // The whole body sits in a try block, so a failure inside StatisticsAgent or getUserMobile
        // is printed and never reaches the player code that called this.
        try {
            if (!isStatisticsSdkEnabled()) return;
            // Lazy initialization: if the constructor's initSdks call found no backend enabled,
            // the first track call after the switch turns on performs it.
            if (!initialized) {
                initSdks();
            }
            // The timestamp argument is filled only when isEnd is true; start and progress calls
            // send an empty string. LIVE_TIMEOUT is public and mutable, so the value sent is
            // whatever it holds at call time.
            Logger3.i(TRACKER_KEY, "livePlay埋点，返回值："
                    + com.example.sdk2.statisticssdk.StatisticsAgent.livePlay(
                    getUserMobile(),
                    sourceId,
                    sourceName,
                    LIVE_TIMEOUT,
                    liveType,
                    totalTime,
                    isEnd ? getTimestampString() : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== 导航栏点击 ====================

    /**
     * 导航栏点击事件
     *
     * @param eventAction 事件动作（如"资讯""服务""我的"等）
     */
    public void trackNavClick(String eventAction) {
        // Guard shared by the GsManager-only methods: with the switch off or privacy not agreed,
        // nothing is sent and nothing is logged.
        if (!isGetuiEnabled()) return;
        if (!initialized) {
            initSdks();
        }
        if (jsonEventsEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventCode", EVENT_NAV_CLICK);
                jsonObject.put("EventName", "导航栏点击");
                jsonObject.put("EventAction", eventAction);
                // The news tab is reported as the home page. For example, eventAction "资讯" gives
                // PageType "首页", while "服务" is passed through unchanged. eventAction must be
                // non-null, because only JSONException is caught here.
                jsonObject.put("PageType", eventAction.equals("资讯") ? "首页" : eventAction);
                GsManager.getInstance().onEvent(EVENT_NAV_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Without payloads only the event code is sent, so the backend cannot tell which tab
            // was clicked.
            GsManager.getInstance().onEvent(EVENT_NAV_CLICK);
        }
        Logger3.e(logTag, "" +logTag+ "-app navClickEvent-");
    }

    // ==================== 推送点击 ====================

    /**
     * 推送点击事件
     *
     * @param eventObjectId         事件对象id
     * @param selfObjectId          对象id
     * @param eventChannelClassId   频道id
     * @param eventChannelClassName 频道名称
     * @param eventObjectName       事件对象名称
     */
    public void trackPushOpen(String eventObjectId, String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName) {
        // The EventAction and PageType fields are fixed, so every push open is reported as a
        // notification-bar open, whatever screen the push then leads to.
        if (!isGetuiEnabled()) return;
        if (!initialized) {
            initSdks();
        }
        if (jsonEventsEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventCode", EVENT_PUSH_OPEN);
                jsonObject.put("EventName", "推送消息打开");
                jsonObject.put("EventAction", "推送打开");
                jsonObject.put("PageType", "通知栏");
                jsonObject.put("EventObjectId", eventObjectId);
                jsonObject.put("SelfObjectId", selfObjectId);
                jsonObject.put("EventChannelClassId", eventChannelClassId);
                jsonObject.put("EventChannelClassName", eventChannelClassName);
                jsonObject.put("EventObjectName", eventObjectName);
                jsonObject.put("EventObjectType", "C01");
                GsManager.getInstance().onEvent(EVENT_PUSH_OPEN, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            GsManager.getInstance().onEvent(EVENT_PUSH_OPEN);
        }
        Logger3.e(logTag, "" +logTag+ "-app openPushEvent-");
    }

    // ==================== 页面停留时间 ====================

    /**
     * 页面停留时间事件
     *
     * @param selfObjectId          对象id
     * @param eventChannelClassId   频道id
     * @param eventChannelClassName 频道名称
     * @param eventObjectName       事件对象名称
     * @param eventLinkUrl          事件链接地址
     * @param eventPagePercent      页面百分比
     */
    public void trackPageRemainTime(String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName, String eventLinkUrl, float eventPagePercent) {
        // Sent once per detail-page visit as a single event; the caller supplies the page-percent
        // value. The method does not track any time of its own.
        if (!isGetuiEnabled()) return;
        if (!initialized) {
            initSdks();
        }
        if (jsonEventsEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventCode", EVENT_PAGE_REMAIN);
                jsonObject.put("EventName", "页面停留时长");
                jsonObject.put("PageType", "新闻详情页");
                jsonObject.put("SelfObjectId", selfObjectId);
                jsonObject.put("EventChannelClassId", eventChannelClassId);
                jsonObject.put("EventChannelClassName", eventChannelClassName);
                jsonObject.put("EventObjectName", eventObjectName);
                jsonObject.put("EventLinkUrl", eventLinkUrl);
                jsonObject.put("EventObjectType", "C01");
                // The float is stored as a JSON number, so for example 0.75f appears in the
                // payload as a fraction, not as a percent string.
                jsonObject.put("EventPagePercent", eventPagePercent);
                GsManager.getInstance().onEvent(EVENT_PAGE_REMAIN, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            GsManager.getInstance().onEvent(EVENT_PAGE_REMAIN);
        }
        Logger3.e(logTag, "" +logTag+ "-app pageRemainTimeEvent-");
    }

    // ==================== 搜索点击 ====================

    /**
     * 搜索点击事件
     *
     * @param eventSearchWord 搜索词
     */
    public void trackSearchClick(String eventSearchWord) {
        // 个推搜索埋点
        if (isGetuiEnabled()) {
            // The GsManager part and the StatisticsAgent part below are checked separately, so
            // either one, both or neither may report the same search.
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_SEARCH_CLICK);
                    jsonObject.put("EventName", "点击搜索");
                    jsonObject.put("PageType", "首页");
                    jsonObject.put("EventSearchWord", eventSearchWord);
                    GsManager.getInstance().onEvent(EVENT_SEARCH_CLICK, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_SEARCH_CLICK);
            }
            Logger3.e(logTag, "" +logTag+ "-app searchClickEvent-");
        }

        // 私有 statisticssdk 搜索埋点
        if (isStatisticsSdkEnabled()) {
            if (!initialized) {
                initSdks();
            }
            try {
                // Sends the keyword with the current user's mobile, which is empty for a
                // logged-out user. Failures are printed and do not stop the search.
                Logger3.i(TRACKER_KEY, "searchLog埋点，返回值：" + com.example.sdk2.statisticssdk.StatisticsAgent.searchLog(getUserMobile(), eventSearchWord));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================== 服务点击 ====================

    /**
     * 服务点击事件
     *
     * @param serviceId   服务ID
     * @param serviceName 服务名称
     */
    public void trackServiceClick(String serviceId, String serviceName) {
        // GsManager only; no StatisticsAgent record is sent for service clicks.
        if (!isGetuiEnabled()) return;
        if (!initialized) {
            initSdks();
        }
        if (jsonEventsEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventCode", EVENT_SERVICE_CLICK);
                jsonObject.put("EventName", "点击服务");
                jsonObject.put("PageType", "服务");
                jsonObject.put("ServiceId", serviceId);
                jsonObject.put("ServiceName", serviceName);
                GsManager.getInstance().onEvent(EVENT_SERVICE_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            GsManager.getInstance().onEvent(EVENT_SERVICE_CLICK);
        }
        Logger3.e(logTag, "" +logTag+ "-app serviceClickEvent-");
    }

    // ==================== 服务页面停留时间 ====================

    /**
     * 服务页面停留时间事件
     *
     * @param beginOrEnd true=页面开始 false=页面结束
     */
    public void trackServicePageTime(boolean beginOrEnd) {
        // Must be called in pairs with the same event code, first with true when the service page
        // opens and then with false when it closes. Calling end without a begin has nothing to
        // pair with.
        if (!isGetuiEnabled()) return;
        if (!initialized) {
            initSdks();
        }
        if (jsonEventsEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventCode", EVENT_SERVICE_PAGE_REMAIN);
                jsonObject.put("EventName", "服务页停留时长");
                jsonObject.put("PageType", "服务");
                // Begin and end both carry the same payload, so the fields the backend sees stay
                // the same across the pair.
                if (beginOrEnd) {
                    GsManager.getInstance().onBeginEvent(EVENT_SERVICE_PAGE_REMAIN, jsonObject);
                } else {
                    GsManager.getInstance().onEndEvent(EVENT_SERVICE_PAGE_REMAIN, jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (beginOrEnd) {
                GsManager.getInstance().onBeginEvent(EVENT_SERVICE_PAGE_REMAIN);
            } else {
                GsManager.getInstance().onEndEvent(EVENT_SERVICE_PAGE_REMAIN);
            }
        }
        Logger3.e(logTag, "" +logTag+ "-app servicePageRemainTimeEvent-");
    }

    // ==================== 第三方分享 ====================

    /**
     * 第三方分享事件
     *
     * @param sourceType            来源类型（-1 时不上报私有统计）
     * @param eventAction           分享平台（复制链接传：复制链接）
     * @param selfObjectId          对象id
     * @param eventChannelClassId   频道id
     * @param eventChannelClassName 频道名称
     * @param eventObjectName       事件对象名称
     * @param eventLinkUrl          事件链接地址
     */
    public void trackThirdPartyShare(int sourceType, String eventAction, String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName, String eventLinkUrl) {
        // 个推分享埋点
        if (isGetuiEnabled()) {
            // As in trackSearchClick, the GsManager and StatisticsAgent branches are independent;
            // the sourceType rule below applies only to the StatisticsAgent branch.
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_SHARE_SUCCESS);
                    // For example, eventAction "微信" gives the EventName "分享到微信成功", while "复制链接" is
                    // kept as the name itself. eventAction must be non-null, because only
                    // JSONException is caught.
                    if (eventAction.equals("复制链接")) {
                        jsonObject.put("EventName", "复制链接");
                    } else {
                        jsonObject.put("EventName", "分享到" + eventAction + "成功");
                    }
                    jsonObject.put("EventAction", eventAction);
                    jsonObject.put("PageType", "新闻详情页");
                    jsonObject.put("SelfObjectId", selfObjectId);
                    jsonObject.put("EventChannelClassId", eventChannelClassId);
                    jsonObject.put("EventChannelClassName", eventChannelClassName);
                    jsonObject.put("EventObjectName", eventObjectName);
                    jsonObject.put("EventLinkUrl", eventLinkUrl);
                    jsonObject.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(EVENT_SHARE_SUCCESS, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_SHARE_SUCCESS);
            }
            Logger3.e(logTag, "" +logTag+ "-app thridShareSuccessEvent-");
        }

        // 私有 statisticssdk 分享埋点
        if (isStatisticsSdkEnabled()) {
            if (!initialized) {
                initSdks();
            }
            // A sourceType of -1 turns off the StatisticsAgent share record for this call; the
            // GsManager event above is still sent.
            if (sourceType != -1) {
                // The platform is chosen by substring, checked in this order: 微信 gives 0, 微博 gives
                // 1, QQ gives 2, and anything else gives 3. For example, "微信朋友圈" gives 0, and
                // "复制链接" gives 3.
                int shareType = 3;
                if(eventAction.contains("微信"))
                    shareType = 0;
                else if(eventAction.contains("微博"))
                    shareType = 1;
                else if(eventAction.contains("QQ"))
                    shareType = 2;
                // Unlike the other StatisticsAgent calls, this one is not in a try block, so an
                // exception from the SDK or from getUserMobile reaches the caller.
                Logger3.i(TRACKER_KEY, "shareLog埋点，返回值："
                        + com.example.sdk2.statisticssdk.StatisticsAgent.shareLog(getUserMobile(), selfObjectId, eventObjectName, shareType, sourceType + ""));
            }
        }
    }

    /**
     * Playback record for TV channels. It is sent only to StatisticsAgent, with the mutable
     * TV_TIMEOUT read at call time, and every exception is caught and printed.
     */
    public void trackTvPlay(String channelId, String channelName, int liveType) {
        try {
            if (!isStatisticsSdkEnabled()) return;
            if (!initialized) {
                initSdks();
            }
            Logger3.i(TRACKER_KEY, "tvPlay埋点，返回值："
                    + com.example.sdk2.statisticssdk.StatisticsAgent.tvPlay(
                    getUserMobile(),
                    channelId,
                    channelName,
                    TV_TIMEOUT,
                    liveType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App 停止埋点
     */
    public void trackAppStop() {
        // Pairs with trackAppStart, which sets appStartTime. If start was never recorded,
        // appStartTime is still 0 and both values below are measured from the epoch.
        if (!isStatisticsSdkEnabled()) return;
        try {
            if (!initialized) {
                initSdks();
            }
            // Milliseconds are turned into whole seconds by integer division and cast to int. For
            // example, 1700000000123 ms gives 1700000000.
            int start = (int) (appStartTime / 1000);
            // Length of the session, from the appStart time to now, as computed by
            // DateUtils.getTimeDiff.
            int startTime = DateUtils.getTimeDiff(appStartTime, System.currentTimeMillis());
            Logger3.i(TRACKER_KEY,
                    "appStop埋点，返回值："
                            + com.example.sdk2.statisticssdk.StatisticsAgent.appStop(
                            start,
                            startTime)
                            + " 启动时长：" + startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面访问埋点
     */
    public void trackPageVisit(String sourceName, String columnStyle, String sourceId, boolean isEnd) {
        // Two-call protocol: the call with isEnd false opens a page and stores its start time; the
        // call with isEnd true closes it. The end call reports the page stored by the previous
        // call together with the time elapsed since then.
        if (isStatisticsSdkEnabled()) {
            if (!initialized) {
                initSdks();
            }
            try {
                int visitDuration = 0;
                // Start call: the duration stays 0 and the clock restarts, so a second start
                // before an end throws away the first page's time.
                if (!isEnd) {
                    pageStartTime = System.currentTimeMillis();
                    Logger3.d("test55", "");
                } else {
                    // End call: the arguments are replaced with the remembered page. For example,
                    // start(A) then end(B) reports A with the elapsed time, and B is ignored.
                    visitDuration = DateUtils.getTimeDiff(pageStartTime, System.currentTimeMillis());
                    sourceId = lastSourceId;
                    sourceName = lastSourceName;
                    columnStyle = lastColumnStyle;
                }
                // The column style is turned into the numeric source type that StatisticsAgent
                // expects; see getColumnTypeCode.
                int sourceType = getColumnTypeCode(columnStyle);
                // On a start call the previous-id argument is the page opened before, or the text
                // "null" on the very first call. On an end call it equals sourceId, because
                // sourceId was just replaced with lastSourceId.
                Logger3.i(TRACKER_KEY, "pageInfoVisit埋点，返回值："
                        + com.example.sdk2.statisticssdk.StatisticsAgent.pageInfoVisit(getUserMobile(),
                        sourceId, sourceName,
                        visitDuration, isEnd ? "1" : "0",
                        sourceType + "", "" + lastSourceId, sourceId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These fields are updated even when StatisticsAgent is off. The page remembered is
        // therefore always the last one the app opened, and turning the switch on later does not
        // leave stale values.
        lastSourceId = sourceId;
        lastSourceName = sourceName;
        lastColumnStyle = columnStyle;
    }

    /**
     * 页面访问埋点（第二组页面状态）
     */
    public void trackSecondaryPageVisit(String sourceName, String columnStyle, String sourceId, boolean isEnd) {
        // Same protocol as trackPageVisit, but with its own start time and remembered page, so one
        // track's start and end calls do not disturb the other's.
        if (isStatisticsSdkEnabled()) {
            if (!initialized) {
                initSdks();
            }
            try {
                int visitDuration = 0;
                if (!isEnd) {
                    secondaryPageStartTime = System.currentTimeMillis();
                    Logger3.d("test55", "");
                } else {
                    visitDuration = DateUtils.getTimeDiff(secondaryPageStartTime, System.currentTimeMillis());
                    sourceId = secondarySourceId;
                    sourceName = secondarySourceName;
                    columnStyle = secondaryColumnStyle;
                }
                int sourceType = getColumnTypeCode(columnStyle);
                Logger3.i(TRACKER_KEY, "pageInfoVisit埋点，返回值："
                        + com.example.sdk2.statisticssdk.StatisticsAgent.pageInfoVisit(getUserMobile(),
                        sourceId, sourceName, visitDuration,
                        isEnd ? "1" : "0",
                        sourceType + "", "" + secondarySourceId, sourceId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Updated whether or not the SDK is on. An end call leaves the values as they were, since
        // it has just reassigned the arguments from these same fields.
        secondarySourceId = sourceId;
        secondarySourceName = sourceName;
        secondaryColumnStyle = columnStyle;
    }

    /**
     * 登录埋点
     */
    public void trackLogin(int operateType) {
        // Sends operateType unchanged, with the current mobile; its meaning is set by the callers
        // and StatisticsAgent.
        if (!isStatisticsSdkEnabled()) return;
        try {
            if (!initialized) {
                initSdks();
            }
            Logger3.i(TRACKER_KEY, "appLogin埋点，返回值：" + com.example.sdk2.statisticssdk.StatisticsAgent.appLogin(getUserMobile(), operateType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文章访问记录埋点
     */
    public void trackNewsVisit(String sourceId, String sourceName, String channelId, int action, long timeLength, String sourceTag, int sourceType, String path, String summary) {
        // Article-visit record. The long timeLength is cast to int before sending, and action and
        // sourceType are sent as decimal strings.
        if (!isStatisticsSdkEnabled()) return;
        try {
            if (!initialized) {
                initSdks();
            }
            // A timestamp goes only with action 1; any other action sends an empty string in its
            // place.
            Logger3.i(TRACKER_KEY, "newsInfoVisit埋点，返回值："
                    + com.example.sdk2.statisticssdk.StatisticsAgent.newsInfoVisit(getUserMobile(),
                    sourceId, sourceName, sourceTag,
                    action + "", channelId, (int) timeLength,
                    sourceType + "",
                    action == 1 ? getTimestampString() : "",
                    path, summary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报日志埋点
     */
    public void trackReport(String title, String content, int sourceType) {
        // Sends an empty string as the second argument, and title and content in swapped order
        // compared with this method's parameters, as StatisticsAgent.reportLog takes them.
        if (!isStatisticsSdkEnabled()) return;
        try {
            if (!initialized) {
                initSdks();
            }
            Logger3.i(TRACKER_KEY, "reportLog埋点，返回值："
                    + com.example.sdk2.statisticssdk.StatisticsAgent.reportLog(getUserMobile(), "", content, title, sourceType + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== 客户端启动 ====================

    /**
     * 客户端启动事件
     */
    public void trackAppStart() {
        // 个推客户端启动埋点
        if (isGetuiEnabled()) {
            // Sent with the fixed name 客户端启动 and no other fields.
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_APP_START);
                    jsonObject.put("EventName", "客户端启动");
                    GsManager.getInstance().onEvent(EVENT_APP_START, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_APP_START);
            }
        }

        // 私有 statisticssdk 启动埋点
        if (isStatisticsSdkEnabled()) {
            try {
                if (!initialized) {
                    initSdks();
                }
                // Stored before the appStart call, so trackAppStop can measure the session length
                // even if the SDK call below fails.
                appStartTime = System.currentTimeMillis();
                // The appStart record carries the manifest channel name, which is read again here
                // rather than cached.
                Logger3.i(TRACKER_KEY, "appStart埋点，返回值：" + com.example.sdk2.statisticssdk.StatisticsAgent.appStart(getChannelName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================== 文章列表点击 ====================

    /**
     * 文章列表点击事件（基础版）
     *
     * @param selfObjectId          对象id
     * @param eventChannelClassId   频道id
     * @param eventChannelClassName 频道名称
     * @param eventObjectName       事件对象名称
     */
    public void trackArticleClick(String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName) {
        // Base version: PageType is always 首页. Use trackArticleClickByType when the click comes
        // from another channel page.
        if (!isGetuiEnabled()) return;
        if (!initialized) {
            initSdks();
        }
        if (jsonEventsEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventCode", EVENT_ARTICLE_CLICK);
                jsonObject.put("EventName", "新闻列表点击");
                jsonObject.put("PageType", "首页");
                jsonObject.put("SelfObjectId", selfObjectId);
                jsonObject.put("EventChannelClassId", eventChannelClassId);
                jsonObject.put("EventChannelClassName", eventChannelClassName);
                jsonObject.put("EventObjectName", eventObjectName);
                jsonObject.put("EventObjectType", "C01");
                GsManager.getInstance().onEvent(EVENT_ARTICLE_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            GsManager.getInstance().onEvent(EVENT_ARTICLE_CLICK);
        }
        Logger3.e(logTag, "" +logTag+ "-app articleClickEvent-");
    }

    /**
     * 文章列表点击事件（带自定义PageType版）
     *
     * @param selfObjectId          对象id
     * @param eventChannelClassId   频道id
     * @param eventChannelClassName 频道名称
     * @param eventObjectName       事件对象名称
     * @param pageType              页面类型（频道名或首页）
     */
    public void trackArticleClickByType(String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName, String pageType) {
        if (!isGetuiEnabled()) return;
        if (!initialized) {
            initSdks();
        }
        if (jsonEventsEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("EventCode", EVENT_ARTICLE_CLICK);
                jsonObject.put("EventName", "新闻列表点击");
                // 首页 replaces any page type that contains 资讯 and the empty string; for example
                // "资讯推荐" becomes 首页, while "视频" is kept. pageType must be non-null.
                jsonObject.put("PageType", pageType.contains("资讯") || pageType.equals("") ? "首页" : pageType);
                jsonObject.put("SelfObjectId", selfObjectId);
                jsonObject.put("EventChannelClassId", eventChannelClassId);
                jsonObject.put("EventChannelClassName", eventChannelClassName);
                jsonObject.put("EventObjectName", eventObjectName);
                jsonObject.put("EventObjectType", "C01");
                GsManager.getInstance().onEvent(EVENT_ARTICLE_CLICK, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            GsManager.getInstance().onEvent(EVENT_ARTICLE_CLICK);
        }
        Logger3.e(logTag, "" +logTag+ "-app articleClickEvent-");
    }

    // ==================== 文章点赞 ====================

    /**
     * 文章点赞事件
     *
     * @param selfObjectId          对象id
     * @param eventChannelClassId   频道id
     * @param eventChannelClassName 频道名称
     * @param eventObjectName       事件对象名称
     * @param eventLinkUrl          事件链接地址
     * @param sourceType            来源类型（用于 statisticssdk）
     */
    public void trackLikeClick(String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName, String eventLinkUrl, int sourceType) {
        // 个推点赞埋点
        if (isGetuiEnabled()) {
            // The GsManager branch and the StatisticsAgent branch below each check their own
            // switch and send independently.
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_LIKE_CLICK);
                    jsonObject.put("EventName", "点击点赞");
                    jsonObject.put("PageType", "新闻详情页");
                    jsonObject.put("SelfObjectId", selfObjectId);
                    jsonObject.put("EventChannelClassId", eventChannelClassId);
                    jsonObject.put("EventChannelClassName", eventChannelClassName);
                    jsonObject.put("EventObjectName", eventObjectName);
                    jsonObject.put("EventLinkUrl", eventLinkUrl);
                    jsonObject.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(EVENT_LIKE_CLICK, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_LIKE_CLICK);
            }
            Logger3.e(logTag, "" +logTag+ "-app articleLikeClickEvent-");
        }

        // 私有 statisticssdk 点赞埋点
        if (isStatisticsSdkEnabled()) {
            if (!initialized) {
                initSdks();
            }
            try {
                // selfObjectId goes through string concatenation, so a null id is sent as the text
                // "null"; sourceType is sent as a decimal string.
                Logger3.i(TRACKER_KEY, "thumbsUpLog埋点，返回值："
                        + com.example.sdk2.statisticssdk.StatisticsAgent.thumbsUpLog(getUserMobile(), "" + selfObjectId, eventObjectName, 1, sourceType + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================== 文章收藏 ====================

    /**
     * 文章收藏/取消收藏事件（含个推埋点 + 广西云埋点 + 私有统计）
     *
     * @param isCollect              true=收藏 false=取消收藏
     * @param selfObjectId           对象id
     * @param eventChannelClassId    频道id
     * @param eventChannelClassName  频道名称
     * @param eventObjectName        事件对象名称
     * @param eventLinkUrl           事件链接地址
     * @param sourceType             来源类型（用于 statisticssdk）
     */
    public void trackCollect(boolean isCollect, String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName, String eventLinkUrl, int sourceType) {
        // 广西云取消收藏埋点
        if (!isCollect && guangxiyunTrackingEnabled) {
            // StatisticsManager gets only the unfavorite action; a favorite is reported only to
            // GsManager and StatisticsAgent. This call is also not wrapped in a try block.
            StatisticsManager.getInstance()
                    .trackUnfavor(eventObjectName, eventChannelClassName, eventLinkUrl, selfObjectId);
        }

        // 个推收藏埋点
        if (isGetuiEnabled()) {
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The code and name are chosen by isCollect: true sends the like code with
                    // 点击收藏, false sends the cancel code with 取消收藏. The same choice repeats in the
                    // onEvent call below.
                    jsonObject.put("EventCode", isCollect ? EVENT_LIKE_CLICK : EVENT_CANCEL_COLLECT);
                    jsonObject.put("EventName", isCollect ? "点击收藏" : "取消收藏");
                    jsonObject.put("PageType", "新闻详情页");
                    jsonObject.put("SelfObjectId", selfObjectId);
                    jsonObject.put("EventChannelClassId", eventChannelClassId);
                    jsonObject.put("EventChannelClassName", eventChannelClassName);
                    jsonObject.put("EventObjectName", eventObjectName);
                    jsonObject.put("EventLinkUrl", eventLinkUrl);
                    jsonObject.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(isCollect ? EVENT_LIKE_CLICK : EVENT_CANCEL_COLLECT, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (isCollect) {
                    GsManager.getInstance().onEvent(EVENT_LIKE_CLICK);
                } else {
                    GsManager.getInstance().onEvent(EVENT_CANCEL_COLLECT);
                }
            }
            Logger3.e(logTag, "" +logTag+ "-app articleLikeClickEvent-isCollect:" + isCollect);
        }

        // 私有 statisticssdk 收藏埋点
        if (isStatisticsSdkEnabled()) {
            try {
                if (!initialized) {
                    initSdks();
                }
                // The isCollect flag goes to StatisticsAgent as it is, so one method covers both
                // favorite and unfavorite.
                Logger3.i(TRACKER_KEY, "newsInfoCollect埋点，返回值："
                        + com.example.sdk2.statisticssdk.StatisticsAgent.newsInfoCollect(getUserMobile(), selfObjectId, eventObjectName, sourceType + "", isCollect));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================== 频道停留时间 ====================

    /**
     * 频道停留时间事件
     *
     * @param eventAction 频道名称
     * @param pageType    页面类型
     * @param beginOrEnd  true=开始 false=结束
     */
    public void trackChannelRemain(String eventAction, String pageType, boolean beginOrEnd) {
        // StatisticsManager's flag has the opposite meaning to beginOrEnd: true here means the
        // stay has ended, so a start call passes false and an end call passes true.
        if (guangxiyunTrackingEnabled) {
            StatisticsManager.getInstance()
                    .trackPageStay(eventAction, !beginOrEnd);
        }

        if (isGetuiEnabled()) {
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_CHANNEL_REMAIN);
                    jsonObject.put("EventName", "频道停留时长");
                    // pageType must be non-null; 资讯 is reported as 首页, and any other value is
                    // kept.
                    jsonObject.put("PageType", pageType.equals("资讯") ? "首页" : pageType);
                    jsonObject.put("EventAction", eventAction);
                    jsonObject.put("EventObjectType", "C90");
                    if (beginOrEnd) {
                        // GsManager receives a begin/end pair under the same code; callers must
                        // send true when a channel appears and false when it goes away.
                        GsManager.getInstance().onBeginEvent(EVENT_CHANNEL_REMAIN, jsonObject);
                    } else {
                        GsManager.getInstance().onEndEvent(EVENT_CHANNEL_REMAIN, jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (beginOrEnd) {
                    GsManager.getInstance().onBeginEvent(EVENT_CHANNEL_REMAIN);
                } else {
                    GsManager.getInstance().onEndEvent(EVENT_CHANNEL_REMAIN);
                }
            }
            Logger3.e(logTag, "" +logTag+ "-app channelRemainEvent-");
        }
    }

    // ==================== 频道切换 ====================

    /**
     * 频道切换事件
     *
     * @param eventAction 频道名称
     * @param pageType    页面类型
     */
    public void trackChannelSwitch(String eventAction, String pageType) {
        if (isGetuiEnabled()) {
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_CHANNEL_SWITCH);
                    jsonObject.put("EventName", "频道切换");
                    // The mapping checks eventAction, not pageType, unlike trackChannelRemain. For
                    // example, eventAction 资讯 with pageType 视频 reports 首页.
                    jsonObject.put("PageType", eventAction.equals("资讯") ? "首页" : pageType);
                    jsonObject.put("EventAction", eventAction);
                    GsManager.getInstance().onEvent(EVENT_CHANNEL_SWITCH, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_CHANNEL_SWITCH);
            }
            Logger3.e(logTag, "" +logTag+ "-app channelSwichClickEvent-");
        }
    }

    // ==================== 评论删除 ====================

    /**
     * 评论删除事件
     */
    public void trackCommentDelete() {
        // The payload holds only fixed fields; which comment was deleted is not reported.
        if (isGetuiEnabled()) {
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_COMMENT_DELETE);
                    jsonObject.put("EventName", "删除评论");
                    jsonObject.put("PageType", "评论页");
                    GsManager.getInstance().onEvent(EVENT_COMMENT_DELETE, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_COMMENT_DELETE);
            }
            Logger3.e(logTag, "" +logTag+ "-app commentDeleteEvent-");
        }
    }

    // ==================== 评论点赞 ====================

    /**
     * 评论点赞事件
     */
    public void trackCommentLike() {
        // Sent under the same value as the article like code; only the EventName and PageType
        // fields tell the two apart.
        if (isGetuiEnabled()) {
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_COMMENT_LIKE);
                    jsonObject.put("EventName", "评论点赞");
                    jsonObject.put("PageType", "评论页");
                    GsManager.getInstance().onEvent(EVENT_COMMENT_LIKE, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_COMMENT_LIKE);
            }
            Logger3.e(logTag, "" +logTag+ "-app commentLikeEvent-");
        }
    }

    // ==================== 评论发布 ====================

    /**
     * 评论发布事件（含个推埋点 + 私有统计埋点）
     *
     * @param commentDetail         评论内容
     * @param sourceType            来源类型（用于 statisticssdk）
     * @param detailsOrList         true=文章评论 false=评论页评论
     * @param selfObjectId          对象id
     * @param eventChannelClassId   频道id
     * @param eventChannelClassName 频道名称
     * @param eventObjectName       事件对象名称
     * @param eventLinkUrl          事件链接地址
     */
    public void trackCommentPublish(String commentDetail, String sourceType, boolean detailsOrList, String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName, String eventLinkUrl) {
        // 个推评论发布埋点
        if (isGetuiEnabled()) {
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_COMMENT_PUBLISH);
                    // detailsOrList true means the comment was posted on an article detail page,
                    // and false means the comment page. It picks both the event name and the page
                    // type.
                    jsonObject.put("EventName", detailsOrList ? "文章评论成功" : "发表评论成功");
                    jsonObject.put("PageType", detailsOrList ? "新闻详情页" : "评论页");
                    jsonObject.put("SelfObjectId", selfObjectId);
                    jsonObject.put("EventChannelClassId", eventChannelClassId);
                    jsonObject.put("EventChannelClassName", eventChannelClassName);
                    // Article name, link and object type are added only for detail-page comments;
                    // comment-page events carry only the ids and channel fields.
                    if (detailsOrList) {
                        jsonObject.put("EventObjectName", eventObjectName);
                        jsonObject.put("EventLinkUrl", eventLinkUrl);
                        jsonObject.put("EventObjectType", "C01");
                    }
                    GsManager.getInstance().onEvent(EVENT_COMMENT_PUBLISH, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_COMMENT_PUBLISH);
            }
            Logger3.e(logTag, "" +logTag+ "-app channelRemainEvent-");
        }

        // 私有 statisticssdk 评论发布埋点
        if (isStatisticsSdkEnabled()) {
            if (!initialized) {
                initSdks();
            }
            try {
                // The comment text passes through StringUtils.filterText before it is sent to
                // StatisticsAgent; the GsManager payload above never contains the text.
                String cleanedContent = StringUtils.filterText(commentDetail);
                Logger3.i(TRACKER_KEY, "commentaryLog埋点，返回值："
                        + com.example.sdk2.statisticssdk.StatisticsAgent.commentaryLog(
                        getUserMobile(), selfObjectId,
                        eventObjectName, cleanedContent, sourceType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================== 复制链接 ====================

    /**
     * 复制链接事件
     *
     * @param selfObjectId          对象id
     * @param eventChannelClassId   频道id
     * @param eventChannelClassName 频道名称
     * @param eventObjectName       事件对象名称
     * @param eventLinkUrl          事件链接地址
     */
    public void trackCopyLink(String selfObjectId, String eventChannelClassId, String eventChannelClassName, String eventObjectName, String eventLinkUrl) {
        // GsManager only; in trackThirdPartyShare, copying a link is instead reported under the
        // share code with the EventName 复制链接.
        if (isGetuiEnabled()) {
            if (!initialized) {
                initSdks();
            }
            if (jsonEventsEnabled) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("EventCode", EVENT_COPY_LINK);
                    jsonObject.put("EventName", "复制链接");
                    jsonObject.put("PageType", "新闻详情页");
                    jsonObject.put("SelfObjectId", selfObjectId);
                    jsonObject.put("EventChannelClassId", eventChannelClassId);
                    jsonObject.put("EventChannelClassName", eventChannelClassName);
                    jsonObject.put("EventObjectName", eventObjectName);
                    jsonObject.put("EventLinkUrl", eventLinkUrl);
                    jsonObject.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(EVENT_COPY_LINK, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(EVENT_COPY_LINK);
            }
            Logger3.e(logTag, "" +logTag+ "-app copyLinkEvent-");
        }
    }

    /**
     * 私有统计SDK开启开关
     */
    public  boolean isStatisticsSdkEnabled(){
        try {
            // Both the config switch and the privacy agreement must be true. A null anywhere in
            // the config chain throws, which is caught below and read as disabled.
            return ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.fc_tracker_sdk_init_switch && ReaderApplication.getInstace().isAgreePrivacy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Maps a column style to a StatisticsAgent source type, with 4 as the default. For example, 电视
     * gives 3, 广播 5, 报料 6, 问政 7, 社圈 or 会员投稿 10, and null or any other text 4.
     */
    public int getColumnTypeCode(String columnType) {
        int sourceType = 4;
        if ("电视".equals(columnType)) {
            sourceType = 3;
        } else if ("广播".equals(columnType)) {
            sourceType = 5;
        }  else if ("报料".equals(columnType)) {
            sourceType = 6;
        } else if ("问政".equals(columnType)) {
            sourceType = 7;
        } else if ("社圈".equals(columnType) || "会员投稿".equals(columnType)) {
            sourceType = 10;
        }
        return sourceType;
    }

    /**
     * Identifies the user to StatisticsAgent by mobile, or an empty string when no account is
     * logged in. A null mobile is turned into the text "null" by the concatenation.
     */
    public String getUserMobile() {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account != null) {
            return account.getMobile() + "";
        }
        return "";
    }

    /**
     * 个推埋点开关
     */
    public boolean isGetuiEnabled(){
        try {
            // Same rule as isStatisticsSdkEnabled, with the GsManager switch: the switch and
            // privacy agreement are both needed, and a missing config reads as false.
            ConfigBean config = ReaderApplication.getInstace().configBean;
            return config.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 初始化所有统计SDK
     */
    public void initSdks() {
        // 初始化广西云统计开关
        ConfigBean configBean = ReaderApplication.getInstace().configBean;
        // The flag is only overwritten when FenceSetting exists, so a missing fence config keeps
        // the earlier value, which is false on first init.
        if (configBean != null && configBean.FenceSetting != null) {
            guangxiyunTrackingEnabled = configBean.FenceSetting.open_guangxiyun_maidian;
        }

        // 初始化个推统计
        if (isGetuiEnabled()) {
            // Initialized with the application context; initialized becomes true here even if the
            // StatisticsAgent init below is skipped or fails.
            GsManager.getInstance().init(ReaderApplication.applicationContext);
            initialized = true;
        }

        // 初始化私有 statisticssdk
        if (isStatisticsSdkEnabled()) {
            try {
                // The network type is taken once, at init: 1 on Wi-Fi and 2 otherwise. It is not
                // updated when the connection changes later.
                int networkType = 2;
                if (NetworkUtils.isWifi(ReaderApplication.applicationContext)) {
                    networkType = 1;
                }
                // The area id comes from the same MaidianSDK config section that holds the switch
                // checked above.
                String areaId = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.fc_areaId;
                // The version reported is the runtime appVersionName, or
                // EngineerSetting.appVersion from the config when that name is empty or null.
                com.example.sdk2.statisticssdk.StatisticsAgent.init(
                        ReaderApplication.applicationContext,
                        areaId,
                        StringUtils.isEmpty(ReaderApplication.getInstace().appVersionName) ?
                                ReaderApplication.getInstace().configBean.EngineerSetting.appVersion
                                : ReaderApplication.getInstace().appVersionName,
                        networkType + "",
                        getChannelName()
                );
                // Set only after StatisticsAgent.init returns normally; a failed init leaves the
                // flag as it was so a later call can retry, unless GsManager already set it.
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 映射来源类型
     *
     * @param sourceType 原始来源类型
     * @return 统计 SDK 的 sourceType
     */
    public int mapSourceType(int sourceType) {
        // Converts an app source type to the StatisticsAgent source type, with 4 as the default.
        // For example, 9 gives 7, 1 gives 2, and 4, 5, 10, 11 or 13 give 10; any other input, such
        // as 3, gives 4.
        int mappedType = 4;
        switch (sourceType) {
            case 9:
                mappedType = 7;
                break;
            case 10:
                mappedType = 10;
                break;
            case 11:
                mappedType = 10;
                break;
            case 1:
                mappedType = 2;
                break;
            case 4:
                mappedType = 10;
                break;
            case 5:
                mappedType = 10;
                break;
            case 13:
                mappedType = 10;
                break;
            default:
                break;
        }
        return mappedType;
    }

}
