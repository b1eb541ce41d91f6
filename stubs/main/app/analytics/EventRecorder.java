// Stand-in for the Umeng analytics SDK's record store (Umeng is not served): records are buffered
// and written to ua.db.
package app.analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import crash.ErrorReporter;

/**
 * Stand-in for the Umeng SDK's record store. Records are buffered and written to ua.db on
 * refresh(); crashes and session ends are written at once.
 */
public final class EventRecorder {
    public static final int TYPE_EVENT = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_PAGES = 2;
    public static final int TYPE_SESSION_START = 3;
    public static final int TYPE_SESSION_PAUSE = 4;
    public static final int TYPE_SESSION_END = 5;
    public static final int TYPE_PROPERTIES = 6;

    private static EventRecorder instance;

    public final Context context;
    public final ArrayList<ContentValues> pending = new ArrayList<>();
    /** Set when only this session's start and end went into the last payload. */
    public String keptSessionId;

    public EventRecorder(Context context) {
        this.context = context;
    }

    public static synchronized EventRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new EventRecorder(context.getApplicationContext());
        }
        return instance;
    }

    public void record(String sessionId, JSONObject data, int type) {
        record(sessionId, type, data.toString());
    }

    public synchronized void record(String sessionId, int type, String data) {
        ContentValues values = new ContentValues();
        values.put("sid", sessionId);
        values.put("type", type);
        values.put("data", data);
        values.put("ts", System.currentTimeMillis());
        pending.add(values);
        if (type == TYPE_ERROR || type == TYPE_SESSION_END || pending.size() >= 10) {
            refresh();
        }
    }

    /** Writes the buffered records to the database. */
    public synchronized void refresh() {
        if (pending.isEmpty()) {
            return;
        }
        DatabaseManager manager = DatabaseManager.getInstance(context);
        try {
            SQLiteDatabase db = manager.openDatabase();
            db.beginTransaction();
            try {
                for (ContentValues values : pending) {
                    db.insert(DatabaseHelper.TABLE, null, values);
                }
                db.setTransactionSuccessful();
                pending.clear();
            } finally {
                db.endTransaction();
            }
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        } finally {
            manager.closeDatabase();
        }
    }

    /** Drops every stored record of the type. */
    public static void removeByType(int type) {
        EventRecorder recorder = instance;
        if (recorder != null) {
            recorder.delete("type = ?", new String[] {String.valueOf(type)});
        }
    }

    public void updateSession(String sessionId, boolean firstSessionOnly) {
        keptSessionId = firstSessionOnly ? sessionId : null;
    }

    public synchronized int count(int type) {
        int count = 0;
        for (Record record : load()) {
            if (record.type == type) {
                count++;
            }
        }
        return count;
    }

    /** Every stored record, oldest first. */
    public synchronized List<Record> load() {
        refresh();
        ArrayList<Record> records = new ArrayList<>();
        DatabaseManager manager = DatabaseManager.getInstance(context);
        try {
            SQLiteDatabase db = manager.openDatabase();
            try (Cursor cursor = db.query(DatabaseHelper.TABLE, null, null, null, null, null, "_id")) {
                while (cursor.moveToNext()) {
                    records.add(new Record(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getLong(4)));
                }
            }
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        } finally {
            manager.closeDatabase();
        }
        return records;
    }

    public synchronized void delete(String where, String[] args) {
        refresh();
        DatabaseManager manager = DatabaseManager.getInstance(context);
        try {
            manager.openDatabase().delete(DatabaseHelper.TABLE, where, args);
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
        } finally {
            manager.closeDatabase();
        }
    }

    public static final class Record {
        public final long id;
        public final String sessionId;
        public final int type;
        public final String data;
        public final long time;

        public Record(long id, String sessionId, int type, String data, long time) {
            this.id = id;
            this.sessionId = sessionId;
            this.type = type;
            this.data = data;
            this.time = time;
        }
    }
}
