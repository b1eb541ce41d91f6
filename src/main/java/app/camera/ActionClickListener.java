/*
 * One click listener serves two kinds of buttons, and the kind passed at construction decides how
 * target and extra are cast. For kind 0, target is the export sheet and extra is a package name,
 * and the click hands the exported image to a share chooser. For any other kind, target is an
 * album adapter and extra is album info, and the click stores the chosen bucket in the picker
 * model's saved state and closes the sheet.
 */
package app.camera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtelin.client.cartoon.profile.cn.R;

import picker.ui.AlbumAdapter;
import picker.ui.AlbumSelectSheet;
import picker.ui.PickPhotoModel;

/**
 * Kind 0 shares the exported image; any other kind selects an album.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Neither field has a fixed type, so pairing them with the wrong kind throws
     * ClassCastException in onClick.
     */
    public final Object target, extra;

    @Override public void onClick(View v) {
        switch (kind) {
            case 0:
            	ExportMediaSheet exportMediaSheet = (ExportMediaSheet) target;
            	String callingPackage = (String) extra;
                Uri exportedUri = exportMediaSheet.exportedUri.getValue();
                // With no exported URI yet, the click does nothing and the sheet stays open.
                if (exportedUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, exportedUri);
                    shareIntent.setType("image/png");
                    // The sheet is dismissed before the chooser starts, and startActivity is still
                    // called through the sheet fragment.
                    exportMediaSheet.dismiss();
                    exportMediaSheet.startActivity(Intent.createChooser
                            (shareIntent, exportMediaSheet.getResources().getString(
                                    R.string.msg_tpl_share_from, (Object) callingPackage)));
                }
                break;
            default:
            	AlbumSelectSheet.AlbumInfo albumInfo = (AlbumSelectSheet.AlbumInfo) extra;
            	AlbumSelectSheet albumSelectSheet = ((AlbumAdapter) target).sheet;
                PickPhotoModel model = albumSelectSheet.pickPhotoModel;
                // These two saved-state writes are the only way the selection reaches the picker
                // model, since the sheet returns nothing itself.
                model.savedState.set("PickPhotoModel.SELECTED_BUCKET_ID", albumInfo.bucketId);
                model.savedState.set("PickPhotoModel.KEY_SELECTED_BUCKET_NAME", albumInfo.name);
                // Allowing state loss lets the close go through even after the host's state has
                // been saved.
                albumSelectSheet.dismissAllowingStateLoss();
                break;
        }
    }

    public ActionClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
