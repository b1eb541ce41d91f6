/*
 * Handles clicks for three screens, with target and payload cast according to kind. Kind 0 logs an
 * export event with the selected shape index, then loads the image bytes as a bitmap through
 * Glide. The bitmap is shaped by that index, optionally watermarked, and delivered to a callback
 * target built on ExportBitmapHandler. Kind 1 stores a chosen style in preferences and in the
 * requesting model once settings are ready, then posts event 4. Any other kind switches between
 * the gallery and camera destinations and updates the switch button's icon.
 */
package app.profile.listeners;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import analytics.EventBuilder;
import app.camera.PickPhotoFragment;
import app.cartoon.glide.WatermarkTransformation;
import app.di.ComponentHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.client.cartoon.profile.ExportSheetFragment;
import com.valtelin.client.cartoon.profile.PrThemeListFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object payload;

    /**
     * The argument order differs from the other listeners: target comes first, kind second and
     * payload third.
     */
    public MultiClickListener(Object arg1, int arg2, Object arg3) {
        this.kind = arg2;
        this.target = arg1;
        this.payload = arg3;
    }

    @Override
    public final void onClick(View arg1) {
        switch(kind) {
            case 0: {
                ExportSheetFragment fragment = (ExportSheetFragment) this.target;
                byte[] imageBytes = (byte[]) this.payload;
                // The selected shape index goes into the analytics event and also picks the crop
                // applied below.
                int index = (Integer) fragment.viewModel.getSelectedShape().getValue();
                Context context = arg1.getContext();
                EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(context, "EVENT_ITEM_EXPORT");
                event.withCount(index, "index");
                event.send();
                Log.d("PrExportSheet", "start load bitmap");
                // Glide's into() loads asynchronously. The finished bitmap reaches
                // ExportBitmapHandler through CallbackBitmapTarget, so the export carries on there
                // after this method has returned.
                ExportBitmapHandler handler = new ExportBitmapHandler(fragment);
                CallbackBitmapTarget bitmapTarget = new CallbackBitmapTarget(handler);
                RequestBuilder request = Glide.with(fragment).asBitmap().load(imageBytes);
                // Index 2 gives a center crop, index 1 crops to a circle, and any other index,
                // such as 0, leaves the loaded image uncropped.
                if (2 == index) {
                    request = (RequestBuilder) request.centerCrop();
                } else if (1 == index) {
                    request = (RequestBuilder) request.circleCrop();
                }
                // The watermark flag falls back to false when the saved state holds no value. When
                // it is true, the request is given a WatermarkTransformation before into() starts
                // the load.
                boolean showWatermark = ((Boolean) fragment.viewModel.handle
                        .getLiveData("PrExportSheet.KEY_SHOW_WATERMARK", Boolean.FALSE).getValue()).booleanValue();
                (showWatermark
                        ? (RequestBuilder) request.transform(new WatermarkTransformation(fragment.requireContext()))
                        : request).into(bitmapTarget);
                return;
            }
            case 1: {
                PrThemeListFragment.ThemeViewHolder holder = (PrThemeListFragment.ThemeViewHolder) this.target;
                StyleInfo info = (StyleInfo) this.payload;
                PrThemeListFragment fragment = ((PrThemeListFragment.ThemeAdapter) holder.adapter).fragment;
                // A selection only counts when ready holds TRUE; null or false makes the click do
                // nothing.
                Boolean selectable = fragment.settingsModel.ready.getValue();
                if (Boolean.TRUE.equals(selectable)) {
                    SettingsPreferenceModel settingsModel = fragment.settingsModel;
                    String styleId = info.styleId;
                    // The style id is saved under the key_style_id preference first. The full
                    // StyleInfo then goes to the requesting model, and event 4 is written last
                    // into its saved state.
                    settingsModel.setPreference(settingsModel.getApplication().getString(R.string.key_style_id), styleId);
                    fragment.requestingModel.selectedStyle.setValue(info);
                    RequestingViewModel requestingModel = fragment.requestingModel;
                    Integer event = 4;
                    requestingModel.savedState.set("RequestingModel.KEY_EVENT", event);
                }
                return;
            }
            default: {
                PickPhotoFragment fragment = (PickPhotoFragment) this.target;
                View anchor = (View) this.payload;
                NavController navController = Navigation.findNavController(anchor);
                NavBackStackEntry entry = navController.getCurrentBackStackEntry();
                // With an empty back stack there is no destination to switch from, so the click
                // does nothing.
                if (entry != null) {
                    int destinationId = entry.getDestination().getId();
                    FloatingActionButton button;
                    int iconRes;
                    // Toggle between the gallery and camera destinations
                    if (destinationId == R.id.PickMediaFragment) {
                        navController.navigate(R.id.dg_action_camera, fragment.cameraArgsBundle, null, null);
                        button = (FloatingActionButton) fragment.binding.switchButton;
                        iconRes = R.drawable.cf_ic_gallery;
                    } else {
                        // Any destination other than the media picker or the camera leaves both
                        // navigation and the icon unchanged.
                        if (destinationId != R.id.CameraFragment) {
                            return;
                        }
                        navController.navigate(R.id.dg_action_gallery, fragment.argsBundle, null, null);
                        button = (FloatingActionButton) fragment.binding.switchButton;
                        iconRes = R.drawable.fe_ic_camera;
                    }
                    // After moving to the camera the button shows cf_ic_gallery, and after moving
                    // to the gallery it shows fe_ic_camera, so each tap changes both screen and
                    // icon.
                    button.setImageResource(iconRes);
                }
                return;
            }
        }
    }
}
