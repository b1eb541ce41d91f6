// CameraX camera-video internal AutoValue_VideoSpec under its R8-minified name o0.n_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package o0;

public final class n_2 {
    private n_2() {
    }

    /** The builder: c(selector) sets the quality selector, a() builds. */
    public static final class a_2 {
        private y_2 qualitySelector;

        public a_2(y_2 qualitySelector) {
            this.qualitySelector = qualitySelector;
        }

        public void c(y_2 qualitySelector) {
            this.qualitySelector = qualitySelector;
        }

        public k1_2 a() {
            return new k1_2(qualitySelector);
        }
    }
}
