// Stand-in for the Play Store app on the device (host side, under Robolectric): makes
// com.android.vending's billing service resolvable and binds it to a PlayBillingService.
package app.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import billing.PlayBillingService;

/**
 * Host side of the Play Store stand-in (for tests and the start program under Robolectric): makes
 * com.android.vending's billing service resolvable and binds it to the given PlayBillingService.
 */
public final class PlayStoreStandIn {

    public static void install(Application application, PlayBillingService service) {
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = PlayBillingService.COMPONENT.getPackageName();
        serviceInfo.name = PlayBillingService.COMPONENT.getClassName();
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage(PlayBillingService.PACKAGE);
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(intent, resolveInfo);
        shadowOf(application).setComponentNameAndServiceForBindService(PlayBillingService.COMPONENT, service);
    }
}
