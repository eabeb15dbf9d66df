/*
 * Drives a special-topic screen: a list header with a cover image, a collapsible description and
 * sub-column tabs, above a ListView of articles. parseArguments copies ids and titles from the
 * launching Intent, initViews styles the toolbar and inflates headerView, and initData starts
 * specialPresenter.loadArticle and loadColumns. loadColumns keeps the sub-columns that are not
 * hidden. With exactly one, it sets singleColumnMode and pages that sub-column into articleList
 * through loadSpecialArticles; with more, it asks specialPresenter for the sub-columns, and
 * getSpecialData flattens them into subArticleList, recording for each tab the list row where its
 * block starts so both tab rows can jump there. Orientation changes move an adapter's video player
 * between its list row and fullscreenContainer. onDestroy reports the viewing time, releases the
 * player and cancels the pending requests.
 */
package com.galvovex.fangcheng.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.RequestManager;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.SpecialPresenter;
import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.ArticleDataView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ArticleDownloader;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.NewsListBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.SpecialRecyclerAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.SpecialItemAdapter;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.WordWrapView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 专栏文章列表页
 */
public class NewsColumnActivity extends NewsListBaseActivity implements ArticleDataView,
        NewsListBaseActivity.ListOperation {

    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;
    /**
     * Not bound by ButterKnife: initViews looks this up inside the inflated headerView, as it does
     * for switchImage and abstractLayout, because these views belong to the list header and not to
     * the activity layout.
     */
    LinearLayout switchLayout;
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;
    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;
    ImageView switchImage;
    @BindView(R.id.columnVP)
    ViewPager columnViewPager;
    FrameLayout abstractLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    @BindView(R.id.special_titile)
    TextView specialTitile;
    /**
     * Handles returned by RequestManager for the columns request and the article-page request.
     * Each call to loadColumns or loadSpecialArticles overwrites its array. onDestroy cancels
     * element 0 of each array and then drops the array.
     */
    private Call[] columnsCall;
    private Call[] articlesCall;
    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;
    /**
     * Working list reused by getSpecialData for the rows of the sub-column being processed. After
     * the loop it still points at the rows built for the last sub-column handled.
     */
    ArrayList<HashMap<String, String>> currentSubList;
    private SimpleAdapter listAdapter;
    /**
     * In landscape, applyOrientationLayout moves the active adapter's video player into this
     * container and hides portraitContainer. On the return to portrait it empties the container,
     * gives the player back to its adapter and shows portraitContainer again.
     */
    private RelativeLayout fullscreenContainer;
    private LinearLayout portraitContainer;
    /**
     * Player view parked in fullscreenContainer while in landscape. onDestroy also stores here the
     * first adapter player it finds, so that it can be reset and released.
     */
    private AliyunVodPlayerView videoPlayerView;

    private SpecialItemAdapter specialAdapter;

    /**
     * Tab row inside headerView, so it scrolls away with the list. topTabLayout, below, is a
     * second row in the activity layout. getSpecialData fills both rows with the same titles, and
     * the listener on each row selects the same index on both.
     */
    public XTabLayout tabLayout;
    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout;
    /**
     * Placeholder for the cover image in bindParentColumn. initViews sets it from a bitmap file in
     * StoragePaths.imagePath when that file exists, or from the bundled holder_31 drawable
     * otherwise.
     */
    private Drawable placeholderDrawable;

    private LinearLayout columnNameLayout;
    private TextView columnNameView;

    private ImageView topImage;
    private TextView abstractTextView, abstractToggleView;
    /**
     * Cover image url of the parent column, stored by bindParentColumn. shareShow uses it as the
     * share image only when titleImageUrl is empty and no share_pic extra was given.
     */
    private String imgUrl;
    /**
     * Values read from the intent extras in parseArguments. fileId is parsed as an integer in
     * initData and is also the news id in the share url. linkId is the column id sent to
     * requestColumns and loadSubColumns.
     */
    private String linkId, fileId, specialTitle, abstractText, titleImageUrl,
            sharePicUrl;
    public String columnFullName;
    /**
     * The full formatted description, kept so that the expand and collapse handlers can restore
     * the whole text or cut it again after the TextView has been shortened.
     */
    private StringBuffer abstractBuffer;

    private SpecialPresenter specialPresenter;
    private View headerView;   //专栏头部

    private Bitmap shareBitmap;
    private View shareRootView;
    /**
     * Taken from the application context when the activity object is created. initViews fetches it
     * again if it is null, and then copies the configured theme color into it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int columnId;
    /**
     * Display rule passed to specialPresenter.loadSubColumns. It stays 0 unless getArticle has
     * already stored a value by the time the columns response arrives, because the two requests
     * from initData complete independently.
     */
    private int specialDisplayRule = 0;

    /**
     * Screen height in pixels, copied from the application. The video scroll listener in
     * loadColumns uses it to tell when a player row has left the visible window.
     */
    int screenHeight;
    /**
     * Tab entries shown in both tab rows, each holding a "title" and the list row "pos" where that
     * sub-column's articles begin. getSpecialData refills it from tabEntries.
     * SpecialRecyclerAdapter receives this same list object.
     */
    ArrayList<HashMap<String, Object>> visibleTabs = new ArrayList<>();
    public RecyclerView recyclerViewSpecialSubColumn;
    private SpecialSubColumnAdapter specialSubColumnAdapter;
    /**
     * Horizontal adapter over visibleTabs, built at the end of getSpecialData. The tab listeners
     * call notifyDataSetChanged on it after they refill visibleTabs.
     */
    SpecialRecyclerAdapter subColumnAdapter;

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    private WordWrapView subColumnWrapView;
    /**
     * Tab style from DetailsSetting. With 0, tabs show plain text and an underline indicator. With
     * 1, the selected tab is a pill filled with dialogColor. With 2, tabs are white pills with a
     * colored or gray outline. The style also sets the tab row heights and the offset used when a
     * tab scrolls the list.
     */
    int selectStyle = 0;

    /**
     * 获取专栏界面浏览开始时间
     */
    long viewStartTime;

    /**
     * Starts as the "Column" extra and is replaced in getSpecialData. Its columnId names the
     * folder and cache key for prefetched articles in loadSpecialArticles, with 0 used when it is
     * null, and it is passed to the share dialog.
     */
    Column parentColumn;


    @Override
    protected int getContentLayoutId() {
        return R.layout.news_columns_activity;
    }


    @Override
    protected int getOlderLayoutId() {
        return 0;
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
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before the base class sets up the screen. A later landscape
        // configuration reaches onConfigurationChanged and applyOrientationLayout, and onKeyDown
        // requests portrait again.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // Keys that are absent from the extras leave the String fields null and isFromGeTui false.
        // getSerializable on "Column" is cast without a type check, so the extra must hold a
        // Column or nothing.
        parentColumn = (Column) extras.getSerializable("Column");
        linkId = extras.getString("linkID");
        fileId = extras.getString("fileID");
        specialTitle = extras.getString("specialTitle");
        abstractText = extras.getString("abstract");
        isFromGeTui = extras.getBoolean("isFromGeTui");
        titleImageUrl = extras.getString("titleImageUrl");
        sharePicUrl = extras.getString("share_pic");
        columnFullName = extras.getString("columnFullName");
        try {
            // columnId keeps its default 0 when the "columnID" key is absent. It is then sent as 0
            // to loadArticle and to the analytics calls.
            if (extras.containsKey("columnID")) {
                columnId = extras.getInt("columnID");
            }

            final Intent intent = getIntent();
            String magicWindowId = intent.getStringExtra("magic_window_id");
            // A non-empty magic_window_id that is not the text "null" replaces both linkId and
            // fileId with the same id. The columns request and the article load then use that one
            // value. Example: magic_window_id "77" sets linkId and fileId to "77".
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null") && magicWindowId.length() > 0) {
                String  magicDetailId = magicWindowId;
                linkId=magicDetailId;
                fileId=magicDetailId;
            }
        } catch (Exception e) {
            // Any exception while reading the columnID or the magic window id is printed, and the
            // fields keep whatever was assigned before the failure.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // fileId must hold a decimal integer: Integer.valueOf throws NumberFormatException for
        // null or other text, and here it is parsed three times. specialPresenter was created in
        // initViews, so initViews must run before this method.
        specialPresenter.loadArticle(Integer.valueOf(fileId), columnId);
        // Runs alongside the article load. Which list mode the screen uses is decided when the
        // columns response arrives, not here.
        loadColumns();
        commitJifenUserBehavior(Integer.valueOf(fileId));
        markReadStatus(Integer.valueOf(fileId));
        NewsEventSender.getInstance().sendNewsEvent("" + fileId, "0", "0", "0", null);
        // The same page-show analytics call is made again from onDestroy with true in place of
        // false, bracketing the visit.
        commitDataShowAnalysis(columnFullName, "" + columnId, fileId, false, specialTitle, 1);
    }

    /**
     * Delivered on the main thread by EventBus. shareShow also calls it directly, with an empty
     * message, to free the previous capture before taking a new one. With an empty message no
     * toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 loginEvent) {
        if (loginEvent != null) {
            // Nothing is freed unless both the captured root view and its bitmap are set. An event
            // that arrives after the bitmap was already released does nothing, and its message is
            // not shown.
            if (shareRootView != null && shareBitmap != null) {
                shareRootView.destroyDrawingCache();//销毁微信铺满全屏的bitmap
                shareRootView.setDrawingCacheEnabled(false);
                // The bitmap reference is cleared only when this call recycles it. A bitmap found
                // already recycled stays referenced.
                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isEmpty(loginEvent.msg)){
                    ToastUtils.show(loginEvent.msg);
                }
            }
        }
    }

    @Override
    public void hideLoading() {

        // TimerTask runs on the Timer's own thread, so the view change is posted back with
        // runOnUiThread. Each call creates a new Timer, which is cancelled once it has run, and
        // hides the spinner after 700 ms.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);


                    }
                });
            }
        }, 700);

    }

    /**
     * Copied from NewsListSetting.news_list_style in initViews. Wherever this activity builds or
     * refreshes a list adapter, values 1 and 2 select SubAdapter and any other value selects
     * NewsAdapter.
     */
    private int newsListStyle = 0;


    @Override
    public void showLoading() {
        // The spinner takes dialogColor here, while initViews colors it with the computed status
        // color. The color therefore depends on which of the two calls ran last.
        contentInitProgressbar.setIndicatorColor(dialogColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }


    List<Integer> pageIndexes = new ArrayList<Integer>();


    /**
     * Read from the article data in getArticle. A shareClosed of 1 hides both share icons, and any
     * other value leaves them shown.
     */
    private int shareClosed;
    private int thumbsClosed;
    /**
     * Loads one page of a single sub-column. recLastIdParam, lastFileIdParam and rowNumberParam
     * are 0 on the first request. Later pages pass recLastId, theLastFileID and theRowNumber as
     * stored by the previous response, through onMyGetBootom. Rows are appended to articleList,
     * which the single-column adapter already holds.
     */
    private void loadSpecialArticles( int recLastIdParam, String linkIdOneColumn, int lastFileIdParam, int rowNumberParam) {

        // The retry counter on the shared RequestManager is reset before each page request, so an
        // earlier request's retries do not count against this one.
        RequestManager.getInstance().retryCount = 0;
        articlesCall = RequestManager.getInstance().requestArticles(this, 0, recLastIdParam, linkIdOneColumn, lastFileIdParam, rowNumberParam, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                try {
                    ArrayList<HashMap<String, String>> newArticleList = new ArrayList<HashMap<String, String>>();
                    HashMap<String, Object> map = new HashMap<String, Object>();

                    // The body is parsed only when it is non-empty and contains the text "list".
                    // Otherwise map stays empty, buildArticleList gets no articles, and the footer
                    // is set with no more rows.
                    if (!StringUtils.isEmpty(response)) {
                        if (response.contains("list")) {
                            JSONObject jsonObject = new JSONObject(response);
                            String articles = jsonObject.getString("list");
                            // getInt throws when rowNumber is absent, and the outer catch then
                            // swallows the whole parse. The spinner is still hidden and the list
                            // shown below the catch.
                            Integer rowNumber = jsonObject.getInt("rowNumber");
                            if (!StringUtils.isEmpty(articles)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("articles", articles);
                            }
                            map.put("rowNumber", rowNumber);
                        }
                    }


                    // On a pull-to-refresh the old rows are dropped before the new page is
                    // appended. For a bottom load, onMyGetBootom sets isRefresh false, so rows
                    // accumulate.
                    if (isRefresh) {
                        articleList.clear();
                    }

                    newArticleList = ReaderHelper.buildArticleList(map, 0);

                    // The body is parsed a second time to read the recommendation cursor. A
                    // missing or null recLastID resets the cursor to 0 for the next page.
                    JSONObject jsonObjectRecLastID = new JSONObject(response);

                    if (!jsonObjectRecLastID.isNull("recLastID")) {
                        recLastId = jsonObjectRecLastID.optInt("recLastID", 0);
                    } else {
                        recLastId = 0;
                    }

                    if (newArticleList != null && newArticleList.size() > 0) {

                        // New rows are appended to the same list object the adapter holds, so
                        // setting that list again and calling notifyDataSetChanged below shows
                        // them.
                        articleList.addAll(newArticleList);
                        try {
                            // Each article of type "0" in the page is prefetched when needed. A
                            // failure inside this loop stops prefetching for the rest of the page,
                            // but the rows are already in articleList.
                            for (int i = 0; i < newArticleList.size(); i++) {
                                HashMap mapDown = newArticleList.get(i);
                                int fileID = MapUtils.getInt(mapDown, "fileID");
                                // Prefetched files are grouped under the parent column id, or
                                // under 0 when no parent column is known.
                                int subColumnID = parentColumn != null ? parentColumn.columnId : 0;
                                String version = MapUtils.getString(mapDown, "version");
                                String contentUrl = MapUtils.getString(mapDown, "contentUrl");
                                String articleType = MapUtils.getString(mapDown, "articleType");
                                if (articleType.equalsIgnoreCase("0")) {
                                    String activityStartTime = MapUtils.getString(mapDown, "活动开始时间");
                                    boolean isVote = false;
                                    // An article counts as a vote when its activity-start-time
                                    // field is present, non-empty and not the text "null". The
                                    // downloader then receives 1 instead of 0.
                                    if (activityStartTime != null && !"null".equalsIgnoreCase(activityStartTime) && activityStartTime.length() > 0) {
                                        isVote = true;
                                    }
                                    // Read from the same articleType field that was just matched
                                    // against "0".
                                    int newsStyleType = MapUtils.getInt(mapDown, "articleType");
                                    // Cache key example: subColumnID 12, fileID 345 and version
                                    // "7" give "news_detail_12_345_7", and the file checked is
                                    // <files dir>/12/article_345.js.
                                    String hasDownThisVersion = mCache.getAsString("news_detail_" + subColumnID + "_" + fileID + "_" + version);
                                    AppLogger.d("=======getNewsJsonFromServer=hasDownThisVersion=", "" + hasDownThisVersion);
                                    String fileDir = ReaderApplication.getInstace().getDir("files", 0).getPath() + "/" + subColumnID + "/" + "article_" + fileID + ".js";
                                    AppLogger.d("=======getNewsJsonFromServer=fileDir=", "" + fileDir);
                                    File file = new File(fileDir);
                                    boolean isExists = file.exists();
                                    // A download starts when the cache does not hold "true" for
                                    // this exact version, or when the file is missing. A new
                                    // version number therefore triggers a fresh download even if
                                    // an older file exists.
                                    if (!"true".equalsIgnoreCase(hasDownThisVersion) || !isExists) {
                                        ArticleDownloader newsDownloader = new ArticleDownloader(subColumnID, fileID, contentUrl, version, isVote ? 1 : 0, newsStyleType);
                                        newsDownloader.download();
                                    }
                                }

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // The last row of the page supplies the paging cursor. Its fileID must be
                        // a String holding an integer, and the rowNumber copied from map becomes
                        // the next request's row number.
                        HashMap mapLast = newArticleList.get(newArticleList.size() - 1);
                        if (mapLast != null && mapLast.containsKey("fileID")) {
                            theLastFileID = Integer.parseInt((String) mapLast.get("fileID"));
                            int theRowNumberValue = (Integer) map.get("rowNumber");
                            theRowNumber = theRowNumberValue;
                        }

                        // A page of 10 or more new rows is treated as a sign that more may follow.
                        // Example: 10 rows shows the load-more footer, while 9 rows hides it.
                        if (newArticleList.size() >= 10) {
                            addFootViewForListView(true);
                        } else {
                            addFootViewForListView(false);
                        }
                        // Refreshes whichever adapter matches newsListStyle; both were given
                        // articleList when loadColumns or getSpecialData created them.
                        if(newsListStyle==1||newsListStyle==2){
                            subAdapter.setDataList(articleList);
                            subAdapter.notifyDataSetChanged();
                        }else {
                            newsAdapter.setArticleList(articleList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        AppLogger.i(activityName, ""+activityName+newArticleList.size()+" , theLastFileID:" + theLastFileID + ",theRowNumber:" + theRowNumber);
                    } else {
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {

                }

                // These steps run after both success and a swallowed parse failure, so the list
                // leaves its hidden state either way.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.finishRefresh();

                }
            }

            @Override
            public void onFail(String error) {
                // On failure the spinner is hidden and the list shown as it was, with no rows
                // added and no change to the paging cursors.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    lvSpecial.finishRefresh();
                }
            }
        });
    }


    /**
     * Moves a playing video between its list row and fullscreenContainer. The first adapter that
     * has a player view is used, checked in this order: subAdapter, newsAdapter, newsAdapterAlt,
     * subAdapterAlt. Nothing happens when none of them has a player.
     */
    private void applyOrientationLayout(boolean isPortait) {
        if (subAdapter != null && subAdapter.getPlayerView() != null) {
            if (isPortait) {
                //切换到竖屏
                if (fullscreenContainer.getChildCount() > 0) {
                    // Restores the player only if landscape had parked something in
                    // fullscreenContainer. A portrait change without an earlier landscape one
                    // leaves the adapter's player where it is.
                    fullscreenContainer.removeAllViews();
                    subAdapter.restorePlayerView(videoPlayerView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    // The status color comes from TopNewSetting. When it equals the overall theme
                    // color it is replaced with dialogColor, the same rule initViews uses for the
                    // toolbar.
                    int statusColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                    if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                        statusColor = dialogColor;
                    }
                    // A white status bar gets the light-status-bar flag on Marshmallow and above,
                    // so its icons draw dark. This call replaces the layout flags set just above.
                    if (statusColor == getResources().getColor(R.color.white)) {
                        if(DeviceUtils.isMarshmallowOrAbove()){
                            getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    } else {
                        if(DeviceUtils.isLollipopOrAbove()){
                            getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }
                    window.setStatusBarColor(statusColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setFullScreenLayout(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                //切换到横屏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setFullScreenLayout(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

                // FLAG_FULLSCREEN is set only for landscape and cleared again in each portrait
                // branch, so the status bar returns with the list.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


                // The player's current parent is emptied of all its children, not only the player,
                // before the player is added to fullscreenContainer. videoPlayerView keeps the
                // reference for the way back.
                AliyunVodPlayerView videoView = subAdapter.getPlayerView();

                ViewGroup parent = (ViewGroup) videoView.getParent();
                parent.removeAllViews();
                videoPlayerView = videoView;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(videoView);
            }
            // Exactly one of the two containers is visible after a switch: portraitContainer in
            // portrait, fullscreenContainer in landscape.
            portraitContainer.setVisibility(isPortait ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isPortait ? View.GONE : View.VISIBLE);

            // Screen mode, control bar state and gesture support change together. Gestures are
            // enabled only in Full mode, that is in landscape.
            subAdapter.getPlayerView().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().refreshScreenMode();
            subAdapter.getPlayerView().setOpenGesture(!isPortait);
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortait) {
                //切换到竖屏
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    newsAdapter.setPlayerView(videoPlayerView);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setFullScreenLayout(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                //切换到横屏

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setFullScreenLayout(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


                AliyunVodPlayerView videoView = newsAdapter.getPlayerView();

                ViewGroup parent = (ViewGroup) videoView.getParent();
                parent.removeAllViews();
                videoPlayerView = videoView;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(videoView);
            }
            portraitContainer.setVisibility(isPortait ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isPortait ? View.GONE : View.VISIBLE);

            newsAdapter.getPlayerView().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortait);
        }else if (newsAdapterAlt != null && newsAdapterAlt.getPlayerView() != null) {
            if (isPortait) {
                //切换到竖屏
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    newsAdapterAlt.setPlayerView(videoPlayerView);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setFullScreenLayout(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                //切换到横屏

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setFullScreenLayout(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


                AliyunVodPlayerView videoView = newsAdapterAlt.getPlayerView();

                ViewGroup parent = (ViewGroup) videoView.getParent();
                parent.removeAllViews();
                videoPlayerView = videoView;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(videoView);
            }
            portraitContainer.setVisibility(isPortait ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isPortait ? View.GONE : View.VISIBLE);

            newsAdapterAlt.getPlayerView().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapterAlt.getPlayerView().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapterAlt.getPlayerView().refreshScreenMode();
            newsAdapterAlt.getPlayerView().setOpenGesture(!isPortait);
        }else if (subAdapterAlt != null && subAdapterAlt.getPlayerView() != null) {
            if (isPortait) {
                //切换到竖屏
                if (fullscreenContainer.getChildCount() > 0) {
                    fullscreenContainer.removeAllViews();
                    subAdapterAlt.restorePlayerView(videoPlayerView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setFullScreenLayout(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                //切换到横屏
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    View decorView = window.getDecorView();
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(option);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setFullScreenLayout(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }

                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


                AliyunVodPlayerView videoView = subAdapterAlt.getPlayerView();

                ViewGroup parent = (ViewGroup) videoView.getParent();
                parent.removeAllViews();
                videoPlayerView = videoView;
                fullscreenContainer.removeAllViews();
                fullscreenContainer.addView(videoView);
            }
            portraitContainer.setVisibility(isPortait ? View.VISIBLE : View.GONE);
            fullscreenContainer.setVisibility(isPortait ? View.GONE : View.VISIBLE);

            subAdapterAlt.getPlayerView().setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterAlt.getPlayerView().getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterAlt.getPlayerView().refreshScreenMode();
            subAdapterAlt.getPlayerView().setOpenGesture(!isPortait);
        }
    }




    @OnClick({R.id.img_back, R.id.img_share, R.id.img_special_share, R.id.img_special_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Both back buttons and both share buttons share one handler. The second id of each pair
        // is the toolbar copy of the header button.
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.img_special_back:
                // When opened with isFromGeTui set, the screen closes through fromGetuiFinish
                // instead of finish. The back key and rightMoveEvent follow the same rule.
                if (isFromGeTui)
                    fromGetuiFinish();
                else
                    finish();
                break;
            case R.id.img_share:
            case R.id.img_special_share:
                shareShow();
                break;
        }
        // The analytics click event is recorded after the action, for all four buttons.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Whether the description is fully shown. The three expand and collapse listeners in
     * bindParentColumn read it and flip it, so a tap on any of them continues from the others'
     * state.
     */
    private boolean abstractExpanded = false;

    /**
     * Set false whenever a tab tap moves the list with setSelectionFromTop. It is public, so code
     * outside this class can read it.
     */
    public boolean isScroll = true;
    private int scrollOffset = 0;

    /**
     * Rows of the single sub-column, owned here and shared with subAdapter or newsAdapter.
     * loadSpecialArticles clears it on refresh and appends each page to it.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    private String subColumnLinkId;//当前子栏目的ID

    /**
     * Sub-column payloads from getSpecialData, in server order. SpecialSubColumnAdapter and
     * SpecialItemAdapter read it. getSpecialData replaces the list object, so an adapter built
     * earlier keeps the old list.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<NewsSpecialDataResponse>();

    @Override
    protected void initViews() {
        // The special_top_img setting, parsed as a float, sets the size ratio of the cover frame.
        // The header copy at ratioFrameLayout uses the same value.
        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        viewStartTime = System.currentTimeMillis() / 1000;

        // The top tab row is 40 dp high for style 0 and 42 dp otherwise, with 5 dp more on the
        // older layout variant.
        selectStyle = readApp.configBean.DetailsSetting.selectStyle;
        if (selectStyle == 0) {
            ViewGroup.LayoutParams layoutParams = topTabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, readApp.olderVersion ? 45 : 40);
            topTabLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = topTabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, readApp.olderVersion ? 47 : 42);
            topTabLayout.setLayoutParams(layoutParams);
        }

        // Layout flags let the content extend under the status bar on Lollipop and above. The
        // toolbar background set below then colors that area.
        if(DeviceUtils.isLollipopOrAbove()){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        // The configured theme color is copied into themeData when the config provides one. A
        // missing config path throws, and the exception is printed.
        try {
            if(readApp.configresponse.theme.themeColor!=null){
                themeData.themeColor = readApp.configresponse.theme.themeColor;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        // Example: when toolbar_status_color equals OverallSetting.theme_color, statusColor
        // becomes dialogColor. Otherwise the configured color is kept as it is.
        int statusColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            statusColor = dialogColor;
        }
        // With the gray theme flag set, the toolbar uses dialogColor even when a distinct status
        // color is configured.
        if (themeData.themeGray == 1) {
            toolbarLayout.setBackgroundColor(dialogColor);
        } else {
            toolbarLayout.setBackgroundColor(statusColor);
        }
        // Icons and title start out white and are tinted again just below. These first tints
        // matter only until the second set of calls runs, which always happens.
        imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(getResources().getColor(R.color.white))));

        specialTitile.setTextColor(getResources().getColor(R.color.white));

        // navBg is white unless the status color is white, in which case the gray
        // toolbar_news_nomal_font_bg1 color from TopOldSetting is used.
        int navBg = getResources().getColor(R.color.white);

        if (statusColor == getResources().getColor(R.color.white)) {
            //白色时，要换成灰色
            navBg = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_news_nomal_font_bg1);
        }

        // Example: when the status color was replaced by dialogColor, the icons and title take
        // navBg, normally white. When a separate status color such as white is configured, they
        // take dialogColor instead.
        if (statusColor == dialogColor) {

            imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(navBg)));
            imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(navBg)));
            specialTitile.setTextColor(navBg);

        } else {
            imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(dialogColor)));
            imgShare.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.share_img), ColorStateList.valueOf(dialogColor)));
            specialTitile.setTextColor(dialogColor);
        }
        applyStatusBarColorById(1);
        screenHeight = readApp.screenHeight;
        // This call colors the spinner with the status color, while showLoading uses dialogColor.
        contentInitProgressbar.setIndicatorColor(statusColor);
        newsListStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
        contentInitProgressbar.setVisibility(View.VISIBLE);
        // The presenter receives this activity as its ArticleDataView. It must exist before
        // initData calls loadArticle.
        specialPresenter = new SpecialPresenter(this);
        // The header is inflated without a parent. Its children are found here, and the view
        // itself is attached with addHeaderView once an adapter is chosen.
        headerView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.news_special_top_older : R.layout.news_special_top, null);
        RatioFrameLayout ratioFrameLayout = headerView.findViewById(R.id.ratioFrameLayout);
        abstractTextView = (TextView) headerView.findViewById(R.id.tv_special_abstract);
        abstractToggleView = (TextView) headerView.findViewById(R.id.tv_special_abstract_show);
        switchImage = headerView.findViewById(R.id.special_img_switch);
        topImage = (ImageView) headerView.findViewById(R.id.img_special_top);
        recyclerViewSpecialSubColumn = (RecyclerView) headerView.findViewById(R.id.recyclerView_special_sub_column);
        tabLayout = headerView.findViewById(R.id.tabLayout);
        ratioFrameLayout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        // The header tab row is 40 dp high for style 0 and 44 dp otherwise. These are the same
        // offsets the tab listeners pass to setSelectionFromTop, so a chosen sub-column starts
        // just below a tab row of that height.
        if (selectStyle == 0) {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 40);
            tabLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(context, 44);
            tabLayout.setLayoutParams(layoutParams);
        }


        subColumnWrapView = (WordWrapView) headerView.findViewById(R.id.vg_special_sub_column);
        columnNameLayout = headerView.findViewById(R.id.ll_newlist_top_column_name);
        columnNameView = (TextView) headerView.findViewById(R.id.tv_special_sub_column_name);
        abstractLayout = headerView.findViewById(R.id.special_abstract_layout);
        switchLayout = headerView.findViewById(R.id.img_switch_layout);

        // portraitContainer and fullscreenContainer come from the activity layout, not the header,
        // so they stay in place while the list scrolls.
        portraitContainer = findViewById(R.id.special_top_layout);
        fullscreenContainer = findViewById(R.id.fullScreenContainer);
        setListView(lvSpecial, this);

        abstractToggleView.setTextColor(dialogColor);
        lvSpecial.setLoadingColor(dialogColor);

        // The list stays hidden behind the spinner until a response handler or the empty-column
        // branch of loadColumns shows it.
        lvSpecial.setVisibility(View.GONE);
        // The stored placeholder bitmap is used only when themeData names a placeholder image and
        // the file exists. Otherwise the bundled drawable is used.
        if (themeData == null || StringUtils.isEmpty(themeData.placeholderImg) || !new File(StoragePaths.imagePath + "/bitmap_md31.png").exists()) {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        } else {
            Bitmap bitmap = BitmapUtils.decodeFile(StoragePaths.imagePath + "/bitmap_md31.png");
            placeholderDrawable = new BitmapDrawable(bitmap);
        }
    }

    /**
     * Rows of every sub-column laid end to end for multi-column mode. The last row of each block
     * carries isflag "3". getSpecialData clears and refills it on each response.
     */
    private ArrayList<HashMap<String, String>> subArticleList = new ArrayList<HashMap<String, String>>();

    /**
     * Full set of tab entries built by getSpecialData. The tab listeners copy it back into
     * visibleTabs.
     */
    private ArrayList<HashMap<String, Object>> tabEntries = new ArrayList<>();

    int lastIndex = -1;

    long lastTabClickTime = 0;

    int previousIndex = -1;

    private int unusedPosition = 0;


    private boolean isFromGeTui = false;

    /**
     * 是否为单个栏目模式
     */
    private boolean singleColumnMode = false;

    /**
     * 中间ViewPager中是否有子页面
     */
    String tabMode="0";
    /**
     * Four adapters for the two modes and two list styles. subAdapter and newsAdapter wrap
     * articleList in single-column mode, and subAdapterAlt and newsAdapterAlt wrap subArticleList
     * in multi-column mode. Each is created only while null, and onMyRefresh nulls all four.
     */
    private SubAdapter subAdapter;
    NewsAdapter newsAdapter;
    private SubAdapter subAdapterAlt;
    private NewsAdapter newsAdapterAlt;
    /**
     * Receives the sub-column payload as two JSON strings, the parent column under "parentColumn"
     * and the list of sub-columns under "columnDataList". It rebuilds the flattened rows and tab
     * entries, chooses single or multi mode, and then recreates both tab rows and their listeners.
     */
    @Override
    public void getSpecialData(HashMap<String, String> specialData) {
        AppLogger.i(activityName, "" + activityName + "-getSpecialData-" + specialData);
        if (specialData != null && specialData.size() > 0) {
            String columnJson = specialData.get("parentColumn");
            String columnData = specialData.get("columnDataList");
            NewColumn thisColumn = NewColumn.objectFromData(columnJson);
            // The parent column is rebuilt from the payload, so parentColumn follows the server's
            // copy from here on.
            parentColumn = ExchangeColumnBean.exchangeNewColumn(thisColumn);
            // The three collections are emptied before the rebuild, so a repeated response, for
            // example after a refresh, does not duplicate rows or tabs.
            specialDataList.clear();
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnData);
            if (subArticleList != null) {
                subArticleList.clear();
            }
            if (tabEntries != null) {
                tabEntries.clear();
            }
            if (visibleTabs != null) {
                visibleTabs.clear();
            }
            // Passed as an empty map to the multi-column adapters below. Nothing in this method
            // puts entries into it.
            HashMap<String, String> colorTabs = new HashMap<>();
            int pos = 0;
            // List rows start at 2, the same offset SpecialTabClickListener adds. The count covers
            // list rows that come before the first article, headerView being one of them.
            int listPos = 2;
            for (int i = 0; i < specialDataList.size(); i++) {
                ArrayList<HashMap<String, String>> articleListItem = new ArrayList<>();
                Gson gson = new Gson();
                // Each sub-column's column object and article list are converted back to JSON,
                // because buildArticleList takes the article list as a JSON string in the
                // "articles" entry.
                String specialJsonObject = gson.toJson(specialDataList.get(i).getColumn());
                String specialArticleListJson = gson.toJson(specialDataList.get(i).getList());
                String columnName = specialDataList.get(i).getColumn().getColumnName();

                HashMap<String, Object> updateSpecialCountJsonMap = new HashMap<String, Object>();

                // Gson renders an empty article list as "[]", which is not empty text, so the map
                // is filled for every sub-column. Whether it yields rows depends on
                // buildArticleList.
                if (!StringUtils.isEmpty(specialArticleListJson)) {
                    updateSpecialCountJsonMap.put("version", "0");
                    updateSpecialCountJsonMap.put("hasMore", true);
                    updateSpecialCountJsonMap.put("articles", specialArticleListJson);

                    updateSpecialCountJsonMap.put("title", specialDataList.get(i).getColumn().getColumnName());
                    updateSpecialCountJsonMap.put("special", specialJsonObject);
                }

                articleListItem = ReaderHelper.buildArticleList(updateSpecialCountJsonMap, 0);
                currentSubList = articleListItem;
                // Only sub-columns that produced rows get a tab and a number. pos counts them from
                // 1 and is stored as "specialsub" before the rows are rebuilt, so each row carries
                // its block's number.
                if (articleListItem != null && articleListItem.size() > 0) {
                    pos++;
                    updateSpecialCountJsonMap.put("specialsub", "" + pos);
                    currentSubList = ReaderHelper.buildArticleList(updateSpecialCountJsonMap, 0);
                    if (currentSubList.size() > 0) {
                        NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(specialJsonObject);
                        for (int j = 0; j < currentSubList.size(); j++) {
                            // Only the last row of each sub-column's block is tagged isflag "3". A
                            // block of one row has that single row tagged.
                            if (j == currentSubList.size() - 1) {
                                currentSubList.get(j).put("isflag", "3");
                            }
                        }
                        subArticleList.addAll(currentSubList);
                    }
                    // Example: sub-columns with 3, 0 and 5 rows give two tabs, at pos 2 and pos 5,
                    // and listPos ends at 10. The empty one is skipped and its number is not used.
                    HashMap<String, Object> tabEntry = new HashMap<>();
                    tabEntry.put("title", columnName);
                    tabEntry.put("pos", listPos);
                    tabEntries.add(tabEntry);
                    // listPos advances by the size of the block appended to subArticleList, so
                    // pos values stay tied to currentSubList sizes.
                    listPos = listPos + currentSubList.size();
                }
            }
            if (tabEntries != null) {
                // visibleTabs is refilled from tabEntries. Below, exactly one tab selects
                // single-column mode and any other count selects multi-column mode.
                visibleTabs.addAll(tabEntries);
            }
            if (visibleTabs != null && visibleTabs.size() == 1) {
                // The mode is entered once. A later response with one tab leaves the existing
                // adapter and article load alone until onMyRefresh clears singleColumnMode.
                if (!singleColumnMode) {
                    singleColumnMode = true;
                    if(newsListStyle==1||newsListStyle==2){
                        if (subAdapter == null) {
                            try {
                                // headerView is removed before being added again, so the list
                                // never holds two copies when an adapter is rebuilt.
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            subAdapter = new SubAdapter(context, null, articleList, 0, ExchangeColumnBean.exchangeNewColumn(thisColumn), startPage, newsListStyle, true);
                            lvSpecial.setAdapter(subAdapter);
                            lvSpecial.setDividerHeight(0);
                            subAdapter.setHideReadCount(hideReadCount);
                        }
                    }else {
                        if (newsAdapter == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            newsAdapter = new NewsAdapter(context, articleList, 0, ExchangeColumnBean.exchangeNewColumn(thisColumn));
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.refreshShowReadCount(hideReadCount);
                        }
                    }
                    // Articles are loaded for the first non-empty entry of specialDataList, and
                    // only when the response held more than one sub-column.
                    if (specialDataList != null && specialDataList.size() > 1) {
                        Gson gson = new Gson();
                        ArrayList<NewsSpecialDataResponse> nonEmptyList = filterNonEmptySubColumns(specialDataList);
                        // The first sub-column that has articles is chosen. When none has any, the
                        // first entry of the full list is used.
                        Object specialObject = (nonEmptyList.size() > 0 ? nonEmptyList : specialDataList).get(0).getColumn();
                        String json = gson.toJson(specialObject);
                        NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(json);
                        subColumnLinkId = "" + columnEntity.getColumnID();
                        bindParentColumn(thisColumn);
                        columnNameLayout.setVisibility(View.GONE);
                        showColumnNameText(columnEntity.getColumnName());
                        // Loads the first page of the chosen sub-column with zeroed cursors. Later
                        // pages come from onMyGetBootom while singleColumnMode stays true.
                        loadSpecialArticles(0, subColumnLinkId, 0, 0);
                    }
                }
            }else{
                singleColumnMode=false;
                ArrayList<HashMap<String, Object>> visibleTabs1=new ArrayList<HashMap<String, Object>>();
                if (tabMode.equals("1")) {

                    lvSpecial.setVisibility(View.GONE);
                    if (visibleTabs.size() > 0) {
                        for (int i = 0; i < visibleTabs.size(); i++) {

                        }
                    }
                    tabLayout.setupWithViewPager(columnViewPager);
                    columnViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            ToastUtils.show(""+i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });


                }else {
                    // Multi-column mode shows every sub-column at once from subArticleList.
                    // onMyGetBootom does not page in this mode.
                    bindParentColumn(thisColumn);
                    if(newsListStyle==1||newsListStyle==2){
                        if (subAdapterAlt == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            subAdapterAlt = new SubAdapter(context, null, subArticleList, 0, ExchangeColumnBean.exchangeNewColumn(thisColumn), startPage, newsListStyle, true);
                            lvSpecial.setAdapter(subAdapterAlt);
                            lvSpecial.setDividerHeight(0);
                            subAdapterAlt.setHideReadCount(hideReadCount);
                        }
                    }else {
                        if (newsAdapterAlt == null) {
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            }catch(Exception e){
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            newsAdapterAlt = new NewsAdapter(context, subArticleList, 0, ExchangeColumnBean.exchangeNewColumn(thisColumn));
                            lvSpecial.setAdapter(newsAdapterAlt);
                            newsAdapterAlt.refreshShowReadCount(hideReadCount);
                        }
                    }
                    columnNameLayout.setVisibility(View.GONE);
                }
            }
            // The multi-column adapters receive the flattened rows and the count of non-empty
            // sub-columns. Nothing is done here when the single-column adapters are the ones in
            // use.
            if(newsListStyle==1||newsListStyle==2){
                if (subAdapterAlt != null) {
                    subAdapterAlt.setSpecialDataList(subArticleList, pos);
                    subAdapterAlt.setSpecialValues(colorTabs);
                    subAdapterAlt.notifyDataSetChanged();
                }
            }else {
                if (newsAdapterAlt != null) {
                    newsAdapterAlt.setArticleListWithTop(subArticleList, pos);
                    newsAdapterAlt.setItemData(colorTabs);
                    newsAdapterAlt.notifyDataSetChanged();
                }
            }

            // Both tab rows are cleared and rebuilt on every response, so tabs from an earlier
            // payload never remain.
            if(tabLayout!=null){
                tabLayout.removeAllTabs();//清空tab的时候
            }
            // The header tab row is hidden when there is exactly one tab. With zero tabs it stays
            // visible but empty.
            if (visibleTabs != null && visibleTabs.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else if (visibleTabs == null) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }
            // One custom tab view per visible entry, inflated from the older or normal layout. The
            // first child of that view must be the title TextView, because the listeners read the
            // title from it.
            for (int i = 0; i < visibleTabs.size(); i++) {
                final XTabLayout.Tab tabItem = tabLayout.newTab();
                String valueName = visibleTabs.get(i).get("title").toString();
                if(selectStyle==0){
                    int layoutId = readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg;
                    View choose = LayoutInflater.from(context).inflate(layoutId, tabLayout, false);
                    TextView icon = choose.findViewById(R.id.choose_icon_tab_tv);
                    icon.setText(valueName);
                    tabItem.setCustomView(choose);
                    // Checked and selected states both map to the theme color, and both "not"
                    // states to gray. The ColorStateList matches the first state set that fits.
                    int[] colors = new int[]{dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_checked}, new int[]{-android.R.attr.state_selected},};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    icon.setTextColor(colorStateList);
                    tabLayout.addTab(tabItem);
                }else if(selectStyle==1){
                    GradientDrawable gdBgSelected = new GradientDrawable();
                    gdBgSelected.setColor(dialogColor);
                    gdBgSelected.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
                    // The same 20 dp radius for all eight corner values gives a fully rounded
                    // pill.
                    float[] array = new float[8];
                    array[0] = DensityUtils.dp2px(this, 20);
                    array[1] = DensityUtils.dp2px(this, 20);
                    array[2] = DensityUtils.dp2px(this, 20);
                    array[3] = DensityUtils.dp2px(this, 20);
                    array[4] = DensityUtils.dp2px(this, 20);
                    array[5] = DensityUtils.dp2px(this, 20);
                    array[6] = DensityUtils.dp2px(this, 20);
                    array[7] = DensityUtils.dp2px(this, 20);
                    gdBgSelected.setCornerRadii(array);

                    GradientDrawable gdBgDefault = new GradientDrawable();
                    gdBgDefault.setCornerRadii(array);
                    gdBgDefault.setColor(context.getResources().getColor(R.color.special));
                    gdBgDefault.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                    StateListDrawable sd = new StateListDrawable();
                    sd.addState(new int[]{android.R.attr.state_checked}, gdBgSelected);
                    sd.addState(new int[]{android.R.attr.state_selected}, gdBgSelected);
                    sd.addState(new int[]{-android.R.attr.state_checked}, gdBgDefault);
                    sd.addState(new int[]{-android.R.attr.state_selected}, gdBgDefault);
                    int[] colors = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_checked}, new int[]{-android.R.attr.state_selected},};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    int layoutId = readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg;
                    View choose = LayoutInflater.from(context).inflate(layoutId, tabLayout, false);
                    TextView icon = choose.findViewById(R.id.choose_icon_tab_tv);
                    icon.setText(valueName);
                    icon.setTextColor(colorStateList);
                    icon.setBackground(sd);
                    tabItem.setCustomView(choose);
                    tabLayout.addTab(tabItem);
                }else if (selectStyle == 2) {
                    int themeColor = dialogColor;
                    // The gray theme swaps the selected outline and text color for the special4d
                    // color.
                    if (themeData.themeGray == 1) {
                        themeColor = getResources().getColor(R.color.special4d);
                    } else {
                        themeColor = dialogColor;
                    }
                    int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_checked}, new int[]{-android.R.attr.state_selected}};
                    int[] colors = new int[]{themeColor, themeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    GradientDrawable gdBgSelected = new GradientDrawable();
                    gdBgSelected.setColor(context.getResources().getColor(R.color.white));
                    gdBgSelected.setStroke(DensityUtils.dp2px(context, 1), themeColor);
                    float[] array = new float[8];
                    array[0] = DensityUtils.dp2px(this, 20);
                    array[1] = DensityUtils.dp2px(this, 20);
                    array[2] = DensityUtils.dp2px(this, 20);
                    array[3] = DensityUtils.dp2px(this, 20);
                    array[4] = DensityUtils.dp2px(this, 20);
                    array[5] = DensityUtils.dp2px(this, 20);
                    array[6] = DensityUtils.dp2px(this, 20);
                    array[7] = DensityUtils.dp2px(this, 20);
                    gdBgSelected.setCornerRadii(array);
                    GradientDrawable gdBgDefault = new GradientDrawable();
                    gdBgDefault.setCornerRadii(array);
                    gdBgDefault.setColor(context.getResources().getColor(R.color.white));
                    gdBgDefault.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));

                    StateListDrawable sd = new StateListDrawable();
                    sd.addState(new int[]{android.R.attr.state_checked}, gdBgSelected);
                    sd.addState(new int[]{android.R.attr.state_selected}, gdBgSelected);
                    sd.addState(new int[]{-android.R.attr.state_checked}, gdBgDefault);
                    sd.addState(new int[]{-android.R.attr.state_selected}, gdBgDefault);

                    int layoutId = readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg;
                    View choose = LayoutInflater.from(context).inflate(layoutId, tabLayout, false);
                    TextView icon = choose.findViewById(R.id.choose_icon_tab_tv);
                    icon.setText(valueName);
                    icon.setTextColor(colorStateList);
                    icon.setBackground(sd);
                    tabItem.setCustomView(choose);
                    tabLayout.addTab(tabItem);
                }

            }

            tabLayout.setSelectedTabIndicatorColor(dialogColor);//设置tab下滑线颜色
            // Pill styles get fixed dividers, no underline indicator and 10 dp side padding. Style
            // 0 keeps the indicator, has no dividers and adds 2 dp of bottom padding.
            if (selectStyle != 0) {
                tabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabLayout.setPadding(DensityUtils.dp2px(context, 10),0,DensityUtils.dp2px(context, 10) ,0);
            } else {
                tabLayout.setDividerSize(0, 0);
                tabLayout.setPadding(DensityUtils.dp2px(context, 0),0,DensityUtils.dp2px(context, 0) ,DensityUtils.dp2px(context, 2));
            }
            tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);

            // Finds the entry whose title equals the tapped tab's text, selects that index on both
            // tab rows, and scrolls the list to the entry's first row.
            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    for (int i = 0; i < visibleTabs.size(); i++) {
                        lastTabClickTime = System.currentTimeMillis() / 1000;
                        String name = visibleTabs.get(i).get("title").toString();
                        // Tabs are matched by title text. When two sub-columns share a name, both
                        // match, and the list ends at the later one.
                        String tabName = ((TextView) ((LinearLayout) tab
                                .getCustomView()).getChildAt(0)).getText().toString();
                        if (name.equals(tabName)) {
                            if ((Integer) visibleTabs.get(i).get("pos") == -1) {
                                visibleTabs.clear();
                                visibleTabs.addAll(tabEntries);
                                subColumnAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    // currentTabIndex records the chosen tab, and the same index
                                    // is selected on the other row. The try block absorbs a
                                    // missing tab at that index.
                                    currentTabIndex = i;
                                    tabLayout.getTabAt(i).select();
                                    topTabLayout.getTabAt(i).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;
                                // The row is placed below the list top by the header tab row
                                // height for the style: 40 dp for style 0, 44 dp otherwise.
                                if (selectStyle == 0) {
                                    lvSpecial.setSelectionFromTop(
                                            (Integer) visibleTabs.get(i).get("pos"),
                                            DensityUtils.dp2px(context, 40));

                                }else{
                                    lvSpecial.setSelectionFromTop(
                                            (Integer) visibleTabs.get(i).get("pos"),
                                            DensityUtils.dp2px(context, 44));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {
                }

                // Tapping the tab that is already selected scrolls the tab strip and list again
                // without changing the selection. The list offset here is always 40 dp, whatever
                // the style.
                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    isScroll = false;
                    lastTabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < visibleTabs.size(); i++) {
                        String name = visibleTabs.get(i).get("title").toString();
                        String tabName = ((TextView) ((LinearLayout) tab
                                .getCustomView()).getChildAt(0)).getText().toString();
                        if (name.equals(tabName)) {
                            if ((Integer) visibleTabs.get(i).get("pos") == -1) {
                                visibleTabs.clear();
                                visibleTabs.addAll(tabEntries);
                            } else {
                                // Example: for 4 tabs, the last (i 3) calls setScrollPosition(2,
                                // 3), the first (i 0) calls (0, 0), and a middle one such as i 2
                                // calls (2, 1).
                                if(i==visibleTabs.size()-1){
                                    topTabLayout.setScrollPosition(i - 1 < 0? 0 : i - 1 , i, true);
                                    tabLayout.setScrollPosition(i - 1 < 0? 0 : i - 1 , i, true);
                                }else if(i==0){
                                    topTabLayout.setScrollPosition(i - 1 < 0? 0 : i - 1 , 0, true);
                                    tabLayout.setScrollPosition(i - 1 < 0? 0 : i - 1 , 0, true);
                                }else{
                                    long currentTimeMillisNew = System.currentTimeMillis() / 1000;
                                    topTabLayout.setScrollPosition(i - 1 < 0? 0 : i, 1, true);
                                    tabLayout.setScrollPosition(i - 1 < 0? 0 : i, 1, true);
                                }
                                lvSpecial.setSelectionFromTop(
                                        (Integer) visibleTabs.get(i).get("pos"),
                                        DensityUtils.dp2px(context, 40));
                            }
                        }
                    }
                }
            });
            // The top row gets the same tabs, styles and listener logic as the header row, so
            // either row can drive the list.
            if(topTabLayout!=null){
                topTabLayout.removeAllTabs();//清空tab的时候
            }
            for (int i = 0; i < visibleTabs.size(); i++) {
                final XTabLayout.Tab tabItem = topTabLayout.newTab();    //topTabLayout
                String valueName = visibleTabs.get(i).get("title").toString();




                if(selectStyle==0){
                    int layoutId = readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg;
                    View choose = LayoutInflater.from(context).inflate(layoutId, topTabLayout, false);
                    TextView icon = choose.findViewById(R.id.choose_icon_tab_tv);
                    icon.setText(valueName);
                    tabItem.setCustomView(choose);
                    int[] colors = new int[]{dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_checked}, new int[]{-android.R.attr.state_selected},};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    icon.setTextColor(colorStateList);
                    topTabLayout.addTab(tabItem);
                }else if(selectStyle==1){
                    GradientDrawable gdBgSelected = new GradientDrawable();
                    gdBgSelected.setColor(dialogColor);
                    float[] array = new float[8];
                    array[0] = DensityUtils.dp2px(this, 20);
                    array[1] = DensityUtils.dp2px(this, 20);
                    array[2] = DensityUtils.dp2px(this, 20);
                    array[3] = DensityUtils.dp2px(this, 20);
                    array[4] = DensityUtils.dp2px(this, 20);
                    array[5] = DensityUtils.dp2px(this, 20);
                    array[6] = DensityUtils.dp2px(this, 20);
                    array[7] = DensityUtils.dp2px(this, 20);
                    gdBgSelected.setCornerRadii(array);
                    // This style-1 selected pill sets its stroke after the corners, unlike the
                    // header copy. The drawable ends up the same either way.
                    gdBgSelected.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
                    GradientDrawable gdBgDefault = new GradientDrawable();
                    gdBgDefault.setCornerRadii(array);
                    gdBgDefault.setColor(context.getResources().getColor(R.color.special));
                    gdBgDefault.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                    StateListDrawable sd = new StateListDrawable();
                    sd.addState(new int[]{android.R.attr.state_checked}, gdBgSelected);
                    sd.addState(new int[]{android.R.attr.state_selected}, gdBgSelected);
                    sd.addState(new int[]{android.R.attr.state_checked}, gdBgSelected);
                    sd.addState(new int[]{android.R.attr.state_selected}, gdBgSelected);
                    sd.addState(new int[]{-android.R.attr.state_checked}, gdBgDefault);
                    sd.addState(new int[]{-android.R.attr.state_selected}, gdBgDefault);
                    int[] colors = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_checked}, new int[]{-android.R.attr.state_selected},};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    int layoutId = readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg;
                    View choose = LayoutInflater.from(context).inflate(layoutId, topTabLayout, false);
                    TextView icon = choose.findViewById(R.id.choose_icon_tab_tv);
                    icon.setText(valueName);
                    icon.setTextColor(colorStateList);
                    icon.setBackground(sd);
                    tabItem.setCustomView(choose);
                    topTabLayout.addTab(tabItem);
                }else if (selectStyle == 2) {
                    int themeColor = dialogColor;
                    if (themeData.themeGray == 1) {
                        themeColor = getResources().getColor(R.color.special4d);
                    } else {
                        themeColor = dialogColor;
                    }
                    int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_checked}, new int[]{-android.R.attr.state_selected}};
                    int[] colors = new int[]{themeColor, themeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    GradientDrawable gdBgSelected = new GradientDrawable();
                    gdBgSelected.setColor(context.getResources().getColor(R.color.white));
                    gdBgSelected.setStroke(DensityUtils.dp2px(context, 1), themeColor);
                    float[] array = new float[8];
                    array[0] = DensityUtils.dp2px(this, 20);
                    array[1] = DensityUtils.dp2px(this, 20);
                    array[2] = DensityUtils.dp2px(this, 20);
                    array[3] = DensityUtils.dp2px(this, 20);
                    array[4] = DensityUtils.dp2px(this, 20);
                    array[5] = DensityUtils.dp2px(this, 20);
                    array[6] = DensityUtils.dp2px(this, 20);
                    array[7] = DensityUtils.dp2px(this, 20);
                    gdBgSelected.setCornerRadii(array);
                    GradientDrawable gdBgDefault = new GradientDrawable();
                    gdBgDefault.setCornerRadii(array);
                    gdBgDefault.setColor(context.getResources().getColor(R.color.white));
                    gdBgDefault.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));

                    StateListDrawable sd = new StateListDrawable();
                    sd.addState(new int[]{android.R.attr.state_checked}, gdBgSelected);
                    sd.addState(new int[]{android.R.attr.state_selected}, gdBgSelected);
                    sd.addState(new int[]{-android.R.attr.state_checked}, gdBgDefault);
                    sd.addState(new int[]{-android.R.attr.state_selected}, gdBgDefault);

                    int layoutId = readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg;
                    View choose = LayoutInflater.from(context).inflate(layoutId, topTabLayout, false);
                    TextView icon = choose.findViewById(R.id.choose_icon_tab_tv);
                    icon.setText(valueName);
                    icon.setTextColor(colorStateList);
                    icon.setBackground(sd);
                    tabItem.setCustomView(choose);
                    topTabLayout.addTab(tabItem);
                }
            }
            topTabLayout.setSelectedTabIndicatorColor(dialogColor);//设置tab下滑线颜色
            if (selectStyle != 0) {
                topTabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
                topTabLayout.setSelectedTabIndicatorHeight(0);
                topTabLayout.setPadding(DensityUtils.dp2px(context, 10),0,DensityUtils.dp2px(context, 10) ,0);
            } else {
                topTabLayout.setDividerSize(0, 0);
                topTabLayout.setPadding(DensityUtils.dp2px(context, 0),0,DensityUtils.dp2px(context, 0) ,DensityUtils.dp2px(context, 2));
            }
            topTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
            topTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);

            // Matches the header row listener. The one difference is that here lastTabClickTime is
            // set once before the loop instead of on every pass.
            topTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    lastTabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < visibleTabs.size(); i++) {
                        String name = visibleTabs.get(i).get("title").toString();
                        String tabName = ((TextView) ((LinearLayout) tab
                                .getCustomView()).getChildAt(0)).getText().toString();
                        if (name.equals(tabName)) {
                            if ((Integer) visibleTabs.get(i).get("pos") == -1) {
                                visibleTabs.clear();
                                visibleTabs.addAll(tabEntries);
                                subColumnAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    currentTabIndex = i;
                                    tabLayout.getTabAt(i).select();
                                    topTabLayout.getTabAt(i).select();
                                    visibleTabs.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;
                                if (selectStyle == 0) {
                                    lvSpecial.setSelectionFromTop(
                                            (Integer) visibleTabs.get(i).get("pos"),
                                            DensityUtils.dp2px(context, 40));
                                }else{
                                    lvSpecial.setSelectionFromTop(
                                            (Integer) visibleTabs.get(i).get("pos"),
                                            DensityUtils.dp2px(context, 44));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    isScroll = false;
                    lastTabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < visibleTabs.size(); i++) {
                        String name = visibleTabs.get(i).get("title").toString();
                        String tabName = ((TextView) ((LinearLayout) tab
                                .getCustomView()).getChildAt(0)).getText().toString();
                        if (name.equals(tabName)) {
                            if ((Integer) visibleTabs.get(i).get("pos") == -1) {
                                visibleTabs.clear();
                                visibleTabs.addAll(tabEntries);
                            } else {
                                // Unlike the header row's reselect handler, this one also records
                                // currentTabIndex.
                                currentTabIndex=i;
                                if(i==visibleTabs.size()-1){
                                    topTabLayout.setScrollPosition(i - 1 < 0? 0 : i - 1 , i, true);
                                    tabLayout.setScrollPosition(i - 1 < 0? 0 : i - 1 , i, true);
                                }else if(i==0){
                                    topTabLayout.setScrollPosition(i - 1 < 0? 0 : i - 1 , 0, true);
                                    tabLayout.setScrollPosition(i - 1 < 0? 0 : i - 1 , 0, true);
                                }else{
                                    long currentTimeMillisNew = System.currentTimeMillis() / 1000;
                                    topTabLayout.setScrollPosition(i - 1 < 0? 0 : i, 1, true);
                                    tabLayout.setScrollPosition(i - 1 < 0? 0 : i, 1, true);
                                }
                                lvSpecial.setSelectionFromTop(
                                        (Integer) visibleTabs.get(i).get("pos"),
                                        DensityUtils.dp2px(context, 40));
                            }
                        }
                    }
                }
            });


            // The top tab row and its parent follow the same rule as the header row: hidden for
            // exactly one tab, shown otherwise.
            if (visibleTabs != null && visibleTabs.size() == 1) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else if (visibleTabs == null) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else {
                topTabLayout.setVisibility(View.VISIBLE);
                top_tabLayoutParent.setVisibility(View.VISIBLE);
            }

            // A ListView keeps one scroll listener, so this replaces any listener set earlier,
            // such as the video-release listener from loadColumns.
            lvSpecial.setOnScrollListener(new ScrollListener(this));

            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewSpecialSubColumn.setLayoutManager(manager);
            // All three branches set GONE, so the horizontal sub-column strip is not shown. Its
            // adapter is still built below.
            if (visibleTabs != null && visibleTabs.size() == 1) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else if (visibleTabs == null) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            }
            // The adapter holds the same visibleTabs list object, so refilling visibleTabs changes
            // what it shows once notifyDataSetChanged is called.
            subColumnAdapter = new SpecialRecyclerAdapter(this, visibleTabs);
            recyclerViewSpecialSubColumn.setAdapter(subColumnAdapter);
            subColumnAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int postion) {

                    // A strip tap jumps straight to the entry's first row with setSelection, with
                    // no offset for a tab row.
                    if ((Integer) visibleTabs.get(postion).get("pos") == -1) {
                        visibleTabs.clear();
                        visibleTabs.addAll(tabEntries);
                        subColumnAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection((Integer) visibleTabs.get(postion).get("pos"));
                    }
                }
            });

            // specialData was checked as non-empty at the top of this block, so the spinner is
            // always hidden and the list shown here.
            if (specialData.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }

        // Every response ends with the load-more footer off. In single-column mode,
        // loadSpecialArticles sets it again when a page arrives.
        addFootViewForListView(false);
        if (isRefresh) {
            listViewOfNews.setSelection(0);
            lvSpecial.finishRefresh();
        }
    }

    @Override
    public void getArticle(HashMap articleData) {
        if (articleData != null) {
            Object shareClosedValue = articleData.get("shareClosed");
            Object thumbsClosedValue = articleData.get("thumbsClosed");
            if(shareClosedValue!=null&&!"".equalsIgnoreCase(shareClosedValue.toString())){
                // The value must be an Integer, because the cast throws for a String or other
                // type.
                shareClosed =(Integer)articleData.get("shareClosed");
            }
            if(thumbsClosedValue!=null&&!"".equalsIgnoreCase(thumbsClosedValue.toString())){
                thumbsClosed=(Integer)articleData.get("thumbsClosed");
            }
            if (articleData.get("abstract") != null) {
                abstractText = articleData.get("abstract").toString();
            }
            if (shareClosed == 1) {//0可以显示1不能显示
                // INVISIBLE keeps the icons' space, so the toolbar layout does not shift when
                // sharing is closed.
                imgShare.setVisibility(View.INVISIBLE);
                imgSpecialShare.setVisibility(View.INVISIBLE);
            }
            // getOrDefault on Map exists from Android 7.0, so the rule is read only on Nougat and
            // later. On older versions specialDisplayRule stays 0.
            if (articleData.get("specialSubArticlsDisplayRule") != null&& DeviceUtils.isNougatOrAbove()) {
                specialDisplayRule = (Integer) articleData.getOrDefault("specialSubArticlsDisplayRule", 1);
            }
        }

    }

    /**
     * Sets each tab of a material TabLayout to its text width, with the given margin on both
     * sides. It reaches the private fields slidingTabIndicator and textView by reflection. It runs
     * in a posted Runnable so the tabs exist and may have been laid out.
     */
    public void setIndicatorWidth(@NonNull final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    mTabStripField.setAccessible(true);

                    // A missing field name throws NoSuchFieldException, which is printed, and the
                    // tabs keep their widths.
                    LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView textView = (TextView) mTextViewField.get(tabView);

                        //Set a padding of 0 to prevent the indicator from using it.
                        tabView.setPadding(0, 0, 0, 0);

                        //because of a padding of 0, the textview will be the same size as the
                        // item view
                        //Width is not defined until the view has been measured, if the view
                        // has not been measured, we must measure it manually
                        int width = textView.getWidth();
                        // A text view that has not been laid out reports width 0, so it is
                        // measured with unspecified constraints to get its natural width.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }

                        //为了将indicator设置为woidth+margin，我们必须能设置左右边边距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView
                                .getLayoutParams();
                        // The tab's width is set to the text width, and the padding becomes the
                        // margin on each side. Example: 60 px of text with padding 10 gives an 80
                        // px slot.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;

                        //将布局属性设置给view
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Jumps the list to a fixed row. The +2 matches the starting row offset used for tab entries
     * in getSpecialData.
     */
    private class SpecialTabClickListener implements View.OnClickListener {
        int position = 0;

        public SpecialTabClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            lvSpecial.setSelection(position + 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void bindParentColumn(NewColumn parentColumn) {
        //背景图片
        //专栏描述
        if (parentColumn.description != null && !parentColumn.description.trim().equals("")) {
            abstractLayout.setVisibility(View.VISIBLE);
            abstractTextView.setVisibility(View.VISIBLE);

            // formatText is called three times on the same description. When it yields empty text,
            // the description area is hidden but the TextView keeps its old text.
            if (!StringUtils.formatText(parentColumn.description, context).equals(""))
                abstractTextView.setText(StringUtils.formatText(parentColumn.description, context));
            else {
                abstractLayout.setVisibility(View.GONE);
            }

            abstractBuffer = new StringBuffer(StringUtils.formatText(parentColumn.description, context));

            // Runs once after the first layout, since it removes itself, so the line count
            // reflects the real text width.
            abstractTextView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    abstractTextView.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                    int allLineCount = abstractTextView.getLineCount();
                                    // Longer than two lines, the text is cut at the end of the
                                    // second line, minus 4 characters (2 on the older layout), and
                                    // "..." is added. Example: a second line ending at index 40
                                    // leaves 36 characters plus "...".
                                    if (allLineCount > 2) {
                                        //存在行数这么长一段
                                        int index = abstractTextView.getLayout().getLineEnd(1);
                                        String subAbctractString = abstractBuffer.subSequence(0, index - (readApp.olderVersion ? 2 : 4)) + "...";
                                        abstractTextView.setText(subAbctractString);
                                        abstractToggleView.setText(
                                                getResources().getString(R.string.special_abstract_show));
                                        abstractToggleView.setVisibility(View.GONE);
                                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                                        switchImage.setVisibility(View.VISIBLE);
                                        switchLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        abstractToggleView.setVisibility(View.GONE);//展开这几个按钮隐藏
                                        switchImage.setVisibility(View.GONE);
                                        switchLayout.setVisibility(View.GONE);
                                    }
                                }
                            });

            // abstractToggleView is kept GONE by the layout listener, but it still has a handler.
            // Its collapse cuts at the end of the third line (getLineEnd(2)) instead of the
            // second.
            abstractToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        // 防止多次点击
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);

                            int lines = abstractTextView.getLineCount();

                            // Two extra characters are appended as a probe. If they push the text
                            // onto another line, the last line is nearly full and a trailing
                            // newline is added; otherwise the plain text is set back.
                            abstractTextView.setText(abstractBuffer + "你好");
                            if (lines < abstractTextView.getLineCount())
                                abstractTextView.setText(abstractBuffer + "\n");
                            else
                                abstractTextView.setText(abstractBuffer);

                            abstractToggleView.setText(
                                    getResources().getString(R.string.special_abstract_hide));
                        } else {
                            int index = abstractTextView.getLayout().getLineEnd(2);

                            String subAbctractString = abstractBuffer.subSequence(0, index - (readApp.olderVersion ? 2 : 4)) + "...";
                            abstractTextView.setText(subAbctractString);
                            abstractToggleView.setText(
                                    getResources().getString(R.string.special_abstract_show));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The switch row and the switch image run the same handler. Expanding shows the full
            // text and an upward arrow tinted dialogColor; collapsing cuts back to two lines and
            // shows the downward arrow.
            switchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        // 防止多次点击
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);

                            int lines = abstractTextView.getLineCount();

                            abstractTextView.setText(abstractBuffer + "你好");
                            if (lines < abstractTextView.getLineCount())
                                abstractTextView.setText(abstractBuffer + "\n");
                            else
                                abstractTextView.setText(abstractBuffer);

                            Drawable special_top = getResources().getDrawable(R.drawable.special_top);//顶部三角形
                            Drawable setting_top = tintDrawable(special_top, ColorStateList.valueOf(dialogColor));
                            switchImage.setBackgroundDrawable(setting_top);
                        } else {
                            // Collapsing cuts at the end of the second line, the same rule as the
                            // first layout pass. Example: line end 52 keeps 48 characters plus
                            // "...".
                            int index = abstractTextView.getLayout().getLineEnd(1);

                            String subAbctractString = abstractBuffer.subSequence(0, index - (readApp.olderVersion ? 2 : 4)) + "...";
                            abstractTextView.setText(subAbctractString);
                            switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }

                        // The flag flips only when ClickUtil lets the tap through, so a rapid
                        // second tap does not reverse the change.
                        abstractExpanded = !abstractExpanded;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            switchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        // 防止多次点击
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);

                            int lines = abstractTextView.getLineCount();

                            abstractTextView.setText(abstractBuffer + "你好");
                            if (lines < abstractTextView.getLineCount())
                                abstractTextView.setText(abstractBuffer + "\n");
                            else
                                abstractTextView.setText(abstractBuffer);
                            Drawable special_top = getResources().getDrawable(R.drawable.special_top);//顶部三角形
                            Drawable setting_top = tintDrawable(special_top, ColorStateList.valueOf(dialogColor));
                            switchImage.setBackgroundDrawable(setting_top);
                        } else {
                            int index = abstractTextView.getLayout().getLineEnd(1);

                            String subAbctractString = abstractBuffer.subSequence(0, index - (readApp.olderVersion ? 2 : 4)) + "...";
                            abstractTextView.setText(subAbctractString);
                            switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            abstractTextView.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        }

        // Saved before loading so that shareShow can fall back to the column image.
        imgUrl = parentColumn.imgUrl;
        // When themeData.isWiFi is false, the bundled placeholder drawable is loaded instead of
        // the column image. The gray filter is applied only on the other path, after the network
        // load starts.
        if (!themeData.isWiFi) {
            Glide.with(ReaderApplication.getInstace())
                    .load(R.drawable.holder_31)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(topImage);
        } else {
            Glide.with(ReaderApplication.getInstace())
                    .load(parentColumn.imgUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(placeholderDrawable)
                    .into(topImage);

            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(topImage);
            }
        }
    }


    /**
     * 过滤有文章的子栏目
     */
    private ArrayList<NewsSpecialDataResponse> filterNonEmptySubColumns(ArrayList<NewsSpecialDataResponse> subColumnDataTemp) {
        // Returns a new list with the sub-columns whose article list is non-null and non-empty, in
        // input order. The result is empty when none has articles, and the input is not changed.
        int size = subColumnDataTemp.size();
        ArrayList<NewsSpecialDataResponse> subColumnData = new ArrayList<NewsSpecialDataResponse>();
        for (int i = 0; i < size; i++) {
            NewsSpecialDataResponse responseTem = subColumnDataTemp.get(i);
            if (responseTem.getList() != null && responseTem.getList().size() > 0) {
                subColumnData.add(responseTem);
            }
        }
        return subColumnData;
    }

    private void showNewColumnName(NewColumn subColumn) {
        // Puts the sub-column's name in the header label. loadColumns calls it right after hiding
        // the label's layout, so the text is set but not shown.
        columnNameView.setText(subColumn.columnName);

    }

    private void showColumnNameText(String columnName) {
        columnNameView.setText(columnName);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each configuration change recomputes the orientation from newConfig and moves the video
        // player to match. A change that is not to portrait is treated as landscape.
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        applyOrientationLayout(isPortrait);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // In landscape, every key, not only back, is consumed and portrait is requested, and the
        // portrait layout follows through onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        } else if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        if(isFromGeTui)
            fromGetuiFinish();
        else
            finish();

    }


    /**
     * Grid adapter over the outer specialDataList that shows each sub-column's name. It reads the
     * field on every call, so it sees the list object that getSpecialData assigned most recently.
     */
    public class SpecialSubColumnAdapter extends BaseAdapter {

        private Context context;

        public SpecialSubColumnAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return specialDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return specialDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once, from the older or normal layout, and then reused with their
            // holder kept in the view tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.special_sub_column_gridview_item_older : R.layout.special_sub_column_gridview_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.spSubColumnGvItem.setText(specialDataList.get(position).getColumn().getColumnName());
            return convertView;
        }

        /**
         * ButterKnife binds the name view from the row passed in. The row layout must therefore
         * contain sp_sub_column_gv_item.
         */
        class ViewHolder {

            @BindView(R.id.sp_sub_column_gv_item)
            TypefaceTextView spSubColumnGvItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // DrawableCompat.wrap returns a drawable that accepts a tint list on all API levels. The
        // tinted copy is returned, and callers must use it, not the argument.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Index of the tab last chosen in either tab row. Both tab listeners write it.
     */
    int currentTabIndex = 0;

    int unusedCounter;
    int unusedIndex = 0;
    public boolean isFirstB = false;
    public int isFirst = 0;




    @Override
    protected void onDestroy() {
        super.onDestroy();
        commitDataShowAnalysis(columnFullName, "" + columnId, fileId, true,specialTitle,1);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statsTracker == null) {
                statsTracker = new ReportPresenterImpl();
            }
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The payload is built by hand in seconds. Example: fileId "345", start 1000 and end
            // 1060 give
            // {"news_id":"345","news_view_start":"1000","news_view_duration_end":"1060","news_view_duration":"60"}.
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("\"news_id\":\"");
            builder.append(fileId);
            builder.append("\",");
            builder.append("\"news_view_start\":\"");//进入新闻时的时间戳
            builder.append(viewStartTime);
            builder.append("\",");
            builder.append("\"news_view_duration_end\":\"");// 离开新闻时的时间戳
            builder.append(viewEndTime);
            builder.append("\",");
            builder.append("\"news_view_duration\":\"");
            builder.append(viewEndTime - viewStartTime);
            builder.append("\"");
            builder.append("}");
            statsTracker.reportEvent("news_page_view", builder.toString());
        }

        // The player to release is taken from the first adapter that has one, checked as
        // subAdapter, subAdapterAlt, newsAdapter, newsAdapterAlt. If none has one, a player parked
        // in fullscreenContainer is released instead.
        if (subAdapter != null && subAdapter.getPlayerView() != null) {
            videoPlayerView = subAdapter.getPlayerView();
        }else if(subAdapterAlt != null && subAdapterAlt.getPlayerView() != null) {
            videoPlayerView = subAdapterAlt.getPlayerView();
        }else if(newsAdapter != null && newsAdapter.getPlayerView() != null) {
            videoPlayerView = newsAdapter.getPlayerView();
        }else if(newsAdapterAlt != null && newsAdapterAlt.getPlayerView() != null) {
            videoPlayerView = newsAdapterAlt.getPlayerView();
        }
        // The player is reset, released and then dropped so that nothing later reaches the
        // released player.
        if (videoPlayerView != null) {
            videoPlayerView.resetPlayer();
            videoPlayerView.release();
            videoPlayerView=null;
        }
        // Only the first handle of each array is cancelled, and the array is dropped only when
        // that handle exists.
        if (columnsCall != null && columnsCall.length > 0) {
            if (columnsCall[0] != null) {
                columnsCall[0].cancel();
                columnsCall = null;
            }

        }
        if (articlesCall != null && articlesCall.length > 0) {
            if (articlesCall[0] != null) {
                articlesCall[0].cancel();
                articlesCall = null;
            }
        }

        commitDataBackAnalysis(columnFullName, fileId);

        // Requests started through the presenter, the article load and the sub-column load, are
        // cancelled last.
        if (this.specialPresenter != null) {
            this.specialPresenter.cancelRequests();
        }
    }

    ReportPresenterImpl statsTracker;

    /**
     * Opens the share dialog for this topic. The dialog is built on the first call with the image,
     * url and screen capture of that moment; later calls only show it again, so those values are
     * not updated.
     */
    public void shareShow() {
        // Image choice: share_pic wins, then titleImageUrl, then the column cover. Example: with
        // share_pic empty and titleImageUrl set, the title image is shared.
        String defaultImageUrl = "";
        if (!StringUtils.isEmpty(titleImageUrl)) {
            defaultImageUrl = titleImageUrl;
        } else if (!StringUtils.isEmpty(imgUrl)) {
            defaultImageUrl = imgUrl;
        }

        String shareImage = defaultImageUrl;
        if (!StringUtils.isEmpty(sharePicUrl)) {
            shareImage = sharePicUrl;
        }

        // For fileId "345" and selectStyle 1, the part after the base url is
        // /special_detail?newsid=345_fcgxw&columnStyle=1.
        String postUrl = ServerConfig.getInstance().getBaseUrl()
                + "/special_detail" + "?newsid=" + fileId + "_fcgxw" + "&columnStyle=" + selectStyle;
        // When isShowWxMinProgram is set, the previous capture is freed and the whole window is
        // captured through the root view's drawing cache. The bitmap created first is then
        // replaced by the cache bitmap.
        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            shareRootView = getWindow().getDecorView().getRootView();
            shareRootView.setDrawingCacheEnabled(true);//开启绘制缓存
            shareRootView.buildDrawingCache();//将shareRootView中的内容生成bitmap对象
            shareBitmap = shareRootView.getDrawingCache();//获取bitmap
        }
        if (shareAlertDialog == null) {
            // The capture is cropped by the status bar height before compression. When no capture
            // exists, a null bitmap and height 0 are passed.
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, specialTitle,
                    parentColumn != null ? parentColumn.columnId : -1,
                    columnFullName, abstractText, "0", "3", shareImage, postUrl,
                    "" + fileId, "" + fileId, BitmapUtils.compress(BitmapUtils.crop(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true))
                    , null);
            shareAlertDialog.initShareDialog(this, false,1);
            // When the news poster setting is off, the report target type is changed to "3". The
            // poster route is removed in every case.
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                shareAlertDialog.setReportTargetType("3");
            }
            shareAlertDialog.removePosterRoute();
            shareAlertDialog.showDialog();
        } else {
            shareAlertDialog.showDialog();
        }

    }

    @Override
    public void onMyRefresh() {
        recLastId = 0;
        isFirstB=true;
        isRefresh = true;
        singleColumnMode = false;
        subAdapterAlt=null;
        newsAdapter =null;
        subAdapter = null;
        newsAdapterAlt=null;
        if(topTabLayout!=null){
            topTabLayout.setVisibility(View.GONE);
        }
        // With isRefresh true, loadSpecialArticles clears articleList and getSpecialData scrolls
        // back to the top and ends the refresh animation.
        loadColumns();
        lvSpecial.scrollBy(0, 0);
        isFirst=2;
    }

    @Override
    public void onMyGetBootom() {
        // Bottom loads page only in single-column mode, using the cursors saved from the last
        // page. In multi-column mode, reaching the bottom requests nothing.
        isRefresh = false;
        if (singleColumnMode) {
            loadSpecialArticles(recLastId, subColumnLinkId, theLastFileID, theRowNumber);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        lvSpecial.scrollBy(0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports time on page with the column id, plus the parent column's id and name, or empty
        // text when no parent column is known.
        StatisticsTracker.getInstance().trackPageRemainTime(""+columnId,parentColumn != null ? "" + parentColumn.getColumnId():"",parentColumn != null ? "" + parentColumn.getColumnName():"",specialTitle,"",1.0f);
    }

    /**
     * Cursor for the next page: the fileID of the last row loadSpecialArticles received. It is 0
     * before the first page.
     */
    public int theLastFileID = 0;
    public int theRowNumber = 0;//第一次请求0 第二次请求传第一次接受的值

    private int startPage = 1;

    public boolean isTop = false;

    /**
     * Recommendation cursor from the last page's recLastID. onMyRefresh resets it to 0, and a page
     * without the field also sets it to 0.
     */
    int recLastId = 0;


    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Becomes true when the column keyword JSON has hideReadCount 1, and is passed to each adapter
     * as it is built. Nothing in this class sets it back to false.
     */
    private boolean hideReadCount = false;

    /**
     * Fetches the parent column and its sub-columns, keeps the sub-columns whose isHide is 0, and
     * chooses the list mode from how many remain.
     */
    private void loadColumns(){
        columnsCall = RequestManager.getInstance().requestColumns(linkId, "",
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        if (response != null && response.length() > 0) {
                            // The body is parsed only when non-empty, and the method relies on
                            // column and columns both being present in the parsed response.
                            ColumnsResponse followResponse = ColumnsResponse.objectFromData(response);
                            if (followResponse != null) {
                                NewColumn thisColumn = followResponse.column;
                                ArrayList<NewColumn> columns = followResponse.columns;
                                ArrayList<NewColumn> ids = new ArrayList<>();
                                // A sub-column is kept only when isHide is 0; a value of 1 hides
                                // it. Example: of three sub-columns with isHide 0, 1 and 0, two
                                // are kept, which selects multi-column mode.
                                for (int i=0;i<columns.size();i++){
                                    NewColumn column=  columns.get(i);
                                    if(column.isHide==0){//是否在APP中隐藏该栏目 0显示 1隐藏
                                        ids.add(column);
                                    }
                                }
                                // The keyword field is read as JSON. A keyword that is not JSON,
                                // or has no hideReadCount, is ignored silently and the flag stays
                                // as it was.
                                String keyword = thisColumn.keyword;
                                if(!StringUtils.isEmpty(keyword)){
                                    //来自后台配置的栏目keyword字段的数据转化对象
                                    try {
                                        JSONObject jsonObject = new JSONObject(keyword);
                                        int hideReadCountFromServer = jsonObject.getInt("hideReadCount");
                                        if (1 == hideReadCountFromServer) {
                                            hideReadCount = true;
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                //栏目有效，则获取tab的数据
                                if (thisColumn.isHide == 0 && ids.size() > 0) {
                                    // A single visible sub-column turns the screen into one paged
                                    // list. The adapter is created once and wraps articleList, and
                                    // the first page is loaded with zero cursors.
                                    if ( ids.size() == 1) {
                                        singleColumnMode = true;
                                        if(newsListStyle==1||newsListStyle==2){
                                            if (subAdapter == null) {
                                                try {
                                                    if (headerView != null) {
                                                        lvSpecial.removeHeaderView(headerView);
                                                    }
                                                }catch(Exception e){
                                                    e.printStackTrace();
                                                }
                                                lvSpecial.addHeaderView(headerView);
                                                subAdapter = new SubAdapter(context, null, articleList, 0, ExchangeColumnBean.exchangeNewColumn(thisColumn), startPage, newsListStyle, true);
                                                lvSpecial.setAdapter(subAdapter);
                                                lvSpecial.setDividerHeight(0);
                                                subAdapter.setHideReadCount(hideReadCount);
                                            }
                                        }else {
                                            if (newsAdapter == null) {
                                                try {
                                                    if (headerView != null) {
                                                        lvSpecial.removeHeaderView(headerView);
                                                    }
                                                }catch(Exception e){
                                                    e.printStackTrace();
                                                }
                                                lvSpecial.addHeaderView(headerView);
                                                newsAdapter = new NewsAdapter(context, articleList, 0, ExchangeColumnBean.exchangeNewColumn(thisColumn));
                                                lvSpecial.setAdapter(newsAdapter);
                                                newsAdapter.refreshShowReadCount(hideReadCount);
                                            }
                                        }
                                        NewColumn subColumn = ids.get(0);
                                        subColumnLinkId = "" + subColumn.columnID;
                                        bindParentColumn(thisColumn);
                                        columnNameLayout.setVisibility(View.GONE);
                                        showNewColumnName(subColumn);
                                        loadSpecialArticles(0, subColumnLinkId, 0, 0);
                                        AppLogger.i(activityName, "" + activityName + ",hideReadCountFromServer-0:" + hideReadCount);
                                    } else if ( ids.size() > 1) {
                                        // Several visible sub-columns are handed to the presenter
                                        // with the display rule and the top-count setting from the
                                        // app config.
                                        specialPresenter.loadSubColumns(specialDisplayRule, linkId,readApp.configBean.ListFunctionSetting.zhuantiTopCountType,this);
                                    } else {

                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        }catch(Exception e){
                                            e.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);
                                        specialAdapter = new SpecialItemAdapter(NewsColumnActivity.this,context, specialDataList);
                                        specialAdapter.setHideReadCount(hideReadCount);
                                        lvSpecial.setAdapter(specialAdapter);

                                        singleColumnMode = false;
                                        columnNameLayout.setVisibility(View.GONE);
                                        specialPresenter.loadSubColumns(specialDisplayRule, linkId,readApp.configBean.ListFunctionSetting.zhuantiTopCountType,this);
                                        AppLogger.i(activityName, "" + activityName + ",hideReadCountFromServer-1:" + hideReadCount);
                                    }
                                } else {
                                    // When the parent column is hidden or no sub-column is
                                    // visible, an empty NewsAdapter is shown under the header, and
                                    // the spinner is hidden after hideLoading's 700 ms delay.
                                    hideLoading();
                                    try {
                                        if (headerView != null) {
                                            lvSpecial.removeHeaderView(headerView);
                                        }
                                    }catch(Exception e){
                                        e.printStackTrace();
                                    }
                                    lvSpecial.addHeaderView(headerView);
                                    newsAdapter = new NewsAdapter(context, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(thisColumn));
                                    lvSpecial.setAdapter(newsAdapter);
                                    newsAdapter.refreshShowReadCount(hideReadCount);

                                    bindParentColumn(thisColumn);
                                    columnNameLayout.setVisibility(View.GONE);
                                    lvSpecial.setVisibility(View.VISIBLE);
                                    lvSpecial.finishRefresh();
                                    addFootViewForListView(false);
                                }
                                // The video-release listener is installed only when a NewsAdapter
                                // exists at this point. getSpecialData later replaces it with
                                // ScrollListener in multi-column mode.
                                if(lvSpecial!=null){
                                    if(newsAdapter!=null){
                                        lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                            @Override
                                            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                                                // The adapter is read from the field on every
                                                // scroll, so after onMyRefresh nulls it the listener
                                                // does nothing until a new adapter exists.
                                                if (newsAdapter == null) {
                                                    return;
                                                }
                                                if (newsAdapter.isPlaying()) {//是否正在播放
                                                    //上滑
                                                    View videoAdView = newsAdapter.getTopArticleView();
                                                    if (videoAdView != null) {
                                                        int[] location = new int[2];
                                                        videoAdView.getLocationInWindow(location);
                                                        // A playing top article whose window y is at or
                                                        // above 0 px, or at or beyond screenHeight, counts
                                                        // as scrolled out of view, and its video is
                                                        // released.
                                                        if ((location[1] <= 0 || location[1] >= screenHeight)) {
                                                            newsAdapter.releaseVideo();
                                                            AppLogger.d("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                                        }
                                                    }

                                                    //下滑
                                                    View videoAdViewBottom = newsAdapter.getLastItemView();
                                                    if (videoAdViewBottom != null) {
                                                        int[] location = new int[2];
                                                        videoAdViewBottom.getLocationInWindow(location);
                                                        // The last row counts as off screen once its top
                                                        // edge is at or below screenHeight. Example: with
                                                        // screenHeight 1920, a row at y 1925 releases the
                                                        // video.
                                                        if (location[1] >= screenHeight) {
                                                            newsAdapter.releaseVideo();
                                                            AppLogger.d("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onScrollStateChanged(AbsListView absListView, int i) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

}
