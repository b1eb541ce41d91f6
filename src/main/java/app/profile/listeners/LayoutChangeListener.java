/*
 * One-shot layout listener for PrListPreviewFragment's list. After the first layout it unregisters
 * itself. If the item at pickedIndex has no view, or the layout manager reports it partially
 * visible, it posts a task that receives the manager.
 */
package app.profile.listeners;

import android.view.View;
import android.view.View.OnLayoutChangeListener;

import androidx.recyclerview.widget.RecyclerView;

import app.camera2.RunnableTask;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

public final class LayoutChangeListener implements OnLayoutChangeListener {
    public final PrListPreviewFragment fragment;

    public LayoutChangeListener(PrListPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(
            View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom
    ) {
        PrListPreviewFragment fragment = this.fragment;
        // Removing the listener first makes this run once. Without it, every later layout pass
        // would post the task again.
        fragment.binding.recyclerView.removeOnLayoutChangeListener(this);
        final RecyclerView.LayoutManager manager =
                fragment.binding.recyclerView.getLayoutManager();
        View picked = manager.findViewByPosition(fragment.pickedIndex);
        // findViewByPosition returns null when the picked item is not laid out, and that case
        // posts as well.
        final boolean shouldPost = picked == null || manager.isViewPartiallyVisible(picked, false, true);
        if (shouldPost) {
            // Posting runs the task after the current layout pass. The task receives this
            // listener, kind 8 and the layout manager.
            fragment.binding.recyclerView.post(new RunnableTask(this, 8, manager));
        }
    }

}
