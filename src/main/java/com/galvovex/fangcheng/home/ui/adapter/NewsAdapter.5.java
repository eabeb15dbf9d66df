package com.galvovex.fangcheng.home.ui.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.RoundCornerImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.widget.MarqueeView;
import com.galvovex.fangcheng.widget.NewHeaderView;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

/**
 * Holds the view holders for the item layouts of this BaseAdapter. Each holder is a static nested
 * class, so a cached holder never keeps a reference to the adapter instance.
 */
public class NewsAdapter extends BaseAdapter {

    static class ViewHolderSpecial {

        @BindView(R.id.img_bj)
         ImageView imgBj;//图片
        @BindView(R.id.news_special_item_num_tv)
         TextView tvSpecialNum;//专题期数
        @BindView(R.id.news_special_item_title_tv)
         TextView tvSpecialTitle;//标题
        @BindView(R.id.news_special_item_more_tv)
         TextView tvSpecialMore;//更多

        /**
         * Bound fields are package-private because ButterKnife's generated binder assigns them
         * directly. Making them private would break the build.
         */
        ViewHolderSpecial(View view) {
            // Every @BindView field without @Nullable is required. ButterKnife throws at bind time
            // if the given view has no child with that id, so this holder must only be built on a
            // layout that contains all four ids.
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderQuick {
        @BindView(R.id.news_quick_title_tv)
         TextView tvQuickTitle;   //标头
        @BindView(R.id.news_quick_title_v)
         View vQuickTitle;       //标头
        @BindView(R.id.news_quick_item_lay1)
        LinearLayout layQuickItem1;            //条目1
        @BindView(R.id.news_quick_item_tag_tv1)
        TextView tvQuickTag1;              //标签
        @BindView(R.id.news_quick_item_context_tv1)
         TextView tvQuickItem1;        //内容
        @BindView(R.id.news_quick_item_lay2)
         LinearLayout layQuickItem2;            //条目2
        @BindView(R.id.news_quick_item_tag_tv2)
        TextView tvQuickTag2;              //标签
        @BindView(R.id.news_quick_item_context_tv2)
         TextView tvQuickItem2;        //内容
        @BindView(R.id.news_quick_item_lay3)
         LinearLayout layQuickItem3;            //条目3
        @BindView(R.id.news_quick_item_tag_tv3)
        TextView tvQuickTag3;              //标签
        @BindView(R.id.news_quick_item_context_tv3)
        TextView tvQuickItem3;        //内容
        @BindView(R.id.news_quick_more_lay)
         LinearLayout layQuickMore;       //更多
        @BindView(R.id.news_quick_top_v)
         View vQuickTop;         //条目2的上线条

        /**
         * This holder binds both the normal three-line item and the marquee item, so the inflated
         * layout must contain both subtrees, even if only one is shown.
         */
        @BindView(R.id.news_list_quick_normal_item)
         LinearLayout newsListQuickNormalItem;
        @BindView(R.id.news_list_quick_marquee_item)
         RelativeLayout newsListQuickMarqueeItem;
        @BindView(R.id.quickMarqueeView)
        MarqueeView quickMarquee;//垂直跑马灯
        @BindView(R.id.imgQuick)
        ImageView imgQuickMarquee;
        @BindView(R.id.imgQuickParent)
        RelativeLayout imgQuickParent;


        @BindView(R.id.txt_more)
         TypefaceTextView txt_more;
        @BindView(R.id.txt_more_quick)
        RelativeLayout txtMoreQuick;
        /**
         * A missing id or a view of the wrong class makes this constructor throw. ButterKnife
         * checks each type when it casts, for example MarqueeView for quickMarquee.
         */
        ViewHolderQuick(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderBig {



        @BindView(R.id.img_news_item_big_image)
         RoundCornerImageView imgNewsItemBigImage;

        @BindView(R.id.rfl_news_item_big_image)
         RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.tv_news_item_tag)
         TextView tvNewsItemTag;
        @BindView(R.id.img_news_item_tag)
         ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_title)
         TextView tvNewsItemTitle;
        @BindView(R.id.img_news_item_time_icon)
         ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
         TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_copyright)
         TextView tvNewsItemCopyright;
        @BindView(R.id.tv_comment_count)
         TextView tvCommentCount;
        @BindView(R.id.img_read_count_ico)
         ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
         TextView tvReadCount;
        @BindView(R.id.img_comment_count_ico)
         ImageView imgCommentCountIco;
        @BindView(R.id.tv_news_living_reminder)
         TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_item_living_time)
         TextView tvNewsItemLivingTime;
        @BindView(R.id.news_item_big_top_view)
         View newsItemBigTopView;
        @BindView(R.id.news_item_big_top_view2)
         View news_item_big_top_view2;
        @BindView(R.id.new_style_top_margin)
         View new_style_top_margin;
        @BindView(R.id.new_style_bottom_margin)
         View new_style_bottom_margin;
        @BindView(R.id.nor_top_shadow2)
         View nor_top_shadow2;//底部黑色阴影

