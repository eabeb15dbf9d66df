/*
 * Grid layout manager whose smoothScrollToPosition uses a LinearSmoothScroller with its own fit
 * rule, so the target item ends centred in the RecyclerView rather than just brought into view.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid layout manager whose smooth scroll brings the target item to the middle.
 */
public class CenterLayoutManager extends GridLayoutManager {

    public CenterLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the distance from the view's centre to the box's centre, and ignores
                // snapPreference: with box 0..1000 and view 100..300 it gives 500 - 200 = 300,
                // moving the view so that its centre lands at 500.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        // The scroller runs from the current position toward the target. It calls calculateDtToFit
        // once the target view is laid out.
        startSmoothScroll(scroller);
    }
}
