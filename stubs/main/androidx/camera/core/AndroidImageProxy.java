// Stand-in for AndroidImageProxy, an internal of CameraX camera-core (not served) that
// app.camera3.ImageReaderWrapper wraps each acquired platform image in. Only its constructor and
// ImageProxy's close(), plainly.
package androidx.camera.core;

import android.media.Image;

public final class AndroidImageProxy implements ImageProxy {
    public final Image image;

    public AndroidImageProxy(Image image) {
        this.image = image;
    }

    @Override
    public void close() {
        image.close();
    }
}
