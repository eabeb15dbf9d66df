/*
 * Shows one activity's detail page in a WebView above a native bar for comment, like, collect,
 * call, share and sign-up. parseArguments selects the page: bundle type 0 loads a server-built
 * page in initData, while -1 waits for bindDetails to load either the details' H5 address or that
 * same server page. reloadStatus asks ActivityPresenter for details and counts, and the results
 * arrive in getActivitesDetailsData and getActivitesSataData. Flags such as isLiked, isCollected,
 * canSignUp and canCancel carry state from those callbacks to the click handlers. Comments are
 * typed in a bottom sheet, with optional voice input, and are submitted through CommentPresenter,
 * which reports back to isCommitCommentSucess.
 */
package com.galvovex.fangcheng.activites.ui;

import org.greenrobot.eventbus.EventBus;

import cn.eltetor.ServerConfig;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.BackListener;
import cn.eltetor.ActivitesJsListener;
import cn.eltetor.ActivitesView;
import cn.eltetor.ActivityPresenter;
import cn.eltetor.ActivityStatusUtil;
import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DetailWebViewClient;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;
import cn.eltetor.WxAuthHelper;

import com.dm.mdstream.utils.SystemBarTintManager;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.ActivitesDetailsBean;
import com.galvovex.fangcheng.activites.bean.ActivitesGroupBean;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.activites.bean.ActivitesSataBean;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.ui.CommentLauncher;
import com.galvovex.fangcheng.comment.ui.SlideDialog;
import com.galvovex.fangcheng.comment.view.CommentCommitView;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the ActivitesView that receives ActivityPresenter results and as the CommentCommitView
 * that receives comment-submit results.
 */
