/*
 * Queues listeners and hands a Task to each one, removing each listener as it is called. The
 * dispatching flag lets only one thread drain the queue at a time, and that drain also picks up
 * listeners added while it runs.
 */
package tasks;

import java.util.ArrayDeque;

public final class CompletionListenerQueue {
    public ArrayDeque pending;
    public boolean dispatching;
    public final Object lock = new Object();

    public CompletionListenerQueue() {
    }

    public final void addListener(OnCompleteListener onCompleteListener) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque();
            }
            pending.add(onCompleteListener);
        }
    }

    public final void dispatch(Task task) {
        synchronized (lock) {
            if (pending != null) {
                // A concurrent second dispatch returns at once and leaves the work to the drain
                // already running.
                if (!dispatching) {
                    dispatching = true;
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        while (true) {
            OnCompleteListener onCompleteListener;
            synchronized (lock) {
                onCompleteListener = (OnCompleteListener) pending.poll();
                if (onCompleteListener == null) {
                    dispatching = false;
                    return;
                }
            }
            // Called outside the lock, so other threads can add listeners while this one runs.
            onCompleteListener.onComplete(task);
        }
    }
}
