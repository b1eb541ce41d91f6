/*
 * Turns a checked button in a shape toggle group into a saved shape choice for the list preview
 * screen. The bidirectional map turns the button id into a shape value. When that value differs
 * from the shape the view model holds, a click event is sent and the new value is written into
 * saved state under the shape key.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;
import app.di.ComponentHolder;
import app.log.DebugLog;
import com.google.common.collect.BiMap;

public final class ShapeToggleListener2 implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final PrListPreviewFragment fragment;
    public final BiMap<Integer, Integer> shapeMap;

    public ShapeToggleListener2(PrListPreviewFragment fragment, BiMap<Integer, Integer> shapeMap) {
        this.fragment = fragment;
        this.shapeMap = shapeMap;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        PrListPreviewFragment fragment = this.fragment;
        // Uncheck callbacks are ignored; only the button being checked can cause a change.
        if (isChecked) {
            Integer v = this.shapeMap.get(checkedId);
            Log.d("PrListPreviewFragment", "onCheck shape:" + v);
            // Buttons with no entry in the map are ignored.
            if (v != null) {
                int shapeValue = v;
                Integer shape = (Integer) fragment.requestingModel.getShape().getValue();
                DebugLog.log("currentShape shape:", shape, "PrListPreviewFragment");
                // Checking the current shape again sends no event and writes nothing; the current
                // shape must be non-null, since the comparison unboxes it.
                if (shapeValue != shape) {
                    Context context = group.getContext();
                    ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_LIST_CLICK_SHAPE").send();
                    RequestingViewModel requestingModel = fragment.requestingModel;
                    Integer state = shapeValue;
                    requestingModel.savedState.set("RequestingModel.KEY_SHAPE", state);
                }
            }
        }

    }
}
