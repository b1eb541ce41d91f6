package g9;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

import zoom.ZoomPanelBase;

/**
 * Stand-in for Material's dropdown-menu end-icon delegate (package-private in the library,
 * minified g9.k_2), whose touch handling R8 merged into FragmentTouchListener.
 */
public final class k_2 extends ZoomPanelBase {
    /** When the popup was last shown or hidden (ms); a touch within 300 ms of it is ignored. */
    public long o = Long.MAX_VALUE;
    /** Set while the popup state changed by the last touch, cleared when that touch was too late. */
    public boolean m;

    public k_2(TextInputLayout layout, View view) {
        super(layout, view);
    }

    /** showHideDropdown: toggles the popup of the dropdown field, unless the last toggle was just now. */
    public void u() {
        if (!(editText instanceof AutoCompleteTextView)) {
            return;
        }
        AutoCompleteTextView field = (AutoCompleteTextView) editText;
        if (m) {
            m = false;
            return;
        }
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
    }
}
