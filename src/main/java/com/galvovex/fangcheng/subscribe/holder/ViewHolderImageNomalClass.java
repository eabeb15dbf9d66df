package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;

public class ViewHolderImageNomalClass {

    public static class ViewHolderImageNomal {
        /**
         * This is set before binding, so callers keep a handle to the whole row and not just its
         * children.
         */
        public View rootView;

        @BindView(R.id.item_sub_title_lay)
        public LinearLayout layNewsNomalTitle;
        @BindView(R.id.title_bottom_splite_view)
        public View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_riv)
        public ImageView ivTitleImageNomal;
        @BindView(R.id.item_sub_title_tv)
        public TextView tvTitleImageNomal;

        @BindView(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @BindView(R.id.imagelist_count)
        public TextView imagelistCount;
        @BindView(R.id.sa_img_news_round_image1)
        public ImageView saImgNewsImageRou1;
        @BindView(R.id.sa_img_news_round_image2)
        public ImageView saImgNewsImageRou2;
        @BindView(R.id.sa_img_news_round_image3)
        public ImageView saImgNewsImageRou3;
        @BindView(R.id.sa_img_news_raf1)
        public RoundAngleFrameLayout saImgNewsRaf1;
        @BindView(R.id.sa_img_news_raf2)
        public RoundAngleFrameLayout saImgNewsRaf2;
        @BindView(R.id.sa_img_news_raf3)
        public RoundAngleFrameLayout saImgNewsRaf3;

        @BindView(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @BindView(R.id.image_station)
        public LinearLayout imageStation;

        @BindView(R.id.img_comment_count)
        public ImageView imgCommentCount;
        @BindView(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @BindView(R.id.img_read_count)
        public ImageView imgReadCount;
        @BindView(R.id.tv_read_count)
        public TextView tvReadCount;
        @BindView(R.id.img_time_ico)
        public ImageView imgTimeIco;
        @BindView(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @BindView(R.id.news_list_nomal_img_view)
        public View newsListNomalImgView;


        public ViewStub viewStub;
        public RoundImageView roundImageFirst;
        public RoundImageView roundImageSecond;
        public RoundImageView roundImageThird;

        @BindView(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @BindView(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        /**
         * This field is typed ImageView although it is named like a text view, so the layout's
         * view at this id must be an ImageView or the bind throws.
         */
        @BindView(R.id.tv_news_item_type)
        public ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;
        @BindView(R.id.sub_title)
        public TextView sub_title;

        @BindView(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;

        @BindView(R.id.bottom_stick_top)
        public TextView bottom_stick_top;
        @BindView(R.id.news_list_nomal_img_par_lay)
        public LinearLayout news_list_nomal_img_par_lay;

        /**
         * Binding throws IllegalStateException if the view lacks any annotated id or holds a view
         * of the wrong class there, so the view must come from a layout that contains all of them.
         */
        public ViewHolderImageNomal(View view) {
            this.rootView = view;
            // The returned Unbinder is discarded, so nothing in this holder ever clears these
            // fields.
            ButterKnife.bind(this, view);
        }
    }
}
