package cn.eltetor;

import android.graphics.Bitmap;

/**
 * Rescales a cropped bitmap to the exact width/height ratio the crop asked for.
 */
public class BitmapScaleUtil {

    /** Keeps the width and sets the height to width / ratio; a ratio of 0 or less keeps the size. */
    public static Bitmap scaleToRatio(Bitmap bitmap, int width, int height, float ratio) {
        if (bitmap == null || ratio <= 0 || width <= 0) {
            return bitmap;
        }
        int targetHeight = Math.max(1, Math.round(width / ratio));
        if (targetHeight == height && width == bitmap.getWidth()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, targetHeight, true);
    }
}
