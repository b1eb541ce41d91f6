package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import java.util.function.Supplier;

import viewmodel.FragmentViewModelLookup;

/**
 * Each get() returns a new ProfileSettingsFragment tied to the PARENT store owner, so its view
 * model comes from the owner's store.
 */
public final class ShapeModelFactory
        implements Supplier
{
    @Override
    public final Object get()
    {
        int            none = PrEditorFragment.DEFAULT_INDEX;
        FragmentViewModelLookup.Owner storeOwner = FragmentViewModelLookup.Owner.PARENT;
        return new ProfileSettingsFragment(storeOwner);
    }
}
