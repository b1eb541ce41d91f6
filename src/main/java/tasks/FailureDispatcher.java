/*
 * Posts a FailureRunnable whenever the task is not successful; isSuccessful is false for an
 * incomplete task as well, so an unfinished task also counts as a failure here.
 */
package tasks;

import java.util.concurrent.Executor;

public final class FailureDispatcher implements OnCompleteListener {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnFailureListener listener;

    public FailureDispatcher(Executor executor, OnFailureListener onFailureListener) {
        this.executor = executor;
        this.listener = onFailureListener;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new FailureRunnable(this, task));
        }
    }
}
