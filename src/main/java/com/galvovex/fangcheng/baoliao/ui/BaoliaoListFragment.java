/*
 * Shows a paged list of tip-off entries under a scrolling header that holds action buttons, a
 * marquee message, an ad banner and, for one tip-off type, collapsible category chips.
 * TipOffPresenter does the requests and calls back into onTipOffListLoaded and updateMarquee. A
 * lastFileId/rowCount cursor is carried between pages. Columns with an access type are gated by
 * the user's group and login state, which swaps the list for an error panel. When created with the
 * home toolbar and shown on the first home tab, vertical drags on the list slide that toolbar and
 * its container in or out, and the visibility callbacks shift the list by 46dp to match.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.AdvPresenter;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.RequestCallback;
import cn.eltetor.TipOffPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.baoliao.adapter.BaoliaoListAdapter;
import com.galvovex.fangcheng.baoliao.adapter.TipOffClassAdapter;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.home.model.TipOffClassBean;
import com.galvovex.fangcheng.home.model.TipOffListBean;
import com.galvovex.fangcheng.home.ui.BaoLiaoReporterSelectListActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.ReporterViewPagerDetailsActivity;
import com.galvovex.fangcheng.topicPlus.adapter.AdvBannerAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.DeviceInfoUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.MarQueeTextView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Created through the seven-argument constructor to take part in home-toolbar scrolling, or
 * through the no-argument one; the toolbar-dependent paths check homeToolbar for null.
 */
public class BaoliaoListFragment extends HomeTabFragment {
    /**
     * -------------------布局ui参数--------------------
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_list)
    XRecyclerView baoliaoRecycler;
    BaoliaoListAdapter adapter;
    TipOffPresenter presenter;
    LinearLayout marqueeLayout;
    MarQueeTextView marqueeText;
    private FrameLayout advLayout;
    private Banner advBanner;
    private AdvBannerAdapter advAdapter;
    /**
     * Paging cursor sent as strings with every list request; both are reset to 0 on
     * pull-to-refresh and advanced in onTipOffListLoaded after each non-empty page.
     */
    int lastFileId = 0;
    int rowCount = 0;
    Column column;
    /**
     * Read from the "isHomeScroll" argument; together with the fence scroll setting it adds top
     * padding for the toolbar and enables the zoom alignment in onUserVisible.
     */
    boolean isHomeScroll;
    LinearLayout logoSearchLayout;
    /**
     * Set only by the toolbar constructor; the drag-driven toolbar animation and the zoom scroll
     * shifts run only when this is 0 and homeToolbar is not null.
     */
    int tabIndex;
    View toolbarTopViewV1;
    /**
     * Set true by onRefresh and cleared by onLoadMore; onTipOffListLoaded clears the old rows only
     * while it is true, then resets it so later pages are appended.
     */
    boolean isRefreshing = false;
    LinearLayout toolbarContainer;
    ObjectAnimator toolbarContainerAnimator;
    /**
     * 列表数据
     **/
    List<TipOffListBean.TipOffList> tipOffList = new ArrayList<TipOffListBean.TipOffList>();
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    private View reporterView;
    /**
     * Starts true and is recomputed whenever the list's scroll state changes; the visibility
     * callbacks use it to decide whether the 46dp zoom shift applies.
     */
    boolean isScrolledToTop = true;
    /**
     * Defaults to 2; only the value 4 makes loadTipOffClasses request and show category chips.
     */
    private int tipOffType;
    View toolbarTopViewV0;
    private float lastTranslationY = 0;
    /**
     * Touch coordinates in list-view pixels; the last* values are overwritten on every move event,
     * so drag thresholds are measured between consecutive events rather than from the touch-down
     * point.
     */
    int lastTouchY;
    int lastTouchX;
    int touchDownY;
    int touchDownX;
    int moveY;
    int moveX;
    Toolbar homeToolbar;
    View toolHeaderLine;
    ObjectAnimator homeToolbarAnimator = null;
    ValueAnimator valueAnimator;
    // 标志位：是否已执行过主动滑动
    boolean hasScrolledForZoom = false;
    FlexboxLayoutManager flexLayoutManager;
    LinearLayout classParentLayout;
    RecyclerView classRecyclerView;
    TextView classMoreText;
    TipOffClassAdapter classAdapter;
    /**
     * True while chips from the third flex line on are held in overflowClasses instead of the
     * adapter; the "more" text flips it on each click.
     */
    boolean isClassListCollapsed = true;
    final ArrayList<TipOffClassBean> classList = new ArrayList<>();
    /**
     * Holds the chips cut from the displayed list while collapsed; cleared and refilled by every
     * moveOverflowClasses call.
     */
    ArrayList<TipOffClassBean> overflowClasses = new ArrayList<>();
    /**
     * Selected category sent with each list request; 0 until a chip is clicked.
     */
    int classId = 0;
    /**
     * Set by a chip click just before autoRefresh, so the refresh it triggers reloads only the
     * list and not the chips; onRefresh and the class callback both reset it.
     */
    boolean skipClassRefresh = false;

