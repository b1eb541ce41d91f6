// Stand-in for the Umeng analytics SDK's automatic activity tracking (Umeng is not served): each
// resumed activity is a timed page, and resume and pause drive SessionTracker's sessions.
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.y_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.agent.AgentLog;

/**
 * Stand-in for the Umeng SDK's automatic activity tracking: each resumed activity is a page whose
 * time is recorded, and resume and pause drive SessionTracker's sessions.
 */
public final class ActivityTracker {
    public static JSONArray activityRecords = new JSONArray();
    public static final Object lock = new Object();

    public boolean active;
    public Application application;
    public String currentActivity;
    public long resumedAt;

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            setActivity(activity);
            long now = System.currentTimeMillis();
            SharedPreferences preferences = y_2.s(activity);
            try {
                if (SessionTracker.onResume(preferences, now)) {
                    SessionTracker.startSession(activity, preferences, now);
                }
            } catch (RuntimeException e) {
                // no app key yet: sessions start once init has one
                AgentLog.warn(String.valueOf(e.getMessage()));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            setActivity(null);
            SessionTracker.onPause(activity, System.currentTimeMillis());
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    };

    public ActivityTracker(Application application) {
        this.application = application;
        this.active = true;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /** Ends the current activity's page, if any, and starts the given one's. */
    public void setActivity(Activity activity) {
        long now = System.currentTimeMillis();
        if (currentActivity != null) {
            synchronized (lock) {
                try {
                    activityRecords.put(new JSONObject().put("page_name", currentActivity).put("duration", now - resumedAt));
                } catch (Exception e) {
                    AgentLog.error(e);
                }
            }
        }
        currentActivity = activity == null ? null : activity.getClass().getName();
        resumedAt = now;
    }

    /** Records the buffered activity pages under the current session, as {"__b": [...]}. */
    public static void flush(Context context) {
        if (context == null) {
            return;
        }
        JSONArray records;
        synchronized (lock) {
            records = activityRecords;
            activityRecords = new JSONArray();
        }
        if (records.length() == 0) {
            return;
        }
        try {
            String sessionId = SessionTracker.sessionId != null ? SessionTracker.sessionId : y_2.s(context).getString("session_id", null);
            EventRecorder.getInstance(context).record(sessionId, new JSONObject().put("__b", records), EventRecorder.TYPE_PAGES);
        } catch (Exception e) {
            AgentLog.error(e);
        }
    }
}
