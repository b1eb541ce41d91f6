/*
 * Bottom sheet that shows the current StyleImage in three crop previews (circle crop, center crop,
 * center inside) and lets the user pick one as a shape number in a SavedStateHandle. onCreate
 * fetches two view models, onCreateView builds the binding, and onViewCreated needs both of them
 * and a StyleImage already stored under PrExportSheet.KEY_CURRENT_DATA. The selected shape lives
 * in the view model's handle: ShapeClickListener writes it and a SelectionObserver watches it.
 * Export settings are written into the second model's handle, and its success and failure events
 * are observed there.
 */
package com.valtelin.client.cartoon.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.y_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.ToolsPanelBinding;

import callbacks.SelectionObserver;

import app.model.CropEffectModel;

import app.camera.ExportMediaSheet;

import viewmodel.FragmentViewModelLookup;

import app.profile.listeners.ExportResultObserver;
import app.profile.listeners.MultiClickListener;
import app.profile.listeners.MultiStateObserver;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ExportSheetFragment extends BottomSheetDialogFragment {
    /** Read by ExportBitmapHandler (R8 class-init read). */
    public static final int INITIAL_FLAG = 0;

    /**
     * Its handle carries the export success and failure events and the export target settings
     * written in onViewCreated.
     */
    public ExportMediaSheet.ExportViewModel eventModel;
    /**
     * Holds the sheet's own state (current image, selected shape, crop config) in its
     * SavedStateHandle under keys prefixed "PrExportSheet.".
     */
    public ExportViewModel viewModel;

    /**
     * Assigned in onCreateView and dereferenced in onViewCreated, so it is null before the view
     * exists.
     */
    public ToolsPanelBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models come from the same lookup with the fragment arguments; the two calls differ
        // only in the trailing 1 argument.
        eventModel = FragmentViewModelLookup.of(this, getArguments(), 1)
                .get(ExportMediaSheet.ExportViewModel.class);
        viewModel = FragmentViewModelLookup.of(this, getArguments())
                .get(ExportViewModel.class);

        Log.d("PrExportSheet", "args:" + getArguments());
        // getCurrentData also logs the stored value and removes it if reading it throws
        // ClassCastException, so a bad value is cleared here before onViewCreated reads it.
        Log.d("PrExportSheet", "data:" + viewModel.getCurrentData().getValue());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pr_export_sheet, container, false);
        // id is updated before each check, so when a check fails the exception names the first
        // view that came back null. For example, a missing img_round is reported even though
        // btn_export and img_origin were found.
        int id = R.id.btn_export;
        Button btnExport = (Button) y_2.q(view, R.id.btn_export);
        if (btnExport != null) {
            id = R.id.img_origin;
            AppCompatImageView imgOrigin = (AppCompatImageView) y_2.q(view, R.id.img_origin);
            if (imgOrigin != null) {
                id = R.id.img_round;
                AppCompatImageView imgRound = (AppCompatImageView) y_2.q(view, R.id.img_round);
                if (imgRound != null) {
                    id = R.id.img_square;
                    AppCompatImageView imgSquare = (AppCompatImageView) y_2.q(view, R.id.img_square);
                    if (imgSquare != null) {
                        id = R.id.shape_chooser;
                        // shape_chooser and title only have to exist; they are not kept in the
                        // binding.
                        if ((LinearLayoutCompat) y_2.q(view, R.id.shape_chooser) != null) {
                            id = R.id.title;
                            if ((TextView) y_2.q(view, R.id.title) != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ToolsPanelBinding(root, btnExport, imgOrigin, imgRound, imgSquare);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each listener carries the shape number of that icon's preview below: 1 for circle crop,
        // 2 for center crop, 0 for center inside.
        binding.icon1.setOnClickListener(new ShapeClickListener(1));
        binding.icon2.setOnClickListener(new ShapeClickListener(2));
        binding.icon0.setOnClickListener(new ShapeClickListener(0));

        // Needs the current data to hold a StyleImage; if it is null, reading image throws
        // NullPointerException.
        final StyleImage styleImage = (StyleImage) viewModel.getCurrentData().getValue();
        // The image bytes are copied once into a plain array, and that one array feeds all three
        // previews and the click listener.
        final byte[] imageData = new byte[styleImage.image.size()];
        styleImage.image.copyInto(0, imageData, 0, imageData.length);
        float[] cropConfig = (float[]) viewModel.handle.getLiveData(
                "PrExportSheet.KEY_CROP_CONFIG", CropEffectModel.DEFAULT_CROP_CONFIG).getValue();
        ((Integer) viewModel.getSelectedShape().getValue()).intValue();
        ((RequestBuilder) Glide.with(this)
                .load(imageData)
                .circleCrop())
                .into(binding.icon1);

        ((RequestBuilder) Glide.with(this)
                .load(imageData)
                .centerCrop())
                .into(binding.icon2);

        ((RequestBuilder) Glide.with(this)
                .load(imageData)
                .centerInside())
                .into(binding.icon0);

        // Maps each icon view to the same shape number its click listener writes, so the observer
        // can relate the selected shape to an icon.
        final HashMap map = new HashMap<>();
        map.put(binding.icon0, 0);
        map.put(binding.icon2, 2);
        map.put(binding.icon1, 1);
        viewModel.getSelectedShape().observe(this, new SelectionObserver(1, map));

        binding.resetButton.setOnClickListener(new MultiClickListener(this,
                0, imageData));

        // When a key is absent, both events start as FALSE. Their observers are bound to the view
        // lifecycle, so they stop receiving updates once the view is destroyed.
        eventModel.handle.getLiveData("KEY_EXPORT_SUCCESS_EVENT", Boolean.FALSE)
                .observe(getViewLifecycleOwner(), new MultiStateObserver(1, this));
        eventModel.handle.getLiveData("KEY_EXPORT_FAILED_EVENT", Boolean.FALSE)
                .observe(getViewLifecycleOwner(), new ExportResultObserver(0, this));

        // These settings are written each time the view is created, so the export always goes to
        // app data under the "exported" directory name.
        eventModel.handle.set("KEY_EXPORT_TO_APP_DATA", Boolean.TRUE);
        eventModel.handle.set("KEY_APP_DATA_EXPORT_DIR_NAME", "exported");
    }

    public final class ShapeClickListener implements View.OnClickListener {
        public final int shape;
        @Override
        public final void onClick(View v) {
            ExportSheetFragment fragment = ExportSheetFragment.this;
            int selected = (Integer) fragment.viewModel.getSelectedShape().getValue();
            // Writes only on a real change, so clicking the icon that is already selected does not
            // push a new value to observers of the selected shape.
            if (selected != shape) {
                // This is the key behind getSelectedShape's live data, so setting it updates that
                // live data and its SelectionObserver.
                fragment.viewModel.handle.set("PrExportSheet.KEY_SELECTED_SHAPE", Integer.valueOf(shape));
            }
        }

        public ShapeClickListener(int shape) {
            this.shape = shape;
        }
    }

    /**
     * Keeps the sheet's state in a SavedStateHandle, so values read through it are the ones stored
     * under its keys.
     */
    public static final class ExportViewModel extends ViewModel {
        public final SavedStateHandle handle;

        /**
         * Reads and logs the stored value, then returns the live data for the same key. With no
         * default, its value stays null until something sets the key.
         */
        public final MutableLiveData getCurrentData() {
            StringBuilder builder = new StringBuilder("handle ");
            SavedStateHandle handle = this.handle;
            Object value;
            // a stored value of an unexpected type is dropped together with its live data
            try {
                value = handle.get("PrExportSheet.KEY_CURRENT_DATA");
            } catch (ClassCastException e) {
                handle.remove("PrExportSheet.KEY_CURRENT_DATA");
                value = null;
            }
            Log.d("PrExportSheet", builder.append(value).toString());
            return handle.getLiveData("PrExportSheet.KEY_CURRENT_DATA");
        }

        public final MutableLiveData getSelectedShape() {
            // The default of 1 applies only when the key has no stored value; it matches the
            // circle-crop icon.
            Integer initialShape = 1;
            return handle.getLiveData("PrExportSheet.KEY_SELECTED_SHAPE", initialShape);
        }

        public ExportViewModel(SavedStateHandle handle) {
            this.handle = handle;
        }
    }
}
