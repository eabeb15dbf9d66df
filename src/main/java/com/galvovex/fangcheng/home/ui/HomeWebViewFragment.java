/*
 * Shows a column or home-tab web page, loading it in the inherited X5 webView or, for store hosts
 * or a flag in the arguments, in a CustomYouzanBrowser; useYouzan then decides where every later
 * load, back and close goes. LoginState steers loading: isWebUrl pages are resolved through
 * StringUtils.openUrl and urlLoadCallback, restricted columns show a restriction panel, and custom
 * schemes caught by PageWebViewClient start login, topic posting, payment or a signed reload.
 * Login results come back through onResume flags and EventBus subscribers. Picked images and
 * videos come back through onActivityResult, are uploaded, and the resulting addresses are handed
 * to the page through setSubmitFile.
 */
package com.galvovex.fangcheng.home.ui;

import cn.eltetor.ServerConfig;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.LoginState;
import cn.eltetor.PayCallback;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.ShareCallback;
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
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.ui.TopicPublishActivity;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.CustomYouzanBrowser;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分栏或者首页浮动按钮 fragment controller
 * <p>
 */
public class HomeWebViewFragment extends BaseWebFragment implements PayCallback, ImageUploadCallback {

    /**
     * Request code handled in onActivityResult: RESULT_OK calls refreshYouzanLoginState, and any
     * other result calls youzanGoBack.
     */
    public static final int REQUEST_YOUZAN_LOGIN = 16;
    /**
     * Created only in initView, when the URL contains a store host or isYouzan is set, and null
     * otherwise. Methods that use it directly, such as youzanGoBack and youzanPageGoBack, expect
     * that branch to have run.
     */
    private CustomYouzanBrowser youzanBrowser;
    /**
     * Read from the isYouZan JSON argument; the catch in initArguments sets it to false when that
     * argument is missing or is not valid JSON.
     */
    private boolean isYouzan;
    private String columnName;
    private String description;
    private int fragmentIndex;
    private boolean clearHistoryOnFinish;
    /**
     * True when the last callback URL contained not_login=1. In that case handleLoginCallback and
     * handleEnvCheck ask for a logged-in user before they sign or inject anything.
     */
    private boolean notLoginRequired;
    /**
     * The key=value pairs after the last '?' of the decoded callback URL. buildSignedUrl copies
     * this list before adding siteID, uid and deviceID, so the list itself keeps only the page's
     * own pairs across repeated signings.
     */
    private ArrayList<String> urlParamList;
    /**
     * Decoded callback URL that loadSignedUrl extends with the signing parameters; it stays empty
     * until handleLoginCallback runs.
     */
    private String urlQuery = "";
    /**
     * Set in initArguments for URLs matched by StringUtils.isLoginRequiredUrl. While it is set,
     * loads and logout notices sync the user cookies into the webView first.
     */
    private boolean needsLoginRefresh = false;
    /**
     * Set when a signed page needs a login and the login helper is opened. The next onResume
     * clears it and calls buildSignedUrl once, unless pendingLoginCheck is handled first.
     */
    private boolean pendingDetailLogin;
    /**
     * Set when the page navigates to checkuserlogin. onResume consumes it by calling
     * refreshYouzanLogin, and notifyUserLogout clears it.
     */
    private boolean pendingLoginCheck = false;

    /**
     * Toolbar views owned by the host screen and passed in through the seven-argument constructor;
     * they stay null when the no-argument constructor is used.
     */
    LinearLayout toolbarContainer;
    LinearLayout layout_left_point;
    View view_bg_toolbar;
    Toolbar toolbar;
    View view_line;

    /**
     * Looked up only for the non-jrnsh layout. It stays null when open_jrnsh_config is on, and
     * then all pull-to-refresh setup in initView is skipped.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    View statusBarView;
    /**
     * Column from the arguments. When present and the page is not a web entry, initView replaces
     * currentUrl with a columnLink_detail page built from its columnId.
     */
    Column column;
    /**
     * currentUrl as initView finally resolved it. Logged-out web entries reload from it, and
     * loadCurrentUrl falls back to it when a logged-in user has an empty currentUrl.
     */
    private String originalUrl;
    /**
     * URL this fragment loads. It is rewritten by initArguments, initView and urlLoadCallback, and
     * onUserVisible can blank it to an empty string for a logged-out user.
     */
    private String currentUrl;
    /**
     * Becomes true after urlLoadCallback loads a resolved URL. From then on loadCurrentUrl
     * re-resolves the webView's own current URL instead of currentUrl for logged-in users.
     */
    private boolean urlLoaded = false;
    /**
     * Starts from the isShowShare argument (default true) and is forced off for store, external
     * and login-required URLs; initView uses it to show or hide img_share.
     */
    private boolean showShare = true;
    ValueAnimator toolbarValueAnimator;
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator containerAnimator = null;
    int scrollStartY;
    int scrollEndY;
    private float downY = 0.0F;
    private float moveY = 0.0F;
    int scrollDistance = 0;
    private int maxProgress = 100;

    /**
     * Views bound with ButterKnife from whichever layout getLayoutId picked, so both layouts need
     * these ids for binding to succeed.
     */
    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @BindView(2131300054)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(2131296514)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;

    /**
     * Turns true on the first onPageFinished that follows no counted error. onPageFinished shows
     * the error layout while it is false, and a click on the error layout resets it.
     */
    private boolean pageLoaded = false;
    /**
     * Set only for error codes -6, -8 and -2 in onReceivedError. While it is set, pageLoaded
     * cannot turn true, so the error layout stays visible after each finished load.
     */
    private boolean loadError = false;


