/*
 * Draws a filled triangle that spans the view's measured box and points one of two ways depending
 * on mode. Color and mode come from the TriangleView styled attributes at construction and can be
 * changed later through setColor and setMode, each of which triggers a redraw. onMeasure stores
 * the size that drawTriangle reads, so drawing relies on measurement having run first.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvovex.fangcheng.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TriangleView extends View {
    private Paint paint;
    private Path path;
    private int color;
    private int mode;
    public static final int MODE_UP = 0;
    public static final int MODE_DOWN = 1;
    /**
     * Fallback sizes in raw pixels, used when the parent leaves a dimension unspecified or caps it
     * above this value.
     */
    private final int defaultWidth = 48;
    private final int defaultHeight = 24;
    private int width = 0;
    private int height = 0;

    public TriangleView(Context context) {
        this(context, null);
    }
    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTriangle(canvas);
    }
    /**
     * With MODE_UP the flat edge runs along the top and the apex sits at the bottom centre, so for
     * 48 by 24 the points are (0,0), (48,0) and (24,24); any other mode puts the apex at the top
     * centre and the flat edge along the bottom.
     */
    private void drawTriangle( Canvas canvas ) {
        // The single Path object is reused for every draw, so it is cleared before each new
        // outline.
        path.reset();
        if (mode == MODE_UP) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2.0f, height);
        } else {
            path.moveTo(width / 2.0f, 0);
            path.lineTo(0, height);
            path.lineTo(width, height);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
    private void initAttrs( Context context, AttributeSet attrs ) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        // Indexes 0 and 1 follow the attribute order in the TriangleView styleable; white and
        // MODE_UP are the defaults when an attribute is absent.
        color = typedArray.getColor(0, Color.WHITE);
        mode = typedArray.getInt(1, MODE_UP);
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measureSize(widthMeasureSpec, defaultWidth);
        height = measureSize(heightMeasureSpec, defaultHeight);
        // Replaces the size set by super.onMeasure with the values just computed.
        setMeasuredDimension(width, height);
    }
    /**
     * EXACTLY takes the given size, AT_MOST takes the smaller of the limit and the default, so a
     * width limit of 100 gives 48, and UNSPECIFIED takes the default.
     */
    private int measureSize( int measureSpec, int defaultSize ) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = 0;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }
    public void setColor( int color ) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }
    /**
     * Only redraws; the measured size does not depend on mode, so no new layout is requested.
     */
    public void setMode( int mode ) {
        this.mode = mode;
        invalidate();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModeDef{

    }
}
