package com.galvovex.fangcheng.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Tells the system gallery that a saved picture exists so it shows up there.
 */
public class FileShareUtil {

    /** Before Android 10: the media-scanner broadcast for the file. */
    @SuppressWarnings("deprecation")
    public static void notifyGallery(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path)));
        context.sendBroadcast(intent);
    }

    /** Android 10 and later (scoped storage): a direct media scan of the file. */
    public static void notifyGalleryScoped(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
