package cn.eltetor;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Subclasses decide which threads back disk IO and the main thread; this class only picks between
 * running a task inline and posting it.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class TaskExecutor {
    /**
     * Posts the given runnable to the disk IO thread.
     *
     * @param runnable The runnable to be executed on the disk IO thread.
     */
    public abstract void executeOnDiskIO(@NonNull Runnable runnable);

    /**
     * Posts the given runnable to the main thread.
     *
     * @param runnable The runnable to be executed on the main thread.
     */
    public abstract void postToMainThread(@NonNull Runnable runnable);

    /**
     * @return Returns true if current thread is the main thread, false otherwise.
     */
    public abstract boolean isMainThread();

    /**
     * Executes the given runnable on whatever thread it should be executed.
     * <p>
     * If {@link #isMainThread()} returns {@code true}, it is executed immediately. Otherwise, it is
     * posted to the main thread.
     *
     * @param runnable The runnable to be executed.
     */
    public void executeSafely(@NonNull Runnable runnable) {
        // On the main thread the runnable runs before this method returns. From any other thread
        // it is only queued, so callers cannot assume it has finished.
        if (isMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }
}
