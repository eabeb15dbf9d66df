/*
 * Shows the sub-columns of one column as a vertical list, and on the first home tab it slides a
 * host-owned toolbar away or back as the user drags the list. The column arrives serialized in the
 * arguments, and initView filters out hidden entries before handing the list to the adapter.
 * Pull-to-refresh, or a tap on the error panel, asks a ColumnPresenter to reload the column. The
 * reply comes back to getSunColumnsX as a JSON string and is filtered the same way. The collapsed
 * or shown state of the toolbar lives in the application's isZoom flag, which animateToolbar and
 * onUserVisible both read and change.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.AppLogger;
import androidx.annotation.NonNull;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.tvcast.adapter.TvCastAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TvCastGonggeFragment extends HomeTabFragment implements ColumnListView {

    /**
     * Filled from the layout by TvCastGonggeFragment_ViewBinding, and null again after unbind.
     */
    @BindView(R.id.tv_recyclerView)
    XRecyclerView tvRecyclerView;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    private ColumnPresenter presenter;
    private ColumnClassifyResponse columnData;
    /**
     * Working list given to the adapter. initArguments replaces it with the argument's list, and
     * initRecyclerView filters that list in place.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
    /**
     * -1 means no column id was delivered. In that case the refresh listener ends at once, and a
     * tap on the error panel does nothing, because the tap needs a value above 0.
     */
    private int columnId = -1;
    TvCastAdapter adapter;
    private float startY = 0;
    private float touchY = 0;
    /**
     * Coordinates of the previous move event. The touch listener measures each drag step from
     * these values.
     */
    int lastTouchY = 0;
    int currentY;
    int currentX;
    int lastTouchX = 0;
    /**
     * toolbarAnimator keeps the latest toolbar animation so that a newer one can cancel it.
     * containerAnimator is rebuilt on every call to animateToolbar.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator containerAnimator = null;
    ValueAnimator valueAnimator;
    private boolean isRefreshing = false;

    /**
     * Host-owned views passed in by the second constructor. They stay null when the host passes no
     * toolbar, which turns off every toolbar animation path.
     */
    Toolbar toolbar;
    View toolbarTopView0;
    View toolbarTopView1;

    LinearLayout toolbarContainer;
    LinearLayout searchContainer;
    View toolHeaderLine;

    /**
     * Only index 0 turns on the touch-driven toolbar in initView and the scroll nudge in
     * onUserVisible.
     */
    int currentIndex13;//当前的homefragment所在 位置

    /**
     * 首页是否是滑动样式
     */
    boolean isHomeScroll;
    /**
     * 按下时的位置
     */
    int downY;
    int downX;
    //当前列表是否在最顶部
    boolean isAtTop = true;


    /**
     * Android needs a public no-argument constructor to recreate the fragment. An instance made
     * this way has no toolbar views, so it never animates the toolbar.
     */
    public TvCastGonggeFragment() {
    }

    /**
     * The host views are stored only when homeToolbar is non-null; otherwise all of them stay
     * null, even if they were passed in.
     */
    public TvCastGonggeFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        super();
        if (homeToolbar != null) {
            this.searchContainer = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopView1 = toolbar_top_v1;
            this.toolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            currentIndex13 = currentIndex;
            this.toolbarTopView0 = toolbar_top_v0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_gongge_fragment_layout;
    }

    /**
     * The column is read from getArguments(), while isHomeScroll is read from extras. Any failure,
     * such as missing arguments or a column without an inner column, is printed and leaves the
     * fields not yet assigned at their defaults: id -1, empty list, no home scroll.
     */
    @Override
    protected void initArguments(Bundle extras) {
        try {
            if (getArguments().containsKey("column")) {
                columnData = (ColumnClassifyResponse) getArguments().getSerializable("column");
                columnId = columnData.getColumn().getColumnID();
                columns = columnData.getColumns();
                isHomeScroll = extras.getBoolean("isHomeScroll", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list first, then tracks whether it sits at its top. Only when home scrolling and
     * the fence scroll setting are both on does it pad the list below the floating header.
     */
    @Override
    protected void initView() {
        tvRecyclerView.setThemeColor(dialogThemeColor, application.isDarkMode);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        initRecyclerView();
        //记录列表是否滑动到顶部
        tvRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is true while content remains above, so isAtTop is its
                // negation.
                boolean SCROLL_UP = recyclerView.canScrollVertically(-1);
                isAtTop = !SCROLL_UP;
                String print = "-------> ???" + SCROLL_UP;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String print = "-------> ???" + dy;
            }
        });
        if (isHomeScroll) {
            ConfigBean configBean = application.configBean;
            if (configBean.FenceSetting.isScroll) {
                // The touch-driven toolbar runs only on tab 0, and only when the header setting is
                // the string "1". The padding reserves the toolbar top height, a 40dp bar and the
                // status bar, so the first row starts below them.
                if (toolbar != null && currentIndex13 == 0 && configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    tvRecyclerView.setPadding(0, ReaderApplication.getInstace().homeToolbarTopHeight + DensityUtils.dp2px(context, 40f) + application.staBarHeight, 0, 0);
                    tvRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            float eventY = event.getY();
                            float translationY = toolbar.getTranslationY();

                            // ACTION_DOWN resets the step origin, so the first move is measured
                            // from where the finger landed.
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downY = (int) event.getY();
                                    downX = (int) event.getX();
                                    touchY = downY;
                                    lastTouchY = downY;
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    currentY = (int) event.getY();
                                    currentX = (int) event.getX();
                                    String print = "" + lastTouchY + "Action_up" + currentY + "<==========>" + (currentY - lastTouchY);
                                    //说明是上下拖动
                                    if (Math.abs(currentX - lastTouchX) < 20) {
                                        if (Math.abs(currentY - lastTouchY) > 20) {
                                            animateToolbar(0, currentY, lastTouchY);
                                        }
                                    }
                                    touchY = eventY;
                                    lastTouchY = currentY;
                                    lastTouchX = currentX;
                                    break;
                            }
                            // Returning false leaves the event unconsumed, so the recycler view
                            // still scrolls and refreshes.
                            return false;
                        }
                    });
                } else {
                    // Other configurations get fixed padding of the status bar plus 46dp and no
                    // touch handling.
                    tvRecyclerView.setPadding(0, application.staBarHeight + DensityUtils.dp2px(context, 46f), 0, 0);
                }
            }
        }
    }

    /**
     * @param flag      未使用
     * @param mCurrentY 当前的y位置
     * @param mFirstY   上一次的y位置
     */
    private void animateToolbar(int flag, int mCurrentY, int mFirstY) {
        // Slides the toolbar and its container up by 46dp on an upward drag, and back to 0 on a
        // downward drag. A difference of zero counts as downward. Because isZoom records the
        // collapsed state, each direction builds a new toolbar animation only once until the
        // direction flips.
        if (toolbar != null) {
            String print = "" + mCurrentY + "<==========>" + mFirstY;
            // Kept so the check further down can tell whether this call created a new toolbar
            // animation, and cancel the old one only in that case.
            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            // Running container and value animations are cancelled first so they do not pull the
            // views toward an old target.
            if (containerAnimator != null && containerAnimator.isRunning()) {
                containerAnimator.cancel();
            }
            if (valueAnimator != null && valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
            if (mCurrentY - mFirstY < 0) { //上滑动
                if (ReaderApplication.getInstace().isZoom == false) {
                    // Starting from the current offset lets an interrupted slide continue from
                    // where it stopped instead of jumping.
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), -DensityUtils.dp2px(context, 46f));
                    toolbarTopView1.getLayoutParams();
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once the toolbar is hidden, the extra top view is shown. On
                            // Marshmallow or above, the whole system UI value becomes
                            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark status bar icons.
                            toolbarTopView0.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams layoutParams = toolbarTopView1.getLayoutParams();
                // A reveal animation is built only when the toolbar is currently collapsed.
                if (ReaderApplication.getInstace().isZoom) {// 向下滑动,动画防叠加
                    toolbarAnimator = ObjectAnimator.ofFloat(toolbar, "translationY", toolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After the reveal, the extra top view is hidden. The system UI value
                            // is replaced by SYSTEM_UI_FLAG_LAYOUT_STABLE alone, which also drops
                            // the light status bar flag.
                            toolbarTopView0.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            //执行toolbar的动画
            if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
                if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                    previousToolbarAnimator.cancel();
                }
                // Duration comes from the ScrollAnimatorTime resource, which the container
                // animation also uses, so both move together.
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is changed only here, after the toolbar branch above has read it. This call
            // therefore acts on the old state, and the next call sees the new one.
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46f));
            } else {
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (containerAnimator != null) {
                containerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                containerAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                containerAnimator.start();
            }

        }
    }

    /**
     * Filters the argument columns, attaches the adapter, and wires up refresh and retry.
     * getSunColumnsX repeats the same filtering on reloaded data, so any change to these rules
     * must be made in both places.
     */
    private void initRecyclerView() {

        List<ColumnClassifyResponse.ColumnsBean> mDatas = new ArrayList<>();
        // Removes hidden top-level columns. Stepping i back after a removal rechecks the element
        // that slid into slot i. Example: hide flags [0,1,1,0] keep the entries at indexes 0 and
        // 3.
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getIsHide() != 0) {
                columns.remove(i);
                i--;
            }
        }

        for (int i = 0; i < columns.size(); i++) {
            // Columns styled 电视 or 广播 are kept even with no visible children, and their
            // getColumns() must not be null. Other styles are kept only if they had children
            // before the hidden ones were removed, so such a column stays even when all its
            // children were hidden.
            if (columns.get(i).getColumnStyle().equals("电视") ||  columns.get(i).getColumnStyle().equals("广播")) {
                for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                    // Children are dropped through the list iterator, so removing during the walk
                    // neither skips an element nor throws.
                    for (ListIterator<ColumnClassifyResponse.ColumnBean> iter = columns.get(i).getColumns().listIterator(); iter.hasNext(); ) {
                        if (iter.next().getIsHide() != 0) {
                            iter.remove();
                        }
                    }
                }

                mDatas.add(columns.get(i));
            } else {
                if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                    for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                        for (ListIterator<ColumnClassifyResponse.ColumnBean> iter = columns.get(i).getColumns().listIterator(); iter.hasNext(); ) {
                            if (iter.next().getIsHide() != 0) {
                                iter.remove();
                            }
                        }
                    }
                    mDatas.add(columns.get(i));
                }
            }
        }

        // Clearing and refilling keeps columns as the same list object, now holding only the kept
        // entries in their original order.
        columns.clear();
        columns.addAll(mDatas);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tvRecyclerView.setLayoutManager(layoutManager);
        adapter = new TvCastAdapter(context, columns, dialogThemeColor);
        tvRecyclerView.setAdapter(adapter);
        // An empty result shows the error panel instead of the list.
        if (columns.size() > 0) {
            tvRecyclerView.setVisibility(View.VISIBLE);
        } else {
            showError("");
        }
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (columnId > 0) {
                    loadColumn(columnId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // With no known column id, refresh ends at once. Otherwise the presenter reloads the
        // column, and getSunColumnsX later ends the refresh.
        tvRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                isRefreshing = true;
                if (columnId < 0) {
                    isRefreshing = false;
                    tvRecyclerView.refreshComplete();
                } else {
                    isRefreshing = true;
                    loadColumn(columnId);
                }
            }

            @Override
            public void onLoadMore() {
                AppLogger.i("NewsColumnRvListFragment", "onLoadMore====");
            }
        });

    }

    /**
     * The presenter is created lazily with this fragment as its ColumnListView, and the id is sent
     * as a string. After onDestroy nulls it, a later call builds a fresh one.
     */
    private void loadColumn(int columnID) {
        if (presenter == null) {
            presenter = new ColumnPresenter(this);
        }
        presenter.loadSunColumns("" + columnID);
    }

    /**
     * Nothing is fetched up front. The first list comes from the arguments, and network loads
     * happen only on refresh or retry.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Handles a reload reply. It parses the JSON, filters the columns exactly as initRecyclerView
     * does, refills the cleared adapter and ends the refresh animation.
     */
    @Override
    public void getSunColumnsX(@NonNull String string) {
        // A null or empty reply only ends the refresh. The old columns and adapter contents stay,
        // and they decide the visibility below.
        if (string != null && !string.equals("")) {
            ColumnClassifyResponse columnData = ColumnClassifyResponse.objectFromData(string);
            // columns now refers to the freshly parsed list, and the adapter is updated only
            // through clearData and addData.
            columns = columnData.getColumns();
            adapter.clearData();
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getIsHide() != 0) {
                    columns.remove(i);
                    i--;
                }
            }

            List<ColumnClassifyResponse.ColumnsBean> mDatas = new ArrayList<>();
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getColumnStyle().equals("电视") || columns.get(i).getColumnStyle().equals("广播")) {
                    for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                        for (ListIterator<ColumnClassifyResponse.ColumnBean> iter = columns.get(i).getColumns().listIterator(); iter.hasNext(); ) {
                            if (iter.next().getIsHide() != 0) {
                                iter.remove();
                            }
                        }
                    }

                    mDatas.add(columns.get(i));
                } else {
                    if (columns.get(i).getColumns() != null && columns.get(i).getColumns().size() > 0) {
                        for (int j = 0; j < columns.get(i).getColumns().size(); j++) {
                            for (ListIterator<ColumnClassifyResponse.ColumnBean> iter = columns.get(i).getColumns().listIterator(); iter.hasNext(); ) {
                                if (iter.next().getIsHide() != 0) {
                                    iter.remove();
                                }
                            }
                        }
                        mDatas.add(columns.get(i));
                    }
                }
            }

            columns.clear();
            columns.addAll(mDatas);

            adapter.addData(columns);
            isRefreshing = false;
            tvRecyclerView.refreshComplete();

        } else {
            isRefreshing = false;
            tvRecyclerView.refreshComplete();
        }


        // Visibility follows the final list. An empty list shows the error panel; otherwise the
        // list is shown and the panel hidden, each changed only if it differs.
        if (columns.size() <= 0) {
            showError("");
        } else {

            if (tvRecyclerView.getVisibility() != View.VISIBLE) {
                tvRecyclerView.setVisibility(View.VISIBLE);
            }

            if (layout_error.getVisibility() != View.GONE) {
                layout_error.setVisibility(View.GONE);
            }

        }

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * Hides the list and the loading views and shows the retry panel; msg is not displayed.
     */
    @Override
    public void showError(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        tvRecyclerView.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showError, this leaves the list's visibility unchanged.
     */
    @Override
    public void showException(String msg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    /**
     * Only stops the loading indicators; the error panel and the list keep their current state.
     */
    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    /**
     * If the toolbar is collapsed while the list sits at its top, the list is scrolled by the same
     * 46dp the toolbar slid away. Clearing isAtTop makes this happen once until the next scroll
     * state change.
     */
    @Override
    protected void onUserVisible() {
        if (isHomeScroll) {
            if (toolbar != null && currentIndex13 == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isAtTop && ReaderApplication.getInstace().isZoom) {
                    tvRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46f));
                    isAtTop = false;
                }
            }
        }
    }


    @Override
    protected void onUserInvisible() {
    }

}
