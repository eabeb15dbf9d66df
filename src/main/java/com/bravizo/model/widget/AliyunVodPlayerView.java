/*
 * Wraps an Aliyun player in a layout with three layers: the video surface, the ControlView overlay
 * and the TipsView on top. Player callbacks update the shared fields (playerState,
 * currentPosition, bufferedPosition, seeking, durationUnknown), refresh ControlView, then pass the
 * event to whichever host listener is set. Every start of playback goes through startPlayback,
 * which stops in cast mode or when checkNetAlert asks the host about mobile data;
 * agreeMobileNetwork lifts that check. switchScreenMode turns the activity, refreshes ControlView
 * and TipsView for the mode, then notifies the host. Hosts call setLocalSource or one of its
 * wrappers to load a source, and release when done.
 */
package com.bravizo.model.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.tipsview.TipsView;
import com.bravizo.model.view.control.ControlView;
import com.galvovex.common.bean.ChannelBean;

import java.util.ArrayList;

/**
 * Video player view around the Aliyun player: a surface, the ControlView overlay and the tips view.
 * It forwards the player's callbacks to the listeners its hosts set, follows the screen mode
 * (Small inline, Full landscape) and turns vertical swipes into brightness and volume changes.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    /**
     * The same object is also stored in overlayView by the constructor.
     */
    public ControlView controlView;
    public View overlayView;
    public TipsView tipsView;
    /**
     * Refers to the same SurfaceView as surfaceView.
     */
    public View playerLayout;
    /**
     * The last source given to setLocalSource; restart prepares it again and does nothing while it
     * is null.
     */
    public UrlSource localSource;
    /**
     * Empty until the first setLocalSource, then the URI of that source.
     */
    public String sourceUrl = "";
    public String coverUrl;
    /**
     * Set from the player's CurrentPosition info events, and set at once to the target by seekTo,
     * before the player confirms the seek.
     */
    public long currentPosition;
    public long bufferedPosition;
    /**
     * Set at each prepare: true when the player reports a duration of zero or less.
     */
    public boolean durationUnknown;
    public boolean keepVideoRatio = true;
    public boolean videoRatioFit;
    /**
     * True from the start of a seek until the player reports the seek complete. While it is true,
     * position events still update currentPosition but do not move the ControlView progress.
     */
    public boolean seeking;
    public boolean detailPageClosed;
    public boolean inPipMode;
    public boolean pipClosed;

    private AliPlayer player;
    private SurfaceView surfaceView;
    private Activity activity;
    private Context context;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Holds the last state the player reported. isPlaying and the play/pause button read it
     * instead of asking the player.
     */
    private int playerState = IPlayer.idle;
    private boolean autoPlay = true;
    /**
     * While true, startPlayback returns without starting.
     */
    private boolean castMode;
    private boolean advPlayer;
    private boolean openGesture;
    private boolean checkTaskTop = true;
    /**
     * Once agreeMobileNetwork sets this, checkNetAlert stops raising the alert for the life of
     * this view; no code here sets it back.
     */
    private boolean mobileNetAgreed;
    /**
     * Brightness on a 0..100 scale, changed by left-half swipes.
     */
    private int screenBrightness = 50;
    /**
     * Volume as a fraction; the swipe gesture multiplies it by 100 to get its 0..100 base.
     */
    private float currentVolume = 1f;
    /**
     * Keeps the fraction of a brightness step left over between scroll events, so slow swipes
     * still add up to whole steps.
     */
    private float brightnessDelta;
    private GestureDetector gestureDetector;

    /**
     * Each listener has a single slot, and its setter replaces any earlier one.
     */
    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnErrorListener errorListener;
    private IPlayer.OnInfoListener infoListener;
    private IPlayer.OnRenderingStartListener firstFrameListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private IPlayer.OnSnapShotListener snapShotListener;
    private StopListener stopListener;
    private PlayControl playControl;
    private PlayStateListener playStateListener;
    private PositionListener positionListener;
    private OnPlayerInfoListener playerInfoListener;
    private BufferProgressListener bufferProgressListener;
    private OnPlayerBufferInfoListener bufferInfoListener;
    private LoadingCallback loadingCallback;
    private AliyunLoadingListener loadingListener;
    private SeekListener seekListener;
    private ScreenModeListener screenModeListener;
    private BrightnessListener brightnessListener;
    private VolumeListener volumeListener;
    private NetAlertListener netAlertListener;
    private Agreement4GPlayListener agreement4GPlayListener;
    private ShareListener shareListener;

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean isGray, String joinCount) {
        // Builds a player with no channel list and a line number of 0.
        this(context, activity, themeColor, isGray, joinCount, null, 0);
    }

    public AliyunVodPlayerView(Context context, Activity activity, int themeColor, boolean isGray, String joinCount,
                               ArrayList<ChannelBean> channels, int lineNum) {
        // ControlView is created after initPlayer, but the player callbacks read the controlView
        // field only when they fire. prepare runs only from setLocalSource, which a host can call
        // only once the constructor has returned.
        super(context);
        this.context = context;
        this.activity = activity;
        // Children are added in drawing order: surface at the bottom, controls above it, tips on
        // top.
        initSurface();
        initPlayer();
        controlView = new ControlView(context, themeColor, isGray, joinCount, channels, lineNum, checkTaskTop);
        overlayView = controlView;
        addChildView(controlView);
        tipsView = new TipsView(context, themeColor, isGray);
        addChildView(tipsView);
        // The tips layer starts hidden until a host shows it.
        tipsView.setVisibility(GONE);
        initControlListeners();
        initGesture();
    }

    private void initSurface() {
        surfaceView = new SurfaceView(getContext());
        playerLayout = surfaceView;
        addChildView(surfaceView);
        // The player can draw only while the surface exists. Clearing the display on destroy keeps
        // it from drawing to a surface that is gone.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) player.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) player.setDisplay(null);
            }
        });
    }

    private void initPlayer() {
        // The player gets the application context, not the activity.
        player = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        player.setAutoPlay(autoPlay);
        player.setOnPreparedListener(() -> {
            MediaInfo info = player.getMediaInfo();
            durationUnknown = player.getDuration() <= 0;
            controlView.setMediaInfo(info, null);
            controlView.show();
            if (preparedListener != null) preparedListener.onPrepared();
        });
        // Only the started state shows as Playing; paused, prepared, stopped and every other state
        // show as NotPlaying.
        player.setOnStateChangedListener(state -> {
            playerState = state;
            controlView.setPlayState(state == IPlayer.started ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
            if (state == IPlayer.stopped && stopListener != null) stopListener.onStop();
        });
        player.setOnCompletionListener(() -> {
            controlView.setPlayState(ControlView.PlayState.NotPlaying);
            if (completionListener != null) completionListener.onCompletion();
        });
        // Errors go to the host only; the controls and playerState are not changed here.
        player.setOnErrorListener(errorInfo -> {
            if (errorListener != null) errorListener.onError(errorInfo);
        });
        player.setOnRenderingStartListener(() -> {
            if (firstFrameListener != null) firstFrameListener.onRenderingStart();
        });
        player.setOnSeekCompleteListener(() -> {
            seeking = false;
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
        });
        player.setOnSnapShotListener((bitmap, width, height) -> {
            if (snapShotListener != null) snapShotListener.onSnapShot(bitmap, width, height);
        });
        // Both loading listeners get the begin and end events; loading progress is dropped.
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                if (loadingCallback != null) loadingCallback.onLoadingBegin();
                if (loadingListener != null) loadingListener.onBuffering();
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
            }

            @Override
            public void onLoadingEnd() {
                if (loadingCallback != null) loadingCallback.onLoadingEnd();
                if (loadingListener != null) loadingListener.onBuffered();
            }
        });
        // A CurrentPosition event updates currentPosition and a BufferedPosition event updates
        // bufferedPosition; each value goes to the controls and to both listeners of its kind.
        // After either branch, the host's infoListener also gets every info event, including these
        // two.
        player.setOnInfoListener(infoBean -> {
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                currentPosition = infoBean.getExtraValue();
                // While a drag or seek is in progress the progress bar is left alone, so the thumb
                // stays where the user put it.
                if (!seeking) controlView.setVideoPosition((int) currentPosition);
                if (positionListener != null) positionListener.onPositionChanged(currentPosition);
                if (playerInfoListener != null) playerInfoListener.onPlayerInfo(currentPosition);
            } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
                bufferedPosition = infoBean.getExtraValue();
                controlView.setVideoBufferPosition((int) bufferedPosition);
                if (bufferProgressListener != null) bufferProgressListener.onBufferProgress(bufferedPosition);
                if (bufferInfoListener != null) bufferInfoListener.onBufferInfo(bufferedPosition);
            }
            if (infoListener != null) infoListener.onInfo(infoBean);
        });
    }

    private void initControlListeners() {
        // The toggle chooses pause or start from playerState. It calls playControl.start even when
        // startPlayback returned early for cast mode or the network alert.
        controlView.setOnPlayStateClickListener(() -> {
            if (isPlaying()) {
                pausePlay();
                if (playControl != null) playControl.pause();
            } else {
                startPlayback();
                if (playControl != null) playControl.start();
            }
            // playerState is read right after the call, but it changes only when the player's
            // state callback runs.
            if (playStateListener != null) playStateListener.onPlayStateChanged(playerState);
        });
        // Switches to the other mode, always in plain (not reverse) landscape.
        controlView.setOnScreenModeClickListener(() ->
                switchScreenMode(screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small, false));
        // In Full mode, back returns to Small. In Small mode it finishes the host activity, if one
        // is set.
        controlView.setOnBackClickListener(() -> {
            if (screenMode == AliyunScreenMode.Full) {
                switchScreenMode(AliyunScreenMode.Small, false);
            } else if (activity != null) {
                activity.finish();
            }
        });
        controlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int pos) {
                // Set here so position events stop moving the bar while the user drags.
                seeking = true;
                if (seekListener != null) seekListener.onSeekStart(pos);
            }

            @Override
            public void onSeekStop(int pos) {
                // seekTo keeps seeking true until the seek-complete callback clears it.
                seekTo(pos);
                if (seekListener != null) seekListener.onSeekEnd(pos);
            }
        });
        controlView.setOnVoiceBtnClickListener(() -> {
            // The new mute state comes from the player itself, so it stays right even if something
            // else muted the player.
            boolean mute = !player.isMute();
            player.setMute(mute);
            controlView.setMuteIcon(mute);
        });
        controlView.setOnSpeedClickListener(speed -> player.setSpeed(speed));
    }

    /**
     * With the gesture open, a vertical swipe on the left half changes brightness and on the right
     * half volume, both as 0..100; a tap shows or hides the controls.
     */
    private void initGesture() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes onTouchEvent report the touch as taken, so this
                // view gets the moves and taps that follow.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (controlView.getVisibility() == VISIBLE) {
                    controlView.hide(ViewAction.HideType.Normal);
                } else {
                    controlView.show();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scrolls are not handled when gestures are off, when the start event is missing,
                // when the move is more sideways than vertical, or when the view has no height yet
                // (which would mean dividing by zero).
                if (!openGesture || e1 == null || Math.abs(distanceY) < Math.abs(distanceX) || getHeight() == 0) {
                    return false;
                }
                // distanceY is positive when the finger moves up, and it is scaled to percent of
                // the view height. On an 800 px tall view, an 8 px move up gives a delta of 1.
                float delta = distanceY * 100 / getHeight();
                if (e1.getX() < getWidth() / 2f) {
                    // Fractions are carried over. With a delta of 0.4 each time, the running
                    // totals are 0.4 and 0.8 (step 0), then 1.2 (step 1, leaving 0.2).
                    brightnessDelta += delta;
                    int step = (int) brightnessDelta;
                    brightnessDelta -= step;
                    screenBrightness = Math.max(0, Math.min(100, screenBrightness + step));
                    if (brightnessListener != null) brightnessListener.onBrightnessChanged(screenBrightness);
                } else {
                    // The base is currentVolume, which only setCurrentVolume changes, so each
                    // event is measured from that base and not from the last value sent. With
                    // currentVolume 0.5 and a delta of 2 the listener gets 52, on the 0..100
                    // scale.
                    float volume = Math.max(0, Math.min(100, currentVolume * 100 + delta));
                    if (volumeListener != null) volumeListener.onVolumeChanged(volume);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector gets each event first; the view's default handling runs only when the
        // detector did not take it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void addChildView(View view) {
        // Each child fills this view; a child added later draws above the earlier ones.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeChildView(View view) {
        removeView(view);
    }

    /**
     * Works the same as addChildView, so a new overlay draws above the tips layer.
     */
    public void addOverlay(View view) {
        addChildView(view);
    }

    public void removeOverlay(View view) {
        removeView(view);
    }

    private boolean isMobileNetwork() {
        // With no connectivity service or no active network this returns false, so being offline
        // does not count as mobile data.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * On a mobile network the host is asked first (NetAlertListener) unless the user already agreed.
     */
    private boolean checkNetAlert() {
        // Returns true only when it has just asked the host to show the alert; callers take true
        // to mean "don't play yet". With no listener set, the alert is never raised.
        if (netAlertListener != null && !mobileNetAgreed && isMobileNetwork()) {
            netAlertListener.onNetAlertShow();
            return true;
        }
        return false;
    }

    public void agreeMobileNetwork() {
        // The flag is set before startPlayback, so the network check passes this time; cast mode
        // still blocks the start.
        mobileNetAgreed = true;
        if (netAlertListener != null) netAlertListener.onNetAlertHide();
        if (agreement4GPlayListener != null) agreement4GPlayListener.onAgreementClicked();
        startPlayback();
    }

    /**
     * The source must not be null, because getUri is read before anything else. Whether playback
     * starts after prepare depends on the autoPlay setting in force now.
     */
    public void setLocalSource(UrlSource source) {
        localSource = source;
        sourceUrl = source.getUri();
        controlView.reset();
        player.setDataSource(source);
        player.prepare();
    }

    public void playSource(UrlSource source, boolean autoPlay) {
        // autoPlay is set before prepare so that it applies to this source.
        setAutoPlay(autoPlay);
        setLocalSource(source);
    }

    public void setSourceUrl(String url, String title) {
        UrlSource source = new UrlSource();
        source.setUri(url);
        source.setTitle(title);
        controlView.setTitleTxt(title);
        setLocalSource(source);
    }

    public void startPlay(String url, String title) {
        // When the alert is raised, autoplay is turned off: the source is prepared but waits for
        // agreeMobileNetwork to start it.
        setAutoPlay(!checkNetAlert());
        setSourceUrl(url, title);
    }

    public void startPlayback() {
        // Every path that starts playback in this view goes through this check.
        if (castMode || checkNetAlert()) {
            return;
        }
        player.start();
    }

    public void resumePlay() {
        startPlayback();
    }

    public void resumeOrCheckNetwork() {
        // Starts only from paused or prepared; any other state is left as it is.
        if (playerState == IPlayer.paused || playerState == IPlayer.prepared) {
            startPlayback();
        }
    }

    public void pausePlay() {
        player.pause();
    }

    public void pause2() {
        pausePlay();
    }

    public void pausePlayback() {
        pausePlay();
    }

    public void pausePlayer() {
        pausePlay();
    }

    public void pauseVideo() {
        pausePlay();
    }

    /**
     * This calls the player's seek directly, so seeking stays false and the progress bar keeps
     * following position events.
     */
    public void replay() {
        player.seekTo(0);
        startPlayback();
    }

    public void restart() {
        // Stops, reloads and prepares the same source again, then asks to start it through the
        // usual checks.
        if (localSource != null) {
            player.stop();
            player.setDataSource(localSource);
            player.prepare();
            startPlayback();
        }
    }

    public void stopPlay() {
        player.stop();
        // The play icon is set at once, without waiting for the stopped state callback.
        controlView.setPlayState(ControlView.PlayState.NotPlaying);
    }

    public void reset() {
        // Clears the player and the stored position; the controls go back to their reset state.
        player.reset();
        currentPosition = 0;
        controlView.reset();
    }

    public void resetPlayer() {
        // Stops before resetting, so the stopped listener can fire first.
        stopPlay();
        reset();
    }

    public void release() {
        player.stop();
        player.release();
        // Setting idle makes isPlaying return false and keeps resumeOrCheckNetwork from starting.
        playerState = IPlayer.idle;
    }

    public void seekTo(int position) {
        // The flag and position are set before the player confirms. The seek-complete callback
        // clears the flag.
        seeking = true;
        currentPosition = position;
        player.seekTo(position);
    }

    public void seekToPosition(int position) {
        seekTo(position);
    }

    public void seekToPosition(Integer position) {
        // Unboxes the value, so a null position throws.
        seekTo(position.intValue());
    }

    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public void setNotPlayingState() {
        controlView.setPlayState(ControlView.PlayState.NotPlaying);
    }

    public void refreshControls() {
        controlView.refreshAllViews();
    }

    public void setScreenMode(AliyunScreenMode mode) {
        // Stores the mode and updates the control's status only: no layout change and no rotation.
        // refreshScreenMode applies the layout, and switchScreenMode does everything.
        screenMode = mode;
        controlView.setScreenModeStatus(mode);
    }

    /**
     * Reapplies the stored mode to the controls and moves the tips back button clear of the status
     * bar when the mode is Full.
     */
    public void refreshScreenMode() {
        controlView.setScreenModeStatus(screenMode);
        controlView.updateLayoutForMode(screenMode);
        tipsView.setIsFull(screenMode == AliyunScreenMode.Full);
    }

    /**
     * Turns the host activity to landscape for Full and back to portrait for Small, then tells
     * the ScreenModeListener. isReverse asks for reverse landscape.
     */
    public void switchScreenMode(AliyunScreenMode mode, boolean isReverse) {
        // With no activity set, the mode still changes but the screen does not turn.
        if (activity != null) {
            activity.setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? (isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The mode is stored before refreshScreenMode reads it, and the listener is told last,
        // once the views already match.
        setScreenMode(mode);
        refreshScreenMode();
        if (screenModeListener != null) screenModeListener.onScreenModeChanged(mode);
    }

    /**
     * Back key while in Full mode: returns to Small.
     */
    public void onLandscape(boolean fromBackKey) {
        // In Small mode this does nothing, so the caller handles the back key itself.
        if (screenMode == AliyunScreenMode.Full) {
            switchScreenMode(AliyunScreenMode.Small, false);
        }
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public AliyunScreenMode getmCurrentScreenMode() {
        return screenMode;
    }

    public ControlView getmControlView() {
        return controlView;
    }

    public AliPlayer getPlayer() {
        return player;
    }

    public View getPlayerView() {
        return surfaceView;
    }

    public PlayerConfig getPlayerConfig() {
        return player.getConfig();
    }

    public void setPlayerConfig(PlayerConfig config) {
        player.setConfig(config);
    }

    public MediaInfo getMediaInfo() {
        return player.getMediaInfo();
    }

    public MediaInfo getCurrentMediaInfo() {
        return player.getMediaInfo();
    }

    /**
     * The player's duration; zero or less is what durationUnknown records at prepare.
     */
    public long getDuration() {
        return player.getDuration();
    }

    public int getPlayerState() {
        return playerState;
    }

    /**
     * Overrides the stored state until the player reports its next state.
     */
    public void setPlayerState(int playerState) {
        this.playerState = playerState;
    }

    public void setCacheConfig(boolean enable, String dir, int maxDurationS, int maxSizeMB) {
        // A new cache config is built from the four arguments and replaces the player's current
        // one.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = enable;
        cacheConfig.mDir = dir;
        cacheConfig.mMaxDurationS = maxDurationS;
        cacheConfig.mMaxSizeMB = maxSizeMB;
        player.setCacheConfig(cacheConfig);
    }

    public void setVideoScalingMode(IPlayer.ScaleMode scaleMode) {
        player.setScaleMode(scaleMode);
    }

    /**
     * Keeps the field and the player in step; the new value applies to the next prepare.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        player.setAutoPlay(autoPlay);
    }

    public void setCurrentVolume(float volume) {
        // Also resets the base the volume gesture starts from.
        currentVolume = volume;
        player.setVolume(volume);
    }

    public void setScreenBrightness(int brightness) {
        // Changes only the base the brightness gesture starts from, not the screen itself.
        screenBrightness = brightness;
    }

    public void setCastMode(boolean castMode) {
        // While cast mode is on, startPlayback does not start the local player.
        this.castMode = castMode;
        controlView.setCastViewVisible(castMode, null);
    }

    public void setAdvPlayer(boolean advPlayer) {
        this.advPlayer = advPlayer;
        // An adv player hides the title bar of the controls.
        controlView.setTitleBarCanShow(!advPlayer);
    }

    public void setOnlyShowCenterPlayIcon(boolean onlyCenter) {
        // Showing only the center icon also hides the control bar, and turning it off lets the bar
        // show again.
        controlView.setCenterBtnShown(onlyCenter);
        controlView.setControlBarCanShow(!onlyCenter);
    }

    public void setControlBarCanShow(boolean canShow) {
        controlView.setControlBarCanShow(canShow);
    }

    public void setShowRightMoreBtn(boolean show) {
        controlView.setShowRightMoreBtn(show);
    }

    public void setLineNum(int lineNum) {
        controlView.setLineNum(lineNum);
    }

    public void setOnChannelCount(int count) {
        // Passes the count to the same ControlView line-number setter.
        controlView.setLineNum(count);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setOpenGesture(boolean openGesture) {
        // Off by default; until it is turned on, vertical swipes change neither brightness nor
        // volume.
        this.openGesture = openGesture;
    }

    public void setWhetherCheckTaskTop(boolean checkTaskTop) {
        // ControlView read this value in the constructor, so setting it later changes only this
        // field.
        this.checkTaskTop = checkTaskTop;
    }

    public void setActivity(Activity activity) {
        // The activity is used only to turn the screen and to finish on back.
        this.activity = activity;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { preparedListener = l; }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { completionListener = l; }

    public void setOnErrorListener(IPlayer.OnErrorListener l) { errorListener = l; }

    public void setOnInfoListener(IPlayer.OnInfoListener l) { infoListener = l; }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) { firstFrameListener = l; }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener l) { seekCompleteListener = l; }

    public void setOnSnapShotListener(IPlayer.OnSnapShotListener l) { snapShotListener = l; }

    public void setOnStoppedListener(StopListener l) { stopListener = l; }

    public void setOnPlayListener(PlayControl l) { playControl = l; }

    public void setOnPlayStateBtnClickListener(PlayStateListener l) { playStateListener = l; }

    /**
     * Two setters share this name with different listener types; both listeners get each
     * CurrentPosition event.
     */
    public void setOnPlayerInfoListener(PositionListener l) { positionListener = l; }

    public void setOnPlayerInfoListener(OnPlayerInfoListener l) { playerInfoListener = l; }

    /**
     * Both buffer listeners get each BufferedPosition event.
     */
    public void setOnPlayerBufferInfoListener(BufferProgressListener l) { bufferProgressListener = l; }

    public void setOnPlayerBufferInfoListener(OnPlayerBufferInfoListener l) { bufferInfoListener = l; }

    /**
     * Both loading listener types are called on each begin and end of loading.
     */
    public void setAliyunLoadingBegin(LoadingCallback l) { loadingCallback = l; }

    public void setAliyunLoadingBegin(AliyunLoadingListener l) { loadingListener = l; }

    public void setOnSeekStartListener(SeekListener l) { seekListener = l; }

    public void setOnScreenModeChangeListener(ScreenModeListener l) { screenModeListener = l; }

    public void setOnScreenBrightness(BrightnessListener l) { brightnessListener = l; }

    public void setOnVolumeListener(VolumeListener l) { volumeListener = l; }

    /**
     * Without this listener no alert is raised, and playback on mobile data goes ahead.
     */
    public void setShowOrHideNetAlertListener(NetAlertListener l) { netAlertListener = l; }

    public void setAgreement4GPlayListener(Agreement4GPlayListener l) { agreement4GPlayListener = l; }

    public void setOnShareClick(ShareListener l) { shareListener = l; }

    /**
     * The listener goes straight to the controls; this view keeps no reference to it.
     */
    public void setOnPIPClickListener(ControlView.OnPipClickListener l) { controlView.setOnPipClickListener(l); }

    public interface StopListener { void onStop(); }

    public interface PlayControl { void pause(); void start(); }

    public interface PlayStateListener { void onPlayStateChanged(int state); }

    /**
     * Gets the same value that is stored in currentPosition.
     */
    public interface PositionListener { void onPositionChanged(long position); }

    public interface OnPlayerInfoListener { void onPlayerInfo(long position); }

    public interface BufferProgressListener { void onBufferProgress(long bufferedPosition); }

    public interface OnPlayerBufferInfoListener { void onBufferInfo(long bufferedPosition); }

    public interface LoadingCallback { void onLoadingBegin(); void onLoadingEnd(); }

    public interface AliyunLoadingListener { void onBuffering(); void onBuffered(); }

    /**
     * Gets the position from the ControlView seek bar, in its int units.
     */
    public interface SeekListener { void onSeekStart(int position); void onSeekEnd(int position); }

    public interface ScreenModeListener { void onScreenModeChanged(AliyunScreenMode mode); }

    /**
     * Brightness on the 0..100 scale, after clamping.
     */
    public interface BrightnessListener { void onBrightnessChanged(int brightness); }

    /**
     * Volume on the 0..100 scale, not the fraction setCurrentVolume takes.
     */
    public interface VolumeListener { void onVolumeChanged(float volume); }

    public interface NetAlertListener { void onNetAlertShow(); void onNetAlertHide(); }

    public interface Agreement4GPlayListener { void onAgreementClicked(); }

    public interface ShareListener { void onShareChannelSelected(String channel); }
}
