// Stand-in for the AVLoadingIndicatorView library (com.wang.avi, not served): only the members this app calls.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A loading indicator: a ring of eight dots whose brightness turns while the view is shown. */
public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;

    public AVLoadingIndicatorView(Context context) { this(context, null); }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Styled attributes from the layout are not read, unlike the library, which takes the
        // indicator's colour and kind from them; here the dots stay grey until setIndicatorColor
        // is called.
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float dot = r / 6f;
        int alpha = paint.getAlpha();
        for (int i = 0; i < 8; i++) {
            double a = Math.PI * 2 * i / 8;
            paint.setAlpha(255 * (1 + (i + step) % 8) / 8);
            canvas.drawCircle(cx + (float) Math.cos(a) * (r - dot), cy + (float) Math.sin(a) * (r - dot), dot, paint);
        }
        paint.setAlpha(alpha);
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            step = (step + 1) % 8;
            postInvalidateDelayed(100);
        }
    }
}
