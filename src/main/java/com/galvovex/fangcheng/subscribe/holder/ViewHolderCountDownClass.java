/*
 * Holds the views of a countdown item, two images and three text views, which are filled in from
 * the row's root view when the holder is built.
 */
package com.galvovex.fangcheng.subscribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;

public class ViewHolderCountDownClass {
    public static class ViewHolderCountDown {

        @BindView(R.id.countDown_img)
        public ImageView countDownImg;
        @BindView(R.id.countdownbg_img)
        public ImageView countDownbgImg;
        @BindView(R.id.countDown_text_left)
        public TextView countDownTextLeft;
        @BindView(R.id.countDown_text_right)
        public TextView countDownTextRight;
        @BindView(R.id.countDown_text_count)
        public TextView countDownTextCount;

        public ViewHolderCountDown(View view) {
            // The Unbinder this returns is discarded, so these fields keep their views for the
            // holder's whole life.
            ButterKnife.bind(this, view);
        }
    }
}
