/*
 * LinearLayoutManager that scales each child after every scroll by its distance from the middle of
 * the list along the layout axis. The scale falls linearly from 1 at the middle to 0.8 at a
 * quarter of the width or height away, and stays at 0.8 beyond that. Scaling happens only in the
 * scroll callbacks, so children keep their current scale until the first scroll.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    // 最多缩放量
    private final float scaleDelta = 0.2f;
    // 缩放层级
    private final float zoomRange = 0.5f;

    public CenterZoomLayoutManager(Context context) {
        super(context);
    }

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrolling along the axis that does not match the orientation is refused by returning 0.
        if (getOrientation() == HORIZONTAL) {
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            // 屏幕中心点
            float mid = getWidth() / 2f;
            // 超过一半范围不变
            float max = zoomRange * mid;
            // 最小目标值
            float finalMin = 1 - scaleDelta;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // item center
                float center = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f;

                // Example: width 1000 gives mid 500 and max 250. A child centered at 625 has d
                // 125, so y = -0.2 × 125 / 250 + 1 = 0.9.
                float d = Math.min(max, Math.abs(mid - center));
                // y = k*x + b
                float k = finalMin - 1;
                float b = 1;
                float y = k * (d - 0f) / (max - 0f) + b;
                child.setScaleX(y);
                child.setScaleY(y);
            }
            return scrolled;
        }
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == VERTICAL) {
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            // 屏幕中心点
            float mid = getHeight() / 2f;
            // 超过一半范围不变
            float max = zoomRange * mid;
            // 最小目标值
            float finalMin = 1 - scaleDelta;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // item center
                float center = (getDecoratedBottom(child) + getDecoratedTop(child)) / 2f;

                // Same formula as the horizontal case, using child centers on the vertical axis
                // and the list height.
                float d = Math.min(max, Math.abs(mid - center));
                // y = k*x + b
                float k = finalMin - 1;
                float b = 1;
                float y = k * (d - 0f) / (max - 0f) + b;
                child.setScaleX(y);
                child.setScaleY(y);
            }
            return scrolled;
        }
        return 0;
    }
}
