/*
 * Shows one column's news as a pull-to-refresh list, and also drives inline video playback and a
 * floating ad on that list. NewsListPresenter fetches the pages and calls back into getNewData,
 * getNextData and setHasMoretData, which fill newsDataList and the RvNewsAdapter that shares it.
 * The scroll listener added in updateAdapter does several jobs: it slides the floating ad image
 * out while the list moves and back in when it stops, and it picks the next item to auto-play from
 * looperFlag and playPosition. On the home screen, a touch listener hides or shows the injected
 * toolbar views as the finger drags. EventBus subscriptions start in loadData and end in
 * onDestroy, and they pause, resume or release the player and reload the list.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.AdvPresenter;
import cn.eltetor.ColumnDataView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.EventRegistry;
import cn.eltetor.Logger;
import cn.eltetor.LoginState;
import cn.eltetor.NewsListPresenter;
import cn.eltetor.RequestCallback;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ViewUtils;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.FloatingAdvBean;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.RvNewsAdapter;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.FullScreenVideoDialog;
import com.galvovex.fangcheng.widget.LoadingFooterCallback;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * show  news list
 */
public class NewsColumnRvListFragment extends BaseListFragment implements ColumnDataView, XRecyclerView.LoadingListener, LoadingFooterCallback {
    private static final String TAG = "NewsColumnRvListFragment";

    AVLoadingIndicatorView loadingIndicator;
    /**
     * Gates showLoading; while true the loading indicator is shown each time the presenter starts
     * a request.
     */
    private boolean isShowLoading = true;
    LinearLayout noDataLayout;
    TextView noDataText;
    ImageView noDataImage;
    /**
     * Created by initPresenter and cast to NewsListPresenter at every use; it stays null while the
     * column is restricted or the parent is not visible, so onRefresh checks it.
     */
    private BasePresenter presenter;
    /**
     * Set by loadFloatAdv when a matching ad is found; while non-null the scroll listener animates
     * the floating image, and a click on the image opens this ad's link.
     */
    ColumenAdvBean.ListBean floatingAdBean;
    /**
     * Recorded by resetState from the adapter's playing state and cleared again in
     * onActivityResume.
     */
    private boolean wasVideoPlaying;
    private AliyunVodPlayerView playerView;
    @BindView(R.id.fl_newslist_fragment)
    FrameLayout fl_newslist_fragment;
    ValueAnimator valueAnimator;
    /**
     * Touch coordinates recorded by the home-toolbar touch listener in initView.
     */
    int downTouchY;
    int downTouchX;
    int moveTouchY;
    int moveTouchX;
    @BindView(R.id.rvlist_linearlayout)
    LinearLayout rvlist_linearlayout;
    /**
     * Read from the "isHomeScroll" argument; together with the fence scroll setting it turns on
     * the toolbar padding and drag handling in initView.
     */
    boolean isHomeScroll;
    /**
     * Parent column name handed to the adapter constructor.
     */
    String parentColumnName;
    private LinearLayout restrictHintLayout;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    private TextView restrictHintText;
    ImageView img_Floating_home_msg;
    /**
     * When true, the scroll listener only releases a small-window player that has scrolled away,
     * and both looper auto-play paths are skipped.
     */
    private boolean isFromSmallWindow;
    XRecyclerView newsRecyclerView;
    /**
     * Pixel width reported by the ad image load callback; half of it plus the right-margin
     * dimension is how far the floating ad slides sideways.
     */
    int floatingAdvWidth = 0;
    /**
     * True while the floating ad sits fully in place; it is cleared on every non-idle scroll state
     * and set again when the delayed restore runs.
     */
    boolean floatingAdvShown = true;
    /**
     * Marks that a delayed restore of the floating ad is wanted; a new drag clears it so a queued
     * restore does nothing.
     */
    boolean floatingAdvPending = false;
    /**
     * Updated on each scroll state change; true when the list cannot scroll further up, and used
     * to decide the 46dp toolbar offset in onUserVisible and onUserInvisible.
     */
    boolean isAtTop = true;
    /**
     * Records that the 46dp scrollBy compensation for a hidden toolbar is in effect, so it is
     * applied only once and undone only once.
     */
    boolean topOffsetApplied = false;
    public RvNewsAdapter newsAdapter = null;
    private RecyclerView.OnScrollListener newsScrollListener = null;
    public Column currentColumn = null;
    public Column childColumn = null;
    /**
     * Paging cursors stored by setHasMoretData and sent back unchanged with the next-page request.
     */
    private int lastDocId = 0;
    private int rowNumber = -1;
    private int adLastId = 0;
    int recLastId = 0;
    /**
     * Backing list shared with the adapter; it is cleared and refilled on refresh and appended to
     * on load-more.
     */
    public ArrayList<HashMap<String, String>> newsDataList = new ArrayList<>();
    /**
     * Sub-columns kept by setSubColumn and handed to the adapter as its subColumns.
     */
    private ArrayList<NewColumn> subColumnList = new ArrayList<>();
    /**
     * Stays -1 unless a "TopCount" argument is passed; only the value 0 together with
     * videoPlayerMode selects the video-capable adapter constructor.
     */
    private int topCount = -1;
    private Boolean videoPlayerMode = Boolean.FALSE;
    private boolean located = false;//是否定位过一次了
    /**
     * Values used here: 0 means nothing pending, 2 is set when the content scrolls up (dy > 0),
     * and 1 is set when it scrolls down. The value is consumed and reset to 0 when the scroll goes
     * idle.
     */
    private int looperFlag = 0;//播放上下标记
    private boolean isLooper = false;//是否滑动播放开启
    /**
     * 当前能播放的视频下标
     */
    public int playPosition = -1;
    /**
     * 由setUserVisibleHint设置
     */
    public boolean userVisible = false;
    /**
     * Set by event type 640 and consumed in onResume, which starts playback once if nothing is
     * playing.
     */
    public boolean needAutoPlay = false;
    /**
     * Read from the "isFloatAdv" argument and toggled by NoOneFloatingAdv when the parent is a
     * NewsViewPagerFragment; loadFloatAdv requests an ad only while it is true.
     */
    boolean isFloatAdv = true;
    /**
     * While true, the scroll listener runs the floating-ad hide and restore logic even if no ad
     * bean was loaded.
     */
    boolean noOneAdvActive = false;
    /**
     * Tab position given to the toolbar constructor; the toolbar offset and drag behaviour apply
     * only at index 0.
     */
    int tabIndex = 0;
    /**
     * Kept across calls so the next animateToolbar can cancel it and start from the current
     * translation.
     */
    ObjectAnimator toolbarAnimator = null;
    ObjectAnimator layout_toolbar_container_animtor = null;
    private float i_rawY = 0.0F;
    private float lastRawY = 0.0F;
    int lastY = 0;
    int lastX = 0;
    private boolean isInitialPlay = true;
    /**
     * Set by homeKeyReceiver when the system reports the home key.
     */
    public boolean homeKeyPressed = false;
    /*
     * 横屏切换需要忽略一次配置变化时为true*/
    public boolean skipNextConfigChange = false;
    /**
     * Registered in initView for ACTION_CLOSE_SYSTEM_DIALOGS and unregistered in onDestroy; only a
     * "reason" extra equal to SYSTEM_HOME_KEY changes state.
     */
    private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";  // Home键
        String SYSTEM_HOME_KEY_LONG = "recentapps"; // 多任务键

