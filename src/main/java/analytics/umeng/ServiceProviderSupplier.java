/*
 * Dagger factory that creates a new NetworkUtil on each get() call; INSTANCE is a shared,
 * stateless singleton.
 */
package analytics.umeng;

import network.NetworkUtil;
import dagger.internal.Factory;

public final class ServiceProviderSupplier implements Factory<Object> {
   public static final ServiceProviderSupplier INSTANCE = new ServiceProviderSupplier();

   @Override
   public final Object get() {
      return new NetworkUtil();
   }
}
