// Stand-in for the Umeng SDK's internal-info module (Umeng is not served): collects the device
// description on Wi-Fi.
package schedule;

import android.content.Context;

import org.json.JSONObject;

import crash.ErrorReporter;
import device.DeviceInfoProvider;
import envelope.EnvelopeSink;

/**
 * Stand-in for the Umeng SDK's internal-info module: on Wi-Fi (event 32774) it collects the device
 * description, which it hands out as its payload until that is submitted.
 */
public final class SendTask implements EnvelopeSink {
    public final Context context;
    public JSONObject collected;

    public SendTask(Context context) {
        this.context = context;
    }

    @Override
    public synchronized void handleEvent(int eventType, Object eventData) {
        try {
            collected = DeviceInfoProvider.get(context).toJson().put("ts", System.currentTimeMillis());
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        }
    }

    @Override
    public synchronized JSONObject getPayload(long budget) {
        if (collected == null) {
            return null;
        }
        try {
            return new JSONObject().put("header", new JSONObject()).put("content", new JSONObject().put("internal", collected));
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
            return null;
        }
    }

    @Override
    public synchronized void submit(JSONObject payload) {
        collected = null;
    }
}
