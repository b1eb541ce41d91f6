package app.camera;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.Observer;

import com.valtelin.client.component.fragment.CFCameraFragment2;

/**
 * Reacts to the first STREAMING preview state only.
 */
public final class PreviewStateObserver implements Observer {
  public final CFCameraFragment2 fragment;

  public PreviewStateObserver(CFCameraFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    PreviewView.StreamState state = (PreviewView.StreamState) value;
    // transitionPending makes the postponed transition start at most once per fragment, even if streaming is reported
    // again.
    if (!fragment.transitionPending && PreviewView.StreamState.STREAMING.equals(state)) {
      fragment.transitionPending = true;
      fragment.startPostponedEnterTransition();
    }
  }
}
