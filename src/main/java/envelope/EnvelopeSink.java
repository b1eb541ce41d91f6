/*
 * Contract for sinks that DispatchHandler sends events to, requests upload payloads from and
 * returns packed payloads to.
 */
package envelope;

import org.json.JSONObject;

public interface EnvelopeSink {
    JSONObject getPayload(long timestamp);

    void handleEvent(int eventType, Object eventData);

    void submit(JSONObject payload);
}
