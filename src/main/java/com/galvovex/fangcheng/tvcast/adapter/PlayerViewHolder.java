/*
 * Holds the title text and the RelativeLayout that receives the player view for a banner item;
 * both are looked up once when the holder is built.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;

public class PlayerViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout playerLayout;
    public TextView titleView;
    public PlayerViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.player_title_text);
        playerLayout = itemView.findViewById(R.id.player_layout);
    }
}
