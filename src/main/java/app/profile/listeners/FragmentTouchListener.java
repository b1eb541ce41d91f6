/*
 * Touch listener with two behaviours picked by kind. Kind 0 mirrors the press state of a preview
 * view into its adapter's loadingState LiveData. Any other kind acts only on ACTION_UP for a
 * g9.k_2 target, calling its u() with m and o updated around that call.
 */
package app.profile.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.valtelin.client.cartoon.profile.PrListPreviewFragment;

public final class FragmentTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public FragmentTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                var fragment = (PrListPreviewFragment) target;
                int viewTypeItem = PrListPreviewFragment.VIEW_TYPE_ITEM;

                fragment.getClass();
                int action = event.getAction();
                // Only DOWN, UP and CANCEL are handled and consumed. Other actions
                // return false and leave pressed unchanged.
                if (action == MotionEvent.ACTION_DOWN) {
                    // Returning true for ACTION_DOWN is what lets the view keep receiving the rest
                    // of the gesture, including the later UP or CANCEL that resets the state.
                    fragment.adapter.loadingState.setValue(true);
                    return true;
                } else if (MotionEvent.ACTION_UP == event.getAction() || action == MotionEvent.ACTION_CANCEL) {
                    fragment.adapter.loadingState.setValue(false);
                    return true;
                }
                return false;
            }
            default: {
                var fragment = (g9.k_2) target;
                fragment.getClass();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The gap since the stored time o decides m before u() runs. A gap over 300
                    // ms, or a negative gap after the clock moves back, clears m, while a quicker
                    // release leaves m as it was. m is then set true and o refreshed; releases 200
                    // ms apart keep m true for the second u() call.
                    long time = System.currentTimeMillis() - fragment.o;
                    boolean inRange = time < 0 || time > 300;
                    if (inRange) {
                        fragment.m = false;
                    }
                    fragment.u();
                    fragment.m = true;
                    fragment.o = System.currentTimeMillis();
                }
                // This branch always returns false, so the event continues to the view's own
                // handling.
                return false;
            }
        }
    }
}
