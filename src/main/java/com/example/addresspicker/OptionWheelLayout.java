/*
 * Wraps a single full-width WheelView and forwards each user scroll to an OptionSelectListener as
 * the new index and the item at it.
 */
package com.example.addresspicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.eltetor.OptionSelectListener;

/**
 * One wheel of options; reports each newly selected option.
 */
public class OptionWheelLayout extends LinearLayout {
    private final WheelView wheelView;
    private OptionSelectListener listener;

    public OptionWheelLayout(Context context) {
        super(context);
        wheelView = new WheelView(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        wheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) {
                    // newVal is also the list index because WheelView.setData fixes the minimum at
                    // 0; programmatic setValue calls do not reach this listener.
                    listener.onItemSelected(newVal, wheelView.getCurrentItem());
                }
            }
        });
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public void setOnOptionSelectedListener(OptionSelectListener listener) {
        this.listener = listener;
    }
}
