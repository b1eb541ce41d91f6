package editorui;

import android.content.DialogInterface;

import app.editor.state.EditMaskState;
import app.editor.state.State;
import app.editor.state.StateMachine;

/**
 * Neutral button of the leave-mask dialog: drops the strokes of this edit and returns to
 * STATE_NORMAL.
 */
public final class DiscardMaskListener implements DialogInterface.OnClickListener {
    public final StateMachine stateMachine;

    public DiscardMaskListener(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        State state = stateMachine.getCurrentState();
        if (state instanceof EditMaskState) {
            ((EditMaskState) state).toMaster = false;
        }
        stateMachine.transitionTo("STATE_NORMAL");
    }
}
