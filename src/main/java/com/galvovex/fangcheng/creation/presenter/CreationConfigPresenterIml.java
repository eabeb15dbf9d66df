/*
 * Fetches creation data and sends contribution changes through signed HTTP calls, reporting each
 * outcome to a caller-supplied RequestCallback. The three fetch methods build a URL from uid and
 * the common sid, issue a signed GET and read a JSON reply with success, msg and data keys. The
 * two write methods first ask RequestManager for an app token, then sign a fixed concatenation of
 * header and request values with a key derived from that token. They post the form, and the reply
 * is decrypted with the request's nonce and deviceID. Every method sets the shared retryCount to
 * zero first. When a failed reply's msg is recognized by ApiUrls.containsToken, the cached
 * app_token is removed and the same method runs again with the same arguments.
 */
package com.galvovex.fangcheng.creation.presenter;

import android.content.Context;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.creation.beans.CreationConfigBean;
import com.galvovex.fangcheng.creation.beans.CreationStatBean;
import com.galvovex.fangcheng.creation.beans.CreationSubmitBean;
import com.galvovex.fangcheng.creation.views.ContributeResultView;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request inputs are captured in the callback objects each call creates, not in fields of this
 * presenter.
 */
public class CreationConfigPresenterIml implements BasePresenter {

    private static final String TAG = "CreationConfigPresenterIml";
    private ContributeResultView view;
    private Context context;
    private String query = "";
    private boolean loading;
    /**
     * Public handle on the CacheManager instance for the application context. The callbacks below
     * fetch the same instance again rather than reading this field when they remove app_token.
     */
    public CacheManager cache;

    public CreationConfigPresenterIml(Context context) {
        this.context = context;
        // Obtained with the application context, not the passed one, so the cache lookup does not
        // depend on the caller's context.
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }


    /**
     * Does nothing; there are no listeners or requests here for it to release.
     */
    public void onDestroy() {
    }

    public void clearState() {
    }

    /**
     * Loads one contributed article and passes it to callback as an AudioArticleBean parsed from
     * the reply's info string. The nonce handed to the signed request is uid followed by
     * articleId, for example uid "12" and articleId "345" give "12345".
     */
    public void fetchArticleInfo(String uid, String articleId, RequestCallback<AudioArticleBean> callback) {
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        // retryCount lives on the RequestManager singleton, so setting it to zero also applies to
        // later requests made through that instance.
        RequestManager.getInstance().retryCount = 0;//不重试
        // Only sid is taken from the common params map here; the rest of the map is not used by
        // the fetch methods.
        String sid = headers.get("sid");
        String nonce = uid + articleId;


        String url = ApiUrls.buildContributeArticleInfoUrl(uid, sid, articleId);
        RequestManager.getInstance().signedGetRequest("/api/getContributeArticleInfo", url,
                nonce, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        // An empty or null reply reaches neither onSuccess nor onFailure of the
                        // caller's callback.
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String msg = object.optString("msg", "");

                                // A reply without a success key is treated as a failure, the same
                                // as success false.
                                if (object.has("success")) {
                                    if (!object.optBoolean("success")) {

                                        // On success false the msg decides. A token message
                                        // removes the cached app_token and re-sends the request,
                                        // repeating as long as replies keep reporting a token
                                        // error. Any other message becomes a failure.
                                        if (ApiUrls.containsToken(msg)) {
                                            //移除token
                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                            // This re-runs the whole method, so the common params
                                            // and the URL are built again before the new request.
                                            fetchArticleInfo(uid, articleId, callback);
                                        } else {
                                            onFailure(msg);
                                        }
                                    } else {
                                        // The info field is read as a string and parsed
                                        // separately, so an absent info yields an empty string for
                                        // objectFromData2.
                                        AudioArticleBean article = AudioArticleBean.objectFromData2(object.optString("info"));
                                        if (callback != null) {
                                            callback.onSuccess(article);
                                        }

                                    }
                                } else {
                                    onFailure(msg);
                                }
                            } catch (Exception e) {
                                Logger3.e("JSON", "JSON:" + e.getMessage());
                                onFailure(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(String error) {

                        if (callback != null) {
                            callback.onFailure(null);
                        }

                    }
                });

    }

