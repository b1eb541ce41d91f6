/*
 * Runs event and upload work on a Looper supplied by the caller, switching on the message code.
 * Code 768 passes arg1 and obj to the EnvelopeSink registered under AppContext.getSinkKey(arg1).
 * Code 769 asks the "analytics" sink for a payload, copies its header and content into a fresh
 * envelope through JsonMerger.mergeJson, and hands the payload back through submit once
 * NetworkUtil.packEnvelope returns non-null. Code 770 stops the sender thread and
 * JsonMerger.thread. Every sink comes from the shared AppContext.sinks map.
 */
package envelope;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import core.AppContext;
import crash.ErrorReporter;
import network.NetworkUtil;

public final class DispatchHandler extends Handler {

    public DispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 768:
                int eventType = msg.arg1;
                Object eventData = msg.obj;
                String sinkKey = AppContext.getSinkKey(eventType);
                EnvelopeSink sink = null;
                // A missing key leaves sink null, so the event is dropped without any error.
                if (AppContext.sinks.containsKey(sinkKey)) {
                    sink = (EnvelopeSink) AppContext.sinks.get(sinkKey);
                }
                if (sink != null) {
                    Integer.toHexString(eventType);
                    sink.handleEvent(eventType, eventData);
                }
                break;
            case 769:
                Context context = AppContext.context;
                if (context != null) {
                    long ts = NetworkUtil.getTimestamp(context);
                    EnvelopeSink aSink = null;
                    if (AppContext.sinks.containsKey("analytics")) {
                        aSink = (EnvelopeSink) AppContext.sinks.get("analytics");
                    }
                    try {
                        JSONObject payload = null;
                        int size = 0;
                        // A payload is requested only when NetworkUtil.canSend(context, 2) is true
                        // and the sink is registered; otherwise payload stays null and the whole
                        // envelope step is skipped.
                        if (NetworkUtil.canSend(context, 2) && aSink != null) {
                            payload = aSink.getPayload(ts);
                            if (payload != null) {
                                // Even an empty payload serializes to "{}", so size is at least 2
                                // whenever payload is non-null.
                                size = payload.toString().getBytes().length;
                            }
                        }
                        if (payload != null) {
                            JSONObject envelope = new JSONObject();
                            try {
                                // Empty header and content objects must exist before merging,
                                // because mergeJson copies only into a child object that is
                                // already present.
                                envelope.put("header", new JSONObject());
                                envelope.put("content", new JSONObject());
                            } catch (Throwable t) {
                                ErrorReporter.report(context, t);
                            }
                            if (size > 0) {
                                JsonMerger.mergeJson(envelope, payload.optJSONObject("header"), "header");
                                JsonMerger.mergeJson(envelope, payload.optJSONObject("content"), "content");
                            }
                            // submit runs only when packing returns non-null, so a payload that
                            // fails to pack is never handed back to the sink.
                            if (NetworkUtil.packEnvelope(context, envelope.optJSONObject("header"), envelope.optJSONObject("content")) != null) {
                                aSink.submit(payload);
                            }
                        }
                    } catch (Throwable ex) {
                        ErrorReporter.report(context, ex);
                    }
                }
                break;
            case 770:
                // Shutdown needs both the sender and the merger thread, so a second 770 after
                // teardown does nothing.
                if (JsonMerger.sender != null && JsonMerger.thread != null) {
                    // Code 512 goes to NetworkSender's thread to stop its observer, receiver and
                    // thread; postMessage drops it while the network is not marked available.
                    NetworkSender.postMessage(512);
                    // quit ends JsonMerger.thread's looper without running messages still in its
                    // queue.
                    JsonMerger.thread.quit();
                    if (JsonMerger.thread != null) {
                        JsonMerger.thread = null;
                    }
                    if (JsonMerger.handler != null) {
                        JsonMerger.handler = null;
                    }
                    if (JsonMerger.sender != null) {
                        JsonMerger.sender = null;
                    }
                }
                break;
        }
    }
}
