/*
 * Linear layout manager that reports it cannot scroll vertically, so a RecyclerView using it lays
 * out its rows without scrolling them itself.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollLayoutManager extends LinearLayoutManager {
    final SubAdapter adapter;

    NonScrollLayoutManager(final SubAdapter subAdapter, Context context) {
        super(context);
        this.adapter = subAdapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
