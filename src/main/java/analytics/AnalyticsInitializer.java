package analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Starts one analytics backend. The bundle may carry the backend's key and channel; missing
 * values fall back to the backend's own defaults.
 */
public interface AnalyticsInitializer {
    void initialize(Context context, Bundle bundle);
}
