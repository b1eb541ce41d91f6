/*
 * Watches the preview stream state of CFCameraFragment2 and resumes its postponed enter transition
 * when frames first arrive.
 */
package app.camera;

import androidx.camera.view.PreviewView;

import com.valtelin.client.component.fragment.CFCameraFragment2;

public final class PreviewStateObserver implements androidx.lifecycle.Observer {
  public final CFCameraFragment2 fragment;

  public PreviewStateObserver(CFCameraFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    PreviewView.StreamState state = (PreviewView.StreamState) value;
    // transitionPending works as a once-only flag: the first STREAMING state starts the
    // transition, and any later state is ignored.
    if (!fragment.transitionPending && PreviewView.StreamState.STREAMING.equals(state)) {
      fragment.transitionPending = true;
      fragment.startPostponedEnterTransition();
    }
  }
}
