/*
 * Hosts one H5 column page in an X5 WebView and connects it to native features: login handoff,
 * signed callback URLs, topic posting, appreciation payments, sharing, and image or video upload
 * whose resulting URLs go back to the page through setSubmitFile. NewsWebViewClient intercepts
 * custom URLs in shouldOverrideUrlLoading and routes them to login, signing or payment helpers.
 * NewsWebChromeClient tracks load progress and the page title, which the share, back and close
 * buttons depend on. Lifecycle visibility callbacks and two EventBus events call
 * refreshPageVisibility, which blanks media pages when hidden and reloads unfinished pages when
 * shown. The waitingForLogin and loginPending flags carry a pending login across the trip to the
 * login screen, and onResume consumes them, while upload progress reaches the dialog as
 * MessageHandler messages.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import cn.eltetor.ServerConfig;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.PayCallback;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;
import cn.eltetor.ShareHelper;
import cn.eltetor.VideoUploader;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseWebFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.WebBridge;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.ui.TopicPublishActivity;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PayCallback so PayUtils can report appreciation payments back to the page, and
 * ImageUploadCallback so PhotoUploadManager can report compression and upload stages; webView,
 * context, activity, application, visibleFlag, isLoaded and dataCache are inherited.
 */
public class NewsWebViewFragment extends BaseWebFragment implements PayCallback, ImageUploadCallback {

    ////////////////////////////  页面组件
    @BindView(R.id.proNewslist)
    MaterialProgressBar proNewslist;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    ///////////////////////////////////////////  页面组件
    /**
     * 页面滚动事件
     */
    int touchDownY;
    /**
     * The touch listener set in initView updates touchDownY, touchMoveY, lastY and previousY; only
     * touchMoveY and previousY decide whether the toolbar animates.
     */
    int touchMoveY;
    boolean isHomeScroll = false;

    /**
     * Read from the "Column" argument and used only for the user-group access check and the share
     * dialog's column id, while column below comes from the lowercase "column" key and rewrites
     * pageUrl.
     */
    Column extraColumn;
    private Column column = null;
    private String columnName = "";
    protected int parentColumnId = 0;


    /**
     * Set when the page asks for "checkuserlogin" and no account is stored; onResume then calls
     * checkUserLogin after the login screen closes, and checkUserLogin clears it.
     */
    private boolean waitingForLogin = false;

    ///////////////////////////////////////////首页滚动// 工具栏
    Toolbar homeToolbar;
    View toolHeaderLine;
    /**
     * Index of this page among the home top tabs; toolbar hiding and the larger top padding apply
     * only when it is 0.
     */
    int toolbarIndex = 0;

    /**
     * Kept as fields so animateToolbarScroll can cancel a running animation before starting the
     * opposite one.
     */
    ObjectAnimator toolbarTranslateAnimator = null;
    ObjectAnimator layoutTranslateAnimator = null;

    View statusBarView;
    ////////////////////////////////////////////////


    private float startY = 0;
    private float lastY = 0;
    int previousY = 0;

    /**
     * 加载页面前需要注入 APP JS
     */
    private boolean needsInjection = false;
    /**是否特殊页面*/
    private boolean isSpecialPage = false;
    /**是否媒体页面*/
    boolean isMediaPage = false;
    /**栏目页面是否已开始加载*/
    private boolean columnLoaded;

    ////////////////////////////////////////////////////广场回调
    private String callbackUrl = "";
    /**
     * Set by handleLoginCallback; from then on every onPageFinished clears the WebView history, so
     * Back cannot return to the page that asked for the signed callback.
     */
    private boolean callbackUrlParsed;
    /**
     * Query pairs of the decoded callback URL, such as "a=1" and "b=2"; signAndLoad adds its own
     * pairs to a copy, so this list stays exactly as parsed.
     */
    private ArrayList<String> queryParams;

    //////////////////////////////////////////////////////////图片回调
    private PhotoUploadManager uploadManager;
    private ArrayList<LocalMedia> selectedImages;
    /**
     * Local paths chosen in the image picker; cleared and rebuilt on each 188 result.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();

    private VideoUploader videoUploader;
    private ArrayList<LocalMedia> selectedVideos;
    /**
     * Holds at most one path, because only the first picked video is uploaded.
     */
    private ArrayList<String> selectedVideoPaths = new ArrayList<>();

    /**
     * Created in initView; showProgressMessage and setProgressDismiss post through it, so they
     * must not run before initView.
     */
    private MessageHandler messageHandler;
    /**
     * Built lazily by the first progress message and reused afterwards; within this class only
     * MessageHandler creates, updates or dismisses it.
     */
    private MaterialDialog progressDialog;

    /**
     * Accept type of the pending file chooser: a value containing "video" routes a picker result
     * to request code 909 and anything else to 188. A blank value makes listenerHomeSelectFinish
     * drop the result, and submitFileToWeb resets it to "" after sending.
     */
    public String chooserAcceptType;


    /////////////////////////////////////////////////////

    private class MessageHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a finished activity alive; a message is
         * dropped once the activity is collected or context is null.
         */
        WeakReference<Activity> activityRef = null;

