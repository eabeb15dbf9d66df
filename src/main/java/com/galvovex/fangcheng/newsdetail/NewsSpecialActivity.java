/*
 * Shows a special-topic page: a header with a cover image and a foldable abstract, above a list of
 * articles grouped into sub-column sections, with two tab bars that jump between the sections.
 * initData asks the presenter for the article, and getArticle then calls loadSpecialColumns. That
 * method either pages a single sub column through loadSpecialArticles or asks for all sections,
 * which getSpecialData turns into tabs and rows. The section start positions stored in
 * visibleTabList link tab clicks to list scrolling, and ScrollListener moves the tabs back in step
 * with the list. Whichever adapter was built holds the video player; switchOrientation moves it to
 * a full-screen container and onDestroy releases it.
 */
package com.galvovex.fangcheng.newsdetail;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.RequestManager;
import cn.eltetor.LoginState;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.SpecialPresenter;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.ArticleDataView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ArticleDownloader;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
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
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.adapter.SpecialItemAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.SpecialRecyclerAdapter;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.search.ui.SearchNewsActivity;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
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

public class NewsSpecialActivity extends NewsListBaseActivity implements ArticleDataView, NewsListBaseActivity.ListOperation {

    /**
     * Cover image URL passed in by the caller; shareShow prefers it to imgUrl, which
     * bindColumnDescription takes from the column.
     */
    private String titleImageUrl;
    private String imgUrl;
    private String specialTitleText;
    private String abstractText;
    /**
     * Full formatted abstract. The fold and unfold handlers cut from this copy or restore it,
     * because while folded the text view holds only the shortened text.
     */
    private StringBuffer abstractBuffer;

    public String columnFullName;
    private String sharePicUrl;
    private String shareUrl;
    public RecyclerView recyclerViewSpecialSubColumn;

    /**
     * Topic ids from the launching bundle, both replaced by a magic_window_id extra when present.
     * linkId selects the sub columns; fileId selects the article and also feeds the share link and
     * the reports. initData parses fileId as an integer.
     */
    private String linkId, fileId;
    /**
     * Pending requests, kept so onDestroy can cancel the first call of each array.
     */
    private Call[] columnCalls, articleCalls;
    /**
     * columnId arrives from the bundle as an int or as a numeric string. A shareClosed value of 1
     * hides both share icons.
     */
    private int columnId, shareClosed, thumbsClosed;

    /**
     * Placeholder shown while the cover loads, chosen once in initViews.
     */
    private Drawable placeholderDrawable;
    /**
     * Adapter of the horizontal sub-column strip, rebuilt over visibleTabList on each
     * getSpecialData call. The tab handlers call notifyDataSetChanged on it when they restore the
     * tab list, so it is created in the same method before any tab can be tapped.
     */
    SpecialRecyclerAdapter specialRecyclerAdapter;

    /**
     * Tab bar inside the list header, which scrolls away with the list. topTabLayout is the copy
     * pinned above the list; both are always selected on the same index.
     */
    public XTabLayout tabLayout;
    private LinearLayout subColumnNameLayout;
    private TextView abstractTextView;
    ImageView abstractSwitchImage;
    private ImageView topImage;
    private TextView subColumnNameText;
    int screenHeight;
    private LinearLayout specialTopLayout;
    private RelativeLayout videoContainer;
    private AliyunVodPlayerView videoView;
    /**
     * Fold state shared by the three abstract click handlers, so a tap on any of them toggles the
     * same state.
     */
    private boolean abstractExpanded = false;
    /**
     * When true, leaving by the back key, the back icons or a right swipe goes through
     * fromGetuiFinish instead of finish.
     */
    private boolean isFromGeTui = false;
    private TextView abstractToggleText;
    FrameLayout abstractLayout;
    LinearLayout abstractSwitchLayout;
    Column column;

    private SubAdapter subAdapter;
    NewsAdapter newsAdapter;
    private SpecialItemAdapter specialListAdapter;
    private SimpleAdapter simpleAdapter;
    private NewsAdapter newsAdapterAlt;
    private SubAdapter subAdapterAlt;
    private View headerView;
    private SpecialSubColumnAdapter subColumnAdapter;
    private WordWrapView wordWrapColumns;
    /**
     * Page screenshot for the mini program share. distroyWxBitmap recycles it and clears the
     * drawing cache of shareRootView.
     */
    private Bitmap shareBitmap;

    private View shareRootView;

    /**
     * Sub column that loadSpecialArticles and onMyGetBootom page through in single-column mode.
     */
    private String subColumnId;

    List<Integer> positionList = new ArrayList<>();
    private int unusedCount = 0;
    /**
     * Sections from the latest section response, each a sub column with its articles.
     * SpecialSubColumnAdapter and SpecialItemAdapter both read this field.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    int lastSelectedIndex = -1;
    /**
     * Whole second of the last tab click. ScrollListener ignores scrolling for about two seconds
     * after it and then resets the value to 0.
     */
    long lastTabClickTime = 0;

    /**
     * Set to false by a tab click, so the programmatic jump does not move the tabs again.
     * ScrollListener sets it back to true on the next finger drag.
     */
    public boolean isScroll = true;
    private int unusedCounter = 0;
    /**
     * Articles of the single paged sub column. Each page is appended and the list is cleared on
     * refresh; subAdapter or newsAdapter is built over it.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    /**
     * Articles of all sections flattened in section order, for multi-section mode. The last
     * article of each section carries isflag "3".
     */
    private ArrayList<HashMap<String, String>> subColumnArticleList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> subColumnArticles;
    /**
     * One entry per non-empty section, holding its title and pos, the list position of its first
     * article. The tabs and the strip read the visibleTabList copy, which is refilled from this
     * list when an entry with pos -1 is picked.
     */
    private ArrayList<HashMap<String, Object>> tabItemList = new ArrayList<>();
    ArrayList<HashMap<String, Object>> visibleTabList = new ArrayList<>();
    /**
     * Index currently selected in both tab bars. ScrollListener reselects only when the section at
     * the top of the list differs from it.
     */
    int selectedTabIndex = 0;
    /**
     * True when only one sub column is shown. In that mode articles arrive page by page, and
     * onMyGetBootom loads the next page.
     */
    private boolean isSingleSubColumn = false;

    /**
     * Paging cursor from the last page: the response's recLastID, and the fileID and rowNumber of
     * its last article. onMyRefresh resets lastRecId to 0.
     */
    int lastRecId = 0;
    public int theLastFileID = 0;
    public int theRowNumber = 0;

    /**
     * Display rule passed to every SubAdapter; it stays 1 in this class.
     */
    private int displayRule = 1;

    /**
     * List style from the app config. Values 1 and 2 use SubAdapter; any other value uses
     * NewsAdapter.
     */
    private int newsListStyle = 0;

    public boolean isTop = false;
    /**
     * Set when the parent column's keyword JSON has hideReadCount 1. It is handed to each adapter
     * built afterwards, so it must be read before an adapter is created.
     */
    private boolean hideReadCount = false;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    int unusedIndexAlt = 0;
    public boolean isFirstB = false;
    public int isFirst = 0;

    /**
     * Sent with the sub-column and article requests. It comes from the bundle (default 1) and is
     * replaced by the article data on Android 7.0 and later.
     */
    private int specialArticleDisplayRule = 0;
    /**
     * Tab style from the config: 0 is coloured text with the default indicator, 1 a filled pill, 2
     * an outlined pill. It also picks the tab heights and the scroll offsets.
     */
    int selectStyle;

    private SpecialPresenter specialPresenter;
    ReportPresenterImpl viewStatsPresenter;
    /**
     * Seconds since the epoch when the views were set up; onDestroy reports the view duration from
     * this value.
     */
    long viewStartTime;

    private AnalyticsTracker analyticsTracker;

    @Override
    protected int getContentLayoutId() {
        return R.layout.news_special_activity;
    }

    @BindView(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.special_titile)
    TextView specialTitile;

    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout;

    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;

    @BindView(R.id.img_search)
    ImageView img_search;

    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;

    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;

