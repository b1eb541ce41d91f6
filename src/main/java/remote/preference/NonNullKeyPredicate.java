/*
 * Stream filter that keeps preference items with a non-null remote key; any object that is not a
 * PreferenceItem fails the cast with ClassCastException.
 */
package remote.preference;

import java.util.function.Predicate;

public final class NonNullKeyPredicate implements Predicate {
    @Override
    public final boolean test(Object item) {
        return ((RemotePreferenceModel.PreferenceItem) item).key != null;
    }
}
