package cn.eltetor;

import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class ImageWriterCompat {

    private ImageWriterCompat() {
    }

    /**
     * Creates a new ImageWriter that writes to the given surface.
     *
     * @param surface     The destination {@link Surface} to write image buffers to.
     * @param maxImages   The maximum number of images to access at once. Must be
     *                    greater than 0.
     * @param imageFormat The image format constant.
     * @return The new ImageWriter instance.
     */
    @NonNull
    public static ImageWriter newInstance2(@NonNull final Surface surface, @IntRange(from = 1) final int maxImages,
                                           final int imageFormat) {
        // Callers must run on API 26 or above. Lower levels throw RuntimeException. maxImages must
        // be at least 1.
        int apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel >= 29) {
            return ImageWriterApi29.newInstance(surface, maxImages, imageFormat);
        }
        if (apiLevel >= 26) {
            return ImageWriterApi26.newInstance(surface, maxImages, imageFormat);
        }
        throw new RuntimeException(
                "Unable to call newInstance(Surface, int, int) on API " + apiLevel
                        + ". Version 26 or higher required.");
    }
}
