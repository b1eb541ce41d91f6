/*
 * Receives the face index chosen on the pick-face screen and finishes the pick: resources are
 * prepared, then the matching face row goes to the fragment.
 */
package app.camera;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import kotlin.Triple;

public final class FaceSelectionResultListener implements FragmentResultListener {
    public final AbstractPickPhotoFragment fragment;
    public final double[][] faces;
    public final Triple result;

    public FaceSelectionResultListener(AbstractPickPhotoFragment abstractPickPhotoFragment, Uri uri, Triple triple, double[][] dArr) {
        this.fragment = abstractPickPhotoFragment;
        this.result = triple;
        this.faces = dArr;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        AbstractPickPhotoFragment abstractPickPhotoFragment = this.fragment;
        int i2 = bundle.getInt("RESULT_KEY_FACE_INDEX");
        Bitmap newResBitmap = (Bitmap) this.result.getThird();
        abstractPickPhotoFragment.prepareResources();
        // A missing index reads as 0; an index at or past the end, or an empty face list, yields
        // an empty array. Example: with 3 faces, index 2 picks faces[2] and index 3 yields an
        // empty array.
        if (this.faces.length <= 0 || this.faces.length <= i2) {
            abstractPickPhotoFragment.onFacePicked(new double[0]);
            return;
        }
        abstractPickPhotoFragment.onFacePicked(this.faces[i2]);
    }
}
