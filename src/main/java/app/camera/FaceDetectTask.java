/*
 * Single source that yields a FaceCursor.Item for one MediaStore image. A cached item is reused,
 * with its row index updated. Otherwise the image is loaded scaled toward 512x512, its faces are
 * counted, and a new item is stored in the cache.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import com.valtelin.client.component.fragment.FaceCursor;

import java.io.IOException;

import app.media.ExifBitmapLoader;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class FaceDetectTask implements SingleOnSubscribe<FaceCursor.Item> {
  public final FaceCursor cursor;
  public final int imageId;
  public final int faceIndex;

  public FaceDetectTask(FaceCursor cursor, int imageId, int faceIndex) {
    this.cursor = cursor;
    this.imageId = imageId;
    this.faceIndex = faceIndex;
  }

  @Override
  public final void subscribe(SingleEmitter<FaceCursor.Item> emitter) throws IOException {
    FaceCursor.ItemDao cache = cursor.itemDao;
    FaceCursor.Item item = cache.loadItem(imageId);
    if (item != null) {
      item.rowIndex = faceIndex;
    } else {
      int faceCount;
      // The content URI is the external images collection with the numeric image id appended.
      Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(imageId));
      Context context = cursor.context;
      Bitmap original = ExifBitmapLoader.loadScaledBitmap(context, uri, new Size(512, 512));
      double[][] landmarks = FaceCursor.faceDetector.detect(context, original);
      // A null result from the detector counts as zero faces, so the item is still cached and
      // later lookups hit the cache instead of scanning the image again.
      if (landmarks != null) {
        faceCount = landmarks.length;
      } else {
        faceCount = 0;
      }
      item = new FaceCursor.Item(faceIndex, imageId, faceCount);
      cache.insertItems(item);
    }
    // Both branches end here, so the subscriber always receives exactly one item unless loading
    // throws IOException.
    emitter.onSuccess(item);
  }
}
