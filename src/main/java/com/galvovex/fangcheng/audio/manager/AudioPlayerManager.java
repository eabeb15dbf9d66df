/*
 * Drives audio playback for lists of articles, holding the play list and current position, and
 * moving between items according to playOrderType. Each item is first loaded through the event
 * presenter; its URL then goes to one lazily created AliyunVodPlayerView. Player callbacks update
 * shared static flags (playState, isPlaying, isCompleted, isArticleInvalid, isNoAudioSource) and
 * the progress fields. Each change is passed on to CastPlaybackService, the notification manager
 * and the floating mini-player. Playback starts through requestAudioFocus followed by
 * requestFocusAndPlay, which waits for a focus grant on Oreo and above. The same manager builds
 * the bottom list and order dialogs and renders covers; resetState and the release methods tear it
 * down, and a forced stop also drops the singleton.
 */
package com.galvovex.fangcheng.audio.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.ClickUtil;
import cn.eltetor.PlayListAdapter;
import cn.eltetor.AudioContentManager;
import cn.eltetor.TypeDialogAdapter;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.CastPlaybackService;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.ActivityHolder;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.DeviceUtils;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.bean.AudioArticleParentBean;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.bean.OrderDataBean;
import com.galvovex.fangcheng.audio.download.DownloadQueeActivity;
import com.galvovex.fangcheng.audio.download.EpisodeSelectionListener;
import com.galvovex.fangcheng.audio.presenter.AudioEventPresenterIml;
import com.galvovex.fangcheng.audio.service.MediaService;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.tvcast.ui.CastNotificationManager;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ColorUtil;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.BlurTransformation;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.hjq.toast.ToastUtils;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Most playback state is static so notification, cast and floating-view code can read it without
 * the instance. The play list, progress and focus objects are instance fields that live as long as
 * the singleton.
 */
public class AudioPlayerManager {

    /**
     * Rebuilt on every showListDialog call; showOrDismissListDialog acts on the most recently
     * built dialog, and does nothing before the first one exists.
     */
    private static Dialog listDialog;

    /**
     * Rebuilt on every showTypeDialog call and toggled through showOrDismissTypeDialog.
     */
    private static Dialog typeDialog;

    /**
     * Passed to NavigationHelper.openAudioDialog when the mini-player cover is tapped.
     */
    public static int imageStyleType = 1;

    /**
     * Set by init, preferring the AudioDialogActivity context when one exists. Toasts, resources,
     * preferences and the AudioManager lookup all read it, so init must run before playback
     * starts.
     */
    public static Context context;

    /**
     * Set by the completion callback and cleared on the first rendered frame. While set,
     * requestFocusAndPlay replays a one-item list from the start, and the mini-player start button
     * moves on instead of toggling.
     */
    public static boolean isCompleted = false;

    public static boolean isPendingSeek;

    /**
     * Set to false by showFloatingView and back to true by resetState.
     */
    public static volatile boolean isFloatingHidden = true;

    /**
     * Created once in init; loadAndPlay does nothing while it is null, so no item can be loaded
     * before init.
     */
    public static AudioEventPresenterIml eventPresenter;
    /**
     * 文章是否失效
     */
    public static volatile boolean isArticleInvalid;
    /**
     * 文章是否没有音频url
     */
    public static volatile boolean isNoAudioSource;

    /**
     * Within this class it is only ever switched to true, by canPlayNetwork, once currentAudioUrl
     * points into the download directory. While true, play proceeds even without a network.
     */
    public static volatile boolean isLocalCache;

    public static boolean isOriginalCover = true;

    /**
     * When isResumeAvailable is set and playback is stopped, the mini-player start button seeks to
     * resumePosition instead of calling play. The flag is cleared on that first use.
     */
    public static boolean isResumeFlag, isResumeAvailable;

    public static int resumePosition;

    /**
     * Passed to each notification update so it knows whether the app is in the foreground.
     */
    public static volatile boolean isForeground;

    /**
     * Host activity from init, handed to the player view when it is built.
     */
    public static Activity activity;

    public static NotificationListener notificationListener;

    public interface NotificationListener {

        void onNotify();
    }


    /**
     * playState is the logical state flipped by user actions as well as by callbacks. isPlaying is
     * only set by the player's prepared, completion and error callbacks, so the two can differ for
     * a moment.
     */
    public enum PlayState {
        Playing,

        NotPlaying

    }

    /**
     * Shared by isRapidClick and requestFocusAndPlay. Stamping it when focus is granted makes a
     * transient focus loss within 300 ms of starting count as rapid, so it does not release
     * playback.
     */
    private static long lastClickTime;


    /**
     * String forms of the current column and file ids, reset to "0" by a non-forced resetState.
     * loadAndPlay parses them back to Integer for the article request, and they are sent with the
     * column statistics on the first frame.
     */
    public String currentColumnIdText = "0";

    public String currentFileIdText = "0";

    /**
     * Appended to the cover URL when loading the blurred background in updateCoverView.
     */
    public static String blurImageSuffix = "?x-oss-process=image/blur,r_50,s_50,image/resize,m_lfit,w_480,limit_1";
    /**
     * Passed to withCrossFade, so it acts as the cover fade duration in milliseconds.
     */
    public static int cacheVersion = 1000;

    /**
     * 播放顺序缓存的key
     */
    public static final String ORDER_CACHE_KEY = "audioPlayOrderCacheKey";

    /**
     * 当前播放是否为初始
     */
    public static volatile boolean isFirstStart = true;

    /**
     * 当前播放Position
     */
    public static volatile int playingPosition;

    /**
     * 待播放Position
     */
    public static volatile int pendingPosition = -1;

    /**
     * 当前播放文章Id
     */
    public static volatile long currentFileId = -1;

    /**
     * 当前播放栏目Id
     */
    public static volatile long currentColumnId = -1;

    public static int savedPosition = -1;
    /**
     * 列表是否倒序；当前播放列表是否来自同一栏目
     */
    public static boolean isOrderDown, isSameColumn;


    /**
     * 当前activity
     */
    public static volatile Activity topActivity;

    /**
     * isMediaReady gates handleRemoteControl and decides whether a recalled item is skipped in
     * loadAndPlay. isLoopPending is consumed once by play(true) at the last item. isStopped
     * mirrors pauses and stops for other components.
     */
    public static boolean isPlaying, isStopped, isLoopPending, isMediaReady;

    /**
     * Milliseconds taken from player callbacks. reportPlayEvent floors them to seconds, for
     * example 61500 becomes "61". Position and buffer are zeroed whenever a different file id
     * becomes current.
     */
    public long durationMs, positionMs, bufferMs;

    /**
     * A value of 0 means unset. In that case showListDialog and showTypeDialog adopt the colour
     * passed by their caller and push it into the adapter.
     */
    public int themeColor;

    /**
     * When true, cover and mini-player images are switched to grayscale.
     */
    public boolean isGrayTheme;

    /**
     * Volatile for the double-checked locking in getInstance. resetState(true) nulls it so the
     * next access builds and binds a new manager.
     */
    private static volatile AudioPlayerManager instance;
    /**
     * 音频url
     */
    public static String currentAudioUrl = "";

    /**
     * Static and created lazily by initPlayerView; destroyPlayer releases it and sets it back to
     * null, which is how the code detects that it must be rebuilt.
     */
    private static AliyunVodPlayerView playerView;

    private TextView dialogTitleView;

    public static PlayState playState = PlayState.NotPlaying;

    private TypeDialogAdapter typeAdapter;

    /**
     * Created once per instance. MediaService work is therefore enqueued only on the first
     * bindService call of each manager.
     */
    private Intent serviceIntent = null;

    /**
     * Static, so it outlives an instance that is dropped; resetState(true) unbinds it.
     */
    private static ServiceConnection serviceConnection;

    /**
     * Set by the connection callbacks. While false, bindService builds a fresh connection object
     * before binding again.
     */
    private boolean isServiceConnected;

