/*
 * Linear layout manager that always allows vertical scrolling.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 允许竖直滑动的 LinearLayoutManager 子类。
 */
class ScrollableLinearLayoutManager extends LinearLayoutManager {

    final SubAdapter adapter;

    ScrollableLinearLayoutManager(SubAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        // Returns true unconditionally, whatever the content size.
        return true;
    }
}
