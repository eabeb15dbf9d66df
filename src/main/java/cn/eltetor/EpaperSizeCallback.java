package cn.eltetor;

/**
 * Told how many papers the paper list holds once it has loaded.
 */
public interface EpaperSizeCallback {
    void onTotalSize(int size);
}
