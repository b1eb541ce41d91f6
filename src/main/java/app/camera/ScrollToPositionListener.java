/*
 * Scrolls the fragment's recycler view to one position after its next layout, then stops
 * listening.
 */
package app.camera;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.PickPhotoFragment;

public final class ScrollToPositionListener implements View.OnLayoutChangeListener {
    public final PickPhotoFragment fragment;
    public final int position;

    public ScrollToPositionListener(PickPhotoFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int position = this.position;
        Log.d("CFPickFragment2", "scroll to " + position);
        // The listener is removed first so the scroll happens on one layout only, since the scroll
        // itself triggers another layout.
        this.fragment.recyclerView.removeOnLayoutChangeListener(this);
        RecyclerView.LayoutManager layoutManager = this.fragment.recyclerView.getLayoutManager();
        View viewAtPosition = layoutManager.findViewByPosition(position);
        Log.d("CFPickFragment2", "viewAtPosition " + viewAtPosition);
        // A scroll happens when the item has no laid-out view yet, or when isViewPartiallyVisible,
        // with completelyVisible false and end points accepted, returns true for it.
        if (viewAtPosition == null || layoutManager.isViewPartiallyVisible(viewAtPosition, false, true)) {
            layoutManager.scrollToPosition(position);
        }
    }
}
