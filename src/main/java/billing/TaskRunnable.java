/*
 * One Runnable type in which kind selects one of three jobs. Kind 0 cancels a future that is still
 * running, kind 1 notifies every registered change listener, and any other kind forwards a pending
 * event to a dispatcher's sink. What target and extra hold depends on kind.
 */
package billing;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Future;

import app.core.ConfigObservable;
import app.core.EventDispatcher;
import app.core.PendingEvent;
import app.observe.ChangeListener;
import app.observe.ListenerRegistry;

import com.google.android.gms.internal.play_billing.p_2;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;

    public TaskRunnable(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Future future = (Future) this.target;
                // A task that already finished or was cancelled is left alone; otherwise it is
                // cancelled with interruption, logged, and the optional follow-up runnable is run.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable runnable = (Runnable) this.extra;
                    future.cancel(true);
                    p_2.e("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ListenerRegistry registry = (ListenerRegistry) ((ConfigObservable) this.target);
                synchronized (registry) {
                    // Iterating a copy lets a listener add or remove listeners during onChange
                    // without a ConcurrentModificationException; the lock is reentrant, so such a
                    // call from the same thread does not block.
                    Iterator it = new HashSet(registry.listeners).iterator();
                    while (it.hasNext()) {
                        ((ChangeListener) it.next()).onChange();
                    }
                }
                return;
            default:
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                PendingEvent event = (PendingEvent) this.extra;
                dispatcher.getClass();
                dispatcher.sink.send(event.name, event.value, event.timestamp);
                return;
        }
    }
}
