/*
 * Turns a dialog's save click into one of two actions, picked by kind. Kind 0 treats target as a
 * PrEditorFragment and opens an export sheet for its current output. Any other kind treats target
 * as a StateMachine, marks an EditBackgroundState's crop as applied and returns to STATE_NORMAL.
 * The target must match the kind, or the cast fails.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import app.camera.ExportMediaSheet;
import app.editor.state.EditBackgroundState;
import app.editor.state.State;
import app.editor.state.StateMachine;

/**
 * Dialog listener that opens the save sheet from the editor (kind 0)
 * or returns the state machine to its normal state.
 */
public final class DialogSaveListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogSaveListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                PrEditorFragment f = (PrEditorFragment) target;
                dialog.dismiss();
                // The sheet is built from the effect holder's current output and added to the
                // editor's child fragment manager under tag "save", so its lifetime is bound to
                // the editor fragment.
                ExportMediaSheet.create(f.effectHolder.getOutput())
                        .show(f.getChildFragmentManager(), "save");
                break;
            }
            default: {
                StateMachine stateMachine = (StateMachine) target;
                State state = stateMachine.getCurrentState();
                // Here the flag is set true, and before the dismiss, whereas DialogConfirmListener
                // clears it. States of other types are left unchanged, and the transition to
                // STATE_NORMAL happens in every case.
                if (state instanceof EditBackgroundState) {
                    ((EditBackgroundState) state).cropApplied = true;
                }
                dialog.dismiss();
                stateMachine.transitionTo("STATE_NORMAL");
                break;
            }
        }
    }
}
