/*
 * Observes live data and acts according to the kind given at construction. Kind 0 treats the value
 * as a Bitmap and passes it into the PrEditorFragment's filter-list holder. Any other kind treats
 * the value as a Boolean and, when it is true, finishes the pick on an AbstractPickPhotoFragment
 * and sets its loading flag to false.
 */
package app.profile.listeners;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.valtelin.client.cartoon.profile.PrEditorFragment;
import app.camera.AbstractPickPhotoFragment;

public final class EditorObserver implements Observer {
    public final int                 kind;
    public final Fragment target;

    public EditorObserver(int kind, Fragment fragment)
    {
        this.kind   = kind;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object data)
    {
        switch (kind)
        {
            case 0:
            {
                PrEditorFragment prEditorFragment = (PrEditorFragment) target;
                Bitmap                 bitmap              = (Bitmap) data;
                int                    none                = PrEditorFragment.DEFAULT_INDEX;
                prEditorFragment.getClass();
                Log.d("PrEditorFragment", "update preview");
                prEditorFragment.filterListHolder.bitmapLiveData.setValue(bitmap);
            }
            break;
            default:
            {
                AbstractPickPhotoFragment abstractPickPhotoFragment = (AbstractPickPhotoFragment) target;
                Boolean aBoolean = (Boolean) data;
                int      none    = AbstractPickPhotoFragment.Companion.getDefaultInt();
                abstractPickPhotoFragment.getClass();
                // Unboxing throws NullPointerException on a null value; false does nothing.
                if (aBoolean)
                {
                    Uri pickedUri = (Uri) abstractPickPhotoFragment.model.savedState.getLiveData("PickPhotoModel.KEY_URI_IMAGE").getValue();
                    // The loading flag is cleared only after finishPick returns.
                    abstractPickPhotoFragment.finishPick();
                    abstractPickPhotoFragment.model.loading.setValue(Boolean.FALSE);
                }
            }
            break;
        }
    }
}
