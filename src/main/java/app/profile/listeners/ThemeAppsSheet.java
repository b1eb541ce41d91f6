/*
 * Shows the theme apps as a bottom sheet that can be neither cancelled nor dragged. onCreate
 * resolves ParamViewModel through FragmentViewModelLookup from the fragment arguments.
 * onCreateDialog then inflates the layout, sets it as the dialog content, locks the sheet's
 * behaviour and observes the model's event key. The framework calls onCreate before
 * onCreateDialog, which the observer at the end needs, since model is null until then.
 */
package app.profile.listeners;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtelin.client.cartoon.profile.cn.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.camera2.IndexedObserver;
import app.databinding.ThemeAppsBinding;
import viewmodel.FragmentViewModelLookup;

/** Bottom sheet showing the theme apps. */
public class ThemeAppsSheet extends BottomSheetDialogFragment {
    private static final String TAG = "PrThemeAppsSheet";
    public ThemeAppsBinding binding;
    public ParamViewModel model;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model store is chosen from the arguments, with 0 as the third argument to the
        // lookup.
        model = FragmentViewModelLookup.of(this, getArguments(), 0).get(ParamViewModel.class);
        Log.d(TAG, "model:" + model);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = this.getLayoutInflater().inflate(R.layout.sheet_pr_theme_apps, null, false);
        // The layout must have a root view. Otherwise a NullPointerException named "rootView" is
        // thrown.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        this.binding = new ThemeAppsBinding((ConstraintLayout) view);
        dialog.setContentView(this.binding.root);
        // The dialog and the fragment are both made non-cancelable, so back presses and touches
        // outside do not close the sheet.
        dialog.setCancelable(false);
        this.setCancelable(false);
        // The root's parent is the bottom sheet container, which exists only after setContentView,
        // so this must come after it.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View)this.binding.root.getParent());
        behavior.setDraggable(false);
        // A peek height far larger than the sheet means the collapsed state already shows all of
        // it, and with dragging off the sheet stays that way.
        behavior.setPeekHeight(30000);
        // The event key starts at "" and is observed for this fragment's lifecycle.
        this.model.savedState.getLiveData("ShowThemeAppModel.KEY_EVENT", "").observe(this, new IndexedObserver(2, this));
        return dialog;
    }
}
