package cn.eltetor;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;

/**
 * The audio player's sleep timer: when it runs out the player pauses and every AudioPlayerCallback
 * gets onTimingClosed.
 */
public class TimingCloseTimer {

    public static boolean isCounting;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            isCounting = false;
            AppLogger.i("audio", "定时关闭时间到，暂停播放");
            AudioPlayerManager.getInstance().pause();
            CastPlaybackService.getInstance().notifyTimingClosed();
        }
    };

    /** Starts (or restarts) the timer to close after delayMs milliseconds. */
    public static void start(long delayMs) {
        handler.removeCallbacks(closeTask);
        isCounting = true;
        handler.postDelayed(closeTask, delayMs);
    }

    public static void cancel() {
        handler.removeCallbacks(closeTask);
        isCounting = false;
    }
}
