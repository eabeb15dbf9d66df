/*
 * Draws the image drawable as a circle or a rounded rectangle by filling that shape with a
 * BitmapShader built from the drawable, instead of letting the image view draw it. The constructor
 * reads the corner radius, shape type and grey flag from XML, and the radius default comes from
 * the app config in dp. onMeasure makes the view square and sets size and radius for the circle,
 * and onSizeChanged sets the rectangle for the rounded shape. onDraw rebuilds the shader and
 * colour filter on every pass before drawing, and the shape and radius are saved to and restored
 * from a Bundle.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;

/**
 * 圆形图or圆角图
 */
public class RoundImageView extends AppCompatImageView {
    public final static int TYPE_CIRCLE = 0;
    /**
     * 圆角
     */
    public final static int TYPE_ROUND_RECT = 1;
    /**
     * 默认的圆角大小
     */
    private final static int BODER_RADIUS_DEFAULT = 10;
    /**
     * Shared by all instances; each constructor overwrites it from the app config before using it
     * as the dp default for the radius.
     */
    private static int defaultRoundSize = BODER_RADIUS_DEFAULT;

    /**
     * Bundle keys: the superclass state is nested under the first key, so the view's own two
     * values can sit beside it.
     */
    private static final String KEY_STATE_INSTANCE = "state_instance";
    private static final String KEY_STATE_TYPE = "state_type";
    private static final String KEY_STATE_BORDER_RADIUS = "state_border_radius";

    /**
     * 圆形的半径
     */
    private int radius;
    /**
     * 控件的宽度
     */
    private int size;

    /**
     * 圆角矩形的边框范围
     */

    private RectF rect;

    /**
     * 圆角大小
     */
    private int borderRadius;

    /**
     * 控件类型
     */
    private int type;

    /**
     * 绘图的Paint
     */
    private Paint paint;

    /**
     * 图片缩放矩阵
     */
    private Matrix matrix;

    /**
     * Replaced by a new shader on every draw; it holds the current drawable's bitmap.
     */
    private BitmapShader shader;
    /**
     * The application context cast to ThemeData, read only for its themeGray flag.
     */
    private ThemeData application;

    /**
     * When false, the grey filter is never applied to this view, even while the app is in grey
     * mode.
     */
    public boolean grayEnabled = true;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        application = (ThemeData) ReaderApplication.applicationContext;
        paint = new Paint();
        matrix = new Matrix();
        paint.setAntiAlias(true);
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RoundImageView);
        //动态设置圆角大小
        defaultRoundSize = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size;
        // A borderRadius given in XML is already in pixels; otherwise the config value is
        // converted from dp, so 10 dp at density 3 gives 30 px.
        borderRadius = array.getDimensionPixelSize(R.styleable.RoundImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultRoundSize, getResources().getDisplayMetrics()));
        // The value is kept as read; onDraw draws any value other than TYPE_ROUND_RECT as a
        // circle.
        type = array.getInt(R.styleable.RoundImageView_type, TYPE_ROUND_RECT);// 默认为圆角
        grayEnabled = array.getBoolean(R.styleable.RoundImageView_grayEnabled, true);
        array.recycle();
    }

    /**
     * drawable转bitmap
     *
     * @param drawable
     * @return 无法获取尺寸时返回null
     */
    private Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, so no new bitmap is allocated.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size, such as ones that report -1, cannot be rasterised
        // here; updateShader then keeps the shader it had before.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Any other drawable is rendered once, at its intrinsic size, into a new ARGB_8888 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private void updateShader() {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap != null) {
            // CLAMP repeats the edge pixels wherever the scaled bitmap is smaller than the shape
            // being filled.
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            float scale = 1.0f;
            if (type == TYPE_CIRCLE) {
                int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // The shorter side is scaled to the view side: a 200x300 bitmap in a 100 px view
                // gives scale 0.5, so the bitmap becomes 100x150 and the circle shows its top
                // 100x100 part.
                scale = size * 1.0f / bSize;
            } else if (type == TYPE_ROUND_RECT) {//尺寸不一致时缩放至铺满控件
                if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                    float scaleW = getWidth() * 1.0f / bitmap.getWidth();
                    float scaleH = getHeight() * 1.0f / bitmap.getHeight();
                    // The larger ratio makes the bitmap cover both sides: a 100x100 bitmap in a
                    // 200x100 view gives scales 2 and 1, so it becomes 200x200 and the bottom half
                    // is cut off, because there is no translation.
                    scale = Math.max(scaleW, scaleH);
                }
            }
            // setScale replaces the whole transform, so the reused matrix carries nothing over
            // from earlier draws.
            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);

            // This is the only place the color filter is set. It is cleared again when grey mode
            // is off, so each draw follows the current setting.
            if (application.themeGray == 1 && grayEnabled) {//灰色模式
                ColorMatrix iColorMatrix = new ColorMatrix();
                iColorMatrix.setSaturation(0);
                ColorMatrixColorFilter iColorMatrixColorFilter = new ColorMatrixColorFilter(iColorMatrix);
                paint.setColorFilter(iColorMatrixColorFilter);
            } else {
                paint.setColorFilter(null);
            }
        }
    }

    /**
     * The dp value is converted with the display density and truncated to an int.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable, nothing of the image is drawn.
        if (getDrawable() == null) {
            return;
        }
        // Rebuilding on every draw lets a new drawable, a new size or a change in grey mode show
        // up without any extra hook.
        updateShader();
        if (type == TYPE_ROUND_RECT) {
            // A zero radius is drawn as a plain rectangle.
            if (borderRadius == 0) {
                canvas.drawRect(rect, paint);
            } else {
                canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
            }
        } else {
            // The centre is at (radius, radius), which matches the square that onMeasure sets.
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
         * 如果是Circle 强制 宽=高
         */


        if (type == TYPE_CIRCLE) {
            // A measured 300x200 view gives size 200 and radius 100, and the view becomes 200x200.
            size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            radius = size / 2;
            setMeasuredDimension(size, size);
        }

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // Only the Bundle that onSaveInstanceState produces is unpacked; any other state goes
        // straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The superclass must get back its own nested state, not the wrapping Bundle.
            super.onRestoreInstanceState(bundle.getParcelable(KEY_STATE_INSTANCE));
            type = bundle.getInt(KEY_STATE_TYPE);
            borderRadius = bundle.getInt(KEY_STATE_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(KEY_STATE_TYPE, type);
        bundle.putInt(KEY_STATE_BORDER_RADIUS, borderRadius);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The rectangle is only rebuilt for the rounded shape; the circle branch of onDraw uses
        // radius instead.
        super.onSizeChanged(w, h, oldw, oldh);

        // 圆角图片的范围
        if (type == TYPE_ROUND_RECT)
            rect = new RectF(0, 0, w, h);
    }

    public void setBorderRadius(int borderRadius) {
        // Unlike the XML value, this argument is in dp; the view redraws only when the pixel value
        // changes.
        int pxVal = dpToPx(borderRadius);
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Unknown types become TYPE_CIRCLE here.
            if (this.type != TYPE_ROUND_RECT && this.type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            if (this.type == TYPE_ROUND_RECT) {
                // Built from the current size because onSizeChanged may not run again if the size
                // stays the same.
                rect = new RectF(0, 0, getWidth(), getHeight());
            }
            // A new layout lets onMeasure apply the square size when the type becomes a circle.
            requestLayout();
        }

    }

}
