/*
 * Holds the twenty-two views of one list item: a header, three numbered groups of four views, a
 * divider and six numbered icons. ButterKnife binds them when the holder is constructed.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderSubMarkRankingClass {
    public static class ViewHolderSubMarkRanking {
        /**
         * title is declared as TypefaceButton, so the view under R.id.title must be that class or
         * a subclass, or binding throws.
         */
        @BindView(R.id.title)
        public TypefaceButton title;
        @BindView(R.id.see_ranking_layout)
        public RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        public TypefaceTextView see_ranking_list;
        /**
         * Fields prefixed lv1, lv2 and lv3 form three parallel groups with one parent layout,
         * image, name and hot text each. Code that fills one group by index must handle all three.
         */
        @BindView(R.id.lv1_parent_layout)
        public RelativeLayout lv1_parent_layout;
        @BindView(R.id.lv1_img)
        public CircleImageView lv1_img;
        @BindView(R.id.lv1_name)
        public TypefaceTextView lv1_name;
        @BindView(R.id.lv1_hot_tv)
        public TypefaceTextView lv1_hot_tv;
        @BindView(R.id.lv2_parent_layout)
        public RelativeLayout lv2_parent_layout;
        @BindView(R.id.lv2_img)
        public CircleImageView lv2_img;
        @BindView(R.id.lv2_name)
        public TypefaceTextView lv2_name;
        @BindView(R.id.lv2_hot_tv)
        public TypefaceTextView lv2_hot_tv;
        @BindView(R.id.lv3_parent_layout)
        public RelativeLayout lv3_parent_layout;
        @BindView(R.id.lv3_img)
        public CircleImageView lv3_img;
        @BindView(R.id.lv3_name)
        public TypefaceTextView lv3_name;
        @BindView(R.id.lv3_hot_tv)
        public TypefaceTextView lv3_hot_tv;
        @BindView(R.id.view_nomal_line)
        public View viewNomalLine;
        /**
         * v1_icon to v3_icon and fire1_icon to fire3_icon are numbered 1 to 3, matching the lv1 to
         * lv3 groups.
         */
        @BindView(R.id.v1_icon)
        public ImageView v1_icon;
        @BindView(R.id.v2_icon)
        public ImageView v2_icon;
        @BindView(R.id.v3_icon)
        public ImageView v3_icon;
        @BindView(R.id.fire1_icon)
        public ImageView fire1_icon;
        @BindView(R.id.fire2_icon)
        public ImageView fire2_icon;
        @BindView(R.id.fire3_icon)
        public ImageView fire3_icon;

        /**
         * All twenty-two fields are non-null after this returns; any missing or mistyped view
         * makes construction throw IllegalStateException.
         */
        public ViewHolderSubMarkRanking(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
