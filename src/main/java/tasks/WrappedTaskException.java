/*
 * Unchecked wrapper that SuccessRunnable throws to carry a task's stored exception as its cause.
 */
package tasks;

public final class WrappedTaskException extends RuntimeTaskException {
    public WrappedTaskException(Exception exception) {
        super(exception);
    }
}
