/*
 * Plays a list of videos in an AliyunListPlayerView, fed with one string map per item from the
 * launch extras or, for small videos, from mCache, and registers each video URL under a fresh UUID
 * through a position-to-UUID table. An ArticlePresenter loads article details and stat counts,
 * which come back through the ArticleDataListener callbacks; these update the current item's
 * share, like and comment flags or mark the article deleted. A NetWatchdog reports Wi-Fi, mobile
 * and disconnect events to weakly held static listeners, and the activity pauses playback and
 * shows a prompt overlay when it is offline or on mobile data without permission. The share button
 * builds a bottom dialog of share routes and functions from the current item's map. The lifecycle
 * methods move the player between foreground and background and start or stop the watchdog;
 * onDestroy reports viewing time and releases the player.
 */
package com.galvovex.fangcheng.smallVideo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ArticlePresenter;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AppSettings;
import cn.eltetor.AudioContentManager;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.ShareHelper;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ShareFunctionBean;
import com.galvovex.fangcheng.bean.ShareRouteBean;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.smallVideo.adapter.VideoListAdapter;
import com.galvovex.fangcheng.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.fangcheng.smallVideo.bean.VideoBean;
import com.galvovex.fangcheng.smallVideo.util.NetSpeedCalculator;
import com.galvovex.fangcheng.smallVideo.util.NetSpeedMonitor;
import com.galvovex.fangcheng.smallVideo.util.NetWatchdog;
import com.galvovex.fangcheng.smallVideo.view.AliyunListPlayerView;
import com.galvovex.fangcheng.smallVideo.view.ArticleDataListener;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ShareFunctionHorizotalList;
import com.galvovex.fangcheng.widget.ShareRouteHorizotalList;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 该类提供列表视频播放的功能
 * 处理了当用户选择使用非wifi网络时的弹窗提醒,以及网络连接状态切换时的弹窗提醒
 */
public class SmallVideoListPlayerActivity extends BaseActivity implements ArticleDataListener, Handler.Callback {

    /**
     * handleMessage updates the speed label only for messages with this what value; it ignores any
     * other value.
     */
    private static final int MSG_GET_NET_SPEED = 101010;
    /**
     * Passed to setTimeInterval when startNetSpeedMonitor builds the speed monitor.
     */
    private static final long GET_SPEED_INTERVAL = 1000;
    /**
     * Passed to setDelayTime when startNetSpeedMonitor builds the speed monitor.
     */
    private static final long REFRESH_INTERVAL = 2000;
    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    @BindView(R.id.list_player_view)
    AliyunListPlayerView mListPlayerView;
    @BindView(R.id.iv_share)
    ImageView share;
    @BindView(R.id.prompt_layout)
    public FrameLayout promptLayout;
    @BindView(R.id.speed_layout)
    public LinearLayout speedLayout;
    @BindView(R.id.prompt_text)
    TextView prompt_text;
    @BindView(R.id.play_video)
    TextView playVideo;
    /**
     * Set when getArticle is called with null data. While it is set, the reconnect and
     * network-change handlers keep the speed layout hidden.
     */
    public boolean isDelete = false;
    /**
     * Set by onNetDisconnected. On the next reconnect it triggers one refetch of the current
     * article through getVideoArticle, then it is cleared.
     */
    public boolean isNetConnet = false;
    /**
     * Set true by the mobile-network callback and false by the Wi-Fi callback. Together with
     * allowMobileNetPlay it decides whether onStart and onResume may bring the player back to the
     * foreground.
     */
    public boolean is4G = false;

    @BindView(R.id.net_speed)
    TextView NetSpeed;
    Column column;
    private NetWatchdog netWatchdog;
    private String columnId;
    private String userToken;
    private String articleId;
    private AnalyticsTracker analyticsHelper;
    /**
     * Cleared and rebuilt on each share click before it is handed to the function list in the
     * dialog.
     */
    private List<ShareFunctionBean> functionItems = new ArrayList<ShareFunctionBean>();
    private List<ShareRouteBean> routeItems = new ArrayList<ShareRouteBean>();
    /**
     * Index into dataMapList used by the share dialog, getArticle and the reconnect refetch. It
     * starts from the extras and is also the first scroll target.
     */
    public int currentPostion;
    Column currentColumn;
    public boolean isSmallViewRecommend;
    NetSpeedMonitor netSpeedMonitor;

    /**
     * Holds the last non-null article map delivered to getArticle.
     */
    HashMap<String, String> articleData = new HashMap<>();

    ReportPresenterImpl analyticsPresenter;
    /**
     * Set by onLoadMore and cleared by onRefresh.
     */
    private boolean isLoadingMore = false;

