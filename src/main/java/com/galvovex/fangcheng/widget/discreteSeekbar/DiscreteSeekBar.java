/*
 * Extends the platform SeekBar with a listener interface that receives this class instead of
 * SeekBar, and with colour setters mapped onto the platform tint lists.
 * setOnProgressChangeListener wraps the listener in a plain OnSeekBarChangeListener, replacing any
 * set before; passing null removes it.
 */
package com.galvovex.fangcheng.widget.discreteSeekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar (0-100 by default) whose thumb, scrubber and ripple take given colours and that
 * reports changes to an OnProgressChangeListener.
 */
public class DiscreteSeekBar extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        // A single wrapper forwards all three events, passing this bar in place of the SeekBar
        // argument.
        setOnSeekBarChangeListener(listener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    public void setThumbColor(int thumbColor, int indicatorColor) {
        setThumbTintList(ColorStateList.valueOf(thumbColor));
        // The mask caps the track colour's alpha at 0x40; an opaque 0xFF112233 becomes 0x40112233,
        // about a quarter opaque.
        setProgressBackgroundTintList(ColorStateList.valueOf(indicatorColor & 0x40FFFFFF));
    }

    public void setScrubberColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setRippleColor(int color) {
        // Tints the background drawable, which is where the platform bar's touch ripple is drawn.
        setBackgroundTintList(ColorStateList.valueOf(color));
    }
}
