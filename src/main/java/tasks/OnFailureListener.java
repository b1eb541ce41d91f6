/*
 * Callback that FailureRunnable hands a task's exception to.
 */
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
