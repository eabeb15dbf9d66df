/*
 * Holds the ad-row holder for the subscribe list. ViewHolderAd keeps direct references to an ad
 * item's title strip, image, ratio frame, corner tag and parent layouts. Each field carries the
 * resource id it is filled from, and constructing the holder fills them all at once through
 * ButterKnife.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class ViewHolderAdClass {
    /**
     * 广告
     */
    public static class ViewHolderAd {
        @BindView(R.id.item_sub_title_lay)
        public LinearLayout layNewsItemTitle;
        @BindView(R.id.title_bottom_splite_view)
        public View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_riv)
        public ImageView ivAdTitle;
        @BindView(R.id.item_sub_title_tv)
        public TextView tvAdTitle;
        @BindView(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @BindView(R.id.news_list_ad_item_v)
        public View vSubHomeAd;
        @BindView(R.id.img_news_item_round_image)
        public ImageView imgNewsItemImage;
        @BindView(R.id.layoutAdRatio)
        public RatioFrameLayout layoutAdRatio;
        @BindView(R.id.ad_right_bottom_tag)
        public TypefaceTextViewInCircle ad_right_bottom_tag;

        @BindView(R.id.ad_title_parent_layout)
        public LinearLayout ad_title_parent_layout;
        @BindView(R.id.hide_title_left_tag)
        public TextView hide_title_left_tag;
        @BindView(R.id.parent_layout)
        public LinearLayout parent_layout;


        /**
         * view must be the inflated ad-item root containing every annotated id. ButterKnife.bind
         * throws if any id is absent or has the wrong class, so the holder cannot be built from
         * another layout.
         */
        public ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
