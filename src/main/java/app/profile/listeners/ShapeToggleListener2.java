package app.profile.listeners;

import android.content.Context;
import android.util.Log;

import analytics.AnalyticsEvent;
import com.valtelin.client.cartoon.profile.PrListPreviewFragment;
import com.google.android.material.button.MaterialButtonToggleGroup;
import app.di.ComponentHolder;
import log.DebugLog;
import util.ShapeMap;

/**
 * Sends the analytics event and stores the shape only when a newly checked button maps to a shape
 * different from the current one.
 */
public final class ShapeToggleListener2 implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final PrListPreviewFragment fragment;
    public final ShapeMap shapeMap;

    public ShapeToggleListener2(PrListPreviewFragment fragment, ShapeMap shapeMap) {
        this.fragment = fragment;
        this.shapeMap = shapeMap;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        PrListPreviewFragment fragment = this.fragment;
        // Uncheck events, and checked ids missing from shapeMap, are ignored.
        if (isChecked) {
            Integer v = this.shapeMap.get(checkedId);
            Log.d("PrListPreviewFragment", "onCheck shape:" + v);
            if (v != null) {
                int shapeValue = v;
                Integer shape = fragment.requestingModel.getShape().d();
                DebugLog.log("currentShape shape:", shape, "PrListPreviewFragment");
                // This unboxes shape, so a null current shape throws NullPointerException.
                // Re-checking the same shape sends no event and writes nothing.
                if (shapeValue != shape) {
                    Context context = group.getContext();
                    ((AnalyticsEvent) ComponentHolder.getComponent().eventFactory.create(context, "EVENT_LIST_CLICK_SHAPE")).send();
                    RequestingViewModel requestingModel = fragment.requestingModel;
                    Integer state = shapeValue;
                    requestingModel.savedState.e("RequestingModel.KEY_SHAPE", state);
                }
            }
        }

    }
}
