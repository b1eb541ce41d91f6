/*
 * On each get, resolves the first provider right away, wraps the second in a dagger Lazy and
 * returns a new StoreLink that holds the Store and that Lazy.
 */
package app.ui.binding;

import core.Store;
import core.StoreLink;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PairProvider implements Provider {
    public final Object first;

    public final Object second;

    public PairProvider(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        Object store = ((Provider) first).get();
        // The second dependency is only resolved on demand.
        Lazy secondValue = DoubleCheck.lazy((Provider) second);
        return new StoreLink((Store) store, secondValue);
    }
}
