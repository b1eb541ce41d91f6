/*
 * Maps a newly checked toggle button to a shape number through the BiMap. When the number differs
 * from the view model's current shape, it sends an analytics event carrying the picked index and
 * then saves the new shape in the view model's saved state. Unchecks, buttons without a mapped
 * number, and re-picking the same shape change nothing.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;

import analytics.EventBuilder;
import com.google.common.collect.BiMap;
import app.di.ComponentHolder;

public final class ShapeToggleListener
        implements MaterialButtonToggleGroup.OnButtonCheckedListener
{
    public final PrItemPreviewFragment fragment;
    public final BiMap                 shapeMap;

    public ShapeToggleListener(PrItemPreviewFragment fragment,BiMap map)
    {
        this.fragment = fragment;
        this.shapeMap = map;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean isChecked)
    {
        int            none = PrItemPreviewFragment.initialIndex;
        PrItemPreviewFragment prItemPreviewFragment = this.fragment;
        prItemPreviewFragment.getClass();
        // Only the newly checked button leads to a change; unchecks are ignored.
        if (isChecked)
        {
            Integer         num      = (Integer) this.shapeMap.get(Integer.valueOf(i));
            Log.d("PrItemPreviewFragment", "onCheck shape:" + num);
            // A button id that is missing from the map is only logged.
            if (num != null)
            {
                int       shape        = num;
                // Unboxing requires getShape() and, below, getPickedIndex() to hold non-null
                // values.
                int             currentShape = (Integer) prItemPreviewFragment.viewModel.getShape().getValue();
                Log.d("PrItemPreviewFragment", "currentShape shape:" + num);
                // If the map gives 2 and the current shape is 2, no event is sent and nothing is
                // written.
                if (shape != currentShape)
                {
                    Context context  = materialButtonToggleGroup.getContext();
                    int     pickedIndex = (Integer) prItemPreviewFragment.viewModel.getPickedIndex().getValue();
                    EventBuilder tracker =
                            ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_ITEM_SHAPE");
                    tracker.withCount(pickedIndex, "index");
                    tracker.send();
                    RequestingViewModel viewModel = prItemPreviewFragment.viewModel;
                    Integer                  num2      = shape;
                    // The event is sent before the shape is saved.
                    viewModel.savedState.set("RequestingModel.KEY_SHAPE", num2);
                }
            }
        }
    }
}
