package selection;

import com.valtelin.client.cartoon.profile.PrHistoryItemFragment;

import lanmevan.LanmeVanTracker;

/**
 * History detail: a tap in the strip picks that image, which moves the pager to it.
 */
public final class SelectionListener implements LanmeVanTracker.SelectionListener {
    public final PrHistoryItemFragment fragment;
    public final LanmeVanTracker tracker;

    public SelectionListener(PrHistoryItemFragment fragment, LanmeVanTracker tracker) {
        this.fragment = fragment;
        this.tracker = tracker;
    }

    @Override
    public void onSelectionChanged(Object previous, Object current) {
        int position = tracker.adapter.findSelectedPosition();
        // Written only on a change, so the pager's own page change does not come back here.
        if (current != null && position >= 0 && !Integer.valueOf(position).equals(fragment.viewModel.progress.getValue())) {
            fragment.viewModel.progress.setValue(position);
        }
    }
}
