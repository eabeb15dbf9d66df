/*
 * Shrinks a bitmap by the sampling factor, blurs it with StackBlur and, when the corner radius is
 * above 0, redraws it through a shader into a rounded rectangle. Glide calls transform with a
 * pooled bitmap source. The result is as large as the shrunk image, not the requested output size.
 * The disk cache key, equals and hashCode are all built from the same three fields, so two
 * instances with equal settings share cached results.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import cn.eltetor.StackBlur;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image (cover backgrounds): it is shrunk by sampling, blurred
 * with the given radius and, with a corner radius above 0, rounded.
 */
public class BlurTransformation extends BitmapTransformation {

    private final int cornerRadius;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int cornerRadius, int radius, int sampling) {
        this.cornerRadius = cornerRadius;
        this.radius = radius;
        // Sampling is clamped to at least 1, so the divisions and the 1f / sampling scale below
        // never divide by zero; 0 or a negative value behaves like 1.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // Integer division with a floor of 1 pixel: a 1000x600 source with sampling 4 gives
        // 250x150, and a 3-pixel-wide source with sampling 4 still gives width 1.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // Scaling the canvas lets drawBitmap at 0,0 draw the full source into the smaller bitmap,
        // and FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);
        Bitmap blurred = StackBlur.blur(small, radius, true);
        // With no rounding the blurred bitmap is returned as is, and the second pooled bitmap is
        // never taken.
        if (cornerRadius <= 0) {
            return blurred;
        }
        Bitmap rounded = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats the edge pixels, but the shader bitmap is the same size as the rect, so
        // only the blurred pixels are painted inside the rounded corners.
        shaderPaint.setShader(new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(rounded).drawRoundRect(new RectF(0, 0, width, height), cornerRadius, cornerRadius, shaderPaint);
        return rounded;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key string covers every field that changes the output, so cached results for
        // different radii or samplings never collide.
        messageDigest.update(("BlurTransformation" + cornerRadius + "_" + radius + "_" + sampling).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).cornerRadius == cornerRadius
                && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Hashing the same string as the cache key keeps hashCode consistent with equals, which
        // compares the same three ints.
        return ("BlurTransformation" + cornerRadius + "_" + radius + "_" + sampling).hashCode();
    }
}
