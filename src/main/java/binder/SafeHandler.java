package binder;

import android.os.Handler;
import android.os.Looper;

import callback.MessageCallback;

/**
 * Handler bound to an explicit looper, optionally with a message callback.
 */
public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }

    public SafeHandler(Looper looper, MessageCallback messageCallback) {
        super(looper, messageCallback);
    }
}
