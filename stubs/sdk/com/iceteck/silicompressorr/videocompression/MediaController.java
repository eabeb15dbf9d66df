// Stand-in for the SiliCompressor library (com.iceteck.silicompressorr, not served): only the members this app calls.
package com.iceteck.silicompressorr.videocompression;

/** The video compression's progress callback. */
public class MediaController {
    public interface CompressProgressListener {
        /** percent 0..100 */
        void onProgress(float percent);
    }
}
