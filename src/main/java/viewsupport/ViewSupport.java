/*
 * Static forwarders to ViewCompat.setTransitionName under two nested holder classes.
 * Impl.setTransitionName and Transitions.setName do the same thing.
 */
package viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * AndroidX ViewCompat under the names the editor and the crop screen use.
 */
public final class ViewSupport {
    /**
     * Private constructors here and in both nested classes stop these holders from being
     * instantiated.
     */
    private ViewSupport() {
    }

    public static final class Impl {
        private Impl() {
        }

        public static void setTransitionName(View view, String name) {
            ViewCompat.setTransitionName(view, name);
        }
    }

    public static final class Transitions {
        private Transitions() {
        }

        public static void setName(View view, String name) {
            ViewCompat.setTransitionName(view, name);
        }
    }
}
