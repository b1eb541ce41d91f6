// Stand-in for Play Core's tasks OnSuccessListener (Play Core is not served), beside the copied
// Play Core task classes in src/main/java/tasks.
package tasks;

/** Receives the result of a task whose isSuccessful() was true. */
public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
