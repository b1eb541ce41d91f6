/*
 * Shared executors: one posts commands to the main thread, the other runs them on the calling
 * thread.
 */
package tasks;

public final class TaskExecutors {
    public static final MainThreadExecutor MAIN_EXECUTOR = new MainThreadExecutor();
    public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor();
}
