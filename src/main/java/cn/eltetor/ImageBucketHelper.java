/*
 * Reads image rows from the external MediaStore, newest first, and turns them into file path lists
 * or a bucket list. All the query methods use PROJECTION and SORT_ORDER_DATE_DESC. getImageBuckets
 * runs queryImages and then collectBuckets. The resulting list holds a default bucket followed by
 * one bucket per bucket id, each taken from the first row seen with that id.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImageBucketHelper {

    public static final String SORT_ORDER_DATE_DESC = MediaStore.Images.ImageColumns.DATE_ADDED + " desc";
    /**
     * DATA holds the file path that the path readers copy out; BUCKET_ID and BUCKET_DISPLAY_NAME
     * feed collectBuckets.
     */
    public static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.BUCKET_ID
    };
    public static final Uri EXTERNAL_IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static ArrayList<String> getImagePaths(Activity activity) {

        ArrayList<String> picPaths = new ArrayList<String>();

        // The cursor is closed explicitly once the paths are copied.
        Cursor cur = activity.getContentResolver().query(EXTERNAL_IMAGE_URI, ImageBucketHelper.PROJECTION, null, null, ImageBucketHelper.SORT_ORDER_DATE_DESC);


        // Rows are visited by absolute position, so the list keeps the cursor's newest-first
        // order.
        for(int i = 0; i < cur.getCount(); i++) {
            cur.moveToPosition(i);
            String path = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            picPaths.add(path);
        }

        cur.close();

        return picPaths;
    }

    public static ArrayList<String> getImagePathsByBucket(Activity activity, String bucketID) {

        ArrayList<String> picPaths = new ArrayList<String>();

        // The bucket id is bound through the ? placeholder rather than joined into the selection
        // text.
        Cursor cur = activity.getContentResolver().query(EXTERNAL_IMAGE_URI, PROJECTION, MediaStore.Images.ImageColumns.BUCKET_ID + " = ?", new String[]{bucketID}, SORT_ORDER_DATE_DESC);


        for(int i = 0; i < cur.getCount(); i++) {
            cur.moveToPosition(i);
            String path = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            picPaths.add(path);
        }

        cur.close();

        return picPaths;
    }

    /**
     * Get all Image Buckets data
     *
     * @return List<ImageBucket>
     */
    public static List<ImageBucket> getImageBuckets(Context context) {
        // A null context returns null, not an empty list.
        if ( context != null ) {
            List<ImageBucket> imageBuckets = new ArrayList<ImageBucket>();
            // The default bucket is added first, so it stays at index 0 ahead of every real
            // bucket.
            imageBuckets.add(ImageBucket.createDefault(context));
            Cursor cursor = queryImages(context, EXTERNAL_IMAGE_URI);
            if ( cursor != null ) {
                // The cast holds because the list was created as an ArrayList just above.
                collectBuckets(cursor, (ArrayList<ImageBucket>) imageBuckets);
                cursor.close();
            }
            return imageBuckets;
        }
        return null;
    }

    /**
     * Query images, newest first
     */
    public static Cursor queryImages(Context context, Uri uri) {
        return context.getContentResolver().query(uri, PROJECTION, null, null, SORT_ORDER_DATE_DESC);
    }

    /**
     * Collect each distinct bucket from the cursor, in cursor order
     */
    public static void collectBuckets(Cursor cursor, ArrayList<ImageBucket> imageBuckets) {
        // Bucket ids already seen are held here; for ids A, B, A in cursor order only A and B
        // become buckets, each named from its first row.
        Set<String> bucketKeys = new HashSet<String>();
        int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
        int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);

        if ( cursor.moveToFirst() ) {
            do {
                // An exception while reading one row is printed and only that row is skipped; the
                // loop goes on to the next.
                try {
                    String bucketIdKey = cursor.getString(bucketIdIndex);
                    if ( bucketKeys.add(bucketIdKey) ) {
                        ImageBucket imageBucket = new ImageBucket(bucketIdKey, cursor.getString(bucketNameIndex));
                        imageBuckets.add(imageBucket);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while ( cursor.moveToNext() );
        }
    }
}
