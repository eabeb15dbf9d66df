package com.bravizo.model.tipsview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Layer over the player for tips, with a back button that stays usable while it covers the
 * player's own controls. A tap on the layer asks the host to go on playing; hideAll clears it.
 */
public class TipsView extends RelativeLayout {

    private final ImageView backView;
    private OnTipClickListener tipClickListener;
    private OnTipsBackClickListener backClickListener;

    public TipsView(Context context, int themeColor, boolean isGray) {
        super(context);
        setBackgroundColor(0x66000000);
        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_menu_revert);
        if (!isGray) {
            backView.setColorFilter(themeColor);
        }
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onBackClick();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipClickListener != null) {
                    tipClickListener.onContinuePlay();
                }
            }
        });
    }

    public void hideAll() {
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
