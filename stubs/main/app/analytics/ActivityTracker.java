// Stand-in for the Umeng analytics SDK's automatic activity tracking (Umeng is not served): each
// resumed activity is a timed page, and resume and pause drive SessionTracker's sessions.
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.activity.y_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;
import java.util.Map;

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
                    startSession(activity, preferences, now);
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

    /**
     * Starts a session. A stored session that is still open (its start time kept) is closed first
     * by SessionTracker.startSession; one that its pause already ended is not closed a second time.
     */
    public static void startSession(Context context, SharedPreferences preferences, long now) {
        if (preferences.getLong("session_start_time", 0) != 0) {
            SessionTracker.startSession(context, preferences, now);
        } else {
            // startNewSession reads the application context that startSession keeps.
            if (SessionTracker.appContext == null) {
                SessionTracker.appContext = context.getApplicationContext();
            }
            SessionTracker.startNewSession(context, now);
        }
    }

    /**
     * The activity the user has in front: the one resumed before this tracker was registered. The
     * platform tells no one which activity is resumed, so ActivityThread's records are read (as
     * androidx.core's ActivityRecreator does); null when that fails.
     */
    public static Activity resumedActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Field field = record.getClass().getDeclaredField("activity");
                field.setAccessible(true);
                Object activity = field.get(record);
                if (activity instanceof LifecycleOwner
                        && ((LifecycleOwner) activity).getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    return (Activity) activity;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            AgentLog.warn("no resumed activity: " + e);
        }
        return null;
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
