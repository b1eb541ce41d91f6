/*
 * Serves as one click listener for two dialogs, chosen by mode. Mode 0 records the policy
 * agreement and opens the theme list. Any other mode leaves the editor state machine's current
 * state and returns it to STATE_NORMAL.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import app.editor.state.CropController;
import app.editor.state.State;
import app.editor.state.StateMachine;

import com.valtelin.client.cartoon.profile.PrPrivacyPromptFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The button index n is ignored in both modes, so any button this listener is attached to runs
     * the same action.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, int n) {
        switch (this.mode) {
            case 0: {
                final PrPrivacyPromptFragment prPrivacyPromptFragment = (PrPrivacyPromptFragment) this.target;
                // This is the same key SettingsPreferenceModel declares with false, so agreeing
                // flips it to true.
                prPrivacyPromptFragment.viewModel.setPreference("PrPreferenceModel.KEY_POLICY_AGREE", true);
                // The dialog is dismissed before the theme list opens, so the list does not show
                // behind a dialog that is still open.
                dialogInterface.dismiss();
                prPrivacyPromptFragment.initAndOpenThemeList();
                break;
            }
            default: {
                final StateMachine stateMachine = (StateMachine) this.target;
                final State currentState = stateMachine.getCurrentState();
                // Only a crop state keeps its new crop first; any other state goes straight to STATE_NORMAL.
                if (currentState instanceof CropController) {
                    ((CropController) currentState).finish();
                }
                // The crop state is finished before the dialog closes and before the transition,
                // so its result is in place when STATE_NORMAL takes over.
                dialogInterface.dismiss();
                stateMachine.transitionTo("STATE_NORMAL");
                break;
            }
        }
    }
}
