/*
 * Calls the hidden ImageWriter.newInstance(Surface, int, int) through reflection; a failed lookup
 * or call, including an exception thrown inside it, becomes a RuntimeException.
 */
package cn.eltetor;

import android.media.ImageWriter;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

/**
 * ImageWriter with a fixed format on API 26-28, where newInstance(Surface, int, int) is hidden.
 */
@RequiresApi(26)
final class ImageWriterApi26 {

    private ImageWriterApi26() {
    }

    static ImageWriter newInstance(Surface surface, int maxImages, int imageFormat) {
        try {
            Method method = ImageWriter.class.getMethod("newInstance", Surface.class, int.class, int.class);
            // The receiver is null because the method is static.
            return (ImageWriter) method.invoke(null, surface, maxImages, imageFormat);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", e);
        }
    }
}
