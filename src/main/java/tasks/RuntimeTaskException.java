/*
 * Abstract unchecked base for task errors, built from either a message or a wrapped cause.
 */
package tasks;

public abstract class RuntimeTaskException extends RuntimeException {
    public RuntimeTaskException(String message) {
        super(message);
    }

    public RuntimeTaskException(Exception exception) {
        super(exception);
    }
}
