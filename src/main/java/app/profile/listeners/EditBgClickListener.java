/*
 * Click handler for the editor screen: a click on the attached view asks the fragment's controller
 * manager to transition to "STATE_EDIT_BG", and the view argument is ignored.
 */
package app.profile.listeners;

import android.view.View;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

public final class EditBgClickListener implements View.OnClickListener {
    public final PrEditorFragment fragment;

    public EditBgClickListener(PrEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.controllerManager.transitionTo("STATE_EDIT_BG");
    }
}
