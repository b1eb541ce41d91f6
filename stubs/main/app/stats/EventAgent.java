// Stand-in for the Umeng analytics SDK's custom event agent (Umeng is not served): a valid event is
// stored as a record of the current session.
package app.stats;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.y_2;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

import app.analytics.EventMessages;
import app.analytics.EventRecorder;
import app.analytics.SessionTracker;
import app.logging.UmengLog;
import common.BitFlags;
import crash.ErrorReporter;

/**
 * Stand-in for the Umeng SDK's custom event agent: a valid event is stored as a record of the
 * current session, {"id", "ts", attributes...}; an invalid one is reported and dropped.
 */
public final class EventAgent {

    public static final class Holder {
        public static final EventAgent INSTANCE = new EventAgent();
    }

    public void onEvent(Context context, String eventId, Map<String, Object> attributes) {
        if (TextUtils.isEmpty(eventId) || eventId.length() > 128) {
            UmengLog.reportError(EventMessages.EVENT_MESSAGE_6, 0, null, null);
            return;
        }
        if (Arrays.asList(BitFlags.reservedKeys).contains(eventId)) {
            UmengLog.reportError(EventMessages.EVENT_MESSAGE_2, 0, null, null);
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("id", eventId);
            event.put("ts", System.currentTimeMillis());
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (key == null) {
                    UmengLog.reportError(EventMessages.EVENT_MESSAGE_8, 0, null, null);
                    return;
                }
                if (value == null) {
                    UmengLog.reportError(EventMessages.EVENT_MESSAGE_9, 0, null, null);
                    return;
                }
                if (Arrays.asList(BitFlags.reservedKeys).contains(key)) {
                    UmengLog.reportError(EventMessages.EVENT_MESSAGE_5, 0, null, null);
                    return;
                }
                if (value instanceof String && ((String) value).length() > 256) {
                    UmengLog.reportError(EventMessages.EVENT_MESSAGE_10, 0, null, null);
                    return;
                }
                event.put(key, value);
            }
            String sessionId = SessionTracker.sessionId != null ? SessionTracker.sessionId : y_2.s(context).getString("session_id", null);
            EventRecorder.getInstance(context).record(sessionId, event, EventRecorder.TYPE_EVENT);
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        }
    }
}
