/*
 * Writes a bitmap to path as a JPEG at quality 100. It returns compress's result, or logs and
 * returns false when the file can't be opened or written.
 */
package cn.eltetor;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a JPEG file.
 */
class BitmapWriter {

    static boolean write(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            AppLogger.error("BitmapWriter", "write " + path + ": " + e.getMessage());
            return false;
        }
    }
}
