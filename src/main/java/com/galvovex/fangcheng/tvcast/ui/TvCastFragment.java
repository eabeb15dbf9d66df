/*
 * Lists TV and radio column groups taken from the fragment arguments, reloads them through a
 * presenter on pull-to-refresh or an error tap, and, as a home tab, hides or reveals an externally
 * supplied toolbar while the list is dragged. initArguments reads the column data, and initView
 * filters it through setupColumns into the adapter before installing the scroll and touch
 * listeners. loadColumn asks ColumnPresenter for sub-columns; the result returns in
 * getSunColumnsX, which filters it the same way and refills the adapter. ReaderApplication's
 * isZoom flag records whether the toolbar is collapsed; animateToolbar writes it, and
 * onUserVisible reads it to line the list up when the tab is shown.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.DeviceUtils;
import androidx.annotation.NonNull;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.tvcast.adapter.TvCastColumnAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TvCastFragment extends HomeTabFragment implements ColumnListView, ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {

    /**
     * True when the list rests at its top. The scroll listener updates it, and onUserVisible reads
     * it and clears it.
     */
    boolean isAtTop = true;

    @BindView(R.id.listView)
    ListViewOfNews listView;

    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();

    private ColumnClassifyResponse columnData;
    /**
     * -1 means no column was supplied. onRefresh loads for any value from 0 up, while the error
     * click loads only for values above 0.
     */
    private int columnId = -1;
    private TvCastColumnAdapter adapter;
    private ColumnPresenter presenter;

    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    /**
     * Touch tracking: downX and downY hold the press point, lastX and lastY the previous move, and
     * currentX and currentY the move being handled.
     */
    private float touchStartY = 0;
    private float lastEventY = 0;
    int lastY = 0;
    int lastX = 0;
    boolean isHomeScroll;
    int currentY;
    int downY;
    int currentX;
    int downX;

    /**
     * Toolbar views supplied by the seven-argument constructor. They stay null with the
     * no-argument constructor, and every toolbar path checks homeToolbar before using them.
     */
    View toolbar_top_v0;
    Toolbar homeToolbar;
    LinearLayout toolbarContainer;
    LinearLayout logoSearchLayout;
    View toolbarTopV1;
    View toolHeaderLine;
    /**
     * Tab index; the collapsing toolbar is set up only when it is 0.
     */
    int currentIndex12;
    /**
     * The toolbar and container animators are kept so that a new gesture can cancel one that is
     * still running.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator containerAnimator = null;
    ValueAnimator valueAnimator;

    public TvCastFragment() {
    }

    /**
     * Stores nothing unless toolbar is non-null, so a null toolbar leaves every toolbar field at
     * its default.
     */
    public TvCastFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout linearLayout, View viewLine, int currentIndex, View toolbar_top_v0) {
        if (toolbar != null) {
            this.logoSearchLayout = linearLayout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.homeToolbar = toolbar;
            this.toolbar_top_v0 = toolbar_top_v0;
            this.toolHeaderLine = viewLine;
            this.currentIndex12 = currentIndex;
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Without a "column" key, the defaults remain: columnId -1, an empty column list and
        // isHomeScroll false.
        if (bundle.containsKey("column")) {
            columnData = (ColumnClassifyResponse) bundle.getSerializable("column");
            columnId = columnData.getColumn().getColumnID();
            columns = columnData.getColumns();
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
        }
    }

    @Override
    protected void initView() {
        listView.setLoadingColor(dialogThemeColor);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        // Must run before the listeners below: it creates the adapter and attaches the refresh and
        // bottom listeners.
        setupColumns();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Decided only when scrolling stops on the first row: the list is at its top if
                // that row's top edge is exactly 0.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView.getFirstVisiblePosition() == 0) {
                    View msgView = listView.getChildAt(0);
                    if (msgView != null && msgView.getTop() == 0) {
                        isAtTop = true;
                        String str = msgView.getTop() + "===============>" + isAtTop;
                    } else {
                        isAtTop = false;
                        String str = msgView.getTop() + "===============>" + isAtTop;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int getListScrollOffset = getListScrollOffset();
                // At the top means the scroll offset equals the top padding. For example, if
                // dp2px(40) is 120, the toolbar top height is 60 and the status bar height is 75,
                // the first row rests at top 255, so the offset is -255 and its magnitude matches.
                // This runs on every scroll and overwrites the value from onScrollStateChanged.
                if (firstVisibleItem == 0 && Math.abs(DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight) == Math.abs(getListScrollOffset)) {
                    isAtTop = true;
                } else {
                    isAtTop = false;
                }
            }
        });

        // Home-scroll mode only. When the fence setting disallows scrolling, the method returns
        // early and the layout's own padding is kept.
        if (isHomeScroll) {
            if (!application.configBean.FenceSetting.isScroll) {
                return;
            }

            // Top padding reserves room for the 40dp header, the toolbar top height and the status
            // bar, so the first row starts below the overlaid toolbar.
            if (homeToolbar != null && currentIndex12 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                listView.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                // 横向偏移小且纵向滑动超过阈值时，收起或展开顶部工具栏
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The listener returns false, so the list still receives every event and
                        // scrolls normally.
                        float currentEventY = event.getY();
                        float toolbarY = homeToolbar.getTranslationY();

                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // lastY is reset to the press point, so the first move is measured
                                // from where the finger went down.
                                downY = (int) event.getY();
                                downX = (int) event.getX();
                                lastEventY = downY;
                                lastY = downY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                currentY = (int) event.getY();
                                currentX = (int) event.getX();
                                String str = lastY + "Action_up" + currentY + "<==========>" + (currentY - lastY);
                                // Fires only when there are more than 3 groups, horizontal
                                // movement is under 20px and vertical movement is over 20px since
                                // the previous move. For example, lastY 500 and currentY 470 give
                                // -30, so animateToolbar(0, 470, 500) runs and collapses the
                                // toolbar on the upward drag.
                                if (columns.size() > 3 && Math.abs(currentX - lastX) < 20 && Math.abs(currentY - lastY) > 20) {
                                    animateToolbar(0, currentY, lastY);
                                }
                                // The previous values advance on every move, so the 20px threshold
                                // applies per event rather than to the whole drag; a slow drag
                                // that never moves more than 20px between events never triggers.
                                lastEventY = currentEventY;
                                lastY = currentY;
                                lastX = currentX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                //没有悬浮头条的情况下
                listView.setPadding(0, DensityUtils.dp2px(context, 46f) + application.staBarHeight, 0, 0);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_fragment_layout;
    }


    /**
     * 过滤隐藏的子栏目，并剔除没有子栏目的非电视/广播分组
     */
    private void setupColumns() {
        // Keeps TV and radio groups whose child list is non-null, even if it is empty, and keeps
        // other groups only when their child list is non-empty. Children with a non-zero isHide
        // are removed in place. The size check runs before removal, so a group whose children are
        // all hidden is kept with an empty list. For example, a TV group with children of isHide 0
        // and 1 is kept with one child, and a group of another style with no children is dropped.
        List<ColumnClassifyResponse.ColumnsBean> defaultList = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getColumnStyle().equals("电视") || columns.get(i).getColumnStyle().equals("广播")) {
                if (columns.get(i).getColumns() != null) {
                    for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> it = columns.get(i).getColumns().listIterator();
                        while (it.hasNext()) {
                            ColumnClassifyResponse.ColumnBean tempColumn = it.next();
                            if (tempColumn.getIsHide() != 0) {
                                it.remove();
                            }
                        }
                    }
                    defaultList.add(columns.get(i));
                }
            } else {
                if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                    for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                        ListIterator<ColumnClassifyResponse.ColumnBean> it = columns.get(i).getColumns().listIterator();
                        while (it.hasNext()) {
                            ColumnClassifyResponse.ColumnBean tempColumn = it.next();
                            if (tempColumn.getIsHide() != 0) {
                                it.remove();
                            }
                        }
                    }
                    defaultList.add(columns.get(i));
                }
            }
        }
        // columns is refilled in place rather than replaced, and the adapter below receives that
        // same list.
        columns.clear();
        columns.addAll(defaultList);
        adapter = new TvCastColumnAdapter(context, columns, dialogThemeColor);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnGetBottomListener(this);

        // With no groups left, the error view replaces the list straight away.
        if (columns.size() <= 0) {
            showError("");
        }

        // A tap on the error view retries only when a positive column id is known.
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (columnId > 0) {
                    loadColumn(columnId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * The presenter is created on first use and kept until onDestroy. The result arrives
     * asynchronously in getSunColumnsX.
     */
    private void loadColumn(int id) {
        if (presenter == null) {
            presenter = new ColumnPresenter(this);
        }
        presenter.loadSunColumns(id + "");
    }

    @Override
    protected void onUserVisible() {
        // When the tab is shown with its list at the top while the toolbar is already collapsed,
        // the list is scrolled up 46dp to match. Clearing isAtTop stops this from repeating on the
        // next visit.
        if (isHomeScroll) {
            if (homeToolbar != null && currentIndex12 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isAtTop && ReaderApplication.getInstace().isZoom) {
                    //默认切换隐藏工具栏
                    listView.scrollBy(0, DensityUtils.dp2px(context, 46f));
                    isAtTop = false;
                }
            }
        }
    }

    @Override
    public void onGetBottom() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * The list is hidden here, unlike in showException, so the error view shows alone.
     */
    @Override
    public void showError(String message) {
        avloadingprogressbar.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);

    }

    @Override
    public void showException(String message) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void getSunColumnsX(@NonNull String result) {
        String columnString = null;
        if (result != null && !result.equals("")) {
            columnString = result;
            columns = ColumnClassifyResponse.objectFromData(columnString).getColumns();
            adapter.clear();

            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    i--;
                }
            }

            List<ColumnClassifyResponse.ColumnsBean> defaultList = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getColumnStyle().equals("电视") || columns.get(i).getColumnStyle().equals("广播")) {
                    if (columns.get(i).getColumns() != null) {
                        for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                            ListIterator<ColumnClassifyResponse.ColumnBean> it = columns.get(i).getColumns().listIterator();
                            while (it.hasNext()) {
                                ColumnClassifyResponse.ColumnBean tempColumn = it.next();
                                if (tempColumn.getIsHide() != 0) {
                                    it.remove();
                                }
                            }
                        }
                        defaultList.add(columns.get(i));
                    }
                } else {
                    if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                        for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                            ListIterator<ColumnClassifyResponse.ColumnBean> it = columns.get(i).getColumns().listIterator();
                            while (it.hasNext()) {
                                ColumnClassifyResponse.ColumnBean tempColumn = it.next();
                                if (tempColumn.getIsHide() != 0) {
                                    it.remove();
                                }
                            }
                        }
                        defaultList.add(columns.get(i));
                    }
                }
            }
            columns.clear();
            columns.addAll(defaultList);
            adapter.appendData(columns);

            isRefreshing = false;
            listView.finishRefresh();
        } else {
            isRefreshing = false;
            listView.finishRefresh();
        }

        // A non-empty result undoes an earlier error state by showing the list and hiding the
        // error view.
        if (columns.size() <= 0) {
            showError("");
        } else {
            if (listView.getVisibility() != View.VISIBLE)
                listView.setVisibility(View.VISIBLE);
            if (layout_error.getVisibility() != View.GONE) {
                layout_error.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached and dropped, so a later loadColumn would create a new one.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * True while a refresh-triggered load is pending; cleared when getSunColumnsX handles the
     * result.
     */
    private boolean isRefreshing = false;

    @Override
    public void onRefresh() {
        // No column id, so the refresh indicator is stopped at once instead of loading.
        if (columnId < 0) {
            isRefreshing = false;
            listView.finishRefresh();
        } else {
            isRefreshing = true;
            loadColumn(columnId);
        }
    }

    /**
     * Estimates the scroll distance as if every row had the first visible row's height. For
     * example, position 2, height 300 and top -50 give 50 + 600 = 650. With no children it returns
     * 0.
     */
    public int getListScrollOffset() {

        View c = listView.getChildAt(0);

        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }


    /**
     * 根据滑动方向收起或展开顶部工具栏
     *
     * @param s      滑动模式
     * @param nowY   当前滑动位置Y
     * @param firstY 上次滑动位置Y
     */
    private void animateToolbar(int s, int nowY, int firstY) {
        // An upward drag collapses the toolbar to -46dp only if it is not already collapsed, and a
        // downward drag expands it only if it is collapsed. The container always animates in the
        // drag direction. Running container and value animators are cancelled first so that the
        // new animation starts from the current translation.
        if (homeToolbar != null) {
            String str = nowY + "<==========>" + firstY;
            // If neither branch below creates a new animator, toolbarAnimator still equals this
            // one, and any running toolbar animation is left to finish.
            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            if (containerAnimator != null && containerAnimator.isRunning()) {
                containerAnimator.cancel();
            }
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            if (nowY - firstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(),
                            -DensityUtils.dp2px(context, 46f));
                    toolbarTopV1.getLayoutParams();

                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once collapsed, toolbar_top_v0 is shown, and on Marshmallow and
                            // above the status bar switches to light mode.
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {

                toolbarTopV1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(),
                            0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once expanded, toolbar_top_v0 is hidden, and on Lollipop and above
                            // the system UI flags become LAYOUT_STABLE alone.
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }

            // Starts only a newly created animator and cancels the previous one if it is still
            // running. The duration comes from the ScrollAnimatorTime integer resource.
            if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
                if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                    previousToolbarAnimator.cancel();
                }
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is updated only here, after the toolbar decision above, so that decision used
            // the state from before this drag.
            if (nowY - firstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY",
                        toolbarContainer.getTranslationY(),
                        -DensityUtils.dp2px(context, 46f));
            } else {
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY",
                        toolbarContainer.getTranslationY(),
                        0);
                ReaderApplication.getInstace().isZoom = false;
            }

            if (containerAnimator != null) {
                containerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                containerAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                containerAnimator.start();
            }
        }
    }
}
