package async;

/**
 * A running background task that can be cancelled.
 */
public interface TaskHandle {
    boolean isCancelled();

    void cancel();
}
