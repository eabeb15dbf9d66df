/*
 * Keeps one process-wide list of player status listeners and forwards each player event to all of
 * them in registration order. Every onX method maps to exactly one listener callback and adds
 * nothing of its own. The list is copy-on-write, so a listener may register or unregister during a
 * dispatch without an exception; that dispatch still reaches the listeners present when it began.
 */
package cn.eltetor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the TV/radio player's events (AudioPlayerController) on to the registered screens: the
 * mini player dialog and the broadcast banner.
 */
public class PlayerEventRegistry {

    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile PlayerEventRegistry instance;
    private final CopyOnWriteArrayList<PlayerStatusListener> listeners = new CopyOnWriteArrayList<>();

    public static PlayerEventRegistry getInstance() {
        if (instance == null) {
            synchronized (PlayerEventRegistry.class) {
                if (instance == null) {
                    instance = new PlayerEventRegistry();
                }
            }
        }
        return instance;
    }

    public void register(PlayerStatusListener listener) {
        // addIfAbsent compares by equals, so a screen registered twice is stored once and never
        // gets an event twice.
        listeners.addIfAbsent(listener);
    }

    public void unregister(PlayerStatusListener listener) {
        listeners.remove(listener);
    }

    public boolean isRegistered(PlayerStatusListener listener) {
        return listeners.contains(listener);
    }

    /** Forgets every screen, when playback stops for good. */
    public void clear() {
        listeners.clear();
    }

    /** A channel from the list was chosen. */
    public void onPlayRequested() {
        for (PlayerStatusListener l : listeners) l.fromListClickPlay();
    }

    public void onTrackChanged() {
        for (PlayerStatusListener l : listeners) l.playNext();
    }

    public void onPreviousTrack() {
        for (PlayerStatusListener l : listeners) l.playLast();
    }

    public void onResumed() {
        for (PlayerStatusListener l : listeners) l.start();
    }

    public void onPaused() {
        for (PlayerStatusListener l : listeners) l.pause();
    }

    public void onDurationReady(int duration) {
        for (PlayerStatusListener l : listeners) l.firstFrameStart(duration);
    }

    /**
     * Player errors reach listeners as noMediaSource.
     */
    public void onError() {
        for (PlayerStatusListener l : listeners) l.noMediaSource();
    }

    public void onCompletion() {
        for (PlayerStatusListener l : listeners) l.onCompletion();
    }

    public void onBufferChanged(long buffered) {
        for (PlayerStatusListener l : listeners) l.bufferListener(buffered);
    }

    public void onPositionChanged(long position) {
        for (PlayerStatusListener l : listeners) l.playInfoListener(position);
    }

    public void onLoadingBegin() {
        for (PlayerStatusListener l : listeners) l.loadingStart();
    }

    public void onLoadingEnd() {
        for (PlayerStatusListener l : listeners) l.loadingEnd();
    }
}
