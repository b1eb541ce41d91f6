// CameraX camera-video internal AutoValue_MediaSpec under its R8-minified name o0.g_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package o0;

public final class g_2 extends r_2 {
    private final k1_2 videoSpec;

    g_2(k1_2 videoSpec) {
        this.videoSpec = videoSpec;
    }

    @Override
    public k1_2 videoSpec() {
        return videoSpec;
    }

    /** The builder: its video spec (a), b(spec) sets it, a() builds. */
    public static final class a_2 {
        public k1_2 a = new k1_2(null);

        public void b(k1_2 videoSpec) {
            this.a = videoSpec;
        }

        public r_2 a() {
            if (a == null) {
                throw new IllegalStateException("Missing required properties: videoSpec");
            }
            return new g_2(a);
        }
    }
}
