package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * List footer: a small progress spinner beside a line of text ("loading more", "no more").
 */
public class FooterView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    /** Spinner in the theme colour; light text on the dark theme, grey text otherwise. */
    public void applyTheme(int themeColor, boolean isDarkMode) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        textView.setTextColor(isDarkMode ? Color.LTGRAY : Color.GRAY);
    }
}
