// Stand-in for the GraceViewPager library (com.lancewu.graceviewpager, not served): only the members this app calls.
package com.lancewu.graceviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer that gets each page's position measured with the page margin counted in
 * (0 = centred, -1/1 = one page to the left/right), for the adapter's pages only.
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    private final GracePagerAdapter<?> adapter;

    public GracePageTransformer(@NonNull GracePagerAdapter<?> adapter) { this.adapter = adapter; }

    public abstract void transformPageWithCorrectPosition(@NonNull View page, float position);

    @Override
    public final void transformPage(@NonNull View page, float position) {
        if (!adapter.isItemView(page)) return;
        if (page.getParent() instanceof ViewPager) {
            ViewPager pager = (ViewPager) page.getParent();
            int step = page.getWidth() + pager.getPageMargin();
            if (step > 0) position = (page.getLeft() - pager.getScrollX() - pager.getPaddingLeft()) / (float) step;
        }
        transformPageWithCorrectPosition(page, position);
    }
}
