/*
 * Receives the outcome of face detection for a picked image and routes it. With no faces it leaves
 * the current screen and shows an error snackbar. With one face it reports that face at once; with
 * several it opens a face picker and waits for the chosen index. Both reporting paths go through
 * FacePickCallback.
 */
package app.camera;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.snackbar.Snackbar;

import app.camera2.MultiCallback;

public final class FaceDetectResultListener implements androidx.fragment.app.FragmentResultListener {
    public final PickPhotoFragment fragment;
    public final NavController navController;

    public FaceDetectResultListener(PickPhotoFragment fragment, NavController navController) {
        this.fragment = fragment;
        this.navController = navController;
    }

    @Override
    public final void onFragmentResult(String s, Bundle bundle) {
        PickPhotoFragment fragment = this.fragment;
        FrameLayout loadingMask = (FrameLayout) fragment.binding.g;
        // Reverses the visibility that sendPickResult set before detection started, whatever the
        // outcome is.
        loadingMask.setVisibility(View.GONE);
        double[][] faces = (double[][]) bundle.getSerializable("KEY_DETECTED_FACES");
        NavController navController = this.navController;
        // A missing array and an empty array are both handled as no face found.
        if (faces == null || faces.length == 0) {
            navController.popBackStack();

            String errorMsg = bundle.getString("KEY_ERROR");
            // The detector's own error message is shown when present; otherwise a generic no-face
            // text is used.
            if (errorMsg == null) {
                errorMsg = fragment.getString(R.string.toast_no_face_found);
            }
            Log.d("PickPhotoFragment", "show snackbar");
            Snackbar.make(fragment.getView(), errorMsg, Snackbar.LENGTH_LONG).show();
        } else {
            Uri uri = bundle.getParcelable("KEY_URI");
            Log.d("PickPhotoFragment", "uri " + uri + " faces: " + faces.length);

            FacePickCallback pickCallback = new FacePickCallback(fragment, faces, uri);
            // For example, three faces open the picker with the URI and all three face arrays,
            // while one face skips the picker and reports index 0.
            if (faces.length > 1) {
                /*several faces: let the user pick one*/
                Bundle argsBundle = new Bundle();
                argsBundle.putParcelable("ARG_PARAM_URI", uri);
                argsBundle.putSerializable("ARG_PARAM_FACES", faces);
                navController.navigate(R.id.dg_action_pick_face, argsBundle, null, null);
                FragmentManager fragmentManager1 = fragment.requireActivity().getSupportFragmentManager();
                // The picker's index comes back on the activity's fragment manager. The listener
                // is scoped to this fragment's view lifecycle, so it is dropped along with the
                // view.
                fragmentManager1.setFragmentResultListener("RESULT_KEY_FACE_INDEX", fragment.getViewLifecycleOwner(), new MultiCallback(6, pickCallback));
            } else {
                /*only one face*/
                pickCallback.invoke(0);
            }
        }

    }

}
