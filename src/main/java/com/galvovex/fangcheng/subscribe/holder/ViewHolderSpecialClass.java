/*
 * Holds four views of one list item, bound by ButterKnife in the holder's constructor.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;

public class ViewHolderSpecialClass {
    public static class ViewHolderSpecial {
        @BindView(R.id.news_special_item_num_tv)
        public TextView tvSpecialNum;
        @BindView(R.id.news_special_item_title_tv)
        public TextView tvSpecialTitle;
        @BindView(R.id.news_special_item_more_tv)
        public TextView tvSpecialMore;
        @BindView(R.id.img_bj)
        public ImageView imgBj;

        /**
         * Once this returns, all four fields are set; a missing id or a wrong view type throws.
         */
        public ViewHolderSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
