/*
 * Base of every state: a name, enter and exit hooks, and the owning machine.
 */
package app.editor.state;

public abstract class State {
    public StateMachine machine;

    public State() {
    }

    public abstract String getName();

    public abstract void enter(State state);

    public abstract void exit();

    public void setMachine(StateMachine machine) {
        this.machine = machine;
    }
}
