package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.Analytics;
import analytics.AnalyticsFactory;
import analytics.AnalyticsInitializer;
import analytics.EventBuilder;
import analytics.umeng.EventBuilderFactorySupplier;
import analytics.umeng.InitializerSupplier;
import analytics.umeng.LoggerSupplier;
import analytics.umeng.ServiceProviderSupplier;

public final class AppComponent {
   public bd.a_2<EventBuilder.EventBuilderFactory> cacheProvider;
   public hc.c_2 cacheSetProvider;
   public bd.a_2<Object> lifecycleProvider;
   public hc.c_2 lifecycleSetProvider;
   public bd.a_2<Object> openerProvider;
   public bd.a_2<Analytics> repositoryProvider;
   public hc.c_2 stateSetProvider;

   public bd.a_2<AnalyticsInitializer> stateProvider = hc.a_2.a(InitializerSupplier.INSTANCE);


   public AppComponent() {
      int setFactoryValue = hc.c_2.c;
      List stateProviders = new ArrayList<>(1);
      List stateCollections = Collections.emptyList();
      stateProviders.add(stateProvider);
      this.stateSetProvider = new hc.c_2<>(stateProviders, stateCollections);
      this.lifecycleProvider = hc.a_2.a(LoggerSupplier.INSTANCE);
      List lifecycleProviders = new ArrayList<>(1);
      List lifecycleCollections = Collections.emptyList();
      lifecycleProviders.add(lifecycleProvider);
      this.lifecycleSetProvider = new hc.c_2<>(lifecycleProviders, lifecycleCollections);
      this.cacheProvider = hc.a_2.a(EventBuilderFactorySupplier.INSTANCE);
      List cacheProviders = new ArrayList<>(1);
      List cacheCollections = Collections.emptyList();
      cacheProviders.add(cacheProvider);
      this.cacheSetProvider = new hc.c_2<>(cacheProviders, cacheCollections);
      this.openerProvider = hc.a_2.a(ServiceProviderSupplier.INSTANCE);
      List openerProviders = new ArrayList<>(1);
      List openerCollections = Collections.emptyList();
      openerProviders.add(openerProvider);
      hc.c_2 openerSetProvider = new hc.c_2<>(openerProviders, openerCollections);
      this.repositoryProvider = hc.a_2.a(new AnalyticsFactory(stateSetProvider, lifecycleSetProvider, cacheSetProvider, openerSetProvider));
   }

}
