/*
 * Handles web view events for activity detail pages. The page-load callbacks share two flags on
 * the host activity: onReceivedError sets mNetworkError and shows the error view, then
 * onPageFinished uses it to decide whether mInited becomes true and the error view is hidden.
 * shouldOverrideUrlLoading(String) routes each link. Links to allowed file types open in an
 * external app. http and https links reload in place with a Referer header. Other schemes are
 * matched by substring in a fixed order, so the first match wins. Most other callbacks only log
 * and defer to the base client.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.ActivitesDetailsBean;
import com.galvovex.fangcheng.activites.ui.ActivitesDetailsActivity;
import com.galvovex.fangcheng.activites.ui.ActivitesPostDetailsActivity;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.comment.ui.CommentLauncher;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Map;

public class DetailWebViewClient extends GeneralWebViewCustomClient implements PayCallback {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private String logTag = getClass().getName();

    /**
     * The view that shouldOverrideUrlLoading loads into and reads the current URL from, rather
     * than the webview argument each callback receives.
     */
    private WebView webView;
    private Activity activity;
    private Context context;
    private View contentView;

    /**
     * Passed to the comment page together with fileId. The login check reads the account from the
     * activity at click time instead.
     */
    private Account account;
    private String fileId;

    /**
     * The activity is handed to the base client both through super and again through setActivity.
     */
    public DetailWebViewClient(Activity activity, WebView webView, Context context, Account account, String fileId) {
        super(context, activity);
        this.webView = webView;
        this.activity = activity;
        this.context = context;
        this.account = account;
        this.fileId = fileId;
        setActivity(activity);
    }

    /**
     * Like many overrides below, this only logs and leaves the behaviour to the base client.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webview, String url, boolean isReload) {
        AppLogger.d(logTag, "doUpdateVisitedHistory ... 通知主程序更新浏览记录到数据库 ");
        super.doUpdateVisitedHistory(webview, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView webview, Message dontResend, Message resend) {
        AppLogger.d(logTag, "onFormResubmission ... 当浏览器重新提交表单调用，默认是不会重新发送的 ");
        super.onFormResubmission(webview, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView webview, String url) {
        AppLogger.d(logTag, "onLoadResource ... 通知主程序WebView将加载指定url的资源 ");
        super.onLoadResource(webview, url);
    }

    @Override
    public void onPageCommitVisible(WebView webview, String url) {
        AppLogger.d(logTag, "onPageCommitVisible ... HTTP的body标签加载前调用，仅在主frame调用 ");
        super.onPageCommitVisible(webview, url);
    }

    /**
     * The base client is not called here. mInited only ever becomes true in this method, and only
     * when no network error has been recorded. Once it is true, each later finish hides the error
     * view. For example, a first load failing with -2 leaves mInited false, so the error view
     * stays shown.
     */
    @Override
    public void onPageFinished(WebView webview, String url) {
        if (activity instanceof ActivitesDetailsActivity) {
            if (!((ActivitesDetailsActivity) activity).mInited && !((ActivitesDetailsActivity) activity).mNetworkError) {
                ((ActivitesDetailsActivity) activity).mInited = true;
            }
            if (((ActivitesDetailsActivity) activity).mInited) {
                ((ActivitesDetailsActivity) activity).showError(false);
            } else {
                ((ActivitesDetailsActivity) activity).showError(true);
            }
            webView.canGoBack();
        }else if (activity instanceof ActivitesPostDetailsActivity) {
            ((ActivitesPostDetailsActivity) activity).showError(true);
            if (!((ActivitesPostDetailsActivity) activity).mInited && !((ActivitesPostDetailsActivity) activity).mNetworkError) {
                ((ActivitesPostDetailsActivity) activity).mInited = true;
            }
            if (((ActivitesPostDetailsActivity) activity).mInited) {
                ((ActivitesPostDetailsActivity) activity).showError(false);
            } else {
                ((ActivitesPostDetailsActivity) activity).showError(true);
            }
            webView.canGoBack();
        }
    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        AppLogger.d(logTag, "onPageStarted ... 通知主程序页面开始加载 ");
        super.onPageStarted(webview, url, bitmap);
    }

    @Override
    public void onReceivedClientCertRequest(WebView webview, ClientCertRequest request) {
        AppLogger.d(logTag, "onReceivedClientCertRequest ... 通知主机应用程序处理SSL客户端证书请求。如果需要，主机应用程序负责显示UI并提供密钥 ");
        super.onReceivedClientCertRequest(webview, request);
    }

    /**
     * The base client runs first. Any error code shows the error view, but only the three listed
     * codes mark a network error. A code such as -1 shows the error, yet the following
     * onPageFinished can still set mInited and hide it again.
     */
    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        if (activity instanceof ActivitesDetailsActivity) {
            ((ActivitesDetailsActivity) activity).showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                //-6 无法访问站点（CONNECT） -8 服务器响应超时（CONNECT）-2 网站找不到（LOOKUP）
                ((ActivitesDetailsActivity) activity).mNetworkError = true;
            }
        }else if (activity instanceof ActivitesPostDetailsActivity) {
            ((ActivitesPostDetailsActivity) activity).showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                //-6 无法访问站点（CONNECT） -8 服务器响应超时（CONNECT）-2 网站找不到（LOOKUP）
                ((ActivitesPostDetailsActivity) activity).mNetworkError = true;
            }
        }

        AppLogger.d("onReceivedError1 ", errorCode + " : " + failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webview, com.tencent.smtt.export.external.interfaces.HttpAuthHandler httpauthhandler, String host, String realm) {
        AppLogger.d(logTag, "onReceivedHttpAuthRequest ... 通知主机应用程序WebView接收到HTTP身份验证请求 ");
        super.onReceivedHttpAuthRequest(webview, httpauthhandler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView webview, com.tencent.smtt.export.external.interfaces.WebResourceRequest webresourcerequest, com.tencent.smtt.export.external.interfaces.WebResourceResponse webresourceresponse) {
        AppLogger.d(logTag, "onReceivedHttpError ... 通知主机应用程序在加载资源时从服务器接收到HTTP错误 ");
        super.onReceivedHttpError(webview, webresourcerequest, webresourceresponse);
    }

    @Override
    public void onReceivedLoginRequest(WebView webview, String realm, @androidx.annotation.Nullable String account, String args) {
        AppLogger.d(logTag, "onReceivedLoginRequest ... 通知主机应用程序请求自动登录用户已被处理 ");
        super.onReceivedLoginRequest(webview, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView webview, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslerrorhandler, com.tencent.smtt.export.external.interfaces.SslError ssl) {
        AppLogger.d(logTag, "onReceivedSslError ... 通知主机应用程序在加载资源时发生SSL错误 ");
        super.onReceivedSslError(webview, sslerrorhandler, ssl);
    }

    @Override
    public void onScaleChanged(WebView webview, float oldScale, float newScale) {
        AppLogger.d(logTag, "onScaleChanged ... 通知主机应用程序应用到WEBVIEW的比例尺改变了 ");
        super.onScaleChanged(webview, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(WebView webview, Message cancelMsg, Message continueMsg) {
        AppLogger.d(logTag, "shouldInterceptRequest ... 弃用 ");
        super.onTooManyRedirects(webview, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webview, KeyEvent keyevent) {
        AppLogger.d(logTag, "onUnhandledKeyEvent ... 提醒主机应用程序,除了系统按键外,WebView不处理其他按键操作 ");
        super.onUnhandledKeyEvent(webview, keyevent);
    }

    @Override
    @androidx.annotation.Nullable
    public WebResourceResponse shouldInterceptRequest(WebView webview, String url) {
        AppLogger.d(logTag, "shouldInterceptRequest ... 不推荐使用");
        return super.shouldInterceptRequest(webview, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webview, KeyEvent keyevent) {
        AppLogger.d(logTag, "shouldOverrideKeyEvent ... 重写此方法才能够处理在浏览器中的按键事件 ");
        return super.shouldOverrideKeyEvent(webview, keyevent);
    }

    /**
     * The base client's return value is ignored and the result is decided here. Returning true
     * stops the WebView from loading the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        super.shouldOverrideUrlLoading(webview, url);
        AppLogger.e("=========shouldOverrideUrlLoading======", logTag + "-shouldOverrideUrlLoading-url-" + url);

        // This runs before any scheme check, so even an https link whose extension is allowed goes
        // to an external viewer. The method returns true even when no app can open it, so the page
        // never navigates there.
        if (!StringUtils.isEmpty(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
            Uri myBlogUri = Uri.parse(url);
            Intent intent_SMS = new Intent(Intent.ACTION_VIEW, myBlogUri);
            try {
                context.startActivity(intent_SMS);
            } catch (ActivityNotFoundException e) {
                AppLogger.d(logTag, "no app can open: " + url);
            }
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // On KitKat or later the load is done by hand so the Referer header can be built from
            // the page currently shown. JSHookAop receives the same arguments before the WebView's
            // own loadUrl.
            if (DeviceUtils.isKitKatOrAbove()) {
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl()) ;
                JSHookAop.loadUrl(webView, url, extraHeaders);
                webView.loadUrl(url, extraHeaders);
                return true;
            }
            // On older releases the WebView loads the link itself, without the extra header.
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
        } else {
            // Only this check ignores case; the later branches match their substrings exactly as
            // written.
            if (url.toLowerCase().contains("checkuserlogin")) {
                // This local variable shadows the account field, so login state comes from the
                // activity at the time of the click.
                Account account = null;
                if (activity instanceof BaseActivity) {
                    account = ((BaseActivity) activity).getAccountInfo();
                }
                // With no account, the activity is flagged as returning from login and the one-key
                // login flow is started with isdetail set.
                if (account == null) {
                    if (activity instanceof ActivitesDetailsActivity) {
                        ((ActivitesDetailsActivity) activity).isFromSignLoginReturn = true;
                    }else if (activity instanceof ActivitesPostDetailsActivity) {
                        ((ActivitesPostDetailsActivity) activity).isLoginReturn = true;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, context, bundle);
                } else {
                    // A logged-in user with uType above zero and no mobile number is sent to phone
                    // binding when the app config requires it. The user info is still posted to
                    // the page afterwards.
                    if (account.getuType() > 0) {
                        if (StringUtils.isEmpty(account.getMobile())) {
                            if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBingPhone", true);
                                bundle.putBoolean("isChangePhone", false);
                                new OneKeyLoginHelper(activity, context, bundle, true);
                            }
                        }
                    }
                    if (activity instanceof ActivitesDetailsActivity) {
                        ((ActivitesDetailsActivity) activity).isFromSignLoginReturn = true;
                        ((ActivitesDetailsActivity) activity).postUserInfoToHtml();
                    }else if (activity instanceof ActivitesPostDetailsActivity) {
                        ((ActivitesPostDetailsActivity) activity).isLoginReturn = true;
                        ((ActivitesPostDetailsActivity) activity).postUserInfoToHtml();
                    }
                }
            } else if (url.contains("goappreciate://")) {//打赏
            	// A fast repeat tap is consumed without acting. The branches below repeat this
            	// guard, except the comment-page branch.
            	if(ClickUtil.isFastClick()){
            		return true;
            	}
                // Passes this client as the PayCallback, so the outcome arrives in payCallback.
                PayUtils payUtils = new PayUtils(activity, contentView, this);
                payUtils.handleUrl(url);
            } else if (url.contains("image") && url.contains("index")) {//处理图片浏览跳转事件
            	if(ClickUtil.isFastClick()){
            		return true;
            	}
                String[] parts = url.split("=");
                if (parts == null || parts.length < 3) {
                    return true;
                }

                // The index is the text of the second part up to the first '&', so "2&data" gives
                // "2".
                String imageIndex = parts[1];
                String indexPart = parts[1];
                String[] indexParts = indexPart.split("&");
                if (indexParts.length > 0) {
                    imageIndex = indexParts[0];
                }
                // The third part is the attachment data. Because the split has no limit, it ends
                // at the next '=' if there is one.
                ArrayList<PoliticalDetailsResponse.AttachmentBean> attachmentBeans = PoliticalDetailsResponse.AttachmentBean.PoliticalAttachFromData(parts[2]);

                ArrayList<String> imgUrlList = new ArrayList<String>();
                int index = 0;
                // Keeps only each built bean's imageUrl, in attachment order. The running index
                // starts at 1.
                for (int i = 0; i < attachmentBeans.size(); i++) {
                    PoliticalDetailsResponse.AttachmentBean bean = attachmentBeans.get(i);
                    NewsDetailResponse.ImagesBean.ImagearrayBean imagesBean = new NewsDetailResponse.ImagesBean.ImagearrayBean("", "", "", "", bean.getUrl(), ++index);
                    imgUrlList.add(imagesBean.imageUrl);
                }

                Intent intent = new Intent(activity, TopicDiscussImageShowActivity.class);
                Bundle data = new Bundle();

                data.putStringArrayList("topic_discuss_images_list", imgUrlList);
                // A non-numeric index makes Integer.valueOf throw NumberFormatException, which is
                // not caught here.
                data.putInt("current_image_positon", Integer.valueOf(imageIndex));
                intent.putExtras(data);
                context.startActivity(intent);
            } else if(url.contains("video") && url.contains("url=")){//处理视频播放跳转事件
            	if(ClickUtil.isFastClick()){
            		return true;
            	}
                String[] parts = url.split("=", 2);
                if (parts == null || parts.length < 2) {
                    return true;
                }
                String videoUrl = parts[1];
                AppLogger.d("video", videoUrl);
                // Math.max guards against indexOf returning -1 when there is no "http". This value
                // is only logged, and the intent receives the full videoUrl.
                AppLogger.d("video", videoUrl.substring(Math.max(0, videoUrl.indexOf("http"))));
                Intent intent = new Intent();
                intent.setClass(activity, VideoBraviZoViewActivity.class);
                intent.putExtra("url", videoUrl);
                context.startActivity(intent);
            }  else if (url.contains("downfile")) {
                if(ClickUtil.isFastClick()){
                    return true;
                }
                String[] parts = url.split("http:");
                if (parts == null || parts.length < 2) {

                    parts = url.split("https:");
                    if (parts == null || parts.length < 2) {

                    }else{
                        AppLogger.d("downfile", "downfile：" + parts[1]);
                        try {
                            Uri uri = Uri.parse("https:" + parts[1]);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                }else{
                    AppLogger.d("downfile", "downfile：" + parts[1]);
                    try {

                        Uri uri = Uri.parse("http:" + parts[1]);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }


                // Always consumed, whether or not a viewer was found.
                return true;
            } else if (url.contains("showCommentPage")) { //打开评论框

                // The title is used only when the host is an ActivitesDetailsActivity that already
                // has its details bean; otherwise it stays empty.
                String columnName = "";
                if (activity instanceof ActivitesDetailsActivity) {
                    ActivitesDetailsBean detailsBean = ((ActivitesDetailsActivity) activity).getDetailsBean();
                    if (detailsBean != null)
                        columnName = detailsBean.getInfo().getTitle();
                }

                CommentLauncher.openCommentPage(activity, false, ReaderApplication.getInstace(), context, account, fileId, columnName, "活动", 20, 10);
            } else {
            	// Catch-all for the remaining non-http schemes. appShare links are skipped, and
            	// only URLs that URLUtil accepts as http or https are acted on.
            	if(ClickUtil.isFastClick()){
            		return true;
            	}
                StringUtils.processUrl(url);
                AppLogger.e(logTag, logTag + "-0000000-");
                if (!url.contains("xkyapp://appShare?")) {
                    AppLogger.e(logTag, logTag + "-2222222-");
                    if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                        // With xky_newpage=0 the link reloads in place with a Referer header. Any
                        // other link opens a separate service web view carrying share data.
                        if (url.contains("xky_newpage=0")) {
                            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl()) ;
                            JSHookAop.loadUrl(webView, url, extraHeaders);
                            webView.loadUrl(url, extraHeaders);
                        } else {
                            AppLogger.e(logTag, logTag + "-3333333-");

                            // These defaults (0 and empty strings) are sent whenever the host is
                            // not an ActivitesDetailsActivity or its details bean is still null.
                            int fileID = 0;
                            String columnName = "";
                            String imageUrl = "";
                            String newsAbstract = "";

                            if (activity instanceof ActivitesDetailsActivity) {
                                ActivitesDetailsBean detailsBean = ((ActivitesDetailsActivity) activity).getDetailsBean();
                                if (detailsBean != null) {
                                    columnName = detailsBean.getInfo().getTitle();
                                    fileID = detailsBean.getInfo().getFileID();
                                    // Falls back to pic1 when the share picture is empty.
                                    imageUrl = !StringUtils.isEmpty(detailsBean.getInfo().getSharePic()) ? detailsBean.getInfo().getSharePic() : detailsBean.getInfo().getPic1();
                                    newsAbstract = detailsBean.getInfo().getActiveContent();
                                }
                            }

                            Bundle data = new Bundle();
                            data.putString("url", url);
                            data.putString("columnName", columnName);
                            data.putInt("fileId", fileID);
                            data.putBoolean("isShowShare", true);
                            data.putString("imageUrl", imageUrl);
                            data.putString("newsAbstract", newsAbstract);

                            NavigationHelper.openServiceWebView(activity, data);
                        }
                    }
                }
            }
        }

        // Every custom-scheme path ends here consumed, so the WebView never tries to load such
        // URLs itself.
        return true;
    }

    @Override
    @androidx.annotation.Nullable
    public WebResourceResponse shouldInterceptRequest(WebView webview, com.tencent.smtt.export.external.interfaces.WebResourceRequest webresourcerequest) {
        AppLogger.d(logTag, "shouldInterceptRequest ... 通知主程序资源请求并可以返回资源数据 ");
        return super.shouldInterceptRequest(webview, webresourcerequest);
    }

    @Override
    public void onReceivedError(WebView webview, com.tencent.smtt.export.external.interfaces.WebResourceRequest webresourcerequest, com.tencent.smtt.export.external.interfaces.WebResourceError webresourceerror) {
        AppLogger.d(logTag, "onReceivedError ... 向主机应用程序报告Web资源加载错误 ");
        super.onReceivedError(webview, webresourcerequest, webresourceerror);
    }

    /**
     * The routing in the String overload does not run for this overload, which only logs and
     * delegates.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, com.tencent.smtt.export.external.interfaces.WebResourceRequest webresourcerequest) {
        AppLogger.d(logTag, "shouldOverrideUrlLoading ... 拦截超链接 ");
        return super.shouldOverrideUrlLoading(webview, webresourcerequest);
    }

    /**
     * Receives the outcome of the PayUtils flow started for goappreciate links; nothing is done
     * with it here.
     */
    @Override
    public void payCallback(boolean isSuccess, String msg) {

    }
}
