package cn.eltetor;

import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusMainInfoResponse;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

/**
 * 问吧+详情页面，顶部信息、问题列表、关注及提问接口请求封装类
 */
public class AskBarDetailPresenter implements BasePresenter {

    /**
     * Set to null by cancelRequests. Every callback here and in the question-list classes checks
     * it for null first, so responses that arrive late are dropped.
     */
    DetailAskBarPlusView view; // 问吧+详情界面

    Call publishCall; // request for publishing a question / 用于发布问题的请求
    private ApiService askBarService; // API service interface / API服务接口
    private Call pendingDetailCall; // pending request, cancelled in cancelRequests / 待处理的请求，在cancelRequests中取消
    private Call pendingFollowCall;       // pending request, cancelled in cancelRequests / 待处理的请求，在cancelRequests中取消

    /**
     * Counts refetches in a row of a question page that came back empty. QuestionListCallback
     * stops at 3 and sets it back to 0 when it hands data to the view.
     */
    public int retryCount = 0; // retry count for the question list / 问题列表重试计数器

    public AskBarDetailPresenter(DetailAskBarPlusView view) {
        this.view = view;
    }

    /**
     * Nothing is released here; cancelRequests does the teardown.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 取消待处理的请求并清理view引用
     *
     */
    public void cancelRequests() {
        // nullify view reference to stop callbacks
        // 将view置空以停止回调
        if (view != null) {
            // This is cleared before the calls are cancelled, so a callback that runs during
            // cancellation finds no view.
            view = null;
        }
        // cancel pending request
        // 取消待处理的请求
        if (pendingDetailCall != null) {
            pendingDetailCall.cancel();
        }
        // cancel pending request
        // 取消待处理的请求
        if (pendingFollowCall != null) {
            pendingFollowCall.cancel();
        }
    }

    /**
     * Build the URL for the detail API request.
     * 构建详细API请求的URL
     *
     */
    private String buildDetailUrl(String aid, String uid) {
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getAskBarPlusDetailDy?sid=YOUR_SITE_ID";
        // aid is left out entirely when it is null or empty.
        if (!StringUtils.isNull(aid)) url += "&aid=" + aid;
        // The uid argument is never read; the value comes from the shared request params.
        url += "&uid=" + ApiUrls.getRequestParams().get("uid");
        return url;
    }

    /**
     * Builds the URL for retrieving question list
     * 构建检索问题列表的URL
     *
     * @param askId Question ID
     * @param uid User ID
     * @param pageNum Page number
     * @param deviceId Device ID
     * @param source Source information
     * @param sign Signature for request verification
     * @return The complete URL for the question list API
     */
    final String buildQuestionListUrl(String askId, String uid, String pageNum, String deviceId, String source, String sign) {
        // askID and pageNum are left out when null or empty. The other four are always appended,
        // so a null value appears in the URL as the text "null".
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getAskPlusQuestionListDy?sid=YOUR_SITE_ID";
        if (!StringUtils.isNull(askId)) url += "&askID=" + askId;
        if (!StringUtils.isNull(pageNum)) url += "&pageNum=" + pageNum;
        url += "&uid=" + uid;
        url += "&deviceID=" + deviceId;
        url += "&source=" + source;
        url += "&sign=" + sign;
        return url;
    }

