package analytics.umeng;

import app.logging.UmengLog;
import app.util.Supplier2;

/**
 * The supplier is shared, but each get call returns a new UmengLog instance.
 */
public final class LoggerSupplier implements Supplier2<Object> {
    public static final LoggerSupplier INSTANCE = new LoggerSupplier();

    @Override
    public final Object get() {
        return new UmengLog();
    }
}
