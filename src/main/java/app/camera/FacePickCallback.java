package app.camera;

import android.net.Uri;
import android.os.Bundle;

/**
 * Publishes the chosen face, its index and the image uri as the RESULT_IMAGE_ON_FACE_PICKED
 * result.
 */
public final class FacePickCallback implements md.l_2 {
    public final PickPhotoFragment fragment;
    public final double[][] faces;
    public final Uri imageUri;

    public FacePickCallback(PickPhotoFragment fragment, double[][] faces, Uri imageUri) {
        this.fragment = fragment;
        this.faces = faces;
        this.imageUri = imageUri;
    }

    @Override
    public final Object invoke(Object o) {
        // index must lie within faces; out of range throws ArrayIndexOutOfBoundsException, and
        // null throws when unboxed.
        Integer index = (Integer) o;
        int DEFAULT_POSITION = PickPhotoFragment.DEFAULT_POSITION;
        androidx.fragment.app.m_2 fragment = this.fragment;
        Bundle bundle = new Bundle();
        bundle.putDoubleArray("KEY_PICKED_FACE", faces[index]);
        bundle.putInt("KEY_PICKED_INDEX", index);
        bundle.putParcelable("KEY_URI", this.imageUri);
        fragment.q().a0(bundle, "PickPhotoFragment.RESULT_IMAGE_ON_FACE_PICKED");
        return null;
    }

}
