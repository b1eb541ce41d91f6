package common;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs an error that a stream ended with.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        Log.e("ErrorConsumer", "stream failed", error);
    }
}
