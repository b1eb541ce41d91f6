// CameraX camera-core internal Config.Option under its R8-minified name a0.d, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package a0;

/** A config key. */
public final class d {
    public final String id;

    public d(String id) {
        this.id = id;
    }
}
