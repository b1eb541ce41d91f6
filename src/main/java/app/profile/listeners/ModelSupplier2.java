/*
 * Supplier that builds a new FilterFragment bound to FragmentViewModelLookup.Owner.PARENT on each
 * get() call, rather than returning a cached instance.
 */
package app.profile.listeners;

import com.valtelin.client.cartoon.profile.PrEditorFragment;

import app.filter2.FilterFragment;
import viewmodel.FragmentViewModelLookup;

import java.util.function.Supplier;

public final class ModelSupplier2 implements Supplier {
    @Override
    public final Object get() {
        int defaultIndex = PrEditorFragment.DEFAULT_INDEX;

        var provider = FragmentViewModelLookup.Owner.PARENT;
        return new FilterFragment(provider);
    }
}
