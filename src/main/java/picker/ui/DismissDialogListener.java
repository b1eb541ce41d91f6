/*
 * Click listener that dismisses the BottomSheetDialog it was built with; PickPhotoSheet attaches
 * it to its toolbar's navigation button.
 */
package picker.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissDialogListener implements View.OnClickListener {
  public final BottomSheetDialog dialog;

  public DismissDialogListener(final BottomSheetDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View view) {
    this.dialog.dismiss();
  }
}
