// Stand-in for the Umeng SDK's log sender (Umeng is not served): posts envelopes only to the local
// log server named by the system property analytics.upload.url.
package upload;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import config.ConfigManager;
import crash.ErrorReporter;
import transport.SenderConfig;

/**
 * Stand-in for the Umeng SDK's log sender. An envelope is posted only to the address in the system
 * property analytics.upload.url (a local log server, stubs/server LogServer); without one the
 * upload fails and the file stays for a later try. A JSON object in the reply is kept as server settings.
 */
public final class EnvelopeUploader {
    public static final String URL_PROPERTY = "analytics.upload.url";
    public final Context context;

    public EnvelopeUploader(Context context) {
        this.context = context;
    }

    public boolean upload(File envelope) {
        String address = System.getProperty(URL_PROPERTY);
        if (address == null || address.isEmpty()) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            byte[] body = Files.readAllBytes(envelope.toPath());
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() / 100 != 2) {
                SenderConfig.getInstance(context, null).failed();
                return false;
            }
            try (InputStream in = connection.getInputStream()) {
                ConfigManager.getInstance(context).store.putAll(new String(in.readAllBytes(), "UTF-8"));
            }
            return true;
        } catch (Throwable t) {
            ErrorReporter.report(context, t);
            SenderConfig.getInstance(context, null).failed();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
