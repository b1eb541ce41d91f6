// Stand-in for Tencent Bugly's once-only start state (CrashReport keeps its own copy private), as
// the inlined crash-report start uses it.
package crashreport;

import android.content.Context;

/**
 * The once-only state of the crash reporter's start (the reporter keeps its own copy private):
 * whether the start has run in this process, and the application context it ran with.
 */
public final class AgentLog {
    public static boolean initialized;
    public static Context appContext;
}