        /**
         * This id is bound here as a FrameLayout, but in ViewHolderNomal and ViewHolderImageNomal
         * it is a LinearLayout. Each holder's layout must declare the matching class, or binding
         * fails with a cast error.
         */
        @BindView(R.id.old_style_images_layout)
         FrameLayout old_style_images_layout;
        @BindView(R.id.player_layout)
         RelativeLayout player_layout;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;
        @BindView(R.id.video_top_layout)
         RelativeLayout video_top_layout;
        @BindView(R.id.center_play_icon)
        ImageView center_play_icon;
        @BindView(R.id.controller_stop_play2)
         ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
         TextView videoplayer_title;
        @BindView(R.id.bottom_shape)
         ImageView bottom_shape;
        @BindView(R.id.right_bottom_time)
        TypefaceTextView right_bottom_time;
        @BindView(R.id.bottom_progress_bar2)
         SeekBar bottom_progress_bar2;//底部seek
        @BindView(R.id.news_bottom_layout)
         LinearLayout news_bottom_layout;

        @BindView(R.id.new_style_item_title)
        TypefaceTextViewInCircle new_style_item_title;//圆角标签显示内容
        @BindView(R.id.news_style_angle)
         TypefaceTextView news_style_angle;//右上角角标
        @BindView(R.id.tv_news_item_type)
         ImageView tvNewsItemType;//右下角表情图标
        @BindView(R.id.tv_news_item_type_angle)
         TypefaceTextViewInCircle tv_news_item_type_angle;//右下角角标
        @BindView(R.id.tv_news_item_living_time_angle)
        TypefaceTextViewInCircle tv_news_item_living_time_angle;//右下角角标

        /**
         * ButterKnife does not keep the bound root, so it is stored here for later access to the
         * whole item.
         */
        View itemView;
        RoundImageView roundImageLeft;//三图
        RoundImageView roundImageRight;
        RoundImageView roundImageCenter;

        /**
         * A ViewStub can be inflated only once and is removed from the hierarchy afterwards. Keep
         * the inflated result, not a second inflate call.
         */
        ViewStub imageStub;//三图的自定义view

        ViewHolderBig(View view) {
            ButterKnife.bind(this, view);
            // itemView is set after bind, so it is still null while ButterKnife runs.
            itemView = view;
        }
    }
    /**
     * ViewHolderSingleSpecial, ViewHolderMoreSpecial, ViewHolderRecSub and ViewHolderSubColumn all
     * bind only ll_gallery. Each still needs its own layout that contains that id.
     */
    static class ViewHolderSingleSpecial {
        @BindView(R.id.ll_gallery)
         LinearLayout layoutGallery;

        ViewHolderSingleSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class ViewHolderMoreSpecial {

        @BindView(R.id.ll_gallery)
         LinearLayout layoutGallery;

        ViewHolderMoreSpecial(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class ViewHolderRecSub {

        @BindView(R.id.ll_gallery)
         LinearLayout layoutGallery;

        ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * All three views are required, so the single-subscription layout must provide the icon, the
     * title and the "more" container.
     */
    static class ViewHolderSingleSub {

        @BindView(R.id.item_single_sub_title_civ)
         ImageView itemSingleSubTitleCiv;
        @BindView(R.id.item_single_sub_title_tv)
         TypefaceTextView singleSubTv;
        @BindView(R.id.rl_news_item_single_subscribe_more)
         RelativeLayout singleSubMore;

        ViewHolderSingleSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
    static class ViewHolderSubColumn {
        @BindView(R.id.ll_gallery)
         LinearLayout layoutGallery;

        ViewHolderSubColumn(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Binds two parallel sets of fields, the plain ids and their "_1" variants, plus a three-image
     * include. The item layout must contain every one of them, even those left hidden.
     */
    static class ViewHolderNomal {

        // old 新闻条目样式 包含普通新闻,大图新闻,三图新闻
        @BindView(R.id.tv_news_item_title)
         TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_1)
         TextView tvNewsItemTitle1;
        @BindView(R.id.tv_news_item_tag)
         TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_tag_1)
         TextView tvNewsItemTag1;
        @BindView(R.id.tv_news_item_publish_time)
         TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_news_item_publish_time_1)
         TextView tvNewsItemPublishTime1;
        @BindView(R.id.tv_comment_count)
         TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
         TextView tvCommentCount1;
        @BindView(R.id.img_comment_ico)
         ImageView imgCommentIco;
        @BindView(R.id.tv_news_item_copyright)
         TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
         TextView tvNewsItemCopyright1;
        @BindView(R.id.tv_news_living_reminder)
         TextView tvNewsLivingReminder;
        @BindView(R.id.center_play_icon)
         ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
         ImageView center_play_icon2;
        @BindView(R.id.tv_news_living_reminder_right)
         TextView tvNewsLivingReminderRight;
        @BindView(R.id.tv_news_item_living_time)
         TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_read_count)
         TextView tvReadCount;
        @BindView(R.id.tv_read_count_1)
         TextView tvReadCount1;
        @BindView(R.id.readCount_ico)
         ImageView readCountIco;
        @BindView(R.id.sa_img_news_image)
         SelfadaptionImageView saImgNewsImage;
        @BindView(R.id.sa_img_news_image_right)
         SelfadaptionImageView saImgNewsImageRight;
        @BindView(R.id.sa_img_news_image1)
         ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
         ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
         ImageView saImgNewsImage3;
        @BindView(R.id.img_news_item_tag)
         ImageView imgNewsItemTag;
        @BindView(R.id.img_news_item_tag_1)
         ImageView imgNewsItemTag1;
        @BindView(R.id.tv_news_item_type)
         ImageView tvNewsItemType;

        @BindView(R.id.fl_news_list_nomal_left_image)
         FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
         FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.include_news_list_item_include_nomal)
         View includeNewsListItemIncludeNomal;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
         View includeNewsListItemIncludeNomalThreeImages;
        /**
         * LinearLayout here, while ViewHolderBig binds the same id as a FrameLayout. See the note
         * there.
         */
        @BindView(R.id.old_style_images_layout)
         LinearLayout old_style_images_layout;
        @BindView(R.id.news_list_nomal_item_view)
         View viewNomalLine;

        /**
         * Not bound by ButterKnife. This field and the three RoundImageView fields are null until
         * set by hand.
         */
        ViewStub imageStub;
        RoundImageView roundImageLeft;
        RoundImageView roundImageRight;
        RoundImageView roundImageCenter;

        View itemView;

        ViewHolderNomal(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
    /**
     * Uses the same title, tag, time and count ids as the other news holders, so one id can appear
     * in several item layouts. Each holder resolves it only within the view it was given.
     */
    static class ViewHolderImageNomal {

        @BindView(R.id.tv_news_item_title)
         TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_tag)
         TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_publish_time)
         TextView tvNewsItemPublishTime;
        @BindView(R.id.tv_comment_count)
         TextView tvCommentCount;
        @BindView(R.id.img_comment_count)
         ImageView imgCommentCount;
        @BindView(R.id.tv_news_item_copyright)
         TextView tvNewsItemCopyright;
        @BindView(R.id.tv_read_count)
         TextView tvReadCount;
        @BindView(R.id.img_read_count)
         ImageView imgReadCount;
        @BindView(R.id.sa_img_news_image1)
         ImageView saImgNewsImage1;
        @BindView(R.id.sa_img_news_image2)
         ImageView saImgNewsImage2;
        @BindView(R.id.sa_img_news_image3)
         ImageView saImgNewsImage3;
        @BindView(R.id.image_station)
         LinearLayout imageStation;
        @BindView(R.id.news_list_nomal_img_view)
         View newsListNomalImgView;
        @BindView(R.id.img_time_ico)
         ImageView imgTimeIco;
        @BindView(R.id.imagelist_count)
         TextView imagelistCount;
        /**
         * Bound as a LinearLayout, like in ViewHolderNomal. The image-list layout must use that
         * class for this id.
         */
        @BindView(R.id.old_style_images_layout)
         LinearLayout old_style_images_layout;


        ViewStub imageStub;
        RoundImageView roundImageLeft;
        RoundImageView roundImageRight;
        RoundImageView roundImageCenter;

        View itemView;

        ViewHolderImageNomal(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
    /**
     * Binds both an ad-specific title (tv_news_item_title_ad) and the shared tv_news_item_title.
     * The ad layout has to contain both.
     */
    static class ViewHolderAd {
        @BindView(R.id.tv_news_item_title_ad)
         TextView tvNewsItemTitleAd;
        @BindView(R.id.ad_title_parent_layout)
         LinearLayout ad_title_parent_layout;
        @BindView(R.id.layoutAdRatio)
        RatioFrameLayout layoutAdRatio;
        @BindView(R.id.img_news_item_image)
         ImageView imgNewsItemImage;
        @BindView(R.id.tv_news_item_title)
         TextView tvNewsItemTitle;
        @BindView(R.id.news_list_ad_item_v)
         View vSubHomeAd;
        @BindView(R.id.hide_title_left_tag)//渐变样式的底色背景
         TextView hide_title_left_tag;

        ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * No ButterKnife binding here. header starts as null and must be assigned before it is used.
     */
    private static class HeaderHolder {
        NewHeaderView header;
    }

}
