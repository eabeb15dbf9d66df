/*
 * Vertical-list layout manager used by the adapter that always reports vertical scrolling as
 * allowed.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class ScrollableLayoutManager extends LinearLayoutManager {
    final SubAdapter subAdapter;

    ScrollableLayoutManager(SubAdapter subAdapter, Context context) {
        super(context);
        this.subAdapter = subAdapter;
    }

    /**
     * Overrides the base check, which answers from the orientation, so true is returned even when
     * the layout is horizontal.
     */
    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
