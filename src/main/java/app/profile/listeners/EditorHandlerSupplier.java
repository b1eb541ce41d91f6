package app.profile.listeners;

import app.viewmodel.FragmentViewModelLookup;

import java.util.function.Supplier;

/**
 * Each get() returns a new SettingsClickListener bound to the EDITOR kind.
 */
public final class EditorHandlerSupplier implements Supplier {

    @Override
    public Object get() {
        return new SettingsClickListener(FragmentViewModelLookup.Kind.EDITOR);
    }

}
