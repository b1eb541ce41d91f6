// Stand-in for the Umeng analytics SDK's module envelope sink (Umeng is not served): flushes page
// batches and builds the analytics envelope.
package crash;

import android.content.Context;

import org.json.JSONObject;

import analytics.AnalyticsStore;
import app.analytics.DataStore;
import app.analytics.PageStatistics;
import device.DeviceInfoProvider;
import envelope.EnvelopeSink;

/**
 * Stand-in for the Umeng SDK's analytics module sink: it flushes page batches (event 4099) and
 * builds the analytics envelope, cut to the byte budget, from the stored records.
 */
public final class DispatchCallback implements EnvelopeSink {
    public Context context;

    public static final class Holder {
        public static final DispatchCallback instance = new DispatchCallback();
    }

    public static void init(Context context) {
        if (Holder.instance.context == null && context != null) {
            Holder.instance.context = context.getApplicationContext();
        }
    }

    @Override
    public JSONObject getPayload(long budget) {
        try {
            JSONObject analytics = DataStore.getInstance(context).loadData(true);
            if (analytics.length() == 0) {
                return null;
            }
            JSONObject payload = new JSONObject();
            payload.put("header", DeviceInfoProvider.get(context).toJson());
            payload.put("content", new JSONObject().put("analytics", analytics));
            JSONObject trimmed = AnalyticsStore.trimPayload(context, budget, payload);
            return trimmed.length() > 0 ? trimmed : null;
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
            return null;
        }
    }

    @Override
    public void handleEvent(int eventType, Object eventData) {
        if (eventType == 4099) {
            PageStatistics.flushPageRecords(context);
        } else if (eventData instanceof JSONObject) {
            DataStore.getInstance(context).sendEvent(eventType, (JSONObject) eventData, false);
        }
    }

    @Override
    public void submit(JSONObject payload) {
        DataStore.getInstance(context).submitted();
    }
}
