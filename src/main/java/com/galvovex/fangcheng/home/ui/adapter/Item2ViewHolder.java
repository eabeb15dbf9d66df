/*
 * Holds the three views of a wide tile. Each view is looked up once by id when the holder is
 * built, so binding code sets the picture and title directly without searching the row again.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;

/**
 * Wide service column tile (service_column_item2): a 16:9 image with the column name.
 */
public class Item2ViewHolder extends RecyclerView.ViewHolder {
    public final View itemLayout;
    public final ImageView imageIv;
    public final TextView titleTv;

    public Item2ViewHolder(View itemView) {
        super(itemView);
        itemLayout = itemView.findViewById(R.id.item_parent_layout);
        imageIv = itemView.findViewById(R.id.home_service_griditem_image);
        titleTv = itemView.findViewById(R.id.home_service_griditem_title);
    }
}
