// Stand-in for the SiliCompressor library (com.iceteck.silicompressorr, not served): only the members this app calls.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.iceteck.silicompressorr.videocompression.MediaController;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

/**
 * Writes a video into a new MP4 in the destination directory (the cache when null) and returns the new file's path.
 * This stand-in copies the encoded samples (no re-encoding), so size and bit rate stay as they were.
 */
public class SiliCompressor {
    private final Context context;

    private SiliCompressor(Context context) { this.context = context.getApplicationContext(); }

    /**
     * This stub returns a new instance on every call, unlike SiliCompressor, whose with() keeps
     * and returns one shared instance.
     */
    public static SiliCompressor with(Context context) { return new SiliCompressor(context); }

    public String compressVideo(String videoFilePath, String destinationDir, MediaController.CompressProgressListener listener)
            throws URISyntaxException {
        return compressVideo(videoFilePath, destinationDir, 0, 0, 0, listener);
    }

    /** outWidth, outHeight and bitrate 0 keep the input's (the only values this stand-in writes). */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate,
                                MediaController.CompressProgressListener listener) throws URISyntaxException {
        if (videoFilePath == null || !new File(videoFilePath).isFile()) throw new URISyntaxException(String.valueOf(videoFilePath), "no such video file");
        File dir = destinationDir != null ? new File(destinationDir) : new File(context.getCacheDir(), "silicompressor");
        if (!dir.exists()) dir.mkdirs();
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(videoFilePath);
            muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] map = new int[extractor.getTrackCount()];
            long duration = 1;
            for (int i = 0; i < map.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                map[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_DURATION)) duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.offset = 0;
                info.presentationTimeUs = extractor.getSampleTime();
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
                if (listener != null) listener.onProgress(Math.min(100f, info.presentationTimeUs * 100f / duration));
            }
            muxer.stop();
            return out.getPath();
        } catch (IOException | RuntimeException e) {
            out.delete();
            return null;
        } finally {
            if (muxer != null) muxer.release();
            extractor.release();
        }
    }
}
