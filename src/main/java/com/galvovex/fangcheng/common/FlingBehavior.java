/*
 * AppBarLayout behavior that decides whether a nested fling counts as consumed, based on the fling
 * direction and the scrolling child's position.
 */
package com.galvovex.fangcheng.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ScrollingView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 根据滚动视图的位置决定fling是否已被消费
 */
public final class FlingBehavior extends AppBarLayout.Behavior{

    public FlingBehavior() {
    }

    /**
     * The two-argument constructor lets the behavior be set from a layout attribute.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        if (target instanceof ScrollingView) {
            // A positive velocityY (toward the end of the content), or a list not at its top,
            // marks the fling consumed. Only a fling toward the start with the list at offset 0 is
            // reported unconsumed. Other targets keep the incoming flag.
            ScrollingView scrollView = (ScrollingView) target;
            /**
            * 向上fling或滚动视图未在顶部时视为已消费
            */
            if (velocityY > 0 || scrollView.computeVerticalScrollOffset() > 0) {
                consumed = true;
            }else {
                consumed = false;
            }
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }
}
