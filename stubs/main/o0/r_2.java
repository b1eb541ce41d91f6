// CameraX camera-video internal MediaSpec under its R8-minified name o0.r_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package o0;

/** What a recorder records: its video spec. a() starts a builder with the default video spec. */
public abstract class r_2 {
    public abstract k1_2 videoSpec();

    public static g_2.a_2 a() {
        return new g_2.a_2();
    }
}
