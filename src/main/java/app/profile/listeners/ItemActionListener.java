/*
 * Routes clicks from five screens, picked by kind, and casts owner to the screen each one needs.
 * The actions are: open the privacy policy in the in-app browser, show the album sheet, share the
 * current history image through a chooser, save a preview item, and toggle a date picker's input
 * mode. The save action either fills the export view model and opens ExportSheetFragment, or
 * exports the visible PhotoView's drawable, depending on f.symmetric. Any kind above 3 falls to
 * the date-picker branch.
 */
package app.profile.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.BuyProFragment;
import com.valtelin.client.cartoon.profile.FirstFragment;
import com.valtelin.client.cartoon.profile.PrHistoryItemFragment;
import com.valtelin.client.cartoon.profile.PrItemPreviewFragment;
import com.valtelin.client.cartoon.profile.ExportSheetFragment;
import com.valtelin.client.cartoon.profile.cn.R;
import com.valtelin.client.component.activity.CFBrowserActivity;
import com.github.chrisbanes.ljphotoview.PhotoView;
import datepicker.DatePickerHeader;

import java.io.File;

import picker.ui.AlbumSelectSheet;
import analytics.EventBuilder;
import app.camera.ExportMediaSheet;
import app.di.ComponentHolder;
import viewmodel.FragmentViewModelLookup;

/** View.OnClickListener that dispatches on kind to the item, share, album and picker actions of several screens. */
public final class ItemActionListener implements View.OnClickListener {
    public final int kind;
    public final Fragment owner;
    public ItemActionListener(int kind, Fragment owner) {
        this.kind = kind; this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BuyProFragment f = (BuyProFragment) owner;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // setClass makes the intent explicit, so the URL string is read by
                // CFBrowserActivity rather than resolved by the system.
                intent.setClass(f.getContext(), CFBrowserActivity.class);
                intent.putExtra("EXTRA_KEY_TITLE", f.getString(R.string.cf_setting_privacy_policy));
                intent.putExtra("EXTRA_KEY_URL", f.getString(R.string.URI_POLICY));
                f.startActivity(intent);
                break;
            }
            case 1: {
                FirstFragment f = (FirstFragment) owner;
                // Showing a sheet after the fragment's state has been saved throws
                // IllegalStateException, so that case is logged and the click is dropped.
                try {
                    AlbumSelectSheet sheet = new AlbumSelectSheet();
                    Bundle args = new Bundle();
                    // The sheet receives the fragment's child owner key, so it resolves view
                    // models from the same store owner.
                    args.putString("KEY_VIEW_MODEL_STORE_OWNER", f.childOwner.key);
                    sheet.setArguments(args);
                    sheet.show(f.getChildFragmentManager(), "ALBUM");
                } catch (IllegalStateException e) {
                    Log.e("FirstFragment", "maybe caused clicking the button after savedInstanceState", e);
                }
                break;
            }
            case 2: {
                PrHistoryItemFragment f = (PrHistoryItemFragment) owner;
                // progress is used as the index into styles. A null progress fails on unboxing,
                // and a position outside the list throws IndexOutOfBoundsException.
                int pos = f.viewModel.progress.getValue();
                String path = f.viewModel.styles.getValue().get(pos);
                // FileProvider maps the file path to a content URI under the authority named in
                // resources, so the target app receives a content URI rather than a file path.
                final Uri uri = FileProvider.getUriForFile(view.getContext(), f.getString(R.string.authorities_file_provider), new File(path));
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("image/png");
                // The chooser title is the share template formatted with the app name.
                f.startActivity(Intent.createChooser(intent, f.getResources().getString(R.string.msg_tpl_share_from,
                        f.getString(R.string.app_name))));
                break;
            }
            case 3: {
                PrItemPreviewFragment f = (PrItemPreviewFragment) owner;
                int index = (Integer) f.viewModel.getPickedIndex().getValue();
                Context ctx = f.requireContext();
                EventBuilder event = ComponentHolder.getComponent().eventFactory.newEventBuilder(ctx, "EVENT_ITEM_SAVE");
                event.withCount(index, "index");
                event.send();
                StyleImage style = f.styleImages.getValue().get(index);
                // In the symmetric branch, the current item, the selected shape and the crop
                // config are all written into exportModel.handle before the sheet is shown, so the
                // sheet reads them when it opens.
                if (f.symmetric) {
                    f.exportModel.handle.set("PrExportSheet.KEY_CURRENT_DATA", style);
                    ExportSheetFragment.ExportViewModel model = f.exportModel;
                    Integer shape = (Integer) f.viewModel.getShape().getValue();
                    model.handle.set("PrExportSheet.KEY_SELECTED_SHAPE", shape);
                    ExportSheetFragment.ExportViewModel cropModel = f.exportModel;
                    float[] d = f.viewModel.shapes.getValue();
                    cropModel.handle.set("PrExportSheet.KEY_CROP_CONFIG", d);
                    Bundle bd = f.getArguments();
                    FragmentViewModelLookup.Owner e = FragmentViewModelLookup.Owner.DEFAULT;
                    if (bd != null) {
                        String arg = bd.getString("KEY_VIEW_MODEL_STORE_OWNER");
                        FragmentViewModelLookup.Owner[] all = FragmentViewModelLookup.Owner.ALL;
                        // Only the first four entries of ALL are checked, and the first key equal
                        // to the argument wins. If there are no arguments, or no key matches (for
                        // example when the argument is null), the owner stays DEFAULT.
                        for (int i = 0; i < 4; i++) {
                            FragmentViewModelLookup.Owner o = all[i];
                            if (o.key.equals(arg)) { e = o; break; }
                        }
                    }
                    ExportSheetFragment sheet = new ExportSheetFragment();
                    Bundle saved = new Bundle();
                    // The resolved key is passed on, so ExportSheetFragment looks up view models
                    // in the same store as this fragment.
                    saved.putString("KEY_VIEW_MODEL_STORE_OWNER", e.key);
                    sheet.setArguments(saved);
                    sheet.show(f.getChildFragmentManager(), "export");
                } else {
                    // The page's PhotoView is found by tag, for example "photoview_2" for index 2.
                    // If none is in the current view tree, the click does nothing beyond the event
                    // already sent.
                    PhotoView photoView = f.binding.root.findViewWithTag("photoview_" + index);
                    Log.d("PrItemPreviewFragment", "photoView:" + photoView);
                    if (null==photoView)
                        return;
                    ExportMediaSheet sheet = ExportMediaSheet.create(photoView.getDrawable());
                    // This sheet goes to the parent fragment manager, unlike the export sheet
                    // above, which uses the child manager.
                    sheet.show(f.getParentFragmentManager(), "list_export");
                }
                break;
            }
            default: {
                DatePickerHeader q = (DatePickerHeader) owner;
                // The confirm button state is taken from the current selection before the mode
                // switches.
                q.confirmButton.setEnabled(q.isSelectionComplete());
                q.headerToggleButton.toggle();
                // inputMode 1 becomes 0, and any other value becomes 1.
                int mode = q.inputMode != 1 ? 1 : 0;
                q.inputMode = mode;
                // The description names the mode that the next toggle switches to. It is computed
                // from the new mode.
                int string = mode == 1 ? R.string.mtrl_picker_toggle_to_calendar_input_mode
                        : R.string.mtrl_picker_toggle_to_text_input_mode;
                q.headerToggleButton.setContentDescription(q.headerToggleButton.getContext().getString(string));
                q.startPickerFragment();
                break;
            }
        }
    }
}
