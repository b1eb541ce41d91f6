package analytics.umeng;

import app.util.Supplier2;

/**
 * The supplier is shared, but each get call returns a new UmengAnalyticsInitializer.
 */
public final class InitializerSupplier implements Supplier2 {
    public static final InitializerSupplier INSTANCE = new InitializerSupplier();

    @Override
    public final Object get() {
        return new UmengAnalyticsInitializer();
    }
}
