/*
 * Base for the pickers: a subclass supplies the body view through createBody and its result
 * handling through onOk. show builds a new Dialog on each call, with a cancel/ok bar, a one-pixel
 * divider and the body, reading the DialogConfig colours and style at that moment. Cancel only
 * dismisses; ok dismisses and then calls onOk, where the subclass reads its wheels.
 */
package com.example.addresspicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.addresspicker.dialog.DialogColor;
import com.example.addresspicker.dialog.DialogConfig;

/**
 * A picker dialog: a cancel / ok bar above the body the subclass builds, in the colours of
 * DialogConfig.
 */
public abstract class PickerDialog {
    protected final Activity activity;
    /**
     * Stays MATCH_PARENT until setBodyWidth converts a dp value to pixels.
     */
    private int bodyWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private Dialog dialog;

    protected PickerDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Width of the body in dp.
     */
    public void setBodyWidth(int widthDp) {
        // Pixels are dp times density, truncated: 300 dp at density 2.75 gives 825 px, and at 1.5
        // gives 450 px.
        bodyWidth = (int) (widthDp * activity.getResources().getDisplayMetrics().density);
    }

    protected abstract View createBody();

    protected abstract void onOk();

    public void show() {
        DialogColor color = DialogConfig.getDialogColor();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(color.contentBackgroundColor());
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button("取消", color.cancelTextColor());
        TextView ok = button("确定", color.okTextColor());
        View space = new View(activity);
        bar.addView(cancel);
        // Zero width with weight 1 lets the spacer take the free width, pushing cancel to the left
        // end and ok to the right end.
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        View line = new View(activity);
        line.setBackgroundColor(color.topLineColor());
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(bodyWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        bodyParams.gravity = Gravity.CENTER_HORIZONTAL;
        View body = createBody();
        // AddressPicker and SexPicker return the same view on every call, so on a second show it
        // is still attached to the previous root; it is detached first because addView throws for
        // a child that already has a parent.
        if (body.getParent() instanceof ViewGroup) {
            ((ViewGroup) body.getParent()).removeView(body);
        }
        root.addView(body, bodyParams);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full screen width, with the height following the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Any style above 0 anchors the dialog to the bottom; style 0 keeps the platform's
            // default placement.
            if (DialogConfig.getDialogStyle() > 0) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the subclass's handler runs; the wheels still hold
                // their values when onOk reads them.
                dialog.dismiss();
                onOk();
            }
        });
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(activity);
        // 12 dp of padding on every side, converted to pixels: at density 3.0 that is 36 px.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }
}
