/*
 * Holds public references to twenty-two child views of one list item layout. Each is tied to a
 * layout id with @BindView and filled by ButterKnife when the holder is constructed. Unlike
 * ViewHolderOneSubRec, it keeps no reference to the root view.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewNoPadding;

public class ViewHolderRecClass {
    /**
     * Static nested, so adapter code can create it directly. Its fields are public so that code
     * can update the views without getters.
     */
    public static class ViewHolderRec {
        /**
         * Some field names differ from their ids, such as layRecTitle for item_sub_home_rec_lay.
         * The id in the annotation is what the lookup uses.
         */
        @BindView(R.id.item_sub_home_rec_lay)
      public   LinearLayout layRecTitle;
        @BindView(R.id.item_sub_home_rec_tv)
       public TextView tvRecTitle;
        @BindView(R.id.item_sub_home_rec_lay1)
        public LinearLayout layRecItem1;
        @BindView(R.id.item_sub_home_rec_lay2)
      public   LinearLayout layRecItem2;
        @BindView(R.id.item_sub_home_rec_lay3)
      public   LinearLayout layRecItem3;
        @BindView(R.id.item_sub_home_rec_lay4)
      public   LinearLayout layRecItem4;
        @BindView(R.id.item_sub_home_rec_iv1)
      public   ImageView ivRecItem1;
        @BindView(R.id.item_sub_home_rec_iv2)
      public   ImageView ivRecItem2;
        @BindView(R.id.item_sub_home_rec_iv3)
      public   ImageView ivRecItem3;
        @BindView(R.id.item_sub_home_rec_iv4)
      public   ImageView ivRecItem4;
        @BindView(R.id.item_sub_home_rec_tv1)
       public TextView tvRecItem1;
        @BindView(R.id.item_sub_home_rec_tv2)
       public TextView tvRecItem2;
        @BindView(R.id.item_sub_home_rec_tv3)
      public   TextView tvRecItem3;
        @BindView(R.id.item_sub_home_rec_tv4)
      public   TextView tvRecItem4;
        @BindView(R.id.sub_recommend_gv)
      public   GridView subRecommendGv;
        @BindView(R.id.sub_recommend_tv)
      public   TextView subRecommendTv;
        @BindView(R.id.item_sub_home_rec_logins)
        public LinearLayout itemSubHomeRecLogins;
        @BindView(R.id.item_sub_home_rec_logouts)
        public LinearLayout itemSubHomeRecLogouts;
        @BindView(R.id.item_sub_home_rec_new_gridview)
       public  MyGridView item_sub_home_rec_new_gridview;//推荐阅读的表格控件
        @BindView(R.id.item_sub_home_rec_old_layout)
      public   LinearLayout item_sub_home_rec_old_layout;//推荐阅读的整个框架
       @BindView(R.id.item_sub_home_rec_name)
      public  TypefaceTextView item_sub_home_rec_name;//推荐阅读的文字
       @BindView(R.id.item_sub_rec_left_splite)
       public TypefaceTextViewNoPadding item_sub_rec_left_splite;

        /**
         * ButterKnife.bind fills every annotated field, or throws IllegalStateException when an id
         * is missing or has an incompatible type. A holder is therefore never returned
         * half-filled.
         */
        public ViewHolderRec(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
