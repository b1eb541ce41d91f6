/*
 * Copies press state into the preview fragment's flagState: true while a finger is down and false
 * on release or cancel.
 */
package app.profile.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;

public final class PreviewTouchListener
        implements View.OnTouchListener
{
    public final PrItemPreviewFragment fragment;

    public PreviewTouchListener(PrItemPreviewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        int                 none            = PrItemPreviewFragment.initialIndex;
        PrItemPreviewFragment      prItemPreviewFragment = this.fragment;
        prItemPreviewFragment.getClass();
        int     action        = event.getAction();
        androidx.lifecycle.MutableLiveData<Boolean> liveData      = prItemPreviewFragment.flagState;
        // Returning true on down is needed for the view to receive the later up.
        if (action == MotionEvent.ACTION_DOWN)
        {
            liveData.setValue(Boolean.TRUE);
        }
        else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action)
        {
            // Cancel counts as a release, so the flag does not stay true when the gesture is taken
            // away.
            liveData.setValue(Boolean.FALSE);
        }
        else
        {
            // Other actions, such as moves, are not consumed.
            return false;
        }
        return true;
    }
}
