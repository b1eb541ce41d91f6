/*
 * Dagger factory whose get() returns a fresh UmengAnalyticsInitializer on every call; INSTANCE is
 * a shared, stateless singleton.
 */
package analytics.umeng;

import dagger.internal.Factory;

public final class InitializerSupplier implements Factory {
    public static final InitializerSupplier INSTANCE = new InitializerSupplier();

    @Override
    public final Object get() {
        return new UmengAnalyticsInitializer();
    }
}
