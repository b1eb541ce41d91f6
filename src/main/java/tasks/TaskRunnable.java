package tasks;

import app.editor.state.StateMachine;

/**
 * Steps that the crop screen hands to the main thread. Kind 2 starts its state machine, as
 * DispatchRunnable(2) does for the editor.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((StateMachine) target).running = true;
                break;
            default:
                break;
        }
    }
}