    private ImageView helpView;
    private ImageView respondView;
    /**
     * From the "reporterID" argument; a positive value hides the button row and class divider and
     * suppresses the marquee, and is also passed to the presenter.
     */
    int reporterId;
    private ArrayList<ColumenAdvBean.ListBean> advList = new ArrayList<>();
    /**
     * Last "have more" flag from the server; decides whether load-more stays enabled after each
     * page.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_baoliao_list;
    }

    /**
     * Column wins over the bundle for tipOffType: a column with tipOffType 0 gives 2, a column
     * with 4 keeps 4, and with no column the "tipOffType" argument is used, again defaulting to 2.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        reporterId = bundle.getInt("reporterID", 0);
        isHomeScroll = bundle.getBoolean("isHomeScroll",false);
        if (column != null) {
            tipOffType = column.tipOffType;
            if (tipOffType == 0) {
                tipOffType = 2;
            }
        } else {
            tipOffType = bundle.getInt("tipOffType", 2);
        }
    }

    /**
     * Builds the header, picks gated or normal display, wires the buttons, refresh and list
     * adapter, and when home scrolling is on adds toolbar padding and the drag listener.
     */
    @Override
    protected void initView() {
        // Inflated without a parent because it is handed to the XRecyclerView as a header view
        // further down, which places it above the data rows.
        View header = LayoutInflater.from(context).inflate(R.layout.fragment_baoliao_fragment_header, null);
        LinearLayout btnLayout=(LinearLayout)header.findViewById(R.id.baoliao_btn_layout);
        View classTopLine = header.findViewById(R.id.class_top_line);
        helpView = header.findViewById(R.id.baoliao_help);
        respondView = header.findViewById(R.id.baoliao_respond);
        ImageView msgCenterView = header.findViewById(R.id.baoliao_reporter);
        reporterView = header.findViewById(R.id.reporter_view);
        ImageView ivMarquee = header.findViewById(R.id.iv_baoliao_marquee);
        marqueeLayout = header.findViewById(R.id.ll_baoliao_marquee);
        marqueeText = header.findViewById(R.id.tv_baoliao_marquee);
        advLayout = header.findViewById(R.id.adv_layout);
        advBanner = header.findViewById(R.id.adv_banner);
        classParentLayout = header.findViewById(R.id.class_parent_layout);
        classRecyclerView = header.findViewById(R.id.class_recyclerview);
        classMoreText = header.findViewById(R.id.class_more_tv);
        // A positive reporterId hides the button row; otherwise the row is stretched to the screen
        // width and given a fixed 100dp height on fold or tablet devices.
        if (reporterId > 0) {
            btnLayout.setVisibility(View.GONE);
            classTopLine.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = btnLayout.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenWidth(context);
            if (DeviceInfoUtil.isFoldOrTablet()) {
                layoutParams.height= DensityUtils.dp2px(context,100);
            }
            btnLayout.setLayoutParams(layoutParams);
        }

        if(themeData.themeGray == 1){
            GrayscaleUtils.setGray(helpView);
            GrayscaleUtils.setGray(respondView);
            GrayscaleUtils.setGray(msgCenterView);
            GrayscaleUtils.setGray(msgCenterView);
        }
        ivMarquee.setColorFilter(dialogThemeColor);
        // The presenter must exist before refreshData below, since every load goes through it; it
        // also receives this fragment as its view.
        presenter = new TipOffPresenter(this, reporterId);
        // Without a column the gate is not recomputed here and the inherited visibleFlag value
        // decides below.
        if (column != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // Data is requested right away only if the parent fragment is visible; otherwise
        // onUserVisible does the first load later.
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) {
                refreshData();
            }
        } else {
            showColumnRestrict(true);
        }

