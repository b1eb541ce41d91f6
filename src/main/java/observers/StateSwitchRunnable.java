package observers;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import com.valtelin.client.cartoon.profile.PrPreferenceFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.lifecycle.preference.json.FeedbackItem;

import java.util.List;

import app.camera2.MultiCallback;
import app.profile.listeners.KeyValuePair;
import app.profile.listeners.NightModeClickListener;
import app.profile.listeners.ThemeSummaryObserver;

/**
 * Wires a settings screen once its settings are read. Kind 2 (ThemePreferenceFragment): the night
 * mode item shows the current choice and opens the choice dialog, the rate item opens the store
 * page, and each feedback channel of the settings' list opens its link through the item keyed by its
 * type.
 */
public final class StateSwitchRunnable implements Observer<Boolean>, Preference.OnPreferenceClickListener {
    public final PrPreferenceFragment.ThemePreferenceFragment fragment;
    public final int kind;
    public final KeyValuePair options;

    public StateSwitchRunnable(PrPreferenceFragment.ThemePreferenceFragment fragment, int kind, KeyValuePair options) {
        this.fragment = fragment;
        this.kind = kind;
        this.options = options;
    }

    @Override
    public void onChanged(Boolean ready) {
        if (ready == null || !ready || kind != 2) {
            return;
        }
        Preference nightMode = fragment.findPreference(fragment.getString(R.string.key_night_mode));
        if (nightMode != null) {
            fragment.viewModel.getPreference("PrPreferenceModel.KEY_NIGHT_MODE")
                    .observe(fragment.getViewLifecycleOwner(), new ThemeSummaryObserver(nightMode, options));
            nightMode.setOnPreferenceClickListener(this);
        }
        Preference rate = fragment.findPreference(fragment.getString(R.string.key_rate_us));
        if (rate != null) {
            rate.setOnPreferenceClickListener(new MultiCallback(0, fragment));
        }
        List<FeedbackItem> items = fragment.viewModel.getFeedbackItems().getValue();
        if (items != null) {
            for (FeedbackItem item : items) {
                // The settings' JSON list ends in a comma, which Gson reads as one more null entry.
                if (item == null) {
                    continue;
                }
                Preference channel = fragment.findPreference(item.type);
                Log.d("PrPreferenceFragment", "feedback " + item.type + " item:" + channel);
                if (channel != null) {
                    channel.setOnPreferenceClickListener(new app.camera3.MultiCallback(fragment, 1, item));
                }
            }
        }
    }

    /** The night mode item: a dialog of the labels in options; a choice is stored as its mode. */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        MutableLiveData mode = fragment.viewModel.getPreference("PrPreferenceModel.KEY_NIGHT_MODE");
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(preference.getTitle())
                .setItems((CharSequence[]) options.second, new NightModeClickListener(fragment, options, mode))
                .show();
        return true;
    }
}
