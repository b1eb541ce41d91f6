/*
 * Reports one face chosen from a detection result. Given an index, it posts that face's coordinate
 * array, the index and the image URI to the parent fragment manager under the face-picked result
 * key.
 */
package app.camera;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FacePickCallback implements Function1<Integer, Unit> {
    public final PickPhotoFragment fragment;
    public final double[][] faces;
    public final Uri imageUri;

    public FacePickCallback(PickPhotoFragment fragment, double[][] faces, Uri imageUri) {
        this.fragment = fragment;
        this.faces = faces;
        this.imageUri = imageUri;
    }

    @Override
    public final Unit invoke(Integer o) {
        Integer index = (Integer) o;
        int DEFAULT_POSITION = PickPhotoFragment.DEFAULT_POSITION;
        Fragment fragment = this.fragment;
        Bundle bundle = new Bundle();
        // The index must fall within faces; for example, index 2 with two faces throws
        // ArrayIndexOutOfBoundsException.
        bundle.putDoubleArray("KEY_PICKED_FACE", faces[index]);
        bundle.putInt("KEY_PICKED_INDEX", index);
        bundle.putParcelable("KEY_URI", this.imageUri);
        fragment.getParentFragmentManager().setFragmentResult("PickPhotoFragment.RESULT_IMAGE_ON_FACE_PICKED", bundle);
        return Unit.INSTANCE;
    }

}
