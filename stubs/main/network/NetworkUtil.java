// Stand-in for the Umeng SDK's envelope builder (Umeng is not served): the byte budget, the send
// switch and the envelope files in files/.envelope.
package network;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import config.AppInfo;
import crash.ErrorReporter;
import envelope.EnvelopeFiles;

/**
 * Stand-in for the Umeng SDK's envelope builder: the byte budget of one envelope, whether a module
 * may send, and the envelope file itself (the JSON {"header", "content"} in files/.envelope, named
 * e_time_seq so EnvelopeFiles sorts it by time).
 */
public final class NetworkUtil {
    public static boolean reportEnabled = true;
    public static final long ENVELOPE_BUDGET = 200 * 1024;
    public static final AtomicInteger sequence = new AtomicInteger();

    public NetworkUtil() {
    }

    /** The most bytes one envelope's payload may take. */
    public static long getTimestamp(Context context) {
        return ENVELOPE_BUDGET;
    }

    /** A module may send once the app has an app key. */
    public static boolean canSend(Context context, int module) {
        return AppInfo.getAppKey(context) != null;
    }

    public static File packEnvelope(Context context, JSONObject header, JSONObject content) {
        if (header == null || content == null || content.length() == 0) {
            return null;
        }
        try {
            File dir = new File(EnvelopeFiles.getEnvelopeDir(context));
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "e_" + System.currentTimeMillis() + "_" + sequence.incrementAndGet());
            JSONObject envelope = new JSONObject();
            envelope.put("header", header);
            envelope.put("content", content);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(envelope.toString().getBytes("UTF-8"));
            }
            return file;
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
            return null;
        }
    }
}
