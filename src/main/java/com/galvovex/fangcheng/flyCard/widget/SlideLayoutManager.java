/*
 * Lays out the adapter's last few items as a centered stack, with the last position on top. Each
 * card below the top is pushed down by r and narrowed by shadowRatio per level. Every pass scraps
 * all views and rebuilds the stack. Each pass also leaves the last card's measured width and
 * height in static fields of FlyCardPlayerHelper. The values set here are the starting point that
 * SlideItemTouchHelperCallback.onChildDraw interpolates from during a swipe.
 */
package com.galvovex.fangcheng.flyCard.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.util.DensityUtils;

public class SlideLayoutManager extends RecyclerView.LayoutManager {
    public SlideRootView rootView;

    public SlideLayoutManager() {

    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        //默认的layoutParams大小为wrap_content;
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Scrapping every attached view lets each pass add only the current last items, so
        // positions that have left the stack are not re-added.
        detachAndScrapAttachedViews(recycler);
        int retryLimit = FlyCardPlayerHelper.retryLimit;
        int count = getItemCount();
        // only the last retryLimit items are stacked
        int start = count - retryLimit;
        if (start < 0) {
            start = 0;
        }
        // A MATCH_PARENT card's height is reduced below by this many steps of r.
        int tempheight = retryLimit + 1;
        // Both branches compute the same layout and differ only in the level count. It is
        // retryLimit when there are more items than that; otherwise it is the item count, since
        // every item is then shown.
        boolean isCount = count > retryLimit;
        int num = 0;

        if (isCount) {
            for (int i = start; i < count; i++) {
                View childView = recycler.getViewForPosition(i);
                addView(childView);
                measureChild(childView, 0, 0);
                int childWidth = getDecoratedMeasuredWidth(childView);
                int childHeight = getDecoratedMeasuredHeight(childView);
                int left = (int) ((getWidth() - childWidth) / 2f);
                int top = (int) ((getHeight() - childHeight) / 2f);

                // These are overwritten for each card, so after the loop they hold the size of the
                // last card laid out.
                FlyCardPlayerHelper.playState = childHeight;
                FlyCardPlayerHelper.liveStatus = childWidth;

                layoutDecorated(childView, left, top, left + childWidth, top + childHeight);
                int height = childView.getMeasuredHeight();
                int r = DensityUtils.dp2px(childView.getContext(), FlyCardPlayerHelper.defaultRadius);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childView.getLayoutParams();
                // Shrinks the card by (retryLimit + 1) * r; e.g. 1000 px measured, retryLimit 3
                // and r 20 px give 920 px. Once rewritten the params are no longer MATCH_PARENT,
                // so the same params are not shrunk again.
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    lp.height = height - tempheight * r;
                    childView.setLayoutParams(lp);
                }
                // num counts from 0 at start. With retryLimit 3 and 5 items, positions 2, 3 and 4
                // get offsets 2r, r and 0, and scales 1 - 2*shadowRatio, 1 - shadowRatio and 1.
                float target = (retryLimit - num - 1) * r;
                float scale = 1 - (retryLimit - num - 1) * FlyCardPlayerHelper.shadowRatio;
                // The top card's target is 0, so any translation already on it is cleared.
                if (num != retryLimit - 1) {
                    childView.setTranslationY(target);
                } else {
                    childView.setTranslationY(0);
                }
                childView.setScaleX(scale);

                num++;

                // A card faded to alpha 0 during a swipe can come back from the recycler, so it is
                // made visible again; any alpha above zero is left as it is.
                if (childView.getAlpha() <= 0) {
                    childView.setAlpha(1);
                }
            }
        } else {
            // Here start is 0, so all items are stacked; e.g. with 2 items the bottom card gets
            // offset r and the top card 0.
            int itemsCount = count;
            for (int i = start; i < count; i++) {
                View childView = recycler.getViewForPosition(i);
                addView(childView);
                measureChild(childView, 0, 0);
                int childWidth = getDecoratedMeasuredWidth(childView);
                int childHeight = getDecoratedMeasuredHeight(childView);
                int left = (int) ((getWidth() - childWidth) / 2f);
                int top = (int) ((getHeight() - childHeight) / 2f);
                FlyCardPlayerHelper.playState = childHeight;
                FlyCardPlayerHelper.liveStatus = childWidth;
                layoutDecorated(childView, left, top, left + childWidth, top + childHeight);
                int height = childView.getMeasuredHeight();
                int r = DensityUtils.dp2px(childView.getContext(), FlyCardPlayerHelper.defaultRadius);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childView.getLayoutParams();
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    lp.height = height - tempheight * r;
                    childView.setLayoutParams(lp);
                }
                float target = (itemsCount - num - 1) * r;
                float scale = 1 - (itemsCount - num - 1) * FlyCardPlayerHelper.shadowRatio;
                if (num != itemsCount - 1) {
                    childView.setTranslationY(target);
                } else {
                    childView.setTranslationY(0);
                }
                childView.setScaleX(scale);

                num++;
                if (childView.getAlpha() <= 0) {
                    childView.setAlpha(1);
                }
            }
        }

    }

    public SlideLayoutManager(SlideRootView rootView) {
        this.rootView = rootView;
    }

}
