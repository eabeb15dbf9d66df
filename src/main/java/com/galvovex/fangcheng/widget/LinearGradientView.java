/*
 * Draws a vertical gradient over the whole view. The shader is built lazily in onDraw and dropped
 * whenever the colours or the size change, so the next draw rebuilds it from the current height
 * and colours.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills the view from top to bottom with a linear gradient between two colours.
 */
public class LinearGradientView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int startColor = Color.TRANSPARENT;
    private int endColor = Color.TRANSPARENT;

    public LinearGradientView(Context context) {
        super(context);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        // Dropping the shader is what makes onDraw rebuild it with the new colours; invalidate
        // alone would redraw the old gradient.
        paint.setShader(null);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient's end point is fixed at the old height, so it is discarded here and rebuilt
        // at the next draw.
        paint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint.getShader() == null) {
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
