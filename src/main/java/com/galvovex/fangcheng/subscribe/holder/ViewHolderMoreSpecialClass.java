/*
 * Holds the gallery layout and RecyclerView of an item, which are bound from the row's root view
 * when the holder is built.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;

public class ViewHolderMoreSpecialClass {
    /**
     * viewHolder-多个专题
     */
    public static class ViewHolderMoreSpecial {

        @BindView(R.id.ll_gallery)
        public LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        public RecyclerView columnGallery;

        public ViewHolderMoreSpecial(View view) {
            // Both ids are required, so binding throws if either one is missing.
            ButterKnife.bind(this, view);
        }
    }
}
