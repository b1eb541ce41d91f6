package items;

import android.view.View;

/**
 * The theme app row binding under the package the adapter imports; it is itembinding's.
 */
public final class ThemeAppItemBinding extends itembinding.ThemeAppItemBinding {
    public ThemeAppItemBinding(View root, View appIcon, View appName) {
        super(root, appIcon, appName);
    }
}
