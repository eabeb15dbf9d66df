/*
 * Hosts a web page in a WebView and connects it to the app's login, invite-code, sharing, comment,
 * praise and favourite features. parseArguments turns the launch bundle into the page URL and mode
 * fields, initViews creates and configures the WebView with its JavaScript bridge and URL
 * interception, and initData loads the URL, so the WebView exists only once initViews has run.
 * Login and invite results come back through sticky EventBus events and onResume, and are pushed
 * into the page as javascript: calls carrying the user id and invite code. The bottom bar is
 * filled from the article-stat callback and updated by the praise and favourite requests, while
 * ask-plus mode adds an inline comment box.
 */
package com.galvovex.fangcheng.home.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ArticleStatView;
import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;
import cn.eltetor.WxAuthHelper;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.QRCodeBean;
import com.galvovex.fangcheng.comment.ui.CommentActivity;
import com.galvovex.fangcheng.comment.view.CommentCommitView;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.WebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.jifenMall.CreditPresenter;
import com.galvovex.fangcheng.jifenMall.HomeMallView;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The three implemented view interfaces are how the presenters report back here:
 * getArticleStatCount, getHomeMallUrl and isCommitCommentSucess, plus the empty loading and error
 * overrides near the end.
 */
public class HomeInviteCodeWebViewActivity extends BaseActivity implements HomeMallView, CommentCommitView, ArticleStatView {

