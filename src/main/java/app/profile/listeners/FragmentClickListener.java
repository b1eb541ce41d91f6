/*
 * Shared click listener whose kind selects both the action and the cast of the stored fragment.
 * The actions are collapsing the first screen's app bar, entering the editor's "STATE_EDIT_CROP"
 * state, flipping the camera facing, and requesting media permission. Any other kind dismisses the
 * export sheet.
 */
package app.profile.listeners;

import android.view.View;

import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.component.fragment.CFCameraFragment2;
import com.valtelin.client.component.fragment.PickPhotoFragment;

import app.camera.ExportMediaSheet;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final androidx.fragment.app.Fragment fragment;

    public FragmentClickListener(int kind, androidx.fragment.app.Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                var fragment = (FirstFragment) this.fragment;
                fragment.binding.appBar.setExpanded(false);
                break;
            }
            case 1: {
                var fragment = (PrEditorFragment) this.fragment;
                fragment.controllerManager.transitionTo("STATE_EDIT_CROP");
                break;
            }
            case 2: {
                var fragment = (CFCameraFragment2) this.fragment;
                androidx.lifecycle.MutableLiveData<Integer> facing = fragment.cameraFacing;
                // Flips between 1 and 0: a stored 1 becomes 0, and any other value, including 0,
                // becomes 1. cameraFacing must already hold a value, because getValue() is unboxed
                // for the comparison.
                facing.setValue(facing.getValue() == 1 ? 0 : 1);
                break;
            }
            case 3: {
                var fragment = (PickPhotoFragment) this.fragment;
                int zeroOffset = PickPhotoFragment.ZERO_OFFSET;
                fragment.requestMediaPermission();
                break;
            }
            default: {
                var fragment = (ExportMediaSheet) this.fragment;
                int defaultIndex = ExportMediaSheet.DEFAULT_INDEX;
                fragment.dismiss();
                break;
            }
        }
    }
}
