package cn.eltetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * Grey (mourning) mode and night mode for images: callers decide when the mode is on.
 */
public final class GrayscaleUtils {

    private GrayscaleUtils() {
    }

    private static ColorMatrixColorFilter grayFilter() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return new ColorMatrixColorFilter(matrix);
    }

    /** Shows the image without colour. */
    public static void setGray(ImageView view) {
        if (view != null) {
            view.setColorFilter(grayFilter());
        }
    }

    /** Dims the image for the dark theme. */
    public static void applyNightMode(ImageView view) {
        if (view != null) {
            view.setColorFilter(Color.rgb(0x99, 0x99, 0x99), PorterDuff.Mode.MULTIPLY);
        }
    }

    /** A grey copy of the bitmap, or null when there is none to copy. */
    public static Bitmap toGrayBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap gray = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(grayFilter());
        new Canvas(gray).drawBitmap(source, 0, 0, paint);
        return gray;
    }
}
