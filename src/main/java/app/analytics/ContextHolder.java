/*
 * Caches, in static fields, the application context taken from the first non-null context passed
 * to setup, and the package name read from it.
 */
package app.analytics;

import android.content.Context;

public final class ContextHolder {
  public static String packageName;
  public static Context appContext;

  public static synchronized void setup(Context context) {
    if (ContextHolder.appContext == null && context != null) {
      ContextHolder.appContext = context.getApplicationContext();
    }
    // With no context captured yet, packageName is left as it was.
    if (ContextHolder.appContext == null) return;
    
    ContextHolder.packageName = ContextHolder.appContext.getPackageName();

    
  }

}
