package cn.eltetor;

import android.os.Handler;
import android.os.Looper;

/**
 * Defers work to the main thread's queue, so it runs after the current layout pass.
 */
public class TaskQueue {
    private static final TaskQueue instance = new TaskQueue();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskQueue getInstance() {
        return instance;
    }

    public static void execute(Runnable task, int delayMillis) {
        instance.handler.postDelayed(task, delayMillis);
    }
}
