package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import com.imuxuan.floatingview.FloatingView;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.AudioContentManager;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.NavigationBarChecker;
import cn.eltetor.NavigationBarUtils;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailPresenter;
import cn.eltetor.NewsDetailView;
import cn.eltetor.PayCallback;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.ui.AudioListActivity;
import com.galvovex.fangcheng.baoliao.ui.BaoLiaoActivity;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListActivity;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.QRCodeBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.WebViewCustomClient;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.home.ui.ActivityViewCaseActivity;
import com.galvovex.fangcheng.home.ui.HomePoliticalActivity;
import com.galvovex.fangcheng.home.ui.HomeServiceActivity;
import com.galvovex.fangcheng.home.ui.HomeServiceBookCaseActivity;
import com.galvovex.fangcheng.home.ui.NewsAgentActivity;
import com.galvovex.fangcheng.home.ui.NewsListActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.AudioInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.ui.MyPoliticalListActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoActivity;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubListActivityK;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils2;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.common.reminder.ProgressNotifier;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.SpeechSynthesizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class NewsDetailService extends Service {

    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NetworkListener {

        float lastScrollY = 0.0f;

        float contentHeight;

        /**
         * 文字大小
         */
        private String[] fontSizeCodes = { "sm", "md", "lg", "hg" };

        private int fontSizeIndex = 1;

        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;

        public RelativeLayout layout_firsttips;

        @BindView(R.id.content_botom)
        LinearLayout content_botom;

        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;

        private int ipSwitch;

        private String ipAddress = "";

        private String ip = "";

        AnimationDrawable voiceAnimation;

        private AudioService.LocalBinder audioBinder;
        private ServiceConnection audioConnection;

        private NewsDetailResponse detailResponse;
        private NewsDetailPresenter detailPresenter;

        public BaseWebview mWebView;

        public String columnFullName;
        public int columnID;

        private int newsId;

        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout  flNewsDetailWebViewContaner;

        @BindView(R.id.fullVieoLayout)
        RelativeLayout fullVieoLayout;

        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;
        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;
        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;
        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;

        Column column;

        View contentView;

        boolean isCustomViewShown;

        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;

        @BindView(2131297804)
        public LinearLayout layoutError;

        @BindView(2131300054)
        ImageView errorIv;

        private String sharePic;

        ReportPresenterImpl presenter;

        long startTime;

        private String newsAbstract;

        private int articleId2;

        private String articleTitle;

        private String logoUrl = "";

        private int discussClosed = 0;

        private boolean errorShown = false;

        private double readProgress = 0.0;

        @BindView(R.id.comment_parent_layout)
        LinearLayout comment_parent_layout;

        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;

        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;

        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;

        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;

        private boolean audioPlaying;
        private String imageUrl;
        private boolean appreciating =false;
        private String userSubscribeState;
        private ArticalStatCountBean articalStatCount;

        private Handler handler = new Handler();
        Runnable hideTipsRunnable;

        private boolean canPayArticle = true;

        private boolean isAudioEnabled =false;
        boolean audioFlag =false;

        ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();

        private List<String> ttsTextList =new ArrayList<>();


        @Override
        @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
        protected void initViews() {

            if(readApp.configBean.DetailsSetting.news_details_show_publish_dialog){
                blank_view.setVisibility(View.GONE);
                if(discussClosed==0){
                    comment_publish_layout1.setVisibility(View.VISIBLE);
                }
                commitCommentPresenterIml = new CommentPresenter(this);
                Drawable publishDrawable = comment_publish_layout1.getBackground().mutate();
                if (publishDrawable!=null&&publishDrawable instanceof GradientDrawable) {
                    GradientDrawable gradientDrawable = (GradientDrawable) publishDrawable;
                    gradientDrawable.setStroke(0, 0);
                    gradientDrawable.setColor(readApp.isDarkMode?Color.TRANSPARENT: Color.WHITE);

                }

                comment_parent_layout.setGravity(Gravity.LEFT);
                layout_praise.setGravity(Gravity.LEFT);
                share_parent_layout.setGravity(Gravity.LEFT);

                ViewGroup.LayoutParams c_params = collectBtn.getLayoutParams();
                if (c_params instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) c_params).gravity = (Gravity.LEFT);
                    collectBtn.setLayoutParams(c_params);
                }
                ViewGroup.LayoutParams ccParams = collectCancleBtn.getLayoutParams();
                if(ccParams instanceof  FrameLayout.LayoutParams){
                    ((FrameLayout.LayoutParams) ccParams).gravity = (Gravity.LEFT);
                    collectCancleBtn.setLayoutParams(ccParams);
                }

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)comment_publish_layout1.getLayoutParams();
                layoutParams.rightMargin = DensityUtils.dip2px(context,15);
                comment_publish_layout1.setLayoutParams(layoutParams);
            }

            if(!readApp.configBean.DetailsSetting.news_details_show_publish_button){
                comment_parent_layout.setVisibility(View.GONE);

            }

            vNewsDetailContent.setVisibility(View.GONE);
            // 打开此activity时，记录访问开始时间
            startTime = System.currentTimeMillis() / 1000;

            // 打开此activity时，记录访问开始时间
            startTime = System.currentTimeMillis() / 1000;

            startService(new Intent(this,NewsDetailService.class));

            if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS) || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)) {
                AudioContentManager.getInstance().isActive = true;
            } else {
                AudioContentManager.getInstance().isActive = false;
            }

            layoutVoice.setVisibility(View.GONE);

            //eventbus注册事件
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // 创建WebView
            mWebView = new BaseWebview(ReaderApplication.applicationContext);

            //回调扫码二维码消息
            mWebView.setReturnScanQrCodeData(new BaseWebview.ScanQrCodeCallback() {
                @Override
                public void onQrCodeResult(String qrCodeStr,String imgType) {

                    ScanQrUrlData("fcgxw",qrCodeStr,imgType ,new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onSuccess(String data) {
                            List<QRCodeBean.ListBean> dataList = getScanQrJson2Str(data);
                            if (dataList == null || dataList.size() <= 0) {
                                return;
                            }
                            showScanDialog(context, dataList,new ScanQrListener(){
                                @Override
                                public void onUrlSelected(String url) {
                                    //打开url
                                    Logger3.d("qrcode", "ScanQrResult data:"+url);
                                    if (!StringUtils.isEmpty(url)) {
                                        Bundle bundle =new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", "");
                                        bundle.putBoolean("isShowShare", false);
                                        NavigationHelper.openServiceWebView(context,bundle);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String msg) {
                            Logger3.d("qrcode", "onFail："+msg);
                        }
                    });
                }
            });

            // 设置父容器
            mWebView.removeAllViews();
            if (mWebView != null) {
                ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mWebView);
                }
            }
            flNewsDetailWebViewContaner.removeAllViews();
            flNewsDetailWebViewContaner.addView(mWebView);
            mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mWebView.setScrollbarFadingEnabled(false);

            //设置WebView【覆盖上下滚动条】
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setOnTouchListener(this);

            if(DeviceUtils.isMarshmallowOrAbove()){
                //视图滚动高度监听
                mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY,int oldScrollX, int oldScrollY) {
                        contentHeight = mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight(); //（contentHeight）内容高度），(scale是标准，getHeight()是mWebview的高度)
                            /*
                            scrollY是滚动的距离，if防止超出边界
                             */
                        if (scrollY  + 100 > contentHeight ) {
                            lastScrollY = 1;
                        } else {
                            lastScrollY = scrollY / contentHeight;
                        }
                        //取小数点后两位
                        if (String.valueOf(lastScrollY).length() > 4) {
                            String msg = String.valueOf(lastScrollY).substring(0, 4);
                            lastScrollY = Float.valueOf(msg);
                        }
                    }
                });

            }
            // 分辨率适配
            int density_FHD = getResources().getDisplayMetrics().densityDpi;
            ZoomDensity zoom = ZoomDensity.MEDIUM;
            switch (density_FHD) {
                case 120:
                    zoom = ZoomDensity.CLOSE;
                    break;
                case 160:
                    zoom = ZoomDensity.MEDIUM;
                    break;

                case 240:
                    zoom = ZoomDensity.FAR;
                    break;
            }

            // H5内容设置
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

            webSettings.setDefaultZoom(zoom); // 按屏幕密度设置默认缩放

            webSettings.setAllowFileAccess(true); // 允许访问文件
            webSettings.setAllowContentAccess(true);


            webSettings.setAllowFileAccessFromFileURLs(readApp.isDarkMode?true:false);
            webSettings.setAllowUniversalAccessFromFileURLs(readApp.isDarkMode?true:false);

            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
            webSettings.setDomStorageEnabled(true);// 开启本地DOM存储
            mWebView.getSettings().setRenderPriority(RenderPriority.HIGH);

            mWebView.getSettings().setDatabaseEnabled(true);

            String databasePath = getFilesDir().getAbsolutePath() + "/webcache";

            Logger3.e("cachePath",databasePath);

            mWebView.getSettings().setDatabasePath(databasePath);

            mWebView.getSettings().setAppCachePath(databasePath);

            mWebView.getSettings().setAppCacheEnabled(true);


            String oldUA = mWebView.getSettings().getUserAgentString();
            mWebView.getSettings().setUserAgentString(WebViewUtils.buildUserAgent());
            Logger3.e(activityName,activityName + ",UserAgen:" + mWebView.getSettings().getUserAgentString());

            Logger3.e("databasepath",mWebView.getSettings().getDatabasePath());

            WebView.setWebContentsDebuggingEnabled(false);

            if (DeviceUtils.isLollipopOrAbove()) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webSettings.setSavePassword(false);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.removeJavascriptInterface("accessibility");

            //按窗口调整页面大小
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setUseWideViewPort(true);  //缩放至屏幕大小

            //表单数据
            webSettings.setSaveFormData(true);

            if (readApp.isDarkMode) {
                mWebView.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }

            //监听下载功能，当用户点击下载链接的时候，会调用系统的浏览器来下载
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public View getVideoLoadingProgressView() {
                    return super.getVideoLoadingProgressView();
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();

                    if (isCustomViewShown) {
                        setSwipeBackEnable(true);

                        if (contentView == null) {
                            return;
                        }
                        contentView.setVisibility(View.GONE);
                        fullVieoLayout.removeView(contentView);
                        contentView = null;
                        fullVieoLayout.setVisibility(View.GONE);
                        content_botom.setVisibility(View.VISIBLE);
                        vNewsDetailContent.setVisibility(View.GONE);
                        isCustomViewShown = false;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        AppUtils2.setSystemBarsVisible(NewsDetailActivity.this,true);
                        ScreenUtils.resetStatusBar(NewsDetailActivity.this);
                        if(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){
                            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                                int topColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                                if(topColor!=0&&readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                                    mToolbar.setBackgroundColor(topColor);
                                    mLineV.setBackgroundColor(topColor);
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, topColor);
                                }else{
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                                }
                            }else{
                                int topColor = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                                if(topColor!=0&&readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr){
                                    mToolbar.setBackgroundColor(topColor);
                                    mLineV.setBackgroundColor(topColor);
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, topColor);
                                }else{
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                                }
                                if(themeData.themeGray==1){
                                    ScreenUtils.setStatusBarColor(NewsDetailActivity.this, dialogColor);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        //开启图片加载
                        mWebView.getSettings().setBlockNetworkImage(false);
                        Logger3.e(activityName, activityName + "-onProgressChanged-");
                        if (!appreciating) {
                            if (isNewVersion()) {
                                int font_size_normal_size = ReaderApplication.getInstace().configBean.FenceSetting.font_size_normal_size;

                                if (font_size_normal_size >= 0) {

                                    if (font_size_normal_size >= fontSizeCodes.length) {
                                        font_size_normal_size = fontSizeCodes.length - 1;
                                    }

                                    applyFontSizeZoom(fontSizeCodes[font_size_normal_size]);
                                    fontSizeIndex = font_size_normal_size;
                                }
                            } else {
                                String msg = mCache.getAsString("detailFontSize");

                                Logger3.d("init data ", "" + msg);
                                if (StringUtils.isValidInt(msg)) {
                                    int fontSizeIndex = Integer.parseInt(msg);

                                    if (fontSizeIndex >= fontSizeCodes.length) {
                                        fontSizeIndex = fontSizeCodes.length - 1;
                                    }

                                    applyFontSizeZoom(fontSizeCodes[fontSizeIndex]);
                                } else {
                                    applyFontSizeZoom("sm");
                                    mCache.put("detailFontSize", "1");
                                }
                            }
                        }

                        if(mWebView!=null) {
                            JSONObject o = new JSONObject();
                            o.put("ipAddress",ipAddress);
                            o.put("ip",ip);
                            o.put("ipSwitch",ipSwitch);
                            String msg  = o.toString();
                            // 转义后放入JS单引号字符串
                            String escaped = msg.replace("\\", "\\\\").replace("'", "\\'");
                            mWebView.loadUrl("javascript:sendTerritoryIP('" + escaped + "')");
                        }
                    }
                }

                @SuppressLint("InlinedApi")
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    if(audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    }else{
                        stopVoicePlay();
                    }

                    AudioPlayerManager.releaseAll(false);
                    //如果一个视图已经存在，那么立刻终止并新建一个
                    if (contentView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }

                    setSwipeBackEnable(false);
                    if (fullVieoLayout.getVisibility() == View.GONE) {
                        fullVieoLayout.setVisibility(View.VISIBLE);
                    }

                    fullVieoLayout.addView(view);
                    contentView = view;

                    fullVieoLayout.setVisibility(View.VISIBLE);
                    content_botom.setVisibility(View.GONE);
                    vNewsDetailContent.setVisibility(View.GONE);

                    isCustomViewShown = true;
                    if(NavigationBarChecker.hasNavigationBar(NewsDetailActivity.this)){
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        if(DeviceUtils.isLollipopOrAbove()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        NavigationBarUtils.setNavigationBarColor(NewsDetailActivity.this, Color.BLACK);
                                    }
                                }
                            }, 500);
                        }
                    }else {
                        View decorView = getWindow().getDecorView();
                        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        decorView.setSystemUiVisibility(uiOptions);

                        NewsDetailActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }

            });

            mWebView.setWebViewClient(new WebViewCustomClient(!StringUtils.isEmpty(sharePic)?sharePic:imageUrl, column, newsAbstract, "" + newsId, "" + columnID, articleTitle, ReaderApplication.getInstace().getApplicationContext(), this) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    isAudioEnabled = true;
                    layoutBottom.setVisibility(View.VISIBLE);
                    layoutError.setVisibility(View.GONE);

                    showContentLayout(true);
                    setLoading(false);
                    mWebView.setVisibility(View.VISIBLE);

                    Logger3.e(activityName, activityName + "-onPageFinished-url-" + url);

                    ReaderApplication.getInstace().mWebView = mWebView;

                    commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", false, articleTitle, 4); //用户行为分析

                    resetTtsState();

                    if (!"1".equals(mCache.getAsString("1"))) {
                        hideTipsRunnable = NewsDetailActivity.this::hideFirstTips;
                        handler.postDelayed(hideTipsRunnable, 2000);
                    }
                }


                @SuppressLint("NewApi")
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Logger3.e(activityName, activityName + "-onReceivedError-errorCode:" + errorCode);
                    Logger3.e(activityName, activityName + "-onReceivedError-description:" + description);
                    Logger3.e(activityName, activityName + "-onReceivedError-failingUrl:" + failingUrl);

                    if (errorCode!=WebViewClient.ERROR_UNKNOWN) {
                        errorShown = true;
                        layoutError.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(errorIv);
                        }

                        mWebView.setVisibility(View.GONE);
                        mLayoutNewDetal.setVisibility(View.GONE);

                    }else{
                        super.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    super.shouldOverrideUrlLoading(view, url);
                   Logger3.d(activityName, activityName + "-shouldOverrideUrlLoading-url-" + url.toString());

                    if(StringUtils.isMallUrl(url)){

                        StringUtils.openMallUrl(url, NewsDetailActivity.this, true, new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                                if (!LoginState.isLogin) {
                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                }
                                ReaderApplication.getInstace().preparLoadMaileJifenUrl =url;
                            }

                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });

                    }else if (!StringUtils.handleSpecialUrl(url,context, true)) {
                        if (url.contains("image") && url.contains("index")) {
                            if (ClickUtil.isFastClick()){
                                return true;
                            }
                            String[] linkArrayString = url.split("=");

                            if (linkArrayString != null && linkArrayString.length >= 2) {
                                String currentIndex = linkArrayString[1];

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("news_title", articleTitle);
                                bundle.putSerializable("Column", column);
                                intent.putExtra("news_id", newsId);
                                intent.putExtra("articalStatCountBean", articalStatCount);
                                intent.putExtra("isNewDetailStr", "from_event");
                                EventBus.getDefault().post(new NewsDetailInfo(newsId, columnID, "from_event", articleTitle, Integer.parseInt(currentIndex), null));
                                intent.putExtras(bundle);
                                intent.setClass(context, ImageViewActivity.class);
                                context.startActivity(intent);
                            }
                        } else if (url.contains("video") && url.contains("url=")) {
                            if (ClickUtil.isFastClick()){
                                return true;
                            }
                            String[] linkArrayString = url.split("=");
                            if (linkArrayString != null && linkArrayString.length >= 2) {
                                String currentIndex = linkArrayString[1];
                                Logger3.d("video", currentIndex);
                                Logger3.d("video", currentIndex.substring(currentIndex.indexOf("http")));
                                Intent intent = new Intent();
                                intent.setClass(context, VideoBraviZoViewActivity.class);
                                intent.putExtra("url", currentIndex);
                                startActivity(intent);
                            }
                        } else if(url.toLowerCase().contains("checkuserlogin")){
                            if (!LoginState.isLogin) {

                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle);

                            } else {
                                if (getAccountInfo() != null) {
                                    if(getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                        //显示绑定页面
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("isBingPhone", true);
                                        bundle.putBoolean("isChangePhone", false);
                                        new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle, true);
                                    }
                                }
                            }

                            sendAccountInfoToWeb();
                        }else if (url.contains("downfile")) {

                        if (ClickUtil.isFastClick()) {
                            return true;
                        }

                        if(StringUtils.isElecBookUrl(url)){
                            String tempUrl = url.replace("downfile:///", "");

                            tempUrl =tempUrl.replace("downfile://","");

                            tempUrl =tempUrl.replace("downfile:/","");

                            Intent newIntent = new Intent(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("newsLink",tempUrl);
                            bundle.putBoolean("isFxElecBookUrl",true);
                            newIntent.putExtras(bundle);
                            context.startActivity(newIntent);
                            return true;
                        }

                        String[] linkArrayString0 = url.split("http:");
                        if (linkArrayString0 != null && linkArrayString0.length >= 2) {
                            Logger3.d("downfile", "downfile：" + linkArrayString0[1]);

                            try {
                                Uri uri = Uri.parse("http:" + linkArrayString0[1]);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else {
                            String[] linkArrayString = url.split("https:");
                            if (linkArrayString != null && linkArrayString.length >= 2) {
                                Logger3.d("downfile", "downfile：" + linkArrayString[1]);

                                try {
                                    Uri uri = Uri.parse("https:" + linkArrayString[1]);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } catch (Exception e) {

                                }


                            }
                        }


                    } else if (url.contains("clientplayvoice")) {
                        if (ClickUtil.isFastClick()){
                            return true;
                        }

                        if((ttsTextList.size()==0)){
                            ToastUtils.show("正在获取播报文本，请稍后重试");
                            return true;
                        }

                        String userSelectedNewsId = AudioContentManager.getInstance().currentNewsId;

                        boolean isCurrentClickedItem = (newsId + "").equals(userSelectedNewsId);
                        if (!readApp.isAgreePrivacy && !readApp.isInitedSDK) {
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean allowAuthorization) {
                                    materialPrivacyDialog = null;
                                    if (allowAuthorization) {
                                        if (!isCurrentClickedItem) {
                                            AudioPlayerController.closeAudioPlayer(false);
                                        }
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        //判断是否打开讯飞语音，要先初始化
                                        if (AudioContentManager.getInstance().isActive) {
                                            tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                            AudioContentManager.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(context, AudioContentManager.getInstance().initListener);
                                            AudioContentManager.getInstance().applyVoiceParams();
                                        }
                                    }
                                }
                            });

                            return true;
                        } else if (readApp.isAgreePrivacy) {
                            if (!isCurrentClickedItem) {
                                AudioPlayerController.closeAudioPlayer(false);
                            }
                            readApp.initXunfeiSDK();

                            //判断是否打开讯飞语音，要先初始化
                            if (AudioContentManager.getInstance().isActive) {
                                tvDetailTTSPlayPauseResume.setAlpha(0.8f);
                                AudioContentManager.getInstance().synthesizer = SpeechSynthesizer.createSynthesizer(context, AudioContentManager.getInstance().initListener);
                                AudioContentManager.getInstance().applyVoiceParams();
                            }
                        }

                        ReaderApplication.getInstace().currentPlayingAudioType = 1;
                        AudioPlayerManager.stopPlayback();

                        Logger3.d("clientplayvoice","clientplayvoice");

                        if (!isCurrentClickedItem) {
                            Mp3PlayerNotifier.destroy(false, false);
                        }

                        boolean isTTS = AudioContentManager.getInstance().isPlaying;
                        AudioContentManager.getInstance().setArticleData(context, isTTS, articleTitle, imageUrl, ttsTextList);

                        //显示ttsPlayer
                        getWindow().peekDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 避免FloatnigView多次反复添加
                                if (!FloatingView.get().isShowing()) {
                                    AudioContentManager.getInstance().showFloatingView();
                                }

                                AudioContentManager.getInstance().updateFloatingView(!isCurrentClickedItem || !isTTS);
                            }
                        }, 350);

                        getWindow().peekDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                if (!FloatingView.get().isShowing()) {
                                    AudioContentManager.getInstance().showFloatingView();
                                }

                                if (StringUtils.isBlank(userSelectedNewsId)) {
                                    AudioContentManager.getInstance().updateFloatingView(!isCurrentClickedItem || !isTTS);
                                }

                            }
                        });


                        audioPlaying = false;

                        appreciating = true;

                        playVideoAudio();

                        voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                        voiceAnimation.start();

                        //暂停状态按钮
                        voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);

                        voiceArticleTitle.setText(articleTitle);

                        try {
                            audioProgressBar.setMax(0);
                            audioProgressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (audioBinder != null) {

                            audioBinder.getService().pauseTemporarily();
                        }

                        if (isCurrentClickedItem) {
                            //恢复语音播放
                            ttsPlayController();
                        } else {
                            //重新播放语音
                            AudioContentManager.getInstance().isSpeaking = false;
                            ttsPlayController();
                        }

                        //最近开始播放的新闻id
                        AudioContentManager.getInstance().currentNewsId = newsId + "";
                    } else if(url.contains("clientplayaudio")){

                            AudioPlayerController.closeAudioPlayerAndFloating(false, !FloatingView.get().isShowing()?
                                    true:false);

                            ReaderApplication.getInstace().currentPlayingAudioType = 2;

                            if (audioBinder == null || audioBinder.getService().getCurrentAudio() == null || !audioBinder.getService().getCurrentAudio().getNewsId().equals(String.valueOf(newsId))){
                                AudioPlayerManager.stopPlayback();
                            }


                            AudioContentManager.releaseAudio(false, false);

                            AudioContentManager.getInstance().stopPlayback();

                            audioPlaying = true;
                            playVideoAudio();
                            audioProgressBar.setVisibility(View.VISIBLE);
                            if (themeData.themeGray == 1) {
                                audioProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
                            }

                            if (SportRouterManager.getInstance().isRequesting) {
                                return true;
                            }

                            String audioTitle = detailResponse != null ? detailResponse.音频标题: "";
                            String audioSrc = detailResponse != null ? detailResponse.音频文件 : "";

                            if (audioConnection == null) {
                                final String finalAudioTitle = audioTitle;
                                final String finalAudioSrc = audioSrc;
                                Intent audioIntent = new Intent(context, AudioService.class);
                                AudioService.startWork(context, audioIntent);
                                audioConnection = new ServiceConnection() {
                                    @Override
                                    public void onServiceConnected(ComponentName className, IBinder service) {
                                        if (SportRouterManager.getInstance().isRequesting) {
                                            return;
                                        }

                                        audioBinder = (AudioService.LocalBinder) service;
                                        audioBinder.getService().addAudioPlayerView(NewsDetailActivity.this);

                                        AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), finalAudioTitle, finalAudioSrc, imageUrl);
                                        audioBinder.getService().addAudio(audioInfo);
                                        audioBinder.getService().playNewsWithList(String.valueOf(newsId), audioFlag, audioDataList);
                                    }

                                    @Override
                                    public void onServiceDisconnected(ComponentName className) {
                                    }
                                };
                                bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
                            } else if (audioBinder != null) {
                                if (audioBinder.getService().getCurrentAudio() != null && audioBinder.getService().getCurrentAudio().getNewsId().equals(String.valueOf(newsId))) {
                                    audioBinder.getService().togglePlayPause();
                                } else {
                                    AudioInfo audioInfo = new AudioInfo(String.valueOf(newsId), audioTitle, audioSrc, imageUrl);
                                    audioBinder.getService().addAudio(audioInfo);
                                    audioBinder.getService().playNewsWithList(String.valueOf(newsId), audioFlag, audioDataList);
                                }
                            }


                    }else if(url.contains("goappreciate://")){

                        if (ClickUtil.isFastClick()) {
                            return true;
                        }

                        PayUtils payUtils = new PayUtils(NewsDetailActivity.this,findViewById(R.id.newsdetail_rl),NewsDetailActivity.this);

                        payUtils.handleUrl(url);

                    } else if (url.contains("apppayment://")) {
                        if (ClickUtil.isFastClick()){
                            return true;
                        }

                        if(LoginState.isLogin){

                            if (getAccountInfo() != null) {
                                if(getAccountInfo().getuType()>0&&StringUtils.isEmpty(getAccountInfo().getMobile())&&ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                    //显示绑定页面
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isBingPhone", true);
                                    bundle.putBoolean("isChangePhone", false);
                                    new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle, true);
                                }
                            }

                            showPayDialog();

                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isdetail", true);
                            bundle.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(NewsDetailActivity.this, context, bundle);
                        }

                    } else if (url.contains("apparticalpaylist://")) {
                        if (ClickUtil.isFastClick()){
                            return true;
                        }

                        if(canPayArticle) {
                            showPayPopup();
                        }
                    }

                    else if(url.contains("showCommentPage")){

                        gotoCommentActivity(false);

                    } else if (url.contains("openSubColumnDetail".toLowerCase())) {

                        Intent i;
                        if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                            i = new Intent(context, SubDetailActivityK.class);
                        } else {
                            i = new Intent(context, NewSubDetailActivityK.class);
                        }
                        i.putExtra("click_from","service_h5");
                        i.putExtra("cid", detailResponse !=null?detailResponse.columnID+"":"");
                        i.putExtra("logourl", logoUrl);
                        String userID = userSubscribeState;
                        String[] subArr = url.split("&userID=");
                        if (subArr!=null&&subArr.length>1) {
                            userID = subArr[subArr.length-1];
                            subArr = userID.split("&");
                            if (subArr!=null&&subArr.length>1) {
                                userID = subArr[0];
                            }
                        }
                        i.putExtra("userID", userID);
                        startActivity(i);
                    }

                    else {
                        if (ClickUtil.isFastClick()){
                            return true;
                        }
                        HashMap<String, String> kvs = StringUtils.parseUrlParams(url);
                        Logger3.e(activityName, activityName + "-0000000-");
                        if (url.contains("adv_detail")) {
                            int adLinkType = MapUtils.getInt(kvs, "adLinkType");



                                if (adLinkType == 1) { //adv 跳转
                                    int aid = MapUtils.getInt(kvs, "aid");
                                    String imgUrl = MapUtils.getString(kvs, "imgUrl");
                                    String title = MapUtils.getString(kvs, "title");
                                    openLinkNewsDetail(aid, imgUrl, title);
                                } else if (adLinkType == 2) { //文章跳转
                                    int articleType = MapUtils.getInt(kvs, "adArticleType");
                                    int articleID = MapUtils.getInt(kvs, "articleID");
                                    int articleLinkId = MapUtils.getInt(kvs, "articleLinkID");
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", articleType == 6 || articleType == 3 ? articleLinkId : articleID);
                                    bundle.putInt("aid", articleType == 20 ? articleLinkId : articleID);
                                    bundle.putString("ti", MapUtils.getString(kvs, "title"));
                                    bundle.putInt("ty", articleType);
                                    bundle.putString("link", url);
                                    Intent intent = getActivityFromLinkType(bundle);
                                    if (intent != null) {
                                        startActivity(intent);
                                    }
                                }
                            }else if(url.contains("column_view") || url.contains("topicColumn") ||url.contains("audioInfo") ||url.contains("detailsvd") ||
                                url.contains("activeInfo")|| url.contains("news_detail")|| url.contains("special_detail") || url.contains("live_detail")||url.contains("link_detail")){
                            if(url.contains("topicColumn")){
                                String topicDetailType = kvs.containsKey("topicDetailType")?kvs.get("topicDetailType"):"2";
                                String aid = kvs.containsKey("aid")?kvs.get("aid"):"0";
                                String sid = kvs.containsKey("sid")?kvs.get("sid"):"";
                                Intent mIntent = new Intent(context, TopicDetailActivity.class);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("topicTitle", "外链");
                                if (aid!=null&&!aid.equals("")) {
                                    mBundle.putInt("news_id", Integer.parseInt(aid));
                                }
                                mBundle.putInt("topicDetailType", Integer.parseInt(topicDetailType));
                                mBundle.putString("news_title", "外链");
                                mIntent.putExtras(mBundle);
                                context.startActivity(mIntent);
                            }else if(url.contains("column_view")){
                                String cid = kvs.containsKey("cid")?kvs.get("cid"):"0";
                                String type = kvs.containsKey("sid")?kvs.get("sid"):"";

                                RequestManager.getInstance().requestColumns(cid,"", new RequestCallback<String>() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        if (data != null && data.length() > 0) {
                                            NewColumn column = ColumnsResponse.objectFromData(data).column;
                                            String style = column.getColumnStyle();
                                            if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) { //跳转到广电列表
                                                ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                                                NavigationHelper.openTvCastDetail(context,columnBean);
                                            } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();

                                                if(StringUtils.isMallUrl(column.linkUrl)) {
                                                     shouldOverrideUrlLoading(view, column.linkUrl);

                                                }else if (!StringUtils.handleSpecialUrl(column.linkUrl,context, true)) {
                                                    if (column.linkUrl != null && column.linkUrl.contains("duiba")) {
                                                        Account account = getAccountInfo();
                                                        String url = column.linkUrl;
                                                        if (account != null) {
                                                            url = url + "&uid=" + account.getUid();
                                                        }
                                                        intent.putExtra("url", url);
                                                        Logger3.d("duiba url", url);
                                                        intent.setClass(context, CreditActivity.class);
                                                        context.startActivity(intent);
                                                    } else {
                                                        bundle.putString("url", column.linkUrl);
                                                        bundle.putString("columnName", column.columnName);
                                                        NavigationHelper.openServiceWebView(context,bundle);
                                                    }
                                                }

                                            } else if ("小视频".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent(context, SmallVideoActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", column);
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if (!"直播".equalsIgnoreCase(column.columnStyle) && !"生活".equalsIgnoreCase(column.columnStyle) && (!"新闻".equalsIgnoreCase(column.columnStyle) && !"新闻icon".equalsIgnoreCase(column.columnStyle) || column.hasSubColumn != 0)) {
                                                if ("读报".equalsIgnoreCase(column.columnStyle)) {
                                                    EpaperCommon epaper = new EpaperCommon(context);
                                                    epaper.openEpaperWithScore("0",null);
                                                }else if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) {
                                                    if (column.hasSubColumn > 0) {
                                                        if (column.parentID == 0) {
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("thisAttID", "" + column.columnID);
                                                            bundle.putString("columnName", "" + column.columnName);
                                                            bundle.putSerializable("column", column);
                                                            intent.putExtras(bundle);
                                                            intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                                                            context.startActivity(intent);
                                                        } else {
                                                            Intent intent = new Intent();
                                                            Bundle bundle = new Bundle();
                                                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                            intent.putExtras(bundle);
                                                            intent.setClass(context, NewsListActivity.class);
                                                            context.startActivity(intent);
                                                        }
                                                    }
                                                    } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                                                if (column.getTipOffType() == 1) {
                                                    if (!ProgressNotifier.getInstance().isActive()) {
                                                        CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                                                            @Override
                                                            public void onResult(boolean allow) {
                                                                if (allow) {
                                                                    Intent intent = new Intent();
                                                                    Bundle bundle = new Bundle();
                                                                    intent.setClass(context, BaoLiaoActivity.class);
                                                                    intent.putExtra("isHomeLeft", true);
                                                                    intent.putExtra("title", column.columnName);

                                                                    intent.putExtras(bundle);
                                                                    context.startActivity(intent);
                                                                }
                                                            }
                                                        });
                                                    } else {
                                                        ToastUtils.show(context.getResources().getString(R.string.baoliao_uploading_waiting));
                                                    }
                                                } else {
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    intent.setClass(context, BaoliaoListActivity.class);
                                                    intent.putExtra("thisAttID", column.columnID);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } else if ("话题+".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnListActivity.class);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("话题详情".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicPlusColumnDetailActivity.class);
                                                bundle.putString("topicID", column.columnID + "");
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("视频".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                Column column1 = new Column();
                                                column1.setColumnStyle(column.columnStyle);
                                                column1.setColumnType(column.channelType);
                                                column1.setColumnId(column.columnID);
                                                column1.setColumnName(column.columnName);
                                                column1.setDescription(column.description);
                                                column1.setLinkUrl(column.linkUrl);
                                                column1.setColumnImgUrl(column.imgUrl);
                                                column1.setTopCount(column.topCount);
                                                column1.hasSubColumn = column.hasSubColumn;
                                                column1.setKeyword(column.keyword);
                                                column1.setFullNodeName(column.fullColumn);
                                                column1.showColRead = column.showColRead + "";
                                                bundle.putSerializable("column", column1);
                                                bundle.putString("style", column.columnStyle);
                                                bundle.putString("thisAttID", column.columnID + "");
                                                bundle.putString("columnName", column.columnName);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, VideoListFragmentActivity.class);
                                                context.startActivity(intent);
                                            } else if ("问答+".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, AskBarPlusColumnListActivity.class);
                                                bundle.putSerializable("column", column);
                                                bundle.putBoolean("isAddTopImage", true);
                                                bundle.putBoolean("isFromMyAskbar", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("columnName", column.columnName);
                                                bundle.putBoolean("isMyPolitical", false);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                intent.setClass(context, MyPoliticalListActivity.class);
                                                context.startActivity(intent);
                                            } else if ("服务".equals(column.columnStyle) || "服务分类".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, HomeServiceActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                intent.putExtra("columnStyle", column.columnStyle);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else if ("订阅".equals(column.columnStyle)){
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, SubListActivityK.class);
                                                Column mColumn =ColumnClassifyResponse.columnColumnsBean(column);
                                                mColumn.columnId = Integer.valueOf(column.colSubRelID);
                                                bundle.putSerializable("column", mColumn);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, NewsAgentActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                intent.putExtra("columnStyle", column.columnStyle);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                            else if ("政情".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, HomePoliticalActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("thisAttID", column.columnID);
                                                bundle.putString("theParentColumnName", column.columnName);
                                                bundle.putBoolean("isLv1Column", true);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                            else if ("活动".equalsIgnoreCase(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                intent.setClass(context, ActivityViewCaseActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("thisAttID", column.columnID);
                                                bundle.putSerializable("column", column);
                                                bundle.putString("theParentColumnName", column.columnName);
                                                bundle.putString("activites_ismine", "0");
                                                bundle.putBoolean("isNewsViewPager", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                            else if ("书架".equals(column.columnStyle)) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, HomeServiceBookCaseActivity.class);
                                                intent.putExtra("thisAttID", column.columnID);
                                                intent.putExtra("theParentColumnName", column.columnName);
                                                bundle.putSerializable("column", column);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                            else if ("音频".equalsIgnoreCase(column.columnStyle)) {

                                            if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                                                if (presenter ==null) {
                                                    presenter = new ReportPresenterImpl();
                                                }

                                                presenter.reportEvent("news_page_click", "{\"news_id\":\"" + columnID
                                                        + "\",\"category_column_source\":\"音频\",\"section_source\":\"新闻图文列表栏\"}");
                                            }

                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("columnID", column.columnID + "");
                                            bundle.putString("title", column.getColumnName());
                                            intent.putExtras(bundle);
                                            intent.setClass(context, AudioListActivity.class);
                                            context.startActivity(intent);
                                        } } else {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                                                intent.putExtras(bundle);
                                                intent.setClass(context, NewsListActivity.class);
                                                context.startActivity(intent);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                    }
                                    });

                            }else if(url.contains("activeInfo")){
                                int startIndex = url.indexOf("activeInfo/")+"activeInfo/".length();
                                int endIndex =url.indexOf("_",startIndex);
                                String aid = url.substring(startIndex,endIndex);

                                String newsId = NewsDetailActivity.this.newsId+"";

                                NavigationHelper.openActivityDetail(context,newsId,-1, StringUtils.isNumeric(aid)?aid:"0","2",columnFullName,sharePic,NewsDetailActivity.this.column);
                                return true;

                            }else if(url.contains("audioInfo")){

                                Bundle bundle =new Bundle();
                                int startIndex = url.indexOf("audioInfo/")+"audioInfo/".length();
                                String urlStr =url.substring(startIndex,url.indexOf("_"+"fcgxw",startIndex));
                                String[] urls =urlStr.split("_");
                                int columnID =0;
                                int newsID =0;
                                if(urls.length>=2){
                                    if(StringUtils.isNumeric(urls[0])){
                                        columnID =Integer.valueOf(urls[0]);
                                    }

                                    if(StringUtils.isNumeric(urls[1])){
                                        newsID =Integer.valueOf(urls[1]);
                                    }

                                }

                                bundle.putInt("ty",22);
                                bundle.putInt("id",newsID);
                                bundle.putInt("aid",columnID);

                                Intent intent = getActivityFromLinkType(bundle);

                                if(intent!=null){
                                    startActivity(intent);
                                }
                                return true;
                            }else if(url.contains("detailsvd")){

                                Bundle bundle =new Bundle();
                                int startIndex = url.indexOf("detailsvd/")+"detailsvd/".length();
                                String urlStr =url.substring(startIndex,url.indexOf("_"+"fcgxw",startIndex));
                                String[] urls =urlStr.split("_");
                                int newsID =0;

                                if(urls.length>=2){
                                    if(StringUtils.isNumeric(urls[0])){
                                        newsID =Integer.valueOf(urls[0]);
                                    }

                                    if(StringUtils.isNumeric(urls[1])){
                                        Integer.valueOf(urls[1]);
                                    }
                                }

                                bundle.putInt("ty",21);
                                bundle.putInt("id",newsID);

                                Intent intent = getActivityFromLinkType(bundle);

                                if(intent!=null){
                                    startActivity(intent);
                                }

                                return true;

                            } else {

                                if(!StringUtils.isEmpty(kvs.get("aid"))){
                                    articleId2 = MapUtils.getInt(kvs,"aid");
                                }else if(!StringUtils.isEmpty(kvs.get("newsid"))){
                                    try {
                                        String[] str = MapUtils.getString(kvs, "newsid").split("_");
                                        articleId2 = Integer.valueOf(str[0]);
                                    } catch (Exception e) {
                                        articleId2 = 0;
                                    }
                                }

                            }

                            if(articleId2==0){
                                return true;
                            }

                            RequestManager.getInstance().simpleGet(NewsDetailService.getSimpleDetailUrl(articleId2), new RequestCallback<String>() {
                                @Override
                                public void onStart() {
                                    Logger3.e("jdoe", "获取文章类型Start");
                                }

                                @Override
                                public void onSuccess(String s) {
                                    Logger3.e("jdoe", "-newsID-" + newsId);
                                    HashMap<String, String> kvs1 = JSON.parseObject(s, HashMap.class);
                                    if (kvs1 != null && kvs1.containsKey("articleType")) {

                                        String articleType = MapUtils.getString(kvs1, "articleType");
                                        if(url.contains("news_detail")){
                                            if (articleType.equalsIgnoreCase("2")) {
                                                NavigationHelper.openNewsDetailFromMap(context, kvs1, null);
                                            }else if(articleType.equalsIgnoreCase("1")){
                                                NavigationHelper.openImageDetail(context, kvs1,0);
                                            } else {
                                                detailPresenter.contentUrl ="";
                                                detailPresenter.newsId =articleId2;
                                                Intent intent =null;
                                                Bundle bundle= null;
                                                intent =new Intent();
                                                bundle = new Bundle();
                                                intent.setClass(NewsDetailActivity.this, NewsDetailActivity.class);
                                                bundle.putInt("news_id", articleId2);
                                                bundle.putInt("column_id",columnID);

                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }
                                        }else if(url.contains("special_detail")){
                                            NavigationHelper.openSpecialDetail(context,kvs1);
                                        }else if(url.contains("link_detail")){
                                            if(!StringUtils.isBlank(MapUtils.getString(kvs1,"contentUrl"))&&StringUtils.isMallUrl(MapUtils.getString(kvs1,"contentUrl"))){
                                                shouldOverrideUrlLoading(view,MapUtils.getString(kvs1,"contentUrl"));
                                            }else {
                                                NavigationHelper.openLink(context, kvs1, articleType, null);
                                            }
                                        }else if(url.contains("live_detail")){
                                            NavigationHelper.openLiveDetail(context,kvs1,column);
                                        }
                                    }
                                }


                                @Override
                                public void onFail(String msg) {
                                    Logger3.e("jdoe", "获取文章类型onFail");
                                }
                            });

                        } else if (url.contains("duiba")) {
                            String duibaUrl = url;
                            Account account = ReaderApplication.getInstace().getAccountInfo();
                            if (account != null) {
                                duibaUrl = url + "&uid=" + account.getUid();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("url", duibaUrl);
                            Logger3.d("duiba url", duibaUrl);
                            intent.setClass(context, CreditActivity.class);
                            context.startActivity(intent);
                        } else if (!url.contains("xkyapp://appShare?")) {
                            Logger3.e(activityName, activityName + "-2222222-");
                            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                                if (url.contains("xky_newpage=0")) {
                                    appreciating = false;
                                    Map<String, String> headers = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                                    mWebView.loadUrl(url, headers);
                                    return true;
                                }
                                if (!StringUtils.isEmpty(url) && AppUtils2.isExternalDomain(AppUtils2.extractDomain(url))) {
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                                    if (url.contains("askPlusColumn")) {
                                        try {
                                            String askNewsId = (url.contains("?version") ? url.split("\\?version")[0] : url)
                                                    .split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                            Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("news_id", Integer.parseInt(askNewsId));
                                            bundle.putString("news_title", "问答");
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger3.e(activityName, activityName + "-3333333-");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", url);
                                            bundle.putString("columnName", articleTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", imageUrl);
                                            bundle.putString("newsAbstract", newsAbstract);
                                            NavigationHelper.openServiceWebView(context, bundle);
                                        }
                                    } else if (url.contains("topicColumn")) {
                                        String topicUrl = url.replace("?", "");
                                        try {
                                            String path;
                                            if (topicUrl.contains("?version")) {
                                                path = topicUrl.split("\\?version")[0];
                                            } else {
                                                path = topicUrl;
                                            }
                                            int topicDetailType;
                                            if (path.contains("?topicDetailType")) {
                                                String[] typeParts = path.split("\\?topicDetailType=");
                                                path = typeParts[0];
                                                String typeStr = typeParts[1];
                                                if (typeStr.contains("&version")) {
                                                    String[] versionParts = typeStr.split("&version");
                                                    topicDetailType = Integer.parseInt(versionParts[0]);
                                                } else if (StringUtils.isEmpty(typeStr)) {
                                                    topicDetailType = 1;
                                                } else {
                                                    topicDetailType = Integer.parseInt(typeStr);
                                                }
                                            } else {
                                                topicDetailType = 1;
                                            }
                                            String[] ids = path.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                                            String keyword = "{";
                                            String topicID = "";
                                            String discussID = "";
                                            if (ids.length >= 3) {
                                                for (int index = 0; index < ids.length; index++) {
                                                    if (index == 1) {
                                                        Integer.parseInt(ids[1]);
                                                        topicID = ids[1];
                                                        keyword = keyword + "topicDetailID:" + ids[1];
                                                    } else if (index == 2) {
                                                        Integer.parseInt(ids[2]);
                                                        discussID = ids[2];
                                                        keyword = keyword + ",discussID:" + ids[2] + "}";
                                                    }
                                                }
                                            } else {
                                                for (int index = 0; index < ids.length; index++) {
                                                    if (index == 1) {
                                                        Integer.parseInt(ids[1]);
                                                        topicID = ids[1];
                                                        keyword = keyword + "topicDetailID:" + ids[1] + "}";
                                                    }
                                                }
                                            }
                                            NewColumn topicColumn = new NewColumn();
                                            topicColumn.keyword = keyword;
                                            if (ids.length >= 3) {
                                                Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("topicTitle", "话题");
                                                bundle.putString("topicID", topicID);
                                                bundle.putInt("discussID", Integer.parseInt(discussID));
                                                bundle.putString("newsTitle", "话题");
                                                bundle.putString("columnFullName", "话题");
                                                bundle.putBoolean("isFromTopicDetail", true);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            } else {
                                                topicColumn.linkUrl = topicUrl;
                                                topicColumn.columnID = columnID;
                                                Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("column", topicColumn);
                                                bundle.putString("topicTitle", "话题");
                                                bundle.putInt("topicDetailType", topicDetailType);
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Logger3.e(activityName, activityName + "-3333333-");
                                            Bundle bundle = new Bundle();
                                            bundle.putString("url", topicUrl);
                                            bundle.putString("columnName", articleTitle);
                                            bundle.putInt("fileId", newsId);
                                            bundle.putBoolean("isShowShare", true);
                                            bundle.putString("imageUrl", imageUrl);
                                            bundle.putString("newsAbstract", newsAbstract);
                                            NavigationHelper.openServiceWebView(context, bundle);
                                        }
                                    } else {
                                        Logger3.e(activityName, activityName + "-3333333-");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("columnName", articleTitle);
                                        bundle.putInt("fileId", newsId);
                                        bundle.putBoolean("isShowShare", true);
                                        bundle.putString("imageUrl", imageUrl);
                                        bundle.putString("newsAbstract", newsAbstract);
                                        NavigationHelper.openServiceWebView(context, bundle);
                                    }
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", articleTitle);
                                    bundle.putInt("fileId", newsId);
                                    bundle.putBoolean("isShowShare", true);
                                    bundle.putString("imageUrl", imageUrl);
                                    bundle.putString("newsAbstract", newsAbstract);
                                    NavigationHelper.openServiceWebView(context, bundle);
                                }
                            }
                        }
                    }
                }
                    return true;
                }
            });

            if (!"1".equals(mCache.getAsString("1"))) {
                firtshowTipsLayout.inflate();
                layout_firsttips = (RelativeLayout) findViewById(R.id.layout_firsttips);
                layout_firsttips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_firsttips.setVisibility(View.GONE);
                        mCache.put("1", "1");
                    }
                });
            }
            AudioContentManager.getInstance().prefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
            AudioContentManager.getInstance().voiceName = getResources().getString(R.string.tts_voice_name);
            mWebView.addJavascriptInterface(new JsBridge(), "tts_text");

            if (ReaderApplication.getInstace().configresponse == null) {
                ReaderApplication.getInstace().configresponse = new ConfigResponse();
                ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
            }

            if (ReaderApplication.getInstace().configresponse.theme == null || ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                if (ReaderApplication.getInstace().configresponse.theme == null) {
                    ReaderApplication.getInstace().configresponse.theme = new ConfigResponse.ThemeBean();
                    ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                } else if (ReaderApplication.getInstace().configresponse.theme.themeColor == null) {
                    ReaderApplication.getInstace().configresponse.theme.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                }
            }

            //评论按钮
            Bitmap mBitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal)), dialogColor);
            Drawable mDrawable = new BitmapDrawable(mBitmap);
            commontBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                    mDrawable,
                    mDrawable,
                    mDrawable));

            //分享按钮
            Bitmap mBitmap2 = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal)), dialogColor);
            Drawable mDrawable2 = new BitmapDrawable(mBitmap2);
            shareBtn.setBackgroundDrawable(BitmapUtils.newSelector(context,
                    getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                    mDrawable2,
                    mDrawable2,
                    mDrawable2));
        }

    }
}
