// Stand-in for Play Core's TaskCompletionSource (Play Core is not served): a task a service call
// will complete, as held in service.ServiceManager.pendingTasks. Nothing calls its members, so it
// declares none.
package tasks;

public final class PendingTask {
}
