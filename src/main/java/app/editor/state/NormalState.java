/*
 * State named STATE_NORMAL with empty view lists, so its enter and exit change nothing.
 */
package app.editor.state;

public final class NormalState extends BaseState {
    public NormalState() {
        super();
    }

    @Override
    public final String getName() {
        return "STATE_NORMAL";
    }
}
