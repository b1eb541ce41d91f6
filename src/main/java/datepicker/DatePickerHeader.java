package datepicker;

import android.widget.Button;
import com.google.android.material.internal.CheckableImageButton;

import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the header of Material's MaterialDatePicker, whose toggle click R8 merged into
 * ItemActionListener; the library keeps these parts private. The toggle switches the picker
 * between calendar (0) and text (1) input.
 */
public abstract class DatePickerHeader extends DialogFragment {
    public Button confirmButton;
    public CheckableImageButton headerToggleButton;
    public int inputMode;

    public abstract boolean isSelectionComplete();

    /** Shows the picker page for the current input mode. */
    public abstract void startPickerFragment();
}
