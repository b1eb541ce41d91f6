// Stand-in for the same library's lazy(): a value made by the provider on first get() and kept
// (Dagger's DoubleCheck).
package inject;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

public final class LazyValues {
    private LazyValues() {
    }

    public static <T> LazyValue<T> lazy(javax.inject.Provider<T> provider) {
        final Lazy<T> lazy = DoubleCheck.lazy(provider);
        return lazy::get;
    }
}
