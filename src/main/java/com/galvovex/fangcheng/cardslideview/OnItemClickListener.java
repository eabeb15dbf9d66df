package com.galvovex.fangcheng.cardslideview;

import android.view.View;

/**
 * Told which banner page was tapped, with the data shown on it.
 */
public interface OnItemClickListener {
    void onItemClick(View view, Object data, int position);
}
