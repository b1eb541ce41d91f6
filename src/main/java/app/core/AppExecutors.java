package app.core;

import android.os.Looper;

public final class AppExecutors extends androidx.activity.result.c_2 {
    public static final MainExecutor mainExecutor = new MainExecutor();
    /**
     * Volatile so the unlocked read in getInstance sees a fully constructed instance.
     */
    public static volatile AppExecutors instance;
    public final ExecutorDelegate mainThreadState = new ExecutorDelegate();

    /**
     * The main-looper handler is created on the first call and reused; the runnable runs later on
     * the main thread.
     */
    public final void postToMain(Runnable runnable) {
        ExecutorDelegate delegate = this.mainThreadState;
        // Lazily create the main-thread handler (double-checked locking)
        if (delegate.mainHandler == null) {
            synchronized (delegate.lock) {
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = ExecutorDelegate.createHandler(Looper.getMainLooper());
                }
            }
        }
        delegate.mainHandler.post(runnable);
    }

    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second null check under the lock stops concurrent first callers from building two
        // instances.
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
        }
        return instance;
    }
}
