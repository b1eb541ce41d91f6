package editorui;

import android.content.DialogInterface;

import app.editor.state.EditMaskState;
import app.editor.state.State;
import app.editor.state.StateMachine;

/**
 * Keeps the mask edit and leaves it: the strokes go to the master list on exit.
 */
public final class LeaveMaskConfirmListener implements DialogInterface.OnClickListener {
    public final StateMachine stateMachine;

    public LeaveMaskConfirmListener(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        State state = stateMachine.getCurrentState();
        if (state instanceof EditMaskState) {
            ((EditMaskState) state).toMaster = true;
        }
        dialog.dismiss();
        stateMachine.transitionTo("STATE_NORMAL");
    }
}
