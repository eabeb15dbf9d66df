// Stand-in for the Luban library (top.zibin.luban, PictureSelector-3 variant; not served): only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses pictures on a background thread: decoded at a sample size that keeps the longer side
 * near 1280 px (wide panoramas less), turned upright by their EXIF orientation and written as JPEG
 * (PNG when the picture has transparency) into the cache. Files at most ignoreBy KB stay as they are.
 */
public class Luban {
    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private int ignoreKb = 100;
    private CompressionPredicate predicate;
    private OnRenameListener renameListener;
    private OnCompressListener listener;

    private Luban(Context context) { this.context = context.getApplicationContext(); }

    public static Luban with(Context context) { return new Luban(context); }

    public Luban load(List<Uri> uris) { sources.addAll(uris); return this; }

    public Luban ignoreBy(int sizeKb) { ignoreKb = sizeKb; return this; }

    public Luban filter(CompressionPredicate compressionPredicate) { predicate = compressionPredicate; return this; }

    public Luban setRenameListener(OnRenameListener onRenameListener) { renameListener = onRenameListener; return this; }

    public Luban setCompressListener(OnCompressListener onCompressListener) { listener = onCompressListener; return this; }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) listener.onStart();
        new Thread(() -> {
            for (int i = 0; i < sources.size(); i++) {
                final int index = i;
                try {
                    File out = compress(sources.get(i));
                    main.post(() -> { if (listener != null) listener.onSuccess(index, out); });
                } catch (Exception e) {
                    main.post(() -> { if (listener != null) listener.onError(index, e); });
                }
            }
        }, "luban").start();
    }

    private File compress(Uri uri) throws IOException {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        File source = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
        if (predicate != null && !predicate.apply(path)) return source != null ? source : copy(uri, name(path));
        if (source != null && source.length() <= ignoreKb * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) { BitmapFactory.decodeStream(in, null, options); }
        if (options.outWidth <= 0) throw new IOException("not a picture: " + path);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = open(uri)) { bitmap = BitmapFactory.decodeStream(in, null, options); }
        if (bitmap == null) throw new IOException("cannot decode " + path);
        int degrees;
        try (InputStream in = open(uri)) { degrees = new ExifInterface(in).getRotationDegrees(); }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        boolean png = bitmap.hasAlpha();
        File out = new File(cacheDir(), png ? name(path).replaceAll("\\.\\w+$", "") + ".png" : name(path));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, os);
        }
        bitmap.recycle();
        return out;
    }

    /** Powers of two that bring the longer side down to about 1280 px (wide ones to about 1280 on the shorter). */
    private static int sampleSize(int width, int height) {
        int longer = Math.max(width, height), shorter = Math.min(width, height);
        // Only powers of two come out of this stub, from a 1280 px limit, and the result can
        // differ from the library's own size computation. That computation goes by the ratio of
        // the short side to the long side and fixed long-side thresholds, starting at 1664 px. For
        // a 2000x1500 picture, this stub stops at 1 because 2000/2 = 1000 is under 1280, while the
        // library gives 2.
        int limit = shorter * 3 < longer ? shorter : longer;
        int size = 1;
        while (limit / (size * 2) >= 1280) size *= 2;
        return size;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    private File copy(Uri uri, String name) throws IOException {
        File out = new File(cacheDir(), name);
        try (InputStream in = open(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out;
    }

    private String name(String path) {
        String renamed = renameListener != null ? renameListener.rename(path) : null;
        return renamed != null && !renamed.isEmpty() ? renamed : System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg";
    }

    private File cacheDir() {
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
