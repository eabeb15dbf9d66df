/*
 * Holds the views of one news list row: a LinearLayout parent, a RatioFrameLayout and a
 * RoundImageView. ButterKnife.bind in the constructor assigns them to the public fields through
 * the matching NewsViewHolder_ViewBinding.
 */
package com.galvovex.fangcheng.home.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.parent_layout)
    public LinearLayout parent_layout;

    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;

    @BindView(R.id.imageview)
    public RoundImageView imageview;

    public NewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
