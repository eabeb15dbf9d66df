/*
 * Lays out tab items in a line with a LinearSnapHelper, so a fling settles with one child centred.
 * attach must run first: it installs the manager and snap helper, picks the starting adapter
 * position and registers the scroll listener that drives the rest. After every scroll and
 * completed layout, each child is passed to the item transformer with its distance from the
 * centre. When scrolling stops, the centred child becomes currentPosition and the transformer and
 * tab listener are told.
 */
package com.galvovex.fangcheng.flyCard.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gallery for the column tab bar: the item nearest the centre snaps into place and is
 * the selected one. With more than two items the adapter loops, and the list starts at
 * startPosition so it can be scrolled both ways. The transformer scales items by their distance
 * from the centre.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public static final int INITIAL_POSITION = 0;
    /** First adapter position of a looping list: half of Integer.MAX_VALUE. */
    public static int startPosition = Integer.MAX_VALUE / 2;

    public interface ItemTransformer {
        void transform(GalleryLayoutManager layoutManager, View item, float fraction);

        void onCenterItemChanged(GalleryLayoutManager layoutManager, View centerViewItem, int centerPosition);
    }

    public interface OnTabSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position, boolean isLeft);

        void onItemScrolled(RecyclerView recyclerView, View item, int position, int offsetX, boolean isLeft);

        void onScrollStateChanged(RecyclerView recyclerView, int state);
    }

    public interface OnTabScrollListener {
        void onScrolled(int dx, int dy);
    }

    public int currentPosition;
    private final int itemCount;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ItemTransformer itemTransformer;
    private OnTabSelectedListener tabSelectedListener;
    private OnTabScrollListener tabScrollListener;

    public GalleryLayoutManager(int orientation, int itemCount) {
        super(null, orientation, false);
        this.itemCount = itemCount;
    }

    /** Sets this manager on recyclerView and selects the item selectedIndex places after the start. */
    public void attach(final RecyclerView recyclerView, int selectedIndex) {
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        // Example: with 5 items and selectedIndex 2 the list starts at 1073741825. With 2 items or
        // fewer there is no loop, so selectedIndex 1 starts at plain position 1.
        currentPosition = (itemCount > 2 ? startPosition : 0) + selectedIndex;
        scrollToPosition(currentPosition);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                applyTransform();
                View center = getSelectedView();
                // Reported only while the list moves horizontally; a negative dx marks a scroll
                // towards the left.
                if (tabSelectedListener != null && center != null && dx != 0) {
                    tabSelectedListener.onItemScrolled(rv, center, getPosition(center), dx, dx < 0);
                }
                if (tabScrollListener != null) {
                    tabScrollListener.onScrolled(dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (tabSelectedListener != null) {
                    tabSelectedListener.onScrollStateChanged(rv, newState);
                }
                // Selection is settled only once scrolling stops, after the snap has centred a
                // child.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View center = getSelectedView();
                if (center == null) {
                    return;
                }
                int position = getPosition(center);
                if (tabSelectedListener != null) {
                    // Reported at rest with offset 0 even when the centred item has not changed.
                    tabSelectedListener.onItemScrolled(rv, center, position, 0, position < currentPosition);
                }
                if (position != currentPosition) {
                    // Compared before currentPosition is overwritten, so isLeft means the new item
                    // lies before the old one. The listeners below already see the new value
                    // through getCurrentPosition.
                    boolean isLeft = position < currentPosition;
                    currentPosition = position;
                    if (itemTransformer != null) {
                        itemTransformer.onCenterItemChanged(GalleryLayoutManager.this, center, position);
                    }
                    if (tabSelectedListener != null) {
                        tabSelectedListener.onItemSelected(rv, center, position, isLeft);
                    }
                }
            }
        });
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Transforms again after each layout, so children are scaled before any scroll happens,
        // for example right after the initial scrollToPosition.
        applyTransform();
    }

    /** Each child's fraction is its centre's distance from the bar's centre in child widths, -1 to 1. */
    private void applyTransform() {
        if (itemTransformer == null) {
            return;
        }
        float parentCenter = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Skips children not yet measured, whose zero width would make the fraction infinite
            // or NaN.
            if (child == null || child.getWidth() == 0) {
                continue;
            }
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Example: a bar width of 1080 gives a centre of 540; a 200 px child spanning 700 to
            // 900 has its centre at 800, so (800 − 540) / 200 = 1.3, clamped to 1. Negative
            // fractions lie left of centre.
            float fraction = Math.max(-1f, Math.min(1f, (childCenter - parentCenter) / child.getWidth()));
            itemTransformer.transform(this, child, fraction);
        }
    }

    public View getSelectedView() {
        // The snap helper's choice of the child nearest the centre, or null when it finds none,
        // such as when nothing is laid out.
        return snapHelper.findSnapView(this);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setOnTabScrollListener(OnTabScrollListener listener) {
        this.tabScrollListener = listener;
    }
}
