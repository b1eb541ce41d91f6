/*
 * Bottom panel that lists shape items and keeps the chosen shape in a ShapeEffectModel. Selecting
 * an item stores its shape number in the model's saved state and sets the invalidate flag. The
 * panel marks the current item from the stored shape key.
 */
package app.profile.listeners;

import android.content.Context;
import android.os.Bundle;

import app.model.ShapeEffectModel;
import panel.BottomPanelFragment;
import item.FilterItem;
import common.LazyValue;
import viewmodel.FragmentViewModelLookup;

import java.util.List;

public final class ProfileSettingsFragment
        extends BottomPanelFragment {
    public ShapeEffectModel viewModel;
    public boolean hasOwnerStore;
    /**
     * Items come from ShapeItemsProvider through LazyValue, which is given the view model's
     * application as context.
     */
    public final LazyValue<List<FilterItem>, Context> itemLoader;

    /**
     * With a store owner, its name goes into the arguments and the view model comes from that
     * owner's store. Without one, the view model comes from the parent fragment.
     */
    public ProfileSettingsFragment(FragmentViewModelLookup.Owner storeOwner)
    {
        // This records whether the arguments carry a store-owner key; onCreate uses it to choose
        // the lookup.
        this.hasOwnerStore = false;
        this.itemLoader = new LazyValue<>(new ShapeItemsProvider());
        if (storeOwner != null) {
            this.hasOwnerStore = true;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_VIEW_MODEL_STORE_OWNER", storeOwner.key);
            setArguments(bundle);
        }
    }

    public ProfileSettingsFragment() {
        // The no-argument form takes the no-owner path, so onCreate uses the lookup variant that
        // takes the extra argument 1.
        this(null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate, and the view model must exist before getSelectedKey,
        // onSelectedChange or getItems is called.
        this.viewModel = (hasOwnerStore ? FragmentViewModelLookup.of(this, getArguments()) : FragmentViewModelLookup.of(this, getArguments(), 1)).get(ShapeEffectModel.class);
    }

    @Override
    public final String getSelectedKey() {
        Integer d = (Integer) this.viewModel.state.getLiveData("ShapeEffectModel.KEY_SHAPE", 0).getValue();
        // The stored shape is returned as text, so 3 becomes "3", and a null value becomes "-1".
        return d == null ? "-1" : d.toString();
    }

    @Override
    public final void onSelectedChange(FilterItem old, FilterItem filterItem) {
        ShapeEffectModel shapeEffectModel = this.viewModel;
        // Item data must be an Integer; the shape number is stored first, and then the invalidate
        // flag is set to true.
        int intValue = ((Integer) filterItem.data).intValue();
        shapeEffectModel.changes.touch();
        shapeEffectModel.state.set("ShapeEffectModel.KEY_SHAPE", Integer.valueOf(intValue));
        this.viewModel.state.set("ShapeEffectModel.KEY_INVALIDATE_FLAG", true);
    }

    @Override
    public final List<FilterItem> getItems() {
        return this.itemLoader.get(this.viewModel.getApplication());
    }
}
