/*
 * Switches an activity's window between normal and full screen. Hiding sets the window's
 * full-screen flag and asks the decor view to hide the status and navigation bars in sticky
 * immersive mode. Showing clears both again.
 */
package com.galvovex.fangcheng.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows or hides the status and navigation bars, e.g. for full-screen video.
 */
public class SystemBarUtils {

    public static void setSystemBarsVisible(Activity activity, boolean visible) {
        // Nothing happens for a null activity or one without a window.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
