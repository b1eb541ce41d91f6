/*
 * The two untyped slots mean different things depending on which constructor filled them: an entry
 * store with a list of names, a context with a receiver registry, or a dialog with its controller.
 * getLatestPurchases casts the slots to the first pairing and registerReceiver to the second, so
 * each method must be called only on an instance built with matching types.
 */
package billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.appcompat.widget.f0_2;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.core.EntryStore;
import app.core.ValueProvider;
import app.core.VersionedEntry;
import app.ui.DialogController;

public final class BroadcastManager implements ValueProvider {
    public final Object primary;
    public final Object secondary;

    /**
     * Generic form; getLatestPurchases expects an EntryStore in primary and a List of names in
     * secondary.
     */
    public BroadcastManager(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The registry gets a back reference to this manager, and registerReceiver later reads the
     * receiver to register through that reference.
     */
    public BroadcastManager(Context context, PurchasesUpdatedListener listenerHolder, EventLogger purchaseListener) {
        this.primary = context;
        this.secondary = new ReceiverRegistry(this, listenerHolder, purchaseListener);
    }

    // Keeps, per requested name, the entry with the highest version.
    @Override
    public final Object getLatestPurchases() {
        EntryStore store = (EntryStore) this.primary;
        List list = (List) this.secondary;
        store.getClass();
        HashMap map = new HashMap();
        for (VersionedEntry entry : (Collection<VersionedEntry>) store.entries.values()) {
            String str = entry.info.name;
            if (list.contains(str)) {
                VersionedEntry existing = (VersionedEntry) map.get(str);
                // A name not yet in the map counts as version -1, so only entries with version 0
                // or more are stored. Because the comparison is strict, the earlier entry wins on
                // equal versions. Example: name a seen with versions 1, 3, 2 ends as version 3.
                if ((existing == null ? -1 : existing.version) < entry.version) {
                    map.put(str, entry);
                }
            }
        }
        return map;
    }

    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        Context context = (Context) this.primary;
        context.getApplicationContext().getPackageName();
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        ReceiverRegistry receiverRegistry = (ReceiverRegistry) this.secondary;
        // Locking the registry and checking its flag makes repeated or concurrent calls register
        // only once; the flag is set after registration returns.
        synchronized (receiverRegistry) {
            if (!receiverRegistry.registered) {
                // API level 33 and above uses a separate registration call; lower levels call
                // Context.registerReceiver directly.
                if (Build.VERSION.SDK_INT >= 33) {
                    f0_2.e(context, (ReceiverRegistry) receiverRegistry.manager.secondary, intentFilter);
                } else {
                    ((Context) receiverRegistry.manager.primary).getApplicationContext().getPackageName();
                    context.registerReceiver((ReceiverRegistry) receiverRegistry.manager.secondary, intentFilter);
                }
                receiverRegistry.registered = true;
            }
        }
    }

    public BroadcastManager(DialogController dialogController, AlertDialog alertDialog) {
        this.secondary = dialogController;
        this.primary = alertDialog;
    }
}
