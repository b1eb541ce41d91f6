/*
 * Function giving a state's name, handed to StateCollection by StateMachine.
 */
package app.editor.state;

import java.util.function.Function;

public final class StateNameFunction implements Function<State, String> {

    @Override
    public String apply(State state) {
        return state.getName();
    }
}
