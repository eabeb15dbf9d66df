package com.galvovex.fangcheng.util;

import android.widget.ImageView;

/**
 * Turns a drop-down arrow: up (180°) while its list is open, back down when it closes.
 */
public class ArrowAnimUtils {

    public static void rotateArrow(ImageView arrow, boolean close, int durationMs) {
        if (arrow == null) {
            return;
        }
        arrow.animate().rotation(close ? 0f : 180f).setDuration(durationMs).start();
    }
}
