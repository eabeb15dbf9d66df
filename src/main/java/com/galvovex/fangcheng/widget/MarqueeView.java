/*
 * A ViewFlipper that shows one TextView per string, sliding the new line in from below while the
 * old one leaves upwards, at the interval given to setInterval. onClick passes the index of the
 * displayed child to the listener. It only runs when this view is registered as a click listener,
 * which this class does not do itself.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical text marquee: one line at a time, flipping upwards every interval; a tap reports the
 * shown line's position.
 */
public class MarqueeView extends ViewFlipper implements View.OnClickListener {

    public interface MarqueeItemClickListener {
        void onItemClick(int position);
    }

    private int textSizeSp = 14;
    private MarqueeItemClickListener itemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Offsets are fractions of the view's own height: the new line moves from one height below
        // (1) into place (0), and the old line moves from place to one height above (-1), each
        // over 500 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setTextSize(int sp) {
        // The size is read only when setItems builds its views, so it must be set before setItems;
        // views already added keep their old size.
        textSizeSp = sp;
    }

    public void setInterval(int millis) {
        setFlipInterval(millis);
    }

    /** One view per text, each at most maxLines lines. */
    public void setItems(List<String> texts, int maxLines) {
        // Replaces all earlier items. texts must not be null. An empty list leaves the flipper
        // empty, and onClick then reports nothing.
        removeAllViews();
        for (String text : texts) {
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            view.setMaxLines(maxLines);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            addView(view);
        }
    }

    public void setOnItemClickListener(MarqueeItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null && getChildCount() > 0) {
            // Views are added in list order, so the displayed child's index is the position in the
            // list last given to setItems.
            itemClickListener.onItemClick(getDisplayedChild());
        }
    }
}
