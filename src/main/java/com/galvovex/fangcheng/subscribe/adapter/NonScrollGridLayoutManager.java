/*
 * Grid layout manager that never scrolls vertically, so an inner grid leaves vertical scrolling to
 * its parent list.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The span count passed in sets the number of grid columns.
 */
class NonScrollGridLayoutManager extends GridLayoutManager {

    /**
     * Held only as a reference; no method of this class reads it.
     */
    final SubAdapter adapter;
    NonScrollGridLayoutManager(SubAdapter adapter, Context context, int span) {
        super(context, span);
        this.adapter = adapter;
    }

    /**
     * 是否能竖直滑动
     *
     * @return false 不可以
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
