/*
 * Singleton that reports reading, media and account actions to analytics back ends. The
 * constructor reads the cached config and FenceSetting to set bdAppId, maidianOpen and
 * trackEnabled, then calls init. After privacy consent, init loads version, uid and uploadType and
 * calls initFounderSDK. Most track methods check consent and trackEnabled, rerun init until it has
 * succeeded, and send from a new thread: to SensorsDataAPI when maidianOpen is set, otherwise to
 * sendFounderEvent. When isSdkEnabled holds, article and video views also report to
 * StatisticsTracker or StatisticsLogger on the caller's thread.
 */
package com.galvovex.fangcheng.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DeviceInfoUtil;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.example.sdk2.statisticssdk.StatisticsLogger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 对外提供统计功能
 */
public class StatisticsManager {
    protected static String TAG = "com.galvovex.fangcheng.common.f";

    /**
     * Start of the current column stay. trackPageStay sets it on a start call and resets it to 0
     * on the end call.
     */
    private long columnStartTime = 0; //栏停留起始时间
    /**
     * Start of the current article view, used only while isSdkEnabled holds. trackArticleView sets
     * it on start, and on end it reports the interval to StatisticsTracker and resets it to 0.
     */
    private long articleStartTime = 0; //文章停留起始时间
    /**
     * Cache from the core.cache package, not the CacheManager in this package. The constructor
     * reads the cached config string stored under cache_config from it.
     */
    private CacheManager cacheManager;

    /**
     * volatile so that the double-checked locking in getInstance cannot hand another thread a
     * reference to a partly constructed object.
     */
    private static volatile StatisticsManager instance;
    //初始化标识
    private boolean initialized = false;
    //统计开启标识
    private boolean trackEnabled;
    /**
     * Taken from founderNewBDUrl in init and passed to initFounderSDK.
     */
    private String newBdUrl;
    /**
     * Set from OverallSetting.founder_upload_type once init gets past its early return.
     * sendFounderEvent switches on it.
     */
    private Integer uploadType;
    //方正大数据appID
    private String bdAppId;
    //方正大数据app URL
    private String bdUrl;
    //版本号
    private String appVersion;
    //用户id
    private String userId;
    private String separator = "~";
    private String placeholder = "";

    /**
     * Set once in the constructor from FenceSetting.open_guangxiyun_maidian. When true, events go
     * to SensorsDataAPI with Sensors-style names and fields; otherwise they are handed to
     * sendFounderEvent.
     */
    private boolean maidianOpen;
    private String versionName;//版本名称

    /**
     * 网络参数更新，初始化需要相关变量
     */
    public void init() {
        // Recomputes trackEnabled from configresponse: it is true when founderNewBDStatus equals
        // "1", and forced true when open_guangxiyun_maidian is set. If configresponse is null, the
        // value set by the constructor stays.
        if (ReaderApplication.getInstace().configresponse != null) {
            trackEnabled = "1".equals(ReaderApplication.getInstace().configresponse.founderNewBDStatus);
            newBdUrl = ReaderApplication.getInstace().configresponse.founderNewBDUrl;
            if(ReaderApplication.getInstace().configBean.FenceSetting.open_guangxiyun_maidian){
                trackEnabled = true;
            }
        }
        // Without privacy consent, or with tracking off and the maidian switch off, init returns
        // before setting initialized. Later track calls that pass their own gate then run init
        // again until it gets through.
        if (!ReaderApplication.getInstace().isAgreePrivacy ||
                (!trackEnabled && !ReaderApplication.getInstace().configBean.FenceSetting.open_guangxiyun_maidian))
            return;
        initialized = true;
        // initFounderSDK receives newBdUrl, which stays null when configresponse was null.
        ReaderApplication.getInstace().initFounderSDK(newBdUrl);
        appVersion = getAppVersion(ReaderApplication.getInstace().getApplicationContext());
        versionName = appVersion;
        userId = getUid();
        uploadType = ReaderApplication.getInstace().configBean.OverallSetting.founder_upload_type;
        Logger3.e(TAG, TAG + "-DataAnalysisService-data-init-");
    }

