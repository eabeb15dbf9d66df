/*
 * Shows one audio column as a list page inside a home tab: it loads the column through
 * AudioColumnsPresenter, then fills a grid of child columns, optionally topped by a header that
 * plays the column's own track list. The presenter answers through the AudioColumnsView methods
 * (onColumnLoaded, getNextData, articleRecall), and the player answers through the
 * AudioPlayerCallback methods, which mostly swap the header's play/pause bitmap and refresh the
 * track adapter. Scrolling slides the floating column ad aside and back, and on the first home tab
 * it also slides the shared home toolbar up or down. Playback state is shared with the rest of the
 * app through static AudioPlayerManager fields, which the header play button rewrites before it
 * starts or resumes playback. A per-column access check can replace loading with a restriction
 * overlay.
 */
package com.galvovex.fangcheng.audio.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.LoginState;
import cn.eltetor.ColumnListAdapter;
import cn.eltetor.AudioListAdapter;
import cn.eltetor.TimingCloseTimer;
import cn.eltetor.AdvPresenter;
import cn.eltetor.AudioPlayerCallback;
import cn.eltetor.CastPlaybackService;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AudioColumnsView;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.FloatingAdvBean;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.presenter.AudioEventPresenterIml;
import com.galvovex.fangcheng.audio.presenter.AudioColumnsPresenter;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.imuxuan.floatingview.FloatingView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/*
 * 音频栏目下列表页面控制类
 */
public class AudioListFragment extends HomeTabFragment implements AudioColumnsView, AudioPlayerCallback {
    /**
     * List that holds the optional header and the child-column grid; its load-more callback calls
     * audioPresenter.loadMore, and getNextData ends that load.
     */
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    /**
     * Floating column ad; the scroll listener slides it sideways by half of advOffset, and
     * clicking it opens columnAdBean's link.
     */
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * No-data / error panel shown by showNoData; clicking it hides the panel and reloads through
     * onViewClicked.
     */
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Overlay shown by showColumnRestrictError when the column's access check or login fails.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.loading_View)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * Last result from the presenter; null until onColumnLoaded runs, and the header, play button
     * and restriction overlay all read its column fields.
     */
    private AudioColumnsBean columnsBean;
    private ColumnListAdapter columnsAdapter;
    private AudioListAdapter listAdapter;
    private AudioColumnsPresenter audioPresenter;
    /**
     * Read from the "columnID" argument; the play button parses it with Integer.valueOf, so it
     * must hold a decimal integer by then.
     */
    private String columnId;
    /**
     * Set true only when the column has a positive top count and a non-empty track list; it is
     * reset to false only when a null result arrives, and it gates the header and all
     * loadingProgress changes.
     */
    private boolean hasTopColumns;
    private NewColumn column;
    private String parentColumnId;
    private AudioEventPresenterIml eventPresenter;
    /**
     * Value reported by the ad image load; the ad slides between 0 and advOffset / 2 pixels, so it
     * stays 0 (no slide) until that load succeeds.
     */
    int advOffset = 0;
    /**
     * True while the list is at rest; the first non-idle state seen with it true slides the ad
     * out, and any non-idle state clears it.
     */
    boolean scrollIdle = true;
    /**
     * Read by the delayed restore task; clearing it while the list is still moving makes that task
     * skip the slide-back.
     */
    boolean floatAdvPending = false;
    /**
     * True once this fragment has scrolled the list by 46 dp to make up for the collapsed home
     * toolbar, so the offset is applied or undone just once.
     */
    boolean zoomScrolled = false;
    private Timer floatAdvTimer;
    /**
     * Taken from getSingleChildNum and clamped to at most 3; both 3 and values below 1 give a
     * single-column grid.
     */
    private int spanCount = 0;
    /**
     * Passed to both adapters and copied into AudioPlayerManager.imageStyleType before playback.
     */
    private int childColumnRadio = 1;
    private int showPubTime = 0;
    private int showReadCount = 0;
    /**
     * Handed to ColumnListAdapter by reference and refilled in place on each load; it is only
     * cleared and refilled, so it is not null.
     */
    private ArrayList<AudioColumnsBean.ColumnsBean> columnsList = new ArrayList<>();
    private View headerView;
    private ProgressBar loadingProgress;
    private ImageView playButton;
    /**
     * Play and pause icons tinted with dialogThemeColor in initHeaderView, or the untinted decodes
     * when tinting returns null.
     */
    private Bitmap pauseBitmap;
    private Bitmap playBitmap;
    private boolean oneKeyGray = false;
    boolean homeScroll = false;
    /**
     * From the "isFloatAdv" argument, default true; NoOneFloatingAdv toggles it when the parent is
     * a NewsViewPagerFragment.
     */
    boolean floatAdvEnabled = false;
    boolean noOneFloatingVs = false;
    /**
     * Recomputed on each scroll state change as "cannot scroll further up", and checked before the
     * 46 dp compensation scroll.
     */
    boolean atTop = true;
    int tabIndex = 0;
    ObjectAnimator topToolbarAnimator = null;
    ObjectAnimator bottomLayoutAnimator = null;
    ValueAnimator fadeAnimator;
    private float firstTouchY = 0f, lastTouchY = 0f;
    /**
     * Touch positions from the previous move event; the toolbar animation compares each move
     * against these, not against the touch-down point.
     */
    int touchDownX, touchDownY, currentY, lastY = 0, lastX = 0, currentX;
    LinearLayout toolbarContainer, logoSearchLayout;
    View toolHeaderLine, toolbarTopShadow, toolbarTopView;
    Toolbar homeToolbar;
    ColumenAdvBean.ListBean columnAdBean;

