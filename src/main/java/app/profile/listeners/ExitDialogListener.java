/*
 * Quits the app from a dialog button by finishing the fragment's activity and then ending the
 * process.
 */
package app.profile.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.valtelin.client.cartoon.profile.PrPrivacyPromptFragment;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final PrPrivacyPromptFragment fragment;

    public ExitDialogListener(PrPrivacyPromptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int initialIndex = PrPrivacyPromptFragment.initialIndex;
        // getActivity returns null once the fragment is detached, so finish is called only while
        // it is still attached.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        // System.exit(0) stops the whole process at once, so nothing after the finish call gets a
        // chance to run.
        System.exit(0);
    }
}
