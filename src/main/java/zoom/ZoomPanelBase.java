package zoom;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for the state of Material's text-field end-icon delegate (package-private in the
 * library), whose click, alpha and scale listeners R8 merged into the app's listener classes.
 */
public abstract class ZoomPanelBase {
    public final TextInputLayout layout;
    public final EditText editText;
    /** The end icon that the delegate fades and scales. */
    public final View view;

    public ZoomPanelBase(TextInputLayout layout, View view) {
        this.layout = layout;
        this.editText = layout.getEditText();
        this.view = view;
    }

    /** After the text was cleared: the end icon follows the new text state. */
    public void onCleared() {
        layout.refreshEndIconDrawableState();
    }
}
