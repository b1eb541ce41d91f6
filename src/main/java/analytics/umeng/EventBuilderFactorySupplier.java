package analytics.umeng;

import app.util.Supplier2;

/**
 * The supplier is shared, but each get returns a new UmengEventBuilderFactory.
 */
public final class EventBuilderFactorySupplier implements Supplier2 {
    public static final EventBuilderFactorySupplier INSTANCE = new EventBuilderFactorySupplier();

    @Override
    public final Object get() {
        return new UmengEventBuilderFactory();
    }
}