    /**
     * Loads the contribution config into a CreationConfigBean parsed from the reply's info string.
     * Here the nonce is the uid alone.
     */
    public void fetchConfig(String uid, RequestCallback<CreationConfigBean> callback) {
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;//不重试
        String sid = headers.get("sid");
        String nonce = uid;


        String url = ApiUrls.buildContributeConfigUrl(uid, sid);
        RequestManager.getInstance().signedGetRequest("/api/getContributeConfig", url,
                nonce, new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {

                        // An empty reply reports nothing to callback, as in fetchArticleInfo.
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String msg = object.optString("msg", "");

                                if (object.has("success")) {
                                    if (!object.optBoolean("success")) {

                                        if (ApiUrls.containsToken(msg)) {
                                            //移除token
                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                            // After the stale token is removed, fetchConfig runs
                                            // again with the same uid and callback.
                                            fetchConfig(uid, callback);
                                        } else {
                                            onFailure(msg);
                                        }
                                    } else {
                                        CreationConfigBean config = CreationConfigBean.objectFromData2(object.optString("info"));
                                        if (callback != null) {
                                            callback.onSuccess(config);
                                        }

                                    }
                                } else {
                                    onFailure(msg);
                                }
                            } catch (Exception e) {
                                Logger3.e("JSON", "JSON:" + e.getMessage());
                                onFailure(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(String error) {

                        if (callback != null) {
                            callback.onFailure(null);
                        }

                    }
                });

    }


    /**
     * 获取个人数据
     *
     * @param uid
     * @param callback
     */
    public void fetchUserStat(String uid, RequestCallback<CreationStatBean> callback) {
        // Follows the same flow as fetchConfig, with the uid alone as nonce.
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        RequestManager.getInstance().retryCount = 0;//不重试
        String sid = headers.get("sid");
        String nonce = uid;


        String url = ApiUrls.buildUserContributeStatUrl(uid, sid);
        RequestManager.getInstance().signedGetRequest("/api/getUserContributeStat", url,
                nonce, new RequestCallback<String>() {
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
                                    if (!object.optBoolean("success")) {

                                        if (ApiUrls.containsToken(msg)) {
                                            //移除token
                                            CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                            fetchUserStat(uid, callback);
                                        } else {
                                            onFailure(msg);
                                        }
                                    } else {
                                        // Unlike the other fetches, CreationStatBean is built from
                                        // the whole reply text, not from its info field, so the
                                        // parser also sees the success and msg keys.
                                        CreationStatBean config = CreationStatBean.objectFromData2(result);
                                        if (callback != null) {
                                            callback.onSuccess(config);
                                        }

                                    }
                                } else {
                                    onFailure(msg);
                                }


                            } catch (Exception e) {
                                Logger3.e("JSON", "JSON:" + e.getMessage());
                                onFailure(e.getMessage());
                            }
                        }


                    }

