package com.galvovex.fangcheng.oneKeyLogin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Remembers where the auth page's background images were saved: a key maps to a file path, kept
 * in the "authsdk_cache" preferences. Files live under the app's files dir.
 */
public class CacheManage {
    private final SharedPreferences preferences;
    private final File dir;

    public CacheManage(Application application) {
        preferences = application.getSharedPreferences("authsdk_cache", Context.MODE_PRIVATE);
        dir = new File(application.getFilesDir(), "authsdk");
    }

    public File getDir() {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public void put(String key, String path) {
        preferences.edit().putString(key, path).apply();
    }

    /**
     * The path saved under key, or null when nothing was saved or the file is gone.
     */
    public String get(String key) {
        String path = preferences.getString(key, null);
        return path != null && new File(path).exists() ? path : null;
    }
}
