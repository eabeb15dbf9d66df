/*
 * Posts column statistic events for a column and audio item, and loads audio articles.
 * postColumnStat obtains an app token, signs cid and aid with the common parameters, posts them as
 * a form body and decrypts the reply; when the reply reports a token problem, it removes the
 * cached token and posts again, within a retry limit shared by the whole instance.
 * loadAudioArticle fetches an article with a plain GET and answers its callback through onSuccess
 * with an AudioArticleParentBean whose flag tells whether an article was parsed. cancelRequest
 * cancels only the most recent statistics call.
 */
package com.galvovex.fangcheng.audio.presenter;

import android.content.Context;

import cn.eltetor.ApiService;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServiceFactory;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.AudioArticleParentBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioEventPresenterIml implements BasePresenter {
    public CacheManager cache;

    private Context context;
    /**
     * retryCount counts token retries across all postColumnStat calls on this instance; the shown
     * code only increments it, so at most three retries happen unless it is reset from outside.
     */
    public int retryCount = 0, requestCount;

    /**
     * Holds only the latest statistics call; each postColumnStat replaces it, so earlier calls
     * cannot be cancelled through cancelRequest.
     */
    Call pendingCall;

    public AudioEventPresenterIml(Context context) {
        this.context = context;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * 添加再听事件统计
     */
    public void postColumnStat(String cid, String aid) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap<String, String> params = ApiUrls.buildCommonParams();

                try {
                    final String nonce = params.get("nonce");
                    final String deviceID = params.get("deviceID");
                    String resVersion = params.get("resVersion");
                    // The signed string is the common fields followed by cid and aid and then
                    // deviceID and source, keyed with the token and the event path.
                    String sign = SignUtil
                            .sign(
                                    StringUtils.buildSignKey(token, "/audio/columnStatEvent"),
                                    params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion") + resVersion + cid + aid + params.get("deviceID") + params.get("source"));

                    ApiService apiService = ServiceFactory.createService(ApiService.class);
                    // The form carries the sign and the values it covers; tenant, token,
                    // timestamp, nonce, version and user agent go as separate arguments to
                    // postColumnStatEvent.
                    HashMap<String, String> p = new HashMap<>();
                    p.put("sid", params.get("sid"));
                    p.put("deviceID", params.get("deviceID"));
                    p.put("source", params.get("source"));
                    p.put("cid", cid);
                    p.put("aid", aid);
                    p.put("sign", sign);
                    String body = StringUtils.buildRequestBody(null, p);

                    pendingCall = apiService.postColumnStatEvent(body, ApiUrls.buildColumnStatEventUrl(), p, params.get("tenant"), token, params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));

                    pendingCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            // A failed or empty reply goes to onFailure, which does nothing, so
                            // such errors are dropped silently.
                            if (response == null || !response.isSuccessful() || response.body() == null) {
                                onFailure(null, null);
                            } else {
                                String resultStr = response.body().toString();
                                if (StringUtils.isNull(resultStr)) {
                                    onFailure(null, null);
                                } else {
                                    try {
                                        String result = StringUtils.decrypt(nonce, deviceID, resultStr);
                                        JSONObject object = new JSONObject(result);
                                        // A reply lacking either "success" or "msg" only cancels
                                        // the call.
                                        if (!object.has("success") || !object.has("msg")) {
                                            call.cancel();
                                        } else {
                                            if (!object.optBoolean("success")) {
                                                // When msg mentions the token, the cached
                                                // "app_token" is removed and the post is started
                                                // again with the same cid and aid; retryCount is
                                                // incremented after that new post is started.
                                                if(ApiUrls.containsToken(object.optString("msg"))) {
                                                    //token 失效的情况
                                                    //重新获取token
                                                    //request 接口
                                                    cache.remove("app_token");
                                                    if (retryCount < 3) {
                                                        postColumnStat(cid,aid);
                                                        retryCount++;
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                //success日志：
                                                try {
                                                    // A successful event is only logged.
                                                    Logger3.i("columnStatEvent", object.optBoolean("success", false) + "");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Cancels and forgets the stored call; calling it with nothing pending does nothing.
     */
    public void cancelRequest() {

        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    public void loadAudioArticle(int aid, int cid, RequestCallback<AudioArticleParentBean> callback) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // The URL is built only from aid, cid and sid; unlike postColumnStat, this request is
        // neither signed nor decrypted.
        String url = ApiUrls.buildArticleUrl(aid, cid, params.get("sid"));
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Every outcome goes through callback.onSuccess when a callback is given. An
                    // explicit "success": false, a null parse result, an exception or a failed GET
                    // each yield a bean flagged false with no article; only a non-null parse
                    // result is flagged true.
                    if (object.has("success") && !object.optBoolean("success")) {
                        if (null != callback) {
                            callback.onSuccess(new AudioArticleParentBean(null, false));
                        }
                    } else {
                        AudioArticleBean articleBean = AudioArticleParentBean.objectFromData(result);
                        if (null != articleBean) {
                            if (null != callback)
                                callback.onSuccess(new AudioArticleParentBean(articleBean, true));
                        } else {
                            if (null != callback)
                                callback.onSuccess(new AudioArticleParentBean(articleBean, false));
                        }
                    }
                } catch (Exception e) {
                    if (null != callback) {
                        callback.onSuccess(new AudioArticleParentBean(null, false));
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                if (null != callback) {
                    callback.onSuccess(new AudioArticleParentBean(null, false));
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
