package com.valtelin.client.cartoon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.FileObserver;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import app.analytics.ActivityTracker;
import app.analytics.CrashHandler;
import app.analytics.EventRecorder;
import app.analytics.PageStatistics;
import app.analytics.SessionTracker;
import app.server.LogServer;
import core.AppContext;
import crash.CrashComponents;
import crash.DispatchCallback;
import envelope.EnvelopeFiles;
import envelope.JsonMerger;
import envelope.NetworkSender;
import upload.EnvelopeUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Background duties: sessions with their page times, packed and uploaded to the log server. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundDutiesSessionTest {
    private final Instrumentation device = InstrumentationRegistry.getInstrumentation();

    /**
     * Robolectric's new Application per test stands for a new process: the analytics SDK's process
     * state (static fields, threads) is cleared before the app starts and after the test, so its
     * start runs again on this Application and nothing of it outlives the test.
     */
    @After
    public void newProcess() {
        while (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(((CrashHandler) Thread.getDefaultUncaughtExceptionHandler()).previousHandler);
        }
        CrashComponents.Holder.instance.context = null;
        DispatchCallback.Holder.instance.context = null;
        SessionTracker.appContext = null;
        SessionTracker.sessionId = null;
        AppContext.context = null;
        EnvelopeFiles.envelopeDirPath = null;
        ActivityTracker.activityRecords = new JSONArray();
        PageStatistics.pageRecords = new JSONArray();
        if (JsonMerger.thread != null) {
            JsonMerger.thread.quit();
        }
        JsonMerger.thread = null;
        JsonMerger.handler = null;
        JsonMerger.sender = null;
        if (NetworkSender.thread != null) {
            NetworkSender.thread.quit();
            NetworkSender.fileWatcher.stopWatching();
        }
        NetworkSender.thread = null;
        NetworkSender.messageHandler = null;
        NetworkSender.fileWatcher = null;
        NetworkSender.networkFilter = null;
        NetworkSender.networkAvailable = false;
        NetworkSender.connectivityReceiver = new NetworkSender.ConnectivityReceiver();
        NetworkSender.deviceInfo = null;
    }

    /** Starts the app in a new process, with the analytics app key where the start reads it (manifest meta-data). */
    private PrMainActivity launchWithAppKey(boolean consentGiven) throws Exception {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("UMENG_APPKEY", "local");
        return TestApp.launch(consentGiven);
    }

    /** The session's records in the analytics store (ua.db), by type. */
    private static List<JSONObject> records(String session, int type) throws JSONException {
        List<JSONObject> records = new ArrayList<>();
        for (EventRecorder.Record record : EventRecorder.getInstance(RuntimeEnvironment.getApplication()).load()) {
            if (session.equals(record.sessionId) && record.type == type) {
                records.add(new JSONObject(record.data));
            }
        }
        return records;
    }

    /** The session's last recorded page time. */
    private static JSONObject page(String session) throws JSONException {
        JSONObject page = null;
        for (JSONObject pages : records(session, EventRecorder.TYPE_PAGES)) {
            page = pages.has("__b") ? pages.getJSONArray("__b").getJSONObject(0) : page;
        }
        return page;
    }

    @Test
    public void sessionRunsFromResumeToPauseWithItsPageTime() throws Exception {
        PrMainActivity activity = launchWithAppKey(false);
        // The user agrees to the privacy prompt: the first session starts on the screen in front.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        String first = SessionTracker.sessionId;
        Thread.sleep(200);
        // The user leaves the app and comes back: a new session starts on the resume.
        device.callActivityOnPause(activity);
        long resumed = System.currentTimeMillis();
        device.callActivityOnResume(activity);
        assertEquals(1, records(first, EventRecorder.TYPE_SESSION_END).size());
        assertTrue(page(first).getLong("duration") >= 200);
        String session = SessionTracker.sessionId;
        assertTrue(records(session, EventRecorder.TYPE_SESSION_START).get(0).getLong("__e") >= resumed);
        Thread.sleep(200);
        device.callActivityOnPause(activity);
        JSONObject end = records(session, EventRecorder.TYPE_SESSION_END).get(0);
        assertTrue(end.getLong("__f") - end.getLong("__e") >= 200);
        JSONObject page = page(session);
        assertEquals(PrMainActivity.class.getName(), page.getString("page_name"));
        assertTrue(page.getLong("duration") >= 200);
    }

    @Test
    public void envelopeOfTheSessionReachesTheLogServer() throws Exception {
        // The device: network access granted at install, a network up, and its sticky broadcast.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LogServer server = LogServer.start(0);
        System.setProperty(EnvelopeUploader.URL_PROPERTY, server.uploadUrl());
        try {
            PrMainActivity activity = launchWithAppKey(true);
            String session = SessionTracker.sessionId;
            device.callActivityOnPause(activity);
            // The session's records are packed into an envelope file and leave the store.
            File dir = new File(EnvelopeFiles.getEnvelopeDir(activity));
            assertTrue(TestApp.await(() -> EventRecorder.getInstance(app).load().stream().noneMatch(record -> session.equals(record.sessionId))
                    && dir.list().length == 1, 10000));
            // The system tells the sender's folder watcher that the file was written.
            NetworkSender.fileWatcher.onEvent(FileObserver.CLOSE_WRITE, dir.list()[0]);
            assertTrue(TestApp.await(() -> !server.envelopes().isEmpty(), 10000));
            JSONObject envelope = server.envelopes().get(0);
            assertEquals(app.getPackageName(), envelope.getJSONObject("header").getString("package_name"));
            JSONArray sessions = envelope.getJSONObject("content").getJSONObject("analytics").getJSONArray("sessions");
            JSONObject sent = null;
            for (int i = 0; i < sessions.length(); i++) {
                sent = session.equals(sessions.getJSONObject(i).getString("id")) ? sessions.getJSONObject(i) : sent;
            }
            assertTrue(sent.getLong("end_time") >= sent.getLong("start_time"));
            assertEquals(PrMainActivity.class.getName(), sent.getJSONArray("autopages").getJSONObject(0).getString("page_name"));
            // Sent envelopes are deleted.
            assertTrue(TestApp.await(() -> dir.list().length == 0, 5000));
        } finally {
            System.clearProperty(EnvelopeUploader.URL_PROPERTY);
            server.stop();
        }
    }
}
