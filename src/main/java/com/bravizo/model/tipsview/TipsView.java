package com.bravizo.model.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Tips laid over the player: the buffering hint, and a back button that stays usable while a tip
 * covers the player's own controls. A tap on a tip asks the host to go on playing.
 */
public class TipsView extends RelativeLayout {

    private final TextView tipText;
    private final ImageView backView;
    private final int themeColor;
    private OnTipClickListener tipClickListener;
    private OnTipsBackClickListener backClickListener;

    public TipsView(Context context, int themeColor, boolean isGray) {
        super(context);
        this.themeColor = isGray ? Color.GRAY : themeColor;
        setBackgroundColor(0x66000000);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setGravity(Gravity.CENTER);
        box.addView(tipText);
        LayoutParams boxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        boxParams.addRule(CENTER_IN_PARENT);
        addView(box, boxParams);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        });
        box.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null) {
                    tipClickListener.onContinuePlay();
                }
            }
        });
    }

    /** Shows the buffering hint while the player loads. */
    public void showBufferLoadingTipView() {
        tipText.setText("\u6b63\u5728\u7f13\u51b2...");
        tipText.setTextColor(themeColor == 0 ? Color.WHITE : themeColor);
        setVisibility(VISIBLE);
    }

    public void hideAll() {
        tipText.setText("");
        setVisibility(GONE);
    }

    /** In full screen the back button sits lower, clear of the status bar. */
    public void setIsFull(boolean isFull) {
        int top = isFull ? (int) (24 * getResources().getDisplayMetrics().density) : 0;
        backView.setPadding(top / 2, top, 0, 0);
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        tipClickListener = listener;
    }

    public void setOnBackClickListener(OnTipsBackClickListener listener) {
        backClickListener = listener;
    }

    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onExit();

        void onRetryPlay();

        void onReplay();
    }

    public interface OnTipsBackClickListener {
        void onBackClick();
    }
}
