/*
 * Declares a holder for a top-quick item with a list, a tag image and title, and two plain views.
 * Its constructor hands itself and the item root to ButterKnife, which fills the fields through
 * ViewHolderTopQuick$ViewHolderTopQuickStatic_ViewBinding.
 */
package com.galvovex.fangcheng.topquick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;

public class ViewHolderTopQuick {

    public static class ViewHolderTopQuickStatic {

        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;

        @BindView(R.id.parent_layout)
        public View parent_layout;

        @BindView(R.id.divide_line)
        public View divide_line;

        @BindView(R.id.top_tag_layout)
        public LinearLayout top_tag_layout;

        @BindView(R.id.tag_image)
        public ImageView tag_image;

        @BindView(R.id.tag_title)
        public TextView tag_title;

        public ViewHolderTopQuickStatic(View view) {
            // Throws if any annotated id is missing from the view or has another type.
            ButterKnife.bind(this, view);
        }
    }
}
