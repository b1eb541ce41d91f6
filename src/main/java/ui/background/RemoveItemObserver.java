/*
 * Keeps the list's selection in step with the selected background id. On each new id it scans the
 * tracker rows in order and asks the adapter to select the first row whose key name matches. With
 * no match, the selection is left alone.
 */
package ui.background;

import androidx.lifecycle.Observer;

import item.FilterItem;
import lanmevan.LanmeVanTracker;

public final class RemoveItemObserver implements Observer<String> {
    public final BackgroundFragment fragment;

    @Override
    public final void onChanged(String key) {
        String key2 = key;
        BackgroundFragment backgroundFragment = this.fragment;
        int i10 = BackgroundFragment.defaultFlag;
        LanmeVanTracker lanmeVanTracker = backgroundFragment.radioTracker;
        int i11 = 0;
        while (true) {
            if (i11 >= lanmeVanTracker.items.size()) {
                i11 = -1;
                break;
            }
            FilterItem filterItem = (FilterItem) lanmeVanTracker.items.get(i11);
            int i12 = BackgroundFragment.defaultFlag;
            // Matching is by name string, so the initial "ID_ORIGIN" selects a row with that name
            // if one exists; a null id never matches.
            if (filterItem.key.name.equals(key2)) {
                break;
            } else {
                i11++;
            }
        }
        if (i11 >= 0) {
            lanmeVanTracker.adapter.selectPosition(i11);
        }
    }

    public RemoveItemObserver(BackgroundFragment fragment) {
        this.fragment = fragment;
    }
}
