/*
 * Handles a tap on one preview list item. It logs a click event with the item's index and
 * publishes the item's image, paired with its style id, as the shared element. It then stores the
 * picked index and event 2 in the request model's saved state; NavigationEventObserver handles 2
 * as the list-to-item step.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import analytics.EventBuilder;
import app.di.ComponentHolder;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

import java.util.ArrayList;
import java.util.List;

public final class ListItemClickListener implements View.OnClickListener {

    public final PrListPreviewFragment.PreviewAdapter previewFragment;
    public final int index;
    public final PrListPreviewFragment.ImageHolder item;
    public final String styleId;

    public ListItemClickListener(PrListPreviewFragment.PreviewAdapter previewFragment, int index, PrListPreviewFragment.ImageHolder item, String styleId) {
        this.previewFragment = previewFragment;
        this.index = index;
        this.item = item;
        this.styleId = styleId;
    }

    @Override
    public void onClick(View v) {
        PrListPreviewFragment fragment = this.previewFragment.outer;

        Context context = fragment.getContext();

        EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_LIST_CLICK_ITEM");
        event.withCount(index,"index");
        event.send();

        List<Pair<View,String>> sharedElements =new ArrayList<>();
        // The style id is the transition name that pairs this image view with the next screen.
        sharedElements.add(new Pair<>(this.item.binding.itemImg,styleId));
        fragment.requestingModel.sharedElements.setValue(sharedElements);

        fragment.requestingModel.savedState.set("RequestingModel.KEY_PICKED_INDEX", index);
        // The shared elements and the index are set before the event, so they are already in place
        // when the event is handled.
        fragment.requestingModel.savedState.set("RequestingModel.KEY_EVENT", 2);
    }
}
