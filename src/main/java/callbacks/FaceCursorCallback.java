package callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.valtelin.client.component.fragment.FaceCursor;
import com.valtelin.client.component.fragment.MediaPickFragment;

/**
 * Tells the older gallery grid (kind 3, target MediaPickFragment) that its face-only cursor has
 * taken in one more photo, at the given place among the cursor's rows.
 */
public final class FaceCursorCallback implements FaceCursor.IndexListener {
    public final int kind;
    public final Object target;

    public FaceCursorCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInserted(int index) {
        MediaPickFragment fragment = (MediaPickFragment) target;
        RecyclerView.Adapter<?> adapter = fragment.recyclerView.getAdapter();
        // The cursor's rows follow the camera cell and the demo images.
        if (adapter != null) {
            adapter.notifyItemInserted(MediaPickFragment.DEFAULT_OFFSET + fragment.getCameraButtonCount() + fragment.getDemoImagesCount() + index);
        }
    }
}
