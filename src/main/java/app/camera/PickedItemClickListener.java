package app.camera;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.valtelin.client.component.fragment.CFPickFragment;

/**
 * Reports a tapped item to the activity if it implements PickResultListener, otherwise to the
 * fragment's pickListener. With neither, the tap does nothing.
 */
public final class PickedItemClickListener implements View.OnClickListener {
    public final CFPickFragment.PickAdapter owner;
    public final long itemId;
    public final long dateAdded;
    public final Uri uri;

    public PickedItemClickListener(
            CFPickFragment.PickAdapter owner,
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
        CFPickFragment fragment = owner.this$0;
        int DEFAULT_OFFSET = CFPickFragment.DEFAULT_OFFSET;
        androidx.fragment.app.q_2 activity = fragment.l();
        CFPickFragment.PickResultListener listener;
        if (activity instanceof CFPickFragment.PickResultListener) {
            listener = (CFPickFragment.PickResultListener) activity;
        } else {
            listener = fragment.pickListener;
        }
        Log.d("CFPickFragment", "#############################3 onPicked: " + listener);
        if (listener != null) {
            int mediaType = fragment.mediaType;
            // mediaType 1 sends a VideoItem that carries dateAdded, 2 sends an ImageItem, and any
            // other value is ignored.
            if (mediaType == 1) {
                listener.a(new CFPickFragment.VideoItem(itemId, uri, dateAdded));
            } else if (mediaType == 2) {
                listener.b(new CFPickFragment.ImageItem(itemId, uri));
            }
        }
    }
}
