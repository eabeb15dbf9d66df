/*
 * Draws two filled waves along the top of the view and animates them by shifting their phase on
 * each draw and scheduling the next draw 20 ms later, so the animation keeps going for as long as
 * the view is drawn. The first wave follows a cosine and the second a sine of the same phase, a
 * quarter period apart. Each sampled height of the first wave is reported to an optional
 * WaveListener.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    private Path firstPath = new Path();
    private Path secondPath = new Path();
    private Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint secondPaint;
    private DrawFilter drawFilter;
    private float phase;
    private WaveListener listener;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstPaint.setAntiAlias(true);
        firstPaint.setStyle(Paint.Style.FILL);
        firstPaint.setColor(Color.WHITE);

        secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setAntiAlias(true);
        secondPaint.setStyle(Paint.Style.FILL);
        secondPaint.setColor(Color.WHITE);
        // The second wave starts translucent at alpha 80 of 255. setColors overrides this, because
        // setColor takes its alpha from the color it is given.
        secondPaint.setAlpha(80);

        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    public void setColors(int color1, int color2) {
        if (secondPaint != null) {
            secondPaint.setColor(color1);
        }
        if (firstPaint != null) {
            firstPaint.setColor(color2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        firstPath.reset();
        secondPath.reset();

        // A change of 0.1 per frame, at about one frame every 20 ms, moves the wave by roughly 5
        // radians per second.
        phase -= 0.1F;
        // 1.6π 跨越整个宽度
        double omega = 5.026548245743669 / getWidth();

        firstPath.moveTo(0, getHeight());
        secondPath.moveTo(0, getHeight());

        // Samples every 20 px, and each y falls between 0 and 36 px from the top. A 1000 px width
        // gives 51 points and 51 listener calls per frame. The closing lines to the bottom corners
        // fill the area under each curve.
        for (float x = 0; x <= getWidth(); x += 20) {
            double angle = omega * x;
            float y1 = (float) (18 * Math.cos(angle + phase) + 18);
            float y2 = (float) (18 * Math.sin(angle + phase) + 18);
            firstPath.lineTo(x, y1);
            secondPath.lineTo(x, y2);
            if (listener != null) {
                listener.onWave(y1);
            }
        }
        firstPath.lineTo(getWidth(), getHeight());
        secondPath.lineTo(getWidth(), getHeight());
        canvas.drawPath(firstPath, firstPaint);
        canvas.drawPath(secondPath, secondPaint);
        postInvalidateDelayed(20);
    }

    public void setOnWaveAnimationListener(WaveListener l) {
        this.listener = l;
    }

    public interface WaveListener {

        void onWave(float y);
    }
}