        MessageHandler(Activity hActivity) {
            activityRef = new WeakReference<Activity>(hActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity handlerActivity = activityRef.get();
            if (handlerActivity == null || context == null) {
                return;
            }
            // what 1 carries a String and shows or updates the progress dialog; what 2 carries a
            // Boolean and dismisses the dialog only when it is true.
            switch (msg.what) {
                case 1:
                    String message = (String) (msg.obj);
                    // The first message builds and shows a non-cancelable indeterminate dialog in
                    // dialogThemeColor; later messages only replace its text.
                    if (progressDialog == null) {
                        progressDialog = new MaterialDialog.Builder(context)
                                .content(message)
                                .cancelable(false)
                                .widgetColor(dialogThemeColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        progressDialog.setCancelable(false);
                    } else {
                        progressDialog.setContent(message);
                        // A dialog that was dismissed is shown again on the same activity, unless
                        // that activity is already destroyed.
                        if (!progressDialog.isShowing() && !handlerActivity.isDestroyed()) {
                            progressDialog.showOn(activityRef.get());
                        }
                    }
                    break;
                case 2:
                    boolean isProgressDismiss = (boolean) (msg.obj);
                    if (progressDialog != null && isProgressDismiss) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Gets the application context plus the hosting activity; onPageStarted is overridden with an
     * empty body and does not call super, so the base class's page-start handling never runs.
     */
    private class NewsWebViewClient extends GeneralWebViewCustomClient {
        private NewsWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            //  webView加载第一次的时候需要做下判断，如果为未登录的情况，主动注销
            if (firstPageLoad) {
                // firstPageLoad flips to false here, so the logout push to the page happens after
                // the first finished load only, not on later navigations.
                firstPageLoad = false;
                if (!LoginState.isLogin)
                    logoutWebUser();
            }

            if(callbackUrlParsed){
                webView.clearHistory();
            }

            // 首页导航滚动时 h5需要留出顶部栏的高度
            int statusBarHeightPx = DensityUtils.getStatusBarHeightPx(context, application.staBarHeight);
            ConfigBean configBean = application.configBean;
            // Example: with a 24 px status bar, the body gets "110px" top padding in the
            // scrollable-header case and "70px" otherwise.
            if (configBean.FenceSetting.isScroll) {
                // Same three conditions as the touch listener in initView: a toolbar was passed
                // in, this is tab 0, and the header setting is "1".
                if (homeToolbar != null && toolbarIndex == 0 && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    String js = "javascript:" + "document.body.style.paddingTop=" + "\"" + (statusBarHeightPx + 86) + "px\"; void 0";
                    // Each script is given to JSHookAop.loadUrl with the same arguments just
                    // before webView.loadUrl; this pair repeats throughout the class.
                    JSHookAop.loadUrl(webView,js);
                    webView.loadUrl(js);

                    // While the toolbar is collapsed (isZoom), the page is also scrolled to 46 so
                    // its content lines up under the collapsed header.
                    if (ReaderApplication.getInstace().isZoom) {
                        // 页面回退原来位置
                        String scrollTopScript =  "function topFunction() {\n" + "    document.body.scrollTop = 46;\n" + "    document.documentElement.scrollTop = 46;\n" + "}" + "\ntopFunction();";

                        // From KitKat on, evaluateJavascript runs the script; older releases load
                        // it as a javascript: URL with a Referer header built from the current
                        // page.
                        if(DeviceUtils.isKitKatOrAbove()){
                            webView.evaluateJavascript(scrollTopScript, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        }else {
                            Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(webView.getUrl());
                            JSHookAop.loadUrl(webView,"javascript:" + scrollTopScript, extraHeaders);
                            webView.loadUrl("javascript:" + scrollTopScript, extraHeaders);
                        }

                    }
                } else {
                    // Any other scrolling setup gets padding of the status bar height plus 46 px.
                    String js = "javascript:" + "document.body.style.paddingTop=" + "\"" + (statusBarHeightPx + 46) + "px\"; void 0";
                    JSHookAop.loadUrl(webView,js);
                    webView.loadUrl(js);
                }
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            // The base result is discarded and this method picks the return value itself; a URL
            // that matches no branch falls through to return true, so the WebView does not load
            // it.
            super.shouldOverrideUrlLoading(view, url);
            // Every intercepted URL becomes originalUrl, which the share button uses until
            // onProgressChanged replaces it at 100%.
            originalUrl = url;
            String nowUrl = webView.getUrl();

            if (!StringUtils.isEmpty(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // Hands the file to an external app; when no app can handle it the URL is only
                    // logged, and the WebView still does not load it.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger3.d(className, "no app can open: " + url);
                }
            } else if(url.toLowerCase().startsWith("checkuserlogin".toLowerCase())){
                // With no stored account the flag lets onResume call checkUserLogin after login;
                // with an account already stored, login info is injected right away.
                waitingForLogin = true;
                if(loadAccount() == null){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, context, bundle);
                }else {
                    checkUserLogin();
                }
            }else if(url.toLowerCase().startsWith("xkyvote://checkuserlogin")){    // 广场
                // Parses and signs the callback URL and loads it, or defers that until after
                // login; returning true keeps the custom URL out of the WebView.
                handleLoginCallback(url);

                return true;
            }else if(url.toLowerCase().startsWith("xkyvote://envcheck")){
                // Injects login info into the page, and first asks for login when the last login
                // callback carried not_login=1.
                handleEnvCheck(url);
                return true;
            } else if(url.toLowerCase().startsWith("jointopicdiscuss")){
                // 加入话题讨论
                if (!LoginState.isLogin) {
                    new OneKeyLoginHelper(activity, context, null);
                } else {
                    // Only the first "topicID" value is used; when logged in, a jointopicdiscuss
                    // URL without that parameter does nothing.
                    if(url.contains("topicID")) {
                        List<String> topicIds = (List) LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url).get("topicID");
                        Intent topicIntent = new Intent();
                        topicIntent.setClass(context, TopicPublishActivity.class);
                        topicIntent.putExtra("topicid",topicIds.get(0).toString());
                        startActivity(topicIntent);
                    }
                }
            } else if(url.contains("goappreciate://")){
                // Repeated taps within the fast-click window are swallowed, so only one payment
                // flow starts.
                if (ClickUtil.isFastClick()) {
                    return true;
                }
                // PayUtils reports back through payCallback, which calls appreciateResult in the
                // page.
                PayUtils payUtils = new PayUtils(activity, activity.findViewById(R.id.linkandadvdetail_ll), NewsWebViewFragment.this);
                payUtils.handleUrl(url);
            } else if(StringUtils.isWebUrl(url)) {

                // Hit type 0 is the unknown type; those URLs are loaded by hand with a Referer
                // header, while any other hit type returns false so the WebView loads the link
                // itself.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if(hitTestResult != null){
                    int hitType = hitTestResult.getType();
                    Logger3.i(className,className+"-BaseFragment-hitType-"+hitType);
                    if (hitType == 0) {
                        // A URL equal to the one already shown is not reloaded here; the base
                        // client's answer is returned instead.
                        if (!url.equals(nowUrl)) {
                            Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(view.getUrl());
                            JSHookAop.loadUrl(view, url, extraHeaders);
                            view.loadUrl(url, extraHeaders);
                            return true;
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    } else {
                        return false;
                    }
                }else {
                    // Without a hit test result, the URL is always loaded by hand with a Referer
                    // header from the current page.
                    Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(view.getUrl());
                    JSHookAop.loadUrl(view, url, extraHeaders);
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

            }
            return true;

        }


    }
    /**
     * Sends the page a JSON object with acceptType and url keys through its setSubmitFile
     * function, one call per uploaded file.
     */
    private void submitFileToWeb(String uploadedUrl){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("acceptType", chooserAcceptType);
            jsonObject.put("url", uploadedUrl);
            String url = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
            // From KitKat on, the load is posted to the UI thread, because upload callbacks call
            // this method and their thread is not fixed here; before KitKat it runs on the calling
            // thread.
            if (DeviceUtils.isKitKatOrAbove()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView,url,extraHeaders);
                        webView.loadUrl(url, extraHeaders);
                    }
                });
            } else {
                Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView,url,extraHeaders);
                webView.loadUrl(url, extraHeaders);
            }
            // Reached only after the JSON is built; a JSONException leaves chooserAcceptType
            // unchanged.
            chooserAcceptType = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void loadSignedUrl(String sign) {
        // Only a callback that passes isHomeWebUrl is loaded; any other callback is dropped
        // without notice.
        if (!StringUtils.isHomeWebUrl(this.callbackUrl)) {
            return;
        }
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        String uid = commonParams.get("uid");
        String deviceId = commonParams.get("deviceID");
        // Removes existing "uid=0" and 'uid=""' text so these values do not sit beside the uid
        // appended below.
        String callbackUrl = this.callbackUrl.replace("uid=0", "").replace("uid=\"\"", "");

        // Example: a callback ending in "?a=1", site 7, uid 5 and device d becomes
        // "...?a=1&siteID=7&uid=5&deviceID=d&pageSign=<sign>"; the first added pair is always
        // joined with "&".
        String url = callbackUrl + "&siteID=" + WebViewUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceId + "&pageSign=" + sign;
        callbackUrl = url;
        JSHookAop.loadUrl(webView,url);
        webView.loadUrl(url);
    }

