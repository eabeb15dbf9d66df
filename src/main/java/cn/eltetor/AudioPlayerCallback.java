package cn.eltetor;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;

/**
 * Events of the shared audio player (AudioPlayerManager), passed on by CastPlaybackService to the
 * audio screens, the fly-card page and the notifications.
 */
public interface AudioPlayerCallback {

    void start();

    void pause();

    void stop();

    void playNext();

    void playLast();

    void CanPlayNext(boolean canPlayNext);

    void CanPlayLast(boolean canPlayLast);

    void noMediaSource();

    /** Current play position in milliseconds. */
    void playInfoListener(long currPos);

    /** Buffered position in milliseconds. */
    void bufferListener(long currBuffer);

    void playingArticleData(AudioArticleBean audioArticleBean);

    /** The article at currPos was withdrawn. */
    void articleRecall(int currPos, String fileID);

    /** The player was released. */
    void destory();

    void loadingStart();

    void loadingEnd();

    void onCompletion();

    /** The sleep timer ran out. */
    void onTimingClosed();

    /** The first frame is out; duration in milliseconds. */
    void firstFrameStart(int duration);
}
