/*
 * Bitmap and drawable helpers that share one image folder, computed once when the class loads.
 * Every state drawable is built by a single createSelector; the many other names forward to it
 * unchanged. Every tint helper goes through tintDrawable, which mutates and wraps the drawable
 * before tinting. Bitmap helpers return a new bitmap or, when nothing needs to change, the very
 * input object. So a caller cannot assume a copy before recycling the input. saveBitmap writes
 * JPEG files into the shared folder.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.galvovex.fangcheng.ReaderApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmaps (decode, crop, scale, tint, save) and state drawables/colours for buttons and check boxes.
 * The state arguments are always: normal, pressed, focused, selected/checked.
 */
public class BitmapUtils {

    /** Folder of the temporary images (thumbnails, shared pictures) saved by saveBitmap. */
    public static final String savePath = imageDir();
    /**
     * This and the next three names hold the same path string, so writing under any of them lands
     * in the same folder.
     */
    public static final String saveDir = savePath;
    public static final String cacheDir = savePath;
    public static final String tempDir = savePath;
    public static final String imageSavePath = savePath;

    /**
     * Runs from the static initialiser on first use of the class.
     * ReaderApplication.applicationContext must already be set by then.
     */
    private static String imageDir() {
        Context context = ReaderApplication.applicationContext;
        // The external cache can be null when external storage is not available; the internal
        // cache is the fallback.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "images");
        // The result is ignored; mkdirs returns false when the folder already exists, which is the
        // usual case after the first run.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    // ---------------------------------------------------------------- state drawables and colours

    private static Drawable res(Context context, int resId) {
        // Ids of 0 or below give null, and createSelector then adds no state for them.
        return resId > 0 ? ContextCompat.getDrawable(context, resId) : null;
    }

    public static StateListDrawable createSelector(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        // A StateListDrawable uses the first state set that matches, in the order added. So
        // pressed wins over focused, which wins over selected or checked. The empty set goes last
        // as the fallback; added first, it would match every state and hide the rest.
        StateListDrawable sd = new StateListDrawable();
        if (pressed != null) {
            sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        }
        if (focused != null) {
            sd.addState(new int[]{android.R.attr.state_focused}, focused);
        }
        if (selected != null) {
            // The same drawable serves selected views and checked ones such as check boxes.
            sd.addState(new int[]{android.R.attr.state_selected}, selected);
            sd.addState(new int[]{android.R.attr.state_checked}, selected);
        }
        // With a null normal there is no fallback entry, so the result draws nothing in any state
        // that does not match.
        if (normal != null) {
            sd.addState(new int[]{}, normal);
        }
        return sd;
    }

    /** The same with drawable resource ids for the pressed, focused and selected states (0 or -1: none). */
    public static StateListDrawable createSelector(Context context, Drawable normal, int pressed, int focused, int selected) {
        // The context is used only to resolve the three ids.
        return createSelector(context, normal, res(context, pressed), res(context, focused), res(context, selected));
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable createStateDrawable(Context context, Drawable normal, int pressed, int focused, int selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable createPressedSelector(Context context, Drawable normal, int pressed, int focused, int selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable createStateListDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable createSelectorDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable createStateSelector(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable createForgetPasswordDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable buildBackground(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable newSelector(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable getSelectorDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static StateListDrawable selectorDrawable(Context context, Drawable normal, Drawable pressed, Drawable focused, Drawable selected) {
        return createSelector(context, normal, pressed, focused, selected);
    }

    public static ColorStateList createColorStateList(int normal, int pressed, int focused, int checked) {
        // The first matching row wins. A view that is both pressed and checked gets the pressed
        // colour; one that is only selected gets the checked colour.
        int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {android.R.attr.state_checked},
                {android.R.attr.state_selected}, {}};
        // The colours line up with the state rows index for index. checked appears twice, for the
        // checked row and the selected row.
        return new ColorStateList(states, new int[]{pressed, focused, checked, checked, normal});
    }



    // ---------------------------------------------------------------- tinting

    public static Drawable wrapDrawable(Drawable drawable) {
        // mutate() first, so the tint does not spread to other drawables loaded from the same
        // resource that share its state. The wrap lets DrawableCompat apply tints.
        return drawable == null ? null : DrawableCompat.wrap(drawable.mutate());
    }

    /**
     * Returns the wrapped drawable, not the argument; callers must use the returned one for the
     * tint to show.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable d = wrapDrawable(drawable);
        if (d != null) {
            DrawableCompat.setTintList(d, colors);
        }
        return d;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        // One colour for every state.
        return tintDrawable(drawable, ColorStateList.valueOf(color));
    }

    public static Drawable tintDrawableList(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable tintDrawableWithList(Drawable drawable, ColorStateList colors) {
        return tintDrawable(drawable, colors);
    }

    public static Drawable tintDrawableWithColor(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable tint(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    public static Drawable setDrawableColor(Drawable drawable, int color) {
        return tintDrawable(drawable, color);
    }

    /** The bitmap's shape in one colour. */
    public static Bitmap tintBitmap(Bitmap src, int color) {
        if (src == null) {
            return null;
        }
        // A new ARGB_8888 bitmap of the same size; the source is left unchanged.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN keeps each source pixel's alpha and replaces its colour. A half-transparent red
        // pixel tinted blue becomes half-transparent blue; fully transparent pixels stay
        // transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }

    /** The bitmap in grey tones, multiplied with the given grey of the mourning theme. */
    public static Bitmap toGrayscale(Bitmap src, int grayColor) {
        if (src == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 turns every pixel to its grey value before the multiply step.
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(src, 0, 0, paint);
        // Forcing alpha to FF makes a colour passed without alpha still apply. MULTIPLY only
        // darkens: with grayColor 0x808080, white becomes 0x808080 and black stays black.
        canvas.drawColor(grayColor | 0xFF000000, PorterDuff.Mode.MULTIPLY);
        return out;
    }

    // ---------------------------------------------------------------- bitmaps

    public static Bitmap decodeFile(String path) {
        // Decodes at full size with no sampling. BitmapFactory returns null for a file it cannot
        // read or decode.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }





    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own bitmap, not a copy, so recycling it breaks the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as a plain colour report -1 for their intrinsic size. max(1, …) turns
        // that into a 1×1 bitmap instead of failing.
        int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's bounds as a side effect; a drawable also shown in a view may need
        // its bounds reset.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }



    /** The bottom part (fromBottom) or top part of the given height, e.g. a screenshot without the status bar. */
    public static Bitmap crop(Bitmap src, int height, boolean fromBottom) {
        // A null source, or a height of 0 or less or not smaller than the source, gives back the
        // source object itself.
        if (src == null || height <= 0 || height >= src.getHeight()) {
            return src;
        }
        // Example: a source 1920 high cropped to 1800 fromBottom starts at y = 120 and keeps the
        // full width.
        return Bitmap.createBitmap(src, 0, fromBottom ? src.getHeight() - height : 0, src.getWidth(), height);
    }


    private static Bitmap scaleDown(Bitmap src, int maxSide) {
        if (src == null) {
            return null;
        }
        int longer = Math.max(src.getWidth(), src.getHeight());
        if (longer <= maxSide) {
            return src;
        }
        // Example: 4000×3000 with maxSide 1080 gives scale 0.27, then 1080×810. A bitmap whose
        // longer side already fits is returned as the same object.
        float scale = maxSide / (float) longer;
        // max(1, …) keeps a very thin image from rounding to a zero side; true turns on filtering
        // for a smoother result.
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)), Math.max(1, Math.round(src.getHeight() * scale)), true);
    }

    /** A copy no larger than 1080 px on its longer side, for sharing and posters. */
    public static Bitmap compress(Bitmap src) {
        // Like toShareImage, this can return the input object itself when it is already small
        // enough.
        return scaleDown(src, 1080);
    }


    /** A share thumbnail: no larger than 300 px on its longer side. */
    public static Bitmap toShareImage(Bitmap src) {
        // Example: 1080×1920 becomes 169×300.
        return scaleDown(src, 300);
    }

    /** Saves the bitmap as JPEG under savePath/fileName; true when written. */
    public static boolean saveBitmap(Bitmap bitmap, String fileName, int quality) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(savePath, fileName);
        // Also creates any subfolders named inside fileName.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream on success and on failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // quality is passed straight to compress, from 0 (smallest) to 100 (best). The output
            // is always JPEG, whatever the file name says, and keeps no alpha.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            // Any write or compress error is printed and reported as false.
            e.printStackTrace();
            return false;
        }
    }
}