    ArticlePresenter readPresenter;
    /**
     * One String map per video, with keys such as videoUrl, fileID, title, shareClosed and
     * thumbsClosed. The same list object is also assigned to mListPlayerView.videoList in
     * initViews.
     */
    ArrayList<HashMap<String, String>> dataMapList = new ArrayList<HashMap<String, String>>();

    boolean isSmallVideo;

    public int lastFileID;
    public int rowNumber;
    /**
     * Seconds since the epoch at initViews. onDestroy subtracts it from its own stop time to get
     * the viewing duration.
     */
    long startTime;

    /**
     * Reset to -1 on each refresh.
     */
    private int lastRefreshPosition = -1;
    /**
     * True from a disconnect until the next reconnect callback. The reconnect handler restarts the
     * player only while it is set, and the continue button skips granting mobile playback while it
     * is set.
     */
    public boolean isUnConect;

    List<VideoBean> videoList = new ArrayList<>();

    /**
     * Stat counts keyed by article id. They accumulate across callbacks, and the whole map is
     * passed to the player view each time.
     */
    HashMap<String, ArticalStatCountBean> articleStatCounts = new HashMap<>();

    ShareHelper shareUtil;

    @Override
    protected void parseArguments(Bundle extras) {
        // The keys must match those the launching screen writes. getInt returns 0 for a missing
        // key, so a missing position starts at the first item and a missing lastFileID or
        // rowNumber becomes 0.
        column = (Column) extras.getSerializable("Column");
        userToken = extras.getString("list_player_user_token");
        articleId = extras.getString("aid");
        columnId = extras.getString("columnID");
        currentPostion = extras.getInt("currentPostion");
        isSmallViewRecommend = extras.getBoolean("isSmallViewRecommend", false);
        isSmallVideo = extras.getBoolean("isSmallVideo", false) ? true : false;

        // For small videos the list comes from the cache under a fixed key instead of the bundle.
        // The cast result can be null if nothing was cached, which is why initViews checks for
        // null before building the player list.
        if (isSmallVideo) {
            dataMapList = (ArrayList<HashMap<String, String>>) mCache.getAsObject("small_video_dataMapList");
        } else {
            dataMapList = (ArrayList<HashMap<String, String>>) extras.getSerializable("dataMapList");
        }
        currentColumn = (Column) extras.getSerializable("currentColumn");

        lastFileID = extras.getInt("lastFileID");
        rowNumber = extras.getInt("rowNumber");
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_aliyun_list_player;
    }

    @Override
    protected int getLightThemeId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // Stored in seconds, to match the stop time computed in onDestroy.
        startTime = System.currentTimeMillis() / 1000;
        // Guarded because EventBus rejects registering the same subscriber twice. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyStatusBarColorById(4);

        loadData(true);

