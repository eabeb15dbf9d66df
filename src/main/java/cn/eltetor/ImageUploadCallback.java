package cn.eltetor;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Progress of PhotoUploadManager: images are compressed first, then uploaded. The finished maps
 * go from each local path to its compressed path, or to its uploaded URL.
 */
public interface ImageUploadCallback {

    void onStartCompressImages();

    void onCompressImagesProgress(int progress);

    void onEndCompressImages(LinkedHashMap<String, String> compressed);

    void onStartUploadedImages();

    void onUploadImagesProgress(int progress);

    void onEndUploadedImages(HashMap<String, String> uploaded);
}
