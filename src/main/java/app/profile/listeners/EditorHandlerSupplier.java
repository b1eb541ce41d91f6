package app.profile.listeners;

import viewmodel.FragmentViewModelLookup;

import java.util.function.Supplier;

/**
 * Each get() returns a new BottomBackgroundFragment whose models are the editor's (its parent's).
 */
public final class EditorHandlerSupplier implements Supplier {

    @Override
    public Object get() {
        return new BottomBackgroundFragment(FragmentViewModelLookup.Owner.PARENT);
    }

}
