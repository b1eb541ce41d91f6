/*
 * Media scanner client that only logs, once when the connection opens and once per finished scan
 * with the resulting URI.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    @Override
    public final void onMediaScannerConnected() {
        Log.d("CFMediaStoreUtils", "scanner connected");
    }

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        Log.d("CFMediaStoreUtils", "scan complete " + uri);
    }
}