    @BindView(R.id.contentInit_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;

    @Override
    protected void parseArguments(Bundle b) {
        // Bundle keys as the launching screen sends them. Missing string keys leave their fields
        // null, a missing isFromGeTui reads as false, and the display rule defaults to 1.
        column = (Column) b.getSerializable("Column");
        linkId = b.getString("linkID");
        fileId = b.getString("fileID");
        specialTitleText = b.getString("specialTitle");
        abstractText = b.getString("abstract");
        isFromGeTui = b.getBoolean("isFromGeTui");
        titleImageUrl = b.getString("titleImageUrl");
        specialArticleDisplayRule = b.getInt("specialSubArticlsDisplayRule", 1);
        sharePicUrl = b.getString("share_pic");
        columnFullName = b.getString("columnFullName");

        try {
            // columnID may be stored as an int or as a string. Bundle.getInt yields 0 for a string
            // value, so the string is parsed next; for example "42" gives 42. A non-numeric string
            // throws NumberFormatException, which is caught below and leaves columnId at 0.
            if (b.containsKey("columnID")) {
                columnId = b.getInt("columnID");
                if (columnId == 0) {
                    columnId = Integer.valueOf(b.getString("columnID", "0"));
                }
            }

            linkId = b.getString("linkID");
            String magicStr = getIntent().getStringExtra("magic_window_id");
            // A non-empty magic_window_id extra that is not the text "null" replaces both linkId
            // and fileId, so the page opens that topic.
            if (null != magicStr && !magicStr.equalsIgnoreCase("null") && magicStr.length() > 0) {
                linkId = magicStr;
                fileId = magicStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    protected boolean isToolbarEnabled() {

        return false;
    }

    @Override
    protected void initViews() {
        // Whole seconds, matching the end time that onDestroy computes for the view report.
        viewStartTime = System.currentTimeMillis() / 1000;
        selectStyle = readApp.configBean.DetailsSetting.selectStyle;

        // Height of the pinned tab bar per style and text size. Style 0 gets 40 dp, or 45 dp in
        // the older layout; the other styles get 42 dp, or 47 dp.
        if (selectStyle == 0) {
            ViewGroup.LayoutParams lp = topTabLayout.getLayoutParams();
            lp.height = DensityUtils.dp2px(context, readApp.olderVersion ? 45 : 40);
            topTabLayout.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = topTabLayout.getLayoutParams();
            lp.height = DensityUtils.dp2px(context, readApp.olderVersion ? 47 : 42);
            topTabLayout.setLayoutParams(lp);
        }

        if (readApp.isDarkMode) {
            topTabLayout.setDividerColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        // Lets the layout extend under the status bar while keeping the insets stable.
        if (DeviceUtils.isLollipopOrAbove()) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }

        // A theme colour in the server config overrides the shared ThemeData. Any failure here,
        // such as a missing config object, is only printed.
        try {
            String themeColor = readApp.configresponse.theme.themeColor;
            if (themeColor != null) {
                themeData.themeColor = themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no gray setting and no theme colour, themeGray becomes 2.
        if ((themeData.themeGray == 0) && (StringUtils.isBlank(themeData.themeColor))) {
            themeData.themeGray = 2;
        }

        // Toolbar colours. The background comes from the config's toolbar_bg, with icons in
        // dialogColor. A background equal to the theme colour becomes dialogColor with white
        // icons, and one-key gray overrides both with gray and white. Color.parseColor throws on a
        // malformed colour string.
        int titleColor = dialogColor;
        int titleType = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg);

        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            titleType = dialogColor;
            titleColor = Color.WHITE;
        }

        if (readApp.isOneKeyGray) {
            titleType = getResources().getColor(R.color.one_key_grey);
            titleColor = Color.WHITE;
        }


        toolbarLayout.setBackgroundColor(titleType);
        imgBack.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.new_title_imagebtn_back), titleColor));
        imgShare.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.share_img), titleColor));
        specialTitile.setTextColor(titleColor);
        // On Android 6.0 and later a white, non-gray toolbar gets dark status bar icons. That call
        // replaces the layout flags set earlier. The status bar itself always takes the toolbar
        // background colour.
        if (DeviceUtils.isLollipopOrAbove()) {
            if (titleType == Color.WHITE && !readApp.isOneKeyGray) {
                if (DeviceUtils.isMarshmallowOrAbove()) {
                    this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            this.getWindow().setStatusBarColor(titleType);
        }

        screenHeight = readApp.screenHeight;

        contentInitProgressbar.setIndicatorColor(dialogColor);
        newsListStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;

        contentInitProgressbar.setVisibility(View.VISIBLE);

        // The presenter is built with this activity as its view.
        specialPresenter = new SpecialPresenter(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        // header shown above the articles of the list
        headerView = inflater.inflate(readApp.olderVersion ? R.layout.news_special_top_older : R.layout.news_special_top, null);
        RatioFrameLayout ratioFrameLayout;

        abstractTextView = (TextView) headerView.findViewById(R.id.tv_special_abstract);
        ratioFrameLayout = (RatioFrameLayout) headerView.findViewById(R.id.ratioFrameLayout);
        abstractToggleText = (TextView) headerView.findViewById(R.id.tv_special_abstract_show);
        abstractSwitchImage = (ImageView) headerView.findViewById(R.id.special_img_switch);

        topImage = (ImageView) headerView.findViewById(R.id.img_special_top);
        recyclerViewSpecialSubColumn = (RecyclerView) headerView.findViewById(R.id.recyclerView_special_sub_column);
        tabLayout = (XTabLayout) headerView.findViewById(R.id.tabLayout);

        // Cover aspect ratio from a config string; Float.valueOf throws on a non-numeric value.
        ratioFrameLayout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));

        // Height of the header tab bar: 40 dp for style 0 and 44 dp otherwise. The tab handlers
        // use the same values as their scroll offset.
        if (selectStyle == 0) {
            ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
            lp.height = DensityUtils.dp2px(context, 40);
            tabLayout.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
            lp.height = DensityUtils.dp2px(context, 44);
            tabLayout.setLayoutParams(lp);
        }

        wordWrapColumns = (WordWrapView) headerView.findViewById(R.id.vg_special_sub_column);

        subColumnNameLayout = (LinearLayout) headerView.findViewById(R.id.ll_newlist_top_column_name);
        subColumnNameText = (TextView) headerView.findViewById(R.id.tv_special_sub_column_name);
        abstractLayout = (FrameLayout) headerView.findViewById(R.id.special_abstract_layout);
        abstractSwitchLayout = (LinearLayout) headerView.findViewById(R.id.img_switch_layout);
        // These two views come from the activity layout, not from the header, because
        // switchOrientation swaps their visibility when the video goes full screen.
        specialTopLayout = (LinearLayout) findViewById(R.id.special_top_layout);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);

        // Registers the list with the base class, passing this activity as the ListOperation it
        // implements.
        setListView(lvSpecial, this);

        abstractToggleText.setTextColor(dialogColor);
        lvSpecial.setLoadingColor(dialogColor);

        // The list stays hidden behind the loading indicator until section data or a page of
        // articles arrives.
        lvSpecial.setVisibility(View.GONE);

        // Placeholder choice: a cached bitmap_md31.png in the cache directory when ThemeData names
        // a placeholder image and that file exists, otherwise the bundled holder_31.
        Drawable placeholderNoImageDrawable;
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)) {
            String placeholderNoImage = StoragePaths.cacheDir;
            if (new File(placeholderNoImage + "/bitmap_md31.png").exists()) {
                placeholderNoImageDrawable = new BitmapDrawable(BitmapUtils.decodeFile(placeholderNoImage + "/bitmap_md31.png"));
                placeholderDrawable = placeholderNoImageDrawable;
            } else {
                placeholderNoImageDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                placeholderDrawable = placeholderNoImageDrawable;
            }
        } else {
            placeholderNoImageDrawable = context.getResources().getDrawable(R.drawable.holder_31);
            placeholderDrawable = placeholderNoImageDrawable;
        }

        img_search.setVisibility(View.VISIBLE);
        img_search.setImageDrawable(BitmapUtils.tint(getResources().getDrawable(R.drawable.icon_toolbar_search), titleColor));
        // Opens search limited to this topic. It passes linkId as both columnID and linkID,
        // together with fileId and the fromSpecial flag.
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("columnID", "" + linkId);
                intent.putExtra("linkID", "" + linkId);
                intent.putExtra("fileID", "" + fileId);
                intent.putExtra("fromSpecial", true);
                intent.setClass(context, SearchNewsActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initData() {

        // Share link for the topic. For example, fileId "123" with selectStyle 1 gives the base
        // URL plus "/special_detail?newsid=123_fcgxw&columnStyle=1".
        shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_fcgxw&columnStyle=" + selectStyle;

        // fileId must hold a decimal integer here; Integer.valueOf throws otherwise, and this
        // method does not catch it.
        specialPresenter.loadArticle(Integer.valueOf(fileId), columnId);

        commitJifenUserBehavior(Integer.valueOf(fileId));
        markReadStatus(Integer.valueOf(fileId));

        NewsEventSender.getInstance().sendNewsEvent(fileId + "", "0", "0", "0", null);

        // Paired with the call in onDestroy, which passes true as the fourth argument.
        commitDataShowAnalysis(columnFullName, columnId + "", fileId, false, specialTitleText, 1);

        // With the news analytics switch on, the tracker gets the user id when the user is logged
        // in and an empty id otherwise. shareShow and onDestroy use the tracker under the same
        // switch.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String userId = "";
            Account account = getAccountInfo();
            if (LoginState.isLogin && account != null) {
                userId = String.valueOf(account.getUid());
            }

            analyticsTracker = AnalyticsTracker.getInstance(context);
            analyticsTracker.setNewsInfo(userId, "", "", "", String.valueOf(fileId), shareUrl, readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);

            analyticsTracker.onPageStart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 event) {
        if (event != null) {
            if (shareRootView != null && shareBitmap != null) {
                shareRootView.destroyDrawingCache();
                shareRootView.setDrawingCacheEnabled(false);
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isBlank(event.msg)) {
                    ToastUtils.show(event.msg);
                }
            }
        }
    }

    @Override
    public void getArticle(HashMap data) {

        if (data != null) {
            Object tempShareClosed = data.get("shareClosed");
            Object tempThumbsClosed = data.get("thumbsClosed");
            if ((tempShareClosed != null) && (!"".equalsIgnoreCase(tempShareClosed.toString())))
                shareClosed = (int) data.get("shareClosed");
            if ((tempThumbsClosed != null) && (!"".equalsIgnoreCase(tempThumbsClosed.toString())))
                thumbsClosed = (int) data.get("thumbsClosed");
            if (data.get("abstract") != null)
                abstractText = data.get("abstract").toString();


            // HashMap.getOrDefault needs Android 7.0 (API 24), so older devices keep the display
            // rule from the bundle.
            if ((data.get("specialSubArticlsDisplayRule") != null) && (DeviceUtils.isNougatOrAbove()))
                specialArticleDisplayRule = (int) data.getOrDefault("specialSubArticlsDisplayRule", 1);
            if (shareClosed == 1) {
                imgShare.setVisibility(View.INVISIBLE);
                imgSpecialShare.setVisibility(View.INVISIBLE);
            }
        }
        loadSpecialColumns();
    }

    /**
     * Builds multi-section mode from the section data. specialData holds JSON strings under the
     * parentColumn and columnDataList keys. Sections with articles become tabs that record where
     * they start in the list, and their articles are flattened into subColumnArticleList. The
     * adapter, both tab bars and the strip are then rebuilt. With one non-empty section it
     * switches to single mode and pages that sub column instead. An empty or null map only resets
     * the footer and the refresh state.
     */
    @Override
    public void getSpecialData(HashMap<String, String> specialData) {
        Logger3.i(activityName, activityName + "-getSpecialData-" + specialData);
        if (null != specialData && specialData.size() > 0) {

            String parentColumnString = specialData.get("parentColumn");
            String columnDataListString = specialData.get("columnDataList");
            // The parent column replaces the one from the bundle and supplies the description, the
            // cover and the adapter column.
            NewColumn newColumn = NewColumn.objectFromData(parentColumnString);
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
            specialDataList.clear();
            // specialDataList now refers to the freshly parsed list. SpecialSubColumnAdapter reads
            // the field on each call, so it sees the new list.
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataListString);

            if (subColumnArticleList != null) {
                subColumnArticleList.clear();
            }
            if (null != tabItemList)
                tabItemList.clear();
            if (null != visibleTabList)
                visibleTabList.clear();
            // Passed empty to the adapters' special-values setters.
            HashMap<String, String> flagMap = new HashMap<>();
            // Counts the sections that have articles, starting at 1. Each such section's rows are
            // tagged with its count under specialsub, and the total goes to the multi-section
            // adapter.
            int columnIndex = 0;
            // list position of the first section
            int lastPos = 2;

            // Each section is serialized back to JSON for ReaderHelper.buildArticleList. Positions
            // accumulate from 2: sections of 3, 4 and 5 articles get pos 2, 5 and 9, and lastPos
            // ends at 14. A section that builds no articles gets no tab and moves no position.
            for (int i = 0; i < specialDataList.size(); i++) {

                Gson gson = new Gson();
                String columnString = gson.toJson(specialDataList.get(i).getColumn());
                String listString = gson.toJson(specialDataList.get(i).getList());
                String tabTitle = specialDataList.get(i).getColumn().getColumnName();
                HashMap<String, Object> itemsMap = new HashMap<>();
                // With a blank list string, itemsMap stays empty and the section yields no
                // articles.
                if (!StringUtils.isBlank(listString)) {
                    itemsMap.put("version", "0");
                    itemsMap.put("hasMore", true);
                    itemsMap.put("articles", listString);
                    itemsMap.put("title", specialDataList.get(i).getColumn().getColumnName());
                    itemsMap.put("special", columnString);
                }

                // The first build only tests whether the section has articles. The second build,
                // made after specialsub is set, produces the rows that are kept.
                subColumnArticles = ReaderHelper.buildArticleList(itemsMap, 0);

                if (null != subColumnArticles && subColumnArticles.size() > 0) {
                    columnIndex++;
                    itemsMap.put("specialsub", columnIndex + "");
                    subColumnArticles = ReaderHelper.buildArticleList(itemsMap, 0);
                    if (subColumnArticles.size() > 1) {
                        NewsSpecialDataResponse.ColumnEntity.objectFromData(columnString);
                        // Marks only the last article of the section with isflag "3".
                        for (int j = 0; j < subColumnArticles.size(); j++) {
                            if (j == subColumnArticles.size() - 1) {
                                subColumnArticles.get(j).put("isflag", 3 + "");
                            }
                        }
                        subColumnArticleList.addAll(subColumnArticles);
                    }
                    HashMap<String, Object> tabMap = new HashMap<>();
                    tabMap.put("title", tabTitle);
                    tabMap.put("pos", lastPos);
                    tabItemList.add(tabMap);
                    lastPos = lastPos + subColumnArticles.size();
                }
            }

            // Both tab lists were cleared above, so repeated calls rebuild the tabs instead of
            // stacking them.
            if (tabItemList != null) {
                visibleTabList.addAll(tabItemList);
            }

            // only one sub column has articles: load it page by page
            if (visibleTabList != null && visibleTabList.size() == 1) {
                // Entered once per switch to single mode; onMyRefresh clears the flag so that a
                // refresh rebuilds the adapter. The header is removed before being added back so
                // it never appears twice in the list.
                if (!isSingleSubColumn) {
                    isSingleSubColumn = true;
                    if (subAdapter == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        subAdapter = new SubAdapter(context, null, articleList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn), displayRule, newsListStyle, true);
                        lvSpecial.setAdapter(subAdapter);
                        lvSpecial.setDividerHeight(0);
                        subAdapter.setHideReadCount(hideReadCount);
                    }

                    // The sub column to page is the first section when it has articles, otherwise
                    // the first section with a non-empty list. The page load starts only when the
                    // response holds more than one section.
                    if (specialDataList != null && specialDataList.size() > 1) {
                        Gson myGson = new Gson();
                        String aloneColumnString = myGson.toJson(specialDataList.get(0).getColumn());
                        NewsSpecialDataResponse.ColumnEntity aloneColumnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(aloneColumnString);


                        if (specialDataList.get(0).getList() != null && specialDataList.get(0).getList().size() == 0) {
                            // take the first sub column that has articles
                            for (int i = 0; i < specialDataList.size(); i++) {
                                if (specialDataList.get(i).getList().size() > 0) {
                                    subColumnId = "" + specialDataList.get(i).getColumn().getColumnID();
                                    break;
                                }
                            }
                        } else {
                            subColumnId = aloneColumnEntity.getColumnID() + "";
                        }

                        bindColumnDescription(newColumn);
                        subColumnNameLayout.setVisibility(View.GONE);
                        setColumnNameText(aloneColumnEntity.getColumnName());

                        // Starts paging from the beginning, with recid, fileID and rowNum all 0.
                        loadSpecialArticles(0, subColumnId, 0, 0);
                    }
                }
            } else {
                // Multi-section mode: all sections share one list backed by subColumnArticleList.
                // The adapter type follows newsListStyle, and the adapter is built only once until
                // onMyRefresh clears it.
                isSingleSubColumn = false;
                bindColumnDescription(newColumn);
                if (newsListStyle == 1 || newsListStyle == 2) {
                    if (subAdapterAlt == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        subAdapterAlt = new SubAdapter(context, null, subColumnArticleList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn), displayRule, newsListStyle, true);
                        lvSpecial.setAdapter(subAdapterAlt);
                        lvSpecial.setDividerHeight(0);
                        subAdapterAlt.setHideReadCount(hideReadCount);
                    }
                } else {
                    if (newsAdapterAlt == null) {
                        try {
                            if (headerView != null) {
                                lvSpecial.removeHeaderView(headerView);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        newsAdapterAlt = new NewsAdapter(context, subColumnArticleList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
                        lvSpecial.setAdapter(newsAdapterAlt);
                        newsAdapterAlt.refreshShowReadCount(hideReadCount);
                    }
                }
                subColumnNameLayout.setVisibility(View.GONE);
            }

            // Hands the flattened rows and the section count to whichever multi-section adapter
            // exists, then refreshes it.
            if (newsListStyle == 1 || newsListStyle == 2) {
                if (subAdapterAlt != null) {
                    subAdapterAlt.setSpecialDataList(subColumnArticleList, columnIndex);
                    subAdapterAlt.setSpecialValues(flagMap);
                    subAdapterAlt.notifyDataSetChanged();
                }
            } else {
                if (newsAdapterAlt != null) {
                    newsAdapterAlt.setArticleListWithTop(subColumnArticleList, columnIndex);
                    newsAdapterAlt.setItemData(flagMap);
                    newsAdapterAlt.notifyDataSetChanged();
                }
            }


            // Both tab bars are rebuilt from scratch on every call, so earlier tabs never remain.
            if (tabLayout != null) {
                tabLayout.removeAllTabs();
            }

            // The header tab bar hides when there is a single tab, since there is nothing to
            // switch between.
            if (visibleTabList != null && visibleTabList.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else if (visibleTabList == null) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

            // Each tab uses a custom view whose text colour follows the checked or selected state.
            // The tab handlers read the title back from child 0 of that view cast to LinearLayout,
            // so the tab layout's root must stay a LinearLayout with the TextView first.
            for (int i = 0; i < visibleTabList.size(); i++) {
                XTabLayout.Tab tabItem = tabLayout.newTab();
                String tabTitleText = visibleTabList.get(i).get("title").toString();

                // Style 0 shows text in dialogColor when checked or selected and gray otherwise,
                // using a darker gray in dark mode.
                if (selectStyle == 0) {
                    View tabView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabName = (TextView) tabView.findViewById(R.id.choose_icon_tab_tv);
                    tabName.setText(tabTitleText);
                    tabItem.setCustomView(tabView);

                    int[] colors = {dialogColor, dialogColor, getResources().getColor(readApp.isDarkMode ? R.color.gray_999_dark : R.color.gray_999999), getResources().getColor(readApp.isDarkMode ? R.color.gray_999_dark : R.color.gray_999999)};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList tintColor = new ColorStateList(states, colors);

                    tabName.setTextColor(tintColor);
                    tabLayout.addTab(tabItem);
                } else if (selectStyle == 1) {
                    GradientDrawable TbAB = new GradientDrawable();
                    TbAB.setColor(dialogColor);
                    TbAB.setStroke(DensityUtils.dp2px(context, 1), dialogColor);
                    // Eight radii, an x and y value for each of the four corners, all 20 dp, so
                    // the tab background becomes a pill.
                    float[] rids = {DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    TbAB.setCornerRadii(rids);

                    GradientDrawable TbEE = new GradientDrawable();
                    TbEE.setCornerRadii(rids);
                    TbEE.setColor(context.getResources().getColor(R.color.special));
                    TbEE.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));

                    StateListDrawable bj = new StateListDrawable();
                    bj.addState(new int[]{android.R.attr.state_checked}, TbAB);
                    bj.addState(new int[]{android.R.attr.state_selected}, TbAB);
                    bj.addState(new int[]{-android.R.attr.state_checked}, TbEE);
                    bj.addState(new int[]{-android.R.attr.state_selected}, TbEE);
                    int[] colors = {getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList tintColor = new ColorStateList(states, colors);
                    View tabView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    TextView tabName = (TextView) tabView.findViewById(R.id.choose_icon_tab_tv);
                    tabName.setText(tabTitleText);
                    tabName.setTextColor(tintColor);
                    tabName.setBackground(bj);
                    tabItem.setCustomView(tabView);
                    tabLayout.addTab(tabItem);
                } else if (selectStyle == 2) {
                    int themeLineColor = dialogColor;
                    if (themeData.themeGray == 1)
                        themeLineColor = getResources().getColor(R.color.special4d);

                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    int[] colors = {themeLineColor, themeLineColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    ColorStateList tintColor = new ColorStateList(states, colors);

                    GradientDrawable TbAB = new GradientDrawable();
                    TbAB.setColor(context.getResources().getColor(R.color.white));
                    TbAB.setStroke(DensityUtils.dp2px(context, 1), themeLineColor);
                    float[] rids = {DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    TbAB.setCornerRadii(rids);

                    GradientDrawable TbEE = new GradientDrawable();
                    TbEE.setCornerRadii(rids);
                    TbEE.setColor(context.getResources().getColor(R.color.white));
                    TbEE.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));

                    StateListDrawable bj = new StateListDrawable();
                    bj.addState(new int[]{android.R.attr.state_checked}, TbAB);
                    bj.addState(new int[]{android.R.attr.state_selected}, TbAB);
                    bj.addState(new int[]{-android.R.attr.state_checked}, TbEE);
                    bj.addState(new int[]{-android.R.attr.state_selected}, TbEE);
                    View tabView = LayoutInflater.from(context).inflate(
                            readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg,
                            tabLayout, false);
                    TextView textView = tabView.findViewById(R.id.choose_icon_tab_tv);
                    textView.setText(tabTitleText);
                    textView.setTextColor(tintColor);
                    textView.setBackground(bj);
                    tabItem.setCustomView(tabView);
                    tabLayout.addTab(tabItem);
                }
            }

            tabLayout.setSelectedTabIndicatorColor(dialogColor);

            // The pill styles space their tabs with a divider of 13 by 30 dp and hide the
            // indicator. Style 0 keeps the indicator and adds 2 dp of bottom padding.
            if (selectStyle != 0) {
                tabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
            } else {
                tabLayout.setDividerSize(0, 0);
                tabLayout.setPadding(DensityUtils.dp2px(context, 0), 0, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
            }

            tabLayout.setTabMode(0);
            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
            // Tabs are matched by title text, so when two sections share a title both match and
            // the later one wins. A match selects the same index in both bars, clears isScroll and
            // stamps lastTabClickTime so that ScrollListener does not fight the jump. It then
            // scrolls the section to 40 dp below the top for style 0, or 44 dp otherwise.
            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab g) {
                    for (int i = 0; i < visibleTabList.size(); i++) {
                        long time = System.currentTimeMillis();
                        lastTabClickTime = time / 1000;
                        String columnTitleName = visibleTabList.get(i).get("title").toString();
                        String selectColumnTitleName = ((TextView) ((LinearLayout) g.getCustomView()).getChildAt(0)).getText().toString();
                        if (columnTitleName.equals(selectColumnTitleName)) {
                            int pos = (int) visibleTabList.get(i).get("pos");
                            if (pos == -1) {
                                visibleTabList.clear();
                                visibleTabList.addAll(tabItemList);
                                specialRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                // A tab missing from either bar only prints the exception; the
                                // scroll below still happens.
                                try {
                                    selectedTabIndex = i;
                                    tabLayout.getTabAt(selectedTabIndex).select();
                                    topTabLayout.getTabAt(selectedTabIndex).select();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;

                                if (selectStyle == 0) {
                                    lvSpecial.setSelectionFromTop((int) visibleTabList.get(i).get("pos"), DensityUtils.dp2px(context, 40));
                                } else {
                                    lvSpecial.setSelectionFromTop((int) visibleTabList.get(i).get("pos"), DensityUtils.dp2px(context, 44));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab g) {
                }

                // Reselecting a tab scrolls with a fixed 40 dp offset in every style and leaves
                // selectedTabIndex unchanged.
                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    isScroll = false;

                    long time = System.currentTimeMillis();
                    lastTabClickTime = time / 1000;
                    for (int i = 0; i < visibleTabList.size(); i++) {
                        String columnTitleName = visibleTabList.get(i).get("title").toString();
                        String selectColumnTitleName = ((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString();
                        if (columnTitleName.equals(selectColumnTitleName)) {
                            int pos = (int) visibleTabList.get(i).get("pos");
                            if (pos == -1) {
                                visibleTabList.clear();
                                visibleTabList.addAll(tabItemList);
                            } else {
                                lvSpecial.setSelectionFromTop((int) visibleTabList.get(i).get("pos"), DensityUtils.dp2px(context, 40));
                            }
                        }
                    }
                }
            });


            // The pinned bar repeats the header bar's construction, so the two bars keep the same
            // order and indices.
            if (topTabLayout != null) {
                topTabLayout.removeAllTabs();
            }
            for (int i = 0; i < visibleTabList.size(); i++) {

                XTabLayout.Tab tabItem = topTabLayout.newTab();

                String tabTitleText = visibleTabList.get(i).get("title").toString();

                if (selectStyle == 0) {
                    View tabView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabName = (TextView) tabView.findViewById(R.id.choose_icon_tab_tv);
                    tabName.setText(tabTitleText);
                    tabItem.setCustomView(tabView);

                    int[] colors = {dialogColor, dialogColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList tintColor = new ColorStateList(states, colors);

                    tabName.setTextColor(tintColor);
                    topTabLayout.addTab(tabItem);
                } else if (selectStyle == 1) {
                    GradientDrawable TbAB = new GradientDrawable();
                    TbAB.setColor(dialogColor);
                    float[] rids = {DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    TbAB.setCornerRadii(rids);
                    TbAB.setStroke(DensityUtils.dp2px(context, 1), dialogColor);

                    GradientDrawable TbEE = new GradientDrawable();
                    TbEE.setCornerRadii(rids);
                    TbEE.setColor(context.getResources().getColor(R.color.special));
                    TbEE.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));

                    StateListDrawable bj = new StateListDrawable();
                    bj.addState(new int[]{android.R.attr.state_checked}, TbAB);
                    bj.addState(new int[]{android.R.attr.state_selected}, TbAB);
                    bj.addState(new int[]{android.R.attr.state_checked}, TbAB);
                    bj.addState(new int[]{android.R.attr.state_selected}, TbAB);
                    bj.addState(new int[]{-android.R.attr.state_checked}, TbEE);
                    bj.addState(new int[]{-android.R.attr.state_selected}, TbEE);
                    int[] colors = {getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    ColorStateList tintColor = new ColorStateList(states, colors);

                    View tabView = LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    TextView tabName = (TextView) tabView.findViewById(R.id.choose_icon_tab_tv);
                    tabName.setText(tabTitleText);
                    tabName.setTextColor(tintColor);
                    tabName.setBackground(bj);
                    tabItem.setCustomView(tabView);
                    topTabLayout.addTab(tabItem);
                } else if (selectStyle == 2) {
                    int themeLineColor = dialogColor;
                    if (themeData.themeGray == 1)
                        themeLineColor = getResources().getColor(R.color.special4d);

                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};
                    states[1] = new int[]{android.R.attr.state_selected};
                    states[2] = new int[]{-android.R.attr.state_checked};
                    states[3] = new int[]{-android.R.attr.state_selected};
                    int[] colors = {themeLineColor, themeLineColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                    ColorStateList tintColor = new ColorStateList(states, colors);

                    GradientDrawable TbAB = new GradientDrawable();
                    TbAB.setColor(context.getResources().getColor(R.color.white));
                    TbAB.setStroke(DensityUtils.dp2px(context, 1), themeLineColor);
                    float[] rids = {DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20),
                            DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)};
                    TbAB.setCornerRadii(rids);

                    GradientDrawable TbEE = new GradientDrawable();
                    TbEE.setCornerRadii(rids);
                    TbEE.setColor(context.getResources().getColor(R.color.white));
                    TbEE.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));

                    StateListDrawable bj = new StateListDrawable();
                    bj.addState(new int[]{android.R.attr.state_checked}, TbAB);
                    bj.addState(new int[]{android.R.attr.state_selected}, TbAB);
                    bj.addState(new int[]{-android.R.attr.state_checked}, TbEE);
                    bj.addState(new int[]{-android.R.attr.state_selected}, TbEE);
                    View tabView = LayoutInflater.from(context).inflate(
                            readApp.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg,
                            topTabLayout, false);
                    TextView textView = tabView.findViewById(R.id.choose_icon_tab_tv);
                    textView.setText(tabTitleText);
                    textView.setTextColor(tintColor);
                    textView.setBackground(bj);
                    tabItem.setCustomView(tabView);
                    topTabLayout.addTab(tabItem);
                }
            }

            topTabLayout.setSelectedTabIndicatorColor(dialogColor);

            if (selectStyle != 0) {
                topTabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
                topTabLayout.setSelectedTabIndicatorHeight(0);
                topTabLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
            } else {
                topTabLayout.setDividerSize(0, 0);
                topTabLayout.setPadding(DensityUtils.dp2px(context, 0), 0, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
            }

            topTabLayout.setTabMode(0);
            topTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogColor);
            // Behaves like the header bar's listener; the only difference is that its reselect
            // handler also updates selectedTabIndex.
            topTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab g) {
                    long time = System.currentTimeMillis();
                    lastTabClickTime = time / 1000;
                    for (int i = 0; i < visibleTabList.size(); i++) {
                        String columnTitleName = visibleTabList.get(i).get("title").toString();
                        String selectColumnTitleName = ((TextView) ((LinearLayout) g.getCustomView()).getChildAt(0)).getText().toString();
                        if (columnTitleName.equals(selectColumnTitleName)) {
                            int pos = (int) visibleTabList.get(i).get("pos");
                            if (pos == -1) {
                                visibleTabList.clear();
                                visibleTabList.addAll(tabItemList);
                                specialRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    selectedTabIndex = i;
                                    tabLayout.getTabAt(selectedTabIndex).select();
                                    topTabLayout.getTabAt(selectedTabIndex).select();
                                    visibleTabList.size();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                isScroll = false;
                                if (selectStyle == 0) {
                                    lvSpecial.setSelectionFromTop((int) visibleTabList.get(i).get("pos"), DensityUtils.dp2px(context, 40));
                                } else {
                                    lvSpecial.setSelectionFromTop((int) visibleTabList.get(i).get("pos"), DensityUtils.dp2px(context, 44));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab g) {
                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    isScroll = false;
                    long time = System.currentTimeMillis();
                    lastTabClickTime = time / 1000;
                    for (int i = 0; i < visibleTabList.size(); i++) {
                        String columnTitleName = visibleTabList.get(i).get("title").toString();
                        String selectColumnTitleName = ((TextView) ((LinearLayout) tab.getCustomView()).getChildAt(0)).getText().toString();
                        if (columnTitleName.equals(selectColumnTitleName)) {
                            int pos = (int) visibleTabList.get(i).get("pos");
                            if (pos == -1) {
                                visibleTabList.clear();
                                visibleTabList.addAll(tabItemList);
                            } else {
                                selectedTabIndex = i;
                                lvSpecial.setSelectionFromTop((int) visibleTabList.get(i).get("pos"), DensityUtils.dp2px(context, 40));
                            }
                        }
                    }
                }
            });

            // The pinned bar and its parent hide when there is a single tab.
            if (visibleTabList != null && visibleTabList.size() == 1) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else if (visibleTabList == null) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else {
                topTabLayout.setVisibility(View.VISIBLE);
                top_tabLayoutParent.setVisibility(View.VISIBLE);
            }

            // Replaces any scroll listener set earlier, because a ListView keeps only one.
            lvSpecial.setOnScrollListener(new ScrollListener(this));


            // The horizontal sub-column strip stays hidden in every case. Its adapter still
            // follows visibleTabList, and a tap on an item scrolls to that section's pos with no
            // offset.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewsSpecialActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewSpecialSubColumn.setLayoutManager(linearLayoutManager);

            if (visibleTabList != null && visibleTabList.size() == 1) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else if (visibleTabList == null) {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            } else {
                recyclerViewSpecialSubColumn.setVisibility(View.GONE);
            }
            specialRecyclerAdapter = new SpecialRecyclerAdapter(this, visibleTabList);
            recyclerViewSpecialSubColumn.setAdapter(specialRecyclerAdapter);
            specialRecyclerAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int postion) {

                    int pos = (int) visibleTabList.get(postion).get("pos");
                    if (pos == -1) {
                        visibleTabList.clear();
                        visibleTabList.addAll(tabItemList);
                        specialRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection((int) visibleTabList.get(postion).get("pos"));
                    }
                }
            });

            // specialData was checked as non-empty above, so this always swaps the loading view
            // for the list.
            if (specialData.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }

        // In this path no more pages follow, so the footer is reset. A refresh also returns to the
        // top and ends the pull-to-refresh.
        addFootViewForListView(false);

        if (isRefresh) {
            listViewOfNews.setSelection(0);
            lvSpecial.finishRefresh();
        }
    }

    /**
     * Scrolls to an article index plus 2, the same offset that getSpecialData uses for the first
     * section's pos.
     */
    private class PositionClickListener implements View.OnClickListener {

        int position = 0;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            lvSpecial.setSelection(position + 2);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Requests one page of sub column linkID2 and appends it to articleList, which is cleared
     * first when isRefresh is set. recid, fileID and rowNum are the cursor from the previous page,
     * all 0 for the first page. It also starts downloads for uncached articles, stores the new
     * cursor, shows the load-more footer for a full page and refreshes the single-mode adapter.
     * Exceptions inside onSuccess are swallowed, and the list is shown either way.
     */
    private void loadSpecialArticles(int recid, String linkID2, final int fileID, int rowNum) {
        // Resets the shared manager's retry count before each new request.
        RequestManager.getInstance().retryCount = 0;
        articleCalls = RequestManager.getInstance().requestArticles(this, specialArticleDisplayRule, recid, linkID2, fileID, rowNum,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            ArrayList<HashMap<String, String>> requestsArticleList = new ArrayList<HashMap<String, String>>();
                            HashMap<String, Object> itemsMap = new HashMap<String, Object>();

                            // Only a response that contains "list" is parsed. Once it is,
                            // rowNumber is required: getInt throws without it, and the catch below
                            // drops the page.
                            if (!StringUtils.isBlank(result) && result.contains("list")) {
                                JSONObject jsonObject = new JSONObject(result);
                                String list = jsonObject.getString("list");
                                Integer rowNumber = jsonObject.getInt("rowNumber");

                                if (!StringUtils.isBlank(list)) {
                                    itemsMap.put("version", "0");
                                    itemsMap.put("hasMore", true);
                                    itemsMap.put("articles", list);
                                }
                                itemsMap.put("rowNumber", rowNumber);
                            }
                            if (isRefresh) {
                                articleList.clear();
                            }

                            requestsArticleList = ReaderHelper.buildArticleList(itemsMap, 0);

                            // The response is parsed a second time for recLastID. A missing or
                            // null value resets the cursor to 0.
                            JSONObject jsonObj = new JSONObject(result);
                            if (!jsonObj.isNull("recLastID"))
                                lastRecId = jsonObj.optInt("recLastID", 0);
                            else
                                lastRecId = 0;

                            if (requestsArticleList != null && requestsArticleList.size() > 0) {
                                articleList.addAll(requestsArticleList);
                                try {
                                    // download the article pages that are not cached yet
                                    for (int i = 0; i < requestsArticleList.size(); i++) {
                                        HashMap<String, String> item = requestsArticleList.get(i);
                                        int fid = MapUtils.getInt(item, "fileID");
                                        int cid = column != null ? column.columnId : 0;
                                        String version = MapUtils.getString(item, "version");
                                        String url = MapUtils.getString(item, "contentUrl");
                                        // Only items with articleType "0" are pre-downloaded. A
                                        // download starts unless the cache marks this exact
                                        // version as "true" and the file exists, so a new version
                                        // number forces a fresh download. The flag passed is 1
                                        // when the field under the non-ASCII key is non-blank and
                                        // not the text "null".
                                        if (MapUtils.getString(item, "articleType").equalsIgnoreCase("0")) {

                                            String stTime = MapUtils.getString(item, "\u6d3b\u52a8\u5f00\u59cb\u65f6\u95f4");
                                            boolean allowEnrollSuccess = stTime != null && !"null".equalsIgnoreCase(stTime) && stTime.length() > 0;
                                            int articleTyp = MapUtils.getInt(item, "articleType");

                                            String hasDownThisVersion = mCache.getAsString("news_detail_" + cid + "_" + fid + "_" + version);
                                            Logger3.d("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");

                                            // File path example: cid 7 and fid 123 give the app's
                                            // private "files" directory plus "/7/article_123.js".
                                            // cid is 0 when no column is set.
                                            String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + cid + "/" + "article_" + fid
                                                    + ".js";
                                            Logger3.d("=======getNewsJsonFromServer=fileDir=", fileDir);
                                            boolean fileIsExist = new File(fileDir).exists();

                                            if (!"true".equalsIgnoreCase(hasDownThisVersion) || !fileIsExist) {
                                                new ArticleDownloader(cid, fid, url, version, (allowEnrollSuccess) ? 1 : 0, articleTyp).start();
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // The last article's fileID and the response's rowNumber become
                                // the cursor that onMyGetBootom sends for the next page.
                                HashMap<String, String> itemOBj;
                                itemOBj = requestsArticleList.get(requestsArticleList.size() - 1);
                                if (itemOBj != null && itemOBj.containsKey("fileID")) {
                                    theLastFileID = Integer.parseInt(itemOBj.get("fileID"));
                                    int rowNumber = (Integer) itemsMap.get("rowNumber");
                                    theRowNumber = rowNumber;
                                }

                                // A full page of 10 or more items means more may follow, so the
                                // load-more footer shows. A page of 7 items ends the paging.
                                if (requestsArticleList.size() >= 10) {
                                    addFootViewForListView(true);
                                } else {
                                    addFootViewForListView(false);
                                }

                                // the page goes to the adapter built when the list was set up:
                                // SubAdapter when one exists (getSpecialData always builds one),
                                // otherwise NewsAdapter
                                if (subAdapter != null) {
                                    subAdapter.setDataList(articleList);
                                    subAdapter.notifyDataSetChanged();
                                } else {
                                    newsAdapter.setArticleList(articleList);
                                    newsAdapter.notifyDataSetChanged();
                                }

                                Logger3.i(activityName, activityName + requestsArticleList.size() + " , theLastFileID:" + theLastFileID + ",theRowNumber:" + theRowNumber);
                            } else {
                                addFootViewForListView(false);
                            }


                        } catch (Exception e) {
                        }

                        // Reached both after success and after a swallowed exception, so the
                        // loading indicator gives way to the list in both cases.
                        contentInitProgressbar.setVisibility(View.GONE);
                        lvSpecial.setVisibility(View.VISIBLE);

                        if (isRefresh) {
                            lvSpecial.finishRefresh();
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

    /**
     * Fetches the sub columns of linkId and picks the mode. A single visible sub column is paged
     * through loadSpecialArticles, and several go to the presenter's loadSubColumns. A hidden
     * parent column or no visible sub column shows an empty list with just the header.
     * hideReadCount is read before any adapter is built, and a failed request is ignored.
     */
    private void loadSpecialColumns() {
        columnCalls = RequestManager.getInstance().requestColumns(linkId, "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {

                if ((null != result) && (result.length() > 0)) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);

                    if (columnsResponse != null) {
                        NewColumn column = columnsResponse.column;
                        ArrayList<NewColumn> newColumnArray = columnsResponse.columns;
                        ArrayList<NewColumn> tempArray = new ArrayList<NewColumn>();
                        if (null == newColumnArray) {
                            newColumnArray = new ArrayList<NewColumn>();
                        }
                        // keep only the visible sub columns
                        NewColumn tmpColumnNew = null;
                        // Sub columns whose isHide is not 0 are dropped before counting.
                        for (int i = 0; i < newColumnArray.size(); i++) {
                            tmpColumnNew = newColumnArray.get(i);
                            if (tmpColumnNew.isHide == 0) {
                                tempArray.add(tmpColumnNew);
                            }
                        }

                        // keyword is a JSON string. A hideReadCount of 1 hides read counts;
                        // malformed or missing JSON is ignored.
                        String keyword = column.keyword;
                        if (!StringUtils.isBlank(keyword)) {
                            try {
                                JSONObject jsonObject = new JSONObject(keyword);
                                if (1 == jsonObject.getInt("hideReadCount")) {
                                    hideReadCount = true;
                                }
                            } catch (Exception e) {

                            }
                        }

                        if (column.isHide == 0 && tempArray.size() > 0) {
                            // Single visible sub column: the adapter follows newsListStyle as in
                            // multi-section mode, but it is built over articleList and paging
                            // starts from zero.
                            if (tempArray.size() == 1) {
                                isSingleSubColumn = true;
                                if (newsListStyle == 1 || newsListStyle == 2) {
                                    if (subAdapter == null) {
                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);
                                        subAdapter = new SubAdapter(context, null, articleList, 0, ExchangeColumnBean.exchangeNewColumn(column), displayRule, newsListStyle, true);
                                        lvSpecial.setAdapter(subAdapter);
                                        lvSpecial.setDividerHeight(0);
                                        subAdapter.setHideReadCount(hideReadCount);
                                    }
                                } else {
                                    if (newsAdapter == null) {
                                        try {
                                            if (headerView != null) {
                                                lvSpecial.removeHeaderView(headerView);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        lvSpecial.addHeaderView(headerView);
                                        newsAdapter = new NewsAdapter(context, articleList, 0, ExchangeColumnBean.exchangeNewColumn(column));
                                        lvSpecial.setAdapter(newsAdapter);
                                        newsAdapter.refreshShowReadCount(hideReadCount);
                                    }
                                }

                                subColumnId = tempArray.get(0).columnID + "";
                                bindColumnDescription(column);
                                subColumnNameLayout.setVisibility(View.GONE);
                                setColumnName(tempArray.get(0));
                                loadSpecialArticles(0, subColumnId, 0, 0);
                                Logger3.i(activityName, activityName + ",hideReadCountFromServer-0:" + hideReadCount);
                            } else if (tempArray.size() > 1) {
                                // Several visible sub columns: the section data is fetched with
                                // the configured top-count type.
                                specialPresenter.loadSubColumns(specialArticleDisplayRule, linkId, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                            } else {
                                try {
                                    if (headerView != null) {
                                        lvSpecial.removeHeaderView(headerView);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                lvSpecial.addHeaderView(headerView);
                                specialListAdapter = new SpecialItemAdapter(NewsSpecialActivity.this, context, specialDataList);
                                specialListAdapter.setHideReadCount(hideReadCount);
                                lvSpecial.setAdapter(specialListAdapter);
                                isSingleSubColumn = false;
                                subColumnNameLayout.setVisibility(View.GONE);
                                specialPresenter.loadSubColumns(specialArticleDisplayRule, linkId, readApp.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                                Logger3.i(activityName, activityName + ",hideReadCountFromServer-1:" + hideReadCount);
                            }

                        } else {

                            // Hidden parent column or no visible sub column: an empty NewsAdapter
                            // keeps the header on screen, and the footer shows no more pages.
                            hideLoading();
                            try {
                                if (headerView != null) {
                                    lvSpecial.removeHeaderView(headerView);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            lvSpecial.addHeaderView(headerView);
                            newsAdapter = new NewsAdapter(context, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(column));
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.refreshShowReadCount(hideReadCount);
                            bindColumnDescription(column);
                            subColumnNameLayout.setVisibility(View.GONE);
                            lvSpecial.setVisibility(View.VISIBLE);
                            lvSpecial.finishRefresh();
                            addFootViewForListView(false);
                        }

                        // stop the playing video once it scrolls out of sight
                        if (lvSpecial != null && newsAdapter != null) {
                            lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    // The top video is released once its view's window y is 0 or
                                    // less, or screenHeight or more; on a 1920 screen, -10 and
                                    // 2000 both release it. The last item's view is checked only
                                    // against the bottom edge.
                                    if ((newsAdapter != null && newsAdapter.isPlaying())) {
                                        View firstChild = newsAdapter.getTopArticleView();
                                        if (firstChild != null) {
                                            int[] screenLocation = new int[2];
                                            firstChild.getLocationInWindow(screenLocation);
                                            if (screenLocation[1] <= 0 || screenLocation[1] >= screenHeight) {
                                                newsAdapter.releaseVideo();
                                                Logger3.d("newsColumnListFragment adapter onScroll", "\u5411\u4e0a\u6ed1\u52a8 \u4e0d\u53ef\u89c1\u4e86\uff0c\u5c06\u5176\u6b63\u5728\u64ad\u653e\u7684\u89c6\u9891\u5173\u95ed\u6389");
                                            }
                                        }

                                        View lastChild = newsAdapter.getLastItemView();
                                        if (lastChild != null) {
                                            int[] screenLocation_firstChild = new int[2];
                                            lastChild.getLocationInWindow(screenLocation_firstChild);
                                            if (screenLocation_firstChild[1] >= screenHeight) {
                                                newsAdapter.releaseVideo();
                                                Logger3.d("newsColumnListFragment adapter onScroll", "\u5411\u4e0b\u6ed1\u52a8 \u4e0d\u53ef\u89c1\u4e86\uff0c\u5c06\u5176\u6b63\u5728\u64ad\u653e\u7684\u89c6\u9891\u5173\u95ed\u6389");

                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFail(String error) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Returns a new list that holds, in order, only the sections whose article list is non-null
     * and non-empty. An empty input gives an empty list.
     */
    private ArrayList<NewsSpecialDataResponse> filterNonEmptyColumns(ArrayList<NewsSpecialDataResponse> subColumnDataTemp) {
        int size = subColumnDataTemp.size();
        ArrayList<NewsSpecialDataResponse> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            NewsSpecialDataResponse response = subColumnDataTemp.get(i);
            if (response.getList() != null && response.getList().size() > 0) {
                result.add(response);
            }
        }
        return result;
    }


    /**
     * Fills the header from a column: the abstract, folded to two lines after layout with three
     * tap targets that toggle it, and the cover image. A blank description hides the abstract. A
     * description that formats to empty text hides the layout but leaves the text view visible.
     * Each call adds fresh listeners and replaces abstractBuffer.
     */
    private void bindColumnDescription(NewColumn c) {
        if (c.description == null || c.description.trim().equals("")) {
            abstractTextView.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        } else {
            abstractLayout.setVisibility(View.VISIBLE);
            abstractTextView.setVisibility(View.VISIBLE);

            if (!StringUtils.formatText(c.description, context).equals("")) {
                abstractTextView.setText(StringUtils.formatText(c.description, context));
            } else {
                abstractLayout.setVisibility(View.GONE);
            }
            abstractBuffer = new StringBuffer(StringUtils.formatText(c.description, context));
            // fold the abstract to two lines once it has been laid out
            abstractTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the fold runs once, on the first
                    // layout after the text is set.
                    abstractTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int lineCount = abstractTextView.getLineCount();
                    int lineEndIndex = 0;
                    // Folding keeps the text up to the end of the second line, minus 4 characters
                    // (2 in the older layout) to make room for the ellipsis. For example, a second
                    // line ending at 58 keeps 54 characters plus "...". The arrow shows, and the
                    // text toggle stays hidden.
                    if (lineCount > 2) {
                        lineEndIndex = abstractTextView.getLayout().getLineEnd(1);
                        String newText = abstractBuffer.subSequence(0, lineEndIndex - (!readApp.olderVersion ? 4 : 2)) + "...";
                        abstractTextView.setText(newText);
                        abstractToggleText.setText(getResources().getString(R.string.special_abstract_show));
                        abstractToggleText.setVisibility(View.GONE);
                        abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        abstractSwitchImage.setVisibility(View.VISIBLE);
                        abstractSwitchLayout.setVisibility(View.VISIBLE);
                    } else {
                        abstractToggleText.setVisibility(View.GONE);
                        abstractSwitchImage.setVisibility(View.GONE);
                        abstractSwitchLayout.setVisibility(View.GONE);
                    }
                }
            });
            abstractToggleText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Fast repeated taps are ignored, so one tap toggles the fold once.
                    if (!ClickUtil.isFastClick()) {
                        // Unfolding shows the full text, then compares the line count with and
                        // without a two-character suffix. When the suffix would wrap, a trailing
                        // newline adds an empty last line.
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);
                            int beforeLineSize = abstractTextView.getLineCount();
                            String cacheBuffer = abstractBuffer + "\u4f60\u597d";
                            abstractTextView.setText(cacheBuffer);
                            int afterLineSize = abstractTextView.getLineCount();
                            if (beforeLineSize < afterLineSize) {
                                abstractTextView.setText(abstractBuffer + "\n");
                            } else {
                                abstractTextView.setText(abstractBuffer);
                            }
                            abstractToggleText.setText(getResources().getString(R.string.special_abstract_hide));
                        } else {
                            // Folding again cuts at the end of line index 2, minus the same 4 or 2
                            // characters, and adds "...".
                            int lineEndIndex = abstractTextView.getLayout().getLineEnd(2);
                            String newText = abstractBuffer.subSequence(0, lineEndIndex - (!readApp.olderVersion ? 4 : 2)) + "...";
                            abstractTextView.setText(newText);
                            abstractToggleText.setText(getResources().getString(R.string.special_abstract_show));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The arrow layout and the arrow image behave alike. Unfolding also swaps in an up
            // arrow tinted with dialogColor, and folding restores the untinted down arrow at two
            // lines.
            abstractSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);
                            int beforeLineSize = abstractTextView.getLineCount();
                            String cacheBuffer = abstractBuffer + "\u4f60\u597d";
                            abstractTextView.setText(cacheBuffer);
                            int afterLineSize = abstractTextView.getLineCount();
                            if (beforeLineSize < afterLineSize) {
                                abstractTextView.setText(abstractBuffer + "\n");
                            } else {
                                abstractTextView.setText(abstractBuffer);
                            }
                            Drawable upDrawable = getResources().getDrawable(R.drawable.special_top);
                            upDrawable = tintDrawable(upDrawable, ColorStateList.valueOf(dialogColor));
                            abstractSwitchImage.setBackgroundDrawable(upDrawable);
                        } else {
                            int lineEndIndex = abstractTextView.getLayout().getLineEnd(1);
                            String newText = abstractBuffer.subSequence(0, lineEndIndex - (!readApp.olderVersion ? 4 : 2)) + "...";
                            abstractTextView.setText(newText);
                            abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Same toggle as the arrow layout, so a tap on either arrow target flips the shared
            // abstractExpanded.
            abstractSwitchImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!ClickUtil.isFastClick()) {
                        if (!abstractExpanded) {
                            abstractTextView.setText(abstractBuffer);
                            int beforeLineSize = abstractTextView.getLineCount();
                            String cacheBuffer = abstractBuffer + "\u4f60\u597d";
                            abstractTextView.setText(cacheBuffer);
                            int afterLineSize = abstractTextView.getLineCount();
                            if (beforeLineSize < afterLineSize) {
                                abstractTextView.setText(abstractBuffer + "\n");
                            } else {
                                abstractTextView.setText(abstractBuffer);
                            }
                            Drawable upDrawable = getResources().getDrawable(R.drawable.special_top);
                            upDrawable = tintDrawable(upDrawable, ColorStateList.valueOf(dialogColor));
                            abstractSwitchImage.setBackgroundDrawable(upDrawable);
                        } else {
                            int lineEndIndex = abstractTextView.getLayout().getLineEnd(1);
                            String newText = abstractBuffer.subSequence(0, lineEndIndex - (!readApp.olderVersion ? 4 : 2)) + "...";
                            abstractTextView.setText(newText);
                            abstractSwitchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        abstractExpanded = !abstractExpanded;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Off WiFi the bundled holder_31 is shown instead of the network cover. On WiFi the cover
        // loads with Glide caching the decoded resource on disk, and a themeGray of 1 turns the
        // image gray.
        imgUrl = c.imgUrl;
        if (!themeData.isWiFi) {
            Glide.with(ReaderApplication.getInstace()).load(R.drawable.holder_31).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(topImage);
        } else {
            Glide.with(ReaderApplication.getInstace()).load(c.imgUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(topImage);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(topImage);
            }
        }
    }

    /**
     * Wraps the drawable with DrawableCompat and tints the wrapper. Callers must use the returned
     * drawable, as the arrow handlers do.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    private void setColumnName(NewColumn c) {
        subColumnNameText.setText(c.columnName);
    }

    private void setColumnNameText(String name) {

        subColumnNameText.setText(name);
    }


    /**
     * Moves the video player between its list item and the full-screen videoContainer. The first
     * adapter that has a player wins, in the order subAdapter, newsAdapter, newsAdapterAlt,
     * subAdapterAlt. Landscape sets the full-screen flag and a black status bar, detaches the
     * player into videoContainer and keeps it in videoView. Portrait hands videoView back to the
     * adapter when the container holds it and restores the status bar. Gestures are enabled only
     * in full screen.
     */
    private void switchOrientation(boolean isPortrait) {
        if (subAdapter != null && subAdapter.getPlayerView() != null) {
            if (isPortrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    subAdapter.restorePlayerView(videoView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // Status bar colour comes from toolbar_status_color and becomes dialogColor
                    // when it equals the theme colour. A white bar gets dark icons on Android 6.0
                    // and later. Color.parseColor throws on a malformed colour string.
                    int titleType = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                    if (titleType == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                        titleType = dialogColor;
                    }
                    if (titleType == getResources().getColor(R.color.white)) {
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                        }
                    } else {
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                    window.setStatusBarColor(titleType);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.resetSystemUi(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.resetSystemUi(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // move the player into the full screen container
                AliyunVodPlayerView playerView = subAdapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                videoView = playerView;
                videoContainer.removeAllViews();
                videoContainer.addView(playerView);
            }
            // In full screen the header area hides and the container shows; portrait reverses
            // this.
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            subAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().refreshScreenMode();
            subAdapter.getPlayerView().setOpenGesture(!isPortrait);
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            // The other adapters restore portrait with dialogColor as the status bar colour.
            if (isPortrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    newsAdapter.setPlayerView(videoView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.resetSystemUi(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.resetSystemUi(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                videoView = playerView;
                videoContainer.removeAllViews();
                videoContainer.addView(playerView);
            }
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
        } else if (newsAdapterAlt != null && newsAdapterAlt.getPlayerView() != null) {
            if (isPortrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    newsAdapterAlt.setPlayerView(videoView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.resetSystemUi(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.resetSystemUi(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                AliyunVodPlayerView playerView = newsAdapterAlt.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                videoView = playerView;
                videoContainer.removeAllViews();
                videoContainer.addView(playerView);
            }
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            newsAdapterAlt.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapterAlt.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapterAlt.getPlayerView().refreshScreenMode();
            newsAdapterAlt.getPlayerView().setOpenGesture(!isPortrait);
        } else if (subAdapterAlt != null && subAdapterAlt.getPlayerView() != null) {
            if (isPortrait) {
                if (videoContainer.getChildCount() > 0) {
                    videoContainer.removeAllViews();
                    subAdapterAlt.restorePlayerView(videoView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogColor);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.resetSystemUi(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window = getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.resetSystemUi(getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(this, 0, 255);
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                AliyunVodPlayerView playerView = subAdapterAlt.getPlayerView();
                ((ViewGroup) playerView.getParent()).removeAllViews();
                videoView = playerView;
                videoContainer.removeAllViews();
                videoContainer.addView(playerView);
            }
            specialTopLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            videoContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            subAdapterAlt.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterAlt.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterAlt.getPlayerView().refreshScreenMode();
            subAdapterAlt.getPlayerView().setOpenGesture(!isPortrait);
        }

    }

    /**
     * Share icons open the share dialog. Back icons leave through fromGetuiFinish when isFromGeTui
     * is set, and through finish otherwise.
     */
    @OnClick({R.id.img_back, R.id.img_share, R.id.img_special_back, R.id.img_special_share})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_share || id == R.id.img_special_share) {
            shareShow();
        } else if (id == R.id.img_back || id == R.id.img_special_back) {
            if (isFromGeTui) {
                fromGetuiFinish();
            } else {
                finish();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait counts as portrait; any other orientation puts the player in full screen.
        switchOrientation(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lock to portrait is set before the base class setup runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports time spent on the page with the topic's column id and the parent column's id and
        // name, which are blank when column is null.
        StatisticsTracker.getInstance().trackPageRemainTime("" + columnId, column != null ? "" + column.getColumnId() : "", column != null ? "" + column.getColumnName() : "", specialTitleText, "",
                1.0F);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lvSpecial.scrollBy(0, 0);
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right swipe leaves the page the same way as the back icon.
     */
    @Override
    public void rightMoveEvent() {
        if (isFromGeTui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape any key, not only back, returns the screen to portrait and is consumed.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Grid adapter over specialDataList that shows each section's column name. It reads the field
     * on every call, so a list replaced by getSpecialData shows after notifyDataSetChanged.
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
            // Standard view holder reuse: a recycled row keeps its holder in its tag.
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

        class ViewHolder {
            @BindView(R.id.sp_sub_column_gv_item)
            TypefaceTextView spSubColumnGvItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Shrinks each TabLayout tab to the width of its text with equal side margins, by reflection
     * on the private slidingTabIndicator and textView fields. The work is posted so it runs after
     * the tabs are laid out. A text width that is still 0 is measured unconstrained. If those
     * fields are missing, the exception is printed and the tabs keep their size.
     */
    public void setIndicatorWidth(@NonNull final TabLayout tabLayout, final int leftAndRightMargin) {

        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field slidingTabIndicator = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    slidingTabIndicator.setAccessible(true);
                    LinearLayout mTabStrip = (LinearLayout) slidingTabIndicator.get(tabLayout);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field textViewField = tabView.getClass().getDeclaredField("textView");
                        textViewField.setAccessible(true);
                        TextView mTextView = (TextView) textViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = leftAndRightMargin;
                        params.rightMargin = leftAndRightMargin;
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
     * The share image is sharePicUrl when set, else titleImageUrl, else imgUrl, else an empty
     * string. With the mini program share enabled, a screenshot of the window is taken first. The
     * dialog is built on the first call with that screenshot, cropped by the status bar height and
     * compressed, and later calls reuse it.
     */
    public void shareShow() {
        String shareImg = StringUtils.isBlank(titleImageUrl) ? (StringUtils.isBlank(imgUrl) ? "" : imgUrl) : titleImageUrl;

        if (!StringUtils.isBlank(sharePicUrl)) {
            shareImg = sharePicUrl;
        }

        if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
            // screenshot of the page for the mini program card
            distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
            shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView()
                    .getHeight(), Bitmap.Config.ARGB_8888);
            shareRootView = getWindow().getDecorView().getRootView();
            shareRootView.setDrawingCacheEnabled(true);
            shareRootView.buildDrawingCache();
            // The bitmap kept is the root view's drawing cache, which distroyWxBitmap releases
            // later.
            shareBitmap = shareRootView.getDrawingCache();

        }

        if (shareAlertDialog == null) {
            // When there is no screenshot, 0 is passed as the crop height.
            shareAlertDialog = new NewShareAlertDialogRecyclerview(context, specialTitleText, column != null ? column.columnId : -1, columnFullName, abstractText
                    , "0", "3", shareImg, shareUrl,
                    "" + fileId, "" + fileId,
                    BitmapUtils.compress(BitmapUtils.crop(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
            shareAlertDialog.initShareDialog(this, false, 1);
            // Without the news poster option, the dialog reports with target type "3".
            if (!readApp.configBean.DetailsSetting.isShowNewsPoster)
                shareAlertDialog.setReportTargetType("3");
            shareAlertDialog.showDialog();

        } else {
            shareAlertDialog.showDialog();
        }
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
            analyticsTracker.onShare();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the analytics page opened in initData under the same switch.
        if (null != analyticsTracker && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics)
            analyticsTracker.onPageEnd();

        commitDataShowAnalysis(columnFullName, columnId + "", fileId, true, specialTitleText, 1);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (null == viewStatsPresenter)
                viewStatsPresenter = new ReportPresenterImpl();
            long viewEndTime = System.currentTimeMillis() / 1000;
            // The duration is in whole seconds; a start of 1000 and an end of 1065 report 65. The
            // JSON payload is built by hand from these values and fileId.
            viewStatsPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + fileId + "\",\"news_view_start\":\"" + viewStartTime + "\",\"news_view_duration_end\":\"" + viewEndTime + "\",\"news_view_duration\":\"" + ((viewEndTime - viewStartTime))
                    + "\"}");
        }

        // release the video player held by any of the adapters
        if (subAdapter != null && subAdapter.getPlayerView() != null)
            videoView = subAdapter.getPlayerView();
        else if (subAdapterAlt != null && subAdapterAlt.getPlayerView() != null)
            videoView = subAdapterAlt.getPlayerView();
        else if (newsAdapter != null && newsAdapter.getPlayerView() != null)
            videoView = newsAdapter.getPlayerView();
        else if (newsAdapterAlt != null && newsAdapterAlt.getPlayerView() != null)
            videoView = newsAdapterAlt.getPlayerView();

        // Falls back to the player kept from full screen when no adapter reports one.
        if (videoView != null) {
            videoView.resetPlayer();
            videoView.release();
            videoView = null;
        }
        // Only the first call in each array is cancelled, and the array is then dropped.
        if (null != columnCalls && columnCalls.length > 0 && columnCalls[0] != null) {
            columnCalls[0].cancel();
            columnCalls = null;
        }
        if (null != articleCalls && articleCalls.length > 0 && articleCalls[0] != null) {
            articleCalls[0].cancel();
            articleCalls = null;
        }

        commitDataBackAnalysis(columnFullName, fileId);

        // Also cancels the requests started through the presenter.
        if (null != specialPresenter) {
            specialPresenter.cancelRequests();
        }
    }

    /**
     * Base-class switches for this page: the navigation bar stays visible, and both load-more and
     * pull-to-refresh are enabled.
     */
    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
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

    /**
     * Errors, exceptions and network changes are not handled on this page.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {


    }

    /**
     * Shows the loading indicator in the current theme colour.
     */
    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(dialogColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // waits 700 ms; the Timer runs on its own thread, so the view change is posted to the UI
        // thread; each call starts a new Timer, cancelled once it has run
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

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void onMyGetBootom() {
        // Only single-column mode loads further pages; multi-section mode has already loaded every
        // section.
        isRefresh = false;
        if (isSingleSubColumn) {
            loadSpecialArticles(lastRecId, subColumnId, theLastFileID, theRowNumber);
        }
    }

    @Override
    public void onMyRefresh() {
        // Resets the cursor and drops all adapters, so the next load rebuilds one and adds the
        // header back. It hides the pinned tabs and reloads the sub columns. isRefresh makes
        // loadSpecialArticles clear articleList before appending.
        lastRecId = 0;
        isFirstB = true;
        isRefresh = true;
        HorizontalScrollView horizonSV;
        isSingleSubColumn = false;
        subAdapterAlt = null;
        newsAdapter = null;
        subAdapter = null;
        newsAdapterAlt = null;
        horizonSV = topTabLayout;
        if (horizonSV != null) {
            horizonSV.setVisibility(View.GONE);
        }
        loadSpecialColumns();
        lvSpecial.scrollBy(0, 0);
        isFirst = 2;
    }


    // Keeps both tab bars in step with the section at the top of the list
    private class ScrollListener implements AbsListView.OnScrollListener {
        NewsSpecialActivity activity;

        public ScrollListener(NewsSpecialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a finger drag turns tab following back on; fling and idle states leave isScroll
            // unchanged.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                activity.isScroll = true;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (!activity.isScroll || activity.visibleTabList == null) {
                return;
            }
            // wait a moment after a tab click before following the list again
            if (activity.lastTabClickTime > 0) {
                // lastTabClickTime is in whole seconds and a gap of up to 2 still waits, so a
                // click stamped 100 blocks until second 103, about 2 to 3 seconds in real time.
                long currentTimeTemp = System.currentTimeMillis() / 1000;
                if (currentTimeTemp - activity.lastTabClickTime <= 2) {
                    return;
                }
                activity.lastTabClickTime = 0;
            }
            int tempIndex = -1;
            // Picks the last section whose pos is at or before the first visible row. With pos 2,
            // 5 and 9 and a first visible row of 6, the index is 1. Above the first section
            // tempIndex stays -1 and nothing changes.
            for (int i = 0; i < activity.visibleTabList.size(); i++) {
                Object pos = activity.visibleTabList.get(i).get("pos");
                if (pos instanceof Integer && firstVisibleItem >= (Integer) pos) {
                    tempIndex = i;
                }
            }
            // Both bars move together; a tab missing from either bar only prints the exception.
            if (tempIndex >= 0 && tempIndex != activity.selectedTabIndex) {
                activity.selectedTabIndex = tempIndex;
                try {
                    activity.tabLayout.getTabAt(tempIndex).select();
                    activity.topTabLayout.getTabAt(tempIndex).select();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
