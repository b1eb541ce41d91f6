package app.profile.listeners;

import android.content.Context;
import android.os.Bundle;

import app.editor.model.ShapeEffectModel;
import app.effects.ItemListFragment;
import app.items.FilterItem;
import common.LazyValue;
import app.viewmodel.FragmentViewModelLookup;

import java.util.List;

/**
 * Lists shape items and keeps the selected shape in the view model's saved state.
 */
public final class ProfileSettingsFragment
        extends ItemListFragment {
    public ShapeEffectModel viewModel;
    public boolean hasOwnerStore;
    public final LazyValue<List<FilterItem>, Context> itemLoader;

    /**
     * With a store owner, its name goes into the arguments and the view model comes from that
     * owner's store. Without one, the view model is fragment-scoped.
     */
    public ProfileSettingsFragment(FragmentViewModelLookup.StoreOwner storeOwner)
    {
        this.hasOwnerStore = false;
        this.itemLoader = new LazyValue<>(new ShapeItemsLoader());
        if (storeOwner != null) {
            this.hasOwnerStore = true;
            Bundle bundle = new Bundle();
            bundle.putString("KEY_VIEW_MODEL_STORE_OWNER", storeOwner.name);
            e0(bundle);
        }
    }

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        // The view model is assigned only here, after super.G. The methods below that read it
        // depend on this having run.
        this.viewModel = (hasOwnerStore ? FragmentViewModelLookup.ownerProvider(this, k) : FragmentViewModelLookup.scopedProvider(this, k, 1)).a(ShapeEffectModel.class);
    }

    @Override
    public final String getSelectedKey() {
        Integer d = (Integer) this.viewModel.savedState.c("ShapeEffectModel.KEY_SHAPE", 0).d();
        // Returns "-1" when no shape is stored.
        return d == null ? "-1" : d.toString();
    }

    @Override
    public final void onItemSelected(FilterItem filterItem) {
        ShapeEffectModel shapeEffectModel = this.viewModel;
        int intValue = ((Integer) filterItem.value).intValue();
        // Refreshes first, then stores the shape, then raises the invalidate flag.
        shapeEffectModel.refresher.refresh();
        shapeEffectModel.savedState.e("ShapeEffectModel.KEY_SHAPE", Integer.valueOf(intValue));
        this.viewModel.savedState.e("ShapeEffectModel.KEY_INVALIDATE_FLAG", true);
    }

    @Override
    public final List<FilterItem> getItems() {
        return this.itemLoader.get(this.viewModel.e());
    }
}
