package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Marquee of item views (the quick-news strip).
 */
public class XMarqueeView extends ViewFlipper {

    /** Told when the marquee has shown its last item. */
    public interface OnMarqueeListener {
        void onMarqueeEnd();
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
