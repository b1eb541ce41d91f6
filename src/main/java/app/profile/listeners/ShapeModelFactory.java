package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import java.util.function.Supplier;

import app.viewmodel.FragmentViewModelLookup;

/**
 * Each get() returns a new ProfileSettingsFragment tied to the DEFAULT store owner, so its view
 * model comes from the owner's store.
 */
public final class ShapeModelFactory
        implements Supplier
{
    @Override
    public final Object get()
    {
        int            none = PrEditorFragment.DEFAULT_INDEX;
        FragmentViewModelLookup.StoreOwner storeOwner = FragmentViewModelLookup.StoreOwner.DEFAULT;
        return new ProfileSettingsFragment(storeOwner);
    }
}
