package g9;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import zoom.ZoomPanelBase;

/**
 * Stand-in for Material's password-toggle end-icon delegate (package-private in the library,
 * minified g9.s_2), whose toggle click R8 merged into FragmentActionClickListener.
 */
public final class s_2 extends ZoomPanelBase {
    /** The field whose masking the toggle switches. */
    public final android.widget.EditText f;

    public s_2(TextInputLayout layout, View view) {
        super(layout, view);
        this.f = editText;
    }

    /** refreshIconState: the toggle icon follows the new masking. */
    public void q() {
        layout.refreshEndIconDrawableState();
    }
}
