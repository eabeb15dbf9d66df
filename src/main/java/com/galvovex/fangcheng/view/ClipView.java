/*
 * A full-size overlay that, on each draw, works out a centered square crop frame from its current
 * size and the top-bar offset. It then paints the four strips around the frame translucent black,
 * outlines the frame in white and notifies every registered listener. The geometry getters return
 * 0 until the first onDraw has run. The area above customTopBarHeight is never masked, and
 * changing that height moves the frame only on the next draw.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Dims the screen except a square frame in the middle of the area below the top bar; the picture
 * under the frame is what gets clipped. The frame is 4/5 of the view width. Listeners hear once
 * the frame has been drawn, when its size and margins are known.
 */
public class ClipView extends View {

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnDrawCompleteListener> listeners = new ArrayList<>();
    private int customTopBarHeight;
    private int clipWidth;
    private int clipHeight;
    private int clipLeftMargin;
    private int clipTopMargin;

    public interface OnDrawCompleteListener {
        void onDrawComplete();
    }

    public ClipView(Context context) {
        super(context);
        // Alpha 0xAA (170 of 255) leaves the picture under the mask visible but darkened.
        maskPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Stroke width is 2dp, converted to pixels with the screen density.
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Side is 4/5 of the width with integer division: width 1080 gives 864 and a left margin
        // of (1080 - 864) / 2 = 108.
        clipWidth = clipHeight = width * 4 / 5;
        clipLeftMargin = (width - clipWidth) / 2;
        // Centers the frame in the space below the bar: height 1920, bar 100 and side 864 give 100
        // + (1820 - 864) / 2 = 578.
        clipTopMargin = customTopBarHeight + (height - customTopBarHeight - clipHeight) / 2;
        int right = clipLeftMargin + clipWidth;
        int bottom = clipTopMargin + clipHeight;
        // Top, left, right and bottom strips cover everything below the bar except the frame
        // without overlapping, so no area is darkened twice.
        canvas.drawRect(0, customTopBarHeight, width, clipTopMargin, maskPaint);
        canvas.drawRect(0, clipTopMargin, clipLeftMargin, bottom, maskPaint);
        canvas.drawRect(right, clipTopMargin, width, bottom, maskPaint);
        canvas.drawRect(0, bottom, width, height, maskPaint);
        // The stroke is centered on the frame edge, so half of its width falls inside the clip
        // area.
        canvas.drawRect(clipLeftMargin, clipTopMargin, right, bottom, borderPaint);
        // Iterates over a copy so a listener may add or clear listeners while being notified;
        // listeners fire on every draw, not only the first.
        for (OnDrawCompleteListener listener : new ArrayList<>(listeners)) {
            listener.onDrawComplete();
        }
    }

    public void addOnDrawCompleteListener(OnDrawCompleteListener listener) {
        listeners.add(listener);
    }

    public void clearOnDrawCompleteListener() {
        listeners.clear();
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public int getClipLeftMargin() {
        return clipLeftMargin;
    }

    public int getClipTopMargin() {
        return clipTopMargin;
    }

    public int getCustomTopBarHeight() {
        return customTopBarHeight;
    }

    public void setCustomTopBarHeight(int customTopBarHeight) {
        this.customTopBarHeight = customTopBarHeight;
    }
}
