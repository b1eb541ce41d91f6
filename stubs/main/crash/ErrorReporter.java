// Stand-in for the Umeng SDK's report of its own internal failures (Umeng is not served): logged,
// never thrown at the app.
package crash;

import android.content.Context;

import app.agent.AgentLog;

/**
 * Stand-in for the Umeng SDK's report of its own internal failures: they are logged and never
 * thrown at the app.
 */
public final class ErrorReporter {
    public static void report(Context context, Throwable error) {
        AgentLog.error(error);
    }
}