        @Override
        public void onReceive(Context context, Intent intent) {
            // Analytics hook for broadcast receivers, called before any handling.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //表示按了home键,程序到了后台
                    Logger.d("onReceive", "按下了home键");

                    homeKeyPressed = true;
                }

            }
        }
    };
    /**
     * The toolbar views below are filled only by the seven-argument constructor, and only when a
     * toolbar is passed; otherwise they stay null, which is why the toolbar code checks
     * homeToolbar first.
     */
    LinearLayout logo_search_custom_column_layout;
    LinearLayout toolbarContainer;
    View toolbarTopView1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbarTopView0;

    /**
     * Leaves every toolbar field null, so the home-screen toolbar hide and show behaviour stays
     * off.
     */
    public NewsColumnRvListFragment() {
    }

    //首页的方法开始_______________________________________________________________________________
    private void animateToolbar(
            final int translation, int moveY, int lastY
    ) {
        // Slides the home toolbar and its container by 46dp. A finger moving up (moveY below
        // lastY) hides them; any other movement shows them. Running animators are cancelled before
        // new ones start, so each new animation starts from the current translation.
        if (homeToolbar == null) {
            return;
        }
        // Saved so that, if a new toolbar animator is created below, the running old one can be
        // cancelled before the new one starts.
        ObjectAnimator previousToolbarAnimator = toolbarAnimator;
        if (layout_toolbar_container_animtor != null && layout_toolbar_container_animtor.isRunning() == true) {
            layout_toolbar_container_animtor.cancel();
        }
        if (valueAnimator != null && valueAnimator.isRunning() == true) {
            valueAnimator.cancel();
        }
        // Worked example: moveY 300 and lastY 340 give dy -40, so the toolbar and container slide
        // up to -46dp; any dy of 0 or more slides them back to 0.
        int dy = moveY - lastY;

        if (dy < 0) {
            //上拉
            if (!ReaderApplication.getInstace().isZoom) {
                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46f));
                toolbarTopView1.getLayoutParams();
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After hiding, the top spacer view becomes visible, and on Marshmallow
                        // and above the status bar switches to light mode.
                        toolbarTopView0.setVisibility(View.VISIBLE);
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }

        } else {
            //下拉
            toolbarTopView1.getLayoutParams();
            // A show animator is built only while the bar is zoomed (hidden), so repeated downward
            // drags do not restart it.
            if (ReaderApplication.getInstace().isZoom) {

                toolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                toolbarAnimator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    toolbarTopView0.setVisibility(View.GONE);
                                                    if (DeviceUtils.isLollipopOrAbove()) {
                                                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                                    }
                                                }
                                            }
                );
            }
        }
        // The container animator is always restarted below, but the toolbar animator is started
        // only when a new one was built in this call.
        if (toolbarAnimator != null && toolbarAnimator != previousToolbarAnimator) {
            if (previousToolbarAnimator != null && previousToolbarAnimator.isRunning()) {
                previousToolbarAnimator.cancel();
            }
            toolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            toolbarAnimator.start();

            toolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        // isZoom is written here, after both branches above have read it, so that the toolbar
        // decision uses the state from before this gesture.
        if (dy < 0) {
            ReaderApplication.getInstace().isZoom = true;
            layout_toolbar_container_animtor = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46f));
        } else {
            layout_toolbar_container_animtor = ObjectAnimator.ofFloat(toolbarContainer, "translationY", toolbarContainer.getTranslationY(), 0);
            ReaderApplication.getInstace().isZoom = false;
        }
        if (layout_toolbar_container_animtor != null) {
            layout_toolbar_container_animtor.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
            layout_toolbar_container_animtor.setInterpolator(AnimationUtils.loadInterpolator(getActivity(),
                    android.R.interpolator.linear));
            layout_toolbar_container_animtor.start();
        }
    }

    /**
     * Sends back the cursors from the last setHasMoretData; the presenter answers through
     * getNextData.
     */
    private void requestNextPage() {
        Logger.e(TAG, TAG + "-getNextData-thisLastdocID:" + lastDocId);
        ((NewsListPresenter) presenter).loadNextPage(true, lastDocId, rowNumber, adLastId, recLastId);
    }

    /**
     * 刷新请求新数据后调用此方法刷新列表数据
     */
    private void updateAdapter() {
        // The first call builds the adapter and attaches it to the list; later calls reuse it and
        // only swap in the refreshed data.
        if (newsAdapter == null) {
            // Example: with a "TopCount" argument of 0 and videoPlayerMode true, the constructor
            // that also receives the RecyclerView is used; with topCount -1 the plain one is used.
            if (topCount == 0 && videoPlayerMode) {
                newsAdapter = new RvNewsAdapter(getContext(), newsDataList, 0, currentColumn, "", videoPlayerMode, newsRecyclerView, this, parentColumnName);
            } else {
                newsAdapter = new RvNewsAdapter(getContext(), newsDataList, 0, currentColumn, "", NewsColumnRvListFragment.this, parentColumnName);

            }
            newsAdapter.currentColumnId = currentColumn.getColumnId();
            newsAdapter.subColumns = subColumnList;
            newsRecyclerView.setCurrentColumnID(String.valueOf(currentColumn.getColumnId()));
            newsRecyclerView.setAdapter(newsAdapter);
        } else {
            newsAdapter.subColumns = subColumnList;
            newsAdapter.setStartIndex(0);
            newsAdapter.setData(newsDataList, "");
            newsAdapter.notifyDataSetChanged();
        }
        // The previous listener is removed so that each refresh leaves exactly one of these
        // listeners attached.
        if (newsScrollListener != null) {
            newsRecyclerView.removeOnScrollListener(newsScrollListener);
        }
        newsRecyclerView.addOnScrollListener(newsScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The floating-ad slide runs only when an ad bean exists or the no-one ad mode is
                // active.
                if (NewsColumnRvListFragment.this.floatingAdBean != null || NewsColumnRvListFragment.this.noOneAdvActive) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //停下来
                        if (!floatingAdvShown) {
                            //没全出来，才有必要展示
                            floatingAdvPending = true;
                            // The ad is restored 100ms after scrolling stops, on the main
                            // thread; the view work is posted to the image view.
                            newsRecyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skipped when a drag started within the 100ms delay and
                                    // cleared the pending flag.
                                    if (floatingAdvPending) {
                                        floatingAdvPending = true;
                                        floatingAdvShown = true;
                                        EventBus.getDefault().post(new FloatingAdvBean(false));
                                        //恢复全部位置
                                        img_Floating_home_msg.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Slides from the hidden offset back to 0; for
                                                // example, a width of 120px and a 16px margin give
                                                // 120 / 2 + 16 = 76px, and the integer division
                                                // happens before the float addition.
                                                ObjectAnimator animator = ObjectAnimator.ofFloat(img_Floating_home_msg, "translationX", floatingAdvWidth / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0);
                                                animator.addListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);

                                                    }
                                                });
                                                animator.setDuration(500);
                                                animator.start();


                                                animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                            }
                                        });
                                    }
                                }
                            }, 100);
                        }
                    } else {
                        // The first non-idle state while the ad is shown posts a
                        // FloatingAdvBean(true) event and slides the image out by the same offset
                        // used to restore it.
                        if (floatingAdvShown) {
                            floatingAdvPending = true;
                            newsRecyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FloatingAdvBean(true));
                                    //隐藏全部位置
                                    img_Floating_home_msg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(img_Floating_home_msg, "translationX", 0, floatingAdvWidth / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size));
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);

                                                }
                                            });
                                            animator.setDuration(500);
                                            animator.start();
                                            animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
                                        }
                                    });
                                }
                            });
                        } else {
                            //开始滑动
                            if (floatingAdvPending) {
                                floatingAdvPending = false;

                            }
                        }

                        // Any non-idle state marks the ad as not fully shown, so the next idle
                        // state schedules a restore.
                        floatingAdvShown = false;
                    }

                }

                // canScrollVertically(-1) is false only when the list is at its top.
                boolean isTop = !recyclerView.canScrollVertically(-1);//判断是否滑动到顶部
                NewsColumnRvListFragment.this.isAtTop = isTop;


                //判断是否是视频漂浮调用播放
                if (isFromSmallWindow && newsAdapter.isSmallWindowPlaying()) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (newsAdapter.getPlayingPosition() >= 0) {
                        //正在播放的item已经滑出可见范围，则释放播放器
                        if (linearLayoutManager.findFirstVisibleItemPosition() - 1 > newsAdapter.getPlayingPosition()) {
                            newsAdapter.releasePlayer();
                        }
                        //正在播放的item已经滑出屏幕底部，则释放播放器
                        if (linearLayoutManager.findViewByPosition(newsAdapter.getPlayingPosition()) != null) {

                            View viewByPosition = linearLayoutManager.findViewByPosition(newsAdapter.getPlayingPosition());

                            int listTop = ViewUtils.getLocationOnScreen(newsRecyclerView)[1];
                            int viewTop = ViewUtils.getLocationOnScreen(viewByPosition)[1];

                            // The item is treated as below the screen when its top plus the list's
                            // top reaches the screen height.
                            if (viewTop + listTop >= ScreenUtils.getScreenHeight(context)) {
                                newsAdapter.releasePlayer();
                            }
                        }
                    }
                } else {
                    // Auto-play moves to another item only once a scroll settles, and only if
                    // onScrolled recorded that the playing item was half gone.
                    if (!isFromSmallWindow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (isLooper && looperFlag != 0) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            // Flag 1 picks the candidate from the bottom of the visible range, and
                            // flag 2 picks it from the top.
                            switch (looperFlag) {
                                case 1:
                                    updateBottomPlayPosition(linearLayoutManager);
                                    break;
                                case 2:
                                    updateTopPlayPosition(linearLayoutManager);
                                    break;
                            }
                            Logger.d("NewsColumnRvListFragment", "onScrollStateChanged:应播放的下标为： " + (playPosition - 1));
                            // playPosition holds a layout position, so 1 is subtracted before it
                            // is handed to the adapter.
                            if (playPosition != -1)
                                newsAdapter.playAtPosition(playPosition - 1, looperFlag);

                            if (looperFlag != 0 && isLooper && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                newsAdapter.onLooperScrollEnd(looperFlag);
                            }

                            // Reset so that a later idle state with no half-out item does not pick
                            // a new position again.
                            looperFlag = 0;
                        }

                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Small-window playback turns off the looper checks entirely.
                if (isFromSmallWindow || isFromSmallWindow) return;
                if (!isLooper) {
                    return;
                }
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For dy > 0 the content moves up and the playing item's top is checked; for dy <
                // 0 its bottom is checked. playPosition + 1 converts back to a layout position.
                if (dy > 0) {
                    //播放的位置消失在屏幕的一半，则滑动到下一项
                    if (isHalfScrolledOut(playPosition + 1, linearLayoutManager, dy > 0 ? true : false, newsRecyclerView)) {
                        // Playback stops as soon as half the item is hidden; the choice of the
                        // next item waits for the idle state.
                        looperFlag = 2;
                        Logger.info("NewsColumnRvListFragment", "上滑消失了一半了" + playPosition);
                        newsAdapter.stopPlay();
                    }

                } else if (dy < 0) {
                    if (isHalfScrolledOut(playPosition + 1, linearLayoutManager, dy > 0 ? true : false, newsRecyclerView)) {
                        looperFlag = 1;
                        Logger.info("NewsColumnRvListFragment", "下滑消失了一半了" + playPosition);
                        newsAdapter.stopPlay();
                    }
                }
            }
        });
    }

    /**
     * The listener added here does not replace earlier ones, and it is skipped entirely when the
     * location-column check is off in the config.
     */
    private void setupScrollEvents() {
        if (!application.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
            return;
        }
        //如果是包裹在NewsViewPagerFragment中的普通栏目
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment viewPagerFragment = (NewsViewPagerFragment) getParentFragment();
            boolean isLocation = viewPagerFragment.isHomeLocationMode;
            newsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        if (isLocation)
                            viewPagerFragment.setHomeButtonVisible(false);
                        Logger.d("NewsColumnRvListFragment", "上滑：" + dy);
                        EventRegistry.getInstance().onScrollUp(dy);

                    } else {
                        if (isLocation)
                            viewPagerFragment.setHomeButtonVisible(true);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        // The top counts as reached only when item 0 is completely visible.
                        if (firstVisibleItem == 0) {
                            // 滑动到顶部了
                            Logger.d("NewsColumnRvListFragment", "滑动到顶部了");
                            EventRegistry.getInstance().onScrollToTop();
                        } else {
                            EventRegistry.getInstance().onScrollDown(dy);
                        }
                        Logger.d("NewsColumnRvListFragment", "下滑：" + dy);
                    }
                }
            });
        } else {
            // Outside the pager, the directions map the other way round: a positive dy is reported
            // as onScrollDown, and any other dy as onScrollUp.
            newsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0) {
                        Logger.d("NewsColumnRvListFragment", "上滑：" + dy);
                        EventRegistry.getInstance().onScrollDown(dy);

                    } else {
                        Logger.d("NewsColumnRvListFragment", "下滑：" + dy);
                        EventRegistry.getInstance().onScrollUp(dy);
                    }
                }
            });
        }
    }

    /**
     * 显示栏目访问受限提示
     *
     * @param show 是否需要显示，false隐藏提示
     */
    private void showRestrictHint(boolean show) {
        if (show) {
            // The second hint text is used when the user is logged in but has no access to the
            // column.
            String text = getResources().getString(R.string.column_restrict_hint);
            if (!visibleFlag && LoginState.isLogin)
                text = getResources().getString(R.string.column_restrict_hint2);
            restrictHintText.setText(text);
            if (restrictHintLayout.getVisibility() != View.VISIBLE) {
                restrictHintLayout.setVisibility(View.VISIBLE);
                // The click listener is attached only on the change from hidden to visible.
                restrictHintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A logged-in user without access gets no action from the click, apart
                        // from the analytics tracking.
                        if (visibleFlag || !LoginState.isLogin) {
                            // A logged-in user who already has list data only needs the hint
                            // hidden; with an account but no data, the presenter and ad are
                            // loaded. Anyone else is sent to one-key login with "isdetail" set.
                            if (LoginState.isLogin && newsDataList != null && newsDataList.size() > 0) {
                                showRestrictHint(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showRestrictHint(false);
                                initPresenter();
                                loadFloatAdv();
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
        } else {
            if (restrictHintLayout.getVisibility() != View.GONE)
                restrictHintLayout.setVisibility(View.GONE);
        }

    }

    private void loadFloatAdv() {
        // Skipped while the floating image is already visible, so a repeat call does not reload an
        // ad that is on screen.
        if (isFloatAdv && img_Floating_home_msg.getVisibility() != View.VISIBLE) {
            new AdvPresenter().loadColumnAdv("" + currentColumn.getColumnId(),
                    new ResponseCallback<String>() {
                        @Override
                        public void onSuccess(String response, String thisColumnId) {
                            if (response != null) {
                                ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(response);
                                if (columenAdvBean.getSuccess()) {
                                    List<ColumenAdvBean.ListBean> listBeans = columenAdvBean.getList();
                                    for (int i = 0; i < listBeans.size(); i++) {
                                        ColumenAdvBean.ListBean bean = listBeans.get(i);
                                        // A bean qualifies when its type is 11 and one of these
                                        // holds: there is no config, its link type is not 4, or
                                        // userContribute is not 0. The loop has no break, so with
                                        // several matches the last one wins, though each match
                                        // still starts an image load.
                                        if (bean.getType() == 11 &&
                                                (application.configresponse == null ||
                                                        bean.getAdLinkType() != 4 || application.configresponse.userContribute != 0)) {
                                            floatingAdBean = bean;
                                            String imgUrl = bean.getImgUrl();
                                            loadOssImage(imgUrl, img_Floating_home_msg,
                                                    new RequestCallback<Integer>() {
                                                        @Override
                                                        public void onSuccess(Integer obj) {
                                                            // The loaded image's width is stored so the scroll
                                                            // animation can compute its slide distance.
                                                            floatingAdvWidth = obj;
                                                        }

                                                        @Override
                                                        public void onFailure(Integer integer) {

                                                        }

                                                        @Override
                                                        public void onStart() {

                                                        }
                                                    }
                                            );
                                        }
                                    }

                                }
                            }
                        }

                        @Override
                        public void onError(String error, String thisColumnId) {

                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }
    }

    /**
     * Used after a next page is appended; unlike updateAdapter it does nothing if no adapter
     * exists yet and adds no scroll listener.
     */
    private void updateAdapterView() {
        Logger.e(TAG, TAG + "-updateAdapterView-dataLists.size-" + newsDataList.size());
        if (newsAdapter != null) {
            newsAdapter.subColumns = subColumnList;
            newsAdapter.setData(newsDataList, "");
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 变换播放器大小变换状态
     *
     * @param portraitSwitch true竖屏，false横屏
     */
    private void changeScreenMode(boolean portraitSwitch) {
        // The two subscription detail activities handle the player switch themselves, so the
        // list-level changes below are skipped for them.
        if (activity instanceof SubDetailActivityK) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                ((SubDetailActivityK) activity).hideTopView(portraitSwitch, this, newsAdapter.getPlayerView());
            }
            return;
        }
        if (activity instanceof NewSubDetailActivityK) {
            if (newsAdapter != null && newsAdapter.getPlayerView() != null) {
                ((NewSubDetailActivityK) activity).hideTopView(portraitSwitch, this, newsAdapter.getPlayerView());
            }
            return;
        }
        // The video list activity hides its tabs in landscape and records the full-screen state.
        if (getActivity() instanceof VideoListFragmentActivity) {
            ((VideoListFragmentActivity) getActivity()).setTabViewVisible(portraitSwitch);
            ((VideoListFragmentActivity) getActivity()).changeFullFlag(!portraitSwitch);
        }
        if (newsAdapter != null && newsAdapter.getPlayerView() != null) {

            // Going to landscape detaches the player from its item container before it is handed
            // to the full-screen dialog.
            if (!portraitSwitch)
                ((ViewGroup) newsAdapter.getPlayerView().getParent()).removeAllViews();
            if (activity instanceof HomeActivity) {
                if (((HomeActivity) activity).getCurrentNewsViewPagerFragment() != null)
                    ((HomeActivity) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(portraitSwitch);
            } else if (activity instanceof HomeActivityNew) {
                if (((HomeActivityNew) activity).getCurrentNewsViewPagerFragment() != null)
                    ((HomeActivityNew) activity).getCurrentNewsViewPagerFragment().setSlideEnabled(portraitSwitch);
            }

            // The callback puts the player back into its list item when the dialog returns to
            // portrait.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).showFullScreenVideo(portraitSwitch, newsAdapter.getPlayerView(), new FullScreenVideoDialog.ToPortraitCallBack() {
                    @Override
                    public void onToPortrait(AliyunVodPlayerView vodPlayerView) {
                        if (vodPlayerView != null)
                            newsAdapter.restorePlayer(vodPlayerView);
                    }
                });
            }
            // The list container is hidden while the video is full screen and shown again in
            // portrait.
            if (portraitSwitch) {
                fl_newslist_fragment.setVisibility(View.VISIBLE);
            } else {
                fl_newslist_fragment.setVisibility(View.GONE);
            }
            // The adapter, the player and the player's control view are all switched to the same
            // screen mode, and gestures are turned on only in full screen.
            newsAdapter.setFullScreen(!portraitSwitch);
            newsAdapter.getPlayerView().setScreenMode(portraitSwitch ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().getmControlView().setScreenModeStatus(portraitSwitch ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            newsAdapter.getPlayerView().refreshScreenMode();
            newsAdapter.getPlayerView().setOpenGesture(!portraitSwitch);
        }
    }

    @Override
    public void showLoading2() {
        // Playback stops whenever the presenter signals this loading state or that there is
        // nothing more to load.
        if (newsAdapter != null) {
            newsAdapter.stopPlay();
        }
    }

    @Override
    public void showNoMore() {
        if (newsAdapter != null) {
            newsAdapter.stopPlay();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListLocationViewToTop(EventMessages.ToTopEvent listViewToTopMessageEvent) {
        // The sticky event is removed at once so it is not redelivered on a later registration.
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        if (listViewToTopMessageEvent != null && listViewToTopMessageEvent.childId != null && childColumn != null) {
            // Scrolls only when this fragment is visible and the event's childId matches this
            // fragment's child column id.
            if (isVisible() && newsRecyclerView != null && listViewToTopMessageEvent.childId.equals("" + childColumn.columnId)) {
                newsRecyclerView.scrollToPosition(0);
            }
            EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ListViewToTop(EventMessages.ToTopEvent listViewToTopMessageEvent) {
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Logger.e(TAG, TAG + "-ListViewToTop-currentColumn-0-" + currentColumn.getColumnId() + "-isVisible()-" + isVisible());
        Logger.e(TAG, TAG + "-ListViewToTop-currentColumn-1-" + currentColumn.getColumnId() + "-isHidden()-" + isHidden());
        Logger.e(TAG, TAG + "-ListViewToTop-currentColumn-2-" + currentColumn.getColumnId() + "," + listViewToTopMessageEvent.columnId);
        if (isVisible() && newsRecyclerView != null && listViewToTopMessageEvent.columnId.equalsIgnoreCase(currentColumn.columnId + "")) {
            Logger.e(TAG, TAG + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {
        // isVs true hides the floating image and turns on noOneAdvActive; false turns it off and
        // shows the image again, but only if an ad bean was loaded. The pager-only isFloatAdv
        // change affects later loadFloatAdv calls.
        if (event != null) {
            if (event.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                noOneAdvActive = true;
                if (img_Floating_home_msg != null) {
                    img_Floating_home_msg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                noOneAdvActive = false;
                if (floatingAdBean != null) {
                    if (img_Floating_home_msg != null) {
                        img_Floating_home_msg.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public void setLooper(boolean looper) {
        isLooper = looper;
    }

    /**
     * 当前fragment是否处于可见状态(例如ViewPager中切换fragment时出现)
     *
     * @return true：可播放
     */
    public boolean isPlayableVisible() {
        // Requires an adapter, the resumed state and a true user-visible hint. On the home
        // activities it also requires this fragment's currentIndex to equal the activity's
        // currentIndex, and, inside a pager, fragmentIndex to equal the pager's current position.
        if (null != newsAdapter && isResumed() && getUserVisibleHint() &&
                (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)) {
            int currIndex;
            if (getActivity() instanceof HomeActivity)
                currIndex = ((HomeActivity) getActivity()).currentIndex;
            else if (getActivity() instanceof HomeActivityNew)
                currIndex = ((HomeActivityNew) getActivity()).currentIndex;
            else
                currIndex = 0;
            Fragment parentFragment = getParentFragment();
            // Example: currentIndex 2 with the activity on tab 2, and fragmentIndex 1 with the
            // pager on page 1, gives true; a pager on page 0 gives false.
            return (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)
                    && currentIndex == currIndex
                    && (parentFragment == null || (!(parentFragment instanceof NewsViewPagerFragment) ||
                    fragmentIndex == ((NewsViewPagerFragment) parentFragment).getCurrentPosition()));
        } else if (null != newsAdapter && isResumed() && getUserVisibleHint() && activity instanceof VideoListFragmentActivity) {
            return true;
        } else
            return false;
    }

    /**
     * 主tab切换时，列表播放开关
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(EventMessages.ViewPagerStateEvent event) {
        // Only events with the matching state name, seen while on a home activity, are handled.
        if (event.stateName.equals("广播电视") && (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew)) {
            int currIndex = 0;
            if (getActivity() instanceof HomeActivity)
                currIndex = ((HomeActivity) getActivity()).currentIndex;
            else if (getActivity() instanceof HomeActivityNew)
                currIndex = ((HomeActivityNew) getActivity()).currentIndex;
            // Pause or resume applies only when this fragment's tab is the current tab and it is
            // in video mode.
            if (currentIndex == currIndex && null != newsAdapter && videoPlayerMode && canPlayVideo()) {
                if (event.isHide) {
                    newsAdapter.pausePlay();
                } else {
                    newsAdapter.resumePlay();
                }
            }
        }
    }

    /**
     * Tests whether more than half of the item at layout position pos has left the list's visible
     * bounds; an item that is not laid out returns false.
     */
    public boolean isHalfScrolledOut(int pos, LinearLayoutManager linearLayoutManager, boolean isUp, RecyclerView rv) {
        View itemViewByPos = linearLayoutManager.findViewByPosition(pos);
        if (itemViewByPos == null) {
            return false;
        }

        int listTop = ViewUtils.getLocationOnScreen(rv)[1];

        int listBom = rv.getHeight() + listTop;

        int viewTop = ViewUtils.getLocationOnScreen(itemViewByPos)[1];
        int itemHeight = itemViewByPos.getHeight();
        int viewBom = viewTop + itemHeight;

        // Example for the upward case: list top 200, item top 40, height 400 and extra height 100
        // give 160 > (400 - 100) / 2 = 150, so the result is true; with an item top of 50 it is
        // 150, which is not greater, so false.
        if (isUp) {
            //上翻,有超过一半消失了
            if (listTop > viewTop && ((listTop - viewTop) > (itemHeight - newsAdapter.itemExtraHeight) * 1.0F / 2.0F)) {
                return true;
            }
        } else {
            //下翻,有超过一半消失了
            if (viewBom > listBom && (viewBom - listBom) > (itemHeight + newsAdapter.itemExtraHeight) * 1.0F / 2.0F) {
                return true;
            }

        }
        return false;
    }

    public boolean canPlayVideo() {
        // Inside a pager, the answer is the videoPlayerMode of the pager's current fragment, not
        // this fragment's own; it is false if that page is another fragment type, and outside a
        // pager it is always true.
        if (getParentFragment() instanceof NewsViewPagerFragment) {
            if (((NewsViewPagerFragment) getParentFragment()).getCurrentFragment() instanceof NewsColumnRvListFragment) {
                return ((NewsColumnRvListFragment) ((NewsViewPagerFragment) getParentFragment()).getCurrentFragment()).videoPlayerMode;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Any exception while reading the arguments is printed and swallowed, leaving the field
        // defaults in place.
        try {
            String paentcolumnID = bundle.getString("paentcolumnID");
            Logger.d("NewsColumnRvListFragment", "getBundleExtras");
            parentColumnName = bundle.getString("thisParentColumnName", "");
            isFloatAdv = bundle.getBoolean("isFloatAdv", true);
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            currentColumn = (Column) bundle.getSerializable("column");
            if (bundle.containsKey("childColumn"))
                childColumn = (Column) bundle.getSerializable("childColumn");
            //获取要置顶文章的条数，默认没有传
            if (bundle.containsKey("TopCount")) {
                topCount = bundle.getInt("TopCount");
            }
            // Defaults to -1, which never matches a pager position, so isPlayableVisible and
            // listenerColumSwitch treat such a fragment as off-screen.
            fragmentIndex = bundle.getInt("fragmentIndex", -1);
            if (bundle.containsKey("videoPlayer")) {
                videoPlayerMode = bundle.getBoolean("videoPlayer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isLocated() {
        return located;
    }

    public boolean isLooping() {
        return isLooper;
    }

    public int getLooperFlag() {
        return looperFlag;
    }

    public HomeActivity getHomeActivity() {
        // The cast throws ClassCastException when the host is not a HomeActivity.
        return (HomeActivity) getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(EventMessages.SuccessEvent2 successEvent) {
        if (successEvent != null) {
            // A successful replay event pauses this list's video through pauseVideo.
            if (newsAdapter != null && successEvent.success) {
                pauseVideo();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout is inflated here only if the base class has not already provided rootView.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.news_column_rvlist_fragment, null);
        }

        // Paired with the unregisterReceiver call in onDestroy.
        activity.registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));//home键

        img_Floating_home_msg = (ImageView) rootView.findViewById(R.id.img_Floating_home_msg);
        newsRecyclerView = (XRecyclerView) rootView.findViewById(R.id.news_listfragment);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.loadingIndicator);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data_layout);
        noDataText = (TextView) rootView.findViewById(R.id.no_data_text);
        noDataImage = (ImageView) rootView.findViewById(R.id.no_data_image);
        restrictHintLayout = (LinearLayout) rootView.findViewById(R.id.restrict_hint_layout);
        restrictHintText = (TextView) rootView.findViewById(R.id.restrict_hint_text);

        newsRecyclerView.setRefreshProgressStyle(22);
        newsRecyclerView.setLoadingMoreProgressStyle(22);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        newsRecyclerView.setNestedScrollingEnabled(true);
        // This fragment implements the loading listener, so pull-down calls onRefresh and reaching
        // the footer calls onLoadMore.
        newsRecyclerView.setLoadingListener(NewsColumnRvListFragment.this);
        FooterView footerview = new FooterView(context);
        newsRecyclerView.setFootView(footerview);

        loadingIndicator.setIndicatorColor(dialogThemeColor);
        newsRecyclerView.setThemeColor(dialogThemeColor, application.isDarkMode);
        footerview.applyTheme(dialogThemeColor, application.isDarkMode);


        //滑动监听
        setupScrollEvents();

        //栏目是否有访问权限
        if (currentColumn != null)
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);

        // Data and the ad load here only when the column is accessible and the parent is visible;
        // otherwise onUserVisible handles the first load later.
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) {
                initPresenter();
                loadFloatAdv();
            }
        } else {
            showRestrictHint(true);
        }
        // The toolbar padding and drag handling apply only in home-scroll mode with the fence
        // scroll setting on.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && tabIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {


                // Top padding is 40dp plus the toolbar's top height plus the status bar height, so
                // the first item starts below the overlaid toolbar.
                newsRecyclerView.setPadding(0, DensityUtils.dp2px(context, 40f) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                newsRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // This local value shadows the field of the same name and is copied into
                        // lastRawY on each move.
                        float i_rawY = event.getY();
                        float translationY = homeToolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            {
                                downTouchY = (int) event.getY();
                                downTouchX = (int) event.getX();
                                lastRawY = downTouchY;
                                lastY = downTouchY;

                            }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveTouchY = (int) event.getY();
                                moveTouchX = (int) event.getX();
                                // A move counts as vertical when it drifts less than 20px sideways
                                // and more than 20px up or down since the last move; for example,
                                // lastY 500 and a move to 470 give -30 and hide the toolbar.
                                if (Math.abs(moveTouchX - lastX) < 20 && Math.abs(moveTouchY -  lastY) > 20) {
                                    animateToolbar(0, moveTouchY,  lastY);
                                }
                                lastRawY = i_rawY;
                                lastY = moveTouchY;
                                lastX = moveTouchX;
                                break;


                        }
                        // Returning false lets the RecyclerView handle the touch normally, so the
                        // toolbar tracking never blocks scrolling.
                        return false;
                    }
                });


            } else {
                // Other home-scroll tabs get a fixed 46dp plus status bar padding with no drag
                // handling.
                newsRecyclerView.setPadding(0, DensityUtils.dp2px(context, 46f) + application.staBarHeight, 0, 0);

            }


        }
        img_Floating_home_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (floatingAdBean != null) {
                    NavigationHelper.openAdvLink(activity, floatingAdBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void loadData() {
        // The registration check matters because EventBus throws if the same subscriber is
        // registered twice; sticky subscribers receive their latest sticky events as soon as this
        // call runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Logger.e(TAG, TAG + "-onFirstUserVisible-");
        Logger.d("NewsColumnRvListFragment", "onFirstUserVisible");
    }

    public void initPresenter() {
        (presenter = new NewsListPresenter(context, this, currentColumn, 0)).onDestroy();
        // Tapping the empty-state view hides it and asks the presenter for the first page again.
        noDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                noDataLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).loadFirstPage(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected void onUserInvisible() {
        Logger.e(TAG, TAG + "-onUserInvisible-");
        // The adapter is told first so it can react to the page being hidden.
        if (newsAdapter != null) {
            newsAdapter.onInvisible();
        }

        // When the list is at its top with the toolbar hidden, it is scrolled 46dp once, and
        // topOffsetApplied keeps a second call from scrolling again.
        if (homeToolbar != null && tabIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")
                && isAtTop && ReaderApplication.getInstace().isZoom && !topOffsetApplied) {
            newsRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46f));
            topOffsetApplied = true;
        }
    }

    @Override
    public void showError2() {
        // This error callback closes the host activity.
        getActivity().finish();
    }

    @Override
    protected void onUserVisible() {
        Logger.e(TAG, TAG + "-onUserVisible-" + currentColumn.getColumnName());
        Logger.d("NewsColumnRvListFragment", "onUserVisible");
        if (newsAdapter != null) {
            Logger.d("NewsColumnRvListFragment", "onUserVisible");
            if (newsAdapter != null) {
                newsAdapter.onVisible();
            }
        }

        if (isHomeScroll && homeToolbar != null && tabIndex == 0
                && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            // Applies the 46dp offset if the toolbar is hidden and it has not been applied yet, or
            // removes it if the toolbar is shown again while it is still applied.
            if (isAtTop && ReaderApplication.getInstace().isZoom && !topOffsetApplied) {
                newsRecyclerView.scrollBy(0, DensityUtils.dp2px(context, 46f));
                topOffsetApplied = true;
            } else if (isAtTop && !ReaderApplication.getInstace().isZoom && topOffsetApplied) {
                newsRecyclerView.scrollBy(0, -DensityUtils.dp2px(context, 46f));
                Logger.e(TAG, isAtTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                topOffsetApplied = false;
            }

        }
        Column column = currentColumn;
        if (column != null) {
            int accessType = column.accessType;
            // Columns with a non-zero access type are checked again on every visibility change, so
            // a login or logout since the last visit takes effect.
            if (accessType != 0) {
                // The assignment in the condition refreshes visibleFlag for showRestrictHint and
                // its click handler.
                if (visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(accessType, column.allowUserGroupID)) {
                    if (LoginState.isLogin) {
                        showRestrictHint(false);
                        // Loading is skipped when data is already present or the parent is not
                        // visible.
                        if (newsDataList != null && newsDataList.size() > 0 || !isParentVisible(getParentFragment())) {
                            return;
                        }
                        initPresenter();
                        loadFloatAdv();
                        return;
                    }
                    showRestrictHint(true);
                    return;
                }
                showRestrictHint(true);
                return;
            }
        }
        // A column with no access restriction loads once, the first time it becomes visible with a
        // visible parent.
        if (!isLoaded && isParentVisible(getParentFragment())) {
            initPresenter();
            loadFloatAdv();
        }
    }

    /**
     * 更新播放状态(可见性变化时)
     */
    public void updatePlayState() {
        // Called from setUserVisibleHint, which can run before the fragment is attached or after
        // it is detached.
        if (isDetached()) {
            return;
        }
        if (userVisible && isResumed() && newsAdapter != null && newsDataList.size() > 0) {
            isInitialPlay = false;
            // Playback resumes at the last chosen playPosition, or at 0 when none has been chosen;
            // the looper is turned on so scrolling moves playback between items.
            newsAdapter.autoPlay(playPosition != -1 ? playPosition : 0);
            setLooper(true);
        } else if (!userVisible && newsAdapter != null) {
            Logger.info("NewsColumnRvListFragment", "用户切换列表页至不可见，应移除正在播放的视频");
            newsAdapter.stopPlay();
            setLooper(false);
        }
        Logger.d("NewsColumnRvListFragment", "play");
    }

    /**
     * Picks the last visible item, or the one above it if the last is more than half below the
     * list, and then prefers the first item when the list is near its top.
     */
    public void updateBottomPlayPosition(LinearLayoutManager linearLayoutManager) {
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        if (isHalfScrolledOut(lastVisiblePosition, linearLayoutManager, false, newsRecyclerView)) {
            Logger.info("NewsColumnRvListFragment", "底部的view 消失了一半了" + playPosition);
            lastVisiblePosition--;
            playPosition = lastVisiblePosition;
        } else {
            playPosition = lastVisiblePosition;
            Logger.info("NewsColumnRvListFragment", "底部的view 可以播放，" + playPosition);
        }
        // Applies only when the first visible layout position is 1. Example: firstItemHeight 600
        // and a top of -250 give 250, which is not more than 300, so playPosition becomes 1 and
        // the adapter is later told to play position 0.
        if (linearLayoutManager.findFirstVisibleItemPosition() - 1 == 0) {
            Logger.d("NewsColumnRvListFragment", "应该播第一个");
            if (Math.abs(linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition()).getTop())
                    > Math.abs(newsAdapter.firstItemHeight * 1.0F / 2.0F)) {
                Logger.d("NewsColumnRvListFragment",
                        "===============没到一半"
                                + linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition()).getTop());
            } else {
                Logger.d("NewsColumnRvListFragment",
                        "===============到一半了啊"
                                + linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition()).getTop());
                playPosition = linearLayoutManager.findFirstVisibleItemPosition();
            }
        } else {
            Logger.d("第一个", linearLayoutManager.findFirstVisibleItemPosition() + "===");
        }
    }

    /**
     * Chooses the first visible item if less than half of it is scrolled off, and the next one
     * otherwise. Example: height 500, extra 100 and top -150 give 150 < 200, so the first item is
     * kept.
     */
    public void updateTopPlayPosition(LinearLayoutManager linearLayoutManager) {
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        View firstView = linearLayoutManager.findViewByPosition(firstVisiblePosition);
        int height = firstView.getHeight();
        if (Math.abs(firstView.getTop()) < (height - newsAdapter.itemExtraHeight) * 1.0F / 2.0F) {
            Logger.d("NewsColumnRvListFragment", "第一个可见,应播放的下标为:" + firstVisiblePosition);
            playPosition = firstVisiblePosition;
        } else {
            firstVisiblePosition++;
            Logger.d("NewsColumnRvListFragment", "第一个不可见，应播放的下标为:" + firstVisiblePosition);
            playPosition = firstVisiblePosition;
        }
        // Example: with 20 data items and a last visible layout position of 21, the end of the
        // list is reached, so playPosition becomes 20 and the adapter is told to play position 19.
        if (linearLayoutManager.findLastVisibleItemPosition() - 1 == newsDataList.size()) {
            Logger.d("NewsColumnRvListFragment", "应该播最后一个");
            playPosition = linearLayoutManager.findLastVisibleItemPosition() - 1;
        } else {
            Logger.d("NewsColumnRvListFragment", linearLayoutManager.findLastVisibleItemPosition() + "=====" + newsDataList.size());
        }
    }

    @Subscribe(sticky = true)
    public void changeIsAutoPlay(EventMessages event) {
        // Type 630 switches adapter auto-play, and only in video mode.
        if (event.eventType == 630 && newsAdapter != null && videoPlayerMode) {
            String message = event.eventMessage;
            // Auto-play is switched on only when the message equals that exact string; any other
            // message switches it off.
            newsAdapter.setAutoPlay(message.equals("开启自动播放"));
        }
        // Type 640 only raises a flag; onResume acts on it.
        if (event.eventType == 640) {
            needAutoPlay = true;
        }
    }

    public void setFromSmallWindow(boolean isFromSmallWindows) {
        isFromSmallWindow = isFromSmallWindows;
    }

    public void setLooperFlag(int looperFlag) {
        this.looperFlag = looperFlag;
    }

    public void setPlayPosition(int position_play) {
        playPosition = position_play;
    }

    @Override
    public void getNewData(int cid, ArrayList<HashMap<String, String>> dataLists, boolean hasTopNotice,
            boolean hasNotice, boolean noticeIsTop) {
        // Results that arrive after the fragment has been detached or removed are ignored.
        if (context != null && !isDetached() && isAdded() && !isRemoving()) {
            // Marks the first load as done, so onUserVisible does not start another one for an
            // unrestricted column.
            isLoaded = true;
            // Both branches replace the shared list and rebuild the adapter; an empty result also
            // shows the no-data view.
            if (dataLists.size() > 0) {
                isRefreshing = false;
                newsDataList.clear();
                newsDataList.addAll(dataLists);
                updateAdapter();
                if (noDataLayout != null) {
                    noDataLayout.setVisibility(View.GONE);
                }
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText(R.string.sub_detail_no_data);
                Logger.info("========", "dataLists的长度：" + dataLists.size());
                newsDataList.clear();
                newsDataList.addAll(dataLists);
                updateAdapter();
            }
            // Saves the time of this refresh in the data cache under a key that includes the
            // column id.
            dataCache.put("key_news_column_update_time_" + currentColumn.columnId, "" + System.currentTimeMillis());
            if (newsRecyclerView != null) {
                Logger.info("zzz", "key_news_column_update_time_");
                // Ends the pull-to-refresh animation after the data is in place.
                newsRecyclerView.refreshComplete();
            }
            Logger.d("NewsColumnRvListFragment", "getNewData====");
        }
    }

    @Override
    public void getNextData(int cid, ArrayList<HashMap<String, String>> data) {
        new Date(System.currentTimeMillis());
        if (newsRecyclerView != null) {
            // The load-more footer is stopped before the data is used, so an empty page still
            // clears it.
            newsRecyclerView.loadMoreComplete();
        }
        if (data.size() > 0) {
            Logger.e(TAG, TAG + "-getNextData-" + data.size());
            // The new page is appended to the existing items rather than replacing them.
            newsDataList.addAll(data);
            updateAdapterView();
        } else {
            Logger.info("getNextData", "没有更多数据");
        }
        if (newsRecyclerView != null && !isDetached() && isAdded() && !isRemoving()) {
            // An empty page marks the list as having no more data, which stops further load-more
            // calls.
            newsRecyclerView.setNoMore(data.size() <= 0);
        }
        Logger.d("NewsColumnRvListFragment", "getNextData====");
    }

    @Override
    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
    }

    public void pauseVideo() {
        if (newsAdapter != null) {
            if (newsAdapter.isPlaying()) {
                // In full screen, both the stored player view and the adapter's current player are
                // paused, and the next landscape configuration change is set to be ignored.
                if (newsAdapter.getPlayerView().getmCurrentScreenMode() == AliyunScreenMode.Full) {
                    AliyunVodPlayerView newVodPlayerView = newsAdapter.getPlayerView();
                    if (playerView != null) {
                        playerView.pause2();
                        skipNextConfigChange = true;
                    }
                    if (newVodPlayerView != null) {
                        newVodPlayerView.pause2();
                        skipNextConfigChange = true;
                    }

                } else {
                    // Outside full screen, a playing video is stopped, not paused.
                    newsAdapter.stopPlay();
                }
            }
            // pauseAll runs whether or not anything was playing.
            newsAdapter.pauseAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent pageChangeEvent) {
        //解决滑到别的栏目还在播放的问题
        if (pageChangeEvent.lastIndex != pageChangeEvent.newIndex && null != newsAdapter && videoPlayerMode && newsAdapter != null) {
            // On this fragment's own tab, it resumes only if it is the pager's current page and
            // stops otherwise; when the parent is not a pager, nothing is done. On any other tab
            // it always stops.
            if (currentIndex == pageChangeEvent.newIndex) {
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    if (fragmentIndex == ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition()) {
                        newsAdapter.resumePlay();
                    } else {
                        //释放视频播放资源
                        newsAdapter.stopPlay();
                    }
                }
            } else {
                newsAdapter.stopPlay();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerOnPageSelect(EventMessages eventMessages) {

        if (eventMessages != null) {
            // Event type 100 releases the player completely, not just pausing it.
            if (eventMessages.eventType == 100) {
                if (newsAdapter != null) {
                    newsAdapter.releasePlayer();
                }
            }
        }
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> list) {
        Logger.d("NewsColumnRvListFragment", "loadLocalData====");
        // Replaces the list reference outright, so later refreshes and appends act on the passed
        // list.
        newsDataList = list;
    }

    /**
     * 监听当前是否在活动页面
     */
    @Override
    public void onActivityResume() {
        // Coming back to the activity clears the playing state that resetState recorded.
        if (newsAdapter != null) {
            if (wasVideoPlaying)
                wasVideoPlaying = false;
        }
        Logger.d("NewsColumnRvListFragment", "onActivityResume====");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent olderVersionEvent) {
        boolean isShow = application.olderVersion;
        // Dropping the adapter makes the next updateAdapter build a fresh one, and onRefresh
        // requests the first page again.
        newsAdapter = null;
        onRefresh();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        boolean isChildInit = false;
        // Only a landscape change can use up the skip flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isChildInit = true;
        }
        // Example: pauseVideo in full screen sets the flag, so the next landscape change returns
        // before the base handling and before changeScreenMode. Any other change just clears the
        // flag.
        if (skipNextConfigChange && isChildInit) {
            skipNextConfigChange = false;
            return;
        } else {
            skipNextConfigChange = false;

        }
        super.onConfigurationChanged(newConfig);
        // Portrait returns the player to its small, inline mode, and every other orientation makes
        // it full screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeScreenMode(true);
        } else {
            changeScreenMode(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("NewsColumnRvListFragment", "onDestroy");
        // Playback is stopped and the player released before the EventBus and receiver
        // registrations are removed.
        if (newsAdapter != null) {
            newsAdapter.stopPlay();
            newsAdapter.releasePlayer();
        }
        EventBus.getDefault().unregister(this);
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // and that case is only printed here.
        try {
            activity.unregisterReceiver(homeKeyReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Logger.e("NewsColumnRvListFragment", "-onHiddenChanged-" + hidden);
        // Showing the fragment again goes through setUserVisibleHint, which resumes playback
        // through updatePlayState; hiding it only stops playback.
        if (!hidden) {
            setUserVisibleHint(true);
        } else {
            if (newsAdapter != null) {
                newsAdapter.stopPlay();
            }
        }
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        isRefreshing = false;
        isLoadingMore = true;
        // Without a network connection, no request is sent, a toast is shown, and the loading
        // footer is reset.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.e(TAG, TAG + "-onLoadMore-");
            requestNextPage();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
        Logger.d("NewsColumnRvListFragment", "onLoadMore====");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e("NewsColumnRvListFragment", "-onPause-");
        // Every pause goes through pauseVideo, so a full-screen video is paused and an inline one
        // is stopped.
        pauseVideo();
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.e(TAG, TAG + "-onMyRefresh-");
            // Nothing loads while the presenter has not been created, for example when the column
            // is restricted.
            if (presenter != null)
                ((NewsListPresenter) presenter).loadFirstPage(false);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
        Logger.d("NewsColumnRvListFragment", "onRefresh====");

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("NewsColumnRvListFragment", "-onResume-=====" + getUserVisibleHint());
        // Auto-play on resume starts from the last chosen position, or from 0 when there is none.
        if (isPlayableVisible()) {
            newsAdapter.autoPlay(playPosition == -1 ? 0 : playPosition);
        }
        // A pending event type 640 starts playback once if auto-play did not already start it, and
        // the flag is then cleared.
        if (isPlayableVisible() && needAutoPlay && !newsAdapter.isPlaying()) {
            //需要自动播放
            newsAdapter.startPlay();
            needAutoPlay = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void resetState() {
        if (newsAdapter != null) {
            // The assignment records whether a video was playing; playback is stopped either way.
            if (wasVideoPlaying = newsAdapter.isPlaying())
                newsAdapter.stopPlay();
            else
                newsAdapter.stopPlay();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshColumn(EventMessages.LocationEvent lis) {
        // Removed before any checks, so the location event is handled only once even if it is not
        // for this list.
        EventBus.getDefault().removeStickyEvent(lis);
        // Handled only for the bottom-tab state and only when a tab configuration is cached.
        if (lis != null && (dataCache.getAsObject("localTabBean")) != null && lis.state.equals("bottom_tab")) {
            String locationId = lis.locationId;
            ColumnClassifyResponse configuration = (ColumnClassifyResponse) dataCache.getAsObject("localTabBean");
            // Searches every second-level column for the event's id with one of the three accepted
            // styles and copies its details into childColumn, creating it when needed; if several
            // match, the last one wins.
            for (int i = 0; i < (configuration.getColumns()).size(); i++) {
                for (int j = 0; j < configuration.getColumns().get(i).getColumns().size(); j++) {
                    if (("" + (configuration.getColumns().get(i).getColumns().get(j).getColumnID())).equals(locationId) &&
                            ("新闻".equalsIgnoreCase(configuration.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                    "新闻icon".equalsIgnoreCase(configuration.getColumns().get(i).getColumns().get(j).getColumnStyle()) ||
                                    "生活".equalsIgnoreCase(configuration.getColumns().get(i).getColumns().get(j).getColumnStyle()))) {
                        if (childColumn == null)
                            childColumn = new Column();
                        childColumn.columnStyle = configuration.getColumns().get(i).getColumns().get(j).getColumnStyle();
                        childColumn.columnId = configuration.getColumns().get(i).getColumns().get(j).getColumnID();
                        childColumn.setColumnName(configuration.getColumns().get(i).getColumns().get(j).getColumnName());
                        childColumn.setColumnImgUrl(configuration.getColumns().get(i).getColumns().get(j).getImgUrl());
                        childColumn.setFullNodeName(configuration.getColumns().get(i).getColumns().get(j).getFullColumn());
                        childColumn.hasSubColumn = configuration.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                        childColumn.topCount = configuration.getColumns().get(i).getColumns().get(j).getTopCount();
                        childColumn.setDescription(configuration.getColumns().get(i).getColumns().get(j).getDescription());

                    }
                }
            }
            // Sub-columns, list data and the adapter are dropped so the reload starts from an
            // empty list and a new adapter.
            if (subColumnList != null)
                subColumnList.clear();
            if (newsAdapter != null && newsAdapter.subColumns != null)
                newsAdapter.subColumns.clear();
            if (newsDataList != null)
                newsDataList.clear();
            updateListFooter(0, getResources().getString(R.string.sub_detail_no_data), 100);
            newsAdapter = null;
            // Loads from all-zero cursors, so the list starts again from its first page.
            if (newsRecyclerView != null)
                ((NewsListPresenter) presenter).loadNewsList(true, 0, 0, 0, 0);
        }
        EventBus.getDefault().removeStickyEvent(lis);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshList(EventMessages.SubscribeStatusEvent event) {
        // Updates the subscription flag in stored list rows without reloading; only rows that have
        // both "recID" and "recSubs" are touched.
        if (event != null && event.needRefresh && newsDataList != null) {
            for (int i = 0; i < newsDataList.size(); i++) {
                if (newsDataList.get(i).containsKey("recID") && newsDataList.get(i).containsKey("recSubs")) {
                    List<RecSubColumn.RecSubsBean> recSubs = RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(newsDataList.get(i).get("recSubs").toString());
                    for (int j = 0; j < recSubs.size(); j++) {
                        String columnId = event.columnId;
                        if (columnId != null && columnId.equals("" + recSubs.get(j).getColumnID())) {
                            // A subscribeState of "0" marks the matching column as not subscribed,
                            // and any other value marks it as subscribed.
                            recSubs.get(j).setIsSubscribed(!event.subscribeState.equals("0"));
                        }
                    }
                    // The updated beans are written back as JSON under the same key they were read
                    // from.
                    newsDataList.get(i).put("recSubs", new Gson().toJson(recSubs));
                }
            }
        }
    }

    @Override
    public void setHasMoretData(boolean data, int thisDocID, int rowNumber, int adLastID, int recLastID) {
        Logger.e(TAG, TAG + "-setHasMoretData-" + data + "," + thisDocID);
        // Stores whether more data exists, together with the cursors the next requestNextPage will
        // send.
        isFooterAdded = data;
        lastDocId = thisDocID;
        this.rowNumber = rowNumber;
        adLastId = adLastID;
        recLastId = recLastID;

    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> list) {
        // The list is rebuilt on every call; only non-hidden columns whose style ends with one of
        // the listed suffixes are kept.
        subColumnList.clear();
        for (NewColumn b : list
        ) {
            if (b.isHide == 0 && (b.columnStyle.endsWith("新闻") || b.columnStyle.endsWith("新闻icon") ||
                    b.columnStyle.endsWith("外链") || b.columnStyle.endsWith("报料") ||
                    b.columnStyle.endsWith("关联订阅") || b.columnStyle.endsWith("话题+") || b.columnStyle.endsWith("问答+") ||
                    b.columnStyle.endsWith("视频") ||
                    b.columnStyle.endsWith("电视") || b.columnStyle.endsWith("广播") || b.columnStyle.endsWith("跳转App") ||
                    b.columnStyle.endsWith("问政") || b.columnStyle.endsWith("读报") || b.columnStyle.endsWith("订阅分类") ||
                    b.columnStyle.endsWith("关联订阅") || b.columnStyle.endsWith("话题详情") || b.columnStyle.endsWith("音频"))) {

                subColumnList.add(b);
            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("NewsColumnRvListFragment", "-setUserVisibleHint-" + isVisibleToUser);
        // Stored before updatePlayState, which reads it to decide whether to play or stop.
        userVisible = isVisibleToUser;
        updatePlayState();
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showLoading() {
        // The indicator appears only while isShowLoading is true and the view exists; hideLoading
        // hides it again.
        if (isShowLoading) {
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(View.VISIBLE);
            }
        }
        Logger.d("NewsColumnRvListFragment", "showLoading");
    }

    @Override
    public void showTenantExpireDialog(String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }

    @Override
    public void startLoadNetData(boolean isRef, boolean isMore) {
        // Only a refresh checks the network and shows a toast when offline; isMore is stored in
        // isFooterAdded.
        isRefreshing = isRef;
        if (isRef && !NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
        isFooterAdded = isMore;
        Logger.d("NewsColumnRvListFragment", "startLoadNetData====");
    }

    /**
     * 漂浮窗再次进入播放视频
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(EventMessages event) {
        // Event type 6190 resumes playback from a position given as a number in the message, or 0
        // when the message is empty; a non-numeric message makes Long.valueOf throw
        // NumberFormatException.
        if (event.eventType == 6190) {
            newsAdapter.resumeFromPosition(Long.valueOf(StringUtils.isEmpty(event.eventMessage) ? "0" : event.eventMessage));
        }
    }

    public NewsColumnRvListFragment(Toolbar mToolbar, LinearLayout toolbar_Fragment_Container, View top_v, LinearLayout logo_search_column_layout, View v_imageLine, int position1, View top_v0) {
        // With a null toolbar, every injected view stays null and the fragment behaves like one
        // built with the no-argument constructor.
        if (mToolbar != null) {
            logo_search_custom_column_layout = logo_search_column_layout;
            toolbarContainer = toolbar_Fragment_Container;
            toolbarTopView1 = top_v;
            homeToolbar = mToolbar;
            toolHeaderLine = v_imageLine;
            tabIndex = position1;
            toolbarTopView0 = top_v0;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_rvlist_fragment;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void getCurrentColumn(NewColumn column) {
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showException(String message) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }
}
