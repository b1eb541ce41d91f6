/*
 * Lazily creates one shared AppComponent under a class lock and returns the memoized Analytics
 * from its repositoryProvider.
 */
package app.di;

import analytics.Analytics;

public final class ComponentHolder {
   public static AppComponent instance;

   public static Analytics getComponent() {
      if(instance == null) {
         synchronized(ComponentHolder.class) {
            if(instance == null) {
               instance = new AppComponent();
            }
         }
      }

      return instance.repositoryProvider.get();
   }
}
