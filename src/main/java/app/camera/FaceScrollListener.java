package app.camera;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.CFPickFragment2;
import com.valtelin.client.component.fragment.FaceCursor;

public final class FaceScrollListener extends RecyclerView.r_2 {
    public final CFPickFragment2 fragment;
    public final GridLayoutManager layoutManager;

    public FaceScrollListener(CFPickFragment2 fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    public final void a(int newState, RecyclerView recyclerView) {
        int firstInVisible = layoutManager.T0();
        int DEFAULT_OFFSET = CFPickFragment2.ZERO_OFFSET;
        // Leading camera and demo items are subtracted to get an index among data items. For
        // example, first visible 5 with 1 camera and 2 demo items gives 2. The result is negative
        // while leading items are on screen.
        firstInVisible = firstInVisible - (this.fragment.getCameraItemCount() + this.fragment.getDemoCount());

        FaceCursor cursor = this.fragment.cursor;
        // cursor can be null, and then the position is dropped.
        if(cursor != null) {
            cursor.firstVisiblePosition = firstInVisible;
        }
    }
}
