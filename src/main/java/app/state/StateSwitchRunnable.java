package app.state;

import app.editor.state.State;
import app.editor.state.StateMachine;

/**
 * Merged task class; the kind picks the job. Kind 3: the main-thread part of
 * StateMachine.transitionTo - leave the current state, then enter the target, which is handed the
 * state it came from.
 */
public final class StateSwitchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public StateSwitchRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                StateMachine machine = (StateMachine) target;
                State next = (State) payload;
                State previous = machine.getCurrentState();
                if (previous != null) {
                    previous.exit();
                }
                machine.currentName = next.getName();
                next.enter(previous);
                break;
            }
        }
    }
}
