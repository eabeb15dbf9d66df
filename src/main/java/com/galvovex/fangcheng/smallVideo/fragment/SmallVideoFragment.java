/*
 * Shows a column's small videos in a two-column grid that NewsListPresenter fills page by page
 * through the ColumnDataView callbacks here. getNewData replaces the list after a first-page load.
 * setHasMoretData stores the paging cursors, and requestVideoList passes them back to
 * loadNextPage; getNextData then appends the new items. Pull-to-refresh and the empty-view tap
 * reset the cursors before loadFirstPage. When built with the home toolbar views and embedded on
 * the home page, vertical drags slide the toolbar and its container away or back, with
 * ReaderApplication's isZoom flag recording which state they are in. Group-restricted columns show
 * a restriction panel whose tap either hides it or starts one-key login.
 */
package com.galvovex.fangcheng.smallVideo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.ColumnDataView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.NewsListPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.smallVideo.SmallVideoActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.smallVideo.adapter.SmallVideoAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.GridSpaceDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe  小视频的视频列表
 */
public class SmallVideoFragment extends BaseListFragment implements ColumnDataView {
    /**
     * Created in initView; every first-page and next-page request goes through it.
     */
    NewsListPresenter presenter;
    /**
     * Restriction panel shown and hidden by showColumnRestrictError; the numeric id is resolved by
     * SmallVideoFragment_ViewBinding.
     */
    @BindView(2131297797)
    LinearLayout layout_column_restrict_error;
    @BindView(2131298699)
    TextView restrict_error_tv;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    SmallVideoAdapter adapter;

    /**
     * Records whether the list has already been scrolled by the 46dp toolbar height to make up for
     * a hidden toolbar. This keeps the offset from being applied twice, and lets onUserVisible
     * undo it once.
     */
    boolean hasScrolledForZoom = false;
    /**
     * The same list object is handed to the adapter, so it is only changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();


    @BindView(R.id.recycler)
    XRecyclerView recycler;
    /**
     * Set from the "column" argument; its columnId keys the cached list snapshot and update time.
     */
    public Column column = null;


    /**
     * True when embedded on the news home page; this enables the toolbar padding and the drag
     * handling in initView and onUserVisible.
     */
    public boolean isHomeScroll = false;


    /**
     * Paging cursors taken from setHasMoretData and sent back in loadNextPage; refresh and the
     * empty-view tap set them to 0.
     */
    private int lastDocId = 0, rowNumber = -1, adLastId = 0; // 栏目列表的分页参数
    int recLastId = 0; // 分页请求所需的recLastId


