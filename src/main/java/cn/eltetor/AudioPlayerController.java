/*
 * Keeps one shared audio player for a playlist of broadcast columns and programmes, and mirrors
 * its state in a draggable floating mini-player and a notification. startPlayer builds the player
 * view, and it can convert a column list into the playlist and attach the player listeners.
 * playNext, playPrevious and playCurrentUrl move through the playlist by currentIndex and load the
 * chosen item's URL. The listener callbacks write the static flags (isPlaying, isPrepared,
 * isCompleted) and the position fields, refresh the floating view, and pass events on to
 * PlayerEventRegistry. closeAudioPlayer, closePlayer and stopAll stop playback and clear the
 * registry, and on app shutdown they drop the singleton.
 */
package cn.eltetor;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.tvcast.adapter.CastPlayerListAdapter;
import com.galvovex.fangcheng.tvcast.bean.CastPlayerDataBean;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.tvcast.ui.CastNotificationManager;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.BlurTransformation;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 播放器管理类
 */
public class AudioPlayerController {
    /**
     * Single shared listener; setting a new one replaces the previous one.
     */
    public static NotifyListener notifyListener;
    public static void setNotifyListener(NotifyListener listener) {
        notifyListener = listener;
    }

    public static Activity currentActivity;
    public static Fragment currentFragment;
    /**
     * Set false once the floating view is built and back to true by stopAll.
     */
    public static volatile boolean allowFloating = true;

    public static volatile boolean isEnabled=true;
    /**
     * Playback mode value, starting at 1.
     */
    public static int playMode = 1;
    /**
     * URL of the item most recently handed to the player.
     */
    public String currentUrl = "";
    /**
     * Index into playList of the current item; getCurrentBean returns an empty bean when it is out
     * of range.
     */
    public int currentIndex = 0;
    public boolean isFloatingShown = false;
    /**
     * Static, so the flags outlive a controller dropped by stopAll(true).
     */
    public static boolean isPrepared, isActive, isPaused, isAutoPlay;
    public static boolean isCompleted;
    public long currentPosition, duration, bufferPosition;
    /**
     * Position that the floating start button seeks to when resuming from a paused state.
     */
    public static int savedSeekPosition;

    public static volatile AudioPlayerController instance;


    public ArrayList<CastPlayerDataBean> playList = new ArrayList<>();
    public AliyunVodPlayerView playerView;
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public Dialog playListDialog;
    public CastPlayerListAdapter playListAdapter;
    public ListView playListView;

