// Stand-in for the image-capture listener of CameraX camera-core (not served), named
// cameraimpl.ImageReaderProxy.ImageProxyListener in the code that R8 merged; app.camera2.
// SettingsClickHandler (kind 0) tells it of a submitted still capture. Only that member, plainly.
package cameraimpl;

public final class ImageReaderProxy {
    private ImageReaderProxy() {
    }

    public interface ImageProxyListener {
        void onEvent(Object event);
    }
}
