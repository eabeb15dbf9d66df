/*
 * Turns activity lifecycle callbacks into app-level foreground and background events. A single
 * tracker is registered once and counts started activities. It calls its listener when that count
 * rises from zero or falls back to zero.
 */
package com.galvovex.fangcheng;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 检测当前APP状态，前台/后台切换事件监听
 */
public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static AppForegroundTracker instance;
    private ForegroundListener listener;
    public int startedCount = 0;

    /**
     * Creates and registers the tracker only on the first call; later calls ignore their argument
     * and return the same instance.
     */
    public static AppForegroundTracker getInstance(Application app) {
        if (instance == null) {
            instance = new AppForegroundTracker();
            app.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Compares the count before incrementing, so only the start that lifts it from 0 to 1
        // reports foreground; setListener must run before that.
        if (startedCount++ == 0 ) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that last stop
        // reports background.
        if (--startedCount == 0) {
            listener.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public interface ForegroundListener {
        /**
         * app打开（或者切换到前台）
         */
        void onForeground();

        /**
         * app关闭（或者切换到后台）
         */
        void onBackground();
    }




}
