package app.camera;

import android.view.View;
import android.widget.ImageView;

import com.valtelin.client.component.fragment.CFPickFragment2;

import picker.ui.PickPhotoModel;

/**
 * Stores the tapped position under KEY_CLICK_POSITION and registers the image as a shared element
 * before setting itemClicked to TRUE. That way both are in place for whatever reacts to the flag.
 */
public final class FaceItemClickListener implements View.OnClickListener {
    public final CFPickFragment2.CameraViewHolder holder;
    public final int position;
    public final View imageView;

    public FaceItemClickListener(CFPickFragment2.CameraViewHolder holder, int position, ImageView imageView) {
        this.holder = holder;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View v) {
        CFPickFragment2 fragment = holder.this$0;
        PickPhotoModel model = fragment.viewModel;
        Integer position = this.position;
        model.savedState.e("PickPhotoModel.KEY_CLICK_POSITION", position);
        CFPickFragment2.addSharedElement(fragment, imageView);
        fragment.viewModel.itemClicked.k(Boolean.TRUE);
    }
}
