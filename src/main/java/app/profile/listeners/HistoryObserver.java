/*
 * Serves as a LiveData observer with two modes. Mode 0 takes a new history list, refreshes the
 * existing pager items and passes the list to the tracker. Any other mode forwards every change to
 * MergedLiveData.notifyListener with the stored listener.
 */
package app.profile.listeners;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrHistoryItemFragment;

import livedata.MergedLiveData;

import lanmevan.LanmeVanTracker;

import java.util.List;

public final class HistoryObserver implements Observer {
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * The constructor takes target first and mode second, unlike the field order, so callers must
     * match this order.
     */
    public HistoryObserver(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.mode) {
            case 0: {
                final PrHistoryItemFragment prHistoryItemFragment = (PrHistoryItemFragment) this.target;
                final LanmeVanTracker lanmeVanTracker = (LanmeVanTracker) this.argument;
                final List list = (List<Object>) o;
                // A null list leaves the pager and the tracker untouched.
                if (list != null) {
                    // Only positions 0 to size minus 1 are marked changed: a 5-item list rebinds
                    // positions 0 to 4. No insert or remove is reported. The pager must already
                    // have an adapter.
                    prHistoryItemFragment.binding.viewPager.getAdapter().notifyItemRangeChanged(0, list.size(), null);
                    // The items are set before refresh, so refresh works on the new list.
                    lanmeVanTracker.setItems(list);
                    lanmeVanTracker.refresh();
                } else {
                    int noFlags = PrHistoryItemFragment.NO_FLAGS;
                }
                break;
            }
            default: {
                ((MergedLiveData) this.target).notifyListener((MergedLiveData.StyleTaskListener) this.argument);
                break;
            }
        }
    }
}
