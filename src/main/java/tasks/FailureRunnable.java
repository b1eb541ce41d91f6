/*
 * Passes the task's exception, null if there is none, to the owner's failure listener. The
 * exception is read under the task lock while the owner lock is held, so the owner lock is always
 * taken first.
 */
package tasks;

public final class FailureRunnable implements Runnable {
    public final FailureDispatcher owner;
    public final Task task;

    public FailureRunnable(FailureDispatcher failureDispatcher, Task task) {
        this.owner = failureDispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                Exception exception;
                synchronized (task.lock) {
                    exception = task.exception;
                }
                owner.listener.onFailure(exception);
            }
        }
    }
}
