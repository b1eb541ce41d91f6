// Stand-in for ImageProxy of CameraX camera-core (not served): an image that can be closed, as
// app.camera3.ImageReaderWrapper hands them out. Only close() is declared.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