    private String getVoteSecret() {
        return "YOUR_VOTE_SECRET";

    }


    private void handleEnvCheck(String url) {
        try {
            if (notLoginMode) {
                if (!LoginState.isLogin || LoginState.accountInfo == null) {
                    // loginPending makes onResume call signAndLoad once the login screen returns.
                    loginPending = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, context, bundle);
                } else {
                    WebViewUtils.injectLoginInfo(true, url, webView, null); // 注入
                }
            } else {
                WebViewUtils.injectLoginInfo(false, url, webView, null); // 注入
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the last login callback URL contained "not_login=1"; envcheck and the signed
     * callback then require a logged-in user.
     */
    boolean notLoginMode;

    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            // hint2 is for a logged-in user whose group is not allowed; everyone else sees the
            // generic hint, and tapping it leads to login.
            int strRes = !visibleFlag && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint;
            restrict_error_tv.setText(getResources().getString(strRes));
            // The click listener is attached only on the change to visible, so repeated calls
            // while the overlay is shown do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user without group access gets no action from the tap.
                        if (!visibleFlag && LoginState.isLogin) return;

                        // Already loaded once: just hide the overlay. Logged in with a stored
                        // account: hide it and load now. Otherwise open one-key login.
                        if (LoginState.isLogin && columnLoaded) {
                            showColumnRestrictError(false);
                        } else {
                            if (LoginState.isLogin && loadAccount() != null) {
                                showColumnRestrictError(false);
                                loadPage();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set when a signed callback or an envcheck needs login first; onResume clears it and calls
     * signAndLoad.
     */
    private boolean loginPending;

    /**
     * URL loaded into the WebView: set from the "URL" argument, replaced by the column link when a
     * column is given, then passed through WebBridge.appendCommonParams in initView.
     */
    private String pageUrl;

    /**
     * 原始的未加工的 Url
     */
    private String originalUrl;

    /**
     * 该 Fragment 在 Home 中的索引位置
     */
    private int homeTabIndex;

    /**
     * 本栏目 H5 对象索引号
     **/

    private int pageIndex;

    private void handleLoginCallback(String url) {
        try {
            // Set before parsing, so even a callback that fails to parse makes later page loads
            // clear history.
            callbackUrlParsed = true;
            // xkyVote://checkuserlogin?callbackurl=url&not_login=1
            notLoginMode = url.contains("not_login=1");

            String[] urlParts = url.split("callbackurl=");
            String urlS = urlParts != null && urlParts.length > 0 ? urlParts[urlParts.length - 1] : "";
            if (!StringUtils.isBlank(urlS)) {
                callbackUrl = URLDecoder.decode(urlS, "UTF-8");
            } else {
                callbackUrl = "";
            }

            // The query is the text after the last "?"; without a "?" the whole callback string is
            // split into pairs.
            String[] urlSegments = callbackUrl.split("\\?");
            String query = urlSegments != null && urlSegments.length > 0 ? urlSegments[urlSegments.length - 1] : "";
            String[] params = query.split("&");
            List templist = Arrays.asList(params);
            // split always yields at least one element (an empty string gives [""]), so the size
            // check below always passes and even an empty callback reaches signAndLoad.
            queryParams = new ArrayList<>(templist);  // 使用Arrays.asList本身返回的List不允许进行增删等操作
            if (queryParams != null && queryParams.size() > 0) {
                // Only not_login=1 callbacks require a session; other callbacks are signed at once
                // with whatever uid the common params hold.
                if (notLoginMode) {
                    if (LoginState.isLogin) {
                        signAndLoad();
                    } else {
                        loginPending = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(activity, context, bundle);
                    }
                } else {
                    signAndLoad();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向网页回传签名后的用户信息
     *  xkyVote://envcheck?callbackfunction=envCheckResult
     * @param needLogin 是否附带登录用户信息
     */
    private void sendEnvCheckResult(boolean needLogin, String url) {
        try {
            String scores = "", mobile = "", nickName = "", loginTime = "";
            HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
            String uid = commonParams.get("uid");
            String sid = commonParams.get("sid");
            String deviceId = commonParams.get("deviceID");
            String timeStamp = System.currentTimeMillis() + "";
            String nonce = commonParams.get("nonce");
            if (needLogin && LoginState.accountInfo != null) {
                scores = LoginState.accountInfo.getScores() + "";
                mobile = LoginState.accountInfo.getMobile();
                nickName = LoginState.accountInfo.getNickName();
                loginTime = LoginState.accountInfo.getLoginTime();
            }

            String defaultValue = "unKnown";
            if (StringUtils.isBlank(scores)) {
                scores = defaultValue;
            }
            if (StringUtils.isBlank(mobile)) {
                mobile = defaultValue;
            }
            if (StringUtils.isBlank(nickName)) {
                nickName = defaultValue;
            }
            if (StringUtils.isBlank(loginTime)) {
                loginTime = defaultValue;
            }

            SortedMap<String, String> map = new TreeMap<>();
            map.put("appID", WebViewUtils.getAppId());
            map.put("deviceID", deviceId);
            map.put("sid", sid);
            map.put("uid", uid);
            map.put("siteID", WebViewUtils.getSiteId());
            map.put("timestamp", timeStamp);
            map.put("nonce", nonce);
            map.put("scores", scores);
            map.put("loginTime", loginTime);
            map.put("mobile", mobile);
            map.put("nickName", nickName);

            String sign = signParams(map);
            map.put("sign", sign);

            JSONObject userJson = new JSONObject(); //存放用户信息的JSON
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String tempKey = entry.getKey();
                String tempValue = entry.getValue();
                userJson.put(tempKey, tempValue);
            }
            String nopaddingUserInfoStr = userJson.toString();
            //此时需要对其进行base64编码
            String base64UserInfo = Base64.encodeToString(nopaddingUserInfoStr.getBytes(), Base64.NO_WRAP);
            base64UserInfo = base64UserInfo.replaceAll("\\+","-").replaceAll("/","_");
            String[] functionParts = url.split("callbackfunction=");
            String callBackFunction = functionParts != null && functionParts.length > 0
                    ? functionParts[functionParts.length - 1]
                    : "envCheckResult";
            String userInfo = "javascript: " + callBackFunction + "('" + base64UserInfo + "')";

            webView.evaluateJavascript(userInfo, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    private void uploadSelectedImages() {
        // 图片
        uploadManager = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
            // All three request callbacks do nothing; progress and results reach this fragment
            // through its ImageUploadCallback methods.
            @Override
            public void onFailure(Boolean result) {

            }

            @Override
            public void onSuccess(Boolean results) {

            }

            @Override
            public void onStart() {

            }
        });
        HashMap<String, String> selectImages = new HashMap<>();
        // Each path maps to itself, so a path picked twice is compressed and uploaded once.
        for (int i = 0, size = selectedImagePaths.size(); i < size; i++) {
            selectImages.put(selectedImagePaths.get(i), selectedImagePaths.get(i));
        }
        // Starts the chain: onEndCompressImages hands the compressed files to commitPhotos, and
        // onEndUploadedImages sends each resulting URL to the page.
        uploadManager.compressImages(selectImages);
    }

    /**
     * 上传视频
     */
    private void uploadSelectedVideo() {
        // Only the first path is used; onActivityResult stores exactly one before calling here.
        String filePath = selectedVideoPaths.get(0);

        File goalFileDir = new File(StoragePaths.cacheDir);
        if (!goalFileDir.exists()) {
            goalFileDir.mkdirs();
        }
        // The output is always cacheDir/VID_thrid.mp4, so every upload reuses and overwrites the
        // same file.
        String method = "thrid";
        String target = "VID_" + method;
        String newFilePath = new File(goalFileDir, target + ".mp4").getAbsolutePath();
        showProgressMessage("正在初始化");
        // A previous upload is cancelled first, so this class never has two uploaders writing that
        // file or reporting progress at once.
        if (videoUploader != null) {
            videoUploader.cancel();
            videoUploader = null;
        }
        // Always true after the block above, so each call builds a fresh uploader with
        // needCompress forced to true.
        if (videoUploader == null) {
            videoUploader = new VideoUploader(context, filePath, newFilePath, "activites_cache_") {
                @Override
                public boolean needCompress() {
                    return true;
                }
            };
            // Percent and byte progress use different hint strings, upload_ing_hint and
            // upload_ing_hint2, and both end in "<n>%"; a value of 40 shows the hint followed by
            // "40%".
            videoUploader.setProgressListener(new VideoUploader.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    String msg = getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%";
                    showProgressMessage(msg);
                }
            });
            videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                @Override
                public void onByteProgress(long progress) {
                    String msg = getResources().getString(R.string.upload_ing_hint2, "视频") + progress + "%";
                    showProgressMessage(msg);
                }
            });
            videoUploader.setResultListener(new VideoUploader.ResultListener() {
                @Override
                public void onResult(boolean isPass, String ossUrl) {
                    // The dialog is dismissed on every result; only a pass with a non-empty URL
                    // goes to the page through submitFileToWeb, and any other outcome cancels the
                    // uploader.
                    setProgressDismiss(true);
                    if (isPass) {
                        if (!StringUtils.isEmpty(ossUrl)) {
                            if (webView != null) {
                                submitFileToWeb(ossUrl);
                            }
                        } else {
                            videoUploader.cancel();
                        }
                    } else {
                        videoUploader.cancel();
                    }
                }
            });
        }
        videoUploader.prepare();
        videoUploader.start();
    }


    /**
     * Whether the share icon may appear: true by default, cleared by the isShowShare argument or
     * by no-share and injection URLs, and checked when the page reaches 100%.
     */
    private boolean showShare = true;

    private void animateToolbarScroll(int dy, int oldY, int newY) {

        if (homeToolbar != null) {

            String moveInfo = oldY + "<==========>" + newY;

            // Running animations are cancelled first, so a new direction starts from the current
            // translation instead of competing with the old animation.
            if (toolbarTranslateAnimator != null && toolbarTranslateAnimator.isRunning()) {
                toolbarTranslateAnimator.cancel();
            }
            if (layoutTranslateAnimator != null && layoutTranslateAnimator.isRunning()) {
                layoutTranslateAnimator.cancel();
            }

            if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();

            }
            toolbarTranslateAnimator = null;
            // A negative oldY minus newY means the finger moved up; initView passes the current
            // touch y as oldY and the previous y as newY. Example: previous 500 and current 470
            // give -30, so the toolbar hides.
            if ((oldY - newY) < 0) {
                // 上滑 隐藏
                if(!ReaderApplication.getInstace().isZoom){
                    // The toolbar slides up 46 dp only when it is not already collapsed (isZoom
                    // false); at the end statusBarView becomes visible and, on Marshmallow and
                    // later, the light-status-bar flag is set.
                    toolbarTranslateAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(),
                            -DensityUtils.dp2px(context, 46));
                    toolbarTopView.getLayoutParams();
                    toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            statusBarView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }

                        }
                    });
                }
            } else {
                toolbarTopView.getLayoutParams();
                // Showing mirrors hiding: only a collapsed toolbar slides back to 0, and at the
                // end statusBarView hides and the layout-stable flag replaces the light-status-bar
                // flag.
                if(ReaderApplication.getInstace().isZoom){
                    toolbarTranslateAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);

                    toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            statusBarView.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            if (toolbarTranslateAnimator != null) {
                toolbarTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarTranslateAnimator.start();
                toolbarTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom records the new state, which onPageFinished and onUserVisible read; the
            // container moves on every call, even when the toolbar animator was skipped.
            if ((oldY - newY) < 0) {
                ReaderApplication.getInstace().isZoom = true;
                layoutTranslateAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(),
                        -DensityUtils.dp2px(context, 46));
            } else {
                layoutTranslateAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if(layoutTranslateAnimator!=null) {
                layoutTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                layoutTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                layoutTranslateAnimator.start();
            }



        }


    }
    /**
     * Home-screen constructor: the header views are stored only when toolbar is non-null;
     * otherwise the fields stay null and toolbar hiding stays off, because its checks require
     * homeToolbar.
     */
    public NewsWebViewFragment(Toolbar toolbar, LinearLayout mTopLayout, View titleView, LinearLayout searchLayout, View toolHeaderLine, int toolbarIndex, View statusBarView) {
        if (toolbar != null) {
            this.searchLayout = searchLayout;
            this.toolbarContainer = mTopLayout;
            this.toolbarTopView = titleView;
            homeToolbar = toolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.toolbarIndex = toolbarIndex;
            this.statusBarView = statusBarView;
        }
    }

