// Stand-in for the Umeng analytics SDK's agent state (Umeng is not served): the trackers closed on a
// crash and the SDK properties sent with each session.
package crash;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ActivityTracker;
import app.analytics.CrashDelegate;
import app.analytics.EventRecorder;
import app.analytics.PageStatistics;
import app.analytics.SessionTracker;
import app.store.ConfigStore;
import config.AppInfo;

/**
 * Stand-in for the Umeng SDK's analytics agent state: the trackers that are closed on a crash and
 * the SDK properties sent with each session.
 */
public final class CrashComponents implements CrashDelegate {
    public Context context;
    public PageStatistics pageStatistics;
    public ActivityTracker activityTracker;
    public SessionTracker sessionTracker;
    public JSONObject sdkProperties;

    public static final class Holder {
        public static final CrashComponents instance = new CrashComponents();
    }

    /** App key, channel and version of this install; cached in sdkProperties. */
    public JSONObject getSdkProperties() {
        JSONObject properties = new JSONObject();
        if (context != null) {
            try {
                properties.put("appkey", AppInfo.getAppKey(context));
                properties.put("channel", ConfigStore.getChannel(context));
                properties.put("app_version", AppInfo.getVersionName(context));
            } catch (JSONException e) {
                ErrorReporter.report(context, e);
            }
        }
        sdkProperties = properties;
        return properties;
    }

    /** How many crashes CrashHandler has recorded and not yet sent, as {"crash_count": n}. */
    public JSONObject getCrashProperties(Context context) {
        JSONObject properties = new JSONObject();
        int crashes = EventRecorder.getInstance(context).count(EventRecorder.TYPE_ERROR);
        if (crashes > 0) {
            try {
                properties.put("crash_count", crashes);
            } catch (JSONException e) {
                ErrorReporter.report(context, e);
            }
        }
        return properties;
    }
}
