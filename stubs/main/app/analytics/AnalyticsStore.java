// Stand-in for the Umeng analytics SDK's store reset after ua.db is deleted (Umeng is not served).
package app.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK's store reset, used after ua.db has been deleted: the open connection
 * and the unwritten records are dropped, so the next record creates a fresh database.
 */
public final class AnalyticsStore {
    public static Context appContext;

    public static final class Holder {
        public static final AnalyticsStore instance = new AnalyticsStore();
    }

    public void reset() {
        if (appContext == null) {
            return;
        }
        EventRecorder recorder = EventRecorder.getInstance(appContext);
        synchronized (recorder) {
            recorder.pending.clear();
            DatabaseManager.getInstance(appContext);
            if (DatabaseManager.helper != null) {
                DatabaseManager.helper.close();
            }
        }
    }
}
