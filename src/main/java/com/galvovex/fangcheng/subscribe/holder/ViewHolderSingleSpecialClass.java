/*
 * Holds the eight views of one list item, including a BannerView, which ButterKnife binds in the
 * holder's constructor.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.cardslideview.BannerView;

public class ViewHolderSingleSpecialClass {
    public static class ViewHolderSingleSpecial {
        /**
         * Fields stay public and non-final because the companion binding class assigns and later
         * nulls them directly.
         */
        @BindView(R.id.ll_gallery)
        public LinearLayout layoutGallery;
        /**
         * 特刊Banner
         */
        @BindView(R.id.banner_view)
        public BannerView banner_view;

        /**
         * 推荐 订阅频道Top3
         */
        @BindView(R.id.rec_top_layout)
        public LinearLayout rec_top_layout;
        @BindView(R.id.news_list_item_sub_type)
        public TextView news_list_item_sub_type;
        @BindView(R.id.news_list_item_sub_view)
        public View news_list_item_sub_view;
        /**
         * 类型名称
         */
        @BindView(R.id.news_sub_item_title_tv)
        public TextView news_sub_item_title_tv;
        @BindView(R.id.splite_column_line)
        public View splite_column_line;
        /**
         * 进入专栏
         */
        @BindView(R.id.right_into)
        public TextView right_into;

        /**
         * All eight fields are set when this returns. A missing or mistyped view in the layout
         * makes it throw IllegalStateException.
         */
        public ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
