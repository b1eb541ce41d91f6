// Stand-in for Play Core's service-connection manager (Play Core is not served): the tasks still
// waiting for the service, guarded by lock (tasks.ListenerRemover removes a finished one).
package service;

import java.util.HashSet;
import java.util.Set;

import tasks.PendingTask;

public final class ServiceManager {
    public final Object lock = new Object();
    public final Set<PendingTask> pendingTasks = new HashSet<>();
}
