/*
 * State is an item index plus a pixel offset. Touch moves change only the offset, onDraw draws
 * rows around currentPosition shifted by it, and release turns the offset into a new index and
 * resets it to zero. setData and setSelectedItemPosition both go through setCurrentItemPosition,
 * which clamps. Row height is the view height divided by the visible count, so drawing is
 * meaningful only after layout.
 */
package com.galvovex.fangcheng.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. The item in the middle row is the current one; dragging moves
 * the wheel and on release it settles on the nearest item and tells the listener. Atmospheric
 * fades rows by their distance from the middle, curtain tints the middle row, indicator draws
 * lines above and below it. Cyclic lets the first and last items join up.
 */
public class WheelPicker extends View {
    private List<String> data = new ArrayList<>();
    private int currentPosition;
    private int visibleItemCount = 5;
    /**
     * All four options start false.
     */
    private boolean cyclic, indicator, atmospheric, curtain;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    /**
     * Drag distance in pixels since ACTION_DOWN; positive when dragged down, which shows earlier
     * items.
     */
    private float offset;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data) {
        // The list is kept as passed, not copied, so later changes to it show on the next draw.
        this.data = data == null ? new ArrayList<String>() : data;
        // Clamps the old position against the new size.
        setCurrentItemPosition(currentPosition, false);
    }

    public void setVisibleItemCount(int count) {
        // Values below 1 are raised to 1 because itemHeight divides by this count.
        visibleItemCount = Math.max(1, count);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setAtmospheric(boolean atmospheric) {
        this.atmospheric = atmospheric;
        invalidate();
    }

    public void setCurtain(boolean curtain) {
        this.curtain = curtain;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    /**
     * Out-of-range positions are clamped; an empty wheel stays at 0. There is no scroll animation.
     */
    public void setCurrentItemPosition(int position, boolean animated) {
        currentPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        // Drops any drag offset so the new position is drawn centered.
        offset = 0;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        setCurrentItemPosition(position, false);
    }

    private int itemHeight() {
        // At least 1, so the offset-to-row divisions stay finite while the height is still 0
        // before layout.
        return Math.max(1, getHeight() / visibleItemCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn, not even the curtain or indicator.
        if (data.isEmpty()) return;
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        // One row more than half the visible count on each side, so partly scrolled edge rows are
        // drawn too: 5 visible gives rows -3 to 3.
        int half = visibleItemCount / 2 + 1;
        // Whole rows the drag has passed: offset 130 with h 60 gives shift round(-2.17) = -2 and
        // rest 130 - 120 = 10, so rows never drift more than half a row from their slots.
        int shift = Math.round(-offset / h);
        float rest = offset + shift * h;
        if (curtain) {
            paint.setColor(0x11000000);
            canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, paint);
        }
        if (indicator) {
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
            canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
        }
        for (int i = -half; i <= half; i++) {
            int index = currentPosition + shift + i;
            if (cyclic) {
                // Also wraps negative indexes: -1 with 5 items becomes 4.
                index = ((index % data.size()) + data.size()) % data.size();
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            // Row i sits i rows from the center, plus the leftover offset.
            float y = centerY + i * h + rest;
            // Fades linearly to a floor of 20%: with h 60 and half 3, a row 120 px from the center
            // gets 255 * (1 - 120/180) = 85.
            int alpha = atmospheric ? (int) (255 * Math.max(0.2f, 1f - Math.abs(y - centerY) / (h * half))) : 255;
            paint.setColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            // Ascent is negative, so subtracting half of descent plus ascent centers the text
            // vertically on y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel returns false for touches, so the events go elsewhere.
        if (data.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point each time, not added up per move.
                offset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down moves to earlier items: offset 130 with row 60 rounds to 2, so
                // position 5 becomes 3.
                int target = currentPosition - Math.round(offset / itemHeight());
                if (cyclic) {
                    // In cyclic mode the target wraps; otherwise setCurrentItemPosition clamps it
                    // to the ends.
                    target = ((target % data.size()) + data.size()) % data.size();
                }
                setCurrentItemPosition(target, false);
                if (listener != null) {
                    // Fires on every release or cancel, including a tap that did not move, and
                    // passes the item text as data.
                    listener.onItemSelected(this, data.get(currentPosition), currentPosition);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
