// Stand-in for the Aliyun player SDK (not served): only the members this app calls.
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

/**
 * Keeps the player state machine (idle, prepared, started, paused, stopped) and fires the state,
 * prepared, rendering-start (once a prepared source first starts) and seek callbacks on the main
 * thread. There is no decoder in this build: the media has no known duration and the position only
 * moves by seekTo.
 */
public class AliPlayer implements IPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private CacheConfig cacheConfig;
    private UrlSource source;
    private MediaInfo mediaInfo;
    private Object display;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private int state = idle;
    private long position;
    private boolean autoPlay, loop, mute, rendered, hardwareDecoder = true;
    private float speed = 1, volume = 1;
    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnStateChangedListener stateChangedListener;
    private OnSnapShotListener snapShotListener;
    private OnLoadingStatusListener loadingStatusListener;

    AliPlayer() { }

    public void setDataSource(UrlSource s) { source = s; mediaInfo = null; position = 0; setState(initalized); }

    public void prepare() {
        if (source == null || source.getUri() == null || source.getUri().isEmpty()) {
            setState(error);
            final OnErrorListener l = errorListener;
            if (l != null) main.post(() -> l.onError(new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "data source url is empty")));
            return;
        }
        mediaInfo = new MediaInfo();
        rendered = false;
        setState(prepared);
        main.post(() -> {
            if (state != prepared) return;
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    public void start() {
        if (state != prepared && state != paused && state != completion) return;
        setState(started);
        if (rendered) return;
        rendered = true;
        main.post(() -> { if (state == started && renderingStartListener != null) renderingStartListener.onRenderingStart(); });
    }
    public void pause() { if (state == started) setState(paused); }
    public void stop() { if (state != idle) setState(stopped); }
    public void reset() { source = null; mediaInfo = null; position = 0; setState(idle); }

    public void release() {
        reset();
        preparedListener = null; renderingStartListener = null; completionListener = null; errorListener = null; infoListener = null;
        seekCompleteListener = null; stateChangedListener = null; snapShotListener = null; loadingStatusListener = null;
    }

    public void seekTo(int ms) {
        position = Math.max(0, ms);
        main.post(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
            if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position, null));
        });
    }

    private void setState(final int s) {
        if (state == s) return;
        state = s;
        main.post(() -> { if (stateChangedListener != null) stateChangedListener.onStateChanged(s); });
    }

    public MediaInfo getMediaInfo() { return mediaInfo; }
    /**
     * Always 0 in this stub, because MediaInfo reports no duration; the SDK returns the length of
     * the prepared media.
     */
    public long getDuration() { return mediaInfo == null ? 0 : mediaInfo.getDuration(); }
    /**
     * Width and height are always 0 in this stub; the SDK reports the size of the decoded video.
     */
    public int getVideoWidth() { return 0; }
    public int getVideoHeight() { return 0; }
    public PlayerConfig getConfig() { return config; }
    public void setConfig(PlayerConfig c) { config = c; }
    public void setCacheConfig(CacheConfig c) { cacheConfig = c; }
    public void setDisplay(SurfaceHolder holder) { display = holder; }
    public void setSurface(Surface surface) { display = surface; }
    public void surfaceChanged() { }
    public void redraw() { }
    public void setAutoPlay(boolean b) { autoPlay = b; }
    /**
     * Loop, mute, speed, volume, scale mode and decoder choice are only stored in this stub and
     * change nothing, while the SDK applies them to playback.
     */
    public void setLoop(boolean b) { loop = b; }
    public void setMute(boolean b) { mute = b; }
    public boolean isMute() { return mute; }
    public void setSpeed(float s) { speed = s; }
    public void setVolume(float v) { volume = v; }
    public void setScaleMode(ScaleMode m) { scaleMode = m; }
    public void enableHardwareDecoder(boolean b) { hardwareDecoder = b; }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }
    public void setOnRenderingStartListener(OnRenderingStartListener l) { renderingStartListener = l; }
    /**
     * Stored but never called in this stub, because nothing ever plays to its end; the SDK calls
     * it when playback completes.
     */
    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }
    public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) { seekCompleteListener = l; }
    public void setOnStateChangedListener(OnStateChangedListener l) { stateChangedListener = l; }
    public void setOnSnapShotListener(OnSnapShotListener l) { snapShotListener = l; }
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) { loadingStatusListener = l; }
}
