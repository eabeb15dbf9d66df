/*
 * Dialog that shows the given view in the given style and centres its window, turning a width or
 * height of 0 or less into the window's full width or its content height.
 */
package com.galvovex.fangcheng.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Centered dialog showing the given layout; a width or height of 0 means match parent / wrap content.
 */
public class HomeLocationDialog extends Dialog {

    public HomeLocationDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        // The content must be set before the window attributes are changed.
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A positive width is in pixels; 0 or a negative value fills the parent's width.
            params.width = width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
            // A positive height is in pixels; 0 or a negative value wraps the content.
            params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }
}
