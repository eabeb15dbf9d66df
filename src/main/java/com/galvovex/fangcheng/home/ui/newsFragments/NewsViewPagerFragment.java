/*
 * Hosts one bottom tab as a horizontal pager of column pages. The column presenter delivers the
 * parent column and the user's ordered columns to onColumnsDataLoaded. refreshFragmentList then
 * posts createFragments (one child page per column, picked by columnStyle), fillColumnLists and
 * setupPager, which binds the pager to the host activity's tab strip. The editor built by
 * setupColumnViews edits that same list, caches it and sets columnsChanged so onColumnEditFinished
 * rebuilds the pages. Page selection drives statistics, the banner fade and delayed handler
 * messages, and a bound AudioService drives the mini player.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;
import android.app.Activity;
import com.imuxuan.floatingview.FloatingView;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import butterknife.BindView;
import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.ColumnListView;
import cn.eltetor.PagerChangeListener;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.NetworkListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.home.ui.adapter.LocationGridAdapter;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.HomeLocationDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.HashMap;
import android.os.Bundle;
import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.fangcheng.activites.ActivitesViewPagerFragment;
import com.galvovex.fangcheng.activites.ui.SportDetailFragment;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailFragment;
import com.galvovex.fangcheng.audio.ui.AudioListFragment;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListFragment;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.creation.fragment.CreationListFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFullscreenFragment;
import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.home.ui.BlankFragment;
import com.galvovex.fangcheng.home.ui.HomeBaoliaoFragment;
import com.galvovex.fangcheng.home.ui.HomeScoreMallFragment;
import com.galvovex.fangcheng.home.ui.HomeWebViewFragment;
import com.galvovex.fangcheng.home.ui.XiaoETongWebViewFragment;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.fangcheng.home.ui.UserCenterFragment;
import com.galvovex.fangcheng.home.ui.service.HomeServiceFragment;
import com.galvovex.fangcheng.home.ui.service.ServiceCategoryFragment;
import com.galvovex.fangcheng.home.ui.UserCenterNewFragment;
import com.galvovex.fangcheng.home.ui.trade.TradeViewPagerFragment;
import com.galvovex.fangcheng.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.galvovex.fangcheng.political.ui.AskPoliticalListFragment;
import com.galvovex.fangcheng.political.ui.AskPoliticalParentFragment;
import com.galvovex.fangcheng.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.fangcheng.socialHub.SocialHubPagerFragment;
import com.galvovex.fangcheng.subscribe.ui.SubscribeFragment;
import com.galvovex.fangcheng.topicPlus.fragment.TopicDiscussDetailFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastBannerFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastVideoDetailsFragment;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoTypeChecker;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import org.json.JSONObject;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import cn.eltetor.AppLogger;
import cn.eltetor.ConfigManager;
import cn.eltetor.ColumnTagManager;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.home.ui.adapter.CustomUnderColumnAdapter;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAdapter;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.view.CustomGridView;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import java.util.List;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import cn.eltetor.AdvPresenter;
import cn.eltetor.AdvHelper;
import cn.eltetor.PagerColumnsPresenter;
import cn.eltetor.Logger3;
import com.galvovex.fangcheng.adv.bean.FloatingAdvBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.MapUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import cn.eltetor.Mp3PlayerNotifier;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.newsdetail.model.AudioInfo;
import com.galvovex.fangcheng.util.LocationUtil;
import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.Message;
import butterknife.OnClick;
import cn.eltetor.LogUtils;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.fangcheng.util.StatisticsTracker;
import cn.eltetor.RequestCallback;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.view.DragGridView;
import java.util.Collections;
import android.os.Handler;
import androidx.annotation.NonNull;
import butterknife.OnTouch;
import cn.eltetor.GrayscaleUtils;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;

public class NewsViewPagerFragment extends HomeTabFragment implements PagerChangeListener, ViewPager.OnPageChangeListener, ColumnAboveAdapter.ColumnClickListener, ColumnListView, NetworkListener {

    /**
     * Floating advert picked by handleFloatingAdv; it stays null until an advert response supplies
     * a usable type-11 entry. Child pages read its state only once, at creation, as isFloatAdv =
     * (advBean == null), and the floating image's click opens a link only when it is set.
     */
    ColumenAdvBean.ListBean advBean;
    /**
     * Value handed back by loadOssImage's success callback for the floating image. FloatingAdv
     * slides the image by floatingAdStatus / 2 plus the right-margin dimension, using integer
     * division, so 121 gives 60 pixels plus the margin.
     */
    int floatingAdStatus = 0;
    /**
     * Per-channel column lists keyed by channel id, from onColumnsDataLoaded. setupColumnViews
     * looks up the ids of channelBeans entries 2, 3 and 4 here, and a missing key hides that
     * channel's grid.
     */
    private HashMap<Integer, ArrayList<NewColumn>> channelColumnsMap;
    /**
     * Channels from onColumnsDataLoaded, in order. setupColumnViews takes the type 1 entry as the
     * "my columns" header and defaultChannelId, the type 0 entry as the "more" header and
     * moreColumnId, and indexes 2 to 4 as up to three custom grids.
     */
    private ArrayList<ColumnsResponse.ChannelBean> channelBeans;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    /**
     * Parent column id from the "thisAttID" argument. It is part of both cache keys, the key for
     * finding this tab's strip in the host activity, the id sent with the advert request and the
     * parent id passed to child pages; detachChildFragments also matches sibling pagers by it.
     */
    public int columnId = 0;
    /**
     * Mirrors the selected page, written by onPageSelected and by setCurrentPosition2, which
     * clamps negatives to 0.
     */
    public int currentPosition2;
    /**
     * True when this tab shows the home-location column: from the "isHomeLocation" argument, and
     * set again by onHiddenChanged when the host's current index equals its LocationColumnPos.
     * While true, access checks read ReaderApplication.homeLocationColumn instead of
     * currentColumn4, and the location picker button may show.
     */
    public boolean isHomeLocationMode;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Rows whose audio items form the player queue in initAudioList; refreshList rewrites their
     * "recSubs" values in place when a subscription state event arrives.
     */
    public ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
    /**
     * Title used for the tab when it holds a single page. createFragments sets it when the list
     * has exactly one column, and setupPager falls back to the first column name while it is still
     * empty, then stores it on this tab's router entry.
     */
    public String customColumnName = "";
    /**
     * Page shown before the latest change. createFragments leaves it at the last scanned index
     * when no default exists, setupPager makes it equal to currentPosition, and setCurrentPosition
     * and onPageSelected use it as the "from" column when reporting a page switch.
     */
    public int previousPosition;
    /**
     * Index of the column opened by default: the first one found whose defaultSwitchPostion is 1
     * and whose style is not a fly card.
     */
    public int defaultSwitchIndex = 0;
    /**
     * Column ids in columns order, refilled by fillColumnLists and handed to the tab layout
     * together with currentColumn for fixed-column handling.
     */
    public ArrayList<Integer> columnIds = new ArrayList<Integer>();
    /**
     * Set first by onColumnsDataLoaded to the first column whose leftSlideFixed is "1", which
     * setupPager gives to the tab layout as the fixed column; onPageSelected later overwrites it
     * with each selected column.
     */
    public NewColumn currentColumn;
    public NewColumn currentColumn2;
    AnimationDrawable voiceAnimation;
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    boolean audioPlaying;
    /**
     * Gates the top-banner alpha and background effects in onPageSelected; the field starts true.
     */
    public boolean isAutoPlay = true;
    /**
     * Set by edits in the column editor (grid taps, drag moves, onColumnsChanged).
     * onColumnEditFinished rebuilds the pages only while it is true, and clears it before doing
     * so.
     */
    public boolean columnsChanged = false;
    /**
     * Lets setCurrentPosition report the channel-stay start and seed lastColumnName only on its
     * first call.
     */
    public boolean firstVisit = true;
    public int moreColumnId;
    @BindView(R.id.vp_news)
     ViewPagerSlide vpNews;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    public boolean audioEnable = false;
    /**
     * Id of the type-1 channel. It is part of getMyColumnsCacheKey, and setupColumnGrid compares a
     * grid's defaultShow with it to decide whether the grid list is cached under the my-columns
     * key or under a more-columns key.
     */
    public int defaultChannelId;
    public static boolean  isDemoMode;
    /**
     * Text of the "isShowIcon" argument, forwarded to child pages; setupPager parses it as the tab
     * strip's channel id when it is numeric and uses 0 otherwise.
     */
    private String currentColumnIdText;
    /**
     * Column of the last page in the latest createFragments run that was built as a trade,
     * "新闻"-family or "本地" page. openArticle reads its columnID as the attachment id and needs it
     * non-null; onUserVisible runs its advert-dialog check on it.
     */
    private NewColumn currentColumn3;
    /**
     * Parent column of this tab: the "column" argument at first, replaced by onColumnsDataLoaded.
     * Its accessType and allowUserGroupID drive refreshColumnAccess, its style "新闻icon" stops the
     * edit entry from being appended, and setupColumnViews does nothing while it is null.
     */
    private NewColumn currentColumn4;
    /**
     * Binding to AudioService made in onCreate. audioBinder stays null until onServiceConnected,
     * so every audio action in this class checks it first, and onDestroy unbinds only when both
     * are set.
     */
    private ServiceConnection audioConnection;
    private AudioService.LocalBinder audioBinder;
    private Intent audioIntent;
    /**
     * Static, so it is shared by every instance in the process: only the first "新闻"-family or "本地"
     * page built while it is false can get the pull-down search bar, and only at index 0.
     * getSunColumnsX sets it false again before the local column rebuild.
     */
    private static boolean columnsLoaded;
    boolean refreshPending;
    /**
     * Recreated on every setupPager call; initAudioList asks it for the page at currentPosition.
     */
    private TitledFragmentPagerAdapter pagerAdapter;
    private HashMap<String, String> columnParams;
    private boolean isVisibleToUser;
    boolean tabSwitched;
    private String columnName = "";
    private String columnStyle = "";
    private int selectedIndex = 0;
    String columnIdStr = "";
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<String> columnStyles = new ArrayList<>();
    private ArrayList<String> columnImages = new ArrayList<>();
    /**
     * The user's ordered columns, including an edit entry named
     * TwoLineColumnRecyclerView.columnEditName that setupColumnGrid expects last. createFragments
     * skips that entry, so page index i matches columns index i only for entries before it.
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> allColumns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean isInitialized = false;
    private boolean isColumnsRequested = false;
    private ReportPresenterImpl reportPresenter = null;
    boolean isRefreshing = false;
    boolean isLoadingColumns = false;
    boolean columnsUpdated = false;
    private boolean isFirstLoad = true;
    int retryCount = 0;
    private Column column = new Column();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isAudioServiceBound = false;
    private boolean showLocationButton = true;
    private boolean isPaused = false;
    private boolean isDestroyed = false;
    private boolean isFirstResume = true;
    private String askStartTimeLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    FrameLayout tabContainer;
    LinearLayout headerLayout;
    Toolbar toolbar;
    LinearLayout titleLayout;
    View statusBarView;
    View dividerView;
    View headerView;

    /**
     * Leaves toolbar and the other header fields null; header-linked child pages then receive null
     * views, and animateBars does nothing without a toolbar.
     */
    public NewsViewPagerFragment() {}

    /**
     * Shows the home-location picker: a grid of the host's home-location columns with the column
     * at the host's current index marked. Picking a different column hands it, converted to
     * NewColumn, to updateHomeLocationData; picking the same one only closes the dialog. Fast
     * repeated taps on the button are dropped by ClickUtil.
     */
    private void showHomeLocationDialog() {
        if (ClickUtil.isFastClick()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        HomeLocationDialog dialog = new HomeLocationDialog(context, 0, 0, view, R.style.DialogTheme);
        dialog.setCancelable(true);
        dialog.show();

        TextView dialogTitle = (TypefaceTextView) view.findViewById(R.id.dialog_title_name);

        GridView locationGridview = view.findViewById(R.id.LocationGridView);
        ArrayList<ColumnClassifyResponse.ColumnsBean> locationColumns = new ArrayList<>();
        if (activity instanceof HomeActivityNew){
            locationColumns = ((HomeActivityNew) activity).getHomeLocationColumns();
        }
        // Id of the column the host is showing now, looked up by its current index in
        // SportRouterManager's list; stays 0 when the host is not HomeActivityNew.
        int currentColumnID = 0;
        if (activity instanceof HomeActivityNew) {
            currentColumnID = SportRouterManager.getInstance().newColumns.get(((HomeActivityNew) activity).currentIndex).columnID;
        }
        LocationGridAdapter locationGridAdapter = new LocationGridAdapter(context, locationColumns, currentColumnID);
        locationGridview.setAdapter(locationGridAdapter);

        locationGridview.setScrollBarSize(DensityUtils.dp2px(context, 1));

        // Three items per row, 50dp per row; more than 12 items are capped at 200dp
        ViewGroup.LayoutParams layoutParams = locationGridview.getLayoutParams();
        // Worked numbers for the height rule: 7 items give 7 / 3.0 = 2.33, ceil 3, so 150dp; 0
        // items are counted as 1, ceil(0.33) = 1, so 50dp; 12 items give 4 rows, 200dp; 13 or more
        // stay at 200dp.
        int childGVCount = locationColumns.size() == 0? 1 : locationColumns.size();
        Float line = Float.valueOf((float) (childGVCount / 3.0));
        Double lineNum = Math.ceil(line);
        layoutParams.height = DensityUtils.dp2px(context, childGVCount > 12 ? 200 : Float.valueOf(line)>0? (50*lineNum.intValue()):50);
        locationGridview.setLayoutParams(layoutParams);

        ArrayList<ColumnClassifyResponse.ColumnsBean> finalLocationColumns = locationColumns;
        int finalCurrentColumnID = currentColumnID;
        locationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap during the fast-click window is still reported to the analytics auto-track
                // helper but leaves the dialog open and changes nothing.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                // Choosing the column already shown skips the update but still closes the dialog
                // below.
                if (finalLocationColumns.get(position).getColumnID() != finalCurrentColumnID) {
                    ColumnClassifyResponse.ColumnsBean columnBean = finalLocationColumns.get(position);
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew)activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBean));
                    }
                }

                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        ImageView btn_close = view.findViewById(R.id.btn_close);

        // Title is the fixed prefix "点击" followed by the configured HomeLocationButtonName.
        dialogTitle.setText("点击"+ application.configBean.ListFunctionSetting.HomeLocationButtonName);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // A restricted column is shown only to logged-in users of an allowed user group
    private void refreshColumnAccess() {
        // Index of the bottom tab the host is showing; stays 0 outside HomeActivityNew, which
        // makes the first tab count as current.
        int currentTab = 0;
        if (activity instanceof HomeActivityNew) {
            currentTab = ((HomeActivityNew) activity).currentIndex;
        }
        if (this.currentColumn4 != null) {
            int oldColumnAccessType = this.currentColumn4.accessType;
            String oldColumnAllowUserGroupID = this.currentColumn4.allowUserGroupID;
            // In home-location mode the restriction comes from the application-wide home location
            // column, so switching that column changes this tab's access without touching
            // currentColumn4.
            if (isHomeLocationMode && ReaderApplication.homeLocationColumn != null) {
                oldColumnAccessType = ReaderApplication.homeLocationColumn.accessType;
                oldColumnAllowUserGroupID = ReaderApplication.homeLocationColumn.allowUserGroupID;
            }
            // accessType 0 means no restriction: visibleFlag, the tab container and the notice are
            // then left as they are.
            if (oldColumnAccessType != 0) {
                // Not logged in always hides; logged in delegates to BaseActivity's check of the
                // user's groups against allowUserGroupID. Example: accessType 1 and a logged-in
                // user outside the allowed groups give visibleFlag false and the
                // column_restrict_hint2 text.
                if (!LoginState.isLogin) {
                    this.visibleFlag = false;
                } else {
                    this.visibleFlag = ((BaseActivity) this.activity).checkColumnContainUserGroupID(oldColumnAccessType, oldColumnAllowUserGroupID);
                }

                // The tab container is changed only when the column is visible or the current tab
                // is this fragment's own tab; otherwise it keeps its previous state.
                if (this.visibleFlag || currentTab == this.currentIndex8) {
                    if(activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(!visibleFlag ? View.GONE : View.VISIBLE);
                    }
                }

                // The notice is shown exactly when visibleFlag is false, whether or not the tab
                // container was updated above.
                showRestrictError(!visibleFlag);
            }
        }
    }


    /**
     * Index of the bottom tab this pager belongs to, from the constructor or the "currentIndex"
     * argument; setupColumnViews overwrites it with the current page position. Value 0 enables the
     * header-linked child variants and the first-column background rule in createFragments.
     */
    int currentIndex8;

    private String parentColumnName = "";
    /**
     * Page currently selected. Set by the default column in createFragments, setCurrentPosition,
     * setCurrentPosition2, movePage, onPageSelected and the drag handler; getCurrentFragment and
     * getFirstFragment guard it against negatives and the list size.
     */
    private int currentPosition = 0;
    /**
     * Once a default column is found, later createFragments runs keep the earlier choice;
     * refreshFragmentList(..., true) clears it so the search runs again.
     */
    private boolean hasDefaultPosition = false;
    /**
     * The selected local ("本地") child column, filled by getSunColumnsX and updateLocalColumn; "本地"
     * pages receive it as "childColumn", and openArticle passes it for link and live items.
     */
    private Column childColumn = new Column();
    /**
     * Set once a "社圈", "活动", "电视" or "广播" page is built; onHiddenChanged posts the broadcast/TV
     * pager state only while it is true.
     */
    private boolean hasScrollFragment = false;

    /**
     * Host header views from the nine-argument constructor, given to child pages built with the
     * header-linked constructors; animateBars slides toolbar and bottomLayout2 back into place.
     */
    FrameLayout frameLayout;
    LinearLayout bottomLayout, bottomLayout2;
    View emptyView,bottomView,loadingView;

    /**
     * 根据栏目样式创建对应的fragment
     *
     * @param columns
     * @return
     */
    private ArrayList<Fragment> createFragments(ArrayList<NewColumn> columns) {
        // Called only from refreshFragmentList's posted runnable, and its result becomes
        // fragmentList. Besides building pages, the loop sets customColumnName, the default
        // position, currentColumn3, hasScrollFragment, the application's followBannerScrollIndex
        // and the static search bar flag.
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Returns an empty list before detaching old children, so the old child pages stay
        // attached in that case.
        if (isDetached() || context == null) {
            return new ArrayList<>();
        }

        if (columns == null || columns.size() <= 0) {
            return fragments;
        }
        // Old child pages of every pager with this columnId are removed in one transaction before
        // any new page is made.
        detachChildFragments();

        for (int i = 0, len = columns.size(); i < len; i++) {
            NewColumn column = columns.get(i);

            // The edit entry gets no page; it is skipped before any state is touched, including
            // the default-position scan.
            if (column.columnName.equals(TwoLineColumnRecyclerView.columnEditName)) {
                continue;
            }
            // customColumnName is set only for a one-element list; a single column plus the edit
            // entry is two elements and does not set it here, leaving setupPager's fallback.
            if (columns.size() == 1) {
                customColumnName = column.columnName;
            }

            //取默认的栏目位置
            if (!hasDefaultPosition) {
                // Until a default is found, previousPosition follows i. Example: four columns,
                // none with defaultSwitchPostion 1, leave previousPosition 3 and currentPosition
                // unchanged; if column 2 has it, both become 2 and later columns are not scanned.
                previousPosition = i;
                // A fly-card column is never made the default, because selecting one opens the
                // fly-card player and snaps the pager back (see onPageSelected).
                if (column.defaultSwitchPostion == 1) {
                    /*设置默认打开的栏目*/
                    if (!FlyCardPlayerHelper.isFlyCardStyle(column.columnStyle)) {
                        currentPosition = i;
                        hasDefaultPosition = true;
                        defaultSwitchIndex = i;
                    }
                }
            }

            /*第一个栏目不是带置顶的新闻或新闻icon时，显示顶部主色背景*/
            if (i == 0 && currentIndex8 == 0) {
                if (!((column.topCount > 0 && "新闻".equalsIgnoreCase(column.columnStyle)) || "新闻icon".equalsIgnoreCase(column.columnStyle))) {
                    if (activity instanceof HomeActivityNew) {
                        int top_style_type = application.configBean.TopNewSetting.top_style_type;
                        boolean topBgLoaded = ((HomeActivityNew) activity).TopBgisLoadSuccess;
                        // Top style 3 never gets this; otherwise the top image is made fully
                        // opaque only after the host reports its top background loaded.
                        if (top_style_type != 3 && topBgLoaded) {
                            ((HomeActivityNew) activity).setTopRedImgAlpha(1f, true);
                        }
                    }
                }
            }

            // Both keys get the index in columns, not the index in the returned list; most
            // branches below add more keys.
            Bundle bundle = new Bundle();
            bundle.putInt("currentViewpagerIndex", i);
            bundle.putInt("fragmentIndex", i);
            Fragment fragment = null;
            int enableTransactionColumn = 0;
            // Any keyword that is not JSON, or that lacks "tradeColumn", leaves the flag 0; the
            // exception is only printed.
            try {
                if (!StringUtils.isNull(column.keyword)) {
                    JSONObject keywordObject = new JSONObject(column.keyword);
                    if (keywordObject.has("tradeColumn")) {
                        //交易中心栏目 0不是 1是
                        enableTransactionColumn = keywordObject.optInt("tradeColumn");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //交易中心 1
            String columnStyle = column.columnStyle;
            // The trade page wins over every style when the config switch is on and the keyword
            // sets tradeColumn to 1.
            if (application.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && enableTransactionColumn == 1) {
                fragment = new TradeViewPagerFragment();
                bundle.putInt("currentIndex", i);
                bundle.putInt("thisParentColumnId", columnId); //父栏目id
                bundle.putSerializable("column", column); //子栏目
                fragment.setArguments(bundle);
                currentColumn3 = column;
            } else {

                if ("会员投稿".equalsIgnoreCase(columnStyle)) {
                    fragment = new CreationListFragment();
                    bundle.putString("page_type", "2");
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("cid", column.columnID);
                    bundle.putSerializable("NewColumn", column);
                    fragment.setArguments(bundle);
                } else if ("社圈".equalsIgnoreCase(columnStyle)) {
                    // This three-part test repeats for most styles: scrolling header enabled, this
                    // is the first bottom tab, and the toolbar header setting is "1". When all
                    // hold, the page is built with the host's header views; otherwise the
                    // no-argument constructor is used.
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SocialHubPagerFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new SocialHubPagerFragment();
                    }
                    // Captured once at build time, so an advert that arrives later does not change
                    // pages already created; handleFloatingAdv notifies list-type pages instead.
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("column", column);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("isShowIcon", currentColumnIdText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    hasScrollFragment = true;
                } else if ("活动".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new ActivitesViewPagerFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new ActivitesViewPagerFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("column", column);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("activites_ismine", "0");
                    bundle.putString("isShowIcon", currentColumnIdText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(bundle);
                    hasScrollFragment = true;
                } else if ("音频".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new AudioListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new AudioListFragment();
                    }
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("columnID", column.columnID + "");
                    bundle.putSerializable("column", column);
                    bundle.putString("paentcolumnID", columnId + "");
                    fragment.setArguments(bundle);

                } else if ("电视".equalsIgnoreCase(columnStyle) || "广播".equalsIgnoreCase(columnStyle)) {
                    // Show style 3 uses the banner page, which has no header-linked variant and
                    // gets its own index keys.
                    if (column.columnShowStyle == 3) {
                        fragment = new TvCastBannerFragment();
                        bundle.putInt("currentIndexFragment", i); //fragment在上层viewpager中的条目位置
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndexActivity", ((HomeActivityNew) getActivity()).currentIndex); //上层viewpager的currentItem
                        }
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new TvCastParentFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new TvCastParentFragment();
                        }
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("isShowIcon", currentColumnIdText);
                    if (getActivity() instanceof HomeActivityNew) {
                        bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                    }
                    bundle.putBoolean("isNewsViewPager", true);
                    bundle.putSerializable("column", column);
                    fragment.setArguments(bundle);
                    hasScrollFragment = true;
                } else if ("新闻".equalsIgnoreCase(columnStyle) || "新闻icon".equalsIgnoreCase(columnStyle) || "推荐".equalsIgnoreCase(columnStyle)) {
                    // A "wenzheng" value of 1 in the keyword turns a news-style column into the
                    // ask-political parent page; a missing or non-JSON keyword fails silently and
                    // keeps the news list.
                    boolean isWenzheng = false;
                    try {
                        String keyword = column.keyword;
                        JSONObject jsonObject = new JSONObject(keyword);
                        if (jsonObject.has("wenzheng")) {
                            int wz = jsonObject.getInt("wenzheng");
                            if (wz == 1) {
                                isWenzheng = true;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    if (isWenzheng) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalParentFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("columnName", column.columnName);
                        bundle.putString("isShowIcon", currentColumnIdText);
                        bundle.putInt("currentIndex", currentIndex8);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putBoolean("parentColumnIsNews", true);
                        bundle.putSerializable("column", column);
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView, frameLayout);
                        } else {
                            fragment = new NewsColumnListFragment();
                        }
                        // followBannerScrollIndex -1 means not chosen yet. The first news page
                        // built after a default is found records the default position there
                        // (inside this check the ternary always yields currentPosition), tells the
                        // tab strip or host which tab to tint, and flags this bundle with
                        // "news_top_banner_bg".
                        if (application.configBean.TopNewSetting.top_style_type != 3 && application.followBannerScrollIndex == -1) {
                            if (hasDefaultPosition) {
                                application.followBannerScrollIndex = hasDefaultPosition ? currentPosition : i;
                                if (activity instanceof HomeActivityNew) {
                                    if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                        ((HomeActivityNew) activity).getCurrentTabSlideLayout().customColorTab = application.followBannerScrollIndex;
                                    } else {
                                        ((HomeActivityNew) activity).customFollowColumnColorIndex = application.followBannerScrollIndex;
                                    }
                                }
                                bundle.putBoolean("news_top_banner_bg", true);
                            }
                        }
                        // Example: if the first such page sits at index 1, columnsLoaded becomes
                        // true but that page gets no search bar, and no later page in the process
                        // gets one until getSunColumnsX resets the flag.
                        if (!columnsLoaded) {
                            columnsLoaded = true;
                            if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                                bundle.putBoolean("searchbar", true);
                            } else {
                                bundle.putBoolean("searchbar", false);
                            }
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        bundle.putString("paentcolumnID", columnId + "");
                        bundle.putBoolean("isFloatAdv", advBean == null);
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    }

                    currentColumn3 = column;
                } else if ("视频".equalsIgnoreCase(columnStyle)) {
                    // TV-cast video types get the details page with the column converted to a
                    // ColumnBean; other videos get the list page. Both receive the parent name and
                    // id.
                    if (VideoTypeChecker.getInstance().isTvCastType(column.videoType)) {
                        fragment = new TvCastVideoDetailsFragment();
                        bundle.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column));
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsColumnRvListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new NewsColumnRvListFragment();
                        }
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    }
                    bundle.putString("thisParentColumnName", parentColumnName);
                    bundle.putString("paentcolumnID", columnId + "");
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", i);
                    fragment.setArguments(bundle);
                } else if ("小视频".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SmallVideoFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new SmallVideoFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("videoPlayer", true);
                    bundle.putInt("TopCount", 0);
                    fragment.setArguments(bundle);
                } else if ("报料".equalsIgnoreCase(columnStyle)) {
                    // Tip-off types 1 and 3 get the home tip-off page; any other type gets the
                    // tip-off list.
                    if (column.getTipOffType() == 1 || column.getTipOffType() == 3) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeBaoliaoFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new HomeBaoliaoFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putSerializable("column", column);
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new BaoliaoListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new BaoliaoListFragment();
                        }
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        fragment.setArguments(bundle);
                    }
                } else if ("政情".equalsIgnoreCase(columnStyle)) {
                    fragment = new HomePoliticalTabFragment();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    fragment.setArguments(bundle);
                } else if ("问政".equalsIgnoreCase(columnStyle)) {
                    // Type 0 opens the parent page. For other types, 1 shows the ask button and
                    // passes "1"; type 2, for example, passes "2" with the button hidden.
                    int politicsType = column.politicsType;
                    if (politicsType == 0) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalParentFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new AskPoliticalParentFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("columnName", column.columnName);
                        bundle.putString("isShowIcon", currentColumnIdText);
                        bundle.putInt("currentIndex", currentIndex8);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", column);
                        fragment.setArguments(bundle);
                    } else {
                        boolean isShowAskPoliticalButton = false;
                        String politicsTypeText = politicsType + "";
                        if (politicsType == 1) {
                            isShowAskPoliticalButton = true;
                        } else if (politicsType == 0) {
                            isShowAskPoliticalButton = false;
                            politicsTypeText = "";
                        }
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new AskPoliticalListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new AskPoliticalListFragment();
                        }
                        NewColumn newColumn = new NewColumn();
                        newColumn.columnID = column.columnID;
                        newColumn.columnName = column.columnName;
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putSerializable("column", newColumn);
                        bundle.putString("columnId", "");
                        bundle.putString("politicsType", politicsTypeText);
                        bundle.putBoolean("isMyPolitical", false); //不是我的问政
                        bundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);
                        fragment.setArguments(bundle);
                    }
                } else if ("读报".equalsIgnoreCase(columnStyle)) {
                    // Only epaper_style 1 uses EpaperFullscreenFragment. The other page receives no column
                    // object.
                    if (application.configBean.EpaperSetting.epaper_style == 1) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new EpaperFullscreenFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new EpaperFullscreenFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", column.columnID + "");
                        bundle.putSerializable("column", column);
                        if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        } else {
                            // Hosts other than HomeActivityNew receive "ColumnLvPosition" instead
                            // of "currentIndex": "2" on the first bottom tab, "1" otherwise.
                            bundle.putString("ColumnLvPosition", currentIndex8 == 0 ? "2" : "1");
                        }
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new EpaperFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new EpaperFragment();
                        }
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("epaper", 1);
                        bundle.putInt("from_state", 1);
                        bundle.putString("columnId", column.columnID + "");
                        fragment.setArguments(bundle);
                    }
                } else if ("书架".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceBookCaseFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new HomeServiceBookCaseFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putSerializable("NewColumn", column);
                    fragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeServiceFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new HomeServiceFragment();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new ServiceCategoryFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new ServiceCategoryFragment();
                    }
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", column.columnID);
                    fragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(columnStyle)) {
                    // Link columns are tried in order: "askPlusColumn", "topicColumn", the
                    // XiaoETong check, the home-web check, the sport check, then a generic web
                    // page. The first match wins, and both parsing branches fall back to the web
                    // page on any exception.
                    if (column.linkUrl.contains("askPlusColumn")) {
                        try {
                            // Worked example: ".../askPlusColumn?newsid=1001_aaaa?version=3" is
                            // cut before "?version", split after "askPlusColumn?" to
                            // "newsid=1001_aaaa", stripped to "1001_aaaa", split on "_" to "1001",
                            // and parsed to 1001. A link without the literal "askPlusColumn?" or
                            // with a non-numeric id throws and takes the web-page path.
                            String litID = column.linkUrl;
                            if (litID.contains("?version")) {
                                litID = litID.split("\\?version")[0];
                            }

                            litID = litID.split("askPlusColumn\\?")[1];
                            litID = litID.replace("newsid=", "");
                            String[] splitLitIds = litID.split("_");
                            litID = splitLitIds[0];            //如果newsid为1001_aaaa_bbbb这样的，过滤aaaa，bbbb，只取1001的值

                            if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new AskBarPlusDetailFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                            } else {
                                fragment = new AskBarPlusDetailFragment();
                            }

                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putBoolean("isHome", true);
                            bundle.putSerializable("column", column);
                            if (getActivity() instanceof HomeActivityNew) {
                                bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                            }
                            bundle.putInt("news_id", Integer.parseInt(litID));
                            bundle.putString("news_title", column.columnName);
                            fragment.setArguments(bundle);

                        } catch (Exception e) {
                            e.printStackTrace();

                            if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsWebViewFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putInt("theParentColumnID", column.columnID);
                            bundle.putString("theParentColumnName", column.columnName);
                            bundle.putInt("fragmentIndex", i);
                            bundle.putString("URL", column.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            fragment.setArguments(bundle);
                        }
                    } else if (column.linkUrl.contains("topicColumn")) {

                        try {
                            int topicDetailType = 2;

                            // Worked example:
                            // ".../topicColumn/5/26/2414?topicDetailType=1&version=2" has no
                            // "?version", so the split at "?topicDetailType=" gives the path and
                            // "1&version=2", whose part before "&version" parses to 1. Without the
                            // parameter, or with an empty value, the type stays 2.
                            String litID = column.linkUrl;
                            if (litID.contains("?version")) {
                                litID = litID.split("\\?version")[0];
                            }
                            String topicType = "";
                            if (litID.contains("?topicDetailType")) {
                                String[] split = litID.split("\\?topicDetailType=");
                                litID = split[0];
                                topicType = split[1];
                                if (topicType.contains("&version")) {
                                    String[] splitTopicType = topicType.split("&version");
                                    topicDetailType = Integer.parseInt(splitTopicType[0]);
                                } else if (StringUtils.isNull(topicType)) {
                                    topicDetailType = 2;
                                } else {
                                    topicDetailType = Integer.parseInt(topicType);
                                }
                            }

                            // Path parts after "topicColumn/" become a keyword: "5/26/2414" gives
                            // {topicDetailID:26,discussID:2414} and a discuss detail page; "5/26"
                            // gives {topicDetailID:26} and a topic detail page. The parseInt calls
                            // reject non-numeric ids, sending them to the web page.
                            String[] splitUTLString = litID.split("topicColumn/");
                            String splitString = splitUTLString[1].replace("topicColumn/", "");
                            String[] splitTopicIDs = splitString.split("/");

                            String keyword = "{";
                            if (splitTopicIDs.length >= 3) {
                                for (int x = 0; x < splitTopicIDs.length; x++) {
                                    if (x == 1) {
                                        //topicDetailID:26
                                        Integer.parseInt(splitTopicIDs[1]); //不转换报错
                                        keyword += "topicDetailID:" + splitTopicIDs[1];
                                    } else if (x == 2) {
                                        //topicDetailID:26,discussID:2414
                                        Integer.parseInt(splitTopicIDs[2]); //不转换报错
                                        keyword += ",discussID:" + splitTopicIDs[2] + "}";
                                    }
                                }
                            } else {
                                for (int x = 0; x < splitTopicIDs.length; x++) {
                                    if (x == 1) {
                                        //topicDetailID:26
                                        Integer.parseInt(splitTopicIDs[1]); //不转换报错
                                        keyword += "topicDetailID:" + splitTopicIDs[1] + "}";
                                    }
                                }
                            }
                            // Written into the list's own column object, so the rewritten keyword
                            // stays on that object for later builds.
                            column.keyword = keyword;


                            if (splitTopicIDs.length >= 3) {
                                if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment = new TopicDiscussDetailFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                                } else {
                                    fragment = new TopicDiscussDetailFragment();
                                }
                            } else {
                                if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                    fragment = new TopicPlusColumnDetailRvFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                                } else {
                                    fragment = new TopicPlusColumnDetailRvFragment();
                                }
                            }
                            bundle.putInt("topicDetailType", topicDetailType);
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putBoolean("isHome", true);
                            bundle.putBoolean("isWebLink", true);
                            bundle.putString("topicTitle", column.fullColumn);
                            fragment.setArguments(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                                fragment = new NewsWebViewFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                            } else {
                                fragment = new NewsWebViewFragment();
                            }
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                            bundle.putInt("theParentColumnID", column.columnID);
                            bundle.putString("theParentColumnName", column.columnName);
                            bundle.putString("URL", column.linkUrl);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                            fragment.setArguments(bundle);
                        }
                    } else if (StringUtils.isXiaoETongUrl(column.linkUrl, context, false)) {
                        //小E通
                        fragment = new XiaoETongWebViewFragment();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("url", column.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isHomeWebUrl(column.linkUrl)) {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new HomeWebViewFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new HomeWebViewFragment();
                        }
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putInt("currentIndex", currentIndex8);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("url", column.linkUrl);
                        fragment.setArguments(bundle);
                    } else if (StringUtils.isSportUrl(column.linkUrl)) {
                        fragment = new SportDetailFragment();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("url", column.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    } else {
                        if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new NewsWebViewFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                        } else {
                            fragment = new NewsWebViewFragment();
                        }
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("URL", column.linkUrl);
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    }
                } else if ("个人中心".equalsIgnoreCase(columnStyle)) {
                    // Config style 0 picks the original user center page; any other value picks
                    // the new one.
                    if (application.configBean.TopNewSetting.bottom_user_center_style == 0) {
                        fragment = new UserCenterFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new UserCenterNewFragment();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(bundle);
                    }

                } else if (("专栏").equalsIgnoreCase(columnStyle)) {

                    fragment = new NewSpecialColumnFragemnt();
                    // This local columnId shadows the field, so "linkID" carries the column's own
                    // id, not the parent id.
                    String columnId = column.getColumnID() + "";
                    String fileID = column.getLiveAddress();
                    String titleImageUrl = column.getImgUrl();
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putString("specialTitle", "");
                    bundle.putString("abstract", "");
                    bundle.putString("linkID", columnId);
                    bundle.putString("fileID", fileID);
                    bundle.putString("switchStyle", column.switchStyle);
                    bundle.putInt("columnID", column.getColumnID());

                    bundle.putString("titleImageUrl", titleImageUrl);
                    bundle.putString("columnFullName", column.getColumnName());
                    bundle.putString("share_pic", column.getImgUrl());
                    fragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(columnStyle)) {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new SubscribeFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new SubscribeFragment();
                    }
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("积分商城".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new HomeScoreMallFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new HomeScoreMallFragment();
                    }

                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("columnName", column.columnName);
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("url", column.linkUrl);
                    fragment.setArguments(bundle);
                } else if ("本地".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new NewsColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }

                    // Same one-time search bar rule as the news branch, except that the TopOld
                    // search icon setting "1" turns it off even for the first page.
                    if (!columnsLoaded) {
                        columnsLoaded = true;
                        if ("1".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowPullSearchBar) && i == 0) {
                            bundle.putBoolean("searchbar", true);
                        } else {
                            bundle.putBoolean("searchbar", false);
                        }
                        //如果TopOld主题应用了，下拉搜索就不在设置了
                        if ("1".equalsIgnoreCase(application.configBean.TopOldSetting.TopOldSettingList.isShowSearchIcon)) {
                            bundle.putBoolean("searchbar", false);
                        }
                    } else {
                        bundle.putBoolean("searchbar", false);
                    }

                    bundle.putString("paentcolumnID", columnId + "");
                    bundle.putString("localColumnParentColumnID", column.columnID + "");
                    bundle.putBoolean("isFloatAdv", advBean == null);
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putSerializable("childColumn", childColumn);
                    bundle.putString("clickFrom", "top_tab");
                    fragment.setArguments(bundle);

                    currentColumn3 = column;
                } else if ("问答+".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new AskBarPlusColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new AskBarPlusColumnListFragment();
                    }

                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("话题+".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new TopicPlusColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new TopicPlusColumnListFragment();
                    }

                    bundle.putBoolean("isHomeScroll", true);
                    // -1 means no detail type, and 2 is used instead; the "话题详情" branch below
                    // applies the same default.
                    if (column.getTopicDetailType() == -1) {
                        bundle.putInt("topicDetailType", 2);
                    } else {
                        bundle.putInt("topicDetailType", column.getTopicDetailType());
                    }

                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("话题详情".equalsIgnoreCase(columnStyle)) {

                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new TopicPlusColumnDetailRvFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new TopicPlusColumnDetailRvFragment();
                    }

                    bundle.putBoolean("isHomeScroll", true);
                    if (column.getTopicDetailType() == -1) {
                        bundle.putInt("topicDetailType", 2);
                    } else {
                        bundle.putInt("topicDetailType", column.getTopicDetailType());
                    }

                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(bundle);
                } else if ("人民日报推荐".equalsIgnoreCase(columnStyle)) {
                    ConfigBean.ManaSDKBean manaSDKBean = application.configBean.OverallSetting.ManaSDK;
                    // The stream list is built only when the SDK switch is on and the user agreed
                    // to the privacy terms; otherwise a blank page keeps the page count equal to
                    // the column count.
                    boolean init_info_success = manaSDKBean.mana_init_switch_flag && application.isAgreePrivacy;
                    if (init_info_success) {
                        fragment = StreamPageUtils.createStreamListFragment(manaSDKBean.mana_recommend_key);
                    } else {
                        fragment = new BlankFragment();
                    }
                } else {
                    if (application.configBean.FenceSetting.isScroll && currentIndex8 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        fragment = new NewsColumnListFragment(toolbar, bottomLayout2, loadingView, bottomLayout, bottomView, currentIndex8, emptyView);
                    } else {
                        fragment = new NewsColumnListFragment();
                    }
                    // Unmatched styles fall back to the news list; "快讯公告" never gets the
                    // floating-advert flag, and the banner-tint rule is the same as in the news
                    // branch.
                    if ("快讯公告".equalsIgnoreCase(columnStyle)) {
                        bundle.putBoolean("isFloatAdv", false);
                    } else {
                        bundle.putBoolean("isFloatAdv", advBean == null);
                    }
                    bundle.putString("paentcolumnID", columnId + "");
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    if (application.configBean.TopNewSetting.top_style_type != 3 && application.followBannerScrollIndex == -1) {
                        if (hasDefaultPosition) {
                            application.followBannerScrollIndex = hasDefaultPosition ? currentPosition : i;
                            if (activity instanceof HomeActivityNew) {
                                if (((HomeActivityNew) activity).getCurrentTabSlideLayout() != null) {
                                    ((HomeActivityNew) activity).getCurrentTabSlideLayout().customColorTab = application.followBannerScrollIndex;
                                } else {
                                    ((HomeActivityNew) activity).customFollowColumnColorIndex = application.followBannerScrollIndex;
                                }
                            }
                            bundle.putBoolean("news_top_banner_bg", true);
                        }
                    }
                    fragment.setArguments(bundle);
                }
            }
            // A null page is not added, which would shift every later page down by one against
            // columns.
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }




    /**
     * Filled by fillColumnLists from imgUrlUncheck, not from names; setupPager hands it to the tab
     * layout together with imgUrls.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<String> imgUrls = new ArrayList<>();

    /**
     * Columns the user has not chosen, from onColumnsDataLoaded. The editor's bottom grid shows
     * them, and updateLocalColumn renames "本地" entries here as well.
     */
    private ArrayList<NewColumn> moreColumns = new ArrayList<>();

    /**
     * The live pages in pager order, replaced wholesale on each rebuild; getCurrentFragment,
     * movePage and the floating-advert notification index into it.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * hasChannelListData from the last onColumnsDataLoaded; keeps the custom-column icon visible
     * even with three or fewer pages.
     */
    private boolean customIconEnabled = false;
    private ThemeData themeData4 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set once setupPager sees a single page; no code in this class clears it, and
     * getFragmentCount reports 0 while it is true.
     */
    public boolean hasSingleColumn = false;



    /**
     * Brings the toolbar and bottomLayout2 back to translationY 0 over 100 ms with a linear
     * interpolator, starting from wherever scrolling left them; skipped without a toolbar or in
     * the new-home layout. onPageSelected calls it for "问政", "活动" and "政情" pages.
     */
    public void animateBars() {
        final ViewGroup viewGroup = this.toolbar;
        if (viewGroup != null && !application.userNewHome) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(viewGroup, "translationY", viewGroup.getTranslationY(), 0.0f);
            // 显示动画
            ofFloat.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (bottomLayout != null) {
                        // With a themed top background, the bar turns white when toolbar_bg parses
                        // to white and the theme colour otherwise; without one it becomes fully
                        // transparent (0). The status bar icons below follow the same test.
                        bottomLayout.setBackgroundColor(StringUtils.isNotEmpty(themeData4.themTopBg) ? Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white) ? Color.WHITE : dialogThemeColor : 0);
                    }
                    if (bottomView != null) {
                        bottomView.setBackgroundColor(StringUtils.isNotEmpty(themeData4.themTopBg) ? Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white) ? Color.WHITE : dialogThemeColor : 0);
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(NewsViewPagerFragment.this.themeData4.themTopBg)) {
                        if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                            // Dark status bar icons over a white toolbar; otherwise the icons stay light.
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                }
            });
            ofFloat.setDuration(100);
            ofFloat.start();
            // 设置动画间隔类型
            ofFloat.setInterpolator(
                    AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                            android.R.interpolator.linear));
            // Runs in parallel with the toolbar animation, with the same 100 ms and linear
            // interpolator.
            ObjectAnimator oa = ObjectAnimator.ofFloat(this.bottomLayout2, "translationY", new float[]{this.bottomLayout2.getTranslationY(), 0.0f});
            oa.setDuration(100);
            oa.setInterpolator(
                    AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                            android.R.interpolator.linear));
            oa.start();
        }
    }

    /**
     * Binds one "more" grid in the column editor. A tap moves the tapped column into the user's
     * columns (before the trailing edit entry when there is one), removes it from the grid, tells
     * the above adapter, and writes both lists to the disk cache.
     */
    private void setupColumnGrid(CustomGridView customGridview, ColumnAdapter adapter, ArrayList<NewColumn> gridColumns, TextView emptyText) {
        setEmptyVisibility(emptyText, gridColumns.size());
        adapter.setData(gridColumns);
        customGridview.setAdapter(adapter);
        customGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Starts as the grid's first defaultShow; it is zeroed when the column is added
                // and then retaken from the grid's new first item, if one is left.
                int defaultShow = gridColumns.get(0).defaultShow;
                columnsChanged = true;
                int index;
                // When the first grid item has columnID -1 and the grid has more than one item,
                // taps are offset by one. Example: grid [-1, A, B] and tap position 0 pick A at
                // index 1; with grid [A, B], position 0 picks A.
                if (gridColumns.size() <= 1 || gridColumns.get(0).columnID != -1) {
                    index = position;
                } else {
                    index = position + 1;
                }

                NewColumn newColumn = gridColumns.get(index);
                //判断是否存在
                boolean isExist = false;
                for (NewColumn column : columns) {
                    if (column.columnName.equals(newColumn)) {
                        isExist = true;
                    }
                    if (column.columnName.equals("测试")) {
                        columns.remove(column);
                    }
                }
                // The edit entry must stay last, so the new column goes just before it; otherwise
                // it is appended.
                if (!isExist) {
                    if (TwoLineColumnRecyclerView.columnEditName.equals(columns.get(columns.size() - 1).columnName)) {
                        columns.add(columns.size() - 1, newColumn);
                    } else {
                        columns.add(newColumn);
                    }
                    defaultShow = 0;
                }
                gridColumns.remove(index);

                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).aboveAdapter.addColumn(newColumn);
                adapter.notifyDataSetChanged();

                // The user's list goes under getMyColumnsCacheKey whenever a column is added.
                ConfigManager.getInstance().diskCache.put(getMyColumnsCacheKey(), columns);

                if (gridColumns.size() > 0) {
                    defaultShow = gridColumns.get(0).defaultShow;
                }

                // Example: defaultChannelId 3 and a remaining first item with defaultShow 3 store
                // the grid under the my-columns key; defaultShow 5 stores it under
                // getMoreColumnsCacheKey(5). When the grid empties after an add, defaultShow stays
                // 0.
                ConfigManager.getInstance().diskCache.put(defaultShow == defaultChannelId ? getMyColumnsCacheKey() : getMoreColumnsCacheKey(defaultShow), gridColumns);

                setEmptyVisibility(emptyText, gridColumns.size());
                // Clearing the banner index lets the next createFragments choose the tinted tab
                // again.
                application.followBannerScrollIndex = -1;
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
    }

    private void setEmptyVisibility(TextView tv, int dataSize) {
        tv.setVisibility(dataSize > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Refills the four parallel lists from columns, including the edit entry that createFragments
     * skips. It must run before setupPager, which builds the adapter with columnNames and feeds
     * the tab layout with tabTitles, imgUrls and columnIds.
     */
    private void fillColumnLists(ArrayList<NewColumn> columns) {
        columnNames.clear();
        columnIds.clear();
        tabTitles.clear();
        imgUrls.clear();
        for (NewColumn column : columns) {
            tabTitles.add(column.imgUrlUncheck);
            imgUrls.add(column.imgUrl);
            columnNames.add(column.columnName);
            columnIds.add(column.columnID);
        }
    }

    /**
     * Only successful responses are read. Every type-11 entry that passes the filter replaces
     * advBean, so the last one in the list wins, and its image is loaded into the floating view.
     */
    private void handleFloatingAdv(ColumenAdvBean bean) {
        if (bean.getSuccess()) {
            List<ColumenAdvBean.ListBean> beanList = bean.getList();
            for (int n = 0; n < beanList.size(); n++) {
                ColumenAdvBean.ListBean advBean = beanList.get(n);

                //广告
                if (advBean.getType() == 11) {
                    // Link type 4 adverts are skipped when the app config reports userContribute
                    // 0; with no config loaded they are kept.
                    if (application.configresponse != null
                            && advBean.getAdLinkType() == 4 && application.configresponse.userContribute == 0) {
                        continue;
                    }
                    this.advBean = advBean;
                    loadOssImage(advBean.getImgUrl(), imgFloatingHomeMsg, new RequestCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer response) {
                            floatingAdStatus = response;
                        }

                        @Override
                        public void onError(Integer response) {
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                    // Pages built before the advert arrived saw isFloatAdv true; these four page
                    // types are told that a floating advert now exists, and other types are left
                    // alone.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        Fragment fragment = fragmentList.get(i);
                        if (fragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof AudioListFragment) {
                            ((AudioListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof NewsColumnRvListFragment) {
                            ((NewsColumnRvListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof ActivitesViewPagerFragment) {
                            ((ActivitesViewPagerFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        }
                    }
                }
            }
        }
    }

    /**
     * Called with a city name and image when a location event or getSunColumnsX resolves the local
     * column. The cached "localBean" two-level list is searched for defaultID to refill
     * childColumn; then every "本地" column in both lists takes the new name and image and the pages
     * are rebuilt.
     */
    private void updateLocalColumn(String cityName, String defaultID, String localImgUrl) {
        if (dataCache.get("localBean") != null) {
            ColumnClassifyResponse columnClassifyResponse = (ColumnClassifyResponse) dataCache.get("localBean");
            for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                if (columnClassifyResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {
                        if (("" + columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID()).equals(defaultID)) {
                            childColumn.columnStyle = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        // The tab title of a local column follows the resolved city, so the stored column name is
        // replaced here.
        for (int i = 0; i < columns.size(); i++) {
            if ("本地".equalsIgnoreCase(columns.get(i).columnStyle)) {//title 不固定
                columns.get(i).columnName = cityName;
                columns.get(i).imgUrl = localImgUrl;
            }
        }
        for (int i = 0; i < moreColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(moreColumns.get(i).columnStyle)) {//title 不固定
                moreColumns.get(i).columnName = cityName;
                moreColumns.get(i).imgUrl = localImgUrl;
            }
        }

        // Rebuilds without refreshing the editor and without resetting the default position.
        refreshFragmentList(false, false);
    }

    /**
     * Creates a fresh adapter for the given pages with columnNames as titles, selects the starting
     * page, and binds the host's tab strip for this tab. Callers must run fillColumnLists first.
     */
    private void setupPager(ArrayList<Fragment> arr_ad) {
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(),
                arr_ad, columnNames);
        vpNews.setFragment(this);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);

        // Only a position beyond the page count is pulled back: size 3 and position 5 give 2,
        // while position 3 is left for setCurrentPosition, which clamps to columns.size() - 1.
        if (currentPosition > arr_ad.size()) {
            currentPosition = arr_ad.size() - 1;
        }

        // A fly card cannot be the starting page, so the next column is used instead.
        if (FlyCardPlayerHelper.isFlyCardStyle(columns.get(currentPosition).columnStyle)) {
            currentPosition = currentPosition + 1;
        }

        // Making previous equal to current keeps setCurrentPosition from reporting a page switch
        // for the initial selection.
        previousPosition = currentPosition;
        setCurrentPosition(currentPosition);


        AppLogger.e(className, className + "--titles--" + columnNames.toString());
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // Non-numeric or null "isShowIcon" text gives channel id 0.
        int channelId = 0;
        if (StringUtils.isNumeric(currentColumnIdText)) {
            channelId = Integer.parseInt(currentColumnIdText);
        }

        // Grey theme 1 maps to mode "2" for the tab strip; every other value maps to "0".
        String grayMode = "0";
        if (themeData4.themeGray == 1) {
            grayMode = "2";
        }

        if (activity instanceof HomeActivityNew) {
            // The strip is found by parent id, bottom tab index and page count; with no strip
            // nothing more is bound.
            View systemLayout = ((HomeActivityNew) activity).getTabSlideLayout(columnId+"", currentIndex8, arr_ad.size());
            if (systemLayout == null) {
                return;
            }
            if (systemLayout instanceof TabSlideLayout || systemLayout instanceof RelativeLayout) {
                TabSlideLayout tabLayout = systemLayout.findViewById(R.id.main_tab_layout);
                tabLayout.setViewPagerWithSelectIcons(vpNews, channelId, tabTitles, imgUrls, grayMode);
                tabLayout.updateSelectedTextSize(getCurrentPosition());

                //固定栏目监听
                if (currentColumn != null) {
                    // Only set when a leftSlideFixed column exists; the host then listens to this
                    // strip for fixed-column handling.
                    tabLayout.fixedColumnThreshold = 0;
                    tabLayout.columnIds = columnIds;
                    tabLayout.fixedColumnFlag = currentColumn;
                    ((HomeActivityNew) activity).setFixedColumnListener(tabLayout);
                }

                // One page means single-column mode: the title goes on this tab's router entry,
                // hasSingleColumn is set, and the host is told not to show the column strip.
                if (arr_ad.size() == 1) { //单栏目效果
                    if ("".equals(customColumnName) && columnNames.size() > 0)
                        customColumnName = columnNames.get(0);
                    SportRouterManager.getInstance().newColumns.get(currentIndex8).customColumnName = customColumnName;
                    hasSingleColumn = true;
                }
                int currentIndex = ((HomeActivityNew) activity).currentIndex;
                ((HomeActivityNew) activity).setShowColumns(!hasSingleColumn && arr_ad.size() > 0, currentIndex8);

                // Title and custom-column icon change only while this tab is the one showing; the
                // icon shows with more than three pages or when channel data exists.
                if (currentIndex8 < SportRouterManager.getInstance().newColumns.size() && currentIndex == currentIndex8) {
                    ((HomeActivityNew) activity).column_title.setText(SportRouterManager.getInstance().newColumns.get(currentIndex8).customColumnName);
                    ((HomeActivityNew) activity).setCustomColumnIcon(arr_ad.size() > 3 || customIconEnabled);
                }
                tabLayout.updateTabSelection(currentPosition, currentIndex8 != 0);//   重选中

            } else if (systemLayout instanceof TwoLineColumnRecyclerView) {
                // The two-line layout gets the whole columns list, edit entry included, and this
                // fragment as its listener.
                TwoLineColumnRecyclerView twoLineColumnRecyclerView = (TwoLineColumnRecyclerView) systemLayout;
                twoLineColumnRecyclerView.bindData(columns, twoLineColumnRecyclerView, this);
            }
        }
    }

    /**
     * Shows the follow section of the editor with the given tags and wires its edit button to the
     * tag manager's tag selection. It casts the host to HomeActivityNew without checking.
     */
    private void setupFollowColumns(ArrayList<NewColumn.myTagsBean> onlySelectList) {
        ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.VISIBLE);
        ((HomeActivityNew) activity).custom_follow_column_tv.setText(ColumnTagManager.getInstance().column.columnName);
        ((HomeActivityNew) activity).customFollowColumnAdapter = new CustomUnderColumnAdapter(context);
        ((HomeActivityNew) activity).customFollowColumnAdapter.setColumnList(onlySelectList);
        ((HomeActivityNew) activity).custom_follow_gridview.setAdapter(((HomeActivityNew) activity).customFollowColumnAdapter);

        ((HomeActivityNew) activity).custom_follow_column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ColumnTagManager.getInstance().openTagSelect(activity, ColumnTagManager.getInstance().column.columnID, 1, LoginState.isLogin);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Shows or hides the restriction notice; in home-location mode the location button is hidden
     * while the notice shows and restored when it goes.
     */
    private void showRestrictError(boolean isShowError) {
        if (this.isHomeLocationMode) {
            setHomeButtonVisible(!isShowError);
        }
        if (isShowError) {
            // Callers pass !visibleFlag, so not logged in gives column_restrict_hint, while logged
            // in without group access gives column_restrict_hint2.
            int resid = R.string.column_restrict_hint;
            if (!(this.visibleFlag || !LoginState.isLogin)) {
                resid = R.string.column_restrict_hint2;
            }
            this.restrict_error_tv.setText(getResources().getString(resid));
            // The click listener is set only when the notice goes from hidden to visible.
            if (this.layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                this.layout_column_restrict_error.setVisibility(View.VISIBLE);
                this.layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // With the group message the tap does nothing. Not logged in opens one-key
                        // login; a logged-in user with an account sets visibleFlag and reruns
                        // refreshColumnAccess, which recomputes it from the group check.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && loadAccount() != null) {
                                visibleFlag = true;
                                refreshColumnAccess();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else if (this.layout_column_restrict_error.getVisibility() != View.GONE) {
            this.layout_column_restrict_error.setVisibility(View.GONE);
        }
    }


    @Override
    public void onColumnsChanged(boolean isDelete) {
        // The flag records only this call's value, so a later call with false clears an earlier
        // true.
        this.columnsChanged = isDelete;
        if (activity instanceof HomeActivityNew)
            ((HomeActivityNew) activity).customGridviewAbove.invalidateViews();
    }




    /**
     * Name of the column last reported as entered; onPageSelected sends the end event for it
     * before the start event of the new column.
     */
    String lastColumnName = "";



    /**
     * True when the config value is "1"; set in initView.
     */
    boolean isLogoToolbarShow;


    /**
     * Created in loadData; updateMyColumns casts it to PagerColumnsPresenter to get the my-columns
     * cache key.
     */
    private BasePresenter columnPresenter = null;

    /**
     * Created once in initView and cleared in onDestroy; carries the delayed messages 1, 2 and 3
     * handled by FragmentHandler.
     */
    FragmentHandler pageHandler;


    /**
     * Slides the floating advert image aside while a floating-advert event is in its start state,
     * and back to 0 otherwise, over 500 ms. Example: floatingAdStatus 120 and a 16 px margin
     * dimension give a slide from 0 to 76 px. Posting to the view runs the animation from its
     * message queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean event) {
        if (event.isStart()) {
            if (imgFloatingHomeMsg == null) return;

            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {

                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0,
                            floatingAdStatus / 2 + getResources().getDimension(
                                    R.dimen.float_adv_margin_right_size));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
                }
            });

        } else {
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {


                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX",
                            floatingAdStatus / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
                }
            });

        }

    }


    /**
     * Looks in this fragment's own manager for every NewsViewPagerFragment with the same columnId,
     * itself included, and detaches and removes all of their child fragments in one transaction
     * per match. Committing with state loss allowed lets it run after state is saved; any
     * exception is printed and ignored.
     */
    public void detachChildFragments() {
        try {
            if (getChildFragmentManager() == null) return;
            List<Fragment> list = getFragmentManager().getFragments();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof NewsViewPagerFragment) {
                    int chilid = ((NewsViewPagerFragment) list.get(i)).columnId;
                    if (columnId == chilid) {
                        FragmentManager childFragment = list.get(i).getChildFragmentManager();
                        List<Fragment> fragments = childFragment.getFragments();
                        FragmentTransaction ft = childFragment.beginTransaction();
                        //将子Fragment逐一的remove
                        for (int i2 = 0; i2 < fragments.size(); i2++) {
                            // A child is removed when it is added or not detached, which is every
                            // child except one that is both detached and not added.
                            if (fragments.get(i2).isAdded() || !fragments.get(i2).isDetached()) {
                                ft.detach(fragments.get(i2));
                                ft.remove(fragments.get(i2));
                            }
                        }
                        //提交事务
                        ft.commitAllowingStateLoss();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    public ArrayList<NewColumn> getColumns2() {
        return columns;
    }

    /**
     * Single-column mode reports 0 pages whatever fragmentList holds.
     */
    public int getFragmentCount() {
        if (hasSingleColumn) {
            return 0;
        }
        return fragmentList.size();
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Null for a negative position or one at or beyond the size of fragmentList.
     */
    public Fragment getCurrentFragment() {
        if (currentPosition<0){
            return null;
        }
        if (fragmentList.size()>currentPosition){
            return fragmentList.get(currentPosition);
        }
        return null;
    }


    /**
     * Reads the tab's arguments; a failure part-way leaves the remaining fields at their defaults.
     */
    @Override
    protected void initArguments(Bundle arguments) {
        try {

            columnId = this.getArguments().getInt("thisAttID");
            parentColumnName = this.getArguments().getString("theParentColumnName");
            currentColumnIdText = this.getArguments().getString("isShowIcon");
            currentIndex8 = this.getArguments().getInt("currentIndex");
            isHomeLocationMode = this.getArguments().getBoolean("isHomeLocation");
            currentColumn4 = (NewColumn)this.getArguments().getSerializable("column");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 更多栏目的缓存key
     */
    public String getMoreColumnsCacheKey(int theDrawItem) {
        // Example: grid defaultShow 5 and columnId 12 give "cache_moreColumns_5_12_" plus the app
        // version name, so cached lists are kept apart per channel, per parent column and per app
        // version.
        return "cache_moreColumns_" + theDrawItem + "_" + this.columnId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    /***
     * 我的栏目的缓存key
     */
    public String getMyColumnsCacheKey() {
        // Example: defaultChannelId 3 and columnId 12 give "cache_myColumns_3_12_" plus the app
        // version name.
        return "cache_myColumns_" + defaultChannelId + "_" + this.columnId + "_" + ReaderApplication.getInstace().appVersionName;
    }


    /**
     * Map key under which list rows carry the ask start time; openArticle reads it to tell ask
     * items apart from plain links of type "4".
     */
    private String askStartTimeKey="提问开始时间";

    /**
     * Returns the page at index 0, but only when fragmentList has more entries than
     * currentPosition; otherwise null.
     */
    public Fragment getFirstFragment() {
        if (currentPosition<0){
            return null;
        }
        if (fragmentList.size() > 0 && fragmentList.size()>currentPosition) {
            return fragmentList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Registers for bus events, wires the floating advert click, sets up the location button,
     * keeps two pages on each side alive, enables swiping and creates the handler.
     */
    @Override
    protected void initView() {
        Logger3.d(className,className+"-initViewsAndEvents-");
        // The check keeps a second call from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (advBean != null) {
                    NavigationHelper.openAdvLink(activity,advBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (isHomeLocationMode && visibleFlag) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(application.configBean.ListFunctionSetting.HomeLocationButtonName);
            // With the scrolling header, the button is pushed 80dp down; it must sit in a
            // RelativeLayout for the cast to hold.
            if (application.configBean.FenceSetting.isScroll) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) btn_check_home_location.getLayoutParams();
                params1.topMargin = DensityUtils.dp2px(context, 80);
                btn_check_home_location.setLayoutParams(params1);
            }
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }



        isLogoToolbarShow = application.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1");


        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(true);

        // Reused if already present, so pending messages survive a repeated initView.
        if (pageHandler == null) {
            pageHandler = new FragmentHandler(this);
        }
    }

    public ViewPagerSlide getViewPager(){
        return vpNews;
    }

    private boolean isHomeButtonShown = true;

    /**
     * Cached state starts true, so the first call with true returns at once. Changes apply only
     * when isAutoCheckLocationColumn is on; with it off, neither the view nor the cached state
     * changes.
     */
    public void setHomeButtonVisible(boolean is_show) {
        if (is_show == isHomeButtonShown) {
            return;
        }
        if (btn_check_home_location != null) {
            if (application.configBean.ListFunctionSetting.isAutoCheckLocationColumn){
                if (is_show) {
                    isHomeButtonShown = true;
                    btn_check_home_location.setVisibility(View.VISIBLE);
                } else {
                    isHomeButtonShown = false;
                    btn_check_home_location.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Creates the column presenter with this fragment as its ColumnListView, the host's current
     * index and the parent column id.
     */
    @Override
    protected void loadData() {
        Logger3.d(className,className + "-onFirstUserVisible-");
        columnPresenter = new PagerColumnsPresenter(activity, currentIndex, true,
                context, NewsViewPagerFragment.this, columnId, application);
        columnPresenter.onDestroy();
    }

    /**
     * Runs on every resume as well, since onResume calls it. Access is rechecked, and the advert
     * dialog for currentColumn3 is marked loaded only if no advert dialog is loaded yet, its style
     * allows adverts, the application's advert map has no entry for it, and the host grants
     * permission.
     */
    @Override
    protected void onUserVisible(){
        refreshColumnAccess();
        AdvHelper advChecker = AdvHelper.getChecker(context, activity);
        if (currentColumn3 != null && !advChecker.isLoaded()) {
            Boolean lastShown = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn3.getColumnID()));
            if (AdvPresenter.isAdvStyle(currentColumn3.columnStyle) && lastShown == null
                    && ((BaseActivity) this.getActivity()).checkAdvDialogHasPermission(currentColumn3, currentColumn4)) {
                advChecker.markLoaded(String.valueOf(currentColumn3.getColumnID()));
            }
        }
    }


    /**
     * 列表点击
     */
    public void openArticle(HashMap<String, String> hashMap) {
        // Opens the article behind a list row map by its "articleType": "4" with a real ask start
        // time opens ask detail and other "4" rows open as links; "0" and "7" open news detail,
        // "1" images, "2" video or news, "3" specials, "6" live and "8" links. Unknown types do
        // nothing.
        if (isDetached() || hashMap == null || (hashMap != null && hashMap.isEmpty())) {
            return;
        }

        String articleType = MapUtils.getString(hashMap, "articleType");
        /*** 所点击栏目的本地id */

        int theAttID = currentColumn3.columnID;

        // A start time of "null" text or an empty string counts as none.
        String recommendSendTime = hashMap.get(askStartTimeKey);
        if ("4".equalsIgnoreCase(articleType) && recommendSendTime != null && !"null".equalsIgnoreCase(recommendSendTime) &&
                recommendSendTime.length() > 0) {
            NavigationHelper.openAskDetail(context, hashMap);
        } else if ("0".equalsIgnoreCase(articleType)) {
            NavigationHelper.openNewsDetailFromMap(context, hashMap, theAttID);
        } else if ("2".equalsIgnoreCase(articleType)) {
           NewColumn exchangeNewColumn= currentColumn3;

            NavigationHelper.openVideoOrNewsDetail(context, hashMap, ExchangeColumnBean.exchangeNewColumn(exchangeNewColumn));

        }  else if ("1".equalsIgnoreCase(articleType)) {
            NavigationHelper.openImageDetail(context, hashMap, theAttID);
        } else if ("3".equalsIgnoreCase(articleType)) {
            NavigationHelper.openSpecialDetail(context, hashMap);
        } else if ("4".equalsIgnoreCase(articleType)) {
            NavigationHelper.openLink(context, hashMap, articleType, childColumn);
        } else if ("6".equalsIgnoreCase(articleType)) {
            NavigationHelper.openLiveDetail(context, hashMap, childColumn);
        } else if ("7".equals(articleType)) {
            NavigationHelper.openNewsDetailFromMap(context, hashMap, theAttID);
        } else if ("8".equals(articleType)) {
            NavigationHelper.openLink(context, hashMap, articleType, childColumn);
        }

    }


    /***
     * 切换栏目时刷新栏目
     */
    public void refreshFragmentList(boolean isLastColumnShow, boolean fromClassTag) {
        // Rebuilds all pages from columns by posting to the decor view. fromClassTag resets the
        // banner index and the default position first, so a tag change picks both again.
        try {
            if (fromClassTag) {
                application.followBannerScrollIndex = -1;
                    hasDefaultPosition = false;
            }
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Order matters: the pages come first, then the parallel title lists, then
                    // setupPager, which reads both.
                    fragmentList = createFragments(columns);
                    fillColumnLists(columns);
                    setupPager(fragmentList);

                    // After editing, the two-line strip's adapter is given the new list so the
                    // editor panel matches the pages.
                    if(isLastColumnShow){
                        //刷新栏目弹窗的列表
                        if (activity instanceof HomeActivityNew) {
                            HomeActivityNew han = (HomeActivityNew) activity;
                            View v = han.getTabSlideLayout(columnId + "", currentIndex8,fragmentList != null ?fragmentList.size() : -1);

                            if (v != null && (v instanceof TwoLineColumnRecyclerView)) {
                                com.galvovex.fangcheng.widget.ColumnAdapter h1 = ((TwoLineColumnRecyclerView) v).adapter;
                                if (h1 != null) {
                                    h1.setColumns(columns);
                                }
                            }
                        }
                    }

                    // Fold screens refresh the host toolbar; the cast assumes HomeActivityNew.
                    if (application.isFoldScreen) {
                        ((HomeActivityNew) activity).setToolBarShowContent(((HomeActivityNew) activity).currentColumn);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.e(className,"refreshFragmentList函数catch");
        }
    }


    /**
     * Selects a page without animation after clamping both the new and the previous index to
     * columns.size() - 1; 5 columns and a request for 7 select 4. A real change is reported as a
     * switch, the first call also starts the stay timer, and each call reports a visit and runs
     * the advert-dialog check.
     */
    public void setCurrentPosition(int theCurrentPosition) {
        if (theCurrentPosition >= columns.size()) {
            theCurrentPosition = columns.size() - 1;
        }
        if (previousPosition >= columns.size()) {
            previousPosition = columns.size() - 1;
        }
        currentPosition = theCurrentPosition;
        Logger3.d(className,className+"-setCurrentPosition-"+theCurrentPosition);
        if (vpNews != null) {
            if (theCurrentPosition!=previousPosition) {
                NewColumn newColumn=columns.get(previousPosition);
                StatisticsManager.getInstance().trackShowStub(columns.get(theCurrentPosition).fullColumn,newColumn.fullColumn);
            }
            vpNews.setCurrentItem(theCurrentPosition, false);
        }

        NewColumn column = columns.get(theCurrentPosition);
        if (column != null) {
            if (firstVisit) {
                StatisticsTracker.getInstance().trackChannelRemain(column.columnName, parentColumnName, true);
                lastColumnName = column.columnName;
                firstVisit = false;
            }
            StatisticsTracker.getInstance().trackPageVisit(column.columnName, column.columnStyle, "" + column.columnID, false);
        }

        // The same advert-dialog check as in onUserVisible, here for the newly selected column.
        AdvHelper advChecker = AdvHelper.getChecker(context, activity);
        if (!advChecker.isLoaded()) {
            Boolean lastShown = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            if (AdvPresenter.isAdvStyle(column.columnStyle) && lastShown == null
                    && ((BaseActivity) this.getActivity()).checkAdvDialogHasPermission(column, currentColumn4)) {
                advChecker.markLoaded(String.valueOf(column.getColumnID()));
            }
        }

    }




    /**
     * Set when getSunColumnsX finds the chosen or located local column; it then stops the
     * parent-column fallbacks.
     */
    boolean columnMatched = false;
    /**
     * Set with columnMatched; it keeps the reverse fallback scan from overwriting childColumn.
     */
    boolean hasLoadedData = false;
    /**
     * True once a local column response was handled; onColumnsDataLoaded builds pages when no load
     * is pending or when this is set, and clears it before a new local request.
     */
    boolean isFromCache = false;


    /**
     * 获取栏目接口
     */
    @Override
    public void getSunColumnsX(String jsonString) {
        if (isDetached() || !isAdded() || activity == null) {
            return;
        }
        if (jsonString != null && !jsonString.equals("")) {
            // Resolves which child of the local column to show. A child must be visible and of
            // style "新闻", "新闻icon" or "生活"; the saved "selectTabID" is matched first, and the
            // located city name only when no tab id is saved. Without a match a reverse scan picks
            // a fallback, and a column without children uses the parent itself. The result renames
            // the local tab and rebuilds the pages.
            ColumnClassifyResponse jsonBean = ColumnClassifyResponse.objectFromData(jsonString);
            String name = "";
            String imgUrl = "";
            if (jsonBean != null) {
                if (jsonBean.getColumn() != null && jsonBean.getColumn().getHasSubColumn() > 0 && jsonBean.getColumns().size() > 0) {
                    for (int i = 0; i < jsonBean.getColumns().size(); i++) {
                        //如果父栏目isHide为0并且Columns子栏目不为空
                        if (jsonBean.getColumns().get(i).getIsHide() == 0 && jsonBean.getColumns().get(i).getColumns() != null && jsonBean.getColumns().get(i).getColumns().size() > 0) {
                            for (int j = 0; j < jsonBean.getColumns().get(i).getColumns().size(); j++) {
                                // When a saved tab id exists, only that id can match; the city
                                // name is never tried.
                                String columnIDs = dataCache.getAsString("selectTabID");
                                if (columnIDs != null) {
                                    //按已选中的栏目ID匹配
                                    if (jsonBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && columnIDs.equals(jsonBean.getColumns().get(i).getColumns().get(j).getColumnID() + "") && ("新闻".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {//栏目类型是否为指定类型；
                                        columnMatched = true;
                                        hasLoadedData = true;
                                        childColumn.setColumnStyle(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle());

                                        childColumn.setColumnId(jsonBean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(jsonBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(jsonBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = jsonBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = jsonBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(jsonBean.getColumns().get(i).getColumns().get(j).getDescription());
                                        name = jsonBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                        imgUrl = jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        break;
                                    }
                                } else {//未选中栏目时按定位名称匹配
                                    // Example: a located city name "Riverside City" contains the
                                    // child name "Riverside", so that child matches.
                                    if (jsonBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0 && LocationUtil.getLocCityName().indexOf(jsonBean.getColumns().get(i).getColumns().get(j).getColumnName()) != -1 && ("新闻".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "新闻icon".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()) || "生活".equalsIgnoreCase(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {//栏目类型是否为指定类型；
                                        columnMatched = true;
                                        hasLoadedData = true;
                                        childColumn.setColumnStyle(jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle());
                                        childColumn.setColumnId(jsonBean.getColumns().get(i).getColumns().get(j).getColumnID());
                                        childColumn.setColumnName(jsonBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                        childColumn.setColumnImgUrl(jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                        childColumn.setFullNodeName(jsonBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                        childColumn.hasSubColumn = jsonBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                        childColumn.topCount = jsonBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                        childColumn.setDescription(jsonBean.getColumns().get(i).getColumns().get(j).getDescription());

                                        name = jsonBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                        imgUrl = jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        // break leaves only the inner loop; later groups are still
                                        // scanned.
                                        break;
                                    }
                                }
                            }
                        } else if (!columnMatched && jsonBean.getColumn() != null) {
                            // Hidden or childless groups take the parent column, but only while
                            // nothing has matched.
                            childColumn.columnStyle = jsonBean.getColumn().getColumnStyle();
                            childColumn.columnId = jsonBean.getColumn().getColumnID();
                            childColumn.columnName = jsonBean.getColumn().getColumnName();
                            childColumn.setColumnImgUrl(jsonBean.getColumn().getImgUrl());
                            childColumn.setFullNodeName(jsonBean.getColumn().getFullColumn());
                            childColumn.hasSubColumn = jsonBean.getColumn().getHasSubColumn();
                            childColumn.topCount = jsonBean.getColumn().getTopCount();
                            childColumn.setDescription(jsonBean.getColumn().getDescription());
                            name = jsonBean.getColumn().getColumnName();
                            imgUrl = jsonBean.getColumn().getImgUrl();
                        }
                    }
                    //未匹配到指定栏目时，从可见栏目中回退选取
                    if (!columnMatched) {
                        // Later assignments overwrite earlier ones and the scan runs backwards, so
                        // the lowest-index group that assigns decides: its first visible child, or
                        // the parent column when that group is hidden or childless.
                        for (int i = jsonBean.getColumns().size() - 1; i >= 0; i--) {
                            if (jsonBean.getColumns().get(i).getIsHide() == 0 && jsonBean.getColumns().get(i).getColumns() != null && jsonBean.getColumns().get(i).getColumns().size() > 0) {
                                for (int j = jsonBean.getColumns().get(i).getColumns().size() - 1; j >= 0; j--) {
                                    if (jsonBean.getColumns().get(i).getColumns().get(j).getIsHide() == 0) {
                                        if (!hasLoadedData) {
                                            childColumn.columnStyle = jsonBean.getColumns().get(i).getColumns().get(j).getColumnStyle();
                                            childColumn.columnId = jsonBean.getColumns().get(i).getColumns().get(j).getColumnID();
                                            childColumn.setColumnName(jsonBean.getColumns().get(i).getColumns().get(j).getColumnName());
                                            childColumn.setColumnImgUrl(jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl());
                                            childColumn.setFullNodeName(jsonBean.getColumns().get(i).getColumns().get(j).getFullColumn());
                                            childColumn.hasSubColumn = jsonBean.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                                            childColumn.topCount = jsonBean.getColumns().get(i).getColumns().get(j).getTopCount();
                                            childColumn.setDescription(jsonBean.getColumns().get(i).getColumns().get(j).getDescription());
                                            name = jsonBean.getColumns().get(i).getColumns().get(j).getColumnName();
                                            imgUrl = jsonBean.getColumns().get(i).getColumns().get(j).getImgUrl();
                                        }
                                    }
                                }
                            } else {
                                childColumn.columnStyle = jsonBean.getColumn().getColumnStyle();
                                childColumn.columnId = jsonBean.getColumn().getColumnID();
                                childColumn.columnName = jsonBean.getColumn().getColumnName();
                                childColumn.setColumnImgUrl(jsonBean.getColumn().getImgUrl());
                                childColumn.setFullNodeName(jsonBean.getColumn().getFullColumn());
                                childColumn.hasSubColumn = jsonBean.getColumn().getHasSubColumn();
                                childColumn.topCount = jsonBean.getColumn().getTopCount();
                                childColumn.setDescription(jsonBean.getColumn().getDescription());
                                name = jsonBean.getColumn().getColumnName();
                                imgUrl = jsonBean.getColumn().getImgUrl();
                            }
                        }
                    }
                } else {
                    // A response without a column leaves everything unchanged.
                    if (jsonBean.getColumn() == null) {
                        return;
                    }
                    childColumn.columnStyle = jsonBean.getColumn().getColumnStyle();
                    childColumn.columnId = jsonBean.getColumn().getColumnID();
                    childColumn.columnName = jsonBean.getColumn().getColumnName();
                    childColumn.setColumnImgUrl(jsonBean.getColumn().getImgUrl());
                    childColumn.setFullNodeName(jsonBean.getColumn().getFullColumn());
                    childColumn.hasSubColumn = jsonBean.getColumn().getHasSubColumn();
                    childColumn.topCount = jsonBean.getColumn().getTopCount();
                    childColumn.setDescription(jsonBean.getColumn().getDescription());
                    name = jsonBean.getColumn().getColumnName();
                    imgUrl = jsonBean.getColumn().getImgUrl();
                }
                // Lets the rebuilt first news page decide the search bar again.
                columnsLoaded = false;
                // "0" is passed as the id, so updateLocalColumn refills childColumn only if a
                // cached child has id 0; the new response is cached after that call.
                updateLocalColumn(name, "0", imgUrl);
                dataCache.put("localBean", jsonBean);
            }
            // Set for any non-empty response, even one that parses to null.
            isFromCache = true;
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)// 更新积分
    public void getUserJiFenScore(EventMessages.UserInfoEvent obj) {
        // Sticky, so by EventBus rules the latest user-info event is also delivered at
        // registration. Access is rechecked only when the effective column, the home-location
        // column in that mode, is restricted.
        if (obj != null && currentColumn4 != null) {
            int iaccessType=currentColumn4.accessType;
            String allowUserGroupID= currentColumn4.allowUserGroupID;
            if (isHomeLocationMode) {
                if (ReaderApplication.homeLocationColumn != null) {
                    iaccessType = ReaderApplication.homeLocationColumn.accessType;
                    allowUserGroupID = ReaderApplication.homeLocationColumn.allowUserGroupID;
                }
            }
            if (iaccessType != 0) {
                refreshColumnAccess();
            }
        }
    }

    public void setCurrentPosition2(int position) {
        // Ignores fly-card positions; the caller must pass an index within columns.
        if(FlyCardPlayerHelper.isFlyCardStyle(columns.get(position).columnStyle)){
            return;
        }
        // Negative positions become 0; previousPosition takes the old currentPosition before it
        // changes.
        currentPosition2 = position < 0 ? 0 : position;
        previousPosition = currentPosition;
        currentPosition = position < 0 ? 0 : position;
        currentColumn2 = columns.get(currentPosition);
    }
    /**
     * 根据左右滑动事件，调转相邻子版面
     *
     * @param isPrevious 判断左右滑动，true → 左滑，false → 右滑
     */
    public void movePage(boolean isPrevious) {
        // Example: three pages at position 2 moving forward stay at 2, and position 0 moving back
        // stays at 0; otherwise the position moves by one and the pager jumps there without
        // animation.
        Logger3.d("setCurrentPositionFromEpaper1", currentPosition + "");
        //左滑动
        if (isPrevious) {
            //当前是第一个
            if (currentPosition <= 0) {
                currentPosition = 0;
            }//当前不是第一个
            else {
                --currentPosition;
            }
        }//右滑动
        else {
            //当前是最后一个
            if (currentPosition >= fragmentList.size() - 1) {
                currentPosition = fragmentList.size() - 1;
            }//当前不是最后一个
            else {
                ++currentPosition;
            }
        }
        if (vpNews != null) vpNews.setCurrentItem(currentPosition, false);
        Logger3.d("setCurrentPositionFromEpaper2", currentPosition + "");
    }

    @Override
    public void initAudioList(boolean isAutoPlay, ArrayList<HashMap<String, String>> mDataList) {
        // Builds the AudioService queue. With isAutoPlay the given rows are used; otherwise the
        // rows, news adapter and subscription adapter are taken from the current page when it is a
        // news list page, and nothing happens for other page types.
        audioPlaying = isAutoPlay;
        if (isAutoPlay) {
            if (mDataList != null) {
                audioDataList = mDataList;
                ArrayList<AudioInfo> infos = new ArrayList<>();
                for (int i = 0; i < audioDataList.size(); i++) {
                    // Rows with "recID" are not articles and are skipped.
                    if (!audioDataList.get(i).containsKey("recID")) {
                        // The row for the audio already playing is added even if its fields are
                        // empty and also becomes the service's detail info; any other row needs
                        // non-empty "fileID", "音频标题" and "音频文件".
                        if (audioDataList.get(i).containsKey("fileID") && audioBinder != null && audioDataList.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getNewsId())) {
                            audioBinder.getService().setNewsDetailInfo(audioDataList.get(i));
                            AudioInfo info = new AudioInfo(audioDataList.get(i).get("fileID"), audioDataList.get(i).get("音频标题"), audioDataList.get(i).get("音频文件"), audioDataList.get(i).get("pic1"));
                            infos.add(info);
                        } else {
                            if (audioDataList.get(i).containsKey("fileID") && !StringUtils.isEmpty(audioDataList.get(i).get("fileID"))
                                    && audioDataList.get(i).containsKey("音频标题") && !StringUtils.isEmpty(audioDataList.get(i).get("音频标题"))
                                    && audioDataList.get(i).containsKey("音频文件") && !StringUtils.isEmpty(audioDataList.get(i).get("音频文件"))) {
                                AudioInfo info = new AudioInfo(audioDataList.get(i).get("fileID"), audioDataList.get(i).get("音频标题"), audioDataList.get(i).get("音频文件"), audioDataList.get(i).get("pic1"));
                                infos.add(info);
                            }
                        }
                    }
                }
                if (infos.size() > 0 && audioBinder != null) {
                    audioBinder.getService().setAudioList(infos);
                }
            }
        } else {
            // Only this manual path shows the floating player afterwards; the auto-play path only
            // replaces the queue.
            Fragment item = pagerAdapter.getItem(currentPosition);
            if (item != null && item instanceof NewsColumnListFragment) {
                NewsColumnListFragment fragment = (NewsColumnListFragment) item;
                newsAdapter = fragment.newsAdapter;
                subAdapter = fragment.subAdapter;
                audioDataList = fragment.dataList;
                ArrayList<AudioInfo> infos = new ArrayList<>();
                for (int i = 0; i < audioDataList.size(); i++) {
                    if (!audioDataList.get(i).containsKey("recID")) {
                        if (audioDataList.get(i).containsKey("fileID") && audioBinder != null && audioDataList.get(i).get("fileID").equals(audioBinder.getService().getCurrentAudio().getNewsId())) {
                            audioBinder.getService().setNewsDetailInfo(audioDataList.get(i));
                            AudioInfo info = new AudioInfo(audioDataList.get(i).get("fileID"), audioDataList.get(i).get("音频标题"), audioDataList.get(i).get("音频文件"), audioDataList.get(i).get("pic1"));
                            infos.add(info);
                        } else {
                            if (audioDataList.get(i).containsKey("fileID") && !StringUtils.isEmpty(audioDataList.get(i).get("fileID"))
                                    && audioDataList.get(i).containsKey("音频标题") && !StringUtils.isEmpty(audioDataList.get(i).get("音频标题"))
                                    && audioDataList.get(i).containsKey("音频文件") && !StringUtils.isEmpty(audioDataList.get(i).get("音频文件"))) {
                                AudioInfo info = new AudioInfo(audioDataList.get(i).get("fileID"), audioDataList.get(i).get("音频标题"), audioDataList.get(i).get("音频文件"), audioDataList.get(i).get("pic1"));
                                infos.add(info);
                            }
                        }
                    }
                }
                if (infos.size() > 0 && audioBinder != null) {
                    audioBinder.getService().setAudioList(infos);

                    if (infos.size() > 0) {
                        activity.getWindow().peekDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                Mp3PlayerNotifier.getInstance().playerController = audioBinder;
                                Mp3PlayerNotifier.getInstance().context = context;
                                if (!FloatingView.get().isShowing()) Mp3PlayerNotifier.getInstance().showFloatingView();
                                Mp3PlayerNotifier.getInstance().refreshPlayState();
                            }
                        });
                    }
                }
            }
        }
    }



    ReportPresenterImpl analyticsPresenter;
    public int selectedPosition;
    /**
     * One-shot latch for the banner background: set when a page other than the banner-following
     * one is selected, so setTopBigBgImg("", i) runs once, and cleared when the banner page is
     * selected again.
     */
    private boolean isAudioPlaying = false;
    /**
     * True from the first scroll callback until the pager goes idle; message 1 does nothing while
     * it is true.
     */
    private boolean isScrolling = false;

    /**
     * Ends drag mode and, when columns changed, rebuilds the pages from the edited list. The
     * unfolded follow column is replaced by one column per followed tag in tag order, and the edit
     * entry is appended unless the parent style is "新闻icon". Example: follow column F at 2 with
     * tags T1, T2 turns [A, B, F, C] into [A, B, T1, T2, C].
     */
    public void onColumnEditFinished() {
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).customGridviewAbove.isDragging = false;
            ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);
        }
        if (columnsChanged) {
            columnsChanged = false;
            try {
                // 展开样式的关注栏目替换为我的标签栏目
                int followPosition = ((HomeActivityNew) activity).aboveAdapter.labelPosition;
                // labelPosition -1 means no follow column; only a follow column with tags in
                // unfolded style is expanded.
                if (followPosition != -1 && "关注".equals(columns.get(followPosition).columnStyle) && columns.get(followPosition).getMyTags().size() > 0
                        && columns.get(followPosition).isColumnUnfoldStyle()) {
                    columns.remove(followPosition);
                    ArrayList<NewColumn.myTagsBean> tagList = ColumnTagManager.getInstance().getMyTags();
                    for (int index = 0; index < tagList.size(); index++) {
                        NewColumn.myTagsBean tag = tagList.get(index);
                        columns.add(followPosition + index, ColumnTagManager.toNewColumn(tag, ColumnTagManager.getInstance().column.defaultShow));
                    }
                }
                if (!"新闻icon".equals(currentColumn4.columnStyle)) {
                    columns = TwoLineColumnRecyclerView.addEditColumn(columns);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even after an exception in the expansion, rebuilding from whatever columns
            // holds.
            refreshFragmentList(true, false);
        }
        // Static flag, so edit mode ends for every adapter instance.
        ColumnAboveAdapter.editMode = false;
    }

    /**
     * Called as HomeActivity toggles its column editor, before the panel's visibility changes: a
     * panel still showing is being closed, so the edits are applied as on the other close paths.
     */
    public void switchColumnCustom() {
        if (activity instanceof HomeActivity && ((HomeActivity) activity).popViewSubScribe.getVisibility() == View.VISIBLE) {
            onColumnEditFinished();
        }
    }

    /**
     * Shows or hides the floating advert image for the current column and requests the parent
     * column's adverts. Nothing happens when the position is outside columns.
     */
    public void loadColumnAdvert() {
        if (columns == null || columns.size() <= currentPosition) {
            return;
        }
        NewColumn column = columns.get(currentPosition);
        AdvHelper advManager = AdvHelper.getChecker(context, activity);
        // Returns before the dialog check and the advert request once any advert dialog is loaded.
        if (advManager.isLoaded()) {
            return;
        }

        Boolean isAdverExist = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
        if (AdvPresenter.isAdvStyle(column.columnStyle)
                && isAdverExist == null && ((BaseActivity) getActivity()).checkAdvDialogHasPermission(column, currentColumn4)) {
            advManager.markLoaded(String.valueOf(column.getColumnID()));
        }

        // Only these list styles show the image, and only once advBean exists; the request below
        // is asynchronous, so an advert it finds shows on a later call or page selection.
        if (column.columnStyle.equals("新闻") || column.columnStyle.equals("新闻icon") || column.columnStyle.equals("直播") || column.columnStyle.equals("地方") || column.columnStyle.equals("视频")|| column.columnStyle.equals("活动")) {
            if (advBean != null) {
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
            }
        } else {
            imgFloatingHomeMsg.setVisibility(View.GONE);
        }

        // Requested by the parent column id; a non-null response is parsed and handed to
        // handleFloatingAdv, and errors are ignored.
        new AdvPresenter().loadColumnAdv("" + columnId, new ResponseCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result, String cid) {
                if (result != null) {
                    ColumenAdvBean advBean = ColumenAdvBean.objectFromData(result);
                    handleFloatingAdv(advBean);
                }
            }

            @Override
            public void onError(String msg, String cid) {
            }
        });
    }

    // 切回本底部栏目时，按配置回到第一个栏目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent event) {
        if (application.configBean.FenceSetting.auto_select_index0_page) {
            int fromIndex = event.lastIndex;
            int toIndex = event.newIndex;
            // Acts only on a real switch into this tab, and only when the config asks for the
            // first column.
            if (fromIndex != toIndex && currentIndex8 == toIndex) {
                setCurrentPosition(0);
            }
        }
    }

    /**
     * Shows the custom-column icon with more than three pages or with channel data, hides it with
     * no pages or columns, and returns early once the fragment or host is going away.
     */
    public void updateCustomColumnIcon() {
            if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        if (fragmentList.size() > 0 && columns.size() > 0) {

            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(fragmentList.size() > 3 || customIconEnabled);
            }

        } else {
            if (activity instanceof HomeActivityNew) {
                ((HomeActivityNew) activity).setCustomColumnIcon(false);
            }
        }
    }

    /**
     * Replaces columns and caches it under the presenter's my-columns key for the tag manager's
     * defaultShow; the pages are not rebuilt here.
     */
    public void updateMyColumns(ArrayList<NewColumn> myColumnList) {
        columns = myColumnList;
        if (columnPresenter != null && ColumnTagManager.getInstance().column != null) {
            String cacheKey = ((PagerColumnsPresenter) columnPresenter).cacheKeyMyColumns(ColumnTagManager.getInstance().column.defaultShow);
            ConfigManager.getInstance().diskCache.put(cacheKey, myColumnList);
        }
    }

    public void setSlideEnabled(boolean b) {
        vpNews.setSlide(b);
    }

    @OnClick({R.id.voice_layout_controller, R.id.voice_layout_controller_play_pause, R.id.btn_check_home_location, R.id.voice_tv_acticletitle, R.id.icon_iv_voice})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The location button opens the picker; the voice icon and the play/pause button toggle
        // playback, the controller area stops audio, and the title opens the playing article from
        // the service's detail info.
        switch (v.getId()) {
            case R.id.btn_check_home_location:
                showHomeLocationDialog();
                break;
            case R.id.icon_iv_voice:
                if (audioBinder != null) {
                    audioBinder.getService().togglePlayPause();
                }
                break;
            case R.id.voice_layout_controller:

                if (audioBinder != null){
                    audioBinder.getService().stopAudio(true);
                }

                break;
            case R.id.voice_layout_controller_play_pause:
                if (audioBinder != null)
                    audioBinder.getService().togglePlayPause();
                break;
            case R.id.voice_tv_acticletitle: {
                    if (audioBinder != null) {
                    openArticle(audioBinder.getService().getNewsDetailInfo());
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The service is started as well as bound, so by Android's rules it keeps running after
        // onDestroy unbinds it.
        audioIntent = new Intent(context, AudioService.class);
        activity.startService(audioIntent);

        // On connection the binder is kept and this fragment is registered as a player view;
        // disconnection leaves audioBinder set.
        audioConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                audioBinder = (AudioService.LocalBinder) service;
                audioBinder.getService().addAudioPlayerView(NewsViewPagerFragment.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        activity.bindService(audioIntent, audioConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Teardown order: child pages first, then pending handler messages so no delayed
            // message reaches a destroyed fragment, then the player view and binding, then the bus
            // registration.
            detachChildFragments();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (pageHandler != null) {
            pageHandler.removeCallbacksAndMessages(null);
            pageHandler = null;
        }
        // The view is removed from the service before unbinding, while the binder is still usable.
        if (audioConnection != null && audioBinder != null) {
            audioBinder.getService().removeAudioPlayerView(this);
            audioBinder = null;
            activity.unbindService(audioConnection);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing or hiding rechecks access when the effective column is restricted.
        if (currentColumn4 != null) {
            int access = currentColumn4.accessType;
            String allowUserGroupID = currentColumn4.allowUserGroupID;

            boolean useHomeLocationColumn = isHomeLocationMode;

            if (useHomeLocationColumn && ReaderApplication.homeLocationColumn != null) {
                access = ReaderApplication.homeLocationColumn.accessType;
                allowUserGroupID = ReaderApplication.homeLocationColumn.allowUserGroupID;
            }

            if (access != 0) {
                refreshColumnAccess();
            }
        }

        // When shown on the host's home-location tab, this tab enters home-location mode and shows
        // the location button if the column is visible.
        if (!hidden && activity instanceof HomeActivityNew) {
            int columnIndex = ((HomeActivityNew) activity).currentIndex;
            int homeLocationColumnIndex = ((HomeActivityNew) activity).LocationColumnPos;
           if( columnIndex  == homeLocationColumnIndex) {
                isHomeLocationMode = true;
               if (visibleFlag) {
                   btn_check_home_location.setVisibility(View.VISIBLE);
                   btn_check_home_location.setText(application.configBean.ListFunctionSetting.HomeLocationButtonName);
               }
           }
        }


        // Broadcast pages learn whether the whole tab is hidden, tagged "广播电视", with the bottom
        // tab index (-1 outside HomeActivityNew) and the current page.
        if (hasScrollFragment && (getCurrentFragment() instanceof TvCastParentFragment || getCurrentFragment() instanceof TvCastDetailsFragment)) {
            int columnIndex = -1;
            if (getActivity() instanceof HomeActivityNew) {
                columnIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }
            EventBus.getDefault().post(new EventMessages.ViewPagerStateEvent("广播电视", hidden, columnIndex, getCurrentPosition()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtils.e(className, className + "-onPageScrollStateChanged-");
        // Message 1 is sent 200 ms after scrolling stops.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // The 200 ms message re-sets the pager's current item unless a new scroll has begun by
            // then.
            isScrolling = false;
            if (pageHandler != null) {
                Message delayMsg = new Message();
                delayMsg.what = 1;
                pageHandler.sendMessageDelayed(delayMsg, 200);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        LogUtils.e(className, className + "-onPageScrolled-");
        isScrolling = true;
    }

    // 新闻里面，滑动到这个栏目
    @Override
    public void onPageSelected(int i) {
        // Handles a new page: fly cards are opened and undone; other pages update positions, the
        // banner fade, statistics, the advert dialog, the floating image and the location button,
        // and a real change queues the auto-refresh. The strip is looked up first so both branches
        // can update it.
        View viewById = null;
        if (activity instanceof HomeActivityNew) {
            viewById = ((HomeActivityNew) activity).getTabSlideLayout("" + this.columnId, currentIndex8, fragmentList != null ? fragmentList.size() : -1);
        }
        // 飞卡栏目直接打开，并退回到原来的栏目
        if (FlyCardPlayerHelper.isFlyCardStyle(this.columns.get(i).columnStyle)) {
            // A fly-card page is never kept: the player is opened, both positions go back to the
            // last selected page, the strip is reselected, and message 3 moves the pager back
            // after one second.
            FlyCardPlayerHelper.openFlyCardHome(context, this.columns.get(i).columnID + "");
            this.currentPosition = this.previousPosition = selectedPosition;
            if (viewById != null) {
                if (viewById instanceof TabSlideLayout || viewById instanceof RelativeLayout) {
                    ((TabSlideLayout) viewById.findViewById(R.id.main_tab_layout)).updateTabSelection(currentPosition, false);
                } else if (viewById instanceof TwoLineColumnRecyclerView) {
                    ((TwoLineColumnRecyclerView) viewById).onColumnClicked(null, i, currentColumn);
                }
            }
            if (pageHandler != null) {
                Message delayMsg = new Message();
                delayMsg.what = 3;
                pageHandler.sendMessageDelayed(delayMsg, 1000);
            }
            return;
        }
        // previousPosition becomes the last selected page, not currentPosition, before the new
        // index is recorded.
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = i;
        this.currentPosition2 = i;
        LogUtils.e(className, className + "-onPageSelected-news-columns-position-" + i);

        // 首页的图片渐变效果
        if (isAutoPlay && activity instanceof HomeActivityNew) {
            // Banner fading happens only on the first bottom tab and outside top style 3, and
            // depends on whether the selected page is followBannerScrollIndex.
            ConfigBean.TopNewSettingBean topNewSettingBean = application.configBean.TopNewSetting;
            if(topNewSettingBean.top_style_type!=3){
            // 需要判断是否是首页
            if (((HomeActivityNew) activity).currentIndex == 0) {
                ((HomeActivityNew) activity).inIndex0Page = i == application.followBannerScrollIndex;
                // 滑动进入新闻列表
                if (i == application.followBannerScrollIndex) {
                    // Entering the banner page: with the banner on screen the red top image
                    // restarts just above its last alpha (last 0.5 gives 0.51), or at 0 when none
                    // is recorded (-1); otherwise it is fully opaque.
                    isAudioPlaying = false;
                    // 红色渐变至bg
                    if (ReaderApplication.getInstace().bannerInWindowsVisiable) {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(((HomeActivityNew) activity).lastRedImgAlpha != -1 ? ((HomeActivityNew) activity).lastRedImgAlpha + .01f : 0f, true);
                    } else {
                        ((HomeActivityNew) activity).setTopRedImgAlpha(1f, true);
                    }
                    ((HomeActivityNew) activity).setTopColumnsBgAlpha(1f, true);
                    if (this.application.configBean.TopNewSetting.follow_banner_change) {
                        ((HomeActivityNew) activity).setTopBigBgImg(((HomeActivityNew) activity).topBigImgUrl, 0);
                    }
                }
                // 滑动离开新闻列表
                else {
                    boolean isFollowBannerChange = topNewSettingBean.follow_banner_change;
                    if (!isAudioPlaying && isFollowBannerChange) {
                        isAudioPlaying = true;
                        ((HomeActivityNew) activity).setTopBigBgImg("", i);
                    }
                    if (((HomeActivityNew) activity).TopBgisLoadSuccess){
                        ((HomeActivityNew) activity).setTopRedImgAlpha(1f, false);
                    }
                }
            }
            }
        }

        // The bounds and null checks use the old currentPosition, while the column read is the one
        // at the new index i.
        if (this.columns != null && this.columns.size() > this.currentPosition) {

            if (this.columns.get(this.currentPosition) != null) {
                this.currentColumn = this.columns.get(i);

                if (currentColumn != null) {
                    //  事件通知
                    StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, true);
                    StatisticsTracker.getInstance().trackChannelSwitch(this.currentColumn.columnName, this.parentColumnName);
                    StatisticsTracker.getInstance().trackPageVisit(currentColumn.columnName, currentColumn.columnStyle, currentColumn.columnID + "", true);
                    StatisticsTracker.getInstance().trackPageVisit(currentColumn.columnName, currentColumn.columnStyle, currentColumn.columnID + "", false);
                    // Stay reporting: the first switch starts the new column, and a change of name
                    // ends the old one before starting the new one.
                    if (lastColumnName.equals("")) {
                        StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, true);
                    } else if (!lastColumnName.equals(this.currentColumn.columnName)) {
                        StatisticsTracker.getInstance().trackChannelRemain(lastColumnName, this.parentColumnName, false);
                        StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, true);
                    }

                    lastColumnName = currentColumn.columnName;
                    AdvHelper advManager = AdvHelper.getChecker(context, activity);
                    if (!advManager.isLoaded()) {
                        Boolean isAdverExist = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
                        if (AdvPresenter.isAdvStyle(currentColumn.columnStyle)
                                && isAdverExist == null && ((BaseActivity) getActivity()).checkAdvDialogHasPermission(currentColumn, currentColumn4)) {
                            advManager.markLoaded(String.valueOf(currentColumn.getColumnID()));
                        }
                    }
                    if (viewById != null) {
                        if (viewById instanceof TwoLineColumnRecyclerView) {
                            ((TwoLineColumnRecyclerView) viewById).onColumnClicked(null, i, currentColumn);
                        }
                    }
                }

                // 上报栏目点击事件
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    // The report presenter is created on first use and kept.
                    if (analyticsPresenter == null) {
                        analyticsPresenter = new ReportPresenterImpl();
                    }
                    StringBuilder stringBuffer = new StringBuilder();
                    stringBuffer.append("{\"");
                    stringBuffer.append("top_tab_name");
                    stringBuffer.append("\":\"");
                    stringBuffer.append(currentColumn.getColumnName());
                    stringBuffer.append("\",");
                    stringBuffer.append("}");
                    analyticsPresenter.reportEvent("click_event", stringBuffer.toString());
                }

                // Same style list as loadColumnAdvert: the floating image shows on these only once
                // an advert exists, and is hidden on every other style.
                if (currentColumn.columnStyle.equals("新闻") || currentColumn.columnStyle.equals("新闻icon") || currentColumn.columnStyle.equals("直播") || currentColumn.columnStyle.equals("地方") || currentColumn.columnStyle.equals("视频") || currentColumn.columnStyle.equals("活动")) {
                    if (advBean != null) {
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
                if ("问政".equalsIgnoreCase(currentColumn.columnStyle) || "活动".equalsIgnoreCase(currentColumn.columnStyle))
                    animateBars();
                if ("政情".equalsIgnoreCase(currentColumn.columnStyle))
                    animateBars();

                if (isHomeLocationMode) {
                    if(this.application.configBean.ListFunctionSetting.isAutoCheckLocationColumn){
                        setHomeButtonVisible(true);
                    }
                }

                // Only a real change reports the show event and queues message 2, which
                // auto-refreshes a visible news list page 500 ms later.
                if (this.currentPosition != i) {
                    this.currentPosition = i;
                    LogUtils.e(className, className + "-onPageSelected-news-columns-" + currentColumn.columnName);
                    NewColumn previousColumn = this.columns.get(previousPosition);
                    StatisticsManager.getInstance().trackShowStub(currentColumn.fullColumn, previousColumn.fullColumn);
                    if (pageHandler != null) {
                        Message delayMsg = new Message();
                        delayMsg.what = 2;
                        pageHandler.sendMessageDelayed(delayMsg, 500);
                    }
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Reports the end of the current column's stay only when this tab's parent name equals the
        // application's current parent name; the inherited fast-click check skips calls that come
        // too close together.
        if (this.parentColumnName.equals(application.theParentColumnName)) {
            if (isFastClick()) {
                return;
            }
            if (this.currentColumn != null) {
                StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, false);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onUserVisible runs on every resume, before the stay-start report.
        onUserVisible();
        if (this.parentColumnName.equals(application.theParentColumnName)) {
            if (isFastClick()) {
                return;
            }
            if (this.currentColumn != null) {
                StatisticsTracker.getInstance().trackChannelRemain(this.currentColumn.columnName, this.parentColumnName, true);
            }

        }
    }



    private String pendingStyle = "";

    /**
     * Builds the host's column editor panel for this tab: channel headers, up to three custom
     * channel grids, the follow tags section, the above and under grids, drag reordering and the
     * edit/complete toggle. It does nothing before columns and the parent column arrive, and most
     * steps need HomeActivityNew.
     */
    public void setupColumnViews(){
        if(currentColumn4 == null || columns.size() == 0){  // 栏目数据为空的情况下不处理
            return;
        }
        // 1.展示栏目数据
        currentIndex8 = getCurrentPosition();
        // currentIndex8 now holds the current page position, and the above grid selects the column
        // at that index further down.
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new ColumnAboveAdapter(context, this,columnId, this,application.isDarkMode, defaultChannelId);
            if(channelBeans!=null && channelBeans.size()>0) {
                for (ColumnsResponse.ChannelBean bean : channelBeans) {
                    int type = bean.type;
                    if (activity instanceof HomeActivityNew) {
                        if (type == 1) {
                            ((HomeActivityNew) activity).my_category_text.setText(bean.name);
                            defaultChannelId = bean.id;
                        } else if (type == 0) {
                            ((HomeActivityNew) activity).more_category_text.setText(bean.name);
                            moreColumnId = bean.id;
                        }
                    }
                }
            }
            // Custom grids need more than two channels and a channel map: channel index 2 feeds
            // grid 1, index 3 grid 2 and index 4 grid 3, and each grid hides when its channel is
            // missing or has no map entry. Example: four channels can show grids 1 and 2.
            if(channelColumnsMap!=null && channelColumnsMap.size()>0 && channelBeans != null && channelBeans.size() > 2){
                    //limit只展示3个定制的
                    if(channelBeans.size() >= 3){
                        ColumnsResponse.ChannelBean bean = channelBeans.get(2);
                        ArrayList<NewColumn> beans = channelColumnsMap.get(bean.id);
                        if(beans!=null){
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.VISIBLE);
                                ((HomeActivityNew) activity).custom_channel_text1.setText(bean.name);
                                ((HomeActivityNew) activity).customColumnAdapter1 = new ColumnAdapter(context, application.isDarkMode,((HomeActivityNew) activity).moreNodata1,bean.id);
                                setupColumnGrid(((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1, beans,((HomeActivityNew) activity).moreNodata1);
                                ((HomeActivityNew) activity).aboveAdapter.setCustomChannel(bean.id,beans,((HomeActivityNew) activity).custom_gridview1,((HomeActivityNew) activity).customColumnAdapter1);
                            }
                        }else {
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                        }
                    }

                    if(channelBeans.size() >= 4){
                        ColumnsResponse.ChannelBean bean = channelBeans.get(3);
                        ArrayList<NewColumn> beans = channelColumnsMap.get(bean.id);
                        if(beans!=null){
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.VISIBLE);
                                ((HomeActivityNew) activity).custom_channel_text2.setText(bean.name);
                                ((HomeActivityNew) activity).customColumnAdapter2 = new ColumnAdapter(context, application.isDarkMode,((HomeActivityNew) activity).moreNodata2,bean.id);
                                setupColumnGrid(((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2, beans,((HomeActivityNew) activity).moreNodata2);
                                ((HomeActivityNew) activity).aboveAdapter.setThirdChannel(bean.id,beans,((HomeActivityNew) activity).custom_gridview2,((HomeActivityNew) activity).customColumnAdapter2);
                            }
                        }else {
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                        }
                    }

                    if(channelBeans.size() >= 5){
                        ColumnsResponse.ChannelBean bean = channelBeans.get(4);
                        ArrayList<NewColumn> beans = channelColumnsMap.get(bean.id);
                        if(beans!=null){
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.VISIBLE);
                                ((HomeActivityNew) activity).custom_channel_text3.setText(bean.name);
                                ((HomeActivityNew) activity).customColumnAdapter3 = new ColumnAdapter(context, application.isDarkMode,((HomeActivityNew) activity).moreNodata3,bean.id);
                                setupColumnGrid(((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3, beans,((HomeActivityNew) activity).moreNodata3);
                                ((HomeActivityNew) activity).aboveAdapter.setOtherChannel(bean.id,beans,((HomeActivityNew) activity).custom_gridview3,((HomeActivityNew) activity).customColumnAdapter3);
                            }
                        }else {
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                        }
                    }

                    //如果当前定制频道只有1个
                    if(channelBeans.size() == 3){
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                        }
                    }

                    //如果当前定制频道只有2个
                    if(channelBeans.size() == 4){
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                        }
                    }
            }else {
                if(activity instanceof HomeActivityNew){
                    ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }

            // Cached tags are used directly; otherwise they are fetched and converted, and an
            // empty result hides the section. Without a tag column the section is hidden.
            ArrayList<NewColumn.myTagsBean> myTags = ColumnTagManager.getInstance().getMyTags();
            if(ColumnTagManager.getInstance().column!=null){
                if(myTags!=null && myTags.size()>0){
                    setupFollowColumns(myTags);
                }else {
                    ColumnTagManager.getInstance().refreshMyColumnTags(new RequestCallback<ArrayList<ClassTagBean>>() {
                        @Override
                        public void onStart() {}
                        @Override
                        public void onSuccess(ArrayList<ClassTagBean> result) {
                            if(result!=null && result.size()>0){
                                ArrayList<NewColumn.myTagsBean> myTagsBeans= new ArrayList<>();
                                for (int i= 0; i<result.size(); i++){
                                    myTagsBeans.add(ColumnTagManager.toMyTagsBean(result.get(i)));
                                }
                                setupFollowColumns(myTagsBeans);
                            }else {
                                ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
                            }
                        }
                        @Override
                        public void onFail(ArrayList<ClassTagBean> result) { }
                    });
                }
            }else {
                ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
            }

            ((HomeActivityNew) activity).underColumnAdapter = new ColumnAdapter(context, application.isDarkMode, ((HomeActivityNew) activity).moreNodata,moreColumnId);
            ((HomeActivityNew) activity).aboveAdapter.setColumns(columns,moreColumns,currentColumn4);
            ((HomeActivityNew) activity).customGridviewAbove.setAdapters(((HomeActivityNew) activity).aboveAdapter, ((HomeActivityNew) activity).underColumnAdapter, columns);

            ((HomeActivityNew) activity).aboveAdapter.setMoreAdapter(((HomeActivityNew) activity).underColumnAdapter);
            ((HomeActivityNew) activity).aboveAdapter.setMoreGridView(((HomeActivityNew) activity).customGridviewUnder);
            ((HomeActivityNew) activity).customGridviewAbove.setAdapter(((HomeActivityNew) activity).aboveAdapter);

            // Selection marks a tag column when its labelID is above 0.
            NewColumn column = columns.get(currentIndex8);
            ((HomeActivityNew) activity).aboveAdapter.selectColumn(currentIndex8, column.columnID,column.labelID <= 0 ? false:true);

            ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
            ((HomeActivityNew) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragChangeListener() {

                @Override
                public void onItemMoved(int form, int to) {
                    // Reorders the above adapter's list while fixed columns (fixedPosition 1) keep
                    // their slots, then rebuilds columns with the follow column expanded and the
                    // edit entry appended, caches it, and moves currentPosition so
                    // selectedColumnId stays selected. The pager itself is rebuilt later by
                    // onColumnEditFinished.
                    Logger3.d("column", "onChange   form:" + form + "---- to:" + to);
                    columnsChanged = true;
                    // form is -1 when the drag did not start on an item; the edit flag is still
                    // set.
                    if(form < 0){     // 当form=-1时，会数组越界
                        return;
                    }

                    ArrayList<NewColumn> columns = ((HomeActivityNew) activity).aboveAdapter.columns;
                    NewColumn column = columns.get(form);
                // path1:如果是向前拖动，比如1拖动到4上，那么2，3就向后移动一位
                    if (form < to) {
                        // 如果是紧挨着的两个，直接交换位置
                        if (form + 1 == to) {
                            Collections.swap(columns, form, to);
                        } else {
                            // path1.1:如果01,3中间有tab，那么0与3替换，到tab上
                            int fixedCount = 0;
                            int swapCount = to - (form + 1);
                            for (int i = to - 1; i > form; i--) {
                                NewColumn column2 = columns.get(i);
                                if (column2.fixedPosition == 1) {
                                    fixedCount++;
                                }
                            }
                            // Example with no fixed columns between: [A, B, C, D, E], form 1 to 3,
                            // inserts B at 4 and removes index 1, giving [A, C, D, B, E]. When
                            // every column between is fixed, the two ends are swapped: [A, B, F1,
                            // F2, E], form 1 to 4, gives [A, E, F1, F2, B].
                            if (fixedCount == swapCount) {
                                Collections.swap(columns, form, to);
                            } else if (fixedCount == 0) {
                                // path1.2:如果默认栏目没有tab，那么1拖动到4上，那么2，3就向后移动一位
                                columns.add(to + 1, columns.get(form));
                                columns.remove(form);
                                // 如果从小的往大了拖
                            } else {
                                // path1.3:1与4相邻，1与6中间有一个tab，那么2与4交换，然后4与5，5与6交换，最后2与6交换

                                // 从to往前依次交换，当到达tab时，记录当前位置，当下次到达tab时及之后的位置新的tab下
                                columns.add(to + 1, columns.get(form));
                                columns.remove(form);
                                // Example: [A, B, F, D, E] with F fixed, form 0 to 3. The plain
                                // move gives [B, F, D, A, E]; walking back from 3, D is moved in
                                // front of F, giving [B, D, F, A, E], so F is back at index 2.
                                int tmp = to;
                                int fixed = -1;
                                for (int j = 0; j < fixedCount; j++) {
                                    for (int i = tmp; i >= form; i--) {
                                        NewColumn column2 = columns.get(i);
                                        if (column2.fixedPosition == 0) {
                                            fixed = i;
                                        } else {
                                            if (fixed != -1) {
                                                columns.add(i, columns.get(fixed));
                                                columns.remove(fixed + 1);
                                                fixed = i;
                                                tmp = i;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (form > to) {
                        // 如果是向后拖动，比如4拖动到1上，那么2，3就向前移动一位
                        if (form - 1 == to) {
                            Collections.swap(columns, form, to);
                        } else {
                            // path 2.1:4拖动到1上， 2，3都是默认栏目，2，3向前移动一位
                            int fixedCount = 0;
                            int swapCount = form - (to + 1);
                            for (int i = 1; i < swapCount + 1; i++) {
                                NewColumn column2 = columns.get(to + i);
                                if (column2.fixedPosition == 1) {
                                    fixedCount++;
                                }
                            }
                            // Example with no fixed columns between: [A, B, C, D, E], form 3 to 1,
                            // inserts D at 1 and removes index 4, giving [A, D, B, C, E]; ranges
                            // made only of fixed columns swap the two ends.
                            if (fixedCount == swapCount) {
                                Collections.swap(columns, form, to);
                            } else if (fixedCount == 0) {
                                // path 2.2:4拖动到1上（到1下，没有tab），此时2，3向前移动一位
                                columns.add(to, columns.get(form));
                                columns.remove(form + 1);
                            } else {
                                // path 2.3:4拖动到1上（到1下，有一个tab），
                                // 把4放到2上，把2放到3上，由后向前
                                columns.add(to, columns.get(form));
                                columns.remove(form + 1);
                                // Example: [A, F, C, D] with F fixed, form 3 to 0. The plain move
                                // gives [D, A, F, C]; walking back from 3, A is moved behind F,
                                // giving [D, F, A, C], so F is back at index 1.
                                int tmp = form;
                                int fixed = -1;
                                for (int j = 0; j < fixedCount; j++) {
                                    for (int i = tmp; i > to; i--) {
                                        NewColumn column2 = columns.get(i);

                                        if (column2.fixedPosition == 0) {
                                            // 当前是默认栏目
                                            if(fixed >= 0) {
                                                columns.remove(column2);
                                                columns.add(fixed, column2);
                                                tmp = i - 1;
                                                fixed = -1;
                                                break;
                                            }
                                        } else {
                                            // 当前是tab栏目
                                            if(fixed == -1) {
                                                fixed = i;
                                            }
                                        }
                                    }
                                }
                                Logger3.d("column", columns.toString());
                            }
                        }
                    }
                    // The dragged column, read before any move, is written at index to; in each
                    // traced example it is already there.
                    columns.set(to, column);
                    ((HomeActivityNew) activity).aboveAdapter.setColumnsAndRefresh(columns, true);
                    ((HomeActivityNew) activity).aboveAdapter.setHoverPosition(to);

                    // 重新计算我的关注的座标，因为item会增加
                    ArrayList<NewColumn> newColumns = (ArrayList<NewColumn>) ColumnTagManager.deepCopy(columns);
                    // The deep copy keeps the adapter's list folded, while columns gets one entry
                    // per followed tag in place of the unfolded follow column.
                    if("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()){
                        newColumns.remove(to);
                        for (int i = 0; i < column.getMyTags().size(); i++) {
                            newColumns.add(to + i, ColumnTagManager.toNewColumn(column.getMyTags().get(i), defaultChannelId));
                        }
                    }
                    // With the parent style "新闻icon", columns is not replaced here at all, and the
                    // cache below stores the previous list.
                    if(!"新闻icon".equals(currentColumn4.columnStyle)){
                        NewsViewPagerFragment.this.columns = TwoLineColumnRecyclerView.addEditColumn(newColumns);
                    }
                    // Stored under the my-columns key in the object cache, not the disk cache used
                    // by the grid taps.
                    objectCache.put(getMyColumnsCacheKey(), NewsViewPagerFragment.this.columns);

                    // Without a follow column the selected id is simply looked up in the new list.
                    // With one, expansion shifts indexes: with three tags, a dragged follow column
                    // found at i = 5 after a forward drag gives currentPosition 5 + 3 - 1 = 7 and
                    // the adapter's selectedPosition 5 - 3 + 1 = 3.
                    if (((HomeActivityNew) activity).aboveAdapter.followColumn == null) {
                        for(int i = 0; i < NewsViewPagerFragment.this.columns.size(); i++) {
                            if (NewsViewPagerFragment.this.columns.get(i).columnID == ColumnAboveAdapter.selectedColumnId) {
                                currentPosition = i;
                                break;
                            }
                        }
                    } else {
                        for(int i = 0; i < NewsViewPagerFragment.this.columns.size(); i++) {
                            if (NewsViewPagerFragment.this.columns.get(i).columnID == ColumnAboveAdapter.selectedColumnId) {
                                if("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()){
                                    if(((HomeActivityNew) activity).aboveAdapter.isFollowUnfolded){
                                        if (form > to) {            // 是正常的拖动
                                            currentPosition = i;
                                        } else {                    // 拖动到“我的关注”展开的标签上，所以他本身就在里面
                                            currentPosition = i + column.getMyTags().size() - 1;
                                        }
                                    } else {
                                        if (form > to) {            // 是正常的拖动
                                            currentPosition = i;
                                        } else {                    // 拖动到“我的关注”展开的标签上，所以他本身就在里面
                                            if (to < ColumnAboveAdapter.selectedPosition) {
                                                Logger3.d(className, "挪动的是当前选中栏目前面的栏目，不用改当前下标");

                                            } else {               // 拖动回了未展开的“我的关注”下面的频道
                                                currentPosition = i + column.getMyTags().size() - 1;
                                            }
                                        }
                                    }
                                    ColumnAboveAdapter.selectedPosition = i - column.getMyTags().size() + 1;
                                    break;
                                } else {
                                    currentPosition = i  + ColumnTagManager.getInstance().column.getMyTags().size() - 1;
                                    if(((HomeActivityNew) activity).aboveAdapter.isFollowUnfolded){
                                        if (form > to) {
                                            currentPosition = i;
                                        } else {// 拖动到“我的关注”展开的标签上，所以他本身就在里面
                                            currentPosition = i  + ColumnTagManager.getInstance().column.getMyTags().size() - 1;
                                        }
                                    }
                                    if(i < ((HomeActivityNew) activity).aboveAdapter.labelPosition){
                                        currentPosition = i;
                                    }
                                    ColumnAboveAdapter.selectedPosition = i;
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onDragStateChanged(boolean isLong) {
                    Logger3.e(className, className + "-column-"+"onLongClick-" + isLong);
                    // A long press switches the button to "完成" in the theme colour and enables
                    // pattern touch, as the button's own edit branch does.
                    if (isLong) {
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(dialogThemeColor);
                        ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);

                    }
                }
            });
            // The bottom grid shows moreColumns and uses the same tap handling as the custom
            // channel grids.
            setupColumnGrid(((HomeActivityNew) activity).customGridviewUnder, ((HomeActivityNew) activity).underColumnAdapter, moreColumns, ((HomeActivityNew) activity).moreNodata);
            ((HomeActivityNew) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ColumnAboveAdapter.editMode is static, so the toggle state is shared by
                    // every adapter instance. The else branch clears it and also clears isDragging
                    // on the grid.
                    if (!ColumnAboveAdapter.editMode) {
                        ((HomeActivityNew) activity).customGridviewAbove.startDrag(2);
                        ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();

                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(dialogThemeColor);
                        ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                    } else {
                        ((HomeActivityNew) activity).customGridviewAbove.isDragging = false;
                        ColumnAboveAdapter.editMode = false;
                        ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();

                        ((HomeActivityNew) activity).tvColumnComplete.setText("编辑");
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                        ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);

                    }

                }
            });
        }
    }


    private ColumnPresenter presenter;

    /**
     * Takes a new column list. When the editor has a follow column, a deep copy is expanded into
     * tag columns, gets the edit entry unless the parent is "新闻icon", and is cached; otherwise the
     * list is used as given. A failure, such as a host other than HomeActivityNew, is printed and
     * leaves columns as it was.
     */
    public void updateColumns(ArrayList<NewColumn> columns) {
        try {
            if (((HomeActivityNew) this.activity).aboveAdapter.followColumn != null) {
                columns = (ArrayList) ColumnTagManager.deepCopy(columns);
                int followIndex = -1;
                for (int i = 0; i < columns.size(); i++) {
                    if ("关注".equals(columns.get(i).columnStyle) && columns.get(i).getMyTags().size() > 0 && columns.get(i).isColumnUnfoldStyle()) {
                        followIndex = i;
                        break;
                    }
                }

                // the unfolded follow column is replaced by one column per followed tag
                if (followIndex != -1) {
                    columns.remove(followIndex);
                    ArrayList<NewColumn.myTagsBean> myTags = ColumnTagManager.getInstance().getMyTags();
                    for (int i = 0; i < myTags.size(); i++) {
                        // Each tag is inserted at the same index, so tags T1, T2, T3 end up as T3,
                        // T2, T1.
                        NewColumn mc = ColumnTagManager.toNewColumn(myTags.get(i), ColumnTagManager.getInstance().column.defaultShow);
                        columns.add(followIndex, mc);
                    }
                }
                boolean closePushSub = "新闻icon".equals(currentColumn4.columnStyle);
                if (!closePushSub) {
                    this.columns = TwoLineColumnRecyclerView.addEditColumn(columns);
                }
                objectCache.put(getMyColumnsCacheKey(), this.columns);
                return;
            }
            this.columns = columns;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sticky subscription-state event: recommended-subscription rows whose column id matches the
     * event get their subscribed flag set (type "0" means unsubscribed, anything else subscribed),
     * are written back as JSON, and the adapter taken from the current page is redrawn.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.CommentStateEvent event) {
        if (event != null && event.state) {
            if (audioDataList != null) {
                for (int i = 0; i < audioDataList.size(); i++) {
                    // The value is stored back as a JSON string, replacing whatever object the row
                    // held.
                    if (audioDataList.get(i).containsKey("recID") && audioDataList.get(i).containsKey("recSubs")) {
                        Object subBeans = audioDataList.get(i).get("recSubs");

                        List<RecSubColumn.RecSubsBean> recSubColumns = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(subBeans.toString());

                        for (int j = 0; j < recSubColumns.size(); j++) {
                            if (event.cid != null && event.cid.equals(recSubColumns.get(j).getColumnID() + "")) {
                                recSubColumns.get(j).setIsSubscribed(!event.type.equals("0"));
                            }
                        }

                        Gson gson = new Gson();
                        String subColumnListStr = gson.toJson(recSubColumns);
                        audioDataList.get(i).put("recSubs", subColumnListStr);
                    }
                }
            }

            // Only one adapter is redrawn: the news adapter when present, else the subscription
            // adapter.
            if (newsAdapter != null) {
                newsAdapter.notifyDataSetChanged();
            } else if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Only location events from the top tab rename the local column.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshTabTitle(EventMessages.LocationEvent event) {
        if (event != null && event.state.equals("top_tab")) {
            updateLocalColumn(event.locationName, event.locationId, event.locationUrl);
        }
    }

    @Override
    public void setAudioProgressBar(int progress) {
        audioProgressBar.setProgress(progress);
    }

    @Override
    public void setAudioProgressBarMax(int max) {
        audioProgressBar.setMax(max);
    }

    @Override
    public void setPlayerPause(boolean isPlay) {
        Mp3PlayerNotifier.getInstance().updateFloatingView(isPlay);
        // The voice icon's drawable must be an AnimationDrawable: playing starts it and shows the
        // pause icon, pausing stops it and shows the play icon. The floating player is updated
        // first.
        if (isPlay) {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.start();
            isPlaying = true;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
        } else {
            voiceAnimation = (AnimationDrawable) voiceImage.getDrawable();
            voiceAnimation.stop();
            isPlaying = false;
            voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void showAudio(String name, String pic) {
        tvTitle.setText(name);
        if(voiceImage != null && audioProgressBar != null) {
            // The grey theme greys the icon and swaps the progress drawable; other themes keep the
            // defaults.
            if(themeData4.themeGray == 1) {
                GrayscaleUtils.setGray(voiceImage);
                audioProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            }
        }
        Mp3PlayerNotifier.getInstance().refreshPlayState();
    }

    @Override
    public void showError(String msg) {
        com.hjq.toast.ToastUtils.show(msg);
    }

    @Override
    public void stopandKillAudio() {
        Mp3PlayerNotifier.getInstance().detach();
        layoutVoice.setVisibility(View.GONE);
    }

    /**
     * Main entry for column data. It stores the parent column, columns, channels and more columns,
     * appends the edit entry unless the parent is "新闻icon", applies the recommended-column setting
     * and picks the fixed column. It then builds pages now or waits while a local column request
     * is pending, and rechecks access last.
     */
    @Override
    public void onColumnsDataLoaded(NewColumn currentColumn, ArrayList<NewColumn> myColumns, ArrayList<NewColumn> moreColumns, ArrayList<ColumnsResponse.ChannelBean> channel, HashMap<Integer, ArrayList<NewColumn>> channelList, int localColumnStytleID, boolean hasChannelListData) {
        customIconEnabled = hasChannelListData;
        currentColumn4 = currentColumn;
        this.columns = myColumns;
        this.channelBeans = channel;
        this.channelColumnsMap = channelList;
        boolean closePushSub = "新闻icon".equals(currentColumn.columnStyle);
        if(!closePushSub) {
            this.columns = TwoLineColumnRecyclerView.addEditColumn(this.columns);
        }
        String recColumnisOpen = this.dataCache.getAsString("recSettingState");
        // Setting absent: "推荐" columns stay and hasRecColumn is set; "0": nothing changes; any
        // other value: they are removed and hasRecColumn is set.
        boolean recIsHide = "0".equals(recColumnisOpen) || recColumnisOpen == null ? false : true;
        if(recIsHide || recColumnisOpen == null) {
            for(int i9 = 0; i9 < this.columns.size(); i9++) {
                if("推荐".equalsIgnoreCase(this.columns.get(i9).columnStyle)) {
                    if(recColumnisOpen == null) {
                        this.application.hasRecColumn = true;
                    } else {
                        this.application.hasRecColumn = true;
                        this.columns.remove(i9);
                    }
                }
            }
        }

        // The first column with leftSlideFixed "1" becomes currentColumn for the strip's
        // fixed-column handling; none leaves the previous value.
        int size = this.columns.size();
        for(int i = 0; i < size; ++i) {
            NewColumn column = this.columns.get(i);
            if("1".equals(column.leftSlideFixed)) {
                this.currentColumn = column;
                break;
            }
        }

        // currentColumn2 starts at the first column.
        if(this.columns != null) {
            this.currentColumn2 = this.columns.get(0);
        }

        this.moreColumns = moreColumns;
        // A positive local style id asks ColumnPresenter, built with this fragment as its view,
        // for that column's children and marks a load as in progress.
        if(localColumnStytleID > 0) {
            this.isLoadingColumns = true;
            this.isFromCache = false;
            this.presenter = new ColumnPresenter(this);
            this.presenter.loadSunColumns("" + localColumnStytleID);
        }

        // Pages are built now only when no local request is pending or a local response was
        // already handled.
        if(!this.isLoadingColumns || this.isFromCache) {
            boolean customIcon = this.activity instanceof HomeActivityNew;
            this.refreshFragmentList(false, false);
        }
        this.refreshColumnAccess();
    }

    @Override
    public void onColumnsLoaded(NewColumn CurrentColumn, ArrayList<NewColumn> myColumnList, ArrayList<NewColumn> moreColumnList) {

    }

    @Override
    public void onMoreColumnsLoaded(ArrayList<NewColumn> moreColumnList) {
    }

    /**
     * Delivers the delayed pager messages; the weak reference lets it skip work once the fragment
     * is gone or detached.
     */
    private class FragmentHandler extends Handler {
        private WeakReference<NewsViewPagerFragment> fragmentRef;

        FragmentHandler(NewsViewPagerFragment fragment) {
            this.fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (this.fragmentRef.get() != null && !this.fragmentRef.get().isDetached()) {
                // 1 re-sets the current item after scrolling settles, 2 auto-refreshes a news list
                // page that is added and visible, and 3 returns the pager to currentPosition after
                // a fly-card tap.
                switch (msg.what) {
                    case 1:
                        if (!NewsViewPagerFragment.this.isScrolling) {
                            NewsViewPagerFragment.this.vpNews.setCurrentItem(NewsViewPagerFragment.this.vpNews.getCurrentItem());
                        }
                        break;
                    case 2:
                        Fragment currentFragment = NewsViewPagerFragment.this.getCurrentFragment();
                        if (currentFragment != null && currentFragment instanceof NewsColumnListFragment && currentFragment.isAdded() && currentFragment.isVisible()) {
                            NewsColumnListFragment fragment = (NewsColumnListFragment) currentFragment;
                            fragment.autoRefresh();
                        }
                        break;
                    case 3:
                        NewsViewPagerFragment.this.vpNews.setCurrentItem(NewsViewPagerFragment.this.currentPosition, false);
                }

            }
        }
    }

    /**
     * Sticky account event: the news adapter is redrawn when present, else the subscription
     * adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.AccountEvent event) {
        if (event != null && newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        } else if (event != null && subAdapter != null) {
            subAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last play state given to setPlayerPause.
     */
    private boolean isPlaying = true;



    /**
     * Keeps the host's header views for header-linked child pages. Parameter names differ from
     * fields: layout_toolbar_container goes to bottomLayout2, logo_search_custom_column_layout to
     * bottomLayout, toolbar_top_v1 to loadingView, toolHeaderLine to bottomView and toolbar_top_v0
     * to emptyView. The imgFloatingHomeMsg parameter is not stored; the field of that name is
     * bound from the layout.
     */
    public NewsViewPagerFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0, FrameLayout layoutContainer, ImageView imgFloatingHomeMsg) {
        frameLayout = layoutContainer;
        bottomLayout = logo_search_custom_column_layout;
        this.toolbar = homeToolbar;
        bottomLayout2 = layout_toolbar_container;
        loadingView = toolbar_top_v1;
        bottomView = toolHeaderLine;
        currentIndex8 = currentIndex;
        emptyView = toolbar_top_v0;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_view_pager;
    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    /**
     * Returning true reports every touch on the pager as handled by this listener.
     */
    @OnTouch(R.id.vp_news)
    public boolean onTouchEvent(View v) {
        return true;
    }
}