    /**
     * Leaves every header field null, like passing a null toolbar to the other constructor.
     */
    public NewsWebViewFragment() {

    }

    LinearLayout searchLayout;
    LinearLayout toolbarContainer;
    View toolbarTopView;
    ValueAnimator toolbarAnimator;
    //////////////////////////////////////////////////////////////////////////////////////////////////  父 Activity 方法


    @Override
    protected void initArguments(Bundle bundle) {
        // Any exception is printed and swallowed, leaving the fields not yet read at their
        // defaults.
        try {
            extraColumn = (Column) bundle.getSerializable("Column");
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            column = (Column) bundle.getSerializable("column");
            // A missing key gives 0.
            parentColumnId = bundle.containsKey("theParentColumnID")
                    ? bundle.getInt("theParentColumnID")
                    : 0;
            pageUrl = bundle.getString("URL");
            pageIndex = bundle.getInt("fragmentIndex");
            columnName = column != null ? column.getColumnName() : columnName;
            showShare = bundle.getBoolean("isShowShare", true);
            // No-share URLs only hide the share icon; injection URLs also turn on cookie syncing
            // before each load of pageUrl.
            if (StringUtils.isNoShareUrl(pageUrl)) {
                showShare = false;
            } else if (StringUtils.isInjectionUrl(pageUrl)) {
                showShare = false;
                needsInjection = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_webview_fragment;
    }

    /**
     * Left empty; loadPage, called from initView or the visibility callbacks, starts loading
     * instead.
     */
    @Override
    protected void loadData() {

    }


    @Override
    public boolean isHardwareLayerEnabled() {
        return false;
    }


    @Override
    protected void initView() {
        super.initView();
        Logger3.i(className, className + ",m_url:" + pageUrl);

        // Special pages are never blanked or reloaded by refreshPageVisibility, get touch
        // interception in loadPage, and never show back or close.
        if (StringUtils.isSpecialPageUrl(pageUrl)) {
            isSpecialPage = true;
        }
        // A column argument overrides the "URL" argument with the column-link page; column 12
        // gives <base>/columnLink_detail?newsid=12_fcgxw, and such pages are not blanked when
        // hidden.
        if (column != null) {
            // 兼容栏目链接
            pageUrl = (ServerConfig.getInstance().getBaseUrl() + "/") + "columnLink_detail?newsid=" + column.columnId + "_fcgxw";
        }
        pageUrl = WebBridge.appendCommonParams(pageUrl);
        // Guarded so the fragment is never registered twice; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both clients are set before the WebView is attached and before any load, so the first
        // page already goes through NewsWebViewClient.
        webView.setWebViewClient(new NewsWebViewClient());
        webView.setWebChromeClient(new NewsWebChromeClient());
        // The tab index is captured once here; later checks against currentIndex tell whether this
        // fragment's tab is the one shown.
        if (getActivity() instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            homeTabIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
        flNewsWebview.addView(webView);

        // Only home pages with scrolling enabled react here: tab 0 with the header setting hides
        // the toolbar on swipe, and other tabs just get fixed top padding of 46 dp plus the status
        // bar height.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            // 首页顶部导航 可以滑动
            if (homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        final float y = event.getY();
                        float translationY = homeToolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                lastY = touchDownY;
                                previousY = touchDownY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchMoveY = (int) event.getY();
                                float previousLastY = lastY;
                                String moveInfo = previousY + "Action_up" + touchMoveY + "<==========>" + (touchMoveY - previousY);
                                // Only a move of more than 20 px since the previous event
                                // animates, and previousY is updated on every move, so a drag in
                                // steps of 20 px or less never triggers. Example: 500 to 470 hides
                                // the toolbar (difference 30); 470 to 480 does nothing but moves
                                // the base to 480.
                                if (Math.abs(touchMoveY - previousY) > 20) {
                                    animateToolbarScroll(0, touchMoveY, previousY);
                                }
                                lastY = y;
                                previousY = touchMoveY;
                                break;
                            case MotionEvent.ACTION_CANCEL:

                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            default:
                                break;
                        }
                        // Returning false leaves the event to the WebView, so the page still
                        // scrolls.
                        return false;
                    }
                });
            } else if (homeToolbar != null) {
                int top = DensityUtils.dp2px(context, 46);
                flNewsWebview.setPadding(0, top + application.staBarHeight, 0, 0);
            }
        }


        ((BaseActivity) activity).initOSS();
        // Must exist before any upload starts, since every progress message and dismissal goes
        // through it.
        messageHandler = new MessageHandler(activity);
        // The bridge adds the app's JavaScript interfaces to this WebView, with this fragment as
        // host.
        WebBridge webBridge = new WebBridge(activity, NewsWebViewFragment.this, webView, null);
        webBridge.addJsInterfaces();

        // Runs after pageUrl is final, so media detection sees the rewritten URL.
        checkMediaUrl();

        // Without an extra column, visibleFlag keeps its inherited value.
        if (extraColumn != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(extraColumn.accessType, extraColumn.allowUserGroupID);
        }

        // An allowed page loads only when its parent fragment is visible, otherwise onUserVisible
        // loads it later; a restricted page shows the overlay instead.
        if (visibleFlag) {
            if (isParentVisible(getParentFragment()))
                loadPage();
        } else {
            showColumnRestrictError(true);
        }

        proNewslist.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogThemeColor));

        setupScrollListener();
    }

    /**
     * 若开启了滚动搜索，则监听页面滑动
     */
    private void setupScrollListener() {
        // Three guards in a row: location-column auto check enabled, parent is a
        // NewsViewPagerFragment, and that parent is in home-location mode.
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn)
            return;

        if (getParentFragment() == null || !(getParentFragment() instanceof NewsViewPagerFragment))
            return;

        final NewsViewPagerFragment parentFragment = (NewsViewPagerFragment) getParentFragment();
        if (!parentFragment.isHomeLocationMode)
            return;

        webView.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {
            @Override
            public void onScrolled(WebView scrollView, int l, int y, int oldl, int oldy) {
                Logger3.d("log","y===:"+y+"-----------oldY:"+oldy);
                // Scrolling down or not moving (y >= oldy) hides the parent's home button;
                // scrolling back up shows it.
                if (y >= oldy) {
                    parentFragment.setHomeButtonVisible(false);
                } else {
                    parentFragment.setHomeButtonVisible(true);
                }
            }
        });
    }

    @Override
    protected void onUserInvisible() {
        // Replaces the page with about:blank unless it is special or a column link.
        refreshPageVisibility(true);
    }


    @Override
    protected void onUserVisible() {
        // Reloads the page if it never finished loading and this fragment is the one shown.
        refreshPageVisibility(false);
        // accessType 0 skips the group check; otherwise access is checked again on every return to
        // this page.
        if (extraColumn != null && extraColumn.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(extraColumn.accessType, extraColumn.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    // columnLoaded stops a second loadPage once the first has run.
                    if(!columnLoaded) {
                        if (isParentVisible(getParentFragment())) loadPage();
                    }
                }else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else if (isParentVisible(getParentFragment())) {
            loadPage();
        }

        // 首页导航、是否开启滚动、第一大菜单 可以滑动时，导航滚动到顶部
        if (isHomeScroll && application.configBean.FenceSetting.isScroll && homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && ReaderApplication.getInstace().isZoom) {

            // When the toolbar is collapsed, the page is scrolled to 146 on return; both paths run
            // the same script and differ only in how it is executed.
            if(DeviceUtils.isKitKatOrAbove()){
                String scrollTopScript =  "function topFunction() {\n" + "    document.body.scrollTop = 146;\n" + "    document.documentElement.scrollTop = 146;\n" + "}" + "\ntopFunction();";
                webView.evaluateJavascript(scrollTopScript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }else {
                String scrollTopScript =  "function topFunction() {\n" + "    document.body.scrollTop = 146;\n" + "    document.documentElement.scrollTop = 146;\n" + "}" + "\ntopFunction();";
                Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView,"javascript:" + scrollTopScript, extraHeaders);
                webView.loadUrl("javascript:" + scrollTopScript, extraHeaders);
            }
        }

    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Network and error callbacks are no-ops in this fragment.
     */
    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.ViewPagerStateEvent event) {
        // Only media pages on a home activity react to the "广播电视" pager event, and only when this
        // fragment's tab is current; isHide then blanks or restores the page.
        if (isMediaPage && event.stateName.equals("广播电视")
                && (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)) {
            int currentIndex = 0;
            if (getActivity() instanceof HomeActivity) {
                currentIndex = ((HomeActivity) getActivity()).currentIndex;
            } else if (getActivity() instanceof HomeActivityNew) {
                currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }
            if (homeTabIndex == currentIndex) {
                refreshPageVisibility(event.isHide);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent event) {
        if (isMediaPage) {
            // On a media page, selecting its own tab restores it, and a real switch between two
            // other tabs (lastIndex differs from newIndex) blanks it.
            if (homeTabIndex == event.newIndex) {
                refreshPageVisibility(false);
            } else if (event.lastIndex != event.newIndex) {
                refreshPageVisibility(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerHomeSelectFinish(EventMessages.ResultIntentEvent event) {
        // A picker result delivered by event goes on to onActivityResult with -1, the value of
        // Activity.RESULT_OK; a blank chooserAcceptType means no chooser is pending, so the result
        // is dropped.
        if (event != null && event.result != null) {
            if (!StringUtils.isBlank(chooserAcceptType)) {
                onActivityResult(chooserAcceptType.contains("video") ? 909 : 188, -1, event.result);
            }
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.OutEvent event) {
        // Removing the sticky event means it is handled once and not delivered again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);

        logoutWebUser();
    }

    /**
     * 从图库选择图片或视频后回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 188 is the image request and 909 the video request, the same codes
        // listenerHomeSelectFinish uses; resultCode is not checked, and a null intent is ignored.
        switch (requestCode) {
            case 188:
                if (data != null) {
                    selectedImages = PictureSelector.obtainSelectorList(data);
                    selectedImagePaths.clear();
                    for (LocalMedia media : selectedImages) {
                        // Android Q and later use the real path, older releases getPath.
                        String path = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                        this.selectedImagePaths.add(path);
                    }
                    uploadSelectedImages();
                }
                break;
            case 909:
                if (data != null) {
                    selectedVideos = PictureSelector.obtainSelectorList(data);
                    // Only the first selected video is taken; an empty selection shows a retry
                    // toast.
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        selectedVideoPaths.clear();
                        LocalMedia media = selectedVideos.get(0);
                        String path = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                        this.selectedVideoPaths.add(path);
                        // The limit is 100 × 1024 × 1024 = 104,857,600 bytes; a larger file shows
                        // a toast and returns before super.onActivityResult runs, though its path
                        // is already stored.
                        if(media.getSize() > 100 * 1024 * 1024){
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        }
                        uploadSelectedVideo();
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }

                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.img_close, R.id.imgbtn_webview_back,R.id.img_share})
    public void onClick(View view) {
        // Back steps through WebView history only, share builds a dialog from column data, and
        // close rebuilds the WebView and reloads pageUrl.
        switch (view.getId()) {
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.img_share:
                String content = "";
                if (this.column != null) {
                    content = this.column.description;
                }
                // share_abs_content_priority 0 prefers the column description and falls back to
                // the configured text, while any other value prefers the configured text. Example:
                // description "" and setting "Read more" with priority 0 give "Read more".
                final String temp = application.configBean.ShareSetting.link_share_content;
                content = application.configBean.ShareSetting.share_abs_content_priority == 0 ? (StringUtils.isEmpty(content) ? temp : content) :
                        (!StringUtils.isEmpty(temp) ? temp : content);

                ShareHelper.getInstance(context).setShareContext("", "", "0", "3");


                // No dialog opens without a name and a recorded URL; columnName comes from the
                // column or from the page title.
                if(StringUtils.isEmpty(columnName) || StringUtils.isEmpty(originalUrl)){
                    return;
                }
                // Without an extra column, -1 is passed as the column id.
                NewShareAlertDialogRecyclerview shareAlertDialog = new NewShareAlertDialogRecyclerview(context, columnName,extraColumn != null?extraColumn.columnId:-1, columnName, content, "0", "-1", "", originalUrl, parentColumnId + "", parentColumnId + ""
                        , null, null);
                shareAlertDialog.initShareDialog(activity, false, 12);
                shareAlertDialog.setReportTargetType("4");
                shareAlertDialog.removePosterRoute();
                shareAlertDialog.removeReportFunction();
                shareAlertDialog.showDialog();
                break;
            case R.id.img_close:
                // The old WebView is torn down and the base initView runs again; the webView field
                // then needs clients, container, bridge and cookie sync again, as in initView,
                // before pageUrl is reloaded.
                if (activity != null && activity instanceof BaseActivity) {
                    ((BaseActivity)activity).onDestroyWebViewX5(flNewsWebview,webView);
                    super.initView();
                    webView.setWebViewClient(new NewsWebViewClient());
                    webView.setWebChromeClient(new NewsWebChromeClient());
                    flNewsWebview.addView(webView);
                    new WebBridge(activity, NewsWebViewFragment.this, webView, null).addJsInterfaces();
                    if (needsInjection) {
                        WebViewUtils.syncUserCookies(this.pageUrl, webView, null);
                    }
                    Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, pageUrl, extraHeaders);
                    webView.loadUrl(pageUrl, extraHeaders);
                }
                break;
        }
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        // Builds the message on the UI thread via runOnUiThread; the dialog update itself still
        // goes through MessageHandler.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%";
                showProgressMessage(message);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base view teardown, then the EventBus registration
        // from initView is dropped.
        destroyWebView(null, webView);
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> filePathMap) {
        String dir = "activity";
        String regcode = "pic";
        // Compressed files are committed under directory "activity" with code "pic".
        uploadManager.commitPhotos(dir, regcode, filePathMap);
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> erroPathMap) {
        List<String> photosList = new ArrayList<>();
        // Each value in the map is sent to the page as an uploaded URL, one submitFileToWeb call
        // per entry; keys are not used.
        Iterator iterator = erroPathMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            photosList.add((String) entry.getValue());

            // 处理web端response
            if (webView != null) {
                submitFileToWeb((String) entry.getValue());
            }
        }
        Logger3.d(className, "oss图片地址：" + photosList.toString());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing through a fragment transaction goes through the same visibility
        // handling.
        refreshPageVisibility(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only media pages are blanked on pause; other pages keep their content.
        if (isMediaPage) {
            refreshPageVisibility(true);
        }

    }


    /**
     * 来自其他页面，返回该页面时可能需要重载页面
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isMediaPage) {
            // A media page restores itself only if it is the current pager page or, without a
            // parent fragment, the current HomeActivity tab.
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof NewsViewPagerFragment &&
                        pageIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                    //父fragment 显示 判断子fragment可见
                    refreshPageVisibility(false);
                }
            } else if (activity instanceof HomeActivity &&
                    homeTabIndex == ((HomeActivity) activity).currentIndex) {
                //父activity 显示 判断子fragment可见
                refreshPageVisibility(false);
            }
        }


        // At most one deferred action runs per resume, and its flag is cleared so it runs only
        // once.
        if (waitingForLogin) {    //等待登录，即授权登录
            checkUserLogin();
            waitingForLogin = false;
        } else if (loginPending) {
            loginPending = false;
            signAndLoad();
        }

        // Resumes the WebView and its JavaScript timers on every resume.
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    public void onStartCompressImages() {
        String message = getResources().getString(R.string.upload_compress_start_hint, "图片");
        showProgressMessage(message);
    }

    @Override
    public void onStartUploadedImages() {
        String message = getResources().getString(R.string.upload_start_hint, "图片");
        showProgressMessage(message);
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String message = getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%";
                showProgressMessage(message);
                // Upload progress of 100 also closes the dialog.
                if (progress == 100) {
                    // 结束
                    setProgressDismiss(true);
                }
            }
        });
    }


    public void setProgressDismiss(boolean isDismiss) {
        // Precondition: initView has run, since messageHandler is null before that.
        Message message = messageHandler.obtainMessage();
        message.what = 2;
        message.obj = isDismiss;
        messageHandler.sendMessage(message);
    }

    public void showProgressMessage(String hint) {
        // Skipped once the activity is destroyed or finishing, so no dialog is shown on a closing
        // window.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        Message message = messageHandler.obtainMessage();
        message.obj = hint;
        message.what = 1;
        messageHandler.sendMessage(message);
    }

    public MaterialDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void payCallback(boolean isSuccess, String msg) {
        Logger3.d("newsdetail onWxPayResult:", msg);
        if (webView != null) {
            // Only msg reaches the page's appreciateResult; isSuccess is not sent.
            String url = "javascript: appreciateResult('" + msg + "')";
            Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView,url,extraHeaders);
            webView.loadUrl(url, extraHeaders);
        }
    }


    /**
     * 判断是否为多媒页面
     */
    private void checkMediaUrl() {
        // Matches a substring anywhere in the URL, so ".../live?stream=a.m3u8" counts as media;
        // isMediaPage is never set back to false in this class.
        if (pageUrl.contains(".avi") || pageUrl.contains(".m3u8") || pageUrl.contains(".mp4") || pageUrl.contains(".mp3")
                || pageUrl.contains(".flv") || pageUrl.contains(".wmv") || pageUrl.contains(".rtmp"))
            isMediaPage = true;
    }


    /**
     * 对回调地址参数签名后加载回调页面
     */
    private String signAndLoad() {
        // Signs the callback's own query pairs plus siteID, uid and deviceID, then passes the
        // signature to loadSignedUrl, which appends those same three values and pageSign.
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        String uid = commonParams.get("uid");
        // Works on a copy, so this.queryParams stays as parsed and repeated calls, such as after
        // login in onResume, do not pile up extra pairs.
        ArrayList<String> queryParams = new ArrayList<>(this.queryParams);
        queryParams.add("siteID=" + WebViewUtils.getSiteId());
        queryParams.add("uid=" + uid);
        String deviceId = commonParams.get("deviceID");
        queryParams.add("deviceID=" + deviceId);
        //首先对参数进行排序
        Collections.sort(queryParams, new Comparator<String>() {

            @Override
            public int compare(String o1, String o2) {
                // Order depends only on the first character; Collections.sort is stable, so pairs
                // with the same first character keep their order. Example:
                // "b=2","a=1","siteID=7","uid=5","deviceID=9" becomes
                // "a=1","b=2","deviceID=9","siteID=7","uid=5".
                return Character.compare(o1.charAt(0), o2.charAt(0));
            }
        });
        String sortSignParams = "";
        // Joined with "&" and no leading separator, giving "a=1&b=2&deviceID=9&siteID=7&uid=5" for
        // the example above.
        for (int i = 0; i < queryParams.size(); i++) {
            sortSignParams += (i == 0 ? "" : "&") + queryParams.get(i);
        }

        //在最后拼接上secret
        String secret = WebViewUtils.getSignSecret();

        // The secret is appended directly, with no separator, before encryption.
        String signSource = sortSignParams + secret;

        // 得到签名串
        String s = WebViewUtils.encrypt(signSource);

        loadSignedUrl(s);
        return s;
    }

    private boolean firstPageLoad = true;

    private String signParams(SortedMap<String, String> map) {
        try {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            String paramStr = "";
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                paramStr += "&" + entry.getKey() + "=" + entry.getValue();
            }

            //对参数列表进行utf-8URLEncode
            String encodeStr = URLEncoder.encode(paramStr.substring(1, paramStr.length()) + WebViewUtils.getSignSecret(), "UTF-8").replaceAll(":", "%3A");

            String sign = WebViewUtils.encrypt(encodeStr);

            return sign;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 暂停页面中的音频播放器
     */
    private void pauseAudioPlayer() {
        // Clicks the page's pause button element; if the selector matches nothing, the script
        // throws inside the page and nothing changes on the native side.
        String js = "function pauseAudio(){\n" +
                "document.querySelector(\".aplayer-pause.aplayer-button\").click();" +
                "}\n" +
                "pauseAudio();";
        if(DeviceUtils.isKitKatOrAbove()){
            webView.evaluateJavascript(js, null);
        }else {
            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView,"javascript:" + js, extraHeaders);
            webView.loadUrl("javascript:" + js, extraHeaders);
        }
    }


    /**
     * 加载栏目页面
     */
    private void loadPage() {
        // Set before loading starts, so onUserVisible does not call loadPage again.
        columnLoaded = true;
        // Media pages inside a pager are not loaded directly: after 100 ms the current pager
        // position is checked, and if it is this page, refreshPageVisibility loads it.
        if (isMediaPage && getParentFragment()!= null && getParentFragment() instanceof NewsViewPagerFragment) {

            // A one-element array lets the runnable clear its own handler's pending callbacks and
            // then null it.
            final Handler[] handler = {new Handler()};
            handler[0].postDelayed(new Runnable() {
                @Override
                public void run() {
                    int curPos = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                    if (pageIndex == curPos) {
                        refreshPageVisibility(false);
                    }
                    handler[0].removeCallbacksAndMessages(null);
                    handler[0] = null;
                }
            }, 100);
        } else {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Special pages get touch interception turned on before loading.
            if (isSpecialPage) {
                webView.interceptTouch = true;
            }
            // On injection pages, user cookies are synced before every load of pageUrl.
            if (needsInjection) {
                WebViewUtils.syncUserCookies(pageUrl, webView, null);
            }

            String targetUrl = pageUrl;
            Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView,targetUrl,extraHeaders);
            webView.loadUrl(targetUrl, extraHeaders);
        }
    }


    /**
     * 通知网页用户已登出
     */
    private void logoutWebUser() {
        // Runs only when no account is stored or the session is logged out; a logged-in user is
        // not reported as logged out here.
        if( loadAccount() == null || !LoginState.isLogin){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    waitingForLogin = false;
                    // Clears waitingForLogin, so a pending login handoff is dropped; the cached
                    // "user_id" string goes through Account.userLogout into the page's userLogout
                    // function.
                    String userInfoJson = dataCache.getString("user_id");
                    if (needsInjection) {
                        WebViewUtils.syncUserCookies(pageUrl, webView, null);
                    }
                    String url = "javascript: userLogout('" + Account.userLogout(userInfoJson) + "')";
                    Map<String, String> extraHeaders= WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView,url,extraHeaders);
                    webView.loadUrl(url, extraHeaders);
                }
            });
        }
    }

    /**
     * 页面隐藏时清空媒体页面，页面可见且未加载完成时重新加载
     */
    private void refreshPageVisibility(boolean isHide) {
        // Special pages are never blanked or reloaded here.
        if (webView != null && !isSpecialPage) {
            // Hiding blanks any page that is not a column link. Showing reloads pageUrl only while
            // isLoaded is false and this fragment is the current pager page or, without a parent
            // fragment, the current HomeActivity tab.
            if (isHide && !this.pageUrl.contains("columnLink_detail")) {
                JSHookAop.loadUrl(webView, "about:blank");
                webView.loadUrl("about:blank");
            } else if (!isLoaded) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    if (parentFragment instanceof NewsViewPagerFragment
                            && ((NewsViewPagerFragment) parentFragment).getCurrentPosition() == pageIndex) {
                        if (needsInjection) {
                            WebViewUtils.syncUserCookies(this.pageUrl, webView, null);
                        }
                        Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, pageUrl, extraHeaders);
                        webView.loadUrl(pageUrl, extraHeaders);
                    }
                } else if (activity instanceof HomeActivity && ((HomeActivity) activity).currentIndex == homeTabIndex) {
                    if (needsInjection) {
                        WebViewUtils.syncUserCookies(this.pageUrl, webView, null);
                    }
                    Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, pageUrl, extraHeaders);
                    webView.loadUrl(pageUrl, extraHeaders);
                }
            }
        }
        // On "hzmorning" pages the audio player is paused on every visibility change, whether
        // shown or hidden.
        if (webView != null && this.pageUrl.contains("hzmorning")) {
            pauseAudioPlayer();
        }
    }

    /**
     * 登录后把登录信息同步给网页
     */
    private void checkUserLogin() {
        // The flag is cleared first, so onResume does not repeat this; without a login nothing is
        // injected.
        waitingForLogin = false;
        if (LoginState.isLogin) {
            // Hands the WebView and the injection flag to WxAuthHelper.
            WxAuthHelper.getInstance().authorizeWeChatAndInject(activity, null, webView, null, needsInjection);
        }
    }

    private class NewsWebChromeClient extends BaseWebChromeClient {

        /**
         * This fragment is the host.
         */
        private NewsWebChromeClient() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // Progress is ignored once the fragment is detached, being removed or not added.
            if (isDetached() || isRemoving() || !isAdded()) {
                return;
            }
            if (context == null || proNewslist == null)
                return;
            // At 100% the page counts as loaded: the progress bar hides, content and share icon
            // appear, and back and close follow the WebView's history.
            if (newProgress == 100) {
                isLoaded = true;
                proNewslist.setVisibility(View.GONE);
                if (layout_content.getVisibility() != View.VISIBLE) {
                    layout_content.setVisibility(View.VISIBLE);
                }
                // The share icon is shown once and only when allowed; with bottom hump tabs on
                // HomeActivity, the content also gets a 20 dp bottom margin.
                if (img_share.getVisibility() != View.VISIBLE && showShare) {
                    img_share.setVisibility(View.VISIBLE);
                    if (activity != null && activity instanceof HomeActivity && ((HomeActivity) activity).bottomHumpIndexs.size() > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                        layoutParams.bottomMargin = DensityUtils.dp2px(context, 20);
                        layout_content.setLayoutParams(layoutParams);
                    }
                }
                // originalUrl is taken from the loaded page's original URL; the share dialog uses
                // it.
                if (view != null) {
                    originalUrl = view.getOriginalUrl();
                }


                // Back and close appear only when history exists and the page is not special;
                // onPageFinished clears that history after a login callback.
                if (!isSpecialPage && view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            ConfigBean.ShareSettingBean share = application.configBean.ShareSetting;
            // Page titles replace columnName only when webview_title_type is on; blank titles and
            // titles that are themselves URLs are ignored, so the share dialog keeps its earlier
            // name.
            if (!share.webview_title_type)
                return;

            if (!StringUtils.isBlank(title) && !StringUtils.isWebUrl(title)) {
                columnName = title;
            }
        }
    }

}
