package asyncutil;

import async.TaskHandle;

/**
 * Helpers over task handles.
 */
public final class TaskHandles {
    private TaskHandles() {
    }

    /** Cancels the task unless it already is. */
    public static void cancel(TaskHandle handle) {
        if (!handle.isCancelled()) {
            handle.cancel();
        }
    }
}
