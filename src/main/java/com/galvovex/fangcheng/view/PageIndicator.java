package com.galvovex.fangcheng.view;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator bound to a ViewPager that follows its paging.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void bindViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void redraw();
}
