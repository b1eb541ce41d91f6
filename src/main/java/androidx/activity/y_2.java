package androidx.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * Static helpers that R8 merged under one minified name. Each member says which library call it
 * stands for.
 */
public final class y_2 {

    /** ViewBindings.findChildViewById: the first child subtree of rootView holding the id. */
    public static <T extends View> T q(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