    //神策
    public void sendSensorsEvent(String eventName, JSONObject properties) {
        // Passes the event straight to the SensorsDataAPI shared instance on the calling thread.
        // Most callers run it from their worker threads, but trackHomeEnd, trackPageStay and
        // trackArticleRead call it on their own thread.
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    //方正
    public void sendFounderEvent(String eventName, JSONObject properties) {
        switch (uploadType) {
            case 1:

                break;
            case 2:

                break;
        }
    }

    /**
     * True only when fc_tracker_sdk_init_switch is on and the user agreed to privacy. Any
     * exception while reading the nested config, such as a missing section, yields false.
     */
    private boolean isSdkEnabled(){
        try{
            boolean isSDKInit = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.fc_tracker_sdk_init_switch;
            boolean isPrivacy = ReaderApplication.getInstace().isAgreePrivacy;
            return isSDKInit && isPrivacy;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 神策事件参数
     * type 0~menu,1~Search,2~Like,3~Share,4~Favor,5~UnFavor,6~Login
     */
    private JSONObject buildParams(int type, JSONObject jsonObject){
        // Adds uid to the given object, or to a new one when null, then adds event-specific fields
        // by type. Types 2 to 5 and any other value, such as the 7 used by trackArticleRead, add
        // nothing beyond uid. Any exception discards the object and returns null.
        try{
            if (jsonObject == null){
                jsonObject = new JSONObject();
            }
            jsonObject.put("uid", getUid());
            if (type == 0){
                jsonObject.put("name", "menu");
            } else if (type == 1){
                //SearchButtonClick
                String keyword = jsonObject.optString("search_term", "");
                // Copies search_term into keyword, using an empty string when it is absent, so
                // both keys carry the same text.
                jsonObject.put("keyword", keyword);
            } else if (type == 2){
                //LikeButtonClick

            } else if (type == 3){
                //Share

            } else if (type == 4){
                //FavorateButtonClick

            } else if (type == 5){
                //CancelFavorate

            } else if (type == 6){
                //UserLogin
                SensorsDataAPI.sharedInstance().login(getUid());
                // The SensorsDataAPI login call above uses the same uid that this event carries.
                // The phone number comes from StatisticsTracker.
                String phoneNumber = StatisticsTracker.getInstance().getUserMobile();
                jsonObject.put("phone_number", phoneNumber);
                // Coordinates are added only when open_location_permission is on, and are sent as
                // strings through concatenation, so 108.3 becomes "108.3".
                if(ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission){
                    double longtude = LocationUtil.getLongitude();
                    double latitude = LocationUtil.getLatitude();
                    jsonObject.put("gps_lng", longtude + "");
                    jsonObject.put("gps_lat", latitude + "");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    //存放公共参数
    private JSONObject buildPageObject(String eventPage){
        try{
            // Common fields for Sensors page events: name and ep both carry eventPage, plus the
            // device model and uid. Returns null if building fails.
            JSONObject object = new JSONObject();
            object.put("name", eventPage);
            object.put("model", getDeviceModel());
            object.put("uid", getUid());
            object.put("ep", eventPage);
            return object;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads versionName from PackageManager and falls back to the can_not_find_version_name string
     * resource on any failure.
     */
    private String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return context.getString(R.string.can_not_find_version_name);
        }
    }

    /**
     * Private so that instances come only from getInstance. Every exception is caught and printed,
     * so construction does not fail; fields not yet assigned when an exception occurs keep their
     * defaults.
     */
    private StatisticsManager() {
        try {
            cacheManager = CacheManager.getInstance(ReaderApplication.getInstace());
            ConfigResponse configResponse = ConfigResponse.objectFromData(cacheManager.getAsString("cache_config"));
            // A missing cached config or a blank app ID gives bdAppId "0" and a null bdUrl.
            if (configResponse == null || StringUtils.isBlank(configResponse.getFounderBDAppID())) {
                bdAppId = "0";
                bdUrl = null;
            } else {
                bdAppId = configResponse.getFounderBDAppID();
                bdUrl = configResponse.getFounderBDUrl();
            }
            ConfigBean config = ReaderApplication.getInstace().configBean;
            // With config and FenceSetting present, trackEnabled ends up true in both branches.
            // Without them it stays false until init reads configresponse.
            if(config != null && config.FenceSetting !=null){
                maidianOpen = config.FenceSetting.open_guangxiyun_maidian;
                trackEnabled = true;
                if(maidianOpen){
                    trackEnabled = ReaderApplication.getInstace().configBean.FenceSetting.open_guangxiyun_maidian;
                }
            }
            // init may then lower trackEnabled from configresponse before any event is sent.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock after the first call. The
     * second check inside the lock stops two threads that both saw null from constructing twice.
     */
    public static StatisticsManager getInstance() {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开APP
     */
    public void trackAppStart(){
        // Consent and trackEnabled are checked before init, so when either fails no init is
        // attempted and nothing is sent.
        if (!ReaderApplication.getInstace().isAgreePrivacy || !trackEnabled) {
            return;
        }
        if (!initialized) {
            init();
        }
        Logger3.e(TAG, TAG + "-AppStart-");
        // Sending runs on a new thread per call so the caller does not wait. Exceptions there are
        // logged with Logger3 and not rethrown.
        Thread senderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The maidian route reports a PageStart for the home page with article_id "0".
                    // The other route goes through trackFounderEvent, which starts a second thread
                    // of its own.
                    if(maidianOpen){
                        JSONObject object = buildPageObject("首页");
                        object.put("article_id", "0");
                        sendSensorsEvent("PageStart", object);
                    }else{
                        trackFounderEvent("AppStart", null);
                    }
                } catch (Exception e) {
                    Logger3.e(TAG, TAG + "-AppStart-" + e);
                }
            }
        });
        senderThread.start();
    }

    /**
     * 退出APP
     */
    public void trackHomeEnd(){
        // Same gate as trackAppStart, but the event is built and sent on the calling thread.
        if (!ReaderApplication.getInstace().isAgreePrivacy || !trackEnabled) {
            return;
        }
        if (!initialized) {
            init();
        }
        if(maidianOpen){
            try {
                JSONObject object = buildPageObject("首页");
                object.put("article_id", "0");
                sendSensorsEvent("PageEnd", object);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            trackFounderEvent("AppEnd", null);
        }
    }

    /**
     * 安装APP/渠道信息
     */
    public void trackAppInstall(String channel){
        if (!ReaderApplication.getInstace().isAgreePrivacy || !trackEnabled) {
            return;
        }
        if (!initialized) {
            init();
        }
        // An empty channel returns only after init has run, so init can still get through on this
        // call.
        if(StringUtils.isEmpty(channel)){
            return;
        }
        Thread senderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject();
                    object.put("download_channel", channel);
                    sendFounderEvent("AppInstall", object);
                    // The flag is written only after sendFounderEvent returns without an
                    // exception. If sending throws, the flag is not stored.
                    CacheManager.getInstance(ReaderApplication.applicationContext).put("cache_install_channel_flag", "true");
                } catch (Exception e) {
                    Logger3.e(TAG, TAG + "-AppInstallEvent-" + e);
                }
            }
        });
        senderThread.start();
    }

    /**
     * 页面停留时间/栏目
     */
    public void trackPageStay(String name, boolean isEND){
        // Unlike most track methods, this one checks neither consent nor trackEnabled and always
        // uses SensorsDataAPI. A start call stores the time, and an end call measures from it and
        // clears it to 0.
        try{
            int seconds = 0;
            if(!isEND){
                columnStartTime = System.currentTimeMillis();
            }else{
                seconds = DateUtils.getInterval(columnStartTime, System.currentTimeMillis());
                columnStartTime = 0;
            }
            String ep = isEND ? "PageEnd" : "PageStart";
            JSONObject object = buildPageObject(name);
            sendSensorsEvent(ep, object);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 预览停留时间
     */
    public void trackArticleView(final String columnId, String column,
                                 final String articleId, boolean isEnd,
                                 String articleTitle, int pageIndex){
        // This method has two independent paths. The gated thread below sends to Sensors or to
        // sendFounderEvent, and the isSdkEnabled block after it reports to StatisticsTracker even
        // when trackEnabled is false.
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("aid", articleId);
                        String eventTag = "ArticleView";
                        if (isEnd)
                            eventTag = "ArticleViewEnd";
                        // The maidian route sends PageStart or PageEnd, using columnId as the page
                        // name plus article_id. The other route sends ArticleView or
                        // ArticleViewEnd with aid.
                        if(maidianOpen){
                            String ep = isEnd  ? "PageEnd" : "PageStart";
                            JSONObject jsonObject = buildPageObject(columnId);
                            jsonObject.put("article_id", articleId);
                            sendSensorsEvent(ep, jsonObject);
                        }else{
                            sendFounderEvent(eventTag, object);
                        }
                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-ArticalDetailShowEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }
        if(isSdkEnabled()){
            try {
                int duration = 0;
                if(!isEnd){
                    // articleStartTime is 0 before any start and after each end, so an end call at
                    // those times passes 0 as the start time.
                    articleStartTime = System.currentTimeMillis();
                }else{
                    duration = DateUtils.getInterval(articleStartTime, System.currentTimeMillis());
                    articleStartTime = 0;
                }
                // isSliding is "1" on end and "0" on start, and is parsed back to an int for
                // trackNewsVisit.
                String isSliding = isEnd ? "1" : "0";
                StatisticsTracker.getInstance().trackNewsVisit(articleId, articleTitle, column, Integer.parseInt(isSliding), duration, "", pageIndex, "", "");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 媒体播放埋点
     * @param eventType 含end、error、pause、full或MediaBuffered时对应相应事件，否则为MediaPlay
     */
    public void reportMaidian(String eventTag, final String fileTitle, final String articleId,
                              final String fileUrl, final String fileFormat, final String fileCoverImage,
                              final String createTime, final String eventType, final String progress, final String fileDuration){
        // Same two-path structure as trackArticleView. A gated thread always uses
        // sendFounderEvent, whatever maidianOpen is, and a StatisticsLogger video log follows when
        // isSdkEnabled holds.
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                    JSONObject sendBody = new JSONObject();

                    sendBody.put("aid", articleId);
                    sendBody.put("file_title", fileTitle);
                    sendBody.put("file_url", fileUrl);
                    sendBody.put("file_format", fileFormat);
                    sendBody.put("file_coverimg", fileCoverImage);
                    sendBody.put("file_createtime", createTime);
                    sendBody.put("file_progress", progress);
                    sendBody.put("file_duration", fileDuration);

                    //稿件播放统计
                    String eventTag = "MediaPlay";
                    // Case-insensitive substring checks in this order decide the tag, and the
                    // first match wins. "FullscreenEnd" becomes MediaEnded and "onPause" becomes
                    // MediaPause. MediaBuffered needs that exact casing, and anything else stays
                    // MediaPlay.
                    if(eventType.toLowerCase().contains("end")){
                        eventTag = "MediaEnded";
                    }else if(eventType.toLowerCase().contains("error")){
                        eventTag = "MediaError";
                    }else if(eventType.toLowerCase().contains("pause")){
                        eventTag = "MediaPause";
                    }else if(eventType.toLowerCase().contains("full")){
                        eventTag = "MediaFullscreen";
                    }else if(eventType.contains("MediaBuffered")){
                        eventTag = "MediaBuffered";
                    }
                        sendFounderEvent(eventTag, sendBody);
                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-MediaPlayDateAnalyEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }
        if(isSdkEnabled()){
            try {
                // finished compares the two strings exactly, so "120" and "120" count as finished
                // but "120" and "120.0" do not. A null progress throws and is caught below.
                boolean finished = progress.equals(fileDuration);
                int videoDuration = 0;
                // When StringUtils.isNumeric rejects fileDuration, a duration of 0 is sent.
                if(StringUtils.isNumeric(fileDuration)){
                    videoDuration = Integer.valueOf(fileDuration);
                }
            Object result = StatisticsLogger.getInstance().sendVideoPlayLog(StatisticsTracker.getInstance().getUserMobile(), articleId, fileTitle, videoDuration, finished);
            Logger3.d("sichuanmaidian", "newsVideoPlay埋点，返回值：" + result);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 按事件名上报，神策开启时只处理登录、菜单和搜索事件
     */
    public void trackFounderEvent(String type, JSONObject properties){
        // An empty type, no consent or trackEnabled off skips the thread. The UserLogin report to
        // StatisticsTracker below runs regardless of these checks.
        if (!StringUtils.isEmpty(type) && ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // On the maidian route only three types are mapped: UserLogin to Login,
                        // settingPage to menuClickCount and SearchButtonClick to Search. Other
                        // types send nothing there.
                        if(maidianOpen){
                            if(type.equals("UserLogin")){
                                sendSensorsEvent("Login", buildParams(6, null));
                            }else if(type.equals("settingPage")){
                                sendSensorsEvent("menuClickCount", buildParams(0, properties));
                            }else if(type.equals("SearchButtonClick")){
                                sendSensorsEvent("Search", buildParams(1, properties));
                            }
                        }else{
                            sendFounderEvent(type, properties);
                        }
                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-FounderTrackEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }
        if(type.equals("UserLogin")){
            StatisticsTracker.getInstance().trackLogin(1);
        }
    }

    /**
     * 点赞
     */
    public void trackLike(final String columnId, final String column,
                          final String articleId){
        // The maidian route sends Like with column, columnId and articleId through buildParams,
        // which adds uid. The other route sends ArticleLike with aid only.
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject();
                        if(maidianOpen){
                            object.put("sort_name", column);
                            object.put("name", columnId);
                            object.put("article_id", articleId);
                            sendSensorsEvent("Like", buildParams(2, object));
                        }else{
                            object.put("aid", articleId);
                            sendFounderEvent("ArticleLike", object);
                        }
                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-ArticlelikeEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }

    }

    /**
     * 收藏
     */
    public void trackFavor(final String columnId, final String column,
                           String articleName,
                           final String articleId){
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject();
                        // Favor carries the article name as link. The other route sends
                        // ArticleFavorite with aid only.
                        if(maidianOpen){
                            object.put("link", articleName);
                            object.put("sort_name", column);
                            object.put("name", columnId);
                            object.put("article_id", articleId);
                            sendSensorsEvent("Favor", buildParams(4, object));
                        }else{
                            object.put("aid", articleId);
                            sendFounderEvent("ArticleFavorite", object);
                        }
                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-ArticalCollectedEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }

    }

    /**
     * 取消收藏
     */
    public void trackUnfavor(final String columnId, final String column,
                             final String articleName,
                             final String articleId){
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject();
                        // Only the maidian route reports an unfavorite. With maidianOpen false,
                        // the thread builds nothing and sends nothing.
                        if(maidianOpen){
                            object.put("link", articleName);
                            object.put("sort_name", column);
                            object.put("name", columnId);
                            object.put("article_id", articleId);
                            sendSensorsEvent("UnFavor", buildParams(5, object));
                        }
                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-ArticleCancelCollectedEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }

    }

    /**
     * 评论
     */
    public void trackComment(final String columnId, final String column,
                             final String articleId){
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject();
                        // Comment adds uid itself instead of going through buildParams, which
                        // produces the same uid field.
                        if(maidianOpen){
                            object.put("name", columnId);
                            object.put("sort_name", column);
                            object.put("article_id", articleId);
                            object.put("uid", getUid());
                            sendSensorsEvent("Comment", object);
                        }else{
                            object.put("aid", articleId);
                            sendFounderEvent("ArticleComment", object);
                        }

                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-ArticalCommentEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }
    }

    /**
     * stub，暂不上报任何事件
     */
    public void trackShowStub(final String columnId, final String articleId){
        // Runs init when needed and starts a thread whose body is empty.
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                }
            });
            senderThread.start();
        }
    }

    /**
     * stub，暂不上报任何事件
     */
    public void trackCollectStub(final String columnId, final String articleId){
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                }
            });
            senderThread.start();
        }
    }

    /**
     * 分享
     */
    public void trackShare(final String columnId, final String column,
                           final String articleId,
                           String channel,final int platform){
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject();
                        if(maidianOpen){
                            object.put("sort_name", column);
                            object.put("name", columnId);
                            // platform is sent as an int on the maidian route. The share channel
                            // string is used only on the other route.
                            int result = platform;
                            object.put("platform", result);
                            object.put("article_id", articleId);
                            sendSensorsEvent("Share", buildParams(3, object));
                        }else{
                            object.put("aid", articleId);
                            object.put("share_channel", channel);
                            sendFounderEvent("ArticleShare", object);
                        }
                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-ArticalShareEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }

    }

    /**
     * 发送稿件事件，type为smallvideo时按小视频上报
     */
    public void sendNewsEvent(String type, final String articleId, final String eventData,
                              final String extraData, RequestCallback<EventResponse> callback){
        // Not gated by consent, trackEnabled or init. The event goes to NewsEventSender on a new
        // thread, with the flag "1" for smallvideo and "0" for any other type.
        Thread senderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                NewsEventSender.getInstance().sendVideoProgressEvent(articleId, "0", "12", type.equals("smallvideo") ? "1" : "0",
                        eventData, extraData, new RequestCallback<EventResponse>() {
                    @Override
                    public void onFail(EventResponse result) {
                        // Failures are forwarded whenever a callback is given.
                        if (callback != null) {
                            callback.onFail(result);
                        }
                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        // A null success result is dropped without calling the callback, so the
                        // caller then gets neither onSuccess nor onFail.
                        if (result != null) {
                            Logger3.i("maidian", "埋点事件：" + result.toString());
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        });
        senderThread.start();
    }

    /**
     * 注册
     */
    public void trackRegister(){
        if (ReaderApplication.getInstace().isAgreePrivacy && trackEnabled) {
            if (!initialized) {
                init();
            }
            Thread senderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject object = new JSONObject();
                        // UserRegister goes to sendFounderEvent with an empty object, whatever
                        // maidianOpen is.
                        sendFounderEvent("UserRegister", object);
                    } catch (Exception e) {
                        Logger3.e(TAG, TAG + "-ArticalDetailBackEvent-" + e);
                    }
                }
            });
            senderThread.start();
        }
    }

    /**
     * 稿件阅读量
     * @param type 1 阅读稿件，其它为阅读计数
     */
    public void trackArticleRead(int type, HashMap readCount){
        // Only the maidian route reports reads, and this method skips the consent and trackEnabled
        // checks that the other track methods use. readCount supplies fileID, title and
        // columnName, and for type 1 also publishTime and pic1.
        if(maidianOpen){
            try {
                JSONObject object = new JSONObject();
                object.put("article_id", "" + readCount.get("fileID"));
                object.put("title", readCount.get("title"));
                object.put("sort_name", readCount.get("columnName"));
                if(type == 1) {
                    String publishTime = (String) readCount.get("publishTime");
                    if (!StringUtils.isEmpty(publishTime)) {
                        // publishTime must match yyyy-MM-dd HH:mm:ss in the default locale and is
                        // sent as epoch milliseconds. A parse failure just omits publish_date.
                        SimpleDateFormat oldF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        try {
                            long port_timestamp = oldF.parse(publishTime).getTime();
                            object.put("publish_date", port_timestamp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    object.put("thumbnail", readCount.get("pic1"));
                }
                // buildParams with 7 matches no branch, so it only adds uid.
                sendSensorsEvent(type == 1 ? "readArticle" : "readCount", buildParams(7, object));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取设备型号
     */
    public String getDeviceModel(){
        // Delegates to DeviceInfoUtil. buildPageObject uses the result for its model field.
        String deviceModel = DeviceInfoUtil.getModel();
        return deviceModel;
    }

    /**
     * 获取用户标识
     */
    public String getUid(){
        // Reads uid from ApiUrls.buildCommonParams on every call and stores it in userId, so the
        // field holds the latest value read.
        userId = ApiUrls.buildCommonParams().get("uid");
        return userId;
    }

}
