/*
 * Holds references to the child views of one list item layout. Twenty-three fields are tied to
 * layout ids with @BindView, four further view fields are left untouched by binding, and the item
 * view itself is kept as rootView. The constructor hands the item view to ButterKnife, which fills
 * each annotated field through the matching _ViewBinding class.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RippleView;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderOneSubRecClass {
    /**
     * Fields are public so adapter code can read and set the views directly. The class is static,
     * so it can be created without an instance of ViewHolderOneSubRecClass.
     */
    public static class ViewHolderOneSubRec {
        /**
         * Each id here must match the one looked up for the same field in the binding class. The
         * declared type must be the view's class or a supertype of it, or construction fails with
         * IllegalStateException.
         */
        @BindView(R.id.news_list_item_one_subscribe_recommend_layout)
        public LinearLayout newsListItemOneSubscribeRecommendLayout;
        @BindView(R.id.sub_col_item_iv)
        public CircleImageView subColItemIv;
        @BindView(R.id.sub_col_item_name_iv)
        public TypefaceTextView subColItemNameIv;
        @BindView(R.id.sub_col_item_click)
        public LinearLayout subColItemClick;
        @BindView(R.id.sub_col_item_dy_rv)
        public RippleView subColItemDyRv;
        @BindView(R.id.sub_col_item_dy_iv)
        public TypefaceTextView subColItemDyIv;
        @BindView(R.id.news_list_item_one_subscribe_recommend_article)
        public LinearLayout newsListItemOneSubscribeRecommendArticle;
        @BindView(R.id.tv_news_item_title)
        public TypefaceTextView tvNewsItemTitle;
        @BindView(R.id.sa_img_news_round_image1)
        public RoundImageView saImgNewsRoundImage1;
        @BindView(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_round_image2)
        public RoundImageView saImgNewsRoundImage2;
        @BindView(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_round_image3)
        public RoundImageView saImgNewsRoundImage3;
        @BindView(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        public LinearLayout includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.fl_news_list_nomal_left_round_image)
        public ImageView flNewsListNomalLeftRoundImage;
        @BindView(R.id.sa_img_news_raf)
        public RoundAngleFrameLayout saImgNewsRaf;
        @BindView(R.id.include_news_list_item_include_nomal)
        public RelativeLayout includeNewsListItemIncludeNomal;
        @BindView(R.id.img_news_list_item_big_riv_image)
        public RoundImageView imgNewsListItemBigRivImage;
        @BindView(R.id.include_news_list_item_include_big_image)
        public RatioFrameLayout includeNewsListItemIncludeBigImage;
        @BindView(R.id.title_layout)
        public FrameLayout title_layout;
        @BindView(R.id.center_play_icon_small)
        public ImageView center_play_icon_small;
        @BindView(R.id.center_play_icon_big)
        public ImageView center_play_icon_big;


        public RoundImageView firstRoundImage;
        public RoundImageView secondRoundImage;
        public RoundImageView thirdRoundImage;
        public ViewStub viewStub;

        /**
         * The whole item view passed to the constructor, kept so callers can reach the root as
         * well as the bound children.
         */
        public View rootView;

        public ViewHolderOneSubRec(View view) {
            // This call fills every @BindView field above from view, or throws
            // IllegalStateException. rootView is assigned only once binding has succeeded.
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
