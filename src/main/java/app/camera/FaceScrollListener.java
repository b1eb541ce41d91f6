/*
 * Keeps the fragment's face cursor in step with the grid's scroll position, counted in face items
 * rather than adapter positions, each time the scroll state changes.
 */
package app.camera;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.PickPhotoFragment;
import com.valtelin.client.component.fragment.FaceCursor;

public final class FaceScrollListener extends RecyclerView.OnScrollListener {
    public final PickPhotoFragment fragment;
    public final GridLayoutManager layoutManager;

    public FaceScrollListener(PickPhotoFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int firstInVisible = layoutManager.findFirstVisibleItemPosition();
        int DEFAULT_OFFSET = PickPhotoFragment.ZERO_OFFSET;
        // Leading camera and demo items are not faces. For example, first visible 5 with one
        // camera item and two demos gives 2; while those leading items are on screen the result is
        // negative.
        firstInVisible = firstInVisible - (this.fragment.getCameraItemCount() + this.fragment.getDemoCount());

        FaceCursor cursor = this.fragment.cursor;
        // Without a cursor, the scroll position is simply not recorded.
        if(cursor != null) {
            cursor.consumedCount = firstInVisible;
        }
    }
}
