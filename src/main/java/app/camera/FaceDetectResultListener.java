package app.camera;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.snackbar.Snackbar;

import app.camera2.z0_2;

/**
 * Handles the face-detection result: hides the loading mask, then either shows an error or
 * forwards the faces, letting the user choose when there are several.
 */
public final class FaceDetectResultListener implements androidx.fragment.app.f0_2 {
    public final PickPhotoFragment fragment;
    public final v2.i_2 navController;

    public FaceDetectResultListener(PickPhotoFragment fragment, v2.i_2 navController) {
        this.fragment = fragment;
        this.navController = navController;
    }

    @Override
    public final void d(Bundle bundle, String s) {
        PickPhotoFragment fragment = this.fragment;
        FrameLayout loadingMask = (FrameLayout) fragment.binding.g;
        loadingMask.setVisibility(View.GONE);
        double[][] faces = (double[][]) bundle.getSerializable("KEY_DETECTED_FACES");
        v2.i_2 navController = this.navController;
        // A missing or empty faces array both count as no face; the bundle's KEY_ERROR text wins
        // over the default message.
        if (faces == null || faces.length == 0) {
            navController.o();

            String errorMsg = bundle.getString("KEY_ERROR");
            if (errorMsg == null) {
                errorMsg = fragment.t(R.string.toast_no_face_found);
            }
            Log.d("PickPhotoFragment", "show snackbar");
            Snackbar.h(fragment.K, errorMsg, Snackbar.LENGTH_LONG).i();
        } else {
            Uri uri = bundle.getParcelable("KEY_URI");
            Log.d("PickPhotoFragment", "uri " + uri + " faces: " + faces.length);

            FacePickCallback pickCallback = new FacePickCallback(fragment, faces, uri);
            // With several faces, the pick screen gets the uri and all faces, and the listener for
            // RESULT_KEY_FACE_INDEX wraps this same callback; a single face goes in directly as
            // index 0.
            if (faces.length > 1) {
                /*several faces: let the user pick one*/
                Bundle argsBundle = new Bundle();
                argsBundle.putParcelable("ARG_PARAM_URI", uri);
                argsBundle.putSerializable("ARG_PARAM_FACES", faces);
                navController.m(R.id.dg_action_pick_face, argsBundle, null, null);
                FragmentManager fragmentManager1 = fragment.Y().z();
                fragmentManager1.b0("RESULT_KEY_FACE_INDEX", fragment.w(), new z0_2(4, pickCallback));
            } else {
                /*only one face*/
                pickCallback.invoke(0);
            }
        }

    }

}
