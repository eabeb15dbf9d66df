/*
 * Shows a sport-activity web page in a WebView with its own top bar holding back, QR scan and
 * share buttons. The arguments supply the page URL and column. Before each load, appendWebParams
 * adds device, user and theme query parameters. The page then reports the sport id and share data
 * through the activites_app JavaScript bridge, and the share and scan buttons use that data.
 * Column access rules decide whether the page loads or a restriction panel appears, and login
 * checks open a login flow and set needLoginReload so onResume reloads the page afterwards.
 */
package com.galvovex.fangcheng.activites.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseWebFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.ScanActivity;
import com.galvovex.fangcheng.map.BaiduMapActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SportDetailFragment extends BaseWebFragment {

    Column sportColumn;
    // sign-key
    public static final String VSIGN_KEY = "vSign";

    /**
     * Fragment布局页面
     */
    @BindView(R.id.sport_fragment_layout)
    FrameLayout frameLayout;

    @BindView(R.id.webview_loading_lay)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    /****
     * 返回按钮
     */
    @BindView(R.id.sport_left_back)
    ImageView sport_left_back;
    /**
     * 右侧扫码按钮
     */
    @BindView(R.id.sport_right_scan)
    ImageView sport_right_scan;
    /**
     * 右侧分享按钮
     */
    @BindView(R.id.sport_right_share)
    ImageView sport_right_share;
    /**
     * 布局框
     */
    @BindView(R.id.sport_top_layout)
    RelativeLayout sport_top_layout;
    /**
     * Page address, which appendWebParams extends in place; originalUrl keeps the address as it
     * was passed in, and the share dialog uses that one.
     */
    private String url;
    private String originalUrl;
    /**
     * sportId and the three share fields below stay null until the page calls pushSportId; sharing
     * is skipped while sportId is blank.
     */
    private String sportId;
    private String shareTitle;
    private String shareAbstract;
    private String sharePic;
    /**
     * pageLoaded turns true as soon as a load starts, unlike the inherited isLoaded, which is set
     * only when progress reaches 100.
     */
    private boolean pageLoaded;
    /**
     * Set when a login or phone-binding flow is launched, so onResume can refresh the login and
     * reload after the user comes back.
     */
    private boolean needLoginReload = false;
    /**
     * Lets onPageFinished act only on the first finished page, not on later navigations inside the
     * WebView.
     */
    private boolean firstPageUnfinished = true;
    private int homeIndex;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    private int fragmentIndex2;
    private boolean showExtraPanel = false;
    // the loading indicator is shown at most once while a page loads
    private boolean showLoadingFlag = true;

    private void appendWebParams() {
        if (url != null && url.contains("sport_detail")) {
            HashMap<String, String> params = ApiUrls.buildCommonParams();
            String deviceId = params.get("deviceID");
            String uid = params.get("uid");
            if (!url.contains("uid")) {
                if (url.contains("?")) {
                    url = url + "&deviceID=" + deviceId + "&uid=" + uid;
                } else {
                    url = url + "?deviceID=" + deviceId + "&uid=" + uid;
                }
            } else {
                // When a uid is already present, only a uid=0 placeholder is swapped for the
                // current uid; any other uid value is kept.
                url = url.replace("uid=0", "uid=" + uid);
            }

            if (!url.contains("themeDark")) {
                url = url + "&themeDark=" + (themeData.isDarkMode ? 1 : 0);
            }
            if (!url.contains("themeGray")) {
                url = url + "&themeGray=" + (themeData.isOneKeyGray ? 1 : 0);
            }
            if (!url.contains("themeColor")) {
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    // Drops the first character of the color string, so #1E88E5 is sent as 1E88E5.
                    String intColorText = themeData.themeColor.substring(1, themeData.themeColor.length());
                    url = url + "&themeColor=" + intColorText;
                }
            }
        }
    }

    /**
     * Returns false after launching a flow, so callers stop here and retry later. With no saved
     * account the login flow opens. With a saved account whose uType is above 0, whose mobile
     * number is empty, and with a config that demands phone binding, the phone-binding flow opens
     * instead. Otherwise the result is the global LoginState.isLogin flag, which can be false even
     * when an account is present.
     */
    private boolean ensureLoggedIn() {
        if (loadAccount() == null) {
            needLoginReload = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdetail", true);
            new OneKeyLoginHelper(activity, context, bundle);
            return false;
        } else if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isEmpty(loadAccount().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            needLoginReload = true;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginHelper(activity, context, bundle, true);
            return false;
        }
        return LoginState.isLogin;
    }

    /**
     * Reads vSign from the current, already extended URL. A blank URL gives an empty string, and a
     * URL without vSign gives null from Uri.getQueryParameter.
     */
    private String getVSign() {
        String vSignStr = "";
        if (!StringUtils.isBlank(url)) {
            Uri uri = Uri.parse(url);
            vSignStr = uri.getQueryParameter(VSIGN_KEY);
        }
        return vSignStr;
    }

    /**
     * Asks for the camera permission through the host BaseActivity. Once it is granted and the
     * device is online, this makes sure location is running and opens ScanActivity only from the
     * location success callback, passing vSign and the sport id the page reported. When offline it
     * shows a network error toast; a refused permission does nothing.
     */
    private void requestCameraScan() {
        String text = context.getResources().getString(R.string.camera_can);
        ((BaseActivity) activity).showPermissionDialog(text, new RequestCallback<Boolean>() {
            @Override
            public void onFail(Boolean aBoolean) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    LocationUtil locationUtil = new LocationUtil(application);
                    // Starts locating only when updateStartedState reports that location is not
                    // already running.
                    if (!locationUtil.updateStartedState()) {
                        locationUtil.startLocating();
                    }
                    locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                        @Override
                        public void onLocationSuccess() {
                            Intent intent = new Intent(context, ScanActivity.class);
                            intent.putExtra("vSign", getVSign());
                            intent.putExtra("sportID", sportId);
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                }
            }
        }, "android.permission.CAMERA");
    }

    /**
     * Back closes the host through onBackPressed, scan first requires a logged-in user, and share
     * needs the sport id pushed by the page. Every click, whatever its id, is reported to the
     * analytics helper after the switch.
     */
    @OnClick({R.id.sport_left_back, R.id.sport_right_scan, R.id.sport_right_share})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                }
                break;
            case R.id.sport_left_back:
                activity.onBackPressed();
                break;
            case R.id.sport_right_scan:
                if (ensureLoggedIn()) {
                    requestCameraScan();
                }
                break;
            case R.id.sport_right_share:
                if (!StringUtils.isBlank(sportId)) {
                    // sportId goes through Integer.valueOf, so it must be a decimal number; the
                    // shared link is the URL as passed in, not the extended one.
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, shareTitle, Integer.valueOf(sportId)
                            , "", shareAbstract, "10", "-1", sharePic, originalUrl, "" + sportId, "" + sportId,
                            null,null);
                    dialog.initShareDialog(activity, false, 10);
                    dialog.setReportTargetType("20");
                    dialog.removePosterRoute();
                    if (showExtraPanel) {
                        dialog.hideRouteList();
                    }
                    dialog.showDialog();
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sport_detail_fragment_layout;
    }

    private Column column = null;
    private String columnName = "";
    protected int parentColumnId = 0;

    @Override
    protected void initArguments(Bundle bundle) {
        // A null bundle throws at the first read and the exception is caught, leaving url null and
        // every field at its default; appendWebParams then skips the null url.
        try {
            // The keys differ only in case: "Column" fills sportColumn for access checks, and
            // "column" fills column for its name.
            sportColumn = (Column) bundle.getSerializable("Column");
            column = (Column) bundle.getSerializable("column");
            if (bundle.containsKey("theParentColumnID"))
                parentColumnId = bundle.getInt("theParentColumnID");
            else
                parentColumnId = 0;
            url = bundle.getString("url");
            originalUrl = url;

            fragmentIndex2 = bundle.getInt("fragmentIndex");
            if (column != null)
                columnName = column.getColumnName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Logger3.e(className, className + ",m_url:" + url);
        // The check keeps a second initView on the same instance from registering twice;
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Stays true while this view exists and is reset in onDestroyView.
        application.isExistsSportHomePage = true;
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new ProgressWebChromeClient());
        sport_top_layout.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) sport_top_layout.getLayoutParams();

        // Inside SportDetailActivity the status bar is transparent, so the top bar is pushed down
        // by the status-bar height plus 1dp. In any other host the back button is hidden and a
        // fixed 10dp margin is used.
        if (activity instanceof SportDetailActivity) {
            marginLayoutParams.topMargin = application.staBarHeight + DensityUtils.dp2px(context, 1);
        } else if (activity instanceof HomeActivityNew) {
            // Remembers which home tab was current when this view was built.
            homeIndex = ((HomeActivityNew) getActivity()).currentIndex;
            sport_left_back.setVisibility(View.GONE);
            marginLayoutParams.topMargin = DensityUtils.dp2px(context, 10);

        } else {
            marginLayoutParams.topMargin = DensityUtils.dp2px(context, 10);
            sport_left_back.setVisibility(View.GONE);
        }

        sport_left_back.setColorFilter(dialogThemeColor);
        sport_right_share.setColorFilter(dialogThemeColor);
        sport_top_layout.setLayoutParams(marginLayoutParams);
        frameLayout.addView(webView);
        // Without a column, visibleFlag keeps its inherited value.
        if (sportColumn != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(sportColumn.accessType, sportColumn.allowUserGroupID);
        }
        if (visibleFlag) {
            // Loading waits until the parent fragment is visible; otherwise onUserVisible starts
            // it later.
            if (isParentVisible(getParentFragment())) {
                loadSportPage();
            }
        } else {
           showRestrictError(true);
        }
        loadingView.setIndicatorColor(dialogThemeColor);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {
        //每栏目权限有误的时候
        if (sportColumn != null && sportColumn.accessType != 0) {
            // Restricted columns are checked again each time the fragment is shown, since the
            // user's group or login may have changed. The page loads only for a logged-in user and
            // only if no load has started yet.
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(sportColumn.accessType, sportColumn.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showRestrictError(false);
                    if (!pageLoaded && isParentVisible(getParentFragment())) {
                        loadSportPage();
                    }
                } else {
                    showRestrictError(true);
                }
            } else {
                showRestrictError(true);
            }
        } else {
            // Unrestricted columns load whenever no page has finished loading, even if a load was
            // started earlier.
            if (!isLoaded && isParentVisible(getParentFragment())) {
                loadSportPage();
            }
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public boolean isHardwareLayerEnabled() {
        return false;
    }

    /**
     * 加载
     */
    private void loadSportPage() {
        // Each call extends the URL, marks the page as loading and attaches the activites_app
        // bridge before loading. The referer header comes from the URL the WebView currently
        // shows. JSHookAop.loadUrl receives the same URL and headers just before the WebView's own
        // loadUrl.
        if (webView != null) {
            appendWebParams();
            pageLoaded = true;
            webView.addJavascriptInterface(new SportJsBridge(), "activites_app");
            WebView wvRef = webView;
            String loadUrl = this.url;
            Map<String, String> headers = WebViewUtils.buildRefererHeader(wvRef.getUrl());
            JSHookAop.loadUrl(wvRef, loadUrl, headers);
            wvRef.loadUrl(loadUrl, headers);
        }
    }

    /**
     * Acts only when there is no account or the global login flag is false. The posted task clears
     * needLoginReload and calls the page's userLogout function with a value that
     * Account.userLogout builds from the cached user_id.
     */
    private void sendLogoutScript() {
        if (loadAccount() == null || !LoginState.isLogin) {
            // WebView calls must run on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    needLoginReload = false;
                    String userId = dataCache.getString("user_id");
                    WebView wvRef = webView;
                    String loadUrl = "javascript: userLogout('" + Account.userLogout(userId) + "')";
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(wvRef, loadUrl, headers);
                    wvRef.loadUrl(loadUrl, headers);

                }
            });
        }
    }

    /**
     * Clears the pending reload flag, and when the user is logged in passes the activity and
     * WebView to WxAuthHelper to hand the login to the page.
     */
    private void refreshLoginState() {
        needLoginReload = false;
        if (LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(activity, null, webView, null, false);
        }
    }

    /**
     * With error true the restriction panel is shown with one of two texts: the second only when
     * the user is logged in but the column check failed, the first in every other case. The click
     * listener is attached only when the panel switches to visible, so repeated calls do not
     * replace it.
     */
    private void showRestrictError(boolean error) {
        if (error) {
            restrict_error_tv.setText(getResources().getString(visibleFlag || !LoginState.isLogin ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Click cases, in order: logged in without permission does nothing; logged
                        // in with a load already started just hides the panel; logged in with an
                        // account hides the panel and loads the page; anything else opens the
                        // login flow.
                        if (!visibleFlag && LoginState.isLogin) {
                            // logged in but not allowed: nothing to do
                        } else if (LoginState.isLogin && pageLoaded) {
                            showRestrictError(false);
                        } else if (LoginState.isLogin && loadAccount() != null) {
                            showRestrictError(false);
                            loadSportPage();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(activity, context, bundle);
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

    /**
     * The page calls these methods through the activites_app object, and they run on a thread
     * owned by the WebView, not the UI thread.
     */
    public class SportJsBridge {
        @JavascriptInterface
        public void pushSportId(String sportID, String title, String sharePic, String abstractX) {
            try {
                // Stores the page's sport id and share data for the share dialog, the scan screen
                // and the vSign lookups.
                sportId = sportID;
                shareTitle = title;
                shareAbstract = abstractX;
                SportDetailFragment.this.sharePic = sharePic;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 开始导航
         *
         * @param params
         */
        @JavascriptInterface
        public void startNavigation(final String params) {
            // Posted to the UI thread because ensureLoggedIn may open login screens. params must
            // be JSON with a positive sportID; for example, {"sportID":12} opens the map screen
            // with sportID "12" and the current vSign. A missing or zero id or a fast repeat click
            // opens nothing, and invalid JSON throws an exception that is caught.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (ensureLoggedIn() && !ClickUtil.isFastClick()) {
                            JSONObject result = new JSONObject(params);
                            // This local variable shadows the sportId field, which stays unchanged
                            // here.
                            int sportId = result.optInt("sportID", 0);
                            if (sportId > 0) {
                                Intent intent = new Intent();
                                intent.putExtra("sportID", "" + sportId);
                                intent.putExtra(VSIGN_KEY, getVSign());
                                intent.setClass(context, BaiduMapActivity.class);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    private class ProgressWebChromeClient extends BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can still arrive after the fragment has left its activity, so nothing is
            // touched in that case.
            if (isDetached() || isRemoving() || !isAdded() || context == null) {
                return;
            }
            if (loadingView == null) {
                return;
            }
            // At 100, the inherited isLoaded flag that onUserVisible reads is set and the
            // indicator is hidden. Below 100, the indicator is shown only once over the fragment's
            // life, because showing it clears showLoadingFlag. Example: progress 10 shows it, 100
            // hides it, and a later page at 40 leaves it hidden.
            if (newProgress == 100) {
                isLoaded = true;
                loadingView.setVisibility(View.GONE);
            } else {
                if (showLoadingFlag) {
                    if (loadingView.getVisibility() != View.VISIBLE) {
                        showLoadingFlag = false;
                        loadingView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        private ProgressWebChromeClient() {
            super(SportDetailFragment.this);
        }
    }

    private class PageWebViewClient extends GeneralWebViewCustomClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The parent's result is discarded; each branch below sets the return value itself.
            super.shouldOverrideUrlLoading(view, url);
            String currentUrl = webView.getUrl();
            // Links to an allowed file type are handed to another app. If no app can open them,
            // the link is logged and the WebView still does not load it.
            if (!StringUtils.isEmpty(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
                Uri path = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, path);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger3.d(className, "no app can open: " + url);
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // A URL starting with checkuserlogin, in any letter case, is a signal from the
                // page: it triggers the login check and, when logged in, a login refresh, and it
                // is never loaded.
                if (ensureLoggedIn()) {
                    refreshLoginState();
                }
            } else if (StringUtils.isUrl(url)) {
                // For web URLs, the hit test shows how the navigation started. Hit type 0 with a
                // new address is loaded here with a referer header, while the same address falls
                // back to the parent client. Any other hit type returns false so the WebView loads
                // the URL itself, and a null hit test result is also loaded here with the referer.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult != null) {
                    int hitType = hitTestResult.getType();
                    Logger3.e(className, className + "-BaseFragment-hitType-" + hitType);
                    // hit type 0: unknown
                    if (hitType == 0) {
                        if (!url.equals(currentUrl)) {
                            Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                            JSHookAop.loadUrl(view, url, headers);
                            view.loadUrl(url, headers);
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    return false;
                } else {
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                    JSHookAop.loadUrl(view, url, headers);
                    view.loadUrl(url, headers);
                    return true;
                }
            }
            // URLs that are not files, login signals or web addresses are blocked.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only the first finished page is handled; if the user is not logged in, the page is
            // told to log out.
            if (firstPageUnfinished) {
                firstPageUnfinished = false;
                if (!LoginState.isLogin) {
                    sendLogoutScript();
                }
            }
        }

        private PageWebViewClient() {
            super(context, activity);
        }
    }


    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    /**
     * Sticky, so a logout posted before this fragment registered is still delivered; it is removed
     * after handling so it runs only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.OutEvent out) {
        EventBus.getDefault().removeStickyEvent(out);
        sendLogoutScript();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent event) {

    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the parent's onDestroyView runs, and the bus is left
        // only after that.
        application.isExistsSportHomePage = false;
        destroyWebView(null, webView);
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sportEvent(EventMessages.SportRouterEvent event) {
        // A router event with sportType "2" reloads the page, which runs appendWebParams again.
        if (event != null && "2".equals(event.sportType)) {
            loadSportPage();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a login or phone-binding flow started by ensureLoggedIn, the login is refreshed
        // and the page reloads if the user is now logged in.
        if (needLoginReload) {
            needLoginReload = false;
            refreshLoginState();
            if (LoginState.isLogin) {
                loadSportPage();
            }
        }
        // Runs on every resume, whether or not a reload happened.
        webView.onResume();
        webView.resumeTimers();
    }

}
