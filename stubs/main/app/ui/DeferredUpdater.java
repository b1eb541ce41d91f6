// Stand-in for a library-internal deferred update (CameraX future plumbing, R8-merged as
// app.ui.DeferredUpdater) that kind 12 of the merged app.camera2.WorkerRunnable hands to its
// dispatcher. Only the members it uses, plainly.
package app.ui;

import java.util.concurrent.Executor;

/** An update (update) that its dispatcher runs later, dispatcher.e(task). */
public final class DeferredUpdater {
    public final Dispatcher dispatcher;
    public final Runnable update;

    public DeferredUpdater(Executor executor, Runnable update) {
        this.dispatcher = new Dispatcher(executor);
        this.update = update;
    }

    public static final class Dispatcher {
        public final Executor executor;

        public Dispatcher(Executor executor) {
            this.executor = executor;
        }

        public void e(Runnable task) {
            executor.execute(task);
        }
    }
}
