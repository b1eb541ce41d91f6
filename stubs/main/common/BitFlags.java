// Stand-in for the Umeng SDK's work dispatch (Umeng is not served): an event goes to its module's
// envelope sink on the dispatch thread.
package common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.agent.AgentLog;
import core.AppContext;
import envelope.EnvelopeSink;
import envelope.JsonMerger;

/**
 * Stand-in for the Umeng SDK's work dispatch: an event goes to its module's sink on the dispatch
 * thread (message 768), or at once when that thread is not running.
 */
public final class BitFlags {
    /** Session property names a crash property may not overwrite. */
    public static final String[] reservedKeys = new String[] {"_$!sp", "_$!s_b", "_$!s_e", "_$!ts_b", "_$!ts_e", "__ii", "__e", "__f", "id", "ts"};

    public static void log(String message) {
        AgentLog.debug(message);
    }

    public static void dispatch(Context context, int eventType, EnvelopeSink sink, Object data) {
        if (AppContext.context == null && context != null) {
            AppContext.context = context.getApplicationContext();
        }
        String key = AppContext.getSinkKey(eventType);
        synchronized (AppContext.sinks) {
            if (!AppContext.sinks.containsKey(key)) {
                AppContext.sinks.put(key, sink);
            }
        }
        Handler handler = JsonMerger.handler;
        if (handler == null) {
            sink.handleEvent(eventType, data);
            return;
        }
        Message message = handler.obtainMessage(768);
        message.arg1 = eventType;
        message.obj = data;
        handler.sendMessage(message);
    }
}
