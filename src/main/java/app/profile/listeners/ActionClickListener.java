/*
 * Handles clicks for four screens, picking the action by kind and casting target to the fragment
 * type that kind expects. Kind 0 navigates up from the crop screen, kind 1 hands off to the
 * editor's own back handling, and kind 2 asks for the external storage write permission with a
 * rationale. Any other kind dismisses the album sheet. A target that does not match its kind fails
 * with ClassCastException on the first click.
 */
package app.profile.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.camera.ExportMediaSheet;
import com.valtelin.client.cartoon.profile.PrCropFragment;
import com.valtelin.client.cartoon.profile.PrEditorFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import picker.ui.AlbumSelectSheet;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public final class ActionClickListener implements View.OnClickListener {

    public ActionClickListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Fragment target;

    @Override
    public final void onClick(View arg1) {
        switch(kind) {
            case 0: {
                PrCropFragment fragment = (PrCropFragment) this.target;
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 1: {
                PrEditorFragment fragment = (PrEditorFragment) this.target;
                fragment.handleBackPress();
                return;
            }
            case 2: {
                ExportMediaSheet sheet = (ExportMediaSheet) this.target;
                String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                // EasyPermissions is given the sheet as host, so the permission result goes to the
                // sheet's callbacks under request code 100 and not to this listener.
                EasyPermissions.requestPermissions(new PermissionRequest.Builder(sheet, 100, permissions)
                        .setRationale(R.string.cf_grant_to_export_photo)
                        .build());
                return;
            }
            default: {
                AlbumSelectSheet sheet = (AlbumSelectSheet) this.target;
                // dismissAllowingStateLoss lets the sheet close even after its state has been
                // saved; the dismissal may then be lost when the state is restored.
                sheet.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
