package app.camera;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.CFPickFragment;

/**
 * Each scroll-state change copies T0() into the cursor's firstVisiblePosition. fragment.cursor
 * must be non-null here.
 */
public final class GalleryScrollListener extends RecyclerView.r_2 {
    public final CFPickFragment fragment;
    public final GridLayoutManager layoutManager;

    public GalleryScrollListener(CFPickFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void a(int newState, RecyclerView recyclerView) {
        int firstInVisible = layoutManager.T0();
        this.fragment.cursor.firstVisiblePosition = firstInVisible;
    }
}
