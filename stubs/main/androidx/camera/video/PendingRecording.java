// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: a
// recording that is set up but not started.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    final Recorder recorder;
    final FileOutputOptions fileOptions;
    final MediaStoreOutputOptions mediaStoreOptions;

    PendingRecording(Recorder recorder, FileOutputOptions fileOptions, MediaStoreOutputOptions mediaStoreOptions) {
        this.recorder = recorder;
        this.fileOptions = fileOptions;
        this.mediaStoreOptions = mediaStoreOptions;
    }

    public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
        return recorder.start(this, listenerExecutor, listener);
    }
}
