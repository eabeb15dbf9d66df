/*
 * Lays out a RecyclerView as one-item pages that snap into place, and reports page events to a
 * single ViewEventListener. Three sources drive the events. The scroll listener reports a
 * selection when scrolling goes idle, the child-attach listener reports init and release, and the
 * touch listener covers a release on the first page. The scroll methods record the last delta so
 * that a release can say which way the list moved. A null listener mutes every event.
 */
package com.galvovex.fangcheng.smallVideo.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import cn.eltetor.ViewEventListener;

public class PagerLayoutManager extends LinearLayoutManager implements View.OnTouchListener {
    private PagerSnapHelper snapHelper;
    /**
     * Last dy passed to onScrolled, kept only so onTouch can tell a negative (backward) move at
     * the first page.
     */
    private int scrollDy;

    private int scrollState;
    /**
     * Last delta requested through scrollHorizontallyBy or scrollVerticallyBy. Its sign tells
     * onPageRelease the direction, and zero counts as forward.
     */
    private int scrollDelta;
    private RecyclerView.OnScrollListener scrollListener;

    public PagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is bound to each RecyclerView this manager attaches to, which makes
        // flings settle on a single page.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachListener);
        view.setOnTouchListener(this);
        view.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                // Selection is reported only once scrolling has stopped.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(PagerLayoutManager.this);
                    if (view == null) {
                        return;
                    }
                    int position = getPosition(view);
                    if (pageListener != null) {
                        // A selection is reported only when exactly one child is laid out, meaning
                        // a page fills the list. The flag is true only for the last item; with 10
                        // items, position 9 gives true.
                        if (getChildCount() == 1) {
                            pageListener.onPageSelected(position, position == (getItemCount() - 1), view);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        // This undoes the child-attach and scroll listeners added in onAttachedToWindow. The touch
        // listener and snap helper stay set on the view.
        view.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Index errors thrown during layout are ignored.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {

        }
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (pageListener != null) {
                // This fires whenever a child attaches while it is the only child, as when the
                // first page goes into an empty list.
                if (getChildCount() == 1) {
                    pageListener.onInitComplete();
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A forward or zero last delta (for example dy = 120) releases with true, and a
            // backward delta (dy = -120) releases with false.
            if (scrollDelta >= 0) {
                if (pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view), view);
                }
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On finger lift, the snapped view decides whether the first page needs an explicit
        // selection event.
        if (event.getAction() == MotionEvent.ACTION_UP && snapHelper != null) {
            View view = snapHelper.findSnapView(this);
            if (view == null) {
                return false;
            }
            int position = getPosition(view);
            // At position 0, a negative last dy reports the page as selected with a last-page flag
            // of false. The same single-child rule applies as for the idle selection.
            if (position == 0 && scrollDy < 0) {
                if (pageListener != null) {
                    if (getChildCount() == 1) {
                        pageListener.onPageSelected(position, false, view);
                    }
                }
            }
        }
        // Returning false leaves the touch for the RecyclerView to handle, so scrolling and
        // flinging carry on.
        return false;
    }

    /**
     * Shared by all three event sources, and nulled by clearPageListener to stop events without
     * detaching the manager.
     */
    private ViewEventListener pageListener;

    public void clearPageListener() {
        pageListener = null;
    }

    public void setPageListener(ViewEventListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Every smooth scroll goes through TopSmoothScroller, so its speed applies to all
        // programmatic page changes.
        TopSmoothScroller scroller = new TopSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class TopSmoothScroller extends LinearSmoothScroller {
        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel scale inversely with density. At 480 dpi, 15/480 gives
            // 0.03125 ms per pixel, so a 1920-pixel page scrolls in about 60 ms.
            return 15f / displayMetrics.densityDpi;
        }
    }

    /**
     * Lets callers check whether a listener is set before installing one.
     */
    public boolean hasNoPageListener(){
        return pageListener == null;
    }
}
