/*
 * Plain holder that keeps the inflated item view and returns it from getItemView, so adapters can
 * find child views while binding.
 */
package com.galvovex.fangcheng.flyCard.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private View itemView;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public View getItemView() {
        return this.itemView;
    }
}
