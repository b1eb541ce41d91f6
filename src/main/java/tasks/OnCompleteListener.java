/*
 * Callback that CompletionListenerQueue calls with the Task being dispatched.
 */
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
