/*
 * Shows a special-topic page as one list. The list has a header (top image or a horizontal row of
 * recommended sub-columns, plus a tab strip) and articles below it. initView registers for
 * EventBus events, builds the views and presenter, then starts a load chain: recommended
 * sub-columns, then the topic's columns, then either a paged single-column article feed
 * (loadNewsList) or a sectioned multi-column result delivered to getSpecialData. Fields such as
 * articleList, specialArticleList, tabList and the four list adapters are shared by these steps; a
 * null adapter means "build it and re-attach the header", which is why onMyRefresh nulls them all
 * before restarting the chain. Rotation moves the active adapter's video player into a full-screen
 * container. onDestroy releases the player, cancels pending calls and reports viewing time.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.RecSpecialColumnAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.SpecialItemAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.SpecialRecyclerAdapter;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 专题
 */
public class NewsOneSpecialColumnFragment extends BaseListFragment implements ArticleDataView, BaseListFragment.ListOperationListener {

    /**
     * Starts at 0; onMyRefresh sets it to 2, and no other value is written in this class.
     */
    public int refreshState = 0;
    /**
     * Share picture URL taken from the arguments; showShareDialog prefers it over the column
     * background unless a share_pic argument is present.
     */
    private String titleImageUrl;
    /**
     * Assigned by setTopImage from the column's colLifeBg, so it may hold an empty string; it is
     * the second choice for the share picture after titleImageUrl.
     */
    private String colLifeBgUrl;
    private StringBuffer textBuffer;
    /**
     * Created lazily in onDestroy, and only when the forced reporting switch in the overall config
     * is on.
     */
    ReportPresenterImpl maidianTracker;
    /**
     * Page entry time in whole seconds. onDestroy reports stop time minus this value as the view
     * duration; for example, a start of 1000 and a stop of 1090 report 90.
     */
    long viewStartTime;
    int lastTabIndex = -1;
    /**
     * fileID of the last article in the most recent page. onMyGetBootom passes it back to
     * loadNewsList as the paging cursor.
     */
    public int lastFileId = 0;
    /**
     * rowNumber returned with the most recent page, sent back with lastFileId so the server can
     * continue after it.
     */
    public int lastRowNumber = 0;
    /**
     * Tab style from the details config. 0 gives text tabs with an indicator, 1 gives filled
     * rounded tabs, and 2 gives outlined rounded tabs. It also picks the tab bar heights and the
     * 40 or 44 dp offset used when a tab jumps the list.
     */
    int selectStyle;
    /**
     * NewsAdapter over specialArticleList, used for the sectioned layout when newsListStyle is
     * neither 1 nor 2; onMyRefresh nulls it.
     */
    private NewsAdapter specialNewsAdapter;
    private String sharePic;
    public String columnFullName;
    /**
     * Placeholder for the top image. It is the cached bitmap_md31.png when the theme defines a
     * placeholder image and that file exists, otherwise the bundled holder_31 drawable.
     */
    private Drawable placeholderDrawable;
    private LinearLayout topLayout;
    private ImageView topImage;
    /**
     * Header container of the top image; it stays hidden whenever the recommended sub-column row
     * is visible.
     */
    public FrameLayout topImageLayout;
    @BindView(R.id.img_special_back)
    ImageView imgSpecialBack;
    @BindView(R.id.img_special_share)
    ImageView imgSpecialShare;
    /**
     * Pinned copy of the header tab strip, built from the same tabList. Both strips are moved
     * together on every tap, and onMyRefresh hides this one until new tabs are built.
     */
    @BindView(R.id.top_tabLayout)
    XTabLayout topTabLayout;
    /**
     * Parent of the pinned strip; its visibility is always set together with topTabLayout.
     */
    @BindView(R.id.top_tabLayoutParent)
    LinearLayout top_tabLayoutParent;
    /**
     * Progress indicator shown from initViews until loadNewsList, getSpecialData or the delayed
     * hideLoading hides it.
     */
    @BindView(2131296514)
    AVLoadingIndicatorView contentInitProgressbar;
    /**
     * Error area; loadColumns shows it with "暂时还没有内容" only when the topic has no visible columns
     * and no background image.
     */
    @BindView(2131297804)
    LinearLayout layoutError;
    /**
     * The only list on the page. Every adapter switch removes and re-adds headerView before
     * calling setAdapter.
     */
    @BindView(R.id.lv_special)
    ListViewOfNews lvSpecial;
    /**
     * Single-column adapter for newsListStyle 1 or 2. It shares articleList with loadNewsList, so
     * pages appended there appear after notifyDataSetChanged.
     */
    private SubAdapter subAdapter;
    /**
     * Sectioned adapter for newsListStyle 1 or 2, over specialArticleList; it is built in
     * getSpecialData when there is not exactly one tab.
     */
    private SubAdapter subAdapterTop;
    /**
     * Created on the first share and kept. Later shares only call showDialog, so the picture, URL
     * and bitmap captured the first time are reused.
     */
    public NewShareAlertDialogRecyclerview shareDialog;
    /**
     * Set to true only when the column keyword JSON has hideReadCount equal to 1. It is handed to
     * each adapter when that adapter is created, so an existing adapter keeps the value it got.
     */
    private boolean hideReadCount = false;
    /**
     * Application context cast to ThemeData; its themeColor, placeholderImg, isWiFi and themeGray
     * fields are read or written here.
     */
    private ThemeData s8 = (ThemeData) ReaderApplication.applicationContext;
    private SpecialItemAdapter specialDataAdapter;
    private boolean hasShown = false;
    /**
     * Topic id sent with the recommended sub-column, column and sub-column requests; initArguments
     * may replace it with the intent's magic_window_id.
     */
    private String linkId;
    /**
     * Stored from getArticle when the map has a non-empty value; it is not read elsewhere in this
     * class.
     */
    private int thumbsClosed;
    private String specialTitle;
    /**
     * Topic article id, used in the share URL, the viewing report and the saveArticleInfo calls;
     * it may be overridden like linkId.
     */
    private String fileId;
    /**
     * Holds the video player while in landscape; switchOrientation shows it and hides topLayout in
     * that mode.
     */
    private RelativeLayout playerContainer;
    /**
     * Stays 0 unless the arguments contain a "columnID" key.
     */
    private int columnId;
    @BindView(2131300055)
    TextView viewErrorTv;
    /**
     * String id of the single visible column. Both loadNewsList's first call and onMyGetBootom's
     * paging use it.
     */
    private String firstColumnId;
    private boolean isFromGeTui = false;
    FrameLayout contentLayout;
    /**
     * Player moved into playerContainer on rotation to landscape. Portrait hands this same
     * instance back to its adapter, and onDestroy releases it.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Tab taps and re-taps clear this flag before jumping the list.
     */
    public boolean syncTabWithScroll = true;
    /**
     * Single-column NewsAdapter over articleList. The empty-topic case in loadColumns also builds
     * one over a fresh empty list. The video-off-screen checks in both scroll listeners look only
     * at this adapter.
     */
    NewsAdapter newsAdapter;
    public boolean isRefreshed = false;
    public boolean isDataLoaded = false;
    public boolean isFirstShow = true;
    private int itemIndex = 0;
    /**
     * 1 or 2 selects SubAdapter-based lists; any other value selects NewsAdapter.
     */
    private int newsListStyle = 0;
    /**
     * Created in initViews before loadData3 runs, because every request in the load chain goes
     * through it; onDestroy cancels its requests.
     */
    private SpecialPresenter presenter;
    /**
     * Inflated once in initViews with a null parent. Every adapter switch calls removeHeaderView
     * before addHeaderView, so the header is never attached twice.
     */
    private View headerView;
    /**
     * Window height in pixels. The scroll listeners release a playing video once its view's top y
     * is at or beyond this value.
     */
    int screenHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.one_special_column_fragment;
    }

    private String abstractText;

    SpecialRecyclerAdapter specialRecyclerAdapter;

    /**
     * Left empty; the load starts from initView through loadData3.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Turns on pull-to-refresh for the list base class; this fragment's refresh handler is
     * onMyRefresh.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Turns on bottom loading; the handler onMyGetBootom only fetches more in single-column mode.
     */
    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    /**
     * Reads the topic's ids, titles and share data from the bundle. It then lets the host
     * activity's magic_window_id extra replace both linkId and fileId.
     */
    @Override
    protected void initArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("Column");
        linkId = arguments.getString("linkID");
        fileId = arguments.getString("fileID");
        specialTitle = arguments.getString("specialTitle");
        abstractText = arguments.getString("abstract");
        isFromGeTui = arguments.getBoolean("isFromGeTui");
        titleImageUrl = arguments.getString("titleImageUrl");
        sharePic = arguments.getString("share_pic");
        columnFullName = arguments.getString("columnFullName");

        // Any exception here, for example when getActivity() returns null, is printed and ignored,
        // and the bundle values stay in place.
        try {
            if (arguments.containsKey("columnID")) {
                columnId = arguments.getInt("columnID");
            }
            String outsidefileId = getActivity().getIntent().getStringExtra("magic_window_id");
            // The extra wins only if it is non-null, is not the text "null" in any case, and is
            // non-empty. "null" or "" keep the bundle ids, while "123" sets both ids to "123".
            if (null != outsidefileId && !outsidefileId.equalsIgnoreCase("null") && outsidefileId.length() > 0) {
                linkId = outsidefileId;
                fileId = outsidefileId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    List<Integer> positionList = new ArrayList<>();

    private int lastPosition = 0;

    /**
     * Replaced, not refilled, in getSpecialData with the newly parsed sections;
     * SpecialSubColumnAdapter reads this field on every call.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();

    /**
     * super.initView runs first so the base views exist. initViews must run before loadData3,
     * because it creates the presenter and the header views that the load chain touches.
     */
    @Override
    protected void initView() {
        super.initView();
        // The isRegistered check lets initView run again without EventBus rejecting a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadData3();
    }

    /**
     * Releases the screenshot captured for sharing. It acts only when both shareView and
     * shareBitmap exist, and it shows the event's message as a toast when that message is
     * non-empty. showShareDialog calls it directly with an empty message, so no toast appears in
     * that case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 event) {
        if (event != null && shareView != null && shareBitmap != null) {
            // shareBitmap came from shareView.getDrawingCache(), so the cache is destroyed and
            // disabled on the view before the bitmap itself is recycled.
            shareView.destroyDrawingCache();
            shareView.setDrawingCacheEnabled(false);
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(event.msg)) {
                ToastUtils.show(event.msg);
            }
        }
    }

    /**
     * On the display-mode switch event, the whole page is reloaded through onMyRefresh so that
     * every adapter is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = application.olderVersion;
        onMyRefresh();
    }

    /**
     * True when the topic resolves to one column or one non-empty section. onMyGetBootom pages
     * only in this mode, and onMyRefresh resets it to false.
     */
    private boolean isSingleColumn = false;

    private SimpleAdapter simpleAdapter;

    /**
     * Tab entries, each with a "title" and a "pos" (the list position where that section starts).
     * Both tab strips and SpecialRecyclerAdapter read it, and a pos of -1 makes the click handlers
     * refill it from allTabList.
     */
    ArrayList<HashMap<String, Object>> tabList = new ArrayList<>();

    /**
     * Sizes the tab bars, applies status-bar and theme colors, creates the presenter, and inflates
     * the header and finds its parts. It then picks the placeholder and sets up the horizontal
     * recommended row; it does not request any data.
     */
    protected void initViews() {

        viewStartTime = System.currentTimeMillis() / 1000;
        selectStyle = application.configBean.DetailsSetting.selectStyle;
        // Pinned strip height is 40 dp for style 0 and 42 dp otherwise, plus 5 dp in the
        // older-version layout (45 or 47).
        if (selectStyle == 0) {
            ViewGroup.LayoutParams lp = topTabLayout.getLayoutParams();
            lp.height = DensityUtils.dp2px(context, application.olderVersion ? 45 : 40);
            topTabLayout.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = topTabLayout.getLayoutParams();
            lp.height = DensityUtils.dp2px(context, application.olderVersion ? 47 : 42);
            topTabLayout.setLayoutParams(lp);
        }

        // Lets content draw behind the status bar while keeping the layout stable when system bars
        // change.
        if (DeviceUtils.isLollipopOrAbove()) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (s8 == null) {
            s8 = (ThemeData) ReaderApplication.applicationContext;
        }

        // Copies the server theme color into s8 when present. A missing config object throws, and
        // the exception is printed and skipped.
        try {
            String imgTempUrl = application.configresponse.theme.themeColor;
            if (imgTempUrl != null)
                s8.themeColor = imgTempUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the toolbar status color equals the overall theme color, the dialog theme color is
        // used instead. For example, "#D32F2F" for both gives dialogThemeColor.
        int statusColor = Color.parseColor(application.configBean.TopNewSetting.toolbar_status_color);//状态栏颜色
        if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            statusColor = dialogThemeColor;
        }
        screenHeight = application.screenHeight;

        contentInitProgressbar.setIndicatorColor(statusColor);
        newsListStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;

        contentInitProgressbar.setVisibility(View.VISIBLE);
        presenter = new SpecialPresenter(this);

        // The older-version flag chooses between the two header layouts. Every view found below
        // comes from the chosen layout, so both layouts must define the same ids.
        headerView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.news_special_column_top_older : R.layout.news_special_column_top, null);
        recRecyclerView = headerView.findViewById(R.id.rec_recyclerview);
        topImage = headerView.findViewById(R.id.img_special_top);
        topImageLayout = headerView.findViewById(R.id.img_layout);
        subColumnRecyclerView = headerView.findViewById(R.id.recyclerView_special_sub_column);
        tabLayout = headerView.findViewById(R.id.tabLayout);
        // Header strip height is 40 dp for style 0 and 44 dp otherwise; these values match the
        // offsets passed to setSelectionFromTop when a tab is tapped.
        if (selectStyle == 0) {
            ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();

            lp.height = DensityUtils.dp2px(context, 40);

            tabLayout.setLayoutParams(lp);
        } else {
            ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
            lp.height = DensityUtils.dp2px(context, 44);
            tabLayout.setLayoutParams(lp);
        }
        switchLayout = headerView.findViewById(R.id.img_switch_layout);
        // topLayout and playerContainer come from the root view, not the header, so
        // switchOrientation can swap them regardless of list scroll.
        topLayout = rootView.findViewById(R.id.special_top_layout);
        playerContainer = rootView.findViewById(R.id.player_container);


        // Registers this fragment as the list's refresh and bottom-load listener.
        setupListView(lvSpecial, this);

        lvSpecial.setLoadingColor(dialogThemeColor);
        // Kept hidden until loadNewsList, the empty case in loadColumns, or getSpecialData reveals
        // it.
        lvSpecial.setVisibility(View.GONE);
        String imgTempUrl;
        // The && chain assigns imgTempUrl before the file check. Decoding happens only when s8
        // exists, its placeholderImg is non-empty and the cached file is present.
        if (s8 != null && !StringUtils.isEmpty(s8.placeholderImg)
                && new File((imgTempUrl = StoragePaths.cacheDir) + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(imgTempUrl + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recRecyclerView.setLayoutManager(layoutManager);
        recSpecialAdapter = new RecSpecialColumnAdapter(context, recSubList);
        recRecyclerView.setAdapter(recSpecialAdapter);
        // 10 dp gap, applied only at the row's outer ends by SpaceItemDecoration.
        SpaceItemDecoration space = new SpaceItemDecoration(DensityUtils.dp2px(context, 10));
        recRecyclerView.addItemDecoration(space);
    }

    /**
     * Recommended sub-columns shown in recRecyclerView. loadRecSubColumns appends to it, and
     * onMyRefresh clears it first so a reload does not duplicate entries.
     */
    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubList = new ArrayList<>();
    RecSpecialColumnAdapter recSpecialAdapter;
    LinearLayout switchLayout;
    public RecyclerView recRecyclerView;

    /**
     * Adds padding only at the two outer ends of the recommended row, and only when it holds more
     * than four items. With 6 items, position 0 gets left = space and position 5 gets right =
     * space; with 4 items no offsets are set.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A view being removed reports RecyclerView.NO_POSITION (-1), which matches neither
            // edge and gets no offset.
            int position = parent.getChildAdapterPosition(view);

            if (recSubList.size() > 4) {
                if (position == 0) {
                    // 头部
                    outRect.left = space;
                }
                if (position == recSubList.size() - 1) {
                    // 尾部
                    outRect.right = space;
                }
            }
        }
    }

    /**
     * First step of the load chain. It runs the recommended sub-columns request, then loadColumns.
     * loadColumns then takes either loadNewsList for one column or presenter.loadSubColumns for
     * several. loadColumns is called after both success and failure, so a failed request does not
     * end the chain.
     */
    private void loadRecSubColumns() {
        // Parses the recommended sub-columns. Whether or not that works, it continues with
        // loadColumns.
        presenter.loadSubscribedColumns(linkId, new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                RecSubColumnsTypeBean recSubColumnsTypeBean = RecSubColumnsTypeBean.objectFromData(result);
                if (recSubColumnsTypeBean != null) {
                    if (recSubColumnsTypeBean.getSuccess()) {
                        // Only the first group's items are used.
                        List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs = recSubColumnsTypeBean.getRecSubList().get(0).getRecSubs();
                        if (recSubs.size() > 0) {
                            recRecyclerView.setVisibility(View.VISIBLE);
                            // While recommendations are shown, the top image container is hidden;
                            // setTopImage keeps that rule by checking recRecyclerView's
                            // visibility.
                            topImageLayout.setVisibility(View.GONE);
                            recSubList.addAll(recSubs);
                            recSpecialAdapter.notifyDataSetChanged();
                        } else {
                            recRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        recRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    recRecyclerView.setVisibility(View.GONE);
                }
                loadColumns();
            }

            @Override
            public void onFail(String result) {
                recRecyclerView.setVisibility(View.GONE);
                loadColumns();
            }
        });
    }

    private Call[] columnCalls;
    private Call[] newsCalls;

    private void loadColumns() {
        // Fetches the topic column and its child columns. It keeps only the visible children and
        // reads the column's keyword JSON for the hideReadCount flag. Exactly one visible child
        // leads to the paged single-column list, more than one to the presenter's sectioned load,
        // and none (or a hidden topic) to an empty list.
        columnCalls = RequestManager.getInstance().requestColumns(linkId, "", new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty result or unparsable data ends the chain silently, and the progress
                // indicator stays visible.
                if (result == null || result.length() <= 0) {
                    return;
                }
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                if (columnsResponse == null) {
                    return;
                }
                NewColumn column = columnsResponse.column;
                ArrayList<NewColumn> tmpColumns = columnsResponse.columns;
                ArrayList<NewColumn> columns = new ArrayList<>();
                // Hidden children are dropped. For example, isHide values 0, 1, 0 leave two
                // columns, which takes the multi-column branch.
                for (int i = 0; i < tmpColumns.size(); i++) {
                    NewColumn _tmpColumn = tmpColumns.get(i);
                    if (_tmpColumn.isHide == 0) {
                        columns.add(_tmpColumn);
                    }
                }
                // The keyword is read as JSON. With {"hideReadCount":1} read counts are hidden;
                // non-JSON text or a missing key throws, which is swallowed and leaves the flag
                // unchanged.
                String openAppType = column.keyword;
                if (!StringUtils.isEmpty(openAppType)) {
                    try {
                        JSONObject core = new JSONObject(openAppType);
                        int hideReadCountFromServer = core.getInt("hideReadCount");
                        if (1 == hideReadCountFromServer)
                            hideReadCount = true;
                    } catch (Exception e) {
                    }
                }
                if (column.isHide == 0 && columns.size() > 0) {
                    // 有内容，显示出来
                    layoutError.setVisibility(View.GONE);
                    // 判断专题分栏
                    if (columns.size() == 1) {
                        // Each adapter is built only while its field is null, and onMyRefresh
                        // nulls the fields. A refresh therefore re-attaches the header and creates
                        // a fresh adapter bound to articleList.
                        isSingleColumn = true;
                        if (newsListStyle == 1 || newsListStyle == 2) {
                            if (subAdapter == null) {
                                try {
                                    if (headerView != null)
                                        lvSpecial.removeHeaderView(headerView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                lvSpecial.addHeaderView(headerView);
                                // Passing articleList itself, not a copy, lets loadNewsList append
                                // pages and just notify the adapter.
                                subAdapter = new SubAdapter(context, null, articleList, 0, ExchangeColumnBean.exchangeNewColumn(column), listMode, newsListStyle, true);
                                lvSpecial.setAdapter(subAdapter);
                                lvSpecial.setDividerHeight(0);
                                subAdapter.setHideReadCount(hideReadCount);
                                subAdapter.setSpecialStyle(true);
                            }
                        } else {
                            if (newsAdapter == null) {
                                try {
                                    if (headerView != null)
                                        lvSpecial.removeHeaderView(headerView);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                lvSpecial.addHeaderView(headerView);
                                newsAdapter = new NewsAdapter(context, articleList, 0, ExchangeColumnBean.exchangeNewColumn(column));
                                lvSpecial.setAdapter(newsAdapter);
                                newsAdapter.refreshShowReadCount(hideReadCount);
                            }

                        }
                        // Zero for recLastIDs, lastFileID and rowNumber requests the first page of
                        // the single column.
                        firstColumnId = "" + columns.get(0).columnID;
                        setTopImage(column);

                        loadNewsList(0, firstColumnId, 0, 0);

                        AppLogger.error(className, className + ",hideReadCountFromServer-0:" + hideReadCount);
                    } else if (columns.size() > 1) {
                        // Several columns: the presenter loads them, with this fragment as its
                        // view, and getSpecialData builds the sectioned list.
                        presenter.loadSubColumns(0, linkId, application.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                    } else {
                        try {
                            if (headerView != null)
                                lvSpecial.removeHeaderView(headerView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        lvSpecial.addHeaderView(headerView);
                        specialDataAdapter = new SpecialItemAdapter(NewsOneSpecialColumnFragment.this.getActivity(), context, specialDataList);
                        specialDataAdapter.setHideReadCount(hideReadCount);
                        lvSpecial.setAdapter(specialDataAdapter);

                        isSingleColumn = false;
                        presenter.loadSubColumns(0, linkId, application.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                        AppLogger.error(className, className + ",hideReadCountFromServer-1:" + hideReadCount);
                    }
                } else {
                    // 列表没数据
                    hideLoading();
                    try {
                        if (headerView != null)
                            lvSpecial.removeHeaderView(headerView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    lvSpecial.addHeaderView(headerView);
                    // Built over a new empty list, so this adapter is not linked to articleList.
                    newsAdapter = new NewsAdapter(context, new ArrayList<HashMap<String, String>>(), 0, ExchangeColumnBean.exchangeNewColumn(column));
                    lvSpecial.setAdapter(newsAdapter);
                    newsAdapter.refreshShowReadCount(hideReadCount);
                    setTopImage(column);
                    lvSpecial.setVisibility(View.VISIBLE);
                    lvSpecial.finishRefresh();
                    setLoadingFooter(false);
                    // The "no content yet" text appears only without a background image, so a
                    // topic that has just an image shows the image alone.
                    if (StringUtils.isEmpty(column.colLifeBg)) {
                        layoutError.setVisibility(View.VISIBLE);
                        viewErrorTv.setText("暂时还没有内容");
                    }
                }

                // Registered only when a NewsAdapter exists at this point. getSpecialData later
                // replaces it with ListScrollListener.
                if (lvSpecial != null && newsAdapter != null) {
                    // 视频滑出屏幕时关闭正在播放的视频
                    lvSpecial.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int i) {
                        }

                        @Override
                        public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
                            // Releases the playing video once it leaves the window. For example, a
                            // top view at y = -20, or at y equal to screenHeight or more, stops
                            // playback.
                            if (newsAdapter != null && newsAdapter.isPlaying()) {
                                View videoView = newsAdapter.getTopArticleView();
                                if (videoView != null) {
                                    int xy[] = new int[2];
                                    videoView.getLocationInWindow(xy);
                                    if (xy[1] <= 0 || xy[1] >= screenHeight) {
                                        newsAdapter.releaseVideo();
                                        AppLogger.d("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                                    }
                                }
                                // For the last item only the bottom edge is checked: a top y at or
                                // below screenHeight releases the video.
                                videoView = newsAdapter.getLastItemView();
                                if (videoView != null) {
                                    int xy[] = new int[2];
                                    videoView.getLocationInWindow(xy);
                                    if (xy[1] >= screenHeight) {
                                        newsAdapter.releaseVideo();
                                        AppLogger.d("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Posted so that it runs after layout, when the tabs have widths. Through reflection it reads
     * the Material TabLayout's internal "slidingTabIndicator" strip and each tab's "textView".
     * Each tab then gets zero padding, a width equal to its text width and the given margin on
     * both sides. A missing field or blocked access is printed and leaves the tabs unchanged.
     */
    public void setTabPadding(final TabLayout tabLayout, final int padding) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Field mTabStrip = tabLayout.getClass().getDeclaredField("slidingTabIndicator");
                    mTabStrip.setAccessible(true);
                    LinearLayout mTabStripLinearLayout = (LinearLayout) mTabStrip.get(tabLayout);
                    for (int i = 0; i < mTabStripLinearLayout.getChildCount(); i++) {
                        View tabView = mTabStripLinearLayout.getChildAt(i);

                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);

                        //测算文字宽度，使得以文字宽度设置指示器宽度
                        int mTextViewWidth = mTextView.getWidth();
                        // measure(0, 0) is an UNSPECIFIED spec of size 0, so the text view reports
                        // its natural width when it has not been laid out yet.
                        if (mTextViewWidth == 0) {
                            mTextView.measure(0, 0);
                            mTextViewWidth = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // For example, text 120 px wide with padding 16 makes the tab 120 px wide
                        // with 16 px on each side, taking 152 px in the strip.
                        lp.width = mTextViewWidth;
                        lp.leftMargin = lp.rightMargin = padding;//设置间距
                        tabView.setLayoutParams(lp);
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
     * Header tab strip; it scrolls away with the list, while topTabLayout stays pinned.
     */
    public XTabLayout tabLayout;

    /**
     * Every branch in getSpecialData leaves this row hidden, but it still gets
     * SpecialRecyclerAdapter and a click handler that jumps the list.
     */
    public RecyclerView subColumnRecyclerView;

    private SpecialSubColumnAdapter subColumnAdapter;

    /**
     * Starts as the bundle's Column; getSpecialData replaces it with the converted parent column.
     * Its columnId keys article downloads, statistics and the share dialog, and is 0 or -1 when
     * null.
     */
    Column column;

    /**
     * Every tab built by the last getSpecialData call. tabList is refilled from it when an entry
     * with pos -1 is tapped.
     */
    private ArrayList<HashMap<String, Object>> allTabList = new ArrayList<>();

    /**
     * Wraps the drawable through DrawableCompat so the tint list applies on older platform
     * versions too. Callers must use the returned drawable, not the one passed in.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    // 只保留有稿件的分栏
    private ArrayList<NewsSpecialDataResponse> filterNonEmptyData(ArrayList<NewsSpecialDataResponse> subColumnDataTemp) {
        // Keeps input order and drops sections whose article list is null or empty. For example,
        // [A with 3, B with 0, C with null] gives [A].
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
     * Hides the image when the column has no background URL. Otherwise the image height is screen
     * width divided by the special_top_img ratio from config; for example, 1080 px / 2.5 gives 432
     * px. The image is loaded with Glide.
     */
    private void setTopImage(NewColumn column) {
        if (StringUtils.isEmpty(colLifeBgUrl = column.colLifeBg)) {
            topImage.setVisibility(View.GONE);
            if (null != topImageLayout) {
                topImageLayout.setVisibility(View.GONE);
            }
        } else {
            if (null != topImageLayout) {
                // Recommendations take the header space: the container stays hidden even though
                // the image view itself is set visible.
                if (recRecyclerView.getVisibility() == View.VISIBLE) {
                    topImageLayout.setVisibility(View.GONE);
                } else {
                    topImageLayout.setVisibility(View.VISIBLE);
                }
            }
            topImage.setVisibility(View.VISIBLE);
            Float ct = Float.valueOf(application.configBean.DetailsSetting.special_top_img);
            ViewGroup.LayoutParams lp = topImage.getLayoutParams();
            lp.height = (int) (DensityUtils.getScreenWidth(context) / ct);
            topImage.setLayoutParams(lp);
            if (null != topImageLayout) {
                ViewGroup.LayoutParams lp1 = topImageLayout.getLayoutParams();
                lp1.height = (int) (DensityUtils.getScreenWidth(context) / ct);
                topImageLayout.setLayoutParams(lp1);
            }

            topImage.setVisibility(View.VISIBLE);
            // Without Wi-Fi the network image is not fetched and the bundled holder_31 picture is
            // shown. The gray filter below is applied only in the Wi-Fi branch.
            if (!s8.isWiFi) {
                Glide.with(ReaderApplication.getInstace())
                        .load(R.drawable.holder_31)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable)
                        .into(topImage);
            } else {
                Glide.with(ReaderApplication.getInstace())
                        .load(column.colLifeBg)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(placeholderDrawable)
                        .into(topImage);

                if (s8.themeGray == 1) {
                    GrayscaleUtils.setGray(topImage);
                }
            }
        }
    }

    /**
     * Fetches one page of the single column. recLastIDs is the recommendation cursor, and
     * lastFileID and rowNumber continue after the previous page (all zero for the first page). On
     * a refresh articleList is replaced; on a bottom load the page is appended. The method also
     * starts background downloads for articles whose content is not cached, saves the cursors for
     * the next call, and turns the loading footer on only for full pages.
     */
    private void loadNewsList(int recLastIDs, String linkIDOneColumn, int lastFileID, int rowNumber) {
        // Resets the shared retry counter before a new request.
        RequestManager.getInstance().retryCount = 0;
        newsCalls = RequestManager.getInstance().requestArticles(activity, 0, recLastIDs, linkIDOneColumn, lastFileID, rowNumber, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    ArrayList<HashMap<String, String>> articles = new ArrayList<HashMap<String, String>>();
                    HashMap<String, Object> map = new HashMap<>();
                    // Only a non-empty result containing "list" fills the map; otherwise an empty
                    // map goes to buildArticleList.
                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                        JSONObject json = new JSONObject(result);
                        String obJson = json.getString("list");
                        // getInt throws when rowNumber is missing. The outer catch then skips all
                        // list updates, but the progress indicator is still hidden below.
                        Integer rowNumber = json.getInt("rowNumber");
                        if (!StringUtils.isEmpty(obJson)) {
                            map.put("version", "0");
                            map.put("hasMore", true);
                            map.put("articles", obJson);
                        }
                        map.put("rowNumber", rowNumber);
                    }

                    // Clearing only while refreshing keeps earlier pages during bottom loads.
                    if (isRefreshing) {
                        articleList.clear();
                    }

                    articles = ReaderHelper.buildArticleList(map, 0);
                    //返回的新的推荐ID
                    JSONObject json = new JSONObject(result);
                    if (!json.isNull("recLastID")) {
                        recLastId = json.optInt("recLastID", 0);
                    } else {
                        recLastId = 0;
                    }

                    if (articles != null && articles.size() > 0) {
                        articleList.addAll(articles);
                        try {
                            // Only articles with articleType "0" are pre-downloaded. A download
                            // starts unless the cache marks this version as "true" and the file
                            // exists. For example, column 5, file 77 and version 3 check key
                            // news_detail_5_77_3 and file files/5/article_77.js.
                            for (int i = 0; i < articles.size(); i++) {//同步稿件内容
                                HashMap<String, String> article = articles.get(i);
                                int fileID = MapUtils.getInt(article, "fileID");
                                // The column comes from the column field (the bundle Column or the
                                // getSpecialData parent), or 0 when that is null.
                                int columnID = column != null ? column.columnId : 0;
                                String version = MapUtils.getString(article, "version");
                                String contentUrl = MapUtils.getString(article, "contentUrl");

                                if (MapUtils.getString(article, "articleType").equalsIgnoreCase("0")) {//预先下载稿件
                                    String startTime = MapUtils.getString(article, "活动开始时间");
                                    // Treated as a sign-up article when the start time is
                                    // non-empty and not the text "null"; the downloader gets 1 in
                                    // that case, 0 otherwise.
                                    boolean hasSignUp = !(startTime == null || "null".equalsIgnoreCase(startTime) || startTime.length() <= 0);
                                    // Inside this branch articleType is "0", so index is passed as
                                    // 0.
                                    int index = MapUtils.getInt(article, "articleType");

                                    String hasDownThisVersion = dataCache.getAsString("news_detail_" + columnID + "_" + fileID + "_" + version);
                                    AppLogger.d("=======getNewsJsonFromServer=" + "hasDownThisVersion=", "" + hasDownThisVersion);
                                    String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnID + "/article_" + fileID + ".js";
                                    AppLogger.d("=======getNewsJsonFromServer=" + "fileDir=", fileDir);
                                    File file = new File(fileDir);
                                    boolean fileIsExis = file.exists();
                                    // 当前版本未下载或文件不存在时下载
                                    if (!"true".equalsIgnoreCase(hasDownThisVersion) || !fileIsExis) {
                                        ArticleDownloader articleDownloader = new ArticleDownloader(columnID, fileID, contentUrl, version, hasSignUp ? 1 : 0, index);
                                        articleDownloader.start();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 记住最后一条的fileid，下一次加载会用到
                        HashMap<String, String> addArticleMap = articles.get(articles.size() - 1);
                        if (addArticleMap != null && addArticleMap.containsKey("fileID")) {
                            lastFileId = Integer.parseInt(addArticleMap.get("fileID"));
                            int rowNumber = (Integer) map.get("rowNumber");//返回rowNumber
                            lastRowNumber = rowNumber;
                        }
                        // Ten or more articles turn the footer on, since more may follow; a page
                        // of 7 turns it off and ends paging.
                        if (articles.size() >= 10) {
                            setLoadingFooter(true);
                        } else {
                            setLoadingFooter(false);
                        }
                        if (newsListStyle == 1 || newsListStyle == 2) {
                            subAdapter.setDataList(articleList);
                            subAdapter.notifyDataSetChanged();
                        } else {
                            newsAdapter.setArticleList(articleList);
                            newsAdapter.notifyDataSetChanged();
                        }
                        AppLogger.error(className, className + articles.size() + " , theLastFileID:" + lastFileId + ",theRowNumber:" + lastRowNumber);
                    } else {
                        setLoadingFooter(false);
                    }
                } catch (Exception e) {
                }
                // Runs after every successful response, including parse failures, so the list
                // appears even if its content did not change.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);

                // Only a pull-to-refresh has a refresh indicator to close.
                if (isRefreshing) {
                    lvSpecial.finishRefresh();
                }
            }

            @Override
            public void onFail(String result) {
            }
        });
    }

    /**
     * Shows the progress indicator in the dialog theme color.
     */
    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(dialogThemeColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {

    }

    /**
     * Hides the progress indicator about 700 ms later. The Timer fires on its own thread, so the
     * change is posted to the UI thread. It is applied only if the activity is still alive and the
     * fragment is still added, not removing and not detached.
     */
    @Override
    public void hideLoading() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside the task ends the timer's thread after its single run.
                timer.cancel();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (contentInitProgressbar != null && activity != null && !activity.isDestroyed() && !activity.isFinishing() && !isRemoving() && isAdded() && !isDetached()) {
                            if (null != contentInitProgressbar) {
                                contentInitProgressbar.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        }, 700);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }


    /**
     * Takes share and thumbs flags and the abstract from the article map; empty values are
     * ignored. A shareClosed of 1 makes the share icon invisible while it keeps its space. The
     * abstract feeds the share dialog.
     */
    @Override
    public void getArticle(HashMap valueMap) {
        if (valueMap != null) {
            Object shareClosedValue = valueMap.get("shareClosed");
            Object thumbsClosedValue = valueMap.get("thumbsClosed");
            if (shareClosedValue != null && !"".equalsIgnoreCase(shareClosedValue.toString())) {
                shareClosed = (Integer) valueMap.get("shareClosed");
            }
            if (thumbsClosedValue != null && !"".equalsIgnoreCase(thumbsClosedValue.toString())) {
                thumbsClosed = (Integer) valueMap.get("thumbsClosed");
            }
            if (valueMap.get("abstract") != null) {
                abstractText = valueMap.get("abstract").toString();
            }
            if (shareClosed == 1) {
                imgSpecialShare.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Passes the new orientation to switchOrientation, which moves the video player between its
     * list item and the full-screen container.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        switchOrientation(isPortrait);
    }

    //视频横竖屏切换
    private void switchOrientation(boolean isPortrait) {

        if (subAdapter != null && subAdapter.getPlayerView() != null) {
            if (isPortrait) {//竖向
                // The hand-back runs only if landscape actually moved a player into the container.
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    subAdapter.restorePlayerView(playerView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当前系统大于等于5.0
                    Window window = getActivity().getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    String colorStr = application.configBean.TopNewSetting.toolbar_status_color;
                    int statusColor = Color.parseColor(colorStr);//状态栏颜色
                    if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                        statusColor = dialogThemeColor;
                    }
                    // With a white status bar, dark icons are requested on Marshmallow and above.
                    // This call replaces the flags set just before it, leaving only the
                    // light-status-bar flag.
                    if (statusColor == getResources().getColor(R.color.white)) {
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    } else {
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                    window.setStatusBarColor(statusColor);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    // Before Lollipop, ScreenUtils applies the full-screen layout and status bar
                    // color.
                    ScreenUtils.setFullScreenLayout(getActivity().getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(getActivity(), 0, 255);
                }
            } else {//横向
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当前系统大于等于5.0
                    Window window = getActivity().getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setFullScreenLayout(getActivity().getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(getActivity(), 0, 255);
                }
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                AliyunVodPlayerView playerView = subAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) playerView.getParent();
                // removeAllViews empties the player's whole parent, not just the player, so the
                // list item stays empty until portrait restores it.
                parent.removeAllViews();
                this.playerView = playerView;

                playerContainer.removeAllViews();
                playerContainer.addView(playerView);
            }

            topLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            subAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapter.getPlayerView().refreshScreenMode();
            // Gestures are enabled only in full screen.
            subAdapter.getPlayerView().setOpenGesture(!isPortrait);

        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortrait) {//竖向
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    newsAdapter.setPlayerView(playerView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当前系统大于等于5.0
                    Window window = getActivity().getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogThemeColor);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setFullScreenLayout(getActivity().getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(getActivity(), 0, 255);
                }
            } else {//横向
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当前系统大于等于5.0
                    Window window = getActivity().getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setFullScreenLayout(getActivity().getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(getActivity(), 0, 255);
                }
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                AliyunVodPlayerView playerView = newsAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) playerView.getParent();
                parent.removeAllViews();
                this.playerView = playerView;

                playerContainer.removeAllViews();
                playerContainer.addView(playerView);
            }

            topLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);

        } else if (specialNewsAdapter != null && specialNewsAdapter.getPlayerView() != null) {
            if (isPortrait) {//竖向
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    specialNewsAdapter.setPlayerView(playerView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当前系统大于等于5.0
                    Window window = getActivity().getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogThemeColor);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setFullScreenLayout(getActivity().getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(getActivity(), 0, 255);
                }
            } else {//横向
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当前系统大于等于5.0
                    Window window = getActivity().getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setFullScreenLayout(getActivity().getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(getActivity(), 0, 255);
                }
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                AliyunVodPlayerView playerView = specialNewsAdapter.getPlayerView();
                ViewGroup parent = (ViewGroup) playerView.getParent();
                parent.removeAllViews();
                this.playerView = playerView;

                playerContainer.removeAllViews();
                playerContainer.addView(playerView);
            }

            topLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            specialNewsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            specialNewsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            specialNewsAdapter.getPlayerView().refreshScreenMode();
            specialNewsAdapter.getPlayerView().setOpenGesture(!isPortrait);

        } else if (subAdapterTop != null && subAdapterTop.getPlayerView() != null) {

            if (isPortrait) {//竖向
                if (playerContainer.getChildCount() > 0) {
                    playerContainer.removeAllViews();
                    subAdapterTop.restorePlayerView(playerView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当前系统大于等于5.0
                    Window window = getActivity().getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(dialogThemeColor);
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    ScreenUtils.setFullScreenLayout(getActivity().getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(getActivity(), 0, 255);
                }
            } else {//横向
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当前系统大于等于5.0
                    Window window = getActivity().getWindow();
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                } else {
                    ScreenUtils.setFullScreenLayout(getActivity().getWindow().getDecorView());
                    ScreenUtils.setStatusBarColor(getActivity(), 0, 255);
                }
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                AliyunVodPlayerView playerView = subAdapterTop.getPlayerView();
                ViewGroup parent = (ViewGroup) playerView.getParent();
                parent.removeAllViews();
                this.playerView = playerView;

                playerContainer.removeAllViews();
                playerContainer.addView(playerView);
            }

            topLayout.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            playerContainer.setVisibility(!isPortrait ? View.VISIBLE : View.GONE);
            subAdapterTop.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterTop.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            subAdapterTop.getPlayerView().refreshScreenMode();
            subAdapterTop.getPlayerView().setOpenGesture(!isPortrait);

        }
    }

    /**
     * Points to the decor root's drawing cache, so the view owns it. distroyWxBitmap destroys that
     * cache before recycling.
     */
    private Bitmap shareBitmap;//分享长图片的总bitmap
    private View shareView;//分享长图片的view

    /**
     * Pull-to-refresh handler. It resets the recommendation cursor, marks the load as a refresh
     * and nulls all four adapters so the chain rebuilds them and re-attaches the header. It then
     * clears the recommendations and restarts the chain from loadRecSubColumns. lastFileId and
     * lastRowNumber are not reset here because the first page is requested with zeros anyway.
     */
    @Override
    public void onMyRefresh() {
        recLastId = 0;
        isRefreshed = true;
        isRefreshing = true;
        isSingleColumn = false;
        subAdapterTop = null;
        newsAdapter = null;
        subAdapter = null;
        specialNewsAdapter = null;
        // The pinned strip stays hidden until getSpecialData rebuilds the tabs and decides whether
        // to show it.
        if (topTabLayout != null)
            topTabLayout.setVisibility(View.GONE);
        recSubList.clear();
        loadRecSubColumns();
        lvSpecial.scrollBy(0, 0);

        refreshState = 2;

    }

    /**
     * Bottom-load handler. isRefreshing is cleared so loadNewsList appends instead of replacing.
     * Only single-column mode pages, using the saved three cursors; the sectioned view has no
     * further pages.
     */
    @Override
    public void onMyGetBootom() {

        isRefreshing = false;
        if (isSingleColumn)
            loadNewsList(recLastId, firstColumnId, lastFileId, lastRowNumber);

    }

    int lastVisibleIndex = -1;

    int scrollStateValue = 0;

    /**
     * Lists the column name of each entry in specialDataList. It reads the field on every call, so
     * the list getSpecialData swaps in appears once the adapter is notified.
     */
    public class SpecialSubColumnAdapter extends BaseAdapter {

        private Context context;

        class ViewHolder {
            @BindView(R.id.sp_sub_column_gv_item)
            TypefaceTextView spSubColumnGvItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        public SpecialSubColumnAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return specialDataList.size();
        }

        @Override
        public Object getItem(int i) {
            return specialDataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;

            // Inflates a row only when no recycled view is given; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.special_sub_column_gridview_item_older : R.layout.special_sub_column_gridview_item, viewGroup, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.spSubColumnGvItem.setText(specialDataList.get(i).getColumn().getColumnName());

            return convertView;
        }
    }

    /**
     * Builds the sectioned page from the presenter's result. The map carries the parent column and
     * the section data as JSON text. Non-empty sections are flattened into specialArticleList,
     * each with a tab whose pos marks its first row. One tab means single-column mode (built only
     * if not already in it); any other count means a sectioned adapter. Both tab strips and their
     * listeners are then built, and the list is shown.
     */
    @Override
    public void getSpecialData(HashMap<String, String> specialData) {
        AppLogger.error(className, columnFullName + "-getSpecialData-" + specialData);
        // A null or empty map skips all building; only the footer and refresh handling at the end
        // run.
        if (specialData != null && specialData.size() > 0) {
            layoutError.setVisibility(View.GONE);
            String parentColumn = specialData.get("parentColumn");
            String columnDataList = specialData.get("columnDataList");
            NewColumn newColumn = NewColumn.objectFromData(parentColumn);
            column = ExchangeColumnBean.exchangeNewColumn(newColumn);
            specialDataList.clear();
            // The clear above empties the old list object; the field then points to the newly
            // parsed list.
            specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataList);

            if (specialArticleList != null) {
                specialArticleList.clear();
            }
            if (allTabList != null) {
                allTabList.clear();
            }
            if (tabList != null) {
                tabList.clear();
            }
            HashMap<String, String> specialValuesMap = new HashMap<>();
            int sectionMax = 0;
            // pos starts at 2 and grows by each section's article count. For example, sections of
            // 3, 5 and 4 articles get pos 2, 5 and 10; PositionClickListener uses the same +2
            // shift.
            int pos = 2;
            for (int i = 0; i < specialDataList.size(); i++) {
                // Each section inherits the parent's bulShowMore before being serialized into the
                // article map.
                specialDataList.get(i).getColumn().bulShowMore = newColumn.bulShowMore;
                Gson gs = new Gson();
                String columnJson = gs.toJson(specialDataList.get(i).getColumn());
                String articleJson = gs.toJson(specialDataList.get(i).getList());
                String columnName = specialDataList.get(i).getColumn().getColumnName();
                HashMap<String, Object> valueMap = new HashMap<>();
                if (!StringUtils.isEmpty(articleJson)) {
                    valueMap.put("version", "0");
                    valueMap.put("hasMore", true);
                    valueMap.put("articles", articleJson);
                    valueMap.put("title", specialDataList.get(i).getColumn().getColumnName());
                    valueMap.put("special", columnJson);
                }
                // First build only checks whether the section has articles. Sections with none get
                // no tab and no rows.
                sectionArticles = ReaderHelper.buildArticleList(valueMap, 0);

                if (sectionArticles != null && sectionArticles.size() > 0) {
                    // sectionMax numbers non-empty sections from 1, and the map is rebuilt with
                    // that number. For example, sections [A(2), B(0), C(4)] give A "1", C "2" and
                    // sectionMax 2.
                    sectionMax++;
                    valueMap.put("specialsub", "" + sectionMax);
                    sectionArticles = ReaderHelper.buildArticleList(valueMap, 0);
                    if (sectionArticles.size() > 0) {
                        NewsSpecialDataResponse.ColumnEntity.objectFromData(columnJson);
                        // Only the last article of each section is marked with isflag "3", the
                        // divider position.
                        for (int j = 0; j < sectionArticles.size(); j++) {//设置分割线位置
                            if (j == (sectionArticles.size() - 1)) {
                                sectionArticles.get(j).put("isflag", "3");
                            }
                        }
                        specialArticleList.addAll(sectionArticles);
                    }
                    HashMap<String, Object> hasMap = new HashMap<>();
                    hasMap.put("title", columnName);
                    hasMap.put("pos", pos);// 该分栏在列表中的起始位置
                    allTabList.add(hasMap);
                    // The next section starts after the rows this one added.
                    pos = pos + sectionArticles.size();
                }
            }
            if (allTabList != null) {
                tabList.addAll(allTabList);
            }

            // Exactly one non-empty section: it is shown like a single column over articleList.
            // The isSingleColumn check keeps this from running again when loadColumns already took
            // the single-column path.
            if (tabList != null && tabList.size() == 1) {
                // 有内容，显示出来
                if (!isSingleColumn) {
                    isSingleColumn = true;
                    if (newsListStyle == 1 || newsListStyle == 2) {
                        if (subAdapter == null) {
                            try {
                                if (headerView != null)
                                    lvSpecial.removeHeaderView(headerView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            lvSpecial.addHeaderView(headerView);
                            subAdapter = new SubAdapter(context, null, articleList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn), listMode, newsListStyle, true);
                            lvSpecial.setAdapter(subAdapter);
                            lvSpecial.setDividerHeight(0);
                            subAdapter.setHideReadCount(hideReadCount);
                            subAdapter.setSpecialStyle(true);
                        }
                    } else {
                        if (newsAdapter == null) {
                            try {
                                if (headerView != null)
                                    lvSpecial.removeHeaderView(headerView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            lvSpecial.addHeaderView(headerView);
                            newsAdapter = new NewsAdapter(context, articleList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
                            lvSpecial.setAdapter(newsAdapter);
                            newsAdapter.refreshShowReadCount(hideReadCount);
                        }

                    }
                    // News for the only non-empty column are fetched here only when the response
                    // held more than one section.
                    if (specialDataList != null && specialDataList.size() > 1) {
                        NewsSpecialDataResponse.ColumnEntity columnEntity = NewsSpecialDataResponse.ColumnEntity.objectFromData(new Gson().toJson(filterNonEmptyData(specialDataList).get(0).getColumn()));
                        firstColumnId = "" + columnEntity.getColumnID();
                        setTopImage(newColumn);
                        loadNewsList(0, firstColumnId, 0, 0);
                    }
                }

            } else {
                isSingleColumn = false;
                setTopImage(newColumn);
                if (newsListStyle == 1 || newsListStyle == 2) {
                    if (subAdapterTop == null) {
                        try {
                            if (headerView != null)
                                lvSpecial.removeHeaderView(headerView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        lvSpecial.addHeaderView(headerView);
                        subAdapterTop = new SubAdapter(context, null, specialArticleList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn), listMode, newsListStyle, true);
                        lvSpecial.setAdapter(subAdapterTop);
                        lvSpecial.setDividerHeight(0);
                        subAdapterTop.setHideReadCount(hideReadCount);
                        subAdapterTop.setSpecialStyle(true);
                    }
                } else {
                    if (specialNewsAdapter == null) {
                        try {
                            if (headerView != null)
                                lvSpecial.removeHeaderView(headerView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        lvSpecial.addHeaderView(headerView);
                        specialNewsAdapter = new NewsAdapter(context, specialArticleList, 0, ExchangeColumnBean.exchangeNewColumn(newColumn));
                        lvSpecial.setAdapter(specialNewsAdapter);
                        specialNewsAdapter.refreshShowReadCount(hideReadCount);
                    }

                }
            }

            // Pushes the flattened list and section count to whichever sectioned adapter exists.
            // In the one-tab case both are null after a refresh, so nothing is pushed.
            if (newsListStyle == 1 || newsListStyle == 2) {
                if (subAdapterTop != null) {
                    subAdapterTop.setSpecialDataList(specialArticleList, sectionMax);
                    subAdapterTop.setSpecialValues(specialValuesMap);
                    subAdapterTop.notifyDataSetChanged();
                }
            } else {
                if (specialNewsAdapter != null) {
                    specialNewsAdapter.setArticleListWithTop(specialArticleList, sectionMax);
                    specialNewsAdapter.setItemData(specialValuesMap);
                    specialNewsAdapter.notifyDataSetChanged();
                }
            }
            XTabLayout.Tab tabTemp;
            if (tabLayout != null) {
                // Tabs are rebuilt from scratch on every result, so repeated calls never stack old
                // tabs.
                tabLayout.removeAllTabs();
            }

            // tabList is never reassigned, so only the exactly-one-tab case hides the strip; zero
            // tabs still show it.
            if (tabList != null && tabList.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                if (tabList == null) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }

            // Each tab uses a custom view whose TextView colors follow a ColorStateList. The first
            // matching state row wins: checked or selected gives the selected color, anything else
            // gray. For example, a selected tab matches row 1.
            for (int i = 0; i < tabList.size(); i++) {
                tabTemp = tabLayout.newTab();
                String title = tabList.get(i).get("title").toString();
                TextView tabTv;
                if (selectStyle == 0) {
                    View relativeTemp = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    tabTv = relativeTemp.findViewById(R.id.choose_icon_tab_tv);
                    tabTv.setText(title);
                    tabTemp.setCustomView(relativeTemp);
                    int[] iconColors = new int[]{this.dialogThemeColor, this.dialogThemeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};//选中和未选中的颜色
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};//选中
                    states[1] = new int[]{android.R.attr.state_selected};//选中
                    states[2] = new int[]{-android.R.attr.state_checked};//非选中
                    states[3] = new int[]{-android.R.attr.state_selected};//非选中
                    ColorStateList stateList = new ColorStateList(states, iconColors);
                    tabTv.setTextColor(stateList);//设置颜色
                    tabLayout.addTab(tabTemp);
                } else if (selectStyle == 1) {
                    GradientDrawable thumbNormal = new GradientDrawable();//创建drawable
                    thumbNormal.setColor(this.dialogThemeColor);
                    thumbNormal.setStroke(DensityUtils.dp2px(context, 1), this.dialogThemeColor);
                    thumbNormal.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    GradientDrawable thumbPressed = new GradientDrawable();
                    thumbPressed.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    thumbPressed.setColor(context.getResources().getColor(R.color.special));
                    thumbPressed.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, thumbPressed); //非选则时Item的背景色
                    stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, thumbPressed); //非选则时Item的背景色
                    int[] iconColors = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};//选中和未选中的颜色
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};//选中
                    states[1] = new int[]{android.R.attr.state_selected};//选中
                    states[2] = new int[]{-android.R.attr.state_checked};//非选中
                    states[3] = new int[]{-android.R.attr.state_selected};//非选中
                    ColorStateList stateList = new ColorStateList(states, iconColors);
                    View relativeTemp = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    tabTv = relativeTemp.findViewById(R.id.choose_icon_tab_tv);
                    tabTv.setText(title);
                    tabTv.setTextColor(stateList);
                    tabTv.setBackground(stateListDrawable);
                    tabTemp.setCustomView(relativeTemp);
                    tabLayout.addTab(tabTemp);
                } else if (selectStyle == 2) {
                    int mThemeColor = this.dialogThemeColor;

                    if (s8.themeGray == 1)
                        mThemeColor = getResources().getColor(R.color.special4d);

                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};//选中
                    states[1] = new int[]{android.R.attr.state_selected};//选中
                    states[2] = new int[]{-android.R.attr.state_checked};//非选中
                    states[3] = new int[]{-android.R.attr.state_selected};//非选中
                    int[] colorTabTv = new int[]{mThemeColor, mThemeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};//选中和未选中的颜色

                    ColorStateList stateList = new ColorStateList(states, colorTabTv);
                    GradientDrawable thumbNormal = new GradientDrawable();//创建drawable
                    thumbNormal.setColor(context.getResources().getColor(R.color.white));
                    thumbNormal.setStroke(DensityUtils.dp2px(context, 1), mThemeColor);
                    thumbNormal.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    GradientDrawable thumbPressed = new GradientDrawable();
                    thumbPressed.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    thumbPressed.setColor(context.getResources().getColor(R.color.white));
                    thumbPressed.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, thumbPressed); //非选则时Item的背景色
                    stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, thumbPressed); //非选则时Item的背景色

                    View relativeTemp = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                    tabTv = relativeTemp.findViewById(R.id.choose_icon_tab_tv);
                    tabTv.setText(title);
                    tabTv.setTextColor(stateList);//设置颜色
                    tabTv.setBackground(stateListDrawable);
                    tabTemp.setCustomView(relativeTemp);
                    tabLayout.addTab(tabTemp);
                }
            }

            tabLayout.setSelectedTabIndicatorColor(this.dialogThemeColor);
            // Rounded styles drop the indicator line, add 13 by 30 dp dividers and 10 dp side
            // padding. Style 0 keeps the indicator, with no dividers and 2 dp bottom padding.
            if (selectStyle != 0) {
                tabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
                tabLayout.setSelectedTabIndicatorHeight(0);
                tabLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
            } else {
                tabLayout.setDividerSize(0, 0);
                tabLayout.setPadding(DensityUtils.dp2px(context, 0), 0, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
            }
            tabLayout.setTabMode(0);//可滑动，tab按自己的宽度排列
            tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), this.dialogThemeColor);//未选择字体颜色和选择时字体颜色
            // Finds the tapped tab by comparing each tabList title with the text of the tab's
            // custom view's first child. With duplicate titles every match is handled and the last
            // one wins. A pos of -1 refills tabList from allTabList. Otherwise both strips move to
            // the tab, and the list jumps so the section starts just below the tab bar height (40
            // or 44 dp).
            tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    for (int i = 0; i < tabList.size(); i++) {
                        tabClickTime = System.currentTimeMillis() / 1000;
                        if (tabList.get(i).get("title").toString().equals(((TextView) (((LinearLayout) (tab.getCustomView()))).getChildAt(0)).getText().toString())) {
                            if (Integer.parseInt(tabList.get(i).get("pos").toString()) == -1) {
                                tabList.clear();
                                tabList.addAll(allTabList);
                                specialRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    selectedTabIndex = i;
                                    int a = tabList.size();
                                    tabLayout.setScrollPosition(i, 0, true);
                                    topTabLayout.setScrollPosition(i, 0, true);
                                    // With three or fewer tabs the pinned strip is scrolled back
                                    // to its start, since all tabs fit.
                                    if (tabList.size() <= 3) {
                                        topTabLayout.scrollTo(0, 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                syncTabWithScroll = false;
                                if(selectStyle==0){
                                    lvSpecial.setSelectionFromTop(Integer.parseInt(tabList.get(i).get("pos").toString()), DensityUtils.dp2px(context, 40));
                                }else {
                                    lvSpecial.setSelectionFromTop(Integer.parseInt(tabList.get(i).get("pos").toString()), DensityUtils.dp2px(context, 44));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                // A repeated tap on the selected tab jumps back to that section's start; unlike
                // onTabSelected it leaves selectedTabIndex unchanged.
                @Override
                public void onTabReselected(XTabLayout.Tab tab) {
                    syncTabWithScroll = false;
                    tabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) (((LinearLayout) (tab.getCustomView()))).getChildAt(0)).getText().toString())) {
                            if (Integer.parseInt(tabList.get(i).get("pos").toString()) == -1) {
                                tabList.clear();
                                tabList.addAll(allTabList);
                            } else {
                                int a = tabList.size();
                                tabLayout.setScrollPosition(i, 0, true);
                                topTabLayout.setScrollPosition(i, 0, true);
                                lvSpecial.setSelectionFromTop(Integer.parseInt(tabList.get(i).get("pos").toString()), DensityUtils.dp2px(context, selectStyle == 0 ? 40 : 44));
                                if (tabList.size() <= 3) {
                                    topTabLayout.scrollTo(0, 0);
                                }
                            }
                        }
                    }
                }
            });


            // The pinned strip is rebuilt from the same tabList with the same styles, so a tab
            // index means the same section in both strips.
            if (topTabLayout != null) {
                topTabLayout.removeAllTabs();
            }
            for (int i = 0; i < tabList.size(); i++) {
                tabTemp = topTabLayout.newTab();
                String title = tabList.get(i).get("title").toString();
                TextView tabTv;
                if (selectStyle == 0) {
                    View relativeTemp = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    tabTv = relativeTemp.findViewById(R.id.choose_icon_tab_tv);
                    tabTv.setText(title);
                    tabTemp.setCustomView(relativeTemp);
                    int[] iconColors = new int[]{this.dialogThemeColor, this.dialogThemeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};//选中和未选中的颜色
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};//选中
                    states[1] = new int[]{android.R.attr.state_selected};//选中
                    states[2] = new int[]{-android.R.attr.state_checked};//非选中
                    states[3] = new int[]{-android.R.attr.state_selected};//非选中
                    ColorStateList stateList = new ColorStateList(states, iconColors);
                    tabTv.setTextColor(stateList);//设置颜色
                    topTabLayout.addTab(tabTemp);
                } else if (selectStyle == 1) {
                    GradientDrawable thumbNormal = new GradientDrawable();//创建drawable
                    thumbNormal.setColor(this.dialogThemeColor);
                    thumbNormal.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    thumbNormal.setStroke(DensityUtils.dp2px(context, 1), this.dialogThemeColor);
                    GradientDrawable thumbPressed = new GradientDrawable();
                    thumbPressed.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    thumbPressed.setColor(context.getResources().getColor(R.color.special));
                    thumbPressed.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, thumbPressed); //非选则时Item的背景色
                    stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, thumbPressed); //非选则时Item的背景色
                    int[] tabColorTv = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};//选中和未选中的颜色
                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};//选中
                    states[1] = new int[]{android.R.attr.state_selected};//选中
                    states[2] = new int[]{-android.R.attr.state_checked};//非选中
                    states[3] = new int[]{-android.R.attr.state_selected};//非选中
                    ColorStateList stateList = new ColorStateList(states, tabColorTv);
                    View relativeTemp = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    tabTv = relativeTemp.findViewById(R.id.choose_icon_tab_tv);
                    tabTv.setText(title);
                    tabTv.setTextColor(stateList);
                    tabTv.setBackground(stateListDrawable);
                    tabTemp.setCustomView(relativeTemp);
                    topTabLayout.addTab(tabTemp);
                } else if (selectStyle == 2) {
                    int mThemeColor = this.dialogThemeColor;

                    if (s8.themeGray == 1)
                        mThemeColor = getResources().getColor(R.color.special4d);

                    int[][] states = new int[4][];
                    states[0] = new int[]{android.R.attr.state_checked};//选中
                    states[1] = new int[]{android.R.attr.state_selected};//选中
                    states[2] = new int[]{-android.R.attr.state_checked};//非选中
                    states[3] = new int[]{-android.R.attr.state_selected};//非选中
                    int[] colorTabTv = new int[]{mThemeColor, mThemeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};//选中和未选中的颜色

                    ColorStateList stateList = new ColorStateList(states, colorTabTv);
                    GradientDrawable thumbNormal = new GradientDrawable();//创建drawable
                    thumbNormal.setColor(context.getResources().getColor(R.color.white));
                    thumbNormal.setStroke(DensityUtils.dp2px(context, 1), mThemeColor);
                    thumbNormal.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    GradientDrawable thumbPressed = new GradientDrawable();
                    thumbPressed.setCornerRadii(new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                            DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)});
                    thumbPressed.setColor(context.getResources().getColor(R.color.white));
                    thumbPressed.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    stateListDrawable.addState(new int[]{android.R.attr.state_checked}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, thumbNormal);  //选择时Item的背景
                    stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, thumbPressed); //非选则时Item的背景色
                    stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, thumbPressed); //非选则时Item的背景色

                    View relativeTemp = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, topTabLayout, false);
                    tabTv = relativeTemp.findViewById(R.id.choose_icon_tab_tv);
                    tabTv.setText(title);
                    tabTv.setTextColor(stateList);//设置颜色
                    tabTv.setBackground(stateListDrawable);
                    tabTemp.setCustomView(relativeTemp);
                    topTabLayout.addTab(tabTemp);
                }
            }

            topTabLayout.setSelectedTabIndicatorColor(this.dialogThemeColor);
            if (selectStyle != 0) {
                topTabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
                topTabLayout.setSelectedTabIndicatorHeight(0);
                topTabLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
            } else {
                topTabLayout.setDividerSize(0, 0);
                topTabLayout.setPadding(DensityUtils.dp2px(context, 0), 0, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
            }
            topTabLayout.setTabMode(0);//可滑动，tab按自己的宽度排列
            topTabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), this.dialogThemeColor);//未选择字体颜色和选择时字体颜色
            // Same matching and jump as the header strip. Here a re-tap also records
            // selectedTabIndex.
            topTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {
                    tabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) (((LinearLayout) (tab.getCustomView()))).getChildAt(0)).getText().toString())) {
                            if (Integer.parseInt(tabList.get(i).get("pos").toString()) == -1) {
                                tabList.clear();
                                tabList.addAll(allTabList);
                                specialRecyclerAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    selectedTabIndex = i;
                                    int a = tabList.size();
                                    tabLayout.setScrollPosition(i, 0, true);
                                    topTabLayout.setScrollPosition(i, 0, true);
                                    if (tabList.size() <= 3) {
                                        topTabLayout.scrollTo(0, 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                syncTabWithScroll = false;
                                if(selectStyle==0){
                                    lvSpecial.setSelectionFromTop(Integer.parseInt(tabList.get(i).get("pos").toString()), DensityUtils.dp2px(context, 40));
                                }else {
                                    lvSpecial.setSelectionFromTop(Integer.parseInt(tabList.get(i).get("pos").toString()), DensityUtils.dp2px(context, 44));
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
                    syncTabWithScroll = false;
                    tabClickTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < tabList.size(); i++) {
                        if (tabList.get(i).get("title").toString().equals(((TextView) (((LinearLayout) (tab.getCustomView()))).getChildAt(0)).getText().toString())) {
                            if (Integer.parseInt(tabList.get(i).get("pos").toString()) == -1) {
                                tabList.clear();
                                tabList.addAll(allTabList);
                            } else {
                                selectedTabIndex = i;
                                int a = tabList.size();
                                tabLayout.setScrollPosition(i, 0, true);
                                topTabLayout.setScrollPosition(i, 0, true);
                                if (tabList.size() <= 3) {
                                    topTabLayout.scrollTo(0, 0);
                                }
                                lvSpecial.setSelectionFromTop(Integer.parseInt(tabList.get(i).get("pos").toString()), DensityUtils.dp2px(context, selectStyle == 0 ? 40 : 44));
                            }
                        }
                    }
                }
            });

            // The pinned strip and its parent follow the header strip's rule: hidden only for
            // exactly one tab.
            if (tabList != null && tabList.size() == 1) {
                topTabLayout.setVisibility(View.GONE);
                top_tabLayoutParent.setVisibility(View.GONE);
            } else {
                if (tabList == null) {
                    topTabLayout.setVisibility(View.GONE);
                    top_tabLayoutParent.setVisibility(View.GONE);
                } else {
                    topTabLayout.setVisibility(View.VISIBLE);
                    top_tabLayoutParent.setVisibility(View.VISIBLE);
                }
            }
            // Replaces any scroll listener that loadColumns registered.
            lvSpecial.setOnScrollListener(new ListScrollListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            subColumnRecyclerView.setLayoutManager(layoutManager);

            if (tabList != null && tabList.size() == 1) {
                subColumnRecyclerView.setVisibility(View.GONE);
            } else {
                if (tabList == null) {
                    subColumnRecyclerView.setVisibility(View.GONE);
                } else {
                    subColumnRecyclerView.setVisibility(View.GONE);
                }
            }
            // The adapter is given tabList itself, so the clear and addAll in the click handlers
            // show up after notifyDataSetChanged.
            specialRecyclerAdapter = new SpecialRecyclerAdapter(context, tabList);
            subColumnRecyclerView.setAdapter(specialRecyclerAdapter);

            specialRecyclerAdapter.setOnItemClickListener(new SpecialRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    // A pos of -1 restores every tab; any other pos jumps the list to that
                    // section's first row with no offset.
                    if (Integer.parseInt(tabList.get(postion).get("pos").toString()) == -1) {
                        tabList.clear();
                        tabList.addAll(allTabList);
                        specialRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection(Integer.parseInt(tabList.get(postion).get("pos").toString()));
                    }
                }
            });

            if (specialData.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }

        // Runs for every result: the sectioned view has no bottom paging. On a refresh the base
        // list goes back to its first row and the refresh indicator closes.
        setLoadingFooter(false);
        if (isRefreshing) {
            listView.setSelection(0);
            lvSpecial.finishRefresh();
        }
    }

    /**
     * Index of the tab tapped most recently.
     */
    int selectedTabIndex = 0;
    /**
     * Recommendation cursor returned by the last page. 0 means "from the start", and onMyRefresh
     * resets it to that.
     */
    int recLastId = 0;

    /**
     * Single-column articles, shared by subAdapter and newsAdapter. loadNewsList clears it on
     * refresh and appends otherwise.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();

    /**
     * Scratch list for the section getSpecialData is currently processing.
     */
    ArrayList<HashMap<String, String>> sectionArticles;
    /**
     * Articles of all non-empty sections in order, shared with the sectioned adapters.
     */
    private ArrayList<HashMap<String, String>> specialArticleList = new ArrayList<>();
    /**
     * Time of the last tab tap, in whole seconds.
     */
    long tabClickTime = 0L;

    /**
     * Display mode passed to every SubAdapter built here.
     */
    private int listMode = 1;

    @Override
    public void onPause() {
        super.onPause();
        // Reports time on page with the argument column id and the current column's id and name;
        // empty strings are used when column is null.
        StatisticsTracker.getInstance().trackPageRemainTime("" + columnId, column != null ? "" + column.getColumnId() : "", column != null ? "" + column.getColumnName() : "", specialTitle, "", 1.0F);
    }

    @Override
    public void onResume() {
        super.onResume();
        lvSpecial.scrollBy(0, 0);
    }

    /**
     * Teardown, in order: stop receiving events, save the article record, report the viewing
     * event, release any video player, cancel the column and article calls, save the column
     * record, and cancel presenter requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        saveArticleInfo(columnFullName, "" + columnId, fileId, true, specialTitle, 1);

        // Reports a JSON string of seconds, for example
        // {"news_id":"42","news_view_start":"1000","news_view_duration_end":"1090","news_view_duration":"90"};
        // a null fileId is written as "null".
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (maidianTracker == null) {
                maidianTracker = new ReportPresenterImpl();
            }
            long stop_time = System.currentTimeMillis() / 1000;
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("\"news_id\":\"").append(fileId).append("\",");
            builder.append("\"news_view_start\":\"").append(viewStartTime).append("\",");
            builder.append("\"news_view_duration_end\":\"").append(stop_time).append("\",");
            builder.append("\"news_view_duration\":\"").append((stop_time - viewStartTime)).append("\"");
            builder.append("}");
            String param = builder.toString();
            maidianTracker.reportEvent("news_page_view", param);
        }
        // Takes the player from the first adapter that has one, in this order, so each player
        // lookup stops at one source.
        if (subAdapter != null && subAdapter.getPlayerView() != null) {
            playerView = subAdapter.getPlayerView();
        } else if (subAdapterTop != null && subAdapterTop.getPlayerView() != null) {
            playerView = subAdapterTop.getPlayerView();
        } else if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            playerView = newsAdapter.getPlayerView();
        } else if (specialNewsAdapter != null && specialNewsAdapter.getPlayerView() != null) {
            playerView = specialNewsAdapter.getPlayerView();
        }
        // The player is reset before release, and the field is cleared so no later call uses the
        // released instance.
        if (playerView != null) {
            playerView.resetPlayer();
            playerView.release();
            playerView = null;

        }

        // Only the first call in each array is cancelled, and the array field is cleared.
        if (columnCalls != null && columnCalls.length > 0 && columnCalls[0] != null) {
            columnCalls[0].cancel();
            columnCalls = null;
        }
        if (newsCalls != null && newsCalls.length > 0 && newsCalls[0] != null) {
            newsCalls[0].cancel();
            newsCalls = null;
        }
        saveColumnInfo(columnFullName, fileId);

        if (null != presenter) {
            presenter.cancelRequests();
        }
    }

    int scrollOffset;
    // set by the list scroll listeners: offset state of the pinned tab bar and the edge a stopped video left by
    int topTabOffset;
    boolean sameSource;

    /**
     * Written by getArticle; a value of 1 hides the share icon.
     */
    private int shareClosed;

    /**
     * Builds the share data and shows the share dialog. The picture is sharePic when set, else
     * titleImageUrl, else colLifeBgUrl, else "". For example, with only a background "b.jpg" set,
     * picUrl is "b.jpg". The link is the server base URL plus special_detail with fileId (with a
     * fixed suffix) and the current selectStyle.
     */
    public void showShareDialog() {
        String picUrl = !StringUtils.isEmpty(titleImageUrl) ? titleImageUrl : !StringUtils.isEmpty(colLifeBgUrl) ? colLifeBgUrl : "";
        if (!StringUtils.isEmpty(sharePic)) {
            picUrl = sharePic;
        }

        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_fcgxw&columnStyle=" + selectStyle;
        // With the isShowWxMinProgram share option on, the previous capture is released first. A
        // new screenshot of the whole window is then taken from the decor root's drawing cache.
        if (application.configBean.ShareSetting.isShowWxMinProgram) {
            distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
            shareBitmap = Bitmap.createBitmap(this.getActivity().getWindow().getDecorView().getRootView().getWidth(), this.getActivity().getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            shareView = this.getActivity().getWindow().getDecorView().getRootView();
            shareView.setDrawingCacheEnabled(true);
            shareView.buildDrawingCache();
            shareBitmap = shareView.getDrawingCache();
        }

        if (shareDialog == null) {
            // The screenshot is cropped using its height minus the status-bar padding, then
            // compressed; without a screenshot the height passed is 0. Poster reporting switches
            // to target type "3" when posters are hidden, and the poster route is always removed.
            shareDialog = new NewShareAlertDialogRecyclerview(context, specialTitle, column != null ? column.columnId : -1, columnFullName, abstractText, "0", "3", picUrl, shareUrl, "" + fileId, "" + fileId, BitmapUtils.compress(BitmapUtils.crop(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarPadding() : 0, true)), null);
            shareDialog.initShareDialog(this.getActivity(), false, 1);
            if (!application.configBean.DetailsSetting.isShowNewsPoster) {//隐藏海报
                shareDialog.setReportTargetType("3");
            }
            shareDialog.removePosterRoute();
            shareDialog.showDialog();
        } else {
            shareDialog.showDialog();
        }
    }

    private void unusedColumn(NewColumn newColumn) {
    }

    private void unusedColumnName(String columnName) {
    }

    /**
     * Jumps the list to a section whose index is given, adding the same 2 rows used for tab
     * positions, and reports the click to the auto-track helper.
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
     * Replaces loadColumns' listener after a sectioned result. It keeps only the rule that a
     * playing video in newsAdapter is released once its view leaves the window.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {

        private NewsOneSpecialColumnFragment fragment;

        public ListScrollListener(NewsOneSpecialColumnFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScroll(AbsListView view, int first, int visible, int total) {
            if (null != lvSpecial && null != newsAdapter && newsAdapter.isPlaying()) {
                // 视频滑出屏幕时关闭
                View videoView = newsAdapter.getTopArticleView();
                if (videoView != null) {
                    int xy[] = new int[2];
                    videoView.getLocationInWindow(xy);
                    // A top y at or above 0, or at or beyond screenHeight, counts as off screen.
                    if (xy[1] <= 0 || xy[1] >= screenHeight) {
                        newsAdapter.releaseVideo();
                        AppLogger.d("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                    }
                }
                videoView = newsAdapter.getLastItemView();
                if (videoView != null) {
                    int xy[] = new int[2];
                    videoView.getLocationInWindow(xy);
                    if (xy[1] >= screenHeight) {
                        newsAdapter.releaseVideo();
                        AppLogger.d("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    }

    private LinearLayout unusedLayoutHolder;

    /**
     * Starts the load chain and saves the article record with the flag false; onDestroy saves it
     * again with true.
     */
    protected void loadData3() {
        loadRecSubColumns();
        saveArticleInfo(columnFullName, "" + columnId, fileId, false, specialTitle, 1);
    }
}
