/*
 * Reports app usage events such as start, exit, login, plays, page visits and social actions by
 * posting them through HttpClientManager under the key "Statistics2Method". One shared instance
 * holds the context that init fills in, including the persisted id from DeviceUuid. init must run
 * first: each send method calls getInitError and returns false without posting while areaId,
 * deviceId or appVersion is empty. Otherwise it puts the shared context and its own arguments into
 * a logDetail map, wraps that with a numeric type, posts it and returns true. The callback later
 * records the outcome in resultMessage, which all senders share.
 */
package com.example.sdk2.statisticssdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.eltetor.HttpClientManager;
import cn.eltetor.RequestBodyUtils;
import cn.eltetor.LogUtils;
import cn.eltetor.ResponseData;
import cn.eltetor.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/*****************************
 *  统计json数据接口(网络统计)
 ****************************/
public class StatisticsLogger {

    /**
     * Shared instance handed out by getInstance; the init state and resultMessage live on it, so
     * init and the sends must go through the same object.
     */
    public static StatisticsLogger instance;

    /**
     * Area id from init; one of the three fields getInitError requires.
     */
    private String areaId;//地域ID
    /**
     * Device id read from DeviceUuid in init; required by getInitError and also embedded in
     * startNo.
     */
    private String deviceId;//设备唯一标示
    /**
     * App version from init; the third field getInitError requires.
     */
    private String appVersion;//应用程序版本号
    /**
     * Fixed at 1 and sent as channelType in every payload; no method changes it.
     */
    private int channelType = 1;//平台编号
    private String channelName;
    /**
     * Set by init to the init time in milliseconds, an underscore and deviceId; only the start and
     * exit logs send it, so both carry the same value until init runs again.
     */
    private String startNo;//启动编号
    private String phoneType;//手机型号
    private String systemVersion;//系统版本
    /**
     * Network type from init, replaceable through setNetType; sent in every payload but never
     * checked by getInitError.
     */
    private String netType;//网络类型
    /**
     * Constant sent as systemCode in every payload.
     */
    private String systemCode = "Android";

    // 最近一次发送的结果描述
    private String resultMessage;

    /**
     * A new instance starts with every context field unset, so it rejects sends until its own init
     * has run.
     */
    public StatisticsLogger() {
        // Passes level 2 to LogUtils for the same key that every send later passes to post.
        LogUtils.setLevel("Statistics2Method", 2);
    }

