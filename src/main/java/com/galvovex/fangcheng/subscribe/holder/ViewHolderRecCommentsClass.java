/*
 * Holds public references to six child views of one list item layout, including a ViewFlipper.
 * ButterKnife fills each one from the id in its @BindView annotation.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderRecCommentsClass {
    public static class ViewHolderRecComments {
        @BindView(R.id.rec_comments_title)
       public TypefaceTextView rec_comments_title;
        @BindView(R.id.linearlayout_1)
       public LinearLayout linearlayout_1;
        @BindView(R.id.rec_comments_flipper_1)
      public   ViewFlipper rec_comments_flipper_1;
      @BindView(R.id.rec_comments_parent_layout)
      public   LinearLayout rec_comments_parent_layout;
        @BindView(R.id.click_layout)
       public LinearLayout click_layout;
        @BindView(R.id.rec_bg_img)
      public   ImageView rec_bg_img;

        /**
         * Binding fills all six fields or throws IllegalStateException, in which case no holder is
         * created.
         */
        public ViewHolderRecComments(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
