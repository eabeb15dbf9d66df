/*
 * Shows one column's article list, either as a page inside the home pager or under a bottom tab.
 * It loads the first page and later pages through a list presenter and renders the rows with one
 * of two adapters, chosen by listStyle. It also drives the home screen's chrome: it slides the
 * toolbar on scroll, fades or stretches the top banner, slides a floating advert, moves inline
 * video between its row and full screen, and refreshes on login, logout and setting events
 * received over EventBus. Control starts in initView, which wires views and listeners and checks
 * access, then calls startLoad. A bottom-tab page first fetches sub-columns in getSunColumnsX;
 * other pages run setupPresenter after a short delay. Results return through getCurrentColumn,
 * setSubColumn, getNewData, getNextData and setHasMoretData, which share dataList and the paging
 * cursors that loadNextPage sends back.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.eltetor.AdvPresenter;
import cn.eltetor.ArticleDownloader;
import cn.eltetor.ColumnDataView;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.ColumnTagManager;
import cn.eltetor.DeviceUtils;
import cn.eltetor.EventRegistry;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.MonitorTimer;
import cn.eltetor.NewsListPresenter;
import cn.eltetor.RequestCallback;
import cn.eltetor.ResultView;
import cn.eltetor.ScrollCallback;
import cn.eltetor.TaskQueue;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.FloatingAdvBean;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.LocalLocationNewsListActivity;
import com.galvovex.fangcheng.home.ui.LocationActivityK;
import com.galvovex.fangcheng.home.ui.LocationSwitchActivity;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.provider.RecommendColumnHelper;
import com.galvovex.fangcheng.search.ui.SearchNewsActivity;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.FullScreenVideoDialog;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.LocationBar;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.galvovex.fangcheng.widget.SearchBar;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表栏目
 *
 */
public class NewsColumnListFragment extends BaseListFragment implements ColumnDataView, BaseListFragment.ListOperationListener, ColumnListView, ResultView {

    /**
     * Created lazily in startLoad, only on the bottom-tab path, where it requests this column's
     * sub-columns; the answer arrives in getSunColumnsX, which then calls setupPresenter.
     */
    private ColumnPresenter columnPresenter;
    private String currentColumnName;
    private int currentColumnId;
    /**
     * The pull-to-refresh list that every adapter, header bar, touch listener and scroll listener
     * here is attached to; most methods assume initView has already assigned it.
     */
    ListViewOfNews newsListView;
    AVLoadingIndicatorView loadingView;
    LinearLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;
    View parentLayout;
    /**
     * Both are read from the arguments: isAudioList is handed to both adapters, and isAskPolitical
     * turns off both home-scroll effects in initView.
     */
    public boolean isAudioList, isAskPolitical;
    /**
     * Held as the base type but cast to NewsListPresenter wherever it is used. It stays null until
     * setupPresenter runs, and onMyRefresh does nothing while it is null.
     */
    private BasePresenter presenter;
    /** The same presenter, for hosts that reset its paging before they refresh this list. */
    public NewsListPresenter newsPresenter;
    /**
     * The column this page shows. It is set from the arguments, restored from saved state in
     * onCreate and replaced by getCurrentColumn, and many methods read it without a null check.
     */
    public Column column = null;
    String parentColumnId;
    /**
     * The floating advert image and the draggable button that wraps it. loadColumnAdvert fills the
     * image, and the list scroll listener slides it partly off screen while the list moves.
     */
    ImageView floatingImage;
    ScrollFloatinigButton floatingButton;
    /**
     * The last type-11 advert accepted by loadColumnAdvert. Clicks open its link, and while it is
     * null with isFloatAdv set, the scroll listener skips the floating-advert slide.
     */
    ColumenAdvBean.ListBean advBean;
    /**
     * Sent as the cid extra when the location bar opens the switch page, which happens when
     * showCityPlace is not 1.
     */
    String localColumnParentId;
    /**
     * In portrait the list container is shown. In landscape, switchScreenMode hides it and shows
     * fullScreenContainer, which then holds NewsAdapter's player view.
     */
    FrameLayout playerContainer;
    RelativeLayout fullScreenContainer;
    /**
     * The player view moved into the full-screen container. It is kept so it can be handed back to
     * an adapter in portrait, paused by pauseAllVideos, and released in onDestroy.
     */
    private AliyunVodPlayerView playerView;
    /**
     * Notice flags received with each first page in getNewData and passed on to
     * SubAdapter.setConfig; hasTopNotice or noticeIsTop also marks the home activity's first page
     * as having notices.
     */
    public boolean hasTopNotice, hasNotice, noticeIsTop;
    /**
     * Only one adapter is used per page, chosen by listStyle: 1 or 2 selects subAdapter, and any
     * other value selects newsAdapter. Setting either to null makes the next bindAdapter build a
     * fresh one.
     */
    public NewsAdapter newsAdapter = null;
    public SubAdapter subAdapter = null;
    /**
     * Touch coordinates in pixels, shared by the two touch listeners in initView. The banner
     * listener resets downY to 0 on ACTION_UP, so the next move measures from its own starting
     * point.
     */
    int downY, moveY, downX, moveX;
    /**
     * Copied from the column in initArguments. A value of 1 makes the location bar open the
     * per-column location page instead of the switch page.
     */
    private int showCityPlace;
    /**
     * Both come from the arguments. isHomeScroll enables either banner stretching or toolbar
     * hiding. isFloatAdv lets loadColumnAdvert fetch an advert, and NoOneFloatingAdv toggles it
     * while under the pager.
     */
    boolean isHomeScroll = false, isFloatAdv = false;
    /**
     * Records whether NoOneFloatingAdv last asked for the floating image to be hidden.
     */
    boolean floatingAdVs = false;
    /**
     * Floating-advert slide state. floatingAdIdle is true while the image rests in place, so the
     * first non-idle scroll state slides it out once; the timer that runs after scrolling stops
     * sets it back to true and slides the image in.
     */
    boolean floatingAdIdle = true, floatingAdAnimating = false;
    /**
     * True only when the first row's top equals the header padding (40 dp plus toolbar top height
     * plus status bar). It is computed in onScroll and onScrollStateChanged, and read by the
     * visibility hooks to restore the offset.
     */
    boolean atTop = true;
    /**
     * Label id from the column, passed to the presenter. A positive value also turns on the
     * presenter's cache display in setupPresenter.
     */
    private int labelId;
    /**
     * Created in initView with the default constructor and used only for posted runnables:
     * deferred presenter setup, the refresh after scroll-to-top, the monitor timer restart,
     * delayed recommendation pages and the search bar collapse.
     */
    private ActivityHandler handler;
    /**
     * The column whose articles are requested when its style is '新闻', '新闻icon' or '生活'.
     * initArguments falls back to column itself when no usable child is given, and the bottom-tab
     * lookups overwrite its fields in place.
     */
    public Column childColumn = null;  //子栏目
    private int pendingCount = 0;
    /**
     * Paging cursors stored by setHasMoretData and sent back by loadNextPage. A rowNumber of -1
     * means not yet known; in that case loadNextPage derives it from the current row count on
     * tag-list pages.
     */
    private int lastDocId = 0, rowNumber = -1, adLastId = 0;
    /**
     * Recommendation cursor. It is cleared to 0 on every refresh and on a bottom-tab sub-column
     * switch, and is otherwise taken from setHasMoretData.
     */
    int recLastId = 0;
    /**
     * The rows on screen. getNewData replaces its contents, getNextData appends to it, and both
     * adapters are given this same list object through setDataList or setArticleList.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * Lets getNewData fetch one extra page immediately, once per refresh, when the column's
     * topCount is 10 or more. onMyRefresh re-arms it.
     */
    boolean firstTopLoad = true;
    /**
     * isLocalColumn and isRecommend are recomputed in setupPresenter from the column style.
     * isLocalStyle comes from the arguments, and hasSearchBar decides whether the search header is
     * added.
     */
    private boolean isLocalColumn = false, isLocalStyle = false, isRecommend = false, hasSearchBar = false;
    /**
     * Optional listener set through setScrollCallback. The scroll detector forwards events to it
     * only while subAdapter exists.
     */
    private ScrollCallback scrollCallback;
    /**
     * Absolute scroll offset seen by the previous onScroll in banner mode, compared with the
     * current one to tell an upward move from a downward one.
     */
    private int lastScrollAbs;
    /**
     * First visible row as last recorded by onScroll in banner mode. The banner touch listener
     * stretches the background only while it is 0.
     */
    private int firstVisiblePos;
    /**
     * Header views created once in initView and re-added by setupPresenter. The list tags
     * search_bar_id and location_bar_id are non-null while the matching header is expanded, so
     * each collapse runs only once.
     */
    private SearchBar searchBar;
    private LocationBar locationBar;
    /**
     * Alpha given to the home header while the banner is faded in onScroll: 1 is opaque, and
     * values below 0.1 are not applied.
     */
    private float bannerAlpha;
    /**
     * Shown by showRestrictError(true) for columns this user may not view; tapping it hides it,
     * retries the load or opens login, depending on login state and rows.
     */
    @BindView(R.id.layout_column_restrict_error)    //订阅受限制
            LinearLayout layout_column_restrict_error;
    /**
     * True only during SCROLL_STATE_TOUCH_SCROLL. The search header expands only during a touch
     * scroll on the first row, and it collapses only outside one.
     */
    private boolean isUserScrolling;                //用户在滑动
    @BindView(R.id.restrict_error_tv)                           //订阅受限制
    TextView restrict_error_tv;
    /**
     * Only cancelled here: animateToolbar stops it before starting a new toolbar move.
     */
    ValueAnimator valueAnimator;
    Drawable backgroundDrawable;
    /**
     * Both are refreshed in each setupPresenter call and passed to the recommendation presenter;
     * uid is empty when no account is signed in.
     */
    private String deviceId;

    private String uid;
    /**
     * Present only for '关注' columns. It makes loadNextPage seed rowNumber and adLastId, turns on
     * the presenter's cache, lets refreshClassTagList act, and hides in full-screen video.
     */
    private LinearLayout tagLayout;
    /**
     * True when the advert's displayLocation is 1. Such an advert is draggable and is never slid
     * in or out by the scroll listener.
     */
    private boolean floatingAtLeft = false;
    /**
     * recommendCount is the number of stored recommendation pages still unread. loadRecommendPage
     * counts it down to 0, and initRecommendHelper resets it from the helper on every refresh and
     * first page.
     */
    private RecommendColumnHelper recommendHelper;
    private int recommendCount;
    /**
     * Width reported by the image load callback. Half of it plus the right margin is how far the
     * image slides out while scrolling.
     */
    int floatingAdWidth = 0; //悬浮广告控件宽度
    /**
     * Filled in setSubColumn and shared by reference with whichever adapter is active. When its
     * size switches between empty and non-empty, the next bindAdapter rebuilds SubAdapter.
     */
    private ArrayList<NewColumn> subColumns = new ArrayList<>();//当前 column 下的子 columns

    /**
     * The server column passed to setSubColumn, handed to SubAdapter.setConfig along with
     * subColumns.
     */
    public NewColumn subColumn = null;

    boolean refreshEnabled = true;

    int lastSelectedIndex = -1;

    /**
     * Set in getSunColumnsX when the cached or located sub-column matched. This class never clears
     * it, so later responses skip the fallback pick.
     */
    boolean hasSelectedColumn;

    /**
     * Set when a full-screen player is paused. The next onConfigurationChanged consumes it and
     * returns before moving player views, and onUserVisible also clears it.
     */
    public boolean skipConfigChange = false; //已在代码里处理，所以系统不要再处理

    private boolean isPendingLogin = false;
    /**
     * Makes the next bindAdapter rebuild SubAdapter even when sub-columns and top count are
     * unchanged. It is set by login, logout and image-setting events, and consumed by that
     * rebuild.
     */
    private boolean forceRefresh = false;
    /**
     * Message of the last logout event that triggered a refresh; an identical message later
     * refreshes again only if it contains '其他设备'.
     */
    private String lastLogoutAccount = "";

