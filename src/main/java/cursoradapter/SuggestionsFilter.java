/*
 * Filters search suggestions for an adapter. performFiltering asks the client adapter for a cursor
 * on the filter's worker thread and wraps it with its row count. publishResults then passes that
 * cursor back to the adapter through c. The client is stored as a FilterClient but is cast to
 * SuggestionsAdapter and to BaseCursorAdapter, so it must be both. convertResultToString hands a
 * result row's cursor to the adapter's d.
 */
package cursoradapter;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

public final class SuggestionsFilter extends Filter {
    public final FilterClient client;

    public interface FilterClient {}

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        SuggestionsAdapter adapter = (SuggestionsAdapter) this.client;
        // A null constraint is treated as an empty query rather than skipping the query.
        String query = charSequence == null ? "" : charSequence.toString();
        View searchView = adapter.p;
        Cursor cursor = null;
        // The query runs only when the view in p and its window are both visible (0 is
        // View.VISIBLE); otherwise the result stays empty.
        if (searchView.getVisibility() == 0 && searchView.getWindowVisibility() == 0) {
            try {
                Cursor runQueryOnBackgroundThread = adapter.h(adapter.q, query);
                if (runQueryOnBackgroundThread != null) {
                    // forces the query to run on this thread
                    runQueryOnBackgroundThread.getCount();
                    cursor = runQueryOnBackgroundThread;
                } else {
                    cursor = runQueryOnBackgroundThread;
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            }
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        // No cursor gives a count of 0 and null values, which publishResults ignores.
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        FilterClient filterClient = this.client;
        Cursor currentCursor = ((BaseCursorAdapter) filterClient).cursor;
        Object values = filterResults.values;
        // The adapter only gets a new cursor when one was returned and it differs from the current
        // one, so an empty result keeps the old rows.
        if (values != null && values != currentCursor) {
            ((SuggestionsAdapter) filterClient).c((Cursor) values);
        }
    }

    public SuggestionsFilter(FilterClient filterClient) {
        this.client = filterClient;
    }

    @Override
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((SuggestionsAdapter) this.client).d(cursor);
    }
}
