package com.galvovex.fangcheng.videoPlayer.ui;

/**
 * Tells which video column types open the TV-cast player (videoType 2) instead of the video list.
 */
public class VideoTypeChecker {
    private static final VideoTypeChecker instance = new VideoTypeChecker();

    public static VideoTypeChecker getInstance() {
        return instance;
    }

    public boolean isTvCastType(int videoType) {
        return videoType == 2;
    }
}
