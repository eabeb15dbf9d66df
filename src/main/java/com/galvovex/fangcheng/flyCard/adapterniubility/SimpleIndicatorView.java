/*
 * Draws count dots spaced evenly along the view's vertical middle and centred horizontally. The
 * dot at selectedIndex is opaque white and the rest are translucent white.
 */
package com.galvovex.fangcheng.flyCard.adapterniubility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page; the dot at selectedIndex is drawn solid.
 */
public class SimpleIndicatorView extends View {

    public int selectedIndex;
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleIndicatorView(Context context) {
        this(context, null);
    }

    public SimpleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With one page or none there is nothing to indicate, so nothing is drawn.
        if (count <= 1) {
            return;
        }
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        // Example: a height of 20 gives radius 5 and gap 20; with width 200 and 3 dots, start is
        // (200 − 40) / 2 = 80, so the dots sit at 80, 100 and 120.
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selectedIndex ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
