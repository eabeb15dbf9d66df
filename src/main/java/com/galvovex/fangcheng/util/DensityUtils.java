/*
 * Converts between dp, px and sp with the display metrics of the given context, reads the screen
 * size, and sets the height, top padding or top margin of views, for example to the status bar
 * height from getStatusBarHeightPx. No state is kept; every call reads the metrics afresh.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * dp/px/sp conversions, screen size and the status-bar spacing of views.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }





    public static float dip2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }


    public static int px2dp(Context context, float px) {
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, giving 10.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }



    /** A text size in sp as px. */
    public static float convertTextSize(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /** The status bar height in px: the one given when known (> 0), else the system's. */
    public static int getStatusBarHeightPx(Context context, int known) {
        if (known > 0) {
            return known;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so the height is then 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }


    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view without layout params gets new ones at full parent width.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }



    public static void setTopPadding(View view, int top) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public static void setMarginTop(View view, int top) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = top;
            // Setting the params again makes the new margin take effect; views whose params have
            // no margins are left unchanged.
            view.setLayoutParams(lp);
        }
    }
}
