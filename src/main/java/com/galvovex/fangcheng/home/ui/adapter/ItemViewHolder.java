/*
 * Caches a tile's views by id when the holder is built: the outer item layout, the content box
 * inside it, the icon and the title. An adapter can then bind each one directly on every reuse
 * without another lookup.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;

/**
 * Service column tile (service_column_item): icon and name inside a padded content box.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final LinearLayout contentLayout;
    public final ImageView imageIv;
    public final TextView titleTv;

    /**
     * An id missing from the inflated layout leaves its field null, since findViewById returns
     * null for an absent id.
     */
    public ItemViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item_parent_layout);
        contentLayout = itemView.findViewById(R.id.content_layout);
        imageIv = itemView.findViewById(R.id.home_service_griditem_image);
        titleTv = itemView.findViewById(R.id.home_service_griditem_title);
    }
}
