/*
 * Turns a picked image into an upright bitmap, runs face detection on it and emits the uri and the
 * faces in a Bundle through an RxJava Single. It can also act as a CallbackToFutureAdapter
 * resolver, where kind picks one of two ways to hand over the completer. All three fields are set
 * once in the constructor and are cast to the types that each method needs.
 */
package app.camera3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.media.ExifBitmapLoader;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import detection.FaceDetector;
import encoder.EncodingTask;
import encoder.OperationExecutor;
import io.reactivex.rxjava3.core.SingleEmitter;
import picker.ui.PickPhotoSheet;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * kind only selects the attach() branch. 0 expects an AtomicReference and a String; any other
 * value expects an OperationExecutor and a PendingOperation. subscribe() ignores kind and always
 * expects a PickPhotoSheet and a Uri.
 */
public final class BitmapLoadTask implements CallbackToFutureAdapter.Resolver<Object>, SingleOnSubscribe<Bundle> {

  public final int kind;
  public final Object host;
  public final Object data;

  /**
   * The parameter order is host, then kind, then data, which differs from the field order.
   */
  public BitmapLoadTask(Object obj, int i, Object obj2) {
    this.kind = i;
    this.host = obj;
    this.data = obj2;
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
    switch (kind) {
      case 0:
        AtomicReference atomicReference = (AtomicReference) this.host;
        String str = (String) this.data;
        // The caller keeps the completer in the AtomicReference and completes the future later.
        // The returned string only labels the future, so a name of "x" gives "x-Surface".
        atomicReference.set(completer);
        return str + "-Surface";
      default:
        OperationExecutor operationExecutor = (OperationExecutor) this.host;
        OperationExecutor.PendingOperation operation = (OperationExecutor.PendingOperation) this.data;
        // EncodingTask runs on operationExecutor.executor once pendingFuture finishes, and it
        // holds the completer, so this future settles only after that task runs.
        operationExecutor.pendingFuture.addListener(new EncodingTask(operation, operationExecutor, completer), operationExecutor.executor);
        return "videoEncodingFuture";
    }
  }

  @Override
  public void subscribe(SingleEmitter<Bundle> emitter) throws IOException {
    PickPhotoSheet pickPhotoSheet = (PickPhotoSheet) this.host;
    Uri uri = (Uri) this.data;
    int intDefault = PickPhotoSheet.DEFAULT_MODE;
    Context context = pickPhotoSheet.requireContext();
    // When pendingDismiss is set, y_2.o is called with the uri and cache.png in the external cache
    // dir, and everything after this point reads that file's uri.
    if (pickPhotoSheet.pendingDismiss) {
      File file = new File(context.getExternalCacheDir(), "cache.png");
      androidx.activity.y_2.o(context, uri, file);
      uri = Uri.fromFile(file);
    }
    // uri2 is both the uri that gets decoded and the uri placed in the result, so the result names
    // the cache copy when one was made.
    Uri uri2 = uri;
    int MATRIX_ROTATE = ExifBitmapLoader.NO_ROTATION;
    ExifBitmapLoader.UriStreamOpener uriStreamOpener = new ExifBitmapLoader.UriStreamOpener(context, uri2);
    long currentTimeMillis = System.currentTimeMillis();
    // The stream is opened twice, once here for decoding and once again for EXIF, because
    // decodeStream consumes the first stream.
    InputStream openStream = uriStreamOpener.openStream();

    Bitmap bitmapDecodeStream = BitmapFactory.decodeStream(openStream);
    openStream.close();
    // decodeStream returns null for data it cannot decode. That becomes an IOException, which
    // Single.create passes to the subscriber's onError.
    if (bitmapDecodeStream == null) {
      throw new IOException("Unable to decode bitmap from " + uri2);
    }
    Log.d("CFBitmapUtil", "read + decode time: " + (System.currentTimeMillis() - currentTimeMillis));

    InputStream openStream2 = uriStreamOpener.openStream();
    int i = 0;
    try {
      // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees. Every other value, including
      // the default 1 and the mirrored codes, leaves the rotation at 0.
      switch (new ExifInterface(openStream2).getAttributeInt("Orientation", 1)) {
        case 3:
        i = 180;
        break;
        case 6:
        i = 90;
        break;
        case 8:
        i = 270;
      }
    } finally {
      openStream2.close();
    }
    Matrix matrix = new Matrix();
    matrix.postRotate((float) i);
    // With filtering on, a 90 or 270 degree turn swaps the dimensions, so a 4000x3000 decode
    // becomes 3000x4000. At 0 degrees the bitmap keeps its size.
    Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmapDecodeStream, 0, 0, bitmapDecodeStream.getWidth(), bitmapDecodeStream.getHeight(), matrix, true);

    Log.d("CFBitmapUtil", "read + decode + rotate time: " + (System.currentTimeMillis() - currentTimeMillis) + "" + "" + " ms w:" + bitmapCreateBitmap.getWidth() + " h:" + bitmapCreateBitmap.getHeight());

    // The sheet's callback must be a FaceDetector, or the cast throws before anything is emitted.
    double[][] faces = ((FaceDetector) pickPhotoSheet.callback).detectFaces(context, bitmapCreateBitmap);

    Log.d("PickPhotoSheet", "detected " + faces.length);

    Bundle bundle = new Bundle();
    // Consumers read the result under KEY_URI and KEY_DETECTED_FACES. The faces array is stored as
    // a Serializable.
    bundle.putParcelable("KEY_URI", uri2);
    bundle.putSerializable("KEY_DETECTED_FACES", faces);
    emitter.onSuccess(bundle);
  }
}
