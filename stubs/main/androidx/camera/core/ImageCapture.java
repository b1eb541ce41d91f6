// Replacement for CameraX (androidx.camera:camera-core), which no registry serves: the still-capture
// use case. takePicture takes the bound camera's current frame, encodes it as JPEG and writes it to
// the file or MediaStore collection that the options name, off the main thread.
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCapture extends UseCase {
    private static final ExecutorService IO_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Fixed when built: this stub has no setter, unlike CameraX, whose ImageCapture lets the
     * target rotation change after building.
     */
    private final int targetRotation;

    protected ImageCapture(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (boundCamera() == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCaptureException.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        Bitmap frame = rotate(boundCamera().captureFrame(), targetRotation);
        IO_EXECUTOR.execute(() -> {
            try {
                Uri saved = save(frame, options);
                executor.execute(() -> callback.onImageSaved(new OutputFileResults(saved)));
            } catch (IOException | RuntimeException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCaptureException.ERROR_FILE_IO, "Failed to write or close the file", e)));
            }
        });
    }

    /** The frame as the display shows it: a display turned by 90 degrees gets the frame turned back. */
    private static Bitmap rotate(Bitmap frame, int rotation) {
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_90: degrees = 270; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 90; break;
            default: return frame;
        }
        // The pixels themselves are turned and no EXIF orientation is written, whereas CameraX
        // records the rotation in the JPEG's EXIF data.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
    }

    private static Uri save(Bitmap frame, OutputFileOptions options) throws IOException {
        if (options.file != null) {
            try (OutputStream out = new FileOutputStream(options.file)) {
                writeJpeg(frame, out);
            }
            return Uri.fromFile(options.file);
        }
        Uri uri = options.contentResolver.insert(options.saveCollection,
                options.contentValues != null ? new ContentValues(options.contentValues) : new ContentValues());
        if (uri == null) {
            throw new IOException("Failed to insert a MediaStore row in " + options.saveCollection);
        }
        try (OutputStream out = options.contentResolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("Failed to open " + uri);
            }
            writeJpeg(frame, out);
        }
        return uri;
    }

    private static void writeJpeg(Bitmap frame, OutputStream out) throws IOException {
        // Quality is fixed at 95 here; CameraX lets the builder set the JPEG quality.
        if (!frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
            throw new IOException("JPEG encoding failed");
        }
    }

    /** Where a picture goes: a file, or a new row of a MediaStore collection with the given values. */
    public static final class OutputFileOptions {
        final File file;
        final ContentResolver contentResolver;
        final Uri saveCollection;
        final ContentValues contentValues;

        public OutputFileOptions(File file, ContentResolver contentResolver, Uri saveCollection,
                ContentValues contentValues) {
            this.file = file;
            this.contentResolver = contentResolver;
            this.saveCollection = saveCollection;
            this.contentValues = contentValues;
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class Builder {
        private int targetRotation = Surface.ROTATION_0;

        public Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetRotation);
        }
    }
}
