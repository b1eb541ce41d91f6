/*
 * Holds one static LazyValue with a DbStateHelper as its value factory.
 */
package app.di;

public final class DbFactoryHolder {
   public static final common.LazyValue<config.ConfigProvider, Void> factory;

   static {
      factory = new common.LazyValue<>(new DbStateHelper());
   }
}
