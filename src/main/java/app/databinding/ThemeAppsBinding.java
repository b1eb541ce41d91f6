package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of sheet_pr_theme_apps: only its root is used. */
public final class ThemeAppsBinding {
    public final ConstraintLayout root;

    public ThemeAppsBinding(ConstraintLayout root) {
        this.root = root;
    }
}
