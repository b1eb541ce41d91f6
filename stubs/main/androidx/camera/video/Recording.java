// Replacement for CameraX video (androidx.camera:camera-video), which no registry serves: a running
// recording. close() stops it; the listener then gets Finalize with the written output.
package androidx.camera.video;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.util.Consumer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Only close() ends this recording, whereas CameraX's Recording also offers stop(), pause() and
 * resume().
 */
public final class Recording implements AutoCloseable {
    private final Recorder recorder;
    private final PendingRecording pending;
    private final Executor listenerExecutor;
    private final Consumer<VideoRecordEvent> listener;
    private OutputStream out;
    private Uri uri = Uri.EMPTY;
    private Exception error;

    Recording(Recorder recorder, PendingRecording pending, Executor listenerExecutor,
            Consumer<VideoRecordEvent> listener) {
        this.recorder = recorder;
        this.pending = pending;
        this.listenerExecutor = listenerExecutor;
        this.listener = listener;
    }

    @Override
    public void close() {
        recorder.stop(this);
    }

    /** Opens the output (recorder's executor). */
    void open() {
        try {
            if (pending.fileOptions != null) {
                out = new FileOutputStream(pending.fileOptions.file);
                uri = Uri.fromFile(pending.fileOptions.file);
            } else {
                MediaStoreOutputOptions options = pending.mediaStoreOptions;
                ContentValues values = new ContentValues(options.contentValues);
                if (!values.containsKey("mime_type")) {
                    values.put("mime_type", "video/x-motion-jpeg");
                }
                Uri row = options.contentResolver.insert(options.collectionUri, values);
                if (row == null) {
                    throw new IOException("Failed to insert a MediaStore row in " + options.collectionUri);
                }
                out = options.contentResolver.openOutputStream(row);
                uri = row;
            }
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    /** Appends a frame (recorder's executor). */
    void write(Bitmap frame) {
        // Each frame is appended as a separate JPEG at quality 80, whereas CameraX's Recorder
        // encodes frames with a video codec into a container file.
        if (out != null && !frame.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
            fail(new IOException("JPEG encoding failed"));
        }
    }

    /** Closes the output and reports Finalize (recorder's executor). */
    void finish() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            fail(e);
        }
        OutputResults results = new OutputResults(uri);
        Exception cause = error;
        listenerExecutor.execute(() -> listener.accept(new VideoRecordEvent.Finalize(results, cause)));
    }

    private void fail(Exception e) {
        Log.e("Recorder", "recording failed", e);
        error = e;
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
                // the recording has failed already
            }
        }
        out = null;
        uri = Uri.EMPTY;
    }
}
