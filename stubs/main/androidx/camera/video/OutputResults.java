// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: where a
// finished recording went (Uri.EMPTY when it could not be written).
package androidx.camera.video;

import android.net.Uri;

public final class OutputResults {
    private final Uri outputUri;

    OutputResults(Uri outputUri) {
        this.outputUri = outputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }
}
