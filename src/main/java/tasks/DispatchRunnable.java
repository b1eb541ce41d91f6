package tasks;

import app.editor.state.StateMachine;

/**
 * Steps that a screen hands to the main thread. Kind 2 starts a state machine: once its states
 * are added, it accepts state changes.
 */
public class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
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
