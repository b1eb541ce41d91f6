package async;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A running background task that can be cancelled.
 */
public interface TaskHandle {
    boolean isCancelled();

    void cancel();

    /** The handle of an RxJava subscription: cancelling disposes it. */
    static TaskHandle of(final Disposable disposable) {
        return new TaskHandle() {
            @Override
            public boolean isCancelled() {
                return disposable.isDisposed();
            }

            @Override
            public void cancel() {
                disposable.dispose();
            }
        };
    }
}
