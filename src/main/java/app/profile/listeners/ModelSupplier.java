package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import java.util.function.Supplier;

import app.filter2.AdjustFragment;
import viewmodel.FragmentViewModelLookup;

/**
 * Each get() returns a new AdjustFragment tied to the PARENT store owner.
 */
public final class ModelSupplier
        implements Supplier
{
    @Override
    public final Object get()
    {
        int           none = PrEditorFragment.DEFAULT_INDEX;
        FragmentViewModelLookup.Owner storeOwner = FragmentViewModelLookup.Owner.PARENT;
        return new AdjustFragment(storeOwner);
    }
}
