// CameraX's Recorder under its R8-minified name o0.i0_2, as the first-commit code names it: the
// CameraX replacement's Recorder, plus the internal state that the R8-merged library branches of
// app.camera2.WorkerRunnable/DispatchRunnable read (the library doesn't expose it), given plainly.
package o0;

import androidx.camera.video.FallbackStrategy;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.core.util.Consumer;

import java.util.Collections;
import java.util.concurrent.Executor;

import a0.l2_2;

/**
 * The replacement's Recorder under its R8-minified name o0.i0_2, as app.camera.CameraStartObserver
 * builds it (Recorder.Builder.build inlined: executor, media spec, encoder factories f0_3), with
 * the state its merged library branches read: the lock (f), its state (h), a recording being
 * started (k), a source error flag (X), the video source state (V), the active recording (l) and
 * the pending status (C).
 */
public class i0_2 extends Recorder {
    /** The default encoder factory; the stand-in recorder needs none. */
    public static final l2_2 f0_3 = () -> "default";

    public enum g_2 { CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLING, RECORDING, PAUSED, ERROR }

    public i0_2(Executor executor, r_2 mediaSpec, l2_2 videoEncoderFactory, l2_2 audioEncoderFactory) {
        super(executor, mediaSpec.videoSpec().qualitySelector != null
                ? mediaSpec.videoSpec().qualitySelector.selector
                : QualitySelector.fromOrderedList(Collections.singletonList(Quality.FHD),
                        FallbackStrategy.lowerQualityOrHigherThan(Quality.FHD)));
    }

    public final Object f = new Object();
    public g_2 h = g_2.CONFIGURING;
    public Object k;
    public boolean X;
    public i1_2.a_2 V = i1_2.a_2.INACTIVE;
    public k_2 l;
    public Object C;

    /** Back to idle once the active recording is gone. */
    public void w() {
        h = g_2.IDLING;
        C = null;
    }

    /** The status update that the given state leads to, for the active recording's listener. */
    public f_2 p(g_2 state) {
        return new f_2(state, l != null ? l.listener : null);
    }

    /** Publishes the update: the state is taken, and told to the listener when notify is set. */
    public void F(f_2 update, boolean notify) {
        h = update.state;
        if (notify && update.listener != null) {
            update.listener.accept(new j1_2(update.state, 0));
        }
    }

    /** Finishes the recording with the given error code. */
    public void i(k_2 recording, int error) {
        if (recording.listener != null) {
            recording.listener.accept(new j1_2(h, error));
        }
    }

    /** A status update: the state and the listener of the recording it concerns. */
    public static final class f_2 {
        public final g_2 state;
        public final Consumer<j1_2> listener;

        public f_2(g_2 state, Consumer<j1_2> listener) {
            this.state = state;
            this.listener = listener;
        }

        public Consumer<j1_2> t() {
            return listener;
        }
    }
}
