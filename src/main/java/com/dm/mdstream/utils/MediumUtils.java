/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.dm.mdstream.utils;

import android.content.Context;

/**
 * Size helpers of the stream pages.
 */
public class MediumUtils {

    public static int dipToPixels(Context context, int dip) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
