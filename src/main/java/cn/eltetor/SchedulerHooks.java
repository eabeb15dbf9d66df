package cn.eltetor;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

/**
 * Builds the main-thread scheduler lazily and hands it out.
 */
public final class SchedulerHooks {

    private SchedulerHooks() {
    }

    public static Scheduler initMainThreadScheduler(Callable<Scheduler> scheduler) {
        try {
            Scheduler result = scheduler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        return scheduler;
    }
}
