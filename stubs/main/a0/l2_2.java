// CameraX camera-video internal EncoderFactory under its R8-minified name a0.l2_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package a0;

/** Makes the encoders of a recorder; the stand-in recorder writes Motion-JPEG itself. */
public interface l2_2 {
    String name();
}
