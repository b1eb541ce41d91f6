/*
 * Removes the listener's pending task from its ServiceManager's pendingTasks, taking the
 * dispatcher's lock and then the manager's lock, in that order.
 */
package tasks;

import service.ServiceManager;

public final class ListenerRemover implements Runnable {

    public final CompleteDispatcher owner;

    public ListenerRemover(CompleteDispatcher dispatcher, Task task) {
        this.owner = dispatcher;
    }

    @Override
    public final void run() {
        synchronized (owner.lock) {
            // When the listener is null, nothing is removed.
            if (owner.listener != null) {
                ServiceManager taskManager = owner.listener.manager;
                PendingTask taskImpl = owner.listener.task;
                synchronized (taskManager.lock) {
                    taskManager.pendingTasks.remove(taskImpl);
                }
            }
        }
    }
}
