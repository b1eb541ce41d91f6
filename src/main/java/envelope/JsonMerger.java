/*
 * Copies the top-level entries of one JSON object into a named child object of another, and keeps
 * the shared static sender, thread and dispatch handler that DispatchHandler's shutdown path
 * clears.
 */
package envelope;

import android.content.Context;
import android.os.HandlerThread;

import java.util.Iterator;

import org.json.JSONObject;

import core.AppContext;
import crash.ErrorReporter;

public final class JsonMerger {
    public static NetworkSender sender;
    public static HandlerThread thread;
    public static DispatchHandler handler;
    public static final Object lock = new Object();

    /**
     * Copies each non-null value from srcJson into dstJson's child nodeName, replacing equal keys;
     * nested objects are replaced whole, not merged. A header {"a":1} merged with {"a":2,"b":3}
     * becomes {"a":2,"b":3}. Nothing changes when srcJson is null or the child is missing or not
     * an object.
     */
    public static void mergeJson(JSONObject dstJson, JSONObject srcJson, String nodeName) {
        Context context = AppContext.context;
        if (srcJson != null) {
            try {
                if (dstJson.opt(nodeName) != null && (dstJson.opt(nodeName) instanceof JSONObject)) {
                    JSONObject destObj = (JSONObject) dstJson.opt(nodeName);
                    Iterator<String> it = srcJson.keys();
                    while (it.hasNext()) {
                        Object obj = it.next();
                        if (obj != null && (obj instanceof String)) {
                            String key = (String) obj;
                            if (srcJson.opt(key) != null) {
                                try {
                                    destObj.put(key, srcJson.opt(key));
                                } catch (Exception ex) {
                                    ErrorReporter.report(context, ex);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(context, t);
            }
        }
    }
}
