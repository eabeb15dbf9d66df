package com.galvovex.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Indeterminate loading spinner tinted in the theme colour.
 */
public class NfProgressBar extends ProgressBar {

    public NfProgressBar(Context context) {
        this(context, null);
    }

    public NfProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setColorFilter(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    /** Whether the spinner is turning: indeterminate and shown on screen. */
    public boolean isAnimating() {
        return isIndeterminate() && getVisibility() == VISIBLE && isShown();
    }
}
