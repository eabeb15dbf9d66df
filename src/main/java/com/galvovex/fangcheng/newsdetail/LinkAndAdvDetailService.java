/*
 * Hosts a WebView detail screen for link-type and advertisement-type news items, together with a
 * service that has no work of its own and is started and stopped alongside that screen. The nested
 * activity reads its launch bundle in parseArguments and builds the page URL. initViews then sets
 * up the toolbar, the bottom bar and the WebView clients, and initData and loadData request
 * article stats and load the page. Navigations requested by the page are routed in
 * shouldOverrideUrlLoading: custom schemes trigger login checks, signed callback URLs, sharing or
 * payment, while ordinary links load in place or open elsewhere. Files picked in the page go
 * through onActivityResult into the image or video uploaders, whose progress appears in a
 * Handler-driven dialog and whose results go back to the page as JavaScript calls; flags such as
 * isFirstLoadUrl, isLoginReturn and pendingLoginReturn carry state between these callbacks and
 * onResume.
 */
package com.galvovex.fangcheng.newsdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.NewsDetailPresenter;
import cn.eltetor.NewsDetailView;
import cn.eltetor.PayCallback;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;
import cn.eltetor.ScreenCompat;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;
import cn.eltetor.VideoUploader;
import cn.eltetor.WxAuthHelper;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.comment.ui.CommentActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.WebBridge;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.ArticleStatDyBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service with no binding whose only work is logging each start command; the detail activity
 * starts it in initViews and stops it in onDestroy, so its lifetime brackets the open screen.
 */
