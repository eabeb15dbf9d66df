/*
 * Holds the big-image row holder for the subscribe list. Its fields cover the title strip, the
 * large image, the meta row, live-stream labels, an inline video player, and new-style margins and
 * tags. Annotated fields are filled in one step when the holder is constructed, through
 * ButterKnife and the matching ViewHolderBig binding class, which nulls them again on unbind.
 * Several fields carry no @BindView, so the binding never touches them. rootView is set by the
 * constructor, while viewStub and the three RoundImageView fields are not assigned anywhere in
 * this class and start as null.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.view.ViewStub;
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
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.RoundImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class ViewHolderBigClass {
    /**
     * 大图
     */
    public static class ViewHolderBig {
        /**
         * Declared first here but looked up near the end by the binding; declaration order has no
         * effect on the order of lookups.
         */
        @BindView(R.id.item_sub_home_big_context_lay)
        public LinearLayout item_sub_home_big_context_lay;
        @BindView(R.id.item_sub_title_lay)
        public LinearLayout layNewsBigTitle;
        @BindView(R.id.title_bottom_splite_view)
        public View title_bottom_splite_view;
        @BindView(R.id.item_sub_title_riv)
        public ImageView ivTitleBig;
        @BindView(R.id.item_sub_title_tv)
        public TextView tvTitleBig;
        @BindView(R.id.rfl_news_item_big_image)
        public RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.img_news_item_big_riv_image)
        public RoundImageView imgNewsItemBigImageRou;
        @BindView(R.id.tv_news_item_title)
        public TextView tvNewsItemTitle;
        @BindView(R.id.img_news_item_tag)
        public ImageView imgNewsItemTag;
        @BindView(R.id.tv_news_item_tag)
        public TextView tvNewsItemTag;
        @BindView(R.id.img_comment_count_ico)
        public ImageView imgCommentCountIco;
        @BindView(R.id.tv_comment_count)
        public TextView tvCommentCount;
        @BindView(R.id.img_read_count_ico)
        public ImageView imgReadCountIco;
        @BindView(R.id.tv_read_count)
        public TextView tvReadCount;
        @BindView(R.id.img_news_item_time_icon)
        public ImageView imgNewsItemTimeIcon;
        @BindView(R.id.tv_news_item_publish_time)
        public TextView tvNewsItemPublishTime;
        /**
         * Declared as ImageView, and the binding casts the view at tv_news_item_type to this same
         * class. The field type and the layout must therefore change together, or binding throws.
         */
        @BindView(R.id.tv_news_item_type)
        public ImageView tvNewsItemType;
        @BindView(R.id.tv_news_item_type_left)
        public TextView tv_news_item_type_left;
        @BindView(R.id.tv_news_item_living_time)
        public TextView tvNewsItemLivingTime;// 直播时间
        @BindView(R.id.tv_news_living_reminder)
        public TextView tvNewsLivingReminder;// 新闻列表 预约按钮
        @BindView(R.id.news_item_big_top_view)
        public View newsItemBigTopView;
        @BindView(R.id.news_item_big_top_view2)
        public View news_item_big_top_view2;// 标题图片之间的间隔view
        @BindView(R.id.tv_news_item_copyright)
        public TextView tvNewsItemCopyright;
        @BindView(R.id.center_play_icon)
        public ImageView center_play_icon;
        @BindView(R.id.controller_stop_play2)
        public ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
        public TextView videoplayer_title;
        @BindView(R.id.small_player_layout)
        public RelativeLayout small_player_layout;
        @BindView(R.id.player_layout)
        public RelativeLayout player_layout;
        @BindView(R.id.video_top_layout)
        public RelativeLayout video_top_layout;
        public ViewStub viewStub;

        /**
         * Assigned from the constructor argument rather than by ButterKnife, so unbind leaves it
         * pointing at the item root.
         */
        public  View rootView;

        @BindView(R.id.bottom_progress_bar2)
        public SeekBar bottom_progress_bar2;
        @BindView(R.id.right_bottom_time)
        public TypefaceTextView right_bottom_time;
        @BindView(R.id.nor_top_shadow2)
        public View nor_top_shadow2;

        @BindView(R.id.news_bottom_layout)
        public LinearLayout news_bottom_layout;// 新样式 大图 底部布局
        @BindView(R.id.new_style_top_margin)
        public View new_style_top_margin;
        @BindView(R.id.new_style_bottom_margin)
        public View new_style_bottom_margin;

        @BindView(R.id.news_style_angle)
        public TypefaceTextView news_style_angle;

        @BindView(R.id.tv_news_item_living_time_angle)
        public TypefaceTextViewInCircle tv_news_item_living_time_angle;
        @BindView(R.id.tv_news_item_type_angle)
        public TypefaceTextViewInCircle tv_news_item_type_angle;

        @BindView(R.id.bottom_shape)
        public ImageView bottom_shape;
        @BindView(R.id.activites_right_tag)
        public ImageView activites_right_tag;
        @BindView(R.id.sub_title)
        public TextView sub_title;
        @BindView(R.id.bottom_stick_top)
        public TextView bottom_stick_top;
        @BindView(R.id.news_list_big_par_lay)
        public LinearLayout news_list_big_par_lay;

        public RoundImageView roundImageOne;
        public RoundImageView roundImageTwo;
        public RoundImageView roundImageThree;
        @BindView(R.id.old_style_images_layout)
        public FrameLayout old_style_images_layout;

        /**
         * view must be the inflated big-image item holding every annotated id, or bind throws
         * partway with some fields already set.
         */
        public ViewHolderBig(View view) {
            // Stored before binding, so rootView is set even if the bind below throws.
            rootView = view;
            // Finds ViewHolderBigClass$ViewHolderBig_ViewBinding by name and runs its constructor
            // with this holder and view.
            ButterKnife.bind(this, view);
        }
    }
}
