/*
 * Keeps a float progress between min and max and draws it as a two-colour track with a thumb,
 * optional section marks and texts, a value over the thumb and a round bubble. Settings change
 * only through ConfigBuilder: getConfigBuilder copies the current values, the caller alters some,
 * and build hands them to applyConfig, which clamps them, refills sectionTexts and asks for a new
 * layout and redraw. Touches pass from onTouchEvent to moveTo and setProgressFromUser, which
 * update progress and tell the listener. On release the value may snap to a section stop.
 */
package com.galvovex.fangcheng.widget.ruller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar from min to max split into sectionCount sections, with marks and value texts under
 * the sections, the value over the thumb and a bubble holding the value. Sizes are in dp/sp.
 */
public class BubbleSeekBar extends View {
    /** Texts of the section stops, from min to max. */
    public String[] sectionTexts = new String[0];

    /**
     * After applyConfig, progress lies within min..max, and drags keep it there because moveTo
     * clamps its fraction to 0..1.
     */
    private float min = 0, max = 100, progress;
    /**
     * Sizes here and below are dp or sp numbers, and drawing multiplies them by density.
     */
    private int sectionCount = 10, trackSize = 2;
    private int trackColor = Color.LTGRAY, secondTrackColor = Color.GRAY, thumbColor = Color.GRAY;
    private int sectionTextColor = Color.GRAY, sectionTextSize = 14, thumbTextColor = Color.GRAY, thumbTextSize = 14;
    private int bubbleColor = Color.GRAY, bubbleTextSize = 14;
    private boolean showSectionText, showThumbText, touchToSeek, showSectionMark, seekBySection, alwaysShowBubble;
    /**
     * Set by an accepted ACTION_DOWN and cleared by ACTION_UP or ACTION_CANCEL; it gates
     * ACTION_MOVE and shows the bubble while set.
     */
    private boolean dragging;
    private OnProgressChangedListener onProgressChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, read once in the constructor, so every size converts with a single multiply.
     */
    private final float density;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Centred alignment lets each drawText call pass the middle of the text as x, so labels
        // sit under marks and over the thumb.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder(this);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.onProgressChangedListener = listener;
    }

    private void applyConfig(ConfigBuilder c) {
        min = c.min;
        // If max is smaller than min it is raised to min, so the range is never negative. Progress
        // is then clamped into the range: min 0, max 100 and progress 150 give 100.
        max = Math.max(c.max, c.min);
        progress = Math.min(Math.max(c.progress, min), max);
        // There is at least one section, so sectionValue and the snap step never divide by zero.
        sectionCount = Math.max(1, c.sectionCount);
        trackColor = c.trackColor;
        secondTrackColor = c.secondTrackColor;
        thumbColor = c.thumbColor;
        sectionTextColor = c.sectionTextColor;
        sectionTextSize = c.sectionTextSize;
        thumbTextColor = c.thumbTextColor;
        thumbTextSize = c.thumbTextSize;
        bubbleColor = c.bubbleColor;
        bubbleTextSize = c.bubbleTextSize;
        trackSize = c.trackSize;
        showSectionText = c.showSectionText;
        showThumbText = c.showThumbText;
        touchToSeek = c.touchToSeek;
        showSectionMark = c.showSectionMark;
        seekBySection = c.seekBySection;
        alwaysShowBubble = c.alwaysShowBubble;
        // There is one text per stop, sectionCount + 1 of them; with 0..100 and 4 sections they
        // read 0, 25, 50, 75, 100.
        sectionTexts = new String[sectionCount + 1];
        for (int i = 0; i <= sectionCount; i++) {
            sectionTexts[i] = format(sectionValue(i));
        }
        // A new layout is needed because the measured height depends on the flags and the text
        // sizes.
        requestLayout();
        invalidate();
    }

    private float sectionValue(int index) {
        // Stops are spaced evenly: with min 0, max 100 and 10 sections, index 3 gives 30.
        return min + (max - min) * index / sectionCount;
    }

    private static String format(float value) {
        // Whole values drop the trailing .0, so 25.0 shows as 25 while 12.5 stays 12.5.
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private float thumbRadius() {
        // The thumb radius is 8 dp, which is 16 px at density 2.
        return 8 * density;
    }

    private float trackLeft() {
        // The track is inset by two thumb radii at each end so the thumb and the bubble over it
        // stay inside the view at min and max.
        return getPaddingLeft() + thumbRadius() * 2;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() * 2;
    }

    private float trackY() {
        // The track centre sits below room for the bubble if it is always shown, then room for the
        // thumb text, then one thumb radius. At density 2, with both shown and text sizes 14, that
        // is top padding + 70 + 42 + 16 = 128 px.
        return getPaddingTop() + (alwaysShowBubble ? bubbleTextSize * density * 2.5f : 0) + (showThumbText ? thumbTextSize * density * 1.5f : 0) + thumbRadius();
    }

    private float xOf(float value) {
        // Maps a value linearly onto the track, and an empty range puts everything at the left end
        // instead of dividing by zero. With a track from 32 to 672 px, value 25 of 0..100 lands at
        // 32 + 640 × 0.25 = 192.
        return max == min ? trackLeft() : trackLeft() + (trackRight() - trackLeft()) * (value - min) / (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height stacks the track position, the lower half of the thumb, the section texts if
        // shown, and the bottom padding. The width is taken from the spec as given.
        float height = trackY() + thumbRadius() + (showSectionText ? sectionTextSize * density * 2 : 0) + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize((int) height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = trackY();
        float thumbX = xOf(progress);
        paint.setStrokeWidth(trackSize * density);
        paint.setColor(trackColor);
        // The part left of the thumb is drawn in trackColor and the rest in secondTrackColor.
        canvas.drawLine(trackLeft(), y, thumbX, y, paint);
        paint.setColor(secondTrackColor);
        canvas.drawLine(thumbX, y, trackRight(), y, paint);
        for (int i = 0; i <= sectionCount; i++) {
            float x = xOf(sectionValue(i));
            if (showSectionMark) {
                // Stops at or below progress take the filled colour, so the marks follow the
                // track.
                paint.setColor(sectionValue(i) <= progress ? trackColor : secondTrackColor);
                canvas.drawCircle(x, y, thumbRadius() / 2, paint);
            }
            if (showSectionText) {
                paint.setColor(sectionTextColor);
                paint.setTextSize(sectionTextSize * density);
                // Section texts go below the thumb by one and a half text heights.
                canvas.drawText(sectionTexts[i], x, y + thumbRadius() + sectionTextSize * density * 1.5f, paint);
            }
        }
        // The thumb is drawn after the marks so it covers the mark under it.
        paint.setColor(thumbColor);
        canvas.drawCircle(thumbX, y, thumbRadius(), paint);
        if (showThumbText) {
            paint.setColor(thumbTextColor);
            paint.setTextSize(thumbTextSize * density);
            canvas.drawText(format(progress), thumbX, y - thumbRadius() * 1.5f, paint);
        }
        // The bubble sits at the top of the view above the thumb whenever it is always on or a
        // drag is in progress. Its text is white at 0.8 of the bubble size, lowered by a third of
        // the radius so it sits near the middle.
        if (alwaysShowBubble || dragging) {
            float bubbleRadius = bubbleTextSize * density;
            float bubbleY = getPaddingTop() + bubbleRadius;
            paint.setColor(bubbleColor);
            canvas.drawCircle(thumbX, bubbleY, bubbleRadius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(bubbleTextSize * density * 0.8f);
            canvas.drawText(format(progress), thumbX, bubbleY + bubbleRadius / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // With touchToSeek any press starts a drag. Otherwise the press must land within
                // two thumb radii of the thumb horizontally, which is 32 px at density 2.
                dragging = touchToSeek || Math.abs(event.getX() - xOf(progress)) <= thumbRadius() * 2;
                if (!dragging) {
                    // Returning false on down declines the gesture, so the rest of it does not
                    // reach this view.
                    return false;
                }
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(event.getX());
                }
                // Moves are consumed even when no drag is in progress.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (onProgressChangedListener != null) {
                    // On release the listener hears onProgressActionUp with the unsnapped value,
                    // then the snap happens, then onProgressFinally gets the final value. The int
                    // argument truncates, so 37.6 gives 37.
                    onProgressChangedListener.onProgressActionUp(this, (int) progress, progress);
                }
                if (seekBySection) {
                    float step = (max - min) / sectionCount;
                    // Snaps to the nearest stop. With 0..100 and 10 sections the step is 10, so 37
                    // rounds via 3.7 to 4, progress becomes 40, and onProgressChanged fires again.
                    setProgressFromUser(min + Math.round((progress - min) / step) * step);
                }
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.onProgressFinally(this, (int) progress, progress, true);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float width = trackRight() - trackLeft();
        // The touch x becomes a fraction of the track clamped to 0..1, and a track with no width
        // yields 0, which is min. For example, x = 192 on a 32..672 track gives 0.25, so progress
        // is 25.
        float fraction = width <= 0 ? 0 : Math.min(Math.max((x - trackLeft()) / width, 0), 1);
        setProgressFromUser(min + (max - min) * fraction);
    }

    private void setProgressFromUser(float value) {
        // An unchanged value returns early, so repeated moves at the same spot cause no redraw and
        // no listener call.
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChanged(this, (int) progress, progress, true);
        }
    }

    /**
     * Every call from this class passes fromUser as true.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void onProgressActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void onProgressFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    /**
     * Collects settings, starting from the bar's current ones; build() applies them.
     */
    public static class ConfigBuilder {
        /**
         * The bar that build() configures. applyConfig reads the fields below directly.
         */
        private final BubbleSeekBar bar;
        float min, max, progress;
        int sectionCount, trackSize, trackColor, secondTrackColor, thumbColor, sectionTextColor, sectionTextSize;
        int thumbTextColor, thumbTextSize, bubbleColor, bubbleTextSize;
        boolean showSectionText, showThumbText, touchToSeek, showSectionMark, seekBySection, alwaysShowBubble;

        /**
         * Starting from the bar's current values means build() keeps any setting the caller does
         * not touch.
         */
        ConfigBuilder(BubbleSeekBar bar) {
            this.bar = bar;
            min = bar.min;
            max = bar.max;
            progress = bar.progress;
            sectionCount = bar.sectionCount;
            trackSize = bar.trackSize;
            trackColor = bar.trackColor;
            secondTrackColor = bar.secondTrackColor;
            thumbColor = bar.thumbColor;
            sectionTextColor = bar.sectionTextColor;
            sectionTextSize = bar.sectionTextSize;
            thumbTextColor = bar.thumbTextColor;
            thumbTextSize = bar.thumbTextSize;
            bubbleColor = bar.bubbleColor;
            bubbleTextSize = bar.bubbleTextSize;
            showSectionText = bar.showSectionText;
            showThumbText = bar.showThumbText;
            touchToSeek = bar.touchToSeek;
            showSectionMark = bar.showSectionMark;
            seekBySection = bar.seekBySection;
            alwaysShowBubble = bar.alwaysShowBubble;
        }

        /**
         * No checks happen in these setters; applyConfig clamps max, progress and sectionCount
         * when build() runs.
         */
        public ConfigBuilder min(float min) { this.min = min; return this; }

        public ConfigBuilder max(float max) { this.max = max; return this; }

        public ConfigBuilder progress(float progress) { this.progress = progress; return this; }

        public ConfigBuilder sectionCount(int sectionCount) { this.sectionCount = sectionCount; return this; }

        public ConfigBuilder trackSize(int trackSize) { this.trackSize = trackSize; return this; }

        public ConfigBuilder trackColor(int color) { this.trackColor = color; return this; }

        public ConfigBuilder secondTrackColor(int color) { this.secondTrackColor = color; return this; }

        public ConfigBuilder thumbColor(int color) { this.thumbColor = color; return this; }

        /**
         * The show and seek methods only set their flag to true, so a flag that is already on
         * cannot be turned off through this builder.
         */
        public ConfigBuilder showSectionText() { this.showSectionText = true; return this; }

        public ConfigBuilder sectionTextColor(int color) { this.sectionTextColor = color; return this; }

        public ConfigBuilder sectionTextSize(int size) { this.sectionTextSize = size; return this; }

        public ConfigBuilder showThumbText() { this.showThumbText = true; return this; }

        public ConfigBuilder thumbTextColor(int color) { this.thumbTextColor = color; return this; }

        public ConfigBuilder thumbTextSize(int size) { this.thumbTextSize = size; return this; }

        public ConfigBuilder touchToSeek() { this.touchToSeek = true; return this; }

        public ConfigBuilder bubbleColor(int color) { this.bubbleColor = color; return this; }

        public ConfigBuilder bubbleTextSize(int size) { this.bubbleTextSize = size; return this; }

        public ConfigBuilder showSectionMark() { this.showSectionMark = true; return this; }

        public ConfigBuilder seekBySection() { this.seekBySection = true; return this; }

        public ConfigBuilder alwaysShowBubble() { this.alwaysShowBubble = true; return this; }

        public void build() {
            bar.applyConfig(this);
        }
    }
}