    /**
     * Double-checked locking: the volatile instance plus the lock on the class let only one
     * controller be created when several threads call this at once.
     */
    public static AudioPlayerController getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerController.class) {
                if (instance == null) {
                    instance = new AudioPlayerController();
                }
            }
        }
        return instance;
    }

    public static boolean isPlayerPaused() {
        // Reports paused (true) when there is no player view at all.
        return getInstance().getPlayerView() != null ? !getInstance().getPlayerView().isPlaying() : true;
    }

    /**
     * Records the savePlayList flag from startPlayer; when it is true, startPlayer leaves
     * currentIndex and playList as they were.
     */
    public boolean keepListData;


    public String removeColons(String input) {
        // Used to turn "HH:mm" style text into "HHmm" digits so they can be parsed as an integer,
        // for example "09:30" becomes "0930".
        return input.replace(":", "");
    }

    // 播放下一首
    public void playNext() {
        // Moves to the next item with wrap-around: with 3 items and currentIndex 2 the index
        // becomes 0. With a single item it only sets isPlaying and returns, so the same source is
        // not reloaded.
        if (getPlayerView() != null && getPlayList() != null) {
            isPlaying = true;
            if (getPlayList().size() == 1) {
                return;
            } else if (currentIndex >= (getPlayList().size() - 1)) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }


            // If the newly chosen item's start time is still in the future, scan forward for the
            // first item whose start time is not in the future. If none is found, currentIndex
            // keeps the wrapped value.
            if (isCurrentExpired()) {
                if (currentIndex >= playList.size()) {
                    currentIndex = 0;
                }

                // 从当前位置向后查找已开始的节目
                for (int i = currentIndex; i < playList.size(); i++) {
                    CastPlayerDataBean castPlayerDataBean = playList.get(i);
                    if (!isStarted(castPlayerDataBean.articleTime)) {
                        currentIndex = i;
                        break;
                    }
                }
            }

            // Loading the new source and refreshing the floating view with the paused icon comes
            // before telling listeners about the track change.
            UrlSource urlSource = new UrlSource();
            currentUrl = getCurrentBean().url;
            urlSource.setUri(currentUrl);
            playerView.setLocalSource(urlSource);
            updateFloatingView(false);
            PlayerEventRegistry.getInstance().onTrackChanged();
        }
    }


    public void setPlayList(List<CastPlayerDataBean> list) {
        // The list is stored without copying and cast to ArrayList, so a List of another type
        // throws ClassCastException here.
        this.playList = (ArrayList<CastPlayerDataBean>) list;
    }


    /**
     * Like resumePlayback, but calls reset() on the player view instead of startPlayback(); used
     * to replay after completion.
     */
    public void resumePlay() {
        if (getPlayerView() != null) {
            isPlaying = true;

            // The floating view is created lazily, so a resume from any entry point also brings
            // the mini-player back.
            if (!FloatingView.get().isShowing()) {
                showFloatingView();
            }
            updateFloatingView(true);
            CastNotificationManager.getInstance().loadingEnd();
            getPlayerView().reset();
            PlayerEventRegistry.getInstance().onResumed();
        }
    }

    public void resumePlayback() {
        if (getPlayerView() != null) {
            isPlaying = true;

            if (!FloatingView.get().isShowing()) {
                showFloatingView();
            }
            updateFloatingView(true);
            CastNotificationManager.getInstance().loadingEnd();
            getPlayerView().startPlayback();
            PlayerEventRegistry.getInstance().onResumed();
        }
    }

    /**
     * Clears isPlaying before the view refresh so the floating view shows the start icon and the
     * close button.
     */
    public void pausePlayback() {
        if (getPlayerView() != null) {
            isPlaying = false;
            updateFloatingView(false);
            CastNotificationManager.getInstance().loadingEnd();
            getPlayerView().pause2();
            PlayerEventRegistry.getInstance().onPaused();
        }
    }




    /**
     * Clears only the play flag and the progress fields; the playlist, index and player view stay
     * as they are.
     */
    public void resetState() {
        isPlaying = false;
        currentPosition = 0L;
        duration = 0L;
        bufferPosition = 0L;
    }

    public void setPlayerView(AliyunVodPlayerView aliyunVodPlayerView) {
        this.playerView = aliyunVodPlayerView;
        if (playerView != null) {
            // A player view supplied from outside gets the same listeners as one built by
            // startPlayer.
            playerView.setWhetherCheckTaskTop(false);
            setupPlayerListeners(playerView);
        }
    }


    public void setPlayerState2(int state) {
        if (getPlayerView() != null) {
            getPlayerView().setPlayerState(state);
        }
    }

    /**
     * Does nothing for an empty playlist or a finishing or destroyed activity, because showing a
     * dialog on such an activity fails.
     */
    public void showPlayListDialog(Activity activity, int themeColor) {
        if (playList != null && playList.size() != 0 && activity != null
                && !activity.isFinishing() && !activity.isDestroyed()) {
            playListDialog = new Dialog(activity);
            playListDialog.setOwnerActivity(activity);
            // Back-press does not dismiss the dialog, but a touch outside does (set below).
            playListDialog.setCancelable(false);
            playListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_audio_play_list_layout, null);
            playListDialog.setContentView(view);
            playListDialog.setCanceledOnTouchOutside(true);
            Window window = playListDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setWindowAnimations(R.style.GlobalAudioStyle);
            // 小屏幕时额外加上系统栏高度
            int extraHeight = ReaderApplication.getInstace().screenHeight <= 1808 ? ScreenUtils.getNavigationBarHeight(activity) : 0;
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ReaderApplication.getInstace().screenHeight * 0.55 + extraHeight));
            window.setBackgroundDrawableResource(android.R.color.transparent);
            playListView = (ListView) view.findViewById(R.id.listView);
            RelativeLayout parentLayout = (RelativeLayout) view.findViewById(R.id.dialog_parent_layout);
            ((ImageView) view.findViewById(R.id.right_download)).setVisibility(View.GONE);
            // Dark mode recolours the layout's rounded background drawable in place.
            if (ReaderApplication.getInstace().isDarkMode) {
                ((GradientDrawable) parentLayout.getBackground())
                        .setColor(activity.getResources().getColor(R.color.card_bg_color_dark));
            }
            // The adapter is built with currentIndex and the app theme colour, and then
            // setThemeColor overrides the colour with the caller's themeColor.
            playListAdapter = new CastPlayerListAdapter(getPlayList(), ReaderApplication.getInstace(), currentIndex,
                    Color.parseColor(themeData.themeColor), themeData.isOneKeyGray);
            playListView.setAdapter(playListAdapter);
            playListAdapter.setThemeColor(themeColor);
            playListDialog.show();
        }
    }




    /**
     * Static, so the extra delayed refresh below runs once per session until closeAudioPlayer or
     * closePlayer set it back to true.
     */
    private static boolean isFirstPlay = true;
    public void showFloatingView() {

        // getPlayList never returns null, so only a missing activity stops the call here.
        if (getPlayList() == null) return;
        if (currentActivity == null) return;
        // The work is posted 500 ms later on the activity's decor view, so a view that has to
        // exist first can finish layout.
        currentActivity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FloatingView.get().isShowing()) {
                    // The floating view is attached to currentActivity only when it has no
                    // container yet, and it is built from a dark or light layout according to the
                    // app's mode.
                    if (FloatingView.get().getContainer() == null) FloatingView.get().attach(currentActivity);
                    int layoutId = ReaderApplication.getInstace().isDarkMode ?
                            R.layout.custom_float_layout_dark : R.layout.custom_float_layout;
                    isFloatingShown = false;
                    allowFloating = false;

                    FloatingView.get().customView(layoutId);
                    FloatingView.get().add();
                    FloatingView.get().listener(new MagnetViewListener() {
                        @Override
                        public void onRemove(FloatingMagnetView magnetView) {

                        }

                        @Override
                        public void onClick(FloatingMagnetView magnetView) {

                        }
                    });
                }

                // State 1 is what isFloatingPlaying checks; startPlayer and the close methods set
                // it back to 0.
                FloatingView.get().state = 1;
                updateFloatingView(true);
                // On the first show, the view is refreshed once more after another 500 ms, when
                // the activity is still set.
                if (isFirstPlay) {
                    isFirstPlay = false;
                    currentActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (currentActivity != null) {
                                updateFloatingView(true);
                            }
                        }
                    }, 500);
                }
            }
        }, 500);
    }

    /**
     * Refreshes the floating view for the given play state. The parameter is a local value that
     * shadows the static isPlaying field; it is not written back.
     */
    public void updateFloatingView(boolean isPlaying) {
        FrameLayout flView = FloatingView.get().getView();
        // No floating view has been added yet, so there is nothing to update.
        if (flView == null) {
            return;
        }

        ImageView start_btn = (ImageView) flView.findViewById(R.id.start_btn);
        ImageView close_btn = (ImageView) flView.findViewById(R.id.close_btn);
        ImageView left_pic = (ImageView) flView.findViewById(R.id.left_pic);
        ImageView shadowBg = flView.findViewById(R.id.shadow_bg);
        ImageView shadowPlayIcon = flView.findViewById(R.id.shadow_play_icon);

        String imgUrl = "";
        CastPlayerDataBean currentBean = getCurrentBean();
        if (currentBean != null) {
            imgUrl = currentBean.pic;
        }
        //加载封面图
        if (themeData.isWiFi) {
            Glide.with(ReaderApplication.getInstace())
                    .load(imgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.holder_11)
                    .transition(DrawableTransitionOptions.withCrossFade(1000))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(left_pic);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(left_pic);
            }
        } else {
            left_pic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
        }


        // Playing shows the pause icon, the animated indicator and the shadow, and hides the close
        // button; the paused branch does the reverse. Both also update the notification's play
        // state.
        if (isPlaying) {
            start_btn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
            close_btn.setVisibility(View.GONE);
            shadowBg.setVisibility(View.VISIBLE);
            shadowPlayIcon.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(ReaderApplication.getInstace())
                    .load(R.drawable.audio_column_list_left_gif2)
                    .apply(options)
                    .into(shadowPlayIcon);
            CastNotificationManager.getInstance().updatePlayState(true);
        }else {

            start_btn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
            close_btn.setVisibility(View.VISIBLE);
            shadowBg.setVisibility(View.GONE);
            shadowPlayIcon.setVisibility(View.INVISIBLE);
            CastNotificationManager.getInstance().updatePlayState(false);
        }


        // The click listeners are set again on every refresh and replace the previous ones, so
        // each always acts on the current controller state.
        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Order matters: a finished item is replayed first; then a saved pause position is
                // restored; then plain resume or pause follows the isPlaying flag.
                if (isCompleted) {
                    resetState();
                    resumePlay();
                } else if (isPaused && isPlayingState()) {
                    // 恢复到保存的播放位置
                    isPaused = false;
                    AliyunVodPlayerView playerView = getPlayerView();
                    if (playerView != null) {
                        // The resume here is a seek to savedSeekPosition rather than a start call,
                        // and isPaused is cleared first so the next click takes a different
                        // branch.
                        playerView.seekToPosition(savedSeekPosition);
                        PlayerEventRegistry.getInstance().onResumed();
                        updateFloatingView(true);
                        CastNotificationManager.getInstance().loadingEnd();
                    }
                } else if (!isPlayingState()) {
                    // 暂停状态：继续播放
                    resumePlayback();
                } else {
                    // 播放状态：点击暂停
                    pausePlayback();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        left_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NavigationHelper.openCastDialog(currentActivity);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closing keeps the app alive (false): the player is paused, not released, and the
                // floating view and notification are removed.
                closeAudioPlayer(false);
                AppLogger.d("audio", "点击了关闭按钮");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    /**
     * Builds playlist items from programme entries; each item takes the current item's columnID
     * and, when the poster is empty, the current item's picture.
     */
    public ArrayList<CastPlayerDataBean> convertProgrammes(ArrayList<TvcastProgrammeBean.SvaListBean> normalData) {
        ArrayList<CastPlayerDataBean> resultList = new ArrayList<>();
        for (int i = 0; i < normalData.size(); i++) {
            TvcastProgrammeBean.SvaListBean data = normalData.get(i);
            CastPlayerDataBean castPlayerDataBean = new CastPlayerDataBean();
            castPlayerDataBean.fileID = data.getFileId();
            castPlayerDataBean.articleTime = data.getStartTime();
            // When currentIndex is out of range, getCurrentBean returns a new empty bean, so these
            // fields get that bean's defaults.
            castPlayerDataBean.columnID = getCurrentBean().columnID;
            castPlayerDataBean.title = data.getTitle();
            // Type 2 entries play from the publish URL, and all others from the sva address.
            castPlayerDataBean.url = data.getType() == 2 ? data.getPublishUrl() : data.getSvaAddress();
            castPlayerDataBean.pic = StringUtils.isEmpty(data.getPoster()) ? getCurrentBean().pic : data.getPoster();
            resultList.add(castPlayerDataBean);
        }
        return resultList;
    }

    /**
     * Entries with columnID 0 or a null name are skipped, so the result can be shorter than the
     * input and indices can shift.
     */
    public ArrayList<CastPlayerDataBean> convertColumns(ArrayList<ColumnClassifyResponse.ColumnsBean> normalData) {
        ArrayList<CastPlayerDataBean> resultList = new ArrayList<>();
        for (int i = 0; i < normalData.size(); i++) {
            ColumnClassifyResponse.ColumnsBean data = normalData.get(i);
            CastPlayerDataBean castPlayerDataBean = new CastPlayerDataBean();
            if (data.columnID != 0 && data.columnName != null) {
                castPlayerDataBean.columnID = data.getColumnID();
                // Columns have no start time, so articleTime is set to an empty string.
                castPlayerDataBean.articleTime = "";
                castPlayerDataBean.title = data.getColumnName();
                castPlayerDataBean.url = data.getLiveAddress();
                castPlayerDataBean.pic = data.getImgUrl();
                resultList.add(castPlayerDataBean);
            }
        }
        return resultList;
    }



    /**
     * Connects the player callbacks to the shared flags, the floating view, the notification and
     * PlayerEventRegistry; startPlayer and setPlayerView call it for each new view.
     */
    public void setupPlayerListeners(AliyunVodPlayerView player) {
        // 准备完成事件
        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Prepared means playing: the flags are set before the duration is read, so
                // listeners notified below see a consistent state.
                isPrepared = true;
                isPlaying = true;
                isCompleted = false;

                MediaInfo mediaInfo = player.getMediaInfo();
                if (mediaInfo != null) {
                    // The duration is taken from the media info here and again at first frame, so
                    // whichever comes first fills it.
                    int mediaDuration = mediaInfo.getDuration();
                    duration = mediaDuration;
                    PlayerEventRegistry.getInstance().onDurationReady(mediaDuration);
                }

                updateFloatingView(true);
                CastNotificationManager.getInstance().loadingEnd();
                AppLogger.i("player", "onPrepared");
            }
        });

        // 错误事件
        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                isPrepared = false;
                isPlaying = false;
                AppLogger.error("audio", ",errorCode:" + errorInfo.getCode());

                // A loading timeout is retried by restarting the same source; an empty URL shows
                // the no-data hint and a paused floating view. Other error codes only clear the
                // flags and end the loading indicator.
                if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                    com.hjq.toast.ToastUtils.show("正在重试，请稍后");
                    if (player != null) player.restart();
                } else if (errorInfo.getCode() == ErrorCode.ERROR_DATASOURCE_EMPTYURL) {
                    // Reads the hint text through currentActivity, which startPlayer sets.
                    String noDataText = currentActivity.getResources().getString(R.string.audio_nodata_hint2);
                    com.hjq.toast.ToastUtils.show(noDataText);
                    PlayerEventRegistry.getInstance().onError();
                    updateFloatingView(false);
                }
                CastNotificationManager.getInstance().loadingEnd();
                AppLogger.i("player", "errorInfo:" + errorInfo.getMsg());
            }
        });

        // 播放完成事件
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                isPrepared = false;
                isPlaying = false;
                // isCompleted makes the next floating start button click or notification click
                // replay through resumePlay.
                isCompleted = true;

                AppLogger.d("audio", "onCompletion");
                updateFloatingView(false);
                PlayerEventRegistry.getInstance().onCompletion();
                AppLogger.i("player", "onCompletion");
            }
        });

        // 缓冲进度事件
        player.setOnPlayerBufferInfoListener(new AliyunVodPlayerView.BufferProgressListener() {
            @Override
            public void onBufferProgress(long currBuffer) {
                bufferPosition = currBuffer;
                PlayerEventRegistry.getInstance().onBufferChanged(currBuffer);
            }
        });

        // 播放位置变化事件
        player.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long currPosition) {
                currentPosition = currPosition;
                PlayerEventRegistry.getInstance().onPositionChanged(currPosition);
            }
        });

        // 加载状态事件
        if (player.getPlayer() != null) {
            player.getPlayer().setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    AppLogger.d("audio", "loading start");
                    PlayerEventRegistry.getInstance().onLoadingBegin();
                }

                @Override
                public void onLoadingProgress(int i, float v) {
                }

                @Override
                public void onLoadingEnd() {
                    AppLogger.d("audio", "onLoadingEnd");
                    PlayerEventRegistry.getInstance().onLoadingEnd();
                }
            });
        }

        // 播放信息事件
        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                AppLogger.i("player", "onInfo:" + infoBean.getExtraValue());
            }
        });

        // 拖动事件
        player.setOnSeekStartListener(new AliyunVodPlayerView.SeekListener() {
            @Override
            public void onSeekStart(int i) {
                AppLogger.i("audio", "onSeekStart");
            }

            @Override
            public void onSeekEnd(int i) {
                // After a seek ends, playback starts again if it was not already playing.
                if (!isPlayingState()) {
                    getInstance().resumePlayback();
                    AppLogger.i("audio", "onSeekEnd");
                }
            }
        });

        // 首帧事件
        player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The first rendered frame clears completion and shows the playing state even if
                // onPrepared has not refreshed the view.
                isCompleted = false;
                updateFloatingView(true);
                MediaInfo mediaInfo = player.getMediaInfo();
                if (mediaInfo != null) {
                    int mediaDuration = mediaInfo.getDuration();
                    duration = mediaDuration;
                    PlayerEventRegistry.getInstance().onDurationReady(mediaDuration);
                }
                AppLogger.i("player", "onRenderingStart");
            }
        });

        // 停止事件
        player.setOnStoppedListener(new AliyunVodPlayerView.StopListener() {
            @Override
            public void onStop() {
                AppLogger.i("player", "onStop");
            }
        });


        player.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.PlayStateListener() {
            @Override
            public void onPlayStateChanged(int status) {
                AppLogger.i("player", "onPlayBtnClick：" + status);
            }
        });
    }

    /**
     * Tears down the other audio players, releases any old view and builds a new one; the new view
     * is stored in playerView and returned.
     */
    public AliyunVodPlayerView startPlayer(Context mContext, Activity activity, Fragment f, String url, int position, ArrayList<ColumnClassifyResponse.ColumnsBean> list, boolean isAutoPlay, boolean savePlayList) {
        Mp3PlayerNotifier.destroy(false, false);
        AudioContentManager.releaseAudio(false, false);
        currentUrl = url;
        currentActivity = activity;
        currentFragment = f;
        keepListData = savePlayList;
        if (playerView == null) {
        } else {
            // The old view is released before being replaced so two players do not run at once.
            playerView.release();
        }
        playerView = new AliyunVodPlayerView(mContext, activity, ReaderApplication.getInstace().dialogColor, ReaderApplication.getInstace().isOneKeyGray,"");
        playerView.getmControlView().setTitleShown(false);
        playerView.getmControlView().setCenterBtnShown(true);
        playerView.setKeepScreenOn(true);
        // The parameter isAutoPlay shadows the static field of the same name; it only decides
        // whether the URL source is loaded now.
        if(isAutoPlay){
            UrlSource urlSource = new UrlSource();
            currentUrl = url;
            urlSource.setUri(currentUrl);
            playerView.setLocalSource(urlSource);
        }
        FloatingView.get().state = 0;

        // Listeners and the floating view are set up only when a list is given. Without one, the
        // other audio players are torn down again and the controller is marked disabled.
        if (list != null) {
            isEnabled = true;
            playerView.setWhetherCheckTaskTop(false);
            // The list position is offset by 2, so position 3 gives currentIndex 1. The index and
            // playlist are rebuilt only when savePlayList is false.
            if (!savePlayList) currentIndex = position - 2;
            if (!savePlayList) setPlayList(convertColumns(list));
            setupPlayerListeners(playerView);
            // showFloatingView does its work 500 ms later, after currentActivity has been set
            // above.
            showFloatingView();
        } else {
            Mp3PlayerNotifier.destroy(false, false);
            AudioContentManager.releaseAudio(false, false);
            isEnabled = false;
        }
        return playerView;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    /**
     * Static play flag shared by every caller; it is set by the play methods and the listener
     * callbacks, not read from the player.
     */
    public static boolean isPlaying;

    public static boolean isPlayingState() {
        return isPlaying;
    }

    public CastPlayerDataBean getCurrentBean() {
        // Never returns null: an out-of-range index gives a new empty bean.
        if (playList != null && currentIndex < playList.size() && currentIndex >= 0) {
            return playList.get(currentIndex);
        }
        return new CastPlayerDataBean();
    }


    public ArrayList<CastPlayerDataBean> getPlayList() {
        // Creates an empty list on first use so callers never get null.
        if (playList == null) playList = new ArrayList<>();
        return playList;
    }

    /**
     * 节目是否尚未开始：开始时间晚于当前时间返回true，解析失败返回false
     *
     * @param start_time
     * @return
     */
    public boolean isStarted(String start_time) {
        // Parses "yyyy-MM-dd HH:mm:ss" and returns true only when that time is after now. For
        // example, a start time one hour ahead gives true and one an hour ago gives false.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate;
        boolean cerren = false;
        try {
            startDate = simpleDateFormat.parse(start_time);
            //系统当前时间戳 （毫秒）
            Date nowDate = new Date(System.currentTimeMillis());
            long startMillis = startDate.getTime();
            long nowMillis = nowDate.getTime();
            if (nowMillis - startMillis < 0) {
                cerren = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cerren;
    }

    // 判断当前时间是否在指定时间范围内
    public boolean isInTimeRange(int startTime, int endTime) {
        // Compares the current time as an HHmm integer, so 14:05 is 1405, against a half-open
        // range [startTime, endTime). A range with endTime not above startTime, such as one
        // crossing midnight, never matches.
        SimpleDateFormat format = new SimpleDateFormat("HHmm");
        Date currentTime = new Date();
        int currentHourMinute = Integer.parseInt(format.format(currentTime));
        return currentHourMinute >= startTime && currentHourMinute < endTime;
    }



    public void playCurrentUrl(RequestCallback<Boolean> backListener) {
        CastPlayerDataBean currentBean = getCurrentBean();
        if (currentBean != null) {
            currentUrl = currentBean.url;
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(currentUrl);
            playerView.setLocalSource(urlSource);
            PlayerEventRegistry.getInstance().onPlayRequested();
        }
    }

    /**
     * Returns -1 when isAfterDate is false. Otherwise it returns the first item whose time slot
     * contains now, or the last index if none does.
     */
    public int findHighlightIndex(boolean isAfterDate, List<TvcastProgrammeBean.SvaListBean> data) {
        boolean isCurrentTimeAfterStartTime;
        int highlightIndex = -1;

        if (!isAfterDate) {
            return highlightIndex;
        }

        for (int i = 0; i < data.size(); i++) {
            // Each item's slot runs from its start time to the next item's start time. For the
            // last item the end stays at the current time, so [start, now) can never contain now
            // and it is reached only through the fallback.
            String startTime = removeColons(DateUtils.toHourMinute(data.get(i).getStartTime()));  // 开始时间
            String nowTime = new SimpleDateFormat("HHmm").format(new Date());
            if ((i + 1) <= data.size() - 1)
                nowTime = removeColons(DateUtils.toHourMinute(data.get(i + 1).getStartTime()));
            // 判断当前时间是否在开始时间和结束时间的范围内
            isCurrentTimeAfterStartTime = isInTimeRange(Integer.valueOf(startTime), Integer.valueOf(nowTime));

            // 如果满足条件，高亮显示
            if (isCurrentTimeAfterStartTime) {
                // For example, with starts 08:00, 09:30 and 11:00, at 10:15 the checks are
                // [800,930) no and [930,1100) yes, so the result is 1. At 07:00 or 12:00 nothing
                // matches and the result is 2.
                highlightIndex = i;
                AppLogger.i("player", "在范围内:" + isCurrentTimeAfterStartTime + "----高亮index:" + i);
                break;  // 退出循环
            }
        }
        // With an empty list this gives size - 1, which is -1 again.
        if (highlightIndex == -1)
            highlightIndex = data.size() - 1;

        AppLogger.i("player", "audi:" + highlightIndex);
        return highlightIndex;
    }


    public static boolean isAudioEnabled = true;

    /**
     * Does nothing if no controller exists; otherwise the first-play refresh is rearmed, the
     * floating state is reset, playback stops and the floating view and notification are removed.
     */
    public static void closeAudioPlayer(boolean isDestoryAPP) {
        if (instance != null) {
            isFirstPlay = true;
            FloatingView.get().state = 0;
            stopAll(isDestoryAPP);
            FloatingView.get().remove();
            CastNotificationManager.getInstance().cancelNotification(isDestoryAPP, false);
        }

    }

    /**
     * Same as closeAudioPlayer, except that the floating view is removed only when
     * isRemoveFloating is true.
     */
    public static void closePlayer(boolean isDestoryAPP, boolean isRemoveFloating) {
        if (instance != null) {
            isFirstPlay = true;
            FloatingView.get().state = 0;
            stopAll(isDestoryAPP);
            if (isRemoveFloating) {
                FloatingView.get().remove();
            }
            CastNotificationManager.getInstance().cancelNotification(isDestoryAPP, false);
        }
    }

    public interface NotifyListener {
        void onNotify();
    }

    /**
     * On app shutdown the player is reset and released; otherwise it is only paused so it can
     * resume.
     */
    public static void stopPlayback(boolean isDestoryAPP) {
        if (getInstance().getPlayerView() != null) {
            if (isDestoryAPP) {
                getInstance().getPlayerView().resetPlayer();
                getInstance().getPlayerView().release();
            } else {
                getInstance().getPlayerView().pause2();
            }
        }
    }


    public static void stopAll(boolean isDestoryAPP) {
        // Playback is stopped and registry listeners are cleared in both cases; only on app
        // shutdown is the singleton dropped, so the next getInstance builds a fresh one.
        allowFloating=true;
        stopPlayback(isDestoryAPP);
        PlayerEventRegistry.getInstance().clear();
        if (instance == null || !isDestoryAPP) return;
        instance = null;
    }


    /**
     * True only when a player view exists and the floating view was last marked shown with state
     * 1.
     */
    public static boolean isFloatingPlaying() {
        if (getInstance().getPlayerView() != null) {
            if (FloatingView.get().state == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }




    /**
     * This relies on a player view existing whenever the controller is enabled. isLaunch
     * is not read.
     */
    public void onNotificationClick(boolean isLaunch) {
        // Does nothing while disabled; startPlayer disables the controller when it gets no list.
        if (!isEnabled) {
            return;
        }

        // 播放控制逻辑
        if (isCompleted) {
            resumePlay();
        } else {
            // Chooses between resume and pause from the player's own isPlaying, not from the
            // static flag.
            if (!getPlayerView().isPlaying()) {
                resumePlayback();
            } else {
                pausePlayback();
            }
        }
    }




    /**
     * Mirror of playNext with wrap-around to the last item: with 3 items and currentIndex 0 the
     * index becomes 2. A single-item list only sets isPlaying.
     */
    public void playPrevious() {
        if (getPlayerView() == null || getPlayList() == null) {
            return;
        }
        isPlaying = true;
        if (getPlayList().size() == 1) {
            return;
        } else if (currentIndex <= 0) {
            currentIndex = (getPlayList().size() - 1);
        } else {
            currentIndex--;
        }

        if(isCurrentExpired()) {
            // 从当前位置向前查找已开始的节目
            for (int i = currentIndex; i >= 0; i--) {
                CastPlayerDataBean castPlayerDataBean = playList.get(i);
                if (!isStarted(castPlayerDataBean.articleTime)) {
                    currentIndex = i;
                    break;
                }
            }
        }

        UrlSource urlSource = new UrlSource();
        currentUrl = getCurrentBean().url;
        urlSource.setUri(currentUrl);
        playerView.setLocalSource(urlSource);
        updateFloatingView(false);
        PlayerEventRegistry.getInstance().onPreviousTrack();
    }

    /**
     * 是否过期，如果是预约，时间晚于当前，返回true
     */
    private boolean isCurrentExpired() {
        // True when the current item's start time is later than now; an empty or unparseable time
        // gives false.
        CastPlayerDataBean currentBean = getCurrentBean();
        return isStarted(currentBean.articleTime);
    }







    /**
     * Image-service query that asks for a blurred, resized copy of a cover, used for the blurred
     * background.
     */
    public static String blurImageParams = "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1";

    /**
     * Sets the title and, when showCenter is true, the center cover and blurred background. It
     * does nothing when currentIndex is out of range.
     */
    public void updateCoverImage(boolean showCenter, ImageView imageView, ImageView coverImageView, TextView titleTextView, int type) {
        if (currentIndex >= 0 && this.playList.size() > currentIndex && getCurrentBean() != null) {
            CastPlayerDataBean svaListBean = getCurrentBean();
            titleTextView.setText(svaListBean.title);
            String pic = svaListBean.pic;
            if (showCenter) {
                //中间图片
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load(pic + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                            .priority(Priority.HIGH)
                            .transition(DrawableTransitionOptions.withCrossFade(1000))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_big_11)
                            .into(coverImageView);
                } else {
                    // Off Wi-Fi no image is downloaded; type 1 picks the square placeholder and
                    // any other type the 16:9 one.
                    coverImageView.setImageDrawable(ReaderApplication.getInstace().getDrawable(type == 1 ? R.drawable.holder_11 : R.drawable.holder_169));
                }

                //背景虚化
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace())
                            .load(pic + blurImageParams)
                            .priority(Priority.HIGH)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3)))
                            .transition(DrawableTransitionOptions.withCrossFade(1000))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(imageView);
                } else {
                    imageView.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        // Grayscale follows isOneKeyGray and is applied whether or not the image loads ran; the
        // floating view checks themeGray == 1 instead.
        if (themeData.isOneKeyGray) {
            GrayscaleUtils.setGray(imageView);
            GrayscaleUtils.setGray(coverImageView);
        }
    }


}
