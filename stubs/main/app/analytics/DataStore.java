// Stand-in for the Umeng analytics SDK's data store (Umeng is not served): session properties in,
// the "analytics" content of an envelope out.
package app.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import core.AppContext;
import crash.ErrorReporter;

/**
 * Stand-in for the Umeng SDK's analytics data store: session properties go into the record store,
 * and loadData builds the "analytics" content of an envelope from the stored records.
 */
public final class DataStore {
    private static DataStore instance;

    public final Context context;
    public boolean foreground = true;
    /** Ids of the records that went into the last loadData, deleted once they are submitted. */
    public final ArrayList<Long> loadedIds = new ArrayList<>();

    public DataStore(Context context) {
        this.context = context;
    }

    public static synchronized DataStore getInstance(Context context) {
        if (instance == null) {
            instance = new DataStore(context.getApplicationContext());
        }
        return instance;
    }

    public void attach(Context context) {
        if (AppContext.context == null && context != null) {
            AppContext.context = context.getApplicationContext();
        }
    }

    /** Opens the database once, so ua.db exists before the first record. */
    public void prepare() {
        DatabaseManager manager = DatabaseManager.getInstance(context);
        try {
            manager.openDatabase();
        } finally {
            manager.closeDatabase();
        }
    }

    public void flush() {
        EventRecorder.getInstance(context).refresh();
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void onSessionStart(JSONObject properties) {
        sendEvent(EventRecorder.TYPE_SESSION_START, properties, false);
    }

    public void onNewSession(JSONObject properties) {
        sendEvent(EventRecorder.TYPE_SESSION_START, properties, false);
    }

    /** Stores session properties (the kind of session step they belong to goes in "kind"). */
    public void sendEvent(int kind, JSONObject properties, boolean writeNow) {
        try {
            JSONObject data = new JSONObject(properties.toString());
            data.put("kind", kind);
            EventRecorder recorder = EventRecorder.getInstance(context);
            recorder.record(SessionTracker.sessionId, data, EventRecorder.TYPE_PROPERTIES);
            if (writeNow) {
                recorder.refresh();
            }
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        }
    }

    /**
     * {"sessions":[{id, start_time, end_time, pages, autopages}], "ekv":[events], "gkv":[properties],
     * "error":[crashes]}, empty when nothing is stored. withPages leaves out the page lists when false.
     */
    public synchronized JSONObject loadData(boolean withPages) {
        JSONObject data = new JSONObject();
        loadedIds.clear();
        try {
            List<EventRecorder.Record> records = EventRecorder.getInstance(context).load();
            LinkedHashMap<String, JSONObject> sessions = new LinkedHashMap<>();
            JSONArray events = new JSONArray();
            JSONArray properties = new JSONArray();
            JSONArray errors = new JSONArray();
            for (EventRecorder.Record record : records) {
                loadedIds.add(record.id);
                JSONObject value = new JSONObject(record.data);
                switch (record.type) {
                    case EventRecorder.TYPE_EVENT: events.put(value); break;
                    case EventRecorder.TYPE_ERROR: errors.put(value); break;
                    case EventRecorder.TYPE_PROPERTIES: properties.put(value); break;
                    default: {
                        if (record.sessionId == null) break;
                        JSONObject session = sessions.get(record.sessionId);
                        if (session == null) {
                            session = new JSONObject().put("id", record.sessionId);
                            sessions.put(record.sessionId, session);
                        }
                        if (record.type == EventRecorder.TYPE_SESSION_START) {
                            session.put("start_time", value.opt("__e"));
                        } else if (record.type == EventRecorder.TYPE_PAGES) {
                            if (withPages) {
                                String key = value.has("__a") ? "pages" : "autopages";
                                JSONArray list = value.optJSONArray(value.has("__a") ? "__a" : "__b");
                                JSONArray all = session.optJSONArray(key) == null ? new JSONArray() : session.optJSONArray(key);
                                for (int i = 0; list != null && i < list.length(); i++) {
                                    all.put(list.get(i));
                                }
                                session.put(key, all);
                            }
                        } else {
                            // The first recorded end counts: the next resume (SessionTracker.onResume)
                            // records a pause for the ended session once more, with a later time.
                            if (!session.has("end_time") && value.optLong("__f") > 0) session.put("end_time", value.get("__f"));
                            if (value.has("__c")) session.put("traffic", value.get("__c"));
                        }
                    }
                }
            }
            if (!sessions.isEmpty()) data.put("sessions", new JSONArray(sessions.values()));
            if (events.length() > 0) data.put("ekv", events);
            if (properties.length() > 0) data.put("gkv", properties);
            if (errors.length() > 0) data.put("error", errors);
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        }
        return data;
    }

    /** Deletes what the last loadData returned, or only the kept session's steps after a split. */
    public synchronized void submitted() {
        EventRecorder recorder = EventRecorder.getInstance(context);
        if (recorder.keptSessionId != null) {
            recorder.delete("sid = ? AND type IN (3, 4, 5)", new String[] {recorder.keptSessionId});
            recorder.keptSessionId = null;
        } else {
            for (Long id : loadedIds) {
                recorder.delete("_id = ?", new String[] {String.valueOf(id)});
            }
        }
        loadedIds.clear();
    }
}
