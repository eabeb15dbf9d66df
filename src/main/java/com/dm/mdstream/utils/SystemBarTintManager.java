/*
 * Wraps one activity's window. Tinting is off until setStatusBarTintEnabled(true) is called, and
 * both colour setters do nothing while it is off.
 */
package com.dm.mdstream.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Tints the status bar of an activity's window with a colour resource once tinting is enabled.
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        if (enabled) {
            // Turning tinting off later leaves this flag and the current colour in place.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    public void setStatusBarTintResource(int colorRes) {
        if (statusBarTintEnabled) {
            // Takes a colour resource ID, while setStatusBarTintColor takes a colour value
            // directly.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