        try {
            // Integer.valueOf throws for a null or non-numeric articleId. The catch only logs, so
            // setup continues and the unread event is not sent.
            if (!ReadStatusHelper.isNewsRead(context, Integer.valueOf(articleId))) {//如果文章新闻没有读取
                NewsEventSender.getInstance().sendNewsEvent(articleId + "", "0", "0", "0", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        markArticleRead();

        shareUtil = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());

        // The listener only tracks the click. Setting it makes the overlay clickable, so taps on
        // the overlay are consumed there instead of reaching views behind it.
        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        readPresenter = new ArticlePresenter(this);

        mListPlayerView.setVideoActivity(this);
        // Each item's videoUrl is registered with a new random UUID, and correlationTable maps the
        // list index to that UUID. For example, three items give entries 0, 1 and 2, each pointing
        // to its own id.
        if (dataMapList != null && dataMapList.size() > 0) {
            SparseArray<String> correlationTable = new SparseArray<String>();
            HashMap<String, String> map = null;
            for (int i = 0; i < dataMapList.size(); i++) {
                String uuid = UUID.randomUUID().toString();
                mListPlayerView.addUrl(dataMapList.get(i).get("videoUrl"), uuid);
                correlationTable.put(i, uuid);
                map = new HashMap<String, String>();
            }
            mListPlayerView.setData(dataMapList);
            mListPlayerView.setCorrelationTable(correlationTable);
            // Jumps to the starting index taken from the extras.
            mListPlayerView.scrollToItem(currentPostion, false);
            // 设置服务端返回下来的最后一个文章ID
            mListPlayerView.thisLastDocId = lastFileID;
            mListPlayerView.rowNumber = rowNumber;
            // A first page of fewer than 20 items is treated as the whole list, so paging is
            // switched off. For example, 12 items sets noMoreData, while 20 items leaves it unset.
            if (dataMapList != null && dataMapList.size() < 20) {
                mListPlayerView.noMoreData = true;
            }
            mListPlayerView.videoList = dataMapList;
            mListPlayerView.setCurrentColumn(currentColumn);
            // Recommendation mode turns off refresh in the player view.
            if (isSmallViewRecommend) {
                mListPlayerView.disableRefresh();
            }
        }
        // Runs even when the list is null or empty, so the view receives whatever list is current.
        mListPlayerView.setData(dataMapList);
        // 绑定listener
        bindListeners();
        // Passing the column is skipped when the extras had no currentColumn. getArticle and the
        // share dialog check for that null case separately.
        if (null != currentColumn) {
            mListPlayerView.setColumn(currentColumn);
        }

        // Requests the article and its counts for the launching id; the results arrive in
        // getArticle and getArticleStatCount. parseInt throws if the id is non-empty but not
        // numeric.
        if (!StringUtils.isEmpty(articleId)) {
            readPresenter.loadArticle(Integer.parseInt(articleId));
            readPresenter.fetchStatCount(context, true, articleId);
        }
    }

    private void loadData(final boolean needLoadData) {

    }

    @Override
    protected void initData() {

        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar colour.
        if (DeviceUtils.isLollipopOrAbove()) {
            // 设置状态栏透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    /**
     * Builds and shows the share dialog for the item at currentPostion. Route entries are added
     * only when that item's shareClosed is "0", and the like entry only when thumbsClosed is "0";
     * collect and report are added on every click. A flag missing from the map turns into the text
     * "null" through String.valueOf, so it counts as closed.
     */
    @OnClick({R.id.iv_share})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iv_share) {
            functionItems.clear();
            routeItems.clear();

            // Precondition: dataMapList is non-null and currentPostion is a valid index into it.
            String shareClosed = String.valueOf(dataMapList.get(currentPostion).get("shareClosed"));
            HashMap<String, String> dataMap = dataMapList.get(currentPostion);

            if ("0".equalsIgnoreCase(shareClosed)) {
                String shareImageUrl = "";
                // Uses the dedicated share picture, falling back to pic1 when sharePic is empty or
                // missing.
                if (!StringUtils.isEmpty(dataMap.get("sharePic"))) {
                    shareImageUrl = dataMap.get("sharePic");
                } else {
                    shareImageUrl = dataMap.get("pic1");
                }
                // Each route entry carries the same image and the item's videoUrl. Only the icon
                // and the label differ.
                routeItems.add(new ShareRouteBean(R.drawable.create_poster_icon, "生成海报", shareImageUrl, dataMap.get("videoUrl"), "生成海报"));
                routeItems.add(new ShareRouteBean(R.drawable.share_wechat, context.getResources().getString(R.string.ssdk_wechat), shareImageUrl, dataMap.get("videoUrl"), context.getResources().getString(R.string.ssdk_wechat)));
                routeItems.add(new ShareRouteBean(R.drawable.share_wechatmements, context.getResources().getString(R.string.ssdk_wechatmoments), shareImageUrl, dataMap.get("videoUrl"), context.getResources().getString(R.string.ssdk_wechatmoments)));
                routeItems.add(new ShareRouteBean(R.drawable.share_qq, context.getResources().getString(R.string.ssdk_qq), shareImageUrl, dataMap.get("videoUrl"), context.getResources().getString(R.string.ssdk_qq)));
                routeItems.add(new ShareRouteBean(R.drawable.share_qzone, context.getResources().getString(R.string.ssdk_qzone), shareImageUrl, dataMap.get("videoUrl"), context.getResources().getString(R.string.ssdk_qzone)));
                routeItems.add(new ShareRouteBean(R.drawable.share_sina, context.getResources().getString(R.string.ssdk_sinaweibo), shareImageUrl, dataMap.get("videoUrl"), context.getResources().getString(R.string.ssdk_sinaweibo)));
                routeItems.add(new ShareRouteBean(R.drawable.share_message, "短信", shareImageUrl, dataMap.get("videoUrl"), "短信"));
                routeItems.add(new ShareRouteBean(R.drawable.dialog_email, context.getResources().getString(R.string.ssdk_email), shareImageUrl, dataMap.get("videoUrl"), context.getResources().getString(R.string.ssdk_email)));

                // fileID must parse as an int, because the copy-link entry in both branches below
                // builds its URL from it.
                String fileID = String.valueOf(dataMap.get("fileID"));

                if (null == currentColumn) {
                    routeItems.add(new ShareRouteBean(R.drawable.logo_share_copylink, context.getResources().getString(R.string.logo_share_copylink), shareImageUrl, shareUtil.getNewsShareUrl(Integer.parseInt(fileID), context), context.getResources().getString(R.string.logo_share_copylink)));
                } else {
                    routeItems.add(new ShareRouteBean(R.drawable.logo_share_copylink, context.getResources().getString(R.string.logo_share_copylink), shareImageUrl, shareUtil.getNewsShareUrl(Integer.valueOf(dataMap.get("fileID")), context), context.getResources().getString(R.string.logo_share_copylink)));
                }
                // Share analytics run only when the config switch is on. uid stays empty when the
                // user is logged out or no account is stored.
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {//统计网站开关
                    String uid = "";
                    Account account = getAccountInfo();
                    if (LoginState.isLogin) {
                        if (account != null) {
                            uid = String.valueOf(account.getUid());
                        }
                    }

                    analyticsHelper = AnalyticsTracker.getInstance(context);
                    analyticsHelper.setNewsInfo(uid, "", "", "", fileID, StringUtils.isEmpty(dataMap.get("videoUrl")) ? "" : dataMap.get("videoUrl"),
                            readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);

                    analyticsHelper.onShare();
                }
            }
            if ("0".equals(String.valueOf(dataMapList.get(currentPostion).get("thumbsClosed")))) {
                functionItems.add(new ShareFunctionBean(R.drawable.dialog_praise, "点赞", currentPostion, dataMapList.get(currentPostion)));
            }

            functionItems.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏", currentPostion, dataMapList.get(currentPostion)));
            functionItems.add(new ShareFunctionBean(R.drawable.report_article_icon, "举报", currentPostion, dataMapList.get(currentPostion)));
            // Inflated without a parent because the dialog takes it as its content view.
            View popupView = LayoutInflater.from(context).inflate(R.layout.share_popup, null, false);

            final Dialog dialog = new Dialog(context, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
            dialog.setContentView(popupView);
            dialog.show();

            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            // The background drawable follows the app-wide dark-mode flag, just as the dialog
            // style above does.
            dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // The dialog spans 95% of the screen width; for example, a 1080-pixel-wide screen
            // gives 1026 pixels.
            lp.width = (int) (0.95 * readApp.screenWidth);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            TextView cancleTextView = (TypefaceTextView) popupView.findViewById(R.id.tv_cancle);
            View splite_line_View = popupView.findViewById(R.id.splite_line);
            LinearLayout parent_layout = (LinearLayout) popupView.findViewById(R.id.parent_layout);
            LinearLayout ll_gallery_shareroute = (LinearLayout) popupView.findViewById(R.id.ll_gallery_shareroute);
            LinearLayout ll_gallery_function = (LinearLayout) popupView.findViewById(R.id.ll_gallery_function);
            if (readApp.isDarkMode) {
                parent_layout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
                cancleTextView.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
                splite_line_View.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            }

            // With no currentColumn the route list gets column id 0 and an empty abstract.
            // Otherwise it gets the column's id and the item's abstract.
            ShareRouteHorizotalList shareRouteHorizotalList = null;
            if (null == currentColumn) {
                String fileId = String.valueOf(dataMapList.get(currentPostion).get("fileID"));
                shareRouteHorizotalList = new ShareRouteHorizotalList(fileId, dialog, this, context, routeItems, dataMapList.get(currentPostion).get("title"),
                        shareUtil.getNewsShareUrl(Integer.valueOf(fileId), context), fileId, 1, 0, "", column);
            } else {
                shareRouteHorizotalList = new ShareRouteHorizotalList(dataMapList.get(currentPostion).get("fileID"), dialog, this, context, routeItems, dataMapList.get(currentPostion).get("title"),
                        shareUtil.getNewsShareUrl(Integer.valueOf(dataMapList.get(currentPostion).get("fileID")), context), dataMapList.get(currentPostion).get("fileID"), 1, currentColumn.columnId, dataMapList.get(currentPostion).get("abstract"), column);
            }
            // removeAllViews empties the container first, so the child-count check passes and the
            // route list is added exactly once per dialog.
            if ("0".equalsIgnoreCase(shareClosed)) {
                ll_gallery_shareroute.setVisibility(View.VISIBLE);
                ll_gallery_shareroute.removeAllViews();
                if (ll_gallery_shareroute.getChildCount() < 1) {
                    ll_gallery_shareroute.addView(shareRouteHorizotalList);
                }
            } else {
                ll_gallery_shareroute.setVisibility(View.GONE);
            }

            ShareFunctionHorizotalList shareFunctionHorizotalList = new ShareFunctionHorizotalList(SmallVideoListPlayerActivity.this, context, functionItems, 1);
            // Same clear-then-add pattern as the route list. The function list is shown whether or
            // not sharing is closed.
            if (null != ll_gallery_function) {
                ll_gallery_function.removeAllViews();
            }
            if (ll_gallery_function.getChildCount() < 1) {
                ll_gallery_function.addView(shareFunctionHorizotalList);
            }

            // 设置Dialog
            functionItems.get(0).setDialog(dialog);

            // Cancel only dismisses the dialog; the list items are kept until the next share click
            // clears them.
            cancleTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


        }
        // Tracking runs for every click routed here, including ones that are not the share button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the remaining-time metric with the column id from the extras and the launching
        // column's id and name. It uses empty strings when column is null.
        StatisticsTracker.getInstance().trackPageRemainTime("" + columnId, "" + (null != column ? column.getColumnId() : ""), "" + (null != column ? column.getColumnName() : ""), "小视频", "", 100.0F);

        EventBus.getDefault().unregister(this);
        // Runs only when forced reporting is on. It builds a JSON string by hand, with news_id
        // filled from columnId and all times in seconds; for example, a start of 1000 and a stop
        // of 1045 give a duration of 45.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (null == analyticsPresenter) {
                analyticsPresenter = new ReportPresenterImpl();
            }
            long stopTime = System.currentTimeMillis() / 1000;
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("\"news_id\":\"" + columnId + "\"");
            builder.append(",");
            builder.append("\"news_view_start\":\"" + startTime + "\"");
            builder.append(",");
            builder.append("\"news_view_duration_end\":\"" + stopTime + "\"");
            builder.append(",");
            builder.append("\"news_view_duration\":\"" + ((stopTime - startTime)) + "\"");
            builder.append("}");
            analyticsPresenter.reportEvent("news_page_view", builder.toString());
        }

        // The speed monitor exists only if startNetSpeedMonitor has run.
        if (null != netSpeedMonitor) {
            netSpeedMonitor.stop();
        }

        // Releases the player last, after the reports and the monitor stop.
        if (mListPlayerView != null) {
            mListPlayerView.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mListPlayerView != null) {
            // Marks the player as backgrounded when the activity loses focus. onStart and onResume
            // reverse this under the mobile-data rule.
            mListPlayerView.setOnStateBackground(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releases the three audio managers on each resume, the same sequence getArticle runs.
        Mp3PlayerNotifier.destroy(false, false);
        AudioContentManager.releaseAudio(false, false);
        AudioPlayerManager.releaseAll(false);
        // On mobile data the player returns to the foreground only if mobile playback is allowed.
        // Otherwise it stays backgrounded until the user taps continue on the prompt.
        if (is4G) {
            if (AppSettings.getInstance().allowMobileNetPlay) {
                if (mListPlayerView != null) {
                    mListPlayerView.setOnBackground(false);
                }
            }
        } else {
            if (mListPlayerView != null) {
                mListPlayerView.setOnBackground(false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The same rule as in onResume, written as one condition: not on mobile data, or mobile
        // playback allowed.
        if (mListPlayerView != null && (!is4G || AppSettings.getInstance().allowMobileNetPlay)) {
            mListPlayerView.setOnBackground(false);
        }
        // Null until bindListeners has created it.
        if (netWatchdog != null) {

            netWatchdog.startWatch();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }
        if (netWatchdog != null) {

            // Watching stops while the activity is not visible and resumes in onStart.
            netWatchdog.stopWatch();

        }
    }

    /**
     * 监听器处理类
     */
    private void bindListeners() {
        // Each listener reaches the activity through a WeakReference, so the watchdog and the
        // player view do not keep a finished activity alive.
        netWatchdog = new NetWatchdog(this);
        NetStateListener netWatchdogListener = new NetStateListener(SmallVideoListPlayerActivity.this);
        netWatchdog.setNetChangeListener(netWatchdogListener);
        ReconnectListener reconnectListener = new ReconnectListener(SmallVideoListPlayerActivity.this);
        netWatchdog.setNetConnectedListener(reconnectListener);
        RefreshListener refreshListener = new RefreshListener(SmallVideoListPlayerActivity.this);
        mListPlayerView.setOnRefreshDataListener(refreshListener);
        // The back arrow only finishes the activity; onDestroy then does the reporting and
        // release.
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    // 网速监测,结果通过 handleMessage 显示
    private void startNetSpeedMonitor() {
        // The Handler uses this activity as its callback on the calling thread's looper, so speed
        // results arrive in handleMessage on that thread.
        Handler handler = new Handler(this);
        netSpeedMonitor = new NetSpeedMonitor(this, new NetSpeedCalculator(), handler)
                .setTimeInterval(GET_SPEED_INTERVAL).setDelayTime(REFRESH_INTERVAL);
        netSpeedMonitor.start();
    }

    private void reloadData() {

        loadData(false);
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }


    /**
     * 刷新监听器
     */
    private static class RefreshListener implements AliyunListPlayerView.OnRefreshDataListener {

        /**
         * Weak so the player view's listener does not hold the activity. Callbacks that arrive
         * after the activity is collected are dropped.
         */
        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public RefreshListener(SmallVideoListPlayerActivity activity) {
            activityRef = new WeakReference<SmallVideoListPlayerActivity>(activity);
        }

        @Override
        public void onLoadMore() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLoadMore();
            }
        }

        @Override
        public void onRefresh() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onRefresh();
            }
        }
    }

    /**
     * Sets the load-more flag that onRefresh clears.
     */
    private void onLoadMore() {
        isLoadingMore = true;
    }

    /**
     * Clears the load-more flag and the last refresh position before reloading.
     */
    private void onRefresh() {
        isLoadingMore = false;
        lastRefreshPosition = -1;
        reloadData();
    }

    private void onNetIdle() {

    }

    private static class ReconnectListener implements NetWatchdog.NetConnectedListener {

        /**
         * Weak for the same reason as in RefreshListener; callbacks after collection are ignored.
         */
        private final WeakReference<SmallVideoListPlayerActivity> activityRef;

        public ReconnectListener(SmallVideoListPlayerActivity activity) {
            activityRef = new WeakReference<SmallVideoListPlayerActivity>(activity);
        }

        @Override
        public void onReconnect(boolean isReconnect) {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetReconnected(isReconnect);
            }
        }

        @Override
        public void onDisconnect() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetDisconnected();
            }
        }
    }

    /**
     * True until the first Wi-Fi or mobile report. On Wi-Fi only that first report can show the
     * speed layout; later Wi-Fi reports leave it hidden.
     */
    boolean isFirstNetState = true;

    /**
     * The overlay stays up only when on mobile data without permission. The player is rebuilt only
     * after a disconnect, with one of two outcomes. If it was paused, it is re-created at the
     * current position but left marked paused with the thumbnail and play icons showing, so the
     * user must tap to play. If it was playing, the view moves back to the current video's UUID.
     */
    private void onNetReconnected(boolean isReconnect) {
        if (is4G && !AppSettings.getInstance().allowMobileNetPlay) {
            promptLayout.setVisibility(View.VISIBLE);

        } else {
            promptLayout.setVisibility(View.GONE);
        }
        if (isUnConect) {
            if (mListPlayerView.isPaused) {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                mListPlayerView.removePlayerView();
                mListPlayerView.playAtPosition(mListPlayerView.currentPosition);
                // Keeps the item marked paused after playAtPosition rebuilds the player.
                mListPlayerView.isPaused = true;
                // findViewHolderForLayoutPosition returns null when the row is not currently laid
                // out, so the icons are set only when it exists.
                VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);
                if (viewHolder != null) {
                    viewHolder.getThumbImage().setVisibility(View.VISIBLE);
                    viewHolder.getPlayIcon().setVisibility(View.VISIBLE);
                }
                mListPlayerView.playIcon.setVisibility(View.VISIBLE);


            } else {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                mListPlayerView.moveToVideo(mListPlayerView.currentVideoUuid);
            }
        }
        // Cleared in both branches, so a second reconnect without a disconnect in between does not
        // rebuild the player.
        isUnConect = false;
        // A deleted article keeps the speed layout hidden. Otherwise a reconnect shows it.
        if (isDelete) {
            speedLayout.setVisibility(View.GONE);
        } else {
            speedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses playback and shows the overlay with the disconnect message and a retry label. Both
     * flags are set so the next reconnect restarts the player and refetches the article.
     */
    private void onNetDisconnected() {
        isUnConect = true;
        isNetConnet = true;
        mListPlayerView.player.pause();

        promptLayout.setVisibility(View.VISIBLE);
        prompt_text.setText(getString(R.string.smallVideo_net_unconnect));
        playVideo.setText(getString(R.string.smallVideo_net_resert));

        speedLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the speed layout, then shows it again only on the first network report when the
     * article is not deleted. Example: a first report with isDelete false leaves it visible, and a
     * later Wi-Fi report leaves it hidden.
     */
    private void onWifiConnected() {
        is4G = false;
        speedLayout.setVisibility(View.GONE);
        if (isFirstNetState) {
            if (isDelete) {
                speedLayout.setVisibility(View.GONE);
            } else {
                speedLayout.setVisibility(View.VISIBLE);
            }
        }
        isFirstNetState = false;

        // A paused player gets pausePlayback again and the speed layout is hidden whatever was
        // decided above.
        if (mListPlayerView.isPaused) {
            mListPlayerView.pausePlayback();
            speedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 网络状态监听器
     */
    private static class NetStateListener implements NetWatchdog.NetChangeListener {
        /**
         * Weak for the same reason as the other listeners; a collected activity makes these
         * callbacks no-ops.
         */
        private WeakReference<SmallVideoListPlayerActivity> activityRef;

        public NetStateListener(SmallVideoListPlayerActivity activity) {
            activityRef = new WeakReference<SmallVideoListPlayerActivity>(activity);
        }

        @Override
        public void onMobileNetwork() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onMobileConnected(activity);
            }
        }

        @Override
        public void onNetIdleCallback() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onNetIdle();
            }
        }

        @Override
        public void onWifiNetwork() {
            SmallVideoListPlayerActivity activity = activityRef.get();
            if (activity != null) {
                activity.onWifiConnected();
            }
        }
    }

    /**
     * Without mobile permission it shows the data-usage prompt, hides speed and pauses the player.
     * With permission it shows speed, subject to the first-report check. In both cases a deleted
     * article or a paused player hides speed afterwards. The continue button's handler is replaced
     * on each call.
     */
    private void onMobileConnected(final SmallVideoListPlayerActivity activity) {
        is4G = true;
        if (!AppSettings.getInstance().allowMobileNetPlay) {
            promptLayout.setVisibility(View.VISIBLE);
            speedLayout.setVisibility(View.GONE);
            prompt_text.setText("您正在使用流量播放");

            playVideo.setText("继续播放");
            mListPlayerView.player.pause();
            isFirstNetState = false;
        } else {
            speedLayout.setVisibility(View.VISIBLE);
            if (isFirstNetState) {
                if (isDelete) {
                    speedLayout.setVisibility(View.GONE);
                } else {
                    speedLayout.setVisibility(View.VISIBLE);
                }
            }
            isFirstNetState = false;
        }


        if (isDelete) {
            speedLayout.setVisibility(View.GONE);
        }
        if (mListPlayerView.isPaused) {
            speedLayout.setVisibility(View.GONE);
        }
        // Tapping while online grants mobile playback in the app settings, hides the overlay and
        // starts the player. Tapping while disconnected only starts the player, leaving the
        // overlay and the setting unchanged.
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!isUnConect) {
                    promptLayout.setVisibility(View.GONE);
                    AppSettings.getInstance().allowMobileNetPlay = true;
                    mListPlayerView.player.start();
                    mListPlayerView.isPaused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);
                } else {
                    mListPlayerView.player.start();
                    mListPlayerView.isPaused = false;
                    mListPlayerView.playIcon.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Receives the loaded article map for id, or null. A null map is treated as deleted: share is
     * hidden, isDelete is set, the row's delete layout is shown and the player view is removed.
     */
    @Override
    public void getArticle(HashMap<String, String> readData, String id) {

        Mp3PlayerNotifier.destroy(false, false);
        AudioContentManager.releaseAudio(false, false);
        AudioPlayerManager.releaseAll(false);
        if (readData != null) {
            // When all comments are closed, discussClosed is forced to "1" both in the article map
            // and, below, in the list item.
            boolean isCloseAllComments = checkCloseAllComment();
            if (isCloseAllComments) {
                readData.put("discussClosed", "1");//关闭评论
            }

            share.setVisibility(View.VISIBLE);
            HashMap<String, Boolean> tempDelete = new HashMap<>();
            tempDelete.put(id, false);
            mListPlayerView.setAritleDelete(tempDelete);
            // Wrapped in try so a missing or mismatched view holder for the current row does not
            // stop the rest of the update.
            try {
                VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);
                viewHolder.getDeleteLayout().setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            articleData = readData;
            mListPlayerView.setDataMap(readData);
            HashMap<String, List<SmallRelatedVideoBean>> listHashMap = new HashMap<>();
            // The related entry is re-serialised to JSON and parsed into beans. The list is stored
            // both as the current related data and under id in a new single-entry map.
            if (readData.containsKey("related")) {
                String content = JSON.toJSONString(readData.get("related"));
                List<SmallRelatedVideoBean> relatedList = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(content);
                mListPlayerView.setRelatedData(relatedList);
                listHashMap.put(id, relatedList);
                mListPlayerView.setRelatedListData(listHashMap);
            }
            if (readData.containsKey("editor")) {

                mListPlayerView.setEditorData(readData.get("editor"));
            }

            // Copies the three flags into the current list item so later share clicks see them. A
            // missing flag becomes the text "null", which the share dialog does not treat as "0".
            if (dataMapList != null && dataMapList.size() > 0) {
                HashMap<String, String> map = dataMapList.get(currentPostion);
                map.put("shareClosed", String.valueOf(readData.get("shareClosed")));
                map.put("thumbsClosed", String.valueOf(readData.get("thumbsClosed")));
                map.put("discussClosed", checkCloseAllComment() ? "1" : String.valueOf(readData.get("discussClosed")));
                dataMapList.set(currentPostion, map);
                mListPlayerView.setData(dataMapList);
            }

            mListPlayerView.setColumnID(columnId);
            mListPlayerView.setAid(id);
            // Without a current column the list is replaced by this single article. Its first
            // entry under videos supplies the videoUrl and the UUID registered with the player,
            // then the view moves to correlationTable.get(0). If videos is empty, no entry is made
            // and that get returns null.
            if (currentColumn == null) {
                if (dataMapList == null) {
                    dataMapList = new ArrayList<HashMap<String, String>>();
                }
                dataMapList.clear();
                dataMapList.add(readData);

                if (dataMapList != null && dataMapList.size() > 0) {
                    SparseArray<String> correlationTable = new SparseArray<String>();
                    for (int i = 0; i < dataMapList.size(); i++) {
                        String uuid = UUID.randomUUID().toString();
                        List<VideoBean> listBean = VideoBean.arrayRecSubsBeanFromData(JSON.toJSONString(dataMapList.get(i).get("videos")));

                        if (listBean.size() > 0) {
                            mListPlayerView.addUrl(listBean.get(0).getVideoUrl(), uuid);
                            correlationTable.put(i, uuid);
                            dataMapList.get(i).put("videoUrl", listBean.get(0).getVideoUrl());
                        }
                    }
                    mListPlayerView.setData(dataMapList);
                    mListPlayerView.setCorrelationTable(correlationTable);
                    mListPlayerView.setVideoActivity(this);
                    mListPlayerView.scrollToItem(currentPostion, false);
                    mListPlayerView.moveToVideo(correlationTable.get(0));
                }
                mListPlayerView.setData(dataMapList);
            }

        } else {

            HashMap<String, Boolean> tempDelete = new HashMap<>();
            tempDelete.put(id, true);
            share.setVisibility(View.GONE);
            isDelete = true;
            mListPlayerView.setAritleDelete(tempDelete);
            try {
                VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) mListPlayerView.recyclerView.findViewHolderForLayoutPosition(mListPlayerView.currentPosition);

                viewHolder.getDeleteLayout().setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The player view is removed so nothing plays for a deleted article.
            mListPlayerView.removePlayerView();

        }
    }

    /**
     * Stores the counts per id and passes the whole map on. The praise state comes from the server
     * value (isPraise == 1) when an account is stored, otherwise from PriseModel's local record
     * for id.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articleReadCount, String id) {
        //已登录
        Account account = getAccountInfo();
        articleStatCounts.put(id, articleReadCount);
        mListPlayerView.setMapCountBean(articleStatCounts);
        if (account != null) {
            mListPlayerView.setIsPrise(articleReadCount.getIsPraise() == 1);
        } else {
            mListPlayerView.setIsPrise(PriseModel.getInstance().isPrised("" + id));
        }
        // The comment count is set from each callback, so the most recent response decides what is
        // shown.
        mListPlayerView.setCommentDiscuss(articleReadCount.getCountDiscuss());
    }

    /**
     * Replaces articleId with the fileID of the item at position, then requests counts and the
     * article. The results come back through getArticleStatCount and getArticle.
     */
    public void getVideoArticle(int position) {
        articleId = String.valueOf(dataMapList.get(position).get("fileID"));
        if (!StringUtils.isEmpty(articleId)) {
            readPresenter.fetchStatCount(context, true, articleId);
            readPresenter.loadArticle(Integer.parseInt(articleId));
        }
    }

    /**
     * Shows the speed string carried in msg.obj. Returning false lets the Handler also run its own
     * handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_GET_NET_SPEED:
                String speed = (String) msg.obj;
                String log = "current net speed  = " + speed;
                NetSpeed.setText(speed);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * EventBus delivers this on the main thread, so the player view can be updated directly with
     * the praised article id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSmall(EventMessages.FraiseEvent event) {
        mListPlayerView.setPraise(event.aid);
    }

    /**
     * 标记阅读
     */
    private void markArticleRead() {
        // The mark and re-check run only when isNewsReadById returns true for articleId. The
        // re-read state is then logged under the current activity name.
        if (ReadStatusHelper.isNewsReadById(context, articleId)) {
            if (articleId != null) {
                ReadStatusHelper.markNewsRead(context, Integer.parseInt(articleId));
                boolean isRead = ReadStatusHelper.isNewsRead(context, Integer.parseInt(articleId));
                Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "--isRead--" + isRead);
            }
        }
    }
}
