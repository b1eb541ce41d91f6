/*
 * Forwards ImageReader callbacks to an ImageReaderSource listener. It dispatches a RunnableTask
 * (kind 1, carrying the wrapper and the callback) to the executor, but only while the wrapper's
 * open flag is false.
 */
package app.camera3;

import android.media.ImageReader;

import app.camera2.RunnableTask;
import cameracore.ImageReaderSource;

import java.util.concurrent.Executor;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

  public final ImageReaderWrapper reader;

  public final Executor executor;

  public final ImageReaderSource.ImageListener callback;

  public ImageAvailableListener(ImageReaderWrapper reader, Executor executor, ImageReaderSource.ImageListener callback) {
    this.reader = reader;
    this.executor = executor;
    this.callback = callback;
  }

  @Override // android.media.ImageReader.OnImageAvailableListener
  public void onImageAvailable(ImageReader imageReader) {
    // The check runs under the wrapper's lock, and clearListener sets open under that same lock,
    // so no task is posted once clearListener has returned.
    synchronized (this.reader.lock) {
      if (!this.reader.open) {
        this.executor.execute(new RunnableTask(this.reader, 1, this.callback));
      }
    }
  }
}
