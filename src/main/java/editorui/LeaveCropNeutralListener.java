package editorui;

import android.content.DialogInterface;

import app.editor.state.CropController;
import app.editor.state.State;
import app.editor.state.StateMachine;

/**
 * Neutral button of the leave-crop dialog: drops the crop edit (the config saved on entry comes
 * back) and returns to STATE_NORMAL, like the mask and background dialogs' neutral buttons.
 */
public final class LeaveCropNeutralListener implements DialogInterface.OnClickListener {
    public final StateMachine stateMachine;

    public LeaveCropNeutralListener(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        State state = stateMachine.getCurrentState();
        if (state instanceof CropController) {
            ((CropController) state).cancel();
        }
        dialog.dismiss();
        stateMachine.transitionTo("STATE_NORMAL");
    }
}
