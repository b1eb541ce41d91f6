/*
 * Routes androidx TaskExecutor work through one process-wide instance. Posts to the main thread go
 * through a handler built on the main Looper, which is created on first use. Disk-IO work goes to
 * the executor held by mainThreadState. MainExecutor forwards to that same ExecutorDelegate, so
 * both paths share one delegate.
 */
package app.core;

import android.os.Looper;

public final class AppExecutors extends androidx.arch.core.executor.TaskExecutor {
    public static final MainExecutor mainExecutor = new MainExecutor();
    /**
     * volatile so that a thread seeing a non-null value on the unlocked read in getInstance also
     * sees the fully constructed object.
     */
    public static volatile AppExecutors instance;
    public final ExecutorDelegate mainThreadState = new ExecutorDelegate();

    @Override
    public final void postToMainThread(Runnable runnable) {
        ExecutorDelegate delegate = this.mainThreadState;
        // Lazily create the main-thread handler (double-checked locking)
        if (delegate.mainHandler == null) {
            // The second null check inside the lock stops two racing callers from each creating
            // and storing a handler.
            synchronized (delegate.lock) {
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = ExecutorDelegate.createHandler(Looper.getMainLooper());
                }
            }
        }
        delegate.mainHandler.post(runnable);
    }

    /** TaskExecutor's other members (R8 dropped them from the copy): the disk-IO pool runs the work. */
    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        this.mainThreadState.executor.execute(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Returns without locking once the instance is set; the class lock plus the recheck mean only
     * one instance is ever assigned.
     */
    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }
}
