/*
 * Sends topic requests (topic info, discussion pages, discussion content, topic ads and discussion
 * submission) through the RequestManager singleton, and passes parsed results to whichever of
 * three view types the presenter was built with. Each constructor sets one view field, and the
 * callbacks null-check the views, so replies meant for the other views are dropped. Opening a
 * topic runs loadTopicInfo first; on success it chains loadDiscussList for the same topic and
 * page, and both report to the detail view. The read requests reset RequestManager's shared
 * retryCount. When a failure message counts as token-related, they remove the cached "app_token"
 * and resend the same request, up to three times.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.topicPlus.bean.TopicBean;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TopicDiscussPresenter implements BasePresenter {

    /**
     * Set only by the TopicDetailView constructor. cancelRequests also clears it, after which
     * topic info and discussion list replies are ignored.
     */
    private TopicDetailView detailView;
    private ActionCallback commitView;

    private Call discussListCall;
    private Call adCall;
    private Call discussContentCall;
    private Call topicInfoCall;
    private TopicDiscussContentView contentView;

    /**
     * Counts re-fetches of a discussion page that came back empty in loadDiscussList. It is
     * separate from RequestManager's retryCount, which each new loadDiscussList call resets.
     */
    public int retryCount = 0;
    /**
     * When non-empty, submitDiscuss edits this discussion instead of inserting a new one.
     * Otherwise submitDiscuss sets it to "" before signing.
     */
    public String discussID;

    public TopicDiscussPresenter(TopicDetailView detailTopicPlusView) {
        this.detailView = detailTopicPlusView;
    }

    public TopicDiscussPresenter(TopicDiscussContentView detailTopicDiscussContentView) {
        this.contentView = detailTopicDiscussContentView;
    }

    public TopicDiscussPresenter(ActionCallback detailTopicDiscussCommitView) {
        this.commitView = detailTopicDiscussCommitView;
    }

    /**
     * Builds the form parameters, adds an "attUrls" JSON string for attachments, picks the insert
     * or modify endpoint, and sends the signed request. A non-null topicBean supplies the video
     * attachments, and discussImagesList is then ignored. With no topicBean, images ["a","b"] give
     * attUrls {"pics":[{"url":"a"},{"url":"b"}]}.
     */
    public void submitDiscuss(TopicBean topicBean, String content, String uid, String publishStatus, String topicID, ArrayList<String> discussImagesList, final RequestCallback<String> callback) {
        HashMap params = new HashMap();
        params.put("uid", uid);
        params.put("topicID", topicID);
        params.put("content", content);
        params.put("publishStatus", publishStatus);
        // The raw content is sent as the parameter, but this formatted form is what goes into the
        // signature string.
        String str = StringUtils.formatSignContent(content);
        if (topicBean != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                JSONObject imageObj = new JSONObject();
                JSONArray imageArray = new JSONArray();
                JSONObject videoObj = new JSONObject();
                // A null or empty value skips its key. If both videoPics and videos are skipped,
                // attUrls is still put, as "{}".
                if (topicBean.getVideoPics() != null && !topicBean.getVideoPics().equals("")) {
                    imageObj.put("url", topicBean.getVideoPics());
                    imageArray.put(imageObj);
                    jsonObject.put("videoPics", imageArray);
                }
                if (topicBean.getVideos() != null && !topicBean.getVideos().equals("")) {
                    JSONArray videoArray = new JSONArray();
                    videoObj.put("url", topicBean.getVideos());
                    videoArray.put(videoObj);
                    jsonObject.put("videos", videoArray);
                }

                params.put("attUrls", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (discussImagesList != null && discussImagesList.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                JSONArray imageArray = new JSONArray();
                // Each pass re-puts "pics" with the growing array and rewrites attUrls, so after
                // the last image attUrls holds every URL in list order.
                for (String imageUrl : discussImagesList) {
                    JSONObject imgObject = new JSONObject();
                    try {
                        imgObject.put("url", imageUrl);
                        imageArray.put(imgObject);
                        jsonObject.put("pics", imageArray);
                        params.put("attUrls", jsonObject.toString());
                        Logger3.e("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + params.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        String url = ApiUrls.buildInsertDiscussUrl();
        String methodName = "/topicApi/insertDiscussDy";
        // A non-empty discussID switches to the modify endpoint and adds it as a parameter. A null
        // discussID is set to "" so the signature gets nothing here, not the text "null".
        if (!StringUtils.isNull(discussID)) {
            url = ApiUrls.buildModifyDiscussUrl();
            methodName = "/topicApi/modifyDiscussDy";
            params.put("discussID", discussID);
        } else {
            discussID = "";
        }

        // For example, uid "7", topicID "3", discussID "" and formatted content "hi" give "73hi".
        String signStr = uid + topicID + discussID + str;

        RequestManager.getInstance().requestWithRetry(url, methodName, params, signStr, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // An empty reply calls neither of the caller's callbacks.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // The tracking report runs before the caller's onSuccess. An exception
                        // from either is routed to onFail, so the caller then also gets onFail.
                        StatisticsTracker.getInstance().trackReport("", content, 10);
                        if (callback != null)
                            callback.onSuccess(result);
                    } catch (Exception e) {
                        Logger3.e("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // The caller's callback is optional; passing null makes the submission
                // fire-and-forget.
                if (callback != null)
                    callback.onFail(errorMessage);
            }
        });
    }

    /**
     * 组装上传话题评论参数
     */

    private HashMap buildCommitParams(String topicDiscussContent, String uid, String publishStatus, String topicID, ArrayList<String> discussImagesList) {
        // Builds a parameter map that carries its own signature. The signature is SignUtil.sign
        // over sid + uid + topicID + content, and it is added as "sid" and "sign". Any exception
        // is swallowed, so the map may be returned with only some keys. Unlike submitDiscuss,
        // "pics" is put once after the loop.
        HashMap params = new HashMap();
        try {
            String str = "YOUR_SID" + uid + topicID + topicDiscussContent;
            String sign = SignUtil.sign("YOUR_SIGN_KEY", str);
            params.put("sid", "YOUR_SID");
            params.put("topicID", topicID);
            params.put("uid", uid);
            params.put("publishStatus", publishStatus);
            params.put("content", topicDiscussContent);
            params.put("sign", sign);
            if (discussImagesList != null && discussImagesList.size() > 0) {
                JSONObject jsonObject = new JSONObject();
                JSONArray imageArray = new JSONArray();
                for (String imageUrl : discussImagesList) {
                    JSONObject imgObject = new JSONObject();
                    imgObject.put("url", imageUrl);
                    imageArray.put(imgObject);
                }
                jsonObject.put("pics", imageArray);
                params.put("attUrls", jsonObject.toString());
            }

            Logger3.e("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + params.toString());
        } catch (Exception e) {
        }
        return params;
    }

    //取消网络请求
    public void cancelRequests() {
        if (detailView != null) {
            detailView = null;
        }
        if (discussListCall != null) {
            discussListCall.cancel();
            discussListCall = null;
        }
        if (adCall != null) {
            adCall.cancel();
            adCall = null;
        }

        if (topicInfoCall != null) {
            topicInfoCall.cancel();
            topicInfoCall = null;
        }
    }

    /**
     * Drops every view and cancels the pending calls, so late replies reach nobody.
     */
    public void detachView() {
        contentView = null;
        commitView = null;
        if (discussContentCall != null) {
            discussContentCall.cancel();
            discussContentCall = null;
        }
        // This call also clears detailView and cancels the remaining calls, so afterwards all
        // three views are null.
        cancelRequests();
    }

    /**
     * Does nothing, so callers must use detachView or cancelRequests to stop pending replies.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 获取话题广告
     */
    public void loadTopicAdv(String cid, final RequestCallback<List<ColumenAdvBean.ListBean>> callback) {
        // sid and uid come from the shared common parameters. The request is signed with cid +
        // uid.
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // Resets the shared counter that the token-retry logic in the other loaders checks.
        RequestManager.getInstance().retryCount = 0;

        String sid = params.get("sid");
        String uid = params.get("uid");

        String url = ApiUrls.buildTopicAdvUrl(uid, sid, cid);
        String methodName = "topicApi/getTopicAdv";

        String signStr = cid + uid;

        RequestManager.getInstance().signedGetRequest(methodName, url, signStr, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // The server may reply with a bare JSON array or a wrapper object. Only a
                        // reply starting with "[{" is parsed as a list; "[]" takes the wrapper
                        // path.
                        if (result.startsWith("[{")) {
                            List<ColumenAdvBean.ListBean> jsonscBean = ColumenAdvBean.jsonDataList(result);
                            if (callback != null) {
                                callback.onSuccess(jsonscBean);
                            }
                        } else {
                            ColumenAdvBean advBean = ColumenAdvBean.objectFromData(result);
                            if (advBean.getSuccess()) {
                                List<ColumenAdvBean.ListBean> jsonscBean = advBean.getList();
                                if (callback != null) {
                                    callback.onSuccess(jsonscBean);
                                }
                            } else {
                                // An unsuccessful wrapper is reported without a message; onFail
                                // always passes null on to the caller.
                                onFail("");
                            }
                        }
                    } catch (Exception e) {
                        Logger3.e("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // The caller never gets the error text, only null.
                if (callback != null)
                    callback.onFail(null);
            }
        });
    }

    /**
     * 获取话题讨论列表（回复列表）
     */
    public void loadDiscussList(final String topicID, String uid, final String pageStr) {
        // The method name is used for signing and for any token retries; the URL is built
        // separately by buildDiscussListUrl.
        final String methodName = "/topicApi/getDiscussListDy";
        RequestManager.getInstance().retryCount = 0;
        String url = buildDiscussListUrl(topicID, pageStr);

        // For example, page "2" and topic "15" sign as "215".
        String signStr = pageStr + topicID;

        RequestManager.getInstance().signedGetRequest(methodName, url, signStr, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String msg = object.optString("msg", "");
                        // Missing fields default to haveMore true and -1 for rowNumber and
                        // lastFileID. The -1 values keep the empty-page re-fetch below from
                        // running.
                        boolean haveMore = object.optBoolean("haveMore", true);
                        int rowNumber = object.optInt("rowNumber", -1);
                        int lastFileID = object.optInt("lastFileID", -1);
                        if (object.has("success")) {
                            boolean success = object.optBoolean("success");
                            if (!success) {//请求失败
                                //是否包含token
                                if (ApiUrls.containsToken(msg) && RequestManager.getInstance().retryCount < 3) {
                                    RequestManager.getInstance().retryCount++;
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    RequestManager.getInstance().signedGetRequest(methodName, url, signStr, this);
                                } else {
                                    onFail(msg);
                                }
                            } else {
                                // A successful page is parsed and shown only while a detail view
                                // is attached.
                                if (detailView != null && !StringUtils.isEmpty(result)) {
                                    TopicDetailDiscussListResponse detailResponse = TopicDetailDiscussListResponse.objectFromData(result);
                                    boolean isNeedRequests = false;
                                    // A page is fetched again when it is empty even though the
                                    // server reports more rows. For example, retryCount 0,
                                    // haveMore true, rowNumber 20, lastFileID 88 and an empty list
                                    // request the same page again, and retryCount becomes 1.
                                    if (retryCount < 3 && haveMore && rowNumber > 0 && lastFileID > 0) {
                                        if (detailResponse != null && detailResponse.getList().size() == 0) {
                                            isNeedRequests = true;
                                        }
                                    }
                                    if (isNeedRequests) {
                                        loadDiscussList(topicID, uid, pageStr);
                                        retryCount++;
                                    } else {
                                        // Delivering a page resets the counter, so the next empty
                                        // page gets a fresh budget of three re-fetches.
                                        retryCount = 0;
                                        detailView.setTopicDetailDiscussListData(haveMore, rowNumber, lastFileID, detailResponse);
                                        detailView.hideLoading();
                                    }
                                }
                            }
                        } else {//请求失败
                            onFail(msg);
                        }
                    } catch (Exception e) {
                        Logger3.e("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // Hides the loading indicator that loadTopicInfo showed, then shows the error
                // text.
                if (detailView != null) {
                    detailView.hideLoading();
                    detailView.showError(errorMessage);
                }
            }
        });
    }

    /**
     * 拼接获取话题讨论列表url
     */
    private String buildDiscussListUrl(String topicID, String pageStr) {
        String api_discussList_url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "");
        String methodName = "topicApi/getDiscussListDy";

        String url = api_discussList_url + methodName;
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        url += "?sid=YOUR_SID";
        // An empty topicID or pageStr leaves out its query parameter.
        url += StringUtils.isEmpty(topicID) ? "" : StringUtils.isEmpty(topicID) ? "" : "&topicID=" + topicID;
        url += StringUtils.isEmpty(pageStr) ? "" : StringUtils.isEmpty(pageStr) ? "" : "&pageNum=" + pageStr;
        // uid comes from the common parameters and is appended even when that value is null.
        url += "&uid=" + params.get("uid");
        return url;
    }

    /**
     * 获取话题讨论内容
     */
    public void loadDiscussContent(final String discussID) {
        // The request is signed with discussID alone. This parameter shadows the discussID field.
        final String methodName = "/topicApi/getTopicDiscussContentDy";
        RequestManager.getInstance().retryCount = 0;

        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");

        String url = buildDiscussContentUrl(discussID, uid);


        RequestManager.getInstance().signedGetRequest(methodName, url, discussID, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String msg = object.optString("msg", "");
                        if (object.has("success")) {
                            boolean success = object.optBoolean("success");
                            if (!success) {//请求失败
                                //是否包含token
                                if (ApiUrls.containsToken(msg) && RequestManager.getInstance().retryCount < 3) {
                                    RequestManager.getInstance().retryCount++;
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    RequestManager.getInstance().signedGetRequest(methodName, url, discussID, this);
                                } else {
                                    onFail(msg);
                                }
                            } else {
                                // Content goes only to contentView; the detail and commit views
                                // never receive it.
                                if (!StringUtils.isEmpty(result) && contentView != null) {
                                    TopicDiscussContentResponse topicDiscussContentResponse = TopicDiscussContentResponse.objectFromData(result);
                                    contentView.setTopicDiscussContent(topicDiscussContentResponse);
                                }
                            }
                        } else {//请求失败
                            onFail(msg);
                        }
                    } catch (Exception e) {
                        Logger3.e("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // Any failure is shown to the content view as null content, without a message.
                if (contentView != null) {
                    contentView.setTopicDiscussContent(null);
                }
            }
        });
    }

    /**
     * 拼接获取讨论内容url
     */
    private String buildDiscussContentUrl(String discussId, String uid) {
        // The URL root is formed the same way as in buildDiscussListUrl.
        String api_discussContent_url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "");
        String methodName = "topicApi/getTopicDiscussContentDy";

        String url = api_discussContent_url + methodName;
        url += "?sid=YOUR_SID";
        url += StringUtils.isEmpty(discussId) ? "" : StringUtils.isEmpty(discussId) ? "" : "&discussID=" + discussId;
        // An empty uid leaves the parameter out.
        url += StringUtils.isEmpty(uid) ? "" : StringUtils.isEmpty(uid) ? "0" : "&uid=" + uid;
        return url;
    }


    /**
     * 获取话题详情主内容
     */
    public void loadTopicInfo(final String topicID, String uid, final String pageStr) {
        // The uid argument is replaced by the uid from the common parameters before it is used in
        // the URL, the signature and the chained list load.
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;


        uid = params.get("uid");

        final String methodName = "/topicApi/getTopicInfoDy";
        String url = buildTopicInfoUrl(topicID, uid);

        // For example, uid "7" and topicID "15" sign as "715".
        String signStr = uid + topicID;

        final String finalUid = uid;
        RequestManager.getInstance().signedGetRequest(methodName, url, signStr, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // Loading is shown here. It is hidden by the chained discussion-list load or by
                // onFail.
                if (detailView != null) {
                    detailView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // With no detail view attached, the whole reply is ignored, including the chained
                // list load.
                if (detailView != null) {
                    if (!StringUtils.isEmpty(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Unlike the other loaders, a reply without "success" reads as false
                            // and is treated as a failure.
                            boolean success = object.optBoolean("success");
                            String msg = object.optString("msg", "");
                            if (!success) {//请求失败
                                //是否包含token
                                if (ApiUrls.containsToken(msg) && RequestManager.getInstance().retryCount < 3) {
                                    RequestManager.getInstance().retryCount++;
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    RequestManager.getInstance().signedGetRequest(methodName, url, signStr, this);
                                } else {
                                    onFail(msg);
                                }
                            } else {
                                TopicDetailMainInfoResponse response = TopicDetailMainInfoResponse.objectFromData(result);
                                if (detailView != null) {
                                    detailView.setTopicDetailBaseInfo(response);
                                }
                                // The discussion list is requested only after the topic info has
                                // been delivered, with the same page and the uid from the common
                                // parameters.
                                loadDiscussList(topicID, finalUid, pageStr);
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here. Other exceptions from parsing or
                            // from the view are not caught here.
                            onFail(e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        onFail("");
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // Clears the topic info on the view before showing the error.
                if (detailView != null) {
                    detailView.setTopicDetailBaseInfo(null);
                    detailView.hideLoading();
                    detailView.showError(errorMessage);
                }
            }
        });
    }

    /**
     * 拼接获取话题信息URL
     */
    private String buildTopicInfoUrl(String aid, String uid) {
        // "aid" is sent as topicID, and an empty value leaves either parameter out.
        String api_column_url = (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "");
        String methodName = "topicApi/getTopicInfoDy";

        String url = api_column_url + methodName;
        url += "?sid=YOUR_SID";
        url += StringUtils.isEmpty(aid) ? "" : StringUtils.isEmpty(aid) ? "" : "&topicID=" + aid;
        url += StringUtils.isEmpty(uid) ? "" : StringUtils.isEmpty(uid) ? "" : "&uid=" + uid;
        return url;
    }

}