    /**
     * 播放模式
     */
    public static int playOrderType;

    /**
     * Values of playOrderType; 0, the default read in init, also occurs. With 0, playback stops
     * after the last item on completion but wraps when advanced by hand. MODE_ONE reloads the
     * current item instead of moving on. MODE_TWO wraps both ways. MODE_THREE stops at the end in
     * playNext.
     */
    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

    /**
     * Option lists shown by showTypeDialog for types 1, 3 and 2. The setters copy the elements, so
     * later changes to the caller's list do not reach these.
     */
    private ArrayList<OrderDataBean> orderListOne = new ArrayList<>();

    private ArrayList<OrderDataBean> orderListThree = new ArrayList<>();

    public ArrayList<OrderDataBean> orderListTwo = new ArrayList<>();

    /**
     * A value of 0 means no speed was chosen. setDataSource reapplies a non-zero value through
     * setSpeed2, which only acts while isPlaying.
     */
    public static float playbackSpeed;

    /**
     * Selected rows for type dialogs 2 and 3; setOrderListTwo resets orderIndexTwo to 1.
     */
    public static int orderIndexTwo, orderIndexThree;

    /**
     * The list that playingPosition indexes into. setPlayList replaces its contents only when
     * given a non-empty list.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = new ArrayList<>();

    private ListView dialogListView, playListView;

    /**
     * Built in showListDialog with the playingPosition of that moment.
     */
    public PlayListAdapter playListAdapter;

    /**
     * Cleared by showFloatingView.
     */
    public boolean isPlayPending = false;

    public static boolean isFirstPlayEnabled = true;

    /**
     * File id strings of articles whose load reported failure. An id is appended again each time
     * the same article fails.
     */
    public LinkedList<String> failedIds = new LinkedList<>();

    /**
     * The four focus objects are created lazily by requestAudioFocus, and abandonFocus only acts
     * once they exist.
     */
    private AudioManager audioManager;

    private AudioFocusRequest focusRequest;

    private AudioManager.OnAudioFocusChangeListener focusListener;

    private AudioAttributes audioAttributes;

    /**
     * Reset to false by each play call and set to true by the first-frame and error callbacks.
     * While it is still false, the 500 ms check in onPrepared calls play again.
     */
    boolean isRenderStarted = false;

    private static void ensureStaticInit() {
    }

