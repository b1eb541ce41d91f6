package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import com.valtelin.client.component.fragment.FaceCursor;

import java.io.IOException;

import detection.LandmarkDetector;
import app.media.ExifBitmapLoader;
import rxbase.SourceOnSubscribe;
import rxdisposables.DisposalUtil;
import rxsources.CreateSource;

/**
 * Emits a single face item for one image, then completes.
 */
public final class FaceDetectTask implements SourceOnSubscribe {
  public final FaceCursor cursor;
  public final int imageId;
  public final int faceIndex;

  public FaceDetectTask(FaceCursor cursor, int imageId, int faceIndex) {
    this.cursor = cursor;
    this.imageId = imageId;
    this.faceIndex = faceIndex;
  }

  @Override
  public final void subscribe(CreateSource.Emitter emitter) throws IOException {
    FaceCursor.ItemCache cache = cursor.cache;
    // A cached item skips decoding and detection, but it takes on the requested faceIndex.
    FaceCursor.Item item = cache.get(imageId);
    if (item != null) {
      item.index = faceIndex;
    } else {
      int faceCount;
      // For example, imageId 42 becomes the external images content URI with "/42" appended.
      Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(imageId));
      Context context = cursor.context;
      // The bitmap is decoded at a bounded 512x512 size to keep detection cheap.
      Bitmap original = ExifBitmapLoader.loadScaledBitmap(context, uri, new Size(512, 512));
      double[][] landmarks = ((LandmarkDetector) FaceCursor.detector).detect(context, original);
      if (landmarks != null) {
        faceCount = landmarks.length;
      } else {
        // A null detection result counts as zero faces, so the item is still cached.
        faceCount = 0;
      }
      item = new FaceCursor.Item(faceIndex, imageId, faceCount);
      cache.put(item);
    }
    emitter.emit(item);
    // Completes only if the subscriber is still attached; disposal happens even if onComplete
    // throws.
    if (!emitter.isDisposed()) {
      try {
        emitter.downstream.onComplete();
      } finally {
        DisposalUtil.dispose(emitter);
      }
    }
  }
}
