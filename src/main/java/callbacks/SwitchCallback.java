package callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import picker.ui.PickPhotoSheet;

/**
 * Fragment results that R8 merged into one class; the kind says which. Kind 5: the face that was
 * picked in the gallery sheet (target PickPhotoSheet) is stored for the sheet's owner, which is
 * told through picked, and the sheet closes.
 */
public final class SwitchCallback implements FragmentResultListener {
    public final int kind;
    public final Object target;

    public SwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        PickPhotoSheet sheet = (PickPhotoSheet) target;
        sheet.pickPhotoModel.saveImageUri(result.getParcelable("KEY_URI"));
        sheet.pickPhotoModel.savedState.set("PickPhotoModel.KEY_FACE", result.getDoubleArray("KEY_PICKED_FACE"));
        sheet.pickPhotoModel.picked.setValue(true);
        sheet.dismiss();
    }
}
