/*
 * Turns values supplied by callers into request URLs and builds the shared parameter map for API
 * calls. All URL builders delegate to the private url helper, which joins the base URL, the
 * interface path and the name/value pairs. Apart from the base URL, the builders read no app
 * state, so sid, uid, sign and similar values come in from the caller. The common-parameter
 * methods instead read the ReaderApplication singleton, its ConfigBean and LoginState, so they
 * need the application and its config to be loaded first. Everything is static, and the class
 * holds no state.
 */
package com.galvovex.fangcheng.common;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.memberCenter.beans.Account;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

import cn.eltetor.LoginState;
import cn.eltetor.ServerConfig;

/**
 * The app's API URLs and the common request parameters.
 * <p>
 * Each URL is the API base (ServerConfig) + "/api/" + the interface path (AppConstants api*) +
 * its query: name=value pairs in the order the callers pass them, values URL-encoded. The POST
 * interfaces (no arguments) are the bare URL; their parameters travel in the body.
 * <p>
 * The common parameters of every call (buildCommonParams): sid and tenant (the site, config.json
 * postSid), uid (the logged-in user, "0" without one), deviceID, source ("android"), a fresh
 * nonce and timeStamp (ms), version (the API version, EngineerSetting.app_token_version),
 * appVersion (the app's version name), resVersion (EngineerSetting.version) and UserAgent.
 */
public class ApiUrls {

    /** The API base URL, without a trailing slash. */
    public static String getBaseUrl() {
        // Read from ServerConfig on each call, so every URL built picks up the current base.
        return ServerConfig.getInstance().getBaseUrl();
    }

