/*
 * Handles a click on one history row. It writes the row's position into the fragment view model's
 * progress live data, and then navigates to the history-detail destination, so the position is
 * already set when navigation runs.
 */
package app.profile.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.PrHistoryListFragment;
import com.valtelin.client.cartoon.profile.cn.R;

public final class HistoryDetailClickListener
        implements View.OnClickListener
{
    public final PrHistoryListFragment.HistoryViewHolder owner;
    public final int               position;

    public HistoryDetailClickListener(PrHistoryListFragment.HistoryViewHolder owner, int position)
    {
        this.owner   = owner;
        // The position is captured when the listener is made and is not read again at click time.
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        PrHistoryListFragment fragment = this.owner.fragment;
        fragment.viewModel.progress.setValue(this.position);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_goto_history_detail, null, null, null);
    }
}
