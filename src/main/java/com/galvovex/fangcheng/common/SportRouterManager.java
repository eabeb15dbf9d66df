/*
 * Reports a sport route check-in for the current user and relays the server's answer into a web
 * page by running the page's sportCallBackInfo JavaScript function. reportSportRouter gathers the
 * user id, the device location and the two route ids, and sends them through RequestManager. On a
 * reply it does one of three things: it re-sends after dropping a stale cached token, it posts a
 * completion event and forwards the result, or it routes the failure to onFail. onFail answers the
 * page in JSON-compatible form whenever a WebView was given. The single instance is created lazily
 * behind a double-checked lock.
 */
package com.galvovex.fangcheng.common;

import android.util.Base64;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;
import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SportRouterManager {

    private static volatile SportRouterManager instance;
    public ArrayList<NewColumn> newColumns = new ArrayList<>();
    public boolean isRequesting = false;
    public CacheManager cacheManager;

    private SportRouterManager() {
        cacheManager = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    public static SportRouterManager getInstance() {
        if (instance == null) {
            synchronized (SportRouterManager.class) {
                if (instance == null) {
                    instance = new SportRouterManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上报运动路线打卡，结果通过网页的 sportCallBackInfo 回调
     * @param sportID
     * @param routerID
     * @param webView
     */
    public void reportSportRouter(String sportID, String routerID, WebView webView) {
        // Exceptions thrown while the request is being assembled are only printed, and the page
        // then receives no callback.
        try {
            HashMap<String, String> spMap = ApiUrls.buildCommonParams();
            String url = ReaderApplication.getInstace().getUcUrl() + "userSportRouterPoint";
            String api = "/api/" + "userSportRouterPoint";
            String uid = spMap.get("uid");
            double longitude = LocationUtil.getLongitude();
            double latitude = LocationUtil.getLatitude();
            String location = LocationUtil.getAddress();
            // Removes the country name 中国 wherever it appears in the address text before the text
            // is sent.
            location = location.replace("中国", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("longitude", "" + longitude);
            jsonObject.put("latitude", "" + latitude);
            jsonObject.put("location", location);
            // The location JSON is encrypted with SignUtil under a fixed key, then Base64-encoded
            // with NO_WRAP so the value contains no line breaks.
            String locationInfo = SignUtil.encrypt("YOUR_AES_KEY_16B", jsonObject.toString());// 加密字符串
            locationInfo = Base64.encodeToString(locationInfo.getBytes(), Base64.NO_WRAP);
            // The four values are joined without separators, in the same order as the request
            // parameters, and passed alongside them.
            String classInfo = uid + sportID + routerID + locationInfo;

            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("uid", uid);
            parameters.put("sportID", sportID);
            parameters.put("routerID", routerID);
            parameters.put("locationInfo", locationInfo);

            RequestManager.getInstance().requestWithRetry(url, api, parameters, classInfo, new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response) {
                    // An empty reply ends the handling here, with no event and no page callback.
                    if (!StringUtils.isEmpty(response)) {
                        try {
                            JSONObject mSportRouterData = new JSONObject(response);
                            String msg = mSportRouterData.optString("msg", "");
                            // A reply without a success field is treated as a failure, and its raw
                            // text goes to onFail.
                            if (mSportRouterData.has("success")) {
                                if (!mSportRouterData.optBoolean("success")) {
                                    //token 失效时清除缓存的 token 并重新上报
                                    if (ApiUrls.containsToken(msg)) {
                                        CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
                                        cacheManager.remove("app_token");
                                        reportSportRouter(sportID, routerID, webView);
                                    } else {
                                        onFail(response);
                                    }
                                } else {
                                    String isComplete = mSportRouterData.optString("isComplete", "");
                                    // Only the string "1" posts the completion event; the page
                                    // receives the reply either way.
                                    if ("1".equals(isComplete)) {
                                        //任务完成，发送通知
                                        EventBus.getDefault().post(new EventMessages.SportRouterEvent("isComplete","",""));
                                    }
                                    if (webView != null) {
                                        // The parsed reply is written back as an object literal,
                                        // e.g. javascript:
                                        // sportCallBackInfo({"success":true,...}), with the
                                        // current page URL as Referer.
                                        String url = "javascript: sportCallBackInfo(" + mSportRouterData.toString() + ")";
                                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                                        JSHookAop.loadUrl(webView,url,headers);
                                        webView.loadUrl(url, headers);
                                    }
                                }
                            } else {
                                onFail(response);
                            }
                        } catch (Exception e) {
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            // Errors while parsing or while calling the page go to onFail with the
                            // exception message, which toScriptArgument then turns into a quoted
                            // string.
                            onFail(e.getMessage());
                        }
                    }
                }

                @Override
                public void onFail(String errorMessage) {
                    if (webView != null) {
                        // A bare 405 is replaced by a JSON object with success false, code 405,
                        // zero scores and a short message, so the page gets the same shape as a
                        // normal reply.
                        if("405".equals(errorMessage)){
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("success", false);
                                jsonObject.put("code", 405);
                                jsonObject.put("addScore", 0);
                                jsonObject.put("totalScore", 0);
                                jsonObject.put("msg", "Not Allowed");
                                errorMessage = jsonObject.toString();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // toScriptArgument keeps the call well-formed JavaScript whether the
                        // message is JSON or plain text.
                        String url = "javascript: sportCallBackInfo(" + toScriptArgument(errorMessage) + ")";
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView,url,headers);
                        webView.loadUrl(url, headers);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text that parses as a JSON object is re-serialized. Anything else becomes an escaped
     * JavaScript string literal, so timeout is passed as "timeout" with its quotes.
     */
    private static String toScriptArgument(String text) {
        try {
            return new JSONObject(text).toString();
        } catch (Exception e) {
            return JSONObject.quote(text);
        }
    }
}
