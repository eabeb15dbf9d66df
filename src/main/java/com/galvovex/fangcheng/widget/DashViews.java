/*
 * View that draws one vertical dashed line down its horizontal centre. The stroke width and dash
 * lengths are scaled by screen density, and setLineColor recolours the line and redraws it.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical dashed line of the live time line; its colour follows the theme.
 */
public class DashViews extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashViews(Context context) {
        this(context, null);
    }

    public DashViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        // Light grey is used until setLineColor is called.
        paint.setColor(0xFFCCCCCC);
        // Dashes of 4dp separated by gaps of 3dp, starting with no phase offset; at density 2 this
        // gives 8px on and 6px off.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits at half the width, so an odd pixel width places it between pixels and
        // antialiasing blurs it across both.
        float x = getWidth() / 2f;
        // The path field is reused on each draw, so it must be reset or the segments would pile
        // up.
        path.reset();
        path.moveTo(x, 0);
        path.lineTo(x, getHeight());
        canvas.drawPath(path, paint);
    }
}
