/*
 * Base for bottom filter panels. It resolves the view-model provider and the shared
 * LocalFiltersViewModel, then turns item selections into controller bindings. onSelectedChange
 * looks up the selected filter's controllers, hands them to bindControllers, and on a real change
 * calls saveSelection and marks the state modified. Subclasses decide how controls are bound and
 * where the selection is stored.
 */
package app.filter2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.controller.ControllerList;
import app.filter.FilterRegistry;
import app.filter.LocalFiltersViewModel;
import panel.BottomPanelFragment;
import item.FilterItem;
import viewmodel.FragmentViewModelLookup;

public abstract class BaseFilterFragment extends BottomPanelFragment {
    public FilterRegistry filterManager;
    public LocalFiltersViewModel filterViewModel;
    public ViewModelProvider viewModelProvider;
    public boolean hasStoreOwner = false;

    /**
     * A non-null owner has its key put into the arguments, where onCreate passes it to the lookup.
     */
    public BaseFilterFragment(FragmentViewModelLookup.Owner storeOwner) {
        super();
        if (storeOwner != null) {
            hasStoreOwner = true;
            Bundle args = new Bundle();
            args.putString("KEY_VIEW_MODEL_STORE_OWNER", storeOwner.key);
            setArguments(args);
        }
    }

    public BaseFilterFragment() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an owner key the provider comes from that owner; otherwise from the parent
        // fragment.
        if (hasStoreOwner) viewModelProvider = FragmentViewModelLookup.of(this, getArguments());
        else viewModelProvider = FragmentViewModelLookup.of(this, getArguments(), 1);
        // Taken from the chosen provider, so fragments that resolve the same store share one
        // filter state.
        filterViewModel = viewModelProvider.get(LocalFiltersViewModel.class);
        filterManager = FilterRegistry.getInstance(requireContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Replays the adapter's current selection with a null old item, so the controls match it
        // once the view exists.
        onSelectedChange(null, (FilterItem) radioTracker.adapter.selected);
    }

    @Override
    public void onSelectedChange(FilterItem old, FilterItem item) {
        if (item == null) return;
        String key = item.key.name;
        String current_key = getSelectedKey();
        // ORIGIN means no filter; passing null lets subclasses hide every control.
        bindControllers("ORIGIN".equals(key) ? null : filterManager.getFilter(key));
        // Selecting the item that is already stored rebinds the controls but neither saves the
        // selection nor marks the state modified.
        if (!key.equals(current_key)) {
            saveSelection(old, item);
            filterViewModel.state.set(filterViewModel.modifiedKey, true);
        }
    }

    public abstract void bindControllers(ControllerList controllers);

    public abstract void saveSelection(FilterItem old, FilterItem item);
}
