package app.camera2;

import app.editor.state.State;
import app.editor.state.StateMachine;

/**
 * Merged task class; the kind picks the job. Kind 5: the main-thread part of
 * StateMachine.addState - file the state under its name and in order, then hand it the machine.
 */
public final class StateTransitionRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public StateTransitionRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Camera2CameraControlImpl.updateSessionConfigAsync's task (merged library branch of
                // DelegatingCallback): put the built session config in use, then complete.
                s_2 session = (s_2) target;
                session.j(session.m.h);
                ((androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Void>) payload).set(null);
                break;
            }
            case 5: {
                StateMachine machine = (StateMachine) target;
                State state = (State) payload;
                machine.states.stateByName.put(state.getName(), state);
                machine.states.stateList.add(state);
                state.setMachine(machine);
                break;
            }
        }
    }
}
