/*
 * View that draws one line of text with its own Paint and scrolls it leftward with a posted
 * Runnable. startScroll measures the text against the view's inner width. Text that is wider moves
 * 2px every 16ms until it has fully left the left edge, then snaps back and reports completion.
 * Text that fits stays still and reports after a 3s hold. A text click listener, kept apart from
 * View's own, fires on finger-up, and detaching stops both runnables.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * One line of text that scrolls right to left once when it is wider than the view (a flash news
 * row). The scroll-complete listener fires when the text has left the view, or after a short hold
 * when it fits.
 */
public class HorizontalScrollTextView extends View {
    /**
     * 2px per 16ms frame is about 125 px/s: a 500px-wide text takes 250 frames, roughly 4 seconds,
     * to leave the view.
     */
    private static final int STEP_PX = 2;
    private static final int FRAME_MS = 16;
    private static final int HOLD_MS = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    /**
     * Horizontal shift of the text; it is 0 at rest and negative while scrolling.
     */
    private float offsetX;
    /**
     * Checked by the ticker, so clearing it stops the loop at the next frame even if a post is
     * pending.
     */
    private boolean scrolling;
    private OnScrollCompleteListener scrollCompleteListener;
    private OnTextClickListener textClickListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) return;
            offsetX -= STEP_PX;
            // The scroll ends when the text's right edge reaches x = 0, the point at which it has
            // fully left the view.
            if (offsetX + paint.measureText(text) <= 0) {
                scrolling = false;
                // Resets to 0 so that, after completion, the text is drawn from its start again.
                offsetX = 0;
                invalidate();
                if (scrollCompleteListener != null) scrollCompleteListener.onScrollComplete();
                return;
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    /**
     * Used for text that fits: it ends the scroll state without moving anything, then reports
     * completion.
     */
    private final Runnable holdDone = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
            if (scrollCompleteListener != null) scrollCompleteListener.onScrollComplete();
        }
    };

    public HorizontalScrollTextView(Context context) {
        this(context, null);
    }

    public HorizontalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        // Default of 15sp, converted to pixels by setTextSize.
        setTextSize(15);
    }

    /**
     * Setting text does not stop a running scroll; the ticker continues with the new width from
     * the start, because offsetX is reset here.
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        offsetX = 0;
        requestLayout();
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        // The size is converted from sp, so it follows the user's font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void startScroll() {
        // Clearing both runnables first prevents two tickers from running at once, which would
        // double the speed.
        stopScroll();
        scrolling = true;
        // Before the first layout getWidth() is 0, so startScroll then falls into the hold branch
        // even for long text.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && paint.measureText(text) > width) {
            postDelayed(ticker, FRAME_MS);
        } else {
            postDelayed(holdDone, HOLD_MS);
        }
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(ticker);
        removeCallbacks(holdDone);
    }

    /**
     * Only returns the text to its start position; it does not cancel pending runnables.
     */
    public void resetScroll() {
        offsetX = 0;
        invalidate();
    }

    public void setOnScrollCompleteListener(OnScrollCompleteListener listener) {
        this.scrollCompleteListener = listener;
    }

    /**
     * An overload taking this class's own listener type; View's OnClickListener is left untouched.
     */
    public void setOnClickListener(OnTextClickListener listener) {
        this.textClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height fits the font from ascent to descent plus vertical padding; width fits the whole
        // text.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        int textWidth = (int) Math.ceil(paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        // resolveSize lets an exact or at-most parent spec win over the text size, which is what
        // allows the text to be wider than the view.
        setMeasuredDimension(resolveSize(textWidth, widthMeasureSpec), resolveSize(textHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the font box vertically: with height 40, top -16 and bottom 4 the baseline is
        // (40 - 4 + 16) / 2 = 26.
        float baseline = (getHeight() - fm.bottom - fm.top) / 2f;
        canvas.drawText(text, getPaddingLeft() + offsetX, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && textClickListener != null) {
            textClickListener.onTextClick();
            return true;
        }
        // With a listener set, every event is consumed, so ACTION_UP reaches this view after
        // ACTION_DOWN.
        return textClickListener != null || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posted runnables so that none run, and no completion callback fires, after the
        // view leaves the window.
        stopScroll();
        super.onDetachedFromWindow();
    }

    public interface OnScrollCompleteListener {
        void onScrollComplete();
    }

    public interface OnTextClickListener {
        void onTextClick();
    }
}
