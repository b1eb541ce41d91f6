/*
 * Glide listener for PickFaceFragment2's picture. On success it logs the size, posts the drawable
 * to the root view inside a DispatchRunnable2, and resumes the postponed enter transition. A
 * failed load also resumes the transition.
 */
package app.camera;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valtelin.client.component.fragment.PickFaceFragment2;

import app.camera2.DispatchRunnable2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class FaceLoadTarget implements RequestListener<Drawable> {
  public final PickFaceFragment2 fragment;

  public FaceLoadTarget(PickFaceFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
    Drawable drawable = (Drawable) resource;
    Log.d("FEPickFaceFragment2", "w:" + drawable.getIntrinsicWidth() +
        " h:" + drawable.getIntrinsicHeight());
    // Posting runs the dispatch later from the root view's message queue, after Glide has returned
    // from this callback.
    fragment.binding.root.post(new DispatchRunnable2(this, 8, drawable));
    fragment.startPostponedEnterTransition();
    // false lets Glide put the drawable into the image view as well.
    return false;
  }

  @Override
  public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
    Log.e("FEPickFaceFragment2", "onLoadFailed", e);
    // Resuming on failure too keeps the postponed enter transition from staying paused when the
    // image never arrives.
    fragment.startPostponedEnterTransition();
    // Returning false lets Glide carry on with its normal failure handling for the target.
    return false;
  }
}
