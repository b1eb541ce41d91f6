// Stand-in for the state of arch-core's DefaultTaskExecutor (androidx.arch.core.executor, served,
// but its lock, disk-IO pool, main handler and createAsync are private), as the copy
// app.core.AppExecutors (ArchTaskExecutor with postToMainThread inlined) reads them under the name
// ExecutorDelegate.
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ExecutorDelegate {
    public final Object lock = new Object();
    /** The disk-IO pool (4 threads, as DefaultTaskExecutor's). */
    public final Executor executor = Executors.newFixedThreadPool(4);
    /** Created on first use under lock. */
    public volatile Handler mainHandler;

    /** An asynchronous handler where the platform offers one (API 28), else a plain one. */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }
        return new Handler(looper);
    }
}
