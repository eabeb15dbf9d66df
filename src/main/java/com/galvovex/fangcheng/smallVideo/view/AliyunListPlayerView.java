/*
 * Runs a full-screen, page-by-page video feed: a RecyclerView paged by PagerLayoutManager, with a
 * single list player drawing into one TextureView that lives in containerView, which is moved into
 * whichever item is selected. Feed pages come back from a NewsListPresenter (built in setColumn)
 * through the ColumnDataView callbacks getNewData and getNextData. Each item's videoUrl is
 * registered with the player under the MD5 of its fileID, and correlationTable maps each adapter
 * position to that key so switchVideo can call moveTo. Page-listener callbacks drive switchVideo;
 * player listeners update the progress bar, report play, pause, ended and error events, and
 * advance to the next page on completion when looping is off. Shared state such as
 * currentPosition, isPaused, isEnded and isOnBackground ties these together, and setVideoActivity
 * must be called before playback starts because several listeners read the activity's fields.
 */
package com.galvovex.fangcheng.smallVideo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AppSettings;
import cn.eltetor.ColumnDataView;
import cn.eltetor.Logger3;
import cn.eltetor.NewsListPresenter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.RequestCallback;
import cn.eltetor.ViewEventListener;

import com.bravizo.model.tipsview.TipsView;
import com.galvovex.fangcheng.smallVideo.util.NetWatchdog;
import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.smallVideo.adapter.PagerLayoutManager;
import com.galvovex.fangcheng.smallVideo.adapter.VideoListAdapter;
import com.galvovex.fangcheng.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.fangcheng.util.DateUtil;
import com.galvovex.fangcheng.util.HashUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ColumnDataView so the presenter can deliver the first page (getNewData), later pages
 * (getNextData) and paging cursors (setHasMoretData); the remaining callbacks are left empty.
 */
public class AliyunListPlayerView extends FrameLayout implements ColumnDataView {

    /**
     * Compared in onInitComplete against the number of items left after the first visible one; it
     * only sets refreshPending and loads nothing by itself.
     */
    private static final int PRELOAD_THRESHOLD = 5;
    SmartRefreshLayout refreshLayout;
    public DateUtil playRecorder;
    public RecyclerView recyclerView;
    private PagerLayoutManager layoutManager;
    public AliListPlayer player;
    private TextureView textureView;
    public ImageView playIcon;
    private GestureDetector gestureDetector;
    private VideoListAdapter adapter;
    /**
     * Cleared by setData and read in onInitComplete together with refreshPending.
     */
    private boolean isLoading;
    private com.galvovex.fangcheng.smallVideo.view.refresh.AlivcSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by the swipe refresh, the refresh tip and onInitComplete, and cleared by setData once a
     * list arrives.
     */
    private boolean refreshPending;
    private OnRefreshDataListener refreshListener;
    private StsInfo stsInfo;
    String columnID;
    /**
     * Adapter position of the page whose video is playing; onInitComplete sets it and
     * onPageSelected updates it only after it has finished with the outgoing page.
     */
    public int currentPosition;
    MaterialProgressBar progressBar;
    /**
     * Whole seconds taken from the player's CurrentPosition info; recordPlayEvent reports them as
     * stoptime and duration.
     */
    private long currentSeconds;
    private long durationSeconds;
    /**
     * Maps adapter position to the uuid (MD5 of fileID) that was registered through addUrl; it is
     * rebuilt for the whole list on every data load.
     */
    private SparseArray<String> correlationTable;
    private AnalyticsTracker analyticsHelper;
    private boolean isOnBackground;
    /**
     * Inflated once and holds the texture view, play icon and progress bar; switchVideo and
     * playAtPosition move it between item views.
     */
    private View containerView;
    TipsView tipsView;
    String aid;

    boolean isPraised;

    /**
     * Set by pausePlayback and onCompletion, cleared by resumePlayback and switchVideo; while it
     * is true, onStateChanged pauses the player on every state change and onPrepared does not
     * start it.
     */
    public boolean isPaused;


    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private TextView refreshTipView;

    Column column;

    HashMap<String, ArticalStatCountBean> countBeanMap;

    /**
     * Marks that the current video has finished; resumePlayback uses it to replay a single-item
     * list from the start.
     */
    public boolean isEnded;


    /**
     * The uuid last passed to moveTo; the error listener retries with this value.
     */
    public String currentVideoUuid = "";
    public CacheManager cacheManager =CacheManager.getInstance(ReaderApplication.applicationContext);


    SmallVideoListPlayerActivity videoActivity;
    boolean isGrayTheme;

    /**
     * Accumulated feed: getNewData replaces its contents and getNextData appends to it, and the
     * same instance is handed to setData, so dataList ends up as this very list.
     */
    public ArrayList<HashMap<String,String>> videoList =new ArrayList<>();

    /**
     * initPlayer adds each player it creates here.
     */
    public ArrayList<AliListPlayer> playerList =new ArrayList<>();


    /**
     * Created by setColumn; getNextData calls it, so setColumn has to run before any load-more.
     */
    NewsListPresenter dataLoader;

    /**
     * Paging cursors from setHasMoretData, passed back unchanged in loadNextPage.
     */
    public int thisLastDocId = 0;

    public int rowNumber = -1;

    public int adLastId = 0;

