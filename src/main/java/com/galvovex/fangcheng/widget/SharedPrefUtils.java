/*
 * Static wrappers over one private preferences file, opened through the application context on
 * each call.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (auto play, mobile-network download, audio play order) in its shared
 * preferences file.
 */
public final class SharedPrefUtils {

    private static final String FILE = "app_settings";

    private SharedPrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply makes the value visible in memory at once and writes it to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
