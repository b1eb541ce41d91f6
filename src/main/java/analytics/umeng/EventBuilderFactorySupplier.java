/*
 * Dagger factory whose get() builds a new UmengEventBuilderFactory on every call; INSTANCE is a
 * shared, stateless singleton.
 */
package analytics.umeng;

import dagger.internal.Factory;

public final class EventBuilderFactorySupplier implements Factory {
    public static final EventBuilderFactorySupplier INSTANCE = new EventBuilderFactorySupplier();

    @Override
    public final Object get() {
        return new UmengEventBuilderFactory();
    }
}
