// Stand-in for the same library's link between a store and a lazily made second part, built by
// PairProvider.get().
package core;

import dagger.Lazy;

public final class StoreLink {
    public final Store store;
    public final Lazy second;

    public StoreLink(Store store, Lazy second) {
        this.store = store;
        this.second = second;
    }
}
