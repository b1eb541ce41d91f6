/*
 * Delivers a finished task's result to the owner's success listener, taking the owner lock and
 * then the task lock. While reading the task's state, an incomplete task throws
 * IllegalStateException and a stored exception is rethrown inside WrappedTaskException, so only a
 * clean result reaches onSuccess.
 */
package tasks;

public final class SuccessRunnable implements Runnable {
    public final SuccessDispatcher owner;
    public final Task task;

    public SuccessRunnable(SuccessDispatcher successDispatcher, Task task) {
        this.owner = successDispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            if (owner.listener != null) {
                Object result;
                synchronized (task.lock) {
                    if (!task.complete) {
                        throw new IllegalStateException("Task is not yet complete");
                    }
                    Exception exception = task.exception;
                    if (exception != null) {
                        throw new WrappedTaskException(exception);
                    }
                    result = task.result;
                }
                // onSuccess runs after the task lock is released, but still under the owner lock.
                owner.listener.onSuccess(result);
            }
        }
    }
}
