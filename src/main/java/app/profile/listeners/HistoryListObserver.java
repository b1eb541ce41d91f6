package app.profile.listeners;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelin.client.cartoon.profile.PrHistoryListFragment;

import java.util.List;

/**
 * Shows either the history list or the empty view and hands the new
 * list to the adapter whenever the observed history changes.
 */
public final class HistoryListObserver
        implements Observer
{
    public final PrHistoryListFragment prHistoryListFragment;
    public final PrHistoryListFragment.HistoryAdapter adapter;

    public HistoryListObserver(PrHistoryListFragment prHistoryListFragment, PrHistoryListFragment.HistoryAdapter adapter)
    {
        this.prHistoryListFragment = prHistoryListFragment;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(Object o)
    {
        List data = (List) o;
        int    none    = PrHistoryListFragment.NO_FLAGS;
        PrHistoryListFragment history = this.prHistoryListFragment;
        history.getClass();
        // A null list changes nothing: visibility, the adapter and the refresh indicator stay as
        // they are.
        if (data != null)
        {
            Log.d("PrHistoryListFragment", "list:" + data.size());
            if (data.size() == 0)
            {
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. An invisible view still takes up its
                // layout space.
                history.binding.recyclerView.setVisibility(View.INVISIBLE);
                history.binding.emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                history.binding.recyclerView.setVisibility(View.VISIBLE);
                history.binding.emptyView.setVisibility(View.INVISIBLE);
            }
            this.adapter.items = data;
            // Reports the whole data set as changed, so rows may be added or removed.
            this.adapter.notifyDataSetChanged();
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) history.binding.swipeRefresh;
            // The refresh indicator stops only once a non-null list has arrived.
            refreshLayout.setRefreshing(false);
        }
    }
}
