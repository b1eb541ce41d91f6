// Stand-in for SpecialEffectsController, an internal of androidx.fragment (package-private there)
// that the library doesn't expose (R8-minified androidx.fragment.app.t0_2); the R8-merged library
// branches of app.camera3.ActionRunnable/app.camera2.DelegatingCallback call it. Only the members
// they use, plainly.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The operations still pending (b); b_2 is an operation, a_2 one of a fragment state manager. */
public final class t0_2 {
    public final List<b_2> b = new ArrayList<>();

    /** An operation: the state it sets (a), the fragment's view (c.K); a() cancels it. */
    public static class b_2 {
        public final int a;
        public final FragmentView c;
        public boolean cancelled;

        public b_2(int finalState, FragmentView fragment) {
            this.a = finalState;
            this.c = fragment;
        }

        public void a() {
            cancelled = true;
        }
    }

    public static final class a_2 extends b_2 {
        public a_2(int finalState, FragmentView fragment) {
            super(finalState, fragment);
        }
    }

    /** The fragment an operation concerns, by its view (K). */
    public static final class FragmentView {
        public final View K;

        public FragmentView(View view) {
            this.K = view;
        }
    }
}