    /**
     * Needed so the system can recreate the fragment; in that case hostActivity and the toolbar
     * fields stay null, which is why the code checks them before use.
     */
    public SmallVideoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_video_fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // A missing "isHomeScroll" argument means the fragment is not on the home page.
        column = (Column) arguments.getSerializable("column");
        isHomeScroll = arguments.getBoolean("isHomeScroll", false);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clearing the snapshot makes the first getNewData see an empty string, which forces an
        // adapter notification there.
        dataCache.putString("small_video_list" + column.columnId, "");
        presenter = new NewsListPresenter(context, this, column, 0);
        if (null != column) {
            // visibleFlag decides whether the list loads or the restriction panel is shown.
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) {
                presenter.onDestroy();
            }
        } else {
            showColumnRestrictError(true);
        }

        adapter = new SmallVideoAdapter(getContext(), dataList);
        // Two videos per row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        int small_video_list_split_number = application.configBean.FenceSetting.small_video_list_split_number;
        // The configured spacing is in dp, and the same value is used for both decoration
        // arguments; a value of 0 or less adds no spacing.
        if (small_video_list_split_number > 0) {
            recycler.addItemDecoration(new GridSpaceDecoration(DensityUtils.dp2px(context, small_video_list_split_number), DensityUtils.dp2px(context, application.configBean.FenceSetting.small_video_list_split_number)));
        }
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(adapter);


        //底部最新文章view
        FooterView footerView = new FooterView(context);
        footerView.setTextView("查看更多新闻");

        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
        recycler.setThemeColor(dialogThemeColor, application.isDarkMode);
        recycler.setFootView(footerView);


        // The top padding keeps the first row below the overlaid toolbar. The new style uses 40dp
        // plus the measured toolbar top height plus the status bar height; the old style uses 46dp
        // plus the status bar height.
        if (isHomeScroll) {
            //说明在新闻首页的小视频
            if (application.configBean.FenceSetting.isScroll) {
                //说明是滚动时隐藏Toolbar的样式,只有样式一有效
                if (toolbarIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && homeToolbar != null) {
                    //这是新的样式 记得新增Toolbar的高度
                    recycler.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                    // The listener returns false, so the RecyclerView still scrolls; it only
                    // watches the gesture to move the toolbar.
                    recycler.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            float y = event.getY();
                            float translationY = homeToolbar.getTranslationY();
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // Each new touch sets the baseline that the MOVE deltas are
                                    // measured from.
                                    touchDownY = (int) event.getY();
                                    touchDownX = (int) event.getX();
                                    lastTouchY = touchDownY;
                                    lastY = touchDownY;
                                    lastX = touchDownX;
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    currentY = (int) event.getY();
                                    currentX = (int) event.getX();
                                    // Compares successive MOVE events. Example: lastX=100,
                                    // currentX=105 and lastY=500, currentY=470 give a horizontal
                                    // delta of 5 (under 20) and a vertical delta of 30 (over 20),
                                    // so the toolbar toggles as an upward drag. The baseline is
                                    // updated after every MOVE, so a drag moving 20px or less per
                                    // event never toggles.
                                    if (Math.abs(currentX - lastX) < 20) {
                                        //防止竖直滑动的时候水平滚动
                                        if (Math.abs(currentY - lastY) > 20) {
                                            toggleToolbarAnimation(0, currentY, lastY);
                                        }
                                    }
                                    lastTouchY = y;
                                    lastY = currentY;
                                    lastX = currentX;
                                    break;
                            }
                            return false;
                        }
                    });

                } else {//这是老的样式
                    recycler.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
                }
            }
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isAtTop is refreshed whenever the scroll state changes; onUserVisible and
                // onUserInvisible only adjust the 46dp offset while it is true.
                boolean canScrollVerticallyUp = recyclerView.canScrollVertically(-1);   //还能向上滚动时为true，即不在顶部
                isAtTop = !canScrollVerticallyUp;

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Same reset as onRefresh, except that recLastId is also set back to 0.
                recLastId = 0;
                isRefreshing = true;
                isLoadingMore = false;
                lastDocId = 0;
                rowNumber = 0;
                adLastId = 0;
                presenter.loadFirstPage(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adapter.setItemClickListener(new SmallVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
                // The whole list is put in dataCache under "small_video_dataMapList" rather than
                // in the Bundle, so the player screen reads it from there.
                dataCache.putObject("small_video_dataMapList", dataList);
                ArrayList<HashMap<String, String>> mList = (ArrayList<HashMap<String, String>>) dataCache.getAsObject("small_video_dataMapList");
                Bundle bundle = new Bundle();
                bundle.putSerializable("Column", column);
                bundle.putBoolean("isSmallVideo", true);
                // Besides the position and the clicked item's fileID and columnID, the current
                // lastDocId and rowNumber cursors are passed to the player.
                bundle.putInt("currentPostion", position);
                bundle.putString("aid", dataList.get(position).get("fileID"));
                bundle.putString("columnID", dataList.get(position).get("columnID"));
                bundle.putSerializable("currentColumn", column);
                bundle.putInt("lastFileID", lastDocId);
                bundle.putInt("rowNumber", rowNumber);

                intent.putExtras(bundle);
                startActivity(intent);
                // Logs the click with the item's columnID, this column's id and name, and the
                // title, or "" when the title is missing.
                StatisticsTracker.getInstance().trackArticleClickByType("" + dataList.get(position).get("columnID"), "" + column.getColumnId(),
                        column.getColumnName(),
                        null != dataList.get(position).get("title") ? dataList.get(position).get("title") : "",
                        application.theParentColumnName);

            }
        });
        recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the cursors so the presenter starts from the first page;
                // getNewData then replaces the list.
                isRefreshing = true;
                isLoadingMore = false;
                lastDocId = 0;
                rowNumber = 0;
                adLastId = 0;
                presenter.loadFirstPage(false);
            }

            @Override
            public void onLoadMore() {
                Logger3.i("NewsColumnRvListFragment", "onLoadMore====");
                // Load-more keeps the cursors that the last setHasMoretData stored.
                isRefreshing = false;
                isLoadingMore = true;
                requestVideoList();
            }

        });
    }

    /**
     * Touch coordinates shared between the touch listener and toggleToolbarAnimation.
     */
    int touchDownY, touchDownX;
    int currentY, currentX;

    /**
     * Home-page views supplied only by the toolbar constructor; with the other constructors they
     * stay null, and the homeToolbar checks skip all toolbar handling.
     */
    LinearLayout searchLayout;
    LinearLayout toolbarContainer;
    View toolbarTopView;
    ValueAnimator toolbarValueAnimator;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View statusBarView;


    /**
     * 当前栏目的索引
     */
    int toolbarIndex = 0;
    /**
     * Holds the toolbar animation that was last started, so toggleToolbarAnimation can tell
     * whether it created a new one.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator containerAnimator = null;
    private float touchStartY = 0, lastTouchY = 0;  //按下的坐标 上一次的Y坐标
    int lastY = 0, lastX = 0;

    /**
     * 进行Tooblbar的上滑下滑操作
     */
    private void toggleToolbarAnimation(int i, int currentY, int lastY) {
        // Without home toolbar views there is nothing to animate.
        if (homeToolbar != null) {

            ObjectAnimator previousToolbarAnimator = toolbarAnimator;
            // Running container and value animations are cancelled, so the new ones start from the
            // current translation.
            if (containerAnimator != null && containerAnimator.isRunning()) {
                containerAnimator.cancel();
            }
            if (null != toolbarValueAnimator && toolbarValueAnimator.isRunning()) {
                toolbarValueAnimator.cancel();
            }
            // A negative delta means the finger moved up. The toolbar is hidden by translating it
            // to -46dp only while isZoom is false (toolbar shown); when that ends, the status bar
            // view is shown and, on Marshmallow and above, light status bar icons are requested.
            if (currentY - lastY < 0) {
                //说明是向上的移动

                if (!ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    int height = toolbarTopView.getLayoutParams().height;
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            statusBarView.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }

            } else {
                //说明是往下移动
                int height = toolbarTopView.getLayoutParams().height;
                // A downward move brings the toolbar back to 0 only while isZoom is true (toolbar
                // hidden). When that ends, the status bar view is hidden and LAYOUT_STABLE is set
                // on Lollipop and above.
                if (ReaderApplication.getInstace().isZoom) {
                    toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            statusBarView.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }

            // A toolbar animation starts only when one of the branches above created a new
            // animator. Example: two upward drags in a row. The first sets isZoom to true at the
            // block below; the second skips the hide branch, so toolbarAnimator still equals
            // previousToolbarAnimator and nothing restarts.
            if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
                if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                    previousToolbarAnimator.cancel();
                }
                // Duration comes from the ScrollAnimatorTime integer resource.
                toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                toolbarAnimator.start();
                toolbarAnimator.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // isZoom is written only here, after the toolbar branch has read the previous state.
            // The container follows the drag direction on every call.
            if (currentY - lastY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                containerAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (containerAnimator != null) {
                containerAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                containerAnimator.setInterpolator(android.view.animation.AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                containerAnimator.start();
            }
        }
    }

    /**
     * 判断是否是在跟我们的最顶端
     */
    boolean isAtTop = true;


    /**
     * Column-structure callbacks are not used by this list.
     */
    @Override
    public void getCurrentColumn(NewColumn currentColumn) {

    }

    @Override
    public void setSubColumn(NewColumn currentColumn, ArrayList<NewColumn> subColumns) {

    }

    @Override
    public void setHasMoretData(boolean hasMore, int lastdocID, int rowNumber, int adLastID, int recLastID) {
        // Ignores presenter callbacks that arrive after the fragment has lost its activity or
        // context.
        if (null == activity || isRemoving() || isDetached() || null == context) {
            return;
        }
        // hasMore controls whether the loading footer stays available for further pages.
        isFooterAdded = hasMore;
        lastDocId = lastdocID;
        this.rowNumber = rowNumber;
        adLastId = adLastID;
        recLastId = recLastID;
        setLoadingFooter(hasMore);
    }

    @Override
    protected void onUserInvisible() {
        // Applies only to the home toolbar style with index 0 and a header setting of "1". When
        // the list is at the top and the toolbar is hidden, it scrolls once by 46dp and marks the
        // offset as applied.
        if (homeToolbar != null) {
            if (toolbarIndex == 0) {
                //说明是滚动时隐藏Toolbar的样式
                if (!application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    return;
                }
                if (!isAtTop) {
                    return;
                }
                if (ReaderApplication.getInstace().isZoom && !hasScrolledForZoom) {
                    recycler.scrollBy(0, DensityUtils.dp2px(context, 46));
                    hasScrolledForZoom = true;
                }
            }
        }
    }

    @Override
    public void showTenantExpireDialog(String code) {
        // Only a BaseActivity host can show the tenant-expired dialog; any other host ignores the
        // code.
        if (activity instanceof BaseActivity) {
            ((BaseActivity)activity).showTenantExpireDialog(code);
        }
    }

    @Override
    public void getNewData(int cid, ArrayList<HashMap<String, String>> dataLists, boolean hasTopNotice, boolean hasNotice, boolean noticeIsTop) {
        // no_data is null until the views are bound, so callbacks that arrive earlier are dropped.
        if (no_data == null || dataLists == null || activity == null || isRemoving() || isDetached() || context == null) {
            return;
        }
        Logger3.i("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());

        // For a non-empty page the list contents are replaced. The host title comes from the first
        // item's "originColumnName"; any exception while setting it is printed, so the list update
        // continues.
        if (dataLists.size() > 0) {
            isLoaded = true;
            no_data.setVisibility(View.GONE);
            isRefreshing = false;
            dataList.clear();
            dataList.addAll(dataLists);
            try {
                final String originColumnName = dataLists.get(0).get("originColumnName");
                if (hostActivity != null) {
                    hostActivity.tv_title.setText(originColumnName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // For an empty page the no-data view is shown, the list is emptied, and the host title
            // falls back to the default text.
            no_data.setVisibility(View.VISIBLE);
            Logger3.d("========", "dataLists的长度：" + dataLists.size());
            dataList.clear();
            dataList.addAll(dataLists);
            if (hostActivity != null) {
                hostActivity.tv_title.setText("小视频");
            }
        }
        // The adapter is notified when no earlier snapshot exists or it differs from the new
        // one. Both are compared by their toString form.
        final String string = dataCache.getAsString("small_video_list" + column.columnId);

        // Example: after initView the snapshot is "", so isEmpty is true and the adapter is
        // notified. A later page whose toString matches the stored snapshot skips the
        // notification.
        if (StringUtils.isEmpty(string) || !string.equals(dataLists.toString())) {
            adapter.notifyDataSetChanged();
        }

        // Stores the new snapshot and the current time in milliseconds as this column's update
        // time.
        dataCache.putString("small_video_list" + column.columnId, dataLists.toString());
        dataCache.putString("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
        if (recycler != null) {

            Logger3.d("zzz", "key_news_column_update_time_");
            // Ends the pull-to-refresh state.
            recycler.refreshComplete();
        }
        Logger3.i("NewsColumnRvListFragment", "getNewData====");
    }

    @Override
    protected void onUserVisible() {
        // An accessType of 0 means the column is unrestricted. Otherwise group membership is
        // checked again, and the panel is hidden only for a logged-in user in an allowed group.
        int intExtra = 0;
        if (column != null && (intExtra = column.accessType) != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(intExtra, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    // The presenter is only called when the list is still empty and the parent
                    // fragment is visible.
                    if (dataList == null || dataList.size() <= 0) {
                        if (isParentVisible(getParentFragment())) {
                            presenter.onDestroy();
                        }
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (isParentVisible(getParentFragment())) {
                // For unrestricted columns the call happens only while nothing has been loaded
                // yet.
                if (!isLoaded)
                    presenter.onDestroy();
            }
        }
        if (isHomeScroll) {
            if (homeToolbar != null) {
                if (toolbarIndex == 0) {
                    //说明是滚动时隐藏Toolbar的样式
                    if (!application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        return;
                    }
                    // Reconciles the 46dp offset at the top of the list. A hidden toolbar that has
                    // not been compensated scrolls down 46dp; a shown toolbar that was compensated
                    // scrolls back up 46dp and clears the mark.
                    if (isAtTop && ReaderApplication.getInstace().isZoom && !hasScrolledForZoom) {
                        recycler.scrollBy(0, DensityUtils.dp2px(context, 46));
                        hasScrolledForZoom = true;
                    } else if (isAtTop && !ReaderApplication.getInstace().isZoom && hasScrolledForZoom) {
                        recycler.scrollBy(0, -DensityUtils.dp2px(context, 46));
                        Logger3.e(className, "" + isAtTop + "-" + "onUserInvisible" + "之行到此-" + ReaderApplication.getInstace().isZoom);
                        hasScrolledForZoom = false;
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment runs the same visibility checks as becoming the visible page;
        // hiding it does nothing extra.
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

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

    @Override
    public void showCloseApp() {

    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean loadMore) {
    }

    @Override
    public void getNextData(int cid, ArrayList<HashMap<String, String>> dataLists) {
        if (null == activity || isRemoving() || isDetached() || null == context) {
            return;
        }
        // StringUtils.filterNewItems is given the current list, the new page and rowNumber. Only a
        // non-empty result is appended and redrawn, and exceptions are printed so the footer state
        // below is still updated.
        if (dataLists.size() > 0) {
            Logger3.e(className, className + "-" + "getNextData" + "-" + dataLists.size());
            try {
                ArrayList<HashMap<String, String>> newItems = StringUtils.filterNewItems(dataList, dataLists, rowNumber);
                if (newItems.size() > 0) {
                    dataList.addAll(newItems);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty page with nothing loaded hides the list entirely.
            if (dataList.size() == 0) {
                recycler.setVisibility(View.GONE);
            }
        }
        if (recycler != null) {
            // Ends the footer's loading state before the no-more flag is set.
            recycler.loadMoreComplete();
        }
        if (recycler != null) {
            if (isDetached() || !isAdded() || isRemoving()) {
                return;
            }
            // An empty page marks the list as having no more data; a non-empty one keeps load-more
            // enabled.
            recycler.setNoMore(dataLists.size() > 0 ? false : true);

        }
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> localPages) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = application.olderVersion;
        // On the older-version event all items are redrawn; the adapter is null if the event
        // arrives before initView.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void showColumnRestrictError(boolean isShow) {
        if (isShow) {
            /* 栏目成员限制，展示需要权限的界面 */
            restrict_error_tv.setText(getResources().getString(visibleFlag || !LoginState.isLogin ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The click listener is set only when the panel changes to visible, not on every call.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // Taps act only when the column is allowed or the user is logged out. A
                        // logged-in user with data just hides the panel; a logged-in user with an
                        // account hides it and calls the presenter; anyone else gets a
                        // OneKeyLoginHelper with "isdetail" set to true.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && dataList != null && dataList.size() > 0) {

                                showColumnRestrictError(false);

                            } else if (LoginState.isLogin && loadAccount() != null) {

                                /*内容重新刷新*/
                                showColumnRestrictError(false);
                                presenter.onDestroy();

                            } else {

                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, bundle);

                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

        } else {

            // Hides the panel only if it is not already gone.
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }

        }
    }


    private void requestVideoList() {
        // The first argument is true; the cursors are those stored by the last setHasMoretData.
        presenter.loadNextPage(true, lastDocId, rowNumber, adLastId, recLastId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Null unless the SmallVideoActivity constructor was used; getNewData checks it before setting
     * the title.
     */
    SmallVideoActivity hostActivity;

    @Override
    protected void loadData() {

    }

    /**
     * Used when hosted by SmallVideoActivity; hostActivity receives the column title set in
     * getNewData.
     */
    public SmallVideoFragment(SmallVideoActivity smallVideoActivity) {
        hostActivity=smallVideoActivity;
    }

    public SmallVideoFragment(Toolbar homeToolbar, LinearLayout toolbarContainer, View toolbarTopView, LinearLayout searchLayout, View headerLine, int toolbarIndex, View statusBarView) {
        // The toolbar fields are set only when a toolbar is given; otherwise they all stay null
        // and toolbarIndex stays 0.
        if (null != homeToolbar) {
            this.searchLayout = searchLayout;
            this.toolbarContainer = toolbarContainer;
            this.toolbarTopView = toolbarTopView;
            this.homeToolbar = homeToolbar;
            toolHeaderLine = headerLine;
            this.toolbarIndex = toolbarIndex;
            this.statusBarView = statusBarView;

        }
    }

}