                    @Override
                    public void onFailure(String error) {

                        if (callback != null) {
                            // Callers get null on any failure, so they cannot tell a server
                            // message from a parse error.
                            callback.onFailure(null);
                        }

                    }
                });

    }


    /**
     * 操作投稿
     *
     * @param type             类型
     * @param aid
     * @param callBackListener
     */
    public void operateContribute(int type, String aid, RequestCallback<Boolean> callBackListener) {
        // uid comes from the common params rather than an argument. This headers map is reused
        // later for both the signature and the POST headers, so its nonce and timeStamp are the
        // ones sent.
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        String uid = headers.get("uid");
        RequestManager.getInstance().retryCount = 0;//不重试
        // The operation takes two asynchronous steps. requestAppToken delivers a token to
        // OperateCallback.onSuccess, which signs and posts, and OperateResultCallback handles the
        // reply.
        RequestManager.getInstance().requestAppToken(new OperateCallback(this, headers, uid, aid, type, callBackListener));
    }

    /**
     * Carries the inputs of one operateContribute call across the token request. It is a static
     * class with an explicit presenter reference, so a token-error retry can call
     * operateContribute again.
     */
    private static class OperateCallback implements RequestCallback<String> {
        private final CreationConfigPresenterIml presenter;
        /**
         * Raw HashMap and RequestCallback types, so header values are cast to String wherever they
         * are read.
         */
        private final HashMap headers;
        private final String uid;
        private final String aid;
        private final int type;
        private final RequestCallback callback;

        public OperateCallback(CreationConfigPresenterIml creationConfigPresenterIml, HashMap headers, String uid, String aid, int type, RequestCallback callBackListener) {
            this.presenter = creationConfigPresenterIml;
            this.headers = headers;
            this.uid = uid;
            this.aid = aid;
            this.type = type;
            this.callback = callBackListener;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(String error) {
            // A failed token request always shows a toast with the error appended, then reports
            // Boolean.FALSE if a callback exists.
            ToastUtils.show("操作失败，请稍后重试4" + error);
            if (callback != null) {
                callback.onFailure(Boolean.FALSE);
            }

        }

        @Override
        public void onSuccess(String appToken) {
            // nonce and deviceID are kept apart because OperateResultCallback needs them to
            // decrypt the reply.
            String nonce = (String) headers.get("nonce");
            String deviceId = (String) headers.get("deviceID");
            String resVersion = (String) headers.get("resVersion");
            //签名
            String sign = null;
            try {
                String path = "/api/operateUserContribute";
                // The signed text joins, in this order, tenant, nonce, timeStamp, version,
                // appVersion, resVersion, uid, aid, type, deviceID and source. The key comes from
                // appToken and the path. For example, aid "a7" and type 2 add "a72" right after
                // uid, so changing the order or any of these values alters the signature.
                sign = SignUtil.sign(StringUtils.buildSignKey(appToken, path), (String) headers.get("tenant")
                        + nonce + (String) headers.get("timeStamp") + (String) headers.get("version")
                        + (String) headers.get("appVersion") + resVersion + uid
                        + aid + type + (String) headers.get("deviceID")
                        + (String) headers.get("source"));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }


            String url = ApiUrls.buildOperateUserContributeUrl();
            // The form repeats uid, aid, type, deviceID and source from the signature, with type
            // sent as its decimal string; sid is posted but is not part of the signed text.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sid", (String) headers.get("sid"));
            params.put("uid", uid);
            params.put("aid", aid);
            params.put("deviceID", (String) headers.get("deviceID"));
            params.put("source", (String) headers.get("source"));
            params.put("type", type + "");
            params.put("sign", sign);
            // The same appToken and nonce used for signing are handed to postWithHeaders together
            // with the full headers map.
            RequestManager.getInstance().postWithHeaders(url, params, headers, nonce, appToken,
                    new OperateResultCallback(this, nonce, deviceId));


        }

        /**
         * Handles the reply to the operate POST. It keeps the outer OperateCallback to reach the
         * caller's callback and the original arguments for a retry.
         */
        private static class OperateResultCallback implements RequestCallback<String> {
            private final OperateCallback operateCallback;
            private final String nonce;
            private final String deviceId;

            public OperateResultCallback(OperateCallback operateCallback, String nonce, String deviceId) {
                this.operateCallback = operateCallback;
                this.nonce = nonce;
                this.deviceId = deviceId;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {

                // Here the toast and the failure are both skipped when no callback was given,
                // unlike the token-step failure, which always toasts.
                if (operateCallback.callback != null) {
                    ToastUtils.show("操作失败，请稍后重试3" + error);
                    operateCallback.callback.onFailure(Boolean.FALSE);
                }
            }

            @Override
            public void onSuccess(String result) {


                // An empty reply reports nothing to the caller.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        // The reply body is decrypted with the request's nonce and deviceID before
                        // parsing, and a decrypt error falls into the catch below as a failure.
                        String resultStr = StringUtils.decrypt(nonce, deviceId, result);
                        JSONObject object = new JSONObject(resultStr);
                        String msg = object.optString("msg", "");

                        if (object.has("success")) {
                            boolean isSuccess = object.optBoolean("success");
                            if (!isSuccess) {

                                if (ApiUrls.containsToken(msg)) {
                                    //移除token
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // A token error re-runs operateContribute with the captured
                                    // type, aid and callback, which requests a new app token and
                                    // builds the common params again.
                                    operateCallback.presenter.operateContribute(operateCallback.type, operateCallback.aid, operateCallback.callback);

                                } else {
                                    onFailure(msg);
                                }
                            } else {
                                // The toast shows the server's msg, falling back to the default
                                // text only when the msg key is absent.
                                ToastUtils.show(object.optString("msg", "操作成功"));
                                if (operateCallback.callback != null) {
                                    // isSuccess is always true on this branch, so callers receive
                                    // Boolean.TRUE.
                                    operateCallback.callback.onSuccess(isSuccess);
                                }
                            }
                        } else {
                            onFailure(msg);
                        }
                    } catch (Exception e) {
                        Logger3.e("JSON", "JSON:" + e.getMessage());
                        onFailure(e.getMessage());
                    }
                }
            }
        }
    }


    /**
     * Submits an article from parameter, with labelStr as its labels and isSubList choosing the
     * channel. It uses the same two-step token, sign and post flow as operateContribute, through
     * SubmitCallback and UploadCallback.
     */
    public void submitArticle(boolean isSubList, CreationSubmitBean parameter, String labelStr, RequestCallback<Boolean> callBackListener) {
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        String uid = headers.get("uid");
        RequestManager.getInstance().retryCount = 0;//不重试
        RequestManager.getInstance().requestAppToken(new SubmitCallback(this, headers, parameter, isSubList, uid, labelStr, callBackListener));

    }

    /**
     * Carries one submission's inputs across the token request; the presenter reference lets
     * UploadCallback resubmit on a token error.
     */
    private static class SubmitCallback implements RequestCallback<String> {
        private final CreationConfigPresenterIml presenter;
        private final HashMap headers;
        private final CreationSubmitBean parameter;
        private final boolean isSubList;
        private final String uid;
        private final String labelStr;
        private final RequestCallback callback;

        public SubmitCallback(CreationConfigPresenterIml creationConfigPresenterIml, HashMap headers, CreationSubmitBean parameter, boolean isSubList, String uid, String labelStr, RequestCallback callBackListener) {
            this.presenter = creationConfigPresenterIml;
            this.headers = headers;
            this.parameter = parameter;
            this.isSubList = isSubList;
            this.uid = uid;
            this.labelStr = labelStr;
            this.callback = callBackListener;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(String error) {
            // Shows the given error text, or a default message when it is blank.
            ToastUtils.show(StringUtils.isBlank(error) ? "投稿失败，请稍后重试4" : error);
            if (callback != null) {
                callback.onFailure(Boolean.FALSE);
            }

        }

        @Override
        public void onSuccess(String appToken) {


            //参数
            String nonce = (String) headers.get("nonce");
            String deviceId = (String) headers.get("deviceID");
            String resVersion = (String) headers.get("resVersion");
            // The channel is "2" by default and becomes "3" when isSubList is true. It must be
            // settled before signing because it appears in both the signed text and the form.
            String articleChannel = "2";
            //编码
            String content = StringUtils.encode(parameter.content);
            // Absent pictures become "" so they add nothing to the signed text. For example, with
            // only pic1 "a.jpg" the three picture slots contribute just "a.jpg".
            String pic1 = "";
            if (!StringUtils.isEmpty(parameter.pic1)) {
                pic1 = parameter.pic1;
            }
            String pic2 = "";
            if (!StringUtils.isEmpty(parameter.pic2)) {
                pic2 = parameter.pic2;
            }
            String pic3 = "";
            if (!StringUtils.isEmpty(parameter.pic3)) {
                pic3 = parameter.pic3;
            }


            //签名
            String sign = null;
            if (isSubList) {
                articleChannel = "3";
            }
            try {

                String path = "/api/submitContributeArticle";
                // Signed order: tenant, nonce, timeStamp, version, appVersion, resVersion, uid,
                // bigPic, isThreeArticleImg, title, pic1, pic2, pic3, linkID, articleChannel,
                // deviceID and source. aid, isDarft, labels, articleType, attachments and content
                // are posted but not signed.
                sign = SignUtil.sign(StringUtils.buildSignKey(appToken, path),
                        (String) headers.get("tenant")
                                + nonce + (String) headers.get("timeStamp") + (String) headers.get("version")
                                + (String) headers.get("appVersion") + resVersion + uid
                                + parameter.bigPic + parameter.isThreeArticleImg + parameter.title
                                + pic1 + pic2 + pic3
                                + parameter.linkID + articleChannel
                                + (String) headers.get("deviceID")
                                + (String) headers.get("source"));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            //组装
            String url = ApiUrls.buildSubmitContributeArticleUrl();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sid", (String) headers.get("sid"));
            params.put("articleChannel", articleChannel);
            params.put("uid", uid);
            params.put("title", parameter.title);
            params.put("aid", parameter.aid + "");
            params.put("isDarft", parameter.isDarft + "");
            params.put("bigPic", parameter.bigPic + "");
            params.put("isThreeArticleImg", parameter.isThreeArticleImg + "");
            // The labels key is always sent, holding an empty string when labelStr is blank.
            if (StringUtils.isBlank(labelStr)) {
                params.put("labels", "");
            } else {
                params.put("labels", labelStr);
            }

            // articleType is 0 for an ordinary article and 2 for a video article.
            int articleType = 0;
            if (parameter.isVideoArticle) {
                articleType = 2;
            }
            params.put("articleType", articleType + "");

            JSONArray videoJsonArray = new JSONArray();
            JSONObject videoJsonObject = new JSONObject();
            try {
                // Non-video articles send the literal "[]". Video articles send a one-element
                // array with thumbTail, url, title and type; type is always 1 in this branch,
                // since it runs only when isVideoArticle is true.
                if (!parameter.isVideoArticle) {
                    params.put("attachments", "[]");
                } else {
                    videoJsonObject.put("thumbTail", parameter.videoPicHttpPath);
                    videoJsonObject.put("url", parameter.videoHttpPath);
                    videoJsonObject.put("title", parameter.title);
                    videoJsonObject.put("type", parameter.isVideoArticle ? 1 : 0);

                    videoJsonArray.put(videoJsonObject);
                    params.put("attachments", videoJsonArray.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each picture is posted only when non-empty, matching the "" used for it in the
            // signature.
            if (!StringUtils.isEmpty(parameter.pic1)) {
                params.put("pic1", parameter.pic1);
            }
            if (!StringUtils.isEmpty(parameter.pic2)) {
                params.put("pic2", parameter.pic2);
            }
            if (!StringUtils.isEmpty(parameter.pic3)) {
                params.put("pic3", parameter.pic3);
            }
            // linkId is always posted as the string form of linkID, under a key spelled
            // differently from the field.
            params.put("linkId", "" + parameter.linkID);
            params.put("content", content);

            params.put("deviceID", (String) headers.get("deviceID"));
            params.put("source", (String) headers.get("source"));
            params.put("sign", sign);
            // UploadCallback gets the nonce and deviceID needed to decrypt the reply.
            RequestManager.getInstance().postWithHeaders(url, params, headers, nonce, appToken,
                    new UploadCallback(this, nonce, deviceId));


        }

        /**
         * Handles the reply to the submit POST, mirroring OperateResultCallback.
         */
        private static class UploadCallback implements RequestCallback<String> {
            private final SubmitCallback submitCallback;
            private final String nonce;
            private final String deviceId;

            public UploadCallback(SubmitCallback submitCallback, String nonce, String deviceId) {
                this.submitCallback = submitCallback;
                this.nonce = nonce;
                this.deviceId = deviceId;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {

                if (submitCallback.callback != null) {
                    ToastUtils.show(StringUtils.isBlank(error) ? "投稿失败，请稍后重试3" : error);
                    submitCallback.callback.onFailure(Boolean.FALSE);
                }
            }

            @Override
            public void onSuccess(String result) {


                // An empty reply reports nothing to the caller.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        String resultStr = StringUtils.decrypt(nonce, deviceId, result);
                        JSONObject object = new JSONObject(resultStr);
                        String msg = object.optString("msg", "");

                        if (object.has("success")) {
                            boolean isSuccess = object.optBoolean("success");
                            if (!isSuccess) {

                                if (ApiUrls.containsToken(msg)) {
                                    //移除token
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // A token error re-runs submitArticle with the captured
                                    // isSubList, parameter, labelStr and callback, so token,
                                    // signature and form are all rebuilt.
                                    submitCallback.presenter.submitArticle(submitCallback.isSubList, submitCallback.parameter, submitCallback.labelStr, submitCallback.callback);

                                } else {
                                    onFailure(msg);
                                }
                            } else {
                                // The toast shows the server's msg, or the default upload-success
                                // text when the key is absent.
                                ToastUtils.show(object.optString("msg", "上传成功"));
                                if (submitCallback.callback != null) {
                                    submitCallback.callback.onSuccess(isSuccess);
                                }
                            }
                        } else {
                            onFailure(msg);
                        }
                    } catch (Exception e) {
                        Logger3.e("JSON", "JSON:" + e.getMessage());
                        // Decrypt and parse errors are logged and reported through onFailure,
                        // which toasts the exception message when a callback exists.
                        onFailure(e.getMessage());
                    }
                }
            }
        }
    }
}
