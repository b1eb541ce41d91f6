/*
 * One object serves as both a fragment result listener for the photo picker and an RxJava consumer
 * for export, casting owner and target differently in each role. As a result listener, owner is
 * the pick photo fragment and target is a view used to find the navigation controller. It logs the
 * media type and either pops back or opens the camera destination. As a consumer, owner is a
 * context and target an export listener. It takes a (uri, path) pair, requests a media scan of the
 * path and switches the export sheet to its success state.
 */
package app.camera;


import a0.k2_2;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.valtelin.client.cartoon.profile.cn.R;

import app.media.MediaScanListener;

/**
 * Handles the camera result of the photo picker and the finished export of an image.
 */
public final class CameraResultListener implements io.reactivex.rxjava3.functions.Consumer,
        androidx.fragment.app.FragmentResultListener {

    public final Object owner, target;

    @Override public void onFragmentResult(String param, Bundle result) {
        PickPhotoFragment fragment = (PickPhotoFragment) owner;
        final View self = (View) target;
        final int intent = result.getInt("RESULT_KEY_MEDIA_TYPE");

        // The media type is used as an array index, so it must lie within that array's bounds.
        final String r = k2_2.h(q.j0_2.d(2)[intent]);
        Log.d( "PickPhotoFragment", "camera for  ++++++++++++++++++++++++++++ ".concat(r) );

        final NavController navController = Navigation.findNavController(self);
        // The default of FALSE covers an unset key. When the picker was opened from the camera,
        // popping returns there; otherwise a camera destination is opened with the fragment's
        // saved arguments.
        if ((Boolean) fragment.viewModel.savedState.getLiveData("PickPhotoFragment.ARG_PARAM_START_FROM_CAMERA", Boolean.FALSE).getValue()) {
            navController.popBackStack();
        } else {
            navController.navigate(R.id.dg_action_camera,
                    fragment.cameraArgsBundle,
                    null, null);
        }
    }

    public CameraResultListener(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    /**
     * Scans the exported file into the media store and shows the export result.
     */
    @Override public void accept(Object item) {
        Context context = (Context) owner;
        final ExportMediaSheet.ExportListener callback = (ExportMediaSheet.ExportListener) target;
        // first must be the content Uri and second the file path string.
        Pair pair = (Pair) item;
        String absolutePath = (String) pair.second;
        Log.d("CFMediaStoreUtils", "updateMediaStoreFor uri:" + absolutePath + " mime:image/*");
        // The media scan runs asynchronously, and the UI update below does not wait for it.
        MediaScannerConnection.scanFile(context,
                new String[]{absolutePath}, new String[]{"image/*"},
                new MediaScanListener());
        Uri uri = (Uri) pair.first;
        // The sheet is read from field g of the callback, so the callback must be that concrete
        // type.
        ExportMediaSheet handler = (ExportMediaSheet) ((w.b_2) callback).g;
        handler.binding.messageText.setText(R.string.msg_find_exported);
        handler.binding.titleText.setText(R.string.title_export_success);
        // Progress, cancel and export are hidden and only share is shown, so the share click of
        // ActionClickListener kind 0 is the next action.
        handler.binding.progressBar.setVisibility(View.INVISIBLE);
        handler.binding.cancelButton.setVisibility(View.INVISIBLE);
        handler.binding.exportButton.setVisibility(View.INVISIBLE);
        handler.binding.shareButton.setVisibility(View.VISIBLE);
        // Until this URI is set, the share click does nothing.
        handler.exportedUri.setValue(uri);
        // Now that export is done, the sheet and its dialog, if one exists yet, can be dismissed
        // again.
        handler.setCancelable(true);
        Dialog dialog = handler.getDialog();
        if (null != dialog) {
            dialog.setCancelable(true);
        }
        // The success flag is stored in the sheet's view model saved state for observers of that
        // key.
        handler
                .viewModel.savedState.set("KEY_EXPORT_SUCCESS_EVENT", Boolean.TRUE);
    }
}
