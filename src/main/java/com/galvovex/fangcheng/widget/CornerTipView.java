/*
 * Text view whose setTipBackgroundColor gives it a solid fill of the given colour with 2dp rounded
 * corners.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A short tag on a rounded background of a given colour.
 */
public class CornerTipView extends AppCompatTextView {

    public CornerTipView(Context context) {
        super(context);
    }

    public CornerTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipBackgroundColor(int color) {
        // Each call builds a fresh drawable, so changing the colour never alters a background
        // shared with another view.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Corner radius of 2dp in pixels, for example 6px at density 3.
        background.setCornerRadius(2 * getResources().getDisplayMetrics().density);
        setBackground(background);
    }
}
