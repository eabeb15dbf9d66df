/*
 * Gives one shared RxJava Scheduler that runs each task by posting it to a Handler on the Android
 * main looper.
 */
package cn.eltetor;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class UiSchedulers {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Scheduler mainScheduler = Schedulers.from(mainHandler::post);

    public static Scheduler mainThread() {
        return mainScheduler;
    }
}
