// Stand-in for the VideoProcessor library (com.hw.videoprocessor, not served): only the members this app calls.
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes a video's audio and video tracks into a new MP4 file, reporting progress to the listener
 * set with setProgressListener. This stand-in copies the encoded samples (no re-encoding), so the
 * output keeps the input's size and bit rate.
 */
public class VideoProcessor {
    /** Set by the app: true while a processing run is wanted. */
    public static volatile boolean running = true;
    /** Set by the app: true once the user cancelled; the run stops at the next sample. */
    public static volatile boolean cancelled;
    private static VideoProgressListener listener;

    public interface VideoProgressListener {
        /** percent 0..100 and the same as a fraction 0..1. */
        void onProgress(int percent, float progress);
    }

    public static void setProgressListener(VideoProgressListener progressListener) { listener = progressListener; }

    /** outWidth/outHeight 0 keep the input's size (the only size this stand-in writes). */
    public static void scaleVideo(Context context, Uri input, String output, int outWidth, int outHeight) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(context, input, null);
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int[] map = new int[extractor.getTrackCount()];
        long duration = 1;
        for (int i = 0; i < map.length; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            extractor.selectTrack(i);
            map[i] = muxer.addTrack(format);
            if (format.containsKey(MediaFormat.KEY_DURATION)) duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
        }
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int lastPercent = -1;
        try {
            muxer.start();
            while (running && !cancelled) {
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) break;
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
                int percent = (int) Math.min(99, info.presentationTimeUs * 100 / duration);
                if (percent != lastPercent && listener != null) listener.onProgress(lastPercent = percent, percent / 100f);
            }
            muxer.stop();
        } finally {
            muxer.release();
            extractor.release();
        }
        if (!cancelled && running && listener != null) listener.onProgress(100, 1f);
    }
}
