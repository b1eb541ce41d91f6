package app.camera;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valtelin.client.component.fragment.PickFaceFragment2;

import app.camera2.DispatchRunnable2;
import loaderrors.LoadException;
import loading.LoadListener;

/**
 * Loads the face drawable and calls j0 whether the load succeeds or fails.
 */
public final class FaceLoadTarget implements LoadListener<Drawable> {
  public final PickFaceFragment2 fragment;

  public FaceLoadTarget(PickFaceFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onReady(Object resource) {
    Drawable drawable = (Drawable) resource;
    Log.d("FEPickFaceFragment2", "w:" + drawable.getIntrinsicWidth() +
        " h:" + drawable.getIntrinsicHeight());
    // Posted to the face view so the drawable is applied on its thread.
    fragment.binding.faceView.post(new DispatchRunnable2(this, 8, drawable));
    // Called on both paths, so anything waiting on it is never left pending after a load failure.
    fragment.j0();
  }

  @Override
  public final void onFailed(LoadException e) {
    Log.e("FEPickFaceFragment2", "onLoadFailed", e);
    fragment.j0();
  }
}
