// CameraX camera-video internal VideoSpec under its R8-minified name o0.k1_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package o0;

/** The video spec: its quality selector; f() starts a builder from it. */
public final class k1_2 {
    public final y_2 qualitySelector;

    public k1_2(y_2 qualitySelector) {
        this.qualitySelector = qualitySelector;
    }

    public n_2.a_2 f() {
        return new n_2.a_2(qualitySelector);
    }
}
