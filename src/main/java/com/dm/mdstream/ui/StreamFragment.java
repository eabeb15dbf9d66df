/*
 * Hosts one web page inside a pull-to-refresh layout and connects the page's JavaScript bridge to
 * native UI. The URL comes from newInstance. onViewCreated finds the views, and onActivityCreated
 * then wires the bridge handlers, listeners, URL policy and back key before loading the page. A
 * refresh is a round trip: a swipe or autoRefresh calls the page's "doPullDownRefresh" handler,
 * and the page answers through onDone, which shows a message panel and then animates it away. File
 * chooser results and permission answers are handed back to the upload callbacks kept on
 * streamWebChromeClient.
 */
package com.dm.mdstream.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.eltetor.DismissPullDownRefreshHandler;
import cn.eltetor.JsCallHandler;
import cn.eltetor.JsOpenStreamDetailHandler;
import cn.eltetor.ScreenUtils;
import cn.eltetor.ServerConfig;
import cn.eltetor.SessionBridgeHandler;
import cn.eltetor.ShareChannelsHandler;
import cn.eltetor.ShareInfoHandler;
import cn.eltetor.SharePageHandler;

import com.dm.logger.Logger;
import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.R;
import com.dm.mdstream.bridge.EasyBridgeWebView;
import com.dm.mdstream.bridge.SecurityPolicyChecker;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.MediumReporter;
import com.dm.mdstream.utils.MediumUtils;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

