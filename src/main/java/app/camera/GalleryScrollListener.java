/*
 * Records the first visible grid position in the fragment's face cursor whenever the scroll state
 * changes.
 */
package app.camera;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.MediaPickFragment;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final MediaPickFragment fragment;
    public final GridLayoutManager layoutManager;

    public GalleryScrollListener(MediaPickFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int firstInVisible = layoutManager.findFirstVisibleItemPosition();
        // Unlike the face list, no leading items are subtracted here; an empty grid reports
        // RecyclerView.NO_POSITION, which is -1.
        this.fragment.faceCursor.consumedCount = firstInVisible;
    }
}
