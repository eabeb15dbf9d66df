/*
 * Linear layout manager whose canScrollVertically always returns false. A RecyclerView using it
 * will not scroll vertically by its own touch handling.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollLinearLayoutManager extends LinearLayoutManager {

    final SubAdapter subAdapter;

    NonScrollLinearLayoutManager(final SubAdapter adapter, Context context) {
        super(context);
        subAdapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
