/*
 * Item decoration that reserves a gap to the right of and below each cell, except in the last
 * column and last row, and paints the divider drawable into those gaps. The span count comes from
 * a GridLayoutManager, and any other layout manager counts as one column. With a null divider, no
 * gap is reserved and nothing is drawn.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines between the cells of a grid (or list) RecyclerView: the given drawable, or the theme's
 * list divider. Its intrinsic width and height are the gaps.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Context context) {
        // Reads the theme's listDivider drawable; the TypedArray must be recycled after use.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerGridItemDecoration(Context context, Drawable divider) {
        this.divider = divider;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A theme without a list divider leaves the offsets at zero.
        if (divider == null) {
            return;
        }
        int spans = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // Position 2 with 3 spans gives (2 + 1) % 3 == 0, the last column, so it gets no right
        // gap.
        boolean lastColumn = (position + 1) % spans == 0;
        // The last row starts count minus the size of the final partial row: 10 items in 3 spans
        // give 10 - 1 = 9, so only item 9 is in it, while 9 items give 9 - 3 = 6.
        boolean lastRow = position >= count - (count % spans == 0 ? spans : count % spans);
        outRect.set(0, 0, lastColumn ? 0 : divider.getIntrinsicWidth(), lastRow ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            // The horizontal line is stretched by the divider width so it also covers the corner
            // where it crosses the vertical line.
            int right = child.getRight() + lp.rightMargin + divider.getIntrinsicWidth();
            int top = child.getBottom() + lp.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
            // The vertical line fills the right gap and runs the child's full height including
            // margins; it is drawn even for cells that reserved no gap.
            int vLeft = child.getRight() + lp.rightMargin;
            divider.setBounds(vLeft, child.getTop() - lp.topMargin, vLeft + divider.getIntrinsicWidth(), child.getBottom() + lp.bottomMargin);
            divider.draw(c);
        }
    }
}
