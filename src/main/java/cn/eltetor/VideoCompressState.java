package cn.eltetor;

/**
 * Whether the user cancelled the compression of the video being posted.
 */
public final class VideoCompressState {

    public static volatile boolean cancelled;

    private VideoCompressState() {
    }
}
