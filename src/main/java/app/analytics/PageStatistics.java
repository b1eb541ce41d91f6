/*
 * Measures how long pages stay open and batches the results for reporting. recordPageExit picks
 * the page with the latest start time in pageStartTimes, computes its duration and appends a
 * page_name/duration record to the static pageRecords array. Once five or more records are held,
 * it dispatches through BitFlags. flushPageRecords swaps the array for an empty one and records
 * the old contents with EventRecorder under the current session id. pageStartTimes is locked on
 * itself, while pageRecords is guarded by the separate static lock.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.activity.y_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

import common.BitFlags;
import core.AppContext;
import crash.DispatchCallback;
import debug.DebugLog;
import app.config.UmengConfigure;

public final class PageStatistics {
	/**
	 * Maps page name to start time in milliseconds; this class only reads it.
	 */
	public final HashMap pageStartTimes = new HashMap();
	
	public final Stack<String> pageStack = new Stack<>();

	public static JSONArray pageRecords = new JSONArray();
	public static final Object lock = new Object();


	public final void recordPageExit()
	{
		String previousPageName = null;
		long lastPageStartTimeInMillis = 0L;

		// The page with the latest start time is the one being left
		synchronized (pageStartTimes) {
			Iterator it = pageStartTimes.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				// Strict greater-than from a start of 0 means entries at 0 or below are never
				// chosen; {a:100, b:250} picks b.
				if ((Long)entry.getValue() > lastPageStartTimeInMillis) {
					previousPageName = (String)entry.getKey();
					lastPageStartTimeInMillis = (Long)entry.getValue();
				}
			}
		}

		if ((previousPageName != null) && (!TextUtils.isEmpty(previousPageName)))
		{
			// The entry can disappear between the two synchronized blocks; then only a log line is
			// printed, and only when logging is on and the stack is empty.
			if (!pageStartTimes.containsKey(previousPageName)) {
				if ( UmengConfigure.logEnabled ) {
					if (pageStack.size() == 0) {
						DebugLog.print(EventMessages.LOG_MESSAGE_2, 0, new String[] { "@" }, new String[] { previousPageName });
					}
				}
			} else {
				Long lastPageStartTime;

				synchronized (pageStartTimes) {
					lastPageStartTime = (Long)pageStartTimes.get(previousPageName);
				}

				if (lastPageStartTime != null) {
					if (UmengConfigure.logEnabled && pageStack.size() > 0 && pageStack.peek() == previousPageName) {
						pageStack.pop();
					}
					// Milliseconds since the stored start: a start of 1000 and a clock of 4500
					// give 3500.
					long duration = System.currentTimeMillis() - lastPageStartTime.longValue();
					long mpt = duration;
					synchronized (lock) {
						try {
							JSONObject lp = new JSONObject();
							lp.put("page_name", previousPageName);
							lp.put("duration", mpt);
							pageRecords.put(lp);
							// The array is emptied only by flushPageRecords, so every exit from
							// the fifth record on dispatches again until a flush.
							if (pageRecords.length() >= 5 ) {
								final Context ctx = AppContext.context;
								if (ctx != null) {
									DispatchCallback.init(ctx);
									BitFlags.dispatch(ctx, 4099, DispatchCallback.Holder.instance, null);
								}
							}
						} catch (Throwable localThrowable) {
						}
					}
					if ( UmengConfigure.logEnabled && pageStack.size() != 0 ) {
						DebugLog.print(EventMessages.LOG_MESSAGE_1, 0, new String[] { "@" }, new String[] { previousPageName }); 
					}
				}
			}
		}
	}

	public static void flushPageRecords(Context context) {
		if ( context == null ) {
			return;
		}
		try {
			JSONObject data = new JSONObject();

			String tmp;
			synchronized (lock) {
				if (pageRecords.length() == 0) {
					return;
				}
				tmp = pageRecords.toString();
				// Swapping inside the lock sends records added after this point to the next batch
				// instead of dropping them.
				pageRecords = new JSONArray();
			}

			if (tmp.length() > 0) {
				data.put("__a", new JSONArray(tmp));
				if (data.length() <= 0)
					return;

				EventRecorder recorder = EventRecorder.getInstance(context);
				String sId;
				try {

					if (SessionTracker.sessionId == null) {
						// With no in-memory id, fall back to the persisted session_id, which may
						// be null.
						sId = y_2.s(SessionTracker.appContext).getString("session_id", null);
					} else
						sId = SessionTracker.sessionId;
				} catch (Throwable localThrowable3) {
					sId = SessionTracker.sessionId;
				}
				recorder.record(sId, data, 2);
			}
		} catch (Throwable localThrowable) {
		}
	}
}
