package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that darkens while pressed. themeGray 1 (the app's grey mourning theme) keeps it from
 * being tinted, so the grey filter set on it stays in place.
 */
public class MaskableImageView extends AppCompatImageView {

    private int themeGray;

    public MaskableImageView(Context context, int themeGray) {
        super(context);
        this.themeGray = themeGray;
        setClickable(true);
    }

    public MaskableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (themeGray == 1) {
            return;
        }
        if (pressed) {
            setColorFilter(Color.argb(0x55, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
