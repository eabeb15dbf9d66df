/*
 * Supports the app's WebViews: it builds the user agent and optional Referer header, keeps the
 * nac_h5_cookie login cookie in step with login state, and pushes signed login details into a page
 * through JavaScript. syncUserCookies picks the cookie value, fetching account info first when
 * logged in without one, and syncCookies then writes or clears it for the host of the page URL.
 * injectLoginInfo gathers common request parameters and account fields, signs them with signParams
 * and passes them Base64-encoded to a callback named in the page URL. Shared state comes from
 * LoginState and the ReaderApplication singleton.
 */
package com.galvovex.fangcheng.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.util.Sm3Utils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class WebViewUtils {

    public static String extractHost(String url) {
        String ret = "";
        Pattern pattern = Pattern.compile("^http[s]?:\\/\\/(.*?)([:\\/]|$)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            ret = matcher.group(1);
        }
        return ret;
    }

    /**
     * 获取WebView统一UA
     */
    public static String getUserAgent() {
        // Rebuilds the string on every call, including the package lookup and the log output.
        String ua = buildUserAgent();
        return ua;
    }

    /**
     * Returns null, not an empty map, when the addWebviewRefererHeader setting is off, so callers
     * must check before adding headers.
     */
    public static Map<String, String> buildRefererHeader(String from_url) {
        if (!ReaderApplication.getInstace().configBean.EngineerSetting.addWebviewRefererHeader) {
            return null;
        }
        Map<String, String> mapHeader = new HashMap<>();
        mapHeader.put("Referer", from_url);
        return mapHeader;
    }

    public static String encrypt(String content) {

        return Sm3Utils.hashString(content);
    }

    /**
     * Starts from the WebView default user agent on API 17 and above, and falls back to the
     * http.agent system property if that call throws or on older devices.
     */
    public static String buildUserAgent() {
        String defaultUserAgent = "";
        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
            try {
                defaultUserAgent = WebSettings.getDefaultUserAgent(ReaderApplication.getInstace().getApplicationContext());
            } catch (Exception e) {
                defaultUserAgent = System.getProperty("http.agent");
            }
        } else {
            defaultUserAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = defaultUserAgent.length(); i < length; i++) {
            char c = defaultUserAgent.charAt(i);
            if (c <= 31 || c >= 127) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        defaultUserAgent = sb.toString();
        //附加自定义参数
        defaultUserAgent += " DeviceBrand/" + (ReaderApplication.getInstace().isAgreePrivacy ?
                Build.BRAND:"UNKNOW") + " VersionName/" + getAppVersionName() + " okhttp/3.12.6 sid/fcgxw xkyApp";

        AppLogger.e("ua:", defaultUserAgent);
        return defaultUserAgent;
    }

    /**
     * 获取版本名称
     *
     * @return 返回应用程序版本名称
     */
    private static String getAppVersionName() {
        PackageManager mPackageManager = ReaderApplication.getInstace().getApplicationContext().getPackageManager();
        PackageInfo mPackageInfo;
        try {
            mPackageInfo = mPackageManager.getPackageInfo(ReaderApplication.getInstace().getApplicationContext().getPackageName(), 0);
            return mPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to 0.0.0 if the app's own package cannot be found.
            return "0.0.0";
        }
    }

    /**
     * Joins the entries in ascending key order as k1=v1&k2=v2, appends the sign secret,
     * URL-encodes the result as UTF-8 and hashes it with encrypt; for {a=1, b=2} the text before
     * encoding is a=1&b=2 followed by the secret. A null value is written as the text null. An
     * empty map makes substring throw, which is caught and gives an empty string, as does any
     * other exception.
     */
    private static String signParams(SortedMap<String, String> treeMap) {
        try {
            Iterator it = treeMap.entrySet().iterator();
            String param = "";
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                param += "&" + entry.getKey() + "=" + entry.getValue();
            }
            // substring(1, ...) drops the leading ampersand added before the first pair.
            param = param.substring(1, param.length()) + getSignSecret();
            String encryptValue = URLEncoder.encode(param, "UTF-8");
            encryptValue = encryptValue.replaceAll(":", "%3A");
            return encrypt(encryptValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Only one branch runs: the X5 view wins when both views are given, and a view with no context
     * ends the method.
     */
    private static void syncCookies(String web_url, WebView webView, android.webkit.WebView androidWeb, String nac_h5_cookie) {
        if (webView != null) {
            Context context = webView.getContext();
            if (context == null) return;
            // The view's loaded URL, when present, overrides web_url, so the cookie goes to the
            // host of the page actually shown.
            String targetUrl = webView.getUrl();
            if (!StringUtils.isEmpty(targetUrl))
                web_url = targetUrl;
            if (!StringUtils.isEmpty(web_url)) {
                String domain = extractHost(web_url);
                // createInstance must come before CookieSyncManager.getInstance(), which the
                // pre-Lollipop sync below relies on.
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().setAcceptCookie(true);
                //cookie为空时清除全部cookie
                if (StringUtils.isEmpty(nac_h5_cookie)) {
                    CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
                        @Override
                        public void onReceiveValue(Boolean aBoolean) {
                            AppLogger.d("test55", aBoolean + "");
                        }
                    });
                    //未登录且为hylt域名时清除WebView全部存储数据
                    if (!LoginState.isLogin
                            && domain.contains("hylt")) {
                        WebStorage.getInstance().deleteAllData();
                    }
                } else {
                    // The cookie is set for the bare host with no path or other attributes;
                    // pre-Lollipop devices need an explicit sync, while newer ones flush to
                    // storage.
                    String nat_cookie = "nac_h5_cookie=" + nac_h5_cookie;
                    CookieManager.getInstance().setCookie(domain, nat_cookie);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieSyncManager.getInstance().sync();
                    } else {
                        CookieManager.getInstance().flush();
                    }
                }
            }
        } else if (androidWeb != null) {
            Context context = androidWeb.getContext();
            if (context == null) return;

            String targetUrl = androidWeb.getUrl();
            if (!StringUtils.isEmpty(targetUrl))
                web_url = targetUrl;
            if (!StringUtils.isEmpty(web_url)) {
                String domain = extractHost(web_url);
                android.webkit.CookieSyncManager.createInstance(context);
                android.webkit.CookieManager.getInstance().setAcceptCookie(true);

                // This branch never clears cookies: an empty value is still written as
                // nac_h5_cookie= with nothing after it.
                String nat_cookie = "nac_h5_cookie=" + nac_h5_cookie;
                android.webkit.CookieManager.getInstance().setCookie(domain, nat_cookie);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    android.webkit.CookieSyncManager.getInstance().sync();
                } else {
                    android.webkit.CookieManager.getInstance().flush();
                }
            }
        }
    }

    /**
     * Logged in with a stored cookie, it syncs that cookie at once. Logged in without one, it
     * requests the account base info and syncs the returned cookie only if parsing succeeds.
     * Logged out, it syncs an empty value, which clears cookies in the X5 branch. The network case
     * finishes after this method returns, a failed request is only logged, and exceptions thrown
     * here are printed and swallowed.
     */
    public static void syncUserCookies(final String web_url, final WebView webView, final android.webkit.WebView androidWeb) {
        try {
            String nac_h5_cookie = LoginState.getInstance().getH5Cookie();
            if (LoginState.isLogin) {
                if (StringUtils.isEmpty(nac_h5_cookie)) {
                    Map<String, String> commonParams = ApiUrls.buildCommonParams();
                    String userId = commonParams.get("uid");
                    RequestManager.getInstance().signedGetRequest("/api/getUserBaseInfoDy", UserInfoManager.buildUserInfoUrl(userId, "", false),
                            userId, new RequestCallback<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFail(String status) {
                                    AppLogger.d("WebViewUtils", "请求getUserBaseInfo接口失败：" + status);
                                }

                                @Override
                                public void onSuccess(String response) {
                                    AccountBaseInfo parsedInfo = AccountBaseInfo.objectFromData(response);
                                    if (parsedInfo != null) {
                                        // Stores the fresh account info globally, so later calls
                                        // such as injectLoginInfo see the same data.
                                        LoginState.accountInfo = parsedInfo;
                                        syncCookies(web_url, webView, androidWeb, LoginState.accountInfo.getNac_h5_cookie());
                                    }
                                }
                            });
                } else {
                    syncCookies(web_url, webView, androidWeb, nac_h5_cookie);
                }
            } else {
                nac_h5_cookie = "";
                syncCookies(web_url, webView, androidWeb, nac_h5_cookie);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSiteId() {
        String siteId = "";
        return siteId;
    }

    /**
     * Appended to the parameter string in signParams, so changing it changes every generated sign
     * value.
     */
    public static String getSignSecret() {
        String signSecret = "YOUR_SIGN_SECRET";
        return signSecret;
    }

    public static String getAppId() {
        String appId = "";
        return appId;
    }

    /**
     * 注入登录信息
     *
     * @param url
     * @param scrollWebViewX5
     * @param x5WebView
     */
    public static void injectLoginInfo(boolean isLogin, String url, ScrollWebViewX5 scrollWebViewX5, WebView x5WebView) {
        // Account fields are filled only when isLogin is true and LoginState.accountInfo is set.
        // Any of those four fields still empty afterwards becomes unKnown, so each one is signed
        // as text.
        try {
            String scores = "";
            String loginTime = "";
            String mobile = "";
            String nickName = "";
            String siteId = "";
            Map<String, String> commonParams = ApiUrls.buildCommonParams();
            String userId = commonParams.get("uid");
            String sid = commonParams.get("sid");
            String timestamp = "" + System.currentTimeMillis();
            String appId = getAppId();
            String nonce = commonParams.get("nonce");
            String deviceId = commonParams.get("deviceID");

            if (isLogin && LoginState.accountInfo != null) {
                scores = "" + LoginState.accountInfo.getScores();
                mobile = LoginState.accountInfo.getMobile(); // 添加手机号
                nickName = LoginState.accountInfo.getNickName();  //添加昵称
                loginTime = LoginState.accountInfo.getLoginTime();
            }
            siteId = getSiteId();
            if (StringUtils.isEmpty(scores)) {
                scores = "unKnown";
            }
            if (StringUtils.isEmpty(mobile)) {
                mobile = "unKnown";
            }
            if (StringUtils.isEmpty(nickName)) {
                nickName = "unKnown";
            }
            if (StringUtils.isEmpty(loginTime)) {
                loginTime = "unKnown";
            }

            // 签名参数列表
            SortedMap<String, String> sortedParams = new TreeMap<>();
            // The TreeMap sorts the keys, so the signed string runs appID, deviceID, loginTime,
            // mobile, nickName, nonce, scores, sid, siteID, timestamp, uid, whatever the put
            // order.
            sortedParams.put("appID", appId);
            sortedParams.put("deviceID", deviceId);
            sortedParams.put("sid", sid);
            sortedParams.put("uid", userId);
            sortedParams.put("siteID", siteId);
            sortedParams.put("timestamp", timestamp);
            sortedParams.put("nonce", nonce);
            sortedParams.put("scores", scores);
            sortedParams.put("loginTime", loginTime);
            sortedParams.put("mobile", mobile);//注意：没有将登陆cookie字段传过去。
            sortedParams.put("nickName", nickName);
            String sign = signParams(sortedParams);//签名参数
            // sign is added after hashing, so it is not part of its own input, but it is still
            // sent in the JSON with the other fields.
            sortedParams.put("sign", sign);

            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            String strJson = jsonObject.toString();

            String callbackMethod = "";
            // The callback is the text after the last callbackfunction= in the URL, so a URL
            // ending in callbackfunction=done calls done; without that marker envCheckResult is
            // called.
            String[] urlCmds = url.split("callbackfunction=");
            if (urlCmds != null && urlCmds.length > 1) {
                callbackMethod = urlCmds[urlCmds.length - 1];
            } else {
                callbackMethod = "envCheckResult";
            }
            // URL安全的Base64编码
            String encodeStrInfo = Base64.encodeToString(strJson.getBytes(), Base64.NO_WRAP);
            // Swapping + for - and / for _ gives the URL-safe alphabet, with = padding kept;
            // NO_WRAP keeps line breaks out of the JavaScript string literal.
            encodeStrInfo = encodeStrInfo.replaceAll("\\+", "-");
            encodeStrInfo = encodeStrInfo.replaceAll("/", "_");

            // Base64 text contains no quote characters, so it can sit inside the single-quoted
            // JavaScript argument without escaping.
            String reUrl = "javascript: " + callbackMethod + "('" + encodeStrInfo + "')";

            // scrollWebViewX5 takes priority; if both views are null the script is built but never
            // run.
            if (scrollWebViewX5 != null) {
                scrollWebViewX5.evaluateJavascript(reUrl, null);
            } else if (x5WebView != null) {
                x5WebView.evaluateJavascript(reUrl, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
