/*
 * Tapping a face in PickFaceFragment2 prepares the tapped thumbnail as a shared element and then
 * publishes the face index as a fragment result. The thumbnail and its transition name are
 * published through the shared view model before the result.
 */
package app.camera;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.valtelin.client.component.fragment.PickFaceFragment2;

import java.util.ArrayList;

public final class PickFaceClickListener implements View.OnClickListener {

  public final PickFaceFragment2 fragment;
  public final View thumbView;
  public final int faceIndex;

  public PickFaceClickListener(PickFaceFragment2 fragment, View thumbView, int faceIndex) {
    this.fragment = fragment;
    this.thumbView = thumbView;
    this.faceIndex = faceIndex;
  }

  @Override
  public final void onClick(View v) {
    Log.d("FEPickFaceFragment2", "width:" + thumbView.getMeasuredWidth() +
        " height:" + thumbView.getMeasuredHeight() +
        " state:" + thumbView.getMeasuredState() +
        " bound:" + thumbView.getClipBounds() +
        " view:" + thumbView);
    ArrayList<Pair<View, String>> pairs = new ArrayList<>();
    // The tapped thumbnail gets the fixed name just before it is paired and published, so the pair
    // carries that name.
    thumbView.setTransitionName("PickFaceFragment2.TRANSITION_NAME");
    pairs.add(new Pair<>(thumbView, thumbView.getTransitionName()));
    // The selected views are set before the result is sent, so whatever handles the result can
    // already read them from the shared view model.
    fragment.sharedViewModel.selectedViews.setValue(pairs);

    Log.d("FEPickFaceFragment2", "picked " + faceIndex);
    Bundle bundle = new Bundle();
    bundle.putInt("RESULT_KEY_FACE_INDEX", faceIndex);
    // Published on the activity's FragmentManager under the same key as the bundle entry.
    fragment.requireActivity().getSupportFragmentManager().setFragmentResult("RESULT_KEY_FACE_INDEX", bundle);
  }
}
