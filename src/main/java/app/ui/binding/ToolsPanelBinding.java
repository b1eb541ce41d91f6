/*
 * Holds a tools panel's reset button and three image icons as final fields set once by the
 * constructor, with no lookup or listener logic.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ToolsPanelBinding {
    public final Button resetButton;

    /**
     * icon0 to icon2 follow only the constructor's argument order.
     */
    public final AppCompatImageView icon0;

    public final AppCompatImageView icon1;

    public final AppCompatImageView icon2;

    // The root layout is accepted but not kept.
    public ToolsPanelBinding(ConstraintLayout rootView, Button resetButton, AppCompatImageView icon0, AppCompatImageView icon1, AppCompatImageView icon2) {
        this.resetButton = resetButton;
        this.icon0 = icon0;
        this.icon1 = icon1;
        this.icon2 = icon2;
    }

}
