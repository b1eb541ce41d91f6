/*
 * Posts a SuccessRunnable only when the task is complete with no exception; the listener check
 * uses the same lock that SuccessRunnable later takes.
 */
package tasks;

import java.util.concurrent.Executor;

public final class SuccessDispatcher implements OnCompleteListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnSuccessListener listener;

    public SuccessDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new SuccessRunnable(this, task));
        }
    }
}