public class StreamFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        EasyBridgeWebView.OnRefreshEnabledListener, EasyBridgeWebView.OnPullDownRefreshDoneListener,
        EasyBridgeWebView.OnWebTitleGotListener, EasyBridgeWebView.OnWebShareInfoGotListener,
        EasyBridgeWebView.OnDismissPageListener {
    /**
     * Argument key under which newInstance stores the page URL. onActivityCreated reads it back
     * when h5Url is null.
     */
    public static final String H5_DETAILS_URL = "detailsH5Url";
    public SwipeRefreshLayout swipeRefreshLayout;
    public EasyBridgeWebView webView;
    /**
     * Created in init. It holds the pending upload callbacks and camera image URI that
     * handleFileChooserActivityResult and onRequestPermissionsResult complete and then clear.
     */
    public StreamWebChromeClient streamWebChromeClient;
    /**
     * Null until the page reports share data through onGotShareInfo; getShareInfo returns whatever
     * was reported last.
     */
    public ShareInfo shareInfo;
    public EasyBridgeWebView.OnWebTitleGotListener webTitleGotListener;
    /**
     * Receives the web view's scroll offset each time the refresh layout checks whether a pull may
     * start, and receives -1 when the done panel starts sliding away.
     */
    public AppBarLayoutChangedListener appBarLayoutChangedListener;
    public ActivityContext activityContext;
    public TextView recTips;
    public View recPanel;
    public String h5Url;

    public ActivityContext getActivityContext() {
        return activityContext;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    /**
     * The URL is kept both in the field and in the arguments Bundle. A fragment that the framework
     * recreates gets its arguments back but not its fields, and onActivityCreated falls back to
     * the Bundle in that case.
     */
    public static StreamFragment newInstance(String h5Url) {
        StreamFragment streamFragment = new StreamFragment();
        streamFragment.h5Url = h5Url;
        Bundle args = new Bundle();
        args.putString(H5_DETAILS_URL, h5Url);
        streamFragment.setArguments(args);
        return streamFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_stream, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityContext = new ActivityContext(getActivity(), getView());
        MediumReporter.getInstance().setActivityContext(activityContext);
        // Web contents debugging is switched off on API 19 and later, where this static method
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false);
        }
        init();
        if (h5Url == null && getArguments() != null) {
            h5Url = getArguments().getString(H5_DETAILS_URL);
        }
        String url = h5Url;
        // JSHookAop.loadUrl is handed the same URL before the web view loads it. The URL is null
        // if neither the field nor the arguments held one.
        JSHookAop.loadUrl(webView, url);
        webView.loadUrl(url);
    }

    private void init() {
        // Pull-to-refresh starts disabled; the page turns it on or off later through onEnabled.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The layout asks this before it starts a pull. Returning true while the page is scrolled
        // down blocks the swipe, so a pull can only start at scrollY 0. Because the layout asks
        // repeatedly during touch handling, the callback also serves as a scroll feed for
        // appBarLayoutChangedListener.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                if (appBarLayoutChangedListener != null) {
                    //仅仅通知，不管是否处于top
                    appBarLayoutChangedListener.onChanged(webView.getScrollY());
                }
                return webView.getScrollY() > 0;
            }
        });
        // All bridge handlers are registered here, before onActivityCreated loads the page.
        webView.registerHandler(new ShareChannelsHandler("getNativeContextInfo", webView));
        webView.registerHandler(new SessionBridgeHandler("setNativeContextInfo", webView));
        webView.registerHandler(new JsOpenStreamDetailHandler("openPage", webView));
        webView.registerHandler(new SharePageHandler("sharePage", webView));
        webView.registerHandler(new JsCallHandler("appKeyChecked", webView));
        webView.registerHandler(new DismissPullDownRefreshHandler("dismissPullDownRefresh", webView));
        webView.registerHandler(new ShareInfoHandler("updateShareInfo", webView));
        webView.registerHandler(new ScreenUtils("dismissPage", webView));
        webView.setDebuggable(false);
        webView.setDismissPageListener(this);
        webView.setWebTitleGotListener(this);
        webView.setWebShareInfoGotListener(this);
        webView.setRefreshEnabledListener(this);
        webView.setPullDownRefreshDoneListener(this);
        streamWebChromeClient = new StreamWebChromeClient(this, webView);
        webView.setWebChromeClient(streamWebChromeClient);
        // Returning false from shouldOverrideUrlLoading lets the web view load each link itself
        // instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page load also stops the spinner, so a refresh that reloads the page
                // ends even if the page never calls onDone.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The checker accepts a URL only if its scheme is http or https and its host equals the
        // host of the configured base URL; any other scheme or host fails. For example, a page on
        // the base host over plain http passes, while the same host under another scheme fails.
        // jsKey is only logged.
        webView.setPolicyChecker(new SecurityPolicyChecker() {
            @Override
            public boolean check(String url, String jsKey) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                Logger.d("check web url: %s, scheme: %s, parameters: %s", url, scheme, jsKey);
                return (TextUtils.equals("https", scheme) ||
                        TextUtils.equals("http", scheme))
                        && TextUtils.equals(uri.getHost(), Uri.parse(ServerConfig.getInstance().getBaseUrl()).getHost());
            }
        });
        // Only ACTION_DOWN is examined. BACK steps back through the page's own history while there
        // is any; otherwise the method returns false and leaves the key to the hosting activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 100 is routed to the chooser handling; every result goes to super
        // first.
        if (requestCode == 100) {
            handleFileChooserActivityResult(resultCode, intent);
        }
    }

    /**
     * Web views before Lollipop take a single Uri through mUploadFile, and later ones take an
     * array through mFilePathCallback. On RESULT_OK the picked data is used, with cameraImageUri
     * as the fallback when the intent is null or carries no data; any other result code delivers
     * null. The callback is cleared after its single call, so a later result cannot answer it
     * twice. Example: a camera capture that returns OK with no intent yields a one-element array
     * holding cameraImageUri, or null if no camera URI was set.
     */
    private void handleFileChooserActivityResult(int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // With no pending callback there is nothing to answer, so the result is dropped.
            if (streamWebChromeClient.mUploadFile == null) {
                return;
            }
            Uri result = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    result = intent.getData();
                    if (result == null) {
                        result = streamWebChromeClient.cameraImageUri;
                    }
                } else {
                    result = streamWebChromeClient.cameraImageUri;
                }
            }
            streamWebChromeClient.mUploadFile.onReceiveValue(result);
            streamWebChromeClient.mUploadFile = null;
        } else {
            if (streamWebChromeClient.mFilePathCallback == null) {
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    if (!TextUtils.isEmpty(dataString)) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        if (streamWebChromeClient.cameraImageUri != null) {
                            results = new Uri[]{streamWebChromeClient.cameraImageUri};
                        }
                    }
                } else {
                    if (streamWebChromeClient.cameraImageUri != null) {
                        results = new Uri[]{streamWebChromeClient.cameraImageUri};
                    }
                }
            }
            streamWebChromeClient.mFilePathCallback.onReceiveValue(results);
            streamWebChromeClient.mFilePathCallback = null;
        }
    }

    @Override
    public void onPageDismissed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        webView.callHandler("doPullDownRefresh", "{}", null);
    }

    @Override
    public void onEnabled(boolean enabled) {
        // Lets the page decide whether pulling is allowed at all. Even when pulling is enabled,
        // canChildScrollUp still blocks a pull unless the page is at its top.
        swipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void onDone(String msg) {
        //结束刷新
        swipeRefreshLayout.setRefreshing(false);
        recTips.setText(msg);
        recPanel.setVisibility(View.VISIBLE);
        float toDipValue = MediumUtils.dipToPixels(recPanel.getContext(), 42);
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(swipeRefreshLayout, "translationY",
                0f, -toDipValue);
        objectAnimator.setStartDelay(2000);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                swipeRefreshLayout.setY(0);
                recPanel.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (appBarLayoutChangedListener != null) {
                    appBarLayoutChangedListener.onChanged(-1);
                }
            }
        });
        objectAnimator.start();
    }

    public void setAppBarLayoutChangedListener(AppBarLayoutChangedListener appBarLayoutChangedListener) {
        this.appBarLayoutChangedListener = appBarLayoutChangedListener;
    }

    /**
     * This outside observer is separate from the fragment's own registration with the web view in
     * init; onGotTitle forwards every title to it.
     */
    public void setWebTitleGotListener(EasyBridgeWebView.OnWebTitleGotListener webTitleGotListener) {
        this.webTitleGotListener = webTitleGotListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The views found here are the ones init wires later, so each must exist in
        // content_stream.
        super.onViewCreated(view, savedInstanceState);
        recPanel = view.findViewById(R.id.rec_panel);
        recTips = view.findViewById(R.id.rec_tips);
        webView = view.findViewById(R.id.webView);
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onGotTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            ActionBarConfig actionBarConfig = MediumReporter.getInstance().getStreamBuilder().getActionBarConfig();
            if (supportActionBar != null && actionBarConfig != null) {
                boolean showActionbarTitle = actionBarConfig.isShowActionbarTitle();
                if (showActionbarTitle) {
                    supportActionBar.setTitle(title);
                }
            }
        }
        if (webTitleGotListener != null) {
            webTitleGotListener.onGotTitle(title);
        }
    }

    @Override
    public void onGotShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                streamWebChromeClient.doShowFileChooser();
            } else {
                Toast.makeText(getActivity(), "拒绝授予存储权限，将无法使用您的相机和相册", Toast.LENGTH_SHORT).show();
                if (streamWebChromeClient.mFilePathCallback != null) {
                    streamWebChromeClient.mFilePathCallback.onReceiveValue(null);
                    streamWebChromeClient.mFilePathCallback = null;
                }
            }
        }
    }

    /**
     * A refresh without a gesture: the page is first scrolled to its top, the only position from
     * which a swipe can start, and then follows the same path as a swipe.
     */
    public void autoRefresh() {
        webView.scrollTo(0, 0);
        onRefresh();
    }

    /**
     * Each instrumented override below calls super first and then reports the same event to the
     * analytics track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
