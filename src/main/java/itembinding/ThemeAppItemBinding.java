package itembinding;

import android.view.View;

/**
 * Holds the views of one theme app row (item_theme_app). Callers cast each view to its type.
 */
public class ThemeAppItemBinding {
    public final View root;

    public final View appIcon;

    public final View appName;

    public ThemeAppItemBinding(View root, View appIcon, View appName) {
        this.root = root;
        this.appIcon = appIcon;
        this.appName = appName;
    }
}
