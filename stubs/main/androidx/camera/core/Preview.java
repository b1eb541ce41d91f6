// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: the preview use
// case. While it is bound to a running camera, each frame goes to its surface provider.
package androidx.camera.core;

import android.graphics.Bitmap;

public class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    protected Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /** Hands a frame (or null when the stream stops) to the surface provider, on the main thread. */
    public void deliverFrame(Bitmap frame) {
        SurfaceProvider provider = surfaceProvider;
        if (provider != null) {
            provider.onFrame(frame);
        }
    }

    /**
     * Where the preview's frames go. The stand-in camera has no Surface to draw into, so it hands
     * over each frame as a Bitmap, and null when the stream stops.
     */
    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
