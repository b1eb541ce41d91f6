package decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import decoration.GridSpacingDecoration;

/**
 * The grid spacing of the history list, whose extra space under the last row is extraOffset.
 */
public final class SpacingItemDecoration extends GridSpacingDecoration {
    public int extraOffset = 0;

    public SpacingItemDecoration(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        edgeSpacing = extraOffset;
        super.getItemOffsets(outRect, view, parent, state);
    }
}
