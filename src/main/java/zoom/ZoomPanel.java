package zoom;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for Material's clear-text end-icon delegate: the icon fades and scales in while the
 * field holds text (see ZoomPanelBase).
 */
public final class ZoomPanel extends ZoomPanelBase {

    public ZoomPanel(TextInputLayout layout, View view) {
        super(layout, view);
    }
}
