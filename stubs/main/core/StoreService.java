// Stand-in for the same library's service over a store, its session tracker and listeners, built by
// ToonPageProvider.get().
package core;

import android.content.Context;

public final class StoreService {
    public final Context context;
    public final Store store;
    public final SessionTracker sessionTracker;
    public final ListenerRegistry listeners;

    public StoreService(Context context, Store store, SessionTracker sessionTracker, ListenerRegistry listeners) {
        this.context = context;
        this.store = store;
        this.sessionTracker = sessionTracker;
        this.listeners = listeners;
    }
}
