/*
 * Thin static façade over the StatisticsLogger singleton: every method but init forwards its
 * arguments to one send method of that logger and returns that method's boolean unchanged. init
 * passes the context and the four setup strings through in the same way. The logger is fetched by
 * getInstance on each call, so callers never hold it. pageInfoVisit is the one method that adds
 * values of its own before forwarding.
 */
package com.example.sdk2.statisticssdk;

import android.content.Context;

/**
 * Static entry points of the statistics SDK. Each call sends one log through the shared
 * StatisticsLogger and returns whether it was sent (false before init).
 */
public class StatisticsAgent {

    /**
     * Forwards the setup values in the order given; appStart later takes its own channelName as
     * well.
     */
    public static void init(Context context, String areaId, String appVersion, String netType, String channelName) {
        StatisticsLogger.getInstance().init(context, areaId, appVersion, netType, channelName);
    }

    public static boolean appStart(String channelName) {
        return StatisticsLogger.getInstance().sendAppStartLog(channelName);
    }

    /**
     * Both ints are forwarded as given; no unit conversion happens here.
     */
    public static boolean appStop(int startTime, int timeLength) {
        return StatisticsLogger.getInstance().sendAppExitLog(startTime, timeLength);
    }

    public static boolean appLogin(String userId, int operateType) {
        return StatisticsLogger.getInstance().sendLoginLog(userId, operateType);
    }

    public static boolean searchLog(String userId, String content) {
        return StatisticsLogger.getInstance().sendSearchLog(userId, content);
    }

    /** Heartbeat of a live broadcast being watched; offtime is set on the last beat. */
    public static boolean livePlay(String userId, String sourceId, String sourceName, int heartbeatLength, int liveType,
                                   int totalTime, String offtime) {
        return StatisticsLogger.getInstance().sendActivityHeartbeatLog(userId, sourceId, sourceName, heartbeatLength,
                liveType, totalTime, offtime);
    }

    /** Heartbeat of a TV/radio channel being played. */
    public static boolean tvPlay(String userId, String channelId, String channelName, int heartbeatLength, int liveType) {
        return StatisticsLogger.getInstance().sendChannelHeartbeatLog(userId, channelId, channelName, heartbeatLength, liveType);
    }

    /** A page visit; action is "1" when the visit ends, "0" when it starts. */
    public static boolean pageInfoVisit(String userId, String sourceId, String sourceName, int timeLength, String action,
                                        String sourceType, String sourcePage, String pChannel) {
        // Only the exact string "1" gives 1; "0", null and any other value give 0, so action "2"
        // yields operateType 0.
        int operateType = "1".equals(action) ? 1 : 0;
        // The literal 0 and the raw action are forwarded alongside operateType, so the logger
        // receives both the string and its numeric form.
        return StatisticsLogger.getInstance().sendPageVisitLog(userId, sourceId, sourceName, timeLength, operateType, 0,
                action, sourceType, sourcePage, pChannel);
    }

    public static boolean newsInfoVisit(String userId, String sourceId, String sourceName, String sourceTag, String action,
                                        String channelId, int timeLength, String sourceType, String offtime, String path,
                                        String summary) {
        return StatisticsLogger.getInstance().sendFunctionPageLog(userId, sourceId, sourceName, sourceTag, action,
                channelId, timeLength, sourceType, offtime, path, summary);
    }

    /**
     * channelId is an int here, unlike the String channelId of tvPlay and newsInfoVisit.
     */
    public static boolean shareLog(String userId, String sourceId, String sourceName, int channelId, String sourceType) {
        return StatisticsLogger.getInstance().sendShareLog(userId, sourceId, sourceName, channelId, sourceType);
    }

    public static boolean thumbsUpLog(String userId, String sourceId, String sourceName, int operationType, String sourceType) {
        return StatisticsLogger.getInstance().sendLikeLog(userId, sourceId, sourceName, operationType, sourceType);
    }

    /**
     * collect is forwarded as a boolean, not turned into a number as pageInfoVisit does with
     * action.
     */
    public static boolean newsInfoCollect(String userId, String sourceId, String sourceName, String sourceType, boolean collect) {
        return StatisticsLogger.getInstance().sendCollectLog(userId, sourceId, sourceName, sourceType, collect);
    }

    public static boolean commentaryLog(String userId, String sourceId, String sourceName, String content, String sourceType) {
        return StatisticsLogger.getInstance().sendCommentLog(userId, sourceId, sourceName, content, sourceType);
    }

    /** A tip-off (baoliao) sent by the user. */
    public static boolean reportLog(String userId, String sourceId, String content, String title, String sourceType) {
        // Forwards content before title, in the same order as this method's parameters.
        return StatisticsLogger.getInstance().sendScoopLog(userId, sourceId, content, title, sourceType);
    }
}
