/*
 * Reports a tapped gallery item to a pick listener as a video or an image, depending on the
 * fragment's media type. The listener is the hosting activity when it implements the listener
 * interface; otherwise it is the fragment's resultListener.
 */
package app.camera;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtelin.client.component.fragment.MediaPickFragment;

public final class PickedItemClickListener implements View.OnClickListener {
    /**
     * Adapter whose fragment supplies the media type and the fallback listener.
     */
    public final MediaPickFragment.PickAdapter owner;
    public final long itemId;
    public final long dateAdded;
    public final Uri uri;

    public PickedItemClickListener(
            MediaPickFragment.PickAdapter owner,
            long itemId,
            Uri uri,
            long dateAdded, int position
    ) {
        this.owner = owner;
        this.itemId = itemId;
        this.uri = uri;
        this.dateAdded = dateAdded;
    }

    public final void onClick(View it) {
        long itemId = this.itemId;
        Uri uri = this.uri;
        long dateAdded = this.dateAdded;
        MediaPickFragment fragment = owner.fragment;
        int DEFAULT_OFFSET = MediaPickFragment.DEFAULT_OFFSET;
        FragmentActivity activity = fragment.getActivity();
        MediaPickFragment.PickResultListener listener;
        // The activity takes precedence over the fragment's own listener.
        if (activity instanceof MediaPickFragment.PickResultListener) {
            listener = (MediaPickFragment.PickResultListener) activity;
        } else {
            listener = fragment.resultListener;
        }
        Log.d("CFPickFragment", "#############################3 onPicked: " + listener);
        // With no listener at all, the tap is only logged.
        if (listener != null) {
            int mediaType = fragment.mediaType;
            // Type 1 sends a video item that includes its date added, and type 2 sends an image
            // item with id and URI only; any other type sends nothing.
            if (mediaType == 1) {
                listener.onVideoPicked(new MediaPickFragment.VideoItem(itemId, uri, dateAdded));
            } else if (mediaType == 2) {
                listener.onImagePicked(new MediaPickFragment.ImageItem(itemId, uri));
            }
        }
    }
}
