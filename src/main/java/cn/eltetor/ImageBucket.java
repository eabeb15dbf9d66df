package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.R;

/**
 * One album of the device's images (a MediaStore bucket); the default one holds all images.
 */
public class ImageBucket {
    public final String bucketId;
    public final String bucketName;

    public ImageBucket(String bucketId, String bucketName) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    public static ImageBucket createDefault(Context context) {
        return new ImageBucket("", context.getString(R.string.album_all));
    }

    public boolean isDefault() {
        return bucketId.isEmpty();
    }
}
