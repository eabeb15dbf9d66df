/*
 * Sets up a TextView as a badge: a red GradientDrawable with round corners behind centred white
 * text.
 */
package com.galvovex.fangcheng.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread badge of a tab: white text on a round red background.
 */
public class MsgView extends AppCompatTextView {

    public MsgView(Context context) {
        // The code-only constructor passes null attributes to the two-argument one.
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        // A corner radius of 100 px, more than half the height of a small badge, rounds its ends.
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }
}
