/*
 * Runs tasks on the main thread or a disk I/O thread through one process-wide instance, which
 * forwards each call to a swappable delegate. The instance is created lazily with double-checked
 * locking. It starts with a DefaultTaskExecutor as both default and delegate. The two static
 * executors look up the instance and its current delegate on every call, so a delegate installed
 * later also affects them.
 */
package cn.eltetor;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ArchTaskExecutor extends TaskExecutor {
    @androidx.annotation.NonNull
    private TaskExecutor mDefaultTaskExecutor;

    @androidx.annotation.NonNull
    private TaskExecutor mDelegate;

    @androidx.annotation.NonNull
    private static final Executor sMainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().postToMainThread(command);
        }
    };

    @androidx.annotation.NonNull
    private static final Executor sIOExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().executeOnDiskIO(command);
        }
    };

    /**
     * volatile lets threads on the unlocked fast path in getInstance see a fully constructed
     * instance once it has been assigned inside the lock.
     */
    private static volatile ArchTaskExecutor sInstance;

    private ArchTaskExecutor() {
        mDefaultTaskExecutor = new DefaultTaskExecutor();
        mDelegate = mDefaultTaskExecutor;
    }

    @androidx.annotation.NonNull
    public static Executor getIOThreadExecutor() {
        return sIOExecutor;
    }

    @androidx.annotation.NonNull
    public static ArchTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (ArchTaskExecutor.class) {
            // Checked again under the lock because another thread may have created the instance
            // between the first check and taking the lock.
            if (sInstance == null) {
                sInstance = new ArchTaskExecutor();
            }
        }
        return sInstance;
    }


    @androidx.annotation.NonNull
    public static Executor getMainThreadExecutor() {
        return sMainThreadExecutor;
    }


    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }


    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }


    @Override
    public void postToMainThread(Runnable runnable) {
        mDelegate.postToMainThread(runnable);
    }


    public void setDelegate(@androidx.annotation.Nullable TaskExecutor taskExecutor) {
        // Passing null restores the default executor created in the constructor, so mDelegate
        // never becomes null.
        mDelegate = taskExecutor == null ? mDefaultTaskExecutor : taskExecutor;
    }
}
