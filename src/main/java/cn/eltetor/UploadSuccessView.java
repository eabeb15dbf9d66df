package cn.eltetor;

/**
 * Told by PhotoUploadManager when a topic post's files are all uploaded.
 */
public interface UploadSuccessView {

    void onUploadSuccess();
}
