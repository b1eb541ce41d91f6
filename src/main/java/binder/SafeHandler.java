/*
 * Handler subclass that only passes a Looper, and optionally a message callback, to Handler's
 * constructors.
 */
package binder;

import android.os.Handler;
import android.os.Looper;

import android.os.Handler.Callback;

public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, Callback messageCallback) {
        super(looper, messageCallback);
    }
}
