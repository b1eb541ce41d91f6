/*
 * Tracks analytics sessions through SharedPreferences keys: session_id, session_start_time and
 * session_end_time for the whole session, and a_start_time and a_end_time for the current
 * foreground stretch. startSession and startNewSession make an id, record a start event (type
 * argument 3) and write fresh keys. onPause stamps the end times through markPauseTime, records an
 * end event (type 4), may send a summary through DataStore, and then calls endSession. endSession
 * records a closing event (type 5) with traffic counters, flushes page and activity records and
 * removes the time keys. onResume uses a 30-second gap to decide whether the stored session is
 * over.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.y_2;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import common.BitFlags;
import config.AppInfo;
import crash.CrashComponents;
import device.PermissionUtil;
import app.agent.AgentLog;
import network.NetworkUtil;

public final class SessionTracker {

    /**
     * Last id produced by generateSessionId; PageStatistics falls back to the persisted session_id
     * when this is null.
     */
    public static String sessionId;
    /**
     * Captured from the first non-null context given to startSession or markPauseTime; many calls
     * below pass this instead of their own context argument.
     */
    public static Context appContext;

    public static String startSession(Context context, SharedPreferences storedSharedPreferences, long currentTime) {
        if ( appContext == null && context != null ) {
            appContext = context.getApplicationContext();
        }

        // Made before the try, so the null app key exception from generateSessionId leaves this
        // method instead of being swallowed.
        String sId = SessionTracker.generateSessionId(appContext);

        try {
            DataStore.getInstance(context).attach(context);
            DataStore.getInstance(context).prepare();
            JSONObject sessionData = new JSONObject();
            sessionData.put("__e", currentTime);
            EventRecorder.getInstance(appContext).record(sId, sessionData, 3);

            // endSession reads the old session_id still in preferences and closes that session;
            // the new keys are written only afterwards, so this order decides which session is
            // closed.
            endSession(appContext);
            SharedPreferences.Editor editor = storedSharedPreferences.edit();
            editor.putString("session_id", sId);
            editor.putLong("session_start_time", currentTime);
            // Zero end times mark the session and the foreground stretch as open; onPause checks
            // a_end_time == 0 and markPauseTime needs a non-zero a_start_time.
            editor.putLong("session_end_time", 0);
            editor.putLong("a_start_time", currentTime);
            editor.putLong("a_end_time", 0);
            // parseInt throws on a non-numeric version code; the catch then skips the commit and
            // the onSessionStart call.
            editor.putInt("versioncode", Integer.parseInt(AppInfo.getVersionCode(context)));
            editor.putString("versionname", AppInfo.getVersionName(context));
            editor.commit();
            CrashComponents crComponents = CrashComponents.Holder.instance;
            JSONObject sdkProperties = new JSONObject();
            JSONObject argsJSON = crComponents.getSdkProperties();
            // SDK properties are nested under _$!sp only when non-empty; the id is written under
            // both _$!s_b and __ii.
            if (argsJSON.length() > 0) {
                sdkProperties.put("_$!sp", argsJSON);
            }
            sdkProperties.put("_$!s_b", sId);
            sdkProperties.put("__ii", sId);
            sdkProperties.put("_$!ts_b", currentTime);
            DataStore.getInstance(appContext).onSessionStart(sdkProperties);
        } catch (Throwable localThrowable) {
        }
        return sId;
    }

    /**
     * Returns at once when no session_id is stored; any failure in the try skips the remaining
     * steps, including the flushes and the key removal.
     */
    public static void endSession(Context context) {
        SharedPreferences storedSharedPreferences = y_2.s(context);
        String sId = storedSharedPreferences.getString("session_id", null);
        if (sId == null)
            return;
        long curTime = storedSharedPreferences.getLong("session_start_time", 0);
        long curEndTime = storedSharedPreferences.getLong("session_end_time", 0);
        long diffTime = Math.abs(curEndTime - curTime);

        try {
            JSONObject sessionData = new JSONObject();
            sessionData.put("__ii", sId);
            sessionData.put("__e", curTime);
            // session_end_time is still 0 when markPauseTime has not run since the session began,
            // so __f can be 0.
            sessionData.put("__f", curEndTime);
            // Traffic counters of this app's uid, looked up by reflection
            @SuppressWarnings("rawtypes")
            Class cTrafficStats = Class.forName("android.net.TrafficStats");
            final Class[] tsClasses = new Class[1];
            tsClasses[0] = int.class;
            Method getUidRxBytes = cTrafficStats.getMethod("getUidRxBytes", tsClasses);
            Method getUidTxBytes = cTrafficStats.getMethod("getUidTxBytes", tsClasses);
            int iUid = context.getApplicationInfo().uid;
            // Returning here records nothing, flushes nothing and leaves the time keys in place.
            if (iUid == -1)
                return;
            long nRxBytes = (Long) getUidRxBytes.invoke(null, iUid);
            long nTxBytes = (Long) getUidTxBytes.invoke(null, iUid);
            // Traffic is attached only when both counters are positive; a zero or negative value
            // on either side leaves __c out.
            if (nRxBytes > 0 && nTxBytes > 0) {
                JSONObject flowJSON = new JSONObject();
                flowJSON.put("download_traffic", nRxBytes);
                flowJSON.put("upload_traffic", nTxBytes);
                sessionData.put("__c", flowJSON);
            }
            EventRecorder.getInstance(context).record(sId, sessionData, 5);
            // flushPageRecords uses the static sessionId first and the stored session_id
            // otherwise, which is still present because session_id is not removed below.
            PageStatistics.flushPageRecords(appContext);
            ActivityTracker.flush(appContext);

            SharedPreferences.Editor editor = storedSharedPreferences.edit();
            // Only the time keys go; session_id stays, so a later endSession still finds an id and
            // reads the missing times as 0.
            editor.remove("session_start_time");
            editor.remove("session_end_time");
            editor.remove("a_start_time");
            editor.remove("a_end_time");
            editor.commit();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns true only when a foreground stretch was open (a_start_time > 0 and a_end_time 0) and
     * was closed here.
     */
    public static boolean onPause(Context context, long currentTime) {
        boolean sent = false;
        try {
            SharedPreferences storedSharedPreferences = y_2.s(context);
            if (storedSharedPreferences == null) {
                return false;
            }
            String sId = storedSharedPreferences.getString("session_id", null);
            if (sId == null) {
                return false;
            }
            long curStartTime = storedSharedPreferences.getLong("a_start_time", 0L);
            long curEndTime = storedSharedPreferences.getLong("a_end_time", 0L);
            if (curStartTime > 0 && curEndTime == 0) {
                sent = true;
                // Called with appContext, whose preferences get a_end_time and session_end_time
                // set to currentTime before the end event is recorded.
                SessionTracker.markPauseTime(appContext, currentTime);
                try {
                    JSONObject sessionData = new JSONObject();
                    sessionData.put("__f", currentTime);
                    EventRecorder.getInstance(context).record(sId, sessionData, 4);
                    DataStore.getInstance(appContext).setForeground(false);

                    if ( NetworkUtil.reportEnabled ) {
                        JSONObject argsJSON = new JSONObject();
                        CrashComponents crComponents = CrashComponents.Holder.instance;
                        JSONObject sdkProperties;

                        // Cached SDK properties are reused when present; otherwise
                        // getSdkProperties builds them.
                        if (crComponents.sdkProperties == null || crComponents.sdkProperties.length() < 1) {
                            sdkProperties = crComponents.getSdkProperties();
                        } else {
                            sdkProperties = crComponents.sdkProperties;
                        }

                        if (sdkProperties.length() > 0) {
                            argsJSON.put("_$!sp", sdkProperties);
                        }
                        argsJSON.put("_$!s_e", sId);
                        argsJSON.put("__ii", sId);
                        argsJSON.put("_$!ts_e", currentTime);

                        JSONObject crashProperties = crComponents.getCrashProperties(appContext);
                        if (crashProperties != null && crashProperties.length() > 0) {
                            Iterator<?> it = crashProperties.keys();
                            if (it != null) {
                                while (it.hasNext()) {
                                    try {
                                        String key = it.next().toString();
                                        // Keys listed in BitFlags.reservedKeys are not copied;
                                        // every other crash property is put into argsJSON,
                                        // replacing any entry with the same name, and a failure on
                                        // one key drops only that key.
                                        String[] keys = BitFlags.reservedKeys;
                                        List<String> keylist = Arrays.asList(keys);
                                        if (!keylist.contains(key)) {
                                            argsJSON.put(key, crashProperties.get(key));
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        }
                        // The same summary is sent from onResume with false as the third argument
                        // instead of true.
                        DataStore.getInstance(appContext).sendEvent(3, argsJSON, true);
                    }
                } catch (Throwable e) {
                }
            }
        } catch (Throwable localThrowable) {
            // A failure outside the inner try returns here and skips endSession.
            return sent;
        }
        try {
            // Reached whenever the early returns were not taken, even when no stretch was open, so
            // the stored session is closed and its time keys removed.
            endSession(context);
        } catch (Throwable t) {
        }
        return sent;
    }

    /**
     * Returns true when more than 30 seconds have passed since the last pause, after recording an
     * end event for any stored session; otherwise false.
     */
    public static boolean onResume(SharedPreferences storedSharedPreferences, long currentTime) {
        long curStartTime = storedSharedPreferences.getLong("a_start_time", 0);
        long lastPauseTime = storedSharedPreferences.getLong("a_end_time", 0);
        // A start less than 30 s before now counts as a resume without a pause: a start of 100000
        // and a now of 120000 give 20000, so it returns false.
        if (curStartTime != 0 && (currentTime - curStartTime) < 30000L) {
            AgentLog.warn("onResume called before onPause");
            return false;
        }
        // More than 30 seconds since the last pause: close the previous session
        if ((currentTime - lastPauseTime) > 30000L) {
            try {
                // A missing a_end_time reads as 0, so any current time above 30000 passes the gap
                // test, for example after endSession has removed the keys.
                String sId = storedSharedPreferences.getString("session_id", "-1");
                long endTime = storedSharedPreferences.getLong("session_end_time", 0L);
                // The -1 default marks a missing session_id; only a stored id gets an end event
                // and summary.
                if (!"-1".equals(sId)) {
                    if (endTime == 0L) {
                        // An unset end time falls back to the clock, not currentTime, so __f may
                        // differ from the caller's time.
                        endTime = System.currentTimeMillis();
                    }
                    JSONObject sessionData = new JSONObject();
                    sessionData.put("__f", endTime);
                    EventRecorder.getInstance(appContext).record(sId, sessionData, 4);
                    if ( NetworkUtil.reportEnabled ) {
                        JSONObject argsJSON = new JSONObject();
                        CrashComponents crComponents = CrashComponents.Holder.instance;
                        JSONObject sdkProperties = crComponents.getSdkProperties();
                        if (sdkProperties.length() > 0) {
                            argsJSON.put("_$!sp", sdkProperties);
                        }
                        argsJSON.put("_$!s_e", sId);
                        argsJSON.put("__ii", sId);
                        argsJSON.put("_$!ts_e", endTime);


                        JSONObject crashProperties = crComponents.getCrashProperties(appContext);
                        if (crashProperties != null && crashProperties.length() > 0) {
                            @SuppressWarnings("rawtypes")
                            Iterator it = crashProperties.keys();
                            if (it != null) {
                                while (it.hasNext()) {
                                    try {
                                        String key = it.next().toString();
                                        String[] keys = BitFlags.reservedKeys;
                                        List<String> keylist = Arrays.asList(keys);
                                        if (!keylist.contains(key)) {
                                            argsJSON.put(key, crashProperties.get(key));
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        }
                        DataStore.getInstance(appContext).sendEvent(3, argsJSON, false);
                    }
                }
            } catch (Throwable localThrowable) {
            }
            // True even when no id was stored or the recording failed.
            return true;
        }
        return false;
    }

    // MD5 hex of time, app key and identifier; on failure the raw id stripped of other characters
    public static String generateSessionId(Context context) {
        String packageName = PermissionUtil.getIdentifier(context);
        String appKey = AppInfo.getAppKey(context);
        long currentMilliseconds = System.currentTimeMillis();
        // A null key throws before any hashing and before sessionId is touched; an empty key is
        // not caught here.
        if (appKey == null)
            throw new RuntimeException("Appkey is null or empty, Please check!");
        // The millisecond clock makes ids from separate calls differ: 1000, "k" and "p" give
        // "1000kp" before hashing.
        String initialId = String.valueOf(currentMilliseconds) + appKey + packageName;
        String md5Id = null;
        if (initialId != null)
            try {
                try {
                    byte[] bt = initialId.getBytes();
                    MessageDigest mdInst = MessageDigest.getInstance("MD5");
                    mdInst.reset();
                    mdInst.update(bt);
                    byte[] md = mdInst.digest();
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < md.length; i++) {
                        // Two uppercase hex digits per byte give a 32-character id from the
                        // 16-byte digest; a negative byte such as -1 becomes FF because the
                        // formatter treats Byte values as unsigned.
                        String tmp = String.format("%02X", md[i]);
                        sb.append(tmp);
                    }
                    md5Id = sb.toString();
                } catch (Exception e) {
                    md5Id = initialId.replaceAll("[^[a-z][A-Z][0-9][.][_]]", "");
                }
            } catch (Throwable localThrowable) {
            }

        // Every call also replaces the shared sessionId, changing the id PageStatistics records
        // under.
        sessionId = md5Id;
        return md5Id;
    }

    /**
     * Unlike startSession, this neither closes the previous session nor attaches and prepares
     * DataStore; it overwrites the stored keys directly and reports through onNewSession.
     */
    public static void startNewSession(Context context, long currentTime) {
        SharedPreferences storedSharedPreferences = y_2.s(context);
        if (storedSharedPreferences == null) {
            return;
        }
        sessionId = generateSessionId(context);
        try {
            SharedPreferences.Editor editor = storedSharedPreferences.edit();
            editor.putString("session_id", sessionId);
            editor.putLong("session_start_time", currentTime);
            editor.putLong("session_end_time", 0);
            editor.putLong("a_start_time", currentTime);
            editor.putLong("a_end_time", 0);
            // The version lookups use appContext, so it must already have been captured by
            // startSession or markPauseTime.
            editor.putInt("versioncode", Integer.parseInt(AppInfo.getVersionCode(appContext)));
            editor.putString("versionname", AppInfo.getVersionName(appContext));
            editor.commit();
            JSONObject sessionData = new JSONObject();
            sessionData.put("__e", currentTime);
            EventRecorder.getInstance(appContext).record(sessionId, sessionData, 3);
            CrashComponents crComponents = CrashComponents.Holder.instance;
            JSONObject sdkProperties = new JSONObject();
            JSONObject argsJSON = crComponents.getSdkProperties();
            if (argsJSON.length() > 0) {
                sdkProperties.put("_$!sp", argsJSON);
            }
            sdkProperties.put("_$!s_b", sessionId);
            sdkProperties.put("__ii", sessionId);
            sdkProperties.put("_$!ts_b", currentTime);
            DataStore.getInstance(appContext).onNewSession(sdkProperties);
        } catch (Throwable localThrowable) {
        }
    }

    /**
     * Writes the pause time to both a_end_time and session_end_time, but only after a stretch was
     * started (a_start_time non-zero).
     */
    public static void markPauseTime(Context context, Long currentTime) {
        try {
            if ( appContext == null && context != null ) {
                appContext = context.getApplicationContext();
            }
            // Unboxing a null currentTime throws inside the try, which is swallowed, so nothing is
            // written.
            long pauseTime = currentTime;

            SharedPreferences storedSharedPreferences = y_2.s(context);
            if (storedSharedPreferences == null) {
                return;
            }
            long curStartTime = storedSharedPreferences.getLong("a_start_time", 0L);
            if (curStartTime == 0L) {
                AgentLog.error("onPause called before onResume");
                return;
            }
            SharedPreferences.Editor editor = storedSharedPreferences.edit();
            editor.putLong("a_end_time", pauseTime);
            // session_end_time follows the latest pause, so endSession reports the last pause as
            // the session end.
            editor.putLong("session_end_time", pauseTime);
            editor.commit();
        } catch (Throwable localThrowable) {
        }
    }



    /**
     * Lazily created shared instance; every member of SessionTracker is static, so it carries no
     * state of its own.
     */
    public static final class Holder {
        public static final SessionTracker instance = new SessionTracker();
    }
}
