// Stand-in for ImageReaderProxy, an internal of CameraX camera-core (not served), named
// cameracore.ImageReaderSource in the code that R8 merged; app.camera3.ImageReaderWrapper (a copy of
// AndroidImageReaderProxy) implements it. Only the members that copy implements, plainly.
package cameracore;

import android.view.Surface;

import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

public interface ImageReaderSource {
    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    void clearListener();

    void close();

    int getHeight();

    int getImageFormat();

    int getMaxImages();

    Surface getSurface();

    int getWidth();

    void setListener(ImageListener listener, Executor executor);

    /** ImageReaderProxy.OnImageAvailableListener. */
    interface ImageListener {
        void onImageAvailable(ImageReaderSource reader);
    }
}
