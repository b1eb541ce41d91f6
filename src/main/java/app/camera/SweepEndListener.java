/*
 * When the shutter's sweep animation ends, the recording is closed, which stops it, and the ring's
 * sweep is reset to 0 so it shows as empty again.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.valtelin.client.component.fragment.CFCameraFragment;
import com.valtelin.client.component.view.CFCirlcleEraseImageButton;

import androidx.camera.video.Recording;

public final class SweepEndListener extends AnimatorListenerAdapter {
  public final CFCameraFragment fragment;
  public final Recording closeable;

  public SweepEndListener(CFCameraFragment fragment, Recording closeable) {
    super();
    this.fragment = fragment;
    this.closeable = closeable;
  }

  @Override
  public final void onAnimationEnd(Animator animation, boolean isReverse) {
    Log.d("CFCameraFragment", "end");
    // The recording is closed before the ring is reset, so it stops as soon as the sweep reaches
    // its end.
    closeable.close();
    ((CFCirlcleEraseImageButton) fragment.binding.shutterButton).setSweepDegree(0.0f);
  }
}
