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
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Returning true on down is needed for the view to
        // receive the later up.
        if (action == 0)
        {
            liveData.setValue(Boolean.TRUE);
        }
        else if (1 == event.getAction() || action == 3)
        {
            liveData.setValue(Boolean.FALSE);
        }
        else
        {
            // Other actions, including pointer-indexed ones, are left unconsumed and leave the
            // flag as it was.
            return false;
        }
        return true;
    }
}
