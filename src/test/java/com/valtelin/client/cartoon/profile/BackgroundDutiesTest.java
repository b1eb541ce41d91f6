/*
 * Checks the app's background work under Robolectric: analytics events and crash records reaching
 * the analytics store, seeded settings surviving the remote settings step, and the crash reporter
 * starting with only local connections. Each test launches the app through TestApp. records()
 * reads the store back and counts matches by record type and a substring of the record data, so
 * the tests compare counts before and after an action rather than totals.
 */
package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventRecorder;
import app.profile.listeners.SettingsPreferenceModel;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Background duties: events recorded, remote settings, crash report start, crash record. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundDutiesTest {

    /** How many records of the analytics store (ua.db) of the type hold the text. */
    private static long records(Context context, int type, String text) {
        // Loads every stored record and counts those whose type matches and whose raw data
        // contains the text as a substring; e.g. the text "id":"EVENT_GOTO_CAMERA" matches any
        // event whose JSON holds that key and value.
        return EventRecorder.getInstance(context).load().stream()
                .filter(record -> record.type == type && record.data.contains(text)).count();
    }

    @Test
    public void eventOfThePickerIsRecorded() throws Exception {
        // Granted before launch; the grid is then awaited until it has at least one child, because
        // its cells appear after the picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        PrMainActivity activity = TestApp.launch(true);
        RecyclerView grid = PickerTest.grid(PickerTest.openPicker(activity));
        assertTrue(TestApp.await(() -> grid.getChildCount() > 0, 3000));
        String event = "\"id\":\"EVENT_GOTO_CAMERA\"";
        // The count is taken before the click, so the check needs exactly one new event whatever
        // the launch itself recorded.
        long before = records(activity, EventRecorder.TYPE_EVENT, event);
        // The first cell of the gallery is the camera.
        grid.getChildAt(0).performClick();
        assertTrue(TestApp.await(() -> records(activity, EventRecorder.TYPE_EVENT, event) == before + 1, 3000));
    }

    @Test
    public void remoteSettingsKeepTheLocalValues() throws Exception {
        // Seeded with commit() before launch, so the values are on disk when the app reads the
        // setting preferences; the test expects the remote settings step to leave 3 and false in
        // place and to log the value it kept.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("PrPreferenceModel.KEY_MAX_REQUESTS_CONCURRENT", 3)
                .putBoolean("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE", false).commit();
        PrMainActivity activity = TestApp.launch(true);
        // The settings model belongs to the style list screen that the launch shows first.
        SettingsPreferenceModel settings = ((PrThemeListFragment) TestApp.screen(activity)).settingsModel;
        assertEquals(3, settings.getPreference("PrPreferenceModel.KEY_MAX_REQUESTS_CONCURRENT").getValue());
        assertEquals(false, settings.getPreference("PrPreferenceModel.KEY_REQUESTING_AD_ENABLE").getValue());
        assertTrue(ShadowLog.getLogsForTag("RemotePreferenceModel").stream()
                .anyMatch(log -> log.msg.equals("MAX_REQUESTS_CONCURRENT: 3")));
    }

    @Test
    public void crashReportStartsAgainstThisMachineOnly() throws Exception {
        // Synchronized because checkConnect runs on whichever thread opens a connection, not only
        // the test thread.
        List<String> hosts = Collections.synchronizedList(new ArrayList<>());
        TestApp.launch(true);
        // The app's own crash handler, which the crash reporter chains in front of.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Saved so the finally block can put it back; a manager left installed would see every
        // later connection in the JVM.
        SecurityManager previous = System.getSecurityManager();
        System.setProperty("crashreport.app.id", "local-app");
        // A new process: the crash reporter has not started yet.
        crashreport.AgentLog.initialized = false;
        // checkPermission is overridden empty, so this manager allows everything, including
        // putting the previous one back; checkConnect only records the host of each connect it is
        // asked about.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkConnect(String host, int port) {
                hosts.add(host);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The second launch runs with the property set and the flag cleared, so the crash
            // reporter starts on it; the two seconds of waiting give its connections time to be
            // attempted.
            TestApp.launch(true);
            TestApp.await(() -> false, 2000);
        } finally {
            System.setSecurityManager(previous);
            System.clearProperty("crashreport.app.id");
            // Put back so that later uncaught exceptions reach the app's handler and not the one
            // chained in front of it during this launch.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertEquals("local-app", CrashReport.getAppID());
        // Passes trivially when no connection was attempted; each recorded host must be the
        // loopback name or address, and the host itself is the failure message.
        for (String host : hosts) {
            assertTrue(host, host.equals("127.0.0.1") || host.equals("localhost"));
        }
    }

    @Test
    public void uncaughtCrashIsRecorded() throws Exception {
        PrMainActivity activity = TestApp.launch(true);
        // The exception escapes run(), so the default uncaught handler runs on this worker before
        // it ends; join() returns only after that, which lets the count be checked at once without
        // awaiting.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash in a worker");
        });
        thread.start();
        thread.join();
        assertEquals(1, records(activity, EventRecorder.TYPE_ERROR, "crash in a worker"));
    }
}
