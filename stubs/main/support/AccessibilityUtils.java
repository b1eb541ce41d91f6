// Stand-in for SpecialEffectsController.Operation.State.applyState, an internal of androidx.fragment
// that the library doesn't expose (R8-minified support.AccessibilityUtils); the R8-merged library
// branches of app.camera3.ActionRunnable call it. Only the members they use, plainly.
package support;

import android.view.View;
import android.view.ViewGroup;

public final class AccessibilityUtils {
    private AccessibilityUtils() {
    }

    /** Puts the view in the state: 1 removed, 2 visible, 3 gone, 4 invisible. */
    public static void apply(int state, View view) {
        switch (state) {
            case 1:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                view.setVisibility(View.GONE);
                break;
            case 4:
                view.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