    /**
     * Returns true when called less than 300 ms after the last recorded time, and records the time
     * only when it returns false. With calls at t, t+200 and t+400, the results are false, true,
     * false. A zero or negative gap counts as not rapid.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        AppLogger.i("audio: ", "time: " + time + " timeD: " + timeD + " lastClickTime: " + lastClickTime);
        if (0 < timeD && timeD < 300) {
            return true;
        } else {
            lastClickTime = time;
            return false;
        }
    }

    /**
     * Only logs. On Oreo and above it is the listener for the legacy request made in
     * requestAudioFocus, while focusListener serves the AudioFocusRequest.
     */
    private AudioManager.OnAudioFocusChangeListener defaultFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            AppLogger.i("audio", " focusChange======" + focusChange);
        }
    };

    private void reportPlayEvent(String eName) {
        // The extension is whatever follows the last dot of the URL; ".../a.m4a" gives "m4a". A
        // URL without a dot yields the whole string, and an empty URL yields "".
        String[] split = currentAudioUrl.split("\\.");
        String ext = "mp3";
        if (split.length > 0) {
            ext = split[split.length - 1];
        }
        // Nothing is reported unless getCurrentItem finds an item, which needs a valid position
        // and a currentFileId above 0.
        AudioColumnsBean.ColumnBean.ListBean currentItem = getCurrentItem();
        if (currentItem != null) {
            try {
                String publishDt = "";
                if (currentItem != null && !StringUtils.isEmpty(currentItem.getPublishTime())) {
                    // The publish time is turned into epoch milliseconds. A parse failure lands in
                    // the catch, and the event is then not sent at all.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    publishDt = "" + sdf.parse(currentItem.getPublishTime()).getTime();
                }
                StatisticsManager.getInstance().reportMaidian("audio", currentItem.getTitle(), "" + currentItem.getFileID(), currentAudioUrl, ext, currentItem.getPic1(), publishDt, eName, "" + (int) Math.floor(positionMs * 0.001), "" + (int) Math.floor(durationMs * 0.001));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static stop that needs no instance. Setting currentFileId to -1 makes getCurrentItem return
     * null until a new item is chosen.
     */
    public static void stopPlayback() {
        currentFileId = -1;
        playState = PlayState.NotPlaying;
        if (playerView != null) {
            playerView.pause2();
            isStopped = true;
        }
        AudioNotificationManager.getInstance().destroyNotification(false, false);
        isStopped = true;
    }

    /**
     * Starts the player once focus allows it. On Oreo and above it submits focusRequest, which
     * requestAudioFocus must already have built.
     */
    private void requestFocusAndPlay() {
        if (DeviceUtils.isOreoOrAbove()) {
            int ret = audioManager.requestAudioFocus(focusRequest);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                AppLogger.i("audio", "焦点申请失败 不执行播放");
            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED && getPlayerView() != null) {
                AppLogger.i("audio", "焦点申请成功 执行播放");
                // Stamping the click time here makes a transient focus loss within the next 300 ms
                // count as rapid in focusListener.
                lastClickTime = System.currentTimeMillis();
                if (isCompleted && playList.size() == 1) {
                    getPlayerView().replay();
                } else {
                    getPlayerView().setPlayerState(2);
                    getPlayerView().startPlayback();
                    AudioContentManager.releaseAudio(false, false);
                }
                CastPlaybackService.getInstance().start();
                updateFloatingView(true);
            } else if (ret == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                AppLogger.i("audio", "焦点申请delay 不执行播放（这种时候一般电话中，我们播放音乐会有这种状态，如果ret是delay，那么如果可以播放的时候会收到对应AUDIOFOCUS_GAIN的callback）");
            }
        } else {
            playState = PlayState.Playing;
            playerView.setPlayerState(2);
            playerView.startPlayback();
            AudioContentManager.releaseAudio(false, false);
            CastPlaybackService.getInstance().start();
            updateFloatingView(true);
        }
    }

    /**
     * Must run before playback, since it sets the context used for toasts, resources and focus. It
     * also restores the saved order type, defaulting to 0.
     */
    public static void init(Activity hostActivity) {
        activity = hostActivity;
        if (AudioDialogActivity.getContext1() != null) {
            context = AudioDialogActivity.getContext1();
        } else {
            context = hostActivity;
        }
        ensureStaticInit();
        playOrderType = SharedPrefUtils.getInt(context, ORDER_CACHE_KEY, 0);
        if (eventPresenter == null) {
            eventPresenter = new AudioEventPresenterIml(context);
        }
    }

    public static void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }


    /**
     * Ignored while nothing is playing; the stored playbackSpeed is applied on the next
     * setDataSource instead.
     */
    public static void setSpeed2(float speed) {
        if (playerView != null && isPlaying) {
            playerView.getPlayer().setSpeed(speed);
        }
    }

    /**
     * Dismisses only when asked to and the dialog is showing. In every other case, including
     * shouldDismiss true with the dialog hidden, it shows the dialog.
     */
    public static void showOrDismissListDialog(boolean shouldDismiss) {
        if (listDialog != null) {
            if (shouldDismiss && listDialog.isShowing()) {
                listDialog.dismiss();
            } else {
                listDialog.show();
            }
        }
    }

    public static void showOrDismissTypeDialog(boolean shouldDismiss) {
        if (typeDialog != null) {
            if (shouldDismiss && typeDialog.isShowing()) {
                typeDialog.dismiss();
            } else {
                typeDialog.show();
            }
        }
    }

    /**
     * Returns a new ARGB_4444 bitmap in which each pixel whose red channel lies in 198..246 takes
     * the tint's RGB and keeps its alpha. For example (A255, 220, 10, 10) with tint "0,128,255"
     * becomes (A255, 0, 128, 255); other pixels are copied unchanged.
     */
    public static Bitmap tintBitmap(Bitmap bmp, int color) {
        // The array is filled row by row, which matches the row-major order createBitmap expects
        // for width w.
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int R, G, B, A, index = 0;
        // Fallback channels used when the colour string has fewer than three parts. A part that is
        // not a number makes parseInt throw.
        int red = 70, green = 151, blue = 255;
        String tintColor = ColorUtil.toRgbString(color);
        String[] colorArr = tintColor.split(",");
        if (colorArr.length > 0 && colorArr[0] != null) {
            red = Integer.parseInt(colorArr[0]);
        }
        if (colorArr.length > 1 && colorArr[1] != null) {
            green = Integer.parseInt(colorArr[1]);
        }
        if (colorArr.length > 2 && colorArr[2] != null) {
            blue = Integer.parseInt(colorArr[2]);
        }
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                int currentColor = bmp.getPixel(x, y);
                R = Color.red(currentColor);
                G = Color.green(currentColor);
                B = Color.blue(currentColor);
                A = Color.alpha(currentColor);
                if (198 <= R && R <= 246) {
                    R = red;
                    G = green;
                    B = blue;
                }
                pixels[index++] = Color.argb(A, R, G, B);
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_4444);
    }

    /**
     * 第一次点击播放载入url
     */
    private void loadAndPlay(int type, RequestCallback<Boolean> callback) {
        // Modes: type 0 resumes or replays the current item, 1 comes from moving forward, 2 from
        // moving back, and 3 forces a fresh source for the current position. Returns at once when
        // playingPosition is outside the list.
        if (getPlayList() == null || getPlayList().size() <= playingPosition) {
            return;
        }
        currentFileIdText = "" + getPlayList().get(playingPosition).getFileID();
        currentColumnIdText = "" + getPlayList().get(playingPosition).getColumnID();

        // When offline this does nothing more; canPlayNetwork has already shown the network toast
        // unless the audio is cached locally.
        if (canPlayNetwork()) {
            if (eventPresenter != null) {
                eventPresenter.loadAudioArticle(Integer.valueOf(currentFileIdText), Integer.valueOf(currentColumnIdText), new RequestCallback<AudioArticleParentBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(AudioArticleParentBean content) {
                        //网络异常
                        ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                        return;
                    }

                    @Override
                    public void onSuccess(AudioArticleParentBean content) {
                        // The caller learns the success flag before any of the playback steps
                        // below run.
                        if (callback != null) {
                            callback.onSuccess(content.success);
                        }
                        // The article was withdrawn. Its id is recorded, both failure flags are
                        // set and progress is zeroed so the UI shows an empty item.
                        if (!content.success) {
                            //文章已被撤稿
                            failedIds.add(currentFileIdText);
                            isArticleInvalid = true;
                            isNoAudioSource = true;
                            positionMs = 0;
                            durationMs = 0;
                            bufferMs = 0;
                            CastPlaybackService.getInstance().notifyArticleRecalled(playingPosition, currentFileIdText);
                            // In MODE_ONE a type 0 load with media not ready stops silently.
                            // Otherwise type 1 (or type 0 or 3 once isMediaReady) skips forward
                            // and type 2 skips back. Type 3 with media not ready only shows the
                            // toast.
                            if (playOrderType == MODE_ONE) {
                                if (type == 0 && !isMediaReady) {
                                    return;
                                }
                                ToastUtils.show(context.getResources().getString(R.string.audio_delete_hint));
                                AppLogger.i("audio", "这一条被撤稿了，自动播放下一条");
                                if (type != 2 && (type == 1 || isMediaReady)) {
                                    playNext();
                                } else if (type == 2) {
                                    playPrevious();
                                }
                            } else {
                                ToastUtils.show(context.getResources().getString(R.string.audio_delete_hint));
                                AppLogger.i("audio", "这一条被撤稿了，自动播放下一条");
                                if (type == 0) {
                                    playNext();
                                } else if (type == 1) {
                                    playNext();
                                } else if (type == 2) {
                                    playPrevious();
                                }
                            }
                        } else {
                            // The URL comes from the list item, not from the loaded content; the
                            // content is only passed on to the cast service.
                            getPlayList().get(playingPosition).setRecall(false);
                            String audioUrl = getPlayList().get(playingPosition).getAudioUrl();
                            // Compared before currentAudioUrl is overwritten, so type 0 can tell
                            // whether the source must be reset.
                            boolean changeUrl = !currentAudioUrl.equals(audioUrl);
                            currentAudioUrl = audioUrl;
                            if (StringUtils.isEmpty(audioUrl)) {
                                isNoAudioSource = true;
                            } else {
                                isNoAudioSource = false;
                            }
                            CastPlaybackService.getInstance().notifyArticleLoaded(content.data);
                            // Progress survives only when the same file id is loaded again.
                            if (playOrderType == MODE_ONE) {
                                if (currentFileId != getPlayList().get(playingPosition).getFileID()) {
                                    positionMs = 0;
                                    bufferMs = 0;
                                }
                                currentFileId = getPlayList().get(playingPosition).getFileID();
                                if (getPlayerView() != null) {
                                    AppLogger.i("audio", "audioPlayingPosition:" + playingPosition + "    type:" + type);
                                    // With an unchanged URL the loaded source is replayed without
                                    // resetting it; a new URL goes through playAt and play.
                                    if (type == 0) {
                                        if (changeUrl) {
                                            playAt(playingPosition, currentAudioUrl);
                                            play(false);
                                        } else {
                                            getPlayerView().replay();
                                        }
                                    } else if (type == 3) {
                                        playAt(playingPosition, getPlayList().get(playingPosition).getAudioUrl());
                                        play(false);
                                    } else {
                                        playNextTrack(true);
                                        return;
                                    }
                                } else {
                                    play(false);
                                }
                            } else {
                                // Each of types 0, 1 and 2 sets the item's source and plays it.
                                // Types 1 and 2 also tell the cast service which way the list
                                // moved.
                                if (type == 0) {
                                    playAt(playingPosition, getPlayList().get(playingPosition).getAudioUrl());
                                    play(false);
                                } else if (type == 1) {
                                    playAt(playingPosition, getPlayList().get(playingPosition).getAudioUrl());
                                    play(false);
                                    CastPlaybackService.getInstance().notifyPlayNext();
                                } else if (type == 2) {
                                    playAt(playingPosition, getPlayList().get(playingPosition).getAudioUrl());
                                    play(false);
                                    CastPlaybackService.getInstance().notifyPlayPrevious();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 检查播放网络状态
     */
    public static boolean canPlayNetwork(){
        // A URL under the audio download directory marks the playback as local.
        if (!isLocalCache && !StringUtils.isBlank(currentAudioUrl)) {
            isLocalCache = currentAudioUrl.contains(StoragePaths.audioDownloadDir);
        }
        // A null context counts as online. Offline with a local file it returns false without a
        // toast, and play still continues because it checks isLocalCache.
        if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
            //没有网络
            if (!isLocalCache) {
                ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
            }
            return false;
        }
        return true;
    }

    /**
     * 初始化播放器对象
     */
    private void initPlayerView() {
        // Builds the shared view only when none exists. The listeners belong to the instance that
        // built it and write that instance's progress fields.
        try {
            if (playerView == null) {
                playerView = new AliyunVodPlayerView(context, activity, themeColor, isGrayTheme, "");
                playerView.setWhetherCheckTaskTop(false);
                playerView.setActivity(activity);

                // The view's cache is enabled in a folder under the device cache directory.
                String mCacheDir = DeviceUtils.getCacheDir(ReaderApplication.getInstace()) + "/audio_save_cache";
                playerView.setCacheConfig(true, mCacheDir, 60 * 60, 300);
                playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
                // Auto-play is off, so playSource only prepares the source. Playback begins from
                // requestFocusAndPlay or from the 500 ms check in onPrepared.
                playerView.setAutoPlay(false);

                // Buffered and current positions are stored for reportPlayEvent and passed on to
                // the cast service.
                playerView.setOnPlayerBufferInfoListener(new AliyunVodPlayerView.OnPlayerBufferInfoListener() {
                    @Override
                    public void onBufferInfo(long buffered) {
                        bufferMs = buffered;
                        CastPlaybackService.getInstance().notifyBufferUpdate(buffered);
                    }
                });
                playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                    @Override
                    public void onPlayerInfo(long current) {
                        positionMs = current;
                        CastPlaybackService.getInstance().notifyProgressUpdate(current);
                    }
                });
                // The loading listener is attached only if the view already has a player at this
                // point.
                if (playerView.getPlayer() != null) {
                    playerView.getPlayer().setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                        @Override
                        public void onLoadingBegin() {
                            AppLogger.d("audio","loading start");
                            CastPlaybackService.getInstance().notifyLoadingBegin();
                        }

                        @Override
                        public void onLoadingProgress(int percent, float kbps) {

                        }

                        @Override
                        public void onLoadingEnd() {
                            AppLogger.d("audio","onLoadingEnd");
                            CastPlaybackService.getInstance().notifyLoadingEnd();
                        }
                    });
                }
                // Buffering end is only reported as a statistics event.
                playerView.setAliyunLoadingBegin(new AliyunVodPlayerView.AliyunLoadingListener() {
                    @Override
                    public void onBuffering() {
                    }

                    @Override
                    public void onBuffered() {
                        reportPlayEvent("MediaBuffered");
                    }
                });
                // Completion sets the flags first, then playNextTrack(false) decides what follows.
                // With order 0 on the last item playback stops; in MODE_ONE the same item is
                // loaded again with type 0.
                playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        reportPlayEvent("ended");
                        playState = PlayState.NotPlaying;
                        isPlaying = false;
                        isCompleted = true;
                        AppLogger.d("audio", "onCompletion");
                        updateFloatingView(false);
                        playNextTrack(false);
                        CastPlaybackService.getInstance().notifyCompletion();
                    }
                });
                // Marks Playing, then checks after 500 ms whether a first frame arrived. If none
                // has, it calls play(false), the same toggle the play button uses.
                playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                        reportPlayEvent("play");
                        playState = PlayState.Playing;
                        isPlaying = true;
                        AppLogger.d("audio", "onPrepared");
                        // The handler sits in an array so the runnable can clear its own
                        // reference. new Handler() binds to the looper of the thread running this
                        // callback.
                        Handler[] handler = {new Handler()};
                        handler[0].postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRenderStarted) {
                                    play(false);
                                }
                                handler[0].removeCallbacksAndMessages(null);
                                handler[0] = null;
                            }
                        }, 500);
                    }
                });
                // The first rendered frame clears every failure and completion flag, records the
                // media duration and resets the presenter's retry count. It then posts the column
                // statistics with the current id texts.
                playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                    @Override
                    public void onRenderingStart() {
                        playState = PlayState.Playing;
                        isArticleInvalid = false;
                        isNoAudioSource = false;
                        isCompleted = false;
                        isStopped = false;
                        isRenderStarted = true;
                        AppLogger.d("audio", "onRenderingStart");
                        updateFloatingView(true);
                        MediaInfo mediaInfo = playerView.getMediaInfo();
                        if (mediaInfo != null) {
                            int duration = mediaInfo.getDuration();
                            durationMs = (long) duration;
                            CastPlaybackService.getInstance().notifyDuration(duration);
                        }
                        if (eventPresenter != null) {
                            eventPresenter.retryCount = 0;
                            eventPresenter.postColumnStat(currentColumnIdText, currentFileIdText);
                        }
                    }
                });
                // Setting isRenderStarted makes the pending 500 ms check in onPrepared do nothing.
                // A loading timeout restarts the view; an empty URL switches to the no-source
                // state. Other codes are only logged before the notification update.
                playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        reportPlayEvent("error");
                        playState = PlayState.NotPlaying;
                        isPlaying = false;
                        isRenderStarted = true;
                        AppLogger.error("audio", ",errorCode:" + errorInfo.getCode());
                        if (errorInfo.getCode() == ErrorCode.ERROR_LOADING_TIMEOUT) {
                            ToastUtils.show("正在重试，请稍后");
                            if (playerView != null) {
                                playerView.restart();
                            }
                        } else if (errorInfo.getCode() == ErrorCode.ERROR_DATASOURCE_EMPTYURL) {
                            isNoAudioSource = true;
                            ToastUtils.show(context.getResources().getString(R.string.audio_nodata_hint2));
                            CastPlaybackService.getInstance().notifyNoData();
                            updateFloatingView(false);
                        }
                        AudioNotificationManager.getInstance().postNotificationUpdate(isForeground);
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The manager's own teardown runs only when a singleton exists; the controller's teardown is
     * checked separately. forceStop is passed to both.
     */
    public static void releaseAll(boolean forceStop) {
        if (instance != null) {
            resetState(forceStop);
            FloatingView.get().remove();
            AudioNotificationManager.getInstance().destroyNotification(forceStop, false);
        }
        if (AudioPlayerController.instance != null) {
            AudioPlayerController.stopAll(forceStop);
            CastNotificationManager.getInstance().cancelNotification(forceStop, false);
        }
    }

    /**
     * Same as releaseAll, except that the floating view is kept when disableFloating is true.
     */
    public static void releaseWithFloating(boolean forceStop, boolean disableFloating) {
        if (instance != null) {
            resetState(forceStop);
            if (!disableFloating) {
                FloatingView.get().remove();
            }
            AudioNotificationManager.getInstance().destroyNotification(forceStop, false);
        }
        if (AudioPlayerController.instance != null) {
            AudioPlayerController.stopAll(forceStop);
            CastNotificationManager.getInstance().cancelNotification(forceStop, false);
        }
    }

    /**
     * A forced reset unbinds the service, rewinds to position 0 and drops the singleton at the
     * end. A non-forced reset keeps the position, clears the id texts and pauses. Called while
     * instance is null, the getInstance calls here build and bind a new manager.
     */
    public static void resetState(boolean forceStop) {
        pendingPosition = -1;
        isFloatingHidden = true;
        if (forceStop) {
            if (serviceConnection != null) {
                ReaderApplication.getInstace().unbindService(serviceConnection);
            }
            playingPosition = 0;
            currentFileId = -1;
            currentColumnId = -1;
            isStopped = false;
        } else {
            currentFileId = -1;
            getInstance().currentFileIdText = "0";
            getInstance().currentColumnIdText = "0";
            getInstance().pause();
            isStopped = true;
        }
        // The player is released in both cases, so the next play must build it again.
        getInstance().destroyPlayer();
        isFirstStart = true;
        isPlaying = false;
        isMediaReady = false;
        CastPlaybackService.getInstance().notifyReset();
        // Dropping the instance makes the next getInstance build a new manager and bind the
        // service again.
        if (forceStop) {
            if (instance != null) {
                isFirstStart = true;
                instance = null;
            }
        }
    }

    /**
     * Double-checked locking on the FloatingView class object. Inside the lock instance is
     * assigned before bindService, so the nested getInstance call returns the new object instead
     * of recursing.
     */
    public static AudioPlayerManager getInstance() {
        ensureStaticInit();
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                    getInstance().bindService();
                }
            }
        }
        return instance;
    }

    /**
     * Pauses if playing and then loads the current item with type 0, which replays it or sets a
     * new source when its URL changed.
     */
    public void playBack(RequestCallback<Boolean> callback) {
        if (playState == PlayState.Playing) {
            pause();
        }
        List<AudioColumnsBean.ColumnBean.ListBean> playList = getPlayList();
        if (playList != null && playList.size() > playingPosition) {
            loadAndPlay(0, callback);
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE on every call. The connection object is rebuilt whenever none
     * exists or the previous one is not connected.
     */
    public void bindService() {
        if (serviceIntent == null) {
            serviceIntent = new Intent(ReaderApplication.getInstace(), MediaService.class);
            MediaService.enqueueMediaWork(ReaderApplication.getInstace(), serviceIntent);
        }
        if (serviceConnection == null || !isServiceConnected) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    isServiceConnected = true;
                    AppLogger.d("audio", "onServiceConnected");
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    isServiceConnected = false;
                    AppLogger.d("audio", "onServiceDisconnected");
                }
            };
        }
        ReaderApplication.getInstace().bindService(serviceIntent, serviceConnection, ReaderApplication.getInstace().BIND_AUTO_CREATE);
    }

    /**
     * Toggles playback. isFromNotifyClick is true for calls from the notification and from the
     * mini-player after completion; at the last item those first advance through playNextTrack.
     */
    public void play(boolean isFromNotifyClick) {
        boolean canPlay = canPlayNetwork();
        // A missing source or invalid article blocks playback unless the audio is cached locally.
        // The notification is still refreshed, and the floating view appears for a missing source.
        if (isNoAudioSource || isArticleInvalid) {
            // no source
            canPlay = false;
            AudioNotificationManager.getInstance().postNotificationUpdate(isForeground);
            if (isNoAudioSource) {
                showFloatingView();
            }
        }
        if (!canPlay && !isLocalCache) {
            return;
        }
        isRenderStarted = false;
        // At the last item a pending loop flag is consumed, and the list advances only if playback
        // had completed. Without the flag it always advances, and with order 0 playNextTrack(true)
        // wraps to the first item.
        if (!isLocalCache && isFromNotifyClick && playingPosition == playList.size() - 1) {
            if (isLoopPending) {
                isLoopPending = false;
                if (isCompleted) {
                    if (playOrderType == 0 && playingPosition == getInstance().getPlayList().size() - 1) {
                        getInstance().playNextTrack(true);
                    } else {
                        getInstance().playNextTrack(true);
                    }
                }
            } else {
                playNextTrack(true);
            }
        }
        if (isFirstStart) {
            isFirstStart = false;
        }
        showFloatingView();
        // Must come before requestFocusAndPlay, which on Oreo and above uses the AudioManager and
        // focusRequest built here.
        requestAudioFocus();
        // No view yet: initAndPlay builds one and sets currentAudioUrl, then playback starts. An
        // empty URL leaves the no-source state set by initAndPlay.
        if (playerView == null) {
            isArticleInvalid = false;
            initAndPlay();
            requestFocusAndPlay();
        } else {
            if (playerView.isPlaying()) {
                reportPlayEvent("pause");
                playState = PlayState.NotPlaying;
                playerView.pause2();
                isStopped = true;
                abandonFocus();
                CastPlaybackService.getInstance().notifyPaused();
                updateFloatingView(false);
            } else {
                reportPlayEvent("play");
                playState = PlayState.Playing;
                isArticleInvalid = false;
                requestFocusAndPlay();
                isStopped = false;
            }
        }
        // Every path that passes the early return ends by refreshing the notification.
        AudioNotificationManager.getInstance().postNotificationUpdate(isForeground);
    }

    /**
     * Works on a local copy and writes the static position once. With 5 items at position 0, order
     * 0 returns while any other order wraps to index 4. A single item replays itself in MODE_TWO
     * and otherwise does nothing.
     */
    public void playPrevious() {
        int playingPosition = AudioPlayerManager.playingPosition;
        if (playList != null && playList.size() == 1) {
            if (playOrderType == MODE_TWO) {
                playingPosition = 1;
            } else {
                return;
            }
        } else if (playingPosition - 1 < 0) {
            if (playOrderType == 0) {
                return;
            } else {
                playingPosition = getPlayList().size();
            }
        }
        // The current item is paused before the position moves, so the old source does not keep
        // playing while the next one loads.
        pause();
        AudioPlayerManager.playingPosition = playingPosition - 1;
        pendingPosition = playingPosition - 1;
        // Progress is kept only when the previous entry has the same file id.
        if (currentFileId != getPlayList().get(playingPosition - 1).getFileID()) {
            positionMs = 0;
            bufferMs = 0;
        }
        currentFileId = getPlayList().get(playingPosition - 1).getFileID();
        currentColumnId = getPlayList().get(playingPosition - 1).getColumnID();
        if (getPlayList() != null && getPlayList().size() > playingPosition - 1 && getPlayList().get(playingPosition - 1) != null) {
            // Type 2 lets loadAndPlay skip backward again if this entry was withdrawn.
            loadAndPlay(2, new RequestCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean content) {

                }

                @Override
                public void onFail(Boolean content) {

                }
            });
        }
    }

    /**
     * type and changeToZero decide what happens past the end. MODE_TWO, and MODE_ONE with more
     * than one item, wrap to index 0; any other order returns at the end without pausing. For
     * example, 3 items at position 2 in MODE_TWO give position -1 and then target 0.
     */
    public void playNext() {
        int type;
        boolean changeToZero = false;
        if (playOrderType == MODE_ONE) {
            if (getPlayList().size() != 1) {
                changeToZero = true;
                type = 1;
            } else {
                type = 0;
            }
        } else if (playOrderType == MODE_TWO) {
            type = 1;
            changeToZero = true;
        } else {
            type = 1;
        }
        int playingPosition = AudioPlayerManager.playingPosition;
        if (playingPosition + 1 > getPlayList().size() - 1) {
            if (changeToZero) {
                playingPosition = -1;
                AudioPlayerManager.playingPosition = -1;
            } else {
                return;
            }
        }
        pause();
        AudioPlayerManager.playingPosition = playingPosition + 1;
        pendingPosition = playingPosition + 1;
        // Progress survives only if the next entry has the same file id as the current one.
        if (currentFileId != getPlayList().get(playingPosition + 1).getFileID()) {
            positionMs = 0;
            bufferMs = 0;
        }
        currentFileId = getPlayList().get(playingPosition + 1).getFileID();
        currentColumnId = getPlayList().get(playingPosition + 1).getColumnID();
        if (getPlayList() != null && getPlayList().size() > playingPosition + 1 && getPlayList().get(playingPosition + 1) != null) {
            // MODE_ONE always uses type 3, forcing a fresh source for the new position.
            loadAndPlay(playOrderType == 1 ? 3 : type, new RequestCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean content) {

                }

                @Override
                public void onFail(Boolean content) {

                }
            });
        }
    }

    /**
     * Ignored until isMediaReady. Code 1 reloads the current item with type 0 and code 2 toggles
     * play and pause; other codes are ignored.
     */
    public void handleRemoteControl(int keyCode) {
        if (isMediaReady) {
            if (keyCode == 1) {
                loadAndPlay(0, null);
            } else if (keyCode == 2) {
                if (playState == PlayState.Playing) {
                    pause();
                } else {
                    play(false);
                }
            }
        }
    }

    /**
     * Works through getInstance, so it clears the singleton's fields even when called on another
     * object.
     */
    public void resetProgress() {
        getInstance().positionMs = 0;
        getInstance().durationMs = 0;
        getInstance().bufferMs = 0;
    }

    public void setOrderListOne(ArrayList<OrderDataBean> orderListOne) {
        this.orderListOne.clear();
        this.orderListOne.addAll(orderListOne);
    }

    /**
     * position must be a valid index of the play list, since it is read before any check. Progress
     * is zeroed only when the file id changes; ids and URL are updated before the source is set.
     */
    public void playAt(int position, String url) {
        playingPosition = position;
        pendingPosition = position;
        if (currentFileId != getPlayList().get(position).getFileID()) {
            positionMs = 0;
            bufferMs = 0;
        }
        currentFileId = getPlayList().get(position).getFileID();
        currentColumnId = getPlayList().get(position).getColumnID();
        currentAudioUrl = url;
        currentColumnIdText = "" + playList.get(playingPosition).getColumnID();
        currentFileIdText = "" + playList.get(playingPosition).getFileID();
        setDataSource(currentAudioUrl);
    }

    /**
     * An empty list is ignored and the previous list kept.
     */
    public void setPlayList(List<AudioColumnsBean.ColumnBean.ListBean> list) {
        if (list.size() > 0) {
            playList.clear();
            playList.addAll(list);
            if (currentAudioUrl == null && playList.size() > 0) {
                currentAudioUrl = playList.get(0).getAudioUrl();
                currentColumnIdText = "" + playList.get(0).getColumnID();
                currentFileIdText = "" + playList.get(0).getFileID();
            }
        }
    }

    /**
     * A null or empty URL becomes "". If no view exists, initAndPlay builds one and the recursive
     * call then sets url on it.
     */
    public void setDataSource(String url) {
        if (StringUtils.isEmpty(url)) {
            url = "";
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);
        if (playerView != null) {
            PlayerConfig config = playerView.getPlayerConfig();
            // The network timeout is set to 30000, retries to 5 and start buffer to 500, with the
            // WebView user agent. The config is applied before each new source.
            config.mNetworkTimeout = 30000;
            config.mNetworkRetryCount = 5;
            config.mStartBufferDuration = 500;
            config.mUserAgent = WebViewUtils.getUserAgent();
            playerView.setPlayerConfig(config);
            urlSource.setTitle("");
            playerView.playSource(urlSource, false);
        } else {
            initAndPlay();
            setDataSource(url);
        }
        // A chosen speed is reapplied after each new source; setSpeed2 only acts while isPlaying.
        if (playbackSpeed != 0) {
            setSpeed2(playbackSpeed);
        }
    }

    public void setOrderListTwo(ArrayList<OrderDataBean> orderListTwo) {
        this.orderListTwo.clear();
        this.orderListTwo.addAll(orderListTwo);
        orderIndexTwo = 1;
    }

    public void setOrderListThree(ArrayList<OrderDataBean> orderListThree) {
        this.orderListThree.clear();
        this.orderListThree.addAll(orderListThree);
    }

    /**
     * Stores playOrderType under ORDER_CACHE_KEY, where init reads it back.
     */
    public void saveOrderType() {
        SharedPrefUtils.putInt(context, ORDER_CACHE_KEY, playOrderType);
    }

    public void setThemeStyle(int themeColor, boolean isGrayTheme) {
        this.themeColor = themeColor;
        this.isGrayTheme = isGrayTheme;
    }

    /**
     * Does nothing for an empty list or a finishing or destroyed activity. Otherwise it builds a
     * new bottom dialog on every call.
     */
    public void showListDialog(final Activity activity, int themeColor) {
        if (playList == null || playList.size() == 0) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        listDialog = new Dialog(activity);
        listDialog.setOwnerActivity(activity);
        listDialog.setCancelable(false);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_audio_play_list_layout, null);
        listDialog.setContentView(view);
        listDialog.setCanceledOnTouchOutside(true);
        Window w = listDialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setWindowAnimations(R.style.GlobalAudioStyle);

        // Height is 55% of the screen plus the status bar on screens up to 1808 px. For example
        // 1800 px with a 60 px status bar gives 990 + 60 = 1050; 2400 px gives 1320.
        int audioViewHeight = ReaderApplication.getInstace().screenHeight <= 1808 ? context != null ? ScreenUtils.getStatusBarHeight(context) : 0 : 0;
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ReaderApplication.getInstace().screenHeight * 0.55 + audioViewHeight));
        w.setBackgroundDrawableResource(android.R.color.transparent);

        playListView = (ListView) view.findViewById(R.id.listView);
        RelativeLayout dialog_parent_layout = view.findViewById(R.id.dialog_parent_layout);
        ImageView right_download = view.findViewById(R.id.right_download);
        if (ReaderApplication.getInstace().isDarkMode) {
            // In dark mode the layout's background must be a GradientDrawable, since it is cast
            // and recoloured.
            GradientDrawable drawab = (GradientDrawable) dialog_parent_layout.getBackground();
            drawab.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        right_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced, then the dialog closes before the network check, so it is gone even
                // when the toast follows.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listDialog != null && listDialog.isShowing()) {
                    listDialog.dismiss();
                }
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(context.getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }

                // Boolean.valueOf treats anything but "true" as false. On Wi-Fi, or with the
                // stored flag "true", the download queue opens directly; otherwise a confirmation
                // appears and opens it only when isAll is true.
                boolean agreeCell = !Boolean.valueOf(SharedPrefUtils.getString(context, "not_wifi_status_download_cache_"));
                if (NetworkUtils.isWifi(context) || !agreeCell) {
                    Intent intent = new Intent(activity, DownloadQueeActivity.class);
                    activity.startActivity(intent);
                } else {
                    ReaderApplication.getInstace().downloadManager.showDeleteConfirmDialog(context, "2", new EpisodeSelectionListener() {
                        @Override
                        public void onSelectionChanged(boolean isAll) {
                            if (isAll) {
                                Intent intent = new Intent(activity, DownloadQueeActivity.class);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
            }
        });

        // The adapter marks the current playingPosition and uses the stored theme; an unset theme
        // takes the caller's colour.
        playListAdapter = new PlayListAdapter(this.playList, ReaderApplication.getInstace(), playingPosition, this.themeColor, isGrayTheme);
        playListView.setAdapter(playListAdapter);
        if (this.themeColor == 0) {
            this.themeColor = themeColor;
            playListAdapter.setThemeColor(themeColor);
        }
        listDialog.show();
    }

    /**
     * type selects the list and its selected row: 1 uses orderListOne with playOrderType as index,
     * 2 orderListTwo with orderIndexTwo, 3 orderListThree with orderIndexThree. Any other type, an
     * empty list or a finished activity2 returns without a dialog.
     */
    public void showTypeDialog(final AudioDialogActivity activity, TextView rightTextView, final Activity activity2, String name, int type, int themeColor) {
        ArrayList<OrderDataBean> orderList = null;
        int index = 0;
        if (type == 2) {
            orderList = orderListTwo;
            index = orderIndexTwo;
        } else if (type == 1) {
            if (orderListOne == null || orderListOne.size() == 0) {
                return;
            }
            orderList = orderListOne;
            index = playOrderType;
        } else if (type == 3) {
            if (orderListThree == null || orderListThree.size() == 0) {
                return;
            }
            orderList = orderListThree;
            index = orderIndexThree;
        }
        if (orderList == null || orderList.size() == 0) {
            return;
        }
        if (activity2 == null || activity2.isFinishing() || activity2.isDestroyed()) {
            return;
        }
        typeDialog = new Dialog(activity2);
        typeDialog.setOwnerActivity(activity2);
        typeDialog.setCancelable(false);
        typeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = activity2.getLayoutInflater().inflate(R.layout.dialog_audio_type_layout, null);
        typeDialog.setContentView(view);
        typeDialog.setCanceledOnTouchOutside(true);
        Window w = typeDialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setWindowAnimations(R.style.GlobalAudioStyle);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setBackgroundDrawableResource(android.R.color.transparent);

        dialogTitleView = view.findViewById(R.id.dialog_title);
        LinearLayout dialog_parent_layout = view.findViewById(R.id.dialog_parent_layout);
        dialogListView = view.findViewById(R.id.listView);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDialog.dismiss();
            }
        });
        if (ReaderApplication.getInstace().isDarkMode) {
            GradientDrawable drawab = (GradientDrawable) dialog_parent_layout.getBackground();
            drawab.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        dialogTitleView.setText(name);
        // The adapter gets the AudioDialogActivity and the caller's text view, while activity2
        // only hosts the dialog.
        typeAdapter = new TypeDialogAdapter(activity, rightTextView, orderList, ReaderApplication.getInstace(), type, index, this.themeColor);
        dialogListView.setAdapter(typeAdapter);
        if (this.themeColor == 0) {
            this.themeColor = themeColor;
            typeAdapter.setThemeColor(themeColor);
        }
        typeDialog.show();
    }

    /**
     * The logical state becomes NotPlaying even without a view; the statistics event and
     * notifications need one. Unlike the pause branch of play, audio focus is kept.
     */
    public void pause() {
        playState = PlayState.NotPlaying;
        if (playerView != null) {
            reportPlayEvent("ended");
            playerView.pause2();
            isStopped = true;
            CastPlaybackService.getInstance().notifyStopped();
            updateFloatingView(false);
        }
    }

    /**
     * Uses the request object on Oreo and above and the listener before that; does nothing until
     * requestAudioFocus has built them.
     */
    public void abandonFocus() {
        if (audioManager != null && focusRequest != null && DeviceUtils.isOreoOrAbove()) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else if (audioManager != null && focusListener != null && !DeviceUtils.isOreoOrAbove()) {
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    public void updateCoverView(boolean isRefreshCover, ImageView bg_img, ImageView center_img, TextView center_title, TextView center_author, TextView center_editor, TextView center_report, int themeType) {
        ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = getPlayList();
        // Skips all view updates when playingPosition is out of range, but the grayscale step at
        // the end still runs.
        if (playList != null && playingPosition >= 0 && playList.size() > playingPosition && playList.get(playingPosition) != null) {
            ///////////////////////////////////////////////////加载播放器视图背景和封面//////////////////////////////////////////////////////////////////////////
            AudioColumnsBean.ColumnBean.ListBean item = playList.get(playingPosition);
            // Text is blanked only when the article is invalid but has a source. A withdrawn
            // article has both flags set, so its title still shows.
            center_title.setText((isArticleInvalid && !isNoAudioSource) ? "" : item.getTitle());
            // The author appears only when the remote config allows it and the author is not
            // blank.
            if (ReaderApplication.getInstace().configBean.DetailsSetting.audio_details_show_author && !StringUtils.isBlank(item.getAuthor())) {
                center_author.setVisibility(View.VISIBLE);
                center_author.setText((isArticleInvalid && !isNoAudioSource) ? "" : "作者：" + item.getAuthor());
            } else {
                center_author.setVisibility(View.GONE);
            }
            // The editor label comes from remote config, with "编辑" when blank.
            String text = ReaderApplication.getInstace().configBean.FenceSetting.video_editor_start_str;
            if (StringUtils.isBlank(text)) {
                text = "编辑";
            }
            center_editor.setText((isArticleInvalid && !isNoAudioSource) ? "" : (StringUtils.isEmpty(item.getEditor())) ? "" : text + "：" + item.getEditor());
            center_report.setText((isArticleInvalid && !isNoAudioSource) ? "" : (StringUtils.isEmpty(item.getReporter())) ? "" : "记者：" + item.getReporter());
            // Falls back to the audio poster when the item has no first picture.
            String pic = item.getPic1();
            if (StringUtils.isEmpty(pic)) {
                pic = item.getAudioPoster();
            }
            if (isRefreshCover) {
                // Off Wi-Fi a local placeholder is shown. On Wi-Fi the cover loads with resize
                // parameters, or a placeholder for an invalid item that still has a source.
                // themeType 1 selects the 4:3 holder, any other value the 16:9 one.
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace()).load((isArticleInvalid && !isNoAudioSource) ? themeType == 1 ? Integer.valueOf(R.drawable.holder_43) : Integer.valueOf(R.drawable.holder_169) : pic + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                            .priority(Priority.HIGH)
                            .placeholder(themeType == 1 ? R.drawable.holder_43 : R.drawable.holder_169)
                            .transition(DrawableTransitionOptions.withCrossFade(cacheVersion))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(center_img);
                } else {
                    center_img.setImageDrawable(ReaderApplication.getInstace().getDrawable(themeType == 1 ? R.drawable.holder_43 : R.drawable.holder_169));
                }
                // The background is blurred with the URL suffix plus BlurTransformation, and only
                // on Wi-Fi with a picture; every other case uses the fixed top background.
                if (isNoAudioSource) {
                    if (!((ThemeData) ReaderApplication.applicationContext).isWiFi || StringUtils.isEmpty(pic)) {
                        bg_img.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else {
                        Glide.with(ReaderApplication.getInstace()).load(pic + blurImageSuffix).priority(Priority.HIGH).apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3))).transition(DrawableTransitionOptions.withCrossFade(cacheVersion)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bg_img);
                    }
                } else {
                    if (isArticleInvalid || StringUtils.isEmpty(pic)) {
                        bg_img.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                        Glide.with(ReaderApplication.getInstace()).load(pic + blurImageSuffix).priority(Priority.HIGH).apply(RequestOptions.bitmapTransform(new BlurTransformation(ReaderApplication.getInstace(), 0, 10, 3))).transition(DrawableTransitionOptions.withCrossFade(cacheVersion)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(bg_img);
                    } else {
                        bg_img.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.holder_audio_top_bg));
                        bg_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                }
            }
        }
        if (isGrayTheme) {
            GrayscaleUtils.setGray(bg_img);
            GrayscaleUtils.setGray(center_img);
        }
    }

    /**
     * Does nothing when the floating view has no view. Otherwise it reloads the cover and attaches
     * fresh listeners on every call.
     */
    public void updateFloatingView(boolean isPlay) {
        FrameLayout view = FloatingView.get().getView();
        if (view != null) {
            ImageView start_btn = view.findViewById(R.id.start_btn);
            ImageView close_btn = view.findViewById(R.id.close_btn);
            ImageView left_pic = view.findViewById(R.id.left_pic);
            ImageView shadow_bg = view.findViewById(R.id.shadow_bg);
            ImageView shadow_play_icon = view.findViewById(R.id.shadow_play_icon);
            ///////////////////////////////////////////////////底部浮动视图加载封面//////////////////////////////////////////////////////////////////////////
            ArrayList<AudioColumnsBean.ColumnBean.ListBean> playList = getPlayList();
            if (playList != null && playingPosition >= 0 && playList.size() > playingPosition) {
                AudioColumnsBean.ColumnBean.ListBean item = playList.get(playingPosition);
                String pic = item.getPic1();
                if (StringUtils.isEmpty(pic)) {
                    pic = item.getAudioPoster();
                }
                // The cover is fetched only on Wi-Fi; otherwise the square placeholder is shown.
                if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                    Glide.with(ReaderApplication.getInstace()).load(pic + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp").priority(Priority.HIGH).placeholder(R.drawable.holder_11).transition(DrawableTransitionOptions.withCrossFade(cacheVersion)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(left_pic);
                    if (isGrayTheme) {
                        GrayscaleUtils.setGray(left_pic);
                    }
                } else {
                    left_pic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
                }
            }
            ///////////////////////////////////////////////////////////根据是否在播放设置icon//////////////////////////////////////////////////////////////////////
            if (isPlay) {
                start_btn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                close_btn.setVisibility(View.GONE);
                shadow_bg.setVisibility(View.VISIBLE);
                shadow_play_icon.setVisibility(View.VISIBLE);
                RequestOptions mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(ReaderApplication.getInstace()).load(R.drawable.audio_column_list_left_gif2).apply(mRequestOptions).into(shadow_play_icon);
            } else {
                start_btn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                close_btn.setVisibility(View.VISIBLE);
                shadow_bg.setVisibility(View.GONE);
                shadow_play_icon.setVisibility(View.INVISIBLE);
            }
            ///////////////////////////////////////////////////////////播放浮动视图事件//////////////////////////////////////////////////////////////////////
            start_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After completion, order 0 at the last item rewinds progress and calls
                    // play(true), which moves on through playNextTrack. Any other case advances
                    // with playNextTrack(true).
                    if (isCompleted) {
                        if (playOrderType == 0 && playingPosition == getInstance().getPlayList().size() - 1) {
                            getInstance().resetProgress();
                            getInstance().play(true);
                        } else {
                            getInstance().playNextTrack(true);
                        }
                        return;
                    }
                    // A pending resume seeks to resumePosition instead of reloading, and is used
                    // once.
                    if (isResumeAvailable && playState == PlayState.NotPlaying) {
                        playState = PlayState.Playing;
                        isStopped = false;
                        isResumeAvailable = false;
                        if (getInstance().getPlayerView() != null) {
                            getInstance().getPlayerView().seekToPosition(resumePosition);
                            CastPlaybackService.getInstance().start();
                            updateFloatingView(true);
                            AudioNotificationManager.getInstance().postNotificationUpdate(isForeground);
                        }
                    } else {
                        play(false);
                    }
                }
            });
            left_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cover opens the audio dialog.
                    NavigationHelper.openAudioDialog(context, imageStyleType);
                }
            });
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes without a forced stop, so the singleton and position survive.
                    releaseAll(false);
                    AppLogger.d("audio", "点击了关闭按钮");
                }
            });
        }
    }

    /**
     * Sets the layout for the current dark mode and adds the floating view. Its remove and click
     * callbacks do nothing.
     */
    public void showFloatingView() {
        getInstance().isPlayPending = false;
        isFloatingHidden = false;
        FloatingView.get().customView(ReaderApplication.getInstace().isDarkMode ? R.layout.custom_float_layout_dark : R.layout.custom_float_layout);
        FloatingView.get().add();

        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView floatingMagnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView floatingMagnetView) {

            }
        });
    }

    /**
     * Follows the same rules as playPrevious. A single item is enabled only in MODE_TWO; position
     * 0 is disabled only for order 0; any other position is enabled.
     */
    public void updatePrevState() {
        int playingPosition = AudioPlayerManager.playingPosition;
        if (playList != null && playList.size() == 1) {
            if (playOrderType == MODE_TWO) {
                CastPlaybackService.getInstance().setPrevEnabled(true);
            } else {
                CastPlaybackService.getInstance().setPrevEnabled(false);
            }
            return;
        } else if (playingPosition - 1 < 0) {
            if (playOrderType == 0) {
                CastPlaybackService.getInstance().setPrevEnabled(false);
                return;
            } else {
                CastPlaybackService.getInstance().setPrevEnabled(true);
                return;
            }
        }
        CastPlaybackService.getInstance().setPrevEnabled(true);
    }


    /**
     * Follows the same rules as playNext. A single item is enabled only in MODE_TWO. The last item
     * is enabled in MODE_ONE and MODE_TWO, which wrap, and disabled otherwise.
     */
    public void updateNextState() {
        int playingPosition = AudioPlayerManager.playingPosition;
        int maxSize = getPlayList().size() - 1;
        if (playList != null && playList.size() == 1) {
            if (playOrderType == MODE_TWO) {
                CastPlaybackService.getInstance().setNextEnabled(true);
            } else {
                CastPlaybackService.getInstance().setNextEnabled(false);
            }
        } else {
            boolean changeToZero = (playOrderType == MODE_TWO || playOrderType == MODE_ONE);
            if (playingPosition + 1 > maxSize) {
                if (changeToZero) {
                    CastPlaybackService.getInstance().setNextEnabled(true);
                } else {
                    CastPlaybackService.getInstance().setNextEnabled(false);
                }
                return;
            }
            CastPlaybackService.getInstance().setNextEnabled(true);
        }
    }


    /**
     * Offline it returns even for local files. With order 0 the last item stops after completion,
     * but a manual advance sets position -1 so playNext moves to index 0. MODE_ONE reloads the
     * current item: type 3 when manual, type 0 after completion.
     */
    public void playNextTrack(boolean isManual) {
        if (!canPlayNetwork()) {
            return;
        }
        if (playOrderType == 0) {
            if (playingPosition == playList.size() - 1) {
                if (isManual) {
                    playingPosition = -1;
                    playNext();
                } else {
                    AppLogger.d("audio", "最后一个了，播放完成后停止");
                }
            } else {
                playNext();
            }
        } else if (playOrderType == MODE_ONE) {
            loadAndPlay(isManual ? 3 : 0, null);
        } else {
            playNext();
        }
    }

    /**
     * Leaves playerView null so the next play builds a new view through initAndPlay.
     */
    public void destroyPlayer() {
        playState = PlayState.NotPlaying;
        if (playerView != null) {
            playerView.reset();
            playerView.release();
            playerView = null;
        }
    }

    /**
     * Returns null when the position is out of range or currentFileId is not positive, for example
     * after stopPlayback or resetState.
     */
    public AudioColumnsBean.ColumnBean.ListBean getCurrentItem() {
        if (playingPosition >= 0 && getInstance().getPlayList().size() > playingPosition && currentFileId > 0) {
            return getPlayList().get(playingPosition);
        }
        return null;
    }

    public String getCurrentUrl() {
        return currentAudioUrl;
    }

    public AliyunVodPlayerView getPlayerView() {
        return playerView;
    }

    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> getPlayList() {
        return playList;
    }

    /**
     * Builds the view if needed and sets currentAudioUrl as its source. With no URL it enters the
     * no-source state instead, showing the paused mini-player and a toast.
     */
    public void initAndPlay() {
        Mp3PlayerNotifier.destroy(false, false);
        initPlayerView();
        if (!StringUtils.isEmpty(currentAudioUrl)) {
            setDataSource(currentAudioUrl);
        } else {
            playState = PlayState.NotPlaying;
            isNoAudioSource = true;
            ToastUtils.show(context.getResources().getString(R.string.audio_nodata_hint2));
            CastPlaybackService.getInstance().notifyNoData();
            showFloatingView();
            updateFloatingView(false);
        }
    }

    /**
     * Looks up the AudioManager through context, so init must have run. The listener is created
     * once and shared by the legacy request and the AudioFocusRequest.
     */
    public void requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (focusListener == null) {
            focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        // A permanent loss pauses, without abandoning focus.
                        case AudioManager.AUDIOFOCUS_LOSS:
                            AppLogger.i("audio", "停止播放AUDIOFOCUS_LOSS");
                            pause();
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            AppLogger.i("audio", "继续播放AUDIOFOCUS_GAIN");
                            // Resumes only when the logical state is Playing but the view is not,
                            // as after a delayed focus grant.
                            if (playState == PlayState.Playing && playerView != null && !playerView.isPlaying()) {
                                playerView.setPlayerState(2);
                                playerView.startPlayback();
                                AudioContentManager.releaseAudio(false, false);
                                CastPlaybackService.getInstance().start();
                                updateFloatingView(true);
                            }
                            break;
                        // From Lollipop on, a transient loss more than 300 ms after the last
                        // recorded time releases everything while the detail page is on top. A
                        // loss 100 ms after focus was granted counts as rapid and is only logged.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            try {
                                if (DeviceUtils.isLollipopOrAbove()) {
                                    boolean rapidClick = AudioPlayerManager.isRapidClick();
                                    if (!rapidClick) {
                                        if (ActivityHolder.getInstance().getCurrentActivityName().contains("LinkNewsDetailActivity")) {
                                            AudioPlayerManager.releaseAll(false);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AppLogger.i("audio", "暂停播放AUDIOFOCUS_LOSS_TRANSIENT");
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            AppLogger.i("audio", "混音播放AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                            break;
                        default:
                            AppLogger.i("audio", "default: " + focusChange);
                            break;
                    }

                }
            };
        }
        // A legacy transient request is made on every call whatever the API level. Before O it
        // uses the listener above, from O on the logging-only listener.
        audioManager.requestAudioFocus(DeviceUtils.isOreoOrAbove() ? defaultFocusListener : focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Built once and reused for the AudioFocusRequest below.
        if (audioAttributes == null && DeviceUtils.isLollipopOrAbove()) {
            audioAttributes =
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();

        }
        // Built once, asking for full gain, accepting delayed gain and pausing when ducked. It
        // shares focusListener so a delayed grant can start playback.
        if (focusRequest == null && DeviceUtils.isOreoOrAbove()) {
            focusRequest =
                    new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setWillPauseWhenDucked(true)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(focusListener)
                            .setAudioAttributes(audioAttributes)
                            .build();
        }
    }
}
