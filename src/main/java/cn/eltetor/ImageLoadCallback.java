package cn.eltetor;

/**
 * Told when a picture of the rich text has been loaded (or failed).
 */
interface ImageLoadCallback {
    void onImageLoaded(Object from, boolean success);
}