        // The permission check reports through a callback, so the compose screen opens only when
        // it answers allowed; the click tracking call runs immediately either way.
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // 点击时进行权限检查
                CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean isAllowed) {
                        if (isAllowed) {
                            Intent intent = new Intent();
                            intent.setClass(context, BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft", true);
                            intent.putExtra("tipOffType", 3);
                            activity.startActivity(intent);
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        respondView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent3 = new Intent();
                Bundle bundle = new Bundle();
                // Requires both the login flag and a stored account; otherwise the one-key login
                // flow is started with a redirect flag instead of opening the reply list.
                if (LoginState.isLogin && loadAccount()!= null) {
                    Intent intent = new Intent();
                    bundle.putString("columnName",getString(R.string.my_tipoffs));
                    intent.putExtras(bundle);
                    intent.setClass(context, MySourceReplyListActivity.class);
                    startActivity(intent);
                } else {
                    Bundle loginArgs = new Bundle();
                    loginArgs.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(activity, context, loginArgs);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The XRecyclerView's own pull-refresh and load-more are turned off so that the
        // SmartRefreshLayout around it drives both gestures.
        baoliaoRecycler.setLoadingMoreEnabled(false);
        baoliaoRecycler.setPullRefreshEnabled(false);
        header_view.setAccentColor(dialogThemeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps the current cursor and classId so the next page continues after
                // the rows already shown.
                isRefreshing = false;
                presenter.loadTipOffList(classId, "" + lastFileId, "" + rowCount);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = true;
                // A refresh restarts paging from a zero cursor; the old rows are dropped later in
                // onTipOffListLoaded because isRefreshing is now true.
                lastFileId = 0;
                rowCount = 0;
                presenter.loadTipOffList(classId, "" + lastFileId, "" + rowCount);

                // A chip click already set its selection, so that refresh consumes the flag and
                // skips reloading the chips, which would reset the selection view.
                if (skipClassRefresh) {
                    skipClassRefresh = false;
                } else {
                    loadTipOffClasses();
                }
            }
        });
        baoliaoRecycler.addHeaderView(header);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        baoliaoRecycler.setLayoutManager(layoutManager);
        // The adapter is given the same list object this fragment appends to, so
        // notifyDataSetChanged is enough until the empty-state path swaps in a new list.
        adapter = new BaoliaoListAdapter(getContext(), tipOffList, dialogThemeColor);
        baoliaoRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                TipOffListBean.TipOffList tipOffBean = tipOffList.get(position);
                NavigationHelper.openBaoliaoDetail(context, tipOffBean, "4", column);
            }
        });

        // Top padding keeps the first rows below the overlaid toolbar: with the toolbar header
        // shown it is 40dp plus homeToolbarTopHeight plus the status bar height, otherwise 46dp
        // plus the status bar height.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && tabIndex == 0
                    && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                int toolbarContainerHeight = DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight;
                baoliaoRecycler.setPadding(0, toolbarContainerHeight + application.staBarHeight, 0, 0);
                // The listener returns false so the RecyclerView still receives every event and
                // scrolls normally; it only watches the motion.
                baoliaoRecycler.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 获取触点的Y坐标
                        float currentTranslationY = event.getY();
                        float translationY = homeToolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                lastTranslationY = touchDownY;
                                lastTouchY = touchDownY;
                                lastTouchX = touchDownX;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();
                                String value = lastTouchY + "Action_up" + moveY + "<==========>" + (moveY - lastTouchY);

                                // 横向位移小且纵向位移大时切换工具栏
                                if (Math.abs(moveX - lastTouchX) < 20 && Math.abs(moveY - lastTouchY) > 20) {
                                    // Fires when one move step is mostly vertical; for example
                                    // lastTouchY 500, moveY 470 and an x change of 5 give a step
                                    // of -30, so the toolbar animation runs with the "hide"
                                    // direction.
                                    animateToolbar(0, moveY, lastTouchY);
                                }
                                lastTranslationY = currentTranslationY; // 更新上次触点Y坐标
                                lastTouchY = moveY; // 更新上次触点Y坐标
                                lastTouchX = moveX; // 更新上次触点X坐标
                                break;
                        }
                        return false;
                    }
                });
            } else {
                int toolbarContainerHeight = DensityUtils.dp2px(context, 46);
                baoliaoRecycler.setPadding(0, toolbarContainerHeight + application.staBarHeight, 0, 0);
            }
        }
        // Only the scroll-state callback does work here; onScrolled just delegates to the
        // superclass.
        baoliaoRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 获取是否可以向上滚动
                boolean canScrollUp = recyclerView.canScrollVertically(-1);
                // The list counts as at the top when it cannot scroll any further upward.
                isScrolledToTop = !canScrollUp; // 不能再向上滚动即已到顶部
                if (!isScrolledToTop && Math.abs(scrollOffset) == Math.abs(DensityUtils.dp2px(context, 46))) {
                    isScrolledToTop = true;
                    String scroll1 = scrollOffset + "----1111111111111111---> ???" + isScrolledToTop;
                }
                String scroll = scrollOffset + "-------> ???" + canScrollUp;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserVisible() {
        // Columns with an access type are re-checked on every show, because login or group may
        // have changed while the tab was hidden.
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrict(false);
                    // Reloads only when nothing has been shown yet, so switching back to a filled
                    // tab keeps its rows and position.
                    if (tipOffList == null || tipOffList.size() <= 0) {
                        if (isParentVisible(getParentFragment())) {
                            refreshData();
                        }
                    }
                } else {
                    showColumnRestrict(true);
                }
            } else {
                showColumnRestrict(true);
            }
        } else {
            // Open columns load once: isLoaded is set by the first list callback and blocks
            // further automatic loads.
            if (!isLoaded) {
                if (isParentVisible(getParentFragment())) {
                    refreshData();
                }
            }
        }

        // Aligns the list with the toolbar state: at the top with the toolbar collapsed it scrolls
        // down 46dp, at the top with it expanded it scrolls back 46dp, each guarded by
        // hasScrolledForZoom.
        if (isHomeScroll && !isDetached() && isAdded()) {
            ConfigBean configBean = application.configBean;
            if (configBean.FenceSetting.isScroll) {
                if (homeToolbar != null && tabIndex == 0) {
                    if (configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        if (isScrolledToTop && ReaderApplication.getInstace().isZoom) {
                            if (!hasScrolledForZoom) {
                                baoliaoRecycler.scrollBy(0, DensityUtils.dp2px(context, 46));
                                hasScrolledForZoom = true;
                            }
                        } else if (isScrolledToTop && !ReaderApplication.getInstace().isZoom) {
                            // Only undoes a shift this fragment made earlier, so a list that was
                            // never shifted is not moved upward.
                            if (hasScrolledForZoom) {
                                baoliaoRecycler.scrollBy(0, -DensityUtils.dp2px(context, 46));
                                Logger3.e(className, isScrolledToTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                                hasScrolledForZoom = false;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies only the downward 46dp shift when leaving the screen, so the list is already aligned
     * with a collapsed toolbar when shown again; unlike onUserVisible it does not check
     * isHomeScroll.
     */
    @Override
    protected void onUserInvisible() {
        if (!isDetached() && isAdded()) {
            ConfigBean configBean = application.configBean;
            if (configBean.FenceSetting.isScroll) {
                if (homeToolbar != null && tabIndex == 0) {
                    if (configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        if (isScrolledToTop && ReaderApplication.getInstace().isZoom) {
                            if (!hasScrolledForZoom) {
                                baoliaoRecycler.scrollBy(0, DensityUtils.dp2px(context, 46));
                                hasScrolledForZoom = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches between the gate panel and the refresh layout. The text depends on the case: a
     * logged-in user outside the allowed group gets the second hint, everyone else the general
     * one.
     */
    private void showColumnRestrict(boolean showError) {
        if (showError) {
            if (!visibleFlag && LoginState.isLogin) {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint2));
            } else {
                restrict_error_tv.setText(getResources().getString(R.string.column_restrict_hint));
            }
            // The click listener is attached only when the panel goes from hidden to visible, so
            // repeated calls do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A click does nothing for a logged-in user in the wrong group; a
                        // logged-in user with rows just gets the list back, one with an account
                        // also reloads, and anyone else is sent to one-key login.
                        if (!visibleFlag && LoginState.isLogin) {
                            // 已登录但所在用户组无权限，不做处理
                        } else {
                            if (LoginState.isLogin && tipOffList != null && tipOffList.size() > 0) {
                                showColumnRestrict(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showColumnRestrict(false);
                                refreshData();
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
            // The visibility checks avoid redundant setVisibility calls when the state already
            // matches.
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests the marquee, the list page at the current cursor, the categories and the banner in
     * one go; on a first load the cursor is still 0/0.
     */
    private void refreshData() {
        presenter.loadRollMessage();
        presenter.loadTipOffList(classId, "" + lastFileId, "" + rowCount);
        loadTipOffClasses();
        loadAdvBanner("");
    }

    /**
     * Keeps only the ad entries of type 13 from the column's ads and shows them in the banner;
     * with no such entries the banner area is hidden. Error responses are ignored.
     */
    private void loadAdvBanner(String previewForWork) {
        if (column != null) {
            AdvPresenter advPresenter = new AdvPresenter();
            advPresenter.loadColumnAdv(column.columnId + "", previewForWork, new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String response, String code) {
                    if (response != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(response);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            // Cleared before filling so a repeated load does not duplicate slides.
                            advList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                if (listBean.getType() == 13) {
                                    advList.add(listBean);
                                }
                            }
                            if (advList != null && advList.size() > 0) {
                                if (advLayout != null) {
                                    advLayout.setVisibility(View.VISIBLE);
                                    Integer sizeScale = advList.get(0).getSizeScale();
                                    ViewGroup.LayoutParams layoutParam = advLayout.getLayoutParams();
                                    // The banner height follows the current slide's size scale
                                    // against the screen width, e.g. 1080px width with scale 3
                                    // gives 360px.
                                    layoutParam.height = application.screenWidth / sizeScale;
                                    advLayout.setLayoutParams(layoutParam);

                                    advAdapter = new AdvBannerAdapter(context, advList);
                                    advBanner.setAdapter(advAdapter).setOrientation(Banner.HORIZONTAL);
                                    advAdapter.setAdvItemClickListener(new AdvBannerAdapter.AdvItemClickListener() {
                                        @Override
                                        public void onAdvItemClick(ColumenAdvBean.ListBean data) {
                                            if (data != null) {
                                                // Link type 1 opens the content URL in a web view
                                                // when it is not empty, type 2 opens the article
                                                // detail screen with its id and title; other types
                                                // do nothing.
                                                if (data.getAdLinkType() == 1) {//外部链接
                                                    if (!StringUtils.isNull(data.getContentUrl())) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("url", data.getContentUrl());
                                                        NavigationHelper.openServiceWebView(context, bundle);
                                                    }
                                                } else if (data.getAdLinkType() == 2) {//内部稿件
                                                    Intent intent = new Intent();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("news_title", data.getTitle());
                                                    bundle.putInt("news_id", data.getArticleID());
                                                    bundle.putString("column_url", data.getContentUrl());
                                                    bundle.putString("type", "13");
                                                    intent.putExtras(bundle);
                                                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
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
                                            if (advList != null && advLayout != null) {
                                                // The page index is used directly against advList,
                                                // so each slide can resize the banner to its own
                                                // scale as it is selected.
                                                Integer sizeScale = advList.get(position).getSizeScale();
                                                ViewGroup.LayoutParams layoutParam = advLayout.getLayoutParams();
                                                layoutParam.height = application.screenWidth / sizeScale;
                                                advLayout.setLayoutParams(layoutParam);
                                            }
                                        }

                                        @Override
                                        public void onPageScrollStateChanged(int state) {
                                        }
                                    });
                                }
                            } else {
                                if (advLayout != null) {
                                    advLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String error, String code) {

                }
            });
        }
    }

    /**
     * Presenter callback for one page. A null bean switches to a single empty-state row; otherwise
     * rows are appended and the paging cursor advances. Both refresh indicators are then finished
     * and load-more follows haveMore.
     */
    public void onTipOffListLoaded(int returnRowNumber, int returnLastFileID, boolean haveMore, TipOffListBean bean, String msg) {
        // Results arriving after the view is gone or the fragment is detached are dropped without
        // touching views.
        if (baoliaoRecycler == null || isDetached() || !isAdded()) {
            return;
        }
        // isLoaded is set even for a failed or empty page, which stops onUserVisible from
        // auto-loading open columns again.
        hasMore = haveMore;
        isLoaded = true;
        if (bean != null) {
            // Only a pull-to-refresh replaces old rows; load-more responses fall through and are
            // appended.
            if (isRefreshing) {
                layout_error.setVisibility(View.GONE);
                baoliaoRecycler.setVisibility(View.VISIBLE);
                isRefreshing = false;
                tipOffList.clear();
            }
            tipOffList.addAll(bean.getList());
            if (tipOffList.size() > 0) {
                // A positive server value wins; otherwise lastFileId becomes the id of the last
                // row in the whole list, e.g. rows ending with id 8812 give a next request
                // starting after 8812.
                if (returnLastFileID > 0)
                    lastFileId = returnLastFileID; //服务器返回此次加载内容新的lastFileId
                else
                    lastFileId = tipOffList.get(tipOffList.size() - 1).getId();
                // The server's row number is used when it is positive. Otherwise rowCount grows by
                // the size of the new page; for example, a first page of 20 items gives 0 + 20 =
                // 20.
                if (returnRowNumber > 0) //服务器返回此次加载内容新的rowCount
                    rowCount = returnRowNumber;
                else
                    rowCount += bean.getList().size();
                adapter.notifyDataSetChanged();
            } else {
                // An empty page with a message only shows a toast; the cursor stays where it was.
                if (msg != null) {
                    ToastUtils.show(msg);
                }
            }
        } else {//无数据
            // The placeholder row carries emptyData and the server message as its hint for the
            // adapter to draw; the new list is handed to the adapter with setData because the
            // field now points to a different object.
            tipOffList = new ArrayList<>();
            TipOffListBean.TipOffList tip = new TipOffListBean.TipOffList();
            tip.emptyData = true;
            tip.emptyDataHint = msg;
            tipOffList.add(tip);
            adapter.setData(tipOffList);
            adapter.notifyDataSetChanged();
        }
        // Both indicators are finished since the same callback serves refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (!hasMore) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Shows msg in the header marquee only when status is false, the message is not empty and no
     * reporterId is set. isToUserReporter reveals the reporter entry and switches the two button
     * icons; otherwise a host ReporterViewPagerDetailsActivity gets its input_to_me view hidden.
     */
    public void updateMarquee(String msg, boolean status, boolean isToUserReporter) {
        String marqueeMsg = "";
        if (status) {
            marqueeMsg = "";
        } else {
            marqueeMsg = msg;
        }
        if (!StringUtils.isEmpty(marqueeMsg) && reporterId == 0) {
            marqueeText.setText(marqueeMsg);
            marqueeText.setFocusable(true);
            marqueeLayout.setVisibility(View.VISIBLE);
        } else {
            marqueeLayout.setVisibility(View.GONE);
        }

        if (isToUserReporter) {
            if (reporterView != null) {
                reporterView.setVisibility(View.VISIBLE);
                // The alternate icons are set only in this branch; a false value does not switch
                // them back.
                helpView.setImageDrawable(getResources().getDrawable(R.drawable.baoliao_help2));
                respondView.setImageDrawable(getResources().getDrawable(R.drawable.baoliao_respond2));
                reporterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, BaoLiaoReporterSelectListActivity.class);
                        intent.putExtra("ReporterPageType", 2);
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else {
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof ReporterViewPagerDetailsActivity) {
                    if (((ReporterViewPagerDetailsActivity) activity).input_to_me != null) {
                        ((ReporterViewPagerDetailsActivity) activity).input_to_me.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * Show/hide transactions do not go through the base visibility hooks here, so becoming
     * unhidden runs the same checks as onUserVisible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    /**
     * The toolbar references are kept only when homeToolbar is not null; otherwise tabIndex
     * stays 0 and the toolbar fields stay null.
     */
    public BaoliaoListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbarTopViewV1, LinearLayout logoSearchLayout,
                               View toolHeaderLine, int currentIndex, View toolbarTopViewV0) {
        if (homeToolbar != null) {
            this.logoSearchLayout = logoSearchLayout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopViewV1 = toolbarTopViewV1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.tabIndex = currentIndex;
            this.toolbarTopViewV0 = toolbarTopViewV0;
        }
    }

    /**
     * Android recreates fragments through the public no-argument constructor; in that case all
     * toolbar fields stay null and tabIndex stays 0.
     */
    public BaoliaoListFragment() {
    }

    // 动画切换工具栏
    private void animateToolbar(int translationY, int currentY, int lastVisibleItem) {
        // Running animators are cancelled first so each new animation starts from the toolbar's
        // current translation instead of fighting an older one.
        if (homeToolbar!=null){
            String s = currentY + "<==========>" + lastVisibleItem;
            if (homeToolbarAnimator != null && homeToolbarAnimator.isRunning()) {
                homeToolbarAnimator.cancel();
            }
            if (toolbarContainerAnimator != null && toolbarContainerAnimator.isRunning()) {
                toolbarContainerAnimator.cancel();
            }
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }

            // A negative difference means the finger moved up. The toolbar itself hides only when
            // not already zoomed and reappears only when zoomed, so repeated drags in one
            // direction do not restart its animation.
            int differenceValue = currentY - lastVisibleItem;
            if (differenceValue < 0) {
                if (ReaderApplication.getInstace().isZoom) {
                } else {
                    // 向上滑动，隐藏工具栏
                    homeToolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    ViewGroup.LayoutParams layoutParams = toolbarTopViewV1.getLayoutParams();
                    homeToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 动画结束后显示头View
                            toolbarTopViewV0.setVisibility(View.VISIBLE);
                            // 修改状态栏颜色为深色
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams layoutParams = toolbarTopViewV1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    // 向下滑动，显示工具栏
                    homeToolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0f);
                    homeToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 动画结束后隐藏头View
                            toolbarTopViewV0.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // 执行工具栏动画
            if (homeToolbarAnimator != null) {
                // Started only if some toolbar animation was created in this or an earlier call;
                // the duration comes from the ScrollAnimatorTime resource.
                homeToolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                homeToolbarAnimator.start();
                homeToolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear)); // 设置插值器
            }

            // The shared isZoom flag changes at the start of the container animation, not at its
            // end, and the container animator is built for every call whichever way the drag went.
            if (differenceValue < 0) {
                ReaderApplication.getInstace().isZoom = true;
                toolbarContainerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                toolbarContainerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (toolbarContainerAnimator != null) {
                toolbarContainerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarContainerAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear)); // 设置插值器
                toolbarContainerAnimator.start();
            }
        }
    }

    /**
     * Only tip-off type 4 has categories; for other types the chip area is never filled and the
     * call does nothing.
     */
    private void loadTipOffClasses() {
        if (tipOffType == 4) {
            presenter.loadClassifies("1", new RequestCallback<ArrayList<TipOffClassBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<TipOffClassBean> result) {
                    // The presenter's result list itself is given to the adapter and later trimmed
                    // and extended by the collapse logic, so classList is a separate copy of the
                    // full set.
                    classList.clear();
                    classList.addAll(result);
                    if (result != null && result.size() > 0 && classParentLayout != null) {
                        classParentLayout.setVisibility(View.VISIBLE);
                        // The flexbox manager and adapter are built once; later loads only reload
                        // the adapter's data.
                        if (classAdapter == null) {
                            flexLayoutManager = new FlexboxLayoutManager(context);
                            flexLayoutManager.setFlexDirection(FlexDirection.ROW); // 设置主轴方向
                            flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START); // 设置主轴对齐方式
                            classRecyclerView.setLayoutManager(flexLayoutManager);
                            classAdapter = new TipOffClassAdapter(true, 4, result, context);
                            classRecyclerView.setAdapter(classAdapter);

                            classAdapter.setOnItemClickListener(new TipOffClassAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, TipOffClassBean itemData) {
                                    // Selecting a chip updates the highlight and classId, then
                                    // autoRefresh triggers onRefresh, which resets the cursor and
                                    // loads that category's first page.
                                    skipClassRefresh = true;
                                    classAdapter.selectedId = itemData.id;
                                    classAdapter.notifyDataSetChanged();
                                    classId = itemData.id;
                                    refreshLayout.autoRefresh();
                                }
                            });
                        } else {
                            classAdapter.reloadData(result, true);
                        }

                        // The line count is read 200ms later so the flexbox layout has measured
                        // the chips; more than two lines collapses everything from the third line
                        // on and shows the "more" toggle.
                        if (!skipClassRefresh) {
                            activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity == null || activity.isFinishing() || isDetached()) {
                                        return;
                                    }
                                    // This line list is captured once and reused by the toggle's
                                    // collapse branch.
                                    List<FlexLine> flexLines = flexLayoutManager.getFlexLines();
                                    if (flexLines.size() > 2) {
                                        moveOverflowClasses(flexLines, result);

                                        Drawable rightDrawable = getResources().getDrawable(R.drawable.btn_down_icon);
                                        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                                        classMoreText.setCompoundDrawables(null, null, rightDrawable, null);

                                        isClassListCollapsed = true;
                                        classMoreText.setVisibility(View.VISIBLE);
                                        classMoreText.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                // Expanding appends the hidden chips back to the end
                                                // of the shown list; collapsing cuts them again from
                                                // the third line's first index.
                                                if (isClassListCollapsed) {
                                                    // expand
                                                    result.addAll(overflowClasses);
                                                    classAdapter.resetData(result, false);
                                                } else {
                                                    // collapse
                                                    moveOverflowClasses(flexLines, result);
                                                }

                                                // The arrow icon follows the new state: down while
                                                // collapsed, up while expanded.
                                                isClassListCollapsed = !isClassListCollapsed;
                                                Drawable rightDrawable = getResources().getDrawable(isClassListCollapsed ? R.drawable.btn_down_icon : R.drawable.btn_up_icon);
                                                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                                                classMoreText.setCompoundDrawables(null, null, rightDrawable, null);

                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        });

                                    } else {
                                        classMoreText.setVisibility(View.GONE);
                                    }
                                }
                            }, 200);
                        }
                        // Reset even when the chip load came from a chip-triggered path, so the
                        // next refresh loads chips again.
                        skipClassRefresh = false;
                    }
                }

                @Override
                public void onError(ArrayList<TipOffClassBean> error) {

                }

                // 从第三行起的分类移入折叠列表
                final void moveOverflowClasses(List<FlexLine> flexLines, final ArrayList<TipOffClassBean> result) {
                    // Rebuilt on every call so that a collapse after an expand does not hold
                    // duplicates.
                    overflowClasses.clear();
                    int moveStartIndex = 0;
                    if (flexLines.size() >= 3) {
                        moveStartIndex = flexLines.get(2).getFirstIndex();
                    }
                    // After a removal i steps back and the loop visits the same index again, so
                    // every item from moveStartIndex to the end moves: 10 chips with the third
                    // line starting at 7 leave 7 shown and 3 in overflowClasses, in order.
                    for (int i = 0; i < result.size(); i++) {
                        if (i == moveStartIndex) {
                            overflowClasses.add(result.get(i));
                            result.remove(i);
                            i--;
                        }
                    }
                    classAdapter.reloadData(result, false);
                }
            });
        }
    }

    /**
     * Empties the adapter and writes the message into the error text; it does not change the error
     * panel's visibility.
     */
    @Override
    public void showError(String value){
        if (layout_error!=null) {
            if (adapter!=null) {
                adapter.clearData();
            }
            view_error_tv.setText(""+value);
        }

    }

    /**
     * The loading, network and exception callbacks leave the screen unchanged.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String msg) {
    }
}