    /**
     * With this constructor every toolbar field stays null, so all home-toolbar animation and
     * compensation branches are skipped.
     */
    public AudioListFragment() {
    }

    /**
     * Keeps the home toolbar views and tab index only when a toolbar is supplied; otherwise the
     * fragment behaves as the no-argument one.
     */
    public AudioListFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View toolbarTopView,
                             LinearLayout logoSearchCustomColumnLayout, View toolHeaderLine,
                             int tabIndex, View toolbarTopView1) {
        if (toolbar != null) {
            this.logoSearchLayout = logoSearchCustomColumnLayout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopView = toolbarTopView;
            this.homeToolbar = toolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.tabIndex = tabIndex;
            this.toolbarTopShadow = toolbarTopView1;
        }
    }

    /**
     * Argument keys are read exactly as written, "paentcolumnID" included; missing booleans fall
     * back to true for isFloatAdv and false for isHomeScroll.
     */
    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments != null) {
            columnId = arguments.getString("columnID");
            floatAdvEnabled = arguments.getBoolean("isFloatAdv", true);
            homeScroll = arguments.getBoolean("isHomeScroll");
            parentColumnId = arguments.getString("paentcolumnID");
            column = (NewColumn) arguments.getSerializable("column");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.audio_list_fragment;
    }

    @Override
    protected void loadData() {
    }

    private int savedPlayIndex = 0;
    /**
     * Runs the same reset every time it is called: it keeps the current playing position, shows
     * the play icon (updatePlayIcon(false) always picks playBitmap) and clears the static timer
     * and stop flags.
     */
    @Override
    public void onTimingClosed() {
        // 记录当前播放位置，更新播放按钮并重置定时状态
        savedPlayIndex = AudioPlayerManager.playingPosition;
        updatePlayIcon(false);
        AudioPlayerManager.orderIndexThree = 0;
        AudioPlayerManager.isStopped = true;
        TimingCloseTimer.isCounting = false;
        TimingCloseTimer.cancel();
    }

    /**
     * Registers with CastPlaybackService (undone in onDestroyView), sets up the list and scroll
     * listeners, then either loads or shows the restriction overlay depending on the column's
     * access check.
     */
    @Override
    protected void initView() {
        CastPlaybackService.getInstance().register(this);
        loadingView.setIndicatorColor(dialogThemeColor);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        loadingView.setVisibility(View.VISIBLE);
        // Padding and the toolbar-drag touch handler apply only when both the isHomeScroll
        // argument and the configured fence scroll flag are set.
        if (homeScroll && application.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && tabIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.
                    isShowToolsBarHeader.equals("1")) {
                // Top padding leaves room for the home toolbar: for example 40 dp as 120 px, plus
                // a 60 px toolbar top height and a 72 px status bar, gives 252 px.
                recyclerview.setPadding(0, DensityUtils.dp2px(context, 40) +
                        ReaderApplication.getInstace().homeToolbarTopHeight +
                        application.staBarHeight, 0, 0);
                // Returning false lets the list handle every touch normally; the handler only
                // watches moves to drag the home toolbar.
                recyclerview.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float yi = event.getY();
                        float x = homeToolbar.getTranslationY();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchDownY = (int) event.getY();
                                touchDownX = (int) event.getX();
                                lastTouchY = touchDownY;
                                lastY = touchDownY;
                                lastX = touchDownX;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                currentY = (int) event.getY();
                                currentX = (int) event.getX();
                                String string = lastY + "Action_up" + currentY + "<==========>" + (currentY - lastY);
                                // Drags need more than 2 child columns in multi-column grids and
                                // more than 6 in the single-column (spanCount 3) layout; each move
                                // must shift under 20 px horizontally and over 20 px vertically
                                // since the previous move, e.g. lastY 300 to currentY 270 with 5
                                // px sideways collapses the toolbar.
                                if (spanCount < 3) {
                                    if (columnsList.size() > 2) {
                                        if (Math.abs(currentX - lastX) < 20) {
                                            if (Math.abs(currentY - lastY) > 20) {
                                                animateHeaderOnScroll(0, currentY, lastY);
                                            }
                                        }
                                    }
                                } else {
                                    if (columnsList.size() > 6) {
                                        if (Math.abs(currentX - lastX) < 20) {
                                            if (Math.abs(currentY - lastY) > 20) {
                                                animateHeaderOnScroll(0, currentY, lastY);
                                            }
                                        }
                                    }
                                }
                                // The previous-position fields update on every move, so the 20 px
                                // threshold applies per event rather than across the whole
                                // gesture.
                                lastTouchY = yi;
                                lastY = currentY;
                                lastX = currentX;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                recyclerview.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                String string = "-------> ???" + dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updated first so atTop stays current even when the ad logic below returns early.
                atTop = !recyclerView.canScrollVertically(-1);
                // Since columnsList is not null, this returns whenever no ad has been chosen yet
                // and ads are enabled, leaving the ad slide logic idle.
                if (columnAdBean == null || columnsList == null) {
                    if (floatAdvEnabled) {
                        return;
                    }
                }
                // On the first idle after a scroll the
                // ad is restored 500 ms later. The Timer runs off the main thread, so the view
                // work is posted to imgFloatingHomeMsg.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动状态为空闲的时候
                    if (!scrollIdle) {
                        // Marks a restore as wanted; a new scroll before the task fires clears
                        // this, and the task then skips the slide-back.
                        floatAdvPending = true;
                        // Cancelling the previous timer keeps only the latest idle event's restore
                        // scheduled.
                        if (floatAdvTimer != null) {
                            floatAdvTimer.cancel();
                        }
                        final Timer timer = new Timer();
                        floatAdvTimer = timer;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The timer cancels itself so its thread ends after this single
                                // run.
                                timer.cancel();
                                if (floatAdvPending) {
                                    floatAdvPending = true;
                                    scrollIdle = true;
                                    // Subscribers on the default EventBus get
                                    // FloatingAdvBean(false) when the ad returns; the slide-out
                                    // path posts FloatingAdvBean(true).
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new FloatingAdvBean(false));
                                    imgFloatingHomeMsg.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Slides back from half of advOffset to 0 over 500 ms;
                                            // with advOffset 200 that is 100 px to 0.
                                            ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg,
                                                    "translationX", advOffset / 2, 0);
                                            animator.addListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                }
                                            });
                                            animator.setDuration(500);
                                            animator.start();
                                            animator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                        }
                                    });
                                }
                            }
                        }, 500L);
                    }
                } else {
                    // Only the first non-idle state after rest starts the slide-out; later state
                    // changes while scrolling fall to the else branch.
                    if (scrollIdle) {
                        floatAdvPending = true;
                        recyclerview.post(new Runnable() {
                            @Override
                            public void run() {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new FloatingAdvBean(true));
                                imgFloatingHomeMsg.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Mirror of the restore animation: 0 to advOffset / 2 over
                                        // 500 ms, run on the ad view's message queue.
                                        ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg,
                                                "translationX", 0, advOffset / 2);
                                        animator.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                            }
                                        });
                                        animator.setDuration(500);
                                        animator.start();
                                        animator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                                    }
                                });
                            }
                        });
                    } else {
                        // Scrolling resumed before the delayed restore ran, so the pending
                        // slide-back is dropped; the next idle schedules a fresh one.
                        if (floatAdvPending) {
                            floatAdvPending = false;
                        }
                    }
                    scrollIdle = false;
                }
            }
        });
        // visibleFlag comes from the host activity's check of the column's access type and allowed
        // user group IDs.
        if (column != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (visibleFlag) {
            // loadFloatingAdv also reloads the column data, so nothing is fetched while the parent
            // fragment is hidden.
            if (isParentVisible(getParentFragment())) {
                loadFloatingAdv();
            }
        } else {
            showColumnRestrictError(true);
        }
    }

    /**
     * Keeps the list offset in step with the shared toolbar state: at the top with the toolbar
     * collapsed (isZoom) it scrolls down the list by 46 dp once; with the toolbar expanded again
     * it scrolls back by 46 dp and clears zoomScrolled.
     */
    @Override
    protected void onUserVisible() {
        if (homeScroll) {
            if (homeToolbar != null && tabIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.
                    isShowToolsBarHeader.equals("1")) {
                if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                    recyclerview.scrollBy(0, DensityUtils.dp2px(context, 46));
                    zoomScrolled = true;
                } else if (atTop && !ReaderApplication.getInstace().isZoom && zoomScrolled) {
                    recyclerview.scrollBy(0, -DensityUtils.dp2px(context, 46));
                    Logger3.e(className, atTop + "-onUserInvisible之行到此-" + ReaderApplication.getInstace().isZoom);
                    zoomScrolled = false;
                }
            }
        }
        // Restricted columns load only while no data is held and the user is logged in; open
        // columns reload every time the fragment becomes visible.
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    if (columnsBean == null && isParentVisible(getParentFragment())) {
                        loadFloatingAdv();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (isParentVisible(getParentFragment())) {
                loadFloatingAdv();
            }
        }
    }

    /**
     * Applies only the collapse half of the compensation done in onUserVisible, so the offset is
     * already in place when the tab returns.
     */
    @Override
    protected void onUserInvisible() {
        if (homeToolbar != null && tabIndex == 0 && application.configBean.TopOldSetting.
                TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (atTop && ReaderApplication.getInstace().isZoom && !zoomScrolled) {
                recyclerview.scrollBy(0, DensityUtils.dp2px(context, 46));
                zoomScrolled = true;
            }
        }
    }

    @Override
    public void CanPlayLast(boolean canPlayLast) {
    }

    @Override
    public void CanPlayNext(boolean canPlayNext) {
    }

    /**
     * Rebuilt on every successful load, replacing the previous adapter; the header is built first
     * so it can be attached before the grid appears.
     */
    private void setupRecyclerView() {
        oneKeyGray = application.isOneKeyGray;
        if (hasTopColumns) {
            initHeaderView();
        }
        columnsAdapter = new ColumnListAdapter(columnsList, getContext(), spanCount, childColumnRadio, columnId, showPubTime, showReadCount);
        if (columnsBean != null) {
            columnsAdapter.setParentColumnId(columnsBean.getColumn().getParentID());
        }
        recyclerview.setAdapter(columnsAdapter);
        // Column count: spanCount 2 gives two columns, while 3, 0 or a negative value gives one
        // column.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount == 3 || spanCount < 1 ? 1 : spanCount);
        recyclerview.setLayoutManager(manager);
        // The single-column layout (spanCount 3) preloads with 3, every other layout with 1.
        if (spanCount == 3) {
            recyclerview.setPreLoad(true, 3);
        } else {
            recyclerview.setPreLoad(false, 1);
        }
        recyclerview.setLoadingMoreEnabled(true);
        // Pull-to-refresh is off; onRefresh only ends the refresh state, and onLoadMore asks the
        // presenter for the next page.
        recyclerview.setPullRefreshEnabled(false);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                Logger3.i("audio", "audio list onRefresh");
                recyclerview.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                Logger3.i("audio", "audio list onLoadMore");
                audioPresenter.loadMore();
            }
        });
    }

    private void initHeaderView() {
        // Removes the previous header so repeated loads do not stack headers.
        if (headerView != null) recyclerview.removeHeaderView(headerView);
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.audio_list_header_layout, null);
        TextView timeTv = headerView.findViewById(R.id.top_time);
        TextView more = headerView.findViewById(R.id.more_tv);
        ImageView topImg = headerView.findViewById(R.id.top_img);
        TextView columnName = headerView.findViewById(R.id.column_name);
        loadingProgress = headerView.findViewById(R.id.loading_progress);
        playButton = headerView.findViewById(R.id.right_start_btn);
        RecyclerView topRecyclerView = headerView.findViewById(R.id.rec_recyclerview);
        // Builds the date badge: the day is padded to two digits and the month is 1-based without
        // padding, e.g. 5 March gives "05/3", with the day drawn at 100 px and "/3" at 40 px.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dayStr = day + "";
        if (dayStr.length() != 2) {
            dayStr = 0 + dayStr;
        }
        String dayFormat = dayStr + "/" + (month + 1);
        Spannable spannable = new SpannableStringBuilder(dayFormat);
        spannable.setSpan(new AbsoluteSizeSpan(100), 0, dayFormat.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(40), dayFormat.indexOf("/"), dayFormat.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        timeTv.setText(spannable);

        loadingProgress.setBackgroundColor(dialogThemeColor);
        // Tinting may return null, in which case the untinted icon is used.
        Bitmap srcPlay = BitmapFactory.decodeResource(getResources(), R.drawable.audio_play_icon);
        Bitmap srcPause = BitmapFactory.decodeResource(getResources(), R.drawable.audio_pause_icon);
        playBitmap = AudioPlayerManager.tintBitmap(srcPlay, dialogThemeColor);
        if (playBitmap == null) {
            playBitmap = srcPlay;
        }
        pauseBitmap = AudioPlayerManager.tintBitmap(srcPause, dialogThemeColor);
        if (pauseBitmap == null) {
            pauseBitmap = srcPause;
        }
        // The first icon shows pause only when media is ready and the shared player is already
        // playing.
        boolean isPlaying = AudioPlayerManager.isMediaReady && AudioPlayerManager.playState
                == AudioPlayerManager.PlayState.Playing;
        playButton.setImageBitmap(isPlaying ? pauseBitmap : playBitmap);
        // When themeData.isWiFi is false only the placeholder is shown; otherwise Glide loads the
        // column background over that placeholder.
        if (!themeData.isWiFi) {
            topImg.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_21));
        } else {
            Glide.with(getContext()).load(columnsBean.getColumn().getColLifeBg()).centerCrop().placeholder(R.drawable.holder_big_21)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(topImg);
        }
        columnName.setText(columnsBean.getColumn().getColumnName());
        if (oneKeyGray) {
            GrayscaleUtils.setGray(playButton);
            GrayscaleUtils.setGray(topImg);
        }
        // Also records this column's ID in the static savedPosition and hands its track list to
        // the player before any click.
        AudioPlayerManager.savedPosition = columnsBean.getColumn().getColumnID();
        listAdapter = new AudioListAdapter(columnsBean.getColumn().getList(), getContext(), oneKeyGray, dialogThemeColor, childColumnRadio);
        topRecyclerView.setAdapter(listAdapter);
        // The column stat is posted only on the first item click of this fragment, since
        // presenterRequested is never reset here.
        listAdapter.setOnItemClickListener(new AudioListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, AudioColumnsBean.ColumnBean.ListBean data) {
                if (eventPresenter == null) {
                    eventPresenter = new AudioEventPresenterIml(context);
                }
                if (eventPresenter != null && !presenterRequested) {
                    presenterRequested = true;
                    eventPresenter.retryCount = 0;
                    eventPresenter.postColumnStat(columnId, data.getFileID() + "");
                }
            }
        });
        topRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        AudioPlayerManager.imageStyleType = childColumnRadio;
        AudioPlayerManager.getInstance().setPlayList(columnsBean.getColumn().getList());
        // The play button decides where playback starts: it resets positions for a new or
        // different column, records the column in the shared state, then either starts from the
        // reset point or resumes.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without playable network the click is only tracked and nothing changes.
                if (!AudioPlayerManager.canPlayNetwork()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                boolean isNewColumn = true;
                // With the floating player showing, a position past the top tracks (topCount 5,
                // position 7) or a different column resets the position; the same column within
                // range continues.
                if (FloatingView.get().isShowing()) {
                    if (columnsBean != null && AudioPlayerManager.playingPosition > columnsBean.getColumn().getTopCount() - 1) {
                        // Reset value depends on playOrderType: 0 when it is 1, otherwise -1.
                        AudioPlayerManager.playingPosition = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        AudioPlayerManager.pendingPosition = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        isNewColumn = false;
                    } else if (!columnId.equals(AudioPlayerManager.getInstance().currentColumnIdText)) {
                        AudioPlayerManager.playingPosition = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        AudioPlayerManager.pendingPosition = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        isNewColumn = true;
                    } else {
                        isNewColumn = false;
                    }
                } else {
                    isNewColumn = true;
                    AudioPlayerManager.playingPosition = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                    AudioPlayerManager.pendingPosition = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                }
                // Stays set until start() clears it; while set, the network listener below
                // re-clicks the button.
                if (!playPendingOnNetwork) {
                    playPendingOnNetwork = true;
                }
                if (listAdapter != null) {
                    listAdapter.stopped = false;
                }
                AudioPlayerManager.isMediaReady = true;
                AudioPlayerManager.imageStyleType = childColumnRadio;
                // isDiffColumn starts true only when no column is recorded (-1); order type 1
                // compares IDs directly, other types first reset the position when the last player
                // activity is a different class, then compare IDs.
                boolean isDiffColumn = AudioPlayerManager.currentColumnId == -1;//不同专辑
                if (AudioPlayerManager.playOrderType == 1) {
                    isDiffColumn = !(columnId + "").equals(AudioPlayerManager.currentColumnId + "");
                } else {
                    boolean isSamePlayerFragment = isSamePlayerFragment();
                    if (!isSamePlayerFragment) {
                        AudioPlayerManager.playingPosition = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                        AudioPlayerManager.pendingPosition = AudioPlayerManager.playOrderType == 1 ? 0 : -1;
                    }
                    if (!isDiffColumn) {
                        isDiffColumn = !(columnId + "").equals(AudioPlayerManager.currentColumnId + "");//判断新老进入不同专辑
                    }
                }
                // Integer.valueOf throws NumberFormatException here if columnId is not a decimal
                // integer.
                AudioPlayerManager.currentColumnId = Integer.valueOf(columnId);
                // The playlist is refreshed only when the child column list is non-empty; in order
                // type 1 with a position of 0 or more, currentFileId comes from that playlist
                // entry.
                if (columnsBean != null && columnsBean.getColumns() != null && columnsBean.getColumns().size() > 0) {
                    AudioPlayerManager.getInstance().setPlayList(columnsBean.getColumn().getList());
                    if (AudioPlayerManager.playOrderType == 1 && AudioPlayerManager.playingPosition > -1) {
                        AudioPlayerManager.currentFileId = AudioPlayerManager.getInstance()
                                .getPlayList().get(AudioPlayerManager.playingPosition).getFileID();
                    }
                }
                // Order type 1 sends handleRemoteControl(1) when playback completed or the column
                // is new or different, and handleRemoteControl(2) otherwise.
                if (AudioPlayerManager.playOrderType == 1) {
                    boolean isOrderType = (AudioPlayerManager.isCompleted || isNewColumn || isDiffColumn);
                    if (isOrderType) {
                        AudioPlayerManager.isOriginalCover = false;
                        AudioPlayerManager.getInstance().handleRemoteControl(1);
                    } else {
                        AudioPlayerManager.getInstance().handleRemoteControl(2);
                    }
                } else {
                    // For other order types the next track is started if playback completed, the
                    // column is new or different, the last player activity differs, or
                    // isOriginalCover is set; only when none holds does play(false) resume.
                    boolean isSamePlayFragment = isSamePlayerFragment();
                    boolean isOrderType = !(!AudioPlayerManager.isCompleted && !isNewColumn && !isDiffColumn && isSamePlayFragment) ||
                            AudioPlayerManager.isOriginalCover;
                    if (isOrderType) {
                        AudioPlayerManager.isOriginalCover = false;
                        AudioPlayerManager.getInstance().playNextTrack(true);
                    } else {
                        AudioPlayerManager.getInstance().play(false);
                    }
                }
                // Stored so the next isSamePlayerFragment call compares against this host
                // activity.
                AudioPlayerManager.topActivity = activity;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Only an AudioListActivity host gets the listener; both connection changes replay the
        // click while a play is pending.
        if (getActivity() instanceof AudioListActivity) {
            ((AudioListActivity) getActivity()).setNetWorkListener(new AudioListActivity.NetWorkChangeListener() {
                @Override
                public void onNetStateChanged(NetworkUtils.NetType type) {
                    if (playPendingOnNetwork) {
                        playButton.performClick();
                    }
                }

                @Override
                public void onNetDisconnected() {
                    if (playPendingOnNetwork) {
                        playButton.performClick();
                    }
                }
            });
        }
        // Opens the full audio column view for this column, passing its current column data.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NavigationHelper.openAudioColumn(context, childColumnRadio, columnId, columnsBean.getColumn());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Attached after all views and listeners are wired.
        recyclerview.addHeaderView(headerView);
    }

    /**
     * Cancels any running toolbar animators, then moves by finger direction: an upward move
     * (currentY 270, lastY 300, sub -30) slides both toolbar and container to -46 dp and sets
     * isZoom; any other move slides both back to 0 and clears isZoom.
     */
    private void animateHeaderOnScroll(int firstVisibleItem, int currentY, int lastY) {
        if (homeToolbar != null) {
            String string = currentY + "<==========>" + lastY;
            if (topToolbarAnimator != null && topToolbarAnimator.isRunning()) {
                topToolbarAnimator.cancel();
            }
            if (bottomLayoutAnimator != null && bottomLayoutAnimator.isRunning()) {
                bottomLayoutAnimator.cancel();
            }
            if (fadeAnimator != null && fadeAnimator.isRunning()) {
                fadeAnimator.cancel();
            }
            topToolbarAnimator = null;
            int sub = currentY - lastY;
            if (sub < 0) {
                // The toolbar itself slides only on the state change (not yet zoomed here, zoomed
                // in the branch below), while the container animates on every call.
                if (!ReaderApplication.getInstace().isZoom) {
                    topToolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(), -DensityUtils.dp2px(context, 46));
                    toolbarTopView.getLayoutParams();
                    topToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After collapsing, the top shadow appears and, on Marshmallow or
                            // later, status bar icons switch to the light-status-bar style.
                            toolbarTopShadow.setVisibility(View.VISIBLE);
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                toolbarTopView.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    topToolbarAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(),
                            0);
                    topToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // After expanding, the shadow is hidden and on Lollipop or later the
                            // status bar flags are reset to layout-stable only.
                            toolbarTopShadow.setVisibility(View.GONE);
                            if (DeviceUtils.isLollipopOrAbove()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            if (topToolbarAnimator != null) {
                // Both animators use the same duration resource and a linear interpolator.
                topToolbarAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                topToolbarAnimator.start();
                topToolbarAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            if (sub < 0) {
                ReaderApplication.getInstace().isZoom = true;
                bottomLayoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY",
                        toolbarContainer.getTranslationY(), -DensityUtils.dp2px(context, 46));
            } else {
                bottomLayoutAnimator = ObjectAnimator.ofFloat(toolbarContainer, "translationY",
                        toolbarContainer.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (bottomLayoutAnimator != null) {
                bottomLayoutAnimator.setDuration(context.getResources().getInteger(R.integer.ScrollAnimatorTime));
                bottomLayoutAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                bottomLayoutAnimator.start();
            }
        }
    }

    /**
     * Requests the column ad only when ads are enabled and the ad is not already visible; the
     * column data reload at the end runs in every case, creating the presenter once.
     */
    private void loadFloatingAdv() {
        if (floatAdvEnabled && imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            AdvPresenter advPresenter = new AdvPresenter();
            advPresenter.loadColumnAdv(columnId + "", new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result, String cid) {
                    if (result != null) {
                        ColumenAdvBean columenAdbean = ColumenAdvBean.objectFromData(result);
                        boolean success = columenAdbean.getSuccess();
                        if (success) {
                            List<ColumenAdvBean.ListBean> listBeans = columenAdbean.getList();
                            // Each type 11 entry that passes the filter overwrites columnAdBean
                            // and starts its own image load, so with types [3, 11, 11] the third
                            // entry ends up as the ad.
                            for (int i = 0; i < listBeans.size(); i++) {
                                ColumenAdvBean.ListBean listBean = listBeans.get(i);
                                if (listBean.getType() == 11) {
                                    // An entry is accepted when no config response exists, when
                                    // its link type is not 4, or when userContribute is nonzero;
                                    // link type 4 is dropped only when userContribute is 0.
                                    if (application.configresponse == null || (listBean.getAdLinkType().intValue() != 4 || application.configresponse.userContribute != 0)) {
                                        columnAdBean = listBean;
                                        String adImageUrl = listBean.getImgUrl();
                                        loadOssImage(adImageUrl, imgFloatingHomeMsg, new RequestCallback<Integer>() {
                                            @Override
                                            public void onSuccess(Integer result) {
                                                // Stores the image load's result as the slide
                                                // distance used by the scroll listener.
                                                advOffset = result;
                                            }

                                            @Override
                                            public void onError(Integer result) {

                                            }

                                            @Override
                                            public void onStart() {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String msg, String cid) {

                }
            });
            imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    if (columnAdBean != null) {
                        NavigationHelper.openAdvLink(activity, columnAdBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Created once and reused, so later calls only trigger reload.
        if (audioPresenter == null) {
            audioPresenter = new AudioColumnsPresenter(context, this, columnId, 1, application);
        }
        audioPresenter.reload();
    }

    /**
     * Retry from the no-data panel: hide it and go through the same load path as first display.
     */
    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error: {
                layout_error.setVisibility(View.GONE);
                loadFloatingAdv();
                break;
            }
        }
    }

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
    public void showException(String error) {

    }

    @Override
    public void showError(String errorInfo) {

    }

    /**
     * Hides the header spinner when the player reports no source; loadingProgress is null until a
     * header exists.
     */
    @Override
    public void noMediaSource() {
        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the error panel with the no-data image and text, setting a 10 dp gap above the text
     * each time.
     */
    private void showNoData() {
        layout_error.setVisibility(View.VISIBLE);
        view_error_iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_data_top_img));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        params.topMargin = DensityUtils.dp2px(context, 10);
        view_error_tv.setLayoutParams(params);
        view_error_tv.setText(getResources().getString(R.string.str_not_data));
    }

    /**
     * hint2 is shown when the group check failed and LoginState.isLogin holds; otherwise the general
     * hint is shown.
     */
    private void showColumnRestrictError(boolean show) {
        if (show) {
            restrict_error_tv.setText(getResources().getString(!visibleFlag && LoginState.isLogin ?
                    R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is set only when the overlay goes from hidden to visible.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Clicks do nothing while the group check fails and LoginState.isLogin holds.
                        // Otherwise, already-loaded data just hides the overlay, and a stored
                        // account hides it and loads. Anything else builds a OneKeyLoginHelper
                        // with "isdetail" set.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && columnsBean != null) {
                                showColumnRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showColumnRestrictError(false);
                                loadFloatingAdv();
                            } else {
                                // 去登录
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity,
                                        context, bundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isVs true hides the ad and, under a NewsViewPagerFragment parent, stops further ad loads;
     * false re-enables them and shows the ad again only if one was already chosen.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean advBean) {
        if (advBean != null) {
            if (advBean.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    floatAdvEnabled = false;
                }
                noOneFloatingVs = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    floatAdvEnabled = true;
                }
                noOneFloatingVs = false;
                if (columnAdBean != null && imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows pause only when both the caller's flag and isMediaReady hold; otherwise shows play.
     */
    public void updatePlayIcon(boolean isPlaying) {
        if (playButton != null) {
            playButton.setImageBitmap(isPlaying && AudioPlayerManager.isMediaReady ? pauseBitmap : playBitmap);
        }
    }

    @Override
    public void showCloseApp() {

    }

    /**
     * hiddenOrPaused follows visibility hints, onPause/onResume and onHiddenChanged, and gates the
     * floating player display in firstFrameStart.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hiddenOrPaused = !isVisibleToUser;
    }

    /**
     * Applies a loaded column: reads layout settings, replaces the child list, then shows the grid
     * (with header when there are top tracks) or the no-data panel.
     */
    @Override
    public void onColumnLoaded(AudioColumnsBean columnsBean) {
        this.columnsBean = columnsBean;
        if (columnsBean != null) {
            isLoaded = true;
            /*是否显示点击量*/
            try {
                // A keyword such as {"hideReadCount":1} sets showColRead to 1 before it is copied
                // to showReadCount; malformed JSON or a missing key throws and is caught, leaving
                // the flag as loaded.
                boolean isNull = StringUtils.isEmpty(columnsBean.getColumn().getKeyword());
                if (!isNull) {
                    JSONObject jObj = new JSONObject(columnsBean.getColumn().getKeyword());
                    int hideReadCount = jObj.getInt("hideReadCount");
                    if (1 == hideReadCount) {
                        columnsBean.getColumn().setShowColRead(1);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            layout_error.setVisibility(View.GONE);
            if (columnsBean.getColumn() != null && columnsBean.getColumn().getTopCount() > 0
                    && columnsBean.getColumn().getList().size() > 0) {
                hasTopColumns = true;
            }
            // Values of 3 and above collapse to 3, e.g. 5 becomes 3.
            spanCount = columnsBean.getColumn().getSingleChildNum();
            if (spanCount >= 3) {
                spanCount = 3;
            }
            childColumnRadio = columnsBean.getColumn().getChildColumnRadio();
            showReadCount = columnsBean.getColumn().getShowColRead();
            showPubTime = columnsBean.getColumn().getShowColPubTime();
            // Columns replace the existing list.
            columnsList.clear();
            columnsList.addAll(columnsBean.getColumns());
            // The grid is built when there are child columns or a header to show; otherwise the
            // no-data panel appears.
            if (columnsList.size() > 0 || hasTopColumns) {
                setupRecyclerView();

            } else {
                showNoData();
            }
        } else {
            hasTopColumns = false;
            showNoData();
        }
        // Runs on both the success and the null path, so the spinner does not stay up after any
        // result.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer discards a scheduled ad restore before the view is torn down.
        if (floatAdvTimer != null) {
            floatAdvTimer.cancel();
        }
        super.onDestroyView();
        CastPlaybackService.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPresenter != null) {
            // Detaches the presenter so later results are not delivered to this fragment.
            audioPresenter.detachView();
        }
    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnsBean> newData) {
    }

    private boolean playPendingOnNetwork = false;
    /**
     * Appends a page only while the fragment is attached, and ends the load-more state in every
     * case, including an empty page.
     */
    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnsBean> nextData) {
        if (columnsAdapter != null) {
            if (nextData.size() > 0) {
                if (this.recyclerview != null && !isDetached() && isAdded() && !isRemoving()) {
                    columnsAdapter.addData(nextData);
                }
            }
        }
        if (this.recyclerview != null) {
            this.recyclerview.loadMoreComplete();
        }
    }

    private boolean presenterRequested = false;
    /**
     * Marks a header track as recalled when the position is within the list and its file ID
     * matches audioID ignoring case, e.g. position 2 with audioID "123" and file ID 123.
     */
    @Override
    public void articleRecall(int position, String audioID) {
        if (listAdapter != null && columnsBean != null && columnsBean.getColumn() != null &&
                columnsBean.getColumn().getList() != null && columnsBean.getColumn().getList().size() > position) {
            List<AudioColumnsBean.ColumnBean.ListBean> localDate = columnsBean.getColumn().getList();
            if (localDate != null && audioID.equalsIgnoreCase(localDate.get(position).getFileID() + "")) {
                localDate.get(position).setRecall(true);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flags the track adapter as stopped and redraws it.
     */
    @Override
    public void destory() {
        if (listAdapter != null) {
            listAdapter.stopped = true;
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the play icon and redraws the track list only when media is ready.
     */
    @Override
    public void onCompletion() {
        if (AudioPlayerManager.isMediaReady) {
            updatePlayIcon(false);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void playingArticleData(AudioArticleBean audioBean) {
    }

    /**
     * When visible, after 500 ms the floating player is attached and shown if not already showing
     * and the fragment is still added, and the pause icon is set if playing.
     */
    @Override
    public void firstFrameStart(int duration) {
        Logger3.i("audio", "firstFrameStart listener");
        if (!hiddenOrPaused) {
            FloatingView.get().isAdded();
            activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!FloatingView.get().isShowing()) {
                        if (!isDetached() && isAdded()) {
                            if (FloatingView.get().getContainer() == null) {
                                FloatingView.get().attach(activity);
                            }
                            AudioPlayerManager.getInstance().showFloatingView();
                        }
                    }
                    if (AudioPlayerManager.isMediaReady &&
                            AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                        updatePlayIcon(true);
                    }
                }
            }, 500);
        }
        // needLoadingReset lets the next start() show the header spinner again; without ready
        // media the play icon returns and pendingPosition goes back to -1.
        if (AudioPlayerManager.isMediaReady) {
            needLoadingReset = true;
        } else {
            updatePlayIcon(false);
            AudioPlayerManager.pendingPosition = -1;
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    private boolean needLoadingReset = true;
    /**
     * Clears the pending network replay, and for ready media or this column shows pause, redraws
     * the list and shows the header spinner once per firstFrameStart.
     */
    @Override
    public void start() {
        Logger3.i("audio", "start listener");
        playPendingOnNetwork = false;
        if (AudioPlayerManager.isMediaReady || columnId.equalsIgnoreCase(AudioPlayerManager.currentColumnId + "")) {
            updatePlayIcon(true);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            if (needLoadingReset) {
                if (hasTopColumns) {
                    if (loadingProgress != null && loadingProgress.getVisibility() != View.VISIBLE) {
                        needLoadingReset = false;
                        loadingProgress.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void pause() {
        if (AudioPlayerManager.isMediaReady) {
            updatePlayIcon(false);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void stop() {
        if (AudioPlayerManager.isMediaReady) {
            updatePlayIcon(false);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void playInfoListener(long currentPosition) {
        // Any progress report hides the header spinner shown by start() or loadingStart().
        if (hasTopColumns) {
            if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bufferListener(long current) {
    }

    @Override
    public void playNext() {
        Logger3.i("audio", "playNext listener");
    }

    @Override
    public void playLast() {
        Logger3.i("audio", "playLast listener");
    }

    @Override
    public void loadingStart() {
        // The header spinner follows buffering only when a header exists and media is ready.
        if (hasTopColumns) {
            if (loadingProgress != null && AudioPlayerManager.isMediaReady) {
                loadingProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadingEnd() {
        if (hasTopColumns) {
            if (loadingProgress != null && AudioPlayerManager.isMediaReady) {
                loadingProgress.setVisibility(View.GONE);
            }
        }
    }

    private boolean hiddenOrPaused = false;
    /**
     * True only when the activity class that last started playback has the same name as this host,
     * compared ignoring case; with none recorded the empty name never matches.
     */
    public boolean isSamePlayerFragment() {
        String topActivityName = "";
        if (AudioPlayerManager.topActivity != null) {
            topActivityName = AudioPlayerManager.topActivity.getClass().getName();
        }
        if (topActivityName.equalsIgnoreCase(activity.getClass().getName())) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        hiddenOrPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        hiddenOrPaused = false;
    }

    /**
     * When shown again, repeats the access check from onUserVisible for restricted columns,
     * loading only if no data is held; open columns are not reloaded here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hiddenOrPaused = hidden;
        if (!hidden && column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    if (columnsBean == null && isParentVisible(getParentFragment())) {
                        loadFloatingAdv();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }
    }
}
