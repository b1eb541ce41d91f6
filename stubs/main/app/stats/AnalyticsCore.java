// Stand-in for the Umeng analytics SDK's module start (Umeng is not served): sets up the project's
// copies of the session, page, activity and crash trackers once.
package app.stats;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.activity.y_2;

import app.agent.AgentLog;
import app.analytics.ActivityTracker;
import app.analytics.ContextHolder;
import app.analytics.CrashHandler;
import app.analytics.DataStore;
import app.analytics.PageStatistics;
import app.analytics.SessionTracker;
import core.AppContext;
import crash.CrashComponents;
import crash.DispatchCallback;

/**
 * Stand-in for the Umeng SDK's analytics module start: it sets up the project's copies of the
 * session, page, activity and crash trackers once, and starts a session for the screen in front.
 */
public final class AnalyticsCore {

    static void init(Context context) {
        Context app = context.getApplicationContext();
        CrashComponents components = CrashComponents.Holder.instance;
        synchronized (components) {
            if (components.context != null) {
                return;
            }
            components.context = app;
        }
        ContextHolder.setup(app);
        DataStore.getInstance(app).attach(app);
        DispatchCallback.init(app);
        synchronized (AppContext.sinks) {
            AppContext.sinks.put("analytics", DispatchCallback.Holder.instance);
        }
        components.sessionTracker = SessionTracker.Holder.instance;
        components.pageStatistics = new PageStatistics();
        if (app instanceof Application) {
            components.activityTracker = new ActivityTracker((Application) app);
            // The module starts from a screen already resumed (the consent): its page starts now.
            Activity resumed = ActivityTracker.resumedActivity();
            if (resumed != null) {
                components.activityTracker.setActivity(resumed);
            }
        }
        new CrashHandler().delegate = components;
        try {
            ActivityTracker.startSession(app, y_2.s(app), System.currentTimeMillis());
        } catch (RuntimeException e) {
            // no app key yet: the next resume starts the session
            AgentLog.warn(String.valueOf(e.getMessage()));
        }
    }
}
