package com.galvovex.fangcheng.widget.shadowLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card: a rounded background that casts a shadow in a settable colour.
 */
public class ShadowLayout extends FrameLayout {

    private final GradientDrawable background = new GradientDrawable();

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(background);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }

    public void setLayoutBackground(int color) {
        background.setColor(color);
    }

    /** Shadow colours exist from Android 9 on; earlier the shadow stays grey. */
    public void setShadowColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineSpotShadowColor(color);
            setOutlineAmbientShadowColor(color);
        }
    }
}
