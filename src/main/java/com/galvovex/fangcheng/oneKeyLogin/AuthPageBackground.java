/*
 * loadBackground hands the work to the given executor, where readBitmap finds or makes the cached
 * copy and decodes it, then posts the result to the activity's UI thread to apply to the layout.
 * Lookups go through CacheManage, whose get drops a saved path once its file is gone, so a deleted
 * copy is made again from the assets on the next load.
 */
package com.galvovex.fangcheng.oneKeyLogin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RelativeLayout;

import cn.eltetor.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

/**
 * Loads the auth page's background image off the main thread. The image is copied once from the
 * app's assets into the cache dir (its path kept in CacheManage under cacheKey + fileName) and
 * decoded from there afterwards. When no image is found the page gets the theme colour instead.
 */
public class AuthPageBackground {
    private final CacheManage cacheManage;
    private final ExecutorService executor;
    private final Activity activity;
    private final String cacheKey;
    private final String fileName;

    public AuthPageBackground(CacheManage cacheManage, ExecutorService executor, Activity activity, String cacheKey, String fileName) {
        this.cacheManage = cacheManage;
        this.executor = executor;
        this.activity = activity;
        this.cacheKey = cacheKey;
        this.fileName = fileName;
    }

    /**
     * themeColor is only used when no bitmap is found; it must start with '#', and a value
     * parseColor rejects is logged and leaves the layout's background unchanged.
     */
    public void loadBackground(final RelativeLayout layout, final String themeColor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = readBitmap();
                // The decode runs on the executor thread, but the layout may only be changed on
                // the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            layout.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
                        } else if (themeColor != null && themeColor.startsWith("#")) {
                            try {
                                layout.setBackgroundColor(Color.parseColor(themeColor));
                            } catch (IllegalArgumentException e) {
                                AppLogger.d("AuthPageBackground", "bad theme color " + themeColor);
                            }
                        }
                    }
                });
            }
        });
    }

    private Bitmap readBitmap() {
        // For example, cacheKey "login" and fileName "bg.png" give the key "login_bg.png".
        String key = cacheKey + "_" + fileName;
        String path = cacheManage.get(key);
        if (path == null) {
            // getDir creates the directory first when it does not exist.
            File out = new File(cacheManage.getDir(), fileName);
            try (InputStream in = activity.getAssets().open(fileName); FileOutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
                // The path is saved only after the whole copy succeeds, so a failed open or copy
                // leaves no entry and the next call tries again.
                path = out.getAbsolutePath();
                cacheManage.put(key, path);
            } catch (Exception e) {
                AppLogger.d("AuthPageBackground", "no background " + fileName);
                return null;
            }
        }
        // decodeFile returns null when the file cannot be decoded, which sends loadBackground to
        // the theme colour.
        return BitmapFactory.decodeFile(path);
    }
}
