/*
 * Holds three views of one list item, bound by ButterKnife in the holder's constructor.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderSingleSubClass {
    public static class ViewHolderSingleSub {
        @BindView(R.id.item_single_sub_title_civ)
        public RoundImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
        public TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
        public RelativeLayout singleSubMore;

        /**
         * Every field is non-null after this call; a layout lacking any of the three ids throws
         * here.
         */
        public ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
