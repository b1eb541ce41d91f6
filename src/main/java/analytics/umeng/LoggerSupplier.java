/*
 * Dagger factory that returns a new UmengLog on each get() call; INSTANCE is a shared, stateless
 * singleton.
 */
package analytics.umeng;

import app.logging.UmengLog;
import dagger.internal.Factory;

public final class LoggerSupplier implements Factory<Object> {
    public static final LoggerSupplier INSTANCE = new LoggerSupplier();

    @Override
    public final Object get() {
        return new UmengLog();
    }
}
