/*
 * Keeps a task's complete flag, result and exception under one lock, and success means complete
 * with no exception. notifyListeners dispatches only once complete is set, and it does so outside
 * the lock, so listeners run without the task lock held.
 */
package tasks;

public final class Task<ResultT> {

    public final Object lock = new Object();
    public boolean complete;
    public Object result;
    public Exception exception;
    public final CompletionListenerQueue listeners = new CompletionListenerQueue();

    public Task() {
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public final void notifyListeners() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.dispatch(this);
    }
}
