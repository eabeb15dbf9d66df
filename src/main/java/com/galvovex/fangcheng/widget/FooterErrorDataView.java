/*
 * Vertical, centred footer that builds its image and its text in code. It starts with the no-data
 * picture and the loading-error string in grey. setTextView replaces the message, and setImageGray
 * applies GrayscaleUtils to the picture or removes its colour filter.
 */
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
 * List footer shown when loading failed: the error picture above the error hint.
 */
public class FooterErrorDataView extends LinearLayout {
    private final ImageView imageView;
    private final TextView textView;

    public FooterErrorDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // It uses the same picture as the no-data footer; only the default text differs.
        imageView.setImageResource(R.drawable.ic_no_data_top_img);
        addView(imageView);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.loading_error);
        textView.setTextColor(Color.GRAY);
        addView(textView);
    }

    /**
     * Replaces the default error string with the caller's text.
     */
    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setImageGray(boolean gray) {
        if (gray) {
            GrayscaleUtils.setGray(imageView);
        } else {
            // false clears any colour filter on the image, not just one set by setImageGray.
            imageView.clearColorFilter();
        }
    }
}
