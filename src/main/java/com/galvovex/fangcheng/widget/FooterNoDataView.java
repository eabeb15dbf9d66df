package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.fangcheng.R;

import cn.eltetor.GrayscaleUtils;

/**
 * List footer shown when a list has no data: the no-data picture above a short line of text.
 * The gray view is used in one-key gray mode.
 */
public class FooterNoDataView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public FooterNoDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.ic_no_data_top_img);
        addView(imageView);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.str_not_data);
        textView.setTextColor(Color.GRAY);
        addView(textView);
    }

    public void setGrayView(boolean gray) {
        if (gray) {
            GrayscaleUtils.setGray(imageView);
        } else {
            imageView.clearColorFilter();
        }
    }
}
