package observer;

import androidx.lifecycle.Observer;

import app.profile.listeners.NightModeObserver;
import app.profile.listeners.SettingsPreferenceModel;

import com.valtelin.client.cartoon.profile.PrMainActivity;

/**
 * Waits for the settings to be loaded, then starts the work its kind names for the target:
 * 9 makes the activity follow the night-mode setting.
 */
public final class PreferenceObserver implements Observer<Boolean> {
    public final Object target;
    public final int kind;
    public final SettingsPreferenceModel model;

    public PreferenceObserver(Object target, int kind, SettingsPreferenceModel model) {
        this.target = target;
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (ready == null || !ready) {
            return;
        }
        switch (kind) {
            case 9: {
                PrMainActivity activity = (PrMainActivity) target;
                model.getPreference("PrPreferenceModel.KEY_NIGHT_MODE").observe(activity, new NightModeObserver(activity));
                break;
            }
        }
    }
}
