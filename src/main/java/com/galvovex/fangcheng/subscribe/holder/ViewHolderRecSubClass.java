/*
 * Holds references to seven views of one list item, which ButterKnife fills in when the holder is
 * constructed; the outer class only encloses the holder.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;

public class ViewHolderRecSubClass {
    public static class ViewHolderRecSub {
        /**
         * Bound fields must be neither private nor final, because the binding class in the same
         * package assigns them directly.
         */
        @BindView(R.id.ll_gallery)
        public LinearLayout layoutGallery;
        @BindView(R.id.column_gallery)
        public RecyclerView columnGallery;
        @BindView(R.id.splite_column_line)
        public View spliteColumnLine;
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

        /**
         * Binding happens here, so every field is non-null once the constructor returns. A layout
         * missing any of the seven ids makes construction throw.
         */
        public ViewHolderRecSub(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