    /**
     * Stores the host's views and tab position only when toolbar is non-null. If initArguments
     * runs afterwards, it overwrites tabIndex with the currentIndex argument, and Bundle.getInt
     * gives 0 when that argument is absent.
     */
    public HomeWebViewFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View view_bg_toolbar, LinearLayout layout_left_point, View view_line, int position, View view_blank_statusbar) {
        if (toolbar != null) {
            this.layout_left_point = layout_left_point;
            this.toolbarContainer = layout_toolbar_container;
            this.view_bg_toolbar = view_bg_toolbar;
            this.toolbar = toolbar;
            this.view_line = view_line;
            this.tabIndex = position;
            this.view_blank_statusbar = view_blank_statusbar;
        }
    }

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * fragment; all toolbar references stay null.
     */
    public HomeWebViewFragment() {
    }

    /**
     * Marks a page that is opened through StringUtils.openUrl instead of a direct load. It comes
     * from isMaileJifenUrl or is set in initView and urlLoadCallback. It also hides layout_content
     * and changes how pull-to-refresh and onUserVisible reload.
     */
    private boolean isWebUrl = false;


    private void handleEnvCheck(String url) {
        try {
            if (notLoginRequired) {
                if (LoginState.isLogin && LoginState.accountInfo != null) {
                    WebViewUtils.injectLoginInfo(true, url, webView, null);
                } else {
                    pendingDetailLogin = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, context, bundle);
                }
            } else {
                WebViewUtils.injectLoginInfo(false, url, webView, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleLoginCallback(String url) {
        try {
            clearHistoryOnFinish = true;
            // Tested on the raw URL before decoding, so only a literal not_login=1 counts; an
            // escaped one inside the callback does not.
            notLoginRequired = url.contains("not_login=1");
            String rawCallback = "";
            // String.split never returns null, and for a non-empty URL it gives at least one
            // element. When callbackurl= is absent, the whole URL becomes rawCallback.
            String[] segments = url.split("callbackurl=");
            if (segments != null && segments.length > 0) {
                rawCallback = segments[segments.length - 1];
            }

            String decoded = "";
            if (!StringUtils.isEmpty(rawCallback)) {
                decoded = URLDecoder.decode(rawCallback, "UTF-8");
            }
            urlQuery = decoded;

            String querySection = "";
            // With no '?' in the decoded URL, the whole URL is treated as the query section.
            String[] querySegments = decoded.split("\\?");
            if (querySegments != null && querySegments.length > 0) {
                querySection = querySegments[querySegments.length - 1];
            }

            // The list is copied into an ArrayList so it can be copied and extended later. It
            // always holds at least one element, because splitting an empty query gives one empty
            // string, so the size check below always passes.
            urlParamList = new ArrayList<>(Arrays.asList(querySection.split("&")));
            if (urlParamList != null && urlParamList.size() > 0) {
                // When a login is required but missing, signing waits: pendingDetailLogin makes
                // onResume call buildSignedUrl after the login screen returns.
                if (notLoginRequired) {
                    if (LoginState.isLogin) {
                        buildSignedUrl();
                    } else {
                        pendingDetailLogin = true;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(activity, context, bundle);
                    }
                } else {
                    buildSignedUrl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据滑动方向显示或隐藏顶部工具栏
     */
    private void animateToolbar(int flag, int mCurrentY, int mFirstY) {
        if (toolbar != null) {
            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            if (toolbarAnimator != null && toolbarAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                toolbarAnimator.cancel();
            }
            if (containerAnimator != null && containerAnimator.isRunning()) {
                containerAnimator.cancel();
            }
            if (toolbarValueAnimator != null && toolbarValueAnimator.isRunning()) {
                toolbarValueAnimator.cancel();
            }
            int offset = mCurrentY - mFirstY;
            if (offset < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                            new float[]{toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46.0F)});
                    view_bg_toolbar.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view_blank_statusbar.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView()
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                view_bg_toolbar.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY",
                            new float[]{toolbar.getTranslationY(), 0.0F});
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view_blank_statusbar.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView()
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            if (offset < 0) {
                ReaderApplication.getInstace().isZoom = true;
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY",
                        new float[]{toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46.0F)});
            } else {
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY",
                        new float[]{toolbarContainer.getTranslationY(), 0.0F});
                ReaderApplication.getInstace().isZoom = false;
            }
            if (containerAnimator != null) {
                containerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                containerAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                containerAnimator.start();
            }
        }
    }

    /**
     * Does nothing unless urlQuery passes StringUtils.isHomeWebUrl. The signing parameters are
     * appended, each with a leading '&', so urlQuery is expected to carry a query already.
     * Example: x?a=1 becomes x?a=1&siteID=S&uid=U&deviceID=D&pageSign=SIG.
     */
    private void loadSignedUrl(String signature) {
        if (!StringUtils.isHomeWebUrl(urlQuery)) {
            return;
        }
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        String deviceId = params.get("deviceID");
        // Removes placeholder uid=0 or uid="" text before the real uid is appended, so the page
        // does not get the placeholder in its query.
        String url = urlQuery.replace("uid=0", "").replace("uid=\"\"", "");
        url = url + "&siteID=" + WebViewUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceId + "&pageSign=" + signature;

        // Each load in this class calls JSHookAop.loadUrl just before the WebView's own loadUrl
        // with the same arguments, so the analytics JS bridge hook sees every navigation.
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
    }

    /**
     * Signs urlParamList together with siteID, uid and deviceID: the pairs are sorted, joined with
     * '&', followed by the sign secret and passed through WebViewUtils.encrypt. The method then
     * loads the signed page and returns the signature, which the callers in this class ignore.
     */
    private String buildSignedUrl() {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        ArrayList<String> signParams = new ArrayList<>(urlParamList);
        signParams.add("siteID=" + WebViewUtils.getSiteId());
        signParams.add("uid=" + uid);
        signParams.add("deviceID=" + params.get("deviceID"));

        // Only the first character is compared. Collections.sort is stable, so pairs with the same
        // first letter keep their list order. Example: [b=2, a=1, siteID=5, uid=7, deviceID=9]
        // sorts to a=1, b=2, deviceID=9, siteID=5, uid=7, while [ab=1, aa=2] stays ab=1, aa=2.
        Collections.sort(signParams, new Comparator<String>() {
            @Override
            public int compare(String left, String right) {
                return Character.compare(left.charAt(0), right.charAt(0));
            }
        });

        // Example: the sorted list above gives a=1&b=2&deviceID=9&siteID=5&uid=7, and the secret
        // is appended with no separator before encryption.
        String signSource = "";
        for (int i = 0; i < signParams.size(); i++) {
            signSource = signSource + (i == 0 ? "" : "&") + signParams.get(i);
        }
        String signature = WebViewUtils.encrypt(signSource + WebViewUtils.getSignSecret());

        loadSignedUrl(signature);
        return signature;
    }


    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    /**
     * Attachment id from the thisAttID argument, or 0 when it is absent; both share dialogs
     * receive it as a string.
     */
    private int attId = 0;

    /**
     * Panel that showRestrictError shows for a column the user cannot open yet; its text and click
     * handling depend on visibleFlag and the login state.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    protected Boolean refreshFlag = Boolean.TRUE;

    /**
     * Returns the same open_jrnsh_config switch that getLayoutId uses to choose the layout.
     */
    @Override
    public boolean isHardwareLayerEnabled() {
        if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return true;
        }
        return false;
    }

    /**
     * Empty: loading is started from initView, onUserVisible and the event handlers instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Created for each image batch in uploadSelectedImages and used again by onEndCompressImages
     * to commit the compressed files, so that callback relies on a batch started there.
     */
    PhotoUploadManager imageCompressor;

    /**
     * True while a pull-to-refresh or error-layout retry is reloading. showLoading keeps the
     * centre spinner hidden and ProgressChromeClient shows the refresh indicator instead.
     * onPageFinished clears it once pageLoaded is true.
     */
    private boolean isPullRefreshing = false;
    /**
     * True once initView has loaded the page in youzanBrowser. While it is set, StoreJsBridge
     * returns early and back, close and reload actions go to youzanBrowser instead of webView.
     */
    private boolean useYouzan = false;

    /**
     * Receives the URL that StringUtils.openUrl resolves for web entries; onSuccess loads it with
     * a referer taken from the page currently shown.
     */
    RequestCallback<String> urlLoadCallback = new RequestCallback<String>() {
        @Override
        public void onError(String result) {

        }

        @Override
        public void onStart() {
            // Marks the page as a web entry. For a logged-out user it also clears canLoad, which
            // sends onUserVisible to its else branch instead of opening the login helper again.
            currentUrl = "";
            isWebUrl = true;
            if (!LoginState.isLogin) {
                canLoad = false;
            }
        }

        @Override
        public void onSuccess(String result) {
            currentUrl = "";
            if (!currentUrl.equals(result)) {
                currentUrl = result;
                urlLoaded = true;
                String url = currentUrl;
                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, url, headers);
                webView.loadUrl(url, headers);
            }
        }
    };

    /**
     * Same scroll-bar style and focus setup that initView applies to the X5 webView.
     */
    private void configureYouzanBrowser() {
        youzanBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youzanBrowser.requestFocus();
    }

    /**
     * Acts only when no account is loaded or LoginState reports logged out. It re-enables canLoad,
     * then on the UI thread syncs cookies for login-required URLs and calls the page's userLogout
     * with Account.userLogout applied to the cached user_id.
     */
    private void notifyUserLogout() {
        if (loadAccount() == null || !LoginState.isLogin) {
            canLoad = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing the flag keeps onResume from rerunning the store login check after
                    // a logout.
                    pendingLoginCheck = false;
                    String userId = dataCache.getString("user_id");
                    if (needsLoginRefresh) {
                        WebViewUtils.syncUserCookies(currentUrl, webView, null);
                    }
                    String script = "javascript: userLogout('" + Account.userLogout(userId) + "')";
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, script, headers);
                    webView.loadUrl(script, headers);
                }
            });
        }
    }

    /**
     * Consumes pendingLoginCheck. Only a logged-in user triggers
     * WxAuthHelper.authorizeWeChatAndInject on the webView, with needsLoginRefresh passed through.
     */
    private void refreshYouzanLogin() {
        pendingLoginCheck = false;
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(activity, null, webView, null, needsLoginRefresh);
        }
    }

    /**
     * Request code for the chooser started in openFileChooserWithPermission. onActivityResult
     * answers pendingFilePathCallback first and uploadMessageLegacy only when the former is null.
     */
    public static final int REQUEST_FILE_CHOOSER = 1234;
    ValueCallback<Uri> uploadMessage2;
    ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Sent with each setSubmitFile call. listenerHomeSelectFinish uses it to route a result to 909
     * when it contains "video" and to 188 otherwise, and does nothing while it is empty. Uploads
     * clear it after handing a result to the page.
     */
    public String chooserAcceptType;
    View view_blank_statusbar;

    /**
     * Callback from onShowFileChooser. Each path that answers it calls onReceiveValue once, with a
     * Uri array or null, and then sets it to null, so a second result for the same request finds
     * nothing to answer.
     */
    private ValueCallback<Uri[]> pendingFilePathCallback;
    private ValueCallback<Uri> uploadMessageLegacy;
    /**
     * File URI that the camera intent writes to. It is announced to the media scanner and returned
     * when the chooser comes back OK with no intent.
     */
    private Uri cameraOutputUri;
    /**
     * Guards onUserVisible so a logged-out web entry opens the one-key login helper only once. It
     * is cleared when the helper opens or a URL resolve starts, and set again by notifyUserLogout.
     */
    private boolean canLoad = true;
    int tabIndex = 0;
    /**
     * Set only by ProgressChromeClient when the store browser reaches progress 100. For restricted
     * columns a finished page means the restriction panel just hides instead of reloading.
     */
    private boolean pageFinished = false;
    /**
     * Set by initShareCallback in the jrnsh configuration; while it is null every StoreJsBridge
     * method does nothing.
     */
    public ShareCallback shareCallback;
    /**
     * Keeps back and close hidden even after the page gains history; both chrome clients check it
     * at progress 100.
     */
    private boolean hideBackButton = false;

    /**
     * Passes {acceptType, url} to the page's setSubmitFile as a JSON literal. Example: acceptType
     * "video" and url U give javascript: setSubmitFile({"acceptType":"video","url":"U"}). A
     * JSONException only prints and sends nothing.
     */
    private void submitUploadedFile(final String uploadedUrl) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("acceptType", chooserAcceptType);
            payload.put("url", uploadedUrl);
            // The payload is built here, before callers clear chooserAcceptType, so the script
            // carries the accept type that was current at call time.
            final String script = "javascript: setSubmitFile(" + payload.toString() + ")";
            // On KitKat and above the load goes through runOnUiThread, because WebView calls must
            // then be made on the UI thread; the upload callbacks that call this method may arrive
            // on other threads.
            if (DeviceUtils.isKitKatOrAbove()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, script, headers);
                        webView.loadUrl(script, headers);
                    }
                });
            } else {
                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, script, headers);
                webView.loadUrl(script, headers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JavaScript bridge registered as store_app, only in the jrnsh configuration. Page calls
     * arrive on a background thread, so each method posts to the webView's UI thread before
     * calling shareCallback. Each returns at once while the store browser is in use or
     * shareCallback is null.
     */
    public class StoreJsBridge {

        @JavascriptInterface
        public void checkIsLogin() {
            if (useYouzan) return;
            if (shareCallback != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.checkIsLogin(webView);
                    }
                });
            }
        }

        /**
         * The page calls these methods by their exact names, spelling included, so renaming one
         * breaks the page's call.
         */
        @JavascriptInterface
        public void setBottomColumnsVisiable(final boolean visible) {
            if (useYouzan) return;
            if (shareCallback != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.setBottomColumnsVisible(webView, visible);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setTitleVisiable(final boolean visible, final String title) {
            if (useYouzan) return;
            if (shareCallback != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.setTitleVisible(webView, visible, title);
                    }
                });
            }
        }

        /**
         * showShare ignores the call when the title or share URL is blank.
         */
        @JavascriptInterface
        public void showShareDialog(final String title, final String shareUrl, final String stringData, final String sharePic) {
            if (useYouzan) return;
            if (shareCallback != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.showShare(title, shareUrl, stringData, sharePic);
                    }
                });
            }
        }

        @JavascriptInterface
        public void webviewGoBack() {
            if (useYouzan) return;
            if (shareCallback != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        shareCallback.webviewGoBack(webView);
                    }
                });
            }
        }
    }

    /**
     * Only the jrnsh layout has status_bar_view, and only the other layout has
     * swiperefresh_webview, so initView checks the same switch before looking either one up.
     */
    @Override
    protected int getLayoutId() {
        if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return R.layout.home_webview_fragment_jrnsh;
        } else {
            return R.layout.home_webview_fragment;
        }
    }

    /**
     * Sends message 2. The handler dismisses the dialog only when isDismiss is true, so false has
     * no effect. loadingHandler is created only on initView's X5 path.
     */
    public void sendLoadingState(boolean isDismiss) {
        Message message = loadingHandler.obtainMessage();
        message.what = 2;
        message.obj = isDismiss;
        loadingHandler.sendMessage(message);
    }

    /**
     * Null until the handler has processed the first show message.
     */
    public MaterialDialog getLoadingDialog() {
        return loadingDialog;
    }

    public YouzanBrowser getYouzanBrowser() {
        return youzanBrowser;
    }

    /**
     * Sends message 1 with the text, but only while the activity is alive. The handler builds the
     * dialog the first time, and later messages only change its text and show it again. Because
     * the handler was created on the UI thread in initView, the dialog is always touched there,
     * even when this is called from an upload thread.
     */
    public void showLoadingMessage(String content) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Message message = loadingHandler.obtainMessage();
            message.obj = content;
            message.what = 1;
            loadingHandler.sendMessage(message);
        }
    }

    /**
     * 展示/隐藏错误页面
     */
    public void showErrorView(boolean tag) {
        AppLogger.d(className, className + "-showError-isShowError-" + tag);
        // Returns at once when the fragment is detached, removing or not added, because the bound
        // views may no longer be in a usable state.
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        // Each change is posted with a zero delay, so it runs from the views' message queue in
        // posting order instead of inline.
        if (tag) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
            layout_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_content.setVisibility(View.GONE);
                }
            }, 0);
        } else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);

            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);

            // When the page is shown again, layout_content comes back only for non-rcb URLs that
            // are not web entries, which is the same rule initView applies.
            if (currentUrl.contains("rcb") || isWebUrl) {
                return;
            } else {
                layout_content.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_content.setVisibility(View.VISIBLE);
                    }
                }, 0);
            }

        }
    }

    /**
     * Returns false only when the parent is a NewsViewPagerFragment whose current position differs
     * from fragmentIndex. No parent, or any other parent type, counts as the current page.
     */
    private boolean isCurrentPage() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {//父类不是viewpager fragment
            return true;
        }

        if (parentFragment instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment fragment = (NewsViewPagerFragment) parentFragment;
            if (fragment.getCurrentPosition() == fragmentIndex) {
                return true;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Any exception inside the try skips the remaining reads there and sets isYouzan to false; the
     * share and URL-type checks after the try still run.
     */
    @Override
    protected void initArguments(Bundle arg) {
        try {
            column = (Column) arg.getSerializable("Column");
            currentUrl = arg.getString("url");
            //当前父栏目名称
            columnName = arg.getString("theParentColumnName");
            description = arg.getString("description");
            fragmentIndex = arg.getInt("fragmentIndex");
            tabIndex = arg.getInt("currentIndex");
            currentUrl = WebBridge.appendCommonParams(currentUrl);
            attId = arg.containsKey("thisAttID") ? arg.getInt("thisAttID") : 0;

            //根据url 跳转有赞H5
            String youzanR = arg.getString("isYouZan");
            // The isYouZan argument is a JSON string such as {"isYouZan":1}. Only the value 1
            // selects the store browser, and a missing or malformed string throws into the catch.
            JSONObject objy = new JSONObject(youzanR);
            isYouzan = objy.getInt("isYouZan") == 1;
        } catch (Exception e) {
            isYouzan = false;
        }

        // Share button rules: store or external URLs hide it, and login-required URLs hide it and
        // also turn on needsLoginRefresh. Any other URL keeps the isShowShare argument.
        showShare = arg.getBoolean("isShowShare", true);
        isWebUrl = StringUtils.isMaileJifenUrl(currentUrl);
        if (isYouzan || useYouzan || StringUtils.isExternalUrl(currentUrl)) {
            showShare = false;
        } else if (StringUtils.isLoginRequiredUrl(currentUrl)) {
            showShare = false;
            needsLoginRefresh = true;
        }
    }

    private LoadingHandler loadingHandler;
    private ArrayList<LocalMedia> selectedImages;
    private VideoUploader videoUploader;
    private ArrayList<LocalMedia> selectedVideos;
    private MaterialDialog loadingDialog;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> videoPaths = new ArrayList<>();

    @OnClick({R.id.img_share, R.id.layout_error, R.id.imgbtn_webview_back, R.id.img_close})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Handles the four bound views. Every path records the analytics click once, including the
        // fast-click return on the error layout.
        switch (view.getId()) {
            case R.id.img_share:
                // Chooses the share abstract. With priority 0 the column description wins unless
                // it is blank; otherwise link_share_content wins unless it is blank. Example:
                // description D and content C give D for priority 0 and C for priority 1; with a
                // blank description, priority 0 gives C.
                String abs = description;
                ConfigBean.ShareSettingBean shareSetting = application.configBean.ShareSetting;
                String priStr = shareSetting.link_share_content;
                abs = shareSetting.share_abs_content_priority == 0 ? StringUtils.isBlank(abs) ? priStr : abs : StringUtils.isBlank(priStr) ? abs : priStr;
                ShareHelper.getInstance(context).setShareContext("", "", "0", "3");
                // The share dialog opens only when both a column name and a URL are known;
                // otherwise the click does nothing further.
                if (!StringUtils.isBlank(columnName) && !StringUtils.isBlank(currentUrl)) {
                    NewShareAlertDialogRecyclerview shareHelper = new NewShareAlertDialogRecyclerview(context, columnName, column == null ? -1 : column.columnId, columnName, abs, "0", "-1", "", currentUrl, attId + "", attId + "", null, null);
                    shareHelper.initShareDialog(activity, false, 12);
                    shareHelper.setReportTargetType("4");
                    shareHelper.showDialog();
                }
                break;
            case R.id.imgbtn_webview_back:
                if (useYouzan) {
                    if (youzanBrowser.canGoBack())
                        youzanBrowser.goBack();
                } else {
                    if (webView.canGoBack()) //如果上一个页面可以返回
                        webView.goBack(); //返回上一页面
                }
                break;
            // Close resets the page. The store browser just reloads currentUrl. The X5 view is
            // destroyed by the host BaseActivity, super.initView runs again, and webView gets
            // fresh clients and is re-added before currentUrl loads. Nothing happens when the host
            // is not a BaseActivity.
            case R.id.img_close:
                if (useYouzan) {
                    String url = currentUrl;
                    JSHookAop.loadUrl(youzanBrowser, url);
                    youzanBrowser.loadUrl(url);
                } else {
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).onDestroyWebViewX5(flHomeWebview, webView);
                        super.initView();
                        webView.setWebViewClient(new PageWebViewClient());
                        webView.setWebChromeClient(new ProgressFileChromeClient());
                        flHomeWebview.addView(webView);
                        String url = currentUrl;
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, url, headers);
                        webView.loadUrl(url, headers);
                    }
                }
                break;
            // A retry resets pageLoaded and loadError and sets isPullRefreshing, so the centre
            // spinner stays hidden while the next load runs.
            case R.id.layout_error:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                showErrorView(false);
                loadError = false;
                pageLoaded = false;

                isPullRefreshing = true;

                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);
                // showErrorView(false) has already posted VISIBLE to this view, and posts run in
                // order, so this later INVISIBLE is what the container ends up with.
                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.INVISIBLE);
                    }
                }, 0);

                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initView() {
        // Order matters: the URL is finalised first (column link, common parameters), the browser
        // is chosen next, originalUrl is captured after that, and only then do access and
        // visibility decide whether to load now or leave it to onUserVisible.
        AppLogger.trace(className, className + "-initViewsAndEvents-m_url:" + currentUrl);

        // Back and close start hidden for URLs matched by shouldHideBackButton, and hideBackButton
        // keeps the chrome clients from showing them later.
        if (StringUtils.shouldHideBackButton(currentUrl)) {
            hideBackButton = true;
            imgbtnWebviewBack.setVisibility(View.GONE);
            img_close.setVisibility(View.GONE);
        }

        // EventBus.register throws if this object is already registered, so registration is
        // checked first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A column that is not a web entry always loads the columnLink_detail page for its
        // columnId, whatever URL the arguments carried.
        if (!isWebUrl && column != null) {
            currentUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "columnLink_detail?newsid=" + column.columnId + "_fcgxw";
        }
        currentUrl = WebBridge.appendCommonParams(currentUrl);
        // In the jrnsh layout, the status-bar spacer is sized to the real status-bar height only
        // when the host is HomeActivity. The other layout provides the swipe-refresh container
        // instead.
        if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            statusBarView = rootView.findViewById(R.id.status_bar_view);
            if (isHomeActivity()) {
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                layoutParams.height = ScreenUtils.getStatusBarHeight(context);
                statusBarView.setLayoutParams(layoutParams);
            }

        } else {
            swipeRefreshLayout = rootView.findViewById(R.id.swiperefresh_webview);
        }
        proNewslist.setIndicatorColor(dialogThemeColor);

        // Because && binds tighter than ||, the test is: a non-blank URL containing either store
        // host, or the isYouzan flag. Such pages load in a new CustomYouzanBrowser with the old
        // host rewritten to the new one, and super.initView is skipped, which is why later webView
        // code checks useYouzan.
        if (!StringUtils.isBlank(currentUrl) && currentUrl.contains("koudaitong.com") || !StringUtils.isBlank(currentUrl) && currentUrl.contains("youzan.com") || isYouzan) {//有赞
            currentUrl = currentUrl.replace("koudaitong.com", "youzan.com");
            youzanBrowser = new CustomYouzanBrowser(context);
            String url = currentUrl;
            Map<String, String> headers = WebViewUtils.buildRefererHeader(youzanBrowser.getUrl());
            JSHookAop.loadUrl(youzanBrowser, url, headers);
            youzanBrowser.loadUrl(url, headers);

            useYouzan = true;
            configureYouzanBrowser();
            flHomeWebview.addView(youzanBrowser);
            youzanBrowser.setWebChromeClient(new ProgressChromeClient());
        } else {
            super.initView();
        }

        //保存原始url
        originalUrl = currentUrl;
        if (!useYouzan) {
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new PageWebViewClient());
            webView.setWebChromeClient(new ProgressFileChromeClient());
            flHomeWebview.addView(webView);

            // visibleFlag is inherited; it is recomputed here only for pages with a column, from
            // the column's accessType and allowed user groups.
            if (column != null) {
                visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }

            if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // The store_app bridge and the shareCallback it forwards to exist only in the
                // jrnsh configuration.
                webView.addJavascriptInterface(new StoreJsBridge(), "store_app");
                initShareCallback();

            }

            ((BaseActivity) activity).initOSS();

            // The loading handler is created only on this X5 path, so the loading dialog and
            // upload progress messages depend on it.
            loadingHandler = new LoadingHandler(activity);

            // WebBridge adds further JavaScript interfaces that call back into this fragment on
            // the same webView.
            new WebBridge(activity, this, webView, null).addJsInterfaces();

            // Loads now only when allowed. Web entries are resolved through openUrl if this is the
            // pager's current page. Other pages load directly when the parent fragment is visible.
            // A column the user may not open clears isWebUrl and shows the restriction panel
            // instead.
            if (visibleFlag) {
                if (isWebUrl || StringUtils.isMaileJifenUrl(currentUrl)) {
                    isWebUrl = true;
                    if (isCurrentPage()) {
                        StringUtils.openUrl(currentUrl, activity, false, urlLoadCallback);
                    }
                } else {
                    //栏目父fragment 可能不可见
                    if (isParentVisible(getParentFragment())) {
                        loadCurrentUrl();
                    }
                }
            } else {

                isWebUrl = false;
                showRestrictError(true);
            }

            // In the jrnsh configuration, a logged-out user immediately triggers notifyUserLogout
            // on the fresh webView.
            if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                if (!LoginState.isLogin) {
                    notifyUserLogout();
                }
            }
        }

        // isScroll pads the container by the 46dp toolbar plus the status-bar height;
        // onPageFinished separately pads the page body.
        if (application.configBean.FenceSetting.isScroll) {
            flHomeWebview.setPadding(0, DensityUtils.dp2px(context, 46.0F) + application.staBarHeight, 0, 0);
        }

        // Pull-to-refresh: a logged-in user reloads the webView's current URL; a logged-out web
        // entry re-resolves originalUrl; any other case only stops the indicator. The tag mirrors
        // the enabled state.
        if (webView != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setTag(Boolean.TRUE);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    isPullRefreshing = true;
                    if (LoginState.isLogin && !StringUtils.isEmpty(webView.getUrl())) {
                        String url = webView.getUrl();
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, url, headers);
                        webView.loadUrl(url, headers);
                    } else if (!LoginState.isLogin && isWebUrl) {
                        StringUtils.openUrl(originalUrl, activity, false, urlLoadCallback);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            swipeRefreshLayout.setColorSchemeColors(Color.parseColor(themeData.themeColor), Color.parseColor(themeData.themeColor));
            webView.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {
                @Override
                public void onScrolled(WebView view, int l, int t, int oldl, int oldt) {
                    AppLogger.d("onScrollChanged", "onScrollChanged-ScrollWebView-y-" + t);
                    if (t == 0) {
                        // The tag holds the last enabled state, so the layout is changed only when
                        // it flips: enabled at scroll position 0 and disabled anywhere else.
                        if (!Boolean.valueOf(swipeRefreshLayout.getTag().toString())) {
                            swipeRefreshLayout.setEnabled(true);
                            swipeRefreshLayout.setTag(Boolean.TRUE);
                        }
                    } else {
                        if (Boolean.valueOf(swipeRefreshLayout.getTag().toString())) {
                            swipeRefreshLayout.setEnabled(false);
                            swipeRefreshLayout.setTag(Boolean.FALSE);
                        }
                    }
                }
            });
        }

        // layout_content is hidden for rcb URLs and web entries; showErrorView follows the same
        // rule when it restores the page.
        if (currentUrl.contains("rcb") || isWebUrl) {
            layout_content.setVisibility(View.GONE);
        } else {
            layout_content.setVisibility(View.VISIBLE);
        }
        // Pull-to-refresh starts disabled, and the scroll listener enables it the first time the
        // page reports scroll position 0.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setTag(Boolean.FALSE);
        }
        if (showShare) {
            img_share.setVisibility(View.VISIBLE);
            boolean isHumpH5 = false;
            if (activity != null) {
                // A HomeActivity with at least one bottomHumpIndexs entry gives layout_content a
                // 20dp bottom margin, and only when the share button is shown.
                if (activity instanceof HomeActivity) {//首页
                    isHumpH5 = ((HomeActivity) activity).bottomHumpIndexs.size() > 0;
                }
                if (isHumpH5) {
                    LinearLayout.LayoutParams homeWebLayoutParams = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                    homeWebLayoutParams.bottomMargin = DensityUtils.dp2px(context, 20.0F); //dp 留出间距
                    layout_content.setLayoutParams(homeWebLayoutParams);
                }
            }
        } else {
            img_share.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onUserVisible() {
        // Web entries: a logged-in user reloads through loadCurrentUrl. A logged-out user gets the
        // one-key login helper once, but only when canLoad is true, this page and tab are the ones
        // on screen, and the tap is not a fast repeat. In the remaining logged-out cases the page
        // is blanked by loading an emptied currentUrl.
        if (isWebUrl) {//点击入口
            if (LoginState.isLogin) {
                loadCurrentUrl();
            } else {
                if (canLoad && getParentFragment() != null && isCurrentPage()) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    if (getParentFragment() != null) {
                        if (getParentFragment() instanceof NewsViewPagerFragment) {
                            NewsViewPagerFragment fragment = (NewsViewPagerFragment) getParentFragment();
                            if (fragment.getCurrentPosition() != fragmentIndex) {
                                return;
                            }
                        }
                        if (activity instanceof HomeActivity) {
                            if (((HomeActivity) activity).currentIndex != tabIndex) {
                                return;
                            }
                        } else if (activity instanceof HomeActivityNew) {
                            if (((HomeActivityNew) activity).currentIndex != tabIndex) {
                                return;
                            }
                        }
                    }

                    if (getParentFragment() == null) {
                        if (activity instanceof HomeActivity) {
                            if (((HomeActivity) activity).currentIndex != tabIndex) {
                                return;
                            }
                        } else if (activity instanceof HomeActivityNew) {
                            if (((HomeActivityNew) activity).currentIndex != tabIndex) {
                                return;
                            }
                        }
                    }
                    // canLoad is cleared before the helper opens, so later visibility changes take
                    // the else branch until notifyUserLogout sets it again.
                    canLoad = false;
                    new OneKeyLoginHelper(activity, context, null);
                } else {
                    if (!LoginState.isLogin) {
                        this.currentUrl = "";
                        if (needsLoginRefresh) {
                            WebViewUtils.syncUserCookies("", webView, null);
                        }
                        String url = currentUrl;
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, url, headers);
                        webView.loadUrl(url, headers);
                    }
                }

            }
        } else {//分栏入口
            // Column entries: an open column (no column, or accessType 0) loads unless its URL
            // needs a login. A restricted column rechecks group access and requires a login, and
            // shows the restriction panel otherwise.
            if (column == null || column.accessType == 0) {
                if (!StringUtils.isLoginRequiredUrl(currentUrl)) {
                    //栏目父fragment 可能不可见
                    if (isParentVisible(getParentFragment())) {
                        loadCurrentUrl();
                    }
                }
            } else {
                visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                if (visibleFlag) {
                    if (LoginState.isLogin) {
                        showRestrictError(false);
                        // Once the page has finished, a restricted column only hides its panel on
                        // later returns instead of reloading.
                        if (!pageFinished) {
                            if (!StringUtils.isLoginRequiredUrl(currentUrl)) {
                                //栏目父fragment 可能不可见
                                if (isParentVisible(getParentFragment())) {
                                    loadCurrentUrl();
                                }
                            }
                        }
                    } else {
                        showRestrictError(true);
                    }
                } else {
                    showRestrictError(true);
                }
            }

        }
    }

    /**
     * Handler created in initView on the UI thread, so every message is processed there whatever
     * thread sent it. It holds the activity weakly and drops messages once the activity is gone or
     * the fragment has no context.
     */
    private class LoadingHandler extends Handler {
        //弱引用activity
        WeakReference<Activity> activityRef = null;

        LoadingHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Activity activity = activityRef.get();
            if (activity == null) return;
            if (context == null) return;
            // Message 1 shows or updates a non-cancelable indeterminate dialog with obj as its
            // text. Message 2 dismisses it, but only when obj is true.
            switch (message.what) {
                case 1:
                    String msg = (String) message.obj;
                    // The dialog is built once and then reused; later shows only change its text
                    // and attach it again with showOn while the activity is not destroyed.
                    if (loadingDialog == null) {
                        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(context).content(msg)
                                .cancelable(false)
                                .widgetColor(dialogThemeColor).progress(true, 0)
                                .typeface(ReaderApplication.getInstace().
                                                getTypeface(),
                                        ReaderApplication.getInstace()
                                                .getTypeface());
                        loadingDialog = materialDialog.show();
                        loadingDialog.setCancelable(false);
                    } else {
                        loadingDialog.setContent(msg);
                        if (!loadingDialog.isShowing() && !activity.isDestroyed()) {
                            loadingDialog.showOn(activityRef.get());
                        }
                    }
                    break;
                case 2:
                    boolean isShow = (boolean) message.obj;
                    if (loadingDialog != null && isShow) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {//fragment可见
        super.onHiddenChanged(hide);
        // Becoming visible again after a hide runs the same visibility logic as onResume.
        if (!hide) {
            onUserVisible();
        }
    }

    public boolean isHomeActivity() {
        if (activity != null && activity instanceof HomeActivity) {//首页
            return true;
        }
        return false;
    }

    /**
     * WebView的onBackPressed
     */
    public boolean youzanGoBack() {
        // Callers receive pageGoBack's result; when it is false, the browser's plain goBack is
        // still tried. Only valid while useYouzan is true.
        boolean isCanGoBack = youzanBrowser.pageGoBack();
        AppLogger.d(className, className + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            youzanBrowser.goBack();
        }
        return isCanGoBack;
    }

    public boolean youzanPageGoBack() {
        return youzanBrowser.pageGoBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//功能:监听栏目的切换
    public void listenerColumSwitch(EventMessages.PageChangeEvent msg) {
        // Only HomeActivity tabs react, and only to a real tab change. The X5 page reloads
        // currentUrl when the new tab is the store tab and the page is not a web entry; any other
        // change loads about:blank into this fragment's webView. The store browser is never
        // touched here.
        if (isHomeActivity()) {
            int lastIndex = msg.lastIndex;
            int newIndex = msg.newIndex;
            if (lastIndex != newIndex) {
                if (activity != null && activity instanceof HomeActivity) {

                    if (!useYouzan && newIndex == ((HomeActivity) activity).storePageIndex && !isWebUrl) {//商城
                        String url = currentUrl;
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, url, headers);
                        webView.loadUrl(url, headers);
                    } else if (!useYouzan) {
                        String url = "about:blank";
                        JSHookAop.loadUrl(webView, url);
                        webView.loadUrl(url);
                    }
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerHomeSelectFinish(EventMessages.ResultIntentEvent event) {
        // Passes a media result delivered as an event into onActivityResult with RESULT_OK: accept
        // types containing "video" use 909, and any other type uses 188. Nothing happens while
        // chooserAcceptType is empty, for example right after an upload cleared it.
        if (event != null && event.result != null && !StringUtils.isEmpty(chooserAcceptType)) {
            if (chooserAcceptType.contains("video")) {
                onActivityResult(909, Activity.RESULT_OK, event.result);
            } else {
                onActivityResult(188, Activity.RESULT_OK, event.result);
            }
        }
    }

    private void initShareCallback() {
        // Callbacks that StoreJsBridge runs on the UI thread. Title and bottom-bar changes go to
        // whichever home activity hosts this fragment. Go-back returns to home tab 0 there; in any
        // other activity it posts SuccessEvent and finishes the activity.
        shareCallback = new ShareCallback() {
            @Override
            public void setTitleVisible(WebView webView, boolean isVisibility, String columnName) {
                AppLogger.i("store", "setTitleVisiable");
                if (isHomeActivity()) {
                    ((HomeActivity) activity).setCurrentColumnName(webView, isVisibility, columnName);
                } else if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setCurrentColumnName(webView, isVisibility, columnName);
                }
            }

            @Override
            public void checkIsLogin(WebView webView) {
                AppLogger.i("store", "checkIsLogin");
                // Answers the page by calling its checkIsLogin with the string 'true' or 'false'
                // rather than a boolean; 'true' needs both the login flag and a loaded account.
                if (LoginState.isLogin && getAccount() != null) {
                    String script = "javascript: checkIsLogin('true')";
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, script, headers);
                    webView.loadUrl(script, headers);
                } else {
                    String script = "javascript: checkIsLogin('false')";
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, script, headers);
                    webView.loadUrl(script, headers);
                }
            }

            @Override
            public void setBottomColumnsVisible(WebView webView, boolean isVisibility) {
                AppLogger.i("store", "setBottomColumnsVisiable");
                if (isHomeActivity()) {
                    ((HomeActivity) activity).setBottomColumnShowOrHide(isVisibility);
                } else if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setBottomColumnShowOrHide(isVisibility);
                }
            }

            @Override
            public void webviewGoBack(WebView webView) {
                AppLogger.i("store", "webviewGoBack");
                if (isHomeActivity()) {
                    ((HomeActivity) activity).goToHome(0);
                } else if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).goToHome(0);
                } else {
                    EventBus.getDefault().post(new EventMessages.SuccessEvent(true));
                    activity.finish();
                }

            }

            @Override
            public void showShare(String title, String shareUrl, String stringData, String sharePic) {
                // The page must supply both a title and a share URL; stringData becomes the
                // abstract and sharePic the image.
                if (StringUtils.isBlank(title) || StringUtils.isBlank(shareUrl)) {
                    return;
                }
                NewShareAlertDialogRecyclerview shareHelper = new NewShareAlertDialogRecyclerview(context, title, column == null ? -1 : column.columnId, columnName, stringData, "0", "-1", sharePic, shareUrl, attId + "", attId + "", null, null);
                shareHelper.initShareDialog(activity, false, 12);
                shareHelper.setReportTargetType("4");
                shareHelper.showDialog();
            }

            @Override
            public void onPageStateChanged(WebView webView) {
            }
        };
    }

    /**
     * 退出登录回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.OutEvent msg) {
        // The event is sticky, so a logout posted before this fragment registered is still
        // delivered. Removing it keeps later registrations from receiving the same logout again.
        EventBus.getDefault().removeStickyEvent(msg);
        notifyUserLogout();
        // After the page has been told about the logout, login-required pages are reloaded through
        // loadCurrentUrl.
        if (StringUtils.isLoginRequiredUrl(currentUrl)) {
            loadCurrentUrl();
        }
    }

    //登录信息刷新回调
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent event) {
        // Same consume-once handling of a sticky event as loginout; only login-required pages
        // reload.
        EventBus.getDefault().removeStickyEvent(event);
        if (StringUtils.isLoginRequiredUrl(currentUrl)) {
            loadCurrentUrl();
        }
    }

    /**
     * 刷新有赞登录
     */
    private void refreshYouzanLoginState() {
        // Calls loadAccount and discards the returned account.
        loadAccount();
    }

    /**
     * 区分浏览器上传文件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 909 is a picked video and 188 picked images, both also reached from
        // listenerHomeSelectFinish. REQUEST_FILE_CHOOSER answers the page's file input, and
        // REQUEST_YOUZAN_LOGIN follows a store login. Any other code goes to youzanBrowser's own
        // file handling. super runs after every case except an oversize video.
        switch (requestCode) {
            case 909://视频
                // resultCode is not checked for 909 or 188; a non-null data intent is what
                // triggers handling.
                if (data != null) {
                    selectedVideos = PictureSelector.obtainSelectorList(data);
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        videoPaths.clear();
                        // Only the first selected video is used; videoPaths is cleared first so
                        // uploadSelectedVideo reads this one at index 0.
                        LocalMedia video = selectedVideos.get(0);
                        // Android Q and above use getRealPath and older versions use getPath,
                        // because the plain path is not a usable file path from Q on.
                        String videoPath = DeviceUtils.isAndroidQ() ? video.getRealPath() : video.getPath();
                        videoPaths.add(videoPath);
                        // The limit is 100 × 1024 × 1024 = 104,857,600 bytes. A larger file shows
                        // a toast and returns before super.onActivityResult and before any upload.
                        if (video.getSize() > 100 * 1024 * 1024) {
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        }
                        uploadSelectedVideo();
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
                break;
            case 188:
                if (data != null) {
                    // Every selected image path is collected, replacing the previous batch, before
                    // one compress-and-upload run starts.
                    selectedImages = PictureSelector.obtainSelectorList(data);
                    imagePaths.clear();
                    for (LocalMedia media : selectedImages) {
                        String path = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                        imagePaths.add(path);
                    }
                    uploadSelectedImages();
                }
                break;
            case REQUEST_FILE_CHOOSER:
                if (pendingFilePathCallback != null) {
                    handleFileChooserResult(resultCode, data);
                } else if (uploadMessageLegacy != null) {
                    // Legacy single-Uri callback: a cancelled result gives null, an OK result with
                    // no intent gives the camera file URI, and otherwise the picked URI is used.
                    // The callback is then cleared.
                    uploadMessageLegacy.onReceiveValue(Activity.RESULT_OK != resultCode ? null : data == null ? cameraOutputUri : data.getData());
                    uploadMessageLegacy = null;
                }
                break;
            case REQUEST_YOUZAN_LOGIN://有赞登录回调
                AppLogger.d(className, className + "-youzan-onActivityResult-1-");
                if (resultCode == Activity.RESULT_OK) {//只有登录成功返回才刷新
                    AppLogger.d(className, className + "-youzan-onActivityResult-2-");
                    refreshYouzanLoginState();
                } else {
                    AppLogger.d(className, className + "-youzan-onActivityResult-3-");
                    youzanGoBack();
                }
                break;

            default:
                AppLogger.d(className, className + "-youzan-onActivityResult-4-");
                if (youzanBrowser != null) {//文件上传
                    youzanBrowser.isReceiveFileForWebView(requestCode, data);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void handleFileChooserResult(int resultCode, Intent intent) {
        // On RESULT_OK the camera file is announced to the media scanner before the callback is
        // answered, even when the user picked from the gallery instead.
        if (Activity.RESULT_OK == resultCode) {
            //发送拍照图片广播
            Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intentBc.setData(cameraOutputUri);
            activity.sendBroadcast(intentBc);

            // A returned intent means a gallery pick, and its URI is passed back, or null when it
            // carries none. No intent means the camera wrote cameraOutputUri, which is passed back
            // instead.
            if (intent != null) {
                Uri results = intent.getData();
                if (results != null) {
                    Uri[] result = {results};
                    for (int i = 0; i < result.length; i++) {
                        Uri re = result[i];
                        String value = "系统返回URI：" + re.toString();
                    }
                    pendingFilePathCallback.onReceiveValue(result);
                } else {
                    pendingFilePathCallback.onReceiveValue(null);
                }
            } else {
                Uri[] results = {cameraOutputUri};
                String value = "自定义结果：" + results[0].toString();
                pendingFilePathCallback.onReceiveValue(results);
            }
        } else {
            pendingFilePathCallback.onReceiveValue(null);
        }
        // Cleared after every answer, so onActivityResult finds no callback if the same request
        // code arrives again.
        pendingFilePathCallback = null;
    }

    private void openFileChooserWithPermission() {
        String rationale;
        if (application.configBean.OverallSetting.isAuthorityDenied) {
            rationale = context.getResources().getString(R.string.permission_camera_rationale);
        } else {
            rationale = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例资讯");
        }
        // Asks for CAMERA and WRITE_EXTERNAL_STORAGE through BaseActivity.showPermissionDialog,
        // with a rationale text chosen by isAuthorityDenied.
        final String settingMessage = rationale;
        ((BaseActivity) activity).showPermissionDialog(rationale, new RequestCallback<Boolean>() {
            @Override
            public void onError(Boolean result) {
                // On refusal both pending callbacks are answered with null and cleared, so the
                // page's file input can be used again, and then the user is pointed to the
                // settings screen.
                if (pendingFilePathCallback != null) {
                    pendingFilePathCallback.onReceiveValue(null);
                    pendingFilePathCallback = null;
                }
                if (uploadMessageLegacy != null) {
                    uploadMessageLegacy.onReceiveValue(null);
                    uploadMessageLegacy = null;
                }
                ((BaseActivity) activity).onPermissionsGoSetting(settingMessage);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                // The temporary file name uses the capture time with hh, the 12-hour hour, so a
                // capture at 21:05:07 ends in _090507.jpg.
                File imageTempFile = StoragePaths.getFile(DeviceUtils.getCacheDir(context), "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    cameraOutputUri = FileProvider.getUriForFile(activity, "com.galvovex.fangcheng.fileprovider", imageTempFile);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                } else {
                    cameraOutputUri = Uri.fromFile(imageTempFile);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                }

                // A gallery picker is offered, with the camera capture added as an extra initial
                // choice in the same chooser.
                Intent filePathIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                Intent choose = Intent.createChooser(filePathIntent, "Image Chooser");
                choose.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
                startActivityForResult(choose, REQUEST_FILE_CHOOSER);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void showLoading() {
        // During a pull-to-refresh or error retry, the centre spinner stays hidden.
        if (!isPullRefreshing) {
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        // These failure callbacks only hide the spinner; the error layout is driven by
        // PageWebViewClient.
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void payCallback(boolean success, String result) {
        AppLogger.i("newsdetail onWxPayResult:", result);
        WebView view = webView;
        if (view != null) {
            String script = "javascript: appreciateResult('" + result + "')";
            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(view, script, headers);
            view.loadUrl(script, headers);
        }
    }

    /**
     * X5 client for this fragment: it sends the custom schemes to native actions and decides which
     * http loads stay in this view and which open elsewhere.
     */
    private class PageWebViewClient extends GeneralWebViewCustomClient {

        /**
         * Limits the logout notice to the first finished page of each client. The close button
         * installs a new client, which therefore has its own first load.
         */
        private boolean firstLoad = true;

        private PageWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext(), activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // super runs first and its result is ignored, except in the same-URL case below.
            // tempurl holds the page URL from before this navigation.
            super.shouldOverrideUrlLoading(view, url);
            String tempurl = webView.getUrl();
            AppLogger.d(className, className + "-shouldOverrideUrlLoading-url-" + url);
            if (StringUtils.isBlank(url)) {
                return true;
            }
            // Links to allowed file types are handed to an external viewer and never loaded here;
            // when no app can open them, the attempt is only logged.
            if (!StringUtils.isBlank(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    AppLogger.d(className, "no app can open: " + url);
                }
            } else if (url.toLowerCase().startsWith("jointopicdiscuss")) {//jointopicdiscuss://
                // A logged-out user gets the login helper. A logged-in user with a topicID in the
                // query opens TopicPublishActivity with the first topicID value.
                if (!LoginState.isLogin) {
                    new OneKeyLoginHelper(activity, context, null);
                } else {//点击参与话题讨论或者热门话题回复
                    if (url.contains("topicID")) {  //点击参与讨论
                        Map<String, List<String>> paramsMap = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url);
                        List<String> idStrings = paramsMap.get("topicID");
                        //跳转到话题发布界面
                        Intent intent = new Intent();
                        intent.setClass(context, TopicPublishActivity.class);
                        intent.putExtra("topicid", idStrings.get(0).toString());
                        startActivity(intent);
                    }
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {//checkUserLogin://
                // Marks the check first, so that after the login helper returns, onResume runs
                // refreshYouzanLogin. With an account already loaded it runs at once.
                pendingLoginCheck = true;
                if (loadAccount() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    new OneKeyLoginHelper(activity, context, bundle);
                } else {
                    refreshYouzanLogin();
                }
            } else if (url.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                // The scheme tests use the lowercased URL, so these xkyvote handlers match any
                // letter case; both return true so the view never loads the scheme itself.
                handleLoginCallback(url);
                return true;
            } else if (url.toLowerCase().startsWith("xkyvote://envcheck")) {
                handleEnvCheck(url);
                return true;
            } else if (url.contains("goappreciate://")) { //打赏
                // Fast repeat taps are swallowed; PayUtils reports back through payCallback.
                if (ClickUtil.isFastClick()) return true;
                PayUtils appreciateUtils;
                appreciateUtils = new PayUtils(activity, activity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this);
                appreciateUtils.handleUrl(url);
            } else {
                // For URLs matched by isInvalidText, xky_newpage=0 forces loading here. Otherwise
                // a hit-test type 0 (unknown target, as with a script redirect) loads here, any
                // other type returns false so the view loads it itself, and a missing hit result
                // also loads here.
                if (StringUtils.isInvalidText(url)) {
                    if (url.contains("xky_newpage=0")) {
                        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(webView, url, headers);
                        webView.loadUrl(url, headers);
                        return true;
                    }
                    if (!StringUtils.isBlank(url)) {
                        WebView.HitTestResult result = view.getHitTestResult();
                        AppLogger.d(className, className + "-BaseFragment-hit-" + result);
                        if (result != null) {
                            int type = result.getType();
                            AppLogger.d(className, className + "-BaseFragment-hitType-" + type);
                            if (type == 0) {
                                Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                                JSHookAop.loadUrl(view, url, headers);
                                view.loadUrl(url, headers);
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                            JSHookAop.loadUrl(view, url, headers);
                            view.loadUrl(url, headers);
                        }
                    }
                    return true;
                } else {
                    // http and https links: xky_newpage=0 keeps them in this view. Other non-http
                    // URLs that reach this branch are swallowed by returning true.
                    if (!StringUtils.isBlank(url) &&
                            (url.startsWith("http") || url.startsWith("https"))) {

                        if (url.contains("xky_newpage=0")) {
                            Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                            JSHookAop.loadUrl(webView, url, headers);
                            webView.loadUrl(url, headers);
                            return true;
                        }

                        WebView.HitTestResult result = view.getHitTestResult();
                        AppLogger.d(className, className + "-BaseFragment-hit-" + result);
                        if (result != null) {
                            int type = result.getType();
                            AppLogger.d(className, className + "-BaseFragment-hitType-" + type);

                            // Types 7 and 8 are WebView's anchor and image-anchor hit types: a
                            // tapped link opens a new service web view with columnName instead of
                            // navigating here.
                            if (type == 7 || type == 8) {//点击带链接的元素

                                if (!StringUtils.isBlank(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", columnName);
                                    NavigationHelper.openServiceWebView(context, bundle);
                                }
                                return true;
                            } else if (type == 0) {

                                // For an unknown target, a URL different from the one shown loads
                                // here with a referer. The same URL is left to super's decision,
                                // which avoids reloading the page in place.
                                if (!url.equals(tempurl)) {
                                    Map<String, String> headers = WebViewUtils
                                            .buildRefererHeader(view.getUrl());
                                    JSHookAop.loadUrl(view, url, headers);
                                    view.loadUrl(url, headers);
                                    return true;
                                } else {
                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                            } else {
                                return false;
                            }
                        } else {
                            Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                            JSHookAop.loadUrl(view, url, headers);
                            view.loadUrl(url, headers);
                        }
                    }
                    return true;
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished load. The logged-out notice is sent only for this client's
            // first page.
            if (firstLoad) {
                firstLoad = false;
                if (!LoginState.isLogin) {
                    notifyUserLogout();
                }
            }
            // pageLoaded only ever turns true here and is not reset by a later load; only the
            // error-layout click resets it.
            if (!pageLoaded && !loadError) {
                pageLoaded = true;
            }
            // After a signed login page, the history is cleared on every finish, so back cannot
            // leave the signed page.
            if (clearHistoryOnFinish) {
                webView.clearHistory();
            }
            showErrorView(!pageLoaded);
            if (pageLoaded)
                isPullRefreshing = false;
            // With isScroll, the body gets top padding of the status bar plus 86px when the first
            // tab shows the header bar, and the status bar plus 46px otherwise. Example: a 24px
            // status bar gives 110px or 70px.
            int statusBarHeight = DensityUtils.getStatusBarHeightPx(context, application.staBarHeight);
            if (application.configBean.FenceSetting.isScroll) {
                if (toolbar != null && tabIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    String script = "javascript:document.body.style.paddingTop=\"" + (statusBarHeight + 86) + "px\"; void 0";
                    JSHookAop.loadUrl(webView, script);
                    webView.loadUrl(script);
                } else {
                    String script = "javascript:document.body.style.paddingTop=\"" + (statusBarHeight + 46) + "px\"; void 0";
                    JSHookAop.loadUrl(webView, script);
                    webView.loadUrl(script);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String errorDescription, String failingUrl) {
            super.onReceivedError(view, errorCode, errorDescription, failingUrl);
            // Any error shows the error layout. Only codes -6, -8 and -2 (connect, timeout and
            // host lookup) set loadError, which keeps onPageFinished from hiding it again.
            showErrorView(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                loadError = true;
            }
            AppLogger.i("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

    }

    private void uploadSelectedImages() {
        // The RequestCallback is empty. Progress and results come through this fragment's
        // ImageUploadCallback methods, and onEndCompressImages starts the upload with
        // commitPhotos.
        imageCompressor = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onError(Boolean result) {

            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onStart() {

            }
        });
        HashMap<String, String> allImages = new HashMap<>();
        // Each path is both key and value, so duplicate selections collapse to one upload.
        for (int i = 0; i < imagePaths.size(); i++) {
            allImages.put(imagePaths.get(i), imagePaths.get(i));
        }
        imageCompressor.compressImages(allImages);
    }

    @Override
    public void onStartUploadedImages() {
        showLoadingMessage(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(final int percent) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // At 100 percent, a dismiss message follows the text update; the handler processes
                // both in order, so the dialog shows 100% and then closes.
                showLoadingMessage(getResources().getString(R.string.upload_ing_hint2, "图片") + percent + "%");
                if (percent == 100) sendLoadingState(true);
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> resourcesDatas) {
        ArrayList<String> resultUrls = new ArrayList<>();
        // Each uploaded URL goes to the page as its own setSubmitFile call, in HashMap iteration
        // order, which is not the selection order.
        for (Map.Entry<String, String> entry : resourcesDatas.entrySet()) {
            resultUrls.add(entry.getValue());

            if (webView != null) {
                submitUploadedFile(entry.getValue());
            }
        }
        // The accept type is cleared only after at least one URL was handed over; each payload was
        // already built, so each still carries the old type.
        if (webView != null && !resourcesDatas.isEmpty()) {
            chooserAcceptType = "";
        }
        AppLogger.i(className, "oss图片地址：" + resultUrls.toString());
    }

    private void uploadSelectedVideo() {
        // Uploads videoPaths[0] through a VideoUploader that always compresses first, writing to
        // the fixed file name VID_thrid.mp4 in the temporary directory, which each run reuses.
        String videoUrl = videoPaths.get(0);

        //创建临时路径
        File outFile = new File(StoragePaths.tempDirPath);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        File outputFile = new File(outFile, "VID_thrid" + ".mp4");
        String outputPath = outputFile.getAbsolutePath();
        showLoadingMessage("正在初始化");

        videoUploader = null;
        if (videoUploader == null) {
            videoUploader = new VideoUploader(context, videoUrl, outputPath, "activites_cache_") {
                @Override
                public boolean needCompress() {
                    return true;
                }
            };

            videoUploader.setProgressListener(new VideoUploader.ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    showLoadingMessage(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                }
            });
            videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                @Override
                public void onByteProgress(long byteProgress) {
                    showLoadingMessage(getResources().getString(R.string.upload_ing_hint2, "视频") + byteProgress + "%");
                }
            });

            videoUploader.setResultListener(new VideoUploader.ResultListener() {
                @Override
                public void onResult(boolean result, String localPath) {
                    // The dialog is dismissed on every result. Success with a non-blank address
                    // passes it to the page and clears the accept type; a blank address or a
                    // failure cancels the uploader.
                    sendLoadingState(true);
                    if (result) {
                        if (!StringUtils.isBlank(localPath)) {
                            if (webView != null) {
                                submitUploadedFile(localPath);//oss视频地址
                                chooserAcceptType = "";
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

    @Override
    public void onCompressImagesProgress(final int percent) {
        // Compression progress reuses the loading dialog with the upload_ing_hint text and the
        // percentage appended.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingMessage(getResources().getString(R.string.upload_ing_hint, "图片") + percent + "%");
            }
        });
    }

    @Override
    public void onStartCompressImages() {
        showLoadingMessage(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> resourcesDatas) {
        // Commits the compressed files with the activity and pic arguments; this relies on
        // imageCompressor from uploadSelectedImages.
        imageCompressor.commitPhotos("activity", "pic", resourcesDatas);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Chrome client for the X5 view: it asks the user before granting page device permissions,
     * drives the spinner and the back and close buttons, and sends every file-input variant to
     * openFileChooserWithPermission.
     */
    private class ProgressFileChromeClient extends BaseWebChromeClient {

        public ProgressFileChromeClient() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            AppLogger.i(className, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(request);
            // A request that arrives after the fragment has left its activity is denied at once,
            // so the page gets an answer without a dialog.
            if (!isAdded() || context == null) {
                request.deny();
                return;
            }
            //经用户同意后授予权限
            new AlertDialog.Builder(context)
                    .setMessage(request.getOrigin() + " 请求访问摄像头或麦克风等设备权限，是否允许？")
                    .setCancelable(false)
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.grant(request.getResources());
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request.deny();
                        }
                    })
                    .show();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress after the fragment is detached or removed is ignored, because the bound
            // views may no longer be attached.
            if (isDetached() || isRemoving() || !isAdded() || context == null) {
                return;
            }
            // At 100, back and close appear only when the view can go back and hideBackButton is
            // off. Any value below 100 shows the centre spinner again, even during a pull refresh.
            if (newProgress == 100) {//网页加载完毕时
                proNewslist.setVisibility(View.GONE);
                if (hideBackButton || view == null || !view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                }
            } else {
                proNewslist.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means this fragment answers filePathCallback: later through
            // onActivityResult, or with null on a permission refusal.
            filePathCallbacks = filePathCallback;
            pendingFilePathCallback = filePathCallback;
            openFileChooserWithPermission();
            return true;
        }

        // js 上传文件的<input type="file" name="fileField" id="fileField" />事件捕获
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Older file-input variants store a single-Uri callback, which onActivityResult
            // answers through its legacy branch.
            super.openFileChooser(uploadMsg);
            uploadMessageLegacy = uploadMsg;
            openFileChooserWithPermission();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            super.openFileChooser(uploadMsg, acceptType);
            uploadMessageLegacy = uploadMsg;
            openFileChooserWithPermission();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            super.openFileChooser(uploadMsg, acceptType, capture);
            uploadMessageLegacy = uploadMsg;
            openFileChooserWithPermission();
        }
    }

    @Override
    public void onDestroy() {
        // The X5 view is torn down through destroyWebView; the store browser is detached from its
        // parent before destroy.
        destroyWebView(null, webView);
        // EventBus is unregistered last, after super.onDestroy, so subscribers stop receiving
        // events once the fragment is destroyed.
        if (youzanBrowser != null) {
            ViewGroup youzanParent = (ViewGroup) youzanBrowser.getParent();
            if (youzanParent != null) {
                youzanParent.removeView(youzanBrowser);
            }
            youzanBrowser.destroy();
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending store login check takes precedence over a pending signed-page login; only one
        // of them is handled per resume.
        if (pendingLoginCheck) {
            refreshYouzanLogin();
            pendingLoginCheck = false;
        } else if (pendingDetailLogin) {
            pendingDetailLogin = false;
            buildSignedUrl();
        }
        // The X5 view resumes before onUserVisible, so any reload it starts runs with timers
        // already active.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }

        // Every resume re-runs the visibility logic, which may reload the page or open the login
        // helper.
        onUserVisible();
    }

    private void loadCurrentUrl() {
        // Web entries: a logged-in user with an empty currentUrl falls back to originalUrl. Other
        // X5 pages load currentUrl directly, after a cookie sync for login-required URLs. The
        // store browser always reloads currentUrl.
        if (!useYouzan) {
            if (isWebUrl) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                String currentWebUrl = webView.getUrl();
                // Compared before the fallback below; a resolve through openUrl starts only when
                // the view is not already on currentUrl and this is the pager's current page.
                boolean isSameUrl = currentUrl.equals(currentWebUrl);
                if (LoginState.isLogin && StringUtils.isEmpty(currentUrl)) {
                    currentUrl = originalUrl;
                }
                if (!isSameUrl && isCurrentPage()) {
                    // URL choice: logged out uses originalUrl; logged in uses the view's own URL
                    // once urlLoaded is set, and currentUrl otherwise. Example: logged in,
                    // urlLoaded true, view showing B while currentUrl is A, so B is resolved
                    // again.
                    StringUtils.openUrl(LoginState.isLogin ? (urlLoaded ? currentWebUrl : currentUrl) : originalUrl, activity, false, urlLoadCallback);
                }
            } else {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                if (needsLoginRefresh) {
                    WebViewUtils.syncUserCookies(currentUrl, webView, null);
                }
                String url = currentUrl;
                Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, url, headers);
                webView.loadUrl(url, headers);
            }
        } else {
            String url = currentUrl;
            Map<String, String> headers = WebViewUtils.buildRefererHeader(youzanBrowser.getUrl());
            JSHookAop.loadUrl(youzanBrowser, url, headers);
            youzanBrowser.loadUrl(url, headers);
        }
    }

    private void showRestrictError(boolean bo) {
        if (bo) {
            // hint2 is shown when a logged-in user lacks group access; the generic hint covers
            // logged-out users.
            restrict_error_tv.setText(getResources().getString(!visibleFlag && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is attached only when the panel changes from hidden to visible, so
                // repeated calls do not stack listeners.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // Logged out, or with no account loaded, opens the login helper. Logged in
                        // with access hides the panel, and also loads unless the page has already
                        // finished. Logged in without access does nothing.
                        if (visibleFlag || !LoginState.isLogin) {//不可见拦截登录
                            if (LoginState.isLogin && pageFinished) {
                                showRestrictError(false);
                            } else if (!LoginState.isLogin || loadAccount() == null) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            } else {
                                showRestrictError(false);
                                loadCurrentUrl();
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress reported after the fragment is gone is ignored.
            if (!isFragmentAlive()) {
                return;
            }
            // At 100 the store page counts as finished: pageFinished and the inherited isLoaded
            // are set, and back, close and pull refresh follow the same rules as the X5 client.
            if (newProgress == 100) {
                pageFinished = true;
                isLoaded = true;
                proNewslist.setVisibility(View.GONE);
                if (hideBackButton || view == null || !view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                }
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
            } else {
                proNewslist.setVisibility(View.VISIBLE);
                // Below 100, the refresh indicator appears only for a pull or retry that is not
                // already showing it.
                if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing() && isPullRefreshing) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);

            // With webview_title_type on, a non-empty page title that is not an error text
            // replaces columnName, which later names the share dialogs.
            if (application.configBean.ShareSetting.webview_title_type) {
                if (StringUtils.isEmpty(title))
                    return;
                //标题为错误文案时不使用
                if (StringUtils.isInvalidText(title))
                    return;
                columnName = title;
            }
        }

    }

}
