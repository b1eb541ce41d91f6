/*
 * Glide listener for PickFaceFragment's picture. When the image is ready it logs its size and
 * posts the drawable to the root view inside a DispatchRunnable; on failure it only logs. Both
 * callbacks return false, so Glide continues its normal handling.
 */
package app.camera;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valtelin.client.component.fragment.PickFaceFragment;

import app.camera2.DispatchRunnable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class FaceThumbnailTarget implements RequestListener<Drawable> {
  public final PickFaceFragment fragment;

  public FaceThumbnailTarget(PickFaceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    Log.d("FEPickFaceFragment", "w:" + drawable.getIntrinsicWidth() + " h:" + drawable.getIntrinsicHeight());
    // Posting defers the dispatch to the root view's message queue, after Glide's callback has
    // returned.
    fragment.binding.root.post(new DispatchRunnable(this, 5, drawable));
    // false leaves Glide free to set the drawable on its target as well.
    return false;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    Log.e("FEPickFaceFragment", "onLoadFailed", e);
    // Unlike the PickFaceFragment2 listener, nothing here depends on the load succeeding, so a
    // failure is only logged.
    return false;
  }
}
