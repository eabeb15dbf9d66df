/*
 * Clips a plain image view to a rounded outline whose four corner radii come from XML attributes
 * or from setters. onLayout records the view size, and onDraw builds a path of straight edges and
 * curved corners from that size, clips the canvas to it and then lets the image view draw inside
 * the clip. Radii are in pixels and default to 0, which gives square corners.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvovex.fangcheng.R;

public class RoundImageView4 extends AppCompatImageView {
    private int defaultRadius = 0;
    /**圆角大小*/
    private int baseRadius;
    /**左上角圆角大小*/
    private int topLeftRadius;
    /**右上角圆角大小*/
    private int topRightRadius;
    /**右下角圆角大小*/
    private int bottomRightRadius;
    /**左下角圆角大小*/
    private int bottomLeftRadius;

    private float viewWidth;
    private float viewHeight;

    public RoundImageView4(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    public RoundImageView4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RoundImageView4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // draws in a software layer there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);

        baseRadius = defaultRadius;
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        topLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius_top_left, baseRadius);
        topRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius_top_right, defaultRadius);
        bottomRightRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius_bottom_right, defaultRadius);
        bottomLeftRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius_bottom_left, defaultRadius);

        if (defaultRadius == topLeftRadius) {
            topLeftRadius = baseRadius;
        }
        if (defaultRadius == topRightRadius) {
            topRightRadius = baseRadius;
        }
        if (defaultRadius == bottomRightRadius) {
            bottomRightRadius = baseRadius;
        }
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = baseRadius;
        }

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // These are the room the corners need across and down: left radii 10 and 20 with right
        // radii 5 and 15 give 20 + 15 = 35. A smaller view, or a height that is not strictly
        // greater, skips the clip, so the image draws with square corners.
        int diffWidth = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int diffHeight = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        if (viewWidth >= diffWidth && viewHeight > diffHeight) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left corner, and each quadTo uses
            // the real corner as its control point, so every corner is a curve close to a quarter
            // circle.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);

            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);

            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);

            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }

        // The image view draws after the clip is set, so its output is limited to the path.
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stored for onDraw; before the first layout both are 0, and the height check there fails,
        // so no clip is applied.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * The setters do not invalidate, so a new radius appears only at the next redraw.
     */
    public void setLeftBottomRadius(int leftBottomRadius) {
        this.bottomLeftRadius = leftBottomRadius;
    }

    public void setLeftTopRadius(int leftTopRadius) {
        this.topLeftRadius = leftTopRadius;
    }

    public void setRightBottomRadius(int rightBottomRadius) {
        this.bottomRightRadius = rightBottomRadius;
    }

    public void setRightTopRadius(int rightTopRadius) {
        this.topRightRadius = rightTopRadius;
    }


}
