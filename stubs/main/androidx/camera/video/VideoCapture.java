// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: the video
// use case. While it is bound to a running camera, each frame goes to its output.
package androidx.camera.video;

import android.graphics.Bitmap;

import androidx.camera.core.UseCase;

public class VideoCapture<T extends VideoOutput> extends UseCase {
    private final T output;

    protected VideoCapture(T output) {
        this.output = output;
    }

    public T getOutput() {
        return output;
    }

    /** Hands a camera frame to the output (main thread). */
    public void deliverFrame(Bitmap frame) {
        output.onFrame(frame);
    }
}
