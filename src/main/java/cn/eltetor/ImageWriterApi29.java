package cn.eltetor;

import android.media.ImageWriter;
import android.view.Surface;

import androidx.annotation.RequiresApi;

/**
 * ImageWriter with a fixed format through the public API 29 factory.
 */
@RequiresApi(29)
final class ImageWriterApi29 {

    private ImageWriterApi29() {
    }

    static ImageWriter newInstance(Surface surface, int maxImages, int imageFormat) {
        return ImageWriter.newInstance(surface, maxImages, imageFormat);
    }
}
