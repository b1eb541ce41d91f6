/*
 * Turns a dialog's confirming click into one of two actions, picked by the int kind given at
 * construction. Kind 0 casts target to PrEditorFragment and leaves the editor. Any other kind
 * casts target to StateMachine and returns it to STATE_NORMAL. Both branches dismiss the dialog
 * first, and target must match the kind, or the cast throws ClassCastException.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import app.editor.state.EditBackgroundState;
import app.editor.state.State;
import app.editor.state.StateMachine;

/** Dismisses the dialog, then leaves the editor (kind 0) or returns the state machine to its normal state. */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public DialogConfirmListener(int kind, Object target) {
        this.kind = kind; this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                PrEditorFragment f = (PrEditorFragment) target;
                dialog.dismiss();
                NavHostFragment.findNavController(f).navigateUp();
                // backCallback is switched off only after navigateUp has been requested.
                f.backCallback.setEnabled(false);
                break;
            }
            default: {
                StateMachine stateMachine = (StateMachine) target;
                dialog.dismiss();
                State state = stateMachine.getCurrentState();
                // Only an EditBackgroundState gets its flag cleared, which is the opposite of
                // DialogSaveListener's matching branch. Any other state is left as it is and still
                // transitions.
                if (state instanceof EditBackgroundState)
                    ((EditBackgroundState)state).cropApplied = false;
                stateMachine.transitionTo("STATE_NORMAL");
                break;
            }
        }
    }
}
