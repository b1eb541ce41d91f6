/*
 * Handles an uncaught exception by closing out page and activity tracking, recording the stack
 * trace as a JSON event under the current session id, and flushing stored analytics data. It then
 * posts a message to the JsonMerger handler and passes the exception on to the default handler
 * that this one replaced. The constructor installs the handler. The delegate field must be set to
 * a CrashComponents before a crash occurs.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.activity.y_2;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

import app.agent.AgentLog;
import crash.CrashComponents;
import envelope.JsonMerger;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public CrashDelegate delegate;
    public Thread.UncaughtExceptionHandler previousHandler;

    // Installs this handler as the default one, remembering the handler it replaces.
    public CrashHandler() {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // The cast needs the delegate to be a CrashComponents. A null delegate makes the first
        // field read below throw inside the try, so all cleanup is skipped but the exception still
        // reaches the previous handler.
        CrashComponents crashComponents = (CrashComponents) this.delegate;
        try {
            if (crashComponents.pageStatistics != null) {
                crashComponents.pageStatistics.recordPageExit();
            }
            if (crashComponents.activityTracker != null) {
                // Detaches the tracker by clearing its activity, marking it inactive and
                // unregistering its lifecycle callbacks, so no lifecycle events reach it while the
                // process shuts down.
                ActivityTracker activityTracker = crashComponents.activityTracker;
                activityTracker.setActivity(null);
                activityTracker.active = false;
                Application application = activityTracker.application;
                if (application != null) {
                    application.unregisterActivityLifecycleCallbacks(activityTracker.lifecycleCallbacks);
                    activityTracker.application = null;
                }
            }
            Context context = crashComponents.context;
            if (context != null) {
                SessionTracker sessionTracker = crashComponents.sessionTracker;
                if (sessionTracker != null) {
                    // The crash moment is stored as the pause time, so the session is treated as
                    // ending here.
                    SessionTracker.markPauseTime(context, System.currentTimeMillis());
                }
                if (throwable != null) {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("ts", System.currentTimeMillis());
                    jSONObject.put("error_source", 1);
                    String str = null;
                    try {
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        Throwable th2 = throwable;
                        // Prints every throwable in the cause chain in turn. For A caused by B,
                        // A's trace is written first, including its own "Caused by" section, and
                        // then B's trace is written again on its own.
                        while (true) {
                            Throwable th3 = th2;
                            th3.printStackTrace(printWriter);
                            Throwable cause = th3.getCause();
                            th2 = cause;
                            if (cause == null) {
                                break;
                            }
                        }
                        str = stringWriter.toString();
                        printWriter.close();
                        stringWriter.close();
                    } catch (Exception e) {
                    }
                    // If writing the trace failed, str is still null, and JSONObject.put with a
                    // null value leaves the "context" key out of the event.
                    jSONObject.put("context", str);
                    EventRecorder eventRecorder = EventRecorder.getInstance(crashComponents.context);
                    String str2;
                    try {
                        // Uses the in-memory session id, falling back to the stored "session_id"
                        // when it is unset. If that lookup throws, the in-memory value, which may
                        // be null, is used.
                        if (SessionTracker.sessionId == null) {
                            str2 = y_2.s(SessionTracker.appContext).getString("session_id", null);
                        } else {
                            str2 = SessionTracker.sessionId;
                        }
                    } catch (Throwable th4) {
                        str2 = SessionTracker.sessionId;
                    }
                    String jSONObject2 = jSONObject.toString();
                    eventRecorder.record(str2, 1, jSONObject2);
                }
                // These flushes run before the exception is passed on, because the process may end
                // once the previous handler runs.
                DataStore dataStore = DataStore.getInstance(crashComponents.context);
                dataStore.flush();
                PageStatistics.flushPageRecords(crashComponents.context);
                ActivityTracker.flush(crashComponents.context);
                y_2.s(crashComponents.context).edit().commit();
            }
            // The message is sent only once the handler exists; before that, this step is skipped.
            Handler handler = JsonMerger.handler;
            if (handler != null) {
                Message obtainMessage = handler.obtainMessage();
                obtainMessage.what = 770;
                JsonMerger.handler.sendMessage(obtainMessage);
            }
        } catch (Exception e2) {
            // Cleanup failures are only logged, and only in debug mode, so they never stop the
            // crash from being chained.
            if (AgentLog.debug) {
                AgentLog.log("MobclickAgent", "Exception in onAppCrash", e2);
            }
        }
        Thread.UncaughtExceptionHandler previous = this.previousHandler;
        // Nothing is chained when there was no earlier default handler, or when that earlier
        // handler has become the default again.
        if (previous != null && previous != Thread.getDefaultUncaughtExceptionHandler()) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