public class LinkAndAdvDetailService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reports the start to the analytics SDK's push tracking and logs the start id. Returning
        // START_NOT_STICKY means the system does not recreate the service after killing it, so a
        // repeated startService from the activity only repeats this logging.
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Logger3.e("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }


    /**
     * Detail screen for a single link or advertisement article shown in a WebView. Views are bound
     * by ButterKnife, and the bottom bar (praise, comment, collect, share) is shown or hidden from
     * the launch bundle, from the article flags fetched by NewsDetailPresenter and from app
     * configuration. The activity also receives pay results, picture-selector results and
     * image-upload callbacks, and each of these ends by calling JavaScript in the page.
     */
    public static class LinkNewsDetailActivity extends WebViewBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, IBridgePictureBehavior, ImageUploadCallback {
        @BindView(R.id.fl_web_view)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;
        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;
        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;
        @BindView(R.id.error)
        public LinearLayout layoutError;
        @BindView(R.id.v_link_and_adv_detail_content)
        public View vLinkAndAdvDetailContent;
        @BindView(R.id.notification_error_image)
        ImageView errorIv;
        @BindView(R.id.progressBar)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.parent_layout)
        LinearLayout top_parent_layout;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.tv_detail_share_count_num)
        public TextView tv_detail_share_count_num;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        @BindView(R.id.tv_home_title)
        TextView tv_home_title;
        @BindView(R.id.mLeftIv)
        ImageView mLeftIv;
        @BindView(R.id.layout_content)
        RelativeLayout layout_content;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.collect_parent_layout)
        FrameLayout collect_parent_layout;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.img_close)
        ImageView img_close;
        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;

        /**
         * Weak handle to the most recently created instance, set in onCreate, so
         * finishLinkAdvActivity can close the screen from static code without keeping a finished
         * activity alive; a newer instance replaces the older one.
         */
        private static WeakReference<LinkNewsDetailActivity> sInstance;

        Column column; // 稿件所属栏目信息
        private int columnId = 0; // 当前稿件所属栏目的ID
        public String columnFullName;
        private int thumbsClosed; // 点赞关闭 0 开启 1 关闭
        private int shareClosed; // 分享关闭 0 开启 1 关闭
        private int discussClosed = 0; // 评论关闭 0 开启 1 关闭
        private boolean isVote; // 是否是投票

        /**
         * True until the first time a load reaches 100% progress; that first completion is when
         * the page URL is checked for vote markers.
         */
        private boolean isFirstProgress = true;
        private boolean isVoteTopic = false;
        private boolean isFxElecBook = false;// 方象电子书

        /**
         * View start time in epoch seconds, set in initViews; onDestroy subtracts it from the end
         * time to report how long the article was viewed.
         */
        long viewStartTime;
        ReportPresenterImpl statsPresenter;
        boolean isFullScreenVideo = false;
        private boolean hasNetworkError = false; //是否存在网络错误
        private boolean hasLoadError = false;
        /**
         * Set by the checkuserlogin scheme handler. Once it is true, every later onPageFinished
         * clears the WebView history, so back navigation cannot return to pages from before the
         * login check.
         */
        private boolean needClearHistory = false;// 强制清除页面历史的跳转
        private boolean isNotLoginFlow = false;// 链接带有 not_login=1
        private NewsDetailPresenter newsPresenter;
        View customView;
        /**
         * Kept between 0 and 1 with at most two decimals by the scroll listener, and reported as
         * reading depth in onPause.
         */
        float scrollRatio = 0;//滑动百分比
        float contentOverflowHeight;// 内容溢出的高度，滑动时用于计算百分比
        private NewsDetailResponse newsDetailResponse;
        private String newsTitle;
        private String newsAbstract;
        private boolean hideAllBottomButton;
        private boolean fromColumnAdvDialog;
        private String leftImageUrl;
        private String sharePicUrl;
        private boolean isPraised = false; //是否已经点过赞了
        private int praiseCount = 0; //点赞数
        private int commentCount = 0; //评论数
        private int shareCount = 0; //分享数
        private String newsId = "0";
        private String newsUrl;//当前新闻最后链接
        private String callbackUrl = "";

        private ArrayList<HashMap<String, String>> headerList = new ArrayList<HashMap<String, String>>();

        /**
         * True while the next navigation counts as the initial one, which is the only navigation
         * checked for a duiba link. It is cleared by the first override and by a touch-down on the
         * web view, and set again after a checkuserlogin scheme is handled.
         */
        private boolean isFirstLoadUrl = true;
        private boolean pageLoaded = false;
        private boolean fromGetui;//是否是从通知栏推送打开该详情页
        /**
         * isLoginReturn asks onResume to push user info into the page after a login opened for the
         * plain checkuserlogin scheme. pendingLoginReturn asks onResume to rebuild the signed
         * callback URL after a login started by the not_login flow. onResume checks isLoginReturn
         * first and looks at pendingLoginReturn only when it is false.
         */
        public boolean isLoginReturn = false;
        private boolean pendingLoginReturn = false;

        private int fontSizeLevel;//详情页字体等级
        public static int fontSizeZoomRange = 5;
        private static final int MAX_ZOOM_RANGE = 5;

        private PhotoUploadManager imageUploadPresenter;
        private UploadDialogHandler uiHandler;
        private MaterialDialog progressDialog;

        private ArrayList<LocalMedia> selectedImages;
        private ArrayList<LocalMedia> selectedVideos;

        private ArrayList<String> imagePaths = new ArrayList<>();
        private ArrayList<String> videoPaths = new ArrayList<>();

        /**
         * Decided in parseArguments from the original newsLink. When true, loadData syncs user
         * cookies for the URL, and postUserInfoToHtml passes the flag on to the WeChat auth
         * helper.
         */
        private boolean needUserInfoPost = false;// 是否需要传递登录信息至html
        public String articleType;
        public String acceptTypeT;
        private static final String WEBCACHE_DIR = "/webcache";
        /**
         * refreshLoginInfo reloads exactly this URL when a redirect event arrives after a login.
         */
        String lastOverrideUrl;// 记录上次的跳转链接


        /**
         * Calls the page's changeFontSize function with the level quoted as a string; for example,
         * level 3 gives javascript:changeFontSize('3'). A Referer header built from the current
         * URL is attached. The same URL and header are first handed to the analytics JavaScript
         * hook and then actually loaded. Nothing happens while webView is null.
         */
        private void applyFontSize(int fontSizeLevel) {
            String fontSizeJsFunc = "javascript:changeFontSize('" + fontSizeLevel + "')";
            if (webView != null) {
                Map<String, String> header;
                header = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webView, fontSizeJsFunc, header);
                webView.loadUrl(fontSizeJsFunc, header);
            }
        }

        /**
         * Marks the screen as showing an electronic book the first time a non-blank URL is
         * recognised as one. The flag may also arrive true from the launch bundle, and once set it
         * stays set for the life of the activity.
         */
        private void updateBottomVisibility(String url) {

            if (StringUtils.isBlank(url))
                return;

            if (!isFxElecBook && StringUtils.isFxElecBookUrl(url)) {
                isFxElecBook = true;
            } else if (isFxElecBook && null != layoutBottom) {
                int bottomVisiablity = layoutBottom.getVisibility();
            }
        }

        /**
         * Sends a news event for this article, with controlValue "6" to collect or "7" to
         * uncollect. On a response, the buttons follow isSuccess: a successful collect shows the
         * cancel-collect button, a successful uncollect shows the collect button, and a failed
         * request leaves the previous state shown. Analytics are recorded on both paths whether or
         * not the request succeeded. A transport failure only shows a toast.
         */
        private void collectArticle(final String controlValue) {
            NewsEventSender.getInstance().sendNewsEvent(newsId + "", "0", controlValue, "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse response) {
                    boolean isSuccess = response.isSuccess();
                    // 记录数据统计的点击【文章收藏】 、【取消收藏】动作
                    if ("6".equalsIgnoreCase(controlValue)) {
                        StatisticsTracker.getInstance().trackCollect(true, columnId + "", null != column ? column.getColumnId() + "" : "",
                                null != column ? column.getColumnName() : getShareUrl(), newsTitle, getShareUrl(), 4);
                        showCollectBtn(isSuccess);
                        StatisticsManager.getInstance().trackFavor(newsTitle, columnFullName, getShareUrl(), newsId + "");
                        ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(controlValue)) {
                        StatisticsTracker.getInstance().trackCollect(false, columnId + "", null != column ? column.getColumnId() + "" : "",
                                null != column ? column.getColumnName() : "", newsTitle, getShareUrl(), 4);
                        showCollectBtn(!isSuccess);
                        ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                    }
                }

                @Override
                public void onFail(EventResponse errorMessage) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }
            });
        }

        /**
         * Query parameters of the decoded callback URL. handleCheckUserLogin fills the list and
         * buildSignedUrl extends it, so the list must be set before buildSignedUrl runs, because
         * that method adds to it directly.
         */
        private ArrayList<String> signParams;

        /**
         * 组装签名所需的参数，并获取签名信息
         */
        private String buildSignedUrl() {
            // Adds siteID, uid and deviceID to the callback's own parameters, sorts the list by
            // first character only, joins the entries with '&', appends the signing secret and
            // hashes the result with WebViewUtils.encrypt. For example, [b=2, a=1] plus the three
            // added entries gives a=1&b=2&deviceID=D&siteID=S&uid=U before the secret is appended.
            // The hash is then passed to loadSignedUrl and also returned.
            HashMap<String, String> headerParams = ApiUrls.buildCommonParams();
            String uid = headerParams.get("uid");

            signParams.add("siteID" + "=" + WebViewUtils.getSiteId());
            signParams.add("uid" + "=" + uid);
            signParams.add("deviceID" + "=" + headerParams.get("deviceID"));

            // Only the first character is compared, and Collections.sort is stable, so entries
            // with the same initial keep their list order instead of being ordered by the rest of
            // the key. Upper-case initials sort before lower-case ones.
            Collections.sort(signParams, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    char lhsFirst = lhs.charAt(0);
                    char rhsFirst = rhs.charAt(0);
                    return Character.compare(lhsFirst, rhsFirst);
                }
            });

            String tempStr = "";
            for (int i = 0; i < signParams.size(); i++) {
                tempStr += ((i == 0 ? "" : "&") + signParams.get(i));
            }

            // The secret is concatenated after the joined string rather than added as a parameter,
            // so only its hash reaches the URL that loadSignedUrl builds.
            String signHashString = WebViewUtils.encrypt(tempStr + WebViewUtils.getSignSecret());

            loadSignedUrl(signHashString);

            return signHashString;
        }

        /**
         * Builds the public share link from articleType: "8" maps to /adv_detail and "4" to
         * /link_detail, each with the id suffixed by _fcgxw. For example, newsId 123 with type 4
         * gives <base>/link_detail?newsid=123_fcgxw. Any other type returns an empty string, which
         * makes shareShow return without a dialog. articleType must parse as an integer, or
         * parseInt throws.
         */
        private String getShareUrl() {
            String result = "";
            if (8 == Integer.parseInt(articleType))
                result = ServerConfig.getInstance().getBaseUrl() + "/adv_detail?newsid=" + newsId + "_fcgxw";
            else if (4 == Integer.parseInt(articleType))
                result = ServerConfig.getInstance().getBaseUrl() + "/link_detail?newsid=" + newsId + "_fcgxw";
            return result;
        }

        /**
         * Reports an uploaded file to the page by calling its setSubmitFile function with a JSON
         * object holding the current acceptTypeT and the file URL. Image and video upload results
         * both come through here, one call per file.
         */
        private void injectSubmitFile(String url) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("acceptType", acceptTypeT);
                jsonObject.put("url", url);
                final String callJs = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                // On KitKat and later the call is posted to the UI thread, so the WebView is
                // driven from that thread whatever thread the upload result arrives on. Older
                // versions load it directly.
                if (DeviceUtils.isKitKatOrAbove()) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WebView mWebView = webView;
                            Map<String, String> header;
                            header = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                            JSHookAop.loadUrl(mWebView, callJs, header);
                            mWebView.loadUrl(callJs, header);
                        }
                    });
                } else {
                    WebView mWebView = webView;
                    Map<String, String> header;
                    header = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                    JSHookAop.loadUrl(mWebView, callJs, header);
                    mWebView.loadUrl(callJs, header);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void loadSignedUrl(String signHashString) {
            if (!StringUtils.isHomeWebUrl(callbackUrl)) {
                return;
            }
            HashMap<String, String> headerParams = null;
            headerParams = ApiUrls.buildCommonParams();
            String uid = headerParams.get("uid");
            String deviceID = headerParams.get("deviceID");

            callbackUrl = callbackUrl.replace("uid=0", "").replace("uid=\"\"", "");

            callbackUrl = callbackUrl + "&siteID=" + WebViewUtils.getSiteId() + "&uid=" + uid + "&deviceID=" + deviceID + "&pageSign=" + signHashString;

            WebView mWebView = webView;
            JSHookAop.loadUrl(mWebView, callbackUrl);
            mWebView.loadUrl(callbackUrl);
        }

        private void handleEnvCheck(String url) {
            try {
                if (isNotLoginFlow) {
                    if (LoginState.isLogin && LoginState.accountInfo != null) {
                        WebViewUtils.injectLoginInfo(true, url, null, webView);
                    } else {
                        pendingLoginReturn = true;
                        Bundle urlData = new Bundle();
                        urlData.putBoolean("isdetail", true);
                        new OneKeyLoginHelper(this, context, urlData);
                    }
                } else {
                    WebViewUtils.injectLoginInfo(false, url, null, webView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Picks the detail font level from the cache key detailFontSize, treating null, empty and
         * the text "null" as unset. An unset value falls back to the configured normal size, and
         * the level is then applied to the page. A cached value that is not an integer makes
         * parseInt throw.
         */
        private void restoreFontSize() {
            String detailFontSize = CacheManager.get(this).getAsString("detailFontSize");
            if (detailFontSize != null && !"".equalsIgnoreCase(detailFontSize) && !"null".equalsIgnoreCase(detailFontSize)) {
                fontSizeLevel = Integer.parseInt(detailFontSize);
            } else {
                fontSizeLevel = readApp.configBean.FenceSetting.font_size_normal_size;
            }
            applyFontSize(fontSizeLevel);
        }

        private void handleCheckUserLogin(String url) {
            try {
                needClearHistory = true;
                // 触发用户登录检测流程
                if (url.contains("not_login=1"))
                    isNotLoginFlow = true;
                else
                    isNotLoginFlow = false;

                // When callbackurl= is absent, the split returns the whole URL as its only
                // element, so the whole URL becomes the callback candidate.
                String[] urlSplit = url.split("callbackurl=");
                String callbackParam = "";

                if (null != urlSplit && urlSplit.length > 0)
                    callbackParam = urlSplit[urlSplit.length - 1];

                if (!StringUtils.isBlank(callbackParam))
                    callbackUrl = URLDecoder.decode(callbackParam, "UTF-8");
                else
                    callbackUrl = "";

                // Taking the last piece after '?' yields the query string; a callback without '?'
                // leaves the whole URL as the single piece.
                urlSplit = callbackUrl.split("\\?");
                String splitParam = "";
                if (null != urlSplit && urlSplit.length > 0)
                    splitParam = urlSplit[urlSplit.length - 1];

                List<String> params = Arrays.asList(splitParam.split("&"));
                signParams = new ArrayList<>(params);

                if (null != signParams && signParams.size() > 0) {
                    if (isNotLoginFlow) {
                        if (LoginState.isLogin) {
                            buildSignedUrl();
                        } else {
                            pendingLoginReturn = true;
                            Bundle urlData = new Bundle();
                            urlData.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(this, context, urlData);
                        }
                    } else {
                        buildSignedUrl();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Styles the top of the screen from DetailsSetting.DetailTopSetting. With
         * detailToolbarTopping on, the toolbar and logo are shown, the floating back button is
         * hidden, and colors come from the detail toolbar color, the theme color or the old
         * toolbar background, depending on the config switches; gray theme then overrides them
         * with grey and white icons. With it off, the toolbar is removed, the status bar is made
         * transparent with light mode set, and the content is pushed down by the status bar
         * height. onHideCustomView calls this again to restore the bar after full-screen video.
         */
        private void applyToolbarStyle() {
            if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                topToolbar.setVisibility(View.VISIBLE);
                tvHomeImg.setVisibility(View.VISIBLE);
                tv_home_title.setVisibility(View.GONE);
                backBtn.setVisibility(View.INVISIBLE);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeLogoImageColor) {
                        tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    }
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                }
                GradientDrawable drawable = new GradientDrawable();
                GradientDrawable pressedBg = new GradientDrawable();

                boolean isUseNoTitle = false;
                // When the old toolbar background is the theme color, the detail toolbar color is
                // used only if it is non-zero and enabled. A pure white toolbar in light mode,
                // without the jrnsh config, gets a transparent status bar, and isUseNoTitle then
                // adds a top margin equal to the status bar height further down.
                if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                    drawable.setColor(dialogColor);
                    int topcolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    // A zero parse result (fully transparent black) counts as no detail color,
                    // just like a disabled switch.
                    if (topcolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(topcolor);
                        mLineV.setBackgroundColor(topcolor);


                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                        } else {
                            if (topcolor == Color.WHITE && !readApp.isDarkMode) {
                                ScreenUtils.setTransparentStatusBar(this);
                                isUseNoTitle = true;
                            } else {
                                ScreenUtils.setStatusBarColor(this, topcolor);
                            }
                        }


                    } else {
                        //判断状态栏全局配置
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                        mToolbar.setBackgroundColor(dialogColor);
                    }

                } else {
                    // isUseTitleTopcolor records that the detail toolbar color was applied, so the
                    // later status bar step does not overwrite it with the old toolbar background.
                    boolean isUseTitleTopcolor = false;
                    int topcolor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                    if (topcolor != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                        mToolbar.setBackgroundColor(topcolor);
                        mLineV.setBackgroundColor(topcolor);
                        isUseTitleTopcolor = true;
                        if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            ScreenUtils.setStatusBarColor(this, topcolor);
                        } else {
                            ScreenUtils.setStatusBarColor(this, dialogColor);
                        }
                    } else {
                        drawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));

                    }

                    if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        if (!isUseTitleTopcolor) {
                            ScreenUtils.setStatusBarColor(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }


                    // In gray theme, the drawable and the status bar are forced to dialogColor
                    // after all the color choices above.
                    if (themeData.themeGray == 1) {
                        drawable.setColor(dialogColor);
                        ScreenUtils.setStatusBarColor(this, dialogColor);
                    }
                }
                pressedBg.setColor(getResources().getColor(R.color.icon_selector_press));

                if (themeData.themeGray == 1) {
                    mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.white)));
                    tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), context.getResources().getColor(R.color.white)));
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                } else if (mLeftIv != null) {
                    int tomatcolor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
                    int whiteColor = getResources().getColor(R.color.white);
                    ConfigBean.DetailsSettingBean.DetailTopSettingBean initSetting = readApp.configBean.DetailsSetting.DetailTopSetting;
                    if (initSetting.isChangeImageColor) {
                        if (initSetting.isChangeLogoImageColor) {
                            tvHomeImg.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.detail_top_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                        }
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
                    } else {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.gray_888888)));
                    }
                }

                topToolbar.setFitsSystemWindows(false);

                if (readApp.configBean.DetailsSetting.DetailTopSetting.isShowImageView) {
                    tvHomeImg.setVisibility(View.VISIBLE);
                } else {
                    tvHomeImg.setVisibility(View.GONE);
                }

                // isUseNoTitle is set only in the white-toolbar branch, where the status bar was
                // made transparent and would otherwise lie over the content.
                if (isUseNoTitle) {
                    DensityUtils.setMarginTop(vLinkAndAdvDetailContent, readApp.staBarHeight);
                }

            } else {
                // Without a pinned toolbar, the floating back button is used and the content
                // always gets the status bar margin, because the status bar is transparent in this
                // branch.
                topToolbar.setVisibility(View.GONE);
                backBtn.setVisibility(View.VISIBLE);
                ScreenUtils.setStatusBarLightMode(this);
                ScreenUtils.setTransparentStatusBar(this);
                DensityUtils.setMarginTop(vLinkAndAdvDetailContent, readApp.staBarHeight);
            }
        }

        /**
         * Starts compression of the selected images. The map uses the same local path as key and
         * value, so a path selected twice is compressed once. The RequestCallback here does
         * nothing. This activity is passed as the upload callback, and its methods below show
         * progress, start commitPhotos after compression and inject each uploaded URL into the
         * page.
         */
        private void uploadSelectedImages() {
            imageUploadPresenter = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean response) {

                }

                @Override
                public void onFail(Boolean errorMessage) {
                }
            });
            HashMap<String, String> photosHashMap = new HashMap<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                photosHashMap.put(imagePaths.get(i), imagePaths.get(i));
            }
            imageUploadPresenter.compressImages(photosHashMap);
        }

        private VideoUploader videoUploader;

        /**
         * Uploads only the first selected video. The compressed file is written under a fixed name
         * inside StoragePaths.videoDir, which is created if missing, so every upload reuses that
         * output path. A fresh VideoUploader is built on each call, and both its compression
         * progress and its byte progress update the same upload dialog through
         * showUploadingDialog.
         */
        private void uploadSelectedVideo() {
            String sourceFilePath = videoPaths.get(0);
            File StrPath = new File(StoragePaths.videoDir);
            if (!StrPath.exists())
                StrPath.mkdirs();
            String distFilePath = new File(StrPath, "VID_thrid" + ".mp4").getAbsolutePath();
            showUploadingDialog("正在初始化");
            videoUploader = null;
            if (videoUploader == null) {
                videoUploader = new VideoUploader(context, sourceFilePath, distFilePath, "activites_cache_") {

                    @Override
                    public boolean needCompress() {
                        return true;
                    }
                };
                videoUploader.setProgressListener(new VideoUploader.ProgressListener() {

                    @Override
                    public void onProgress(int progress) {
                        showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                    }
                });
                videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {

                    @Override
                    public void onByteProgress(long percent) {
                        showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + percent + "%");
                    }
                });
                // The dialog is dismissed on any result. A success with a non-empty remote path is
                // reported to the page; any other result cancels the uploader.
                videoUploader.setResultListener(new VideoUploader.ResultListener() {

                    @Override
                    public void onResult(boolean success, String fullFilePath) {
                        dimissMdDialog(true);
                        if (success) {
                            if (!StringUtils.isEmpty(fullFilePath)) {
                                if (null != webView)
                                    injectSubmitFile(fullFilePath);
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
         * Finishes the latest instance if it is still alive; nothing happens when no instance was
         * created or it has already been collected.
         */
        public static void finishLinkAdvActivity() {
            if (sInstance != null && sInstance.get() != null)
                sInstance.get().finish();
        }

        /**
         * Parses the query after the first '?' into a map from key to a list of values, decoding
         * keys and values as UTF-8. Repeated keys collect every value, and a key with no '=' maps
         * to an empty string, so a?x=1&x=2&y gives {x=[1, 2], y=[""]}. Text after a second '?' is
         * ignored, in a=b=c only b is kept, and a URL without a query gives an empty map.
         */
        public static Map<String, List<String>> getQueryParams(String url) {
            try {
                Map<String, List<String>> params = new HashMap<String, List<String>>();
                String[] urlParts = url.split("\\?");
                if (urlParts.length > 1) {
                    String query = urlParts[1];
                    for (String param : query.split("&")) {
                        String[] pair = param.split("=");
                        String key = URLDecoder.decode(pair[0], "UTF-8");
                        String value = "";
                        if (pair.length > 1) {
                            value = URLDecoder.decode(pair[1], "UTF-8");
                        }

                        List<String> values = params.get(key);
                        if (values == null) {
                            values = new ArrayList<String>();
                            params.put(key, values);
                        }
                        values.add(value);
                    }
                }
                return params;
            } catch (Exception e) {
                // Decoding errors, such as a malformed percent escape that URLDecoder rejects,
                // surface as an AssertionError rather than as a checked exception.
                throw new AssertionError(e);
            }
        }

        /**
         * Clears isLoginReturn first so onResume does not repeat the push. Then, only when the
         * user is logged in, runs the WeChat authorise-and-inject helper against the web view with
         * needUserInfoPost.
         */
        private void postUserInfoToHtml(){
            isLoginReturn = false;
            if (LoginState.isLogin) {
                WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, webView, null, needUserInfoPost);
            }
        }


        @Override
        protected int getContentLayoutId() {
            return R.layout.activity_ad;
        }

        @Override
        protected int getLightThemeId() {
            return R.style.TopicDetailTheme;
        }
        @Override
        protected int getDarkThemeId() {
            return R.style.TopicDetailTheme_Dark;
        }
        @Override
        protected int getOlderLayoutId() {
            return R.layout.activity_ad_older;
        }
        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        protected boolean shouldAnimateEnter() {
            return true;
        }

        @Override
        protected boolean shouldAnimateFinish() {
            return true;
        }

        @Override
        protected boolean isToolbarEnabled() {
            return false;
        }

        @Override
        protected String getPageTitle2() {
            return null;
        }

        public MaterialDialog getDialog() {
            return progressDialog;
        }

        /**
         * Reads the launch bundle and builds newsUrl. A missing int reads as 0, so an absent
         * news_id gives newsId "0" and the raw newsLink is kept. A blank or "null" article_type
         * defaults to "4", and a non-empty magic_window_id replaces the id. Finally, WebBridge
         * appends the common parameters and isFirstLoadUrl is reset.
         */
        @Override
        protected void parseArguments(Bundle params) {
            if (params != null) {
                if (params.containsKey("Column")) {
                    column = (Column) params.get("Column");
                }

                if (params.containsKey("column_id"))
                    columnId = params.getInt("column_id");

                hideAllBottomButton = params.getBoolean("hideAllBottomButton", false);
                isFxElecBook = params.getBoolean("isFxElecBookUrl", false);
                praiseCount = params.getInt("countPraise");
                commentCount = params.getInt("countComment");
                newsTitle = params.getString("news_title");
                newsAbstract = params.getString("news_abstract");
                newsId = params.getInt("news_id") + "";
                leftImageUrl = params.getString("leftImageUrl");
                sharePicUrl = params.getString("share_pic", "");
                discussClosed = params.getInt("discussClosed");
                articleType = params.getString("article_type");
                columnFullName = params.getString("columnFullName");
                fromColumnAdvDialog = params.getBoolean("from_column_adv_dialog");
                isVote = params.getBoolean("isVote", false);
                // 增加默认值逻辑
                if (articleType == null || "".equals(articleType) || articleType.equalsIgnoreCase("null")) {
                    articleType = String.valueOf(4);
                }
                String magicWindowIdString = params.getString("magic_window_id");
                if (magicWindowIdString != null && !magicWindowIdString.equalsIgnoreCase("null") && magicWindowIdString.length() > 0) {
                    newsId = magicWindowIdString;
                }

                newsUrl = params.getString("newsLink");

                // The user-info check and the e-book check look at the original newsLink, before
                // it may be replaced by the id-based URL below; a user-info URL skips the e-book
                // check.
                if (StringUtils.isUserInfoUrl(newsUrl))
                    needUserInfoPost = true;
                else
                    updateBottomVisibility(newsUrl);

                // For non-vote items with a real id, the page is built from the id instead of
                // newsLink. Id 123 with type "8" gives <base>/adv_detail?newsid=123_fcgxw, and
                // with type "4" gives <base>/link_detail?newsid=123_fcgxw&xky_deviceid=D&uid=U.
                // Other types keep newsLink.
                if (!isVote && !"0".equals(newsId) && !"".equals(newsId)) {
                    if (8 == Integer.parseInt(articleType))
                        newsUrl = ApiUrls.getBaseUrl() + "/adv_detail?newsid=" + newsId + "_fcgxw";
                    else if (4 == Integer.parseInt(articleType)) {
                        HashMap<String, String> headerParams = ApiUrls.buildCommonParams();
                        newsUrl = ApiUrls.getBaseUrl() + "/link_detail?newsid=" + newsId + "_fcgxw&xky_deviceid=" + headerParams.get("deviceID") + "&uid=" + headerParams.get("uid");
                    }


                }


                isFirstLoadUrl = true;
                newsUrl = WebBridge.appendCommonParams(newsUrl);
                Logger3.d("newsUrl", ""+newsUrl);
                fromGetui = params.getBoolean("isFromGeTui", false);
            }
        }

        /**
         * "6" and "7" are the control values that collectArticle treats as collect and uncollect.
         * A user who is not logged in gets the one-key login screen instead, and no event is sent.
         */
        public void collectOperator(boolean isCollect) {
            if (LoginState.isLogin) {
                if (isCollect)
                    collectArticle("6");
                else
                    collectArticle("7");
            } else {
                new OneKeyLoginHelper(this, context, null);
            }
        }

        /**
         * Posts message 2 to uiHandler, which dismisses the dialog only when isDismiss is true and
         * the activity is not finishing. uiHandler is created in loadData, so loadData must have
         * run before this is called.
         */
        public void dimissMdDialog(boolean isDismiss) {
            Message msg = uiHandler.obtainMessage();
            msg.what = 2;
            msg.obj = isDismiss;
            uiHandler.sendMessage(msg);
        }

        /**
         * Applies the article switches from the presenter. shareClosed and thumbsClosed are
         * overwritten only when the map holds a non-empty value, and that value must be an Integer
         * for the cast. The config can force praise off. Each hidden button increments count, and
         * the blank spacers take its place: one hidden button shows blank_view1, two show both. A
         * null map changes nothing.
         */
        @Override
        public void getArticle(HashMap articleInfo) {
            if (null != articleInfo) {
                Object shareObj = articleInfo.get("shareClosed");
                Object thumbsObj = articleInfo.get("thumbsClosed");

                if (shareObj != null && !"".equalsIgnoreCase(shareObj.toString()))
                    shareClosed = (int) articleInfo.get("shareClosed");

                if (thumbsObj != null && !"".equalsIgnoreCase(thumbsObj.toString()))
                    thumbsClosed = (int) articleInfo.get("thumbsClosed");

                int count = 0;
                if (shareClosed == 1) {
                    share_parent_layout.setVisibility(View.GONE);
                    count++;
                }
                if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button)
                    thumbsClosed = 1;
                if (thumbsClosed == 1) {
                    layout_praise.setVisibility(View.GONE);
                    count++;
                }
                if (count == 1) {
                    blank_view1.setVisibility(View.VISIBLE);
                } else if (count == 2) {
                    blank_view1.setVisibility(View.VISIBLE);
                    blank_view2.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Shows the praise, comment and share state from the stat response. A praise recorded
         * locally by PriseModel overrides the server's isPraise and lifts a zero praiseCount to 1.
         * Count texts are written only for types other than "8", and the share count appears only
         * when it is configured and greater than zero.
         */
        @Override
        public void getArticleStatCount(ArticalStatCountBean statCountsBean) {
            if (null != statCountsBean) {
                praiseCount = statCountsBean.getCountPraise();
                shareCount = statCountsBean.getCountShare();
                isPraised = statCountsBean.getIsPraise() == 1;
                showCollectBtn(statCountsBean.getIsCollect() == 1);
                if (PriseModel.getInstance().isPrised(newsId + ""))//如果点过赞了改为不能再点了
                {
                    isPraised = true;
                    if (praiseCount == 0) {
                        praiseCount = 1;
                    }
                }
                showPriseBtn(isPraised);

                if (discussClosed == 1) {
                    commontBtn.setVisibility(View.INVISIBLE);
                    commentNumTV.setVisibility(View.INVISIBLE);
                } else {
                    if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && statCountsBean.getCountDiscuss() > 0) {
                        commentNumTV.setVisibility(View.VISIBLE);
                    } else {
                        commentNumTV.setVisibility(View.GONE);
                    }

                    // 修改下方按钮ui图片
                    if (!isPraised) {
                        // When the article is not yet praised but has praises, the praise button
                        // gets a selector whose other states use the icon tinted with dialogColor.
                        if (statCountsBean.getCountPraise() > 0) {
                            praiseBtn.setImageDrawable(null);
                            Bitmap bmp = BitmapUtils
                                    .tintBitmap(
                                            BitmapUtils.drawableToBitmap(getResources()
                                                    .getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal)), dialogColor);
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
                            praiseBtn
                                    .setBackgroundDrawable(BitmapUtils.createSelector(
                                            context,
                                            getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                                            bitmapDrawable, bitmapDrawable, bitmapDrawable));
                        }
                    }

                    // 修改点赞数显示ui
                    if (!"8".equalsIgnoreCase(articleType)) {
                        praiseNumTV.setVisibility(statCountsBean.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
                        commentNumTV.setText(StringUtils
                                .formatCount(Float.valueOf(statCountsBean.getCountDiscuss())));// 评论
                        praiseNumTV.setText(StringUtils
                                .formatCount(Float.valueOf(statCountsBean.getCountPraise())));// 点赞
                    }
                }
                ViewStyleUtil.setDataCountStyle(praiseNumTV);
                ViewStyleUtil.setDataCountStyle(commentNumTV);

                //设置分享数量
                if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                    tv_detail_share_count_num.setVisibility(View.VISIBLE);
                    tv_detail_share_count_num.setText(StringUtils.formatCount(Float.valueOf(shareCount)));
                    ViewStyleUtil.setDataCountStyle(tv_detail_share_count_num);
                }
            }
        }

        @Override
        public void leftMoveEvent() {

        }

        public void getArticleStatDy(ArticleStatDyBean articleStatDyBean) {

        }

        @Override
        public void rightMoveEvent() {

        }

        /**
         * EventBus handler on the main thread. Whenever a NewsDetailInfo event arrives, a
         * logged-in account with uType above 0 and no mobile number is sent to phone binding if
         * the config requires a bound phone. The event's content is not read.
         */
        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(NewsDetailInfo message) {
            if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bindPhoneData = new Bundle();
                bindPhoneData.putBoolean("isBingPhone", true);
                bindPhoneData.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(this, context, bindPhoneData, true);
            }
        }

        /**
         * 进入评论页面
         */
        public void gotoCommentActivity(boolean isInput) {
            Intent intent = new Intent();
            // Commenting needs a login unless the config allows anonymous comments, and the same
            // phone-binding gate as in getData applies first. The comment screen receives the
            // article id only when newsId parses as an int; otherwise the key is left out, and the
            // same holds for articleType. With no login and no anonymous option, the login screen
            // opens with redirect flags instead.
            if (LoginState.isLogin || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bindPhoneData = new Bundle();
                    bindPhoneData.putBoolean("isBingPhone", true);
                    bindPhoneData.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, context, bindPhoneData, true);
                } else {
                    intent.setClass(context, CommentActivity.class);
                    Bundle data = new Bundle();
                    data.putBoolean("isInput", isInput);
                    if (null != newsId && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                        try {
                            data.putInt("newsid", Integer.parseInt(newsId));
                        } catch (Exception e1) {
                        }
                    }
                    data.putString("topic", newsTitle);
                    data.putSerializable("Column", column);
                    data.putInt("sourceType", 0);
                    data.putString("columnFullName", columnFullName);
                    try {
                        data.putInt("articleType", Integer.parseInt(articleType));
                    } catch (Exception e2) {

                    }
                    intent.putExtras(data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                Bundle urlData = new Bundle();
                urlData.putBoolean("isdetail", true);
                urlData.putBoolean("isRedirectLogin", true);
                new OneKeyLoginHelper(this, context, urlData);
            }
        }

        /**
         * Builds the UI after the base class: applies config to the toolbar and bottom bar,
         * configures the WebView, installs the chrome and navigation clients and adds the web view
         * to its container. It reads column, articleType, isVote and discussClosed, so
         * parseArguments must have set them first.
         */
        @Override
        protected void initViews() {
            super.initViews();

            if (null != column)
                readApp.commitColumnJiFenBehavior("" + column.columnId, column.columnName);

            // When checkCloseAllComment returns true, comments are treated as closed whatever the
            // bundle said.
            if (checkCloseAllComment())
                discussClosed=1;

            viewStartTime = System.currentTimeMillis() / 1000;
            setSwipeBackEnable(false);

            // Starts the companion service, which onDestroy stops again.
            Intent logicService = new Intent(this, LinkAndAdvDetailService.class);
            startService(logicService);

            applyToolbarStyle();
            if(hideAllBottomButton)
                content_botom.setVisibility(View.GONE);

            if (discussClosed == 1) {
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                commontBtn.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount))
                    commentNumTV.setVisibility(View.VISIBLE);
                else
                    commentNumTV.setVisibility(View.GONE);
            }


            // Advertisement type "8" and vote items drop praise, comments and collect, and both
            // spacers fill the gap this leaves.
            if ("8".equalsIgnoreCase(articleType) || isVote) {
                layout_praise.setVisibility(View.GONE);
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
                collect_parent_layout.setVisibility(View.GONE);
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            } else
                layout_praise.setVisibility(View.VISIBLE);

            // The guard matters because EventBus rejects registering the same subscriber twice;
            // onDestroy unregisters it.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(2);
            }

            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            // Caching is turned off so each load comes from the network. JavaScript and DOM
            // storage are enabled, and the javascript: calls made throughout this class need
            // JavaScript.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Tracks reading depth for onPause. The overflow is content height times scale
                // minus view height, and within 100 px of the end the ratio snaps to 1. For
                // example, content 2000, scale 1 and view 1000 give an overflow of 1000, so
                // scrollY 450 gives 0.45 and scrollY 950 gives 1. The listener is registered only
                // on Android M and later, so older devices report 0.
                webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        contentOverflowHeight = (webView.getContentHeight() * webView.getScale()) - (webView.getHeight());
                        if ((i1 + 100) > contentOverflowHeight) {
                            scrollRatio = 1;
                        } else {
                            scrollRatio = i1 / contentOverflowHeight;
                        }
                        // The ratio is cut, not rounded, to four characters of its plain decimal
                        // form, so 0.33333334 becomes 0.33. BigDecimal avoids the exponent form:
                        // 1.0E-4 becomes 0.0001 and then 0.00.
                        String plain = new java.math.BigDecimal(String.valueOf(scrollRatio)).toPlainString();
                        if (plain.length() > 4) {
                            scrollRatio = Float.valueOf(plain.substring(0, 4));
                        }
                    }
                });
            }
            webView.setWebChromeClient(new BaseWebChromeClient(this) {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    Logger3.e("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "(" + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                    return super.onConsoleMessage(consoleMessage);
                }

                // Web content asking for access to devices such as the camera or microphone gets a
                // dialog that cannot be cancelled: Allow grants every requested resource and Deny
                // rejects the request. A finishing or destroyed activity denies at once instead of
                // trying to show the dialog.
                @Override
                public void onPermissionRequest(final PermissionRequest request) {
                    Logger3.d(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
                    super.onPermissionRequest(request);
                    if (isFinishing() || isDestroyed()) {
                        request.deny();
                        return;
                    }
                    //经用户同意后授予权限
                    new AlertDialog.Builder(LinkNewsDetailActivity.this)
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

                // Below 100% the spinner shows. At 100% it hides, and the content container is
                // made visible. The first completion also checks the URL for voteTopicDetail or
                // h5vote, and on non-vote pages the close button appears only while the WebView
                // has back history. setLoading(int) also switches the status bar color as progress
                // passes 10.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    setLoading(newProgress);
                    if (newProgress == 100) {
                        setLoading(false);

                        if (layout_content.getVisibility() != View.VISIBLE)
                            layout_content.setVisibility(View.VISIBLE);

                        if (isFirstProgress) {
                            isFirstProgress = false;
                            String url = view.getUrl();
                            if (url.contains("voteTopicDetail") || url.toLowerCase().contains("h5vote")) {
                                isVoteTopic = true;
                            }
                        }

                        if (!isVote && !isVoteTopic) {
                            if (view.canGoBack()) {
                                img_close.setVisibility(View.VISIBLE);
                            } else {
                                img_close.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        setLoading(true);
                    }
                }

                // Enters full-screen video. It forces sensor orientation on Lollipop and later,
                // turns away a second custom view while one is shown, moves the video view into
                // fullVieoLayout and hides the top bar, toolbar and content. Devices without a
                // notch also get fullscreen window flags before the system UI is hidden.
                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    if (DeviceUtils.isLollipopOrAbove()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                    if (customView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }
                    fullVieoLayout.addView(view);
                    customView = view;
                    top_parent_layout.setVisibility(View.GONE);
                    topToolbar.setVisibility(View.GONE);
                    vLinkAndAdvDetailContent.setVisibility(View.GONE);
                    isFullScreenVideo = true;
                    if (!ScreenCompat.hasNotch(LinkNewsDetailActivity.this)) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    ScreenUtils.hideSystemUI(getWindow().getDecorView());
                }

                // Reverses onShowCustomView only while a full-screen video is active: portrait
                // orientation, removal of the video view, and return of the top bar and content.
                // The toolbar was hidden on entry, so applyToolbarStyle runs again when the pinned
                // toolbar is configured; without it, the toolbar stays hidden as initViews left
                // it.
                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    if (isFullScreenVideo) {
                        if (DeviceUtils.isLollipopOrAbove()) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        if (customView == null)
                            return;
                        customView.setVisibility(View.GONE);
                        // 移除全屏视图并把添加的视图置空
                        fullVieoLayout.removeView(customView);
                        customView = null;
                        fullVieoLayout.setVisibility(View.GONE);

                        top_parent_layout.setVisibility(View.VISIBLE);
                        vLinkAndAdvDetailContent.setVisibility(View.VISIBLE);


                        isFullScreenVideo = false;
                        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {

                            applyToolbarStyle();
                        }
                        ScreenUtils.showSystemUI(getWindow().getDecorView());
                    }

                }
            });

            // Navigation client that shows errors, tracks whether the page loaded and routes every
            // URL the page tries to open.
            GeneralWebViewCustomClient webViewClient = new GeneralWebViewCustomClient(ReaderApplication.getInstace().getApplicationContext(), this, newsId) {

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    // Any load error shows the error layout. The three listed codes also set
                    // hasNetworkError, which stops onPageFinished from setting pageLoaded, so the
                    // error layout stays in place of the web view.
                    showError();

                    // 连接超时、域名解析失败、连接失败
                    if (errorCode == -6 || errorCode == -8 || errorCode == -2)
                        hasNetworkError = true;
                    Logger3.d("onReceivedError1 ", errorCode + " : " + failingUrl);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                // pageLoaded becomes true on the first finish without a network error and stays
                // true until the error-view retry resets it. While it is true, each finish reveals
                // the web view and hides the error layout; otherwise the error layout is shown. A
                // show-analysis event is committed on every finish.
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    updateBottomVisibility(url);

                    if (!pageLoaded && !hasNetworkError)
                        pageLoaded = true;
                    if (needClearHistory)
                        webView.clearHistory();

                    try {
                        if (pageLoaded) {
                            layoutError.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            showContentLayout(true);
                        } else {
                            showError();
                        }
                    } catch (Exception e) {
                    }

                    commitDataShowAnalysis(columnFullName, "" + columnId, "" + newsId, false, newsTitle, 12);
                }

                // Routes every navigation, and the order of checks matters. The first-load duiba
                // check runs before anything else, empty URLs are swallowed, and external app
                // schemes open through ACTION_VIEW. Other non-http URLs are treated as app
                // commands, and http(s) URLs are loaded here with a Referer header or handed to
                // another screen. Every path consumes the URL except two in the hit-test branch.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    super.shouldOverrideUrlLoading(view, url);

                    Logger3.d("shouldOverrideUrlLoading", "LinkAndAd : " + url);

                    String oldUrl = webView.getUrl();// 之前的url
                    lastOverrideUrl = url;// 当前的url

                    // Only the initial navigation is checked for a duiba link; such a link opens
                    // the credit mall screen with the URL instead of loading here.
                    if(isFirstLoadUrl) {
                        isFirstLoadUrl = false;
                        if (url.toLowerCase().contains("duiba")) {
                            Intent intent = new Intent(LinkNewsDetailActivity.this.context, CreditActivity.class);
                            intent.putExtra("fromLinkAdv", true);
                            intent.putExtra("url", url);
                            LinkNewsDetailActivity.this.context.startActivity(intent);
                            return true;
                        }
                    }
                    if(StringUtils.isEmpty(url)) {
                        return true;
                    }else if(!StringUtils.isEmpty(url) && AppUtils.isExternalScheme(AppUtils.getScheme(url))) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (StringUtils.isEmpty(url) || (!url.startsWith("http") && !url.startsWith("https"))) {
                        if(url.toLowerCase().startsWith("xkyvote://checkuserlogin")) {
                            handleCheckUserLogin(url);
                            return true;
                        } else if(url.toLowerCase().startsWith("xkyvote://envcheck")) {
                            handleEnvCheck(url);
                            return true;
                        } else if(url.toLowerCase().startsWith("checkuserlogin")) {
                            // Plain checkuserlogin: without an account, the login screen opens and
                            // isLoginReturn makes onResume push user info afterwards. With an
                            // account, phone binding may be requested, isFirstLoadUrl is re-armed
                            // so the next navigation is checked for a duiba link again, and user
                            // info is pushed at once.
                            if(getAccountInfo() == null) {
                                isLoginReturn = true;
                                Bundle urlData = new Bundle();
                                urlData.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.context, urlData);
                            } else {
                                if(getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    Bundle bindPhoneData = new Bundle();
                                    bindPhoneData.putBoolean("isBingPhone", true);
                                    bindPhoneData.putBoolean("isChangePhone", false);
                                    new OneKeyLoginHelper(LinkNewsDetailActivity.this, LinkNewsDetailActivity.this.context, bindPhoneData, true);
                                }
                                isFirstLoadUrl = true;
                                isLoginReturn = true;
                                postUserInfoToHtml();
                            }
                            Logger3.d("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                        } else if (url.contains("goappreciate://")) {
                            if (ClickUtil.isFastClick())
                                return true;
                            PayUtils payUtils = new PayUtils(LinkNewsDetailActivity.this, findViewById(R.id.linkandadvdetail_ll), LinkNewsDetailActivity.this);
                            payUtils.handleUrl(url);
                        } else if (url.contains("jumpAPP=1"))
                            finish();
                        else if(url.contains("xkyvote://optionShare?")) {
                            // optionShare carries the title, link, description and image as
                            // xky_ti, xky_url, xky_des and xky_img. Only pairs with exactly one
                            // '=' are kept, and missing or blank values become empty strings
                            // before the share dialog opens. A query with no usable pair opens
                            // nothing.
                            try {
                                String[] urlSplit = url.split("\\?");
                                String splitParam = "";
                                if (null != urlSplit && urlSplit.length >= 2)
                                    splitParam = urlSplit[urlSplit.length - 1];

                                if(null != splitParam) {
                                    String[] splitParams = splitParam.split("&");
                                    if(null != splitParams && splitParams.length > 0) {
                                        HashMap<String, String> hashMap = new HashMap<>();
                                        for(int i = 0; i < splitParams.length; i++) {
                                            String param = splitParams[i];
                                            if(StringUtils.isBlank(param))
                                                continue;

                                            String[] p = param.split("=");
                                            if(null != p && p.length == 2) {
                                                // A '%' not followed by two hex digits is escaped to
                                                // %25 before decoding, so 50%off decodes to 50%off
                                                // instead of making URLDecoder throw.
                                                p[1] = p[1].replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                                                p[1] = URLDecoder.decode(p[1], "UTF-8");
                                                hashMap.put(p[0], p[1]);
                                            }
                                        }

                                        if(hashMap.size() > 0) {
                                            String xky_ti = StringUtils.isBlank(hashMap.get("xky_ti")) ? "" :hashMap.get("xky_ti");
                                            String xky_url = StringUtils.isBlank(hashMap.get("xky_url")) ? "" :hashMap.get("xky_url");
                                            String xky_des = StringUtils.isBlank(hashMap.get("xky_des")) ? "" :hashMap.get("xky_des");
                                            String xky_img = StringUtils.isBlank(hashMap.get("xky_img")) ? "" :hashMap.get("xky_img");
                                            ShareHelper.showShareDialog(LinkNewsDetailActivity.this, xky_ti, xky_url, xky_des, newsId, columnId, xky_img, columnFullName);
                                        }

                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        Map<String, String> header;
                        if (isFirstLoadUrl) {
                            Account curAccount = getAccountInfo();
                            if (curAccount != null) {
                                if (!url.contains("?")) {
                                    url += "?";
                                }
                                url += "&" + "uid" + "=" + curAccount.getUid();// 追加用户名

                            }
                            header = WebViewUtils.buildRefererHeader(webView.getUrl());
                            JSHookAop.loadUrl(webView, url, header);
                            webView.loadUrl(url, header);
                        } else {

                            // Ordinary http(s) navigation. A URL containing xky_newpage=0 always
                            // loads in this WebView. Otherwise the hit test decides: with hit type
                            // 0, a new URL loads in place and a repeat of the current URL goes to
                            // the base client. Types 7 and 8 open http(s) links in a separate web
                            // view screen titled with the article title, and any other type
                            // returns false so the WebView loads the URL itself. A null hit result
                            // loads in place.
                            isLoginReturn = false;
                            if(url.contains("xky_newpage=0")) {
                                header = WebViewUtils.buildRefererHeader(webView.getUrl());
                                JSHookAop.loadUrl(webView, url, header);
                                webView.loadUrl(url, header);
                                return true;
                            }

                            WebView.HitTestResult hit = view.getHitTestResult();
                            Logger3.e(activityName, activityName + "-BaseFragment-hit-" + hit);
                            if (hit != null) {
                                int hitType = hit.getType();
                                Logger3.e(activityName, activityName + "-BaseFragment-hitType-" + hitType);
                                if (hitType == 0) {
                                    if (url.equals(oldUrl)) {
                                        return super.shouldOverrideUrlLoading(view, url);
                                    } else {
                                        header = WebViewUtils.buildRefererHeader(view.getUrl());
                                        JSHookAop.loadUrl(view, url, header);
                                        view.loadUrl(url, header);
                                        return true;

                                    }
                                } else if (hitType == 7 || hitType == 8) {// 打开网页了
                                    if (!StringUtils.isEmpty(url)
                                            && (url.startsWith("http://") || url
                                            .startsWith("https://"))) {
                                        Bundle data = new Bundle();
                                        data.putString("url", url);
                                        data.putString("columnName", newsTitle);
                                        NavigationHelper.openServiceWebView(LinkNewsDetailActivity.this.context, data);
                                    }
                                    return true;
                                }
                                return false;
                            } else {
                                header = WebViewUtils.buildRefererHeader(view.getUrl());
                                JSHookAop.loadUrl(view, url, header);
                                view.loadUrl(url, header);
                                return true;
                            }
                        }
                    }
                    // Reached after the command branches and the external-scheme launch; those
                    // URLs are consumed.
                    return true;
                }
            };
            webView.setWebViewClient(webViewClient);
            mLayoutNewDetal.addView(webView);


            // The comment and share buttons get selectors whose other states use their icons
            // tinted with dialogColor.
            Bitmap bmp2 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            BitmapDrawable bitmapDrawable2 = new BitmapDrawable(bmp2);
            commontBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), bitmapDrawable2, bitmapDrawable2, bitmapDrawable2));

            Bitmap bmp3 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            BitmapDrawable bitmapDrawable3 = new BitmapDrawable(bmp3);
            shareBtn.setBackgroundDrawable(BitmapUtils.createSelector(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), bitmapDrawable3, bitmapDrawable3, bitmapDrawable3));

        }

        /**
         * Shows the spinner and seeds the praise count text, one higher when already marked
         * praised. It records a credit behavior when newsId parses, marks the article read, then
         * requests stats and loads the page.
         */
        @Override
        protected void initData() {
            setLoading(true);

            //初始化点赞数
            praiseNumTV.setText(isPraised ? ((praiseCount + 1) + "") : (praiseCount + ""));

            if (null != newsId && !newsId.equalsIgnoreCase("null") && !"".equals(newsId)) {
                try {
                    commitJifenUserBehavior(Integer.parseInt(newsId));
                } catch (Exception e) {
                }
            }

            markReadStatus(Integer.parseInt(newsId));
            loadData();

            if (commentCount > 0)
                commentNumTV.setText(commentCount + "");
        }

        /**
         * The presenter is created, and stats and article switches requested, only on the first
         * call and only for non-vote items; the error-view retry calls this again and then just
         * reloads the page. Each call also rebuilds uiHandler and re-adds the JavaScript bridges
         * before loading newsUrl with a Referer header. When no one is logged in, the page's
         * userLogout function is called with Account.userLogout applied to the cached user_id.
         */
        public void loadData() {

            if (newsPresenter == null) {
                newsPresenter = new NewsDetailPresenter();
                newsPresenter.attachView(this);
                if (!isVote) {
                    newsPresenter.loadArticleStatCount(newsId, "0");
                    newsPresenter.loadArticle(Integer.valueOf(newsId), columnId);
                }
            }

            if (needUserInfoPost)
                WebViewUtils.syncUserCookies(newsUrl, webView, null);

            initOSS();

            uiHandler = new UploadDialogHandler(LinkNewsDetailActivity.this);
            new WebBridge(LinkNewsDetailActivity.this, null, webView, null).addJsInterfaces();

            WebView mWebView = webView;
            String loadUrl = newsUrl;
            Map<String, String> header = WebViewUtils.buildRefererHeader(
                    mWebView.getUrl());
            JSHookAop.loadUrl(mWebView, loadUrl, header);
            mWebView.loadUrl(loadUrl, header);

            if (getAccountInfo() == null || !LoginState.isLogin)
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoginReturn = false;
                        String uid = mCache.getAsString("user_id");
                        WebView mWebView = webView;
                        final String callJs = "javascript: userLogout('" + Account.userLogout(uid) + "')";
                        Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                        JSHookAop.loadUrl(mWebView, callJs, header);
                        mWebView.loadUrl(callJs, header);
                    }
                });
        }

        /**
         * Opens the share dialog for the id-based share URL. A blank or "null" title falls back to
         * the page title. If there is still no title, or the URL is empty because the type is
         * neither 4 nor 8, nothing is shown. The share image prefers share_pic over leftImageUrl.
         */
        public void shareShow() {
            String url = getShareUrl();
            if (newsTitle == null || "".equals(newsTitle) || newsTitle.equalsIgnoreCase("null")) {
                newsTitle = webView.getTitle();
            }
            if (StringUtils.isEmpty(newsTitle) || StringUtils.isEmpty(url)) {
                return;
            }
            NewShareAlertDialogRecyclerview aMenuDialogRecyclerview = new NewShareAlertDialogRecyclerview(
                    context,
                    newsTitle,
                    column != null ? column.columnId : -1,
                    columnFullName,
                    newsAbstract,
                    "0",
                    "-1",
                    !StringUtils.isEmpty(sharePicUrl) ? sharePicUrl : leftImageUrl,
                    url,
                    newsId + "",
                    newsId + "",
                    null,
                    null);
            aMenuDialogRecyclerview.setArticleType(articleType);
            aMenuDialogRecyclerview.initShareDialog(this, false, 4);
            aMenuDialogRecyclerview.showDialog();
        }

        /**
         * After the base handling, a screen opened from a push notification leaves through
         * fromGetuiFinish; any other screen finishes.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            if (fromGetui)
                fromGetuiFinish();
            else
                finish();
        }

        /**
         * isCancle true means the article is collected: the collect button hides and the
         * cancel-collect button shows, with its background set to the pressed icon tinted with
         * dialogColor.
         */
        public void showCollectBtn(boolean isCancle) {
            collectBtn.setVisibility(isCancle ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCancle ? View.VISIBLE : View.GONE);
            Bitmap bmp = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)), dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
            collectCancleBtn.setBackgroundDrawable(bitmapDrawable);
        }

        @Override
        public void showContentLayout(boolean showResult) {
            mLayoutNewDetal.setVisibility(showResult ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets hasLoadError, shows the error layout and hides both the web view and its container.
         * In gray theme the error image is desaturated to match.
         */
        public void showError() {
            hasLoadError = true;
            layoutError.setVisibility(View.VISIBLE);

            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0); //设置饱和度
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(grayColorFilter);
            }
            webView.setVisibility(View.GONE);
            mLayoutNewDetal.setVisibility(View.GONE);
        }

        public void showPriseBtn(boolean isCancle) {
            praiseBtn.setVisibility(isCancle ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isCancle ? View.VISIBLE : View.GONE);
            Bitmap bmp = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)), dialogColor);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
            praiseCancleBtn.setBackgroundDrawable(bitmapDrawable);
        }

        @Override
        public void showToast(String msg) {
            ToastUtils.show(msg);
        }

        /**
         * Posts message 1 with the text. The handler creates the progress dialog on first use and
         * only updates its text afterwards. Nothing is posted once the activity is finishing or
         * destroyed, so no dialog is attached to a dead window.
         */
        public void showUploadingDialog(String message) {
            if(isDestroyed() || isFinishing()) {
                return;
            }
            Message msg = uiHandler.obtainMessage();
            msg.obj = message;
            msg.what = 1;
            uiHandler.sendMessage(msg);
        }

        /**
         * The edge-effect theme is set before the layout is inflated, because setTheme only
         * affects views created after it.
         */
        @Override
        public void setContentView(int layoutResID) {
            setTheme(R.style.EdgeEffectTheme);
            super.setContentView(layoutResID);
        }

        /**
         * dialogColor is applied again each time the spinner is shown or hidden.
         */
        @Override
        public void setLoading(boolean d) {
            nfProgressBar.setIndicatorColor(dialogColor);
            nfProgressBar.setVisibility(d ? View.VISIBLE : View.GONE);
        }

        /**
         * Acts only when the toolbar is not pinned: from 10% progress the status bar turns white,
         * and below that it is transparent.
         */
        public void setLoading(int newProgress) {
            if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                if (newProgress >= 10) {
                    ScreenUtils.setStatusBarColorRes(this, R.color.white);
                } else {
                    ScreenUtils.setTransparentStatusBar(this);
                }
            }
        }

        @Override
        public void showError(boolean isError, Throwable e) {
            layoutError.setVisibility(isError ? View.VISIBLE
                    : View.GONE);
        }

        /**
         * 批量压缩开始
         */
        @Override
        public void onStartCompressImages() {
            showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));

        }

        /**
         * Request 188 carries selected images and 909 a selected video, and onSelectFinish feeds
         * both. A video over 104857600 bytes (100 × 1024 × 1024) is rejected with a toast and
         * returns before super is called. On Android Q and later the real path is used instead of
         * the media path. Only the first video is kept, while every image is uploaded.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != 188) {
                // 选择视频
                if (requestCode == 909 && data != null) {
                    ArrayList<LocalMedia> videos = PictureSelector.obtainSelectorList(data);
                    selectedVideos = videos;
                    if (videos != null && videos.size() > 0) {
                        videoPaths.clear();
                        LocalMedia media = selectedVideos.get(0);
                        String path = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                        videoPaths.add(path);
                        if (media.getSize() > 104857600) {
                            ToastUtils.show("视频不能大于" + 100 + "MB,请重新选择");
                            return;
                        }
                        uploadSelectedVideo();
                    } else {
                        ToastUtils.show("视频选择失败,请重试");
                    }
                }
            } else if (data != null) {
                // 选择图片
                selectedImages = PictureSelector.obtainSelectorList(data);
                imagePaths.clear();
                for (LocalMedia media : selectedImages) {
                    String path = DeviceUtils.isAndroidQ() ? media.getRealPath() : media.getPath();
                    imagePaths.add(path);
                }
                uploadSelectedImages();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

        /**
         * Routes the selector result by acceptTypeT: a type containing "video" goes to the 909
         * branch and anything else to the 188 image branch. acceptTypeT must be set before this
         * runs, because contains is called on it.
         */
        @Override
        public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
            onActivityResult(acceptTypeT.contains("video") ? 909 : 188, RESULT_OK, result.mResultData);
        }

        @Override
        public void onCompressImagesProgress(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
                }
            });

        }

        /**
         * 批量压缩结束
         *
         * @param photosHashMap 压缩后的图片
         */
        @Override
        public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
            // Uploads the compressed images under the "activity" and "pic" labels; upload progress
            // and the final URLs come back through the methods below.
            imageUploadPresenter.commitPhotos("activity", "pic", photosHashMap);

        }

        /**
         * 批量上传开始
         */
        @Override
        public void onStartUploadedImages() {
            showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
        }

        /**
         * Progress is shown on the UI thread, and at 100 the dialog is dismissed through the
         * handler.
         */
        @Override
        public void onUploadImagesProgress(final int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                    if (progress == 100) {
                        dimissMdDialog(true);
                    }
                }
            });
        }

        /**
         * 批量上传结束
         *
         * @param photosHashMap 上传后的图片地址
         */
        @Override
        public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
            // Each uploaded URL is injected separately, so the page receives one setSubmitFile
            // call per image; the collected list is only logged.
            ArrayList<String> paths = new ArrayList<>();
            for (Map.Entry<String, String> entry : photosHashMap.entrySet()) {

                paths.add(entry.getValue());
                if (null != webView) {
                    injectSubmitFile(entry.getValue());
                }
            }
            Logger3.d(activityName, "oss图片地址：" + paths.toString());

        }

        /**
         * Back key order: first leave full-screen video and reload the page, then take the
         * push-notification exit, then go back in WebView history, and only then fall through to
         * the default handling.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            //点击返回按钮，退出全屏
            if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreenVideo && customView != null) {
                webView.getWebChromeClient().onHideCustomView();
                webView.reload();

                return true;
            }

            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        /**
         * Handler that owns the upload progress dialog. Message 1 shows or updates the dialog with
         * the text in obj, and message 2 dismisses it when obj is true. It holds the activity
         * weakly and drops messages once that activity is gone.
         */
        private class UploadDialogHandler extends Handler {
            WeakReference<Activity> activityRef = null;

            UploadDialogHandler(Activity activity) {

                this.activityRef = new WeakReference<Activity>(activity);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity activity = activityRef.get();
                if (activity == null || context == null)
                    return;
                switch (msg.what) {
                    case 1:
                        String message = (String) msg.obj;
                        // The dialog is built once and reused. Later messages only change its text
                        // and show it again if it was dismissed, as long as the activity is not
                        // destroyed.
                        if (progressDialog == null) {
                            progressDialog = new MaterialDialog.Builder(context)
                                    .content( message)
                                    .cancelable(false)
                                    .widgetColor(dialogColor)
                                    .progress(true, 0)
                                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                    .show();
                            progressDialog.setCancelable(false);
                        } else {
                            progressDialog.setContent(message);
                            if (!progressDialog.isShowing()) {
                                if (!isDestroyed())
                                    progressDialog.showOn(activityRef.get());
                            }
                        }
                        break;
                    case 2:
                        boolean isDismiss = (boolean) msg.obj;
                        if(isDestroyed() || isFinishing()) {
                            return;
                        }
                        if (progressDialog != null && isDismiss) {
                            progressDialog.dismiss();
                        }
                        break;

                }
            }
        }

        /**
         * 更新UI
         */
        @Override
        public void refreshView(Object object) {

        }

        /**
         * Passes the payment result value to the page's appreciateResult function, quoted as a
         * string.
         */
        @Override
        public void payCallback(boolean appreciateState, String didu_getvalue) {
            Logger3.d("newsdetail onWxPayResult:", didu_getvalue);
            if (webView != null) {
                WebView mWebView = webView;
                String callbackUrl = "javascript: appreciateResult('" + didu_getvalue + "')";
                Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(mWebView, callbackUrl, header);
                mWebView.loadUrl(callbackUrl, header);
            }

        }

        /**
         * Sends praise event "2". On success, the praise is saved locally, tracked, and the count
         * from the response is shown. On failure, or on a missing or failed response, the praise
         * is still saved locally, the success toast is shown and the local count is incremented by
         * one. A false argument only shows the already-praised toast.
         */
        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                NewsEventSender.getInstance().sendNewsEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse eventResponse) {
                        if (eventResponse != null && eventResponse.isSuccess()) {
                            isPraised = PriseModel.getInstance().savePrise(context, newsId + "");
                            StatisticsTracker.getInstance().trackLikeClick(columnId + "", null != column ? column.getColumnId() + "" : "",
                                    null != column ? column.getColumnName() : "", newsTitle, newsUrl, 4);
                            showPriseBtn(true);
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            try {
                                int count = eventResponse.getCountPraise();
                                praiseNumTV.setText(count + "");
                                if (praiseNumTV.getVisibility() != View.VISIBLE) {
                                    praiseNumTV.setVisibility(View.VISIBLE);
                                }
                                StatisticsManager.getInstance().trackLike(newsTitle, columnFullName, newsId + "");
                            } catch (Exception e1) {
                                onFail(null);
                            }
                        } else
                            onFail(null);

                    }

                    @Override
                    public void onFail(EventResponse errorMessage) {
                        isPraised = PriseModel.getInstance().savePrise(context, newsId + "");
                        showPriseBtn(isPraised);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText((++praiseCount) + "");
                    }
                });
            } else {
                ToastUtils.show("您已经点过赞了");
            }
        }

        public void onItemClick(View v) {

        }

        /**
         * One click handler for the bottom bar and the toolbar. Most buttons drop fast repeat
         * clicks, reporting the click to analytics before returning early. Every path that does
         * not return early reports the click once at the end.
         */
        @OnClick({R.id.lldetail_back, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share,
                R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.mLeftIv, R.id.error, R.id.img_close})
        @SensorsDataInstrumented
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lldetail_back:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (fromGetui)
                        fromGetuiFinish();
                    else if(webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;

                case R.id.img_detail_praise:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (!isPraised)
                        priseOperator(true);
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
                case R.id.img_btn_commont_viewer:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.img_btn_comment_publish:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_detail_share:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    shareShow();
                    break;
                case R.id.img_detail_praise_cancle:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.mLeftIv:
                    if (fromGetui)
                        fromGetuiFinish();
                    else if(webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
                case R.id.error:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Retry after an error: resets the load flags so the next onPageFinished can
                    // mark the page loaded, hides the error layout and reloads through loadData.
                    hasNetworkError = false;
                    pageLoaded = false;
                    setLoading(true);
                    hasLoadError = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.img_close:
                    finish();
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType networkType) {
        }

        @Override
        public void onNetDisConnect() {
        }

        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            sInstance = new WeakReference<>(this);
        }

        @Override
        protected void onResume() {
            super.onResume();

            // After a login, either user info is pushed to the page or, for the not_login flow,
            // the signed callback is rebuilt and loaded; at most one of the two runs per resume.
            // WebView timers are resumed afterwards.
            if (isLoginReturn) {
                postUserInfoToHtml();
                isLoginReturn = false;
            } else if(pendingLoginReturn) {
                pendingLoginReturn = false;
                buildSignedUrl();
            }
            webView.onResume();
            webView.resumeTimers();
        }

        /**
         * Reports dwell time together with the current scroll ratio at every pause.
         */
        @Override
        protected void onPause() {
            super.onPause();

            // 数据统计用户栏目停留时长
            StatisticsTracker
                    .getInstance()
                    .trackPageRemainTime(columnId + "", null != column ? column.getColumnId() + "" : "", null != column ? "" + column.getColumnName() : "", newsTitle, newsUrl, scrollRatio);
        }

        /**
         * Sticky subscriber, so a redirect event posted before registration is still delivered. It
         * reloads lastOverrideUrl, and the event's redirectUrl is only logged. The sticky event is
         * then removed so a later registration does not receive it again.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void refreshLoginInfo(EventMessages.RedirectUrlEvent event) {
            Logger3.e(activityName, activityName + "-refreshLoginInfo-0:" + event.redirectUrl);
            if (webView != null) {
                String mLoadingUrl = lastOverrideUrl;
                WebView mWebView = webView;
                Map<String, String> header = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(mWebView, mLoadingUrl, header);
                mWebView.loadUrl(mLoadingUrl, header);

                EventBus.getDefault().removeStickyEvent(event);

            }
        }

        /**
         * The WebView is torn down before the base class runs, and analytics are sent afterwards.
         * These are a leave event and, when forced reporting is configured, a news_page_view event
         * whose duration is the end time minus viewStartTime in seconds; for example, 1000 to 1075
         * gives 75. EventBus and the companion service are released last.
         */
        @Override
        protected void onDestroy() {
            onDestroyWebViewX5(mLayoutNewDetal, webView);
            super.onDestroy();

            commitDataShowAnalysis(columnFullName, "" + columnId, ""
                    + newsId, true, newsTitle, 12);

            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (statsPresenter == null)
                    statsPresenter = new ReportPresenterImpl();
                long time = System.currentTimeMillis() / 1000;
                statsPresenter.reportEvent("news_page_view",
                        "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + time + "\",\"news_view_duration\":\"" + (time - viewStartTime) + "\"}");
            }

            commitDataBackAnalysis(columnFullName, newsId + "");
            EventBus.getDefault().unregister(this);

            Intent logicService = new Intent(this, LinkAndAdvDetailService.class);
            stopService(logicService);
        }

        /**
         * A touch-down on the web view ends the first-load phase, so later navigations skip the
         * duiba check. Returning false lets the touch continue on to the WebView.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (webView != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                isFirstLoadUrl = false;
                Logger3.d("onTouch", "isFirstLoadUrl: " + isFirstLoadUrl);
            }
            return false;
        }
    }

}
