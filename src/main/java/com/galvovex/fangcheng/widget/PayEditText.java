/*
 * An EditText that draws a 2 px line along its bottom edge below the text. setColor sets both the
 * line colour and the text colour and redraws.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PayEditText extends AppCompatEditText {
    private Paint linePaint;
    private boolean lineVisible = false;
    private int lineColor;
    private int maxLength = 0;
    private Context context;

    public PayEditText(Context context) {
        super(context);
        this.context = context;
        // Each constructor calls initPaint, since onDraw uses linePaint unconditionally.
        initPaint();
    }

    private void initPaint() {
        this.linePaint = new Paint();
        this.linePaint.setStrokeWidth(2);
        // Default line colour until setColor is called.
        this.lineColor = Color.parseColor("#dddddd");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is applied on every draw, so a setColor followed by invalidate shows up on
        // the next frame.
        this.linePaint.setColor(this.lineColor);
        int offset = getScrollX();
        int width = getMeasuredWidth();
        // The line sits at height - 1 to stay inside the view. The end x adds getScrollX because
        // the canvas is already shifted by the scroll, so the line still reaches the visible right
        // edge when the text scrolls.
        canvas.drawLine(-20.0F, getHeight() - 1, offset + width, getHeight() - 1, this.linePaint);
    }

    public void setColor(int color) {
        this.lineColor = color;
        setTextColor(color);
        invalidate();
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public PayEditText(Context context, AttributeSet attrs, int defStryle) {
        super(context, attrs, defStryle);
        this.context = context;
        initPaint();
    }
}
