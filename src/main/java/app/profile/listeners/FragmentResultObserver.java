/*
 * One LiveData observer serves three fragments, chosen by kind. Kind 0 sends a photo-pick
 * analytics event for FirstFragment when the value is true. Kind 1 shows or hides
 * PrEditorFragment's background edit and reset controls depending on the background id. Any other
 * kind refreshes FilterFragment's radio tracker when a thumbnail bitmap arrives. The target and
 * the observed value must match the kind, or the casts throw ClassCastException.
 */
package app.profile.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import analytics.EventBuilder;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.PrEditorFragment;

import app.di.ComponentHolder;

import panel.BottomPanelFragment;

import app.filter2.FilterFragment;

public final class FragmentResultObserver implements Observer {
    public final Fragment target;
    public final int kind;

    public FragmentResultObserver(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                FirstFragment fragment = (FirstFragment) target;
                final Boolean notEmpty = (Boolean) o;
                // Unboxing needs a non-null Boolean. A null value would throw NullPointerException
                // here.
                if (notEmpty) {
                    Context context = fragment.requireContext();
                    EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_PICK_PHOTO");
                    event.send();
                }
                return;
            }
            case 1: {
                PrEditorFragment fragment =  (PrEditorFragment) target;
                String id = (String) o;
                Log.d("PrEditorFragment", "background id:" + id);
                // The controls show only for a non-null id other than ID_ORIGIN. For example, a
                // null id or "ID_ORIGIN" sets both to GONE.
                if (!"ID_ORIGIN".equals(id) && id != null) {
                    fragment.binding.backgroundEdit.setVisibility(View.VISIBLE);
                    fragment.binding.backgroundReset.setVisibility(View.VISIBLE);
                }  else {
                    fragment.binding.backgroundEdit.setVisibility(View.GONE);
                    fragment.binding.backgroundReset.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                BottomPanelFragment fragment = (FilterFragment) target;
                // The bitmap is cast but never read. Its arrival alone triggers the refresh.
                final Bitmap bitmap = (Bitmap) o;
                Log.d("CommonFilterFragment", "thumb bitmap");
                fragment.radioTracker.refresh();
            }
        }
    }
}
