package com.galvovex.fangcheng.widget.customRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter with section headers: rows with the same header id share one header, which
 * HeaderDecoration draws above the first of them (and keeps at the top while scrolling).
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T viewholder, int position);
}
