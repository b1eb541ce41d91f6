/*
 * Wires the analytics object graph by hand. Four suppliers are each memoized with DoubleCheck, so
 * every get() on one returns its first result, and each is wrapped in a one-element SetFactory.
 * The four sets then feed AnalyticsFactory, whose product is memoized as repositoryProvider. All
 * set providers must exist before AnalyticsFactory is built, which fixes the order of steps in the
 * constructor.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.SetFactory;

import analytics.Analytics;
import analytics.AnalyticsFactory;
import analytics.AnalyticsInitializer;
import analytics.EventBuilder;
import analytics.umeng.EventBuilderFactorySupplier;
import analytics.umeng.InitializerSupplier;
import analytics.umeng.LoggerSupplier;
import analytics.umeng.ServiceProviderSupplier;

public final class AppComponent {
   public Provider<EventBuilder.EventBuilderFactory> cacheProvider;
   public SetFactory cacheSetProvider;
   public Provider<Object> lifecycleProvider;
   public SetFactory lifecycleSetProvider;
   public Provider<Object> openerProvider;
   public Provider<Analytics> repositoryProvider;
   public SetFactory stateSetProvider;

   /**
    * Field initializers run before the constructor body, so this is already non-null when the
    * constructor adds it to its set.
    */
   public Provider<AnalyticsInitializer> stateProvider = DoubleCheck.provider(InitializerSupplier.INSTANCE);


   public AppComponent() {
      // Each list only sizes its SetFactory builder: one individual provider and zero collection
      // providers.
      List stateProviders = new ArrayList<>(1);
      List stateCollections = Collections.emptyList();
      stateProviders.add(stateProvider);
      this.stateSetProvider = SetFactory.builder(stateProviders.size(), stateCollections.size()).addProvider(stateProvider).build();
      this.lifecycleProvider = DoubleCheck.provider(LoggerSupplier.INSTANCE);
      List lifecycleProviders = new ArrayList<>(1);
      List lifecycleCollections = Collections.emptyList();
      lifecycleProviders.add(lifecycleProvider);
      this.lifecycleSetProvider = SetFactory.builder(lifecycleProviders.size(), lifecycleCollections.size()).addProvider(lifecycleProvider).build();
      this.cacheProvider = DoubleCheck.provider(EventBuilderFactorySupplier.INSTANCE);
      List cacheProviders = new ArrayList<>(1);
      List cacheCollections = Collections.emptyList();
      cacheProviders.add(cacheProvider);
      this.cacheSetProvider = SetFactory.builder(cacheProviders.size(), cacheCollections.size()).addProvider(cacheProvider).build();
      this.openerProvider = DoubleCheck.provider(ServiceProviderSupplier.INSTANCE);
      List openerProviders = new ArrayList<>(1);
      List openerCollections = Collections.emptyList();
      openerProviders.add(openerProvider);
      // The opener set is kept only in this local and reaches the graph solely through
      // AnalyticsFactory.
      SetFactory openerSetProvider = SetFactory.builder(openerProviders.size(), openerCollections.size()).addProvider(openerProvider).build();
      // Built last because it takes all four sets; DoubleCheck makes every get() return the same
      // Analytics.
      this.repositoryProvider = DoubleCheck.provider(new AnalyticsFactory(stateSetProvider, lifecycleSetProvider, cacheSetProvider, openerSetProvider));
   }

}
