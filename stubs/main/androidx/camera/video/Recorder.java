// Replacement for CameraX's Recorder (androidx.camera:camera-video), which no registry serves. The
// stand-in camera's frames (480x640, standard definition) are written, while a recording runs, on the
// recorder's executor as a Motion-JPEG stream (one JPEG per frame, one after another) to the file or
// MediaStore row that the recording names; there is no audio and no MP4 encoder here.
package androidx.camera.video;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.util.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class Recorder implements VideoOutput {
    private static final List<Quality> SUPPORTED_QUALITIES = Collections.singletonList(Quality.SD);

    private final Executor executor;
    private final QualitySelector qualitySelector;
    private Recording activeRecording;

    protected Recorder(Executor executor, QualitySelector qualitySelector) {
        this.executor = executor;
        this.qualitySelector = qualitySelector;
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(this, options, null);
    }

    public PendingRecording prepareRecording(Context context, MediaStoreOutputOptions options) {
        return new PendingRecording(this, null, options);
    }

    synchronized Recording start(PendingRecording pending, Executor listenerExecutor,
            Consumer<VideoRecordEvent> listener) {
        if (activeRecording != null) {
            throw new IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
        }
        if (qualitySelector.select(SUPPORTED_QUALITIES) == null) {
            throw new IllegalArgumentException("No supported quality for " + qualitySelector);
        }
        Recording recording = new Recording(this, pending, listenerExecutor, listener);
        activeRecording = recording;
        executor.execute(recording::open);
        listenerExecutor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
        return recording;
    }

    synchronized void stop(Recording recording) {
        if (activeRecording == recording) {
            activeRecording = null;
            executor.execute(recording::finish);
        }
    }

    @Override
    public synchronized void onFrame(Bitmap frame) {
        Recording recording = activeRecording;
        if (recording != null && frame != null) {
            executor.execute(() -> recording.write(frame));
        }
    }
}
