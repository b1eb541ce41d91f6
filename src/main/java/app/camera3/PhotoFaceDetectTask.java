/*
 * Loads a picked photo within a 2048x2048 size bound, runs the fragment's face detector on it and
 * emits the uri, the faces and the bitmap as a Triple. A photo with no face ends as an error
 * instead of an empty result. The same object also acts as a future resolver that stores its
 * completer.
 */
package app.camera3;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.util.Size;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.AbstractPickPhotoFragment;
import app.media.ExifBitmapLoader;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import kotlin.Triple;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One object serves two roles. attach() needs target to be an AtomicReference and argument a
 * String. subscribe() needs an AbstractPickPhotoFragment and a Uri, and otherwise fails with
 * ClassCastException.
 */
public final class PhotoFaceDetectTask implements CallbackToFutureAdapter.Resolver<Object>,
    SingleOnSubscribe<Triple<Uri, double[][], Bitmap>> {

  public final Object target;
  public final Comparable argument;

  /**
   * The Comparable comes first in the parameters but is stored as the second field, argument.
   */
  public PhotoFaceDetectTask(Comparable comparable, Object obj) {
    this.target = obj;
    this.argument = comparable;
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
    AtomicReference atomicReference = (AtomicReference) this.target;
    String str = (String) this.argument;
    atomicReference.set(completer);
    // The returned string only labels the future, so a name of "cam" gives "cam-status".
    return str + "-status";
  }

  @Override
  public void subscribe(SingleEmitter<Triple<Uri, double[][], Bitmap>> emitter) throws IOException {
    AbstractPickPhotoFragment fragmentPickphoto = (AbstractPickPhotoFragment) this.target;
    Uri uri = (Uri) this.argument;
    int intDefault = AbstractPickPhotoFragment.Companion.getDefaultInt();
    Context context = fragmentPickphoto.requireContext();

    // Boolean.TRUE.equals treats a missing or null saved value as false. Only an explicit true
    // copies the uri into cache.png and switches to that file's uri.
    if (Boolean.TRUE.equals(fragmentPickphoto.model.savedState.getLiveData("PickPhotoModel.KEY_COPY_TO_CACHE", Boolean.FALSE).getValue())) {
      File file = new File(context.getExternalCacheDir(), "cache.png");
      androidx.activity.y_2.o(context, uri, file);
      uri = Uri.fromFile(file);
    }

    Uri uri2 = uri;
    // The Size passed here is the bound given to loadScaledBitmap. The emitted bitmap is this
    // loaded one, not the original image.
    Bitmap bitmap = ExifBitmapLoader.loadScaledBitmap(context, uri2, new Size(2048, 2048));

    double[][] faces = fragmentPickphoto.getConfig().detectFaces(context, bitmap);

    if (faces.length == 0) {
      // Throwing inside subscribe makes Single.create report the error through onError, so
      // subscribers never get a Triple with an empty face array.
      throw new IllegalStateException("No face found");
    }

    double abs = faces[0][4];

    Log.d("AbsPickPhotoFragment2", "detected " + faces.length);
    // The Triple holds, in order, the uri that was loaded (the cache copy when one was made),
    // every detected face and the bitmap.
    emitter.onSuccess(new Triple<>(uri2, faces, bitmap));
  }
}
