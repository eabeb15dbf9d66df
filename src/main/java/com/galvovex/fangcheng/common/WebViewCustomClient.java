/*
 * Intercepts navigations inside an H5 page shown in a WebView and turns special links into native
 * actions: sharing, map navigation, dialing, payment apps, the points mall and its rules page,
 * saving an invite code, and handing a signed account token back to the page.
 * shouldOverrideUrlLoading tests the URL against each pattern in a fixed order, and the first
 * match decides what happens. Returning true stops the WebView from loading the URL itself;
 * unmatched or failed cases fall back to the default handling. The constructor fixes the share
 * data and the Context and Activity used to start intents and show dialogs, and the page-loading
 * callbacks only delegate to WebViewClient.
 */
package com.galvovex.fangcheng.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.ShareAppUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义WebViewClient，用于处理H5页面跳转等业务需求
 */
public class WebViewCustomClient extends WebViewClient {
    /**
     * Used to start every external intent and to check installed apps; it is typed as a plain
     * Context, so the intents set FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    /**
     * This field and the string fields below are only read when a share link is handed to
     * StringUtils.handleAppShare.
     */
    Column mColumn;
    /**
     * 栏目Id
     */
    String columnId;
    /**
     * 标题
     */
    String title;
    /**
     * 新闻Id
     */
    String newsId;
    /**
     * 简介
     */
    String customDes;
    /**
     * 图片Url
     */
    String imgUrl;

