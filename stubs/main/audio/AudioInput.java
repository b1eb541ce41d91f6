// Stand-in for AudioSource, an internal of CameraX camera-video that the library doesn't expose
// (named audio.AudioInput in the code that R8 merged); the merged library branches of
// app.camera2.MultiCallback call it. Only the members they use, plainly.
package audio;

import java.util.concurrent.Executor;

/** The audio source; its work runs on executor. */
public final class AudioInput {
    public final Executor executor;

    public AudioInput(Executor executor) {
        this.executor = executor;
    }
}
