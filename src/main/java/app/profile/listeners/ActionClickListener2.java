/*
 * Handles clicks for three kinds of target, chosen by the action code given at construction.
 * Action 0 navigates a BuyProFragment up one level, and action 1 asks FirstFragment's activity to
 * handle a back press. Any other code treats the target as an EditMaskState: it moves the paging
 * index one stroke forward when a later stroke exists, then refreshes the mask controller and
 * redraws the photo view.
 */
package app.profile.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.valtelin.client.cartoon.profile.BuyProFragment;
import com.valtelin.client.cartoon.profile.FirstFragment;

import androidx.lifecycle.MutableLiveData;

import app.model.MaskEditModel;
import app.editor.state.EditMaskState;

public final class ActionClickListener2
        implements View.OnClickListener
{
    public final int    action;
    /**
     * onClick casts this to the type the action expects: BuyProFragment for 0, FirstFragment for
     * 1, EditMaskState otherwise; a mismatch throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener2(int i, Object obj)
    {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view)
    {
        int action = this.action;
        Object target = this.target;
        switch (action)
        {
            case 0:
                BuyProFragment buyProFragment = (BuyProFragment) target;
                int            none            = BuyProFragment.DEFAULT_INDEX;
                buyProFragment.getClass();
                NavHostFragment.findNavController(buyProFragment).navigateUp();
                return;
            case 1:
                FirstFragment firstFragment = (FirstFragment) target;
                String[]           permissions  = FirstFragment.DEMO_PATHS;
                firstFragment.requireActivity().onBackPressed();
                return;
            default:
                EditMaskState           editMaskState  = (EditMaskState) target;
                MaskEditModel           maskEditModel  = editMaskState.maskModel;
                MutableLiveData<MaskEditModel.PagingState> liveData = maskEditModel.paging;
                MaskEditModel.PagingState   pagingState    = liveData.getValue();
                // The index moves only while a later stroke exists: with 3 strokes, index 1
                // becomes 2 but index 2 stays; getValue() must not be null here.
                if (pagingState.index < maskEditModel.currentStrokes.size() - 1)
                {
                    // The change is recorded before the new page is published to observers.
                    maskEditModel.changes.touch();
                    int next = pagingState.index + 1;
                    // The count is carried over unchanged; only the index advances.
                    int group = pagingState.count;
                    liveData.setValue(new MaskEditModel.PagingState(group, next));
                }
                // The mask and the view are updated even when the page did not change.
                editMaskState.maskController.update();
                editMaskState.photoView.invalidate();
                return;
        }
    }
}
