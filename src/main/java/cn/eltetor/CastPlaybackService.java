/*
 * Process-wide fan-out of audio player events. Each notify method walks the registered callbacks
 * in registration order and calls the matching AudioPlayerCallback method on the caller's thread.
 * The list is copy-on-write, so a callback may register or unregister during a broadcast without
 * breaking the loop. The change only shows up from the next broadcast.
 */
package cn.eltetor;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the audio player's events (AudioPlayerManager) on to every registered AudioPlayerCallback:
 * the audio screens, the fly-card page and the notifications. A listener is held once however
 * often it registers.
 */
public class CastPlaybackService {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CastPlaybackService instance;
    private final CopyOnWriteArrayList<AudioPlayerCallback> callbacks = new CopyOnWriteArrayList<>();

    public static CastPlaybackService getInstance() {
        if (instance == null) {
            synchronized (CastPlaybackService.class) {
                if (instance == null) {
                    instance = new CastPlaybackService();
                }
            }
        }
        return instance;
    }

    /** Drops every listener, when the app's home screen goes away. */
    public static void stop() {
        // Does nothing before the first getInstance. The instance itself survives, so later
        // registrations still work.
        if (instance != null) {
            instance.callbacks.clear();
        }
    }

    public void register(AudioPlayerCallback callback) {
        // addIfAbsent compares with equals, so registering the same callback twice leaves one
        // entry and one call per event.
        callbacks.addIfAbsent(callback);
    }

    public void unregister(AudioPlayerCallback callback) {
        // Removes the first equal entry. Removing a callback that was never registered changes
        // nothing.
        callbacks.remove(callback);
    }






    public void start() {
        for (AudioPlayerCallback c : callbacks) c.start();
    }


    public void notifyPaused() {
        for (AudioPlayerCallback c : callbacks) c.pause();
    }

    public void notifyStopped() {
        for (AudioPlayerCallback c : callbacks) c.stop();
    }

    public void notifyPlayNext() {
        for (AudioPlayerCallback c : callbacks) c.playNext();
    }

    public void notifyPlayPrevious() {
        // "Previous" reaches the callbacks as playLast.
        for (AudioPlayerCallback c : callbacks) c.playLast();
    }

    public void setNextEnabled(boolean enabled) {
        // Forwarded unchanged. The service keeps no copy of these flags, so a callback registered
        // later does not get the current value.
        for (AudioPlayerCallback c : callbacks) c.CanPlayNext(enabled);
    }

    public void setPrevEnabled(boolean enabled) {
        for (AudioPlayerCallback c : callbacks) c.CanPlayLast(enabled);
    }

    public void notifyNoData() {
        for (AudioPlayerCallback c : callbacks) c.noMediaSource();
    }

    public void notifyProgressUpdate(long position) {
        // Position and buffer values pass through unchanged, with no unit conversion here.
        for (AudioPlayerCallback c : callbacks) c.playInfoListener(position);
    }

    public void notifyBufferUpdate(long buffered) {
        for (AudioPlayerCallback c : callbacks) c.bufferListener(buffered);
    }

    public void notifyArticleLoaded(AudioArticleBean article) {
        for (AudioPlayerCallback c : callbacks) c.playingArticleData(article);
    }


    public void notifyArticleRecalled(int position, String fileId) {
        for (AudioPlayerCallback c : callbacks) c.articleRecall(position, fileId);
    }

    /** The player was released. */
    public void notifyReset() {
        // A reset reaches the callbacks as destory. They stay registered afterwards.
        for (AudioPlayerCallback c : callbacks) c.destory();
    }

    public void notifyLoadingBegin() {
        for (AudioPlayerCallback c : callbacks) c.loadingStart();
    }

    public void notifyLoadingEnd() {
        for (AudioPlayerCallback c : callbacks) c.loadingEnd();
    }

    public void notifyTimingClosed() {
        for (AudioPlayerCallback c : callbacks) c.onTimingClosed();
    }

    public void notifyCompletion() {
        for (AudioPlayerCallback c : callbacks) c.onCompletion();
    }

    /** The first frame is out and the duration known. */
    public void notifyDuration(int duration) {
        for (AudioPlayerCallback c : callbacks) c.firstFrameStart(duration);
    }
}
