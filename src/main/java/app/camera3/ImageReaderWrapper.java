/*
 * Puts an ImageReader behind ImageReaderSource and guards every call with a single lock.
 * setListener and clearListener switch the open flag that ImageAvailableListener reads under that
 * lock. Acquired images are handed out wrapped in AndroidImageProxy.
 */
package app.camera3;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import androidx.camera.core.AndroidImageProxy;
import androidx.camera.core.ImageProxy;

import cameracore.ImageReaderSource;
import threading.MainHandler;

import java.util.concurrent.Executor;

public final class ImageReaderWrapper implements ImageReaderSource {

  public final ImageReader imageReader;

  /**
   * ImageAvailableListener also locks on this object, so it sees a consistent value of open.
   */
  public final Object lock = new Object();

  // true while no image listener is installed
  public boolean open = true;

  public ImageReaderWrapper(ImageReader imageReader) {
    this.imageReader = imageReader;
  }

  @Override // ImageReaderSource
  public ImageProxy acquireLatestImage() {
    Image imageAcquireLatestImage;
    synchronized (this.lock) {
      try {
        imageAcquireLatestImage = this.imageReader.acquireLatestImage();
      } catch (RuntimeException e) {
        // A RuntimeException with exactly this message is treated as "no image" and the method
        // returns null. Any other runtime exception is rethrown.
        if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
          throw e;
        }
        imageAcquireLatestImage = null;
      }
      // A null here, meaning no image is ready, passes through as a null ImageProxy, so callers
      // must check for it.
      if (imageAcquireLatestImage == null) {
        return null;
      }
      return new AndroidImageProxy(imageAcquireLatestImage);
    }
  }

  @Override // ImageReaderSource
  public ImageProxy acquireNextImage() {
    Image imageAcquireNextImage;
    synchronized (this.lock) {
      try {
        imageAcquireNextImage = this.imageReader.acquireNextImage();
      } catch (RuntimeException e) {
        if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
          throw e;
        }
        imageAcquireNextImage = null;
      }
      if (imageAcquireNextImage == null) {
        return null;
      }
      return new AndroidImageProxy(imageAcquireNextImage);
    }
  }

  @Override // ImageReaderSource
  public void clearListener() {
    synchronized (this.lock) {
      // Setting open to true first makes any callback that is already queued skip its dispatch
      // once it gets the lock.
      this.open = true;
      this.imageReader.setOnImageAvailableListener(null, null);
    }
  }

  @Override // ImageReaderSource
  public void close() {
    synchronized (this.lock) {
      // Closing the reader leaves open and the installed listener unchanged.
      this.imageReader.close();
    }
  }

  @Override // ImageReaderSource
  public int getHeight() {
    int height;
    synchronized (this.lock) {
      height = this.imageReader.getHeight();
    }
    return height;
  }

  @Override // ImageReaderSource
  public int getImageFormat() {
    int imageFormat;
    synchronized (this.lock) {
      imageFormat = this.imageReader.getImageFormat();
    }
    return imageFormat;
  }

  @Override // ImageReaderSource
  public int getMaxImages() {
    int maxImages;
    synchronized (this.lock) {
      maxImages = this.imageReader.getMaxImages();
    }
    return maxImages;
  }

  @Override // ImageReaderSource
  public Surface getSurface() {
    Surface surface;
    synchronized (this.lock) {
      surface = this.imageReader.getSurface();
    }
    return surface;
  }

  @Override // ImageReaderSource
  public int getWidth() {
    int width;
    synchronized (this.lock) {
      width = this.imageReader.getWidth();
    }
    return width;
  }

  @Override // ImageReaderSource
  public void setListener(ImageReaderSource.ImageListener listener, Executor executor) {
    synchronized (this.lock) {
      this.open = false;
      // The callback is delivered on the handler from MainHandler.get(). The actual work is then
      // passed to the executor given here.
      this.imageReader.setOnImageAvailableListener(new ImageAvailableListener(this, executor, listener), MainHandler.get());
    }
  }
}
