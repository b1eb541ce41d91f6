/*
 * Night-mode dialog listener: maps the clicked row to a mode and stores it under
 * "PrPreferenceModel.KEY_NIGHT_MODE" only when it differs from the current value, so choosing the
 * active mode writes nothing.
 */
package app.profile.listeners;

import android.content.DialogInterface;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.valtelin.client.cartoon.profile.PrPreferenceFragment;

public final class NightModeClickListener implements DialogInterface.OnClickListener {

    public final KeyValuePair options;
    public final LiveData currentMode;
    public final PrPreferenceFragment.ThemePreferenceFragment fragment;

    public NightModeClickListener(PrPreferenceFragment.ThemePreferenceFragment preferenceFragment, KeyValuePair base, LiveData liveData) {
        fragment = preferenceFragment;
        options = base;
        currentMode = liveData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int initialIndex = PrPreferenceFragment.ThemePreferenceFragment.initialIndex;
        PrPreferenceFragment.ThemePreferenceFragment this_ = fragment;
        // options.first must be an Integer array indexed by row: with {1, 2, 3}, clicking row 1
        // gives mode 2.
        int mode = ((Integer[]) (Object[]) options.first)[which];
        String LOGGING_TAG = "PrPreferenceFragment";
        Log.d(LOGGING_TAG, "check " + which + " mode:" + mode + " current:" + currentMode.getValue());
        LiveData current = currentMode;
        // The comparison unboxes the current value, so currentMode must already hold a value when
        // a row is clicked.
        if (mode != ((Integer) current.getValue())) {
            this_.viewModel.setPreference("PrPreferenceModel.KEY_NIGHT_MODE", mode);
        }
    }
}
