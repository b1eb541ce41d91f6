package app.camera;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valtelin.client.component.fragment.PickFaceFragment;

import app.camera2.StateTransitionRunnable;
import loaderrors.LoadException;
import loading.LoadListener;

/**
 * Shows the loaded face drawable; a failed load is only logged.
 */
public final class FaceThumbnailTarget implements LoadListener<Drawable> {
  public final PickFaceFragment fragment;

  public FaceThumbnailTarget(PickFaceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onReady(Object resource) {
    Drawable drawable = (Drawable) resource;
    Log.d("FEPickFaceFragment", "w:" + drawable.getIntrinsicWidth() + " h:" + drawable.getIntrinsicHeight());
    // Posted to the face view so the update runs on its thread after pending layout.
    fragment.binding.faceView.post(new StateTransitionRunnable(this, 4, drawable));
  }

  @Override
  public final void onFailed(LoadException e) {
    // The view is left unchanged on failure.
    Log.e("FEPickFaceFragment", "onLoadFailed", e);
  }
}
