/*
 * Shows a paged list of question items for one column, or the signed-in user's own items, inside a
 * pull-to-refresh layout with a loading indicator and an empty-state panel. initArguments reads
 * the column and the mode from the bundle. initView wires the list, the refresh and load-more
 * listener, the ask button and the presenter, then starts the first load. Results come back
 * through the PoliticalView callbacks, which replace or append adapter data and store the paging
 * cursor (lastFileId, lastReturnNumber) for the next load-more. When hosted under a home toolbar,
 * the list gets top padding and tracks whether it rests at its top so the shared toolbar can be
 * shifted.
 */
package com.galvovex.fangcheng.political.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.PoliticalPresenter;
import cn.eltetor.PoliticalView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.memberCenter.ui.fragments.MyCollectFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.adapter.MyPoliticalListAdatper;
import com.galvovex.fangcheng.political.adapter.PoliticalListAdatper;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.political.model.PoliticalColumnsResponse;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.political.model.PoliticalStatResponse;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * 提问栏目
 */
public class AskPoliticalListFragment extends BaseListFragment implements View.OnClickListener, PoliticalView {

    /**
     * Pull-to-refresh header; initView sets its accent color to the dialog theme color, the same
     * color as the loading indicator.
     */
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Question list; initView sets its padding, divider, touch and scroll listeners and one of the
     * two adapters.
     */
    @BindView(R.id.comment_list)
    ListView lvPolitical;
    /**
     * Wraps the list; the result callbacks hide it when a replacing page comes back empty and show
     * it again once data arrives.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Empty-state panel; showError shows it, and a tap on it reaches onClick, which requests the
     * first page again.
     */
    @BindView(R.id.layout2_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    /**
     * Ask button, shown only in column mode when isShowAskPoliticalButton is set; tapping it
     * checks login and comment permission before opening the question screen.
     */
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;

    /**
     * Only one of the two adapters is created, chosen in initView by isMyPolitical; both are built
     * over politicalList.
     */
    private PoliticalListAdatper politicalListAdapter;
    private MyPoliticalListAdatper myPoliticalListAdapter;
    private PoliticalPresenter presenter;
    /**
     * columnId starts as "" and is replaced from the arguments, where "0" is turned back into ""
     * in column mode; userId becomes "-1" when no account is loaded.
     */
    private String columnId = "", columnName, userId;
    private String politicsType;
    private boolean isMyPolitical;//是否我的
    private boolean isShowAskPoliticalButton;
    private NewColumn column;
    /**
     * Paging cursor: the id of the last item and the returned count, passed as they are to the
     * presenter on load-more, while refreshes and first loads pass 0, 0.
     */
    private int lastFileId, lastReturnNumber;
    /**
     * Last columns response; it stays null until getPoliticalColumnsData runs, and the ask button
     * forwards its anonymous and agreement values only when it is set.
     */
    private PoliticalColumnsResponse politicalColumnsResponse;
    private boolean isAskPolitical;
    private ArrayList<PoliticalBean.PoliticalListchildBean> politicalList = new ArrayList<>();

    /**
     * Set by onRefresh and cleared only by onLoadMore, so while it stays true every arriving page
     * replaces the list instead of extending it.
     */
    private boolean isRefreshing8 = false;//是否正在刷新
    /**
     * Set by onLoadMore and cleared by onRefresh, always the opposite of isRefreshing8 after
     * either listener runs.
     */
    private boolean isLoadingMore8 = false;//是否正在加载更多

    /**
     * The application object cast to ThemeData; its themeGray and themeColor choose the ask button
     * background.
     */
    private ThemeData themeData14 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Touch positions written by the list touch listener on down and move events.
     */
    int downY, downX, moveY, moveX;
    /**
     * Read from the arguments; only when true, and when the fence config allows scrolling, does
     * initView add top padding, and onUserVisible consider shifting the list.
     */
    boolean isHomeScroll = false;
    private boolean isRedirectedToLogin = false;
    /**
     * Host container and tab index from the home constructor; index 0 selects the layout that
     * leaves room for the group bar, toolbar and status bar.
     */
    LinearLayout toolbarContainer;
    int toolbarIndex = 0;

    /**
     * Null when the no-argument constructor is used, and then every toolbar-dependent branch is
     * skipped.
     */
    Toolbar homeToolbar;
    ValueAnimator toolbarAnimator;
    ObjectAnimator toolbarTranslateAnimator = null;
    private float scrollOffset = 0f;

    private float lastTouchY = 0f;
    int lastTouchYTracked = 0;
    int lastTouchX = 0;
    LinearLayout logoSearchContainer;
    /**
     * True while the list rests at its top; the scroll listener keeps it current and onUserVisible
     * reads and clears it.
     */
    boolean isAtTop = true;
    View toolbarTopView1;
    View toolbarTopView0;
    View toolHeaderLine;
    ObjectAnimator listTranslateAnimator = null;

    /**
     * isFirstLoad stays true until the first result callback; isListEmpty is true after a
     * replacing page came back empty. Together with isRefreshing8 they choose between append and
     * replace.
     */
    private boolean isFirstLoad = true;
    private boolean isListEmpty = false;

    /**
     * Leaves all toolbar references null, so onUserVisible, the home-toolbar layout in initView
     * and animateToolbar do nothing toolbar-related.
     */
    public AskPoliticalListFragment() {
    }

    /**
     * Stores the host toolbar views only when homeToolbar is non-null; with a null toolbar every
     * other argument is ignored as well.
     */
    public AskPoliticalListFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {

        if (homeToolbar != null) {
            toolbarContainer = layout_toolbar_container;
            this.homeToolbar = homeToolbar;
            this.logoSearchContainer = logo_search_custom_column_layout;
            this.toolbarTopView1 = toolbar_top_v1;
            this.toolHeaderLine = toolHeaderLine;
            this.toolbarIndex = currentIndex;
            this.toolbarTopView0 = toolbar_top_v0;
        }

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
    protected int getLayoutId() {
        return R.layout.fragment_political_list;
    }


    /**
     * Empty: loading is started by initView and onUserVisible through loadDataIfVisible instead.
     */
    @Override
    protected void loadData() {
    }

    /**
     * In home-scroll mode at tab index 0 with the toolbar header setting "1", when the list was at
     * its top and the toolbar is collapsed (isZoom), it scrolls the list by 46dp unless in ask
     * mode and marks it no longer at the top. It always ends with loadDataIfVisible, so each
     * visible moment in column mode requests the first page again.
     */
    @Override
    protected void onUserVisible() {

        if (isHomeScroll && application.configBean.FenceSetting.isScroll && homeToolbar != null && toolbarIndex == 0) {
            if (application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // 列表在顶部且工具栏已收起时, 下滑46dp
                if (isAtTop) {
                    if (ReaderApplication.getInstace().isZoom) {
                        if (!isAskPolitical) {
                            lvPolitical.scrollBy(0, DensityUtils.dp2px(context, 46));
                        }
                        isAtTop = false;
                    }
                }
            }
        }

        loadDataIfVisible();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * The presenter is created after the listeners that call it but before the first load, and
     * listeners only run on later user events; column must be non-null here because both adapters
     * read column.columnID.
     */
    @Override
    protected void initView() {
        super.initView();


        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {

            if (homeToolbar != null && toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // 留出分组栏、工具栏和状态栏的高度
                if (!isAskPolitical) {
                    // Top padding equals 40dp plus the toolbar top height plus the status bar
                    // height; for example, 120px plus 150 plus 72 at 3x density gives 342px, the
                    // same sum onScroll compares against.
                    lvPolitical.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                }

                // 列表触摸事件
                lvPolitical.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float currentY = event.getY();

                        float translationY = homeToolbar.getTranslationY();

                        // 记录按下和移动时的触摸位置
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastTouchY = downY;
                                lastTouchYTracked = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = (int) event.getY();
                                moveX = (int) event.getX();

                                String moveDebug = lastTouchYTracked + "Action_up" + moveY + "<==========>" + (moveY - lastTouchYTracked);

                                // 不要出现抖动的离谱
                                if (Math.abs(moveX - lastTouchX) < 20) {
                                    float distance = Math.abs(moveY - lastTouchYTracked);
                                }
                                // The current point becomes the reference for the next move event,
                                // so distances are measured between consecutive events, not from
                                // the down point.
                                lastTouchY = currentY;
                                lastTouchYTracked = moveY;
                                lastTouchX=moveX;

                                break;
                        }
                        return false;
                    }
                });
            } else {
                // 留出46dp加状态栏的高度
                lvPolitical.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);

            }
        }


        lvPolitical.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops at position 0, the list counts as at its top only if the
                // first row's top is exactly 0; at other positions this callback leaves isAtTop to
                // onScroll.
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (lvPolitical.getFirstVisiblePosition() == 0) {
                        View v = lvPolitical.getChildAt(0);
                        if (v != null && v.getTop() == 0) {
                            isAtTop = true;
                            String topDebug = v.getTop() + "===============>" + isAtTop;
                        } else {
                            isAtTop = false;
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount, int totalItemCount) {

                // At position 0, getScrollOffset returns minus the first row's top, so with the
                // 342px padding from the example a row resting at top 342 gives 342 == 342 and
                // isAtTop becomes true; any other offset or position clears it.
                int currentScrollOffset = getScrollOffset();
                // 判断列表是否停在顶部
                int firstPosition = firstVisiableItem;
                if (firstPosition == 0) {
                    int needOffset = DensityUtils.dp2px(context, 40) + (ReaderApplication.getInstace().homeToolbarTopHeight) + application.staBarHeight;
                    int currentOffset = Math.abs(currentScrollOffset);
                    if (Math.abs(needOffset) == currentOffset) {
                        isAtTop = true;
                    } else {
                        isAtTop = false;
                    }
                } else {
                    isAtTop = false;
                }

            }
        });
        if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            lvPolitical.setDividerHeight(DensityUtils.dp2px(context, 1));
        } else {
            lvPolitical.setDividerHeight(DensityUtils.dp2px(context, 1));

        }


        // userId is the account uid as text, or "-1" when no account is loaded; only the my-list
        // requests use it.
        if (loadAccount() != null) {
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";
        }

        //设置动画指示器的颜色
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        header_view.setAccentColor(dialogThemeColor);

        // Refresh passes cursor 0, 0 and sets isRefreshing8 so the result replaces the list;
        // load-more passes the stored cursor and clears that flag so the result can be appended.
        // Offline, each shows a toast and finishes its own animation at once so the spinner does
        // not stay up.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    AppLogger.e(className, className + "-onMyRefresh-");
                    isRefreshing8 = true;
                    isLoadingMore8 = false;
                    if (isMyPolitical) {
                        presenter.loadMyPoliticalList(userId, 0, 0);
                    } else {
                        // The presenter's retry counter is reset before every first-page column
                        // request, as in loadDataIfVisible and onClick.
                        presenter.listRetryCount = 0;
                        presenter.loadPoliticalList(columnId, 0, 0);
                    }
                } else {
                    ToastUtils.show((getResources().getString(R.string.network_error)));
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    isRefreshing8 = false;
                    isLoadingMore8 = true;
                    if (isMyPolitical) {
                        presenter.loadMyPoliticalList(userId, lastFileId, lastReturnNumber);
                    } else {
                        presenter.loadPoliticalList(columnId, lastFileId, lastReturnNumber);
                    }
                } else {
                    ToastUtils.show((getResources().getString(R.string.network_error)));
                    refreshLayout.finishLoadMore();
                }
            }

        });
        // A signed-in user with an account goes through the comment permission check; anyone else
        // gets a one-key login helper built with isRedirectLogin set, and isRedirectedToLogin is
        // raised.
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The intent and bundle are captured by the asynchronous callback; when permission
                // is refused nothing is started.
                if (LoginState.isLogin && loadAccount() != null) {
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean allowComment) {
                            if (allowComment) {

                                // Opens MyPoliticalListActivity in ask mode with the ask title;
                                // the anonymous and agreement flags are added only once the
                                // columns response has arrived.
                                bundle.putString("columnName", context.getString(R.string.political_ask_title));
                                bundle.putBoolean("isAskQuesPolitical", true);
                                if (politicalColumnsResponse != null) {
                                    bundle.putInt("anonymous", politicalColumnsResponse.getAnonymous());
                                    bundle.putInt("agreement", politicalColumnsResponse.getAgreement());
                                }
                                intent.putExtras(bundle);
                                intent.setClass(context, MyPoliticalListActivity.class);
                                startActivity(intent);
                            }
                        }

                    });
                } else {
                    Bundle oneKeyLoginBundle = new Bundle();
                    oneKeyLoginBundle.putBoolean("isRedirectLogin", true);
                    OneKeyLoginHelper mOneKeyLoginHelper = new OneKeyLoginHelper(activity, context, oneKeyLoginBundle);
                    isRedirectedToLogin = true;
                }
                // The click is tracked on every tap, whichever branch ran.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The reply type is passed to the presenter only when politicsType is non-empty after
        // initArguments.
        presenter = new PoliticalPresenter(context, this);
        if (!StringUtils.isNull(politicsType)) {
            presenter.setReplyType(politicsType);
        }
        // My-list mode loads columns and its first page right away without the visibility check,
        // while column mode sets up the ask button and goes through loadDataIfVisible.
        if (isMyPolitical) {
            myPoliticalListAdapter = new MyPoliticalListAdatper(activity, context, politicalList, column.columnID);
            lvPolitical.setAdapter(myPoliticalListAdapter);
            presenter.loadColumns();
            presenter.loadMyPoliticalList(userId, 0, 0);
        } else {
            if (isShowAskPoliticalButton) {
                tv_political_detail_i_take.setVisibility(View.VISIBLE);

                if (themeData14.themeGray == 1) {
                    tv_political_detail_i_take.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_left_half_local_political_normal_gray));

                } else {
                    // Corner radii come in top-left, top-right, bottom-right, bottom-left pairs,
                    // so {r,r,0,0,0,0,r,r} with r = 20dp rounds only the left side, filled with
                    // the theme color.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(themeData14.themeColor));
                    int radius = DensityUtils.dp2px(context, 20);
                    gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
                    tv_political_detail_i_take.setBackgroundDrawable(gradientDrawable);
                }

            } else {
                tv_political_detail_i_take.setVisibility(View.GONE);
            }
            politicalListAdapter = new PoliticalListAdatper(activity, context, politicalList, column.columnID);
            lvPolitical.setAdapter(politicalListAdapter);
            loadDataIfVisible();
        }
        layout_error.setOnClickListener(this);
    }

    /**
     * Visibility is checked against the grandparent fragment when there is one, otherwise against
     * the parent, which may be null. My-list mode never loads here; column mode requests the
     * columns and then the first page with a reset retry count.
     */
    private void loadDataIfVisible() {
        Fragment parentFragment = getParentFragment();
        Fragment targetFragment = (parentFragment != null && parentFragment.getParentFragment() != null)
                ? parentFragment.getParentFragment()
                : parentFragment;
        if (!isParentVisible(targetFragment)) {
            return;
        }
        if (isMyPolitical) {
            return;
        }
        presenter.loadColumns();
        presenter.listRetryCount = 0;
        presenter.loadPoliticalList(columnId, 0, 0);
    }


    /**
     * Estimates the scroll distance in pixels by treating every row as having the first visible
     * row's height, and returns 0 for an empty list. Example: first visible position 3, row height
     * 200, top -50 gives 50 + 600 = 650; at position 0 with a row resting at 342 it gives -342.
     */
    public int getScrollOffset() {
        View c = lvPolitical.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lvPolitical.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * autoRefresh runs the onRefresh listener, so the list returns to the top and the first page
     * is requested again with cursor 0, 0.
     */
    public void scrollToTopAndRefresh() {
        lvPolitical.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    // 动画
    private void animateToolbar(int flag, int mCurrentY, int mFirstY) {
        if (homeToolbar != null) {
            String toolString = mCurrentY + "<==========>" + mFirstY;
            // The old reference is kept so that a newly created toolbar animator cancels the old
            // one, while an unchanged reference is not restarted.
            ObjectAnimator previousToolbarAnimator = toolbarTranslateAnimator;
            if (listTranslateAnimator != null && listTranslateAnimator.isRunning()) {
                listTranslateAnimator.cancel();
            }
            if (toolbarAnimator != null && toolbarAnimator.isRunning()) {
                toolbarAnimator.cancel();
            }
            int distance = mCurrentY - mFirstY;
            if (distance < 0) {
                // 向上滑动,移动到顶部
                if (!ReaderApplication.getInstace().isZoom) {
                    // Starting from the current translation lets an interrupted animation continue
                    // from where it stopped instead of jumping.
                    toolbarTranslateAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));

                    ViewGroup.LayoutParams v1Params = toolbarTopView1.getLayoutParams();

                    toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // After collapsing, the top filler view is shown and, on Marshmallow
                            // or later, the status bar is switched to dark icons.
                            toolbarTopView0.setVisibility(View.VISIBLE);
                            // 浅色状态栏
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                //获得Window对象
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });

                }
            } else {
                ViewGroup.LayoutParams v1Params = toolbarTopView1.getLayoutParams();
                // 向下滑动,移动到正常的位置
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarTranslateAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);

                    toolbarTranslateAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // After expanding, the filler is hidden and, on Lollipop or later, the
                            // system UI flags are reset to stable layout only.
                            toolbarTopView0.setVisibility(View.GONE);
                            // 恢复状态栏布局
                            if (DeviceUtils.isLollipopOrAbove()) {
                                //获得Window对象
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });

                }
            }

            // The new animator runs only when a branch above created one; for example, an upward
            // move while already zoomed leaves the reference unchanged, so nothing restarts.
            if (toolbarTranslateAnimator != null && toolbarTranslateAnimator != previousToolbarAnimator) {
                if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                    previousToolbarAnimator.cancel();
                }
                toolbarTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarTranslateAnimator.start();
                toolbarTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // The container follows the same direction on every call, so it is always recreated
            // and started, unlike the toolbar animator.
            if (distance < 0) {
                // 向上滑动,移动到顶部
                ReaderApplication.getInstace().isZoom = true;
                listTranslateAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));

            } else {
                // 向下滑动,移动到正常的位置
                listTranslateAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (listTranslateAnimator != null) {
                listTranslateAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                listTranslateAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                listTranslateAnimator.start();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    protected void initArguments(Bundle extras) {

        // The mode flags default to false when they are absent from the bundle.
        isHomeScroll = extras.getBoolean("isHomeScroll", false);

        columnName = extras.getString("columnName");
        columnId = extras.getString("columnId");
        politicsType = extras.getString("politicsType");
        isMyPolitical = extras.getBoolean("isMyPolitical", false);
        isShowAskPoliticalButton = extras.getBoolean("isShowAskPoliticalButton", false);
        isAskPolitical = extras.getBoolean("isAskPolitical", false);
        column = (NewColumn) extras.getSerializable("column");
        // In column mode, a column with no politicsType argument supplies its own politicsType as
        // a string, and only then is columnId "0" changed to "". For example, columnId "0" with no
        // type becomes columnId "" and the column's type.
        if (!isMyPolitical) {
            if (column != null && StringUtils.isEmpty(politicsType)) {
                politicsType = column.politicsType + "";
                if ("0".equals(columnId)) {
                    columnId = "";
                }
            }
        }
    }

    @Override
    public void getMyPoliticalList(boolean haveMore, int returnLastFileID, int returnNumber, ArrayList<PoliticalBean.PoliticalListchildBean> arrayList) {

        // Appending happens only when no refresh is running, a first result has already arrived
        // and that first result was not empty. Every other case replaces the whole list.
        // isListEmpty is set by an empty first result and cleared when a first result brings
        // data, so after an empty page later results replace the list until data arrives.
        if (!isRefreshing8 && !isFirstLoad && !isListEmpty) {
            // 加载更多，追加数据
            isListEmpty = false;
            if (isMyPolitical) {
                myPoliticalListAdapter.addData(arrayList);
            } else {
                politicalListAdapter.addData(arrayList);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        } else {
            // 首次加载或刷新
            isLoaded = true;
            // An empty replacing page shows the empty panel and hides the list, and the
            // isListEmpty flag makes later pages replace the list too.
            if (arrayList.size() <= 0) {
                showError("");
                refreshLayout.setVisibility(View.GONE);
                isListEmpty = true;
            } else {
                if (isMyPolitical) {
                    myPoliticalListAdapter.setData(arrayList);
                } else {
                    politicalListAdapter.refreshData(arrayList);
                }
                isListEmpty = false;
                refreshLayout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            isFirstLoad = false;
        }

        // The cursor id is the server's value when positive; otherwise it is the fileID of the
        // adapter's last row, or it keeps its old value when the adapter is empty. For example, 0
        // returned with a last row of fileID 1234 gives 1234.
        if (returnLastFileID > 0) {
            lastFileId = returnLastFileID;
        } else {
            if (isMyPolitical && myPoliticalListAdapter.getCount() > 0) {
                lastFileId = myPoliticalListAdapter.getData().get(myPoliticalListAdapter.getCount() - 1).getFileID();
            } else if (!isMyPolitical && politicalListAdapter.getCount() > 0) {
                lastFileId = politicalListAdapter.getData().get(politicalListAdapter.getCount() - 1).getFileID();
            }
        }
        // The count falls back to the number of rows the my-list adapter holds when the server
        // returns 0 or less.
        if (returnNumber > 0) {
            lastReturnNumber = returnNumber;
        } else {
            lastReturnNumber = myPoliticalListAdapter.getData().size();
        }

        // Load-more stays possible only while haveMore is true; both finish calls run so whichever
        // spinner started stops.
        refreshLayout.setEnableLoadMore(haveMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void evaluatePolitical(boolean success) {
    }

    @Override
    public void getPoliticalList(boolean haveMore, int returnLastFileID, int returnNumber, ArrayList<PoliticalBean.PoliticalListchildBean> arrayList) {
        // Same append-or-replace rule as the my-list callback: append only with no refresh
        // running, after the first result, and while the last first result was not empty.
        if (!isRefreshing8 && !isFirstLoad && !isListEmpty) {
            // 加载更多，追加数据
            isListEmpty = false;
            if (isMyPolitical) {
                myPoliticalListAdapter.addData(arrayList);
            } else {
                politicalListAdapter.addData(arrayList);
            }
            refreshLayout.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        } else {
            // 首次加载或刷新
            isLoaded = true;
            if (arrayList.size() <= 0) {
                showError("");
                refreshLayout.setVisibility(View.GONE);
                isListEmpty = true;
            } else {
                if (isMyPolitical) {
                    myPoliticalListAdapter.setData(arrayList);
                } else {
                    politicalListAdapter.refreshData(arrayList);
                }
                isListEmpty = false;
                refreshLayout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            isFirstLoad = false;
        }

        // Same cursor rule as the my-list callback: a positive server id wins, else the last row's
        // fileID from the active adapter.
        if (returnLastFileID > 0) {
            lastFileId = returnLastFileID;
        } else {
            if (isMyPolitical && myPoliticalListAdapter.getCount() > 0) {
                lastFileId = myPoliticalListAdapter.getData().get(myPoliticalListAdapter.getCount() - 1).getFileID();
            } else if (!isMyPolitical && politicalListAdapter.getCount() > 0) {
                lastFileId = politicalListAdapter.getData().get(politicalListAdapter.getCount() - 1).getFileID();
            }
        }
        if (returnNumber > 0) {
            lastReturnNumber = returnNumber;
        } else {
            // The count falls back to the column adapter's row count when none is returned.
            lastReturnNumber = politicalListAdapter.getData().size();
        }

        // haveMore false turns load-more off until a later result enables it again.
        refreshLayout.setEnableLoadMore(haveMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Keeps the response for the ask button and passes allowDiscuss to the active adapter and to
     * MyCollectFragment, using 0 when StringUtils.isNull reports its text form as null.
     */
    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {
        this.politicalColumnsResponse = politicalColumnsResponse;
        if (isMyPolitical) {
            myPoliticalListAdapter.setAllowDiscuss(StringUtils.isNull("" + politicalColumnsResponse.getAllowDiscuss()) ? 0 : politicalColumnsResponse.getAllowDiscuss());
        } else {
            politicalListAdapter.setAllowDiscuss(StringUtils.isNull("" + politicalColumnsResponse.getAllowDiscuss()) ? 0 : politicalColumnsResponse.getAllowDiscuss());
        }
        MyCollectFragment.setAllowPoliticalDiscuss(StringUtils.isNull("" + politicalColumnsResponse.getAllowDiscuss()) ? 0 : politicalColumnsResponse.getAllowDiscuss());
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalCatalogRespons) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showLoading() {

        // The error panel is hidden while loading so it does not show behind the spinner.
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Views are touched only while the fragment is attached and not being removed, so a late
        // callback after leaving does nothing.
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {

    }

    /**
     * msg is ignored; the panel always shows the same fixed empty-content text, under the same
     * attachment guard as hideLoading.
     */
    @Override
    public void showError(String msg) {
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            view_error_tv.setText("暂无问政内容");
        }

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A tap on the empty panel requests the first page again in the current mode, and does
        // nothing if the presenter was never created.
        if (view.getId() == R.id.layout2_error) {
            if (presenter != null) {
                if (isMyPolitical) {
                    presenter.loadMyPoliticalList(userId, 0, 0);
                } else {
                    presenter.listRetryCount = 0;
                    presenter.loadPoliticalList(columnId, 0, 0);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // Pending presenter requests are cancelled after the base teardown, so no result callback
        // reaches a destroyed fragment through them.
        super.onDestroy();
        presenter.cancelRequests();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
