/*
 * Tapping a face in PickFaceFragment publishes that face's index as a fragment result on the
 * activity's FragmentManager.
 */
package app.camera;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valtelin.client.component.fragment.PickFaceFragment;

public final class FaceClickListener implements View.OnClickListener {

  public final PickFaceFragment fragment;
  public final int faceIndex;

  public FaceClickListener(PickFaceFragment fragment, int faceIndex) {
    this.fragment = fragment;
    this.faceIndex = faceIndex;
  }

  @Override
  public final void onClick(View v) {
    Log.d("FEPickFaceFragment", "picked " + faceIndex);
    Bundle bundle = new Bundle();
    bundle.putInt("RESULT_KEY_FACE_INDEX", faceIndex);
    // The request key matches the bundle key, so a listener registered on the activity for
    // RESULT_KEY_FACE_INDEX reads the index under the same name.
    fragment.requireActivity().getSupportFragmentManager().setFragmentResult("RESULT_KEY_FACE_INDEX", bundle);
  }
}