    int recommendLastId = 0;

    public boolean hasMore = false;

    /**
     * One-shot flag: while true, onInitComplete skips autoplay and onPageRelease keeps the player
     * attached; onInitComplete resets it to false.
     */
    boolean suppressAutoPlay = false;

    public boolean isEmpty = false;

    /**
     * Position that was released while it was playing, or -1; it lets onPageSelected replay a page
     * that is reselected, and lets switchVideo report a pause for the outgoing video.
     */
    private int lastPlayPosition = -1;

    private boolean isReady = false;

    /**
     * ARGB value resolved in init before the views are built, because initPlayerView tints the
     * progress bar with it.
     */
    int themeColor =0;

    /**
     * List backing the adapter; getFileId, getTitle, getVideoUrl and recordPlayEvent all read from
     * it by position.
     */
    private  ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    private boolean isLoop =true;

    private Surface playerSurface;

    /**
     * uuid that has already been retried after an error; onPrepared clears it, so each video gets
     * one retry per successful preparation.
     */
    private String lastRetryUuid;

    /**
     * Stop position of the last pause report, so switching twice at the same second reports only
     * once.
     */
    private long lastPauseSeconds = 0;

    /**
     * Set when a next-page load returns an empty list; on completion at the last item this makes
     * playback wrap to the first item.
     */
    public boolean noMoreData = false;

    /**
     * Every constructor runs init, so the player and views exist before any setter is called;
     * column is still null at that point, so initRecyclerView turns refresh and load-more off
     * until setCurrentColumn runs.
     */
    public AliyunListPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void addFullScreenView(View view) {
        // FrameLayout converts these RelativeLayout params into its own layout params, keeping
        // MATCH_PARENT in both directions.
        addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
    }

    /**
     * Creates the one list player, applies decoder, preload and buffer settings, and registers
     * every listener before any source is added.
     */
    private void initPlayer() {
        player = AliPlayerFactory.createAliListPlayer(getContext());
        playerList.add(player);
        player.enableHardwareDecoder(true);
        player.setPreloadCount(1);
        boolean smallVideoAuto = ReaderApplication.getInstace().configBean.DetailsSetting.smallVideoAuto;
        String smallVideoAuto1 = CacheManager.getInstance(ReaderApplication.applicationContext).getAsString("isCustomSmallVideoAuto");
        // a custom "true" setting turns looping off so playback moves on to the next video
        if (StringUtils.isEmpty(smallVideoAuto1)){
            // With no custom value, the app config decides: smallVideoAuto true gives isLoop
            // false, so onCompletion scrolls on instead of seeking back.
            isLoop =!smallVideoAuto;
        }else{
            isLoop = !"true".equals(smallVideoAuto1);
        }
        player.setLoop(isLoop);
        PlayerConfig playerConfig = player.getConfig();
        // The frame is cleared on stop, so when the player is stopped and moved to another item it
        // does not show the previous video's last frame.
        playerConfig.mClearFrameWhenStop = true;
        playerConfig.mMaxDelayTime = 30000;
        playerConfig.mMaxBufferDuration = 50000;
        playerConfig.mHighBufferDuration = 30000;
        // The start buffer is kept far below the high and maximum buffer values, so playback can
        // begin quickly while the player keeps buffering ahead.
        playerConfig.mStartBufferDuration = 100;
        player.setConfig(playerConfig);
        // Keeps the display awake while this view is shown, for as long as the feed plays.
        setKeepScreenOn(true);
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // The buffering indicator is shown on each loading start unless the activity
                // reports no connection or a deleted item; stale tips are hidden as well.
                if (videoActivity != null) {
                    videoActivity.speedLayout.setVisibility(VISIBLE);
                    if (videoActivity.isUnConect) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                    if (videoActivity.isDelete) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                }
                if (tipsView != null) {
                    tipsView.hideAll();
                }
            }

            @Override
            public void onLoadingProgress(int progress, float kbps){}

