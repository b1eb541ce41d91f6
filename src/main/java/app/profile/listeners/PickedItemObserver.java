/*
 * Serves as a LiveData observer with two modes. Mode 0 takes a picked index, moves the history
 * pager to it and marks it selected in the tracker's adapter. Any other mode forwards each change
 * to MergedLiveData.notifyListener with the stored listener.
 */
package app.profile.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrHistoryItemFragment;

import livedata.MergedLiveData;

import lanmevan.LanmeVanTracker;

public final class PickedItemObserver implements Observer {
    public final int mode;
    public final Object target;
    public final Object argument;

    /**
     * As in HistoryObserver, target comes before mode in the constructor.
     */
    public PickedItemObserver(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.mode) {
            case 0: {
                final PrHistoryItemFragment prHistoryItemFragment = (PrHistoryItemFragment) this.target;
                final LanmeVanTracker lanmeVanTracker = (LanmeVanTracker) this.argument;
                final Integer n = (Integer) o;
                int noFlags = PrHistoryItemFragment.NO_FLAGS;
                // The index is logged even when it is null, which the next check then ignores.
                Log.d("PrHistoryItemFragment", "inter picked:" + n);
                if (n != null) {
                    // setCurrentItem and selectPosition get the same index, so the pager and the
                    // tracker's list point at the same item; a null value changes neither.
                    prHistoryItemFragment.binding.viewPager.setCurrentItem(n);
                    final int intValue = n;
                    // Unboxing here cannot throw, because the null case was ruled out above.
                    lanmeVanTracker.adapter.selectPosition(intValue);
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
