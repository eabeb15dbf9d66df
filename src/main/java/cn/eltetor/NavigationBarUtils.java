package cn.eltetor;

import android.app.Activity;

/**
 * Colour of the system navigation bar (black under full-screen video, white otherwise).
 */
public final class NavigationBarUtils {

    private NavigationBarUtils() {
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        if (activity != null && activity.getWindow() != null && DeviceUtils.isLollipopOrAbove()) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }
}
