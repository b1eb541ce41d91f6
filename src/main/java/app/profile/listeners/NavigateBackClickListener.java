/*
 * Dialog button listener that navigates up through the owning fragment's navigation controller; it
 * is the exit dialog's negative button in AbstractRequestingFragment.
 */
package app.profile.listeners;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigateBackClickListener implements DialogInterface.OnClickListener {

    public final AbstractRequestingFragment owner;

    public NavigateBackClickListener(AbstractRequestingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AbstractRequestingFragment this_ = owner;
        int defaultValue = AbstractRequestingFragment.DEFAULT_VALUE;
        NavHostFragment.findNavController(this_).navigateUp();
    }
}
