package analytics.umeng;

import app.network.NetworkUtil;
import app.util.Supplier2;

/**
 * The supplier is shared, but each get call returns a new NetworkUtil instance.
 */
public final class ServiceProviderSupplier implements Supplier2<Object> {
   public static final ServiceProviderSupplier INSTANCE = new ServiceProviderSupplier();

   @Override
   public final Object get() {
      return new NetworkUtil();
   }
}
