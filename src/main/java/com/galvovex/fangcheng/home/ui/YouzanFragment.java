/*
 * Hosts a Youzan store page in a YouzanBrowser inside a pull-to-refresh layout. onViewCreated
 * finds the views, subscribes to the browser's auth, chooser, state and share events, and sets a
 * WebViewClient that pads the page top through JavaScript. It then loads the url taken from the
 * arguments in initArguments. On the home column, initView turns vertical drags into
 * animateToolbar calls, which slide the toolbar and its container by 46 dp and record the
 * collapsed state in ReaderApplication's shared isZoom flag. Auth events sync a Youzan token from
 * an account or guest login, or start one-key login under REQUEST_CODE_LOGIN, whose result
 * onActivityResult handles before reloading.
 */
package com.galvovex.fangcheng.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.eltetor.LoginState;
import cn.eltetor.ResultHandler;
import cn.eltetor.LogUtils;
import cn.eltetor.YouzanLoginRequest;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.YouZanBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.Map;

/**
 * Acts as the refresh listener, so a pull reloads the browser. Pull-to-refresh starts disabled and
 * is enabled only once the browser's state event fires.
 */
public class YouzanFragment extends BaseYouZanFragment implements SwipeRefreshLayout.OnRefreshListener{
    public YouzanBrowser browser;
    private SwipeRefreshLayout refreshLayout;
    /**
     * initArguments replaces this default with the "url" extra, which is null when the extra is
     * absent.
     */
    public String url = "url";
    /**
     * When true, onPageFinished injects a top padding into the loaded page. It defaults to false
     * when the extra is missing.
     */
    boolean isHomeScroll = false;
    /**
     * Only 0, together with a non-null toolbar, selects the touch-driven toolbar hiding in
     * initView and the 86 px page offset in onPageFinished.
     */
    int currentIndex10=0;//判断是首页还是二级栏目  0 首页
    /**
     * Kept across calls so animateToolbar can cancel a running animator, or keep it when the
     * scroll direction has not changed.
     */
    ObjectAnimator toolbarAnimator = null, layoutAnimator = null;
    private float startY = 0;
    private float lastY = 0;
    int downY;//按下时Y坐标
    int currentY;//当前Y坐标
    /**
     * Reference point for the drag threshold. It is reset on ACTION_DOWN and advanced after every
     * ACTION_MOVE, so each move is compared with the previous move, not with the down point.
     */
    int previousY = 0;
    LinearLayout logoSearchLayout, toolbarContainer;
    View toolbarTopView, toolHeaderLine, toolbarTopShadow;
    Toolbar homeToolbar;

    /**
     * With this constructor every toolbar view stays null, so animateToolbar returns at once and
     * initView takes the static padding branch.
     */
    public YouzanFragment() {
    }

