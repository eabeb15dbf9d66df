package cn.eltetor;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the vertical scrolling of the news lists on to the horizontal strips inside them
 * (ScrollListener) that are on screen.
 */
public class EventRegistry {

    private static volatile EventRegistry instance;
    private final CopyOnWriteArrayList<ScrollListener> listeners = new CopyOnWriteArrayList<>();

    public static EventRegistry getInstance() {
        if (instance == null) {
            synchronized (EventRegistry.class) {
                if (instance == null) {
                    instance = new EventRegistry();
                }
            }
        }
        return instance;
    }

    /** Forgets every strip, when the home screen goes away. */
    public static void clear() {
        if (instance != null) {
            instance.listeners.clear();
        }
    }

    public void register(ScrollListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(ScrollListener listener) {
        listeners.remove(listener);
    }

    public void onScrollUp(int distance) {
        for (ScrollListener l : listeners) l.onScrollUp(distance);
    }

    public void onScrollDown(int distance) {
        for (ScrollListener l : listeners) l.onScrollDown(distance);
    }

    /** The list is back at its top: strips return to their start. */
    public void onScrollToTop() {
        for (ScrollListener l : listeners) l.onScrollReset();
    }

    /** The list reached its end. */
    public void onScrollToBottom() {
        for (ScrollListener l : listeners) l.onScrollStart();
    }
}
