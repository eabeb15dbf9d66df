/*
 * Shows one topic inside a column as a scrolling list. A header, inflated from its own layout,
 * holds the title, abstract, follow buttons, end-time text and an ad banner, and discussion
 * entries below it are paged in through TopicDiscussPresenter and drawn by
 * TopicColumnDetailRvAdapter. initArguments takes the topic id from the column's keyword JSON.
 * initView wires the list, the refresh layout, click handlers and the ad request, then starts
 * loading when visibleFlag allows it. Presenter results arrive through the TopicDetailView methods
 * here, which fill the header, append to or replace the list shared with the adapter, and advance
 * discussPage. EventBus events trigger reloads, scroll-to-top and count updates, and in home
 * scrolling mode touch moves slide an outside toolbar away or back.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.CompressUploadListener;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.TopicDetailView;
import cn.eltetor.TopicDiscussPresenter;
import cn.eltetor.TopicFollowPresenter;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ViewUtils;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.CacheStore;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.adapter.AdvBannerAdapter;
import com.galvovex.fangcheng.topicPlus.adapter.TopicColumnDetailRvAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TopicDetailView so the discussion and follow presenters, both built with this as
 * their view, can report topic info, discussion pages, praise and follow results back to it.
 */
public class TopicPlusColumnDetailRvFragment extends BaseListFragment implements TopicDetailView, CacheStore, CompressUploadListener {

    @BindView(R.id.join_tv)
    TextView join_tv;
    @BindView(R.id.share_layout)
    ScrollFloatinigButton share_layout;
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;//我来说两句
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    View topHeaderView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The views from here on are looked up on the inflated header in initView, not bound by
     * ButterKnife, so they are null until initView has run.
     */
    LinearLayout headerLayout;
    ImageView headerImage;
    TextView headerText;
    TextView followButton;
    TextView bottomFollowButton;
    ImageView topImage;
    TextView titleText;
    TextView titleBottomText;
    TextView descriptionText;
    View topicItemView;
    RelativeLayout topDiscussInfoBottom;
    RelativeLayout discussLayout;
    TextView timeText2;
    TextView followCountText;
    TextView followCountText2;
    TextView timeBottomText;
    TextView followCountBottomText;
    RelativeLayout collapsingLayout;
    RelativeLayout collapsingLayout2;
    /**
     * True while the list cannot scroll further up. The second scroll listener refreshes it on
     * each scroll-state change, and onUserVisible clears it after nudging the list down by 46dp.
     */
    boolean atTop = true;
    /**
     * Header layout mode read from the arguments. 0 hides the top header block; 1 shows the
     * collapsing header with the top follow button; any other value, 2 by default, shows the
     * bottom follow button and the abstract.
     */
    public int topicDetailType = 2;
    /**
     * Flipped by both abstract switch listeners. While false, the abstract is shown cut to three
     * lines with a trailing ellipsis; while true, the full text is shown.
     */
    public boolean descriptionExpanded = false;
    private boolean topicEnded = false;
    private boolean loadingFlag = false;
    ValueAnimator valueAnimator;
    /**
     * Holds the player view taken from the adapter while it sits in video_layout in landscape, so
     * the portrait branch can hand the same view back to the adapter.
     */
    private AliyunVodPlayerView videoView;
    /**
     * onRefresh sets isLoadMore and onLoadMore sets isPullRefresh. While either is true,
     * showLoading keeps the centre spinner hidden, and both are cleared when a discussion page
     * arrives.
     */
    private boolean isLoadMore = false;
    private boolean isPullRefresh = false;
    /**
     * When true, the next discussion page replaces discussList instead of being appended. Refresh
     * and reload paths set it, and only onLoadMore sets it back to false.
     */
    private boolean isReload = false;
    private boolean isFollowing = false;
    /**
     * Follow state as last confirmed by the server, first from the topic info and then from each
     * successful follow response. toggleFollow asks for the opposite of it.
     */
    private boolean isFollowedByUser = false;
    /**
     * After initArguments this holds the id from the column keyword JSON, or null. A null or blank
     * id shows the empty header and makes loadTopicInfo return early.
     */
    private String topicId;
    public Column currentColumn = null;
    boolean isHomeScroll = false;
    boolean isWebLink = false;
    /**
     * Zero-based page of discussion entries to request next. It is reset to 0 on refresh and
     * reload and grows by one only when a non-empty page arrives.
     */
    private int discussPage = 0;
    private TopicColumnDetailRvAdapter detailAdapter;
    /**
     * Topic info from the latest info response. followResult reads its isFollow and interestCount
     * as the baseline for the displayed follower count.
     */
    private TopicDetailMainInfoResponse mainInfo;
    /**
     * The same list instance is passed to the adapter's constructor, so entries added, cleared or
     * changed here show up after notifyDataSetChanged.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    private TopicDiscussPresenter presenter;
    TopicFollowPresenter followPresenter;
    String topicShareDesc;//分享描述
    @BindView(2131300012)
    RelativeLayout video_layout;
    @BindView(R.id.comment_list)
    XRecyclerView topicDetailFragment;
    @BindView(2131296514)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(2131297797)
    LinearLayout layout_column_restrict_error;
    @BindView(2131298699)
    TextView restrict_error_tv;
    private String topicImgUrl;
    private String shareImgUrl;
    String topicTitle;
    TextView timeText;
    /**
     * Tab index passed by the toolbar constructor. Toolbar hiding is set up only when it is 0.
     */
    int toolbarIndex = 0;
    /**
     * Animators for the outside toolbar and its container. They are kept so animateToolbarScroll
     * can cancel a running one before starting another.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator topLayoutAnimator = null;
    private float startTouchY = 0;
    private float lastTouchY = 0;
    int downY;
    int moveY;
    int downX;
    int moveX;
    /**
     * Last touch position from ACTION_MOVE; previousY is also set on ACTION_DOWN. Each move is
     * compared with it, so the 20px thresholds apply to the step between two move events, not to
     * the whole drag.
     */
    int previousY = 0;
    int previousX = 0;

    LinearLayout toolbarContainer;//logo与搜索按钮的容器layout_toolbar_container
    View toolbarTopView1;//toolbar_top_v1
    LinearLayout logoSearchLayout;//logo_search_custom_column_layout ViewGroup
    Toolbar homeToolbar;//toolbar ViewGroup
    View toolbarTopView0;//toolbar_top_v0
    View toolHeaderLine;

