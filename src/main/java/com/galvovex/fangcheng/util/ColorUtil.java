package com.galvovex.fangcheng.util;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public class ColorUtil {

    /** The colour's red, green and blue channels as "r,g,b", e.g. 0xFF4697FF gives "70,151,255". */
    public static String toRgbString(int color) {
        return Color.red(color) + "," + Color.green(color) + "," + Color.blue(color);
    }
}
