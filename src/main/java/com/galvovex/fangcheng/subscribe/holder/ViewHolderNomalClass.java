/*
 * Holds the view references of one list row, filled from the row's root view in a single pass. The
 * nested holder's constructor records the root and hands itself to ButterKnife. ButterKnife finds
 * the generated ViewHolderNomalClass$ViewHolderNomal_ViewBinding and assigns each @BindView field
 * from the view with the matching id under that root. Fields without the annotation are not
 * touched by that pass and keep their default of null.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;

/**
 * The outer class holds no state; it only serves as the enclosing name for the static nested
 * holder.
 */
public class ViewHolderNomalClass {
    /**
     * Static, so a holder can be created without an outer instance; the binding class refers to it
     * as ViewHolderNomalClass.ViewHolderNomal.
     */
    public static class ViewHolderNomal {

        public RoundImageView roundImageFirst;
        public RoundImageView roundImageSecond;
        public RoundImageView roundImageThird;
        /**
         * Also unannotated and not set in this class, like the three fields above.
         */
        public ViewStub viewStub;
        public View rootView;

        /**
         * Annotated fields must not be private, since the generated binding in this package
         * assigns them directly; each id must exist in the layout passed to the constructor.
         */
        @BindView(R.id.item_bottom)
        public RelativeLayout itemBottom;
        @BindView(R.id.top_blank_view)
        public View top_blank_view;
        @BindView(R.id.fl_news_list_nomal_left_image)
        public FrameLayout flNewsListNomalLeftImage;
        @BindView(R.id.fl_news_list_nomal_right_image)
        public FrameLayout flNewsListNomalRightImage;
        @BindView(R.id.sa_img_news_image_rou)
        public ImageView saImgNewsImageRou;
        @BindView(R.id.sa_img_news_image_right_rou)
        public ImageView saImgNewsImageRightRou;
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
        @BindView(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @BindView(R.id.tv_news_item_title_1)
        public TextView tvNewsItemTitle1;
        @BindView(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @BindView(R.id.tv_news_item_tag_1)
        public TextView tvNewsItemTag1;
        @BindView(R.id.img_comment_ico)
        public ImageView imgCommentIco;
        @BindView(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @BindView(R.id.tv_comment_count_1)
        public TextView tvCommentCount1;
        @BindView(R.id.readCount_ico)
        public ImageView readCountIco;
        @BindView(R.id.tv_read_count)
        public TextView tvReadCount;
        @BindView(R.id.read_count_blank)
        public TextView read_count_blank;
        @BindView(R.id.tv_read_count_1)
        public TextView tvReadCount1;
        @BindView(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        @BindView(R.id.news_item_publish_time_blank)
        public TextView news_item_publish_time_blank;
        /**
         * Declared ImageView; the binding casts to this type, so the view in the layout must match
         * whatever the name suggests.
         */
        @BindView(R.id.tv_news_item_type)
        public ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_type_left)
        public TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;
        @BindView(R.id.tv_news_item_publish_time_1)
        public TextView tv_news_item_publish_time_1;
        @BindView(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;
        @BindView(R.id.tv_news_living_reminder_right)
        public TextView tvNewsLivingReminderRight;
        /**
         * Typed as View, so the binding checks only that these ids exist, not what class of view
         * they hold.
         */
        @BindView(R.id.include_news_list_item_include_nomal)
        public View includeNewsListItemIncludeNomal;
        @BindView(R.id.include_news_list_item_include_nomal_three_images)
        public View includeNewsListItemIncludeNomalThreeImages;
        @BindView(R.id.view_nomal_line)
        public View viewNomalLine;
        @BindView(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @BindView(R.id.tv_news_item_copyright_1)
        public TextView tvNewsItemCopyright1;

        @BindView(R.id.tv_news_item_type_1)
        public ImageView tv_news_item_type_1;
        @BindView(R.id.tv_news_item_publish_time_left)
        public TextView tv_news_item_publish_time_left;

        @BindView(R.id.activites_right_tag)
        public ImageView activites_right_tag;
        @BindView(R.id.activites_right_tag1)
        public ImageView activites_right_tag1;
        @BindView(R.id.center_play_icon)
        public ImageView center_play_icon;
        @BindView(R.id.center_play_icon2)
        public ImageView center_play_icon2;
        @BindView(R.id.center_play_layout)
        public LinearLayout center_play_layout;
        @BindView(R.id.center_play_layout2)
        public LinearLayout center_play_layout2;
        @BindView(R.id.old_style_images_layout)
        public LinearLayout old_style_images_layout;
        @BindView(R.id.sub_top_old_layout)
        public LinearLayout sub_top_old_layout;
        @BindView(R.id.item_sub_title_lay)
        public LinearLayout item_sub_title_lay;

        @BindView(R.id.sub_title)
        public TextView sub_title;
        @BindView(R.id.sub_title_three_type)
        public TextView sub_title_three_type;
        @BindView(R.id.item_sub_title_riv)
        public RoundImageView item_sub_title_riv;
        @BindView(R.id.item_sub_title_tv)
        public TextView item_sub_title_tv;

        @BindView(R.id.bottom_stick_top)
        public TextView bottom_stick_top;
        @BindView(R.id.bottom_stick_top2)
        public TextView bottom_stick_top2;
        @BindView(R.id.abstract_layout)
        public LinearLayout abstract_layout;

        public ViewHolderNomal(View view) {
            // Assigned before binding, so rootView is set before any lookup runs.
            rootView = view;
            // Loads the class named after ViewHolderNomal with a _ViewBinding suffix and runs its
            // constructor with this holder and view. The returned Unbinder is not stored, so the
            // fields stay set after construction.
            ButterKnife.bind(this, view);
        }

    }
}
