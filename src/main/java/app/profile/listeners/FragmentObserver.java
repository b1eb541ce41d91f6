/*
 * Shared LiveData observer whose kind chooses the screen and the value type. Its branches leave
 * the purchase screen when a flag turns true, report a history list error, mirror a pressed flag
 * onto an indicator, or feed one page of a theme list to its adapter. Each branch casts both the
 * stored fragment and the incoming value, so kind must match the LiveData being observed.
 */
package app.profile.listeners;

import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valtelin.client.cartoon.profile.BuyProFragment;
import com.valtelin.client.cartoon.profile.PrHistoryListFragment;
import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public final class FragmentObserver implements Observer {
    public final int kind;
    public final Fragment fragment;

    public FragmentObserver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                var fragment = (BuyProFragment) this.fragment;
                var value1 = (Boolean) value;
                int flags = BuyProFragment.DEFAULT_INDEX;

                fragment.getClass();
                // value1 is unboxed and must not be null; true navigates up, and false does
                // nothing.
                if (value1) {
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                break;
            }
            case 1: {
                var fragment = (PrHistoryListFragment) this.fragment;
                var value1 = (Throwable) value;
                int flags = PrHistoryListFragment.NO_FLAGS;

                fragment.getClass();
                // A non-null error stops the refresh spinner, shows the message in a Snackbar
                // built from a string template, and then clears the error LiveData to null. A
                // later re-delivery of that stored null is skipped, so the same error is not shown
                // again. Duration 0 is Snackbar.LENGTH_LONG.
                if (value1 != null) {
                    Log.e("PrHistoryListFragment", "list file error ", value1);

                    SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragment.binding.swipeRefresh;
                    swipe.setRefreshing(false);

                    CoordinatorLayout container = (CoordinatorLayout) fragment.binding.coordinator;
                    Snackbar.make(container, fragment.getResources().getString(R.string.msg_tpl_list_history_error, value1.getMessage()), 0).show();
                    fragment.viewModel.error.setValue(null);
                }
                break;
            }
            case 2: {
                var fragment = (PrListPreviewFragment) this.fragment;
                var value1 = (Boolean) value;

                // The indicator's activated state follows the flag directly; a null value cannot
                // be unboxed here.
                fragment.binding.pressIndicator.setActivated(value1);
                break;
            }
            default: {
                var fragment = (PrThemeListFragment.ThemeListPagerItemFragment) this.fragment;
                var value1 = (List<List<?>>) value;
                int defaultPageId = PrThemeListFragment.ThemeListPagerItemFragment.defaultPageId;

                // value is a list of pages, each one a list of items, and this page takes the
                // entry at its own pageIndex, so the outer list must have more than pageIndex
                // entries. For example, pageIndex 2 logs and submits value.get(2). The log runs
                // even when no adapter is set.
                int pageIndex = fragment.pageIndex;
                Log.d("PrThemeListFragment", "ThemeListPagerItemFragment submit list: " + value1.get(pageIndex).size());

                androidx.recyclerview.widget.ListAdapter adapter = fragment.themeAdapter;
                if (adapter != null) {
                    adapter.submitList(value1.get(pageIndex));
                }
                break;
            }
        }
    }
}