    public static StatisticsLogger getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            instance = new StatisticsLogger();
        }
        return instance;
    }

    private String getInitError() {
        // Starts empty and is replaced by the not-initialised message if any of areaId, deviceId
        // or appVersion is null or empty. For example areaId "" with the other two set yields the
        // message, while all three set yields "". netType, channelName and the other fields are
        // not checked, so they may still be null in payloads.
        String errorMsg = "";

        errorMsg = TextUtils.isEmpty(areaId) ? "SDK 未初始化成功" : errorMsg;
        errorMsg = TextUtils.isEmpty(deviceId) ? "SDK 未初始化成功" : errorMsg;
        // Written with the condition reversed, but it has the same effect as the two lines above:
        // an empty appVersion selects the message.
        errorMsg = !TextUtils.isEmpty(appVersion) ? errorMsg : "SDK 未初始化成功";

        return errorMsg;
    }

    /*****************************
     *  初始化接口
     *  areaId              地域ID
     *  appVersion          应用程序版本号
     *  netType             网络类型
     *  channelName         渠道名称
     *  startNo             启动编号（按时间和设备ID组成）
     ****************************/

    public void init(Context context, String areaId, String appVersion, String netType, String channelName) {
        // Overwrites all context fields, so calling init again replaces them and produces a new
        // startNo for later sends.
        this.areaId = areaId;
        // Reads the stored device id, creating and saving one on first use, so the id stays the
        // same across launches while the preferences survive.
        this.deviceId = DeviceUuid.getDeviceUuid(context);
        this.appVersion = appVersion;
        this.netType = netType;
        this.channelName = channelName;
        // For example a clock of 1000 ms and deviceId "AB12" give "1000_AB12".
        this.startNo = String.valueOf(System.currentTimeMillis()) + "_" + this.deviceId;
        // Device brand and OS release are captured once here; only sendAppStartLog sends them, as
        // phoneType and systemVersion.
        this.phoneType = Build.BRAND;
        this.systemVersion = Build.VERSION.RELEASE;
    }

    public void setNetType(String netType){
       // Replaces the netType sent by later calls; it does not affect whether sends are allowed,
       // since getInitError does not look at it.
       this.netType = netType;
    }

     /*****************************
     *  发送app退出日志
     *  startTime           开启时间戳
     *  timeLength          时长
     ****************************/
     public boolean sendAppExitLog(int startTime, int timeLength) {
         // Every send starts by recomputing the init check into the shared resultMessage; an empty
         // result means init has supplied areaId, deviceId and appVersion.
         resultMessage = getInitError();
         if (TextUtils.isEmpty(resultMessage)) {
             // The inner map holds the shared context plus this call's arguments; startNo here is
             // the same value sendAppStartLog sends after the same init.
             Map<String, Object> json = new HashMap<>();
             json.put("areaId", areaId);
             json.put("deviceId", deviceId);
             json.put("appVersion", appVersion);
             json.put("channelType", channelType);
             json.put("startNo", startNo);
             json.put("channelName", channelName);
             json.put("netType", netType);
             json.put("systemCode", systemCode);
             // startTime and timeLength are passed through exactly as given, without checks or
             // conversion.
             json.put("startTime", startTime);
             json.put("timeLength", timeLength);

             Map<String, Object> body = new HashMap<>();
             // The outer map carries the numeric log type beside the details; this method uses 11,
             // and each send method uses its own value except the two heartbeat logs, which both
             // use 6.
             body.put("type", 11);
             body.put("logDetail", json);

             // Builds the request body from the outer map, so logDetail stays nested inside it
             // rather than merged into the top level.
             RequestBody jsonBody = RequestBodyUtils.fromMap(body);

             // Posts under the "Statistics2Method" key and registers an anonymous ResultCallback
             // that reads the reply as ResponseData; the outcome reaches resultMessage only when
             // one of its methods runs.
             HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                     , new ResultCallback(ResponseData.class) {

                 @Override
                 public void onError(Throwable throwable, String result, int code) {
                     super.onError(throwable, result, code);
                     // Runs the base error handling first, then replaces the shared resultMessage
                     // with the failure text plus the result string the client passed; any later
                     // send may overwrite it again.
                     resultMessage = "APP退出日志发送失败:" + result;
                 }

                 @Override
                 public void onSuccess(Object responseData) {
                     // The reply is cast to ResponseData, the class handed to the callback
                     // constructor; handleResponse ignores its contents and only records success.
                     handleResponse((ResponseData) responseData);
                 }

                 public void handleResponse(ResponseData record) {
                     // Success text replaces whatever the shared field held, including a message
                     // left by another send that finished earlier.
                     resultMessage = "APP退出日志发送成功";
                 }

                 @Override
                 public void onFinish() {
                     super.onFinish();
                     String msg = "----" + resultMessage;
                 }

             });

             // True only means the request was handed to the client; delivery is reported later
             // through resultMessage, not through this return value.
             return true;
         } else {
             String msg = "----" + resultMessage;
             // False means init has not filled the required fields and nothing was posted;
             // resultMessage keeps the not-initialised text.
             return false;
         }
     }

    /*****************************
     *  发送登录日志
     *  userId              用户ID
     *  operateType         操作类型
     ****************************/
    public boolean sendLoginLog(String userId, int operateType) {
        // Login payload: unlike the other user-based logs, userId goes into the map unchanged, so
        // a null userId is passed on as null rather than "".
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("channelName", channelName);
            // operateType is passed as given; nothing here limits its range.
            json.put("operateType", operateType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("userId", userId);

            Map<String, Object> body = new HashMap<>();
            // Type 7 marks the login payload.
            body.put("type", 7);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    // Same callback pattern as the exit log: base handling, then the shared
                    // message is replaced with this log's failure text.
                    resultMessage = "APP登录日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "APP登录日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            // Returned as soon as the post is issued, before any callback has reported.
            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送搜索日志
     *  userId              用户ID（未登录为空）
     *  content             搜索内容
     ****************************/
    public boolean sendSearchLog(String userId, String content) {
        // Search payload; it carries the shared context but not startNo, phoneType or
        // systemVersion.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("channelName", channelName);
            json.put("content", content);
            // A null or empty userId becomes "", so an anonymous search still sends the key with a
            // string value.
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 8 marks the search payload.
            body.put("type", 8);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    // The failure text names the search log so the shared message shows which send
                    // failed last.
                    resultMessage = "搜索日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "搜索日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送频道播放心跳日志
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  heartbeatLength     心跳时长
     *  liveType            心跳类型
     ****************************/
    public boolean sendChannelHeartbeatLog(String userId, String sourceId, String sourceName, int heartbeatLength, int liveType) {
        // Channel play heartbeat; sends content id and name, heartbeatLength and liveType along
        // with the shared context.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("sourceId", sourceId);
            json.put("sourceName", sourceName);
            json.put("heartbeatLength", heartbeatLength);
            json.put("channelName", channelName);
            json.put("liveType", liveType);
            // A missing userId is normalised to "" as in the other play logs.
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Uses type 6, the same as sendActivityHeartbeatLog; the two payloads differ only by
            // the extra totalTime and offtime keys of the activity version.
            body.put("type", 6);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "频道播放心跳日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "频道播放心跳日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送活动直播播放心跳日志
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  heartbeatLength     心跳时长
     *  liveType            心跳类型
     *  totalTime           播放总时长
     *  offtime             时间戳
     ****************************/
    public boolean sendActivityHeartbeatLog(String userId, String sourceId, String sourceName, int heartbeatLength, int liveType, int totalTime, String offtime) {
        // Activity live heartbeat; same fields as the channel heartbeat plus totalTime and
        // offtime, posted under the same type 6.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("channelName", channelName);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("liveType", liveType);
            json.put("sourceId", sourceId);
            json.put("sourceName", sourceName);
            json.put("heartbeatLength", heartbeatLength);
            json.put("totalTime", totalTime);
            // offtime is a caller-supplied string sent unchanged, not generated from the device
            // clock.
            json.put("offtime", offtime);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            body.put("type", 6);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    // Failure and success texts here differ from the channel heartbeat's, which is
                    // the only way resultMessage tells the two type 6 sends apart.
                    resultMessage = "活动直播播放心跳日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "活动直播播放心跳日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送页面访问数据日志
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  timeLength          时长
     *  operateType         操作类型
     * 	isHome              是否主页面
     *  action              动作
     *  sourceType          内容类型
     *  sourcePage          来源页面
     *  pChannel            一级栏目
     ****************************/
    public boolean sendPageVisitLog(String userId, String sourceId, String sourceName, int timeLength,
                                    int operateType, int isHome, String action, String sourceType, String sourcePage,
                                    String pChannel) {
        // Page visit payload with the most arguments; isHome is an int here rather than a boolean,
        // and every string argument except userId is sent unchanged, including null.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("action", action);
            json.put("systemCode", systemCode);
            json.put("channelName", channelName);
            json.put("sourceId", sourceId);
            json.put("sourceName", sourceName);
            json.put("timeLength", timeLength);
            json.put("isHome", isHome);
            json.put("operateType", operateType);
            json.put("sourceType", sourceType);
            json.put("sourcePage", sourcePage);
            // pChannel is sent under that exact key, with no normalisation.
            json.put("pChannel", pChannel);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 14 marks the page visit payload.
            body.put("type", 14);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "页面访问数据发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "页面访问数据发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }


    /*****************************
     *  发送分享接口日志
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  channelId           分享渠道编号
     *  sourceType          内容类型
     ****************************/
    public boolean sendShareLog(String userId, String sourceId, String sourceName,int channelId, String sourceType) {
        // Share payload; channelId is an int here, while sendFunctionPageLog sends a String under
        // the same key.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("sourceId", sourceId);
            json.put("channelName", channelName);
            json.put("sourceType", sourceType);
            json.put("sourceName", sourceName);
            json.put("channelId", channelId);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 4 marks the share payload.
            body.put("type", 4);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "分享日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "分享日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送新闻点播（视频）播放日志
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  contentLength       内容时长
     *  isComplete          是否播放完成
     ****************************/
    public boolean sendVideoPlayLog(String userId, String sourceId, String sourceName, int contentLength, boolean isComplete) {
        // Video play payload; contentLength and isComplete describe the played item and are sent
        // as given.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("sourceId", sourceId);
            json.put("sourceName", sourceName);
            json.put("channelName", channelName);
            json.put("contentLength", contentLength);
            // isComplete is put as a boolean value, unlike isHome in the page visit log, which is
            // an int.
            json.put("isComplete", isComplete);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 9 marks the video play payload.
            body.put("type", 9);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "新闻点播（视频）播放日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "新闻点播（视频）播放日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送评论日志
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  commentDetail       评论内容
     *  sourceType          内容类型
     ****************************/
    public boolean sendCommentLog(String userId, String sourceId, String sourceName, String commentDetail, String sourceType) {
        // Comment payload; commentDetail carries the comment text unchanged alongside the content
        // id, name and type.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("sourceId", sourceId);
            json.put("sourceName", sourceName);
            json.put("sourceType", sourceType);
            json.put("channelName", channelName);
            json.put("commentDetail", commentDetail);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 3 marks the comment payload.
            body.put("type", 3);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "评论日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "评论日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送功能页面访问日志
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  sourceTag           关联id
     *  action              动作
     *  channelId           频道id
     *  timeLength          停留时长
     *  sourceType          标签分类
     *  offtime             时间戳
     *  path                路径
     *  summary             摘要
     ****************************/
    public boolean sendFunctionPageLog(String userId, String sourceId, String sourceName, String sourceTag, String action,
                                       String channelId, int timeLength, String sourceType, String offtime,String path,String summary) {
        // Function page payload with eleven arguments; sourceTag, action, path, summary and
        // offtime are all sent exactly as given.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("sourceType", sourceType);
            json.put("sourceId", sourceId);
            json.put("sourceName", sourceName);
            json.put("channelName", channelName);
            json.put("sourceTag", sourceTag);
            json.put("action", action);
            // channelId is a String in this payload, unlike the int channelId of sendShareLog.
            json.put("channelId", channelId);
            json.put("timeLength", timeLength);
            json.put("offtime", offtime);
            json.put("path", path);
            json.put("summary", summary);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 1 marks the function page payload.
            body.put("type", 1);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "功能页面访问日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "功能页面访问日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送新闻、直播等页面收藏接口
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  operationType       收藏/取消收藏
     *  sourceType          内容类型
     ****************************/
    public boolean sendCollectLog(String userId, String sourceId, String sourceName, String sourceType, boolean operationType) {
        // Favourite payload; its parameter order puts sourceType before operationType, the reverse
        // of sendLikeLog, so arguments must be passed accordingly.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            // operationType is a boolean here, while sendLikeLog sends an int under the same key.
            json.put("operationType", operationType);
            json.put("channelName", channelName);
            json.put("sourceId", sourceId);
            json.put("sourceName", sourceName);
            json.put("sourceType", sourceType);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 2 marks the favourite payload.
            body.put("type", 2);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "新闻、直播等页面收藏日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "新闻、直播等页面收藏日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送app启动日志
     *  channelName 渠道名称
     ****************************/
    public boolean sendAppStartLog(String channelName) {
        // Start payload: the channelName parameter shadows the field, so the map gets the argument
        // while the field set by init stays unchanged and is what later sends use.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            // startNo is the same value sendAppExitLog sends until init runs again.
            json.put("startNo", startNo);
            json.put("channelName", channelName);
            // Only this payload carries phoneType and systemVersion, captured in init from Build.
            json.put("phoneType", phoneType);
            json.put("systemVersion", systemVersion);
            json.put("netType", netType);
            json.put("systemCode", systemCode);

            Map<String, Object> body = new HashMap<>();
            // Type 10 marks the start payload.
            body.put("type", 10);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "APP启动日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "APP启动日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送点赞日志发送
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceName          内容名称
     *  operationType       点赞/取消点赞
     *  sourceType          内容类型
     ****************************/
    public boolean sendLikeLog(String userId, String sourceId, String sourceName, int operationType,String sourceType) {
        // Like payload; operationType is an int here and is sent as given.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelType", channelType);
            json.put("channelName", channelName);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("sourceId", sourceId);
            json.put("sourceName", sourceName);
            json.put("operationType", operationType);
            json.put("sourceType", sourceType);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 5 marks the like payload.
            body.put("type", 5);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "点赞日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "点赞日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

    /*****************************
     *  发送 爆料日志发送
     *  userId              用户ID（未登录为空）
     *  sourceId            内容id
     *  sourceContent       内容
     *  blTitle             标题
     *  sourceType          内容类型
     ****************************/
    public boolean sendScoopLog(String userId, String sourceId, String sourceContent, String blTitle,String sourceType) {
        // Scoop payload; blTitle and sourceContent carry the submitted title and text, and unlike
        // most content logs there is no sourceName key.
        resultMessage = getInitError();
        if (TextUtils.isEmpty(resultMessage)) {
            Map<String, Object> json = new HashMap<>();
            json.put("areaId", areaId);
            json.put("deviceId", deviceId);
            json.put("appVersion", appVersion);
            json.put("channelName", channelName);
            json.put("channelType", channelType);
            json.put("netType", netType);
            json.put("systemCode", systemCode);
            json.put("blTitle", blTitle);
            json.put("sourceId", sourceId);
            json.put("sourceContent", sourceContent);
            json.put("sourceType", sourceType);
            json.put("userId", TextUtils.isEmpty(userId) ? "" : userId);

            Map<String, Object> body = new HashMap<>();
            // Type 12 marks the scoop payload.
            body.put("type", 12);
            body.put("logDetail", json);

            RequestBody jsonBody = RequestBodyUtils.fromMap(body);

            HttpClientManager.getInstance().post("Statistics2Method", jsonBody
                    , new ResultCallback(ResponseData.class) {

                @Override
                public void onError(Throwable throwable, String result, int code) {
                    super.onError(throwable, result, code);
                    resultMessage = "爆料日志发送失败:" + result;
                }

                @Override
                public void onSuccess(Object responseData) {
                    handleResponse((ResponseData) responseData);
                }

                public void handleResponse(ResponseData record) {
                    resultMessage = "爆料日志发送成功";
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    String msg = "----" + resultMessage;
                }

            });

            // As with the other senders, true only means the post was issued; the outcome arrives
            // later in resultMessage.
            return true;
        } else {
            String msg = "----" + resultMessage;
            return false;
        }
    }

}
