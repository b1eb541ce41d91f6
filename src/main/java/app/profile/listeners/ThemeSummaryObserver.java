/*
 * Keeps a preference summary in step with an integer LiveData: it finds the value's position in
 * options.first and shows the label at that position in options.second.
 */
package app.profile.listeners;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import com.valtelin.client.cartoon.profile.PrPreferenceFragment;

public final class ThemeSummaryObserver implements Observer {

    public final KeyValuePair options;
    public final Preference preference;

    public ThemeSummaryObserver(Preference preference, KeyValuePair base) {
        this.preference = preference;
        options = base;
    }

    @Override
    public void onChanged(Object val1) {
        Integer id = (Integer) val1;
        int initialIndex = PrPreferenceFragment.ThemePreferenceFragment.initialIndex;
        // A null value leaves the current summary untouched.
        if (id == null) {
            return;
        }

        int idx = -1;
        Object[] first = (Object[]) options.first;
        for (int i = 0; i < first.length; i++) {
            if (id.equals(first[i])) {
                idx = i;
                break;
            }
        }

        CharSequence summary = null;
        // With first {1, 2} and second {"Light", "Dark"}, the value 2 shows "Dark"; a value not in
        // the list sets the summary to null.
        if (idx >= 0) {
            summary = (CharSequence) ((Object[]) options.second)[idx];
        }

        preference.setSummary(summary);
    }
}
