package cn.eltetor;

import android.os.CountDownTimer;

import com.galvovex.fangcheng.common.EventMessages;

import org.greenrobot.eventbus.EventBus;

/**
 * Return-home monitor: counts down the configured idle time (FenceSetting.MonitorReturnHomePageTime,
 * in seconds) and then asks the home screen, through a "refresh" MessageFlagEvent, to go back to
 * its first column. Screens start it after a touch or when playback ends and cancel it while the
 * user is busy. One timer is shared; a new time replaces it.
 */
public class MonitorTimer extends CountDownTimer {

    /** Set by callers while they have the countdown running. */
    public static boolean isRunning;
    /** True once a countdown ran out; callers reset it before starting again. */
    public static boolean isFinished;
    private static MonitorTimer instance;
    private final String time;
    private final long millis;

    private MonitorTimer(String time, long millis, long interval) {
        super(millis, interval);
        this.time = time;
        this.millis = millis;
    }

    public static synchronized MonitorTimer getInstance(String seconds, long interval) {
        if (instance == null || !String.valueOf(seconds).equals(instance.time)) {
            if (instance != null) {
                instance.cancel();
            }
            long millis;
            try {
                millis = (long) (Double.parseDouble(seconds) * 1000);
            } catch (Exception e) {
                millis = 0;
            }
            instance = new MonitorTimer(String.valueOf(seconds), Math.max(millis, 0), interval);
        }
        return instance;
    }

    /** Stops the shared timer, when the home screen goes away. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.cancel();
        }
        isRunning = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        isRunning = false;
        if (millis > 0) {
            isFinished = true;
            EventBus.getDefault().post(new EventMessages.MessageFlagEvent("refresh", 0));
        }
    }
}
