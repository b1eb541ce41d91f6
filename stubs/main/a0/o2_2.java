// CameraX camera-core internal UseCaseConfigFactory under its R8-minified name a0.o2_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package a0;

public final class o2_2 {
    private o2_2() {
    }

    /** CaptureType */
    public enum b_2 { IMAGE_CAPTURE, PREVIEW, IMAGE_ANALYSIS, VIDEO_CAPTURE }
}
