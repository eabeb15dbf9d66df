/*
 * Draws one line of text that enters at the right edge and moves left by speedType pixels each
 * frame. onDraw requests the next frame itself while more passes are allowed. offset is the
 * distance moved from the right edge, and rounds counts finished passes. setText resets both;
 * setScrollType resets only the pass count.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One line of text running from right to left. The speed type is the step in pixels per frame,
 * the scroll type how many times the text runs through (0 or less: without end).
 */
public class MarqueeViewCustom extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int scrollType;
    private int speedType = 1;
    private float offset;
    private int rounds;

    public MarqueeViewCustom(Context context) {
        this(context, null);
    }

    public MarqueeViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
        offset = 0;
        rounds = 0;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setScrollType(int scrollType) {
        this.scrollType = scrollType;
        rounds = 0;
        invalidate();
    }

    public void setSpeedType(int speedType) {
        // The step is clamped to at least 1, because a step of 0 would redraw forever without
        // moving the text.
        this.speedType = Math.max(1, speedType);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The height is one line of text plus vertical padding; the width takes whatever the
        // parent offers.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = paint.measureText(text);
        // The ascent is negative, so subtracting it puts the baseline one ascent below the top
        // padding.
        float y = getPaddingTop() - paint.getFontMetrics().ascent;
        canvas.drawText(text, getWidth() - offset, y, paint);
        // A scrollType of 0 or below runs without end; for example, 2 stops after the second pass.
        boolean running = scrollType <= 0 || rounds < scrollType;
        if (running && textWidth > 0) {
            offset += speedType;
            // A pass ends once the text's right end has left the left edge. For example, with
            // width 300 and text 200 wide, offset resets when it exceeds 500, which is on the
            // 501st frame at speed 1.
            if (offset > getWidth() + textWidth) {
                offset = 0;
                rounds++;
            }
            // Posting the next frame only while running is what stops the scroll. After the last
            // pass, offset is 0 and the text stays just past the right edge, out of sight.
            postInvalidateOnAnimation();
        }
    }
}
