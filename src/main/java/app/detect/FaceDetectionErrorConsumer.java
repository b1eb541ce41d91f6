package app.detect;

import android.util.Log;
import android.view.View;

import androidx.navigation.NavController;

import com.google.android.material.snackbar.Snackbar;
import com.valtelin.client.cartoon.profile.cn.R;

import app.camera.AbstractPickPhotoFragment;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles a failed face detection of the picked photo ("No face found" or a load error): the
 * picker leaves its loading state and takes picks again, steps back to the gallery from a page above
 * it (the camera) and tells the user.
 */
public final class FaceDetectionErrorConsumer implements Consumer<Throwable> {
    public final AbstractPickPhotoFragment fragment;
    public final NavController navController;

    public FaceDetectionErrorConsumer(AbstractPickPhotoFragment fragment, NavController navController) {
        this.fragment = fragment;
        this.navController = navController;
    }

    @Override
    public void accept(Throwable error) {
        Log.e("AbsPickPhotoFragment2", "face detection failed", error);
        fragment.onNoResult();
        fragment.navigating = false;
        navController.popBackStack(R.id.PickMediaFragment, false);
        View view = fragment.getView();
        if (view != null) {
            String message = error.getMessage();
            if (message == null || error instanceof IllegalStateException) {
                message = fragment.getString(R.string.toast_no_face_found);
            }
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }
}
