/*
 * Handles a tap on a demo image in the grid: the tapped position is saved, the thumbnail is added
 * as a shared element, and an ImageItem with id 0 and the demo uri is sent to the pick listener.
 */
package app.camera;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.component.fragment.PickPhotoFragment;

public final class PhotoItemClickListener implements View.OnClickListener {
    public final PickPhotoFragment.DemoViewHolder host;
    public final int position;
    public final Uri uri;

    public PhotoItemClickListener(PickPhotoFragment.DemoViewHolder demoViewHolder, int i, Uri uri) {
        this.host = demoViewHolder;
        this.position = i;
        this.uri = uri;
    }

    @Override
    public void onClick(View view) {
        this.host.fragment.viewModel.savedState.set("PickPhotoModel.KEY_CLICK_POSITION", Integer.valueOf(this.position));
        PickPhotoFragment.addSharedElement(this.host.fragment, this.host.binding.thumbnail);
        FragmentActivity activity = this.host.fragment.getActivity();
        PickPhotoFragment.PickListener listener;
        // The activity takes precedence when it implements PickListener; only otherwise is the
        // fragment's resultListener used.
        if (activity instanceof PickPhotoFragment.PickListener) {
            listener = (PickPhotoFragment.PickListener) activity;
        } else {
            listener = this.host.fragment.resultListener;
        }
        listener.onImagePicked(new PickPhotoFragment.ImageItem(0L, this.uri));
    }
}
