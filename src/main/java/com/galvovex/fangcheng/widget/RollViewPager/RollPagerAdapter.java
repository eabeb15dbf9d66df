/*
 * Maps pager positions onto the real items. With looping on and more than one item, the pager gets
 * 1000 copies of the list, and each position is reduced modulo the real count before getView
 * builds the page.
 */
package com.galvovex.fangcheng.widget.RollViewPager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of a RollPagerView. With isLoop() the pages repeat without end.
 */
public abstract class RollPagerAdapter extends PagerAdapter {
    protected final RollPagerView rollPagerView;

    public RollPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    protected boolean isLoop() {
        return true;
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // For example, 3 items give 3000 positions; a single item is not repeated, so there is
        // nothing to swipe to.
        return isLoop() && realCount > 1 ? realCount * 1000 : realCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 1004 with 3 real items shows item 1004 % 3 = 2.
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
