// CameraX camera-video internal VideoCaptureConfig under its R8-minified name p0.a_2, inlined into
// app.camera.CameraStartObserver (Recorder.Builder.build and VideoCapture.withOutput); the library
// doesn't expose it. Only the members used, plainly.
package p0;

import a0.d;
import a0.p1_2;

/** The config of a video capture: its output (OPTION_VIDEO_OUTPUT). */
public final class a_2<T> {
    public static final d OPTION_VIDEO_OUTPUT = new d("camerax.video.VideoCapture.videoOutput");

    public final p1_2 config;

    public a_2(p1_2 config) {
        this.config = config;
    }

    @SuppressWarnings("unchecked")
    public T getVideoOutput() {
        return (T) config.get(OPTION_VIDEO_OUTPUT);
    }
}
