/*
 * Receives bytes read so far, the total length, and an end-of-stream flag.
 */
package com.galvovex.fangcheng.core.glide;

public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}
