package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps in a grid of spanCount columns. Each cell gets spacing on its right and bottom; callers
 * add spacing to the list's left and top padding. Cells of the last row also get edgeSpacing below
 * them, so the end of the list can scroll clear of floating buttons.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final float density;
    public final int spacing;
    public final int spanCount;
    public int edgeSpacing = 0;

    public GridSpacingDecoration(Context context, int spanCount) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.spacing = (int) (density * 4.0f + 0.5f);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, spacing, spacing);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position != RecyclerView.NO_POSITION && position >= count - 1 - (count - 1) % spanCount) {
            outRect.bottom += edgeSpacing;
        }
    }
}
