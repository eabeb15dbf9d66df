package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose touches show a ripple in a set colour.
 */
public class RippleView extends FrameLayout {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The ripple colour; alpha 1..255 is its opacity, 0 keeps a light default of 0x33. */
    public void setRippleColor(int color, int alpha) {
        int rippleColor = Color.argb(alpha > 0 ? alpha : 0x33, Color.red(color), Color.green(color), Color.blue(color));
        setForeground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null, new ColorDrawable(Color.WHITE)));
        setClickable(true);
    }
}
