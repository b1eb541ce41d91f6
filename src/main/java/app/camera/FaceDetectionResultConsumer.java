/*
 * Handles a face-detection result, a Triple of uri, face array and bitmap: it records the image
 * and faces in the model, then either hands one face straight to the fragment or opens the
 * pick-face screen and waits for the chosen index. FaceSelectionResultListener finishes that
 * second path the same way the direct path ends.
 */
package app.camera;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import com.valtelin.client.cartoon.profile.cn.R;

import kotlin.Triple;

import io.reactivex.rxjava3.functions.Consumer;

import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

public final class FaceDetectionResultConsumer implements Consumer {
    public final AbstractPickPhotoFragment fragment;
    public final NavController navigator;
    public final Uri uri;

    public FaceDetectionResultConsumer(AbstractPickPhotoFragment abstractPickPhotoFragment, Uri uri, NavController router) {
        this.fragment = abstractPickPhotoFragment;
        this.uri = uri;
        this.navigator = router;
    }

    @Override
    public final void accept(Object obj) {
        Triple result = (Triple) obj;
        AbstractPickPhotoFragment abstractPickPhotoFragment = this.fragment;
        abstractPickPhotoFragment.onNoResult();
        double[][] faces = (double[][]) result.getSecond();
        Uri uri = (Uri) result.getFirst();
        Log.d("AbsPickPhotoFragment2", "uri " + uri + " faces: " + faces.length);
        // The uri saved is the one given at construction; the result's own uri is the one logged
        // and sent to pick-face.
        abstractPickPhotoFragment.model.saveImageUri(this.uri);
        abstractPickPhotoFragment.model.savedState.set("PickPhotoModel.KEY_FACES", faces);
        abstractPickPhotoFragment.model.detecting.setValue(Boolean.TRUE);
        // A missing flag reads as FALSE and a null value fails Boolean.TRUE.equals, so pick-face
        // opens only with an explicit true and two or more faces. Example: 3 faces with the flag
        // unset go straight to faces[0].
        if (faces.length <= 1 || !Boolean.TRUE.equals(abstractPickPhotoFragment.model.savedState.getLiveData("PickPhotoModel.ARG_PARAM_ENABLE_PICK_FACE", Boolean.FALSE).getValue())) {
            Bitmap newResBitmap = (Bitmap) result.getThird();
            abstractPickPhotoFragment.prepareResources();
            if (faces.length <= 0 || faces.length <= 0) {
                abstractPickPhotoFragment.onFacePicked(new double[0]);
                return;
            }
            abstractPickPhotoFragment.onFacePicked(faces[0]);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_PARAM_URI", uri);
        bundle.putSerializable("ARG_PARAM_FACES", faces);
        Pair pair = abstractPickPhotoFragment.createTransitionExtras(abstractPickPhotoFragment.model.selectedViews.getValue());
        this.navigator.navigate(R.id.dg_action_pick_face, bundle, (NavOptions) pair.second, (Navigator.Extras) pair.first);
        String state = abstractPickPhotoFragment.model.imageUri.getValue();
        // Registered after navigating, on the activity's fragment manager and bound to this
        // fragment's view lifecycle, so the index returned under RESULT_KEY_FACE_INDEX reaches
        // FaceSelectionResultListener.
        abstractPickPhotoFragment.requireActivity().getSupportFragmentManager().setFragmentResultListener("RESULT_KEY_FACE_INDEX", abstractPickPhotoFragment.getViewLifecycleOwner(), new FaceSelectionResultListener(abstractPickPhotoFragment, this.uri, result, faces));
    }
}
