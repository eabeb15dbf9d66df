/*
 * Drives one upload run per instance. start either uploads the source file directly or runs
 * VideoProcessor on a worker thread and then uploads the rewritten file. upload hands the file to
 * UploadManager, and its callbacks end in finish. The cancelled flag is the shared stop signal:
 * upload and finish both check it, so after cancel no further result is reported. After a cancel,
 * prepare must run before the next run, since prepare is the only place that clears the flag.
 */
package cn.eltetor;

import android.content.Context;
import android.net.Uri;

import com.galvovex.fangcheng.common.UploadManager;
import com.hw.videoprocessor.VideoProcessor;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Uploads a picked video to the OSS store: when needCompress() says so it is first rewritten from
 * the source path to the target path (progress in percent to the ProgressListener), then sent
 * (percent to the ByteProgressListener); the ResultListener, or for the LivingDataView flavour its
 * showMessage, gets the video's URL, or "" / false when it failed. cancel stops and removes the
 * rewritten copy.
 */
public class VideoUploader {

    public interface ProgressListener {
        void onProgress(int percent);
    }

    public interface ByteProgressListener {
        void onByteProgress(long percent);
    }

    public interface ResultListener {
        void onResult(boolean success, String url);
    }

    private final Context context;
    private String sourcePath;
    private String targetPath;
    private LivingDataView view;
    private ProgressListener progressListener;
    private ByteProgressListener byteProgressListener;
    private ResultListener resultListener;
    /**
     * Written by cancel on the caller's thread and read on the compression thread and in upload
     * callbacks; volatile makes the write visible across those threads.
     */
    private volatile boolean cancelled;

    /** Video at sourcePath, rewritten to targetPath when needCompress(); cacheKeyPrefix is not used. */
    public VideoUploader(Context context, String sourcePath, String targetPath, String cacheKeyPrefix) {
        this.context = context;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
    }

    /** Uploads as given (uploadVideo) and reports the URL to view.showMessage. */
    public VideoUploader(Context context, LivingDataView view) {
        this.context = context;
        this.view = view;
    }

    /** Whether the video is rewritten before it is sent. */
    public boolean needCompress() {
        // Always false here, so start takes the direct path and cancel skips the VideoProcessor
        // steps.
        return false;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setByteProgressListener(ByteProgressListener listener) {
        byteProgressListener = listener;
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    /** Ready for a new run: clears a cancel and fetches the upload credentials. */
    public void prepare() {
        // The token reply is only logged, and nothing in this class waits for it before an upload.
        cancelled = false;
        UploadManager.getInstance().requestUploadToken(new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ready) {
                Logger3.d("VideoUploader", "upload token ready");
            }

            @Override
            public void onFail(Boolean ready) {
                Logger3.e("VideoUploader", "no upload token");
            }
        });
    }

    public void uploadVideo(String path, int type) {
        sourcePath = path;
        start();
    }

    public void start() {
        // Without a target path there is nowhere to write the rewritten copy, so the source is
        // uploaded as given.
        if (!needCompress() || targetPath == null) {
            upload(sourcePath);
            return;
        }
        // These VideoProcessor fields are static, so they are shared by every uploader in the
        // process.
        VideoProcessor.cancelled = false;
        VideoProcessor.running = true;
        VideoProcessor.setProgressListener(new VideoProcessor.VideoProgressListener() {
            @Override
            public void onProgress(int percent, float progress) {
                if (progressListener != null) {
                    progressListener.onProgress(percent);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Paths already in content: or file: form are parsed as URIs; plain filesystem
                    // paths are wrapped with Uri.fromFile.
                    Uri source = sourcePath.startsWith("content:") || sourcePath.startsWith("file:")
                            ? Uri.parse(sourcePath) : Uri.fromFile(new File(sourcePath));
                    VideoProcessor.scaleVideo(context, source, targetPath, 0, 0);
                    // A cancel during scaling skips the upload and reports nothing.
                    if (!cancelled) {
                        upload(targetPath);
                    }
                } catch (Exception e) {
                    Logger3.e("VideoUploader", "compress " + sourcePath + ": " + e.getMessage());
                    finish(false, "");
                }
            }
        }).start();
    }

    private void upload(final String path) {
        if (cancelled) {
            return;
        }
        // A millisecond prefix keeps names distinct, e.g. 1234_clip.mp4 for /sdcard/clip.mp4.
        String fileName = System.currentTimeMillis() + "_" + new File(path).getName();
        UploadManager.getInstance().uploadDocument("video", path, fileName, "video",
                new RequestCallback<LinkedHashMap<String, String>>() {
                    @Override
                    public void onSuccess(LinkedHashMap<String, String> uploaded) {
                        // The result map is looked up by the local path. A missing entry counts as
                        // a failure with an empty URL.
                        String url = uploaded.get(path);
                        finish(url != null, url != null ? url : "");
                    }

                    @Override
                    public void onFail(LinkedHashMap<String, String> uploaded) {
                        finish(false, "");
                    }
                }, new UploadManager.UploadProgressCallBack() {
                    @Override
                    public void onProgress2(long currentSize, long totalSize) {
                        if (byteProgressListener != null && totalSize > 0) {
                            // Reports whole percent, e.g. 512 of 2048 bytes gives 25. A zero total
                            // is skipped so that nothing is divided by zero.
                            byteProgressListener.onByteProgress(currentSize * 100 / totalSize);
                        }
                    }
                });
    }

    private void finish(boolean success, String url) {
        // After cancel, neither listener hears about the run.
        if (cancelled) {
            return;
        }
        if (resultListener != null) {
            resultListener.onResult(success, url);
        }
        if (view != null) {
            // The view receives only the URL, which is an empty string when the upload failed.
            view.showMessage(url);
        }
    }

    public void cancel() {
        cancelled = true;
        // With compression on, this sets VideoProcessor's static cancel flag and deletes the
        // partly written target file.
        if (needCompress()) {
            VideoProcessor.cancelled = true;
            if (targetPath != null) {
                new File(targetPath).delete();
            }
        }
    }
}
