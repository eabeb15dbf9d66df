/*
 * Paints the image view's bitmap as a circle centred in the view, optionally ringed by one or two
 * coloured borders, in place of the normal ImageView drawing. Stroke width and the two ring
 * colours come from XML, with white meaning "no ring". The colours decide how far the circle
 * radius is reduced below half the short side. makeRoundBitmap then crops, scales and masks the
 * bitmap to that radius.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galvovex.fangcheng.R;

public class NewUIRoundImageView extends AppCompatImageView {
    private Context context;
    private int strokeWidth = 0; // 边框宽度
    /**
     * A ring colour equal to white is never drawn. The colour fields default to 0, not white, so a
     * view built with only a Context takes the two-ring branch with stroke 0, and its radius stays
     * half the short side.
     */
    private int noColor = Color.WHITE;
    private int innerColor = 0; // 内边框颜色
    private int outerColor = 0; // 外边框颜色
    /**
     * Captured from the view size on the first onDraw and kept after that, so later size changes
     * do not move the centre or the radius.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    public NewUIRoundImageView(Context context) {
        super(context);
        this.context = context;
    }

    public NewUIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setCustomAttributes(attrs);
    }

    public NewUIRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setCustomAttributes(attrs);
    }

    /** 画圆边框 */
    private void drawBorderCircle(Canvas canvas, int radius, int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The stroke is centred on the path at the given radius; radius 50 with strokeWidth 4
        // covers 48 to 52.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }

    /** 设置自定义属性 */
    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
        // Styleable indices as read here: 2 is the stroke width in pixels (0 if absent), 1 the
        // inner colour and 0 the outer colour, both defaulting to white.
        strokeWidth = a.getDimensionPixelSize(2, 0);
        innerColor = a.getColor(1, noColor);
        outerColor = a.getColor(0, noColor);
        a.recycle();
    }

    /** 将图片转换为圆形 */
    public Bitmap makeRoundBitmap(Bitmap bitmap, int radius) {
        // Radius must be positive: with a diameter of 0 or less, the bitmap creation calls below
        // throw IllegalArgumentException.
        int diameter = radius * 2;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 裁剪成正方形
        if (height > width) {
            // Taller images keep a width-by-width square that starts a third of the excess down.
            // For 300x600 the start is row 100, so rows 100 to 399 are kept.
            bitmap = Bitmap.createBitmap(bitmap, 0, (height - width) / 3, width, width);
        } else if (height < width) {
            bitmap = Bitmap.createBitmap(bitmap, (width - height) / 3, 0, height, height);
        }
        // 缩放成宽高等于diameter的正方形
        if (bitmap.getWidth() != diameter || bitmap.getHeight() != diameter) {
            bitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
        }

        final Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(outputBitmap);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        // Clears to transparent and then paints an opaque disc. With SRC_IN, the bitmap survives
        // only where the disc is, so the corners stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                bitmap.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return outputBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // super.onDraw is not called, so only what this method paints appears; a missing drawable
        // or a zero-sized view shows nothing.
        if (drawable == null || getWidth() == 0 || getHeight() == 0)
            return;
        measure(0, 0);
        // Drawables other than bitmaps draw nothing; the cast below requires a BitmapDrawable.
        if (!(drawable instanceof BitmapDrawable))
            return;
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        // makeRoundBitmap works on this mutable ARGB_8888 copy, made on each draw, rather than on
        // the drawable's own bitmap.
        Bitmap bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
        if (viewWidth == 0) {
            viewWidth = getWidth();
        }
        if (viewHeight == 0) {
            viewHeight = getHeight();
        }
        int radius = 0;
        // 画内外圆
        if (outerColor != noColor && innerColor != noColor) {
            int shortSide = (viewWidth >= viewHeight ? viewHeight
                    : viewWidth) / 2;
            // Both rings sit outside the image. For a 200x160 view with stroke 4, shortSide is 80
            // and radius is 72. The outerColor ring then covers 72 to 76 and the innerColor ring
            // 76 to 80.
            radius = shortSide - strokeWidth * 2;
            drawBorderCircle(canvas, radius + strokeWidth / 2, outerColor);
            drawBorderCircle(canvas, radius + strokeWidth + strokeWidth / 2,
                    innerColor);
        } else if (outerColor != noColor && innerColor == noColor) {
            // 画外圆
            int shortSide = (viewWidth >= viewHeight ? viewHeight
                    : viewWidth) / 2;
            // A single ring takes one stroke off the half short side, so the ring fills the band
            // from radius to shortSide.
            radius = shortSide - strokeWidth;
            drawBorderCircle(canvas, radius + strokeWidth / 2, outerColor);
        } else if (outerColor == noColor && innerColor != noColor) {
            // 画内圆
            int shortSide = (viewWidth >= viewHeight ? viewHeight
                    : viewWidth) / 2;
            radius = shortSide - strokeWidth;
            drawBorderCircle(canvas, radius + strokeWidth / 2, innerColor);
        } else {
            // 没有颜色
            int shortSide = (viewWidth >= viewHeight ? viewHeight : viewWidth) / 2;
            radius = shortSide;
        }

        Bitmap output = makeRoundBitmap(bitmap, radius);
        // Centres the square whose side is twice the radius: in the 200x160 example, 100-72 and
        // 80-72 put its corner at (28, 8).
        canvas.drawBitmap(output, viewWidth / 2 - radius, viewHeight / 2 - radius, null);
    }
}
