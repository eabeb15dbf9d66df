// Stand-in for the GraceViewPager library (com.lancewu.graceviewpager, not served): only the members this app calls.
package com.lancewu.graceviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose pages may overlap or leave gaps (a negative or positive page margin). */
public class GraceViewPager extends ViewPager {
    public GraceViewPager(Context context) { this(context, null); }

    public GraceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public void setGraceAdapter(GracePagerAdapter<?> adapter) {
        adapter.pager = this;
        setAdapter(adapter);
    }

    /** Space between pages; below 0 the neighbours slide under the current page. */
    public void setGracePageMargin(int margin) {
        setPageMargin(margin);
        setOffscreenPageLimit(Math.max(getOffscreenPageLimit(), 2));
    }
}
