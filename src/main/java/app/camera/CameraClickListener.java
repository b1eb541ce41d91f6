/*
 * One click listener has two modes chosen by flag, and instance is cast to match the mode. Flag 0
 * flips the camera facing stored in the fragment's saved state, where observers of that key pick
 * it up. Any other flag marks the mask model changed, clears its paging selection and redraws.
 */
package app.camera;

import android.view.View;

import com.valtelin.client.component.fragment.CFCameraFragment;

import app.editor.state.EditMaskState;

import app.model.MaskEditModel;

/**
 * Kind 0 toggles the camera facing; any other kind resets the mask editor.
 */
public final class CameraClickListener implements View.OnClickListener {

    public final int flag;
    public final Object instance;

    @Override public void onClick(View v) {
        switch (flag) {
            case 0:
                CFCameraFragment fragment = (CFCameraFragment) instance;
                // An unset key reads as 0, and the flip maps 0 to 1 and anything else to 0, so 1
                // becomes 0.
                int currentFacing = ((Integer) fragment.viewModel.savedStateHandle.getLiveData("ARG_CAMERA_FACING", 0).getValue()).intValue();
                int targetFacing = (currentFacing != 1) ?
                        1 : 0;
                fragment.viewModel.savedStateHandle.set("ARG_CAMERA_FACING", targetFacing);
                break;
            default:
                EditMaskState state = (EditMaskState) instance;
                MaskEditModel maskEditModel = state.maskModel;
                maskEditModel.changes.touch();
                final androidx.lifecycle.MutableLiveData<MaskEditModel.PagingState> mStatusBuffer = maskEditModel.paging;
                // The paging value must already be set, or reading init.count throws.
                final MaskEditModel.PagingState init = mStatusBuffer.getValue();
                // The page count is kept and the second field is set to -1, replacing the whole
                // state object so observers are notified.
                mStatusBuffer.setValue(new MaskEditModel.PagingState(init.count, -1));

                // The controller is updated after the paging reset, and the photo view is then
                // invalidated so it redraws.
                state.maskController.update();
                state.photoView.invalidate();
                break;
        }
    }
    
    public CameraClickListener(int flag, Object instance) {
        this.flag = flag;
        this.instance = instance;
    }
}
