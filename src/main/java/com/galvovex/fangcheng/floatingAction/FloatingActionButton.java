/*
 * Builds a round white image button: after super has applied the attributes, the constructor
 * replaces any background with an opaque white oval GradientDrawable.
 */
package com.galvovex.fangcheng.floatingAction;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round image button of a FloatingActionMenu.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(0xFFFFFFFF);
        setBackground(bg);
    }
}