    /**
     * The views and index are stored only when homeToolbar is non-null. A null toolbar leaves
     * every view null and currentIndex10 at 0.
     */
    public YouzanFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopView = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex10 = currentIndex;
            this.toolbarTopShadow = toolbar_top_v0;
        }
    }

    ValueAnimator valueAnimator;
    /**
     * toolbar 动画
     */
    private void animateToolbar(int flag, int mCurrentY, int mFirstY) {
        if(homeToolbar == null){
            return;
        }
        String s1 = "";
        s1 = mCurrentY + "<==========>" + mFirstY;
        // Cancelling a running animator that is about to be replaced lets the new one start from
        // the view's current translationY, so two animators never drive the same view at once.
        ObjectAnimator previousToolbarAnimator = toolbarAnimator;
        // Cancels only when the new direction disagrees with the stored state. For an upward drag
        // (i < 0) while isZoom is false, the showing animator is cancelled because a hiding one
        // replaces it. If isZoom is already true, the running hide continues untouched.
        if (toolbarAnimator != null && toolbarAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
            toolbarAnimator.cancel();
        }
        if (layoutAnimator != null && layoutAnimator.isRunning()) {
            layoutAnimator.cancel();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        // A negative difference means the finger moved up. For example, previousY 300 and currentY
        // 270 give i = -30, which hides the bars; 270 to 300 gives 30, which shows them.
        int i = mCurrentY - mFirstY;
        if (i < 0) {//上滑操作
            // A new toolbar animator is built only on a state change: hide only when not yet
            // zoomed, show only when zoomed. Otherwise toolbarAnimator keeps its old instance.
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46f));
                toolbarTopView.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After hiding finishes, the shadow under the status bar appears. On
                        // Marshmallow and above, the light status bar flag asks for dark status
                        // icons.
                        toolbarTopShadow.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isMarshmallowOrAbove()) {//浅色状态栏
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }

        } else {//下滑操作
            toolbarTopView.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // setSystemUiVisibility replaces the whole flag set, so switching to
                        // LAYOUT_STABLE also clears the light status bar flag set when hiding.
                        toolbarTopShadow.setVisibility(View.GONE);
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }

        }
        // The identity check against the saved instance means only a freshly built animator is
        // timed and started. An unchanged state leaves the old one as it was.
        if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }

        // The container animator is rebuilt on every call, unlike the toolbar's. isZoom is written
        // only here, after the toolbar branches above have read the old value.
        if (i < 0) {
            ReaderApplication.getInstace().isZoom = true;
            layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46f));
        } else {
            layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (layoutAnimator != null) {
            layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            layoutAnimator.start();
        }
    }

    //初始化浏览器和下拉刷新
    private void initViews(View contentView) {
        // browser must be assigned here before setupYouzan and setWebViewClient run in
        // onViewCreated, since both dereference it.
        browser = getBrowser();
        refreshLayout = contentView.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // This stays disabled until the AbsStateEvent handler enables it, so a pull cannot start
        // before the page reports its state.
        refreshLayout.setEnabled(false);
    }

    private void setupYouzan() {
        //有赞登录授权事件
        browser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context eventContext, boolean needLogin) {
                if (LoginState.isLogin) {
                    LogUtils.d("======setupYouzan=====subscribe=", "=========UserCommon.isLogins====" + needLogin);
ResultHandler loginHandler = new ResultHandler() {
    @Override
    public void onError(String error) {
        if (error != null) {
            YouZanBean mYouZanBean = new YouZanBean();
            mYouZanBean = YouZanBean.objectFromData(error);
            LogUtils.d("======loginView===0=", "=========open/login ====" + mYouZanBean.isSuccess());
            // The token is built from the response data's access token and cookie key and value.
            // It is pushed into both the SDK and this browser only when privacy is agreed and the
            // config switch is on.
            if (mYouZanBean.isSuccess()) {
                com.youzan.androidsdk.YouzanToken mYouzanToken = new com.youzan.androidsdk.YouzanToken();
                mYouzanToken.setAccessToken(mYouZanBean.getData().getAccess_token());
                mYouzanToken.setCookieValue(mYouZanBean.getData().getCookie_value());
                mYouzanToken.setCookieKey(mYouZanBean.getData().getCookie_key());
                if (application.isAgreePrivacy &&
                        application.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                    YouzanSDK.sync(ReaderApplication.getInstace().getApplicationContext(), mYouzanToken);
                    browser.sync(mYouzanToken);
                }
            } else {
                // The server message is shown when present; otherwise the toast gets an empty
                // string.
                ToastUtils.show(StringUtils.isEmpty(mYouZanBean.getMsg()) ? "" : mYouZanBean.getMsg());
            }
        }
    }

    @Override
    public void onSuccess(String response) {

    }
};
                    Account  mAccount = loadAccount();
                    YouzanLoginRequest mYouzanLoginRequest = new YouzanLoginRequest(context, this,loginHandler);
                    // When loadAccount returns null, no login request is sent at all.
                    if(mAccount!=null){
                        mYouzanLoginRequest.loginWithAccount("YOUR_APP_ID",  String.valueOf(mAccount.getUid()),ApiUrls.getDeviceId());
                    }

                } else {
                    if (needLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRedirectLogin", true);
                        bundle.putBoolean("needForResult", true);
                        bundle.putBoolean("isYouzanLogin", true);
                        bundle.putBoolean("isYouzanFrom", true);
                        bundle.putInt("needForResult_FLAG", REQUEST_CODE_LOGIN);
                        // The bundle carries REQUEST_CODE_LOGIN under needForResult_FLAG, the same
                        // code that onActivityResult checks to rerun authorisation.
                        new OneKeyLoginHelper(activity, context, bundle);
                    } else {//是否登录 false  就调用该登录
                        LogUtils.d("======setupYouzan=====subscribe=", "=========else====" + needLogin);
                        ResultHandler loginHandler = new ResultHandler() {
                            @Override
                            public void onError(String error) {
                            }

                            @Override
                            public void onSuccess(String response) {
                                if (response != null) {
                                    YouZanBean mYouZanBean = new YouZanBean();
                                    mYouZanBean = YouZanBean.objectFromData(response);
                                    LogUtils.d("======loginView===1=", "=========open/login ====" + mYouZanBean.isSuccess());
                                    if (mYouZanBean.isSuccess()) {
                                        com.youzan.androidsdk.YouzanToken mYouzanToken = new com.youzan.androidsdk.YouzanToken();
                                        mYouzanToken.setAccessToken(mYouZanBean.getData().getAccess_token());
                                        mYouzanToken.setCookieValue(mYouZanBean.getData().getCookie_value());
                                        mYouzanToken.setCookieKey(mYouZanBean.getData().getCookie_key());
                                        if (application.isAgreePrivacy &&
                                                application.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                            // The guest path syncs with the event's context, while
                                            // the account path above uses the application context.
                                            YouzanSDK.sync(eventContext, mYouzanToken);
                                            browser.sync(mYouzanToken);
                                        }
                                    }
                                }
                            }
                        };
                        YouzanLoginRequest mYouzanLoginRequest = new YouzanLoginRequest(context, this,loginHandler);
                        mYouzanLoginRequest.loginAsGuest("YOUR_APP_ID", ApiUrls.getDeviceId());
                    }

                }
            }
        });
