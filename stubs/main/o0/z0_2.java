// CameraX's VideoCapture under its R8-minified name o0.z0_2, built as app.camera.CameraStartObserver
// inlines VideoCapture.withOutput; it is the replacement's VideoCapture. b_2 is the builder whose
// config (a) holds the output.
package o0;

import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoOutput;

import a0.k1_2;

public final class z0_2<T extends VideoOutput> extends VideoCapture<T> {
    public z0_2(p0.a_2<T> config) {
        super(config.getVideoOutput());
    }

    public static final class b_2<T extends VideoOutput> {
        public final k1_2 a = new k1_2();

        public b_2(T videoOutput) {
            a.T(p0.a_2.OPTION_VIDEO_OUTPUT, videoOutput);
        }
    }
}