public class ActivitesDetailsActivity extends WebViewBaseActivity implements ActivitesView, CommentCommitView {
    /**
     * Optional column from the launching bundle. It is used only for the column id and name in
     * collect and like tracking, and empty strings are sent when it is null.
     */
    Column column;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.comment_tv)
    TypefaceTextViewInCircle commentTv;
    @BindView(R.id.left_comment)
    TextView left_comment;
    @BindView(R.id.call_layout)
    RelativeLayout callLayout;
    @BindView(R.id.collect_layout)
    RelativeLayout collectLayout;
    @BindView(R.id.comment_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.like_tv)
    TypefaceTextViewInCircle likeTv;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_call)
    ImageView imgCall;
    @BindView(R.id.collect_right_line)
    View collect_right_line;
    @BindView(R.id.like_layout)
    RelativeLayout likeLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;

    private AnalyticsTracker analytics;
    /**
     * Created on first use by reloadStatus or cancelSignUp, with -1 passed as its third argument.
     * retryCount is set back to 0 before each request.
     */
    private ActivityPresenter dataLoader;

    /**
     * Activity id from the bundle. Requests and URLs use it as a string, while submitComment and
     * sharing parse it with Integer.valueOf, so those paths need a numeric id.
     */
    private String fileId;
    private ActivitesDetailsBean detailsBean;
    private ActivitesSataBean statusBean;

    private double latitude = 0.0;
    private double longitude = 0.0;
    private String[] fontSizeNames = {"\u5c0f", "\u4e2d", "\u5927", "\u8d85\u5927"};
    private String[] fontSizeKeys = {"sm", "md", "lg", "hg"};

    private String shareContent;
    private String shareText = "";
    /**
     * A value from the bundle takes priority. bindDetails fills it only while it is blank, first
     * from the share picture and then from pic1.
     */
    private String sharePic;
    /**
     * Page address taken before appendUrlParams adds its parameters. Sharing and collect and like
     * tracking use this bare address, and sharing is skipped while it is empty.
     */
    private String activeAddress;
    private String activeTitle;
    /**
     * True when the details close sharing. The share button then keeps the GONE state set in
     * initViews, and a share dialog hides its route list.
     */
    private boolean shareClosed;

    /**
     * Created only when dictation is enabled in config. While it is null, tapping btn_start_speech
     * returns without doing anything.
     */
    private com.tbruyelle.rxpermissions.RxPermissions permissionRequester;
    public boolean mInited = false;
    public boolean mNetworkError=false;
    /**
     * Reply target put into the comment params. It is reset to 0 after every submit result.
     */
    private int replyId;
    /**
     * Sheet of the most recent comment editor. Each allowed showCommentComit replaces it, and each
     * submit result dismisses it.
     */
    private SlideDialog.SlideDialogBuilder commentSheet;
    private boolean isCollected = false;
    private boolean isLiked = false;
    /**
     * Set by updateSignUpState from the enroll step. The two are never both true, and
     * onSignUpClicked checks canSignUp before canCancel.
     */
    private boolean canSignUp = false;
    private boolean canCancel = false;
    private String columnName="";
    private ViewHolder commentViewHolder;
    public CommentPresenter commitCommentPresenterIml;
    public SoftInputHelper softInputManagerComment;
    /**
     * Set when the details request returns null. It blocks sharing and stops showError(false) from
     * hiding the error layout.
     */
    private boolean hasError =false;

    /**
     * Set before login is opened from sign-up. onResume consumes it once and retries sign-up if
     * the user is now logged in.
     */
    public boolean isFromSignLoginReturn = false;
    /**
     * Set before the sign-up form opens. onResume clears it and reloads details and counts, so the
     * button reflects the new enrollment.
     */
    public boolean isFromSubmitReturn = false;
    private String articleFileId ;
    private String isMine;
    /**
     * -1 when the bundle has no value; the type is then taken from the fetched details.
     */
    private int activeListType;//0原生活动 1H5活动
    private String pageUrl ;
    /**
     * Adds theme, isMine, dark mode, uid and thirdType parameters to pageUrl in place. The theme
     * pair is added only when themeColor is absent, joined with ? or & depending on whether the
     * URL already has a query. isMine and themeDark are appended with & on every call.
     */
    private void appendUrlParams() {
        String color = themeData.themeColor;
        // Drops the first character of the theme color; for example, "#1E88E5" becomes
        // themeColor=1E88E5.
        String tcolor = color.substring(1, color.length());
        if(!pageUrl.contains("themeColor")) {
            if (pageUrl.contains("?")) {
                pageUrl = pageUrl + "&themeColor=" + tcolor + "&themeGray=" + themeData.themeGray;
            } else {
                pageUrl = pageUrl + "?themeColor=" + tcolor + "&themeGray=" + themeData.themeGray;
            }
        }
        pageUrl=pageUrl+"&isMine="+isMine+"&themeDark="+(readApp.isDarkMode?1:0);

        String tType = "1" + "," + "1";
        // uid is added only for a logged-in user with account info, and only when the URL does not
        // already contain uid.
        if (!pageUrl.contains("uid") && LoginState.isLogin && readApp.getAccountInfo() != null) {
            pageUrl += "&uid=" + readApp.getAccountInfo().getUid();
        }
        if (!pageUrl.contains("thirdType")) {
            pageUrl += "&thirdType=" + tType;
        }
    }

    private void cancelSignUp() {
        if (dataLoader == null) {
            dataLoader = new ActivityPresenter(this.context, this, -1, this.readApp);
        }
        dataLoader.retryCount = 0;
        // On success with a non-empty response, that text is shown, details and counts are
        // reloaded, and a sticky BoolEvent(true) is posted. An empty response, on success or
        // failure, shows only the generic cancel toast. A failure with text shows that text.
        dataLoader.cancelActive(this.fileId, new RequestCallback<String>() {
            @Override
            public void onFailure(String response) {
                if (!StringUtils.isEmpty(response)) {
                    com.hjq.toast.ToastUtils.show(response);
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.activits_cancle_toast));
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                if (!StringUtils.isEmpty(response)) {
                    com.hjq.toast.ToastUtils.show(response);
                    reloadStatus();
                    // Posted as sticky, so a subscriber that registers after this still receives
                    // the event.
                    EventBus.getDefault().postSticky(new EventMessages.BoolEvent(true));
                } else {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.activits_cancle_toast));
                }
            }
        });
    }

    private void submitComment(String content) {
        // Without account info, the author is sent as "-2" with the base mobile-user text.
        // Otherwise the uid and the stored mobile are sent.
        String author = "-2";
        String authorMobile = getString(R.string.base_mobile_user);
        if (getAccountInfo() != null) {
            author = "" + getAccountInfo().getUid();
            authorMobile = LoginState.getInstance().mobile;
        }
        // Integer.valueOf(fileId) throws for a non-numeric id, so this path needs a numeric
        // fileId.
        HashMap params = CommentLauncher.buildCommentParams(context, replyId,
                Integer.valueOf(fileId), activeTitle, content, 10, 20,
                author, authorMobile);
        this.commitCommentPresenterIml.submitComment(params);
    }

    /**
     * Must run before the page calls JsBridge, because the bridge methods return without acting
     * while activitesListener is null.
     */
    private void initActivitesListener() {
        activitesListener = new ActivitesJsListener() {
            @Override
            public void submitSuccess(boolean isSuccess) {

            }

            @Override
            public void setTopTitle(WebView view, int type, String titleStr) {

            }

            @Override
            public void startNavigation(String adress) {

            }

            @Override
            public void openUrl(String url) {
                // Opens the url the page asked for in a service web view, titled with activeTitle
                // and with sharing turned off.
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("columnName", activeTitle);
                bundle.putBoolean("isShowShare", false);
                NavigationHelper.openServiceWebView(context,bundle);
            }

            @Override
            public void checkIsHasWritePermissions(String str, String activeId) {

            }
        };
    }

    /**
     * Applies fetched details. It loads the page when needed, then sets the share text and picture
     * and shows or hides the comment, like, call and share controls.
     */
    private void bindDetails(ActivitesDetailsBean detailsBean) {
        this.detailsBean = detailsBean;
        ActivitesDetailsBean.InfoBean infoBean = detailsBean.getInfo();
        //加载H5 或者原生显示
        if(infoBean.getActiveListType()==1) {
            // Type 1 details always load their own address, even when initData has already loaded
            // a page.
            activeAddress=pageUrl = infoBean.getActiveAdress();

            appendUrlParams();
            // The Referer header is built from whatever URL the WebView reports before this load.
            Map<String, String> headers_map = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, pageUrl, headers_map);
            webView.loadUrl(pageUrl , headers_map);
        }else {
            // Type 0 details load the server page only when the bundle gave no type. A bundle type
            // of 0 means initData has already loaded it.
            if(infoBean.getActiveListType()==0&&activeListType==-1) {
                String data_interface = ServerConfig.getInstance().getBaseUrl() + "/";
                String domain = data_interface + "activeInfo/" + fileId;
                domain += "_fcgxw.html";

                activeAddress=pageUrl=domain;

                appendUrlParams();
                // The bridge is registered before loadUrl, so the page's scripts can find
                // activites_app when they run.
                this.webView.addJavascriptInterface(new JsBridge(), "activites_app");
                initActivitesListener();
                Map<String, String> headers_map = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, pageUrl, headers_map);
                webView.loadUrl(pageUrl , headers_map);
            }
            // Sign-up button state is refreshed only on this non-H5 branch.
            updateSignUpState();
        }
        // In dark mode the rounded backgrounds are recolored in place; the casts require these
        // views to have GradientDrawable backgrounds.
        if (readApp.isDarkMode) {
            GradientDrawable mGroupDrawable1 = (GradientDrawable) left_comment.getBackground();
            mGroupDrawable1.setColor(getResources().getColor(R.color.card_bg_color_dark));
            GradientDrawable mGroupDrawable2 = (GradientDrawable) commentTv.getBackground();
            mGroupDrawable2.setColor(getResources().getColor(R.color.item_bg_color_dark));
            GradientDrawable mGroupDrawable3 = (GradientDrawable) likeTv.getBackground();
            mGroupDrawable3.setColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        activeTitle = infoBean.getTitle();
        // This local shadows the field. HTML is stripped here, and the field gets the result
        // stripped a second time.
        String shareText = infoBean.getActiveContent();
        if (!StringUtils.isEmpty(shareText)) {
            shareText = StringUtils.stripHtml(shareText);
        } else {
            shareText = "";
        }
        shareContent = shareText;
        this.shareText = StringUtils.stripHtml(shareText);

        if (StringUtils.isBlank(sharePic)) {
            sharePic = infoBean.getSharePic();
        }
        if (StringUtils.isBlank(sharePic)) {
            sharePic = infoBean.getPic1();
        }
        // Counts the hidden comment and like controls. When both are hidden and enrollment is off,
        // call and collect each take weight 2 to fill the bar. For example, discussion closed plus
        // thumbs closed with activeIsEnter 0 gives count 2.
        int count = 0;
        // Comments are hidden when the details close discussion or when checkCloseAllComment
        // reports a global close.
        if(detailsBean.getInfo().getActiveDiscussClosed()==1||checkCloseAllComment()){
            left_comment.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            count++;
        }else{
            left_comment.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
        }
        if(detailsBean.getInfo().getActiveTumbsClosed()==1){
            likeLayout.setVisibility(View.GONE);
            count++;
        }else{
            likeLayout.setVisibility(View.VISIBLE);
        }
        if(detailsBean.getInfo().getActiveShareClosed()==1) {
            shareClosed = true;
        }else{
            img_right_share.setVisibility(View.VISIBLE);
        }
        if(count==2&& infoBean.getActiveIsEnter()==0){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2.0f);
            callLayout.setLayoutParams(layoutParams);
            collectLayout.setLayoutParams(layoutParams);
        }
        // The call button is shown only when the details have a sponsor or bus number.
        // showConfirmDialog dials that number.
        if(StringUtils.isEmpty(infoBean.getActiveSponsorOrBus())){
            callLayout.setVisibility(View.GONE);
        }else{
            callLayout.setVisibility(View.VISIBLE);
        }

        left_comment.setText(getResources().getString(R.string.askbar_question_comment_hint_bottom));

        // When enrollment is off and comments are open, the comment hint takes the remaining width
        // with weight 1.
        if(infoBean.getActiveIsEnter() !=1&&detailsBean.getInfo().getActiveDiscussClosed()==0&&!checkCloseAllComment()){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            left_comment.setLayoutParams(layoutParams);
        }

    }

    /**
     * Runs at the end of initViews. The soft input helper first targets the bar's hint view;
     * showCommentComit later points it at the sheet's edit box.
     */
    private void initPresenters() {
        commitCommentPresenterIml = new CommentPresenter(this, this);
        softInputManagerComment = SoftInputHelper.create(left_comment);

    }

    /**
     * Called each time an allowed comment sheet is built, so the permission requester exists
     * before the voice button can be used.
     */
    private void initPermissions(){
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation)
            permissionRequester = new com.tbruyelle.rxpermissions.RxPermissions(this);
    }

    /**
     * On API 21+ colorId is used as a color value. On 19–20 it is passed to the tint manager as a
     * color value too. Below 19 nothing changes.
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // On API 21 and above, translucent status is cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // added, because setStatusBarColor only takes effect with that flag set.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(colorId);
        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            transparencyBar(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(colorId);
        }
    }

    /**
     * Makes the status bar see-through. On 21+ it sets a fully transparent color and lets layout
     * extend under the bar with stable insets. On 19–20 it sets the translucent status flag.
     */
    @TargetApi(19)
    public static void transparencyBar(Activity activity) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (sdk >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Missing keys fall back to isMine "0", articleFileId "", activeListType -1 and a default
     * column name; fileId and sharePic stay null. A null bundle leaves every field at its initial
     * value.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            column = (Column) bundle.getSerializable("Column");
            isMine =bundle.getString("activites_ismine","0");
            fileId = bundle.getString("activites_fileid");
            articleFileId = bundle.getString("article_fileid", "");
            activeListType = bundle.getInt("activites_activeListType", -1);
            sharePic = bundle.getString("activites_sharePic");
            columnName = bundle.getString("activites_columnName","活动");
        }
    }

    public ActivitesDetailsBean getDetailsBean() {
        return detailsBean;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activites_details_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    /**
     * Colors the status bar and toolbar for dark or light mode and makes the toolbar taller by the
     * status bar height. It keeps the share button and bottom bar hidden until details arrive and
     * routes the back arrow to checkWebviewBack.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (readApp.isDarkMode) {
            applyStatusBarColorById(4);
        }else{
            ScreenUtils.setLightStatusBar(this);
            setStatusBarColor(this, Color.WHITE);
        }
        setToolbarBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE, true,readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.BLACK);
        mLineV.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_divider_color_dark_2) : Color.parseColor("#ededed"));

        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams 	layout_params = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams 	mToolbar_layout_params = mToolbar.getLayoutParams();
        float  padding =getResources().getDimension(R.dimen.toolbar_height);
        // Height is toolbar_height plus staBarHeight, so 144 px plus 72 px gives 216 px; the extra
        // space covers the status bar area.
        layout_params.height=(int) (readApp.staBarHeight+padding);
        mToolbar_layout_params.height=(int)(padding+readApp.staBarHeight);
        toorbar_back_lay.setLayoutParams(layout_params);
        mToolbar.setLayoutParams(mToolbar_layout_params);

        img_right_share.setVisibility(View.GONE);
        img_right_share.setImageDrawable(getResources().getDrawable(R.drawable.share_img));
        loadingView.setIndicatorColor(dialogColor);
        bottom_layout.setVisibility(View.GONE);
        commentTv.setTextColor(dialogColor);
        likeTv.setTextColor(dialogColor);

        isCheckLeftCanGoBack(true);
        setLeftBackListener(new BackListener() {
            @Override
            public void onBack() {
                checkWebviewBack();
            }
        });

        initPresenters();
    }

    /**
     * Marks the item read and starts analytics. For bundle type 0 it loads the server page
     * immediately. It then attaches the WebView, gives it its clients and requests details and
     * counts.
     */
    @Override
    protected void initData() {
        if (StringUtils.isNumeric(fileId)) {
            // Guarded by isNumeric because Integer.valueOf throws on a non-numeric id.
            markReadStatus(Integer.valueOf(fileId));
        }
        if(readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
            Account myInfo = getAccountInfo();
            String userId = "";
            if (LoginState.isLogin && myInfo != null) {
                userId = String.valueOf(myInfo.getUid());
            }
            analytics = AnalyticsTracker.getInstance(context);
            analytics.setNewsInfo(userId, "", "", "", fileId, StringUtils.isEmpty(pageUrl) ? "" : pageUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analytics.onPageStart();
        }
        if (readApp.isDarkMode) {
            // In dark mode the web frame stays hidden until loading reaches 100 and a further 500
            // ms delay has passed in ProgressWebChromeClient.
            frameLayout.setVisibility(View.GONE);
        }

        if(activeListType==0) {
            String data_interface = ServerConfig.getInstance().getBaseUrl() + "/";
            String domain = data_interface + "activeInfo/" + fileId;
            domain += "_fcgxw.html";
            // When an article id is given it becomes the page's fileID query, so appendUrlParams
            // then joins with &.
            if (!StringUtils.isBlank(articleFileId)) {
                domain += "?fileID=" + articleFileId;
            }
            activeAddress=pageUrl=domain;
            appendUrlParams();
            this.webView.addJavascriptInterface(new JsBridge(), "activites_app");
            initActivitesListener();
            Map<String, String> headers_map = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, pageUrl, headers_map);
            webView.loadUrl(pageUrl , headers_map);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        frameLayout.addView(webView);
        // App cache is turned off unless the URL contains newaircloud. When pageUrl is null the
        // setting is left unchanged.
        if (pageUrl != null && !pageUrl.contains("newaircloud"))
            webView.getSettings().setAppCacheEnabled(false);

        webView.setWebViewClient(new DetailWebViewClient(this, webView, context, getAccountInfo(),fileId));
        webView.setWebChromeClient(new ProgressWebChromeClient());
        // The results arrive later in getActivitesDetailsData and getActivitesSataData.
        reloadStatus();
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> beans) {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> beans) {

    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> beans) {

    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean bean) {
        // A null bean counts as failure: hasError is set and the error layout is shown. Otherwise
        // details are bound and the bottom bar is revealed.
        if (bean != null) {
            hasError=false;
            bindDetails(bean);
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            hasError=true;
            showError(true);
        }
    }

    @Override
    public void getActivitesSataData(ActivitesSataBean bean) {
        // Counts arrive as strings and are parsed with Float.valueOf, which throws on null or
        // non-numeric text.
        if (bean != null) {

            statusBean = bean;

            String praiseStr = bean.getCountPraise();
            String commentStr = bean.getCountDiscuss();

            // For a logged-out user, the like state comes from local storage and adds one to the
            // count. For example, a server count of "4" plus a local like passes 5 to formatCount.
            if (!LoginState.isLogin) {
                // 本地缓存点赞
                isLiked = PriseModel.getInstance().isPrised(fileId);
                updateLikeIcon(isLiked);

                //点赞数
                float countPrises = Float.valueOf(praiseStr);
                if(isLiked){
                    countPrises+=1;
                }
                if (countPrises > 0) {
                    likeTv.setVisibility(View.VISIBLE);
                    likeTv.setText(StringUtils.formatCount(countPrises));
                } else {
                    likeTv.setVisibility(View.GONE);
                }

                //评论数
                float comCnt = Float.valueOf(commentStr);
                if (comCnt > 0) {
                    commentTv.setVisibility(View.VISIBLE);
                    commentTv.setText(StringUtils.formatCount(comCnt));
                } else {
                    commentTv.setVisibility(View.GONE);
                }
            } else {
                //点赞数
                float countPrises = Float.valueOf(praiseStr);
                if (countPrises > 0) {
                    likeTv.setVisibility(View.VISIBLE);
                    likeTv.setText(StringUtils.formatCount(countPrises));
                } else {
                    likeTv.setVisibility(View.GONE);
                }

                //评论数
                float comCnt = Float.valueOf(commentStr);
                if (comCnt > 0) {
                    commentTv.setVisibility(View.VISIBLE);
                    commentTv.setText(StringUtils.formatCount(comCnt));
                } else {
                    commentTv.setVisibility(View.GONE);
                }

                // 判断点赞
                String isPraise = bean.getIsPraise();
                String isCollect = bean.getIsCollect();
                // For a logged-in user, only "1" turns the collect or like icon on. Any other
                // value leaves the current icon and flag unchanged.
                if ("1".equalsIgnoreCase(isCollect)) {
                    updateCollectIcon(true);
                    isCollected = true;
                }
                if ("1".equalsIgnoreCase(isPraise)) {
                    updateLikeIcon(true);
                    isLiked = true;
                }
            }
        }
    }

    // 收藏
    private void toggleCollect() {
        // The action code sent is "6" when the item is not yet collected and "7" when it is. The
        // flag flips only in onSuccess, and the icon follows it. trackFavor runs right away,
        // before and regardless of the request's outcome.
        NewsEventSender.getInstance().sendNewsEvent(
                fileId, "10", (!isCollected) ? "6" : "7","0",new RequestCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(EventResponse response) {
                        com.hjq.toast.ToastUtils.show(getResources().getString(R.string.collect_fail));
                    }

                    @Override
                    public void onSuccess(EventResponse response) {
                        isCollected = !isCollected;
                        com.hjq.toast.ToastUtils.show(isCollected ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_cancle));
                        if (isCollected ) {
                            StatisticsTracker.getInstance().trackCollect(true, "" + fileId, column != null ? ("" + column.getColumnId()) : "", column != null ? column.getColumnName() : "", activeTitle, activeAddress, 10);
                        } else {
                            //取消收藏
                            StatisticsTracker.getInstance().trackCollect(false, "" + fileId, column != null ? ("" + column.getColumnId()) : "", column != null ? column.getColumnName() : "", activeTitle, activeAddress, 10);
                        }
                        updateCollectIcon(isCollected);
                    }
                });

        // trackEvent数据统计
        StatisticsManager.getInstance().trackFavor(activeTitle, columnName, "", fileId);
    }

    // 点赞
    private void togglePraise() {
        // An item can be liked only once here; if isLiked is already true, only the already-liked
        // toast is shown. Like tracking and the analytics praise call run right after sending,
        // without waiting for the result.
        if (!isLiked) {
            NewsEventSender.getInstance().sendNewsEvent(
                    fileId, "10", "2","0",new RequestCallback<EventResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFailure(EventResponse response) {
                            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.prise_failed));
                        }

                        @Override
                        public void onSuccess(EventResponse response) {
                            // isLiked takes the result of the local savePrise, and the count shown
                            // is the countPraise that the server returns.
                            isLiked = PriseModel.getInstance().savePrise(ActivitesDetailsActivity.this.context, fileId);
                            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            updateLikeIcon(isLiked);

                            StatisticsTracker.getInstance().trackLikeClick("" + fileId, column != null ? ("" + column.getColumnId()) : "", column != null ? column.getColumnName() : "", activeTitle,activeAddress, 10);

                            if (likeTv.getVisibility() != View.VISIBLE) {
                                likeTv.setVisibility(View.VISIBLE);
                            }
                            likeTv.setText(StringUtils.formatCount(response.getCountPraise()));

                        }
                    });

            StatisticsManager.getInstance().trackLike(activeTitle, columnName, fileId);

            if(analytics!=null&&readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
                analytics.onPraise();
        } else {
            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * The selected icon is tinted with dialogColor using SRC_IN; the unselected icon keeps its own
     * colors. This method also stores the flag in isCollected.
     */
    private void updateCollectIcon(boolean isCollected) {
        if (isCollected ) {
            Drawable mutateDrawable = getResources().getDrawable(R.drawable.collect_sel_btn);
            mutateDrawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            imgCollect.setImageDrawable(mutateDrawable);
        } else {
            imgCollect.setImageDrawable(getResources().getDrawable(R.drawable.collect_normal_btn));
        }
        this.isCollected = isCollected;
    }

    /**
     * Unlike updateCollectIcon, this does not store the flag; callers set isLiked themselves.
     */
    private void updateLikeIcon(boolean isLiked) {
        if (isLiked) {
            Drawable mutateDrawable = getResources().getDrawable(R.drawable.like_sel_btn);
            mutateDrawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            likeImg.setImageDrawable(mutateDrawable);
        } else {
            likeImg.setImageDrawable(getResources().getDrawable(R.drawable.like_normal_btn));
        }
    }

    private void updateSignUpState() {
        if(detailsBean!=null&&detailsBean.getInfo()!=null) {
            // applyEnrollButton styles tv_sign_up and returns a step: 1 allows sign-up, 2 allows
            // cancel, and any other value allows neither.
            int step = ActivityStatusUtil.applyEnrollButton(detailsBean, tv_sign_up, dialogColor);
            if (step == 1) {
                // 正常报名流程
                canSignUp = true;
                canCancel = false;
            } else if (step == 2) {
                // 取消报名
                canSignUp = false;
                canCancel = true;
            } else {
                canSignUp = false;
                canCancel = false;
            }
            // The button is visible only when enrollment is on and the page is not the H5 type 1.
            if(detailsBean.getInfo().getActiveIsEnter() ==1) {
                if(detailsBean.getInfo().getActiveListType()==1){
                    tv_sign_up.setVisibility(View.GONE);
                }else{
                    tv_sign_up.setVisibility(View.VISIBLE);
                }
            }else{
                tv_sign_up.setVisibility(View.GONE);
            }
        }
    }

    private void onSignUpClicked() {
        // canSignUp becomes true only after updateSignUpState has seen details, so detailsBean is
        // set on this branch.
        if (canSignUp && detailsBean.getInfo().getActiveIsEnter() ==1) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                return;
            }
            Intent intent = new Intent();
            if (LoginState.isLogin) {
                // A logged-in account with uType above 0, no mobile number and a config that
                // requires a bound phone is sent to phone binding instead of the form.
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle localBundle = new Bundle();
                    localBundle.putBoolean("isBingPhone", true);
                    localBundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, this.context, localBundle,true);
                }else {
                    // Makes onResume reload details and counts when the user returns from the
                    // form.
                    isFromSubmitReturn = true;

                    Bundle bundle = new Bundle();
                    bundle.putString("activites_fileid", fileId);
                    intent.setClass(context, ActivitesPostDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                // Makes onResume retry this click after login.
                isFromSignLoginReturn = true;
                new OneKeyLoginHelper(this, this.context, null);

            }
        } else if (canCancel) {
            // The confirm dialog calls cancelSignUp. When activeType is 2, its message includes
            // the points the enrollment cost.
            showConfirmDialog(1, detailsBean!=null&&detailsBean.getInfo().getActiveType() == 2? "活动报名消耗"+detailsBean.getInfo().getActiveIntegral()+"积分，取消报名后积分不退，是否确定取消报名" :"是否确定取消报名","确定");
        }
    }

    /**
     * Both requests use the same presenter and report back through the view callbacks.
     */
    private void reloadStatus() {
        if (dataLoader == null) {
            dataLoader = new ActivityPresenter(this.context, this, -1, this.readApp);
        }
        dataLoader.retryCount = 0;
        dataLoader.loadActivityDetail(this.fileId);
        dataLoader.loadActivitySata(this.fileId);
    }

    /**
     * The comment input and collect actions both repeat the phone-binding gate: a logged-in
     * account with uType above 0, no mobile number and isMustBingPhone set is sent to binding, and
     * the action stops there.
     */
    @OnClick({R.id.comment_img, R.id.left_comment, R.id.like_img, R.id.tv_sign_up, R.id.img_collect,R.id.img_right_share,  R.id.img_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_img:
                CommentLauncher.openCommentPage(
                        this, true, this.readApp, this.context, getAccountInfo(), fileId, activeTitle, columnName, 20, 10);
                break;
            case R.id.like_img:
                togglePraise();
                break;
            case R.id.tv_sign_up:
                // ClickUtil drops fast repeat taps on sign-up.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                onSignUpClicked();
                break;
            case R.id.left_comment://弹出评论输入框
                if(LoginState.isLogin) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle localBundle = new Bundle();
                        localBundle.putBoolean("isBingPhone", true);
                        localBundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(this,this.context,localBundle,true);
                        return;
                    }
                    showCommentComit(false);
                }else{
                    new OneKeyLoginHelper(this, this.context, null);
                }
                break;
            case R.id.img_collect:
                if(LoginState.isLogin) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle localBundle = new Bundle();
                        localBundle.putBoolean("isBingPhone", true);
                        localBundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginHelper(ActivitesDetailsActivity.this,ActivitesDetailsActivity.this.context,localBundle,true);
                        return;
                    }
                    toggleCollect();
                }else{
                    new OneKeyLoginHelper(this, this.context, null);
                }
                break;
            case R.id.img_right_share://弹出分享
                // Sharing needs details loaded without error, a title and an address. A null
                // picture becomes an empty string, and fileId is parsed as an int for the dialog.
                if(!hasError&&!StringUtils.isEmpty(activeTitle) && !StringUtils.isEmpty(activeAddress)) {
                    if (StringUtils.isEmpty(sharePic)) sharePic = "";
                    NewShareAlertDialogRecyclerview newShareDialog = new NewShareAlertDialogRecyclerview(context, activeTitle, Integer.valueOf(fileId), columnName, shareContent, "10", "-1", sharePic, activeAddress, fileId + "", fileId + "", null,null);
                    newShareDialog.initShareDialog(this, false, 10);
                    newShareDialog.setReportTargetType("20");
                    newShareDialog.removePosterRoute();
                    if (shareClosed) {
                        newShareDialog.hideRouteList();
                    }
                    newShareDialog.showDialog();
                }
                break;

            case R.id.img_call:
                // img_call is visible only when the details have a sponsor number, so detailsBean
                // is set here.
                showConfirmDialog(0, detailsBean.getInfo().getActiveSponsorOrBus(), "呼叫");
                break;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login started from sign-up is handled once. If login succeeded, the sign-up click is
        // retried. postUserInfoToHtml is called in both cases and does nothing when the user is
        // logged out.
        if (isFromSignLoginReturn) {
            isFromSignLoginReturn = false;
            if (LoginState.isLogin)
                onSignUpClicked();
            postUserInfoToHtml();
        }
        if (isFromSubmitReturn) {
            isFromSubmitReturn=false;
            reloadStatus();
        }
        // Pairs with webView.onPause in onPause.
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Does nothing for a logged-out user.
     */
    public void postUserInfoToHtml(){
        if(LoginState.isLogin) {
            WxAuthHelper.getInstance().authorizeWeChatAndInject(
                    this, null, webView, null, false
            );
        }
    }

    // 评论框评论回调
    @Override
    public void isCommitCommentSucess(final String data, String msg, boolean isCommentSuccess, int openAudit) {
        // The toast depends on openAudit: 1 shows the no-audit text, and -1 or any other value,
        // such as 0, shows commit_success. Success also posts a CommentMsg on EventBus, requests a
        // score event for logged-in users and tracks the comment. Failure shows msg, or a default
        // when msg is empty.
        if (isCommentSuccess) {
            String commitSuccess = openAudit == -1 ? getResources().getString(R.string.commit_success) :
                    (openAudit == 1 ? getResources().getString(R.string.commit_success_noAudit) :
                            getResources().getString(R.string.commit_success));
            com.hjq.toast.ToastUtils.show(commitSuccess);
            EventBus.getDefault().post(new CommentMsg(msg, openAudit));

            if (LoginState.isLogin&&getAccountInfo()!=null) {
                //评论加分
                UserInfoManager.getInstance().commitScoreEvent("3", fileId);
            }

            StatisticsManager.getInstance().trackComment(activeTitle, columnName, fileId);

        } else {
            String commitFail = StringUtils.isEmpty(msg) ? getResources().getString(R.string.commit_fail) : msg;
            com.hjq.toast.ToastUtils.show(commitFail);
        }
        // In both cases the sheet is dismissed and replyId reset, posted to the UI thread because
        // this touches the dialog; commentSheet exists because the submit came from it.
        runOnUiThread(new Runnable() {
            public void run() {
                commentSheet.dismissDialog();
                replyId = 0;
            }
        });
    }

    /**
     * Asks CommentPermissionChecker whether commenting is allowed and acts in its callback.
     */
    public void showCommentComit(final boolean isReply) {
        CommentPermissionChecker.getInstance().checkPermission(
                ActivitesDetailsActivity.this.context, new CommentPermissionChecker.CommentPermissionCallback() {
            public void onResult(boolean isAllowed) {
                // When allowed, a fresh sheet is built each time: the layout is inflated, a new
                // ViewHolder bound, dictation or plain send set up, the soft input helper pointed
                // at the new edit box, and the sheet shown.
                if (isAllowed) {
                    initPermissions();
                    LinearLayout commentLayout = (LinearLayout) LayoutInflater.from(ActivitesDetailsActivity.this).inflate(R.layout.layout_bottom_sheet_dialog, null);
                    commentViewHolder = new ViewHolder(commentLayout);

                    // With dictation enabled, the new-style bar with its voice and submit buttons
                    // replaces the right send button, and the edit box is given focus.
                    if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
                        commentViewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
                        commentViewHolder.commentBtnRight.setVisibility(View.INVISIBLE);
                        commentViewHolder.commentInitEdit.setFocusable(true);
                        commentViewHolder.commentInitEdit.setFocusableInTouchMode(true);
                        commentViewHolder.commentInitEdit.requestFocus();
                    } else {
                        commentViewHolder.bottom_new_style_layout.setVisibility(View.GONE);
                        commentViewHolder.commentBtnRight.setVisibility(View.VISIBLE);
                    }
                    if (isReply) {
                        commentViewHolder.commentInitEdit.setHint("");
                    }
                    softInputManagerComment = SoftInputHelper.create(commentViewHolder.commentInitEdit);

                    commentSheet = new SlideDialog.SlideDialogBuilder(ActivitesDetailsActivity.this.context, commentLayout, commentViewHolder.bottom_sheet_dialog_layout);
                    // On Lollipop and above, focus and the keyboard are requested in a post, so
                    // they run after the edit box has been laid out.
                    if (DeviceUtils.isLollipopOrAbove()) {
                        commentViewHolder.commentInitEdit.post(new Runnable() {
                            public void run() {
                                commentViewHolder.commentInitEdit.requestFocus();
                                softInputManagerComment.show();
                            }
                        });
                    }
                    if (commentSheet != null) {
                        if (!commentSheet.isDialogShowing()) {
                            commentSheet.showDialog();
                        }
                    }
                } else {
                    // When not allowed, only an existing sheet is shown again; if there is none,
                    // nothing happens.
                    if (commentSheet != null) {
                        if (!commentSheet.isDialogShowing())
                            commentSheet.showDialog();
                    }
                }
            }
        });
    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    protected String getPageTitle2() {
        return " ";
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ending analytics, tearing down the WebView and releasing the recognizer all happen
        // before super.onDestroy. The EventBus unregister runs only if this activity is
        // registered.
        if(analytics!=null&&readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
            analytics.onPageEnd();
        onDestroyWebViewX5(frameLayout,webView);
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    // 底部Dialog
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;
        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;
        @BindView(R.id.btn_speech)
        ImageView btn_speech;
        @BindView(R.id.btn_key)
        ImageView btn_key;
        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;
        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;
        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;
        @BindView(R.id.speech_bo)
        ImageView speech_bo;

        /**
         * Holds the views of one comment sheet, bound by ButterKnife. Its click handler uses the
         * activity's commentSheet, softInputManagerComment and speech state.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit, R.id.right_bottom_submit, R.id.btn_key, R.id.btn_speech, R.id.btn_start_speech})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    softInputManagerComment.hide();
                    commentSheet.dismissDialog();
                    break;
                // Tapping the edit box returns from voice mode to keyboard mode and stops any
                // running recognition.
                case R.id.comment_init_edit:
                    stopSpeech(speech_bo, tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
                // Both send buttons share this path, and the keyboard is hidden before validation
                // whatever the outcome.
                case R.id.comment_btn_right:
                case R.id.right_bottom_submit:
                    softInputManagerComment.hide();
                    // Blank text is rejected first. When the minimum is enabled, the trimmed
                    // length is compared, and the trimmed text is what gets submitted.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        if (readApp.configBean.DetailsSetting.isOpenCommitMinLimit) {
                            // For example, with a minimum of 5, " ab c " trims to "ab c", whose
                            // length is 4, so it is rejected.
                            if (commentInitEdit.getText().toString().trim().length() < readApp.configBean.DetailsSetting.openCommitMinLimitSize) {
                                com.hjq.toast.ToastUtils.show("评论字数不能少于" + readApp.configBean.DetailsSetting.openCommitMinLimitSize + "个字符");
                            } else {
                                submitComment(commentInitEdit.getText().toString().trim());
                            }
                        } else {
                            submitComment(commentInitEdit.getText().toString().trim());
                        }
                    } else {
                        com.hjq.toast.ToastUtils.show(getString(R.string.comment_not_null));
                    }
                    break;
                // Switches to voice mode: it shows the speech panel, grays it when the theme is
                // gray, hides the keyboard and stops recognition, so the panel starts idle.
                case R.id.btn_speech:
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    //是否灰色
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(speech_bo);
                        GrayscaleUtils.setGray(btn_start_speech);
                    }
                    InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                case R.id.btn_key:
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    commentInitEdit.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(commentInitEdit, InputMethodManager.SHOW_IMPLICIT);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                // Toggles recognition. A tap while speaking stops it. Otherwise RECORD_AUDIO is
                // requested, and recognition starts only if it is granted.
                case R.id.btn_start_speech:
                    if (isSpeaking) {
                        stopSpeech(speech_bo, tv_start_speech);
                        return;
                    }
                    if (permissionRequester == null)
                        return;
                    permissionRequester.request(Manifest.permission.RECORD_AUDIO).subscribe(new rx.Observer<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            if (aBoolean) {
                                startSpeech(speech_bo, tv_start_speech, commentInitEdit);
                            } else {
                                com.hjq.toast.ToastUtils.show("录音权限被拒绝");
                            }
                        }
                    });
                    break;
            }
        }

    }

    /**
     * Two-button dialog used for both calling and cancelling. callOrCancle 0 dials the sponsor
     * number; any other value cancels sign-up.
     */
    private void showConfirmDialog(int callOrCancle, String msg, String btn) {
        View view = LayoutInflater.from(context).inflate(R.layout.activites_cancle_confirm_custom_view, null);
        final TypefaceTextView content = (TypefaceTextView) view.findViewById(R.id.content);
        final View view1 = view.findViewById(R.id.view1);
        final View view2 = view.findViewById(R.id.view2);
        final TypefaceTextView ok = (TypefaceTextView) view.findViewById(R.id.ok);
        final TypefaceTextView cancle = (TypefaceTextView) view.findViewById(R.id.cancle);

        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        ok.setText(btn);
        content.setText(msg);
        ok.setTextColor(dialogColor);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        final AlertDialog alert = builder.create();
        alert.show();
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                if (callOrCancle == 0) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    Uri data = Uri.parse("tel:" + detailsBean.getInfo().getActiveSponsorOrBus());
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    cancelSignUp();
                }
                alert.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                alert.dismiss();
            }
        });
        int width = ScreenUtils.getScreenWidth(context);//得到屏幕宽度
        Window dialogWindow = alert.getWindow();
        // Sized after show(), to two thirds of the screen width with -2 (wrap content) height;
        // integer division runs first, so a width of 1000 gives 333 * 2 = 666.
        dialogWindow.setLayout(width / 3 * 2, -2);
    }

    // 语音识别
    private SpeechRecognizer speechRecognizer;// 创建识别对象

    /**
     * Creates a new recognizer on every start and configures cloud recognition with plain-text
     * results. Each result is appended to the edit box, and recognition stops on the last result,
     * on an error, or on an exception while appending.
     */
    public void startSpeech(final ImageView speech_bo, final TypefaceTextView tv_start_speech, final TypefaceEditText commentInitEdit) {
        isSpeaking = true;
        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");
        // 实例化SpeechRecognizer对象
        speechRecognizer = SpeechRecognizer.createRecognizer(ActivitesDetailsActivity.this, new InitListener() {
            @Override
            public void onInit(int i) {
                Logger3.d("speech", "init : " + i);
            }
        });

        //开始语音识别前，设置领域
        speechRecognizer.setParameter("cloud_grammar", null);
        //设置语音识别的领域
        speechRecognizer.setParameter("subject", null);
        speechRecognizer.setParameter("result_type", "plain");
        speechRecognizer.setParameter("engine_type", "cloud");
        // The cached language is used only when it is zh_cn or en_us, ignoring case; anything
        // else, including empty, falls back to zh_cn.
        String type = mCache.getAsString("cache_speech_lanauage");
        if(!StringUtils.isEmpty(type)&&type.equalsIgnoreCase("zh_cn")){
            speechRecognizer.setParameter("language", "zh_cn");
        }else if(!StringUtils.isEmpty(type)&&type.equalsIgnoreCase("en_us")){
            speechRecognizer.setParameter("language", "en_us");
        }else{
            speechRecognizer.setParameter("language", "zh_cn");
        }
        speechRecognizer.setParameter("accent", "mandarin");
        //语音前端点：静音超时时间
        speechRecognizer.setParameter("vad_bos", "2000");
        //后端点：后端点静音检测时间
        speechRecognizer.setParameter("vad_eos", "3000");
        speechRecognizer.setParameter("asr_ptt", "1");

        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {

                Logger3.d("speech", "onVolumeChanged : " + i);
            }

            @Override
            public void onBeginOfSpeech() {

                Logger3.d("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {

                Logger3.d("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Logger3.d("speech", "onResult : boolean :" + b + "----" + recognizerResult.getResultString());
                try {
                    // The existing text is trimmed before each result is appended, and the cursor
                    // moves to the end of the trimmed text. For example, "hi " plus "there" gives
                    // "hithere".
                    String text = commentInitEdit.getText().toString().trim() + recognizerResult.getResultString();
                    commentInitEdit.setText(text);
                    commentInitEdit.setSelection(commentInitEdit.getText().toString().trim().length());

                    if (b)
                        stopSpeech(speech_bo, tv_start_speech);
                } catch (Exception e) {
                    e.printStackTrace();
                    stopSpeech(speech_bo, tv_start_speech);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger3.d("speech", "onError : " + speechError.toString());
                stopSpeech(speech_bo, tv_start_speech);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger3.d("speech", "onEvent");
            }
        });
    }

    /**
     * True from startSpeech until stopSpeech. btn_start_speech reads it to decide between stopping
     * and starting.
     */
    private boolean isSpeaking = false;

    /**
     * Resets the panel to idle, then stops and destroys the current recognizer if there is one. It
     * may be called when nothing is running, as each mode switch in the sheet does.
     */
    public void stopSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech) {
        isSpeaking = false;
        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }

    /**
     * Hides the loading indicator once progress passes 10. At 100 it applies the gray filter to
     * the page when the theme is gray and, in dark mode, shows the web frame 500 ms later.
     */
    private class ProgressWebChromeClient extends BaseWebChromeClient {

        private ProgressWebChromeClient() {
            super(ActivitesDetailsActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > 10) {
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }

            if (newProgress == 100) {
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(ActivitesDetailsActivity.this.webView);
                }
                if (readApp.isDarkMode) {
                    ActivitesDetailsActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            frameLayout.setVisibility(View.VISIBLE);
                        }
                    }, 500);
                }
            }

        }
    }

    /**
     * true shows the empty-data layout, with a message chosen by current connectivity, and hides
     * the web frame. false hides the error only when the details request has not failed, and shows
     * the frame only in light mode, leaving dark mode to the chrome client.
     */
    public void showError(boolean isError) {
        if (isError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(errorIv);
            }
            errorIv.setImageDrawable(getResources().getDrawable(R.drawable.activites_no_data_icon));
            if (NetworkUtils.isNetworkAvailable(context)) {
                view_error_tv.setText(getResources().getString(R.string.activites_no_data_details));
            } else {
                view_error_tv.setText(getResources().getString(R.string.network_error));
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            if(hasError) {
                return;
            }
            layoutError.setVisibility(View.GONE);
            if (!readApp.isDarkMode) {
                frameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Null until initActivitesListener runs; JsBridge methods do nothing while it is null.
     */
    public ActivitesJsListener activitesListener;
    /**
     * Exposed to page scripts as activites_app. JavascriptInterface methods are called on a
     * WebView background thread, so the forwarding methods post to the WebView before using the
     * listener.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getH5LocationMapUrl(final String url) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.openUrl(url);
                    }
                });
            }
        }

        @JavascriptInterface
        public void startNavigation(final String url) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.startNavigation(url);
                    }
                });
            }
        }

        @JavascriptInterface
        public void checkIsHasWritePermissions(final String str, final String activeId) {

        }

        @JavascriptInterface
        public void submitSuccess(boolean isSuccess) {

        }

        @JavascriptInterface
        public void setTopTitle(int type, String titleStr) {

        }
    }
}
