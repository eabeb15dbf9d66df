/*
 * Single-wheel picker offering 男 and 女. The OptionWheelLayout is the dialog body, and on ok the
 * current index and string go to the OnSexItemSelectListener.
 */
package com.example.addresspicker;

import android.app.Activity;
import android.view.View;

import cn.eltetor.OnSexItemSelectListener;

import java.util.Arrays;

/**
 * Picks 男 or 女.
 */
public class SexPicker extends PickerDialog {
    private final OptionWheelLayout wheelLayout;
    private OnSexItemSelectListener pickedListener;

    public SexPicker(Activity activity) {
        super(activity);
        wheelLayout = new OptionWheelLayout(activity);
        wheelLayout.getWheelView().setData(Arrays.asList("男", "女"));
    }

    public void setCycleDisabled(boolean disabled) {
        wheelLayout.getWheelView().setCycleDisabled(disabled);
    }

    /**
     * Only the exact strings 男 or 女 select a wheel item; anything else, or null, leaves the
     * current one.
     */
    public void setDefaultValue(String value) {
        wheelLayout.getWheelView().setDefaultValue(value);
    }

    public void setOnOptionPickedListener(OnSexItemSelectListener listener) {
        pickedListener = listener;
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    @Override
    protected View createBody() {
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        if (pickedListener != null) {
            WheelView wheel = wheelLayout.getWheelView();
            // getValue is 0 for 男 and 1 for 女, matching the list order above.
            pickedListener.onItemSelected(wheel.getValue(), wheel.getCurrentItem());
        }
    }
}
