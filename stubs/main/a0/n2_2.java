// CameraX camera-core internal UseCaseConfig under its R8-minified name a0.n2_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package a0;

public final class n2_2 {
    /** OPTION_CAPTURE_TYPE */
    public static final d y = new d("camerax.core.useCase.captureType");

    private n2_2() {
    }
}
