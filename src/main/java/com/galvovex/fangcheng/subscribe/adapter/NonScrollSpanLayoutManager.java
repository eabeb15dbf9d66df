/*
 * Grid layout manager that never scrolls vertically, for grids placed inside the scrolling list.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * spanCount goes straight to GridLayoutManager as the column count.
 */
class NonScrollSpanLayoutManager extends GridLayoutManager {
    final SubAdapter adapter;
    NonScrollSpanLayoutManager(SubAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        //禁止垂直滑动
        return false;
    }
}