    /**
     * Builds the parameter map for publishing a question
     * 构建发布问题的参数映射
     * @param askContent Question content
     * @param uid User ID
     * @param publishStatus Publish status
     * @param aid Ask barPlus ID
     * @return Map of parameters for the API call
     */
    private HashMap buildPublishParams(String askContent, String uid, String publishStatus, String aid) {
        HashMap params = new HashMap();
        try {
            // No sign is set here; publishQuestion adds deviceID, source and sign after building
            // this map.
            params.put("sid", "YOUR_SITE_ID");
            params.put("content", askContent);
            params.put("uid", uid);
            params.put("askStatus", publishStatus);
            params.put("aid", aid);
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Builds the parameter map for following/unfollowing
     * 构建关注请求的参数映射
     *
     * @param uid User ID
     * @param aid AskBarPlus ID
     * @param authorId Author ID (not used)
     * @param type Follow type
     * @return Map of parameters for the API call, or null on failure
     */
    private HashMap buildFollowParams(String uid, String aid, String authorId, int type) {
        try {
            // The signed text is the site id followed by uid and then aid. For example, uid "7"
            // and aid "12" give the site id + "712". authorId plays no part.
            String hash = uid + aid;

            String sign = SignUtil.sign("YOUR_SIGN_KEY", "YOUR_SITE_ID" + hash);

            HashMap<String, String > params = new HashMap<>();
            params.put("sid", "YOUR_SITE_ID");
            params.put("aid", aid);
            params.put("uid", uid);
            params.put("sign", sign);
            params.put("type", "" + type);
            AppLogger.e("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + params);
            return params;
        } catch (Exception e) {
        }

        // This is reached only when signing throws; followAsk passes the null straight to
        // postForm.
        return null;
    }


    public void loadDetail(final String askId, String uid, final String pageNum) {
        // The uid argument is ignored; the shared uid is used for both the hash and the URL.
        String token = (String) ApiUrls.getRequestParams().get("uid");
        RequestManager rm = RequestManager.getInstance();
        // Resets the manager's retry counter at the start of each detail load.
        rm.retryCount = 0;
        String hash = token + askId;

        String url = buildDetailUrl(askId, token);
        rm.signedGetRequest("/api/getAskBarPlusDetailDy", url, hash, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A null or empty body is handled as an error: loading is hidden and the
                // question list is not requested.
                if (view == null) return;
                if (StringUtils.isNull(response)) {
                    onError("");
                    return;
                }

                AskBarPlusMainInfoResponse headInfo = AskBarPlusMainInfoResponse
                        .objectFromData(response);
                view.getAskBarPlusBaseInfo(headInfo);
                // The question list is fetched only after the header succeeds, with the same askId
                // and pageNum.
                loadQuestionList(askId, token, pageNum);
            }

            @Override
            public void onError(String error) {
                if (view == null) return;

                // On error the view still receives a header object, an empty one, before loading
                // is hidden.
                view.getAskBarPlusBaseInfo(new AskBarPlusMainInfoResponse());
                view.hideLoading();
                view.showError(error);
            }

            @Override public void onStart() { if (view != null) view.showLoading(); }
        });
    }


    public void loadQuestionList(final String askId, String uid, final String pageNum) {
        // The uid argument is ignored; userId comes from the shared params. The app token is
        // fetched first, and QuestionListLoader signs with it.
        final String userId = (String) ApiUrls.getRequestParams().get("uid");
        RequestManager.getInstance().requestAppToken(
                new QuestionListLoader(this, askId, userId, pageNum));
    }

    public void followAsk(String uid, String aid, String authorId, final int type) {
        // This is null if signing failed.
        HashMap<String, String> params = buildFollowParams(uid, aid, authorId, type);
        String url = getFollowUrl();
        RequestManager.getInstance().postForm(url, params, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // A successful but empty body reaches the view as a failure ("").
                if (view == null) return;
                view.followResult(StringUtils.isNull(response) ? "" : response, type);
            }

            @Override
            public void onError(String error) {
                if (view == null) return;
                // Failure is reported as an empty string with the type, so the view has to read ""
                // as failure.
                view.followResult("", type);
            }

            @Override public void onStart() {}
        });
    }

    // 发布问题
    public void publishQuestion(final String askContent, final String askStatus,
            final String aid, final RequestCallback<String> callback) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String appToken) {
                // The signature and the request headers both take nonce and timeStamp from this
                // one map.
                final HashMap<String, Object> apiUrls = ApiUrls.getRequestParams();
                String uid = (String) apiUrls.get("uid");
                try {
                    HashMap<String, String> params = buildPublishParams(askContent, uid, askStatus, aid);
                    params.put("deviceID", (String) apiUrls.get("deviceID"));
                    params.put("source", (String) apiUrls.get("source"));
                    String nonce = (String) apiUrls.get("nonce");
                    // The signed text runs tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, uid, aid, content, deviceID, source. The key combines the app
                    // token with the endpoint path.
                    String signature = SignUtil.sign(
                            StringUtils.buildSignKey(appToken, "/api/addAskBarPlusQuestionDy"),
                            (String) apiUrls.get("tenant") + nonce + apiUrls.get("timeStamp") + apiUrls.get("version") + apiUrls.get("appVersion") + apiUrls.get("resVersion") + uid + params.get("aid") + params.get("content") + apiUrls.get("deviceID") + apiUrls.get("source")
                    );
                    params.put("sign", signature);
                    // A new service instance is created on every publish.
                    askBarService = ServiceFactory.createService(ApiService.class);
                    String url = getPublishUrl();
                    publishCall = askBarService.post(StringUtils.buildRequestKey(null, params), url, params, (String) apiUrls.get("tenant"), appToken, (String) apiUrls.get("timeStamp"), (String) apiUrls.get("nonce"), (String) apiUrls.get("version"), (String) apiUrls.get("UserAgent"));
                    publishCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Network failures report an empty message.
                            callback.onError("");
                        }

                        @Override
                        public void onResponse(Call call, Response resp) {
                            // A successful response reaches onSuccess; any other response
                            // reports an empty message to onError.
                            if (resp != null && resp.isSuccessful()) {
                                callback.onSuccess(resp.body().toString());
                            } else {
                                callback.onError("");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure is only printed; the callback is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }

            @Override
            public void onStart() {}
        });
    }


    private String getFollowUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/submitAskBarPlusFollow";
    }

    private String getPublishUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/api/addAskBarPlusQuestionDy";
    }
}
