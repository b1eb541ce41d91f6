// Stand-in for Play Core's completion listener that drops a finished task from its service manager
// (Play Core is not served); tasks.CompleteDispatcher and ListenerRemover read its two fields.
package service;

import tasks.PendingTask;

public final class ListenerCleanup {
    public final ServiceManager manager;
    public final PendingTask task;

    public ListenerCleanup(ServiceManager manager, PendingTask task) {
        this.manager = manager;
        this.task = task;
    }
}
