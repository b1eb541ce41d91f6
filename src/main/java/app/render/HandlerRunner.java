/*
 * Wraps the callable in a FutureTask, posts it to the handler's thread and blocks in get until it
 * ends; it must not be called on that same thread, or get waits forever.
 */
package app.render;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs a task on a handler's thread and waits for its result.
 */
public final class HandlerRunner {

    public static <T> T postAndWait(Handler handler, Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        handler.post(future);
        try {
            return future.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get cleared, so callers still see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("interrupted while rendering", e);
        } catch (ExecutionException e) {
            throw new IllegalStateException("render failed", e.getCause());
        }
    }
}