            @Override
            public void onLoadingEnd() {
                if (videoActivity != null) {
                    videoActivity.speedLayout.setVisibility(GONE);
                }
                if (videoActivity.isUnConect) {
                    videoActivity.speedLayout.setVisibility(GONE);
                }
            }
        });

        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onStateChanged(int state) {
                String stateLog = videoActivity.isDelete+"==================>onStateChanged"+state;
                // While the current item is flagged as deleted, every state change hides the
                // buffering indicator and calls pausePlayback, which also sets isPaused and
                // records a pause event.
                if (videoActivity.isDelete){
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                    pausePlayback();
                }
                if (state ==3){
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                    videoActivity.promptLayout.setVisibility(GONE);
                }
                if (videoActivity.isUnConect) {
                    videoActivity.speedLayout.setVisibility(GONE);
                }
                // On a mobile network without permission to play there, the prompt is shown and
                // the next check pauses the player, so any start is undone on each state change
                // until the setting or network changes.
                if (videoActivity.is4G && !AppSettings.getInstance().allowMobileNetPlay) {
                    videoActivity.promptLayout.setVisibility(VISIBLE);
                }
                if (isPaused || (videoActivity.is4G && !AppSettings.getInstance().allowMobileNetPlay)) {
                    player.pause();
                }
            }
        });

        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Both flags mark the finished video; resumePlayback clears them, and switchVideo
                // clears isPaused when another page plays.
                isPaused =true;
                isEnded = true;
                if (isLoop) {
                    player.seekTo(0);
                } else {
                    // Requests the next page when near the end; for example, with 10 items at
                    // position 6, 6 + 1 >= 10 - 3 triggers getNextData.
                    if (!noMoreData && (currentPosition + 1 >= videoList.size() - 3)) {
                        getNextData();
                    }
                    // The last item with no more data wraps to item 0; any other case scrolls one
                    // page on, and the page-selected callback then calls switchVideo. scrollToItem
                    // ignores a position past dataList, so an early scroll before the next page
                    // arrives does nothing.
                    if (noMoreData  && currentPosition == (videoList.size() - 1)) {
                        scrollToItem(0, true);
                    } else {
                        scrollToItem(currentPosition +1, true);
                    }
                }
                playIcon.setVisibility(VISIBLE);
                recordPlayEvent("ended", currentPosition);
            }
        });

        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                isEnded = false;
                // Clearing the retry marker here lets a later error on this same uuid be retried
                // again.
                lastRetryUuid = null;
                // The play event and analytics start are recorded whenever the view is foreground
                // and not paused; the network check only decides whether start() is called.
                if (!isPaused && !isOnBackground) {
                    if (NetworkUtils.isWifi(getContext())){
                        player.start();
                    }else if (AppSettings.getInstance().allowMobileNetPlay){
                        player.start();
                    }

                    recordPlayEvent("play", currentPosition);
                    if (
                            ReaderApplication.getInstace()
                            .configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        if (analyticsHelper == null) {
                            analyticsHelper = AnalyticsTracker.getInstance(getContext());
                        }
                        // Paired with the onVideoEnd calls in switchVideo and
                        // onDetachedFromWindow.
                        analyticsHelper.onVideoStart(getFileId(currentPosition), getVideoUrl(currentPosition));
                    }
                }
                if (videoActivity.isDelete){
                    if (videoActivity != null) {
                        videoActivity.speedLayout.setVisibility(GONE);
                    }
                    pausePlayback();
                }
            }
        });
        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // Once the first frame is rendered, the play icon is hidden at once and the cover
                // thumbnail 200 ms later, with the calling thread sleeping in between; if the page
                // has no laid-out holder, both stay as they are.
                if (recyclerView != null) {
                    VideoListAdapter.VideoViewHolder holder = ((VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition));
                    if (holder == null) return;
                    holder.getPlayIcon().setVisibility(GONE);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    holder.getThumbImage().setVisibility(GONE);
                }
            }
        });

        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (infoBean != null) {
                    // The extra value is the position in milliseconds. For example, 15000 of 60000
                    // gives progress 25 and currentSeconds 15, durationSeconds 60.
                    if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        float playPosition = infoBean.getExtraValue();
                        long duration = player.getDuration();
                        if (progressBar != null) {
                            progressBar.setProgress((int)((playPosition / duration) * 100f));
                        }
                        currentSeconds = (int) Math.floor(playPosition * 0.001);
                        durationSeconds = (int) Math.floor(duration * 0.001);

                        if (playRecorder != null) {
                            // Reaching exactly the duration submits the play record for the
                            // current item and resets its seek position; any other position only
                            // updates the recorded progress.
                            if (playPosition == duration) {
                                if (dataList != null &&  currentPosition < dataList.size()) {
                                    try {
                                        Object o = dataList.get(currentPosition).get("fileID");
                                        // A missing fileID becomes "0"; a non-numeric id throws
                                        // inside the try, and the record keeps its previous news
                                        // id.
                                        String fileID = o != null ? o.toString() : "0";
                                        playRecorder.setNewsId(Integer.valueOf(fileID));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // duration is filled only when unset, so an earlier value
                                // wins.
                                if (playRecorder.duration == 0) {
                                    playRecorder.duration = (int)duration;
                                }
                                playRecorder.submit();
                                playRecorder.seekPosition = 0;
                            } else {
                                int pos = (int)playPosition;
                                playRecorder.updatePosition(pos, false);
                                playRecorder.recordProgress(pos);
                            }
                        }

                    } else if (infoBean.getCode() == InfoCode.CacheSuccess) {

                    } else if (infoBean.getCode() == InfoCode.CacheError) {
                        String extraMsg = "\u7f13\u5b58\u5931\u8d25\u4e8b\u4ef6" + infoBean.getExtraMsg();

                    }
                }
            }
        });

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                isEnded = false;
                // Retries through moveTo only the first time a given uuid fails. For example, if A
                // fails, lastRetryUuid becomes A and A is retried; if A fails again before
                // preparing, no retry happens.
                if (lastRetryUuid == null || !lastRetryUuid.equals(currentVideoUuid)) {
                    lastRetryUuid = currentVideoUuid;
                    moveToVideo(currentVideoUuid);
                }
                String str = errorInfo.getCode() + " --- " + errorInfo.getMsg() + "---" + errorInfo.getExtra();
                recordPlayEvent("error", currentPosition);
            }
        });


    }

    private void initPlayerView() {
        containerView = View.inflate(this.getContext(), R.layout.layout_list_player_view, null);
        playIcon = containerView.findViewById(R.id.iv_play_icon);
        textureView = containerView.findViewById(R.id.list_player_textureview);
        progressBar = containerView.findViewById(R.id.progress);
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
        // Wraps the TextureView's SurfaceTexture in a Surface for the player; redraw repaints the
        // current frame after the surface is attached or resized.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                playerSurface = new Surface(surfaceTexture);
                if (player != null) {
                    player.setSurface(playerSurface);
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The Surface is released here, and returning true lets the TextureView release
                // the SurfaceTexture.
                if (player != null) {
                    player.setSurface(null);
                }
                if (playerSurface != null) {
                    playerSurface.release();
                    playerSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });

        // onDown returns true so the detector receives the rest of the gesture; only a confirmed
        // single tap, not a double tap, toggles playback.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                togglePlayPause();
                return true;
            }


            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        // The touch result comes from the detector, so consumed taps do not reach the item views
        // underneath.
        containerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void initNetWatchdog() {
        NetWatchdog netWatchdog = new NetWatchdog(getContext());

    }

    private void initPagerLayout() {
        // The manager is created once, and a listener is set only when none exists, so repeated
        // calls do not stack listeners.
        if (layoutManager == null) {
            layoutManager = new PagerLayoutManager(getContext());
            layoutManager.setItemPrefetchEnabled(true);
        }
        if (layoutManager.hasNoPageListener()) {
            layoutManager.setPageListener(new ViewEventListener() {
                @Override
                public void onInitComplete() {
                    // Runs after the first layout. A short tail sets refreshPending; example: 12
                    // items with the first visible at 8 leaves 4, which is under
                    // PRELOAD_THRESHOLD.
                    // the child that has just attached: it has no bounds yet, so none counts as visible
                    int first = layoutManager.getPosition(recyclerView.getChildAt(0));
                    if (first != RecyclerView.NO_POSITION) {
                        currentPosition = first;
                    }
                    int total = adapter.getItemCount();
                    int remaining = total - first;

                    if (remaining < PRELOAD_THRESHOLD && !refreshPending &&
                            (!isLoading )) {
                        refreshPending = true;
                    }
                    String initLog = "========================>onInitComplete"+first;
                    // Autoplays the first visible page unless a caller suppressed it for this one
                    // layout pass; the flag and lastPlayPosition are then reset.
                    if (!suppressAutoPlay) {
                        switchVideo(currentPosition);
                    }
                    suppressAutoPlay = false;
                    lastPlayPosition = -1;
                }

                @Override
                public void onPageRelease(boolean isNext, final int position, View itemView) {
                    String releaseLog = "========================>onPageRelease"+position;
                    if (currentPosition == position) {
                        VideoListAdapter.VideoViewHolder holder = ((VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position));
                        if (holder != null) {
                            holder.loadingBar.setVisibility(GONE);
                            lastPlayPosition = position;
                            if (!suppressAutoPlay) {
                                removePlayerView();
                            }
                            VideoListAdapter.VideoViewHolder holder1 = ((VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position));
                            if (holder1 != null) {
                                holder1.getThumbImage().setVisibility(VISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onPageSelected(final int position, boolean isBottom, View itemView) {
                    String selectedLog = "========================>onPageSelected"+position;
                    // Without a column set, page changes do nothing, so the player stays on its
                    // current video.
                    if (column == null) {
                        return;
                    }
                    videoActivity.isDelete = false;
                    VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                    // Ignores reselection of the playing page unless it was just released. For
                    // example, with currentPosition 4 and lastPlayPosition -1, selecting 4
                    // returns; after 4 is released, lastPlayPosition is 4 and it plays again.
                    if (currentPosition == position && lastPlayPosition != position) {
                        return;
                    }
                    progressBar.setProgress(0);

                    adapter.getItemCount();

                    ((VideoListAdapter.VideoViewHolder)recyclerView.findViewHolderForLayoutPosition(position)).loadingBar.setVisibility(VISIBLE);
                    // switchVideo uses lastPlayPosition to report a pause for the outgoing video,
                    // and currentPosition still holds that outgoing page here.
                    switchVideo(position);

                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout()) {
                        if (videoActivity != null) {
                            videoActivity.speedLayout.setVisibility(GONE);
                            videoActivity.currentPostion = position;
                            videoActivity.getVideoArticle(position);
                        }
                    }

                    // A duration above zero means the outgoing video was recorded; it is submitted
                    // under the outgoing page's fileID before currentPosition moves on.
                    if (playRecorder != null && playRecorder.duration > 0) {
                        if (dataList != null && currentPosition < dataList.size()) {
                            try {
                                Object o = dataList.get(currentPosition).get("fileID");
                                String fileID = o != null ? o.toString() : "0";
                                playRecorder.setNewsId(Integer.valueOf(fileID));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        playRecorder.submit();
                        playRecorder.seekPosition = 0;
                    }
                    currentPosition = position;


                }
            });
        }
    }

    /**
     * A non-smooth scroll jumps with offset 0, so the page's top aligns with the viewport;
     * stack-from-end is set after either kind of scroll.
     */
    public static void scrollToPage(PagerLayoutManager mLayoutManager, RecyclerView mRecyclerView, int position, boolean isSmooth) {
        if (!isSmooth) {
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.smoothScrollToPosition(position);
        }
        mLayoutManager.setStackFromEnd(true);
    }

    private void initRecyclerView() {
        // Inflated with attachToRoot true, so the returned view is this FrameLayout and the
        // lookups search the whole tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_player_recyclerview, this, true);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Pull-to-refresh is always off here; load-more is on only when a column exists, and
        // setCurrentColumn repeats this choice later.
        if (column==null){
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // loadFirstPage delivers its result through getNewData, which also finishes the
                // refresh animation.
                if (dataLoader!= null){
                    dataLoader.loadFirstPage(false);
                }
                SharedPreferences sp = getContext().getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);

                if (sp != null) {
                    sp.edit().putLong("LAST_UPDATE_TIME", System.currentTimeMillis()).apply();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Goes through the presenter, whose result arrives in getNextData(int, list),
                // which always calls finishLoadMore.
                getNextData();
            }
        });
        recyclerView = view.findViewById(R.id.list_player_recyclerview);
        swipeRefreshLayout = view.findViewById(R.id.refresh_view);
        refreshTipView = view.findViewById(R.id.tv_refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshPending is set only when a listener exists; setData clears it and stops
                // the spinner once data returns.
                if (refreshListener != null) {
                        refreshPending = true;
                    refreshListener.onRefresh();
                }
            }
        });
        refreshTipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                if (refreshListener != null) {
                        refreshPending = true;
                    refreshListener.onRefresh();
                }
            }
        });

        recyclerView.setHasFixedSize(true);
        // layoutManager already exists because init runs initPagerLayout before this method; the
        // adapter is given this view so its items can call back into it.
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoListAdapter(getContext(),column);
        recyclerView.setAdapter(adapter);
        adapter.setPlayerView(this);
    }

    private void initTipsView() {
        tipsView = new TipsView(getContext(),themeColor,isGrayTheme);
        // Continue only hides the tips, and exit also finishes the host, but only when the context
        // is an Activity.
        tipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                tipsView.hideAll();
            }

            @Override
            public void onExit() {
                tipsView.hideAll();
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }

            @Override
            public void onRetryPlay() {

            }

            @Override
            public void onStopPlay() {

            }

            @Override
            public void onReplay() {

            }
        });
        addFullScreenView(tipsView);
    }

    private void loadMore() {
        // Delegates to the listener set through setOnRefreshDataListener and does nothing without
        // one.
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    /**
     * Builds one statistics report for the item at index. An empty or non-numeric fileID throws at
     * setNewsId, and any index, parse or reporting exception is caught, so no report is sent for
     * that call.
     */
    private void recordPlayEvent(String newsType, int index) {
        try {
            String pubDate = "";
            String fileID = "";
            String videoURL = "";
            String title = "";
            String imgURL = "";
            if (dataList != null) {
                videoURL = getVideoUrl(index);
                pubDate = dataList.get(index).get("publishtime");
                title = getTitle(index);
                fileID = getFileId(index);
                imgURL = dataList.get(index).get("pic1");
            }
            playRecorder.setNewsId(Integer.valueOf(fileID));

            if (playRecorder != null && ("play".equals(newsType) || "pause".equals(newsType) || "ended".equals(newsType))) {
                // The duration is taken from the player only once per record; an ended event also
                // resets the seek position so the next play starts from zero.
                if (playRecorder.duration == 0) {
                    if (player != null) {
                        playRecorder.duration = (int) player.getDuration();
                    }
                }
                if ("ended".equals(newsType)) {
                    playRecorder.seekPosition = 0;
                }
            }

            if (player != null) {
                // The extension is the text after the last dot, for example "v/clip.m3u8" gives
                // "m3u8"; a URL with no dot gives the whole URL.
                String[] arr = videoURL.split("\\.");
                String type = "mp4";
                if (arr.length > 0) {
                    type = arr[arr.length - 1];
                }
                String newsid = "" + fileID;
                String source = "smallvideo";
                String category = title;
                String link = videoURL;
                String ext = type;
                String image = imgURL;
                String pubtime = "";
                String stoptime = "" + currentSeconds;
                String duration = "" + durationSeconds;
                if (!StringUtils.isEmpty(pubDate))
                    pubtime = "" + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(pubDate).getTime();
                StatisticsManager.getInstance().reportMaidian(source, category, newsid, link, ext, image, pubtime, newsType, stoptime, duration);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleDataList(ArrayList<HashMap<String, String>> list) {
    }

    private void getNextData() {
        // Sends back the cursors from the last setHasMoretData call; dataLoader must already have
        // been created by setColumn.
        dataLoader.loadNextPage(true, thisLastDocId, rowNumber, adLastId, recommendLastId);
    }

    public void removePlayerView() {
        // Detaches containerView only when its parent is a FrameLayout; then the player is stopped
        // and its surface cleared, and switchVideo attaches the view again.
        ViewParent parent = containerView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(containerView);
        }
        player.stop();
        player.setSurface(null);
    }

    public void addUrl(String url, String uuid) {
        // Registers a source under uuid so moveTo can select it later; it does nothing until a
        // player exists.
        if (player != null) {
            player.addUrl(url, uuid);
        }
    }

    public void addVid(String vid, String uuid) {
        if (player != null) {
            player.addVid(vid, uuid);
        }
    }

    public void moveToVideo(String uuid) {
        if (player != null) {
            player.moveTo(uuid);
        }
    }

    public void moveToVideoWithSts(String uuid, StsInfo stsInfo) {
        if (player != null) {
            player.moveTo(uuid, stsInfo);
        }
    }

    public void release() {
        // Stops and releases the player; afterwards the player field still refers to the released
        // instance.
        if (player != null) {
            player.stop();
            player.release();
        }

    }

    /**
     * The config theme color, when present, is copied into themeData first. Then themeGray 1 picks
     * the grey resource, 0 parses the custom color, and any other value or a missing color falls
     * back to the config default.
     */
    public void init() {
        playRecorder = new DateUtil();
        try {
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
                themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        } else {
            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        isGrayTheme = themeData.themeGray == 1;
        // Order matters: initPlayerView needs themeColor, and initPagerLayout must run before
        // initRecyclerView so the RecyclerView gets a non-null layout manager.
        initPlayer();
        initPlayerView();
        initPagerLayout();
        initRecyclerView();
        initNetWatchdog();
    }


    public void togglePlayPause() {
        // The choice follows isPaused, not the player's own state.
        if (isPaused) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    public void pausePlayback() {
        // Sets isPaused before pausing so a state change triggered by the pause keeps the player
        // paused; a pause event is recorded.
        isPaused = true;
        playIcon.setVisibility(VISIBLE);
        player.pause();
        recordPlayEvent("pause", currentPosition);
    }

    public void praiseArticle(boolean isPrises, final String aid) {
        // true sends a praise event, and false only shows the already-praised message. On success,
        // the local praise is saved before the result is checked, and the cached count is raised
        // by one so the current holder refreshes without a reload.
        if (isPrises) {
            NewsEventSender.getInstance().sendNewsEvent("" + aid, "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onSuccess(EventResponse result) {
                    isPraised = PriseModel.getInstance().savePrise(getContext(), "" + aid);
                    if (result.isSuccess()) {
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        HashMap<String, ArticalStatCountBean> countBeanMap = AliyunListPlayerView.this.countBeanMap;
                        if (countBeanMap != null) {
                            ArticalStatCountBean articalStatCountBean = countBeanMap.get(aid);
                            if (articalStatCountBean != null) {
                                articalStatCountBean.setIsPraise(1);
                                articalStatCountBean.setCountPraise(articalStatCountBean.getCountPraise() + 1);
                            }
                            adapter.setStatCounts(AliyunListPlayerView.this.countBeanMap);
                            VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                            adapter.updatePraiseState(viewHolder, aid);
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.prise_failed));
                    }
                }

                @Override
                public void onFail(EventResponse result) {

                }

                @Override
                public void onStart() {

                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    public void resumePlayback() {
        // Replays a single finished item: with looping off, the list size 1 and position 0, it
        // seeks to 0 first so start plays from the beginning.
        if (isLoop == false && isEnded == true && currentPosition == 0 && videoList.size() == 1) {
            player.seekTo(0);
        }
        isPaused = false;
        isEnded = false;
        playIcon.setVisibility(GONE);
        player.start();
        recordPlayEvent("play", currentPosition);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reports analytics end for the current video when the view leaves the window, which
        // matches the start sent in onPrepared.
        if (dataList != null && currentPosition > -1) {
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                if (analyticsHelper == null) {
                    analyticsHelper = AnalyticsTracker.getInstance(getContext());
                }
                analyticsHelper.onVideoEnd(getFileId(currentPosition), getVideoUrl(currentPosition));
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Accepts an Integer or a String value; any other type, a missing key or an out-of-range
     * position returns "".
     */
    public String getFileId(int position) {
        String fileID = "";
        try {
            Object o = dataList.get(position).get("fileID");
            if (o instanceof Integer) {
                fileID = "" + ((Integer) o).intValue();
            } else if (o instanceof String) {
                fileID = (String) o;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileID;
    }

    /**
     * Out-of-range positions are caught and give "", but a missing key returns null.
     */
    public String getTitle(int position) {
        String title = "";
        try {
            title = dataList.get(position).get("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return title;
    }

    public String getVideoUrl(int position) {
        String videoUrl = "";
        try {
            videoUrl = dataList.get(position).get("videoUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoUrl;
    }

    public void stopRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void startRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }


    public void disableRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * A page that is not laid out yields a null holder; the resulting exception is caught, so this
     * is a no-op for it.
     */
    public void hideItemCover() {
        try {
            ((VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition)).loadingBar.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAid(String aid1) {
        this.aid = aid1;
    }


    /**
     * The background flag also stops switchVideo and playAtPosition from calling moveTo and stops
     * onPrepared from starting. Returning to the foreground calls resumePlayback, which records a
     * play event, unless the item is flagged deleted.
     */
    public void setOnStateBackground(boolean isOnBackground) {
        this.isOnBackground = isOnBackground;
        if (isPaused) {
            player.pause();
        } else if (isOnBackground) {
            player.pause();
        } else {
            if (!videoActivity.isDelete){
                resumePlayback();
            }
        }
    }

    public void setVideoActivity(SmallVideoListPlayerActivity videoActivity) {
        this.videoActivity = videoActivity;
    }


    /**
     * Like the setters below, this hands the data to the adapter and rebinds every item; before
     * the adapter exists it does nothing.
     */
    public void setDataMap(HashMap hashMap){
        if (adapter != null) {
            adapter.setDataMap(hashMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRelatedData(List<SmallRelatedVideoBean> smallRelatedVideoBeans){
        if (adapter != null) {
            adapter.setRelatedVideos(smallRelatedVideoBeans);
            adapter.notifyDataSetChanged();
        }
    }

    public void setRelatedListData(HashMap<String,List<SmallRelatedVideoBean>> hashtMap){
        if (adapter != null) {
            adapter.setRelatedVideoMap(hashtMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditorData(String editData){
        if (adapter != null) {
            adapter.setEditorData(editData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stored here and also given to the adapter, which needs it when binding items.
     */
    public void setColumnID(String columnId){
        this.columnID = columnId;
        if (adapter != null) {
            adapter.setColumnId(columnId);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void getNewData(int columnId, ArrayList<HashMap<String, String>> list, boolean isToutiao, boolean hasNotice, boolean is_offline_data) {
        Logger3.i("NewsColumnRvListFragment", "getNewData====" + new Date(System.currentTimeMillis()).toString());

        // Both branches replace the contents; isEmpty is cleared only when the list already held
        // items.
        int size = videoList.size();
        if(size>0){
            isEmpty=false;
            videoList.clear();
            videoList.addAll(list);
        }else{
            Logger3.d("========", "dataLists\u7684\u957f\u5ea6\uff1a" + videoList.size());
            videoList.clear();
            videoList.addAll(list);
        }

        // After any setData, dataList is this same ArrayList, so clearing it above also empties
        // dataList when the new list is empty and setData is skipped.
        if (videoList  !=null){

            SparseArray<String> sparseArray = new SparseArray<>();
            if (videoList.size()>0){
                // Each item's URL is registered under the MD5 of its fileID, and position i maps
                // to that key. Items with equal fileIDs share one key.
                for (int i = 0; i < videoList.size(); i++) {
                    String fileID = videoList.get(i).get("fileID");
                    String urlKey = HashUtils.md5("" + fileID);
                    String string = videoList.get(i).get("videoUrl");
                    addUrl(string,urlKey);
                    sparseArray.put(i,urlKey);
                }
                setData(videoList);
                setCorrelationTable(sparseArray);
            }
        }


        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        // Asks the activity for the article at currentPosition, which is not reset by a new list.
        videoActivity.getVideoArticle(currentPosition);
    }

    public void setCommentDiscuss(int discuss){
        if (adapter != null) {
            adapter.setDiscussCount(discuss);
            adapter.notifyDataSetChanged();
        }
    }

    public void setIsPrise(boolean isPrise){
        isPraised =isPrise;
        if (adapter != null) {
            adapter.onPraiseChanged(isPrise);
            adapter.notifyDataSetChanged();
        }
    }



    public void setColumn(Column column){
        // Only builds the presenter; the column that gates page selection and load-more is set
        // separately through setCurrentColumn.
        dataLoader = new NewsListPresenter(getContext(),this,column,0);
    }

    public void setCurrentColumn(Column column){
        this.column =column;
        if (column ==null){
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(false);
        }
        // The adapter reads this column directly when binding.
        adapter.column =column;
    }

    public void setData(ArrayList<HashMap<String, String>> list) {
        handleDataList(list);
        isLoading = false;
        refreshPending = false;
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (adapter != null) {
            // The adapter gets the caller's list itself, and dataList then refers to the same
            // list, so later appends to videoList reach both.
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
            dataList = list;
        }
    }

    /**
     * Like setOnStateBackground, the player is paused directly, without a pause event and leaving
     * isPaused unchanged, so coming back resumes unless the user had paused.
     */
    public void setOnBackground(boolean isOnBackground) {
        this.isOnBackground = isOnBackground;
        if (isPaused) {
            player.pause();
        } else if (isOnBackground) {
            player.pause();
        } else {
            if (!videoActivity.isDelete){
                resumePlayback();
            }

        }
    }

    public void setMapCountBean(HashMap<String, ArticalStatCountBean> countBeanMap) {
        // The map is kept so that praiseArticle and setPraise can update the same beans in place.
        this.countBeanMap = countBeanMap;
        if (adapter != null) {
            adapter.setStatCounts(countBeanMap);
            adapter.notifyDataSetChanged();
        }
    }

    public void setStsInfo(StsInfo sts) {
        // Stored only; the STS moveTo goes through moveToVideoWithSts with an StsInfo passed by
        // the caller.
        this.stsInfo = sts;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.refreshListener = listener;
    }

    public SparseArray<String> getCorrelationTable() {
        return correlationTable;
    }

    public void setCorrelationTable(SparseArray<String> correlationTable) {
        this.correlationTable = correlationTable;
    }

    /**
     * Implemented by the host; the swipe refresh and the refresh tip call onRefresh, and loadMore
     * calls onLoadMore.
     */
    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * These ColumnDataView callbacks and the ones below are empty, so presenter loading, error,
     * column and local-data notifications have no effect on this view.
     */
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
    public void showError(String errorInfo) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showTenantExpireDialog(String tip) {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void setSubColumn(NewColumn column, ArrayList<NewColumn> subColumns) {

    }

    @Override
    public void startLoadNetData(boolean getNews, boolean getNotice) {

    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> listData) {

    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    @Override
    public void getNextData(int cid, ArrayList<HashMap<String, String>> list) {
        // Only items kept by StringUtils.filterNewData are appended; then every URL in the full
        // list is registered again and the correlation table is rebuilt from position 0.
        if (list.size() > 0) {
            noMoreData = false;
            try {
                ArrayList<HashMap<String, String>> imgList = StringUtils.filterNewData(videoList, list, rowNumber);
                if (imgList.size() > 0) {
                    videoList.addAll(imgList);
                    ArrayList<String> videoUrlPics = new ArrayList<>();
                    SparseArray<String> sparseArray = new SparseArray<>();
                    if (videoList.size()>0){
                        for (int i = 0; i < videoList.size(); i++) {
                            String fileID = videoList.get(i).get("fileID");
                            String urlKey = HashUtils.md5("" + fileID);
                            String string = videoList.get(i).get("videoUrl");
                            addUrl(string,urlKey);
                            sparseArray.put(i,urlKey);
                        }
                        setData(videoList);
                        setCorrelationTable(sparseArray);
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (list.size() == 0) {
            // An empty page sets noMoreData, which makes completion at the last item wrap to the
            // first.
            noMoreData = true;
        }
        if (refreshLayout != null) {
            // Called for every result so the load-more footer never stays spinning.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, int thisLastDocId, int rowNumber, int adLastID, int recommendLastId) {
        // Cursor values are stored for the next getNextData call.
        this.hasMore = hasMore;
        this.thisLastDocId = thisLastDocId;
        this.rowNumber = rowNumber;
        adLastId = adLastID;
        this.recommendLastId = recommendLastId;
    }

    /**
     * Works like switchVideo but leaves isPaused unchanged and reports no pause for the previous
     * video.
     */
    public void playAtPosition(int position){
        if (position < 0 || position > dataList.size()) return;
        playIcon.setVisibility(GONE);
        VideoListAdapter.VideoViewHolder holder = ((VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position));
        ViewParent parent = containerView.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(containerView);
        }
        if (holder != null) {
            holder.getRootView().addView(containerView, 0);
        }
        currentVideoUuid = correlationTable.get(position);
        if (!isOnBackground) {
            player.moveTo(currentVideoUuid);
        }
    }
    public void scrollToItem(int position, boolean isSmooth) {
        // Positions at or beyond dataList's size are ignored, which keeps completion from
        // scrolling past items that have not loaded yet.
        if (position<dataList.size()){
            if (recyclerView != null) {
                if (layoutManager != null) {
                    scrollToPage(layoutManager, recyclerView, position, isSmooth);
                }
            }
        }

    }

    /**
     * Raises the cached praise count locally without a network call and refreshes the current
     * holder's praise display.
     */
    public void setPraise(String aid){
            HashMap<String, ArticalStatCountBean> countBeanMap = this.countBeanMap;
            if (countBeanMap != null){
            ArticalStatCountBean articalStatCountBean = countBeanMap.get(aid);
            if (articalStatCountBean != null) {
                articalStatCountBean.setIsPraise(1);
                articalStatCountBean.setCountPraise(articalStatCountBean.getCountPraise() + 1);
            }
            adapter.setStatCounts(countBeanMap);
        }

        VideoListAdapter.VideoViewHolder viewHolder = (VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
        adapter.updatePraiseState(viewHolder, aid);
    }

    public void switchVideo(int position) {
        // Clears isPaused so the new video starts; negative positions are ignored.
        if (position < 0 || position > dataList.size()) return;
        isPaused = false;
        playIcon.setVisibility(GONE);
        VideoListAdapter.VideoViewHolder holder = ((VideoListAdapter.VideoViewHolder) recyclerView.findViewHolderForLayoutPosition(position));
        ViewParent parent = containerView.getParent();
        if (parent instanceof FrameLayout) {
            ((ViewGroup) parent).removeView(containerView);
        }
        if (holder != null) {
            // Inserted at index 0, so the video is drawn beneath the item's own views; if the page
            // has no laid-out holder, containerView stays detached while the player still moves.
            holder.getRootView().addView(containerView, 0);
        }
        currentVideoUuid = correlationTable.get(position);
        if (!isOnBackground) {
            player.moveTo(currentVideoUuid);

            // Reports a pause for the outgoing video only when one was released and time had
            // played. For example, with lastPlayPosition 2, currentSeconds 14 and lastPauseSeconds
            // 0, it reports stoptime 14 for item 2 and stores 14.
            if (lastPlayPosition != -1 && currentSeconds != 0 && currentSeconds != lastPauseSeconds) {
                recordPlayEvent("pause", lastPlayPosition);
                lastPauseSeconds = currentSeconds;
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    if (analyticsHelper == null) {
                        analyticsHelper = AnalyticsTracker.getInstance(getContext());
                    }
                    analyticsHelper.onVideoEnd(getFileId(lastPlayPosition), getVideoUrl(lastPlayPosition));
                }
            }
        }
    }

    /**
     * Hands the deletion flags to the adapter and rebinds every item; before the adapter exists it
     * does nothing.
     */
    public void setAritleDelete(HashMap hashMap){
        if (adapter != null) {
            adapter.setDeleteFlags(hashMap);
            adapter.notifyDataSetChanged();
        }
    }

}