    /**
     * Returns true only when the target app is installed and startActivity succeeds, so the caller
     * can fall back to in-page location. An appType containing "baidu" picks the first package,
     * and any other value picks the second. longitude, latitude, name and address are not read
     * here.
     */
    private boolean navigateToMap(String amapUri, String keywords, String appType, double longitude, double latitude, String name, String address) {
        String pkg = appType.contains("baidu") ? "com.baidu.BaiduMap" : "com.autonavi.minimap";
        if (ShareAppUtil.isAppInstalledSync(mContext, pkg)) {
            try {
                Intent intent = new Intent();
                // A URI is built from keywords only when the caller passed none. Only the
                // non-"baidu" branch pins the action, category and package on the intent.
                if (StringUtils.isNull(amapUri)) {
                    if (appType.contains("baidu")) {
                        amapUri = "baidumap://map/place/nearby?" + keywords + "&src=" + mContext.getPackageName();
                    } else {
                        amapUri = "androidamap://poi?sourceApplication=softname" + keywords + "&dev=0";
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setPackage("com.autonavi.minimap");
                    }
                }
                Uri uri = Uri.parse(amapUri);
                intent.setData(uri);
                // Starting an activity from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK
                // throws on Android 9 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }



    /**
     * Compares the page's host, ignoring case, with the host of the configured base URL. It
     * returns false for a null or empty URL and for a URL without a host. It also returns false
     * when the base URL yields no host, because equalsIgnoreCase(null) is false.
     */
    private boolean isTrustedHost(String pageUrl) {
        if (StringUtils.isNull(pageUrl)) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        String baseHost = Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    private Activity mActivity;
    public void setActivity(Activity activity){
        mActivity = activity;
    }
    /**
     * The share fields and the two contexts are fixed here; nothing in this class changes them
     * afterwards except setActivity.
     */
    public WebViewCustomClient(String aImgUrl,Column aColumn,String aDes,String aNewId,String aCid,String title,Context aContext,Activity aActivity) {
        this.mContext = aContext;
        this.mColumn = aColumn;
        this.columnId = aCid;
        this.title = title;
        this.newsId = aNewId;
        this.customDes = aDes;
        this.imgUrl = aImgUrl;
        this.setActivity(aActivity);
    }

    /**
     * When page loading finished.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * When page loading beginning.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * When page loading produces errors.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }


    /**
     * The request-based overload is the one called on API 23 and above, while the errorCode
     * overload above serves older versions.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    /**
     * 拦截H5中的特殊链接（分享、地图、电话、支付、积分、邀请码等），返回true表示已自行处理。
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Share links are checked first, so they win over every later pattern that might also
        // match the URL.
        if(!StringUtils.isNull(url) && url.contains("xkyapp://appShare?")){
            if(!ReaderApplication.getInstace().isAgreePrivacy){
                // Without privacy consent, a BaseActivity shows the dialog and the link is
                // consumed without sharing. Accepting only initializes the SDKs and checks
                // permissions, and it does not replay the share. If mActivity is not a
                // BaseActivity, the share goes ahead anyway.
                if(mActivity instanceof BaseActivity){
                    ((BaseActivity)mActivity).showPrivacyDialog();
                    ((BaseActivity) mActivity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                        @Override
                        public void onPrivacyResult(boolean isAllowChoose) {
                            ((BaseActivity) mActivity).materialPrivacyDialog = null;
                            if (isAllowChoose) {
                                ((BaseActivity)mActivity).initSDKMethod();
                                ((BaseActivity)mActivity).checkReadPhoneStatusPermissions();
                            }
                        }
                    });
                    return true;
                }
            }

            StringUtils.handleAppShare(mContext, customDes, newsId, url, view, mColumn, columnId, title, imgUrl);
            return true;
        }
        // Token signing runs only for a logged-in user and only when the current page's host
        // matches the base URL host.
        if (url.toLowerCase().contains("getaccounttokensign") && LoginState.isLogin && isTrustedHost(view.getUrl())) {
            String tempA = url;
            try {
                // A '%' not followed by two hex digits is escaped to "%25" so URLDecoder does not
                // throw on it. For example, "50%off" becomes "50%25off", which decodes back to
                // "50%off".
                tempA = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                String temp = URLDecoder.decode(tempA, "utf-8");

                // The regex splits on the literal "//?", and everything after the first occurrence
                // is treated as the query. Without it, id stays empty.
                String[] items = temp.split("//\\?");
                String id = "";
                if (items.length > 1) {
                    id = items[1];
                }
                final String key = StringUtils.getUrlParam(id, "str");
                final WebView webView = view;
                RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String token) {
                        try {
                            // The page can navigate while the token request is in flight, so the
                            // host is checked again before the token reaches the page.
                            if (!isTrustedHost(webView.getUrl())) {
                                return;
                            }
                            String sign = SignUtil.sign(token, key);

                            JSONObject object = new JSONObject();
                            object.put("sign", sign);
                            object.put("token", token);
                            String str = object.toString();
                            // The JSON text is passed to the page's getAccountTokenSign function
                            // inside single quotes.
                            String url = "javascript: getAccountTokenSign('" + str + "')";
                            Logger3.e("WebViewCustomClient", "getAccountTokenSign");
                            Map<String, String> mapHeader = WebViewUtils.buildRefererHeader(webView.getUrl());
                            JSHookAop.loadUrl(webView,url,mapHeader);
                            webView.loadUrl(url,mapHeader);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
                // true is returned at once, whatever the asynchronous token request later does.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, tempA);
            }
        }

        if(!StringUtils.isNull(url) && (url.contains("baidumap://") || url.contains("androidamap://"))){
            String mapType = "";
            if(url.contains("androidamap")){
                mapType = "gaode";
            }else if(url.contains("baidumap")){
                mapType = "baidu";
            }
            try {
                String keywordsStr = "";
                String tempUrl = "";
                if (mapType.equalsIgnoreCase("baidu")) {
                    // temp1Str keeps the "query=" prefix and runs up to the next '&'. If "query="
                    // is absent, start and end both equal the length, temp1Str is "", and the URL
                    // is left unchanged apart from the package name appended at 256. For
                    // "query=a%20b&src=", temp1Str is "query=a%20b" and it is replaced with
                    // "query=a b".
                    int start = url.indexOf("query=");
                    if (start < 0) {
                        start = url.length();
                    }
                    int end = url.indexOf("&", start);
                    if (end < 0) {
                        end = url.length();
                    }
                    String temp1Str = url.substring(start, end);
                    String temp = temp1Str.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    keywordsStr = URLDecoder.decode(temp, "utf-8");
                    tempUrl = url.replace(temp1Str, keywordsStr);
                    tempUrl = tempUrl + mContext.getPackageName();
                } else {
                    // If "&keywords=" or "&dev" is missing, the index is -1 and substring throws;
                    // the catch then falls back to default loading.
                    int start = url.indexOf("&keywords=");
                    int tempIndex = url.indexOf("amap&keywords=");
                    int tempIndex2 = url.indexOf("keywords=");
                    int end = url.indexOf("&dev");
                    String temp1Str = url.substring(start, end);
                    String temp = temp1Str.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    keywordsStr = URLDecoder.decode(temp, "utf-8");
                    tempUrl = url.replace(temp1Str, keywordsStr);
                }
                // When the map app is missing or cannot start, the page's own startH5Location
                // script runs instead.
                if (!navigateToMap(tempUrl, keywordsStr, mapType, 0, 0, "我的位置", "目的地")) {
                    if (view != null){
                        Map<String, String> mapHeader = WebViewUtils.buildRefererHeader(view.getUrl());
                        JSHookAop.loadUrl(view,"javascript: startH5Location()",mapHeader);
                        view.loadUrl("javascript: startH5Location()", mapHeader);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }catch (Exception e){
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }

        }else if(!StringUtils.isNull(url) && url.startsWith("tel:")){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
            return true;
        }else if(url.startsWith("weixin://wap/pay?") || url.startsWith("weixin") || url.startsWith("wechat")){
            try{
                ShareAppUtil.checkAppAvailable(mContext, "com.tencent.mm", new RequestCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if(result){
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            if(DeviceUtils.isLollipopOrAbove()) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            mContext.startActivity(intent);
                        }else{
                            ToastUtils.show("未检测到微信客户端，请安装后重试。");
                        }
                    }

                    @Override
                    public void onFail(Boolean result) {
                        ToastUtils.show("未检测到微信客户端，请安装后重试。");
                    }
                });
            }catch (Exception e){
                ToastUtils.show("未检测到微信客户端，请安装后重试。");
            }
            return true;
        }else if(url.startsWith("alipays:") || url.startsWith("alipay")){
            try{
                if(ShareAppUtil.isAlipayInstalled(mContext)){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if(DeviceUtils.isLollipopOrAbove()) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    mContext.startActivity(intent);
                }else{
                    ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
                }
            }catch (Exception aE){
                ToastUtils.show("未检测到支付宝客户端，请安装后重试。");
            }
            return true;
        }else if (url.startsWith("upwrp://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if(DeviceUtils.isLollipopOrAbove()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        } else if (url.contains("webjifen")) {
            Intent jifenMall = new Intent();
            jifenMall.setClass(mActivity, CreditActivity.class);
            mActivity.startActivity(jifenMall);
            return true;
        }else if (url.contains("jifenrule")){
            Bundle bundle_ = new Bundle();
            // The rules page is always built from the base URL, whatever the link's own path is.
            bundle_.putString("url", ServerConfig.getInstance().getBaseUrl()+"/uc/ruleDefine?sc=fcgxw");
            bundle_.putString("columnName", mContext.getString(R.string.home_jifen_rule_tips));
            NavigationHelper.openServiceWebView(mActivity, bundle_);
            return true;
        }else if (url.contains("sendCode")) {//邀请码
            // Only a non-empty "code" parameter is saved. It is written into the cached Account,
            // which is then persisted as Gson JSON. The link is consumed even when no code is
            // present.
            String str = MapUtils.getValue(StringUtils.parseUrlParams(url), "code");
            if(str!=null && str.length()>0){
                Account account = ((BaseActivity) mActivity).getAccountInfo();
                if(account!=null){
                    account.inviteCode = str;
                    ((BaseActivity) mActivity).updateAccountInfo(new com.google.gson.Gson().toJson(account));
                }
            }
            return true;
        }else if(StringUtils.isOuterScheme(url)){
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if(DeviceUtils.isLollipopOrAbove()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                mContext.startActivity(intent);
                return true;
            }catch (Exception e){
                e.printStackTrace();
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }


}
