package app.camera;

import android.view.View;
import android.widget.ImageView;

import com.valtelin.client.component.fragment.PickPhotoFragment;

import picker.ui.PickPhotoModel;

/**
 * Stores the tapped position under KEY_CLICK_POSITION and registers the image as a shared element
 * before setting cropping to TRUE, which opens the camera. That way both are in place for whatever reacts to the flag.
 */
public final class FaceItemClickListener implements View.OnClickListener {
    public final PickPhotoFragment.CameraViewHolder holder;
    public final int position;
    public final View imageView;

    public FaceItemClickListener(PickPhotoFragment.CameraViewHolder holder, int position, ImageView imageView) {
        this.holder = holder;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        PickPhotoFragment fragment = holder.fragment;
        PickPhotoModel model = fragment.viewModel;
        Integer position = this.position;
        model.savedState.set("PickPhotoModel.KEY_CLICK_POSITION", position);
        PickPhotoFragment.addSharedElement(fragment, imageView);
        fragment.viewModel.cropping.setValue(Boolean.TRUE);
    }
}
