/*
 * Wraps a private ViewPager subclass and drives it from a main-thread Handler. restartPlay clears
 * any pending step and, when playDelay is above 0, posts playNext, which moves one page and posts
 * itself again. Setting the adapter or the delay, or attaching to a window, restarts this loop;
 * detaching removes it. onMeasure sets the height from the width whenever ratio is positive.
 */
package com.galvovex.fangcheng.widget.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that can page by itself every playDelay ms, keeps height = width / ratio, and can
 * have swiping turned off.
 */
public class RollPagerView extends RelativeLayout {
    private final SlideViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playDelay;
    private double ratio;

    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // Checked on every step, so a delay of 0 or an adapter with one page ends the loop at
            // its next run without reposting.
            if (playDelay > 0 && adapter != null && adapter.getCount() > 1) {
                // The modulo wraps the last page back to the first; for example, with 5 pages,
                // page 4 goes to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
                handler.postDelayed(this, playDelay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new SlideViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        restartPlay();
    }

    /**
     * Milliseconds between automatic pages; 0 stops paging by itself.
     */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        restartPlay();
    }

    /**
     * Width divided by height; 0 leaves the height to the layout.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setSlide(boolean slide) {
        viewPager.slide = slide;
    }

    private void restartPlay() {
        // Removing first keeps at most one pending step, so repeated calls never stack into faster
        // paging.
        handler.removeCallbacks(playNext);
        if (playDelay > 0) {
            handler.postDelayed(playNext, playDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the handler would keep posting steps and holding the view after it leaves
        // the window.
        handler.removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // For example, width 1080 with ratio 2.0 gives an exact height of 540; the int cast
            // drops any fraction.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static class SlideViewPager extends ViewPager {
        boolean slide = true;

        SlideViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With slide off, the pager neither intercepts nor consumes touches, but paging
            // through setCurrentItem still works.
            return slide && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return slide && super.onTouchEvent(ev);
        }
    }
}
