/*
 * Observes a Boolean readiness signal and, for kind 1, reaches the results grid fragment through
 * its back callback and reads its never-rate preference: true pops one screen off the fragment's
 * navigation, anything else shows a rating dialog whose item clicks go to RateDialogClickListener
 * with the same callback.
 */
package callback;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.valtelin.client.cartoon.profile.cn.R;

import app.profile.listeners.RateDialogClickListener;

/**
 * Runs a back step once the settings are ready. Kind 1 (the results grid): asks for a rating,
 * unless the user chose never to be asked, in which case it only goes back.
 */
public final class BackPressObserver implements Observer<Boolean> {
    public final int kind;
    public final Object target;

    public BackPressObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Boolean ready) {
        // A null or false value does nothing, so only a true emission acts, and each later true
        // emission acts again.
        if (ready == null || !ready) {
            return;
        }
        switch (kind) {
            case 1: {
                PrListPreviewFragment.BackCallback callback = (PrListPreviewFragment.BackCallback) target;
                PrListPreviewFragment fragment = callback.fragment;
                Object never = fragment.preferenceModel.getPreference("PrPreferenceModel.KEY_NEVER_RATE_GENERATED").getValue();
                Log.d("PrListPreviewFragment", "never rate:" + never);
                // Boolean.TRUE.equals treats a missing or non-Boolean value as false, so the
                // dialog is shown in that case.
                if (Boolean.TRUE.equals(never)) {
                    NavHostFragment.findNavController(fragment).popBackStack();
                    return;
                }
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.title_rate_generated)
                        .setItems(R.array.items_rate_generated, new RateDialogClickListener(callback))
                        .show();
                break;
            }
            default:
                break;
        }
    }
}
