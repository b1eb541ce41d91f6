/*
 * Goes up one level in navigation when the history item screen's view is clicked.
 */
package app.profile.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.PrHistoryItemFragment;

public final class HistoryNavClickListener implements View.OnClickListener {

    public final PrHistoryItemFragment fragment;

    public HistoryNavClickListener(final PrHistoryItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        int noFlags = PrHistoryItemFragment.NO_FLAGS;
        // findNavController throws IllegalStateException if the fragment is not hosted inside a
        // NavHostFragment.
        NavHostFragment.findNavController(fragment).navigateUp();
    }
}
