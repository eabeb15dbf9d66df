/*
 * Callback contract for a task that reports bytes sent and received, progress, messages, errors
 * and a final result, plus two status codes.
 */
package cn.eltetor;

public interface ProgressListener {
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_RUNNING = 1;

    void onBytesReceived(long bytes);

    void onBytesSent(long bytes);

    void onError(String error);

    void onMessage(String message);

    void onProgress(String message, int progress);

    void onResult(int code, String message, String data);
}
