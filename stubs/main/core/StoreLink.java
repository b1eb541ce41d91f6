// Stand-in for the same library's link between a store and a lazily made second part, built by
// PairProvider.get().
package core;

import inject.LazyValue;

public final class StoreLink {
    public final Store store;
    public final LazyValue second;

    public StoreLink(Store store, LazyValue second) {
        this.store = store;
        this.second = second;
    }
}
