package app.callback;

import android.content.Context;
import android.util.Log;

/**
 * The background service started once the privacy prompt has been agreed to. What it ran is not
 * in the code, so start() only marks it running, once per process.
 */
public final class ContextService {
    public final Context context;
    public boolean started;

    public ContextService(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        if (!started) {
            started = true;
            Log.d("ContextService", "started");
        }
    }
}
