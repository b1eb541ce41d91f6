/*
 * State that shows one container while active and hides it (GONE) on exit. Its no-op click
 * listener makes the container clickable, so taps on it do not reach the views beneath.
 */
package app.editor.state;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class LoadingState extends BaseState {
    public final ViewGroup container;

    public LoadingState(RelativeLayout viewGroup) {
        super(false);
        this.container = viewGroup;
        addVisibleView(viewGroup);
    }

    @Override
    public final String getName() {
        return "STATE_LOADING";
    }

    @Override
    public final void setMachine(StateMachine stateMachine) {
        super.machine = stateMachine;
        container.setOnClickListener(new NoOpClickListener());
    }
}