    private FrameLayout advLayout;
    private Banner advBanner;
    private AdvBannerAdapter advAdapter;
    private boolean advLoaded;
    private boolean showAllTopics;
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<>();
    private FrameLayout historyLayout;
    private View topicItemDivider;
    private Bundle arguments4 = new Bundle();
    /**
     * Last isRight value from the share button's bindParent callback. The callback returns early
     * when the new value equals it, so the background is rebuilt only on a change; it starts as
     * true.
     */
    boolean shareLeftSide = true;
    private LinearLayout headerTopLayout;
    TypefaceTextView abstractText;
    FrameLayout abstractLayout;
    LinearLayout imgSwitchLayout;
    ImageView switchImage;

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_rv_fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        topicDetailType = arguments.getInt("topicDetailType", 2);
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
        // This value is only a default. Every path below assigns topicId again, either from the
        // column keyword or as null.
        topicId = arguments.getString("topicID", "0");
        isWebLink = arguments.getBoolean("isWebLink", false);
        try {
            currentColumn = (Column) arguments.getSerializable("column");
            if (currentColumn != null) {

                String keywordStr = currentColumn.keyword;
                if (!StringUtils.isBlank(keywordStr)) {
                    // The keyword is read as a JSON object. For example, {"topicDetailID":"57"}
                    // gives topicId "57", a missing key gives an empty string, and invalid JSON
                    // falls to the catch and gives null.
                    JSONObject checkJson = new JSONObject(keywordStr);
                    String topicDetailID = checkJson.optString("topicDetailID");
                    topicId = topicDetailID;

                } else {
                    topicId = null;
                }
            } else {
                topicId = null;
            }

        } catch (Exception e) {
            topicId = null;
        }
        arguments4 = arguments;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    /**
     * Sticky subscriber, so a TopicEvent posted before registration is still delivered on
     * register. Registration in initView happens before presenter is created, so an event
     * delivered at that moment is ignored. followResult posts one with isUpdate true, so a
     * successful follow also reloads this fragment.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.TopicEvent topicEvent) {
        if (topicEvent != null && presenter != null) {
            Logger3.e(className, className + "CCCCCCCCCc-2");
            this.refreshDiscussOnUpdate(topicEvent.isUpdate);
            detailAdapter.notifyDataSetChanged();

        }
    }

    @Subscribe(sticky = true)
    public void UpdateTopicList(EventMessages.TopicUpdateEvent event) {
        if (presenter == null) {
            return;
        }
        // Same reload as UpdateMyDiscuss, but triggered by a TopicUpdateEvent and without a
        // notifyDataSetChanged call here.
        this.refreshDiscussOnPublish(event.isUpdate);
    }

    @Override
    protected void initView() {
        super.initView();
        // The check prevents a second register on the same instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        share_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The share link is the base URL, a fixed path segment and the topic id, then the
                // header mode and column id as query parameters. For example, topic 57, mode 2 and
                // column 9 end in /57?topicDetailType=2&cid=9, and cid is empty without a column.
                String MessageShareUrl = ServerConfig.getInstance().getBaseUrl() + "/" + "topicColumn/" + "fcgxw" + "/" + topicId + "?topicDetailType=" + topicDetailType + "&cid=" + (currentColumn != null ? currentColumn.columnId : "");
                // A share image from the topic info overwrites topicImgUrl itself. Later header
                // image loads use it until the next info response sets topicImgUrl again.
                if (!StringUtils.isEmpty(shareImgUrl)) topicImgUrl = shareImgUrl;
                NewShareAlertDialogRecyclerview dialogRecyclerview = new NewShareAlertDialogRecyclerview(context, topicTitle, currentColumn != null ? currentColumn.columnId : -1, currentColumn != null ? currentColumn.columnName : topicTitle,
                        topicShareDesc, "105", "-1", topicImgUrl, MessageShareUrl, topicId + "", topicId + "", null, null);
                dialogRecyclerview.initShareDialog(activity, false, 10);
                dialogRecyclerview.setReportTargetType("105");
                dialogRecyclerview.removePosterRoute();
                dialogRecyclerview.setReportColumnId(currentColumn != null ? currentColumn.columnId + "" : topicId + "");
                dialogRecyclerview.showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        followPresenter = new TopicFollowPresenter(this);
        // Pill-shaped background in the dialog theme colour, with a radius of 80px on all four
        // corners. The entry button stays hidden until a discussion page arrives.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(dialogThemeColor);
        drawable.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(drawable);
        tvTopicDetailITake.setVisibility(View.GONE);
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(dialogThemeColor);
        drawable1.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(drawable1);

        // The list's on-screen position at this moment is passed to the adapter.
        int[] location = ViewUtils.getLocationOnScreen(topicDetailFragment);
        // Without a column the adapter gets an empty column name and no column id is set.
        detailAdapter = new TopicColumnDetailRvAdapter(location, getActivity(), context, this, mainInfo, discussList, currentColumn != null ? currentColumn.getColumnName() : "", topicDetailType);
        if (currentColumn != null) topicDetailFragment.setCurrentColumnID(String.valueOf(currentColumn.getColumnId()));
        topicDetailFragment.setAdapter(detailAdapter);
        topicDetailFragment.setRefreshProgressStyle(22);
        topicDetailFragment.setLoadingMoreProgressStyle(22);
        topicDetailFragment.setLayoutManager(new LinearLayoutManager(context));

        topicDetailFragment.setNestedScrollingEnabled(true);
        //增加滚动监听
        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if(null == detailAdapter.moreDialogLayout){
                        return;
                    }
                    detailAdapter.moreDialogLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        header_view.setAccentColor(dialogThemeColor);
        // XRecyclerView's own pull-to-refresh and load-more are turned off, so SmartRefreshLayout
        // drives both through the listener below.
        topicDetailFragment.setPullRefreshEnabled(false);
        topicDetailFragment.setLoadingMoreEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load more asks for the page already in discussPage, without resetting it, and
                // isReload false keeps the existing entries. When offline, the footer closes at
                // once after a toast.
                isLoadMore = false;
                isPullRefresh = true;
                isReload = false;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    loadMoreDiscuss();
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh goes back to page 0 and reloads the topic info, not only the list.
                // isReload is set so the returned page replaces the old entries. The adapter's
                // player is released in both the online and offline branches.
                isLoadMore = true;
                isPullRefresh = false;
                isReload = true;
                discussPage = 0;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger3.e(className, className + "-onMyRefresh-");
                    detailAdapter.releasePlayer();
                    presenter.loadTopicInfo(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(discussPage));
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishRefresh();
                    detailAdapter.releasePlayer();
                }
            }
        });

        // The header is inflated without a parent and added with addHeaderView, so it scrolls with
        // the entries. Its child views are looked up on it rather than on the fragment layout.
        topHeaderView = LayoutInflater.from(context).inflate(R.layout.topic_column_top_item, null);
        headerLayout = (LinearLayout) topHeaderView.findViewById(R.id.ll_topic_no_data);
        headerImage = (ImageView) topHeaderView.findViewById(R.id.img_no_data);
        headerText = (TextView) topHeaderView.findViewById(R.id.tv_no_data);
        followButton = (TextView) topHeaderView.findViewById(R.id.tv_topic_is_follow);
        bottomFollowButton = (TextView) topHeaderView.findViewById(R.id.right_flow_btn_bottom);
        topImage = (ImageView) topHeaderView.findViewById(R.id.img_topic_detail_top_img);
        titleText = (TextView) topHeaderView.findViewById(R.id.tv_topic_detail_title);
        titleBottomText = (TextView) topHeaderView.findViewById(R.id.tv_topic_detail_title_bottom);
        descriptionText = (TextView) topHeaderView.findViewById(R.id.tv_topic_detail_title_des);
        topicItemView = topHeaderView.findViewById(R.id.topic_item_view);
        topDiscussInfoBottom = (RelativeLayout) topHeaderView.findViewById(R.id.ll_topic_discuss_top_info_bottom);
        collapsingLayout = (RelativeLayout) topHeaderView.findViewById(R.id.collapsing_topic_rly);
        collapsingLayout2 = (RelativeLayout) topHeaderView.findViewById(R.id.collapsing_topic_rly_2);
        discussLayout = (RelativeLayout) topHeaderView.findViewById(R.id.ll_topic_discuss_layout);
        followCountText = (TextView) topHeaderView.findViewById(R.id.tv_topic_follow_count);
        followCountText2 = (TextView) topHeaderView.findViewById(R.id.tv_topic_follow_count_2);
        followCountBottomText = (TextView) topHeaderView.findViewById(R.id.tv_topic_follow_count_bottom);
        timeBottomText = (TextView) topHeaderView.findViewById(R.id.tv_topic_start_end_time_bottom);

        abstractLayout = (FrameLayout) topHeaderView.findViewById(R.id.topic_abstract_layout);
        headerTopLayout = (LinearLayout) topHeaderView.findViewById(R.id.header_top_layout);
        topicItemDivider = topHeaderView.findViewById(R.id.topic_item_view);
        advBanner = (Banner) topHeaderView.findViewById(R.id.adv_banner);
        advLayout = (FrameLayout) topHeaderView.findViewById(R.id.topic_adv_layout);
        historyLayout = (FrameLayout) topHeaderView.findViewById(R.id.history_topic_layout);
        abstractText = (TypefaceTextView) topHeaderView.findViewById(R.id.tv_special_abstract);
        timeText = (TextView) topHeaderView.findViewById(R.id.tv_topic_start_end_time);
        timeText2 = (TextView) topHeaderView.findViewById(R.id.tv_topic_start_end_time_2);


        imgSwitchLayout = (LinearLayout) topHeaderView.findViewById(R.id.img_switch_layout);
        switchImage = (ImageView) topHeaderView.findViewById(R.id.topic_img_switch);

        // Set true before any ad request. The ad callback sets it false when nothing passes the
        // filter or the request fails, and the collapsing-layout choice below reads it.
        advLoaded = true;
        // This local copy shadows the field for the rest of initView, which is why the ad callback
        // names the field explicitly.
        int topicDetailType = this.topicDetailType;
        topicDetailFragment.addHeaderView(topHeaderView);


        topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the top of the list, so atTop becomes true
                // there. It is checked only when the scroll state changes, not on every scrolled
                // pixel.
                boolean isTop = recyclerView.canScrollVertically(-1);

                atTop = !isTop;
                String log = "-------> ???" + isTop;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String log = "-------> ???" + dy;
            }
        });

        setupScrollAwareListener();

        presenter = new TopicDiscussPresenter(this);
        // Without a topic id, the empty header is shown and nothing is requested. With one, a
        // column's user-group check sets visibleFlag. Loading starts only when the parent fragment
        // is visible, and a denied check shows the restriction layout instead.
        if (topicId == null || StringUtils.isBlank(topicId))
            this.updateHeaderState(true);
        else {
            if (currentColumn != null) {
                //判断专栏权限
                visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            }
            if (visibleFlag) {
                if (isParentVisible(getParentFragment()))
                    loadTopicInfo();
            } else {
                showRestrictError(true);
            }
        }
        //隐藏头部
        if ((topicDetailType) == 0) {
            // Mode 0 hides the top block, the divider and the abstract, and leaves every other
            // header view in its layout default.
            headerTopLayout.setVisibility(View.GONE);
            topicItemDivider.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
        } else if ((topicDetailType) == 1) {
            bottomFollowButton.setVisibility(View.GONE);
            followButton.setVisibility(View.VISIBLE);
            collapsingLayout.setVisibility(View.VISIBLE);
            topHeaderView.setVisibility(View.VISIBLE);
            discussLayout.setVisibility(View.VISIBLE);
            abstractLayout.setVisibility(View.GONE);
            topicItemView.setVisibility(View.GONE);
            topDiscussInfoBottom.setVisibility(View.GONE);
            // In dark mode, both collapsing layouts get a black background.
            if (application.isDarkMode) {
                collapsingLayout.setBackgroundColor(Color.BLACK);
                collapsingLayout2.setBackgroundColor(Color.BLACK);

            }

        } else {
            // Any mode other than 0 or 1 uses the bottom follow button and shows the abstract, the
            // bottom info row and the divider.
            bottomFollowButton.setVisibility(View.VISIBLE);
            followButton.setVisibility(View.GONE);
            discussLayout.setVisibility(View.GONE);
            collapsingLayout.setVisibility(View.GONE);
            collapsingLayout2.setVisibility(View.GONE);
            topHeaderView.setVisibility(View.VISIBLE);
            abstractLayout.setVisibility(View.VISIBLE);
            topDiscussInfoBottom.setVisibility(View.VISIBLE);
            topicItemView.setVisibility(View.VISIBLE);
        }

        //请求广告
        if (advLoaded && advLayout != null && currentColumn != null) {

            // Ads are requested only when a column exists, using the column id as text.
            presenter.loadTopicAdv(currentColumn.columnId + "", new RequestCallback<List<ColumenAdvBean.ListBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<ColumenAdvBean.ListBean> result) {


                    // A null or empty result, or no entry passing the filter below, hides the
                    // banner and clears advLoaded. Otherwise advList is rebuilt from scratch on
                    // each success.
                    if (result != null && result.size() > 0) {
                        if (result.size() > 0) {
                            advList.clear();
                            for (int i = 0; i < result.size(); i++) {
                                ColumenAdvBean.ListBean listBean = result.get(i);
                                Integer type = listBean.getType();
                                // Only entries of these two types go through the topic filter.
                                // adTopicType 1 always adds the entry; otherwise it is added when
                                // topicId is one of the ids in adTopicIDs.
                                if (type == 12 || type == 8) {
                                    //专题
                                    Integer adTopicType = listBean.getAdTopicType();
                                    String adTopicIDs = listBean.getAdTopicIDs();
                                    boolean contain = false;
                                    if (adTopicType == 1) {//指定
                                        contain = true;
                                    } else {//非指定
                                        // adTopicIDs is split on runs of non-digits. For example,
                                        // "12,57;80" gives 12, 57 and 80, so topic 57 matches. A
                                        // null topicId or null ID list never matches.
                                        if (adTopicIDs != null && topicId != null && Arrays.asList(adTopicIDs.split("\\D+")).contains(topicId)) {
                                            contain = true;
                                        }
                                    }
                                    if (contain) {
                                        advList.add(listBean);
                                    }
                                }
                            }

                            if (advList.size() > 0) {
                                advLoaded = true;
                                // When ads are shown, the bottom info row is hidden in modes 0 and
                                // 2.
                                if (TopicPlusColumnDetailRvFragment.this.topicDetailType == 0 || TopicPlusColumnDetailRvFragment.this.topicDetailType == 2) {
                                    topDiscussInfoBottom.setVisibility(View.GONE);
                                }
                                advLayout.setVisibility(View.VISIBLE);
                                //设置广告图片比例
                                Integer sizeScale = advList.get(0).getSizeScale();
                                ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
                                // Banner height is the screen width divided by the entry's
                                // sizeScale, using integer division. For example, 1080 / 4 gives
                                // 270px. Only the first entry's ratio applies until the page
                                // changes.
                                layoutParams.height = application.screenWidth / sizeScale;
                                advLayout.setLayoutParams(layoutParams);

                                advAdapter = new AdvBannerAdapter(context, advList);
                                advBanner.setAdapter(advAdapter).setOrientation(Banner.HORIZONTAL);
                                advAdapter.setAdvItemClickListener(new AdvBannerAdapter.AdvItemClickListener() {
                                    @Override
                                    public void onAdvItemClick(ColumenAdvBean.ListBean result) {
                                        // Link type 1 opens contentUrl in a web view when it is
                                        // not empty. Type 5 opens TopicDetailActivity for the
                                        // article id, with the current column and showTopicAdv
                                        // false. Other types do nothing.
                                        if (result != null) {
                                            if (result.getAdLinkType() == 1) {//url
                                                if (!StringUtils.isEmpty(result.getContentUrl())) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("url", result.getContentUrl());
                                                    //广告外链跳转
                                                    NavigationHelper.openServiceWebView(activity, bundle);
                                                }
                                            } else if (result.getAdLinkType() == 5) {//article
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                intent.setClass(context, TopicDetailActivity.class);
                                                bundle.putInt("news_id", result.getArticleID());
                                                bundle.putSerializable("column", currentColumn);
                                                bundle.putBoolean("showTopicAdv", false);


                                                intent.putExtras(bundle);
                                                startActivity(intent);

                                            }
                                        }
                                    }

                                });
                                advBanner.addOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        //设置广告图片比例
                                        if (result != null) {
                                            // Each page selection resizes the banner to that
                                            // entry's own ratio, using the same division as for
                                            // the first entry.
                                            Integer sizeScale = advList.get(position).getSizeScale();
                                            ViewGroup.LayoutParams layoutParams = advLayout.getLayoutParams();
                                            layoutParams.height = application.screenWidth / sizeScale;
                                            advLayout.setLayoutParams(layoutParams);
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                            } else {
                                advLayout.setVisibility(View.GONE);
                                advLoaded = false;
                            }
                        } else {
                            advLayout.setVisibility(View.GONE);
                            advLoaded = false;
                        }
                    } else {
                        advLayout.setVisibility(View.GONE);
                        advLoaded = false;
                    }

                }

                @Override
                public void onFail(List<ColumenAdvBean.ListBean> result) {
                    // A failed ad request hides the banner and clears advLoaded.
                    advLayout.setVisibility(View.GONE);
                    advLoaded = false;
                }
            });
        }

        // This reads advLoaded and showAllTopics as they stand when this line runs. Changes made
        // later by the ad callback or the info response do not re-run this block. In mode 1 it
        // swaps the first collapsing layout for the second.
        if ((showAllTopics || advLoaded) &&
                (topicDetailType == 1)) {
            collapsingLayout.setVisibility(View.GONE);
            collapsingLayout2.setVisibility(View.VISIBLE);
        }
        // Outside web-link mode, both follow buttons are hidden, overriding whatever the header
        // mode set above.
        if (!isWebLink) {
            bottomFollowButton.setVisibility(View.GONE);
            followButton.setVisibility(View.GONE);
        }
        // Home scrolling mode needs an outside toolbar on tab 0 and the header flag "1". Then the
        // list is padded by 40dp plus the toolbar top height and status bar, and touch moves may
        // slide the toolbar. Otherwise only 46dp plus the status bar height is used as top
        // padding.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {//滚动
            if (homeToolbar != null && toolbarIndex == 0 &&
                    application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                topicDetailFragment.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                topicDetailFragment.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // The listener always returns false, so the list still receives every
                        // event and scrolls normally; it only watches the moves.
                        float y = event.getY();
                        float translationY = homeToolbar.getTranslationY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                previousY = downY;
                                break;
                            case MotionEvent.ACTION_UP:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                String moveInf = previousY + "Action_up" + moveY + "<==========>" + (moveY - previousY);
                                // The toolbar reacts only when more than 8 entries are loaded, and
                                // only to a step that is mostly vertical. For example, previousY
                                // 500 to moveY 470 with x moving 5px gives dis -30 and hides the
                                // toolbar, while a step of 25px sideways is ignored.
                                if (discussList != null && discussList.size() > 8) {
                                    if (Math.abs(moveX - previousX) < 20 && Math.abs(moveY - previousY) > 20) { //横向拖动就不触发
                                        animateToolbarScroll(0, moveY, previousY);
                                    }
                                }
                                lastTouchY = y;
                                previousY = moveY;
                                previousX = moveX;
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
            } else {
                topicDetailFragment.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);

            }
        }

        tvTopicDetailITake.setOnClickListener(view -> {
            // While an upload progress notifier is active, the user is told to wait. Fast repeat
            // taps are dropped, and each early exit still records the click for analytics.
            if (ProgressDialogNotifier.getInstance().isActive()) {
                ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            Intent intent = new Intent();
            // Logged-out users only get a OneKeyLoginHelper built with isRedirectLogin, and no
            // publish screen opens.
            if (!LoginState.isLogin) {
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("isRedirectLogin", true);
                OneKeyLoginHelper oneKey = new OneKeyLoginHelper(activity, context, mBundle);

            } else {
                // TopicPublishActivity opens only when the permission checker allows it. The
                // loaded topic config, if any, supplies the talkAbout, hintWord and description
                // extras.
                CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean allow) {
                        if (allow) {
                            intent.setClass(context, TopicPublishActivity.class);
                            intent.putExtra("topicid", topicId);
                            if (mainInfo != null && mainInfo.getConfig() != null) {
                                intent.putExtra("talkAbout", mainInfo.getConfig().getTalkAbout());
                                intent.putExtra("hintWord", mainInfo.getConfig().getHintWord());
                                intent.putExtra("description", mainInfo.getConfig().getDescription());
                            }
                            startActivity(intent);
                        }
                    }
                });
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        bottomFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                toggleFollow();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                toggleFollow();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Public no-argument constructor, which Android uses when it recreates a fragment. An instance
     * made this way has no toolbar views, so homeToolbar stays null and toolbar hiding is skipped.
     */
    public TopicPlusColumnDetailRvFragment() {
    }

