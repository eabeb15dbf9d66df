/*
 * Turns selected navigations in the app's web views into native actions instead of page loads.
 * shouldOverrideUrlLoading tests each URL against a fixed chain of substring and prefix checks,
 * and the first match wins: sharing, location, invite codes, points pages, token signing, map
 * apps, dialling, payment apps and other outer schemes. Any URL that matches nothing goes to the
 * superclass, so the web view loads it. Replies go back to the page by loading a javascript: URL
 * that calls a named page function (getAccountTokenSign, getLocationInfo or startH5Location) with
 * a string argument. The permission-dialog and account branches cast the activity to BaseActivity,
 * so the activity must be one for those branches.
 */
package com.galvovex.fangcheng.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.ShareAppUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralWebViewCustomClient extends WebViewClient {

    private boolean fromCredit = false;

    /**
     * context starts every intent and supplies resources; activity supplies the BaseActivity
     * dialogs, the account and the package manager for the location permission check.
     */
    private Context context;
    /**
     * The id handed to StringUtils.shareByUrl on every share; it stays "0" unless a constructor or
     * setNewsId sets it.
     */
    private String newsId = "0";
    private Activity activity;

    public GeneralWebViewCustomClient(Context mContext, Activity activity) {
        context = mContext;
        setActivity(activity);
    }

    public GeneralWebViewCustomClient(Context mContext, Activity activity, String newsID) {
        context = mContext;
        newsId = newsID;
        setActivity(activity);
    }

    public void setActivity(Activity activitys) {
        activity = activitys;
    }

    public void setFromCredit(boolean fromCredit) {
        this.fromCredit = fromCredit;
    }

    public void setNewsId(String newsID) {
        newsId = newsID;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    /**
     * Only the first matching branch runs, so a URL holding two keywords, for example both
     * userShare and webjifen, gets only the share handling, and reordering branches changes which
     * action wins. Returning true stops the web view from loading the URL; each super call lets it
     * load normally.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!StringUtils.isNull(url) && url.contains("xkyapp://appShare?")) {
            // Before privacy consent, a BaseActivity shows the privacy dialog and consumes the
            // URL; the share itself is not replayed after the user agrees, so the page must send
            // it again. If the activity is not a BaseActivity, the code falls through and shares
            // at once.
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    ((BaseActivity) activity).setmOnPrivacyClickListener(
                            new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isAllow) {
                                    ((BaseActivity) activity).materialPrivacyDialog = null;
                                    // The dialog field is cleared on either choice; only agreement
                                    // initialises the SDKs and goes on to the phone-status
                                    // permission check.
                                    if (isAllow) {
                                        ((BaseActivity) activity).initSDKMethod();
                                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                    return true;
                }
            }

            // Shares using the whole app-scheme URL together with the current newsId.
            StringUtils.shareByUrl(this.context, newsId, url, webView);
            return true;

        } else if (!StringUtils.isNull(url) && url.toLowerCase().contains("getLocationInfo".toLowerCase())) {
            // Same consent gate as the share branch, except that a non-BaseActivity does nothing
            // here; the URL is still consumed by the final return of this branch.
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    ((BaseActivity) activity).setmOnPrivacyClickListener(
                            new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean isAllow) {
                                    ((BaseActivity) activity).materialPrivacyDialog = null;
                                    if (isAllow) {
                                        ((BaseActivity) activity).initSDKMethod();
                                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                    return true;
                }
            } else {
                // The server config flag gates all location replies; when it is off, the request
                // is only logged.
                if (ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission) {
                    // 是否已授权定位权限
                    boolean has_per = activity.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED
                            || activity.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED;
                    // A grant of either fine or coarse location is enough; otherwise both are
                    // requested together, with the home_location string as the reason, and a reply
                    // is sent only if the dialog reports success.
                    if (!has_per) { // 需要动态申请权限
                        String reason = this.context.getResources().getString(R.string.home_location);
                        ((BaseActivity)activity).showPermissionDialog(reason, new RequestCallback<Boolean>() {
                            @Override public void onStart() {}

                            @Override public void onSuccess(Boolean data) {
                                sendLocationInfo(webView);
                            }

                            @Override public void onFailure(Boolean data) {
                                Logger3.d("shouldOverrideUrlLoading", "H5获取APP的定位信息，用户拒绝了定位权限权限");
                            }
                        }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

                    } else {    // 已授权：直接获取定位
                        if (ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission) {
                            sendLocationInfo(webView);
                        }
                    }
                } else {
                    Logger3.d("shouldOverrideUrlLoading", "H5获取APP的定位信息，用户拒绝了定位权限权限2");
                }
            }
            // The location branch always consumes the URL, whether or not a reply is ever sent.
            return true;
        } else if (url.contains("userShare")) {
            // The type parameter serves as the share id and code is the invite code; imgUrl is
            // only logged.
            HashMap<String, String> map = StringUtils.parseUrlParams(url);
            String sid = MapUtils.getValue(map, "type");
            String code = MapUtils.getValue(map, "code");
            String inviteImgUrl = MapUtils.getValue(map, "imgUrl");
            // The invite code is written into the account and saved as Gson JSON before type is
            // checked, so the code is stored even when no share follows.
            Account account = ((BaseActivity) activity).getAccountInfo();
            if (account != null) {
                account.inviteCode = code;
                String json = new Gson().toJson(account);
                ((BaseActivity) activity).updateAccountInfo(json);
            }
            Logger3.d("contains-inviteImgUrl", inviteImgUrl);
            Logger3.d("contains", url + sid);

            // Sharing needs a type that is non-null, non-empty and not the text "null" in any
            // letter case; the shared link is built from the server base URL and the invite code.
            if (sid != null && !"".equals(sid) && !sid.equalsIgnoreCase("null")) {

                String inviteTxt = ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc);
                inviteTxt = String.format(inviteTxt, "示例资讯", code);
                String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/invitecode_share?code=" + code + "&sid=fcgxw&sc=fcgxw&app=1";
                StringUtils.shareByUrl(this.context, "" + newsId, shareUrl, webView);
            }
            return true;
        } else if (url.contains("webjifen")) {
            // webjifen opens the points screen in place of the page.
            Intent toPoint = new Intent();
            toPoint.setClass(activity, CreditActivity.class);
            activity.startActivity(toPoint);
            return true;
        } else if (url.contains("jifenrule")) {
            Bundle bundle = new Bundle();
            // jifenrule opens the rules page in the service web view, titled from a string
            // resource.
            String serviceUrl = ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=fcgxw";
            bundle.putString("url", serviceUrl);
            bundle.putString("columnName", this.context.getString(R.string.home_jifen_rule_tips));
            NavigationHelper.openServiceWebView(this.context, bundle);
            return true;

        } else if (url.contains("sendCode")) {
            // Unlike userShare, only a non-empty code is stored, and nothing is shared.
            HashMap<String, String> map = StringUtils.parseUrlParams(url);
            String code = MapUtils.getValue(map, "code");
            if (code != null && code.length() > 0) {
                Account account = ((BaseActivity) activity).getAccountInfo();
                if (account != null) {
                    account.inviteCode = code;
                    String json = new Gson().toJson(account);
                    ((BaseActivity) activity).updateAccountInfo(json);
                }
            }
            return true;
        } else if (url.contains("activateInvite")) {
            // Asks for a refresh of the user's info by uid; the URL is consumed even when there is
            // no account.
            Account account = ((BaseActivity) activity).getAccountInfo();
            if (account != null) {
                UserInfoManager.getInstance().refreshUserInfo(account.getUid() + "");
            }
            return true;
        } else if (url.toLowerCase().contains("getaccounttokensign") && LoginState.isLogin) {
            // A request from a page whose host differs from the server's host is consumed without
            // any reply.
            if (!isTrustedPage(webView)) {
                return true;
            }
            try {
                String urls = URLDecoder.decode(url, "UTF-8");
                String[] arrUrls = urls.split("//\\?");
                String requestString = "";
                if (arrUrls.length > 1) {
                    requestString = arrUrls[1];
                }
                String str = StringUtils.getUrlParam(requestString, "str");
                // The token arrives asynchronously. The page's getAccountTokenSign receives {sign,
                // token} as a single-quoted JSON string, with a Referer header taken from the
                // current page URL. A failed token request gives the page no reply.
                RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String token) {
                        try {
                            String sign = SignUtil.sign(token, str);
                            // 直接返回签名信息给webView  js回调
                            JSONObject joResult = new JSONObject();
                            joResult.put("sign", sign);
                            joResult.put("token", token);

                            String jsStr = "javascript: getAccountTokenSign('" + joResult.toString() + "')";
                            Logger3.i("WebViewCustomClient", "getAccountTokenSign");
                            Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                            JSHookAop.loadUrl(webView, jsStr, header);
                            webView.loadUrl(jsStr, header);
                        } catch (Exception e) {
                            // Signing or JSON errors are only printed, and the page receives
                            // nothing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String token) {

                    }
                });
            } catch (Exception e) {
                // A malformed % escape makes URLDecoder throw, and then the web view loads the raw
                // URL.
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(webView, url);
            }
            return true;
        } else if (!StringUtils.isNull(url) && (url.contains("baidumap://") || url.contains("androidamap://"))) {
            // androidamap is tested first, and any unmatched case keeps the default "gaode".
            String msType = "gaode";
            if (url.contains("androidamap")) {
                msType = "gaode";
            } else if (url.contains("baidumap")) {
                msType = "baidu";
            }
            //Check package and startup navigation
            try {
                String transformTxt = "";
                String newUrl = "";
                if (msType.equalsIgnoreCase("baidu")) {
                    // Takes the slice from "query=" up to the next "&"; a missing query gives an
                    // empty slice at the end of the URL. Lone % signs are escaped before decoding,
                    // so "query=a%20b%" becomes "query=a%20b%25" and decodes to "query=a b%".
                    int start = url.indexOf("query=");
                    if (start < 0) {
                        start = url.length();
                    }
                    int end = url.indexOf("&", start);
                    if (end < 0) {
                        end = url.length();
                    }
                    String str = url.substring(start, end);
                    transformTxt = URLDecoder.decode(str.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                    // The decoded slice replaces the raw one, and the app's package name is
                    // appended to the end of the URL.
                    newUrl = url.replace(str, transformTxt) + context.getPackageName();
                } else {
                    // Takes the slice from "&keywords=" up to "&dev". If either marker is missing
                    // or they are out of order, substring throws and the catch below lets the web
                    // view load the URL.
                    int start = url.indexOf("&keywords=");
                    int mid = url.indexOf("amap&keywords=");
                    int mid2 = url.indexOf("keywords=");
                    int end = url.indexOf("&dev");
                    String str = url.substring(start, end);
                    transformTxt = URLDecoder.decode(str.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                    newUrl = url.replace(str, transformTxt);
                }
                // On false (no map app, or the start failed), the page is asked to handle location
                // itself through startH5Location. Only a null web view lets the URL load.
                if (startMapNavigation(newUrl, transformTxt, msType, 0, 0, "我的位置", "目的地")) {
                    return true;
                } else {
                    if (webView != null) {
                        Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                        webView.loadUrl("javascript: startH5Location()", header);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(webView, url);
            }
        } else if (!StringUtils.isNull(url) && url.startsWith("tel:")) {
            // Opens the dialler with the number filled in rather than placing a call. From Android
            // 9, starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            this.context.startActivity(intent);
            return true;
        } else if (url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")) {
            try {
                if (!ShareAppUtil.isAppInstalledSync(this.context, "com.tencent.mm")) {
                    com.hjq.toast.ToastUtils.show("未检测到微信客户端，请安装后重试。");
                    return true;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (DeviceUtils.isLollipopOrAbove()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                this.context.startActivity(intent);
            } catch (Exception e) {
                com.hjq.toast.ToastUtils.show("未检测到微信客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                if (!ShareAppUtil.isAlipayInstalled(this.context)) {
                    com.hjq.toast.ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
                    return true;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (DeviceUtils.isLollipopOrAbove()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                this.context.startActivity(intent);
            } catch (Exception e) {
                com.hjq.toast.ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        } else if (StringUtils.isOuterScheme(url)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                if (DeviceUtils.isLollipopOrAbove()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                this.context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(webView, url);
            }
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * Description：打开地图，mapType 指定百度或高德；naviStr 为空时用 location 拼接周边搜索地址。未安装对应地图时返回 false
     */
    private boolean startMapNavigation(String naviStr, String location, String mapType, double lat, double lon, String txtOne, String txtTwo) {
        // Any mapType containing "baidu" selects Baidu Maps and everything else selects Gaode. The
        // installed check returns before any intent is built.
        String mapPackage = "com.baidu.BaiduMap";
        if (mapType.contains("baidu")) {
            mapPackage = "com.baidu.BaiduMap";
        } else {
            mapPackage = "com.autonavi.minimap";
        }
        if (!ShareAppUtil.isAppInstalledSync(this.context, mapPackage)) {
            return false;
        }
        try {
            Intent intent = new Intent();
            // The caller passes the rewritten URL, so this nearby-search fallback runs only when
            // that URL is empty.
            if (StringUtils.isNull(naviStr)) {
                if (mapType.contains("baidu")) {
                    naviStr = "baidumap://map/place/nearby?" + location + "&src=" + context.getPackageName();
                } else {
                    naviStr = "androidamap://poi?sourceApplication=softname" + location + "&dev=0";
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setPackage(mapPackage);
                }
            }
            intent.setData(Uri.parse(naviStr));
            // The same Android 9 rule applies, because context may not be an Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Returning false sends the caller to its startH5Location fallback.
            e.printStackTrace();
            return false;
        }

    }

    /**
     * True only when the web view's current URL has a host equal, ignoring case, to the host of
     * the server base URL. A null view, null URL or missing page host gives false.
     */
    private boolean isTrustedPage(WebView webView) {
        if (webView == null || webView.getUrl() == null) {
            return false;
        }
        String pageHost = Uri.parse(webView.getUrl()).getHost();
        String baseHost = Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(baseHost);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }


    /**
     * Description：定位信息回调给H5
     */
    private void sendLocationInfo(final WebView webView) {
        // Permission is checked again because this also runs after the permission dialog; without
        // fine or coarse location, nothing is sent.
        try {
            if (PermissionUtils.hasPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                    || PermissionUtils.hasPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (null == webView) {
                    return;
                }
                // A new LocationUtil is made on every call, and locating starts only if
                // updateStartedState reports it is not already running. The reply is sent from the
                // success listener.
                LocationUtil locationUtil = new LocationUtil(ReaderApplication.getInstace());
                boolean isStart = locationUtil.updateStartedState();
                if(!isStart){
                    locationUtil.startLocating();
                }
                locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                    @Override
                    public void onLocationSuccess() {
                        try {
                            // Latitude and longitude are sent as strings. time and timestamp both
                            // carry the same current millisecond value. redius, region, speed and
                            // accuracy are always empty, and province is filled from getDistrict.
                            JSONObject joResult = new JSONObject();
                            double lat = LocationUtil.getLatitude();
                            double lon = LocationUtil.getLongitude();
                            String city = LocationUtil.getCityName();
                            String province = LocationUtil.getDistrict();
                            String addr = LocationUtil.getAddress();
                            String nowTime = System.currentTimeMillis() + "";
                            joResult.put("lat", lat + "");
                            joResult.put("lon", lon + "");
                            joResult.put("redius", "");
                            joResult.put("province", province);
                            joResult.put("city", city);
                            joResult.put("region", "");
                            joResult.put("addr", addr);
                            joResult.put("speed", "");
                            joResult.put("accuracy", "");
                            joResult.put("time", nowTime);
                            joResult.put("timestamp", nowTime);
                            // The JSON is wrapped in single quotes inside the getLocationInfo call
                            // and sent with a Referer header taken from the current page URL.
                            String jsStr = "javascript: getLocationInfo('" + joResult.toString() + "')";
                            Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                            JSHookAop.loadUrl(webView, jsStr, header);
                            webView.loadUrl(jsStr, header);
                        } catch (JSONException e) {
                            // A JSON error drops the reply silently.
                            e.printStackTrace();
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
