package androidx.activity;

import android.view.View;

/**
 * ViewBindings.findChildViewById under the package the theme-app screens import (the viewbinding
 * library is not served); it is y_2.q.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return y_2.q(rootView, id);
    }
}
