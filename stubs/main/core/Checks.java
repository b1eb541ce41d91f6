// Stand-in for the same library's (Play Core-style, see core.ContextProvider) null check used by
// app.ui.binding.EnvironmentProvider: Dagger's Preconditions.checkNotNull.
package core;

public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        return dagger.internal.Preconditions.checkNotNull(value);
    }
}
