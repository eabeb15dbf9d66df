// Stands in for the banner indicator CircleInEqualdicator (missing from the served banner 2.2.3): round dots, the selected one drawn wider.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleInEqualdicator extends BaseIndicator {
    private final RectF rect = new RectF();

    public CircleInEqualdicator(Context context) {
        this(context, null);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleInEqualdicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        int width = config.getIndicatorSpace() * (count - 1) + config.getNormalWidth() * (count - 1) + config.getSelectedWidth();
        setMeasuredDimension(width, Math.max(config.getNormalWidth(), config.getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;
        float height = getMeasuredHeight(), left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = config.getCurrentPosition() == i;
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            mPaint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + width, height);
            canvas.drawRoundRect(rect, height / 2, height / 2, mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
