/*
 * Declares the view holder for a quick-news list item: a plain object whose public fields receive
 * the item's views, plus a slot for the item's data. Creating the holder calls ButterKnife.bind,
 * which finds the generated ViewHolderNormalQuick$ViewHolderQuick_ViewBinding by name and fills
 * each @BindView field from the given root view. The outer class only serves as a namespace for
 * the static nested holder.
 */
package com.galvovex.fangcheng.topquick;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MarqueeView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.XMarqueeView;
import com.galvovex.fangcheng.widget.QuickItemData;
import com.youth.banner.Banner;

public class ViewHolderNormalQuick {

    /**
     * Static nested, so it can be created without an outer instance. Its binary name, with the
     * dollar sign, is what the binding class name is built from.
     */
    public static class ViewHolderQuick {
        /**
         * Fields bound by ButterKnife must not be private or static. Each id here must exist in
         * the inflated layout, or binding throws when the holder is built.
         */
        @BindView(R.id.news_quick_top_v)
        public View vQuickTop;

        @BindView(R.id.news_quick_title_v)
        public View vQuickTitle;

        @BindView(R.id.news_quick_title_tv)
        public TextView tvQuickTitle;

        @BindView(R.id.news_quick_more_lay)
        public LinearLayout layQuickMore;

        /**
         * The three item rows use numbered fields with numbered ids. The context text, tag text,
         * hot icon and v views below follow the same 1 to 3 numbering.
         */
        @BindView(R.id.news_quick_item_lay1)
        public LinearLayout layQuickItem1;
        @BindView(R.id.news_quick_item_lay2)
        public LinearLayout layQuickItem2;
        @BindView(R.id.news_quick_item_lay3)
        public LinearLayout layQuickItem3;

        @BindView(R.id.news_quick_item_context_tv1)
        public TextView tvQuickItem1;
        @BindView(R.id.news_quick_item_context_tv2)
        public TextView tvQuickItem2;
        @BindView(R.id.news_quick_item_context_tv3)
        public TextView tvQuickItem3;

        @BindView(R.id.news_quick_item_tag_tv1)
        public TextView tvQuickTag1;
        @BindView(R.id.news_quick_item_tag_tv2)
        public TextView tvQuickTag2;
        @BindView(R.id.news_quick_item_tag_tv3)
        public TextView tvQuickTag3;

        @BindView(R.id.imgQuick)
        public ImageView imgQuickMarquee;

        @BindView(R.id.imgQuickParent)
        public RelativeLayout imgQuickParent;

        @BindView(R.id.banner_right_hot_tag)
        public ImageView banner_right_hot_tag;

        @BindView(R.id.quickMarqueeView)
        public MarqueeView quickMarquee;

        @BindView(R.id.news_list_quick_marquee_item)
        public RelativeLayout newsListQuickMarqueeItem;

        @BindView(R.id.quick_bottom_splite)
        public View quick_bottom_splite;

        @BindView(R.id.topLine)
        public RelativeLayout topLine;

        @BindView(R.id.quick_layout)
        public LinearLayout quickLayout;

        @BindView(R.id.banner)
        public Banner banner;

        @BindView(R.id.column_name)
        public TextView quickColumnName;

        @BindView(R.id.news_list_quick_normal_item)
        public LinearLayout newsListQuickNormalItem;

        @BindView(R.id.txt_more_quick)
        public RelativeLayout txtMoreQuick;

        @BindView(R.id.txt_more)
        public TypefaceTextView txt_more;

        @BindView(R.id.hot_icon1)
        public ImageView hot_icon1;
        @BindView(R.id.hot_icon2)
        public ImageView hot_icon2;

        @BindView(R.id.hot_icon3)
        public ImageView hot_icon3;

        @BindView(R.id.v1_view)
        public View v1_view;

        @BindView(R.id.v2_view)
        public View v2_view;

        @BindView(R.id.v3_view)
        public View v3_view;

        @BindView(R.id.splite_line)
        public ImageView splite_line;

        @BindView(R.id.blendView)
        public LinearLayout blendView;

        @BindView(R.id.recyclerview)
        public RecyclerView recyclerview;

        @BindView(R.id.xmarqueeView)
        public XMarqueeView xmarqueeView;

        @BindView(R.id.blendViewSplite)
        public View blendViewSplite;

        /**
         * Carries the data for this item alongside its views. It has no annotation, so bind and
         * unbind leave it untouched, and it starts as null.
         */
        public QuickItemData quickItemData;

        public ViewHolderQuick(View view) {
            // Binding happens in the constructor, so every annotated field is set once the holder
            // exists. A missing id or a wrong view type makes construction throw.
            ButterKnife.bind(this, view);
        }
    }
}
