/*
 * A vertical picker built from a ScrollView holding one LinearLayout of TextView rows. setItems
 * pads the list with offset blank rows at each end, so the window of offset*2+1 rows can show any
 * real item in its middle. Each scroll change turns the scroll position into the selected row and
 * recolours the rows. When a finger lifts, a delayed snap scrolls to that row's exact boundary and
 * reports it. Row height is read lazily from the first row's measured height and cached until
 * setItems resets it, so setOffset has to come before setItems for the padding and the index maths
 * to agree.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: offset blank rows above and below the items, the middle row is the
 * selection and snaps into place when scrolling stops. The listener gets the selected row's
 * position counted with the leading blanks (item index + offset) and its text.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int rowHeight;
    private int selectedIndex = 1;
    private OnWheelViewListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The rows' texts: each item's toString(). */
    public void setItems(List<?> list) {
        items.clear();
        // Leading blanks let the first real item sit in the middle row; with offset 1 and items
        // [a, b, c], the rows are ["", a, b, c, ""] and a is at index 1.
        for (int i = 0; i < offset; i++) items.add("");
        for (Object item : list) items.add(String.valueOf(item));
        // Trailing blanks do the same for the last item, which would otherwise stop at the bottom
        // of the window.
        for (int i = 0; i < offset; i++) items.add("");
        rows.removeAllViews();
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setText(item);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            rows.addView(row);
        }
        // Forces rowHeight() to re-measure from the new first row instead of keeping a height from
        // the old rows.
        rowHeight = 0;
        refreshColors();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** Selects the item at position (0 = first item). */
    public void setSeletion(final int position) {
        // Scrolling to y = position*rowHeight puts row position at the top of the window, so the
        // middle row is position+offset.
        selectedIndex = position + offset;
        // Posted so that it runs after layout; rowHeight() is evaluated when the runnable runs, by
        // which time the rows may have been measured.
        post(() -> smoothScrollTo(0, position * rowHeight()));
        refreshColors();
    }

    private int rowHeight() {
        // Cached only once a non-zero height is available; before the first measure pass this
        // returns 0 and callers skip their work.
        if (rowHeight == 0 && rows.getChildCount() > 0) {
            rowHeight = rows.getChildAt(0).getMeasuredHeight();
        }
        return rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (rowHeight() > 0) {
            // The view is exactly offset*2+1 rows tall; with offset 1 and 48px rows that is 144px.
            setMeasuredDimension(getMeasuredWidth(), rowHeight() * (offset * 2 + 1));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (rowHeight() > 0) {
            // Nearest row to the top edge plus offset gives the middle row; for t=70 and rowHeight
            // 48, round(1.46)=1, so selectedIndex is 2.
            selectedIndex = Math.round((float) t / rowHeight()) + offset;
            refreshColors();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && rowHeight() > 0) {
            // The snap runs 150 ms after the lift and uses whatever selectedIndex onScrollChanged
            // has set by then.
            postDelayed(this::snap, 150);
        }
        return super.onTouchEvent(ev);
    }

    private void snap() {
        // Undoes the offset added in onScrollChanged, so the selected row lands exactly in the
        // middle.
        smoothScrollTo(0, (selectedIndex - offset) * rowHeight());
        // The index passed to the listener still counts the leading blanks; the bound check keeps
        // items.get in range.
        if (listener != null && selectedIndex < items.size()) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshColors() {
        // Only the selected row is black and the others are light grey, so the middle row stands
        // out.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.LTGRAY);
        }
    }
}
