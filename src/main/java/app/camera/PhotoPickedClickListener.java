/*
 * Handles a tap on a media grid item by sending a video or image item to the pick listener, chosen
 * from the activity first and the fragment's resultListener second. The thumbnail is always
 * registered as a shared element, while saving the click position and the callback happen only
 * when a listener exists.
 */
package app.camera;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.component.fragment.PickPhotoFragment;

public final class PhotoPickedClickListener implements View.OnClickListener {
    public final PickPhotoFragment.MediaViewHolder host;
    /**
     * Media id passed on as the item's id in both item types.
     */
    public final long mediaId;
    public final int position;
    public final long timeTaken;
    public final Uri uri;

    public PhotoPickedClickListener(PickPhotoFragment.MediaViewHolder mediaViewHolder, int i, long j, Uri uri, long j2, int i2) {
        this.host = mediaViewHolder;
        this.position = i;
        this.mediaId = j;
        this.uri = uri;
        this.timeTaken = j2;
    }

    @Override
    public void onClick(View view) {
        long j = this.mediaId;
        Uri uri = this.uri;
        long j2 = this.timeTaken;
        PickPhotoFragment.PickListener listener;
        PickPhotoFragment.MediaViewHolder mediaViewHolder = this.host;
        FragmentActivity activity = mediaViewHolder.fragment.getActivity();
        if (activity instanceof PickPhotoFragment.PickListener) {
            listener = (PickPhotoFragment.PickListener) activity;
        } else {
            listener = mediaViewHolder.fragment.resultListener;
        }
        Log.d("CFPickFragment2", "#############################3 onPicked: " + listener);
        View sharedView = mediaViewHolder.binding.thumbnail;
        Log.d("CFPickFragment2", "width:" + sharedView.getMeasuredWidth() + " height:" + sharedView.getMeasuredHeight() + " state:" + sharedView.getMeasuredState() + " bound:" + sharedView.getClipBounds());
        // Added before the null check, so the shared element is set even when no listener receives
        // the pick.
        PickPhotoFragment.addSharedElement(mediaViewHolder.fragment, mediaViewHolder.binding.thumbnail);
        if (listener != null) {
            mediaViewHolder.fragment.viewModel.savedState.set("PickPhotoModel.KEY_CLICK_POSITION", Integer.valueOf(this.position));
            // mediaType 1 sends a VideoItem carrying the capture time, 2 sends an ImageItem; any
            // other value saves the position but sends nothing.
            if (mediaViewHolder.fragment.mediaType == 1) {
                listener.onVideoPicked(new PickPhotoFragment.VideoItem(j, uri, j2));
            } else if (mediaViewHolder.fragment.mediaType == 2) {
                listener.onImagePicked(new PickPhotoFragment.ImageItem(j, uri));
            }
        }
    }
}
