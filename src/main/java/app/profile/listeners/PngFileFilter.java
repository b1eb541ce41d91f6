/*
 * Accepts names ending in .png in any case, for example A.PNG. The input must be a String.
 */
package app.profile.listeners;

import java.util.Locale;
import java.util.function.Predicate;

public final class PngFileFilter implements Predicate {
    @Override
    public boolean test(Object o) {
        return ((String)o).toLowerCase(Locale.ROOT).endsWith(".png");
    }
}