    /**
     * The value 'bottom_tab' makes startLoad fetch sub-columns before building the presenter; the
     * value is also passed on by the location bar, with 'null' text when blank.
     */
    private String clickFrom;
    private float downTouchY = 0.0F;
    private float lastTouchY = 0.0F;
    /**
     * Coordinates of the previous touch event. The toolbar listener measures each move against
     * them, so a drag is judged per event rather than from ACTION_DOWN.
     */
    int lastMoveY = 0;
    int lastMoveX = 0;

    /**
     * 定义主顶部工具栏
     */
    Toolbar homeToolbar;
    /**
     * Layout Container
     * 放logo、搜索和栏目订阅布局
     */
    LinearLayout toolbarContainer;
    /**
     * logo 上方空层 view
     */
    View toolbarTopView1;
    /**
     * 顶部栏logo和搜索布局
     */
    LinearLayout logoSearchLayout;
    /**
     * 首页标志
     */
    int homeIndex;
    /**
     * 最上面占屏幕顶层的空view
     */
    View toolbarTopView0;
    /**
     * Set together with hasSelectedColumn in getSunColumnsX and never cleared here; once true, the
     * reverse fallback loop there selects nothing.
     */
    boolean hasNewsColumn = false;
    /**
     * First visible row seen by the previous onScroll. Outside banner mode, an increase hides the
     * toolbar and a decrease shows it.
     */
    int lastFirstVisibleItem = 0;
    /**
     * topStyle defaults to 1 and listStyle to the configured news list style when the arguments
     * omit them. listStyle 1 or 2 selects SubAdapter.
     */
    private int topStyle = 0;
    private int listStyle = 0;
    /**
     * Stays -1 unless a TopCount argument is given. A value of 0 makes both adapters show no top
     * articles, whatever bindAdapter computed.
     */
    private int topCountOverride = -1; //0代表不要头图
    /**
     * When set, getCurrentColumn keeps the original column, and showError puts its message in the
     * empty layout.
     */
    private boolean isReporterList = false;
    /**
     * Both are set by setSubColumn, and topCountChanged also by getCurrentColumn. Either one makes
     * the next bindAdapter build a new SubAdapter.
     */
    private boolean columnsChanged = false; //子栏目有无变化
    private boolean topCountChanged = false;
    /**
     * Stored only by the eight-argument constructor.
     */
    FrameLayout layoutContainer;

    /**
     * Used when the framework recreates the fragment. The toolbar fields stay null here, so
     * animateToolbar and the toolbar checks in onUserVisible and onUserInvisible do nothing.
     */
    public NewsColumnListFragment() {
    }

    /**
     * Takes the home screen's toolbar views so that list scrolling can slide them. When mToolBar
     * is null, nothing is stored and the page behaves as if it had no home toolbar.
     */
    public NewsColumnListFragment(Toolbar mToolBar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                                  LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (null != mToolBar) {
            logoSearchLayout = logo_search_custom_column_layout;
            toolbarContainer = layout_toolbar_container;
            toolbarTopView1 = toolbar_top_v1;
            homeToolbar = mToolBar;
            this.toolHeaderLine = toolHeaderLine;
            homeIndex = currentIndex;
            toolbarTopView0 = toolbar_top_v0;
        }
    }

    /**
     * Same as the constructor above, and it also keeps layoutContainer; again nothing is stored
     * when mToolBar is null.
     */
    public NewsColumnListFragment(Toolbar mToolBar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                                  LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0,
                                  FrameLayout layoutContainer) {
        if (null != mToolBar) {
            this.layoutContainer = layoutContainer;
            logoSearchLayout = logo_search_custom_column_layout;
            toolbarContainer = layout_toolbar_container;
            toolbarTopView1 = toolbar_top_v1;
            homeToolbar = mToolBar;
            this.toolHeaderLine = toolHeaderLine;
            homeIndex = currentIndex;
            toolbarTopView0 = toolbar_top_v0;
        }
    }

    View toolHeaderLine;
    /**
     * Lets onUserVisible reset the list offset to 0 only once while the toolbar is shown.
     * onUserInvisible clears it after scrolling the list by the toolbar height.
     */
    boolean hasScrolledHome = false;
    /**
     * Banner mode, from the 'news_top_banner_bg' argument. It makes onScroll fade the banner
     * instead of sliding the toolbar, and getCurrentColumn turns it off for a negative topCount.
     */
    private boolean showTopBanner = false;
    /**
     * Kept so that the next animateToolbar call can cancel them if they are still running.
     */
    ObjectAnimator toolbarAnimator = null, layoutAnimator = null;


