/*
 * On every completion, success or failure, posts a ListenerRemover that drops the listener's
 * pending task from its ServiceManager; the removal runs on the main thread.
 */
package tasks;

import service.ListenerCleanup;

import java.util.concurrent.Executor;

public final class CompleteDispatcher implements OnCompleteListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final ListenerCleanup listener;

    public CompleteDispatcher(MainThreadExecutor mainThreadExecutor, ListenerCleanup listener) {
        this.executor = mainThreadExecutor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // Checked under the same lock that ListenerRemover holds while removing.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        executor.execute(new ListenerRemover(this, task));
    }
}
