// Stand-in for the Shuwen news analytics SDK (com.shuwen.analytics, not served): only the members this app calls.
package com.shuwen.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

/** Counts the app's launches and page views locally (shared preferences "news_analytics"); no upload. */
public class NewsAnalytics {
    private static boolean inited;

    public static synchronized void init(Context context) {
        if (inited) return;
        inited = true;
        Application app = (Application) context.getApplicationContext();
        SharedPreferences prefs = app.getSharedPreferences("news_analytics", Context.MODE_PRIVATE);
        prefs.edit().putInt("launches", prefs.getInt("launches", 0) + 1).apply();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                String key = "pv_" + a.getClass().getSimpleName();
                prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
                Log.d("NewsAnalytics", "page view " + a.getClass().getSimpleName());
            }

            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
    }
}
