/*
 * Runs a task on the main thread: inline at once when called there, otherwise posted to the
 * handler held by handlerCache, so it runs asynchronously and the caller does not wait.
 */
package app.media;

import android.os.Handler;
import android.os.Looper;

import app.camera2.MainHandlerFactory;
import common.LazyValue;

public final class MainThreadRunner {
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
        } else {
            handlerCache.get(null).post(runnable);
        }
    }

    /** runOnMainThread under the name the crop screen calls. */
    public static void run(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static final LazyValue<Handler, Void> handlerCache = new LazyValue<>(new MainHandlerFactory(2));
}
