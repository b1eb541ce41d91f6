/*
 * Keeps one context and inflates transition resources from it with AndroidX TransitionInflater on
 * each load call.
 */
package transitions;

import android.content.Context;

import androidx.transition.Transition;
import androidx.transition.TransitionInflater;

/**
 * Inflates transitions of one context (AndroidX TransitionInflater).
 */
public final class TransitionLoader {
    public final Context context;

    public TransitionLoader(Context context) {
        this.context = context;
    }

    public final Transition load(int transitionRes) {
        // Each call inflates the resource again; this class keeps no result.
        return TransitionInflater.from(context).inflateTransition(transitionRes);
    }
}
