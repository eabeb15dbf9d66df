package com.galvovex.fangcheng.widget;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Gray (desaturated) drawing of an image, for one-key gray mode.
 */
final class GrayFilters {
    private GrayFilters() {
    }

    static void apply(ImageView view, boolean gray) {
        if (gray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            view.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            view.clearColorFilter();
        }
    }
}
