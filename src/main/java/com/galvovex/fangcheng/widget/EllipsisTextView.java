/*
 * Text view that, after every layout pass, reports to its listener whether the last line of the
 * text is ellipsized and by how many characters.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * Tells its listener after each layout whether the last line is cut short, and by how many
 * characters.
 */
public class EllipsisTextView extends TypefaceTextView {
    private OnEllipsisListener onEllipsisListener;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEllipsisListener(OnEllipsisListener listener) {
        this.onEllipsisListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The layout is read after super.onLayout, so it reflects the current size and text.
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        // The layout is null before the text has been measured, and a layout with no lines is
        // skipped, so the listener may not fire on the first pass.
        if (onEllipsisListener != null && layout != null && layout.getLineCount() > 0) {
            // Only the last line is checked; with maxLines set, that is the line where the
            // ellipsis appears. A count of 0 reports false.
            int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
            onEllipsisListener.onEllipsis(ellipsisCount > 0, ellipsisCount);
        }
    }

    public interface OnEllipsisListener {
        void onEllipsis(boolean isEllipsis, int ellipsisCount);
    }
}
