/*
 * Logs in and out against remote login and logout endpoints, caching the decrypted login response
 * under loginCacheKey. Each network path first asks RequestManager for an app token; the request
 * callback then signs and posts a form, and a response handler decrypts the reply with the same
 * nonce and device ID before reporting to the caller's RequestCallback. login answers from the
 * cache when it can, while loginWithCachedToken takes the token from that cached response and
 * posts it to the logout URL. Rejected tokens clear the stored tokens and start over, the logout
 * path capped through the shared RequestManager retryCount.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.XiaoELoginBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import org.json.JSONObject;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public class XiaoELoginManager implements BasePresenter {
    private static final String TAG = "az";
    /**
     * Key of the cached login response JSON: written on login success, read by both entry points,
     * removed on a rejected login token and on any non-empty logout reply.
     */
    public static String loginCacheKey="xiaoeLoginCacheKey";
    private String pendingToken = "";
    /**
     * Bound to the application context at construction; the static paths call CacheManager.get
     * with that context instead.
     */
    public CacheManager cache;

    public XiaoELoginManager() {
        cache= CacheManager.get(ReaderApplication.applicationContext);
    }

    public void init() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns without calling back when the feature flag is off, nothing is cached, or the token
     * cannot be read; otherwise the cached token goes to the logout endpoint once an app token
     * arrives.
     */
    public static void loginWithCachedToken(String originUid, RequestCallback<XiaoELoginBean> callBackListener) {
        if(!ReaderApplication.getInstace().configBean.FenceSetting.open_xiaoetong_sdk){
            return ;
        }
        String tokenCache=CacheManager.get(ReaderApplication.applicationContext).getAsString(loginCacheKey);
        if(StringUtils.isBlank(tokenCache)){
            return ;
        }
        String token = "";
        try {
            // Any failure along this chain, including a null link, ends the call silently.
            token = XiaoELoginBean.objectFromData(tokenCache).loginInfo.data.token_value;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Starts the count at zero, since LogoutResponseHandler allows only three token retries
        // per chain.
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().requestAppToken(new LogoutRequest(originUid, token, callBackListener));
    }

    /**
     * A non-null callback with a cached response gets it directly with no network call; if parsing
     * throws, or no callback is given, a fresh login is requested.
     */
    public void login(RequestCallback<XiaoELoginBean> callBackListener) {
        String tokenCache=cache.getAsString(loginCacheKey);
        if(!StringUtils.isBlank(tokenCache)&&callBackListener!=null){
            try {
                XiaoELoginBean loginbean=XiaoELoginBean.objectFromData(tokenCache);
                callBackListener.onSuccess(loginbean);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().requestAppToken(new LoginRequest(this, callBackListener));
    }

    /**
     * Second step of login: receives the app token and posts the signed login form.
     */
    class LoginRequest implements RequestCallback<String> {

        final XiaoELoginManager manager;
        final RequestCallback callBackListener;

        LoginRequest(final XiaoELoginManager manager, final RequestCallback callBackListener) {
            this.manager = manager;
            this.callBackListener = callBackListener;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(String result) {
            // The failure text is not passed on; the caller always gets null.
            if (callBackListener != null) {
                callBackListener.onFailure(null);
            }

        }

        @Override
        public void onSuccess(String token) {
            HashMap<String, String> requestParams = ApiUrls.buildCommonParams();
            // nonce and deviceID are kept because the response handler needs them to decrypt the
            // reply.
            final String nonce = requestParams.get("nonce");
            final String deviceId = requestParams.get("deviceID");
            String resVersion = requestParams.get("resVersion");
            String app_id = "";
            // app_id stays empty when the config or its section is missing, and the empty value is
            // still signed and sent.
            if (ReaderApplication.getInstace().configresponse != null && ReaderApplication.getInstace().configresponse.getXiaoe() != null) {
                app_id = ReaderApplication.getInstace().configresponse.getXiaoe().getApp_id();
            }
            String signature = null;
            try {
                // The signing key depends on the app token and the login path, and the signed text
                // joins the common params in a fixed order with no separators, a null value
                // contributing the text null; reordering changes the signature.
                String newToken = StringUtils.buildSignKey(token, "/xiaoe/xiaoeLogin");
                String txt = requestParams.get("tenant") + nonce + requestParams.get("timeStamp") + requestParams.get("version") + requestParams.get("appVersion") + resVersion + app_id + requestParams.get("uid") + requestParams.get("deviceID") + requestParams.get("source");
                // If signing throws, signature stays null and the form is still posted.
                signature = SignUtil.sign(newToken, txt);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            String url = ApiUrls.buildXiaoeLoginUrl();
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", requestParams.get("sid"));
            params.put("uid", requestParams.get("uid"));
            params.put("app_id", app_id);
            params.put("deviceID", requestParams.get("deviceID"));
            params.put("source", requestParams.get("source"));
            params.put("sign", signature);
            // The handler gets this request, for its manager and callback, plus the nonce and
            // device ID used here.
            RequestManager.getInstance().postWithHeaders(url, params, requestParams, nonce, token,
                    new LoginResponseHandler(this, nonce, deviceId));
        }
    }

    class LoginResponseHandler implements RequestCallback<String> {

        final LoginRequest request;
        final String nonce;
        final String deviceId;

        LoginResponseHandler(final LoginRequest request, final String nonce, final String deviceId) {
            this.request = request;
            this.nonce = nonce;
            this.deviceId = deviceId;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(String result) {
            if (request.callBackListener != null) {
                request.callBackListener.onFailure(null);
            }
        }

        @Override
        public void onSuccess(String result) {
            // An empty reply ends the chain with no callback at all.
            if (!StringUtils.isEmpty(result)) {
                try {
                    final String json = StringUtils.decrypt(nonce, deviceId, result);
                    final JSONObject jsonObj = new JSONObject(json);

                    String msg = jsonObj.optString("msg", "");

                    if (jsonObj.has("success")) {
                        boolean success = jsonObj.optBoolean("success");
                        if (!success) {
                            //删除缓存，并重新申请token
                            if (ApiUrls.containsToken(msg)) {
                                request.manager.cache.remove(loginCacheKey);
                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                request.manager.login(request.callBackListener);
                                return;
                            }
                            // The listener receives null here, not msg.
                            onFailure(msg);
                        } else {
                            if (request.callBackListener != null) {
                                XiaoELoginBean logoutBean=XiaoELoginBean.objectFromData(json);
                                // An unparsable body ends the chain with no callback.
                                if(logoutBean==null){
                                    return;
                                }
                                // Caches the raw JSON for the expiry the server sent, and only
                                // when a callback was given.
                                request.manager.cache.put(loginCacheKey,json,logoutBean.loginInfo.data.expires);
                                request.callBackListener.onSuccess(logoutBean);

                            }
                        }
                    } else {
                        onFailure(msg);
                    }
                } catch (Exception e) {
                    // Decryption and JSON errors are reported as failures.
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onFailure(e.getMessage());
                }
            }
        }
    }

    /**
     * First step of logout: receives the app token and posts the cached login token to the logout
     * URL. Being static, it carries the original uid, token and callback itself.
     */
    static class LogoutRequest implements RequestCallback<String> {

        final String originUid;
        final String tokenCache;
        final RequestCallback callBackListener;

        LogoutRequest(final String originUid, final String tokenCache, final RequestCallback callBackListener) {
            this.originUid = originUid;
            this.tokenCache = tokenCache;
            this.callBackListener = callBackListener;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(String result) {
            if (callBackListener != null) {
                callBackListener.onFailure(null);
            }

        }

        @Override
        public void onSuccess(String token) {
            HashMap<String, String> requestParams = ApiUrls.buildCommonParams();
            final String nonce = requestParams.get("nonce");
            final String deviceId = requestParams.get("deviceID");
            String resVersion = requestParams.get("resVersion");
            String uid = requestParams.get("uid");
            //uid为空时使用原始uid
            if (StringUtils.isBlank(uid)) {
                uid = originUid;
            }
            String app_id = "";
            if (ReaderApplication.getInstace().configresponse != null && ReaderApplication.getInstace().configresponse.getXiaoe() != null) {
                app_id = ReaderApplication.getInstace().configresponse.getXiaoe().getApp_id();
            }

            String signature = null;
            try {
                String newToken = StringUtils.buildSignKey(token, "/xiaoe/xiaoeLogout");
                // Unlike login, the signed text includes the cached token between uid and
                // deviceID, and uses the possibly substituted uid.
                String txt = requestParams.get("tenant") + nonce + requestParams.get("timeStamp") + requestParams.get("version") + requestParams.get("appVersion") + resVersion + app_id + uid + tokenCache + requestParams.get("deviceID") + requestParams.get("source");
                signature = SignUtil.sign(newToken, txt);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }

            String url = ApiUrls.buildXiaoeLogoutUrl();
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", requestParams.get("sid"));
            params.put("uid", uid);
            params.put("app_id", app_id);
            params.put("token",  tokenCache);
            params.put("deviceID", requestParams.get("deviceID"));
            params.put("source", requestParams.get("source"));
            params.put("sign", signature);
            RequestManager.getInstance().postWithHeaders(url, params, requestParams, nonce, token,
                    new LogoutResponseHandler(this, nonce, deviceId));
        }
    }

    static class LogoutResponseHandler implements RequestCallback<String> {

        /**
         * Holds the request so a retry can reuse its uid, token and callback.
         */
        final LogoutRequest request;
        final String nonce;
        final String deviceId;

        LogoutResponseHandler(final LogoutRequest request, final String nonce, final String deviceId) {
            this.request = request;
            this.nonce = nonce;
            this.deviceId = deviceId;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(String result) {
            if (request.callBackListener != null) {
                request.callBackListener.onFailure(null);
            }
        }

        @Override
        public void onSuccess(String result) {
            if (!StringUtils.isEmpty(result)) {
                try {
                    // The cached login response is removed as soon as any non-empty reply arrives,
                    // before decryption, so even failed or unreadable replies clear it.
                    CacheManager.get(ReaderApplication.applicationContext).remove(loginCacheKey);
                    String json = StringUtils.decrypt(nonce, deviceId, result);
                    final JSONObject jsonObj = new JSONObject(json);

                    String msg = jsonObj.optString("msg", "");

                    if (jsonObj.has("success")) {
                        boolean success = jsonObj.optBoolean("success");
                        if (!success) {
                            //删除缓存，并重新申请token
                            if (ApiUrls.containsToken(msg) && RequestManager.getInstance().retryCount < 3) {
                                CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                RequestManager.getInstance().retryCount++;
                                RequestManager.getInstance().requestAppToken(new LogoutRequest(request.originUid, request.tokenCache, request.callBackListener));
                                return;
                            }
                            onFailure(msg);
                        } else {
                            if (request.callBackListener != null) {
                                // A successful logout reply is parsed with the login bean type; a
                                // null result ends with no callback.
                                XiaoELoginBean logoutBean= XiaoELoginBean.objectFromData(json);
                                if(logoutBean==null){
                                    return;
                                }
                                request.callBackListener.onSuccess(logoutBean);
                            }
                        }
                    } else {
                        onFailure(msg);
                    }
                } catch (Exception e) {
                    // Decryption and JSON errors become failures, again reported to the caller as
                    // null.
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    onFailure(e.getMessage());
                }
            }
        }
    }


}
