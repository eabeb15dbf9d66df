/*
 * Static helpers that find a view's position in screen coordinates, test a raw touch point against
 * it, and read an activity's requested orientation.
 */
package com.galvovex.fangcheng;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * view相关
 */
public class ViewUtils {

    /**
     * 获取view在屏幕的位置
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * 获取view在屏幕的边框
     */
    public static RectF getBoundsOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: a 100x50 view at screen point (10, 20) gives the rectangle 10, 20, 110, 70.
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static boolean isTouchInside(View view, MotionEvent e) {
        float rx = e.getRawX();
        float ry = e.getRawY();
        RectF bounds = getBoundsOnScreen(view);
        // RectF.contains counts the left and top edges but not the right or bottom ones, and a
        // zero-size view contains no point.
        return bounds.contains(rx, ry);
    }

    // 是否横屏显示
    public static boolean isLandscape(Activity activity) {
        // Only SCREEN_ORIENTATION_LANDSCAPE counts; every other requested value, including the
        // sensor and reverse landscape ones, returns false.
        int orientation = activity.getRequestedOrientation();
        if(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return true;
        }else {
            return false;
        }
    }
}
