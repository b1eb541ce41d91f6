package editorui;

import android.content.DialogInterface;

import app.editor.state.StateMachine;

/**
 * Neutral button of the leave-mask dialog: returns to STATE_NORMAL without confirming, so the
 * mask state's exit drops the strokes of this edit.
 */
public final class DiscardMaskListener implements DialogInterface.OnClickListener {
    public final StateMachine stateMachine;

    public DiscardMaskListener(StateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        stateMachine.transitionTo("STATE_NORMAL");
    }
}
