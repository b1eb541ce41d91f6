/*
 * Runs on NetworkSender's thread and uploads queued envelope files one at a time. Code 273 sends
 * the oldest file through EnvelopeUploader, deletes it on success and posts 273 again. This drains
 * the folder in id order until it is empty, and then code 769 is scheduled on the dispatch handler
 * to build a fresh payload. Code 512 releases the file observer, the connectivity receiver and the
 * thread, and clears NetworkSender's static state.
 */
package envelope;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.File;

import core.AppContext;
import crash.ErrorReporter;
import upload.EnvelopeUploader;

public final class SendHandler extends Handler {

    public SendHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 273:
                // Nothing is sent while the network is marked unavailable; the next connectivity
                // or file event starts a new pass.
                if (NetworkSender.networkAvailable) {
                    Context context = AppContext.context;
                    try {
                        if (EnvelopeFiles.countEnvelopes(context) <= 0) {
                            if (NetworkSender.networkAvailable && NetworkSender.sendHandler != null) {
                                // Removing pending 769 messages first means a burst of triggers
                                // produces a single payload build, 3000 ms after the last one.
                                NetworkSender.sendHandler.removeMessages(769);
                                Message obtainMessage = NetworkSender.sendHandler.obtainMessage();
                                obtainMessage.what = 769;
                                NetworkSender.sendHandler.sendMessageDelayed(obtainMessage, 3000);
                                return;
                            }
                            return;
                        }
                        // More than 100 files are trimmed to the 100 with the largest ids before
                        // one is chosen, so 130 files lose the 30 smallest ids.
                        if (EnvelopeFiles.countEnvelopes(context) > 100) {
                            EnvelopeFiles.trimEnvelopes(context);
                        }
                        File oldestLogFile = EnvelopeFiles.findOldestEnvelope(context);
                        if (oldestLogFile != null) {
                            oldestLogFile.getPath();
                            EnvelopeUploader logSender = new EnvelopeUploader(context);
                            if (NetworkSender.senderConfig != null) {
                                boolean isRetry = false;
                                // A pending retry flag is read and cleared under the config lock,
                                // then this thread sleeps retryDelay seconds (5 becomes 5000 ms),
                                // holding up every other message queued on it.
                                synchronized (NetworkSender.senderConfig.lock) {
                                    isRetry = NetworkSender.senderConfig.retryPending;
                                }
                                if (isRetry) {
                                    synchronized (NetworkSender.senderConfig.lock) {
                                        NetworkSender.senderConfig.retryPending = false;
                                    }
                                    long retryDelay;
                                    synchronized (NetworkSender.senderConfig.lock) {
                                        retryDelay = NetworkSender.senderConfig.retryDelay;
                                    }
                                    if (retryDelay > 0) {
                                        try {
                                            Thread.sleep(retryDelay * 1000);
                                        } catch (Throwable t) {
                                            ErrorReporter.report(context, t);
                                        }
                                    }
                                }
                            }
                            // On success the file is deleted, with one more attempt if the first
                            // returns false, and 273 is posted to move on; on failure the pass
                            // ends and the file waits for the next trigger.
                            if (logSender.upload(oldestLogFile)) {
                                if (!EnvelopeFiles.deleteFile(oldestLogFile)) {
                                    EnvelopeFiles.deleteFile(oldestLogFile);
                                }
                                NetworkSender.postMessage(273);
                                return;
                            }
                            return;
                        }
                        // countEnvelopes saw entries but no oldest file came back, so a payload
                        // build is scheduled the same way as in the empty case.
                        if (NetworkSender.networkAvailable && NetworkSender.sendHandler != null) {
                            NetworkSender.sendHandler.removeMessages(769);
                            Message obtainMessage2 = NetworkSender.sendHandler.obtainMessage();
                            obtainMessage2.what = 769;
                            NetworkSender.sendHandler.sendMessageDelayed(obtainMessage2, 3000);
                        }
                    } catch (Throwable t) {
                        ErrorReporter.report(context, t);
                    }
                }
                break;
            case 512:
                // Stopping the observer first means file writes no longer post 273.
                FileObserver fileObserver = NetworkSender.fileWatcher;
                if (fileObserver != null) {
                    fileObserver.stopWatching();
                    NetworkSender.fileWatcher = null;
                }
                if (NetworkSender.networkFilter != null) {
                    BroadcastReceiver receiver = NetworkSender.connectivityReceiver;
                    if (receiver != null) {
                        // The receiver is unregistered only when networkFilter shows that it was
                        // registered.
                        AppContext.context.unregisterReceiver(receiver);
                    }
                    NetworkSender.networkFilter = null;
                }
                HandlerThread handlerThread = NetworkSender.thread;
                if (handlerThread != null) {
                    // quit ends the looper without running messages still queued; nulling thread
                    // and the handlers lets the next NetworkSender construction rebuild
                    // everything.
                    handlerThread.quit();
                    if (NetworkSender.thread != null) {
                        NetworkSender.thread = null;
                    }
                    if (NetworkSender.messageHandler != null) {
                        NetworkSender.messageHandler = null;
                    }
                    if (NetworkSender.sendHandler != null) {
                        NetworkSender.sendHandler = null;
                    }
                    if (NetworkSender.senderConfig != null) {
                        NetworkSender.senderConfig = null;
                    }
                    if (NetworkSender.deviceInfo != null) {
                        NetworkSender.deviceInfo = null;
                    }
                }
                break;
        }
    }
}
