/*
 * Sets up the background upload machinery: a HandlerThread named "NetWorkSender" whose SendHandler
 * drains the envelope folder, a FileObserver on that folder, and a connectivity receiver. The
 * observer and the receiver both start an upload pass through postMessage(273), which sends
 * nothing until a connectivity change has marked the network available. All state lives in static
 * fields, so the first constructor call builds it and later calls only replace sendHandler.
 * SendHandler's code 512 tears the setup down and nulls the fields.
 */
package envelope;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import core.AppContext;
import crash.ErrorReporter;
import device.DeviceInfoProvider;
import device.PermissionUtil;
import schedule.SendTask;
import schedule.SenderScheduler;
import transport.SenderConfig;
import common.BitFlags;

public final class NetworkSender {
    public static HandlerThread thread;
    public static SendHandler messageHandler;
    public static Handler sendHandler;
    public static FileWatcher fileWatcher;
    public static NetworkInfo networkInfo;
    public static IntentFilter networkFilter;
    /**
     * Created eagerly so the same instance is registered here and unregistered later in
     * SendHandler.
     */
    public static ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Starts false and is set only by ConnectivityReceiver, so postMessage does nothing before the
     * first connectivity broadcast arrives.
     */
    public static boolean networkAvailable;
    public static DeviceInfoProvider deviceInfo;
    public static SenderConfig senderConfig;

    public static final class FileWatcher extends FileObserver {
        @Override
        public final void onEvent(int event, String file) {
            // 8 is FileObserver.CLOSE_WRITE
            if ((event & 8) == 8) {
                BitFlags.log("File: " + file + " created.");
                // A finished write in the watched folder starts an upload pass that picks up the
                // new file.
                postMessage(273);
            }
        }

        public FileWatcher(String path) {
            super(path);
        }
    }

    public static final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                Context appContext = AppContext.context;
                ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                HandlerThread handlerThread = thread;
                boolean hasMerge;
                try {
                    networkInfo = cm.getActiveNetworkInfo();
                    hasMerge = false;
                    // No active network, or one that is unavailable, ends here with
                    // networkAvailable false, which blocks every later postMessage call.
                    if (networkInfo == null || !networkInfo.isAvailable()) {
                        networkAvailable = false;
                        return;
                    }
                    networkAvailable = true;
                    postMessage(273);
                    // type 1 is ConnectivityManager.TYPE_WIFI
                    if (networkInfo.getType() != 1 || context == null) {
                        return;
                    }
                } catch (Throwable t) {
                    ErrorReporter.report(appContext, t);
                    return;
                }
                try {
                    // On Wi-Fi, code 32774 is dispatched through the SenderScheduler singleton
                    // only if JsonMerger.handler has no such message queued, so repeated
                    // broadcasts do not stack duplicates.
                    HandlerThread mergerThread = JsonMerger.thread;
                    synchronized (JsonMerger.class) {
                        Handler mergeHandler = JsonMerger.handler;
                        if (mergeHandler != null) {
                            hasMerge = mergeHandler.hasMessages(32774);
                        }
                    }
                    if (!hasMerge) {
                        SenderScheduler scheduler;
                        // The singleton is created under the class lock from the application
                        // context the first time it is needed.
                        synchronized (SenderScheduler.class) {
                            if (SenderScheduler.instance == null) {
                                SenderScheduler.instance = new SenderScheduler(context.getApplicationContext());
                            }
                            scheduler = SenderScheduler.instance;
                        }
                        BitFlags.dispatch(context, 32774, (SendTask) scheduler.task, null);
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * sendHandler is overwritten on every call, but the thread, observer, receiver, device info,
     * config and SendHandler are built only while thread is null; an exception is reported and
     * leaves the later steps undone.
     */
    public NetworkSender(Context context, DispatchHandler sendHandler) {
        NetworkSender.sendHandler = sendHandler;
        try {
            if (thread == null) {
                thread = new HandlerThread("NetWorkSender");
                thread.start();
                if (fileWatcher == null) {
                    String path = EnvelopeFiles.getEnvelopeDir(context);
                    fileWatcher = new FileWatcher(path);
                    fileWatcher.startWatching();
                }
                Context appContext = AppContext.context;
                // The receiver is registered only when ACCESS_NETWORK_STATE is granted; without it
                // networkAvailable never becomes true and postMessage never sends.
                if (PermissionUtil.hasPermission(appContext, "android.permission.ACCESS_NETWORK_STATE")) {
                    if (networkFilter == null) {
                        networkFilter = new IntentFilter();
                        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                        if (connectivityReceiver != null) {
                            appContext.registerReceiver(connectivityReceiver, networkFilter);
                        }
                    }
                }
                if (deviceInfo == null) {
                    deviceInfo = DeviceInfoProvider.get(context);
                    senderConfig = SenderConfig.getInstance(context, deviceInfo);
                }
                if (messageHandler == null) {
                    messageHandler = new SendHandler(thread.getLooper());
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report(context, e);
        }
    }

    /**
     * Sends msgType to SendHandler on the sender thread; the message is dropped when the network
     * is not marked available or the handler is gone.
     */
    public static void postMessage(int msgType) {
        if (networkAvailable && messageHandler != null) {
            Message message = messageHandler.obtainMessage();
            message.what = msgType;
            messageHandler.sendMessage(message);
        }
    }
}