    /**
     * Takes the interface path followed by alternating names and values, e.g. url(path, "sid",
     * sid, "uid", uid). Names are appended as given; only values are encoded.
     */
    private static String url(String path, Object... pairs) {
        StringBuilder sb = new StringBuilder(getBaseUrl()).append("/api/");
        // A trailing "?" on the path is dropped, so "a/b?" and "a/b" give the same URL and a query
        // never starts with "??".
        sb.append(path.endsWith("?") ? path.substring(0, path.length() - 1) : path);
        // Pairs are read two at a time: the first opens the query with "?", and each later one
        // joins with "&". With an odd count, the last name has no value and is left out. With no
        // pairs, the URL ends at the path, so url("logout") gives base + "/api/logout".
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            sb.append(i == 0 ? '?' : '&').append(pairs[i]).append('=');
            try {
                // A null value becomes an empty one ("uid="), and other values go through
                // String.valueOf. UTF-8 encoding turns a space into "+", so "a b" is sent as
                // "a+b".
                sb.append(URLEncoder.encode(pairs[i + 1] == null ? "" : String.valueOf(pairs[i + 1]), "UTF-8"));
            } catch (Exception e) {
                // If encoding throws, the raw value is appended unencoded.
                sb.append(pairs[i + 1]);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- common parameters

    public static String getDeviceId() {
        // A new DeviceUuidFactory is made from the application instance on each call.
        return new DeviceUuidFactory(ReaderApplication.getInstace()).getDeviceId2();
    }

    public static String getTenant() {
        // The site id from config. It is the same postSid that buildCommonParams puts under sid,
        // so sid and tenant carry one value.
        return ReaderApplication.getInstace().getConfigBean().postSid;
    }

    public static HashMap<String, String> buildCommonParams() {
        ReaderApplication app = ReaderApplication.getInstace();
        ConfigBean config = app.getConfigBean();
        // The account is read only while LoginState.isLogin is true. When logged out, or logged in
        // with no stored account, uid falls back to "0".
        Account account = LoginState.isLogin ? app.getAccountInfo() : null;
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", config.postSid);
        map.put("tenant", getTenant());
        map.put("uid", account != null ? String.valueOf(account.getUid()) : "0");
        map.put("deviceID", getDeviceId());
        map.put("source", "android");
        // A random UUID with its hyphens removed, which leaves 32 hex characters; it is new on
        // every call.
        map.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        // Milliseconds since the epoch at build time. A map built now and sent later carries the
        // older stamp, and its nonce too.
        map.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        // Two config values under different keys: version takes app_token_version, and resVersion
        // below takes EngineerSetting.version.
        map.put("version", config.EngineerSetting.app_token_version);
        map.put("appVersion", app.appVersionName);
        map.put("resVersion", config.EngineerSetting.version);
        // The user-agent string is built anew on each call.
        map.put("UserAgent", WebViewUtils.buildUserAgent());
        return map;
    }

    /** The common parameters with the content's id as linkID. */
    public static HashMap<String, String> buildCommonParamsWithLinkId(String linkID) {
        // Starts from a fresh common map, so linkID sits beside a new nonce and timeStamp.
        HashMap<String, String> map = buildCommonParams();
        map.put("linkID", linkID);
        return map;
    }


    /** The common parameters as values of any kind (the callers add non-text values to it). */
    public static HashMap<String, Object> getRequestParams() {
        // Copies a fresh common map into one typed for Object values. Its entries stay strings
        // until callers add others.
        return new HashMap<String, Object>(buildCommonParams());
    }









    /** A reply message saying the app token is missing, invalid or expired (the caller then fetches a new one). */
    public static boolean containsToken(String msg) {
        // "token" is matched without regard to case, so "Invalid Token" and "TOKEN expired" both
        // count. The Chinese word is matched as written. A null message gives false.
        return msg != null && (msg.toLowerCase().contains("token") || msg.contains("凭证"));
    }




    // ---------------------------------------------------------------- interface URLs

    public static String buildActiveInfoUrl(String sid, String aid, String uid, String deviceID, String source, String sign) {
        // Pairs go out in argument order, sid first and sign last. sign is appended as passed;
        // nothing here computes it.
        return url(AppConstants.apiGetActiveInfo, "sid", sid, "aid", aid, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildActiveListUrl(String sid, int rowNumber, int mineFlag, String uid, int cid, int lastFileID, String deviceID, String source, String sign) {
        // Numbers are written in decimal through String.valueOf, so a lastFileID of 0 is sent as
        // "lastFileID=0".
        return url(AppConstants.apiGetActiveList, "sid", sid, "rowNumber", rowNumber, "mineFlag", mineFlag, "uid", uid, "cid", cid, "lastFileID", lastFileID, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getActiveListUrl(String sid, int rowNumber, int mineFlag, String uid, int cid, int lastFileID, String deviceID, String source, String sign) {
        // Gives the same URL as buildActiveListUrl for the same arguments, so a change to that
        // query belongs in both.
        return url(AppConstants.apiGetActiveList, "sid", sid, "rowNumber", rowNumber, "mineFlag", mineFlag, "uid", uid, "cid", cid, "lastFileID", lastFileID, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildActiveStatUrl(String sid, String aid, String uid, String deviceID, String source, String sign) {
        return url(AppConstants.apiGetActiveStat, "sid", sid, "aid", aid, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildAllColumnTagUrl(String uid, String sid, int cid) {
        return url(AppConstants.apiGetAllColumnTag, "uid", uid, "sid", sid, "cid", cid);
    }

    public static String buildAreaListUrl(String sid, String aid) {
        // A literal path, not an AppConstants entry, so changing AppConstants does not move this
        // URL. The same holds for the other quoted paths.
        return url("socialCircle/getAreaList", "sid", sid, "aid", aid);
    }

    public static String buildArticleUrl(int aid, int cid, String sid) {
        // getImageDetailUrl builds the identical aid, cid, sid query on the same path.
        return url(AppConstants.apiGetArticle, "aid", aid, "cid", cid, "sid", sid);
    }

    public static String buildArticlesUrl(int articleCountSort, int recLastID, String sid, String cid, int lastFileID, int rowNumber, String deviceID, String uid, String source, String sign) {
        // Here cid is a String and articleCountSort leads the query. The overload below takes cid
        // as an int and adds labelID, version, adLastID and isRec.
        return url(AppConstants.apiGetArticles, "articleCountSort", articleCountSort, "recLastID", recLastID, "sid", sid, "cid", cid, "lastFileID", lastFileID, "rowNumber", rowNumber, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildArticlesUrl(int recLastID, String sid, int cid, int lastFileID, int rowNumber, int labelID, String deviceID, Object version, int adLastID, String uid, boolean isRec, String source, String sign) {
        // isRec goes out as "true" or "false", and a null version goes out as an empty value,
        // "version=".
        return url(AppConstants.apiGetArticles, "recLastID", recLastID, "sid", sid, "cid", cid, "lastFileID", lastFileID, "rowNumber", rowNumber, "labelID", labelID, "deviceID", deviceID, "version", version, "adLastID", adLastID, "uid", uid, "isRec", isRec, "source", source, "sign", sign);
    }

    public static String buildAudioListUrl(int rowNumber, String sid, String cid, int isAsc, int lastFileID, int offset, String deviceID, String source, String sign) {
        // Takes the same paging set as buildAudiosUrl below, plus isAsc, on a different path, with
        // rowNumber first here.
        return url("audio/getAudoList", "rowNumber", rowNumber, "sid", sid, "cid", cid, "isAsc", isAsc, "lastFileID", lastFileID, "offset", offset, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildAudiosUrl(String sid, String cid, int rowNumber, int lastFileID, int offset, String deviceID, String source, String sign) {
        return url("audio/getAudios", "sid", sid, "cid", cid, "rowNumber", rowNumber, "lastFileID", lastFileID, "offset", offset, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildCancelActiveUrl(String sid, String aid, String uid, String deviceID, String source, String sign) {
        // Sends the same six pairs in the same order as buildActiveInfoUrl, on the cancel path.
        return url(AppConstants.apiCancelActive, "sid", sid, "aid", aid, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildCatalogListUrl(String sid, String deviceID, String source, String sign) {
        return url(AppConstants.apiGetCatalogList, "sid", sid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildCategoryUrl(String sid, String aid, int type) {
        return url(AppConstants.apiGetSocialCircleCategory, "sid", sid, "aid", aid, "type", type);
    }

    public static String buildCircleSettingUrl(String sid, String uid) {
        return url("socialCircle/getCircleSetting", "sid", sid, "uid", uid);
    }

    public static String buildColumnDetailUrl(String sid, int cid, String uid) {
        return url(AppConstants.apiGetColumn, "sid", sid, "cid", cid, "uid", uid);
    }

    public static String buildColumnStatEventUrl() {
        // There are no pairs, so no "?" is added and no parameter for this path goes into the URL.
        return url("audio/columnStatEvent");
    }

    public static String buildColumnsDyWithVersionUrl(String sid, String cid, String deviceID, Object version, String uid, String source, String sign) {
        // version is an Object, so any value is sent through String.valueOf.
        // buildVersionedColumnsUrl below gives the same query for a String version.
        return url(AppConstants.apiGetColumns, "sid", sid, "cid", cid, "deviceID", deviceID, "version", version, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildVersionedColumnsUrl(String sid, String cid, String deviceID, String version, String uid, String source, String sign) {
        return url(AppConstants.apiGetColumns, "sid", sid, "cid", cid, "deviceID", deviceID, "version", version, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildColumnsInfoUrl(String sid) {
        return url(AppConstants.apiGetPoliticsColumnsInfo, "sid", sid);
    }

    public static String buildColumnsUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        // Uses the same path with no version pair at all. This differs from passing a null
        // version, where "version=" is still sent.
        return url(AppConstants.apiGetColumns, "sid", sid, "cid", cid, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildContributeArticleInfoUrl(String uid, String sid, String aid) {
        return url(AppConstants.apiGetContributeArticleInfo, "uid", uid, "sid", sid, "aid", aid);
    }

    public static String buildContributeArticleUrl(String sid, String uid, String categoryID, int rowNumber, int lastFileID) {
        return url(AppConstants.apiGetContributeArticle, "sid", sid, "uid", uid, "categoryID", categoryID, "rowNumber", rowNumber, "lastFileID", lastFileID);
    }

    public static String buildContributeConfigUrl(String uid, String sid) {
        return url(AppConstants.apiGetContributeConfig, "uid", uid, "sid", sid);
    }

    public static String buildCreateSocialCircleUrl() {
        return url(AppConstants.apiCreateSocialCircle);
    }

    public static String buildCreateSocialPostUrl() {
        return url(AppConstants.apiCreateSocialPost);
    }

    public static String buildDeleteSocialCirclePostUrl(String sid, String id, String uid) {
        // The query carries only sid, id and uid, with no deviceID, source or sign pair.
        return url(AppConstants.apiDeleteSocialCirclePost, "sid", sid, "id", id, "uid", uid);
    }

    public static String buildDeleteSocialCircleUrl(String sid, String aid, String uid) {
        return url("socialCircle/deleteSocialCircle", "sid", sid, "aid", aid, "uid", uid);
    }

    public static String buildDiscussPraiseUrl() {
        return url(AppConstants.apiDiscussPraise);
    }

    public static String buildEvaluatePoliticalUrl(String sid, String uid, String evaluate, String aid, String deviceID, String source, String sign) {
        // evaluate is free text and is URL-encoded like every value, so spaces and Chinese text
        // arrive as one parameter.
        return url(AppConstants.apiEvaluatePolitical, "sid", sid, "uid", uid, "evaluate", evaluate, "aid", aid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildEventProUrl() {
        return url("eventPro");
    }

    public static String buildGroupUrl(String deviceID, String source, String sid, String sign) {
        return url(AppConstants.apiGetActivityGroup, "deviceID", deviceID, "source", source, "sid", sid, "sign", sign);
    }

    public static String buildInsertDiscussUrl() {
        return url(AppConstants.apiInsertDiscuss);
    }

    public static String buildInviteCodeUrl(String inviteCode, int inviteNum) {
        return url(AppConstants.apiInviteCode, "inviteCode", inviteCode, "inviteNum", inviteNum);
    }

    public static String getInviteCodeUrl(String inviteCode, int inviteNum) {
        // Gives the same URL as buildInviteCodeUrl for the same code and number.
        return url(AppConstants.apiInviteCode, "inviteCode", inviteCode, "inviteNum", inviteNum);
    }

    public static String buildLiveListUrl(String id, int lastFileID, int rowNumber, String aid, int isAsc, int isRelTime, String deviceID, String source, String sign) {
        // isAsc and isRelTime are ints and go out as given, with no check on their range.
        return url(AppConstants.apiGetLiveList, "id", id, "lastFileID", lastFileID, "rowNumber", rowNumber, "aid", aid, "isAsc", isAsc, "isRelTime", isRelTime, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildLogoutUrl() {
        return url("logout");
    }

    public static String buildModifyDiscussUrl() {
        return url("topicApi/modifyDiscussDy");
    }

    public static String buildMyArticlesStatUrl(String sid, int cid, int lastFileID, int rowNumber, String deviceID, String historyType, String reqType, int adLastID, String uid, String source, String sign, String isNew) {
        // Unlike most builders, sign is not the last pair here: isNew follows it.
        return url(AppConstants.apiGetMyArticlesStat, "sid", sid, "cid", cid, "lastFileID", lastFileID, "rowNumber", rowNumber, "deviceID", deviceID, "historyType", historyType, "reqType", reqType, "adLastID", adLastID, "uid", uid, "source", source, "sign", sign, "isNew", isNew);
    }

    public static String buildMyColumnTagsUrl(String uid, String sid, int cid) {
        return url(AppConstants.apiGetMyColumnTags, "uid", uid, "sid", sid, "cid", cid);
    }

    public static String buildMyFollowTagArticlesUrl(String sid, int cid, int labelID, int followRowNumber, int lastFileID, int rowNumber, String deviceID, Object version, String uid, String source, String sign) {
        // Two counts, followRowNumber and rowNumber, travel side by side; the pairs follow the
        // argument order.
        return url(AppConstants.apiGetMyFollowTagArticles, "sid", sid, "cid", cid, "labelID", labelID, "followRowNumber", followRowNumber, "lastFileID", lastFileID, "rowNumber", rowNumber, "deviceID", deviceID, "version", version, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildOperateSocialCircleNoticeUrl() {
        return url(AppConstants.apiOperateSocialCircleNotice);
    }

    public static String buildOperateUserContributeUrl() {
        return url(AppConstants.apiOperateUserContribute);
    }

    public static String buildOssAccessTokenUrl(String sid, String uid) {
        return url(AppConstants.apiGetOssAccessTokenInfo, "sid", sid, "uid", uid);
    }

    public static String buildPoliticalColumnsUrl(String sid, String deviceID, String source, int cid, String uid, String parentID, String sign) {
        return url(AppConstants.apiGetPoliticalColumnsAll, "sid", sid, "deviceID", deviceID, "source", source, "cid", cid, "uid", uid, "parentID", parentID, "sign", sign);
    }

    public static String buildPoliticalListByColumnUrl(String cid, String uid, String listType, String replyType, String sid, int lastFileID, int rowNumber, String deviceID, String source, String sign) {
        return url(AppConstants.apiGetPoliticalList, "cid", cid, "uid", uid, "listType", listType, "replyType", replyType, "sid", sid, "lastFileID", lastFileID, "rowNumber", rowNumber, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildPoliticalListUrl(String listType, String sid, String uid, int lastFileID, int rowNumber, String deviceID, String source, String sign) {
        return url(AppConstants.apiGetPoliticalList, "listType", listType, "sid", sid, "uid", uid, "lastFileID", lastFileID, "rowNumber", rowNumber, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildPoliticalStatUrl(String sid, String aid, String deviceID, String uid, String source, String sign) {
        return url(AppConstants.apiGetPoliticalStat, "sid", sid, "aid", aid, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildPoliticsInfoUrl(String sid, String aid, String deviceID, String source, String sign) {
        return url(AppConstants.apiGetPoliticsInfo, "sid", sid, "aid", aid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildPoliticsSearchUrl() {
        return url("politics/search");
    }

    public static String buildPostInfoUrl(String sid, String aid, String isPrev, String uid) {
        return url(AppConstants.apiGetSocialCirclePostInfo, "sid", sid, "aid", aid, "isPrev", isPrev, "uid", uid);
    }

    public static String buildPostListUrl(String sid, String uid, String userID, String aid, int rowNumber, int lastFileID, int listType, int pageSize, int isMine, int isMyFollow, int categoryID) {
        // Eleven pairs in this fixed order; the int flags isMine and isMyFollow are sent as given.
        return url("socialCircle/getPostList", "sid", sid, "uid", uid, "userID", userID, "aid", aid, "rowNumber", rowNumber, "lastFileID", lastFileID, "listType", listType, "pageSize", pageSize, "isMine", isMine, "isMyFollow", isMyFollow, "categoryID", categoryID);
    }

    public static String buildRecommendCircleUrl(String sid, String uid) {
        return url("socialCircle/getRecommendCircle", "sid", sid, "uid", uid);
    }

    public static String buildScoreEventUrl() {
        return url("scoreEventPro");
    }

    public static String buildSetMyColumnTagUrl(String uid, String sid, int cid, String tagIDs) {
        return url(AppConstants.apiSetMyColumnTag, "uid", uid, "sid", sid, "cid", cid, "tagIDs", tagIDs);
    }

    public static String buildSharePosterUrl(String sid, String uid, String id, String type, String edition, String paper, String layout) {
        return url("sharePoster", "sid", sid, "uid", uid, "id", id, "type", type, "edition", edition, "paper", paper, "layout", layout);
    }

    public static String getPosterUrl(String sid, String uid, String id, String type, String edition, String paper, String layout) {
        // Gives the same URL as buildSharePosterUrl for the same arguments.
        return url("sharePoster", "sid", sid, "uid", uid, "id", id, "type", type, "edition", edition, "paper", paper, "layout", layout);
    }

    public static String buildSocialCircleFollowUrl(String sid, String aid, String status, String uid) {
        return url(AppConstants.apiSocialCircleFollow, "sid", sid, "aid", aid, "status", status, "uid", uid);
    }

    public static String buildSocialCircleListUrl(String sid, String uid, int rowNumber, int lastFileID, int pageSize, int isMine, int isMyFollow) {
        return url("socialCircle/getSocialCircleList", "sid", sid, "uid", uid, "rowNumber", rowNumber, "lastFileID", lastFileID, "pageSize", pageSize, "isMine", isMine, "isMyFollow", isMyFollow);
    }

    public static String buildSocialCircleNoticeInfoUrl(String sid, String noticeID, String uid) {
        return url(AppConstants.apiGetSocialCircleNoticeInfo, "sid", sid, "noticeID", noticeID, "uid", uid);
    }

    public static String buildSocialCircleNoticeListUrl(String sid, String aid, String noticeType, String uid, int rowNumber, int lastFileID, int pageSize) {
        return url(AppConstants.apiGetSocialCircleNoticeList, "sid", sid, "aid", aid, "noticeType", noticeType, "uid", uid, "rowNumber", rowNumber, "lastFileID", lastFileID, "pageSize", pageSize);
    }

    public static String buildSocialInfoUrl(String sid, String aid, String uid) {
        return url("socialCircle/getSocialInfo", "sid", sid, "aid", aid, "uid", uid);
    }

    public static String buildSportInfoUrl(String sid, String sportID, String uid, String deviceID, String source, String sign) {
        return url(AppConstants.apiGetSportInfo, "sid", sid, "sportID", sportID, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildSubmitContributeArticleUrl() {
        return url(AppConstants.apiSubmitContributeArticle);
    }

    public static String buildSvaListUrl(String sid, String linkID, int cid, String date, String deviceID, String uid, String source, String sign) {
        // date is URL-encoded, so a space becomes "+" and a colon becomes "%3A".
        return url(AppConstants.apiGetSvaList, "sid", sid, "linkID", linkID, "cid", cid, "date", date, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildSvaProListUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return url(AppConstants.apiGetSvaProList, "sid", sid, "cid", cid, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildTipOffMsgUrl(String uid, String sid) {
        return url(AppConstants.apiGetTipOffMsg, "uid", uid, "sid", sid);
    }

    public static String buildTopicAdvUrl(String uid, String sid, String cid) {
        return url(AppConstants.apiGetTopicAdv, "uid", uid, "sid", sid, "cid", cid);
    }

    public static String buildUserBlockListUrl(String sid, String uid, int lastFileID, int rowNumber, String deviceID, String source, String sign) {
        // The paging pairs come after uid and before the device pairs, with sign last.
        return url(AppConstants.apiGetUserBlockList, "sid", sid, "uid", uid, "lastFileID", lastFileID, "rowNumber", rowNumber, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildUserBlockUrl() {
        return url(AppConstants.apiUserBlock);
    }

    public static String buildUserContributeArticleListUrl(String sid, String uid, String targetUid, String siteID, int rowNumber, int lastFileID, String categoryID) {
        // Both uid and targetUid are sent, with uid first.
        return url(AppConstants.apiGetUserContributeArticleList, "sid", sid, "uid", uid, "targetUid", targetUid, "siteID", siteID, "rowNumber", rowNumber, "lastFileID", lastFileID, "categoryID", categoryID);
    }

    public static String buildUserContributeStatUrl(String uid, String sid) {
        return url(AppConstants.apiGetUserContributeStat, "uid", uid, "sid", sid);
    }

    public static String buildUserFollowUrl() {
        return url(AppConstants.apiUserFollow);
    }

    public static String buildUserRelationListUrl(String sid, String uid, String relationFlag, String listType, int rowNumber, int lastFileID, int pageSize) {
        // relationFlag and listType are strings encoded as given; the paging ints follow them.
        return url(AppConstants.apiGetUserRelationList, "sid", sid, "uid", uid, "relationFlag", relationFlag, "listType", listType, "rowNumber", rowNumber, "lastFileID", lastFileID, "pageSize", pageSize);
    }

    public static String buildUserReportArticleListUrl(String reporterID, String sid, int lastFileID, int rowNumber, String deviceID, Object version, String uid, String source, String sign) {
        return url(AppConstants.apiGetUserReportArticleList, "reporterID", reporterID, "sid", sid, "lastFileID", lastFileID, "rowNumber", rowNumber, "deviceID", deviceID, "version", version, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildUserReportListUrl(String sid, String uid, int lastFileID, int rowNumber, String listType, String deviceID, String source, String sign) {
        return url(AppConstants.apiGetUserReportList, "sid", sid, "uid", uid, "lastFileID", lastFileID, "rowNumber", rowNumber, "listType", listType, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildUserReporterFollowUrl() {
        return url(AppConstants.apiUserReporterFollow);
    }

    public static String buildUserReporterInfoUrl(String sid, String reporterID, String uid) {
        return url(AppConstants.apiGetUserReporterInfo, "sid", sid, "reporterID", reporterID, "uid", uid);
    }

    public static String buildXiaoeLoginUrl() {
        return url(AppConstants.apiXiaoeLogin);
    }

    public static String buildXiaoeLogoutUrl() {
        return url(AppConstants.apiXiaoeLogout);
    }

    public static String getClearNewDataUrl(String aid, String uid) {
        // Carries only aid and uid; neither sid nor sign is added.
        return url(AppConstants.apiReadAppSysMsg, "aid", aid, "uid", uid);
    }

    public static String getCollectListUrl(String sid, int rowNumber, int lastFileID, String uid, String deviceID, String source, String sign) {
        return url(AppConstants.apiGetCollectList, "sid", sid, "rowNumber", rowNumber, "lastFileID", lastFileID, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getImageDetailUrl(int aid, int cid, String sid) {
        return url(AppConstants.apiGetArticle, "aid", aid, "cid", cid, "sid", sid);
    }

    public static String getMyTipOffsUrl(String sid, String uid, int lastFileID, int rowNumber, String deviceID, String source, String sign, int replyType) {
        // replyType follows sign here, which makes it the last pair.
        return url(AppConstants.apiGetMyTipOffs, "sid", sid, "uid", uid, "lastFileID", lastFileID, "rowNumber", rowNumber, "deviceID", deviceID, "source", source, "sign", sign, "replyType", replyType);
    }

    public static String getPapersUrl(String sid) {
        return url(AppConstants.apiGetPapers, "sid", sid);
    }

    public static String getScanQrUrl(String sid, String picUrl, String type) {
        // picUrl is itself a URL. Encoding turns "://" into "%3A%2F%2F" and each "/" into "%2F",
        // so it arrives as one parameter value.
        return url(AppConstants.apiCheckQrCode, "sid", sid, "picUrl", picUrl, "type", type);
    }

    public static String getSubscribeUrl() {
        // There are no pairs, so the URL ends at the path.
        return url(AppConstants.apiGetMySubscribe);
    }

    public static String onPCEncrypt(String sid, int rowNumber, int lastFileID, String uid, String deviceID, String source, String sign) {
        // Builds the apiGetAppSysMsgList query from paging, user and device values, with sign
        // last.
        return url(AppConstants.apiGetAppSysMsgList, "sid", sid, "rowNumber", rowNumber, "lastFileID", lastFileID, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }
}
