/*
 * Click handler for a four-choice rating dialog owned by PrListPreviewFragment's back callback.
 * Indexes 0 to 3 each send an EVENT_RATE_GENERATED event whose origin names the choice, and index
 * 3 also stores a never-ask preference. Every click, including unknown indexes, then pops the
 * navigation back stack.
 */
package app.profile.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import analytics.EventBuilder;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

import app.di.ComponentHolder;

public final class RateDialogClickListener implements OnClickListener {
    public final PrListPreviewFragment.BackCallback parent;

    public RateDialogClickListener(PrListPreviewFragment.BackCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        PrListPreviewFragment fragment = parent.fragment;
        final String eventName;
        final Context context;
        // Index to origin: 0 is GREAT, 1 is NOT_BAD, 2 is AWFUL, 3 is NEVER. For example, tapping
        // the third item (index 2) sends origin AWFUL.
        switch (index) {
            case 0: {
                context = fragment.requireContext();
                eventName = "GREAT";
                EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_RATE_GENERATED");
                event.withOrigin(eventName);
                event.send();
                break;
            }
            case 1: {
                context = fragment.requireContext();
                eventName = "NOT_BAD";
                EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_RATE_GENERATED");
                event.withOrigin(eventName);
                event.send();
                break;
            }
            case 2: {
                context = fragment.requireContext();
                eventName = "AWFUL";
                EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_RATE_GENERATED");
                event.withOrigin(eventName);
                event.send();
                break;
            }
            case 3: {
                // The preference is written before the event is built, so the never-rate choice is
                // stored even if building or sending the event throws.
                fragment.preferenceModel.setPreference("PrPreferenceModel.KEY_NEVER_RATE_GENERATED", Boolean.TRUE);
                context = fragment.requireContext();
                eventName = "NEVER";
                EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_RATE_GENERATED");
                event.withOrigin(eventName);
                event.send();
                break;
            }
            // Any other index sends no event but still reaches the back navigation below.
            default: {
                break;
            }
        }
        Log.d("PrListPreviewFragment", "go back");

        // The pop runs after the switch on every path, so the dialog choice never keeps the user
        // on this screen.
        NavController controller = NavHostFragment.findNavController(parent.fragment);
        controller.popBackStack();
    }
}
