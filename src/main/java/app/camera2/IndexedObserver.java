package app.camera2;

import androidx.lifecycle.Observer;

import app.profile.listeners.ThemeAppsSheet;

/**
 * Observer that R8 merged by kind. Kind 2 watches ShowThemeAppModel.KEY_EVENT of the theme-apps
 * sheet (the target) and dismisses the sheet on EVENT_CLOSE.
 */
public final class IndexedObserver implements Observer {
    public final int kind;
    public final Object target;

    public IndexedObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object event) {
        if ("EVENT_CLOSE".equals(event)) {
            ((ThemeAppsSheet) target).dismiss();
        }
    }
}