    /* 隐藏或显示顶部工具Toolbar和栏目条
     * @param ev 当前的Y坐标
     * @param lastY 上一次的Y坐标
     * 两者差值小于0时隐藏，否则显示*/
    private void animateToolbar(int translationX, int ev, int lastY) {
        // A negative ev minus lastY hides the bar, and any other difference shows it; callers pass
        // (1, 2) to hide and (2, 1) to show. The toolbar animates only when its state flips,
        // because the shared ReaderApplication.isZoom flag is read before it is updated below.
        // Without a home toolbar, nothing happens.
        if (null != homeToolbar) {
            String sss = ev + "<==========>" + lastY;

            // Running toolbar, container and alpha animations are cancelled first, so two
            // animators never drive the same translation at once.
            if (null != toolbarAnimator && (toolbarAnimator.isRunning())) {
                toolbarAnimator.cancel();
            }
            if (null != layoutAnimator && layoutAnimator.isRunning()) {
                layoutAnimator.cancel();
            }
            if (null != valueAnimator && valueAnimator.isRunning()) {//释放掉Alpha 动画
                valueAnimator.cancel();
            }
            toolbarAnimator = null;

            //隐藏顶部工具Toolbar和栏目条
            if (ev - lastY < 0) {
                // The hide is skipped when isZoom already says hidden. After the slide of 46 dp,
                // the top spacer becomes visible and, on Marshmallow and above, the status bar is
                // asked for dark icons.
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    toolbarTopView1.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbarTopView0.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置文字颜色
                            }
                        }
                    });
                }
            } else {//显示顶部工具Toolbar和栏目条
                toolbarTopView1.getLayoutParams();
                // The show runs only when isZoom says hidden. Afterwards the spacer is removed,
                // and the status-bar flags depend on whether the configured toolbar colour equals
                // white: the light-status-bar flag if so, layout-stable otherwise.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbarTopView0.setVisibility(View.GONE);
                            if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //设置文字颜色
                            } else {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }

                    });
                }
            }
            if (null != toolbarAnimator) {
                // Duration comes from the ScrollAnimatorTime resource, and the same value is used
                // for the container below.
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));//返回原有位置
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
            }

            // isZoom is updated only here, after the toolbar decision, so the next call sees the
            // new state. The container animator is built on every call and starts from its current
            // translation, so repeating a direction leaves it where it already is.
            if (ev - lastY < 0) {//隐藏顶部工具Toolbar和栏目条
                ReaderApplication.getInstace().isZoom = true;
                layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {//显示顶部工具Toolbar和栏目条
                layoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (null != layoutAnimator) {
                layoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));//返回原有位置
                layoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                        android.R.interpolator.linear));
                layoutAnimator.start();
            }
        }

    }

    /**
     * 下载文章稿件
     */
    private void downloadArticles(final ArrayList<HashMap<String, String>> dataLists) {

        // Works on a new thread for each call. For each row whose articleType is '0', it builds
        // the key news_detail_<columnId>_<fileID>_<version>, and it downloads unless the cache
        // holds 'true' for that key and the file exists. For example, column 12, file 345 and
        // version 2 give key news_detail_12_345_2 and file <files dir>/12/article_345.js.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ArticleDownloader> downloaderArrayList = new ArrayList<>();
                int i, size = dataLists.size();
                for (i = 0; i < size; i++) {
                    // columnId is 0 when no column is set, and it is read again for each row, so a
                    // column change during the loop affects only the later rows.
                    int columnId = 0;
                    if (null != column) {
                        columnId = column.columnId;
                    }
                    HashMap<String, String> item = dataLists.get(i);
                    int fileID = MapUtils.getInt(item, "fileID");
                    String version = MapUtils.getString(item, "version");
                    String contentUrl = MapUtils.getString(item, "contentUrl");

                    if (MapUtils.getString(item, "articleType").equalsIgnoreCase("0")) {
                        String activityStartTime = MapUtils.getString(item, "活动开始时间");
                        // A row counts as an activity when its activity start time is non-empty
                        // and is not the text 'null'; the flag and the numeric article type go to
                        // the downloader.
                        int isActivity = activityStartTime != null && !"null".equalsIgnoreCase(activityStartTime) && activityStartTime.length() > 0 ? 1 : 0;
                        int type = MapUtils.getInt(item, "articleType");
                        String key = "news_detail_" + columnId + "_" + fileID + "_" + version;
                        String flag = dataCache.getAsString(key);
                        File jsFile = new File(ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE)
                                .getPath() + "/" + columnId + "/article_" + fileID + ".js");
                        boolean localExists = jsFile.exists();
                        // A missing or false cache entry, or a missing local file, is each enough
                        // to start a download.
                        if (!"true".equalsIgnoreCase(flag) || !localExists) {//没有缓存记录或本地文件不存在时下载
                            ArticleDownloader downloader = new ArticleDownloader(columnId, fileID, contentUrl, version, isActivity, type);
                            downloader.download();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Requests the page after lastDocId using the cursors saved by setHasMoretData. On tag-list
     * pages, when rowNumber is still -1, it first takes rowNumber from the row count and, if
     * adLastId is not positive, takes adLastId from the last row's fileID. For example, 20 rows
     * whose last fileID is 987 send rowNumber 20 and adLastId 987. dataList must hold rows at that
     * point, because the last row is read.
     */
    private void loadNextPage() {
        Logger3.e(className, className + "-getNextData-thisLastdocID:" + this.lastDocId);
        if (rowNumber == -1 && tagLayout != null) {
            rowNumber = dataList.size();
            if (adLastId <= 0) {
                adLastId = Integer.valueOf(dataList.get(dataList.size() - 1).get("fileID"));
            }
        }
        ((NewsListPresenter) this.presenter).loadNextPage(true, lastDocId, rowNumber, adLastId, recLastId);
    }

    /**
     * Serves the next stored recommendation page instead of a network page. The count runs down,
     * so with 3 stored pages the calls read pages 2, 1 and 0, and the next call only turns off the
     * footer loader.
     */
    private void loadRecommendPage() {
        if (recommendCount >= 1) {
            recommendCount--;
            String string = recommendHelper.getRecData(recommendCount);
            setLoadingFooter(true);
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("version", "0");
            paramsMap.put("hasMore", true);
            // The stored text becomes the 'articles' entry only when it is longer than 2
            // characters; otherwise the built list is empty.
            if (null != string && string.length() > 2) {
                paramsMap.put("articles", string);
            }
            // Rows are built with the column's top number. lastDocId moves to the last row's
            // fileID, and an empty page clears hasMore through setHasMoretData while keeping the
            // other cursors.
            ArrayList<HashMap<String, String>> dataLists = ReaderHelper.buildArticleList(paramsMap, column.getColumnTopNum());
            int size = dataLists.size();
            if (size > 0) {
                HashMap<String, String> map = dataLists.get(size - 1);
                if (null != map && map.containsKey("fileID")) {
                    lastDocId = Integer.parseInt(map.get("fileID"));
                }
            } else {
                setHasMoretData(false, lastDocId, 0, 0, recLastId);
            }
            // The page is appended as a normal next page under childColumn's id, and then the
            // spinner is hidden.
            getNextData(childColumn.columnId, dataLists);
            hideLoading();
        } else {
            setLoadingFooter(false);
        }
    }

    /**
     * Renders dataList into the active adapter. The top count comes from childColumn's topCount
     * for local columns, or from the column's top number otherwise. A non-zero
     * ReaderHelper.articleCount overrides either, and also applies when the source is 0.
     */
    private void bindAdapter() {
        int topCount = 0;
        if (isLocalColumn) {
            if (childColumn != null && childColumn.topCount != 0) {
                topCount = childColumn.topCount;
                if (ReaderHelper.articleCount != 0) {
                    topCount = ReaderHelper.articleCount;
                }
            } else {
                topCount = ReaderHelper.articleCount;
            }
        } else {
            if (null != column && column.getColumnTopNum() != 0) {
                topCount = column.getColumnTopNum();
                if (ReaderHelper.articleCount != 0) {
                    topCount = ReaderHelper.articleCount;
                }
            } else {
                topCount = ReaderHelper.articleCount;
            }
        }

        Logger3.d("ReaderHelper.topCount", "topCount:" + topCount);
        // The count is then capped at the row count and set to 0 for recommendation columns. For
        // example, a top number of 5, an articleCount of 3 and 2 rows give 3, capped to 2.
        if (dataList.size() < topCount) {
            topCount = dataList.size();
        }
        if (isRecommend) {
            topCount = 0;
        }
        if (listStyle == 1 || listStyle == 2) {
            // SubAdapter is rebuilt when it is missing, when sub-columns appeared or vanished,
            // when the top count changed, or when a forced refresh was requested, and forceRefresh
            // is consumed here. Otherwise the existing adapter gets the new count, rows and config
            // and is notified.
            if (subAdapter == null || columnsChanged || topCountChanged || forceRefresh) {
                forceRefresh = false;
                // topCountOverride 0 forces zero top articles, whatever was computed above.
                subAdapter = new SubAdapter(context, this, dataList, topCountOverride == 0 ? 0 : topCount, column, topStyle, listStyle, false);
                subAdapter.showTopBanner = showTopBanner;
                subAdapter.columnId = column.getColumnId();
                newsListView.setAdapter(subAdapter);
                subAdapter.setConfig(isAudioList, noticeIsTop, hasTopNotice, hasNotice, subColumns, subColumn);
                newsListView.setDivider(null);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                subAdapter.showTopBanner = showTopBanner;
                if (topCountOverride == 0) {
                    subAdapter.setTopCount(0);
                } else {
                    subAdapter.setTopCount(topCount);
                }
                subAdapter.setDataList(dataList);
                subAdapter.setConfig(isAudioList, noticeIsTop, hasTopNotice, hasNotice, subColumns, subColumn);
                subAdapter.notifyDataSetChanged();
            }
            // The list is made visible again, because getNewData and getNextData hide it when a
            // page leaves it empty.
            if (newsListView != null && newsListView.getVisibility() != View.VISIBLE) {
                newsListView.setVisibility(View.VISIBLE);
            }
        } else {
            // NewsAdapter is built only once. Later calls update its sub-columns, top count and
            // rows in place and notify it.
            if (newsAdapter == null) {
                if (topCountOverride == 0) {
                    newsAdapter = new NewsAdapter(context, dataList, 0, column);
                } else {
                    newsAdapter = new NewsAdapter(context, dataList, topCount, column);
                }
                newsAdapter.pageIndex = column.getColumnId();
                newsAdapter.columnList = subColumns;
                newsListView.setAdapter(newsAdapter);
                newsAdapter.setAudioListState(isAudioList);
                newsListView.setDivider(null);
                newsListView.setDividerHeight(0);
                newsListView.setDateByColumnId(column.getColumnId());
            } else {
                newsAdapter.columnList = subColumns;
                if (topCountOverride == 0) {
                    newsAdapter.setTopArticleCount(0);
                } else {
                    newsAdapter.setTopArticleCount(topCount);
                    newsAdapter.setAudioListState(isAudioList);
                }
                newsAdapter.setArticleList(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        }
        // The footer calls need resources, so a page no longer attached to its activity stops
        // here.
        if (!isAdded()) return;
        // Footer state 0 is set first. When there are neither rows nor sub-columns, state 2 with
        // the no-data text follows, unless the list has exactly one footer view.
        updateListFooter(0, getResources().getString(R.string.map_no_data), 100);
        if (subColumns.size() == 0 && dataList.size() == 0) {
            if (newsListView.getFooterViewsCount() != 1) {
                updateListFooter(2, getResources().getString(R.string.map_no_data), 100);
            }
        }

    }

    /**
     * Deferred setup for pages that are not under a bottom tab. setupPresenter runs only if the
     * fragment is still alive and its parent is visible when the delay ends.
     */
    private Runnable delayedLoadRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFragmentAlive() && isParentVisible(getParentFragment())) {
                setupPresenter();
            }
        }
    };

    /**
     * Hides the access error, loads the floating advert and starts loading. A bottom-tab page
     * first asks for its sub-columns; other pages post setupPresenter after 50 ms, or after 600 ms
     * before Lollipop. onUserVisible calls this again, and setupPresenter builds a presenter only
     * while none exists or nothing has loaded yet.
     */
    private void startLoad() {
        showRestrictError(false);
        loadColumnAdvert();
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {
            //来源于底部tab
            if (columnPresenter == null) {
                columnPresenter = new ColumnPresenter(this);
            }
            columnPresenter.loadSunColumns("" + column.columnId);
        } else {
            //来源于首页tab，延迟加载
            handler.postDelayed(delayedLoadRunnable, DeviceUtils.isLollipopOrAbove() ? 50 : 600);
        }
    }

    /**
     * Forwards the list's scroll-direction events to the scroll callback, only while SubAdapter
     * exists, and to the global EventRegistry. Under the pager in home location mode, it also
     * hides the parent's home button when scrolling down or reaching the bottom, and shows it when
     * scrolling up or reaching the top.
     */
    private void setupScrollListener() {
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            //有Viewpager情况
            final NewsViewPagerFragment pagerFragment = (NewsViewPagerFragment) getParentFragment();
            newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                @Override
                public void onScrollToBottom() {
                    if (pagerFragment != null && pagerFragment.isHomeLocationMode) {
                        pagerFragment.setHomeButtonVisible(false);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollToBottom();
                    }
                    EventRegistry.getInstance().onScrollToBottom();
                }

                @Override
                public void onScrollUp(int distance) {
                    if (pagerFragment != null && pagerFragment.isHomeLocationMode) {
                        pagerFragment.setHomeButtonVisible(true);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollUp(distance);
                    }
                    EventRegistry.getInstance().onScrollUp(distance);
                }

                @Override
                public void onScrollDown(int distance) {
                    if (pagerFragment != null && pagerFragment.isHomeLocationMode) {
                        pagerFragment.setHomeButtonVisible(false);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollDown(distance);
                    }
                    EventRegistry.getInstance().onScrollDown(distance);
                }

                @Override
                public void onScrollToTop() {
                    if (pagerFragment != null && pagerFragment.isHomeLocationMode) {
                        pagerFragment.setHomeButtonVisible(true);
                    }
                    if (subAdapter != null && scrollCallback != null) {
                        scrollCallback.onScrollToTop();
                    }
                    EventRegistry.getInstance().onScrollToTop();
                }

            });
        } else {
            //无Viewpager情况
            if (newsListView != null) {
                newsListView.setOnDetectScrollListener(new ListViewOfNews.OnDetectScrollListener() {
                    @Override
                    public void onScrollToBottom() {
                        if (subAdapter != null && scrollCallback != null) {
                            scrollCallback.onScrollToBottom();
                        }
                        EventRegistry.getInstance().onScrollToBottom();
                    }

                    @Override
                    public void onScrollUp(int distance) {
                        if (subAdapter != null && scrollCallback != null) {
                            scrollCallback.onScrollUp(distance);
                        }
                        EventRegistry.getInstance().onScrollUp(distance);
                    }

                    @Override
                    public void onScrollDown(int distance) {
                        if (subAdapter != null && scrollCallback != null) {
                            scrollCallback.onScrollDown(distance);
                        }
                        EventRegistry.getInstance().onScrollDown(distance);
                    }

                    @Override
                    public void onScrollToTop() {
                        if (subAdapter != null && scrollCallback != null) {
                            scrollCallback.onScrollToTop();
                        }
                        EventRegistry.getInstance().onScrollToTop();
                    }
                });
            }
        }
    }

    /**
     * Creates the recommendation helper once, then reloads the stored page count. Any failure is
     * printed and leaves recommendCount as it was.
     */
    private void initRecommendHelper() {
        try {
            if (null == recommendHelper) {
                recommendHelper = new RecommendColumnHelper(context);
            }
            recommendCount = recommendHelper.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the restricted-access layout, and the video container is hidden while the
     * layout shows. The second hint is used when the user is logged in but lacks access; otherwise
     * the first hint is used.
     */
    private void showRestrictError(boolean isShow) {
        if (isShow) {
            //显示空布局
            String text = !visibleFlag && LoginState.isLogin ? getResources().getString(R.string.column_restrict_hint2)
                    : getResources().getString(R.string.column_restrict_hint);
            restrict_error_tv.setText(text);
            if (layout_column_restrict_error != null && layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is attached only when the layout turns visible. A click does
                // nothing for a logged-in user without access. With access and rows it hides the
                // layout, with access and an account it loads, and in every other case it opens
                // one-key login.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && dataList.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && getAccount() != null) {
                                //已登录
                                startLoad();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            if (playerContainer != null && playerContainer.getVisibility() != View.GONE) {
                playerContainer.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error != null && layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (playerContainer != null && playerContainer.getVisibility() != View.VISIBLE) {
                playerContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fetches this column's adverts only when floating adverts are enabled and the image is not
     * already showing.
     */
    private void loadColumnAdvert() {
        if (isFloatAdv && floatingImage != null && floatingImage.getVisibility() != View.VISIBLE) {
            AdvPresenter advPresenter = new AdvPresenter();
            String columnId = "" + column.getColumnId();
            advPresenter.loadColumnAdv("" + columnId, new ResponseCallback<String>() {
                @Override
                public void onSuccess(String result, String cid) {
                    if (result != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> listBeans = columenAdvBean.getList();
                            for (int i = 0; i < listBeans.size(); i++) {
                                ColumenAdvBean.ListBean bean = listBeans.get(i);
                                Integer type = bean.getType();
                                bean.getSizeScale();
                                // A type-11 entry is taken unless config exists and its link type
                                // is 4 while userContribute is 0. Each later match overwrites the
                                // earlier one, so the last qualifying entry wins.
                                if (type == 11 && (application.configresponse == null || bean.getAdLinkType() != 4
                                        || application.configresponse.userContribute != 0)) {
                                    advBean = bean;
                                    // displayLocation 1 sets floatingAtLeft and makes the button
                                    // draggable. The loaded image's width is kept in
                                    // floatingAdWidth for the slide distance.
                                    floatingAtLeft = advBean.displayLocation == 1;
                                    String advUrl = advBean.getImgUrl();
                                    floatingButton.dragEnabled = floatingAtLeft;
                                    floatingButton.setAdsorb(false);
                                    floatingButton.bindParent(getParentFragment(), null);
                                    loadOssImage(advUrl, floatingImage, new RequestCallback<Integer>() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(Integer data) {
                                            floatingAdWidth = data;
                                        }

                                        @Override
                                        public void onFail(Integer data) {

                                        }
                                    });
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg, String cid) {

                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    /**
     * Stops inline playback. A player that is not in full screen is released or stopped. A
     * full-screen player is only paused, and skipConfigChange is set so the next
     * onConfigurationChanged returns early without moving player views.
     */
    private void pauseAllVideos() {
        //停止播放视频
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            boolean isFullScreen = newsAdapter.getPlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full;
            if (!isFullScreen) {
                newsAdapter.releaseVideo();
            } else {
                AliyunVodPlayerView bravizo = newsAdapter.getPlayerView();
                if (null != playerView) {
                    playerView.pausePlay();
                    skipConfigChange = true;
                }
                if (null != bravizo) {
                    bravizo.pausePlay();
                    skipConfigChange = true;
                }
            }
        }

        if (subAdapter != null) {
            if (subAdapter.getPlayerView() != null) {
                boolean isFullScreen = subAdapter.getPlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full;
                if (!isFullScreen) {
                    subAdapter.stopPlayingVideo();
                } else {
                    AliyunVodPlayerView bravizo = subAdapter.getPlayerView();
                    if (null != playerView) {
                        playerView.pausePlay();
                        skipConfigChange = true;
                    }
                    if (null != bravizo) {
                        bravizo.pausePlay();
                        skipConfigChange = true;
                    }
                }
            } else {
                // When SubAdapter exists but has no player, the stored full-screen playerView is
                // paused the same way.
                if (playerView != null) {
                    boolean isFullScreen = playerView.getmCurrentScreenMode() == AliyunScreenMode.Full;
                    if (isFullScreen) {
                        playerView.pausePlay();
                        skipConfigChange = true;
                    }
                }
            }
        }

    }

    /**
     * Pushes the current rows and sub-columns into whichever adapter listStyle selects. Unlike
     * bindAdapter, it never creates an adapter, and it marks SubAdapter as not needing a refresh.
     */
    private void updateAdapterView() {
        Logger3.e(className, className + "-updateAdapterView-dataLists.size-" + dataList.size());
        if (listStyle == 1 || listStyle == 2) {
            if (subAdapter != null) {
                subAdapter.subColumns = subColumns;
                subAdapter.setNeedRefresh(false);
                subAdapter.setDataList(dataList);
                subAdapter.notifyDataSetChanged();
            }
        } else {
            if (newsAdapter != null) {
                newsAdapter.columnList = subColumns;
                newsAdapter.setArticleList(dataList);
                newsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Moves the playing video between its list row and full screen when the orientation changes.
     * Under the pager, it disables paging in landscape and computes mark, which stays true only on
     * the pager's current page and, in the home activity, on the current tab. Only the SubAdapter
     * branch checks mark.
     */
    private void switchScreenMode(boolean isPortrait) {
        boolean mark = true;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            // 屏幕旋转后, 禁用ViewPager滑动
            ((NewsViewPagerFragment) getParentFragment()).setSlideEnabled(isPortrait);
            mark = fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).currentPosition2;
            if (mark && activity instanceof HomeActivityNew) {
                mark = currentIndex == ((HomeActivityNew) activity).currentIndex;
            }
        }
        //切换视频的全屏或竖屏模式，此处主要是处理menu的隐藏或显示的布局调整
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (isPortrait) {
                //竖屏显示时，把当前播放器控件PlayerView 放到itemView中
                if (fullScreenContainer.getChildCount() > 0) {
                    fullScreenContainer.removeAllViews();
                    newsAdapter.setPlayerView(playerView);
                }
                if (activity instanceof HomeActivityNew) {
                    ScreenUtils.exitFullScreen(activity);
                }
            } else {
                // Landscape: the player is taken out of its row by clearing every child of its
                // parent, kept in playerView, and placed in the black full-screen container.
                AliyunVodPlayerView aliyunVodPlayerView = newsAdapter.getPlayerView();
                ((ViewGroup) aliyunVodPlayerView.getParent()).removeAllViews();
                playerView = aliyunVodPlayerView;
                fullScreenContainer.removeAllViews();
                fullScreenContainer.addView(aliyunVodPlayerView);
                fullScreenContainer.setBackgroundColor(Color.BLACK);
            }
            // The two containers swap visibility, the tag bar hides while in full screen, and the
            // player's mode, controls and gestures follow the orientation; gestures are on only in
            // full screen.
            playerContainer.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
            fullScreenContainer.setVisibility(isPortrait ? View.GONE : View.VISIBLE);
            if (tagLayout != null) {
                tagLayout.setVisibility(fullScreenContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
            newsAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);//恢复到竖屏
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!isPortrait);
            fullScreenContainer.bringToFront();
        }
        if (subAdapter != null && mark) {
            if (subAdapter.getPlayerView() != null) {
                //切换视频的全屏或竖屏模式，此处主要是处理menu的隐藏或显示的布局调整
                if (isPortrait) {
                    //竖屏显示时，把当前播放器控件PlayerView 放到itemView中
                    if (fullScreenContainer.getChildCount() > 0) {
                        fullScreenContainer.removeAllViews();
                        subAdapter.restorePlayerView(playerView);
                    }
                    if (activity instanceof HomeActivityNew) {
                        ScreenUtils.exitFullScreen(activity);
                    }
                } else {
                    ((ViewGroup) subAdapter.getPlayerView().getParent()).removeAllViews();
                    ScreenUtils.enterFullScreen(activity);
                }
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showFullScreenVideo(isPortrait, subAdapter.getPlayerView(), new FullScreenVideoDialog.ToPortraitCallBack() {
                        @Override
                        public void onToPortrait(AliyunVodPlayerView clone) {
                            if (clone != null) {
                                subAdapter.restorePlayerView(clone);
                                if (activity instanceof HomeActivityNew) {
                                    ScreenUtils.exitFullScreen(activity);
                                }
                            }
                        }
                    });
                }
                playerContainer.setVisibility(isPortrait ? View.VISIBLE : View.GONE);
                subAdapter.getPlayerView().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);//恢复到竖屏
                subAdapter.getPlayerView().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
                subAdapter.getPlayerView().refreshScreenMode();
                subAdapter.getPlayerView().setOpenGesture(!isPortrait);
            } else {
                // When SubAdapter has no player, the stored playerView is resumed instead.
                if (null != playerView) {
                    playerView.resumePlay();
                }
            }
        }
    }

    /**
     * 监控计时结束后，列表回到顶部并刷新
     */
    public void checkColumnUpdate() {
        // Acts only when this column has a saved load time and the application's monitor timer has
        // finished. The list then scrolls to the top and, 550 ms later, enters its pull state and
        // refreshes. The application-wide flag is cleared afterwards, so the first page that sees
        // it consumes it.
        long nt = System.currentTimeMillis();//当前时间戳
        String oldsStr = dataCache.getAsString("key_news_column_update_time_" + column.columnId);//本地时间戳
        if (!StringUtils.isBlank(oldsStr)) {//不是第一次请求数据
            Long oldt = Long.valueOf(oldsStr);
            if (application.isMonitorTimerFinished) {
                Logger3.e(className, className + "-updateDataRefresh-new-column-list-updata-");
                newsListView.scrollToTop();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        newsListView.setPullState();
                        onMyRefresh();
                    }
                }, 550);
            }
            if (application.isMonitorTimerFinished) {
                application.isMonitorTimerFinished = false;
            }
        }
    }


    /**
     * 刷新列表
     *
     * @param toTopMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(EventMessages.ToTopEvent toTopMessageEvent) {
        // Handles a scroll-to-top request addressed to a child column id. The sticky event is
        // removed first so it is not delivered again. A visible page showing that child scrolls to
        // the top and posts a sticky title event with the child's name.
        EventBus.getDefault().removeStickyEvent(toTopMessageEvent);
        if (null != toTopMessageEvent && null != toTopMessageEvent.childId && null != childColumn) {
            if (isVisible() && newsListView != null && toTopMessageEvent.childId.equals("" + childColumn.columnId)) {
                newsListView.scrollToTop();
                EventBus.getDefault().postSticky(new EventMessages.ColumnTitleEvent(this.column.columnId, this.childColumn.getColumnName()));

            }
            EventBus.getDefault().removeStickyEvent(toTopMessageEvent);
        }
    }

    /**
     * 刷新列表
     *
     * @param toTopMessageEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ToTopEvent toTopMessageEvent) {

        // Same event type as above, but matched against this page's own column id. Only a visible
        // page with that column scrolls to the top, and the event's columnId is expected to be
        // set.
        EventBus.getDefault().removeStickyEvent(toTopMessageEvent);
        Logger3.e(className, className + "-ListViewToTop-currentColumn-0-" + this.column.getColumnId() + "-isVisible()-" + isVisible());

        Logger3.e(className, className + "-ListViewToTop-currentColumn-1-" + this.column.getColumnId() + "-isHidden()-" + isHidden());

        Logger3.e(className, className + "-ListViewToTop-currentColumn-2-" + this.column.getColumnId() + "," + toTopMessageEvent.columnId);

        if (isVisible() && newsListView != null && toTopMessageEvent.columnId.equalsIgnoreCase("" + this.column.columnId)) {
            Logger3.e(className, className + "-ListViewToTop-" + toTopMessageEvent.toTop);
            newsListView.scrollToTop();
        }
    }


    /**
     * Hides the floating advert when event.isVs() is true, and otherwise shows it again if an
     * advert was loaded. Under the pager it also turns isFloatAdv off or on, which controls
     * whether loadColumnAdvert fetches and whether the scroll listener waits for an advert.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {
        if (event != null) {
            if (event.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                floatingAdVs = true;
                if (floatingImage != null) floatingImage.setVisibility(View.GONE);
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                floatingAdVs = false;
                if (advBean != null && floatingImage != null) floatingImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//直播播放管理
    public void PlayerSwitch(EventMessages.ViewPagerStateEvent event) {
        // Only the fragment in the current home tab reacts. On show, only the page whose index
        // matches the event resumes playback.
        if (event.stateName.equals("广播电视")) {
            // mark needs the home activity and a matching tab index, so in any other activity this
            // handler never acts on the player.
            boolean mark = activity instanceof HomeActivityNew && currentIndex == ((HomeActivityNew) activity).currentIndex;
            if (mark && newsAdapter != null && newsAdapter.getPlayerView() != null) {
                if (event.isHide) {
                    newsAdapter.getPlayerView().pausePlay();
                } else if (fragmentIndex == event.viewPagerFragmentIndex) {
                    newsAdapter.getPlayerView().resumePlay();
                }
            }
        }
    }

    /*
     * 接收参数
     *
     * @param bundle*/
    @Override
    protected void initArguments(Bundle bundle) {
        // Reads the launch bundle. Any exception is printed, and the fields not yet read keep
        // their defaults. With no column in the bundle, the style default below throws, so
        // everything after it keeps its default.
        try {
            parentColumnId = bundle.getString("paentcolumnID");
            localColumnParentId = bundle.getString("localColumnParentColumnID");
            isFloatAdv = bundle.getBoolean("isFloatAdv", false);
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            column = (Column) bundle.getSerializable("column");
            if (column != null) {
                showCityPlace = column.showCityPlace;
                // A '本地' style marks the page as local here; setupPresenter recomputes the local
                // flag later and also accepts this value.
                isLocalStyle = "本地".equals(column.columnStyle);
                currentColumnName = column.columnName;
                currentColumnId = column.columnId;
                labelId = column.labelID;
            }
            isAudioList = bundle.getBoolean("audioList");
            isAskPolitical = bundle.getBoolean("isAskPolitical", false);

            if (bundle.containsKey("childColumn")) {
                childColumn = (Column) bundle.getSerializable("childColumn");
            }

            if (column.columnStyle == null) {
                column.columnStyle = "新闻";
            }

            // A child column counts only with a non-zero id or a non-empty style; otherwise
            // childColumn becomes the column itself, and the page requests it.
            if (childColumn != null && (childColumn.columnId != 0 || !StringUtils.isEmpty(childColumn.columnStyle)))
            {

            } else {
                childColumn = column;
            }
            hasSearchBar = bundle.getBoolean("searchbar");
            showTopBanner = bundle.getBoolean("news_top_banner_bg");
            if (bundle.containsKey("clickFrom")) {
                clickFrom = bundle.getString("clickFrom");
            }
            // A missing topStyle defaults to 1, and a missing listStyle to the configured news
            // list style.
            if (bundle.containsKey("topStyle")) {
                topStyle = bundle.getInt("topStyle");
            } else {
                topStyle = 1;
            }
            if (bundle.containsKey("listStyle")) {
                listStyle = bundle.getInt("listStyle");
            } else {
                listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
            }
            // TopCount overrides the top-article count only when present; 0 removes top articles
            // in bindAdapter.
            if (bundle.containsKey("TopCount")) {
                topCountOverride = bundle.getInt("TopCount");
            }
            isReporterList = bundle.getBoolean("isReporterList", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(EventMessages.SuccessEvent2 event) {
        // A successful SuccessEvent2 runs pauseAllVideos, which releases small players and pauses
        // full-screen ones.
        if (event != null && event.success) {
            pauseAllVideos();
        }
    }

    @Override
    protected void initView() {
        // Builds the page each time the view is set up. It registers for events, finds views, and
        // wires the tag bar, floating advert, touch and scroll listeners, headers and handler. It
        // then loads if the user may see the column and the parent is visible, or shows the
        // restricted layout.
        super.initView();
        if (isDetached()) return;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // rootView is inflated here only when it is still null, so an existing view is reused.
        if (null == rootView) {
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_list_fragment, null);
        }
        floatingImage = (ImageView) rootView.findViewById(R.id.img_Floating_home_msg);
        floatingButton = (ScrollFloatinigButton) rootView.findViewById(R.id.adv_layout);
        newsListView = (ListViewOfNews) rootView.findViewById(R.id.newslist_fragment);
        playerContainer = (FrameLayout) rootView.findViewById(R.id.fl_newslist_fragment);
        fullScreenContainer = (RelativeLayout) rootView.findViewById(R.id.fullscreen_container);
        loadingView = (AVLoadingIndicatorView) rootView.findViewById(R.id.loading);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_column_error);
        emptyText = (TextView) rootView.findViewById(R.id.column_error_tv);
        parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
        emptyImage = (ImageView) rootView.findViewById(R.id.column_error_img);
        // Only '关注' columns get the tag bar, tinted with the dialog theme colour; tapping it opens
        // tag selection for this column with the current login state.
        if (column != null && "关注".equals(column.columnStyle)) {
            tagLayout = rootView.findViewById(R.id.tag_layout);
            TextView tagTv = rootView.findViewById(R.id.tag_tv);
            ImageView tagIcon = rootView.findViewById(R.id.tag_icon);
            tagTv.setTextColor(dialogThemeColor);
            tagIcon.setColorFilter(dialogThemeColor);
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    ColumnTagManager.getInstance().openTagSelect(activity, column.columnId, 1, LoginState.isLogin);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // 去掉头部banner背景
        if (application.configBean.TopNewSetting.follow_banner_change) {
            // With follow_banner_change set, the page background and the list header become
            // transparent.
            parentLayout.setBackgroundColor(Color.TRANSPARENT);
            if (null != newsListView) {
                newsListView.setHeaderBgColor(Color.TRANSPARENT);
            }
        }
        if (null != loadingView) loadingView.setIndicatorColor(dialogThemeColor);
        if (null != newsListView) newsListView.setLoadingColor(dialogThemeColor);
        // showLoading shows the spinner only after the base class has marked the page initialized.
        showLoading();
        if (floatingImage != null) {
            // The advert starts non-draggable; loadColumnAdvert enables dragging only for
            // left-placed adverts.
            floatingButton.dragEnabled = false;
            floatingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v1) {
                    if (advBean != null)
                        NavigationHelper.openAdvLink(activity, advBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);

                }
            });
        }
        /*顶部大图背景随下拉伸缩*/
        if (!isAskPolitical && isHomeScroll && !application.configBean.FenceSetting.isScroll) {
            // Banner stretching applies only on home-scroll pages, outside the political section,
            // with header scrolling off and showTopBanner set.
            if (showTopBanner) {
                newsListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float ev = event.getY();
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                lastMoveY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                // downY is 0 after the previous ACTION_UP, so a move without a
                                // fresh ACTION_DOWN starts its drag from this position.
                                if (downY == 0) downY = moveY;
                                lastTouchY = ev;
                                lastMoveY = moveY;
                                lastMoveX = moveX;
                                // While the first row is at the top, the activity's banner height
                                // becomes the base height plus half the drag. For example, a 300
                                // px base and a 100 px pull give 350 px. ACTION_UP restores the
                                // base height.
                                if (firstVisiblePos == 0) {
                                    int w = (int) context.getResources().getDimension(R.dimen.top_banner_bg_img_height);
                                    if (activity instanceof HomeActivityNew) {
                                        ((HomeActivityNew) activity).setTopBigBgImgWH(w + (moveY - downY) / 2);
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (firstVisiblePos == 0) {
                                    if (activity instanceof HomeActivityNew) {
                                        int w = (int) context.getResources().getDimension(R.dimen.top_banner_bg_img_height);
                                        ((HomeActivityNew) activity).setTopBigBgImgWH(w);
                                    }
                                }
                                downY = 0;
                                break;
                        }
                        // Returning false leaves every event to the list, so normal scrolling and
                        // pull-to-refresh still happen.
                        return false;
                    }
                });
            }
        }
        /*上滚 后隐藏顶部工具Toolbar和栏目条*/
        if (!isAskPolitical && isHomeScroll && application.configBean.FenceSetting.isScroll) {
            // Toolbar hiding applies when header scrolling is on. With the home toolbar's header
            // shown, the list is padded by 40 dp plus the toolbar top height and the status bar;
            // otherwise by 46 dp plus the status bar, without the listener.
            if (null != homeToolbar && homeIndex == 0
                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                newsListView.setPadding(0, DensityUtils.dp2px(context, 40) +
                        ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                newsListView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float ev = event.getY();
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                lastMoveY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                Logger3.i("xinwa", lastMoveY + "Action_up" + moveY + "<==========>" + (moveY - lastMoveY));
                                // The toolbar moves only for lists of more than 6 rows, and only
                                // for mostly vertical moves: under 5 px sideways and over 5 px
                                // vertically since the previous event. A move from y 400 to 390
                                // gives a negative difference and hides the toolbar.
                                if (dataList.size() > 6 && Math.abs(moveX - lastMoveX) < 5 && Math.abs(moveY - lastMoveY) > 5) {
                                    animateToolbar(0, moveY, lastMoveY);
                                }
                                lastTouchY = ev;
                                lastMoveY = moveY;
                                lastMoveX = moveX;
                                break;
                            case MotionEvent.ACTION_UP:
                                Logger3.i("xinwa", "Action_up");
                                break;
                        }
                        return false;
                    }
                });
            } else {
                newsListView.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }
        setupScrollListener();
        newsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                /*
                 * 工具Toolbar 开启头部滑动,且满足条件 恢复显示工具Toolbar
                 * */
                if (scrollState == SCROLL_STATE_IDLE && newsListView.getFirstVisiblePosition() == 0) {
                    View firstView = newsListView.getChildAt(0);
                    if (firstView != null && firstView.getTop() == Math.abs(DensityUtils.dp2px(context, 40) +
                            ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight)) {
                        atTop = true;
                        animateToolbar(0, 2, 1);
                    } else if (null != firstView) {
                        atTop = false;
                    }
                }

                switch (scrollState) {
                    case SCROLL_STATE_IDLE: // 当屏幕停止滚动时
                        isUserScrolling = false;
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:// 滚动时
                        isUserScrolling = true;
                        break;
                    case SCROLL_STATE_FLING:
                        isUserScrolling = false;
                        break;
                }
                // The floating-advert slide runs only for these column styles.
                if (null != column && null != column.columnStyle && (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon")
                        || column.columnStyle.equals("直播") || column.columnStyle.equals("地方")
                        || column.columnStyle.equals("视频") || column.columnStyle.equals("生活")
                        || column.columnStyle.equals("活动"))) {
                    // Nothing slides while floating adverts are enabled but none has loaded yet.
                    if (advBean == null && isFloatAdv) {
                        return;
                    }
                    // On idle after a scroll, a 100 ms timer slides the image back in, unless it
                    // is left-placed. The timer task runs on the timer's own thread, so the
                    // animation itself is posted to the image view.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (!floatingAdIdle) {
                            if (floatingAtLeft) return;
                            floatingAdAnimating = true;
                            final Timer slideBackTimer = new Timer();
                            slideBackTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    slideBackTimer.cancel();
                                    if (floatingAdAnimating) {
                                        floatingAdAnimating = true;
                                        floatingAdIdle = true;
                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                        floatingImage.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                final ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(floatingImage,
                                                        "translationX", floatingAdWidth / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0);
                                                rightAnimator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                    }
                                                });
                                                rightAnimator.setDuration(500);
                                                rightAnimator.start();
                                                rightAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                                                        android.R.interpolator.linear));
                                            }
                                        });
                                    }
                                }
                            }, 100);
                        }
                    } else {
                        // When scrolling starts from rest, FloatingAdvBean(true) is posted and the
                        // image slides right by half its width plus the right margin; a 120 px
                        // width and a 16 px margin give 76 px. floatingAdIdle then goes false, so
                        // later scroll states do not repeat the slide.
                        if (floatingAdIdle && !floatingAtLeft) {
                            floatingAdAnimating = true;
                            newsListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    floatingImage.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            final ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(floatingImage,
                                                    "translationX", 0, floatingAdWidth / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size));
                                            rightAnimator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            rightAnimator.setDuration(500);
                                            rightAnimator.start();
                                            rightAnimator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                                                    android.R.interpolator.linear));
                                        }
                                    });
                                }
                            });
                        } else if (floatingAdAnimating) {
                            floatingAdAnimating = false;
                        }
                        floatingAdIdle = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount, int totalItemCount) {

                // In banner mode under the pager, alpha is derived from the scroll offset and the
                // banner's bottom on screen. Scrolling up past row 2, or past row 1 while still
                // above the banner bottom, gives 1. Otherwise the alpha is (offset - bottom) /
                // bottom, so offset 600 with bottom 400 gives 0.5.
                if (showTopBanner) {
                    if (getParentFragment() instanceof NewsViewPagerFragment) {
                        firstVisiblePos = firstVisiableItem;
                        if (isParentVisible(getParentFragment())) {


                            int currentScrollAbs = Math.abs(getScrollOffset());
                            int onceScrollAbs = Math.abs(lastScrollAbs);
                            int trueBannerBgAbs = Math.abs(application.bannerBottomOnScreenY);
                            int bannerAbs = Math.abs(application.bannerHeight);
                            if (activity instanceof HomeActivityNew) {
                                if (currentScrollAbs > lastScrollAbs) {//上滑
                                    if ((currentScrollAbs < trueBannerBgAbs && firstVisiableItem > 1) || (firstVisiableItem > 2)) {
                                        bannerAlpha = 1;
                                    } else {
                                        bannerAlpha = (float) (currentScrollAbs - trueBannerBgAbs) / trueBannerBgAbs;
                                    }
                                } else if (onceScrollAbs > currentScrollAbs) {//下滑
                                    if (firstVisiableItem > 2) {
                                        bannerAlpha = 1;
                                    } else if (currentScrollAbs > 0 && currentScrollAbs <= trueBannerBgAbs) {
                                        bannerAlpha = 1;
                                    } else {
                                        bannerAlpha = (float) (currentScrollAbs - trueBannerBgAbs) / trueBannerBgAbs;
                                    }
                                }
                                // Values under 0.1 are ignored. The column strip follows the same
                                // alpha when there is no top image or when the first visible row
                                // is past 1; otherwise it keeps the activity's last strip alpha.
                                if (bannerAlpha >= 0.1) {
                                    ((HomeActivityNew) activity).setTopRedImgAlpha(bannerAlpha, true);
                                    if (StringUtils.isEmpty(((HomeActivityNew) activity).topBigImgUrl) || firstVisiblePos > 1) {
                                        ((HomeActivityNew) activity).setTopColumnsBgAlpha(bannerAlpha, true);
                                    } else {
                                        ((HomeActivityNew) activity).setTopColumnsBgAlpha(((HomeActivityNew) activity).lastColumnsBgAlpha, true);
                                    }
                                }
                                lastScrollAbs = currentScrollAbs;
                                // Back on the first row the header is clear (0), unless page 0 has
                                // notices or there is no top image, in which case it is opaque
                                // (1).
                                if (newsListView.getFirstVisiblePosition() == 0) {
                                    bannerAlpha = 0;
                                    boolean inIndex0PageNotQuick = ((HomeActivityNew) activity).inIndex0PageNotQuick;
                                    String topBigImgUrl = ((HomeActivityNew) activity).topBigImgUrl;
                                    if (inIndex0PageNotQuick || StringUtils.isEmpty(topBigImgUrl)) {
                                        bannerAlpha = 1;
                                    }
                                    ((HomeActivityNew) activity).setTopRedImgAlpha(bannerAlpha, true);
                                }
                            }
                        }
                    }
                } else {
                    // Without a banner, a change of first visible row hides the toolbar when the
                    // row grows and shows it when the row shrinks.
                    int currentFirstVisibleItem = firstVisiableItem;

                    //隐藏或显示顶部工具Toolbar和栏目条
                    if (currentFirstVisibleItem > lastFirstVisibleItem) {
                        animateToolbar(0, 1, 2);

                    } else if (currentFirstVisibleItem < lastFirstVisibleItem) {
                        animateToolbar(0, 2, 1);
                    }
                }
                lastFirstVisibleItem = firstVisiableItem;

                int listViewTop = getScrollOffset();

                // atTop is recomputed on every scroll, and it is true only for row 0 with the
                // offset exactly equal to the header padding.
                if (firstVisiableItem == 0
                        && Math.abs(DensityUtils.dp2px(context, 40) +
                        ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight) == Math.abs(listViewTop)) {
                    atTop = true;
                } else {
                    atTop = false;
                }

                // Once the first row has scrolled away, a playing NewsAdapter video is released
                // when its top row's window y is at or above 0 or at or below the screen height,
                // or when the adapter's last item lies below the screen.
                if (firstVisiableItem >= 1) {
                    if (null != newsAdapter && newsAdapter.isPlaying()) {
                        //向上滑动   item1部分可见了 另外 自动停止播放
                        View mNowPlayingView = newsAdapter.getTopArticleView();
                        if (null != mNowPlayingView) {
                            int[] location = new int[2];
                            mNowPlayingView.getLocationInWindow(location);
                            if ((location[1] <= 0 || location[1] >= application.screenHeight)) {
                                newsAdapter.releaseVideo();
                                Logger3.d("newsColumnListFragment adapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                        View mNowVisibleView = newsAdapter.getLastItemView();
                        if (null != mNowVisibleView) {
                            int[] location = new int[2];
                            mNowVisibleView.getLocationInWindow(location);
                            if ((location[1] >= application.screenHeight)) {
                                newsAdapter.releaseVideo();
                                Logger3.d("newsColumnListFragment adapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }
                    // SubAdapter gets the same checks using its playing view and its visible view,
                    // and it stops playback instead of releasing.
                    if (null != subAdapter && subAdapter.isPlaying()) {
                        //向上滑动   item1部分可见了 另外 自动停止播放
                        View mNowPlayingView = subAdapter.getPlayingView();
                        if (null != mNowPlayingView) {
                            int[] location = new int[2];
                            mNowPlayingView.getLocationInWindow(location);
                            if ((location[1] <= 0 || location[1] >= application.screenHeight)) {
                                subAdapter.stopPlayingVideo();
                                Logger3.d("newsColumnListFragment subAdapter onScroll", "向上滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                        View mNowVisibleView = subAdapter.getVisibleView();
                        if (null != mNowVisibleView) {
                            int[] location = new int[2];
                            mNowVisibleView.getLocationInWindow(location);
                            if ((location[1] >= application.screenHeight)) {
                                subAdapter.stopPlayingVideo();
                                Logger3.d("newsColumnListFragment subAdapter onScroll", "向下滑动 不可见了，将其正在播放的视频关闭掉");
                            }
                        }
                    }
                }


                // After the first row leaves, the search header collapses unless a touch scroll is
                // in progress, and a local page's location header collapses; each clears its tag
                // so it collapses only once.
                if (firstVisiableItem >= 1) {
                    if (!isUserScrolling && hasSearchBar && newsListView.getTag(R.id.search_bar_id) != null) {
                        Logger3.d("====NewsColumnListF==111===", "" + newsListView.getHeaderViewsCount());

                        searchBar.setSearchBarVisible(false);
                        Logger3.d("====NewsColumnListF==666===", "" + newsListView.getHeaderViewsCount());
                        newsListView.setTag(R.id.search_bar_id, null);
                        Logger3.d("onScroll", "GONE 3 : " + firstVisiableItem);
                    }

                    if (isLocalColumn && newsListView.getTag(R.id.location_bar_id) != null) {
                        locationBar.setCollapsed(true);
                        newsListView.setTag(R.id.location_bar_id, null);
                    }
                } else {
                    // Touch-scrolling back on the first row expands the search header again and
                    // sets its tag, so the next collapse can run.
                    if (isUserScrolling && hasSearchBar) {//ListView滑动状态中并且header中也添加了searchBar的情况下需要显示searchBar
                        Logger3.d("====NewsColumnListF==222===", "" + newsListView.getHeaderViewsCount());

                        searchBar.setSearchBarVisible(true);
                        newsListView.setTag(R.id.search_bar_id, searchBar);
                    }
                }
            }


        });
        // Tapping the empty layout hides it and asks the presenter for the first page again.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                emptyLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).loadFirstPage(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setupListView(newsListView, this);
        newsListView.setHeaderDividersEnabled(false);
        // Header views are created only once per fragment, so later initView calls keep the same
        // objects and listeners; search opens with column id '0'.
        if (this.searchBar == null) {
            searchBar = new SearchBar(context, showTopBanner);
            searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("columnId", "0");
                    intent.setClass(getContext(), SearchNewsActivity.class);
                    getContext().startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (locationBar == null) {
            locationBar = new LocationBar(context);
            locationBar.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Opens the per-column location page when showCityPlace is 1, and the switch
                    // page otherwise. The current child column id is passed and also cached as
                    // selectBottomID, which getSunColumnsX reads to restore the choice.
                    if (showCityPlace == 1) {
                        //显示地址切换页
                        intent.setClass(context, LocationActivityK.class);
                        intent.putExtra("cid", "" + column.columnId);
                    } else {
                        intent.setClass(context, LocationSwitchActivity.class);
                        intent.putExtra("fromNewsList", true);//来自当前界面
                        intent.putExtra("cid", localColumnParentId);
                    }
                    intent.putExtra("clickFrom", !StringUtils.isBlank(clickFrom) ? clickFrom : "null");
                    intent.putExtra("selectID", childColumn == null ? 0 : childColumn.columnId);
                    dataCache.put("selectBottomID", childColumn == null ? "0" : "" + childColumn.columnId);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (null == handler) {
            handler = new ActivityHandler(activity);
        }
        // visibleFlag is the base-class check of this column's access type against the allowed
        // user groups, and it decides between loading and the restricted layout.
        if (null != column) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) {
                startLoad();
            }
        } else {
            showRestrictError(true);
        }
    }

    @Override
    protected void loadData() {
        // Only sets className when it is the text 'null', and logs; the actual loading starts from
        // initView and onUserVisible.
        if ("null".equals(className)) className = getClass().getSimpleName();
        Logger3.e(className, className + "-onFirstUserVisible-" + "====" + "index:" + fragmentIndex);
    }


    @Override
    protected void onUserInvisible() {

        Logger3.e(className, className + "-onUserInvisible-" + "====" + "index:" + fragmentIndex);

        // On the home tab with the toolbar header shown, a page that is at the top while the
        // toolbar is hidden scrolls its list by 46 dp and clears hasScrolledHome. Video in both
        // adapters is then paused.
        if (null != homeToolbar && homeIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (atTop && ReaderApplication.getInstace().isZoom) {
                newsListView.scrollTo(0, DensityUtils.dp2px(context, 46));

                hasScrolledHome = false;
            }
        }
        if (null != newsAdapter) {
            newsAdapter.onPause();
        }
        if (null != subAdapter) {
            subAdapter.pausePlayer();
        }
    }

    @Override
    protected void onUserVisible() {

        Logger3.e(className, className + "-onUserVisible-" + "====" + "index:" + fragmentIndex);

        // On becoming visible, the list offset is restored to match the toolbar: 46 dp while it is
        // hidden, or 0 once while it is shown. This applies only to home-scroll pages that have
        // rows.
        if (null != homeToolbar && homeIndex == 0 && (isHomeScroll && !isAskPolitical && dataList.size() > 0)
                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (atTop && ReaderApplication.getInstace().isZoom) {
                newsListView.scrollTo(0, DensityUtils.dp2px(context, 46));
            } else if (atTop && !ReaderApplication.getInstace().isZoom && !hasScrolledHome) {
                newsListView.scrollTo(0, 0);
                Logger3.e(className, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                hasScrolledHome = true;
            }
        }

        if (newsAdapter != null) {
            newsAdapter.onResume();
        }
        if (subAdapter != null) {
            subAdapter.resumePlayer();
        }
        // Any pending rotation skip is dropped once the page is visible again.
        if (skipConfigChange) {
            skipConfigChange = false;
        }
        // Open columns (access type 0, or no column) load whenever the parent is visible.
        // Restricted ones re-check access: with access and a login, existing rows just hide the
        // error and an empty list loads; without a login or without access, the restricted layout
        // shows.
        if (null == column || column.accessType == 0) {//开放栏目
            if (isParentVisible(getParentFragment())) {
                startLoad();
            }
        } else {//受限栏目
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {//有权限
                if (LoginState.isLogin) {
                    if (dataList.size() > 0) {//数据不为空
                        showRestrictError(false);
                    } else {
                        if (isParentVisible(getParentFragment())) {
                            startLoad();
                        }
                    }
                } else {//未登录
                    showRestrictError(true);
                }
            } else {//无权限
                showRestrictError(true);
            }
        }
        if (null != column) {
            // Each time the page becomes visible, the column id and name are passed to the
            // application's commitColumnJiFenBehavior.
            application.commitColumnJiFenBehavior("" + column.columnId, column.columnName);
        }

    }

    /**
     * 更新当前栏目
     *
     * @param newColum
     */
    @Override
    public void getCurrentColumn(NewColumn newColum) {
        // Replaces column with the server's version unless this is a reporter list, and it flags
        // topCountChanged when the top count differs so that bindAdapter rebuilds SubAdapter. A
        // negative topCount turns the banner off; otherwise the list header is made transparent.
        if (null != newColum && !isReporterList) {
            int oldTopCount = 0;
            if (null != column) {
                oldTopCount = column.topCount;
            }
            column = Column.NewColumn2ColumnBean(newColum);
            topCountChanged = oldTopCount != column.topCount;
            if (showTopBanner && column.topCount < 0) {
                showTopBanner = false;
            } else {
                newsListView.setHeaderBgColor(Color.TRANSPARENT);
            }
            Fragment parentFragment = getParentFragment();
            // Only page 0 drives the parent's autoplay, which is enabled for a positive topCount.
            // With no top articles, the home header's alpha is pinned at 1.
            if (fragmentIndex == 0) {
                if (showTopBanner && (parentFragment != null && parentFragment instanceof NewsViewPagerFragment)) {
                    ((NewsViewPagerFragment) parentFragment).isAutoPlay = column.topCount > 0;
                    if (!(column.topCount > 0)) {
                        //顶部是轮播 背景的透明度不变
                        if (activity instanceof HomeActivityNew)
                            ((HomeActivityNew) activity).setTopRedImgAlpha(1.0f, false);
                    }
                }
            }
        }
    }

    @Override
    public void getNewData(int columnId, ArrayList<HashMap<String, String>> dataLists, boolean var3, boolean var4, boolean var5) {

        // Handles a first page or a refresh. It returns early when detached, records the notice
        // flags, tells the home activity whether page 0 has notices, stops the refresh spinner and
        // reloads the recommendation count.
        if (isDetached() || context == null) {
            return;
        }
        isLoaded = true;
        this.hasTopNotice = var3;
        this.hasNotice = var4;
        this.noticeIsTop = var5;

        if (!showTopBanner || !(activity instanceof HomeActivityNew)) {
            if (activity instanceof LocalLocationNewsListActivity && dataLists != null && dataLists.size() > 0)
                ((LocalLocationNewsListActivity) activity).layout_error.setVisibility(View.GONE);
        } else {
            if (hasTopNotice || noticeIsTop) {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = true;
            } else {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = false;
            }
        }
        if (newsListView != null) newsListView.finishRefresh();
        initRecommendHelper();
        // A non-empty page replaces the rows and binds them. rowNumber takes the new size only
        // when it was 0, so -1 and any cursor from setHasMoretData are kept.
        if (dataLists.size() > 0) {
            dataList.clear();
            dataList.addAll(dataLists);
            if (rowNumber == 0) rowNumber = dataList.size();
            bindAdapter();
            isRefreshing = false;
            if (null != emptyLayout) emptyLayout.setVisibility(View.GONE);
        } else {
            // An empty page on a non-local page clears the rows, shows the no-data layout and
            // hides the list. On a local page the empty list is still bound.
            if (!isLocalColumn) {//未开启本地栏目状态下，显示数据为空
                if (dataLists.size() == 0 && emptyLayout != null) {
                    dataList.clear();
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(context.getResources().getString(R.string.sub_detail_no_data));
                    if (dataList.size() == 0) {
                        newsListView.setVisibility(View.GONE);
                    }
                }
            } else {
                dataList.clear();
                dataList.addAll(dataLists);
                bindAdapter();
            }
        }
        // The load time is cached per column for checkColumnUpdate. A column with 10 or more top
        // articles fetches its next page straight away, once per refresh.
        if (column != null) {
            String key = "key_news_column_update_time_" + column.columnId;
            dataCache.put(key, "" + System.currentTimeMillis());

            if (column.topCount >= 10 && firstTopLoad) {
                loadNextPage();
                firstTopLoad = false;
            }
        }

        downloadArticles(dataLists);
        // With return-home monitoring on, the monitor timer is cancelled and started again 500 ms
        // later with the configured time.
        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.isRunning = false;
            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).cancel();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    MonitorTimer.isRunning = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }
            }, 500);
        }
    }

    @Override
    public void getNextData(int columnID, ArrayList<HashMap<String, String>> dataLists) {

        // Appends a following page: the rows are added, their article files downloaded and the
        // adapter notified. An empty page changes nothing, except hiding the list when it has no
        // rows at all.
        if (isDetached() || context == null) {
            return;
        }
        if (dataLists.size() > 0) {
            Logger3.e(className, className + "-getNextData-" + dataLists.size());
            try {
                if (dataLists.size() > 0) {
                    dataList.addAll(dataLists);
                    try {
                        downloadArticles(dataLists);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateAdapterView();
                } else {
                    updateListFooter(0, getResources().getString(R.string.map_no_data), 100);
                    updateListFooter(1, getResources().getString(R.string.map_no_data), 100);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (dataList.size() == 0) {
                newsListView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 底部导航栏 子栏目接口
     *
     * @param str
     */
    @Override
    public void getSunColumnsX(String str) {
        // Parses the bottom-tab response, chooses which child column to load, posts its title and
        // calls setupPresenter; an empty or null response does nothing.
        if (null != str && !str.equals("")) {
            ColumnClassifyResponse bean = ColumnClassifyResponse.objectFromData(str);

            if (null != bean) {
                String title = "";
                // With sub-columns, visible children of visible groups whose style is '新闻',
                // '新闻icon' or '生活' are scanned. When a selectBottomID is cached, the child with
                // that id is chosen; with none cached, a child whose name appears in the located
                // city name is chosen. Later matches overwrite earlier ones.
                if (bean.getColumn() != null && bean.getColumn().getHasSubColumn() > 0 && bean.getColumns().size() > 0) {
                    for (int i = 0; i < bean.getColumns().size(); i++) {
                        if (bean.getColumns().get(i).getIsHide() == 0 && bean.getColumns().get(i).getColumns() != null && bean.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < bean.getColumns().get(i).getColumns().size(); j++) {
                                String last_column_id = dataCache.getAsString("selectBottomID");
                                if (last_column_id != null && bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                        || "新闻icon".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                    if (last_column_id.equals("" + bean.getColumns().get(i).getColumns().get(j).getColumnID())) {
                                        hasSelectedColumn = true;
                                        hasNewsColumn = true;
                                        if (childColumn == null) childColumn = new Column();
                                        childColumn.setColumnStyle(bean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(bean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());
                                        title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                    }
                                } else if (bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && ("新闻".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                        || "新闻icon".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                    if (LocationUtil.getLocCityName().indexOf(bean.getColumns().get(i).getColumns().get(j).getColumnName()) != -1) {
                                        hasSelectedColumn = true;
                                        hasNewsColumn = true;
                                        if (childColumn == null) childColumn = new Column();
                                        childColumn.setColumnStyle(bean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(bean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());
                                        title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                    }
                                }
                            }
                        }
                    }
                    // If nothing matched, groups and children are walked from last to first and
                    // each qualifying child overwrites childColumn, so the first qualifying child
                    // in list order ends up selected. If none qualifies, the title stays empty.
                    if (!hasSelectedColumn) {
                        for (int i = bean.getColumns().size() - 1; i >= 0; i--) {
                            if (bean.getColumns().get(i).getIsHide() == 0 && bean.getColumns().get(i).getColumns() != null && bean.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = bean.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (bean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && !hasNewsColumn && ("新闻".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                            || "新闻icon".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(bean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                                        if (childColumn == null) childColumn = new Column();
                                        childColumn.columnStyle = bean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                        childColumn.columnId = bean.getColumns().get(i).getColumns().get(j).getColumnID();
                                        childColumn.setColumnName(bean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(bean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(bean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = bean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = bean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(bean.getColumns().get(i).getColumns().get(j).getDescription());
                                        title = bean.getColumns().get(i).getColumns().get(j).getColumnName();
                                    }
                                }
                            }
                        }
                    }
                    EventBus.getDefault().postSticky(new EventMessages.ColumnTitleEvent(this.column.columnId, title));
                    // The response is cached as localTabBean, which refreshColumn reads when a
                    // later location event arrives.
                    dataCache.putObject("localTabBean", bean);
                } else {
                    //单栏目接口 只返回 column
                    if (childColumn == null) childColumn = new Column();
                    // Without sub-columns, the response's own column becomes childColumn, with its
                    // style, id, name, image, path, sub-column flag, top count and description.
                    childColumn.columnStyle = bean.getColumn().getColumnStyle();
                    childColumn.columnId = bean.getColumn().getColumnID();
                    childColumn.setColumnName(bean.getColumn().getColumnName());
                    childColumn.setColumnImgUrl(bean.getColumn().getImgUrl());
                    childColumn.setFullNodeName(bean.getColumn().getFullColumn());
                    childColumn.hasSubColumn = bean.getColumn().getHasSubColumn();
                    childColumn.topCount = bean.getColumn().getTopCount();
                    childColumn.setDescription(bean.getColumn().getDescription());
                    title = bean.getColumn().getColumnName();
                }
                EventBus.getDefault().postSticky(new EventMessages.ColumnTitleEvent(this.column.columnId, title));
                setupPresenter();

            }
        }
    }

    @Override
    public int getStatusBarPadding() {
        // Supplies status-bar padding only when the application has no stored status-bar height,
        // measuring it in that case; otherwise it returns 0.
        if (application.staBarHeight == 0) {
            return ScreenUtils.getStatusBarHeight(context);
        }
        return 0;
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent event) {

        // On a real page change under a visible pager, the page whose currentIndex equals the new
        // index resumes its player and the other pages release theirs. Outside the pager, the
        // player is always released; SubAdapter follows the same rules with stop.
        if (event.lastIndex != event.newIndex && newsAdapter != null && newsAdapter.getPlayerView() != null) {
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                if (isParentVisible(getParentFragment())) {
                    if (currentIndex == event.newIndex) {
                        newsAdapter.getPlayerView().resumePlay();
                    } else {
                        newsAdapter.releaseVideo();
                    }
                }
            } else {
                newsAdapter.releaseVideo();
                Logger3.d("bravizo", "adapter bravizo 直接销毁");
            }
        }
        if (event.lastIndex != event.newIndex && subAdapter != null && subAdapter.getPlayerView() != null) {
            if (getParentFragment() instanceof NewsViewPagerFragment) {
                if (isParentVisible(getParentFragment())) {
                    if (currentIndex == event.newIndex) {
                        subAdapter.getPlayerView().resumePlay();
                    } else {
                        subAdapter.stopPlayingVideo();
                    }
                }
            } else {
                subAdapter.stopPlayingVideo();
                Logger3.d("bravizo", "adapter bravizo 直接销毁");
            }
        }

    }

    /**
     * Keeps only a weak reference to the activity and looks it up for each message. Every message
     * code falls to the empty default, so posted runnables are the only work done on this handler.
     */
    private class ActivityHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        ActivityHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> data) {
        // Replaces the list reference, not its contents. Adapters bound to the old list keep it
        // until bindAdapter or updateAdapterView hands them this one.
        dataList = data;
    }

    /**
     * Estimates the scroll distance by assuming every row above has the first visible row's
     * height. Position 3, height 200 and top -50 give 650. An empty list returns 0.
     */
    public int getScrollOffset() {
        View c = newsListView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = newsListView.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        //老版本切换标识
        boolean olderVersion = application.olderVersion;
        // Drops SubAdapter so that the next first page builds a new one, refreshes, and switches
        // the search header's layout when it is used.
        subAdapter = null;//重新创建列表适配器
        onMyRefresh();
        if (hasSearchBar && searchBar != null)
            searchBar.setOlderView(olderVersion);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Logger3.d("newsColumnListFragment", "onConfigurationChanged");
        // A pending skip from pauseAllVideos consumes this change without calling super or moving
        // the player.
        if (skipConfigChange) {
            skipConfigChange = false;
            return;
        }

        super.onConfigurationChanged(config);
        switchScreenMode(config.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, isLoaded is cleared so that setupPresenter builds a presenter, and the
        // tab index, page index and column saved in onSaveInstanceState are restored.
        if (null != savedInstanceState) {
            isLoaded = false;
            currentIndex = savedInstanceState.getInt("inHomeCurrentIndex");
            fragmentIndex = savedInstanceState.getInt("inFragmentCurrentIndex");
            Serializable lastColumn = savedInstanceState.getSerializable("currentColumn");
            if (null != lastColumn) {
                column = (Column) lastColumn;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the full-screen player, cancels outstanding list requests and unregisters the
        // EventBus registration made in initView.
        if (null != playerView) {
            if (playerView.getPlayerView() != null) {
                playerView.getPlayerView().setVisibility(View.GONE);
            }
            playerView.release();
            playerView = null;
        }
        if (null != presenter && presenter instanceof NewsListPresenter) {
            ((NewsListPresenter) presenter).cancelRequest();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger3.e(className, className + "-onHiddenChanged-" + hidden + "====" + "index:" + fragmentIndex);
    }

    @Override
    public void onMyGetBootom() {

        // Called when the list reaches its bottom. Recommendation columns read the next stored
        // page after 500 ms; other pages request the next network page. Offline, a toast shows and
        // the footer loader stops.
        boolean netWorkCanUse = NetworkUtils.isNetworkAvailable(context);
        if (netWorkCanUse) {

            if (isRecommend) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        loadRecommendPage();
                    }
                };
                handler.postDelayed(runnable, 500);
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        loadNextPage();
                    }
                }).start();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        // Clears the recommendation cursor. Once a presenter exists, it re-enables top paging,
        // re-arms the early next-page fetch, stops videos and reloads the first page; offline, it
        // shows a toast and ends the refresh. Before setupPresenter it only clears recLastId.
        recLastId = 0;
        if (presenter != null) {
            ((NewsListPresenter) presenter).setTopNextState(true);
            firstTopLoad = true;
            if (null != newsAdapter) {
                newsAdapter.releaseVideo();
            }
            if (subAdapter != null) {
                subAdapter.stopPlayingVideo();
            }
            initRecommendHelper();
            boolean netWorkCanUse = NetworkUtils.isNetworkAvailable(context);
            if (netWorkCanUse) {
                Logger3.e(className, className + "-onMyRefresh-");
                if (presenter != null) ((NewsListPresenter) presenter).loadFirstPage(false);
            } else {
                ToastUtils.show(getResources().getString(R.string.network_error));
                newsListView.finishRefresh();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger3.d("newsColumnListFragment", "onPause");
        // Pausing releases small players and pauses full-screen ones, so a full-screen video
        // survives a pause.
        pauseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger3.e(className, className + "-onResume-" + fragmentIndex);
        if (newsAdapter != null) {
            newsAdapter.onResume();
        }
        if (subAdapter != null) {
            subAdapter.resumePlayer();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the tab index, page index and column that onCreate restores.
        super.onSaveInstanceState(outState);
        outState.putInt("inHomeCurrentIndex", currentIndex);//toolbar Index
        outState.putInt("inFragmentCurrentIndex", fragmentIndex);
        if (null != column) {
            outState.putSerializable("currentColumn", column);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, NewsAdapter's video is released and SubAdapter's is stopped whatever its screen
        // mode, unlike onPause.
        if (null != newsAdapter) {
            newsAdapter.releaseVideo();
        }
        if (subAdapter != null) {
            subAdapter.stopPlayingVideo();
        }
    }

    public void setupPresenter() {
        // A page counts as local for a '本地' style from the arguments or on the column, and as
        // recommendation for a '推荐' style.
        if (isLocalStyle) {
            isLocalColumn = true;
        } else if (null != column && null != column.columnStyle && "本地".equalsIgnoreCase(column.columnStyle)) {
            isLocalColumn = true;
        } else {
            isLocalColumn = false;
        }
        //判断一下栏目类型,传入符合的栏目
        if (column != null && column.columnStyle != null && (column.columnStyle.equals("推荐"))) {
            isRecommend = true;
        } else {
            isRecommend = false;
        }
        deviceId = ApiUrls.getDeviceId();
        uid = getAccount() != null ? "" + getAccount().getUid() : "";
        // A presenter is built only while none exists or nothing has loaded yet. It uses
        // childColumn when that child's style is '新闻', '新闻icon' or '生活', and the column otherwise;
        // recommendation presenters also get the device id and user id.
        if (presenter == null || !isLoaded) {
            if (isRecommend)
                presenter = new NewsListPresenter(context, this, childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活"))
                        ? childColumn : column, isRecommend, deviceId, uid, labelId);
            else
                presenter = new NewsListPresenter(context, this, childColumn != null && (childColumn.columnStyle.equals("新闻") || childColumn.columnStyle.equals("新闻icon") || childColumn.columnStyle.equals("生活"))
                        ? childColumn : column, labelId);
            newsPresenter = (NewsListPresenter) presenter;
            // The column's top count is passed on, and tag-list or labelled columns ask the
            // presenter to show cached data.
            if (column != null) ((NewsListPresenter) presenter).setTopCount(column.topCount);
            if (tagLayout != null || labelId > 0) ((NewsListPresenter) presenter).showCache = true;
            Runnable delayStart = new Runnable() {
                @Override
                public void run() {
                    presenter.onDestroy();
                }
            };
            if (TaskQueue.getInstance() != null) TaskQueue.execute(delayStart, 1);
            else if (isFragmentAlive()) delayStart.run();
        }
        initRecommendHelper();
        if (showTopBanner) {
            newsListView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Each header is removed before it is added, so repeated calls keep a single copy, and its
        // tag marks it as expanded.
        if (isLocalColumn) {
            newsListView.removeHeaderView(locationBar);
            newsListView.addHeaderView(locationBar);
            newsListView.setTag(R.id.location_bar_id, locationBar);
        }
        if (hasSearchBar) {
            Logger3.d("====NewsColumnListF==333===", "" + newsListView.getHeaderViewsCount());
            if (this.searchBar != null) newsListView.removeHeaderView(searchBar);
            newsListView.addHeaderView(searchBar);

            Logger3.d("====NewsColumnListF==555===", "" + newsListView.getHeaderViewsCount());
            newsListView.setTag(R.id.search_bar_id, searchBar);
            // Two seconds later, the search header collapses if it is still expanded and the
            // fragment is still attached.
            final Runnable floatingSearchRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached() && newsListView != null && newsListView.getTag(R.id.search_bar_id) != null) {
                        searchBar.setSearchBarVisible(false);
                        newsListView.setTag(R.id.search_bar_id, null);

                    }
                }
            };
            handler.postDelayed(floatingSearchRunnable, 2000);
        }
    }

    @Subscribe
    public void refreshClassTagList(EventMessages.SwitchEvent event) {
        // A 'refresh_0' switch event scrolls a visible tag-list page to the top and calls the base
        // onRefresh.
        if (event != null && "refresh_0".equals(event.Switch)) {
            if (tagLayout != null) {
                if (isParentVisible(this)) {
                    newsListView.scrollToTop();
                    onRefresh();
                }
            }
        }
    }


    //  刷新底部tab栏目的选中子栏目
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(EventMessages.LocationEvent locationEvent) {
        // Handles a bottom-tab location change using the cached localTabBean. The child with the
        // event's location id becomes childColumn if its style is '新闻', '新闻icon' or '生活'.
        EventBus.getDefault().removeStickyEvent(locationEvent);
        if (locationEvent != null && null != dataCache.getAsObject("localTabBean") && locationEvent.state.equals("bottom_tab")) {
            ColumnClassifyResponse mC = (ColumnClassifyResponse) dataCache.getAsObject("localTabBean");
            for (int i = 0; i < mC.getColumns().size(); i++) {
                for (int j = 0; j < mC.getColumns().get(i).getColumns().size(); j++) {
                    String selectId = "" + mC.getColumns().get(i).getColumns().get(j).getColumnID();
                    if (selectId.equals(locationEvent.locationId)) {
                        if ("新闻".equalsIgnoreCase(mC.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                || "新闻icon".equalsIgnoreCase(mC.getColumns().get(i).getColumns().get(j).getColumnStyle())
                                || "生活".equalsIgnoreCase(mC.getColumns().get(i).getColumns().get(j).getColumnStyle())
                        ) {
                            if (childColumn == null) childColumn = new Column();
                            childColumn.columnStyle = mC.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = mC.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(mC.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(mC.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(mC.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = mC.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = mC.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(mC.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
            // Sub-columns and rows are then emptied and both adapters dropped, so the next first
            // page rebuilds them, and list loading restarts with every cursor at 0.
            if (subColumns != null)
                subColumns.clear();
            if (listStyle == 1 || listStyle == 2) {
                if (subAdapter != null && subAdapter.subColumns != null) {
                    subAdapter.subColumns.clear();
                }
            } else {
                if (newsAdapter != null && newsAdapter.columnList != null) {
                    newsAdapter.columnList.clear();
                }
            }
            if (dataList != null)
                dataList.clear();
            updateListFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            newsAdapter = null;
            subAdapter = null;
            if (newsListView != null) {
                recLastId = 0;
                ((NewsListPresenter) presenter).loadNewsList(true, 0, 0, 0, 0);
            }
        }
        EventBus.getDefault().removeStickyEvent(locationEvent);
    }

    /**
     * Pull-refreshes the list, as a login or logout does; the parent pager calls it when this page
     * settles as the selected one.
     */
    public void autoRefresh() {
        if (newsListView != null) newsListView.setPullState();
        onMyRefresh();
    }

    //登录后刷新列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(EventMessages.AccountEvent accountEvent) {
        // Login forces a SubAdapter rebuild and a full refresh. The sticky event is removed, so
        // pages that subscribe later do not receive it.
        if (null != accountEvent) {
            EventBus.getDefault().removeStickyEvent(accountEvent);
            forceRefresh = true;
            if (newsListView != null) newsListView.setPullState();
            onMyRefresh();
            Logger3.d("=====NewsColumnListFragment====", "refreshListLogin");
        }
    }

    //退出登录后刷新列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(EventMessages.OutEvent accountEvent) {
        // A logout refreshes only if its message differs from the last one handled or contains
        // '其他设备'. Two identical messages in a row therefore refresh once.
        if (null != accountEvent) {
            EventBus.getDefault().removeStickyEvent(accountEvent);
            if (!lastLogoutAccount.equals(accountEvent.out)
                    || accountEvent.out.contains("其他设备")) {
                forceRefresh = true;
                if (newsListView != null) newsListView.setPullState();
                onMyRefresh();
                lastLogoutAccount = accountEvent.out;
            }
            Logger3.d("=====NewsColumnListFragment====", "refreshListLogout");
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, int lastdocID, int rowNumber, int adLastID, int recLastId) {
        Logger3.e(className, className + "-setHasMoretData-" + hasMore + "," + lastdocID);
        this.isFooterAdded = hasMore;
        this.lastDocId = lastdocID;
        this.rowNumber = rowNumber;
        this.adLastId = adLastID;
        this.recLastId = recLastId;
        setLoadingFooter(hasMore);
    }


    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> data) {

        // Takes the server's sub-column list and the column's new top count. Only visible
        // sub-columns whose style ends with one of the listed suffixes are kept.
        if (isDetached() || context == null) return;
        int lastSize = subColumns.size();
        int oldTopCount = this.column.topCount;
        this.subColumn = column;
        this.column.topCount = column.topCount;
        subColumns.clear();
        for (NewColumn subColumn : data) {
            if (subColumn.isHide == 0 &&
                    (subColumn.columnStyle.endsWith("新闻") || subColumn.columnStyle.endsWith("新闻icon") ||
                            subColumn.columnStyle.endsWith("外链") || subColumn.columnStyle.endsWith("小视频") || subColumn.columnStyle.endsWith("生活")
                            || subColumn.columnStyle.endsWith("专栏") || subColumn.columnStyle.endsWith("报料") || subColumn.columnStyle.endsWith("关联订阅")
                            || subColumn.columnStyle.endsWith("话题+") || subColumn.columnStyle.endsWith("问答+") || subColumn.columnStyle.endsWith("视频")
                            || subColumn.columnStyle.endsWith("电视") || subColumn.columnStyle.endsWith("广播") || subColumn.columnStyle.endsWith("本地")
                            || subColumn.columnStyle.endsWith("跳转App") || subColumn.columnStyle.endsWith("问政") || subColumn.columnStyle.endsWith("读报")
                            || subColumn.columnStyle.endsWith("订阅分类") || subColumn.columnStyle.endsWith("话题详情") || subColumn.columnStyle.endsWith("书架")
                            || subColumn.columnStyle.endsWith("服务") || subColumn.columnStyle.endsWith("服务分类") || subColumn.columnStyle.endsWith("音频")))
            {
                subColumns.add(subColumn);
            }
        }
        // columnsChanged is set when the list switches between empty and non-empty: 0 to 3 entries
        // sets it, and 3 to 5 does not.
        if (lastSize > 0 && subColumns.size() <= 0) {
            //做出隐藏操作
            columnsChanged = true;
        } else if (lastSize <= 0 && subColumns.size() > 0) {
            //做出显示操作
            columnsChanged = true;
        } else {
            columnsChanged = false;
        }

        // Only when that did not happen is the top count compared. Both flags are set when it
        // switches between positive and not positive, so 5 to 0 sets them and 5 to 8 clears them.
        if (!columnsChanged) {//当不因栏目增加或减少而改变了，才去判断头图数量是否不同了
            if (oldTopCount > 0 && this.column.topCount <= 0) {
                //做出隐藏操作
                columnsChanged = true;
            } else if (oldTopCount <= 0 && this.column.topCount > 0) {
                //做出显示操作
                columnsChanged = true;
            } else {
                columnsChanged = false;
            }
            if (oldTopCount > 0 && this.column.topCount <= 0) {
                topCountChanged = true;
            } else if (oldTopCount <= 0 && this.column.topCount > 0) {
                topCountChanged = true;
            } else {
                topCountChanged = false;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger3.e(className, className + "-setUserVisibleHint-" + isVisibleToUser + "====" + "index:" + fragmentIndex);

        // Leaving the user's view releases NewsAdapter's video and stops SubAdapter's.
        if (!isVisibleToUser) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                newsAdapter.releaseVideo();
            }
            if (subAdapter != null && subAdapter.getPlayerView() != null) {
                subAdapter.stopPlayingVideo();
            }
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = ((BaseActivity) activity);
            baseActivity.showCloseAppDialog();
        }
    }

    @Override
    public void showError(String errorEvent) {
        // Acts only during a refresh: the spinner stops, and reporter or '关注' lists also show the
        // message in the empty layout.
        if (newsListView != null && isRefreshing) {
            newsListView.finishRefresh();
            if (null != column && (isReporterList || "关注".equals(column.columnStyle))) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setText("" + errorEvent);
            }
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showLoading() {
        if (isInitialized && loadingView != null) loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    public void showTenantExpireDialog(String errorEvent) {
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).showTenantExpireDialog(errorEvent);
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    public void startLoadNetData(boolean isRedresh, boolean isLoadNet) {
        // Called as loading starts. A refresh shows the spinner when online, or a network toast
        // otherwise, and isLoadNet becomes isFooterAdded.
        isRefreshing = isRedresh;
        if (isRedresh) {
            boolean netWorkCanUse = NetworkUtils.isNetworkAvailable(context);
            if (netWorkCanUse)
                newsListView.showRefreshing();
            else
                ToastUtils.show(getResources().getString(R.string.network_error));
        }
        isFooterAdded = isLoadNet;
    }

    /**
     * @param event 网络切换加载图片开关
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void switchNetLoadImg(EventMessages.SwitchEvent2 event) {
        // A change of the network image setting forces a SubAdapter rebuild and a full refresh,
        // and the sticky event is removed.
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            forceRefresh = true;
            newsListView.setPullState();
            onMyRefresh();
            Logger3.d("=====NewsColumnListFragment====", "切换网络加载图片开关，刷新栏目");
        }
    }

    @Override
    public void onResultWithActive(Object o, Object o2) {
    }

    @Override
    public void onResult(Object o) {
    }

    /**
     * The callback receives scroll events only while a SubAdapter exists; passing null stops the
     * forwarding.
     */
    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }
}