    /**
     * Appended to getFilesDir() in initViews to form the WebView's app cache directory inside the
     * app's private files area.
     */
    private static final String WEB_CACHE_DIR = "/webcache";
    public String columnFullName;
    /**
     * Created only in initViews when isAskPlus is 1; commitComment reaches it only when askQid is
     * positive, which onPageFinished sets only in that same mode.
     */
    public CommentPresenter commitCommentPresenterIml;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(com.galvovex.fangcheng.R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(com.galvovex.fangcheng.R.id.content_botom)
    LinearLayout content_botom;

    @BindView(com.galvovex.fangcheng.R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;

    @BindView(com.galvovex.fangcheng.R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(com.galvovex.fangcheng.R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(com.galvovex.fangcheng.R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(com.galvovex.fangcheng.R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(com.galvovex.fangcheng.R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    @BindView(com.galvovex.fangcheng.R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(com.galvovex.fangcheng.R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(com.galvovex.fangcheng.R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    /**
     * Taken from the server stat in getArticleStatCount, or forced true when PriseModel holds a
     * local praise; while it is true, taps on the praise button are ignored.
     */
    private boolean isPraised = false;
    private int praiseCount = 0;
    /**
     * pageLoaded and pageError form a small state machine: onReceivedError sets pageError,
     * onPageFinished sets pageLoaded only if no error came first, and the error layout shows
     * whenever a finished page is not marked loaded. Both go back to false only through the retry
     * tap on layout_error.
     */
    private boolean pageLoaded = false;
    private boolean pageError = false;
    private BaseWebview webView;
    private String columnName;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.iv_error)
    ImageView errorIv;
    private boolean isMall = false;
    /**
     * "1" selects the invite-code layout, showing the top toolbar and hiding the article bottom
     * bar; any other value, including null, shows the bottom bar instead.
     */
    private String isInviteCode = "0";
    /**
     * 1 hides the comment button and count; read from the bundle and forced to 1 when
     * checkCloseAllComment returns true.
     */
    private int discussClosed = 0;
    private int commentCount = 0;
    /**
     * The page reloaded after a successful comment; starts as the final webUrl and is replaced by
     * onPageFinished in ask-plus mode and by onResume after login.
     */
    private String currentUrl = null;

    com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl statPresenter;
    /**
     * Seconds since the epoch when the views were built; onDestroy subtracts it from the current
     * seconds to report the viewing duration.
     */
    long viewStartTime;
    @BindView(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;
    @BindView(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;
    @BindView(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;
    @BindView(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @BindView(R.id.ll_detail_bottom)
    View llDetailBottom;
    @BindView(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;
    /**
     * Question id parsed from the qid parameter of an ask-plus detail page; 0 means no question is
     * showing and blocks comment submission.
     */
    private int askQid;
    private SoftInputHelper commentInputHelper;
    private boolean fromGetui;
    String newsTitle;
    int newsId;
    String articleType;
    String inviteCode;
    private CreditPresenter pointsPresenter;
    /**
     * Set when the page asked for login while the user was logged out; onResume consumes it once
     * to reload the invite page with the fresh account data.
     */
    private boolean waitingLoginRedirect;
    private int isAsk;
    private int isAskPlus;
    private String leftImageUrl;
    private String newsAbstract;
    /**
     * Referring invite code from the launch bundle, handed to the login flow when the page asks
     * for login.
     */
    public String inviteUserCode;
    private String originalUrl;
    private String webUrl;
    private String sharePicUrl;
    /**
     * Invite code reported by the page through getInvitationCode; onResume falls back to
     * readApp.inviteCode when this is blank before appending it to the reloaded URL.
     */
    private String originInviteCode = "";
    /**
     * Sticky, so a login that finished before this activity registered is still delivered;
     * removing the event afterwards keeps it from being replayed to the next subscriber that
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(EventMessages.AccountEvent success) {
        refreshUserCode();
        EventBus.getDefault().removeStickyEvent(success);
    }

    /**
     * Submits the ask-plus inline comment. An empty or whitespace-only message is rejected with a
     * toast before anything else, and a positive askQid is required because it becomes the
     * comment's root id. Guests post as user id "-1" with the generic mobile-user name. The
     * keyboard is hidden before the request, and the outcome returns through
     * isCommitCommentSucess.
     */
    private void commitComment() {
        String commentMsg = editAskPlusDetailComment.getText().toString().trim();
        if (StringUtils.isEmpty(commentMsg)) {
            ToastUtils.show(getResources().getString(R.string.no_comment));
            return;
        }

        if (0 < askQid) {
            String userID, userName;

            if (getAccountInfo() != null) {
                userID = getAccountInfo().getUid() + "";
                userName = LoginState.getInstance().userName;
            } else {
                userName = getString(R.string.base_mobile_user);
                userID = "-1";
            }
            commentInputHelper.hide();
            // Source type 4 is sent with every inline comment; articleType must be a numeric
            // string here, since Integer.valueOf throws on null or other text.
            HashMap<String, String> map = this.getCommintCommentMap(askQid, this.newsTitle, commentMsg, 4, Integer.valueOf(this.articleType), userID, userName);
            commitCommentPresenterIml.submitComment(map);
        } else {
            ToastUtils.show(getResources().getString(R.string.askplus_error));
        }
    }

    /**
     * get comment params map
     */
    public HashMap<String, String> getCommintCommentMap(int newsID, String newsTitle, String commentMsg, int type, int articleType, String userId, String userName) {
        // Builds the form fields for CommentPresenter.submitComment: newsID becomes rootID, the
        // title passes through StringUtils.filterText as topic, and numbers become decimal
        // strings, e.g. newsID 37 and type 4 give rootID "37" and sourceType "4".
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "YOUR_SITE_ID");
        map.put("rootID", newsID + "");
        map.put("sourceType", type + "");
        map.put("articleType", articleType + "");
        map.put("topic", StringUtils.filterText(newsTitle));
        map.put("content", commentMsg);
        map.put("userID", userId);
        map.put("userName", userName);
        return map;
    }

    /**
     * Handles NewsDetailInfo posts: one flagged isNewDetail re-sends the user code to the page;
     * any other, including null, only checks whether a logged-in account still needs a phone
     * number bound.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void getData(NewsDetailInfo logoutEvent) {
        if (logoutEvent != null && logoutEvent.isNewDetail) {
            refreshUserCode();
        } else {
            if (getAccountInfo() != null) {
                int uType = getAccountInfo().getuType();
                String mobile = getAccountInfo().getMobile();
                // The bind-phone flow opens only when the account type is positive, no mobile
                // number is stored and the app config requires a bound phone, the same test
                // gotoCommentActivity uses.
                if (uType > 0 && StringUtils.isEmpty(mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle data = new Bundle();
                    data.putBoolean("isBingPhone", true);
                    data.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, context, data, true);
                }
            }
        }
    }

    /**
     * Same refresh as LoginSuccess for redirect events; sticky so an event posted before
     * registration is not lost, then removed so it fires once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.RedirectEvent loginEvent) {

        refreshUserCode();

        EventBus.getDefault().removeStickyEvent(loginEvent);

    }

    /**
     * Sends the current user id and invite code into the page by calling its userCodeFromClient
     * function. It dereferences getAccountInfo() without a check, so it must only run with account
     * info present. A null code or the text "null" is normalised to an empty string, and userID is
     * written back to match the uid. For uid 42 and no code the loaded URL is javascript:
     * userCodeFromClient('42',"").
     */
    private void refreshUserCode() {
        Account accountInfo = getAccountInfo();
        accountInfo.userID = accountInfo.getUid() + "";
        final int uid = accountInfo.getUid();
        Logger3.d("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + accountInfo);
        Logger3.d("newsdetail " + "loadHtmlActiveAlertDialog:", accountInfo.toString());
        inviteCode = accountInfo.inviteCode;
        if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) {
            inviteCode = "";
        }
        // runOnUiThread keeps the WebView calls on the main thread; when the caller is already on
        // the main thread the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger3.d("newsdetail " + "runOnUiThread:", inviteCode + " : " + uid);
                // The uid is an int, so plain single quotes are enough, while the invite code goes
                // through toJsString so quotes or backslashes in it cannot end the string literal.
                String url = "javascript: userCodeFromClient('" + uid + "'," + toJsString(inviteCode) + ")";
                Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                // The analytics JS hook receives the same URL and header first, then the WebView
                // performs the real load; every load in this class uses this same pair of calls.
                JSHookAop.loadUrl(webView, url, header);
                webView.loadUrl(url, header);
            }
        });
        // After the code is sent, WxAuthHelper.authorizeWeChatAndInject runs against the same
        // WebView with null extras and false.
        WxAuthHelper.getInstance().authorizeWeChatAndInject(this, webView, null, null, false);
    }

    /**
     * 通知邀请码结果
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.CodeEvent loginEvent) {

        // Overload of RedirectEvent for invite-code results: the success flag and activated code
        // are forwarded to the page, and the sticky event is removed so it is handled once.
        final boolean ret = loginEvent.isSuccess;
        final String code = loginEvent.code;

        notifyInviteResult(ret, code);

        EventBus.getDefault().removeStickyEvent(loginEvent);

    }


    /**
     * Tells the page whether invite-code activation worked and then re-sends the user id and code.
     * Like refreshUserCode it needs account info to be present. The two scripts are posted in this
     * order, and since the caller is a main-thread subscriber each runs immediately, so the page
     * receives the result before the refreshed code.
     */
    private void notifyInviteResult(final boolean success, final String code) {
        Account accountInfo = getAccountInfo();
        accountInfo.userID = accountInfo.getUid() + "";
        final int uid = accountInfo.getUid();
        Logger3.d("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + accountInfo);
        Logger3.d("newsdetail " + "loadHtmlActiveAlertDialog:", accountInfo.toString());
        inviteCode = accountInfo.inviteCode;
        if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) {
            inviteCode = "";
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger3.d("newsdetail " + "loadHtmlRegistActiveAlertDialog", success + "");
                // On success the page's inviteSuccess gets the fixed success message in double
                // quotes and the code, e.g. code "A1B2" is passed as the second argument 'A1B2';
                // on failure inviteSuccess is called with no arguments.
                if (success) {
                    String url = "javascript: inviteSuccess('" + "\"邀请码激活成功 \"" + "','" + code + "')";
                    Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, url, header);
                    webView.loadUrl(url, header);
                } else {
                    String url = "javascript: inviteSuccess()";
                    Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                    JSHookAop.loadUrl(webView, url, header);
                    webView.loadUrl(url, header);
                }

            }
        });


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger3.d("newsdetail " + "runOnUiThread:", inviteCode + " : " + uid);

                String url = "javascript: userCodeFromClient('" + uid + "','" + inviteCode + "')";
                Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, url, header);
                webView.loadUrl(url, header);
            }
        });
        WxAuthHelper.getInstance().authorizeWeChatAndInject(this, webView, null, null, false);
    }


    /**
     * Turns the launch bundle into the page URL and mode fields. The URL is chosen in order: ask
     * mode builds a link_detail URL, ask-plus mode an askPlusColumn URL, otherwise the bundle's
     * url, falling back to link_detail when that is null or empty. A magic_window_id that is
     * present, not "null" and non-empty replaces news_id first and must parse as an int. Vote
     * pages then get device id and uid, and every non-blank URL gets theme parameters.
     */
    @Override
    protected void parseArguments(Bundle bundle) {

        // The configured theme colour, when present, replaces the default in themeData before it
        // is written into the URL below.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        }
        columnName = bundle.getString("columnName");
        webUrl = bundle.getString("url");
        originalUrl = webUrl;
        isMall = bundle.getBoolean("isMall");

        pointsPresenter = new CreditPresenter(this);
        newsTitle = bundle.getString("news_title");
        newsId = bundle.getInt("news_id");
        articleType = (bundle.getString("article_type"));
        isAsk = (bundle.getInt("isAsk"));
        isAskPlus = (bundle.getInt("isAskPlus"));
        String cid = bundle.getString("magic_window_id");
        if (cid != null && !cid.equalsIgnoreCase("null") && cid.length() > 0) {
            newsId = Integer.parseInt(cid);
        }

        if (isAsk == 1) {
            String url = ServerConfig.getInstance().getBaseUrl() + "/";
            // For news id 15 this yields the base URL + "/link_detail?newsid=15_" followed by the
            // fixed site identifier.
            webUrl = url + "link_detail?newsid=" + newsId + "_" + "YOUR_SITE_ID";
            originalUrl = webUrl;
        } else if (isAskPlus == 1) {
            String url = ServerConfig.getInstance().getBaseUrl() + "/";
            webUrl = url + "askPlusColumn?newsid=" + newsId + "_" + "YOUR_SITE_ID";
            // The uid is added only when account info exists, so guests load the column without
            // it.
            if (getAccountInfo() != null) {
                webUrl += "&uid=" + getAccountInfo().getUid();
            }
            originalUrl = webUrl;
        } else if (originalUrl == null || originalUrl.equals("")) {
            String url = ServerConfig.getInstance().getBaseUrl() + "/";
            webUrl = url + "link_detail?newsid=" + newsId + "_" + "YOUR_SITE_ID";
            originalUrl = webUrl;
        }
        //投票地址
        if (webUrl != null && webUrl.contains("voteTopicDetail")) {
            HashMap<String, String> map = ApiUrls.buildCommonParams();
            // The separator depends on whether a query exists: ".../voteTopicDetail?id=3" gets
            // "&xky_deviceid=…&uid=…", and a URL without "?" gets "?xky_deviceid=…&uid=…".
            if (webUrl.contains("?")) {
                webUrl += "&" + "xky_deviceid=" + map.get("deviceID") + "&" + "uid=" + map.get("uid");
            } else {
                webUrl += "?" + "xky_deviceid=" + map.get("deviceID") + "&" + "uid=" + map.get("uid");
            }
        }
        if (!StringUtils.isBlank(webUrl)) {
            // substring(1) drops the leading '#', so "#E53935" is sent as themeColor=E53935; each
            // parameter is added only if its name is not already in the URL, and both are joined
            // with "&".
            if (!webUrl.contains("themeColor")) {
                webUrl += "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length());
            }

            if (!webUrl.contains("themeGray")) {
                webUrl += "&themeGray=" + themeData.themeGray;
            }
        }


        //新闻摘要
        newsAbstract = bundle.getString("news_abstract");
        //新闻列表的左侧图片
        leftImageUrl = bundle.getString("leftImageUrl");
        //模板详情分享配图
        sharePicUrl = bundle.getString("share_pic", "");
        // Missing int extras read as 0 and a missing isInviteCode stays null, which initViews
        // treats as not being invite mode.
        isInviteCode = bundle.getString("isInviteCode");
        discussClosed = bundle.getInt("discussClosed");
        commentCount = bundle.getInt("countComment");
        praiseCount = bundle.getInt("countPraise");
        columnFullName = bundle.getString("columnFullName");
        fromGetui = bundle.getBoolean("isFromGeTui", false);
        inviteUserCode = bundle.getString("inviteCode");
    }

    /**
     * Builds the screen: chooses the bottom-bar layout from the mode fields, creates and
     * configures the WebView with its bridge and clients, adds it to the container and registers
     * with EventBus. Registration happens only after the WebView exists, so event handlers that
     * touch webView cannot run earlier. It also starts the article-stat request, whose answer
     * arrives in getArticleStatCount.
     */
    @Override
    protected void initViews() {

        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        viewStartTime = System.currentTimeMillis() / 1000;
        //已进入轻应用
        readApp.isOpenWebView = true;
        // The presenter is given this activity as its article view before the request, which is
        // how the result reaches getArticleStatCount.
        pointsPresenter.setArticleView(this);
        pointsPresenter.loadArticleStat(String.valueOf(newsId));
        if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
            TextView tv = (TextView) findViewById(R.id.tv_home_title);
            tv.setTextColor(dialogColor);
        }
        if (webUrl.contains("?")) {
            webUrl += "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        } else {
            webUrl += "?themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }
        // The first URL reloaded after an ask-plus comment, until onPageFinished replaces it.
        currentUrl = webUrl;
        Logger3.d("HomeInviteCodeWebViewActivity ", originalUrl + "");
        Logger3.d("HomeInviteCodeWebViewActivity ", "m_url:" + webUrl);

        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag is added and cleared at once, so only
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS remains set on the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);// 添加此标志设置状态栏为需要绘制模式
        }
        applyStatusBarStyle();
        if ("1".equalsIgnoreCase(isInviteCode)) {
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        } else {
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);

            // The count shows only when the config value is exactly "1"; otherwise it is removed
            // from the layout, whereas closed discussion only makes it invisible.
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }


        }

        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_close), ColorStateList.valueOf(iconColor)));

        // Three bottom-bar modes: ask shows the normal bar, ask-plus shows its own bar, and every
        // other case falls back to the normal bar; the null checks tolerate layouts without these
        // views.
        if (isAsk == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }

            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        } else if (isAskPlus == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.GONE);
            }

            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }

            // The comment field starts invisible and only the share icon shows; onPageFinished
            // swaps them once the page has navigated past the first loaded page.
            if (editAskPlusDetailComment != null) {
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }

            commitCommentPresenterIml = new CommentPresenter(this, this);
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);
            // Used only by commitComment to hide the keyboard, so like the comment presenter it
            // exists only in ask-plus mode.
            commentInputHelper = SoftInputHelper.create(editAskPlusDetailComment);
        } else {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }

            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }

        // The WebView is created in code and added to flHomeWebviewActivity only after all
        // settings and clients are in place.
        webView = new BaseWebview(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        if (DeviceUtils.isKitKatOrAbove() && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // mixed content: http images only, no insecure scripts
        if (DeviceUtils.isLollipopOrAbove()) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setSavePassword(false);

        // remove JS interfaces
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        // Bridge exposed to page scripts as myScoreTask. Methods marked @JavascriptInterface are
        // called by the WebView on a background thread rather than the main thread, so these
        // callbacks write fields and start activities from that thread.
        webView.addJavascriptInterface(new Object() {

            //获取邀请码
            @JavascriptInterface
            public void getInvitationCode(final String inviteCode) {
                // Keeps the code the page reports so onResume can append it after a login.
                originInviteCode = inviteCode;
            }

            @JavascriptInterface
            public void openPage(int num, String paperXinghao) {
                String str = "==================>" + num;
                // Dispatch on the page-supplied number: 60, 70 and 80 open the invite-code page,
                // 90 the credit mall, 120 BaoLiaoActivity, 140 the home_custom URL, 1 posts a
                // refresh MessageFlagEvent, 161 opens the e-paper and closes this page, and any
                // other number opens the home screen.
                if (num == 60 || num == 70 || num == 80) {
                    IntentActivity();
                } else if (num == 90) { //积分商城
                    openCredit();
                } else if (num == 120) { //爆料
                    openBaoLiao();
                } else if (num == 140) {
                    StringUtils.openUrl("home_custom", HomeInviteCodeWebViewActivity.this, true, null);
                } else if (num == 1) {
                    EventBus.getDefault().post(new EventMessages.MessageFlagEvent("refresh", 1));
                } else if (num == 161) { // 读报模块跳转
                    ArrayList<NewColumn.showPaperBean> showPaperBean = null;
                    if (!StringUtils.isBlank(paperXinghao)) {
                        // paperXinghao is parsed into a list only when it is not blank; otherwise
                        // the e-paper opens with a null list.
                        showPaperBean = (ArrayList) NewColumn.showPaperBean.arrayListFromData(paperXinghao);
                    }
                    new EpaperCommon(context).openEpaperWithScore("0", showPaperBean);
                    finish();
                } else {
                    Intent intent = new Intent(HomeInviteCodeWebViewActivity.this, HomeActivity.class);
                    // The newer home activity replaces the classic one when readApp.userNewHome is
                    // set.
                    if (readApp.userNewHome) {
                        intent = new Intent(HomeInviteCodeWebViewActivity.this, HomeActivityNew.class);
                    }
                    startActivity(intent);
                }
            }
        }, "myScoreTask");


        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setAllowFileAccess(true);
        ws.setAllowContentAccess(true);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDatabaseEnabled(true);
        // The cache path is the app's files directory plus "/webcache", set before the app cache
        // is enabled.
        final String cacheDirPath = getFilesDir().getAbsolutePath() + WEB_CACHE_DIR;
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);

        ws.setDomStorageEnabled(true);
        //禁止垂直滚动条自动消失
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSaveFormData(true);
        // The first call appends " xkyApp" to the default agent, but the next call replaces the
        // whole string with WebViewUtils.buildUserAgent(), so only the second value takes effect.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " xkyApp");
        String userAgent = WebViewUtils.buildUserAgent();
        webView.getSettings().setUserAgentString(userAgent);

        // In dark mode the WebView background is set to the dark item colour.
        if (readApp.isDarkMode) {
            ws.setAllowFileAccessFromFileURLs(false);
            ws.setAllowUniversalAccessFromFileURLs(false);
            webView.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        // Receives QR data and an image type from the WebView; they are sent to ScanQrUrlData, the
        // JSON reply is turned into a list, and only a non-empty list shows the choice dialog. A
        // chosen non-empty URL opens in the service WebView with an empty title and sharing turned
        // off; a failed request is only logged.
        webView.setReturnScanQrCodeData(new BaseWebview.ScanQrCodeCallback() {

            @Override
            public void onQrCodeResult(String data, final String img_type) {
                ScanQrUrlData("YOUR_SITE_ID", data, img_type, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(final String data) {

                        List<QRCodeBean.ListBean> list = getScanQrJson2Str(data);
                        if (list != null && list.size() > 0) {
                            showScanDialog(context, list, new ScanQrListener() {
                                @Override
                                public void onUrlSelected(String url) {
                                    Logger3.d("qrcode", "ScanQrResult data:" + url);
                                    if (!StringUtils.isEmpty(url)) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", "");
                                        bundle.putBoolean("isShowShare", false);
                                        NavigationHelper.openServiceWebView(HomeInviteCodeWebViewActivity.this.context, bundle);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String data) {
                        Logger3.d("qrcode", "onFail：" + data);
                    }

                    @Override
                    public void onStart() {

                    }
                });

            }
        });
        // The custom client is given the share picture (sharePicUrl when set, else leftImageUrl),
        // the news id and the column name.
        webView.setWebViewClient(new WebViewCustomClient(!StringUtils.isEmpty(sharePicUrl) ? sharePicUrl : leftImageUrl, null, "", newsId + "", "0", columnFullName, ReaderApplication.getInstace().getApplicationContext(), this) {

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger3.d("onPageFinished11111111111", url);
                // In ask-plus mode the first loaded page is the column page, so canGoBack() means
                // the user has navigated further; only then is the inline comment box shown and a
                // question id looked for.
                if (isAskPlus == 1) {

                    if (webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);
                        if (!StringUtils.isEmpty(url) && url.contains("askPlusColumnInfo?")) {

                            // Everything after "qid=" is parsed, e.g.
                            // ".../askPlusColumnInfo?qid=37" gives 37, while "qid=37&uid=5" leaves
                            // "37&uid=5", which fails to parse and sets askQid to 0.
                            String str = url.substring(url.indexOf("qid=") + 4, url.length());

                            if (!StringUtils.isEmpty(str)) {
                                try {
                                    askQid = Integer.valueOf(str);
                                } catch (Exception e) {
                                    askQid = 0;
                                }
                            }
                        } else {
                            askQid = 0;
                        }

                    } else {
                        askQid = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    // Kept so a successful comment reloads the page the user is on.
                    currentUrl = url;

                    Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-qid:" + askQid);
                }

                // After an error the page is not marked loaded, so the error layout shows; e.g.
                // error then finish leaves pageError true and pageLoaded false, giving
                // showError(true).
                if (!pageLoaded && !pageError)
                    pageLoaded = true;
                if (pageLoaded) {
                    showError(false);
                } else {
                    showError(true);
                }
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The spinner is tinted grey in gray-theme mode, otherwise with the parsed theme
                // colour, and shown at each page start; ProgressChromeClient hides it at 100%.
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(final WebView webView, int errorCode,
                                        String description, final String failingUrl) {

                super.onReceivedError(webView, errorCode, description, failingUrl);
                Logger3.e(BaseAppCompatActivity.activityName, "-onReceivedError-");
                // Only records the failure; the error layout appears when onPageFinished runs
                // afterwards.
                pageError = true;
            }

            // Intercepts navigation. URLs starting with checkuserlogin in any case either start
            // login and mark the reload for onResume, or send the user code when already logged
            // in. URLs containing userShare carry type, code and imgUrl: the code is saved to the
            // account, types 1 to 7 share through the matching platform and 8 copies the share
            // link. Any other URL is loaded in this WebView with a referer header, and every
            // branch returns true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                Logger3.d("shouldOverrideUrlLoading11111111111", url);

                if (url.toLowerCase().startsWith("checkuserlogin")) {
                    if (!LoginState.isLogin || getAccountInfo() == null) {
                        waitingLoginRedirect = true;
                        Bundle bundle = new Bundle();

                        // A referring invite code from the launch bundle is passed to the login
                        // screen when present.
                        if (inviteUserCode != null && !inviteUserCode.equals("")) {
                            bundle.putString("inviteCode", inviteUserCode);
                        }
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(HomeInviteCodeWebViewActivity.this, HomeInviteCodeWebViewActivity.this.context, bundle);
                        ToastUtils.show(HomeInviteCodeWebViewActivity.this.context.getResources().getString(R.string.please_login));
                    } else {
                        refreshUserCode();

                    }
                    return true;
                } else if (url.contains("userShare")) {

                    HashMap<String, String> params = StringUtils.parseUrlParams(url);
                    String type = MapUtils.getString(params, "type");
                    String inviteCode = MapUtils.getString(params, "code");
                    String inviteImgUrl = MapUtils.getString(params, "imgUrl");
                    Account account = getAccountInfo();
                    // The code from the URL replaces the stored one and the account is saved again
                    // as JSON through updateAccountInfo; without account info this is skipped.
                    if (account != null) {
                        account.inviteCode = inviteCode;
                        updateAccountInfo(new Gson().toJson(account));
                    }
                    Logger3.d("contains-inviteImgUrl", inviteImgUrl);
                    Logger3.d("contains", url + type);

                    // A missing, empty or "null" type does nothing beyond saving the code.
                    if (type == null || "".equals(type) || type.equalsIgnoreCase("null")) {
                    } else {
                        ReaderApplication.getInstace().getResources().getString(com.galvovex.fangcheng.R.string.share_code_desc);
                        // desc and title embed the invite code; for code "A1B2" the share link is
                        // the base URL + "/invitecode_share?code=A1B2&sid=…&sc=…&app=1", with the
                        // site identifier in both sid and sc.
                        String desc = "邀请码为【" + inviteCode + "】，与好友一起下载应用，共享积分赢大礼。";
                        String title = "【示例资讯】邀请你一起加入哦，邀请码为【" + inviteCode + "】";
                        String dhtml = ServerConfig.getInstance().getBaseUrl() + "/" + "invitecode_share?code=" + inviteCode + "&sid=" + "YOUR_SITE_ID" + "&sc=" + "YOUR_SITE_ID" + "&app=1";
                        ShareHelper shareHelper = ShareHelper.getInstance(HomeInviteCodeWebViewActivity.this.context);
                        // For types 1 to 7 the text, image and link are the same; only the
                        // platform object passed to shareNews differs.
                        shareHelper.setShareContext(title, newsId + "", "0", "3");
                        shareHelper.setMusicShare(true, "");

                        switch (type) {
                            case "1":  //微信朋友圈

                                shareHelper.shareNews(desc, title, "", inviteImgUrl, dhtml, new WechatMoments(), newsId + "", null);
                                break;
                            case "2":   //微信好友

                                shareHelper.shareNews(desc, title, "", inviteImgUrl, dhtml, new Wechat(), newsId + "", null);
                                break;
                            case "3":  //新浪微博

                                shareHelper.shareNews(desc, title, "", inviteImgUrl, dhtml, new SinaWeibo(), newsId + "", null);
                                break;
                            case "4":  //QQ空间

                                shareHelper.shareNews(desc, title, "", inviteImgUrl, dhtml, new QZone(), newsId + "", null);
                                break;
                            case "5":  //QQ
                                shareHelper.shareNews(desc, title, "", inviteImgUrl, dhtml, new QQ(), newsId + "", null);
                                break;
                            case "6":  //邮件

                                shareHelper.shareNews(desc, title, "", inviteImgUrl, dhtml, new Email(), newsId + "", null);
                                break;
                            case "7":  //短信
                                shareHelper.shareNews(desc, title, "", inviteImgUrl, dhtml, new ShortMessage(), newsId + "", null);
                                break;
                            case "8":  //复制链接
                                // Type 8 puts the share link on the clipboard as plain text and
                                // confirms with a toast instead of opening a share target.
                                ClipboardManager clip = (ClipboardManager) HomeInviteCodeWebViewActivity.this.context.getSystemService(Context.CLIPBOARD_SERVICE);
                                clip.setPrimaryClip(ClipData.newPlainText("示例资讯", dhtml));
                                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));

                                break;
                            default:
                                break;
                        }
                    }
                    return true;
                }

                // Ordinary links get a Referer header built from the page now showing.
                Map<String, String> netCtivity = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, url, netCtivity);
                webView.loadUrl(url, netCtivity);

                return true;
            }
        });

        webView.setWebChromeClient(new ProgressChromeClient());
        flHomeWebviewActivity.addView(webView);
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ImageView leftBtn = (ImageView) findViewById(2131297501);
        leftBtn.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

        // This second tint replaces the first: the back icon uses dialogColor when the old toolbar
        // background equals the new toolbar icon background colour, otherwise iconColor.
        leftBtn.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                ColorStateList.valueOf(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_icon_bg) ? dialogColor : iconColor)));

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The title-bar back arrow walks the WebView history first and closes the page
                // only when there is none; when fromGetui is set, closing goes through
                // fromGetuiFinish.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);
        // Each icon is tinted with dialogColor and combined with the untinted original into a
        // state list drawable, so the button changes image with its state.
        Bitmap commentBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        commentBitmap = BitmapUtils.tintBitmap(commentBitmap, dialogColor);
        BitmapDrawable bd_comment = new BitmapDrawable(commentBitmap);
        Drawable bg_comment_see = BitmapUtils.createStateListDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bd_comment, bd_comment, bd_comment);
        commontBtn.setBackgroundDrawable(bg_comment_see);
        Bitmap shareBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        shareBitmap = BitmapUtils.tintBitmap(shareBitmap, dialogColor);
        BitmapDrawable bd_share = new BitmapDrawable(shareBitmap);
        Drawable bg_share_see = BitmapUtils.createStateListDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bd_share, bd_share, bd_share);
        shareBtn.setBackgroundDrawable(bg_share_see);
    }

    /**
     * 进度条显示
     */
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Re-tints the spinner on every progress step; themeGray values other than 0 or 1
            // leave the tint as it was.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            // At 100% the spinner hides and, in gray mode, js2JavaDocumentOneKeyGray is applied to
            // the finished page; any lower value shows the spinner again.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(view);
                }
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Blank titles and titles containing "http" are ignored, so the toolbar keeps its
            // previous title.
            if (StringUtils.isBlank(title) || title.contains("http")) return;
            setTitle(title);
        }

    }

    @Override
    protected void initData() {

        // Zero comments leave the count text as the layout set it; getArticleStatCount overwrites
        // it when the stat arrives.
        if (commentCount > 0)
            commentNumTV.setText(commentCount + "");

        // Also called by the error-layout retry, which reloads the same webUrl; the Referer header
        // comes from whatever the WebView currently shows.
        final Map<String, String> netCtivity = WebViewUtils.buildRefererHeader(webView.getUrl());
        JSHookAop.loadUrl(webView, webUrl, netCtivity);
        webView.loadUrl(webUrl, netCtivity);
    }

    @OnClick({R.id.lldetail_back, R.id.layout_error, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer,

            R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share,

            R.id.img_detail_praise, R.id.img_detail_praise_cancle,
            R.id.img_askplus_detail_back, R.id.img_askplus_detail_share, R.id.img_askplus_detail_commit_comment, R.id.img_right_submit})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_submit:
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_askplus_detail_back:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_askplus_detail_commit_comment:
                commitComment();
                break;
            case R.id.lldetail_back:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (!webView.canGoBack()) {
                        if (fromGetui) {
                            fromGetuiFinish();
                        } else {
                            finish();
                        }
                    }

                }
                break;
            case R.id.layout_error:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                pageError = false;
                pageLoaded = false;

                initData();

                showError(false);

                break;
            case R.id.img_askplus_detail_share:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                shareShowAskPlus();
                break;
            case R.id.img_btn_detail_share:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                shareShow();
                break;
            case R.id.img_btn_detail_collect:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_detail_praise:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!isPraised) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                priseOperator(false);
                break;
            case R.id.img_btn_comment_publish:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_commont_viewer:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                gotoCommentActivity(false);
                break;
        }
        // Every path that did not return early records the click once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shares the article link from buildShareLink rather than the page now showing. A title that
     * is null, empty or "null" is replaced by the WebView's page title, and the dialog opens only
     * when both title and link are non-empty. The image is sharePicUrl when set, else
     * leftImageUrl.
     */
    public void shareShow() {
        Logger3.d("LinkAdnAdvShareShow", newsTitle + originalUrl);
        String shareLink = buildShareLink();
        if (newsTitle == null || "".equals(newsTitle)
                || newsTitle.equalsIgnoreCase("null")) {
            newsTitle = webView.getTitle();
        }

        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(shareLink)) {
            NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(
                    context, newsTitle, -1, columnFullName, newsAbstract, "0",
                    "-1", !StringUtils.isEmpty(sharePicUrl) ? sharePicUrl : leftImageUrl, shareLink, newsId + "", newsId + "", null, null);
            dialog.initShareDialog(this, false, 12);
            dialog.setReportTargetType("4");
            dialog.showDialog();
        }

    }

    /**
     * Same dialog for ask-plus, but the link always points at the askPlusColumn page for newsId
     * and the title is not filled from the WebView, so an empty newsTitle shows nothing.
     */
    public void shareShowAskPlus() {
        Logger3.d("LinkAdnAdvShareShow", newsTitle + originalUrl);
        String shareLink = ServerConfig.getInstance().getBaseUrl() + "/" + "askPlusColumn?newsid=" + newsId + "_" + "YOUR_SITE_ID";

        if (!StringUtils.isEmpty(newsTitle) && !StringUtils.isEmpty(shareLink)) {
            NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(
                    context, newsTitle, -1, columnFullName, newsAbstract, "0",
                    "-1", !StringUtils.isEmpty(sharePicUrl) ? sharePicUrl : leftImageUrl, shareLink, newsId + "", newsId + "", null, null);
            dialog.initShareDialog(this, false, 12);
            dialog.setReportTargetType("4");
            dialog.showDialog();
        }

    }

    /**
     * When forced event reporting is on, a news_page_view event carries start, end and duration in
     * seconds, e.g. start 1000 and end 1090 give duration 90. The WebView is torn down through
     * onDestroyWebView before super.onDestroy, then dwell time is committed, EventBus is
     * unregistered and any pending stat request is cancelled.
     */
    @Override
    protected void onDestroy() {
        readApp.isOpenWebView = false;

        //掌通统计事件
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null) {
                statPresenter = new com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl();
            }
            long now = System.currentTimeMillis() / 1000;
            statPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + now + "\",\"news_view_duration\":\"" + (now - viewStartTime) + "\"}");
        }

        onDestroyWebView(flHomeWebviewActivity, webView);
        super.onDestroy();

        //掌通详情停留时间
        commitDataBackAnalysis(columnFullName, newsId + "");
        EventBus.getDefault().unregister(this);

        if (pointsPresenter != null) {
            pointsPresenter.cancelRequest();
        }
    }

    /**
     * After a login started from the page, the flag is cleared and the invite page URL is rebuilt
     * from the account's code and invite count plus the code the page reported (or the app-wide
     * one), then loaded, so this happens once per login. Otherwise the page's InitGetData function
     * is called to refresh its data. webView.onResume and resumeTimers are called in both cases.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 登录返回后重新加载邀请码页面
        if (waitingLoginRedirect && LoginState.isLogin && getAccountInfo() != null) {
            waitingLoginRedirect = false;
            Account accountInfo = getAccountInfo();
            String inviteCode = accountInfo.inviteCode;
            int inviteNum = accountInfo.getInviteNum();
            if (StringUtils.isBlank(originInviteCode)) {
                originInviteCode = readApp.inviteCode;
            }
            String url = ApiUrls.buildInviteCodeUrl(inviteCode, inviteNum) + "&inviteCode=" + originInviteCode;
            webUrl = url;
            currentUrl = url;
            Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, url, header);
            webView.loadUrl(url, header);
        } else {
            if (webView != null) {
                JSHookAop.loadUrl(webView, "javascript:InitGetData()");
                webView.loadUrl("javascript:InitGetData()");
            }
        }
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Back from a push launch closes through fromGetuiFinish. Otherwise back pops WebView history
     * and consumes the key, or calls finish() when there is no history and still returns false, as
     * every other key does, leaving it to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!webView.canGoBack()) {
                finish();
            } else {
                webView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * Opens CommentActivity when the user is logged in or the config allows guest comments;
     * isInput carries isComment, true from the publish button and false from the viewer button. An
     * account with positive type, no mobile and mandatory phone binding is sent to bind a phone
     * instead. With no account info the same bundle is sent without that check. Otherwise a login
     * toast shows and the login flow starts.
     */
    public void gotoCommentActivity(boolean isComment) {


        Intent intent = new Intent();
        if (LoginState.isLogin || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            if (getAccountInfo() != null) {
                int uType = getAccountInfo().getuType();
                String mobile = getAccountInfo().getMobile();
                if (uType > 0 && StringUtils.isEmpty(mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle data = new Bundle();
                    data.putBoolean("isBingPhone", true);
                    data.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, context, data, true);
                } else {
                    intent.setClass(context, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", isComment);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    // A null or non-numeric articleType is skipped, leaving the key out of the
                    // bundle instead of failing.
                    try {
                        bundle.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e) {
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", isComment);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putInt("sourceType", 0);
                try {
                    bundle.putInt("articleType", Integer.parseInt(articleType));
                } catch (Exception e) {
                }
                intent.setClass(context, CommentActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            // 触发登录分支
            ToastUtils.show(context.getResources().getString(R.string.please_login));
            new OneKeyLoginHelper(this, context, null);
        }
    }

    /**
     * Event status "6" adds a favourite and "7" removes it; logged-out users are sent to login
     * first.
     */
    public void collectOperator(final boolean isCollect) {

        if (LoginState.isLogin) {
            if (isCollect) {
                updateCollect("6");
            } else {
                updateCollect("7");
            }

        } else {
            // 触发登录分支
            new OneKeyLoginHelper(this, context, null);
        }

    }

    /**
     * Sends news event type "2" for a praise; a successful response switches to the praised
     * button, shows a toast and puts the server's count in praiseNumTV. A failed response, or an
     * exception while reading the count, ends in the empty onFail, so nothing is shown. Passing
     * false only shows the already-praised toast.
     */
    public void priseOperator(final boolean isPrise) {
        if (isPrise) {
            NewsEventSender.getInstance().sendNewsEvent("" + newsId, "0", "2", "0", new RequestCallback<EventResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse result) {
                    if (result != null && result.isSuccess()) {

                        showPriseBtn(true);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        try {
                            int praiseNum = result.getCountPraise();
                            praiseNumTV.setText(praiseNum + "");
                            StatisticsManager.getInstance().trackLike(newsTitle, columnFullName, newsId + "");
                        } catch (Exception e) {
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onFail(EventResponse result) {

                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * rightMoveEvent closes the page the same way as the close button, while leftMoveEvent does
     * nothing.
     */
    @Override
    public void rightMoveEvent() {

        if (fromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_invite_code;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    /**
     * Swaps the error layout and the WebView container. In gray theme the error image gets a
     * saturation-0 colour filter, which draws it in grayscale.
     */
    public void showError(boolean show) {

        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);

                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                errorIv.setColorFilter(filter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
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
    public void showException(String message) {

    }

    /**
     * Part of the presenter view interface and does nothing; the boolean overload above is the one
     * that toggles the error layout.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected String getPageTitle2() {
        return columnName;//要统计页面的title
    }

    /**
     * Opens another instance of this activity in invite-code mode, with the URL built from the
     * account's invite code and invite count (empty and 0 without account info) and isMall set. A
     * fast repeated call is dropped. It is reached from the JavaScript bridge for 60, 70 and 80.
     */
    private void IntentActivity() {

        if (ClickUtil.isFastClick()) {
            return;
        }
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        String inviteCode = "";
        int inviteNum = 0;
        if (getAccountInfo() != null) {
            getAccountInfo().getUid();
            inviteCode = getAccountInfo().inviteCode;
            inviteNum = getAccountInfo().getInviteNum();
        }
        String url = ApiUrls.buildInviteCodeUrl(inviteCode, inviteNum);
        bundle.putString("url", url);
        bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
        bundle.putString("isInviteCode", "1");
        bundle.putBoolean("isMall", true);
        i.putExtras(bundle);
        i.setClass(context, HomeInviteCodeWebViewActivity.class);
        startActivity(i);
    }

    /**
     * Opens CreditActivity with the mall URL reported to this view; an empty URL is ignored.
     */
    @Override
    public void getHomeMallUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent i = new Intent();
            i.setClass(HomeInviteCodeWebViewActivity.this, CreditActivity.class);
            i.putExtra("url", url);
            startActivity(i);
        }
    }

    public void getMalllUrlInfo() {
    }

    private void openBaoLiao() {
        if (ClickUtil.isFastClick()) {
            return;
        }

        // BaoLiaoActivity opens only when CommentPermissionChecker allows it, and each opening is
        // counted as a left-menu column click with the configured name.
        CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
            @Override
            public void onResult(boolean isAllowed) {
                if (isAllowed) {
                    Bundle bundle = new Bundle();
                    Intent i = new Intent();
                    i.setClass(context, BaoLiaoActivity.class);
                    i.putExtra("isHomeLeft", true);
                    i.putExtras(bundle);
                    startActivity(i);
                    AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                }
            }
        });
    }

    /**
     * Opens CreditActivity with the mall URL taken from the app config response.
     */
    private void openCredit() {
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        i.setClass(context, CreditActivity.class);
        i.putExtra("url", readApp.configresponse.duibaMallUrl);
        i.putExtras(bundle);
        startActivity(i);
    }

    /**
     * Called by CommentPresenter after submitComment. On success the toast depends on enableRemark
     * (1 gives the commit_success_noAudit message), currentUrl is reloaded and the input is
     * cleared; a failed submit does nothing here.
     */
    @Override
    public void isCommitCommentSucess(String commentID, String returnString,
                                      final boolean isOK, int enableRemark) {

        if (isOK) {
            if (enableRemark != -1 && enableRemark == 1) {
                ToastUtils.show(getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.show(getResources().getString(R.string.commit_success));
            }
            final Map<String, String> netCtivity = WebViewUtils.buildRefererHeader(webView.getUrl());
            JSHookAop.loadUrl(webView, currentUrl, netCtivity);
            webView.loadUrl(currentUrl, netCtivity);
            editAskPlusDetailComment.setText("");
        }
    }

    /**
     * Fills the bottom bar from the server stat: counts, praise state and favourite state. A
     * praise recorded locally in PriseModel overrides the server flag and raises praiseCount from
     * 0 to 1. For logged-out users the favourite state comes from CollectManager's local record
     * instead of the server. A null stat leaves everything as it was.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
        if (null != articalStatCountBean) {

            commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
            praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            isPraised = articalStatCountBean.getIsPraise() == 1;
            showCollectBtn(articalStatCountBean.getIsCollect() == 1);
            if (PriseModel.getInstance().isPrised(newsId + "")) {
                isPraised = true;
                if (praiseCount == 0)
                    praiseCount = 1;
            }
            showPriseBtn(isPraised);
            if (!LoginState.isLogin) {
                boolean isCollected = com.galvovex.fangcheng.newsdetail.model.CollectManager.getInstance().isCollected(newsId + "");
                showCollectBtn(isCollected);
            }
        }
    }

    /**
     * Shows exactly one of the favourite and unfavourite buttons and gives the unfavourite button
     * the pressed icon tinted with dialogColor.
     */
    public void showCollectBtn(boolean hadCollect) {
        collectBtn.setVisibility(!hadCollect ? View.VISIBLE : View.GONE);
        collectCancleBtn.setVisibility(hadCollect ? View.VISIBLE : View.GONE);

        Bitmap collectPressBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        collectPressBitmap = BitmapUtils.tintBitmap(collectPressBitmap, dialogColor);
        BitmapDrawable bd_collect_press = new BitmapDrawable(collectPressBitmap);
        collectCancleBtn.setBackgroundDrawable(bd_collect_press);
    }

    /**
     * Same pairing for praise: true shows the praised button with the tinted pressed icon, false
     * shows the plain praise button.
     */
    public void showPriseBtn(boolean hadPrise) {
        praiseBtn.setVisibility(!hadPrise ? View.VISIBLE : View.GONE);
        praiseCancleBtn.setVisibility(hadPrise ? View.VISIBLE : View.GONE);

        Bitmap priseBitmap = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        priseBitmap = BitmapUtils.tintBitmap(priseBitmap, dialogColor);
        BitmapDrawable bd_prise_press = new BitmapDrawable(priseBitmap);
        praiseCancleBtn.setBackgroundDrawable(bd_prise_press);
    }

    /**
     * Sends favourite status "6" or "7" for the news id and assumes a non-null response. For "6"
     * success shows the unfavourite button; for "7" success shows the favourite button again, e.g.
     * "7" with success gives showCollectBtn(false). A failed result leaves the buttons as they
     * were before the tap and shows the failure toast.
     */
    private void updateCollect(final String status) {

        if (LoginState.isLogin) {
            NewsEventSender.getInstance().sendNewsEvent("" + newsId, "0", status, "0", new RequestCallback<EventResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(EventResponse result) {
                    boolean collectSucess = result.isSuccess();
                    if ("6".equalsIgnoreCase(status)) {

                        showCollectBtn(collectSucess);
                        StatisticsManager.getInstance().trackFavor(newsTitle, columnFullName, buildShareLink(), newsId + "");
                        ToastUtils.show(getResources().getString(collectSucess ? R.string.collect_success : R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(status)) {
                        showCollectBtn(!collectSucess);
                        ToastUtils.show(getResources().getString(collectSucess ? R.string.collect_cancle : R.string.collect_fail));
                    }
                }

                @Override
                public void onFail(EventResponse result) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }
            });
        } else {
            new OneKeyLoginHelper(this, context, null);
        }
    }

    private static String toJsString(String value) {
        return new Gson().toJson(value).replace("%", "\\u0025");
    }

    /**
     * The article link used for sharing and favourite tracking, e.g. news id 15 gives the base URL
     * + "/link_detail?newsid=15_" plus the site identifier, whatever page the WebView shows.
     */
    private String buildShareLink() {
        return ServerConfig.getInstance().getBaseUrl() + "/" + "link_detail?newsid=" + newsId + "_" + "YOUR_SITE_ID";
    }
}