    /**
     * Stores the home screen's toolbar and related views, but only when navBar is not null. The
     * views are plain fields and are not saved in the arguments, so they do not survive
     * recreation.
     */
    public TopicPlusColumnDetailRvFragment(Toolbar navBar, LinearLayout container, View v0, LinearLayout logoSearchLayout, View set, int currentIndex, View v) {
        if (navBar != null) {
            this.logoSearchLayout = logoSearchLayout;
            this.toolbarContainer = container;
            this.toolbarTopView1 = v0;
            homeToolbar = navBar;
            toolHeaderLine = set;
            toolbarIndex = currentIndex;
            this.toolbarTopView0 = v;
        }
    }

    /*
     *
     * 跳转列表顶部
     * */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ToTopEvent toTopMessageEvent) {
        // The sticky event is removed first so it is not delivered again to the next subscriber
        // that registers. The log lines read currentColumn before any check, so this handler
        // requires a column to be set.
        EventBus.getDefault().removeStickyEvent(toTopMessageEvent);
        Logger3.e(className, className + "-ListViewToTop-currentColumn-0-" + this.currentColumn.getColumnId() + "-isVisible()-" + this.isVisible());
        Logger3.e(className, className + "-ListViewToTop-currentColumn-1-" + this.currentColumn.getColumnId() + "-isHidden()-" + this.isHidden());
        Logger3.e(className, className + "-ListViewToTop-currentColumn-2-" + this.currentColumn.getColumnId() + "," + toTopMessageEvent.columnId);

        // Scrolls to the top only when this fragment is visible and the event's column id equals
        // this column's id, compared as text ignoring case.
        if (this.isVisible()) {
            if (topicDetailFragment != null) {
                if (toTopMessageEvent.columnId.equalsIgnoreCase(currentColumn.columnId + "")) {
                    Logger3.e(className, className + "-ListViewToTop-" + toTopMessageEvent.toTop);
                    topicDetailFragment.scrollToPosition(0);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.RedirectEvent eventMessages) {
        // Only consumes the sticky event so it is not redelivered; nothing else happens here.
        EventBus.getDefault().removeStickyEvent(eventMessages);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateTopicData(final EventMessages.CountsEvent eventMessages) {
        Logger3.e(className, className + "-updateTopicData-1");
        // Ids of 0 or less are ignored. Otherwise the first entry with that discussion id gets the
        // new praise and comment counts, and the event is removed in both cases.
        if (eventMessages.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                if (listEntity.getDiscussID() == eventMessages.id) {
                    listEntity.setPraiseCount(eventMessages.praiseCount);
                    listEntity.setCommentCount(eventMessages.commentCount);
                    break;
                }
            }
            if (detailAdapter != null) {
                detailAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(eventMessages);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserVisible() {
        // A column with non-zero accessType is checked again on every show. A logged-in user with
        // access has the restriction layout hidden, and a load starts only while the list is still
        // empty. Otherwise the restriction layout is shown. Open columns load once, while isLoaded
        // is false.
        if (currentColumn != null && currentColumn.accessType != 0) {
            //判断专栏权限
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showRestrictError(false);
                    if (discussList != null && discussList.size() > 0) {
                        showRestrictError(false);
                    } else if (isParentVisible(getParentFragment()))
                        loadTopicInfo();
                } else {
                    showRestrictError(true);

                }
            } else {
                showRestrictError(true);

            }

        } else {
            if (!isLoaded && isParentVisible(getParentFragment())) {
                loadTopicInfo();

            }
        }
        // When the toolbar is hidden (isZoom) and the list is at its top, the list is scrolled
        // down by 46dp and atTop is cleared. A later show does not repeat this until a
        // scroll-state change finds the top again.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {//滚动
            if (homeToolbar != null && toolbarIndex == 0 &&
                    application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && atTop) {
                if (ReaderApplication.getInstace().isZoom) {
                    topicDetailFragment.scrollBy(0, DensityUtils.dp2px(context, 46));
                    atTop = false;
                }

            }
        }
    }

    /**
     * 加载专题信息
     */
    private void loadTopicInfo() {
        // Requests topic info for the current discussPage, with the stored account's uid or an
        // empty user id. The restriction layout is hidden first.
        if (topicId == null || StringUtils.isBlank(topicId)) return;
        showRestrictError(false);
        String userId = loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "";
        presenter.loadTopicInfo(topicId, userId, String.valueOf(discussPage));
    }

    /**
     * 加载更多评论
     */
    private void loadMoreDiscuss() {
        // Unlike loadTopicInfo, this asks only for the discussion list and does not check topicId.
        presenter.loadDiscussList(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(discussPage));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending presenter requests are cancelled, and EventBus is unregistered to match the
        // register in initView, so events stop reaching this fragment's views.
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Any error shows the empty header and closes both the refresh header and the load-more
        // footer, so the user can pull again.
        updateHeaderState(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showNetError() {
        updateHeaderState(true);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    public void updateHeaderState(boolean noData) {
        // With noData true, the centre spinner is hidden and the empty header shown, greyed by
        // zero saturation when themeGray is 1. With noData false, showLoading runs and the empty
        // header is hidden. The refresh layout is made visible either way.
        if (noData) {
            hideLoading();
            headerLayout.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorMatrixColorFilter2 = new ColorMatrixColorFilter(colorMatrix);
                headerImage.setColorFilter(colorMatrixColorFilter2);
            }
            headerText.setText(getResources().getString(R.string.map_no_data));
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            showLoading();
            headerLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // During a pull refresh isLoadMore is true, and during load more isPullRefresh is true, so
        // the spinner appears only for loads started by other paths.
        if (!isLoadMore && !isPullRefresh) {
            avloadingprogressbar.setIndicatorColor(dialogThemeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment runs the same visibility checks and loading as onUserVisible.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing changes unless the adapter currently has a player. In landscape, the player view
        // is removed from its parent in the list, kept in videoView and placed in video_layout,
        // which is shown and raised. In portrait, a filled video_layout is emptied and the same
        // view is returned to the adapter.
        boolean isPort = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        TopicColumnDetailRvAdapter adapter = detailAdapter;
        if (adapter != null && adapter.getVideoPlayer() != null) {
            if (isPort) {
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    detailAdapter.attachPlayer(videoView);
                }
            } else {
                videoView = detailAdapter.getVideoPlayer();
                ((ViewGroup) videoView.getParent()).removeAllViews();
                video_layout.removeAllViews();
                video_layout.addView(videoView);
            }
            video_layout.setVisibility(isPort ? View.GONE : View.VISIBLE);
            // The player's screen mode and control view switch between Small and Full together.
            // Gestures are enabled only in landscape.
            detailAdapter.getVideoPlayer().setScreenMode(isPort ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            detailAdapter.getVideoPlayer().getmControlView().setScreenModeStatus(isPort ? AliyunScreenMode.Small : AliyunScreenMode.Full);

            detailAdapter.getVideoPlayer().refreshScreenMode();
            detailAdapter.getVideoPlayer().setOpenGesture(!isPort);
            video_layout.bringToFront();
        }
    }

    @Override
    public void setTopicDetailDiscussListData(boolean haveMore, int count, int lastId, TopicDetailDiscussListResponse discussListResponse) {
        TopicDetailDiscussListResponse sourceArticleListResponse = discussListResponse;
        // The cast requires the presenter's list to be an ArrayList. oldSearchListNum is read
        // before any entries change.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> discussListEntity = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) sourceArticleListResponse.getList();
        int oldSearchListNum = discussList.size();
        // The top image source is chosen in order: the topic image URL, then the first entry's
        // image, else a black background at 30% opacity. Grey themes also grey the loaded image.
        if (!StringUtils.isBlank(topicImgUrl)) {
            Glide.with(context).load(topicImgUrl).centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .into(topImage);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(topImage);
            }
            topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (discussListEntity != null && discussListEntity.size() > 0 && !StringUtils.isBlank(discussListEntity.get(0).getImgUrl())) {
            Glide.with(context).load(discussListEntity.get(0).getImgUrl()).centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .into(topImage);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(topImage);
            }
            topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            topImage.setBackgroundColor(context.getResources().getColor(R.color.black));
            topImage.setAlpha(0.3f);
        }
        //加载到的数据不为空
        if (discussListEntity != null && discussListEntity.size() > 0) {
            // A non-empty page moves discussPage on by one, so after page 0 arrives the next load
            // more asks for page 1. On reload, the old entries are cleared before the new ones are
            // appended.
            discussPage++;
            if (isReload) discussList.clear();
            discussList.addAll(discussListEntity);
            updateHeaderState(false);
            detailAdapter.setConfigBean(sourceArticleListResponse.getConfig());
            detailAdapter.notifyDataSetChanged();
        } else {
            // An empty page still clears the list on reload. It shows the empty header only when
            // nothing is left in the list, and discussPage stays where it was.
            if (isReload) discussList.clear();
            if (discussListEntity != null) {
                Logger3.d("==========", "setTopicDetailDiscussListData:" + discussListEntity.size());
                //若无数据则显示
                if (discussList.size() == 0) {
                    updateHeaderState(true);
                }
            }
        }
        loadingFlag = false;
        isLoadMore = false;
        isPullRefresh = false;

        tvTopicDetailITake.setVisibility(View.VISIBLE);

        // Load more stays enabled only while the response reports more pages. Both indicators are
        // closed whichever way the load was started.
        refreshLayout.setEnableLoadMore(haveMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse response) {
        // A null response shows the empty header and leaves isLoaded false, so onUserVisible may
        // request again.
        if (response == null) {
            updateHeaderState(true);
            return;
        }
        isLoaded = true;
        updateHeaderState(false);
        mainInfo = response;
        shareImgUrl = response.getShareImg();
        // isShowAllTopics equal to 1 shows the history entry, which opens the topic selection
        // list.
        showAllTopics = response.getIsShowAllTopics() == 1;


        if (showAllTopics && historyLayout != null) {
            historyLayout.setVisibility(View.VISIBLE);
            if (application.isOneKeyGray) {
                historyLayout.setBackgroundColor(dialogThemeColor);
            }
            historyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NavigationHelper.openTopicSelectList(activity, 0L, false,"往期话题",0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Title, description, hint and follow texts are filled only when the response has a
        // config. Without one, these header views keep their previous text and the share button is
        // not shown here.
        if (mainInfo.getConfig() != null) {
            topicTitle = response.getTitle();
            titleText.setText(topicTitle);
            titleBottomText.setText(topicTitle);
            descriptionText.setText(response.getDescription());
            setupAbstractText(StringUtils.formatText(response.getDescription(),context));
            topicImgUrl = response.getImgUrl();
            //我来说两句
            String hintWord = response.getConfig().getHintWord();
            // A blank hint falls back to the built-in string.
            if (StringUtils.isBlank(hintWord)) {
                hintWord = getResources().getString(R.string.topic_detail_i_take);
            }
            join_tv.setText(hintWord);
            followButton.setText(response.getIsFollow() == 1 ? response.getConfig().getHasAttention() : response.getConfig().getAttention());
            bottomFollowButton.setText(response.getIsFollow() == 1 ? response.getConfig().getHasAttention() : response.getConfig().getAttention());

            // bindParent reports which side the share button sits on. The drawable is mutated
            // before recolouring, so the shared resource drawable is not changed for other users
            // of it.
            share_layout.bindParent(getParentFragment(), isRight -> {
                if (shareLeftSide == isRight) return;
                GradientDrawable shareDrawable = null;
                if (isRight) {
                    shareDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_left_half_local_political_normal).mutate();
                } else {
                    shareDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_right_radius).mutate();
                }
                // Replacing "#" with "#90" puts an alpha byte in front of a six-digit colour. For
                // example, "#FF0000" becomes "#90FF0000", about 56% opaque.
                shareDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#","#90")));
                share_layout.setBackground(shareDrawable);
                shareLeftSide = isRight;
            });

            share_layout.setVisibility(View.VISIBLE);
            GradientDrawable backColorDrawable = (GradientDrawable) share_layout.getBackground();
            // In one-key grey mode, the share button uses a fixed translucent grey instead of the
            // theme colour.
            if (application.isOneKeyGray) backColorDrawable.setColor(Color.parseColor("#90999999"));
            else backColorDrawable.setColor(Color.parseColor(themeData.themeColor.replace("#","#90")));


        }
        // There are four colour cases: grey theme or theme colour, each split by follow state. A
        // followed topic gets the same styles in both themes: a white-bordered top button and a
        // grey-outlined white bottom button.
        if (themeData.themeGray == 1) {
            if (response.getIsFollow() == 0) {
                GradientDrawable bgShape = (GradientDrawable) followButton.getBackground();
                bgShape.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                bgShape.setColor(context.getResources().getColor(R.color.one_key_grey));
                followButton.setTextColor(Color.WHITE);


                GradientDrawable bgShape1 = (GradientDrawable) bottomFollowButton.getBackground();
                bgShape1.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                bgShape1.setColor(context.getResources().getColor(R.color.one_key_grey));
                bottomFollowButton.setTextColor(Color.WHITE);
            } else {
                GradientDrawable bgShape = (GradientDrawable) followButton.getBackground();
                bgShape.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.white));
                bgShape.setColor(getResources().getColor(R.color.topic_column_ygz));
                followButton.setTextColor(getResources().getColor(R.color.white));

                GradientDrawable bgShape1 = (GradientDrawable) bottomFollowButton.getBackground();
                bgShape1.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                bgShape1.setColor(Color.WHITE);
                bottomFollowButton.setTextColor(getResources().getColor(R.color.one_key_grey));


            }
        } else {
            if (response.getIsFollow() == 0) {
                GradientDrawable bgShape = (GradientDrawable) followButton.getBackground();
                bgShape.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(themeData.themeColor));
                bgShape.setColor(Color.parseColor(themeData.themeColor));
                followButton.setTextColor(Color.WHITE);


                GradientDrawable bgShape1 = (GradientDrawable) bottomFollowButton.getBackground();
                bgShape1.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(themeData.themeColor));
                bgShape1.setColor(Color.parseColor(themeData.themeColor));
                bottomFollowButton.setTextColor(Color.WHITE);
            } else {
                GradientDrawable bgShape = (GradientDrawable) followButton.getBackground();
                bgShape.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.white));
                bgShape.setColor(getResources().getColor(R.color.topic_column_ygz));
                followButton.setTextColor(getResources().getColor(R.color.white));

                GradientDrawable bgShape1 = (GradientDrawable) bottomFollowButton.getBackground();
                bgShape1.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                bgShape1.setColor(Color.WHITE);
                bottomFollowButton.setTextColor(getResources().getColor(R.color.one_key_grey));


            }
        }
        if (response.getConfig() != null) {
            // The config is cached as JSON under topicDetailConfig in dataCache.
            dataCache.put("topicDetailConfig", GsonUtils.toJson(response.getConfig()));

        }
        this.isFollowedByUser = response.getIsFollow() == 1;
        // Counts above 9999 show as "9999+". The label is the config's attention text when it is
        // not empty, otherwise the built-in follow string. For example, 120 with an empty
        // attention text shows 120 followed by that string.
        if (response.getInterestCount() > 9999) {
            followCountText.setText("9999+" + (response.getConfig() != null && response.getConfig().getAttention() != null && (!response.getConfig().getAttention().equals("")) ?
                    response.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            followCountBottomText.setText("9999+" + (response.getConfig() != null && response.getConfig().getAttention() != null && (!response.getConfig().getAttention().equals("")) ?
                    response.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        } else {
            followCountText.setText(response.getInterestCount() + "" + (response.getConfig() != null && response.getConfig().getAttention() != null && (!response.getConfig().getAttention().equals("")) ?
                    response.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
            followCountBottomText.setText(response.getInterestCount() + "" + (response.getConfig() != null && response.getConfig().getAttention() != null && (!response.getConfig().getAttention().equals("")) ?
                    response.getConfig().getAttention() : context.getResources().getString(R.string.topic_follow)) + "");
        }
        followCountText2.setText(followCountText.getText().toString());
        // The current time is formatted and parsed with the same pattern as the end time. When the
        // end time does not parse to a date, all the time texts are left unchanged.
        Date nowTime = DateUtils.parseDate(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");//当前时间
        Date createTime = DateUtils.parseDate(response.getEndTime(),
                "yyyy-MM-dd HH:mm:ss");
        if (createTime != null) {
            // Before the end time, the remaining-time text is shown when it is not blank; after
            // it, the closed text is shown. Exactly at the end time neither branch runs, and
            // timeText2 copies whatever timeText already holds.
            if (nowTime.before(createTime)) {
                String diff = DateUtils.getRemainingTime(nowTime, createTime);
                if (!StringUtils.isBlank(diff)) {
                    timeText.setText(getResources().getString(R.string.topic_end_time, diff));
                    timeBottomText.setText(getResources().getString(R.string.topic_end_time, diff));

                }
                topicEnded = true;
            } else if (nowTime.after(createTime)) {
                DateUtils.getTimeDiff(nowTime, createTime);
                timeText.setText(getResources().getString(R.string.topic_info_close));
                timeBottomText.setText(getResources().getString(R.string.topic_info_close));

                topicEnded = false;
            }
            timeText2.setText(timeText.getText().toString());
        }
        // The adapter gets the topic info last, after the header views are filled.
        detailAdapter.setTopicInfo(this.mainInfo);
    }

    private void setupAbstractText(String content) {
        // Empty or whitespace-only text hides the abstract and its layout and adds no listeners.
        if (content == null || content.trim().equals("")) {
            abstractText.setVisibility(View.GONE);
            abstractLayout.setVisibility(View.GONE);
            return;
        } else {
            abstractText.setVisibility(View.VISIBLE);
            if (!content.equals("")) {
                abstractText.setText(content);
            }else {
                abstractLayout.setVisibility(View.GONE);
            }
        }
        // The full text is kept for the listeners below, which restore it on expand and cut it
        // again on collapse.
        StringBuffer sb = new StringBuffer(content);

        // The line count is only known after layout, so a one-shot listener removes itself and
        // then checks it. Over three lines, the text is cut four characters before the end of the
        // third line and "..." is added. For example, if line three ends at index 90, indexes 0 to
        // 85 are kept. The switch arrow then appears.
        abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (abstractText.getLineCount() > 3) {

                    int lineEndIndex = abstractText.getLayout().getLineEnd(2);

                    String text = sb.subSequence(0, lineEndIndex - 4) + "...";
                    abstractText.setText(text);

                    switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    switchImage.setVisibility(View.VISIBLE);
                    imgSwitchLayout.setVisibility(View.VISIBLE);

                } else {
                    switchImage.setVisibility(View.GONE);
                    imgSwitchLayout.setVisibility(View.GONE);

                }
            }

        });

        // The layout and the arrow run the same toggle and share descriptionExpanded and the full
        // text. Fast repeat taps are dropped but still recorded for analytics.
        imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    if (!descriptionExpanded) {
                        abstractText.setText(sb);
                        // This probe appends two characters to see whether the last line has room.
                        // If they would wrap onto a new line, the full text gets a trailing
                        // newline; otherwise it is set plain.
                        int lineCount = abstractText.getLineCount();
                        abstractText.setText(sb + "你好");
                        if (lineCount < abstractText.getLineCount()) {
                            abstractText.setText(sb + "\n");  //当你好换行后，给TextView重新赋值
                        } else abstractText.setText(sb);
                        Drawable drawable = getResources().getDrawable(R.drawable.special_top);

                        // The up arrow is tinted in the dialog theme colour, while the down arrow
                        // uses its drawable as is.
                        Drawable d = BitmapUtils.tintDrawable(drawable,
                                ColorStateList.valueOf(dialogThemeColor));

                        switchImage.setBackgroundDrawable(d);
                    } else {
                        // Collapsing reuses the same three-line cut, measured on the currently
                        // expanded layout.
                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = sb.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                    }
                    descriptionExpanded = !descriptionExpanded;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Same toggle as the imgSwitchLayout listener above; each setupAbstractText call replaces
        // both click listeners with ones holding the new text.
        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    if (!descriptionExpanded) {
                        abstractText.setText(sb);
                        int lineCount = abstractText.getLineCount();
                        abstractText.setText(sb + "你好");
                        if (lineCount < abstractText.getLineCount()) {
                            abstractText.setText(sb + "\n");  //当你好换行后，给TextView重新赋值
                        } else abstractText.setText(sb);

                        Drawable drawable = getResources().getDrawable(R.drawable.special_top);

                        Drawable d = BitmapUtils.tintDrawable(drawable,
                                ColorStateList.valueOf(dialogThemeColor));

                        switchImage.setBackgroundDrawable(d);
                    } else {

                        int lineEndIndex = abstractText.getLayout().getLineEnd(2);
                        String text = sb.subSequence(0, lineEndIndex - 4) + "...";
                        abstractText.setText(text);
                        switchImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));

                    }
                    descriptionExpanded = !descriptionExpanded;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }

    private void toggleFollow() {
        // Does nothing until topic info has loaded, and nothing for fast repeat taps. isFollowing
        // is set back to false at the end of followResult.
        if (mainInfo == null) return;
        if (ClickUtil.isFastClick()) return;
        if (!isFollowing) {
            if (LoginState.isLogin) {
                // A logged-in account with uType above 0 and no mobile number, when the config
                // requires phone binding, gets a phone-binding helper and no follow request.
                // Otherwise followTopic sends 0 to unfollow when isFollowedByUser is true, else 1
                // to follow.
                if (loadAccount() != null && loadAccount().getuType() > 0 && StringUtils.isBlank(loadAccount().getMobile()) &&
                        ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    OneKeyLoginHelper mOneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle, true);
                } else {
                    String accountId = "" + loadAccount().getUid();
                    if (followPresenter != null)
                        followPresenter.followTopic(accountId, topicId + "", isFollowedByUser ? 0 : 1);
                }
            } else {
                // A logged-out user only gets a OneKeyLoginHelper built with isAskBarLogin; no
                // request is sent.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAskBarLogin", true);
                OneKeyLoginHelper mOneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle);
            }
        }
    }

    public void refreshDiscussOnUpdate(boolean update) {
        // With update true, reloads from page 0 with isReload set, so the returned page replaces
        // the list. With false, nothing happens.
        if (update) {
            isReload = true;
            discussPage = 0;
            presenter.loadTopicInfo(topicId, loadAccount() != null ? "" + loadAccount().getUid() : "", discussPage + "");
        }
    }

    public void refreshDiscussOnPublish(boolean update) {
        // Same reload as refreshDiscussOnUpdate, reached through TopicUpdateEvent.
        if (update) {
            isReload = true;
            discussPage = 0;
            String userId = loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "";
            presenter.loadTopicInfo(topicId, userId, String.valueOf(discussPage));
        }
    }

    private void setupScrollAwareListener() {
        // Runs only when the location-column setting is on and the parent is a
        // NewsViewPagerFragment in home location mode. A listener added here sets the parent's
        // home button visibility on every scroll.
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) return;//未开启
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
            if (newsViewPagerFragment.isHomeLocationMode){

                topicDetailFragment.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    //增加滚动监听
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Scrolling further into the list (dy above 0) hides the parent's home
                        // button. A dy of 0 or less shows it.
                        if (dy > 0) {
                            //向上
                            newsViewPagerFragment.setHomeButtonVisible(false);
                        } else {
                            newsViewPagerFragment.setHomeButtonVisible(true);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void priaseResult(String response) {
        // Expects JSON with praiseCount and discussID, and the first entry with that id gets the
        // count. Malformed JSON or a missing key is dropped silently, with no refresh.
        if (!StringUtils.isBlank(response)) {
            int priaseDiscussID;
            try {
                JSONObject object = new JSONObject(response);
                int count = object.getInt("praiseCount");
                priaseDiscussID = object.getInt("discussID");

                Logger3.e("prise-onSuccess", "prise-onSuccess:" + count);
                for (TopicDetailDiscussListResponse.ListEntity discussPraise : discussList) {
                    if (discussPraise.getDiscussID() == priaseDiscussID) {
                        discussPraise.setPraiseCount(count);
                        break;
                    }
                }
                detailAdapter.notifyDataSetChanged();

            } catch (JSONException jsonException) {
            }

        }
    }

    @Override
    public void followResult(String response, int isFollow) {
        // Only a response whose success field is true changes the buttons. Any exception while
        // parsing is printed and ignored, and isFollowing is reset in every case.
        try {
            JSONObject object = new JSONObject(response);
            boolean success = object.getBoolean("success");
            if (success) {
                // Button text here comes from the built-in followed and follow strings, not from
                // the config texts used when the topic info loaded.
                bottomFollowButton.setText(isFollow == 1?getResources().getString(R.string.topic_followed): getResources().getString(R.string.topic_follow));
                followButton.setText(isFollow == 1?getResources().getString(R.string.topic_followed): getResources().getString(R.string.topic_follow));
                if (themeData.themeGray == 1) {
                    if (isFollow == 0) {
                        GradientDrawable bgShape = (GradientDrawable) followButton.getBackground();
                        bgShape.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                        bgShape.setColor(context.getResources().getColor(R.color.one_key_grey));
                        followButton.setTextColor(Color.WHITE);


                        GradientDrawable bgShape1 = (GradientDrawable) bottomFollowButton.getBackground();
                        bgShape1.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.one_key_grey));
                        bgShape1.setColor(context.getResources().getColor(R.color.one_key_grey));
                        bottomFollowButton.setTextColor(Color.WHITE);

                    } else {
                        GradientDrawable bgShape = (GradientDrawable) followButton.getBackground();
                        bgShape.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.white));
                        bgShape.setColor(getResources().getColor(R.color.topic_column_ygz));
                        followButton.setTextColor(getResources().getColor(R.color.white));

                        GradientDrawable bgShape1 = (GradientDrawable) bottomFollowButton.getBackground();
                        bgShape1.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        bgShape1.setColor(Color.WHITE);
                        bottomFollowButton.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                } else {
                    if (isFollow == 0) {
                        GradientDrawable bgShape = (GradientDrawable) followButton.getBackground();
                        bgShape.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(themeData.themeColor));
                        bgShape.setColor(Color.parseColor(themeData.themeColor));
                        followButton.setTextColor(Color.WHITE);


                        GradientDrawable bgShape1 = (GradientDrawable) bottomFollowButton.getBackground();
                        bgShape1.setStroke(DensityUtils.dp2px(context, 1), Color.parseColor(themeData.themeColor));
                        bgShape1.setColor(Color.parseColor(themeData.themeColor));
                        bottomFollowButton.setTextColor(Color.WHITE);
                    } else {
                        GradientDrawable bgShape = (GradientDrawable) followButton.getBackground();
                        bgShape.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.white));
                        bgShape.setColor(getResources().getColor(R.color.topic_column_ygz));
                        followButton.setTextColor(getResources().getColor(R.color.white));

                        GradientDrawable bgShape1 = (GradientDrawable) bottomFollowButton.getBackground();
                        bgShape1.setStroke(DensityUtils.dp2px(context, 1), getResources().getColor(R.color.one_key_grey));
                        bgShape1.setColor(Color.WHITE);
                        bottomFollowButton.setTextColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
                this.isFollowedByUser = isFollow == 1;
                //小按钮
                long followCount = mainInfo.getInterestCount() - (mainInfo.getIsFollow() == 1 ? 1 : 0) + (isFollowedByUser ? 1 : 0);
                followCountText.setText(followCountLabel(followCount));
                followCountText2.setText(followCountText.getText().toString());
                followCountBottomText.setText(followCountLabel(followCount));
                // Marks the follow list for refresh and posts a sticky TopicEvent. UpdateMyDiscuss
                // in this same fragment also receives it and reloads page 0.
                dataCache.put("is_update_my_topic_follows_list", "1");
                EventBus.getDefault().postSticky(new EventMessages.TopicEvent(true, topicId, isFollow));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isFollowing = false;
    }

    private String followCountLabel(long count) {
        // Same rule as in setTopicDetailBaseInfo: capped at "9999+" and followed by the attention
        // text or the built-in follow string. mainInfo must be loaded before this is called.
        String attention = mainInfo.getConfig() != null ? mainInfo.getConfig().getAttention() : null;
        String label = attention != null && !attention.equals("") ? attention : context.getResources().getString(R.string.topic_follow);
        return (count > 9999 ? "9999+" : String.valueOf(count)) + label;
    }

    /**
     * 控制列表显示状态
     */
    private void showRestrictError(boolean isColumnError) {
        if (isColumnError) {

            // The message is the second hint for a logged-in user without access, otherwise the
            // general hint. The click listener is set only when the layout goes from hidden to
            // shown.
            restrict_error_tv.setText(getResources().getString(!visibleFlag && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // A logged-in user without access gets nothing on click. A logged-in user
                        // with entries just has the layout hidden. One with a stored account has
                        // it hidden and a load started. Everyone else gets a login helper built
                        // with isdetail.
                        if (!visibleFlag && LoginState.isLogin) {
                        } else if (LoginState.isLogin && discussList != null && discussList.size() > 0) {
                            showRestrictError(false);
                        } else if (LoginState.isLogin && loadAccount() != null) {
                            showRestrictError(false);
                            loadTopicInfo();
                        } else {
                            Bundle mBundle = new Bundle();
                            mBundle.putBoolean("isdetail", true);
                            OneKeyLoginHelper mOneKeyLogin = new OneKeyLoginHelper(activity, context, mBundle);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else {
            // Hides the layout only if it is not already gone.
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    private void animateToolbarScroll(int scrollDirection, int moveY, int previousY) {//滚动方向

        // A negative dis (finger moved up) slides the toolbar and its container up by 46dp and
        // sets isZoom. Zero or above slides them back to 0 and clears isZoom. The container
        // animator is cancelled and rebuilt on every call.
        if (homeToolbar == null) return;
        String log = moveY + "<==========>" + previousY;

        ObjectAnimator previousToolbarAnimator = toolbarAnimator;
        if (topLayoutAnimator != null && topLayoutAnimator.isRunning()) {
            topLayoutAnimator.cancel();
        }
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        int dis = moveY - previousY;
        if (dis < 0) {
            // A new toolbar animator is made only when isZoom shows the toolbar in the other
            // state. Repeated moves in one direction therefore leave toolbarAnimator unchanged,
            // and it is not restarted.
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                toolbarTopView1.getLayoutParams();

                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After hiding, toolbarTopView0 is shown, and on Android 6.0 and above the
                        // status bar switches to dark icons.
                        toolbarTopView0.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            toolbarTopView1.getLayoutParams();

            //当前状态是否被放大
            if (ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0f);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After showing, toolbarTopView0 is hidden and the system UI flags are
                        // reset to LAYOUT_STABLE alone, which drops the light status bar flag.
                        toolbarTopView0.setVisibility(View.GONE);
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                });
            }
        }
        // A different animator means the state changed. The previous one is cancelled if still
        // running, and the new one starts with the configured duration.
        if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
            if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                previousToolbarAnimator.cancel();
            }
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();
            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.linear));
        }

        // isZoom is updated here, after the toolbar animator choice, so the next call sees the new
        // state.
        if (dis < 0) {
            ReaderApplication.getInstace().isZoom = true;
            topLayoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
        } else {
            topLayoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0f);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (topLayoutAnimator != null) {
            topLayoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            topLayoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.linear));
            topLayoutAnimator.start();
        }

    }
}