//        跳转到客户端相册：拍照/录制视频/选择图片/选择视频
        browser.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // The result returns to this fragment's onActivityResult. There, any request code
                // other than REQUEST_CODE_LOGIN is passed to browser.receiveFile.
                startActivityForResult(intent, requestCode);
            }
        });
//          浏览器状态
        browser.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) { // 结束页面的下拉刷新
                // Ends any running refresh spinner and enables pull-to-refresh from then on.
                refreshLayout.setRefreshing(false);
                refreshLayout.setEnabled(true);
            }
        });
//        浏览器分享
        browser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel data) {
                // The description and link are joined with no separator, and the title goes into
                // the subject extra.
                String shareText = data.getDesc() + data.getLink();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });

    }

    @Override
    protected void initArguments(Bundle extras) {
        // extras must be non-null here, since getString is called on it directly.
        url = extras.getString("url");
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected int getBrowserViewId() {
        return R.id.view;
    }

    @Override
    protected void initView() {
        // There are three outcomes. With scrolling on, the home column with its header shown gets
        // the drag listener, and any other page gets fixed padding. With scrolling off, neither is
        // applied.
        if (application.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex10 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                browser.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, final MotionEvent event) {
                        float y = event.getY();
                        float translationY = homeToolbar.getTranslationY();

                        //手指移动时的点相对控件的坐标,和event.getRawX()和getRawY()不同，后者是相对屏幕左上角的坐标
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                // Resetting previousY to the touch point makes the first move
                                // event measure from where the finger landed.
                                downY = (int) event.getY();
                                lastY = downY;
                                previousY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:

                                currentY = (int) event.getY();
                                String s1 = "";
                                s1 = previousY + "Action_up" + currentY + "<==========>" + (currentY - previousY);
                                //执行动画
                                if (Math.abs(currentY - previousY) > 20) {
                                    animateToolbar(0, currentY, previousY);
                                }
                                lastY = y;
                                previousY = currentY;
                                break;
                        }
                        // Returning false leaves the event to the WebView, so the page still
                        // scrolls normally.
                        return false;//不拦截事件
                    }
                });
            } else {
                // The padding is in pixels: 46 dp converted to px, plus the status bar height that
                // the application holds.
                browser.setPadding(0, DensityUtils.dp2px(context, 46f) + application.staBarHeight, 0, 0);
            }
        }


    }

    @Override
    public void hideLoading() {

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

    @Override
    public void showLoading() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    public boolean isTitleEnabled() {
        // Returns whatever the browser's pageGoBack returns for this call.
        return getBrowser().pageGoBack();
    }

    /**
     * Equals 17. It is sent with one-key login and is the only code that onActivityResult treats
     * as a login result.
     */
    static final int REQUEST_CODE_LOGIN = 0x11;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code passes this check, whatever its result. It re-subscribes
        // auth and reloads the page.
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Each login result adds another auth subscription. The not-logged-in branch also
            // calls setupYouzan, which subscribes all four event handlers again.
            browser.subscribe(new AbsAuthEvent() {
                @Override
                public void call(final Context eventContext, boolean needLogin) {
                    if (LoginState.isLogin) {
                        LogUtils.d("======onActivityResult=====subscribe=", "=========UserCommon.isLogins====" + needLogin);
 ResultHandler loginHandler = new ResultHandler() {
     @Override
     public void onError(String error) {
         if (error != null){
                    YouZanBean mYouZanBean = new YouZanBean();
            mYouZanBean = YouZanBean.objectFromData(error);
                    if(mYouZanBean!=null&&mYouZanBean.isSuccess()){
                        com.youzan.androidsdk.YouzanToken mYouzanToken = new com.youzan.androidsdk.YouzanToken();
                        mYouzanToken.setAccessToken(mYouZanBean.getData().getAccess_token());
                        mYouzanToken.setCookieValue(mYouZanBean.getData().getCookie_value());
                        mYouzanToken.setCookieKey(mYouZanBean.getData().getCookie_key());
                        if (application.isAgreePrivacy && application.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                            YouzanSDK.sync(eventContext, mYouzanToken);
                            browser.sync(mYouzanToken);
                        }
                    }else{
                        ToastUtils.show(mYouZanBean!=null?(StringUtils.isEmpty(mYouZanBean.getMsg()) ? "" : mYouZanBean.getMsg()):"");
                    }
         }
     }

     @Override
     public void onSuccess(String response) {

     }
 };
                            Account mAccount=    loadAccount();
                                YouzanLoginRequest mYouzanLoginRequest = new YouzanLoginRequest(context, this,loginHandler);
                            if(mAccount!=null){
                                mYouzanLoginRequest.loginWithAccount("YOUR_APP_ID",   String.valueOf(mAccount.getUid()),ApiUrls.getDeviceId());
                            }

                    } else {
                        LogUtils.d("=======onActivityResult=====", "========else=====" + needLogin);
                        if (needLogin) {
                            // If the user is still not logged in and the page required login, the
                            // browser steps back from the page that asked for it.
                            browser.pageGoBack();
                        }
                        setupYouzan();
                    }
                }
            });
            // The reload is issued right after subscribing, so an auth event raised by the
            // reloaded page reaches the handler registered above.
            browser.reload();
        } else {
            LogUtils.d("=======onActivityResult=====", "========requestCode=====" + requestCode);
            // Hands chooser results, such as a picked image, back to the page. data is passed on
            // as received, even when it is null.
            browser.receiveFile(requestCode, data);
        }
    }

    @Override
    public void onRefresh() {
        // The refresh spinner started by this pull is stopped by the AbsStateEvent handler, not
        // here.
        browser.reload();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews assigns browser, which setupYouzan and the client setup
        // below both need.
        initViews(view);
        // 在授权事件中同步登录信息
        setupYouzan();
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The status bar height is converted to dp and used as CSS pixels, plus 86 on the
                // home column with its header and 46 otherwise. For example, 72 px at density 3
                // gives 24, so the home page gets a 110px top padding.
                int heightDPI = DensityUtils.px2dp(context,application.staBarHeight);
                if (isHomeScroll) {
                    if (application.configBean.FenceSetting.isScroll) {
                        if (homeToolbar != null && currentIndex10 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {//是首页为0 或二级栏
                            heightDPI += 86;
                            webView.loadUrl("javascript:document.body.style.paddingTop=\"" + heightDPI + "px\"; void 0");
                        } else {
                            heightDPI += 46;
                            webView.loadUrl("javascript:document.body.style.paddingTop=\"" + heightDPI + "px\"; void 0");
                        }
                    }
                }
            }
        });
        WebView webView = browser;
        // The Referer header is built from the browser's URL at this moment, before url has been
        // loaded.
        Map<String, String> headers = WebViewUtils.buildRefererHeader(webView.getUrl());
        JSHookAop.loadUrl(webView, url, headers);
                 webView.loadUrl(url, headers);
    }
}
