package tasks;

/**
 * Steps that the crop screen hands to the main thread: DispatchRunnable under the name the crop
 * screen uses (kind 2 starts its state machine).
 */
public final class TaskRunnable extends DispatchRunnable {
    public TaskRunnable(int kind, Object target) {
        super(kind, target);
    }
}
