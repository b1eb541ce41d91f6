package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View helpers of AndroidX ViewCompat, under the names the preview pager uses.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static final class Transitions {
        private Transitions() {
        }

        public static void setTransitionName(View view, String name) {
            ViewCompat.setTransitionName(view, name);
        }
    }
}
