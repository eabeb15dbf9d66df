package cn.eltetor;

/**
 * Logs errors of the rich-text image loaders, which go on without the picture.
 */
final class ErrorReporter {
    private static final String TAG = "RichText";

    private ErrorReporter() {
    }

    static void report(Exception e) {
        AppLogger.error(TAG, "image load failed: " + e.getMessage());
    }
}
