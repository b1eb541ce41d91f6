/*
 * Routes a click to one of four actions, picked by kind, and casts owner to the fragment type that
 * action needs. Kind 0 starts a purchase connection, kind 1 hands the click to the activity's back
 * handling, kind 2 records an item-edit event and publishes shared elements before raising an
 * event, and any other kind asks for media permission. A mismatched owner fails with
 * ClassCastException.
 */
package app.profile.listeners;

import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtelin.client.cartoon.profile.BuyProFragment;
import com.valtelin.client.cartoon.profile.PrHistoryListFragment;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.valtelin.client.component.fragment.MediaPickFragment;

import java.util.ArrayList;

import analytics.EventBuilder;
import app.camera2.CallbackWrapper;
import app.camera2.TargetCallback;
import callback.IntTargetCallback;
import app.di.ComponentHolder;
import app.billing.VipViewModel;

/** View.OnClickListener that dispatches on kind to the purchase, back, edit and media pick actions. */
public final class EditActionListener implements View.OnClickListener {
    public final int kind;
    public final Fragment owner;
    public EditActionListener(int kind, Fragment owner) {
        this.kind = kind; this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BuyProFragment f = (BuyProFragment) owner;
                VipViewModel vipModel = f.viewModel;
                // TargetCallback and IntTargetCallback are both bound to f with their own kind
                // numbers.
                TargetCallback action = new TargetCallback(2, f);
                IntTargetCallback callback = new IntTargetCallback(3, f);
                // The same IntTargetCallback goes into the task and, wrapped in CallbackWrapper,
                // into startConnection's second argument, so both paths report to one callback on
                // f.
                vipModel.startConnection(new MediaExportTask(vipModel, action, callback, 1), new CallbackWrapper(callback));
                break;
            }
            case 1: ((PrHistoryListFragment) owner).requireActivity().onBackPressed();
                break;
            case 2: {
                PrItemPreviewFragment f = (PrItemPreviewFragment) owner;
                // The cast unboxes the picked index, so a null value in the LiveData throws
                // NullPointerException here.
                int pos = (Integer) f.viewModel.getPickedIndex().getValue();
                EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(f.requireContext(), "EVENT_ITEM_EDIT");
                event.withCount(pos, "index");
                event.send();
                Pair<View, String> pair = null;
                PrItemPreviewFragment.PreviewViewHolder holder;
                // Shared elements are published only when a current holder exists. Without one,
                // sharedElements keeps its previous value.
                if (null != (holder = f.getCurrentHolder())) {
                    ArrayList<Pair<View, String>> tr = new ArrayList<>();
                    View bg = holder.binding.itemImage;
                    pair = new Pair<>(bg, bg.getTransitionName());
                    tr.add(pair);
                    f.viewModel.sharedElements.setValue(tr);
                }
                RequestingViewModel model = f.viewModel;
                // The event value 3 is written after sharedElements, so anything reacting to the
                // key synchronously already sees the list. It is written whether or not a holder
                // was found.
                model.savedState.set("RequestingModel.KEY_EVENT", 3);
                break;
            }
            default: {
                MediaPickFragment f = (MediaPickFragment) owner;
                f.requestMediaPermission();
                break;
            }
        }
    }
}
