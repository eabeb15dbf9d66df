/*
 * Holds the views of one ranking card: a title button, the vertical article list, the layout and
 * text for opening the full ranking, and a divider line, filled through ButterKnife from a given
 * row view.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.subscribe.ui.SubNewsVerticalList;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ViewHolderSubNewsRankingClass {

    public static class ViewHolderSubNewsRanking {
        /**
         * Binds every annotated field during construction, so the view passed in must contain all
         * five ids or binding fails.
         */
        public ViewHolderSubNewsRanking(View view) {
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.title)
        public TypefaceButton title;
        //文章列表
        @BindView(R.id.list_layout)
        public SubNewsVerticalList list_layout;
        //查看更多文章排行榜
        @BindView(R.id.see_ranking_layout)
        public RelativeLayout see_ranking_layout;
        @BindView(R.id.see_ranking_list)
        public TypefaceTextView see_ranking_list;
        /**
         * Typed as a plain View because only its presence and visibility are needed, not a widget
         * API.
         */
        @BindView(R.id.view_nomal_line)
        public View viewNomalLine;
    }
}
