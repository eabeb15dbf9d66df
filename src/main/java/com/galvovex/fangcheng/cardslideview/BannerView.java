/*
 * Auto-advancing ViewPager: a self-reposting Runnable on a main-thread Handler moves one page at a
 * time and wraps back to the first page.
 */
package com.galvovex.fangcheng.cardslideview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns to its next page every few seconds while looping; stopLoop halts it,
 * for example when a page is opened.
 */
public class BannerView extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long intervalMs = 3000;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The modulo wraps around: with 3 pages and current item 2, (2 + 1) % 3 gives 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // Reposting even with one page or no adapter keeps the loop running, so it moves on
            // once the adapter has more than one page.
            handler.postDelayed(this, intervalMs);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoop(long intervalMs) {
        this.intervalMs = intervalMs;
        // Removing first stops repeated startLoop calls from stacking several loops.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, intervalMs);
    }

    public void stopLoop() {
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
