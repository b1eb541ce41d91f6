/*
 * Keeps the editor's states by name, together with the current state's name and a running flag.
 * addState and transitionTo check their input on the calling thread, then hand the work to a
 * runnable run through MainThreadRunner. The change can therefore take effect after the call
 * returns.
 */
package app.editor.state;

import app.camera2.StateTransitionRunnable;
import app.media.MainThreadRunner;
import app.state.StateSwitchRunnable;
import app.util.MessageBuilder;

public final class StateMachine {
    public final StateCollection<String, State> states;
    public String currentName;
    public boolean running;

    public StateMachine() {
        this.states = new StateCollection<>(new StateNameFunction());
        this.currentName = null;
        this.running = false;
    }

    public final void addState(BaseState baseState) {
        String name = baseState.getName();
        // Names must be unique: a second state with the same name throws before anything is
        // posted.
        if (states.stateByName.get(name) != null) {
            throw new IllegalStateException("state " + baseState.getName() + " already exist");
        }
        MainThreadRunner.runOnMainThread(new StateTransitionRunnable(this, 5, baseState));
    }

    public final State getCurrentState() {
        String str = currentName;
        if (str == null) {
            return null;
        }
        return (State) states.stateByName.get(str);
    }

    public final void transitionTo(String name) {
        State baseState = (State) states.stateByName.get(name);
        if (baseState == null) {
            throw new IllegalStateException(MessageBuilder.build("state ", name, " not exist"));
        }
        // Transitions are refused until running is true; the unknown-name check comes first.
        if (!running) {
            throw new IllegalStateException("not running yet");
        }
        MainThreadRunner.runOnMainThread(new StateSwitchRunnable(this, 3, baseState));
    }

    /**
     * transitionTo that answers false, instead of throwing, when the name is unknown or the
     * machine is not running yet.
     */
    public final boolean trySetState(String name) {
        if (states.stateByName.get(name) == null || !running) {
            return false;
        }
        transitionTo(name);
        return true;
    }

    public final boolean isInState(String name) {
        // With no current state, the answer is false for any name.
        if (getCurrentState() == null) {
            return false;
        }
        return name.equals(getCurrentState().getName());
    }
}
